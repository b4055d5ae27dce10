/*
 * Adds a single row after the parent's rows: the ue value labelled P196 and tagged with the
 * *CMD_CODE list name.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

public class CommandListPrintTemplate extends DescriptionPrintTemplate
{
    @Override
   public void prepareDocument(VelsanixScreenPrintDocument printDoc)
   {
        super.prepareDocument(printDoc);        
        printDoc.addLabelledData("$<P196:1>","ue", "*CMD_CODE");
   }
}
