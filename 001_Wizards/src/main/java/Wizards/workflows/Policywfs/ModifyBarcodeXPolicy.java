package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayBarcodeExempt;

/**
 * Opens the barcode-exempt policy screen with the standard buttons and the writable flag.
 */
public class ModifyBarcodeXPolicy extends ModifyPolicy
{
	public ModifyBarcodeXPolicy(boolean writable)
	{
		super(writable);
	}

	protected void startState()
	{
		this.addButtons();
		this.drawScreen(new DisplayBarcodeExempt(),writable);
	}
}
