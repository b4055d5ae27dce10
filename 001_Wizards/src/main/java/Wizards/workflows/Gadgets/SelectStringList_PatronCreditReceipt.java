/*
 * Supplies the patron credit receipt's eight-entry field list, with the "$<receipt_fields>" prompt
 * and a false sort flag, to the inherited SelectStringList constructor.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectStringList;

public class SelectStringList_PatronCreditReceipt extends SelectStringList {
	private final static boolean listToSorted = false;
	/**
	 * Unlike most of the receipts here, this list has no CURRENTTIME entry; its date comes from
	 * DATECREATED.
	 */
	public final static String PATRON_CREDIT_RECEIPT_FIELDS = 
		"+$<userID:u>;USERID|"+
		"+$<name:u>;USERNAME|"+
		"+$<P579:u>;LIBRARYNAME|"+
		"+$<balance:u>;BALANCE|"+
		"+$<amount:u>;CREDITAMOUNT|"+
		"+$<credit_reason:u>;CREDITREASON|"+
		"+$<payment_type:u>;CREDITPAYMENTTYPE|"+
		"+$<date_created:u>;DATECREATED";
	public SelectStringList_PatronCreditReceipt()
	{
		super("$<receipt_fields>", PATRON_CREDIT_RECEIPT_FIELDS, listToSorted);
	}
}
