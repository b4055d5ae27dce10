/*
 * Adds the parent template's fields, desk hours, the library checked by VerifyLIBR, and closed
 * dates.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

public class MediaDeskPrintTemplate extends DescriptionPrintTemplate {
    @Override
    public void prepareDocument (VelsanixScreenPrintDocument doc)
    {
        super.prepareDocument (doc);

        doc.addLabelledData("$<desk_hours:1>", "ue");
        doc.addLabelledData("$<library:1u>", "uf", "FLOW:"+"Wizards.workflows.Verifywfs.VerifyLIBR");
        // Uses the same "wd" key as the library template's closed dates.
        doc.addLabelledData("$<closed_dates:1>", "wd");
    }
}
