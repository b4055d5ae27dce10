/*
 * Property wizard whose start state is a new DisplayUserHoldProperty, so each run edits the hold
 * display settings starting from their stored values.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/************************************************************************
* Extends:     PropertyWizard
************************************************************************/
public class DisplayUserHoldPropertyWizard extends PropertyWizard
{
	protected StateObject wizardStart()
	{
		return new DisplayUserHoldProperty();
	}
}
