package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

/**
 * This class is a print template implementation for a tax policy.
 * 
 * 
 */
public class TaxPolicyPrintTemplate extends DescriptionPrintTemplate {

	/**
	 * Appends the type, flat amount and rate after the base description fields, in that printed
	 * order.
	 */
	@Override
	public void prepareDocument(VelsanixScreenPrintDocument doc) {
		//Provides:
		//Tax Type
		//Tax Amount Flat
		//Tax Rate

		super.prepareDocument(doc);

		//Tax Type
		doc.addLabelledData("$<tax_type:1u>", "ue");

		//Tax Amount flat
		doc.addLabelledData("$<flat_amount:1u>", "uf");

		//Tax rate
		doc.addLabelledData("$<percentage:1u>", "ug");
	}
}
