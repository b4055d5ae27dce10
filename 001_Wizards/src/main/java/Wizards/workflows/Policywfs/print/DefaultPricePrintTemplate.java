package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

/**
 * This class represents the print template for the Default Price entry screen.<br>
 * <br>
 *
 *
 */

public class DefaultPricePrintTemplate extends DescriptionPrintTemplate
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

        document.addLabelledData("$<item_type:u1>", "ue",
                "FLOW:Wizards.workflows.Verifywfs.VerifyITYPIncludeAll");
        document.addLabelledData("$<library:u1>", "uf",
                "FLOW:Wizards.workflows.Verifywfs.VerifyLIBRIncludeAll");
        // Process fee (uh) prints before default price (ug), so print order here differs from key
        // order.
        document.addLabelledData("$<process_fee:u1>", "uh");
        document.addLabelledData("$<default_price:u1>", "ug");
        // Both flags below map stored Y or N to yes or no labels.
        document.addLabelledData("$<auto_rmv_pfee:u>", "ui",
                "+$<yes:u>;Y|+$<no:u>;N");
        document.addLabelledData("$<use_def_price:u>", "uj",
                "+$<yes:u>;Y|+$<no:u>;N");
    }
}
