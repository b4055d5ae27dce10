package Wizards.workflows.Vendorswfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class AddVendorCyclePropertyWizard extends PropertyWizard 
{
	//
	// pass along whether this is a global management account
	//
	protected StateObject wizardStart()
	{
		// The account's global management flag lets the property screen skip the fiscal cycle
		// requirement.
		return new AddVendorCycleProperty(getGlobalManagement());
	}
}
