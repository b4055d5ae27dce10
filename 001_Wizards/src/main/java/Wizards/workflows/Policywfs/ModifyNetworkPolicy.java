/*
 * Edits the single NETW network policy. It adds the standard buttons and one network folder, then
 * loads the policy instance before drawing the DisplayNetwork screen.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayNetwork;

import Wizards.workflows.Policywfs.print.NetworkPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

public class ModifyNetworkPolicy
	extends ModifySingleInstancePolicy
{
	public static final int FOLDER_ID = 1;
	
	public ModifyNetworkPolicy( boolean writable )
	{
		super( writable );
	}

	protected void startState()
	{
		addButtons();
		addFolder(FOLDER_ID, "$<network:u>");
		// Loads the NETW instance before drawScreen, so the screen opens on its data.
		getSingleInstancePolicy( "NETW" );

		drawScreen( new DisplayNetwork(), writable );
	}
	
	public boolean isSupported()
	{
		return true;
	}

	public VelsanixScreenPrintTemplate getPrintTemplate()
	{
		return new NetworkPrintTemplate();
	}

}
