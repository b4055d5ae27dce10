/*
 * Wizard that starts with ModifyExtendedInfo for the "COURSE_EXT" key as its first state.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Call the course extended configuration
 */
public class CourseExtConfiguration extends BasicWizard
{
    protected StateObject wizardStart()
    {
        return new ModifyExtendedInfo("COURSE_EXT");
    }

}
