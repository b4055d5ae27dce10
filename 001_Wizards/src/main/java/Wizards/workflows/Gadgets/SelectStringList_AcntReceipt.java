/*
 * Supplies the account receipt's field list to the inherited SelectStringList constructor, along
 * with the "$<receipt_fields>" prompt and a false sort flag.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectStringList;

public class SelectStringList_AcntReceipt extends SelectStringList {
	private final static boolean listToSorted = false;
	/**
	 * Each pipe-separated entry pairs a $<...> token with the uppercase field name after its
	 * semicolon; several tokens here end in _cs or have no :u, unlike the other lists.
	 */
	public static String ACNT_RECEIPT_FIELDS = 
		"+$<userID_cs>;USERID|+$<D648_cs>;USERNAME|+$<P579>;LIBRARYNAME|"+
		"+$<itemID_cs>;ITEMID|+$<copy_cs>;COPY|+$<call_num_cs>;CALLNUMBER|+$<title_cs>;TITLE|+$<author_cs>;AUTHOR|+$<date_due_cs>;DATEDUE|"+
		"+$<hw_checked_out>;DATECHARGED|+$<D159:u>;CURRENTTIME|"+
		"+$<receipt:u>;RECEIPT|+$<class:u>;CLASS|+$<operator:u>;OPERATOR";
	public SelectStringList_AcntReceipt()
	{
		super("$<receipt_fields>", ACNT_RECEIPT_FIELDS, listToSorted);
	}
}
