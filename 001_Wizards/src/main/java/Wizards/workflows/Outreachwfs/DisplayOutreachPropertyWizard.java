/*
 * Launches the Display Outreach preferences wizard by returning a DisplayOutreachProperty as its
 * first state.
 */
package Wizards.workflows.Outreachwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class DisplayOutreachPropertyWizard extends PropertyWizard {


/**
    Launch the initial property screen.
*/
protected StateObject wizardStart ()
{
    // Each call builds a fresh state object, so no field values carry over between launches.
    return
        new DisplayOutreachProperty ();
}

}
