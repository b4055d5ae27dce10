/*
 * Adds two entries after the parent's. "ue" takes no third argument, and "uf" takes a FLOW:
 * reference as its third argument.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

public class SearchNamePrintTemplate extends DescriptionPrintTemplate {
    public SearchNamePrintTemplate() {
    }

    @Override
    public void prepareDocument(VelsanixScreenPrintDocument document) {
        super.prepareDocument(document);

        // Search Name
        document.addLabelledData("$<D312:1>", "ue");
        document.addLabelledData("$<icon:1>", "uf", "FLOW:Wizards.workflows.Verifywfs.GatewaySearchIconList");
    }
}
