/*
 * Supplies the transit slip's eleven-entry field list, with the "$<receipt_fields>" prompt and a
 * false sort flag, to the inherited SelectStringList constructor.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectStringList;

public class SelectStringList_TransitSlip extends SelectStringList {
	private final static boolean listToSorted = false;
	/**
	 * HOLDUSERNAME takes its value from $<D648:u>, while the account receipt uses $<D648_cs> for
	 * USERNAME.
	 */
	public final static String TRANSIT_SLIP_FIELDS =
		"+$<datacode_nw:u>;TRANSITLIBRARY|"+
		"+$<datacode_nv:u>;TRANSITDATE|"+
		"+$<datacode_nu:u>;TRANSITTO|"+
		"+$<transit_reason:u>;TRANSITREASON|"+
		"+$<userID:u>;HOLDUSERID|"+
		"+$<D648:u>;HOLDUSERNAME|"+
		"+$<itemID:u>;ITEMID|"+
		"+$<call_num:u>;CALLNUMBER|"+
		"+$<title:u>;TITLE|"+
		"+$<author:u>;AUTHOR|"+
		"+$<D159:u>;CURRENTTIME";
	public SelectStringList_TransitSlip()
	{
		super("$<receipt_fields>",TRANSIT_SLIP_FIELDS, listToSorted);
	}
}
