/*
 * Builds an offline variant of the date due receipt field list and switches the gadget to offline
 * mode once the superclass is constructed.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectStringList;

public class SelectStringList_DateDueReceiptOff extends SelectStringList {
	private final static boolean listToSorted = false;
	public static String DATEDUE_RECEIPT_FIELDS = 
		"+$<userID:u>;USERID|+$<P579:u>;LIBRARYNAME|"+
		"+$<itemID:u>;ITEMID|"+
		"+$<date_due:u>;DATEDUE|"+
		"+$<date_charged:u>;DATECHARGED|+$<D159:u>;CURRENTTIME";
	public SelectStringList_DateDueReceiptOff()
	{
		super("$<receipt_fields>", DATEDUE_RECEIPT_FIELDS, listToSorted);
		// Runs after super() as Java requires; the six entries match the offline charge receipt's
		// list exactly.
		runOffLineMode(true);
	}	
}
