/*
 * Starts the my-decisions workflow by returning a new MyDecisionsState as its first state.
 */
package Wizards.workflows.Selectionwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class MyDecisionsWizard extends BasicWizard {
    protected StateObject wizardStart() {
        return new MyDecisionsState();
    }
}
