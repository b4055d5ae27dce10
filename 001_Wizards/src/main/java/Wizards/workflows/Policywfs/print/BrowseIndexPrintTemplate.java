/*
 * Adds a yes/no rotate row and a use-attribute row below the parent template's rows; the
 * use-attribute row references the VerifyUseAttribute workflow.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

public class BrowseIndexPrintTemplate extends DescriptionPrintTemplate
{
    @Override
   public void prepareDocument(VelsanixScreenPrintDocument printDoc)
   {
        super.prepareDocument(printDoc);
        
        printDoc.addLabelledData("$<rotate:1>", "ue", "+$<yes:u>;Y|+$<no:u>;N");
        printDoc.addLabelledData("$<use_attribute:1>", "uf", "FLOW:Wizards.workflows.Verifywfs.VerifyUseAttribute");
   }
}
