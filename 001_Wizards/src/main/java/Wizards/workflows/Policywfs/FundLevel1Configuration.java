/*
 * Wizard that begins on the level 1 fund policy list, returning a new ListFundLevel1Policy state.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class FundLevel1Configuration extends BasicWizard {
    /**
     * @return result
     */
    protected StateObject wizardStart() {
        return (new ListFundLevel1Policy());
    }
}
