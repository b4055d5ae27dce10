/*
 * Lists the print services found by javax.print as a verify list, each name prefixed with "+".
 */
package Wizards.shared;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;

/**
 * Dynamically build a list of installed desktop printers
 **/
public class DesktopPrinterList extends com.velsanix.platform.wizard.BuildVerifyList
{

   public Object buildVerifyList()
   {
      StringBuffer sb = new StringBuffer();
      PrintService[] services = PrintServiceLookup.lookupPrintServices(DocFlavor.BYTE_ARRAY.AUTOSENSE, null);
      for (int i = 0; i < services.length; i++)
      {
         PrintService ds = services[i];
         // The "|" goes only between entries, so two printers A and B give "+A|+B", and no
         // printers give an empty string.
         if (sb.length() > 0)
         {
            sb.append("|");
         }
         sb.append("+");
         sb.append(ds.getName());
      }
      return sb.toString();      
   }
}
