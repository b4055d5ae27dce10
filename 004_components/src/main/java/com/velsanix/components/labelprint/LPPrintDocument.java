/*
 * Makes the printer job print to the station's screen printer when a print service with exactly
 * that name is installed, and otherwise asks through the print dialog.
 */
package com.velsanix.components.labelprint;

import com.velsanix.platform.printframework.PFDocument;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Subroutine;

import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.print.PrintService;

public class LPPrintDocument extends PFDocument
{
  public LPPrintDocument ()
  {
    super(false);
  }
  protected  PrinterJob  getPrinterJob()
  {
    PrinterJob printJob = super.getPrinterJob();
    String printerName = StationPreference.getScreenPrinter();
    PrintService printService[] = PrinterJob.lookupPrintServices();
    boolean printerFound = false ;
    // If a matching service is rejected by setPrintService, the exception is reported and the
    // search moves on.
    if ( Clib.strLength(printerName) > 0 && printService != null )
    {
      for ( int i = 0 ; ! printerFound && i < printService.length ; ++i )
      {
        if ( Clib.strEqual(printerName, printService[i].getName() ) )
        {
          try
          {
			printJob.setPrintService(printService[i]);

			printerFound = true ;
          }
          catch (PrinterException e)
          {
			Subroutine.printException(e);
          }
        }
      }
    }
    if ( ! printerFound )
    {
      // Cancelling the dialog returns null, so callers get no job.
      if ( ! printJob.printDialog() ) printJob = null ;
    }
    return printJob ;
  }
}
