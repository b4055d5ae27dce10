/*
 * Adds two entries after the parent's. "ue" takes a FLOW: reference as its third argument, and
 * "uf" takes no third argument.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

public class PubPatternCycleMapPrintTemplate extends DescriptionPrintTemplate {
    public PubPatternCycleMapPrintTemplate() {
    }

    @Override
    public void prepareDocument(VelsanixScreenPrintDocument document) {
        super.prepareDocument(document);

        // Property information
        document.addLabelledData("$<frequency_code:1>", "ue", "FLOW:Wizards.workflows.Verifywfs.VerifyFREQ");

        document.addLabelledData("$<pub_cycle:1>", "uf");
    }
}
