package Wizards.workflows.CEwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Starts the ModifyLocationPropertyState as a property wizard.
 */
public class NewExchangeLibraryPropertyWizard extends PropertyWizard {
	/**
	 * Each launch builds a fresh property state.
	 */
	protected StateObject wizardStart() {
		return new ModifyLocationPropertyState(3);
	}
}
