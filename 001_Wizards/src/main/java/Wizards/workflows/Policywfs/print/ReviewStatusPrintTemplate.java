/*
 * Adds one entry, "ue", with "*RVST_TYPE" as its third argument, after the parent's entries.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

public class ReviewStatusPrintTemplate extends DescriptionPrintTemplate {
    public ReviewStatusPrintTemplate() {
    }

    @Override
    public void prepareDocument(VelsanixScreenPrintDocument document) {
        super.prepareDocument(document);

        // Review Content
        document.addLabelledData("$<type:1u>", "ue", "*RVST_TYPE");
    }
}
