/*
 * Starts the item hold workflow with a new ModifyItemHoldState as the wizard's first state.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class ModifyItemHoldWizard extends BasicWizard
{
  protected StateObject wizardStart()
  {
    return new ModifyItemHoldState();
  }
}
