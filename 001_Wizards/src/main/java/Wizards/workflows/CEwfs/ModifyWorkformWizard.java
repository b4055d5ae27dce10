package Wizards.workflows.CEwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * This wizard is used for modifying workforms. 
 */
public class ModifyWorkformWizard extends BasicWizard {
	
	/**
	 * Starts by selecting the workform to modify.
	 */
	protected StateObject wizardStart() {
	    return new SelectWorkformState(2);
	}
}
