/*
 * Starts the wizard with a new ModifyExtendedInfo for "USER_EXT" as its first state.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class UserExtConfiguration extends BasicWizard
{
	protected StateObject wizardStart()
  {
    return new ModifyExtendedInfo("USER_EXT");
  }
}
