/*
 * Starts the property wizard for the display workflow by returning a new
 * SelectionlistDisplayPropertyState, which edits its lookup and helper defaults.
 */
package Wizards.workflows.Selectionwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Display Selection List Wizard
 */
public class SelectionlistDisplayPropertyWizard extends PropertyWizard
{
    protected StateObject wizardStart()
    {
        return new SelectionlistDisplayPropertyState();
    }
}
