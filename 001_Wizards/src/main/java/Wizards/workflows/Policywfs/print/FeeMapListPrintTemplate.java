package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

/**
 * This class represents the print template for Fee Map List screen.<br>
 * </p>
 */

public class FeeMapListPrintTemplate extends DescriptionPrintTemplate
{

    /**
     * This methods prepareDocument() prepares the document
     *
     * @param document VelsanixScreenPrintDocument
     */
    @Override
    public void prepareDocument(VelsanixScreenPrintDocument document)
    {
        // Name and description print first.
        super.prepareDocument(document);

        // Both fields display through the same VerifyLIBRIncludeAll flow.
        document.addLabelledData("$<library:1u>", "ue",
                "FLOW:Wizards.workflows.Verifywfs.VerifyLIBRIncludeAll");
        document.addLabelledData("$<P1218:1>", "uf",
                "FLOW:Wizards.workflows.Verifywfs.VerifyLIBRIncludeAll");
    }
}
