/*
 * Starts the wizard by returning a new RemoveUserHoldState as its first state.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class RemoveUserHoldWizard
  extends BasicWizard
{
  protected StateObject wizardStart()
  {
    return new RemoveUserHoldState();
  }
}
