/*
 * Starts order duplication by returning a new OrderDuplicateState, built with its no-argument
 * defaults, as the wizard's first state.
 */
package Wizards.workflows.Orderwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class OrderDuplicateWizard extends BasicWizard {

    public OrderDuplicateWizard() {
        super();
    }

    protected StateObject wizardStart() {
        StateObject state = null;
        // Creates a state object: no parameters specified
        state = new OrderDuplicateState();

        return state;
    }
}
