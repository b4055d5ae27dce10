package Wizards.workflows.Orderwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

 /**
 * Wizard to handle edit properties for Order Delete Processing
 */

public class OrderDeletePropertyWizard extends PropertyWizard
{
	/**
	 * Begin the wizard.
	 *
	 * @return StateObject
	 */
	protected StateObject wizardStart()
	{
		// The wizard opens directly in the order-delete property state.
		return (new OrderDeletePropertyState());
	}
}
