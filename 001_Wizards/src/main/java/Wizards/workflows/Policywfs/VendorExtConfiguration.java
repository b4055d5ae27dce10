/*
 * Starts the wizard with a new ModifyExtendedInfo for "VENDOR_EXT" as its first state.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class VendorExtConfiguration extends BasicWizard
{
	protected StateObject wizardStart()
  {
    return new ModifyExtendedInfo("VENDOR_EXT");
  }
}
