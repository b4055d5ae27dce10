/*
 * Starts the order-delete workflow at an OrderDeleteState.
 */
package Wizards.workflows.Orderwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class OrderDeleteWizard
  extends BasicWizard
{
  protected StateObject wizardStart()
  {
    return new OrderDeleteState();
  }
}
