/*
 * Edits the two patron-credit manual refund properties through a screen. initializeProperty copies
 * the properties into "ya" and "yb", drawPropertyScreen shows them, and finalizeProperty writes
 * the edited values back. Only the defaults section is reported as present.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.PatronCreditManualRefundHelperPropertyScreen;

import Wizards.shared.SubroutineProperty;

public class PatronCreditManualRefundHelperProperty extends SubroutineProperty {
	
	public PatronCreditManualRefundHelperProperty() {
	}
	
	@Override
	public void initializeProperty() {
		// ya carries the PTYP property and yb the CRSN property. finalizeProperty reads the same
		// two fields.
		setSimpleData("ya", getProperty("PROP_SR_PATRONCREDIT_MANUAL_PTYP"));
		setSimpleData("yb", getProperty("PROP_SR_PATRONCREDIT_MANUAL_CRSN"));
	}

	@Override
	protected void drawPropertyScreen() {
		setScreenTitle("$<manual_refund_helper:1>$<set_properties>");// Set Refund Helper Properties
		PatronCreditManualRefundHelperPropertyScreen patronScreen = new PatronCreditManualRefundHelperPropertyScreen();
		drawScreen(patronScreen, true);

	}

	@Override
	protected boolean finalizeProperty() {
		
		// Values are stored as entered, with no checks, and finalize reports success in every
		// case.
		setProperty("PROP_SR_PATRONCREDIT_MANUAL_PTYP", getSimpleData("ya"));
		setProperty("PROP_SR_PATRONCREDIT_MANUAL_CRSN", getSimpleData("yb"));

		return true;
	}
	
	@Override
	public boolean isPresentDefaults() {
	    return true;
	}

	@Override
	public boolean isPresentBehaviors() {
	    return false;
	}

	@Override
	public boolean isPresentHelpers() {
		return false;
	}
	
}
