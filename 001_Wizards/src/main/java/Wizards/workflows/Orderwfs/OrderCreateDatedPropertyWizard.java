/*
 * Starts the property wizard for the dated order-creation workflow, with
 * OrderCreateDatedPropertyState as its first state.
 */
package Wizards.workflows.Orderwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class OrderCreateDatedPropertyWizard extends PropertyWizard
{
  protected StateObject wizardStart()
  {
    return new OrderCreateDatedPropertyState();
  }
}
