/*
 * Opens the location property state in PROFLOCWIZ mode, which gives it the profile-properties help
 * context.
 */
package Wizards.workflows.CEwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class ManageProfilesPropertyWizard extends PropertyWizard {


	protected StateObject wizardStart() {	
		return new ModifyLocationPropertyState(ModifyLocationPropertyState.PROFLOCWIZ);	
	}
}
