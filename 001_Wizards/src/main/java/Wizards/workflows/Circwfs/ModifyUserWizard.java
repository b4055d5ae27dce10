package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Wizard that starts the modify user workflow.
 **/
public class ModifyUserWizard extends BasicWizard {	
    /**
     * Each start builds a new ModifyUserState.
     */
    protected StateObject wizardStart()	{		
        return new ModifyUserState();
    }	
}
