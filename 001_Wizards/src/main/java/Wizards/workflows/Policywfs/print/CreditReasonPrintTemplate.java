/*
 * Adds a single type row, tagged *CRSN_TYPE, beneath whatever rows the parent template prints.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

public class CreditReasonPrintTemplate extends DescriptionPrintTemplate
{
    @Override
   public void prepareDocument(VelsanixScreenPrintDocument printDoc)
   {
        super.prepareDocument(printDoc);
        
        printDoc.addLabelledData("$<type:1>", "ue", "*CRSN_TYPE");
   }
}
