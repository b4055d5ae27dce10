package Wizards.workflows.Outreachwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * ModifyOutreachWizard - A Wizard to edit Outreach information.
 */

public class ModifyOutreachWizard extends BasicWizard
{
	/**
	 * Create the initial state object for the Modify Outreach information workflow.
	 * @return first state object
	 */
	protected StateObject wizardStart()

	{
		// Each run starts a new state with no display entry, so the workflow opens on the search
		// screen.
		return new ModifyOutreachState();
	} /* ModifyOutreachWizard.wizardStart */
 
} /* end class ModifyOutreachWizard */
