package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

/**
 * This class represents the print template for Hold Fee List screen.<br>
 * <br>
 *
 *
 *
 */

public class HoldFeeListPrintTemplate extends VelsanixScreenPrintTemplate
{

    /**
     * This methods prepareDocument() prepares the document
     *
     * @param document VelsanixScreenPrintDocument
     */
    public void prepareDocument(VelsanixScreenPrintDocument document)
    {
        // Library and the second filter print above the table, then an empty line.
        document.addLabelledData("$<library:u1>", "q0");
        document.addLabelledData("$<P1218:u1>", "q1");
        document.addEmptyLine();

        final String[] headers =
        {
            "$<name:u>", "$<description:u>", "$<library:u>",
            "$<user_uprf:c>", "$<self_service_fee:c>", "$<staff_assisted_fee:c>"
        };
        
        // Six keys pair by index with six headers, uc through uh; changing one array alone shifts
        // every later column.
        final String[] fieldKeys =
        {
            "uc", "ud", "ue",
            "uf", "ug", "uh",
        };
        
        document.addListCodeTable("Lp", headers, fieldKeys, true);
    }
}
