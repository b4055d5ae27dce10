/*
 * Starts the delete-selection-list wizard by returning a SelectionlistDeleteState, built with its
 * no-argument constructor, as the first state.
 */
package Wizards.workflows.Selectionwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Delete Selectionlist Wizard
 */
public class SelectionlistDeleteWizard extends BasicWizard
{
	protected StateObject wizardStart()
	{
		return new SelectionlistDeleteState();
	}
}
