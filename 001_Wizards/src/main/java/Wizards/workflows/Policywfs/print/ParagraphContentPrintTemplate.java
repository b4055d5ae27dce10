/*
 * Prints what DescriptionPrintTemplate prints, since prepareDocument only delegates to the parent
 * and adds no entries of its own.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

public class ParagraphContentPrintTemplate extends DescriptionPrintTemplate {
    public ParagraphContentPrintTemplate() {
    }

    @Override
    public void prepareDocument(VelsanixScreenPrintDocument document) {
        super.prepareDocument(document);
    }
}
