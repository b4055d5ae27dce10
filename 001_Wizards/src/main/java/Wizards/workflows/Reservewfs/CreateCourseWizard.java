/*
 * Starts the create-course wizard with a new CreateCourseState as its first state.
 */
package Wizards.workflows.Reservewfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/* create course wizards */
public class CreateCourseWizard extends BasicWizard {
    /* Start the WIzard. */
    protected StateObject wizardStart() {
        return new CreateCourseState();
    }
}
