/*
 * Starts the property wizard for basic firm-order creation with OrderCreateBasicPropertyState as
 * its first state.
 */
package Wizards.workflows.Orderwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class OrderCreateBasicPropertyWizard extends PropertyWizard
{
	protected StateObject wizardStart() 
	{
		return new OrderCreateBasicPropertyState();
	}

}
