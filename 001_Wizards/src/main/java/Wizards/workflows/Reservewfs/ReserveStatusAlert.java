package Wizards.workflows.Reservewfs;

import Screens.workflows.Reservewfs.ReserveStatusAlertScreen;

import com.velsanix.platform.wizard.GlossaryObject;

/**
 * <code>ReserveStatusAlert</code> shows the reserve status alert screen.
 */
public class ReserveStatusAlert extends GlossaryObject
{
	/**
	 * Shows the alert screen only; it adds no buttons and handles no actions.
	 */
	protected void startGlossary()
	{
		drawScreen(new ReserveStatusAlertScreen());
	}
}
