package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Wizard to set properties for the Circulation Workflows Item Missing wizard.
 */
public class ItemMissingPropertyWizard extends PropertyWizard {
	
	/**
	 * The property wizard always opens on an ItemMissingProperty state.
	 */
	protected StateObject wizardStart() {
		return new ItemMissingProperty();
	}
	
	

}
