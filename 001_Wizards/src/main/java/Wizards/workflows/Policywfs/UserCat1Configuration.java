/*
 * Starts the wizard with a fresh ListUserCat1Policy as its first state on every wizardStart call.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class UserCat1Configuration extends BasicWizard
{
	protected StateObject wizardStart()
  {
    return new ListUserCat1Policy();
  }
}
