/*
 * Starts the property wizard at the order-display property state, which edits these settings.
 */
package Wizards.workflows.Orderwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class OrderDisplayCycleSpecificPropertyWizard
  extends PropertyWizard
{
  protected StateObject wizardStart()
  {
    return new OrderDisplayCycleSpecificPropertyState();
  }
}
