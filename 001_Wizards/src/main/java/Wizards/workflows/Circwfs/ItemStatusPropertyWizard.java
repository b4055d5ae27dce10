package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Wizard to set properties for the Circulation Workflows Item Status wizard.
 */
public class ItemStatusPropertyWizard extends PropertyWizard {
	
	/**
	 * Starts the property state in non-helper mode, so the helpers section is shown.
	 */
	protected StateObject wizardStart() {
		return new ItemStatusProperty();
	}

}
