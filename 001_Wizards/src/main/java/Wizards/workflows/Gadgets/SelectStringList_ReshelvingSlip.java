/*
 * Supplies the reshelving slip's six-entry field list, with the "$<receipt_fields>" prompt and a
 * false sort flag, to the inherited SelectStringList constructor.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectStringList;

public class SelectStringList_ReshelvingSlip extends SelectStringList {
	private final static boolean listToSorted = false;
	/**
	 * The item's details, its ROUTETO destination and the current time.
	 */
	public final static String RESHELVING_SLIP_FIELDS =
		"+$<itemID:u>;ITEMID|"	+
		"+$<call_num:u>;CALLNUMBER|"+
		"+$<title:u>;TITLE|"+
		"+$<author:u>;AUTHOR|"+
		"+$<route_to:u>;ROUTETO|"+
		"+$<D159:u>;CURRENTTIME";
		
	public SelectStringList_ReshelvingSlip()
	{
		super("$<receipt_fields>",RESHELVING_SLIP_FIELDS, listToSorted);
	}
}
