/*
 * Adds one entry, "ue", with "*LIBR" as its third argument, after the entries from
 * DescriptionPrintTemplate.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

public class SearchLibraryPrintTemplate extends DescriptionPrintTemplate {
    public SearchLibraryPrintTemplate() {
    }

    @Override
    public void prepareDocument(VelsanixScreenPrintDocument document) {
        super.prepareDocument(document);

        // Search Library
        document.addLabelledData("$<librs:1u>", "ue","*LIBR");
    }
}
