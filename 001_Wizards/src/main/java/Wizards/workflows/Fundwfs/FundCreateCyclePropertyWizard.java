/*
 * Property wizard whose start state is a new FundCreateCyclePropertyState on each wizardStart
 * call.
 */
package Wizards.workflows.Fundwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class FundCreateCyclePropertyWizard extends PropertyWizard {

    protected StateObject wizardStart() {
        return new FundCreateCyclePropertyState();
    }
}
