/*
 * Starts the wizard with a new ModifyExtendedInfo for "USER_ADDR2" as its first state.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class UserAddr2Configuration extends BasicWizard
{
	protected StateObject wizardStart()
  {
    return new ModifyExtendedInfo("USER_ADDR2");
  }
}
