package Wizards.workflows.Outreachwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * ModifyTemplateWizard - A Wizard to edit ModifyTemplate information.
 *
 */

public class ModifyTemplateWizard extends BasicWizard
{
	/**
	 * Create the initial state object for the ModifyTemplate workflow.
	 * @return first state object
	 */
	protected StateObject wizardStart ()

	{
		// Every run starts a new ModifyTemplateState, so nothing displayed in an earlier run
		// carries over.
		return new ModifyTemplateState();
	} /* ModifyTemplateWizard.wizardStart */

} /* end class ModifyTemplateWizard */
