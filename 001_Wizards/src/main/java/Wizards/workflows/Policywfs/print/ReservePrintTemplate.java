/*
 * Adds reserve property entries after the parent's entries, then a group title and four
 * alternate-rule entries. Three entries take yes/no choices and two take "*LOCN" and "*LIBR". The
 * remaining four pass no third argument.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

public class ReservePrintTemplate extends DescriptionPrintTemplate {
    public ReservePrintTemplate() {
    }

    @Override
    public void prepareDocument(VelsanixScreenPrintDocument document) {
        super.prepareDocument(document);

        // Property information
        document.addLabelledData("$<userID:1u>", "ue");
        document.addLabelledData("$<locn:1u>", "uf", "*LOCN");
        document.addLabelledData( "$<library:1u>", "ug", "*LIBR");
        document.addLabelledData( "$<overdue_block:1>", "uh", "+$<yes:u>;Y|+$<no:u>;N");
        document.addLabelledData("$<unavailable_hours:1>", "up");
        // Entries from "ui" onward are added after this title call, while "up" is added before it.
        document.addGroupTitle("$<alternate_rules>");
        document.addLabelledData("$<allow:1u>", "ui", "+$<yes:u>;Y|+$<no:u>;N");
        document.addLabelledData("$<automatically_applied>", "uj", "+$<yes:u>;Y|+$<no:u>;N");
        document.addLabelledData("$<not_allowed_until> ", "uk");
        document.addLabelledData("$<desk_hours:1>", "ul");
    }
}
