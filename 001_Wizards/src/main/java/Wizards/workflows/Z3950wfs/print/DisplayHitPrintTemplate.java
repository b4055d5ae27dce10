package Wizards.workflows.Z3950wfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

/**
 * Prints the record DisplayHit shows: its fields ("l4": tag "ft", indicators "in", data "fv").
 */
public class DisplayHitPrintTemplate extends VelsanixScreenPrintTemplate {

	public void prepareDocument(VelsanixScreenPrintDocument document) {
		document.addGroupTitle("$<record:u>");
		document.addListCodeTable("l4",
			new String[] { "$<tag:u>", "$<indicators:u>", "$<data:u>" },
			new String[] { "ft", "in", "fv" });
	}
}
