/*
 * Launches the user address workflow with an editable UserAddressState as its first state.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class UserAddressWizard extends BasicWizard
{
  protected StateObject wizardStart()
  {
    return new UserAddressState();
  }
}
