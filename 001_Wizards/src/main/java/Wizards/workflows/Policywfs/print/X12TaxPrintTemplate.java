package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

/**
 * For the X12 tax, show the combined structure
 * 
 */
public class X12TaxPrintTemplate extends DescriptionPrintTemplate {
	/**
	 * Every row uses the same "*X12T" source. The order below, from library through default tax,
	 * is the printed order.
	 */
	@Override
	public void prepareDocument(VelsanixScreenPrintDocument doc) {
		super.prepareDocument(doc);
		//Library 
		doc.addLabelledData("$<library:1u>", "ue", "*X12T");
		
		//Tax Structure
		doc.addLabelledData("$<tax_structure:1u>", "uf", "*X12T");

		//Tax 1 mapping
		doc.addLabelledData("$<tax_1_mapping:1u>", "ug", "*X12T");

		//Tax 2 mapping
		doc.addLabelledData("$<tax_2_mapping:1u>", "uh", "*X12T");

		//Tax 3 mapping
		doc.addLabelledData("$<tax_3_mapping:1u>", "ui", "*X12T");
		
		//Default Tax
		doc.addLabelledData("$<tax_policy:1u>", "uj", "*X12T");
	}
}
