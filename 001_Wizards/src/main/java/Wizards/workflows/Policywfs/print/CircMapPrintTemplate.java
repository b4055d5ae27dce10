/*
 * Adds four rows after the parent's rows: library, P1218, item type and circ rule. Each references
 * a verify workflow whose name ends in IncludeAll.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

public class CircMapPrintTemplate extends DescriptionPrintTemplate
{
    @Override
   public void prepareDocument(VelsanixScreenPrintDocument printDoc)
   {
        super.prepareDocument(printDoc);
        printDoc.addLabelledData("$<library:1u>", "ue", "FLOW:Wizards.workflows.Verifywfs.VerifyLIBRIncludeAll");
        // This row shares the VerifyLIBRIncludeAll reference with the library row above.
        printDoc.addLabelledData("$<P1218:1>", "uf", "FLOW:Wizards.workflows.Verifywfs.VerifyLIBRIncludeAll");
        printDoc.addLabelledData("$<item_type:1u>", "ug", "FLOW:Wizards.workflows.Verifywfs.VerifyITYPIncludeAll");
        printDoc.addLabelledData("$<circ_rule:1u>", "uh", "FLOW:Wizards.workflows.Verifywfs.VerifyCIRCIncludeAll");
        
   }
}
