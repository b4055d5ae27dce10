package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Wizard to remove holds on an item.
 */
public class RemoveItemHoldWizard 
	extends BasicWizard
{
	protected StateObject wizardStart()
	{
		// The wizard always begins in the item hold removal state.
		return new RemoveItemHoldState();
	}
}
