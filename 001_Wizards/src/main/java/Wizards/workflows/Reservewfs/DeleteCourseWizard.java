package Wizards.workflows.Reservewfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/* Delete course wizards */
public class DeleteCourseWizard extends BasicWizard {
    /**
     * Start the wizard.
     * @return stateobject.
     */
    protected StateObject wizardStart() {
        // Each start builds a new delete state with reset flags.
        return new DeleteCourseState();
    }
}
