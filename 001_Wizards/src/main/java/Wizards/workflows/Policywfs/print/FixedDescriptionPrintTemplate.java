package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

/**
 * This class represents the print template for Fixed Description screen.<br>
 * </p>
 *
 *
 */

public class FixedDescriptionPrintTemplate extends DescriptionPrintTemplate
{

    /**
     * This methods prepareDocument() prepares the document
     *
     * @param document VelsanixScreenPrintDocument
     */
    @Override
    public void prepareDocument(VelsanixScreenPrintDocument document)
    {
        // Only the inherited name and description print; keep this call first if fields are added.
        super.prepareDocument(document);
    }
}
