package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

/**
 * This class represents the print template for currency entry screen.<br>
 * </p>
 *
 */

public class CurrencyPrintTemplate extends DescriptionPrintTemplate
{
    /**
     * This methods prepareDocument() prepares the document
     *
     * @param document VelsanixScreenPrintDocument
     */
    @Override
    public void prepareDocument(VelsanixScreenPrintDocument document)
    {
        // Name and description print first, then the currency formatting fields.
        super.prepareDocument(document);

        document.addLabelledData("$<acronym:1>", "ue");
        document.addLabelledData("$<symbol:1>", "uf");
        document.addLabelledData("$<decimal:1>", "ug");
        document.addLabelledData("$<comma:1>", "uh");
        // Only this field maps its stored Y or N to a yes or no label.
        document.addLabelledData("$<A108:1u>", "ui",
                "+$<yes:u>;Y|+$<no:u>;N");
        document.addLabelledData("$<P396:1>", "ww");
    }
}
