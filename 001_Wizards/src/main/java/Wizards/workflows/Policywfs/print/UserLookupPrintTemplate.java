package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

/**
 * The print template implementation for the user lookup policy
 * 
 */
public class UserLookupPrintTemplate extends DescriptionPrintTemplate {

	/**
	 * Adds the search-by and field-to-search entries after the base description fields, in that
	 * order.
	 */
	@Override
	public void prepareDocument(VelsanixScreenPrintDocument doc) {
		//Provides:
		//Search by 
		//Field to Search

		super.prepareDocument(doc);
		
		//Search by
		doc.addLabelledData("$<D312:1u>", "ue");
		
		//Field to Search
		doc.addLabelledData("$<search_id:1u>", "uf");
	}
}
