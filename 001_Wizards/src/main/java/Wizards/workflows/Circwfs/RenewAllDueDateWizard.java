package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Wizard to handle renew all items due date.
 * 
 * The wizard title is passed in as a parameter.
 **/
public class RenewAllDueDateWizard extends BasicWizard {

    /**
     * The caller supplies the wizard title. The state sets only the screen title.
     */
    public RenewAllDueDateWizard(String title) {
        setWizardTitle(title);
    }

    protected StateObject wizardStart() {
        return new RenewAllDueDateState();
    }
}
