/*
 * Prints the Category Hierarchy entry screen by adding seven yes/no rows after the inherited name
 * and description rows: navigate, create, modify, delete, search, print and download. Each row's
 * option list maps the yes and no labels to the stored codes Y and N.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

/**
 * This class represents the print template for Category Hierarchy entry screen.<br>
 * </p>
 *
 */

public class HierarchyPrintTemplate extends DescriptionPrintTemplate
{
    /**
     * This methods prepareDocument() prepares the document
     *
     * @param document VelsanixScreenPrintDocument
     */
    @Override
    public void prepareDocument(VelsanixScreenPrintDocument document)
    {
        super.prepareDocument(document);

        document.addLabelledData("$<navigate:1u>", "uf",
                "+$<yes:u>;Y|+$<no:u>;N");
        document.addLabelledData("$<create:1u>", "ug",
                "+$<yes:u>;Y|+$<no:u>;N");

        // Rows print in call order, so modify ("uk") and delete ("ul") appear before search
        // ("uh"), print ("ui") and download ("uj"), even though their keys sort later.
        document.addLabelledData("$<modify:1u>", "uk",
                "+$<yes:u>;Y|+$<no:u>;N");
        document.addLabelledData("$<delete:1u>", "ul",
                "+$<yes:u>;Y|+$<no:u>;N");

        document.addLabelledData("$<cat_vcn_search:1>", "uh",
                "+$<yes:u>;Y|+$<no:u>;N");
        document.addLabelledData("$<print:1u>", "ui",
                "+$<yes:u>;Y|+$<no:u>;N");
        document.addLabelledData("$<download:1u>", "uj",
                "+$<yes:u>;Y|+$<no:u>;N");
    }
}
