package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.PayingBillsHelperPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

/**
 * A State which defines the helper properties for paying bills.
 *
 */
public class PayingBillsHelperProperty extends SubroutineProperty {

	public PayingBillsHelperProperty() {
	}

	/**
	 * The owner argument is not used.
	 */
	public PayingBillsHelperProperty(StateObject owner) {
	}

	/** Load the property values into the screen data. */
	public void initializeProperty() {

		setSimpleData(
			"yr",
			getProperty("PROP_SR_PAYINGBILLS_INCLUDE_FORGIVEN_PTYP"));
		setSimpleData(
			"yq",
			getProperty("PROP_SR_PAYINGBILLS_SLIP_PRT"));
		setSimpleData(
			"yo",
			getProperty("PROP_SR_PAYINGBILLS_PMTTYPE_D"));
		setSimpleData(
			"yp",
			getProperty("PROP_SR_PAYINGBILLS_CREDIT_REASON"));
	}

	/** The screen which is drawn to receive user input for the properties. */
	protected void drawPropertyScreen() {

		setScreenTitle(
			"$<pay_bills_helper:1>$<set_properties>");
		drawScreen(new PayingBillsHelperPropertyScreen(), true);
	}

	/** store the class data */
	protected boolean finalizeProperty() {

		//Store the values
		setProperty(
			"PROP_SR_PAYINGBILLS_INCLUDE_FORGIVEN_PTYP",
			getSimpleData("yr"));
		setProperty(
			"PROP_SR_PAYINGBILLS_SLIP_PRT",
			getSimpleData("yq"));
		setProperty(
			"PROP_SR_PAYINGBILLS_PMTTYPE_D",
			getSimpleData("yo"));
		setProperty(
			"PROP_SR_PAYINGBILLS_CREDIT_REASON",
			getSimpleData("yp"));
		// Always reports success; the values are stored without any check.
		return true;
	}

	/**
	 * handleUserAction method. Handle the user action of the State by handling default buttons and
	 * buttons specific to this behavior.
	 *
	 * @param action ActionObject The action to process.
	 */
	protected void handleUserAction(ActionObject action) {
		// The superclass handles the action first. For a screen button action, screen data is fetched
		// before screen button 1 opens the payment slip properties.
		super.handleUserAction(action);
		switch (getActionType(action)) {

			case ActionObject.ACTION_SCREEN_BUTTON :

				fetchScreenData();
				switch (getScreenButtonActionId(action)) {

					case 1 :
						startChildState(new PaymentSlipProperty());
						break;

				}
				break;
		}

	}

	/**
	 * Is this State to present default data buttons.
	 *
	 * @return boolean Set to true, the default is to present values.
	 */
	public boolean isPresentDefaults() {
		return true;
	}

	/**
	 * Is this State to present helpers.
	 *
	 * @return boolean Set to false, no helpers to display.
	 */
	public boolean isPresentHelpers() {
		return false;
	}

	/**
	 * Is this State to present behaviors.
	 *
	 * @return boolean Set to true, behaviors to display.
	 */
	public boolean isPresentBehaviors() {
		return true;
	}

}
