package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

/**
 * This class represents the print template for Floating Map entry screen.<br>
 * <br>
 *
 *
 */

public class FloatingMapPrintTemplate extends DescriptionPrintTemplate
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

        document.addLabelledData("$<P539:u1>", "ue",
                "FLOW:Wizards.workflows.Verifywfs.VerifyLIBRIncludeAll");
        // The include or exclude label is built from two text tokens; its value prints as stored,
        // like item types.
        document.addLabelledData("$<include:u>/$<exclude:u1>", "uf");
        document.addLabelledData("$<item_types:u1>", "ug");
    }
}
