/*
 * Starts the add-vendor-cycle flow. When PROP_DISP_PROPERTY has zero length, it is first set to
 * "F" under this class's name; then a fresh AddVendorCycleState runs.
 */
package Wizards.workflows.Vendorswfs;

import com.velsanix.platform.property.WizardProperties;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Main class for the Add Vendor Cycle work flow
 */
public class AddVendorCycleWizard extends BasicWizard
{
	protected StateObject wizardStart()
	{
		 if ( Clib.strLength(getProperty("PROP_DISP_PROPERTY")) == 0 )
		 	WizardProperties.setProperty("PROP_DISP_PROPERTY", "F", this.getClass().getName());

	    return new AddVendorCycleState();
	}
}
