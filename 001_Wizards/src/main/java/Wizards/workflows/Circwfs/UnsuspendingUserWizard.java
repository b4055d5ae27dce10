package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * This is the Unsuspending User main menu.
 */

public class UnsuspendingUserWizard extends BasicWizard {
    /**
     * The unsuspend state is the first and only state this wizard starts.
     */
    protected StateObject wizardStart() {
        return new UnsuspendingUserState();
    }
}
