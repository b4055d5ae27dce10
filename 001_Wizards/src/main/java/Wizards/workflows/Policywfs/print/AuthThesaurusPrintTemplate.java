/*
 * Prints the parent template's rows, then a type row on uf offering THESAURUS or SYNONYM, and then
 * one follow-up row chosen by that stored value.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.subroutine.Clib;

public class AuthThesaurusPrintTemplate extends DescriptionPrintTemplate
{
    @Override
   public void prepareDocument(VelsanixScreenPrintDocument printDoc)
   {
        super.prepareDocument(printDoc);        
        printDoc.addLabelledData("$<type:1u>", "uf", "+$<thesaurus:u>;THESAURUS|+$<synonyms>;SYNONYM");
        // Only an exact THESAURUS or SYNONYM match adds a further row; any other uf value leaves
        // just the type row.
        if (Clib.strEqual (this.getSimpleData("uf"), "THESAURUS"))
            printDoc.addLabelledData("$<internal_name:1>","ue");
        else if (Clib.strEqual(this.getSimpleData("uf"), "SYNONYM"))
            printDoc.addLabelledData("$<synonyms:1>","ug");
   }
}
