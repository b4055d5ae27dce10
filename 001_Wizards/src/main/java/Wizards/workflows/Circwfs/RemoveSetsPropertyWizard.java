package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * This class changes the properties for removing online content sets
 */
public class RemoveSetsPropertyWizard extends PropertyWizard 
{
	/*
	 * This method calls the first subroutine to be run in this wizard
	 * @return StateObject This returns the state for this extension
	 */
	protected StateObject wizardStart()
	{
		// The owner is null; the RemoveSetsProperty constructor shown does not read it.
		return new RemoveSetsProperty(null);
	}
}
