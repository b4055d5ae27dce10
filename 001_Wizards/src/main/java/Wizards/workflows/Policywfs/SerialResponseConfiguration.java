/*
 * Starts the wizard with a fresh ListSerialResponsePolicy as its first state on every wizardStart
 * call.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class SerialResponseConfiguration extends BasicWizard
{
	protected StateObject wizardStart()
  {
    return new ListSerialResponsePolicy();
  }
}
