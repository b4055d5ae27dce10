/*
 * Adds type, code and text rows after the parent's rows. Type prints first even though its key ug
 * comes after ue and uf.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

public class ClaimReasonPrintTemplate extends DescriptionPrintTemplate
{
    @Override
   public void prepareDocument(VelsanixScreenPrintDocument printDoc)
   {
        super.prepareDocument(printDoc);
        
        printDoc.addLabelledData("$<type:1u>", "ug", "*CLAIM_TYPE");
        printDoc.addLabelledData("$<code:1u>", "ue", "*CODE_NAMES");
        printDoc.addLabelledData("$<text:1u>", "uf");
   }
}
