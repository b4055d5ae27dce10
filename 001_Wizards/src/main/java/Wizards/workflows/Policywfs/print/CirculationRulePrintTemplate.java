/*
 * Prints circulation rule rows below the parent's rows. First come loan and billing settings, then
 * a grace period block, then override, recall, alternate loan and history rows. The recall due
 * period is the only row that some setups leave out.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;

public class CirculationRulePrintTemplate extends DescriptionPrintTemplate
{
    @Override
   public void prepareDocument(VelsanixScreenPrintDocument printDoc)
   {
        super.prepareDocument(printDoc);        
        printDoc.addLabelledData("$<P607:1>", "ue");
        printDoc.addLabelledData("$<billing_structure:1>", "uf");
        printDoc.addLabelledData("$<renew_limit:1>", "ug");
        printDoc.addLabelledData("$<chargeable:1>", "uh", "+$<yes:u>;Y|+$<no:u>;N");
        printDoc.addLabelledData("$<maximum_charges:1>", "uo");
        
        // The grace heading row on ww is followed by rows for wx and wy, all printed before the ui
        // count.
        printDoc.addLabelledData("$<grace_periods_are_in> ", "ww");
        printDoc.addLabelledData("$<P288:u>", "wx");
        printDoc.addLabelledData("$<hours:u>", "wy");
        
        printDoc.addLabelledData("$<grace_periods:1>", "ui");
        
        // The row prints only when the setup is not K12 and _CFG_UNICORN_TYPE is not exactly "6";
        // either condition alone hides it.
        if (!ConfigLib.isConfigK12() && !Clib.strEqual(ConfigLib.getConfig("_CFG_UNICORN_TYPE"), "6"))
            printDoc.addLabelledData("$<recall_due_period:1>", "uj");
            
        printDoc.addLabelledData("$<overridable:1>", "ul", "+$<yes:u>;Y|+$<no:u>;N");
        printDoc.addLabelledData("$<recall_loan_period:1>", "um");
        printDoc.addLabelledData("$<alternate_loan_period:1>", "un");
        printDoc.addLabelledData("$<save_history:1>", "up", "+$<yes:u>;Y|+$<no:u>;N");
   }
}
