/*
 * Adds one yes/no entry, "ue", after the parent's entries, using a Y/N choice string.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

public class RequestStatusPrintTemplate extends DescriptionPrintTemplate {
    public RequestStatusPrintTemplate() {
    }

    @Override
    public void prepareDocument(VelsanixScreenPrintDocument document) {
        super.prepareDocument(document);

        // Request Status Content
        document.addLabelledData("$<update_reply_date>", "ue", "+$<yes:u>;Y|+$<no:u>;N");
    }
}
