package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

/**
 * This class represents the print template for Extended Information screen.<br>
 * <br>
 *
 */

public class ExtendedInfoPrintTemplate extends DescriptionPrintTemplate
{

    /**
     * This methods prepareDocument() prepares the document
     *
     * @param document VelsanixScreenPrintDocument
     */
    @Override
    public void prepareDocument(VelsanixScreenPrintDocument document)
    {
        // Prints only the inherited name and description; add this screen's own fields after this
        // call.
        super.prepareDocument(document);
    }
}
