/*
 * Prints a billing structure after the parent's rows and a maximum fee row, in three titled
 * groups. The overdue group branches on the stored uq value. SUSPENSION gives the suspension rows;
 * any other value gives the fee structure choice, plus an Lf table when that list has entries. The
 * recall group is left out in K12 and Quickstart setups.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;

public class BillStructurePrintTemplate extends DescriptionPrintTemplate
{
    @Override
   public void prepareDocument(VelsanixScreenPrintDocument printDoc)
   {
        super.prepareDocument(printDoc);

        printDoc.addLabelledData("$<maximum_fee:1>", "uk");
        printDoc.addEmptyLine();                

        printDoc.addGroupTitle("$<overdue_checkouts:c>");
        // Only an exact SUSPENSION value takes this branch; every other uq value falls through to
        // the fee-structure rows.
        if (Clib.strEqual(this.getSimpleData("uq"), "SUSPENSION"))
        {
            // All three suspension fields must be present. If any one is missing, the group title
            // prints with nothing under it.
            if (isSimpleDataPresent("un") && isSimpleDataPresent("up") && isSimpleDataPresent("ur"))
            {
                // User is simply suspended for a number of periods
                printDoc.addLabelledData("$<user_suspended_for:1>", "un");
                printDoc.addLabelledData(" ", "up", "+$<hours:u>;HOURLY|+$<days:u>;DAILY|+$<P1263:u>;WEEKLY|+$<P642:u>;MONTHLY");
                printDoc.addLabelledData("$<max_susp_amount:1>", "ur");
            }
        }
        else
        {
            printDoc.addLabelledData(" ", "wa", "+$<flat_overdue_fee_structure:u>;FLAT|+$<graduated_overdue_fee_structure:u>;GRADUATED");

            // The table is added only when Lf has at least one entry, so an empty list leaves only
            // the structure row.
            if (getListSize("Lf") > 0)
                printDoc.addListCodeTable("Lf", new String[] { "$<accrue:u>", "$<every>", "$<number_of_periods_at_this_rate:u>" }, new String[] { "ue", "uf", "ug" }, true);
        }    
        
        printDoc.addEmptyLine();
        printDoc.addGroupTitle("$<overdue_recall_billing:c>");
        
        // Elsewhere the recall rows print when either ui or um is set.
        if (!ConfigLib.isConfigK12() && !ConfigLib.isConfigQuickstart())
            if (isSimpleDataPresent("ui") || isSimpleDataPresent("um"))
            {
                printDoc.addLabelledData("$<accrue:u>", "ui");                    
                printDoc.addLabelledData("$<every>", "um", "+$<hour:u>;HOURLY|+$<day:u>;DAILY|+$<week:u>;WEEKLY|+$<month:u>;MONTHLY");
            }
            
         // This blank line runs in every setup, because the unbraced ifs above govern only the
         // block.
         printDoc.addEmptyLine();
        
        printDoc.addGroupTitle("$<transaction_fee_billing:c>");
        
        printDoc.addLabelledData("$<hold_fulfill_fee:1>", "uh");

        printDoc.addLabelledData("$<BRSN_desc_charge:1>", "uj");
   }
}
