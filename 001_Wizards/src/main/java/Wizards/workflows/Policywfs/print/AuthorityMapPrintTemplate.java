/*
 * Adds three rows after the parent's rows: an entry number, a source tagged *SRCLIST_8_11, and a
 * format that references the AuthorityFORM workflow.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

public class AuthorityMapPrintTemplate extends DescriptionPrintTemplate
{
    @Override
   public void prepareDocument(VelsanixScreenPrintDocument printDoc)
   {
        super.prepareDocument(printDoc);
        
        printDoc.addLabelledData("$<entry_number:1>", "ue");    
        printDoc.addLabelledData("$<source_811:1>", "uf", "*SRCLIST_8_11");
        printDoc.addLabelledData("$<format:1u>", "ug", "FLOW:Wizards.workflows.Verifywfs.AuthorityFORM");
        
   }
}
