package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

/**
 * This class represents the print template for Funds Library Authorization.<br>
 * </p>
 */

public class FundLibraryAuthorizationPrintTemplate extends DescriptionPrintTemplate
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

        // The library value is shown through the *FLIB list rather than a FLOW lookup.
        document.addLabelledData("$<librs:1u>", "ue",
                "*FLIB");
    }
}
