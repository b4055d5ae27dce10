package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

/**
 * The print template implementation for the character translation tables
 * 
 */
public class TranslationPrintTemplate extends DescriptionPrintTemplate {

	/**
	 * Adds the table ID. Its value source is a verify workflow rather than a fixed option list.
	 */
	@Override
	public void prepareDocument(VelsanixScreenPrintDocument doc) {
		//Provides:
		//Character Translation Table Id

		super.prepareDocument(doc);
		
		//Translation Table ID
		doc.addLabelledData("$<translation_table:1>", "ue", "FLOW:Wizards.workflows.Verifywfs.CharacterTableList");
		
	}
}
