package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

/**
 * The print template implementation for the shipping policy
 * 
 */
public class ShippingPrintTemplate extends DescriptionPrintTemplate {

	/**
	 * Adds the shipping fields after the base description fields, so they always print in this
	 * order.
	 */
	@Override
	public void prepareDocument(VelsanixScreenPrintDocument doc) {
		//Provides:
		//Shipping Type 
		//Shipping Account
		//Shipping Mapping

		super.prepareDocument(doc);
		
		//Shipping Type
		doc.addLabelledData("$<type:1u>", "ue", "*SHIP_TYPE");
		doc.addLabelledData("$<P627:1u>", "uf");
		doc.addLabelledData("$<P681:1>", "ug", "*RFIL:notices::");
	}
}
