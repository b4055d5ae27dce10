/*
 * Starts the property wizard for the delete workflow, whose only starting state is a new
 * SelectionlistDeletePropertyState that edits its lookup defaults.
 */
package Wizards.workflows.Selectionwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Delete selectionlist property wizard
 */
public class SelectionlistDeletePropertyWizard extends PropertyWizard
{
    protected StateObject wizardStart()
    {
        return new SelectionlistDeletePropertyState();
    }
}
