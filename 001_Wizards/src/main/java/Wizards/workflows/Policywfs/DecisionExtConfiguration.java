package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Wizard that opens extended-info maintenance for the DECISIONXINFO purpose.
 */
public class DecisionExtConfiguration extends BasicWizard {
    /**
     * @return the initial state of the wizard
     */
    protected StateObject wizardStart() {
        return (new ModifyExtendedInfo("DECISIONXINFO"));
    }
}
