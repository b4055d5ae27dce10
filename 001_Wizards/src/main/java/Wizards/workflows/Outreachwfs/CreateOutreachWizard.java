/*
 * Launches outreach creation by giving the wizard framework a new CreateOutreachState as its first
 * state.
 */
package Wizards.workflows.Outreachwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class CreateOutreachWizard extends BasicWizard
{
  // ----------------------- protected methods -----------------------------

  protected StateObject wizardStart()
  {
    // No preset list entry is passed here, unlike when the template state starts this state as a
    // child.
    return(new CreateOutreachState());
  }

}//end of class CreateOutreachWizard
