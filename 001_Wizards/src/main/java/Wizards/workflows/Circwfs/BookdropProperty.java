/*
 * Edits the bookdrop workflow properties. initializeProperty copies thirteen stored properties
 * into simple data keys, drawPropertyScreen shows them on BookdropPropertyScreen, and
 * finalizeProperty writes the same thirteen pairs back. Each screen button first fetches the
 * screen data and then starts a child property state, either for the item lookup helper or for one
 * of four slip printers.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.BookdropPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class BookdropProperty extends SubroutineProperty
{

	public BookdropProperty(StateObject parent)
	{
	}
	
	/**
	 * There is no defaults tab; the helpers and behaviors tabs are turned on by the two methods
	 * below.
	 */
	public boolean isPresentDefaults ()
	{
		return false;
	}

	public boolean isPresentHelpers ()
	{
		// We have slip helper properties
		return true;
	}

	public boolean isPresentBehaviors ()
	{
		// Show the "behaviors" tab of the property screen
		return true;
	}

	public void initializeProperty()
	{
		// Each property is read into its own simple data key, and finalizeProperty reads the same
		// keys back. A key renamed here must also be renamed there, or the edited value is lost on
		// save.
		setSimpleData("yh", getProperty("PROP_DISCBKDROP_INSTRUCTIONS_NS"));
		setSimpleData("yn", getProperty("PROP_INSTRUCTION_HOLD_DISCBKDROP"));
		setSimpleData("yo", getProperty("PROP_INSTRUCTION_INTRANSIT_DISCBKDROP"));
		setSimpleData("wo", getProperty("PROP_DISCBKDROP_BILLALERT_NS"));
		setSimpleData("yp", getProperty("PROP_DISCBKDROP_FUTURE_DATES"));
		setSimpleData("wt", getProperty("PROP_DISCBKDROP_DISPLAY_USER"));
		setSimpleData("wd", getProperty("PROP_DISCBKDROP_DIALOG_NOTCHARGED_NS"));
		setSimpleData("zb", getProperty("PROP_DISCBKDROP_DISP_CIRC_NOTE"));
		setSimpleData("yq", getProperty("PROP_DISCBKDROP_AVAILHOLD_PRT"));
		setSimpleData("yr", getProperty("PROP_DISCBKDROP_TRANSIT_PRT"));
		setSimpleData("ys", getProperty("PROP_DISCBKDROP_SHELVING_PRT"));
		setSimpleData("yu", getProperty("PROP_DISCBKDROP_HOLD_WRAPPER_PRT"));
		setSimpleData("wp", getProperty("PROP_DISCBKDROP_LOOKUPITEM_H"));
	}

	protected void drawPropertyScreen()
	{
		setScreenTitle("$<set_properties>");
		drawScreen(new BookdropPropertyScreen(), true);
	}

	protected boolean finalizeProperty()
	{
		// Always returns true after copying all thirteen keys back, so no value is checked before
		// saving.
		setProperty("PROP_DISCBKDROP_INSTRUCTIONS_NS", getSimpleData("yh"));
		setProperty("PROP_INSTRUCTION_HOLD_DISCBKDROP", getSimpleData("yn"));
		setProperty("PROP_INSTRUCTION_INTRANSIT_DISCBKDROP", getSimpleData("yo"));
		setProperty("PROP_DISCBKDROP_BILLALERT_NS", getSimpleData("wo"));
		setProperty("PROP_DISCBKDROP_FUTURE_DATES", getSimpleData("yp"));
		setProperty("PROP_DISCBKDROP_DISPLAY_USER", getSimpleData("wt"));
		setProperty("PROP_DISCBKDROP_DIALOG_NOTCHARGED_NS", getSimpleData("wd"));
		setProperty("PROP_DISCBKDROP_DISP_CIRC_NOTE", getSimpleData("zb"));
		setProperty("PROP_DISCBKDROP_AVAILHOLD_PRT", getSimpleData("yq"));
		setProperty("PROP_DISCBKDROP_TRANSIT_PRT", getSimpleData("yr"));
		setProperty("PROP_DISCBKDROP_SHELVING_PRT", getSimpleData("ys"));
		setProperty("PROP_DISCBKDROP_HOLD_WRAPPER_PRT", getSimpleData("yu"));
		setProperty("PROP_DISCBKDROP_LOOKUPITEM_H", getSimpleData("wp"));
		return true;	
	}

	protected void handleUserAction(ActionObject action)
	{
		// The base class handles the action first. Only screen buttons are handled further here,
		// and an id outside the five constants below fetches the screen data but opens nothing.
		super.handleUserAction(action);

		switch (getActionType(action))
		{
			case ActionObject.ACTION_SCREEN_BUTTON:		// screen button
			{
				//
				//	Get screen data before opening a child property.
				//
				fetchScreenData();
				switch (getScreenButtonActionId(action))
				{
					//
					//	Help for discbkdrp Item Information button
					//
					case SCRBTN_ITEMINFO_HELPER:
						startChildState(new LookupItemHelperProperty());
						break;
					//
					//	Helper for available hold slip properties.
					//
					case SCRBTN_AVAILHOLD_SLIP:
						startChildState(new HoldSlipProperty());
						break;
					//
					//	Helper for transit slip properties.
					//
					case SCRBTN_TRANSIT_SLIP:
						startChildState(new TransitSlipProperty());
						break;
					//
					//	Helper for re-shelving slip properties.
					//
					case SCRBTN_SHELVING_SLIP:
						startChildState(new ReshelvingSlipProperty());
						break;
					//
					//	Helper for available hold slip wrapper
					//	printer button
					//
					case SCRBTN_WRAPPER_SLIP:
						startChildState(new HoldWrapperSlipProperty());
						break;
				}
				break;
			}
		}
	}
	
	/**
	 * These are the action ids the screen buttons report. They must match the case labels above,
	 * or the button opens nothing.
	 */
	private static final int SCRBTN_ITEMINFO_HELPER	= 1;
	private static final int SCRBTN_AVAILHOLD_SLIP	= 200;
	private static final int SCRBTN_TRANSIT_SLIP	= 201;
	private static final int SCRBTN_SHELVING_SLIP	= 202;
	private static final int SCRBTN_WRAPPER_SLIP	= 203;

}
