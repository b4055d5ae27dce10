package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

/**
 * The print template implementation for a tax structure policy.
 * 
 */
public class TaxStructurePrintTemplate extends DescriptionPrintTemplate {

	/**
	 * The three tiers print in a fixed order: primary, secondary, tertiary. Each tier shows its
	 * policy and then its exemption flag.
	 */
	@Override
	public void prepareDocument(VelsanixScreenPrintDocument doc) {
		//Provides:
		//Primary Tax Policy
		//Tax Exemption Allowed
		//Secondary Tax Policy
		//Secondary Tax Exemption Allowed
		//Tertiary Tax Policy
		//Tertiary Tax Exemption Allowed

		super.prepareDocument(doc);

		//Primary tax policy
		doc.addLabelledData("$<tax_policy:1u>", "ue");

		//Primary tax exemption allowed
		doc.addLabelledData("$<allow_exemptions:1u>", "uf");

		//Secondary tax policy
		doc.addLabelledData("$<tax_policy:1u>", "ug");

		//Secondary tax exemption allowed
		doc.addLabelledData("$(19733)", "uh");
		// The secondary and tertiary exemption rows each print two entries. A labelled line from
		// "uh" or "uk" comes before the flag.
		doc.addLabelledData("$<allow_exemptions:1u>", "ui");

		//Tertiary tax policy
		doc.addLabelledData("$<tax_policy:1u>", "uj");

		//Tertiary tax exemption allowed
		doc.addLabelledData("$(19736)", "uk");
		doc.addLabelledData("$<allow_exemptions:1u>", "ul");
	}
}
