package com.velsanix.platform.multimedia.print;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.WizardMacro;

import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.print.PrintService;

/**
 * Printer setup macro. Obtains the printer settings from the print dialog and writes them to
 * the StationPreference.
 * 
 */
public class VelsanixScreenPrinterSetup implements WizardMacro {
	/**
	 * Constructor.
	 */
	public VelsanixScreenPrinterSetup() {
		super();
	}

	/**
	 * Call from Framework entry. Do not call from within your application.
	 * 
	 * @return String
	 */
	public String getValue() {
		return null;
	}

	/**
	 * Opens the print dialog, stores the chosen printer and derives the paper size from its
	 * default page format.
	 * 
	 */
	public void runMacro() {

		String prName = StationPreference.getScreenPrinter();
		PrinterJob printJob = PrinterJob.getPrinterJob();
		PrintService[] printService = PrinterJob.lookupPrintServices();

		// Preselects the saved printer by exact name. If none is saved or none matches, the dialog
		// opens on the job's default service.
		if ((prName != null) && (printService != null)) {
			int position = 0;
			while ((position < printService.length)
					&& !Clib.strEqual(prName, printService[position].getName())) {
				position++;
			}

			if (position < printService.length) {
				try {
					printJob.setPrintService(printService[position]);
				} catch (PrinterException e) {
					// A failure to select the service is only logged; the dialog still opens.
					Subroutine.printException(e);
				}
			}
		}

		// The steps below run only if the dialog is confirmed; cancelling stores nothing.
		// With no printer at all the dialog only says so, and nothing is stored.
		if (!printJob.printDialog())
			return;
		if (printJob.getPrintService() == null)
			return;

		StationPreference.setScreenPrinter(printJob.getPrintService().getName());
		
		// PageFormat sizes are in 1/72-inch points. Width under 300 (about 4.2 in) gives RECEIPT,
		// and under 600 gives A4 (595 wide). Wider pages give LETTER if shorter than 800 (Letter
		// is 792), otherwise LEGAL (1008).
		PageFormat page = printJob.defaultPage();

		if (page.getWidth() < 300)
			StationPreference.setPaperSize( "RECEIPT");
		else if (page.getWidth() < 600)
			StationPreference.setPaperSize( "A4");
		else if (page.getHeight() < 800)
			StationPreference.setPaperSize( "LETTER");
		else
			StationPreference.setPaperSize( "LEGAL");
	}

	/**
	 * Call from Framework entry. Do not call from within your application.
	 * 
	 * @param newValue - value to be set.
	 */
	public void setValue(String newValue) {
	}
}
