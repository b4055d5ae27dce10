/*
 * Adds two entries, "ue" and "uf", after the parent's entries, neither with a third argument.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

public class SerialNamePrintTemplate extends DescriptionPrintTemplate {
    public SerialNamePrintTemplate() {
    }

    @Override
    public void prepareDocument(VelsanixScreenPrintDocument document) {
        super.prepareDocument(document);

        // Serial Name
        document.addLabelledData("$<code:1u>", "ue");
        document.addLabelledData("$<holdings_display:1>", "uf");
    }
}
