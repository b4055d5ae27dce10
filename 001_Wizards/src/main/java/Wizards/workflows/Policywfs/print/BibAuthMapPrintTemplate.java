/*
 * Adds three mapping rows below the parent's rows: a CATALOG value, a subject source tagged
 * *SUBJECT_SOURCE, and an authority format that references AuthorityFORM.
 */
package Wizards.workflows.Policywfs.print;

import Wizards.workflows.Verifywfs.SimpleENID;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

public class BibAuthMapPrintTemplate extends DescriptionPrintTemplate
{
    @Override
   public void prepareDocument(VelsanixScreenPrintDocument printDoc)
   {
        super.prepareDocument(printDoc);
        
        // Unlike the neighbouring rows, this one passes a SimpleENID object, not a string, as its
        // third argument.
        printDoc.addLabelledData("$<P389:1>", "ue", new SimpleENID("CATALOG"));
        printDoc.addLabelledData("$<subject_source:1u>", "uf", "*SUBJECT_SOURCE");
        printDoc.addLabelledData("$<authority_format:1u>", "ug", "FLOW:Wizards.workflows.Verifywfs.AuthorityFORM");
   }
}
