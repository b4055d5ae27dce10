/*
 * Starts the wizard with a new ModifyExtendedInfo for "USER_ADDR1" as its first state.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class UserAddr1Configuration extends BasicWizard
{
	protected StateObject wizardStart()
  {
    return new ModifyExtendedInfo("USER_ADDR1");
  }
}
