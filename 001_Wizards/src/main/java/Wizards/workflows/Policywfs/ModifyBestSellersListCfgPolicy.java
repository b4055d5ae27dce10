package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayBestSellerConfig;

/**
 * Opens the best-seller list configuration screen with the standard buttons, passing the writable
 * flag through.
 */
public class ModifyBestSellersListCfgPolicy extends ModifyPolicy
{
	public ModifyBestSellersListCfgPolicy(boolean writable)
	{
		super(writable);
	}
	
	protected void startState()
	{
		this.addButtons();
		this.drawScreen(new DisplayBestSellerConfig(),writable);
	}	
}
