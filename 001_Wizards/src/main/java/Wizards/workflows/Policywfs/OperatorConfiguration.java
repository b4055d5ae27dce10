/*
 * Starts this wizard with a ListOperatorPolicy state as the first state it shows.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class OperatorConfiguration extends BasicWizard {
    protected StateObject wizardStart() {
        return new ListOperatorPolicy();
    }
}
