/*
 * Starts the create-selection-list wizard by handing the basic wizard framework a new
 * SelectionlistCreateState as its first state.
 */
package Wizards.workflows.Selectionwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Create selection list Wizard
 */
public class SelectionlistCreateWizard extends BasicWizard
{
	protected StateObject wizardStart()
	{
		return new SelectionlistCreateState();
	}
}
