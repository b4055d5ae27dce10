/*
 * Opens the barcode policy screen with the standard buttons. It also offers printing through a
 * barcode print template.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayBarcode;

import Wizards.workflows.Policywfs.print.BarcodePrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

public class ModifyBarcodePolicy extends ModifyPolicy
{
	public ModifyBarcodePolicy(boolean writable)
	{
		super(writable);
	}
	
	@Override
	protected void startState()
	{
		this.addButtons();
		this.drawScreen(new DisplayBarcode(),writable);
	}

	public boolean isSupported()
	{
		return true;
	}

	/**
	 * Each call builds a new template, so no print state is shared between calls.
	 */
	public VelsanixScreenPrintTemplate getPrintTemplate()
	{
		return new BarcodePrintTemplate();
	}
}
