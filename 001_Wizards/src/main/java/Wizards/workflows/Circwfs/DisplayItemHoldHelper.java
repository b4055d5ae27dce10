package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.DisplayItemHoldScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;

/**
 * Runs the item-hold display as a helper on one list entry passed in by the caller. It replaces
 * the parent's startState, buttons and actions, so the parent's helpers and lookup buttons are
 * never added here.
 */
public class DisplayItemHoldHelper extends DisplayItemHoldState
{
	/********************************************************************************
	      Class Data
	********************************************************************************/

	// All the data codes associated with item information
	private static final String[] itemDataCodes =
	{
		"NQ",		// item-id
		"IQ",		// call-number
		"IB",		// title
		"IA",		// author
		"IS",		// material-type
	};

	// If populated, run the helper as a helper on this individual item
	private DataList entry = null;



	/********************************************************************************
	      Constructor
	********************************************************************************/

	/***********************************************************************
		DisplayItemHoldHelper
	************************************************************************
		Purpose:
			Create and run this object as a helper.
	***********************************************************************/
	public DisplayItemHoldHelper(DataList entry)
	{
		// A null entry is accepted here. startState then reports the error and closes.
		this.entry = entry;
	}



	/********************************************************************************
	      Specified by Super
	********************************************************************************/

	/***********************************************************************
		startState()
	************************************************************************
		Purpose:
			Set up the state of this helper for display.
	***********************************************************************/
	protected void startState()
	{
		// Clear all simple data, and then copy in the information from
		// the calling state. Look up the item and draw the helper screen.
		deleteSimpleDataExcept((String)null);
		// With no entry there is nothing to look up, so the state shows an error and closes
		// without drawing.
		if (entry != null)
		{
			// The item codes must be in simple data before GetItemImpl is built, because the
			// lookup reads NQ and IQ from there.
			copyFromEntry(entry, itemDataCodes);
			iGetItem = new GetItemImpl(stack);
			iGetItem.getItemLookup();

			// Set the screen title.
			StringBuffer title = new StringBuffer(Translation.translate("$<list_of_holds_for:c>"));
			// The title is the translated label, two spaces, then the item id. For item id 31234
			// it reads "<label>  31234".
			title.append("  ");
			title.append(getSimpleData("NQ"));
			setScreenTitle(title.toString());

			// Add the close button to the helper.
			addButtons();
			drawScreen(new DisplayItemHoldScreen(), true);
		}
		else
		{
			// Create an error message telling the user that the item information
			// did not successfully load. Then close the state.
			displayExceptionMessage(13276);
			close();
		}
	}

	/********************************************************************************
		addButtons()
	********************************************************************************
		purpose:
			Adds the close button to the state
	********************************************************************************/
	protected void addButtons()
	{
		// Close is the only next step and also the dismiss button, so both paths end the helper
		// the same way.
		addNextStep(10009, "$<nsbutton_close:u>");
		setDismissButton(10009);
	}

	/********************************************************************************
		handleUserAction()
	********************************************************************************
		purpose:
			Process the actions triggered by the user.
	********************************************************************************/
	protected void handleUserAction(ActionObject action)
	{
		// Only the close next step is handled. Every other action is ignored.
		switch (getActionType(action))
		{
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				switch (getNextStepActionId(action))
				{
					case 10009:
						close();
						break;
					default:
				}
				break;

			default:
		}
	}
}
