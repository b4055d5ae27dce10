/*
 * Starts the wizard with a fresh ListSerialNameTypePolicy as its first state on every wizardStart
 * call.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class SerialNameTypeConfiguration extends BasicWizard
{
	protected StateObject wizardStart()
  {
    return new ListSerialNameTypePolicy();
  }
}
