/*
 * A property wizard that starts each run with a new AddOrderlinesPropertyState.
 */
package Wizards.workflows.Orderwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class AddOrderlinesPropertyWizard extends PropertyWizard {

	protected StateObject wizardStart() {
		return new AddOrderlinesPropertyState();
	}

}
