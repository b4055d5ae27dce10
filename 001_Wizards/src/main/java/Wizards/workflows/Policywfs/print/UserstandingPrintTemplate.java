package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

/**
 * The print template implementation for the use standing policy
 * 
 */
public class UserstandingPrintTemplate extends DescriptionPrintTemplate {

	/**
	 * Adds expiration, delinquency behavior and replacement bill behavior after the base fields.
	 * The last two resolve through named lookup lists.
	 */
	@Override
	public void prepareDocument(VelsanixScreenPrintDocument doc) {
		//Provides:
		//Privilege Expiration
		//Privilege Deletion
		//Replacement Bill Behavior 

		super.prepareDocument(doc);

		//Privilege Expiration
		doc.addLabelledData("$<P627:u1>", "ue");

		//Privilege Expiration Behavior 
		doc.addLabelledData("$<delinquency_type:u1>", "uf", "*DELINQUENCY_TYPE");

		//Replacement bill behavior
		doc.addLabelledData("$<auto_replace:1>", "ug", "*REPLACE_DELINQ_TYPE");
	}
}
