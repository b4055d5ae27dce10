package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

/**
 * This class represents the print template for the Gateway Elements entry screen.<br>
 * </p>
 *
 *
 */

public class GatewayElementsPrintTemplate extends DescriptionPrintTemplate
{

    /**
     * This methods prepareDocument() prepares the document
     *
     * @param document VelsanixScreenPrintDocument
     */
    @Override
    public void prepareDocument(VelsanixScreenPrintDocument document)
    {
        // Prints only the inherited name and description; this screen adds no fields of its own.
        super.prepareDocument(document);
    }
}
