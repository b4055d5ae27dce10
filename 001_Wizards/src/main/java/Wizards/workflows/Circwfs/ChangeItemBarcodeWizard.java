/*
 * Starts ChangeItemBarcodeState. Passing forceHelper true makes the state run in helper mode
 * regardless of the associated wizard.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class ChangeItemBarcodeWizard extends BasicWizard
{
	public ChangeItemBarcodeWizard() {}

	public ChangeItemBarcodeWizard(boolean isHelper)
	{
		forceHelper = isHelper;
	}

	protected StateObject wizardStart()
	{
		return new ChangeItemBarcodeState(forceHelper);
	}

	private boolean forceHelper = false;
}
