/*
 * Wizard whose starting state is ControlPolicyRemovalState.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class ControlPolicyRemoval extends BasicWizard
{
   protected StateObject wizardStart()
   {
      return new ControlPolicyRemovalState();
   }
}
