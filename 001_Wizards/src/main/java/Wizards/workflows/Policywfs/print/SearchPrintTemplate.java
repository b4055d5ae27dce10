/*
 * Adds five unconditional search entries, "ue" to "ui", after the parent's entries. Three of them
 * take FLOW: references, "ui" takes "*SPECIAL_PROC", and "ue" takes no third argument.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

public class SearchPrintTemplate extends DescriptionPrintTemplate {
    public SearchPrintTemplate() {
    }

    @Override
    public void prepareDocument(VelsanixScreenPrintDocument document) {
        super.prepareDocument(document);

        // Search
        document.addLabelledData("$<D312:1>", "ue");
        document.addLabelledData("$<keyword_index:1u>", "uf", "FLOW:Wizards.workflows.Verifywfs.VerifyKIND");
        document.addLabelledData("$<browse_index:1>", "ug", "FLOW:Wizards.workflows.Verifywfs.VerifyBIND");
        document.addLabelledData("$<thesaurus:1u>", "uh", "FLOW:Wizards.workflows.Verifywfs.ThesaurusATHS");
        document.addLabelledData("$<special_processing:1>", "ui", "*SPECIAL_PROC");
    }
}
