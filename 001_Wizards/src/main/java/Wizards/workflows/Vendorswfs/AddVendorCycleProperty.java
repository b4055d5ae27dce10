/*
 * Edits the saved settings for the add-vendor-cycle flow on the shared vendor property screen.
 * initializeProperty copies five PROP_VENDORADDCYC_* properties into screen fields, and
 * finalizeProperty writes the same fields back and always reports success. handleUserAction
 * intercepts next step 10003: it refetches screen data and refuses to continue when AH is empty,
 * unless the instance was built with the global-management flag.
 */
package Wizards.workflows.Vendorswfs;

import Screens.workflows.Vendorswfs.VendorPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.wizard.ActionObject;

public class AddVendorCycleProperty extends SubroutineProperty
{
	//
	// a fiscal cycle is required before the properties can be saved,
	// unless the user is a global management user
	//

	private boolean globalManagement = false;

	public AddVendorCycleProperty() { }
	public AddVendorCycleProperty(boolean global)
	{
		globalManagement = global;
	}

	protected void drawPropertyScreen() 
	{
		setScreenTitle("$<set_properties>");
		drawScreen(new VendorPropertyScreen(), true);
	}

	public boolean isPresentDefaults() { return true; }
	public boolean isPresentHelpers() { return false; }
	public boolean isPresentBehaviors() { return false; }
	
	public void initializeProperty() 
	{
		// Each field name here must match the one finalizeProperty reads back, or an edited value
		// is lost on save.
		setSimpleData("wa", getProperty("PROP_VENDORADDCYC_LKUP_TYPE_D"));
		setSimpleData("AH",  getProperty("PROP_VENDORADDCYC_FISCAL_CYC"));
		setSimpleData("wp", getProperty("PROP_VENDORADDCYC_CLAIM_PERIOD"));
		setSimpleData("wq", getProperty("PROP_VENDORADDCYC_CANCEL_PERIOD"));
		setSimpleData("wr", getProperty("PROP_VENDORADDCYC_ENCUMBRANCE_ALLOWED"));
	}

	protected boolean finalizeProperty()
	{
		setProperty("PROP_VENDORADDCYC_LKUP_TYPE_D", getSimpleData("wa"));
		setProperty("PROP_VENDORADDCYC_FISCAL_CYC", getSimpleData("AH"));
		setProperty("PROP_VENDORADDCYC_CLAIM_PERIOD", getSimpleData("wp"));
		setProperty("PROP_VENDORADDCYC_CANCEL_PERIOD", getSimpleData("wq"));
		setProperty("PROP_VENDORADDCYC_ENCUMBRANCE_ALLOWED", getSimpleData("wr"));
		return true;
	}

	protected void handleUserAction(ActionObject action) 
	{
		switch(getActionType(action))
		{
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
					int nId = getNextStepActionId(action);
					switch(nId)
					{
						case 10003:
							// Fetching first makes the check see what the user just entered rather
							// than the values loaded in initializeProperty.
							fetchScreenData();
							if (missingRequiredSimpleData("AH"))
							{
								if (globalManagement)
									super.handleUserAction(action);
								else
									displayErrorMessage("$<fiscal_cycle_required>");
							}
							else
								super.handleUserAction(action);
							// Returning here keeps 10003 from falling out of the inner switch into
							// the default branch, which would hand the action to super a second
							// time.
							return;
					}
				// Under the next-step button type, any next step id other than 10003 falls through to here and gets
				// the default handling.
				default:
					super.handleUserAction(action);
		}
	}
}
