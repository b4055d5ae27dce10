package Wizards.shared;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

/**
 * Prints what the bibliographic description helper shows: the bibliographic lines of the zM
 * reply ("LT": tag NH, data NP), then its call numbers and items ("LN": IQ, NQ).
 */
public class ItemInformationPrintTemplate extends VelsanixScreenPrintTemplate {

	public void prepareDocument(VelsanixScreenPrintDocument document) {
		// The headers and data codes are paired by index.
		document.addGroupTitle("$<bibliographic_description_helper>");
		document.addListCodeTable("LT",
			new String[] { "$<tag:u>", "$<data:u>" },
			new String[] { "NH", "NP" });

		if (!isListEmpty("LN")) {
			document.addEmptyLine();
			document.addGroupTitle("$<D44:u>");
			document.addListCodeTable("LN",
				new String[] { "$<call_num:c>", "$<item_id:u>" },
				new String[] { "IQ", "NQ" });
		}
	}
}
