/*
 * Adds a request list of 18 entries after the parent's entries, with codes "ug" through "ux" and
 * "*RTYP" as each one's third argument. Only the first entry carries a visible label, and the
 * other seventeen pass a single-space label.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

public class RequestListPrintTemplate extends DescriptionPrintTemplate {
    public RequestListPrintTemplate() {
    }

    @Override
    public void prepareDocument(VelsanixScreenPrintDocument document) {
        super.prepareDocument(document);

        // Request List
        document.addLabelledData("$<requests:1u>", "ug", "*RTYP");
        // None of these rows is conditional, so all 18 are added whatever the data holds.
        document.addLabelledData(" ", "uh", "*RTYP");
        document.addLabelledData(" ", "ui", "*RTYP");
        document.addLabelledData(" ", "uj", "*RTYP");
        document.addLabelledData(" ", "uk", "*RTYP");
        document.addLabelledData(" ", "ul", "*RTYP");
        document.addLabelledData(" ", "um", "*RTYP");
        document.addLabelledData(" ", "un", "*RTYP");
        document.addLabelledData(" ", "uo", "*RTYP");
        document.addLabelledData(" ", "up", "*RTYP");
        document.addLabelledData(" ", "uq", "*RTYP");
        document.addLabelledData(" ", "ur", "*RTYP");
        document.addLabelledData(" ", "us", "*RTYP");
        document.addLabelledData(" ", "ut", "*RTYP");
        document.addLabelledData(" ", "uu", "*RTYP");
        document.addLabelledData(" ", "uv", "*RTYP");
        document.addLabelledData(" ", "uw", "*RTYP");
        document.addLabelledData(" ", "ux", "*RTYP");
    }
}
