/*
 * Prints a policy's attribute list by adding one labelled entry, from field "ue", after the
 * inherited description entries.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

/**
 * The print template implementation for the attribute list.
 * 
 */
public class Z3950AttributePrintTemplate extends DescriptionPrintTemplate {

	@Override
	public void prepareDocument(VelsanixScreenPrintDocument doc) {
		// Runs first, so the inherited entries are added before the attribute entry.
		super.prepareDocument(doc);
		doc.addLabelledData("$<attribute_entries:1>", "ue", "*USE_ATTR");
	}
}
