/*
 * Adds four yes/no entries, "ue" to "uh", after the parent's entries. All four share the same Y/N
 * choice string.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

public class ReportPrintTemplate extends DescriptionPrintTemplate {
    public ReportPrintTemplate() {
    }

    @Override
    public void prepareDocument(VelsanixScreenPrintDocument document) {
        super.prepareDocument(document);

        // Report
        document.addLabelledData("$<allow_direct_printing>", "ue", "+$<yes:u>;Y|+$<no:u>;N");
        document.addLabelledData("$<allow_direct_email>", "uf", "+$<yes:u>;Y|+$<no:u>;N");
        document.addLabelledData("$<allow_emailing_of_notices>", "ug", "+$<yes:u>;Y|+$<no:u>;N");
        document.addLabelledData("$<allow_sender_email_address>", "uh", "+$<yes:u>;Y|+$<no:u>;N");
    }
}
