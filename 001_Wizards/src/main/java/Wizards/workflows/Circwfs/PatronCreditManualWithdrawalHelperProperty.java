/*
 * Stores the default payment type and credit reason for manual withdrawals: initializeProperty
 * copies the two saved properties into ya and yb, the property screen edits them, and
 * finalizeProperty writes them back.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.PatronCreditManualWithdrawalHelperPropertyScreen;

import Wizards.shared.SubroutineProperty;

public class PatronCreditManualWithdrawalHelperProperty extends SubroutineProperty {

	public void initializeProperty() {
		setSimpleData("ya",getProperty("PROP_SR_PATRONCREDIT_WITHDRAWAL_PTYP"));
		setSimpleData("yb",getProperty("PROP_SR_PATRONCREDIT_WITHDRAWAL_CRSN"));
	}
		
	protected void drawPropertyScreen() {
		/* set the screen title */
		setScreenTitle("$<manual_withdrawal_helper:1>" + "$<set_properties>");
		/* draw the property screen */
		drawScreen(new PatronCreditManualWithdrawalHelperPropertyScreen(), true);
	}
    
    protected boolean finalizeProperty() {
    	setProperty("PROP_SR_PATRONCREDIT_WITHDRAWAL_PTYP", getSimpleData("ya"));
    	setProperty("PROP_SR_PATRONCREDIT_WITHDRAWAL_CRSN", getSimpleData("yb"));
        // Returns true unconditionally after writing both values;
        // PatronCreditManualWithdrawalState reads these same properties into z1 and z2.
        return true;
    }

	public boolean isPresentHelpers() { 
		return false; 
	}
	public boolean isPresentBehaviors() { 
		return false; 
	}
	public boolean isPresentDefaults() { 
		return true; 
	}
}
