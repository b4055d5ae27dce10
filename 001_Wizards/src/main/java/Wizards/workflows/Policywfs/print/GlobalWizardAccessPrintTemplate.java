package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

/**
 * This class represents the print template for GlobalWizardAccessPrintTemplate.<br>
 * </p>
 *
 *
 */

public class GlobalWizardAccessPrintTemplate extends DescriptionPrintTemplate
{

    /**
     * This methods prepareDocument() prepares the document
     *
     * @param document VelsanixScreenPrintDocument
     */
    @Override
    public void prepareDocument(VelsanixScreenPrintDocument document)
    {
        // No wizard access fields of its own print here, only the inherited name and description.
        super.prepareDocument(document);
    }
}
