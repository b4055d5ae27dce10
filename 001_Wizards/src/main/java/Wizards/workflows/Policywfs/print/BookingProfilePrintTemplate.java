/*
 * Adds booking profile rows after the parent's rows: two time rows, two yes/no flags for rotating
 * and shipping, and a fixed time slots row.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

public class BookingProfilePrintTemplate extends DescriptionPrintTemplate
{
    @Override
   public void prepareDocument(VelsanixScreenPrintDocument printDoc)
   {
        super.prepareDocument(printDoc);
        
        printDoc.addLabelledData("$<preparation_time:1u>", "ue");
        printDoc.addLabelledData("$<K20:1u>", "uf");
        // Both flags map the stored codes Y and N to the yes and no labels.
        printDoc.addLabelledData("$<rotate_copies:1>", "uh", "+$<yes:u>;Y|+$<no:u>;N");
        printDoc.addLabelledData("$<shippable:1>", "uj", "+$<yes:u>;Y|+$<no:u>;N");
        printDoc.addLabelledData("$<fixed_time_slots:1>", "uk");        
   }
}
