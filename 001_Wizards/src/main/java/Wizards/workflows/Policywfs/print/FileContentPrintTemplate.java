package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

/**
 * This class represents the print template for File Content Profile screen.<br>
 * </p>
 *
 *
 */

public class FileContentPrintTemplate extends DescriptionPrintTemplate
{

    /**
     * This methods prepareDocument() prepares the document
     *
     * @param document VelsanixScreenPrintDocument
     */
    @Override
    public void prepareDocument(VelsanixScreenPrintDocument document)
    {
        // Nothing beyond name and description prints for this screen; extra fields go after this
        // call.
        super.prepareDocument(document);
    }
}
