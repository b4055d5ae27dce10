/*
 * Prints class scheme rules after the parent's rows. These are sort, make and display rules with
 * starred list names, an analytic prefix that references ClassSchemePrefix, and then text and
 * yes/no options.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;

public class ClassSchemePrintTemplate extends DescriptionPrintTemplate
{
    @Override
   public void prepareDocument(VelsanixScreenPrintDocument printDoc)
   {
        super.prepareDocument(printDoc);        
        
        printDoc.addLabelledData("$<sort_rule:1u>", "ue", "*SORT_RULE");
        printDoc.addLabelledData("$<make_rule:1>", "uf", "*MAKE_RULE");

        // The case row prints only when the system setting useuppercase_item_num is exactly "N";
        // any other value hides it.
        if (Clib.strEqual(ConfigLib.getSystem("useuppercase_item_num"), "N"))
            printDoc.addLabelledData("$<case:1>", "ug", "*CASE_RULE");
        
        printDoc.addLabelledData("$<display:1u>", "uh", "*DISP_RULE");
        // This is the only row here that references a workflow rather than a starred list.
        printDoc.addLabelledData("$<analytic_file_prefix:1>", "ui", "FLOW:Wizards.workflows.Verifywfs.ClassSchemePrefix");
        printDoc.addLabelledData("$<preceding_year_part_of_analytic:1>", "uj", "+$<yes:u>;Y|+$<no:u>;N");
        printDoc.addLabelledData("$<leading_text:1>", "uk");
        printDoc.addLabelledData("$<substitute_text:1>", "ul");
        printDoc.addLabelledData("$<strip_auto_number:1>", "um", "+$<yes:u>;Y|+$<no:u>;N");
   }
}
