/*
 * Starts the incomplete-series state with a null notification model, so exchanges made there
 * record no notices.
 */
package Wizards.workflows.CEwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * ManageIncompleteSeriesWizard allows the user to handle incomplete series
 */
public class ManageIncompleteSeriesWizard extends BasicWizard {

    public ManageIncompleteSeriesWizard() {
        super();
    }

    protected StateObject wizardStart() {
        return new ManageIncompleteSeriesState(null);
    }
}
