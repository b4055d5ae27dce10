/*
 * Starts exchange-group management with ListExchangeGroup as the wizard's first state.
 */
package Wizards.workflows.CEwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class ManageExchangeGroupWizard extends BasicWizard {

    protected StateObject wizardStart() {
        return new ListExchangeGroup();
    }
    
}
