package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.PayingBillsPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

/**
 * A State which defines the helpers and behaviors of the paying bills wizard.
 *
 */
public class PayingBillsProperty extends SubroutineProperty {

	/**
	 * The owner argument is not used.
	 */
	public PayingBillsProperty(StateObject owner) {
	}

	/** Load the property values into the screen data. */
	public void initializeProperty() {

		// Nine properties are mapped to w* fields. finalizeProperty writes back the same pairs, so
		// any change to one list must be made in the other.
		setSimpleData("wl", getProperty("PROP_PAYINGBILLS_USERALERTS_H"));
		setSimpleData(
			"wr",
			getProperty("PROP_PAYINGBILLS_INCLUDE_FORGIVEN_PTYP"));
		setSimpleData(
			"wq",
			getProperty("PROP_PAYINGBILLS_SLIP_PRT"));
		setSimpleData(
			"wo",
			getProperty("PROP_PAYINGBILLS_PMTTYPE_D"));
		setSimpleData(
			"wp",
			getProperty("PROP_PAYINGBILLS_CREDIT_REASON"));
		setSimpleData(
			"wn",
			getProperty("PROP_PAYINGBILLS_LOOKUPUSER_H"));
		setSimpleData(
			"ww",
			getProperty("PROP_PAYINGBILLS_DISPLAYUSER_H"));
		setSimpleData(
			"wx",
			getProperty("PROP_PAYINGBILLS_RENEWPRIV_H"));
		setSimpleData(
			"wm",
			getProperty("PROP_PAYINGBILLS_UGRPTREE_H"));
	}

	/** The screen which is drawn to receive user input. */
	protected void drawPropertyScreen() {

		setScreenTitle("$<set_properties>");
		drawScreen(new PayingBillsPropertyScreen(), true);
	}

	/**
	 * finalizing the state. The parameter will be stored in the property file.
	 *
	 * @return boolean true if the data is successfully stored.
	 */
	protected boolean finalizeProperty() {

		//Store the values
		setProperty("PROP_PAYINGBILLS_USERALERTS_H", getSimpleData("wl"));
		setProperty(
			"PROP_PAYINGBILLS_INCLUDE_FORGIVEN_PTYP",
			getSimpleData("wr"));
		setProperty(
			"PROP_PAYINGBILLS_SLIP_PRT",
			getSimpleData("wq"));
		setProperty(
			"PROP_PAYINGBILLS_PMTTYPE_D",
			getSimpleData("wo"));
		setProperty(
			"PROP_PAYINGBILLS_CREDIT_REASON",
			getSimpleData("wp"));
		setProperty(
			"PROP_PAYINGBILLS_LOOKUPUSER_H",
			getSimpleData("wn"));
		setProperty(
			"PROP_PAYINGBILLS_DISPLAYUSER_H",
			getSimpleData("ww"));
		setProperty(
			"PROP_PAYINGBILLS_RENEWPRIV_H",
			getSimpleData("wx"));
		setProperty(
			"PROP_PAYINGBILLS_UGRPTREE_H",
			getSimpleData("wm"));
		// Always reports success; no value is checked.
		return true;
	}

	/**
	 * handle the user action for the state.
	 *
	 * @param action ActionObject The action to process.
	 */
	protected void handleUserAction(ActionObject action) {
		super.handleUserAction(action);
		switch (getActionType(action)) {

			case ActionObject.ACTION_SCREEN_BUTTON :

				fetchScreenData();
				// Buttons 1, 5 and 4 each open a child property state; other button IDs are
				// ignored. Screen data is fetched first.
				switch (getScreenButtonActionId(action)) {

					case 1 :
						startChildState(new LookupUserHelperProperty());
						break;

					case 5 :
						startChildState(new RenewPrivilegeHelperProperty());
						break;

					case 4 :
						startChildState(new PaymentSlipProperty());
						break;

				}

		}
	}

	/**
	 * Present Defaults. Return true.
	 *
	 * @return boolean true present defaults
	 */
	public boolean isPresentDefaults() {
		return true;
	}

	/**
	 * Present Helpers. Return true.
	 *
	 * @return boolean true present helpers
	 */
	public boolean isPresentHelpers() {
		return true;
	}

	/**
	 * Is this State to present behaviors.
	 *
	 * @return boolean Set to true, there are behaviors to display.
	 */
	public boolean isPresentBehaviors() {
		return true;
	}

}
