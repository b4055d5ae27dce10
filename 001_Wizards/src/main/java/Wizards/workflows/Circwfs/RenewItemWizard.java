package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * This wizard renews items. A description of each item renewed is added to
 * the list of items.
 *
 */
public class RenewItemWizard extends BasicWizard
{
	/**
	 * Each run begins with a fresh RenewItemState, so no renew list or flags carry over.
	 */
	protected StateObject wizardStart()
	{
		return new RenewItemState();
	}
}
