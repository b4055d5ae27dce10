/*
 * Launches removal of user interests, building a new DeleteInterestState as the wizard's first
 * state.
 */
package Wizards.workflows.Outreachwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class DeleteInterestWizard extends BasicWizard
{
  // ----------------------- protected methods -----------------------------

  protected StateObject wizardStart()
  {
    return(new DeleteInterestState());
  }

}//end of class DeleteInterestWizard
