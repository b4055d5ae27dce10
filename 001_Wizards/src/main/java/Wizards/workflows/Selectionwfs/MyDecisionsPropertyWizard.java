/*
 * Starts the property wizard for the my-decisions workflow with a fresh MyDecisionsPropertyState.
 */
package Wizards.workflows.Selectionwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class MyDecisionsPropertyWizard extends PropertyWizard
{
    protected StateObject wizardStart()
    {
        return new MyDecisionsPropertyState();
    }
}
