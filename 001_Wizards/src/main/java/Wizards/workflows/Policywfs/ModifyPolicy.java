/*
 * Base state for the policy edit screens. handleUserAction sends each action to a hook, and Save
 * runs fetchScreenData, processDataAction, errorChecking and then saveAction, or else shows the
 * text in MA. saveAction calls create or edit, then save and unlock, then postAction except in
 * modify mode, then startOver. Every server step is a sendCommand wrapper that shows a nonzero
 * result and returns it, with 0 meaning success. MA is shared: errorChecking fills it, and
 * displayExceptionMessage shows it ahead of the server's message.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public abstract class ModifyPolicy extends StateObject
{
	/**
	 * This picks the button set in addButtons; subclasses also pass it to drawScreen.
	 */
	protected boolean writable;

	public ModifyPolicy(boolean writable)
	{
		this.writable = writable;
	}

	protected void addButtons()
	{
		// These ids are the ones handleNextStepButtons handles. Read-only mode offers only OK,
		// which is also the dismiss button.
		if (writable)
		{
			addNextStep(10002, "$<nsbutton_save:u>");
			addNextStep(10008, "$<nsbutton_cancel:u>");
			setDefaultButton(10002);
		}
		else
		{
			addNextStep(10003, "$<nsbutton_ok:u>");
			setDefaultButton(10003);
			setDismissButton(10003);
		}
	}

	protected void addHelpers()
	{
	}

	/**
	 * Action helper, next-step button and folder actions are routed here; all others go to handleOtherActions, which ignores
	 * any type it does not list.
	 */
	protected void handleUserAction(ActionObject actionObject)
	{
		switch (getActionType(actionObject))
		{
			case ActionObject.ACTION_ACTION_HELPER:
				handleActionHelpers(actionObject);
				break;
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				handleNextStepButtons(actionObject);
				break;
			case ActionObject.ACTION_FOLDER:
				handleFolders(actionObject);
				break;
			default:
				handleOtherActions(actionObject);
				break;
		}
	}

	/**
	 * Each of these hooks is empty here. Subclasses override the one they need, as the outreach
	 * route policy does for transparent actions.
	 */
	protected void handleOtherActions(ActionObject actionObject)
	{
		switch (getActionType(actionObject))
		{
			case ActionObject.ACTION_SCREEN_BUTTON:
				handleScreenButtonAction(actionObject);
				break;
			case ActionObject.ACTION_TABLE_ROW:
				handleTableAction(actionObject);
				break;
			case ActionObject.ACTION_TRANSPARENT:
				handleTransparentAction(actionObject);
				break;
			case ActionObject.ACTION_FOCUS:
				handleFocusAction(actionObject);
				break;
		}
	}

	protected void handleFocusAction(ActionObject actionObject)
	{
	}

	protected void handleTransparentAction(ActionObject actionObject)
	{
	}

	protected void handleTableAction(ActionObject actionObject)
	{
	}

	protected void handleScreenButtonAction(ActionObject actionObject)
	{
	}

	protected void handleNextStepButtons(ActionObject actionObject)
	{
		switch (getNextStepActionId(actionObject))
		{
			// OK and Cancel both discard and unlock. Even a read-only view releases the policy
			// this way.
			case 10003:  // OK
			case 10008:  // Cancel
				cancelAction();
				break;
			case 10002:  // Save
				fetchScreenData();
				// A policy created is keyed by the name typed, as a copy is by its new name.
				if (Clib.strEqual(getSimpleData("wc"), "$<create:u>"))
					setSimpleData("WP", getSimpleData("uc"));
				// A stale MA would otherwise hide the server's message in displayExceptionMessage.
				clearSimpleData("MA");
				processDataAction();
				if (errorChecking())
				{
					saveAction();
				}
				else
				{
					displayErrorMessage(getSimpleData("MA"));
				}
				break;
		}
	}

	protected void handleActionHelpers(ActionObject actionObject)
	{
	}

	protected boolean errorChecking()
	{
		return(true);
	}

	protected void postAction()
	{
	}

	/**
	 * After a successful save, postAction is skipped only in modify mode. When create or edit
	 * fails, the working copy is discarded except in copy mode. The wrapper has already shown the
	 * error, and there is no startOver.
	 */
	protected void saveAction()
	{
		int result;

		if (Clib.strEqual(getSimpleData("wc"), "$<create:u>"))
		{
			result = createPolicy();
		}
		else
		{
			result = editPolicy();
		}

		if (result == 0)
		{
			int status = savePolicy();

			if (status == 0)
			{
				unlockPolicy();
			}

			// if successful starts policy upload process thru postAction
			if (status == 0)
			{
				if (!Clib.strEqual(getSimpleData("wc"), "$<modify:u>"))
				{
					postAction();
				}
			}
			else
			{
				discardPolicy();
				unlockPolicy();
			}
			startOver();
		}
		else if (!Clib.strEqual(getSimpleData("wc"), "$<copy:u>"))
		{
			discardPolicy();
		}
	}

	protected void cancelAction()
	{
		discardPolicy();
		unlockPolicy();
		startOver();
	}

	/**
	 * On failure the error is shown through displayExceptionMessage before the code is returned.
	 * The discard, reorder, edit, save, unlock and lock wrappers below follow the same pattern.
	 */
	protected int createPolicy()
	{
		int result;

		result = sendCommand("Za");
		if (result != 0)
		{
			displayExceptionMessage(result);
		}

		return(result);
	}

	protected int discardPolicy()
	{
		int result;

		result = sendCommand("gx");
		if (result != 0)
		{
			displayExceptionMessage(result);
		}

		return(result);
	}

	protected int reorderPolicy()
	{
		int result;

		result = sendCommand("Gs");
		if (result != 0)
		{
			displayExceptionMessage(result);
		}

		return(result);
	}

	protected int editPolicy()
	{
		int result;

		result = sendCommand("gs");
		if (result != 0)
		{
			displayExceptionMessage(result);
		}

		return(result);
	}

	protected int savePolicy()
	{
		int result;

		result = sendCommand("Zd");
		if (result != 0)
		{
			displayExceptionMessage(result);
		}

		return(result);
	}

	protected int unlockPolicy()
	{
		int result;

		result = sendCommand("gw");
		if (result != 0)
		{
			displayExceptionMessage(result);
		}

		return(result);
	}

	protected int lockPolicy()
	{
		int result;

		result = sendCommand("gv");
		if (result != 0)
		{
			displayExceptionMessage(result);
		}

		return(result);
	}

	protected void handleFolders(ActionObject actionObject)
	{
		changeFolder(getFolderActionId(actionObject));
	}

	protected int displayPolicy()
	{
		int result;

		// Clearing these first keeps fields of a previously shown policy from remaining when the
		// reply omits them.
		clearSimpleData(Policy.policyDatacodes);
		result = sendCommand("gp");
		if (result != 0)
		{
			displayExceptionMessage(result);
		}

		return(result);
	}

	protected int getPolicyList(String subcategory, String pattern)
	{
		int result;

		// Emptying Lp first means it holds only this query's results. A null pattern clears Wb so
		// an earlier pattern cannot narrow the search.
		removeList("Lp");

		setSimpleData("WQ", subcategory);
		if (pattern != null)
		{
			setSimpleData("Wb", pattern);
		}
		else
		{
			clearSimpleData("Wb");
		}
		result = sendCommand("gq");
		if (result != 0)
		{
			displayExceptionMessage(result);
		}

		return(result);
	}

	/**
	 * Only the first entry of Lp is shown. An empty list returns 1026 without a message, and a
	 * failed list command returns its own code.
	 */
	protected int getSingleInstancePolicy(String category)
	{
		int result;

		result = getPolicyList(category, null);
		if (result == 0)
		{
			if (getListSize("Lp") > 0)
			{
				DataList entry = getListEntry("Lp", 0);
				setSimpleData("WQ", category);
				setSimpleData("WP", getEntryData(entry, "uc"));
				clearSimpleData("Wb");
				result = displayPolicy();
			}
			else
			{
				result = 1026;
			}
		}
		return(result);
	}

	protected void processDataAction()
	{
	}

	public void startOver()
	{
		// A child state closes and returns to its parent; only a top-level state uses the
		// inherited startOver.
		if (getParentState() != null)
		{
			close();
		}
		else
		{
			super.startOver();
		}
	}

	protected void startChildState(StateObject state)
	{
		// The typed values are stored before the child takes over the screen, so they are kept on
		// return.
		fetchScreenData();
		super.startChildState(state);
	}

	protected int getSearchOrder(String pattern)
	{
		int result;

		clearSimpleData("om");
		setSimpleData("ox", "Y");
		setSimpleData("ob", pattern);

		result = sendCommand("gl");
		if (result != 0)
		{
			displayExceptionMessage(result);
		}

		return(result);

	}

	protected int setSearchOrder(String pattern, String sequence)
	{
		int result;

		clearSimpleData("oa");
		setSimpleData("o6", "Y");
		setSimpleData("ob", pattern);
		// Entry 0 of list lD must already exist, since the sequence is written into its p0.
		setEntryData(getListEntry("lD", 0), "p0", sequence);

		result = sendListCommand("go", "lD", true);
		if (result != 0)
		{
			displayExceptionMessage(result);
		}

		return(result);
	}

	protected int runSearchOrder()
	{
		int result;

		// This runs the pattern last placed in ob by getSearchOrder or setSearchOrder.
		setSimpleData("dS", getSimpleData("ob"));
		result = sendCommand("ec");
		if (result != 0)
		{
			displayExceptionMessage(result);
		}
		return(result);
	}

	/**
	 * A nonzero gq result counts as unique. Lp is not emptied first.
	 */
	protected boolean isPolicyUnique(String pattern)
	{
		setSimpleData("Wb", pattern);
		return(sendCommand("gq") != 0);
	}

	protected void setCurrentDefault(String policyCode, String datacode, String data)
	{
		int i;
		int result = 0;
		DataList currentItem;

		// Every Lp entry except policyCode gets the new value and is edited, and the loop stops at
		// the first failed edit. For example, with A, B and C and policyCode B, A and C are
		// edited.
		for (i = 0; result == 0 && i < getListSize("Lp"); i++)
		{
			currentItem = getListEntry("Lp", i);
			if (!Clib.strEqual(policyCode, getEntryData(currentItem, "uc")))
			{
				setSimpleData("WP", getEntryData(currentItem, "uc"));
				setSimpleData(datacode, data);
				result = editPolicy();
			}
		}
	}

	/**
	 * The description is used as the search pattern. This returns true only when a match exists
	 * and the user answers yes, and all of it runs between pushStack and popStack.
	 */
	protected boolean checkUniqueness(String policyCode, String description, String codeDataCode, String codeData, String message)
	{
		boolean hasDefault = false;

		pushStack();
		if (!isPolicyUnique(description))
		{
			if (Clib.strEqual(displayYesNoMessage(message), "$<yes:u>"))
			{
				setCurrentDefault(policyCode, codeDataCode, codeData);
				hasDefault = true;
			}
		}
		popStack();

		return(hasDefault);
	}

	public boolean isSafeToClose()
	{
		return(false);
	}

	protected void displayExceptionMessage(int exception)
	{
		String message = getSimpleData("MA");

		if (Clib.strLength(message) > 0)
		{
			displayErrorMessage(message);
		}
		else
		{
			super.displayExceptionMessage(exception);
		}
	}
}
