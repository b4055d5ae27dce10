/*
 * Adds a yes/no row and then two tax rows, rate and then base, below whatever the parent template
 * prints.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

public class BillReasonPrintTemplate extends DescriptionPrintTemplate
{
    @Override
   public void prepareDocument(VelsanixScreenPrintDocument printDoc)
   {
        super.prepareDocument(printDoc);
        
        printDoc.addLabelledData("$<P64:1>", "ue", "$<yes:u>;Y|$<no:u>;N");
        printDoc.addLabelledData("$<tax_rate:1u>", "ug");
        printDoc.addLabelledData("$<tax_base:1u>", "uh");
   }
}
