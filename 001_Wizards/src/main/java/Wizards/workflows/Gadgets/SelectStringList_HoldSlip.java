/*
 * Supplies the hold slip's fifteen-entry field list to the inherited SelectStringList constructor,
 * along with the "$<receipt_fields>" prompt and a false sort flag.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectStringList;

public class SelectStringList_HoldSlip extends SelectStringList {
	private final static boolean listToSorted = false;
	/**
	 * Hold-specific data and the holder's contact details use HOLD- or USER-prefixed names, while
	 * the item details use the same names as the receipts.
	 */
	public final static String HOLD_SLIP_FIELDS =
		"+$<P862:u>;HOLDPICKUPLIBRARY|"+
		"+$<placed:u>;HOLDPLACED|"+
		"+$<expires:u>;HOLDEXPIRES|"+
		"+$<level:u>;HOLDLEVEL|"+
		"+$<range:u>;HOLDRANGE|"+
		"+$<userID:u>;HOLDUSERID|"+
		"+$<name:u>;HOLDUSERNAME|"+
		"+$<phone_number:u>;HOLDUSERPHONE|"+
		"+$<ADDRENTRYTYPE_desc_EMAIL:u>;USERADDRENTRYEMAIL|"+
		"+$<comment:u>;HOLDCOMMENT|"+
		"+$<D159:u>;CURRENTTIME|"+
		"+$<title:u>;TITLE|"+
		"+$<author:u>;AUTHOR|"+
		"+$<call_num:u>;CALLNUMBER|"+
		"+$<itemID:u>;ITEMID";
	public SelectStringList_HoldSlip()
	{
		super("$<receipt_fields>", HOLD_SLIP_FIELDS, listToSorted);
	}	
}
