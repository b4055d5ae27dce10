/*
 * Launches removal of user history, whose display step fetches the selected user's history before
 * removal is enabled.
 */
package Wizards.workflows.Outreachwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class DeleteHistoryWizard extends BasicWizard
{
  // ----------------------- protected methods -----------------------------

  protected StateObject wizardStart()
  {
    return(new DeleteHistoryState());
  }

}//end of class DeleteHistoryWizard
