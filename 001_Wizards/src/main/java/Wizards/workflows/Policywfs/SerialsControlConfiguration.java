/*
 * Starts the wizard with a new ModifySerialsControlPolicy, built with true, as its first state.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class SerialsControlConfiguration extends BasicWizard
{
	protected StateObject wizardStart()
  {
    return new ModifySerialsControlPolicy(true);
  }
}
