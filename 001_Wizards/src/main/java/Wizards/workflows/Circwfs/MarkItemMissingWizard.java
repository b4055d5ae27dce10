package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * The wizard's first state is MarkItemMissingState.
 */
public class MarkItemMissingWizard extends BasicWizard
{
	/**
	 * wizardStart() - returns the first state of this wizard
	 */
	protected StateObject wizardStart()
	{
		// Instantiate the Start State For This Wizard.
		return new MarkItemMissingState();
	}
}
