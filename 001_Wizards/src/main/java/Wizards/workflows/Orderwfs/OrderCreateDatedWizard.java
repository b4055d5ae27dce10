/*
 * Starts the dated order-creation workflow as a basic wizard whose first state is
 * OrderCreateDatedState.
 */
package Wizards.workflows.Orderwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class OrderCreateDatedWizard extends BasicWizard
{
  protected StateObject wizardStart()
  {
    return new OrderCreateDatedState();
  }
}
