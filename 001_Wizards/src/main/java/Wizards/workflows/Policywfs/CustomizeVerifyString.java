package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Wizard that starts the verify string customization.
 */

public class CustomizeVerifyString extends BasicWizard {
    /**
     * Every run of this wizard begins in CustomizeVerifyStringState.
     */
    protected StateObject wizardStart() {
	return new CustomizeVerifyStringState();	    
    }
}
