package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 *
 *  Wizard that starts the modify user hold workflow.
 */

public class ModifyUserHoldWizard extends BasicWizard {	
	/**
	 * Each start builds a new state, so no data carries over between runs.
	 */
	protected StateObject wizardStart()
	{		
           return new ModifyUserHoldState();
	}	
}
