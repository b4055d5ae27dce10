/*
 * Adds the parent template's fields, then path, max_file and max_byte under keys ue, uf and ug,
 * each without a third argument.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

public class ImageDirectoryPrintTemplate extends DescriptionPrintTemplate {
    @Override
    public void prepareDocument (VelsanixScreenPrintDocument doc) {
        super.prepareDocument (doc);
        doc.addLabelledData("$<path:1u>", "ue");
        doc.addLabelledData("$<max_file:1>", "uf");
        doc.addLabelledData("$<max_byte:1>", "ug");
	}
}
