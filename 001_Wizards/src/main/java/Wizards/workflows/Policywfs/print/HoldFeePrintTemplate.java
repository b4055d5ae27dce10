package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

/**
 * This class represents the print template for entry screen.<br>
 * <br>
 * One should override this method to customize the print template for a screen.<br>
 *
 *
 */

public class HoldFeePrintTemplate extends DescriptionPrintTemplate
{

    /**
     * This methods prepareDocument() prepares the document
     *
     * @param document VelsanixScreenPrintDocument
     */
    @Override
    public void prepareDocument(VelsanixScreenPrintDocument document)
    {
        // Name and description print first, matching the other entry templates.
        super.prepareDocument(document);

        // The ue and uf values display through their verify flows; the two fees print as stored.
        document.addLabelledData("$<P539:u1>", "ue",
                "FLOW:Wizards.workflows.Verifywfs.VerifyLIBRIncludeAll");
        document.addLabelledData("$<P1218:u1>", "uf",
                "FLOW:Wizards.workflows.Verifywfs.VerifyUPRFIncludeAll");
        document.addLabelledData("$<self_service_fee:u1>", "ug");
        document.addLabelledData("$<staff_assisted_fee:u1>", "uh");
    }
}
