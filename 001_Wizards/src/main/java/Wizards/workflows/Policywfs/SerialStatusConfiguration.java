/*
 * Starts the wizard with a fresh ListSerialStatusPolicy as its first state on every wizardStart
 * call.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class SerialStatusConfiguration extends BasicWizard
{
	protected StateObject wizardStart()
  {
    return new ListSerialStatusPolicy();
  }
}
