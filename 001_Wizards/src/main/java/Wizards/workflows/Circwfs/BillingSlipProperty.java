/*
 * Edits the billing slip receipt settings. initializeProperty copies five receipt properties
 * (header, fields, footer, the free-text allow flag and the free text) into wc, wd, we, w19 and
 * w20. The slip screen edits them, and finalizeProperty writes each field back to the same
 * property and always returns true.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.SlipPropertyScreen;

import Wizards.shared.SubroutineProperty;

/**
 * SubroutineProperty implementation for the Billing Slip Layout subroutine
 */
public class BillingSlipProperty extends SubroutineProperty {

	public void initializeProperty() {
		setSimpleData("wc", getProperty("PROP_BILLINGUSER_RECEIPT_HEADER"));
		setSimpleData("wd", getProperty("PROP_BILLINGUSER_RECEIPT_FIELDS"));
		setSimpleData("we", getProperty("PROP_BILLINGUSER_RECEIPT_FOOTER"));
		setSimpleData("w19", getProperty("PROP_BILLINGUSER_RECEIPT_ALLOW_DATE_FREE_TEXT"));
		setSimpleData("w20", getProperty("PROP_BILLINGUSER_RECEIPT_DATE_FREE_TEXT"));
		}

	protected void drawPropertyScreen() {
		setScreenTitle("$<set_properties>"); 
		// The field list is one string of "|"-separated entries, each a "+"-prefixed label and a
		// key joined by ";"; the second argument names the gadget class passed to the screen.
		drawScreen(new SlipPropertyScreen(
			"+$<userID:u>;USERID|"					+ 
			"+$<name:u>;USERNAME|"					+
			"+$<P579:u>;LIBRARYNAME|" 				+ 
			"+$<itemID:u>;ITEMID|" 					+
			"+$<call_num:u>;CALLNUMBER|" 			+				
			"+$<title:u>;TITLE|" 					+
			"+$<author:u>;AUTHOR|" 					+
			"+$<pay_date:u>;PAYMENTDATE|"			+
			"+$<amt_billed:u>;AMOUNTBILLED|"		+
			"+$<amount_paid:u>;AMOUNTPAID|" 		+
			"+$<payment_change:u>;PAYMENTCHANGE|"	+
			"+$<payment_type:u>;PAYMENTTYPE|"		+
			"+$<A134:u>;PAYMENTINFO|"				+
			"+$<reason_for_bill:u>;BILLREASON|"		+ 
			"+$<D159:u>;CURRENTTIME",				
			"Wizards.workflows.Gadgets.SelectStringList_PaymentReceipt"), true );
		}
		
	protected boolean finalizeProperty() {
		setProperty("PROP_BILLINGUSER_RECEIPT_HEADER", getSimpleData("wc"));
		setProperty("PROP_BILLINGUSER_RECEIPT_FIELDS", getSimpleData("wd"));
		setProperty("PROP_BILLINGUSER_RECEIPT_FOOTER", getSimpleData("we"));
		setProperty("PROP_BILLINGUSER_RECEIPT_ALLOW_DATE_FREE_TEXT", getSimpleData("w19"));
		setProperty("PROP_BILLINGUSER_RECEIPT_DATE_FREE_TEXT", getSimpleData("w20"));

		return true;
	}
	/**
	 * Only the defaults page is offered for this property.
	 */
	public boolean isPresentDefaults() { return true; }
	public boolean isPresentHelpers() { return false; }
	public boolean isPresentBehaviors() { return false; }
}
