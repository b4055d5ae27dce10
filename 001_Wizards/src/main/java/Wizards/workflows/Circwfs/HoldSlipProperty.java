/*
 * Edits the hold receipt settings: the header, field list and footer, plus the date free-text
 * switch and its text. initializeProperty loads five properties into simple-data keys, the slip
 * screen edits them, and finalizeProperty writes the same five back. Only the defaults section is
 * reported as present.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.SlipPropertyScreen;

import Wizards.shared.SubroutineProperty;

public class HoldSlipProperty extends SubroutineProperty
{
	public HoldSlipProperty ()
	{
	}

	public void initializeProperty ()
	{
		setSimpleData("wc",  getProperty("PROP_HOLD_RECEIPT_HEADER"));
		setSimpleData("wd",  getProperty("PROP_HOLD_RECEIPT_FIELDS"));
		setSimpleData("we",  getProperty("PROP_HOLD_RECEIPT_FOOTER"));
		setSimpleData("w19", getProperty("PROP_HOLD_RECEIPT_ALLOW_DATE_FREE_TEXT"));
		setSimpleData("w20", getProperty("PROP_HOLD_RECEIPT_DATE_FREE_TEXT"));
	}

	protected void drawPropertyScreen ()
	{
		setScreenTitle("$<set_properties>");
		// Each '|'-separated entry pairs a display token with the field code after ';'.
		// USERADDRENTRYEMAIL here is the code that HoldSlip.requestUserInformation looks for. The
		// second argument is a class name passed to the screen.
		drawScreen(new SlipPropertyScreen(
					"+$<P862:u>;HOLDPICKUPLIBRARY"+
					"|+$<placed:u>;HOLDPLACED"+
					"|+$<expires:u>;HOLDEXPIRES"+
					"|+$<level:u>;HOLDLEVEL"+
					"|+$<range:u>;HOLDRANGE"+
					"|+$<userID:u>;HOLDUSERID"+
					"|+$<name:u>;HOLDUSERNAME"+
					"|+$<phone_number:u>;HOLDUSERPHONE"+
					"|+$<ADDRENTRYTYPE_desc_EMAIL:u>;USERADDRENTRYEMAIL"+
					"|+$<comment:u>;HOLDCOMMENT"+
					"|+$<D159:u>;CURRENTTIME"+
					"|+$<title:u>;TITLE"+
					"|+$<author:u>;AUTHOR"+
					"|+$<call_num:u>;CALLNUMBER"+
					"|+$<itemID:u>;ITEMID",
				"Wizards.workflows.Gadgets.SelectStringList_HoldSlip")
				, true);
	}

	protected boolean finalizeProperty ()
	{
		setProperty("PROP_HOLD_RECEIPT_HEADER", getSimpleData("wc"));
		setProperty("PROP_HOLD_RECEIPT_FIELDS", getSimpleData("wd"));
		setProperty("PROP_HOLD_RECEIPT_FOOTER", getSimpleData("we"));
		setProperty("PROP_HOLD_RECEIPT_ALLOW_DATE_FREE_TEXT", getSimpleData("w19"));
		setProperty("PROP_HOLD_RECEIPT_DATE_FREE_TEXT", getSimpleData("w20"));
		return true;
	}

	public boolean isPresentDefaults ()
	{
		return true;
	}

	public boolean isPresentHelpers ()
	{
		return false;
	}

	public boolean isPresentBehaviors ()
	{
		return false;
	}
}
