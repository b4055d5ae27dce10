/*
 * Builds the offline discharge receipt's field list and switches the gadget to offline mode after
 * the superclass is constructed.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectStringList;

public class SelectStringList_DischargeReceiptOff extends SelectStringList {
	private final static boolean listToSorted = false;
	/**
	 * Only three entries: the item ID, its discharge date and the current time.
	 */
	public final static String DISCHARGE_RECEIPT_FIELDS =
		"+$<itemID:u>;ITEMID|"+
		"+$<date_discharged:u>;DATEDISCHARGED|"+
		"+$<D159:u>;CURRENTTIME";
	public SelectStringList_DischargeReceiptOff()
	{
		super("$<receipt_fields>", DISCHARGE_RECEIPT_FIELDS, listToSorted);
		runOffLineMode(true);
	}	
}
