package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

/**
 * This class represents the print template for Entry Description screen.<br>
 * </p>
 *
 *
 */

public class EntryDescriptionPrintTemplate extends DescriptionPrintTemplate
{
    /**
     * This methods prepareDocument() prepares the document
     *
     * @param document VelsanixScreenPrintDocument
     */
    @Override
    public void prepareDocument(VelsanixScreenPrintDocument document)
    {
        // Adds nothing beyond the inherited name and description, so this screen prints only those
        // two fields.
        super.prepareDocument(document);
    }
}
