package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

/**
 * This class represents the print template for Credit Rule List screen.<br>
 * </p>
 *
 */

public class CreditRuleListPrintTemplate extends VelsanixScreenPrintTemplate
{

    /**
     * This methods prepareDocument() prepares the document
     *
     * @param document VelsanixScreenPrintDocument
     */
    public void prepareDocument(VelsanixScreenPrintDocument document)
    {
        // Filter values print first, separated from the table by an empty line.
        document.addLabelledData("$<library:u1>", "q0");
        document.addLabelledData("$<user_uprf:u1>", "q1");
        document.addEmptyLine();
        final String[] headers =
        {
            "$<name:u>", "$<description:u>", "$<library:u>",
            "$<user_uprf:c>",
        };
        final String[] fieldKeys =
        {
            "uc", "ud", "ue",
            "uf"
        };
        // Headers and field keys pair by index, so both arrays must keep the same length and
        // order.
        document.addListCodeTable("Lp", headers, fieldKeys, true);
    }
}
