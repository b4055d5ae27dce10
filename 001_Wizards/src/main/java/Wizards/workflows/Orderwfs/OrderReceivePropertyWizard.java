package Wizards.workflows.Orderwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class OrderReceivePropertyWizard extends PropertyWizard
{
	//Default constructor.
	public OrderReceivePropertyWizard()
	{
	}

	//Implement wizardStart as defined by Wizard base class.
	protected StateObject wizardStart()
	{
		// The property wizard opens directly on the order receive property state.
		return new OrderReceivePropertyState();
	}
}
