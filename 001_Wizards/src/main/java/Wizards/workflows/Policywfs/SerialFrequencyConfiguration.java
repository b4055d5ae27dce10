/*
 * Starts the wizard with a fresh ListSerialFrequencyPolicy as its first state on every wizardStart
 * call.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class SerialFrequencyConfiguration extends BasicWizard
{
	protected StateObject wizardStart()
  {
    return new ListSerialFrequencyPolicy();
  }
}
