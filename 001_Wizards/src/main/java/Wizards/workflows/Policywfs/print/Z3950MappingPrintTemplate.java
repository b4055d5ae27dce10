package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

/**
 * The print template implementation for a Z3950 mapping policy.
 * 
 */
public class Z3950MappingPrintTemplate extends DescriptionPrintTemplate {

	/**
	 * Prints only the base template's description fields, nothing more.
	 */
	@Override
	public void prepareDocument(VelsanixScreenPrintDocument doc) {
		super.prepareDocument(doc);
	}
}
