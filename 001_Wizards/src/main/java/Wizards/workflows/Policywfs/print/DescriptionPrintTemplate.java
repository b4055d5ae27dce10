package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

/**
 * This class represents the print template for description entry screen.<br>
 * <br>
 * One should override this method to customize the print template for a screen.<br>
 *
 *
 */

public class DescriptionPrintTemplate extends VelsanixScreenPrintTemplate
{

    /**
     * This methods prepareDocument() prepares the document
     *
     * @param document VelsanixScreenPrintDocument
     */
    public void prepareDocument(VelsanixScreenPrintDocument document)
    {
        // Base layout shared by the entry templates: subclasses call this first so name and
        // description always head the printout.
        document.addLabelledData("$<name:u1> ", "uc");
        document.addLabelledData("$<description:u1> ", "ud");

    }
}
