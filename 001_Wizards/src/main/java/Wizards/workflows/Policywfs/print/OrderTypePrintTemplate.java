/*
 * Extends the DescriptionPrintTemplate output with one labelled entry for field code "ue", added
 * after the parent's preparation has run.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

public class OrderTypePrintTemplate extends DescriptionPrintTemplate {
    public OrderTypePrintTemplate() {
    }

    @Override
    public void prepareDocument(VelsanixScreenPrintDocument document) {
        super.prepareDocument(document);

        // Order Type List
        document.addLabelledData("$<type:1u>", "ue", "*OTYP_LIST");

    }
}
