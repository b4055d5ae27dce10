/*
 * Edits the renew-user wizard settings through a screen bound to two-letter data fields.
 * initializeProperty copies each PROP_RENEWUSER property into its field, the screen lets the user
 * change those fields, and finalizeProperty writes each field back to the same property. The two
 * methods keep the same field-to-property pairs, so a pair must be added or changed in both, or
 * the value will not be loaded or will not be saved. Screen buttons open child property states for
 * related helpers and slips.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.RenewUserPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.wizard.ActionObject;

public class RenewUserProperty 
	extends SubroutineProperty {

	/**
	 * The mapping mirrors finalizeProperty in reverse; for example, PROP_RENEWUSER_SHOWDELINQ_NS
	 * lands in wu here and is read back from wu there.
	 */
	@Override
	public void initializeProperty() {
		
		setSimpleData("wu", getProperty("PROP_RENEWUSER_SHOWDELINQ_NS")); 
		
		setSimpleData("wt", getProperty("PROP_RENEWUSER_PRIVILEGE_NS")); 
		
		setSimpleData("wx", getProperty("PROP_RENEWUSER_OVERRIDEALL")); 
		
		setSimpleData("wj", getProperty("PROP_RENEWUSER_PROMPT_NS")); 
		
		setSimpleData("wk", getProperty("PROP_RENEWUSER_RESV_NS")); 
		
		setSimpleData("yf", getProperty("PROP_RENEWUSER_SLIP_PRT")); 
		
		setSimpleData("wl", getProperty("PROP_RENEWUSER_USERALERTS_H")); 
		
		setSimpleData("wb", getProperty("PROP_RENEWUSER_DISP_CIRC_NOTE"));
		
		setSimpleData("yb", getProperty("PROP_RENEWUSER_ACCT_WARNING")); 
		
		setSimpleData("wv", getProperty("PROP_RENEWUSER_DATELIMIT_D"));
		
		setSimpleData("wm", getProperty("PROP_RENEWUSER_RENEWALL_D"));
		
		setSimpleData("wy", getProperty("PROP_RENEWUSER_PAYMENT_TYPE")); 
		
		setSimpleData("wz", getProperty("PROP_RENEWUSER_CREDIT_REASON")); 
		
		setSimpleData("wn", getProperty("PROP_RENEWUSER_LOOKUPUSER_H"));
		
		setSimpleData("ww", getProperty("PROP_RENEWUSER_DISPLAYUSER_H"));
		
		setSimpleData("wp", getProperty("PROP_RENEWUSER_LOSTCARD_H"));
		
		setSimpleData("wr", getProperty("PROP_RENEWUSER_PAYBILL_H"));
		
		setSimpleData("ws", getProperty("PROP_RENEWUSER_DUEDATE_H")); 
		
		setSimpleData("wq", getProperty("PROP_RENEWUSER_DATELIMIT_H")); 
		
		setSimpleData("wo", getProperty("PROP_RENEWUSER_PRIVILEGE_H")); 
		
		setSimpleData("wc", getProperty("PROP_RENEWUSER_SEEN_D")); 

	}

	@Override
	protected void drawPropertyScreen() {
		setScreenTitle("$<set_properties>");
		drawScreen(new RenewUserPropertyScreen(), true);
	}

	/**
	 * Returns true without checking any field, so whatever the screen left in each field is saved
	 * as the property value.
	 */
	@Override
	protected boolean finalizeProperty() {
		
		setProperty("PROP_RENEWUSER_SHOWDELINQ_NS", getSimpleData("wu"));
		
		setProperty("PROP_RENEWUSER_PRIVILEGE_NS", getSimpleData("wt"));
		
		setProperty("PROP_RENEWUSER_OVERRIDEALL", getSimpleData("wx"));
		
		setProperty("PROP_RENEWUSER_PROMPT_NS", getSimpleData("wj"));
		
		setProperty("PROP_RENEWUSER_RESV_NS", getSimpleData("wk"));
		
		setProperty("PROP_RENEWUSER_SLIP_PRT", getSimpleData("yf")); 
		
		setProperty("PROP_RENEWUSER_USERALERTS_H", getSimpleData("wl"));
		
		setProperty("PROP_RENEWUSER_DISP_CIRC_NOTE", getSimpleData("wb"));
		
		setProperty("PROP_RENEWUSER_ACCT_WARNING", getSimpleData("yb"));   
		
		setProperty("PROP_RENEWUSER_DATELIMIT_D", getSimpleData("wv"));
		
		setProperty("PROP_RENEWUSER_RENEWALL_D", getSimpleData("wm"));
		
		setProperty("PROP_RENEWUSER_PAYMENT_TYPE", getSimpleData("wy"));  
		
		setProperty("PROP_RENEWUSER_CREDIT_REASON", getSimpleData("wz")); 
		
		setProperty("PROP_RENEWUSER_LOOKUPUSER_H", getSimpleData("wn"));
		
		setProperty("PROP_RENEWUSER_DISPLAYUSER_H", getSimpleData("ww"));
		
		setProperty("PROP_RENEWUSER_LOSTCARD_H", getSimpleData("wp"));
		
		setProperty("PROP_RENEWUSER_PAYBILL_H", getSimpleData("wr"));
		
		setProperty("PROP_RENEWUSER_DUEDATE_H", getSimpleData("ws")); 
		
		setProperty("PROP_RENEWUSER_DATELIMIT_H", getSimpleData("wq"));   
		
		setProperty("PROP_RENEWUSER_PRIVILEGE_H", getSimpleData("wo"));

		setProperty("PROP_RENEWUSER_SEEN_D", getSimpleData("wc"));

		return true;
	}

	@Override
	protected void handleUserAction(ActionObject action) {

		// The base class handles every action first; only screen buttons get extra handling below,
		// and other action types end after the super call.
		super.handleUserAction(action);
		
		switch (getActionType(action)) {

			case ActionObject.ACTION_SCREEN_BUTTON: {
				/*
				 * Fetch Data on Screen
				 */
				fetchScreenData();
				// Each listed button id opens one child property state; any other id does nothing
				// here.
				switch (getScreenButtonActionId(action)) {
					case 1: {
						startChildState(new LookupUserHelperProperty());
						break;
					}
	
					case 4: {
						startChildState(new PayingBillsHelperProperty());
						break;
					}
	
					case 7: {
						startChildState(new RenewPrivilegeHelperProperty());
						break;
					}
	
					// The due date slip property has its totals property added before it starts,
					// which the accountability slip at button 102 does not get.
					case 100: {
						DueDateSlipProperty ddp = new DueDateSlipProperty();
						ddp.addTotalsProperty();
						startChildState(ddp);
						break;
					}
					
	
					case 102: {
						startChildState(new AccountabilitySlipProperty());
						break;
					}
	
				}
				break;
			}
		}
	}

	/**
	 * All three of these methods return true unconditionally.
	 */
	public boolean isPresentDefaults() {
		return true;
	}

	public boolean isPresentHelpers() {
		return true;
	}

	public boolean isPresentBehaviors() {
		return true;
	}

}
