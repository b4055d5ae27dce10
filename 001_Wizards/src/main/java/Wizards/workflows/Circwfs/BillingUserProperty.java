/*
 * Edits the billing workflow options. initializeProperty copies twelve PROP_BILLINGUSER properties
 * into screen fields, and finalizeProperty writes each field back to the same property and always
 * returns true. BillUserState reads these properties as "Y" flags to add buttons and helpers,
 * print slips, and set the payment type and credit reason defaults. Screen buttons open child
 * property states for the lookup helpers and the billing slip.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.BillingUserPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.wizard.ActionObject;

public class BillingUserProperty extends SubroutineProperty {

	/**
	 * Set up the defaults for the BillingUserProperty.
	 */
	public void initializeProperty() {
		setSimpleData("wf", getProperty("PROP_BILLINGUSER_CLEARUSER_NS"));
		setSimpleData("wj", getProperty("PROP_BILLINGUSER_CLEARITEM_NS"));
		// A "Y" in PAYLATER_NS or PAYNOW_NS makes BillUserState add its bill-later or pay-now
		// button.
		setSimpleData("wp", getProperty("PROP_BILLINGUSER_PAYLATER_NS"));
		setSimpleData("wq", getProperty("PROP_BILLINGUSER_PAYNOW_NS"));
		setSimpleData("wm", getProperty("PROP_BILLINGUSER_USERALERTS_H"));
		// wt here is this property screen's field for SLIP_PRT, which BillUserState checks for "Y"
		// before printing a receipt.
		setSimpleData("wt", getProperty("PROP_BILLINGUSER_SLIP_PRT"));		
		setSimpleData("wl", getProperty("PROP_BILLINGUSER_INCLUDE_FORGIVEN_PTYP"));		
		setSimpleData("wr", getProperty("PROP_BILLINGUSER_PMTTYPE_D"));
		setSimpleData("ws", getProperty("PROP_BILLINGUSER_CREDIT_REASON"));
		// Each helper flag must be exactly "Y" for BillUserState to add that helper.
		setSimpleData("wn", getProperty("PROP_BILLINGUSER_LOOKUPUSER_H"));
		setSimpleData("ww", getProperty("PROP_BILLINGUSER_DISPLAYUSER_H"));
		setSimpleData("wo", getProperty("PROP_BILLINGUSER_LOOKUPITEM_H"));
	}

	/**
	 * Draw the BillingUserPropertyScreen.
	 */
	protected void drawPropertyScreen() {
		setScreenTitle(" $<set_properties>");
		drawScreen(new BillingUserPropertyScreen(),true);
	}

	/**
	 * Set the properties modified by the BillingUser Property state
	 */
	protected boolean finalizeProperty() {
		setProperty("PROP_BILLINGUSER_CLEARUSER_NS", getSimpleData("wf"));
		setProperty("PROP_BILLINGUSER_CLEARITEM_NS", getSimpleData("wj"));
		setProperty("PROP_BILLINGUSER_PAYLATER_NS", getSimpleData("wp"));
		setProperty("PROP_BILLINGUSER_PAYNOW_NS", getSimpleData("wq"));
		setProperty("PROP_BILLINGUSER_USERALERTS_H", getSimpleData("wm"));
		setProperty("PROP_BILLINGUSER_SLIP_PRT", getSimpleData("wt"));
		setProperty("PROP_BILLINGUSER_INCLUDE_FORGIVEN_PTYP", getSimpleData("wl"));
		setProperty("PROP_BILLINGUSER_PMTTYPE_D", getSimpleData("wr"));
		setProperty("PROP_BILLINGUSER_CREDIT_REASON", getSimpleData("ws"));
		setProperty("PROP_BILLINGUSER_LOOKUPUSER_H", getSimpleData("wn"));
		setProperty("PROP_BILLINGUSER_DISPLAYUSER_H", getSimpleData("ww"));
		setProperty("PROP_BILLINGUSER_LOOKUPITEM_H", getSimpleData("wo"));

		return true;
		}

	/**
	 * Respond to screen button actions.
	 */
	protected void handleUserAction(ActionObject action) {
		// The base class handles the action first. Screen data is then fetched before a child
		// state opens, and buttons without a case do nothing.
		super.handleUserAction(action);
		switch(getActionType(action)) {
			
			case ActionObject.ACTION_SCREEN_BUTTON:
				fetchScreenData();
				switch(getScreenButtonActionId(action)) {
					case 1:

						startChildState(new  LookupUserHelperProperty());
						break;

					case 3:

						startChildState(new  LookupItemHelperProperty());
						break;
						
					case 4:

						startChildState(new BillingSlipProperty());
						break;
					
						default:
					break;
				}
			break;

			default:
			break;
		}
	}
	public boolean isPresentDefaults() { return true; }
	public boolean isPresentHelpers() { return true; }
	public boolean isPresentBehaviors() { return true; }
}
