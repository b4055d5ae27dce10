package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * This wizard calls the remove sets state so we can remove one or more online content sets.
 */
public class RemoveSetsWizard extends BasicWizard 
{
	/*
	 * This method calls the first subroutine to be run in this wizard
	 * @return StateObject This returns the state for this extension
	 */
	protected StateObject wizardStart()
	{
		// The wizard always begins in the set removal state, with no arguments.
		return new RemoveSetsState();
	}
}
