/*
 * Adds one unconditional entry, field code "ue", after the entries from DescriptionPrintTemplate.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

public class SerialResponsePrintTemplate extends DescriptionPrintTemplate {
    public SerialResponsePrintTemplate() {
    }

    @Override
    public void prepareDocument(VelsanixScreenPrintDocument document) {
        super.prepareDocument(document);

        // Response code
        document.addLabelledData("$<code:1u>", "ue");
    }
}
