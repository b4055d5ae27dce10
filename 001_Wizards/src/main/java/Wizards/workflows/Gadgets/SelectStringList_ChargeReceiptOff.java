/*
 * Builds an offline variant of the charge receipt field list and switches the gadget to offline
 * mode once the superclass is constructed.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectStringList;

public class SelectStringList_ChargeReceiptOff extends SelectStringList {
	private final static boolean listToSorted = false;
	public final static String CHARGE_RECEIPT_FIELDS = 
		"+$<userID:u>;USERID|+$<P579:u>;LIBRARYNAME|"+
		"+$<itemID:u>;ITEMID|+$<date_due:u>;DATEDUE|"+
		"+$<date_charged:u>;DATECHARGED|"+
		"+$<D159:u>;CURRENTTIME";
	public SelectStringList_ChargeReceiptOff()
	{
		super("$<receipt_fields>", CHARGE_RECEIPT_FIELDS, listToSorted);
		// Must follow super() because Java runs the superclass constructor first; this list leaves
		// out name, call number, title and author from the online charge receipt.
		runOffLineMode(true);
	}	
}
