/*
 * Starts the property wizard at ModifyItemHoldProperty, passing null as its start state.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class ModifyItemHoldPropertyWizard extends PropertyWizard
{

	@Override
	protected StateObject wizardStart() 
	{
		return new ModifyItemHoldProperty(null);
	}

}
