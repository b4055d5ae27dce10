/*
 * Entry wizard for the user holds display, whose start state is a new DisplayUserHoldState on each
 * wizardStart call.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/************************************************************************
* Extends:     BasicWizard
************************************************************************/
public class DisplayUserHoldWizard extends BasicWizard
{
	protected StateObject wizardStart()
	{
		return new DisplayUserHoldState();
	}
}
