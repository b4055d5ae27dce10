/*
 * Starts the wizard at SelectLocationState, asking it to open on the profile tab.
 */
package Wizards.workflows.CEwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class ModifyProfileWizard extends BasicWizard {
	
	protected StateObject wizardStart() {
	    return new SelectLocationState(ModifyLocationState.PROFILE_TAB);
	}
}
