package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayBestSeller;

/**
 * Opens the best-seller policy screen with the standard buttons and the writable flag.
 */
public class ModifyBestSellerPolicy extends ModifyPolicy
{
	public ModifyBestSellerPolicy(boolean writable)
	{
		super(writable);
	}
	
	protected void startState()
	{
		this.addButtons();
		this.drawScreen(new DisplayBestSeller(),writable);
	}
}
