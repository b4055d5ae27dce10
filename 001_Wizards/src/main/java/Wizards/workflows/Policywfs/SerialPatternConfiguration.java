/*
 * Starts the wizard with a fresh ListSerialPatternPolicy as its first state on every wizardStart
 * call.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class SerialPatternConfiguration extends BasicWizard
{
	protected StateObject wizardStart()
  {
    return new ListSerialPatternPolicy();
  }
}
