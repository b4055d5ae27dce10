/*
 * Appends record type, bibliographic level and catalog format rows to the parent's printout. The
 * first two carry starred list names and the last references the CatalogFORM workflow.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

public class BiblioMapPrintTemplate extends DescriptionPrintTemplate
{
    @Override
   public void prepareDocument(VelsanixScreenPrintDocument printDoc)
   {
        super.prepareDocument(printDoc);
        printDoc.addLabelledData("$<P960:1>", "ue", "*RECTYPE");
        printDoc.addLabelledData("$<bib_level:1u>", "uf", "*BIBLEVEL");
        printDoc.addLabelledData("$<catalog_format:1>", "ug", "FLOW:Wizards.workflows.Verifywfs.CatalogFORM");
        
   }
}
