/*
 * Starts the wizard with a fresh ListVendorGroup1Policy as its first state on every wizardStart
 * call.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class VendorGroup1Configuration extends BasicWizard
{
	protected StateObject wizardStart()
  {
    return new ListVendorGroup1Policy();
  }
}
