/*
 * Adds the parent template's fields, then the begin and end strings and the begin and end
 * characters under keys ue to uh, with no value lists or workflows.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

public class MarkingCharPrintTemplate extends DescriptionPrintTemplate {
    @Override
    public void prepareDocument (VelsanixScreenPrintDocument doc) {
        super.prepareDocument (doc);
        doc.addLabelledData("$<begin_string:1>", "ue");
        doc.addLabelledData("$<end_string:1>", "uf");
        doc.addLabelledData("$<begin_character:1>", "ug");
        doc.addLabelledData("$<end_character:1>", "uh");
    }
}
