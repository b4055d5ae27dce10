/*
 * Loads a named set and lists its entries in LB. A set name comes either from field 4y on the
 * screen or from the set search helper, which remapWindow handles on return.
 * processItemInfoResponse sends the load command, stores the entry count in ts and marks each
 * entry. clear resets the fields, the list, the set name and the tracked item ids. On a failed
 * load, only the name the user typed is put back.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.DisplaySetsScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

import java.util.HashSet;

public class DisplaySetsState extends StateObject {
	public static final int ITEM_LOOKUP_HELPER = 1;
	public static final int SET_SEARCH_HELPER = 2;

	public static final int NEXT_STEP_ACTION_GET_ITEM_INFO = 10;
	public static final int NEXT_STEP_ACTION_CLEAR = 11;
	public static final int NEXT_STEP_ACTION_GET_SET_INFO = 12;

	private boolean setModified = false;
	private boolean isNewSet = true;
	private String setName = "";
	/**
	 * Collects the NQ value of each entry loaded by processItemInfoResponse; clear empties it.
	 */
	private HashSet itemIDs = new HashSet(); // item ids of the loaded set

	private boolean startOver = false;

	protected void startState() {
		addActionHelper(SET_SEARCH_HELPER, "0managesets", "$<ce_set_search_helper_tooltip>");
		addNextStep(NEXT_STEP_ACTION_GET_ITEM_INFO, "$<ce_get_set_information>");
		addNextStep(NEXT_STEP_ACTION_CLEAR, "$<clear>");
		addNextStep(10009, "$<nsbutton_close:u>");
		// Clear stays disabled until a set loads successfully in processItemInfoResponse.
		setNextStepEditable(NEXT_STEP_ACTION_CLEAR, false);
		setDefaultButton(NEXT_STEP_ACTION_GET_ITEM_INFO);

		// ts holds the entry count and starts at 0, and SM starts as N. LB begins as an empty list
		// that the load command fills.
		setSimpleData("ts", "0");
		setSimpleData("SM", "N");
		setSimpleData("YU", "");
		setSimpleData("BC", "");
		createList("LB");

		drawScreen(new DisplaySetsScreen(), true);
		focusSimpleDataField("NQ");
	}

	protected void handleUserAction(ActionObject action) {
		switch (getActionType(action)) {
		case ActionObject.ACTION_ACTION_HELPER:
			switch (getHelperActionId(action)) {
			case SET_SEARCH_HELPER:
				startActionHelper(new SetSearchHelperState());
				break;
			}
			break;

		case ActionObject.ACTION_NEXT_STEP_BUTTON:
			{
				switch (getNextStepActionId(action)) {
				case NEXT_STEP_ACTION_GET_ITEM_INFO:
					startOver = true;
					fetchScreenData();
					// A missing or empty set name in 4y shows message 21090 instead of loading.
					if ((isSimpleDataPresent("4y")) && (!getSimpleData("4y").equals(""))) {
						processItemInfoResponse();
					} else
						displayErrorMessage("$(21090)");
					break;

				case NEXT_STEP_ACTION_CLEAR:
					clear();
					break;

				case 10009:
					close();
					break;
				}
				// These two lines run after every next-step button, close included. They redraw
				// the screen and put focus back on 4y.
				refreshScreen();
				focusSimpleDataField("4y");
				break;
			}

		case ActionObject.ACTION_SCREEN_BUTTON:
			{
				// Screen button 10 loads only when NQ has a value. processItemInfoResponse still
				// takes the set name from 4y, not from NQ.
				fetchScreenData();
				switch (getScreenButtonActionId(action)) {
				case 10:
					if ((isSimpleDataPresent("NQ")) && (!getSimpleData("NQ").equals(""))) {
						processItemInfoResponse();
					}
					break;
				}
				refreshScreen();
				focusSimpleDataField("NQ");
				break;
			}
		}

	}

	private void processItemInfoResponse() {
		// setName is saved before the command so a failed load can restore it after clear empties
		// 4y.
		setName = getSimpleData("4y");

		setSimpleData("YZ", "");

		int result = sendCommand("ds");
		// The size is read whatever the result. On failure, clear sets ts back to 0 straight
		// after.
		int size = getListSize("LB");
		setSimpleData("ts", String.valueOf(size));

		if (result != 0) {
			displayErrorMessage("$(" + result + ")");
			String enteredName = setName;
			clear();
			setSimpleData("4y", enteredName);
		} else {
			// Each loaded entry gets sk set to Y with its edit flag cleared, so the mark does not
			// show as an edit.
			for (int i = 0; i < size; i++) {
				DataList req = getListEntry("LB", i);
				setEntryData(req, "sk", "Y");
				clearEntryDataEditedFlags(req, "sk");
				// keep track of all the items in this set
				itemIDs.add(getEntryData(req, "NQ"));
			}
			// On success, NQ is emptied, Clear is enabled and SM becomes Y.
			setSimpleData("NQ", "");
			setNextStepEditable(NEXT_STEP_ACTION_CLEAR, true);
			setSimpleData("SM", "Y");
		}

	}

	/**
	 * Empties the set fields and replaces LB with a new empty list. It also disables Clear,
	 * forgets the set name and item ids, then redraws.
	 */
	private void clear() {
		setModified = false;
		isNewSet = true;
		setSimpleData("NQ", "");
		setSimpleData("4y", "");
		setSimpleData("BC", "");
		setSimpleData("ts", "0");
		setSimpleData("YW", "");
		setSimpleData("YU", "");
		setSimpleData("YR", "");
		setSimpleData("YQ", "");
		setSimpleData("YZ", "");
		setSimpleData("YS", "");
		setSimpleData("YV", "");
		setSimpleData("YT", "");
		removeList("LB");
		createList("LB");
		setNextStepEditable(10002, false);
		setNextStepEditable(NEXT_STEP_ACTION_CLEAR, false);
		setName = "";
		itemIDs.clear();
		refreshScreen();
	}

	public void remapWindow() {
		super.remapWindow();

		// super.remapWindow runs first here. Returning from the set search helper loads the set
		// only if 4y then holds a name.
		if (getReturnedFromState() instanceof SetSearchHelperState) {
			if ((isSimpleDataPresent("4y")) && (!getSimpleData("4y").equals(""))) {
				processItemInfoResponse();
				refreshScreen();
			}
		}

	}
}
