/*
 * Wizard whose starting state is ListCourseTermPolicy, created anew for each run.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * trigger the workflow
 */
public class CourseTermConfiguration extends BasicWizard
{

    protected StateObject wizardStart()
    {
        return new ListCourseTermPolicy();
    }

}
