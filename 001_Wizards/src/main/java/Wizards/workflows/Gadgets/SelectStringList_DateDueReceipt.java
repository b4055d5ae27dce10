/*
 * Supplies the date due receipt's field list to the inherited SelectStringList constructor, along
 * with the "$<receipt_fields>" prompt and a false sort flag.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectStringList;

public class SelectStringList_DateDueReceipt extends SelectStringList {
	private final static boolean listToSorted = false;
	/**
	 * Same ten entries, in the same order, as the charge receipt's list, so edits to one do not
	 * carry over to the other.
	 */
	public static String DATEDUE_RECEIPT_FIELDS = 
		"+$<userID:u>;USERID|+$<name:u>;USERNAME|+$<P579:u>;LIBRARYNAME|"+
		"+$<itemID:u>;ITEMID|+$<call_num:u>;CALLNUMBER|+$<title:u>;TITLE|+$<author:u>;AUTHOR|+$<date_due:u>;DATEDUE|"+
		"+$<date_charged:u>;DATECHARGED|+$<D159:u>;CURRENTTIME";
	public SelectStringList_DateDueReceipt()
	{
		super("$<receipt_fields>", DATEDUE_RECEIPT_FIELDS, listToSorted);
	}	
}
