package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

/**
 * This class represents the print template for Default Price List screen.<br>
 * <br>
 *
 *
 *
 */

public class DefaultPriceListPrintTemplate extends VelsanixScreenPrintTemplate
{

    /**
     * This methods prepareDocument() prepares the document
     *
     * @param document VelsanixScreenPrintDocument
     */
    public void prepareDocument(VelsanixScreenPrintDocument document)
    {
        // Filter values print above the table, followed by an empty line.
        document.addLabelledData("$<library:u1>", "q0");
        document.addLabelledData("$<item_type:u1>", "q1");
        document.addEmptyLine();

        final String[] headers =
        {
            "$<name:u>", "$<description:u>", "$<library:u>",
            "$<item_type:c>"
        };

        // Headers and keys pair by index, so uf fills the library column and ue the item type
        // column.
        final String[] fieldKeys =
        {
            "uc", "ud", "uf",
            "ue",
        };

        document.addListCodeTable("Lp", headers, fieldKeys, true);
    }
}
