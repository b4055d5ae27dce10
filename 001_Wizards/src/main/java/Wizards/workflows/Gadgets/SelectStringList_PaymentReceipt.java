/*
 * Supplies the payment receipt's fifteen-entry field list, with the "$<receipt_fields>" prompt and
 * a false sort flag, to the inherited SelectStringList constructor.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectStringList;

public class SelectStringList_PaymentReceipt extends SelectStringList {
	private final static boolean listToSorted = false;
	/**
	 * The patron and item entries come first, then the payment and billing details, and the
	 * current time is last.
	 */
	public final static String PAYMENT_RECEIPT_FIELDS = 
		"+$<userID:u>;USERID|"+
		"+$<name:u>;USERNAME|"+
		"+$<P579:u>;LIBRARYNAME|"+
		"+$<itemID:u>;ITEMID|"+
		"+$<call_num:u>;CALLNUMBER|"+
		"+$<title:u>;TITLE|"+
		"+$<author:u>;AUTHOR|"+
		"+$<pay_date:u>;PAYMENTDATE|"+
		"+$<amt_billed:u>;AMOUNTBILLED|"+
		"+$<amount_paid:u>;AMOUNTPAID|"+
		"+$<payment_change:u>;PAYMENTCHANGE|"+
		"+$<payment_type:u>;PAYMENTTYPE|"+
		"+$<A134:u>;PAYMENTINFO|"+
		"+$<reason_for_bill:u>;BILLREASON|"+
		"+$<D159:u>;CURRENTTIME";
	public SelectStringList_PaymentReceipt()
	{
		super("$<receipt_fields>", PAYMENT_RECEIPT_FIELDS, listToSorted);
	}
}
