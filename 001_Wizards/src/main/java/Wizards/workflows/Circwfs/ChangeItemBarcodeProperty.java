/*
 * Edits the properties of the standalone change item barcode wizard. Seven properties are loaded
 * into simple data, shown on ChangeItemBarcodePropertyScreen and written back by finalizeProperty.
 * The zp and wy flags are kept consistent in both directions: loading turns wy on when zp is Y,
 * and a later transparent action turns zp off when wy is N. Screen button 1 opens
 * LookupItemHelperProperty as a child state.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.ChangeItemBarcodePropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

public class ChangeItemBarcodeProperty extends SubroutineProperty
{
	public void initializeProperty()
	{
		setSimpleData("zm", getProperty("PROP_ITEMCID_WIZEND_RBD"));
		setSimpleData("zn", getProperty("PROP_ITEMCID_WIZEND_ANOTHER_NS"));
		setSimpleData("zo", getProperty("PROP_ITEMCID_WIZEND_CHANGE_NS"));
		setSimpleData("zq", getProperty("PROP_ITEMCID_WIZEND_CLOSE_NS"));
		setSimpleData("zr", getProperty("PROP_ITEMCID_WIZEND_GO_RBD"));
		setSimpleData("wy", getProperty("PROP_ITEMCID_LOOKUPITEM_H"));
		setSimpleData("zp", getProperty("PROP_ITEMCID_LOOKUP_FIRST"));
		// Looking up first needs the lookup helper, so turn the helper on.
		if (Clib.strEqual(getSimpleData("zp"), "Y") && Clib.strEqual(getSimpleData("wy"), "N"))
			setSimpleData("wy", "Y");
	}

	protected void drawPropertyScreen()
	{
		setScreenTitle("$<set_properties>");
		drawScreen(new ChangeItemBarcodePropertyScreen(), true);
	}

	protected boolean finalizeProperty()
	{
		// Returns true unconditionally. wy may be saved with a different value from the one
		// stored, because initializeProperty can turn it on.
		setProperty("PROP_ITEMCID_WIZEND_RBD", getSimpleData("zm"));
		setProperty("PROP_ITEMCID_WIZEND_ANOTHER_NS", getSimpleData("zn"));
		setProperty("PROP_ITEMCID_WIZEND_CHANGE_NS", getSimpleData("zo"));
		setProperty("PROP_ITEMCID_WIZEND_CLOSE_NS", getSimpleData("zq"));
		setProperty("PROP_ITEMCID_WIZEND_GO_RBD", getSimpleData("zr"));
		setProperty("PROP_ITEMCID_LOOKUPITEM_H", getSimpleData("wy"));
		setProperty("PROP_ITEMCID_LOOKUP_FIRST", getSimpleData("zp"));
		return true;
	}

	public boolean isPresentDefaults ()
	{
		return false;
	}

	public boolean isPresentHelpers ()
	{
		return true;
	}

	public boolean isPresentBehaviors ()
	{
		return true;
	}

	protected void handleUserAction(ActionObject action)
	{
		super.handleUserAction(action);

		// A screen button action fetches screen data before opening the lookup helper page; a transparent action keeps zp
		// consistent with wy.
		switch (getActionType(action))
		{
			case ActionObject.ACTION_SCREEN_BUTTON:		// screen button
				fetchScreenData();
				switch (getScreenButtonActionId(action))
				{
					case SCRBTN_LOOKUPITEM_3:
						startChildState(new LookupItemHelperProperty());
						break;
				}
				break;
			// Example: with zp Y and wy N, zp becomes N and the screen is redrawn. If the flags
			// already agree, nothing is redrawn.
			case ActionObject.ACTION_TRANSPARENT:
				//Don't need to auto lookup first if no helper is present
				if (Clib.strEqual(getSimpleData("wy"), "N") && Clib.strEqual(getSimpleData("zp"), "Y"))
				{
					setSimpleData("zp", "N");
					refreshScreen();
				}
				break;
		}
	}

	private static final int SCRBTN_LOOKUPITEM_3 = 1;
}
