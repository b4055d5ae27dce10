/*
 * Shows a user lookup policy record on the DisplayUserLookup screen with the standard buttons.
 * Starting over calls ListUserLookupPolicy, and printing uses UserLookupPrintTemplate.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayUserLookup;

import Wizards.workflows.Policywfs.print.UserLookupPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.screen.BasicScreen;

public class ModifyUserLookupPolicy extends ModifyPolicy
{
	private BasicScreen			screen;

	public ModifyUserLookupPolicy(boolean writable)
	{
		super(writable);
	}

	protected void startState()
	{
		screen = new DisplayUserLookup();
		addButtons();
		drawScreen(screen, writable);
	}

	@Override
	public void startOver()
	{
		call(new ListUserLookupPolicy());
	}

	@Override
	public boolean isSupported() {
		return true;
	}

	public VelsanixScreenPrintTemplate getPrintTemplate()
	{
		return new UserLookupPrintTemplate();
	}

}
