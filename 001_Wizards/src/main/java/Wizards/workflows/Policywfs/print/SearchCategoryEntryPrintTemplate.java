/*
 * Prints what DescriptionPrintTemplate prints, since prepareDocument only delegates to the parent
 * and adds no entries of its own.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

public class SearchCategoryEntryPrintTemplate extends DescriptionPrintTemplate {
    public SearchCategoryEntryPrintTemplate() {
    }

    @Override
    public void prepareDocument(VelsanixScreenPrintDocument document) {
        super.prepareDocument(document);
    }
}
