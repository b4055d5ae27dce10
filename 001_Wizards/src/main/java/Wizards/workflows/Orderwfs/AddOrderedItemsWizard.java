/*
 * A basic wizard that starts each run with a new AddOrderedItemsState.
 */
package Wizards.workflows.Orderwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class AddOrderedItemsWizard extends BasicWizard {

	protected StateObject wizardStart() {		
		return new AddOrderedItemsState();
	}

}
