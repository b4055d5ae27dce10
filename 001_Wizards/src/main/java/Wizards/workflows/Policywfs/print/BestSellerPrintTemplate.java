/*
 * Adds nothing of its own: the printout is exactly what the parent template's prepareDocument
 * produces.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

public class BestSellerPrintTemplate extends DescriptionPrintTemplate
{
    @Override
   public void prepareDocument(VelsanixScreenPrintDocument printDoc)
   {
        super.prepareDocument(printDoc);
   }
}
