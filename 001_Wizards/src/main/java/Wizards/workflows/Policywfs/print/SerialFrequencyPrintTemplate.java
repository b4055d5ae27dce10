/*
 * Adds one unconditional entry, field code "ue", after the entries from DescriptionPrintTemplate.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

public class SerialFrequencyPrintTemplate extends DescriptionPrintTemplate {
    public SerialFrequencyPrintTemplate() {
    }

    @Override
    public void prepareDocument(VelsanixScreenPrintDocument document) {
        super.prepareDocument(document);

        // Frequency code and Description
        document.addLabelledData("$<code:1u>", "ue");
    }
}
