package Wizards.workflows.Orderwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class OrderReceiveWizard extends BasicWizard
{

    //Default constructor.
	public OrderReceiveWizard()
	{

	}

    //Implement wizardStart as defined by Wizard base class.
	protected StateObject wizardStart()
	{
		// The wizard opens directly on the order receive state.
		return new OrderReceiveState();
	}
}
