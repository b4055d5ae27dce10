/*
 * Wizard whose first state is a new DisplayTemplateState, created on each call to wizardStart.
 */
package Wizards.workflows.Outreachwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class DisplayTemplateWizard extends BasicWizard {
    public DisplayTemplateWizard() {
    }

    @Override
    protected StateObject wizardStart() {
        return new DisplayTemplateState();
    }
}
