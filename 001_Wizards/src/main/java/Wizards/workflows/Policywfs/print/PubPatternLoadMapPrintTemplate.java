/*
 * Adds a chronology-type entry "ue" after the parent's entries. Five entries, "uf" to "uj", follow
 * it and pass no third argument.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

public class PubPatternLoadMapPrintTemplate extends DescriptionPrintTemplate {
    public PubPatternLoadMapPrintTemplate() {
    }

    @Override
    public void prepareDocument(VelsanixScreenPrintDocument document) {
        super.prepareDocument(document);

        // Property information
        document.addLabelledData("$<chronology_type:1>", "ue", "FLOW:Wizards.workflows.Verifywfs.VerifySRNT");

        // These five entries are added unconditionally, whatever value "ue" holds.
        document.addLabelledData("$<hsqldb_first_level_of_chronology:1>", "uf");
        document.addLabelledData("$<hsqldb_second_level_of_chronology:1>", "ug");
        document.addLabelledData("$<hsqldb_third_level_of_chronology:1>", "uh");
        document.addLabelledData("$<hsqldb_fourth_level_of_chronology:1>", "ui");
        document.addLabelledData("$<hsqldb_alternative_numbering_scheme_chronology:1>", "uj");
    }
}
