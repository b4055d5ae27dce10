/*
 * Starts this wizard on a ModifyExtendedInfo state constructed with ORDER_EXT as its only
 * argument.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class OrderExtConfiguration extends BasicWizard {
    protected StateObject wizardStart() {
        return new ModifyExtendedInfo("ORDER_EXT");
    }
}
