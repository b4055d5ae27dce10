/*
 * Launches removal of outreach information, starting the wizard on a new DeleteOutreachState.
 */
package Wizards.workflows.Outreachwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class DeleteOutreachWizard extends BasicWizard
{
  // ----------------------- protected methods -----------------------------

  protected StateObject wizardStart()
  {
    // That state lets the operation proceed only when its caller passes true for the create flag.
    return(new DeleteOutreachState());
  }

}//end of class DeleteOutreachWizard
