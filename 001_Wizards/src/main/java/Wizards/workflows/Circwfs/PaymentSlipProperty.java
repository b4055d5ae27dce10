package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.SlipPropertyScreen;

import Wizards.shared.SubroutineProperty;

/**
 * Edits the receipt properties: header, fields, footer and the date free-text settings. The same
 * keys are loaded and stored.
 */
public class PaymentSlipProperty extends SubroutineProperty {

	/** Load the property values into the screen data. */
	public void initializeProperty() {

		setSimpleData(
			"wc",
			getProperty("PROP_PAYINGBILLS_RECEIPT_HEADER"));
		setSimpleData(
			"wd",
			getProperty("PROP_PAYINGBILLS_RECEIPT_FIELDS"));
		setSimpleData(
			"we",
			getProperty("PROP_PAYINGBILLS_RECEIPT_FOOTER"));
		setSimpleData(
			"w19",
			getProperty("PROP_PAYINGBILLS_RECEIPT_ALLOW_DATE_FREE_TEXT"));
		setSimpleData(
			"w20",
			getProperty("PROP_PAYINGBILLS_RECEIPT_DATE_FREE_TEXT"));
	}

	/**
	 * The screen which is drawn to receive user input for the payment receipt properties. The
	 * selectable receipt fields are given as entries separated by "|", each entry holding a display
	 * name and a field name separated by ";".
	 */
	protected void drawPropertyScreen() {

		setScreenTitle("$<set_properties>");

		// Adding or removing a selectable receipt field means editing this string. The second
		// argument names the gadget class as a string.
		drawScreen(
			new SlipPropertyScreen(
				"+$<userID:u>;USERID|+$<name:u>;USERNAME|+$<P579:u>;LIBRARYNAME|+$<itemID:u>;ITEMID|+$<call_num:u>;CALLNUMBER|+$<title:u>;TITLE|+$<author:u>;AUTHOR|+$<pay_date:u>;PAYMENTDATE|+$<amt_billed:u>;AMOUNTBILLED|+$<amount_paid:u>;AMOUNTPAID|+$<payment_change:u>;PAYMENTCHANGE|+$<payment_type:u>;PAYMENTTYPE|+$<A134:u>;PAYMENTINFO|+$<reason_for_bill:u>;BILLREASON|+$<D159:u>;CURRENTTIME",
				"Wizards.workflows.Gadgets.SelectStringList_PaymentReceipt"),
			true);
	}

	/** store the class data */
	protected boolean finalizeProperty() {

		setProperty("PROP_PAYINGBILLS_RECEIPT_HEADER", getSimpleData("wc"));
		setProperty("PROP_PAYINGBILLS_RECEIPT_FIELDS", getSimpleData("wd"));
		setProperty("PROP_PAYINGBILLS_RECEIPT_FOOTER", getSimpleData("we"));
		setProperty(
			"PROP_PAYINGBILLS_RECEIPT_ALLOW_DATE_FREE_TEXT",
			getSimpleData("w19"));
		setProperty(
			"PROP_PAYINGBILLS_RECEIPT_DATE_FREE_TEXT",
			getSimpleData("w20"));
		// Always reports success; the values are stored without any check.
		return true;
	}

	/**
	 * Is this State to present default data buttons.
	 *
	 * @return boolean Always true.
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
	 * @return boolean Set to false, no behaviors to display.
	 */
	public boolean isPresentBehaviors() {
		return false;
	}
}
