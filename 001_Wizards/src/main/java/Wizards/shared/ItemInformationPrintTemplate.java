package Wizards.shared;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintInterface;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

/**
 * Prints what the bibliographic description helper shows: the bibliographic lines of the zM
 * reply ("LT": tag NH, data NP), then its call numbers and items ("LN": IQ, NQ).
 */
public class ItemInformationPrintTemplate extends VelsanixScreenPrintTemplate {

	/**
	 * The helper whose display is printed, when it is not the state that asks for the print.
	 */
	private VelsanixScreenPrintInterface source = null;

	public ItemInformationPrintTemplate() {
	}

	/**
	 * Prints what source shows, from its own stack (the lookup item helper's one item display).
	 */
	public ItemInformationPrintTemplate(VelsanixScreenPrintInterface source) {
		this.source = source;
	}

	public void print(VelsanixScreenPrintInterface state) {
		super.print(source == null ? state : source);
	}

	public void printPreview(VelsanixScreenPrintInterface state) {
		super.printPreview(source == null ? state : source);
	}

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
