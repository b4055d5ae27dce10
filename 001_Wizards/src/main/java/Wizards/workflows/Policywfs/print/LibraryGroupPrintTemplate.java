/*
 * Adds the parent template's fields, then the librs field under key "ue", passing the "*LIBR"
 * argument.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

public class LibraryGroupPrintTemplate extends DescriptionPrintTemplate {
    @Override
    public void prepareDocument (VelsanixScreenPrintDocument doc) {
        super.prepareDocument (doc);
        doc.addLabelledData("$<librs:1u>", "ue", "*LIBR");
	}
}
