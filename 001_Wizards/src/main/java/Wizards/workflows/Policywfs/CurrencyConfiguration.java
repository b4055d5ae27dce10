package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Wizard that starts with the currency policy list.
 */

public class CurrencyConfiguration extends BasicWizard {
    /**
     * The wizard opens on the currency policy list, with ListCurrencyPolicy as its first state.
     */
    protected StateObject wizardStart() {
	return new ListCurrencyPolicy();	    
    }
}
