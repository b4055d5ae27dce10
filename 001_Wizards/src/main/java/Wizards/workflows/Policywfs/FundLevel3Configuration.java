/*
 * Wizard that begins on the level 3 fund policy list, returning a new ListFundLevel3Policy state.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class FundLevel3Configuration extends BasicWizard {
    /**
     * @return result
     */
    protected StateObject wizardStart() {
        return (new ListFundLevel3Policy());
    }
}
