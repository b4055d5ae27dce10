/*
 * Starts the wizard with a fresh ListUserCat2Policy as its first state on every wizardStart call.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class UserCat2Configuration extends BasicWizard
{
	protected StateObject wizardStart()
  {
    return new ListUserCat2Policy();
  }
}
