package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayBestSellerList;

/**
 * Opens the best-seller list policy screen with the standard buttons, passing the writable flag
 * through.
 */
public class ModifyBestSellersListPolicy extends ModifyPolicy
{
	public ModifyBestSellersListPolicy(boolean writable)
	{
		super(writable);
	}
	
	protected void startState()
	{
		this.addButtons();
		this.drawScreen(new DisplayBestSellerList(),writable);
	}	
}
