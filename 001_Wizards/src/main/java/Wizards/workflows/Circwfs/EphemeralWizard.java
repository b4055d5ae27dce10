/*
 * Basic wizard that begins in EphemeralState; wizardStart creates a new EphemeralState each time
 * it is called.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/*******************************************************************************
 *
 * Ephemeral workflow wizard; starts in EphemeralState.
 *
 */

public class EphemeralWizard extends BasicWizard
{
	protected StateObject wizardStart ()
	{
		return new EphemeralState();
	}
}
