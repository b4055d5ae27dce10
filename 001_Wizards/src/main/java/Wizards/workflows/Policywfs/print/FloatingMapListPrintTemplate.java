package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

/**
 * This class represents the print template for Floating Map List screen.<br>
 * <br>
 *
 *
 *
 */

public class FloatingMapListPrintTemplate extends VelsanixScreenPrintTemplate
{

    /**
     * This methods prepareDocument() prepares the document
     *
     * @param document VelsanixScreenPrintDocument
     */
    public void prepareDocument(VelsanixScreenPrintDocument document)
    {
        // Filter values lead the page, then an empty line before the table.
        document.addLabelledData("$<library:u1>", "q0");
        document.addLabelledData("$<item_type:u1>", "q1");
        document.addEmptyLine();

        final String[] headers =
        {
            "$<name:u>", "$<description:u>", "$<library:u>",
            "$<include:c>/ $<exclude:c>", "$<item_types:c>"
        };

        // Five keys pair by index with five headers; the fourth column shows include or exclude,
        // the fifth the item types.
        final String[] fieldKeys =
        {
            "uc", "ud", "ue",
            "uf", "ug"
        };

        document.addListCodeTable("Lp", headers, fieldKeys, true);
    }
}
