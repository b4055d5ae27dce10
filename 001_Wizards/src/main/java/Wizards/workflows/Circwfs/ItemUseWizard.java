/*
 * Wizard entry point that starts with ItemUseState.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class ItemUseWizard extends BasicWizard {

	protected StateObject wizardStart(){
		return new ItemUseState();
	}

	
}
