/*
 * Supplies the charge receipt's ten-entry field list to the inherited SelectStringList
 * constructor, along with the "$<receipt_fields>" prompt and a false sort flag.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectStringList;

public class SelectStringList_ChargeReceipt extends SelectStringList {
	private final static boolean listToSorted = false;
	/**
	 * Same entries, in the same order, as the date due receipt's list, with USERNAME and the
	 * item's title, author and call number.
	 */
	public static String CHARGE_RECEIPT_FIELDS = 
		"+$<userID:u>;USERID|+$<name:u>;USERNAME|+$<P579:u>;LIBRARYNAME|"+
		"+$<itemID:u>;ITEMID|+$<call_num:u>;CALLNUMBER|+$<title:u>;TITLE|+$<author:u>;AUTHOR|+$<date_due:u>;DATEDUE|"+
		"+$<date_charged:u>;DATECHARGED|+$<D159:u>;CURRENTTIME";
	public SelectStringList_ChargeReceipt()
	{
		super("$<receipt_fields>", CHARGE_RECEIPT_FIELDS, listToSorted);
	}	
}
