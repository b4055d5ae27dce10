package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayBarcodes;

/**
 * Opens the barcodes policy screen with the standard buttons and the writable flag.
 */
public class ModifyBarcodesPolicy extends ModifyPolicy
{
	public ModifyBarcodesPolicy(boolean writable)
	{
		super(writable);
	}
	
	protected void startState()
	{
		this.addButtons();
		this.drawScreen(new DisplayBarcodes(),writable);
	}
}
