package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Wizard to handle renew all items due date.
 * 
 * The wizard title is passed in as a parameter, or, started from the toolbar, is the toolbar's.
 **/
public class RenewAllDueDateWizard extends BasicWizard {

    /**
     * The caller supplies the wizard title. The state sets only the screen title.
     */
    public RenewAllDueDateWizard() {
    }

    public RenewAllDueDateWizard(String title) {
        setWizardTitle(title);
    }

    protected StateObject wizardStart() {
        return new RenewAllDueDateState();
    }
}
