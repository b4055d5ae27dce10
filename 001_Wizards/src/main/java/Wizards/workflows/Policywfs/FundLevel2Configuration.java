/*
 * Wizard that begins on the level 2 fund policy list, returning a new ListFundLevel2Policy state.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class FundLevel2Configuration extends BasicWizard {
    /**
     * @return result
     */
    protected StateObject wizardStart() {
        return (new ListFundLevel2Policy());
    }
}
