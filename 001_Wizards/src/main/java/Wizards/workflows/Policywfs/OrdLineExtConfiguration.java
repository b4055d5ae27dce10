/*
 * Starts this wizard on a ModifyExtendedInfo state constructed with ORDLIN_EXT as its only
 * argument.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class OrdLineExtConfiguration extends BasicWizard {
    protected StateObject wizardStart() {
        return new ModifyExtendedInfo("ORDLIN_EXT");
    }
}
