/*
 * Adds pickup time, transit time and closed dates rows, in that order, after the parent template's
 * rows.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

public class BookShippingPrintTemplate extends DescriptionPrintTemplate
{
    @Override
   public void prepareDocument(VelsanixScreenPrintDocument printDoc)
   {
        super.prepareDocument(printDoc);
        
        printDoc.addLabelledData("$<pickup_time:1u>", "ue");
        printDoc.addLabelledData("$<transit_time:1>", "uf");
        printDoc.addLabelledData("$<closed_dates:1>", "wd");
   }
}
