/*
 * A property wizard that starts each run with a new AddOrderedItemsPropertyState.
 */
package Wizards.workflows.Orderwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class AddOrderedItemsPropertyWizard extends PropertyWizard {

	protected StateObject wizardStart() {
		return new AddOrderedItemsPropertyState();
	}

}
