package Wizards.workflows.CEwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Copies an existing exchange library.
 */
public class CopyExchangeLibraryPropertyWizard extends PropertyWizard
{

	//start state in copy mode
	protected StateObject wizardStart()
	{
		// The argument 2 is what selects copy mode here.
		return new ModifyLocationPropertyState(2);
	}

}
