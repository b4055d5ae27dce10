/*
 * Adds a clearance level row and a purge period row, then three yes/no flags for charge receipt,
 * destruction certificate and classified status, all after the parent template's rows.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

public class ClearancePrintTemplate extends DescriptionPrintTemplate
{
    @Override
   public void prepareDocument(VelsanixScreenPrintDocument printDoc)
   {
        super.prepareDocument(printDoc);        
        printDoc.addLabelledData("$<clearance_level:1>", "ue");
        printDoc.addLabelledData("$<purge_period:1>", "uf");
        printDoc.addLabelledData("$<charge_receipt:1>", "ug", "+$<yes:u>;Y|+$<no:u>;N");
        printDoc.addLabelledData("$<destruction_certificate:1>", "uh", "+$<yes:u>;Y|+$<no:u>;N");
        printDoc.addLabelledData("$<classified:1>", "ui", "+$<yes:u>;Y|+$<no:u>;N");
   }
}
