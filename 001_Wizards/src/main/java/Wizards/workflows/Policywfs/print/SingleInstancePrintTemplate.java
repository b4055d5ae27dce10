package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

/**
 * The print template implementation for the single instance policy.
 * 
 */
public class SingleInstancePrintTemplate extends DescriptionPrintTemplate {
	/**
	 * Prints only the base template's description fields, with nothing added.
	 */
	@Override
	public void prepareDocument(VelsanixScreenPrintDocument doc) {
		super.prepareDocument(doc);
	}
}
