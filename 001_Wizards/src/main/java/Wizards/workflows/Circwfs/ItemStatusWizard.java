/*
 * Wizard entry point that starts with ItemStatusCheckState.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class ItemStatusWizard extends BasicWizard {

	protected StateObject wizardStart(){
		return new ItemStatusCheckState();
	}

	
}
