/*
 * Adds two entries after the parent's, "ue" and "ug", both without a third argument. Code "uf" is
 * not used here.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

public class SearchDatabasePrintTemplate extends DescriptionPrintTemplate {
    public SearchDatabasePrintTemplate() {
    }

    @Override
    public void prepareDocument(VelsanixScreenPrintDocument document) {
        super.prepareDocument(document);

        // Search Database
        document.addLabelledData("$<index_name:1>", "ue");
        document.addLabelledData("$<P771:1>", "ug");
    }
}
