/*
 * Starts the wizard with a new ModifyExtendedInfo for "VEND_ADDR" as its first state.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class VendorAddrConfiguration extends BasicWizard
{
	protected StateObject wizardStart()
  {
    return new ModifyExtendedInfo("VEND_ADDR");
  }
}
