/*
 * Maintains a set of items held in list "LB" with its parent named in "4y". GetSet loads an
 * existing set with the "ds" command. processItemInfoResponse checks each entered item with "zl"
 * and appends it through addItemToSet. SaveSet sends the set header and then each edited entry
 * with "ES", and reloads the set. The itemIDs field mirrors the "NQ" values in the list so
 * duplicates can be rejected and the parent's membership checked. Next-step buttons are enabled
 * and disabled along the way to steer the user from loading a set, to adding items, to saving or
 * clearing.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.ModifySetsScreen;

import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

import java.util.HashSet;

	public class ModifySetsState extends StateObject{
		/**
		 * Created in startState from the stack; remapWindow uses it to set the current API item
		 * after a lookup returns.
		 */
		protected NewItemImpl iNewItem = null;
		/**
		 * Helper ids given to addActionHelper and matched again in handleUserAction.
		 */
		public static final int ITEM_LOOKUP_HELPER = 1;
		public static final int REPLACE_ITEM_BARCODE_HELPER = 2;
		public static final int ADD_TMP_TITLE_HELPER = 3;
		/**
		 * Next-step ids; NEXT_STEP_ACTION_CURRENT is only matched as a screen button id.
		 */
		public static final int NEXT_STEP_ACTION_SAVE_SET = 11;
		public static final int NEXT_STEP_ACTION_CLEAR = 12;
		public static final int NEXT_STEP_ACTION_GET_SET_INFO = 13;
		public static final int NEXT_STEP_ACTION_MAKE_PARENT = 14;
		public static final int NEXT_STEP_ACTION_GET_ITEM_INFO = 15;
		public static final int NEXT_STEP_ACTION_CURRENT = 16;

		/**
		 * Written from "4y" by processSetInfoResponse and emptied by clear().
		 */
		private String setName = "";
		/**
		 * "NQ" values of the entries in "LB"; addItemToSet checks it for duplicates and the
		 * transparent action checks whether the parent in "4y" is still a member.
		 */
		private java.util.HashSet itemIDs = new java.util.HashSet();

	protected void startState(){
		iNewItem = new NewItemImpl(stack);

		// Each helper is offered only when its property is exactly "Y".
		if (Clib.strEqual(getProperty("PROP_MODIFY_SETS_LOOKUPITEM_H"), "Y")){
			addActionHelper(ITEM_LOOKUP_HELPER, "1itmd1", "$<circ_all_wfs2_balloon>");
		}//end if lkup item helper
		if (Clib.strEqual(getProperty("PROP_MODIFY_SETS_REP_ITM_BARC_H"), "Y")){
			addActionHelper(REPLACE_ITEM_BARCODE_HELPER, "1barcode", "$<circ_all_wfs5_balloon>");
		}//end if repl barc helper
		if (Clib.strEqual(getProperty("PROP_MODIFY_SETS_TMP_TITLE_H"), "Y")){
			addActionHelper(ADD_TMP_TITLE_HELPER, "1addnew", "$<circ_titbrd_wfsf_balloon>");
		}//end if new title helper

		addNextStep(NEXT_STEP_ACTION_GET_SET_INFO, "$<ce_get_set_information>");
		addNextStep(NEXT_STEP_ACTION_GET_ITEM_INFO, "$<get_item_information>");
		addNextStep(NEXT_STEP_ACTION_SAVE_SET, "$<save_set>");
		addNextStep(NEXT_STEP_ACTION_MAKE_PARENT, "$<make_parent:u>");
		addNextStep(NEXT_STEP_ACTION_CLEAR, "$<clear>");
		// 10009 is the close button, handled in handleUserAction.
		addNextStep(10009, "$<nsbutton_close:u>");

		// Item info, save and clear stay disabled until an item value is typed or a set is loaded.
		setNextStepEditable(NEXT_STEP_ACTION_GET_ITEM_INFO, false);
		setNextStepEditable(NEXT_STEP_ACTION_SAVE_SET, false);
		setNextStepEditable(NEXT_STEP_ACTION_CLEAR, false);

		if(Clib.strEqual(getSimpleData("BC"), "N"))
			setNextStepEditable(NEXT_STEP_ACTION_MAKE_PARENT, false);

		setDefaultButton(NEXT_STEP_ACTION_GET_SET_INFO);


		// "ts" holds the entry count shown to the user; "LB" is created empty before the screen is
		// drawn.
		setSimpleData("ts",  "0");
		setSimpleData("SM", "N");
		setSimpleData("YV", getSimpleData("FE"));
		setSimpleData("4y", "");
		setSimpleData("BC", "Y");
		createList("LB");

		drawScreen(new ModifySetsScreen(), true);

		focusSimpleDataField("4y");
	}//end startState

	protected void handleUserAction(ActionObject action){
		switch (getActionType(action)) {
			case ActionObject.ACTION_ACTION_HELPER: //action helper
				int nextStepActionId = getHelperActionId(action);
				switch (nextStepActionId) {
					case ITEM_LOOKUP_HELPER:
						// The lookup's result is handled in remapWindow once the helper returns.
						fetchScreenData();
						startActionHelper(new LookupItemHelper());
						break;

					case REPLACE_ITEM_BARCODE_HELPER:
						// The stack is pushed before "LB" is recreated empty for the barcode
						// change state.
						pushStack();
						createList("LB");
						startActionHelper(new ChangeItemBarcodeState());
						break;

					case ADD_TMP_TITLE_HELPER:
					   	startActionHelper(new AddBriefTitleState());
						break;
				}//end switch (nextStepActionId)
				break;//end action helper

			case ActionObject.ACTION_NEXT_STEP_BUTTON: //next step
				//commit simple data changes
				fetchScreenData();
				nextStepActionId = getNextStepActionId(action);
				switch (nextStepActionId) {
					case NEXT_STEP_ACTION_SAVE_SET:
						SaveSet();
						break;

					case NEXT_STEP_ACTION_CLEAR:
						clear();
						focusSimpleDataField("4y");
						break;

					case NEXT_STEP_ACTION_GET_SET_INFO:
						GetSet();
						break;

					case NEXT_STEP_ACTION_MAKE_PARENT:
						// Skipped on an empty list because setParent reads an entry at index 0 or
						// higher.
						if (getListSize("LB") <= 0) {
							break;
						}
						setParent();
						break;

					case NEXT_STEP_ACTION_GET_ITEM_INFO:
						// Only runs when something was entered in "NQ"; "wf" is flagged "Y" after
						// processing.
						if (Clib.strLength(getSimpleData("NQ")) > 0) {
							processItemInfoResponse();
							setSimpleData("wf", "Y");
						}
						break;

					case 10009:
						close();
						break;//end done
				}//end switch next step action id
				refreshScreen();
				break;//end next step

			case ActionObject.ACTION_SCREEN_BUTTON: //screen button
				fetchScreenData();
				switch (getScreenButtonActionId(action)) {
					case NEXT_STEP_ACTION_GET_ITEM_INFO:
						processItemInfoResponse();
						setSimpleData("wf", "Y");
						break;

					case NEXT_STEP_ACTION_CURRENT:
						// Takes the platform's current item ID as the value to add, then processes
						// it like a typed one.
						setSimpleData("NQ", CurrentAPI.getCurrentItem().getItemID());
						processItemInfoResponse();
						setSimpleData("wf", "Y");
						break;
				}
				refreshScreen();
				focusSimpleDataField("NQ");
				break;

			case ActionObject.ACTION_TRANSPARENT: //field data changed
				// A typed value makes item info the enabled default; an empty field makes save the
				// default instead.
				if (Clib.strLength(getSimpleData("NQ")) > 0) {
					setNextStepEditable(NEXT_STEP_ACTION_GET_ITEM_INFO, true);
					setDefaultButton(NEXT_STEP_ACTION_GET_ITEM_INFO);
				} else {
					setNextStepEditable(NEXT_STEP_ACTION_GET_ITEM_INFO, false);
					setDefaultButton(NEXT_STEP_ACTION_SAVE_SET);
				}//end if len(item barcode) >0


				// "BC" is kept as the inverse of "wg", the same mapping GetSet and SaveSet use
				// when they derive "wg" from "BC".
				if (Clib.strEqual(getSimpleData("wg"), "N")){
					setSimpleData("BC",  "Y" );
					setNextStepEditable(NEXT_STEP_ACTION_MAKE_PARENT, false);
				}//end if data (bibrecords or items)
				else{
					setSimpleData("BC",  "N" );

					//if the current parent is not a member of the set, take the parent from the selected entry
					if(!itemIDs.contains(getSimpleData("4y"))){
						// The parent becomes the selected entry, or the first entry when none is
						// selected.
						setParent();
						refreshScreen();
					}//end if parent no longer exists
					setNextStepEditable(NEXT_STEP_ACTION_MAKE_PARENT, true);
				}//end if data (bibrecords or items)

				focusSimpleDataField("4y");

		}//end switch (getActionType(action))

    }//end handleUserAction(ActionObject action) {

	/**
	 * Handles a removed set entry and returns the number of items kept in the set
	 */
	public int tableDataModified(int entryIndex) {
		// removeItem may force the entry's "sk" back to "N" when it is the parent. The count
		// covers only entries whose "sk" is "N". For example, 3 entries with one marked otherwise
		// give ts = "2".
		removeItem(entryIndex);
		int count = 0;
		for (int i = 0; i < getListSize("LB"); i++) {
			if (getEntryData(getListEntry("LB", i), "sk").equals("N")) {
				count++;
			}
		}
		setSimpleData("ts", String.valueOf(count));
		return count;
	}

/**
  *	Find item and add to set
  */
	private void addItemToSet() {

		boolean isOk = true;

		// A value already in itemIDs shows error 19196 and nothing is appended.
		if (itemIDs.contains(getSimpleData("NQ"))) {
			displayErrorMessage("$(19196)");
			//error item is already in set
			isOk = false;
		}//end if item in set


		if (isOk) {
			//handle new item in set
			setNextStepEditable(NEXT_STEP_ACTION_SAVE_SET, true);

			//keep the item ID in a hashset to track which items are in set
			itemIDs.add(getSimpleData("NQ"));

			// The entry goes at the end of the list with "sk" = "N", and its fields are copied
			// from the current simple data.
			DataList newItemEntry = createListEntry("LB", LAST);
			setEntryData(newItemEntry, "sk", "N");
			setEntryData(newItemEntry, "IB", getSimpleData("IB"));
			setEntryData(newItemEntry, "zU", getSimpleData("zU"));
			setEntryData(newItemEntry, "IQ", getSimpleData("IQ"));
			setEntryData(newItemEntry, "NQ", getSimpleData("NQ"));

			// The "sk" flag is cleared while "NQ" is marked edited, so the new entry counts as
			// edited when sendModifiedItems runs on save.
			clearEntryDataEditedFlags(newItemEntry, "sk");
			setEntryDataEdited(newItemEntry, "NQ");


			// Here "ts" counts every entry, not only those with "sk" = "N".
			setSimpleData("ts",  String.valueOf(getListSize("LB")));
			clearSimpleDataEditedFlags("BC");

			// The field is emptied so the next item can be entered.
			setSimpleData("NQ", "");

		}//end if ok
	}//end addItemToSet()


/**
  * process item info response
 */
	private void processItemInfoResponse(){
		getSimpleData("ts");

		// An absent or empty "NQ" falls through to error 21106.
		if (isSimpleDataPresent("NQ") && !getSimpleData("NQ").equals("")) {
			// With an empty list, any IDs left over from an earlier set are dropped so they cannot
			// block re-adding the same items.
			if (getListSize("LB") == 0) {
				itemIDs.clear();	//clear all items in hashset
			}		

			// Kept so the entered value can be restored if the command fails.
			String oldItemBarcode = getSimpleData("NQ");

			int errNum = sendCommand("zl");

			if(itemIDs.isEmpty())
				setSimpleData("NQ", getSimpleData("NQ"));

			// A positive return from sendCommand is an error number, shown as "$(n)".
			if(errNum > 0) {
				displayErrorMessage("$(" + errNum + ")");
				setSimpleData("NQ", oldItemBarcode);
			}else{
				// The item is appended only after "zl" succeeds, and addItemToSet can still reject
				// it as a duplicate.
				setNextStepEditable(NEXT_STEP_ACTION_SAVE_SET, true);
				setNextStepEditable(NEXT_STEP_ACTION_CLEAR, true);
				addItemToSet();						//add item to list only if the previous returned no error
			}
		}//end if item barcode
		else{
			displayErrorMessage("$(21106)");
			focusSimpleDataField("NQ");
		}

	}//end processItemInfoResponse

/**
  * process set info response
 */
	private void processSetInfoResponse(){
		// Every loaded entry is marked "sk" = "N" with its edited flag cleared and its "NQ"
		// recorded, so the list starts unmodified. SaveSet calls this after reloading with "ds".
		for (int i = 0; i < getListSize("LB"); i++) {
			DataList itEntry = getListEntry("LB", i);
			setEntryData(itEntry, "sk", "N");
			clearEntryDataEditedFlags(itEntry, "sk");

			itemIDs.add(getEntryData(itEntry, "NQ"));
		}//end for list entries
		clearSimpleDataEditedFlags("BC");
		setSimpleData("ts",  String.valueOf(getListSize("LB")));
		setName = getSimpleData("4y");

	}//end process set info response

	private void SaveSet() {

		// Needs a nonempty set name in "4y", else error 19602.
		if (!isSimpleDataPresent("4y") || getSimpleData("4y").equals("")) {
			displayErrorMessage("$(19602)");
		} else {
			StringBuffer removeList = new StringBuffer();
			int n = 0;

			// Counts entries kept with "sk" = "N" and joins their "NQ" values with "|". For
			// example, kept entries A and B give "A|B|" and n = 2.
			for (int i = 0; i < getListSize("LB"); ++i) {
				DataList itEntry = getListEntry("LB", i);
				if (getEntryData(itEntry, "sk").equals("N")) {
					removeList.append(getEntryData(itEntry, "NQ"));
					removeList.append("|");
					n++;
				}
			}
			// A set must keep at least two entries, else error 19601.
			if (n < 2) {
				displayErrorMessage("$(19601)");
			} else {
				clearSimpleDataEditedFlags("NQ");

				setSimpleData("4y", getSimpleData("4y"));


				// "ws" is the name loaded by GetSet. If "4y" differs, the new name moves to "SO"
				// and "4y" goes back to the loaded name for the command.
				if (!Clib.strEqual(getSimpleData("4y"), getSimpleData("ws"))) {
					setSimpleData("SO", getSimpleData("4y"));
					setSimpleData("4y", getSimpleData("ws"));
				}

				setSimpleData("YW", getSimpleData("YW"));
				setSimpleData("YZ", getSimpleData("YZ"));
				setSimpleData("YV", getSimpleData("YV"));
				setSimpleData("BC", getSimpleData("wg"));
				setSimpleData("YO", getSimpleData("YO"));
				// Failure is judged by whether "MA" is present, not by errNum; errNum is only
				// passed on to the message.
				int errNum = sendCommand("ES", false);

				if (isSimpleDataPresent("MA")) {
					displayExceptionMessage(errNum);
				} else {
					clearSimpleDataEditedFlags(new String[] {"4y", "SO", "BC", "NQ", "YO", "YV", "YW", "YZ", "ZA"});
					//send the edited list entries one by one
					sendModifiedItems();
					setSimpleData("4y", getSimpleData("4y"));
					setSimpleData("NQ", "");
					setSimpleData("ts",  String.valueOf(getListSize("LB")));
					setSimpleData("wg", getSimpleData("BC"));
					// A rename reports "ws" changed to "SO". Then "4y" and "ws" take the new name
					// and "SO" is emptied.
					if (Clib.strLength(getSimpleData("SO")) > 0) {
						StringBuffer message = new StringBuffer();
						message.append(getSimpleData("ws"));
						message.append("$<has_been_changed_to> ");
						message.append(getSimpleData("SO"));
						displayMessage("$<modify_set>", message.toString());
						setSimpleData("4y", getSimpleData("SO"));
						setSimpleData("ws", getSimpleData("SO"));
						setSimpleData("SO", "");
					} else
						displayMessage("$<modify_set>", getSimpleData("4y") + "$(21111)");

					// Reloads the saved set so the list reflects the stored state.
					sendCommand("ds");

					// "wg" is set to the inverse of "BC", as in GetSet.
					if (Clib.strEqual(getSimpleData("BC"), "Y"))
						setSimpleData("wg", "N");
					else
						setSimpleData("wg", "Y");

					refreshScreen();

					setNextStepEditable(10002, false);
					setNextStepEditable(NEXT_STEP_ACTION_MAKE_PARENT, false);
					setNextStepEditable(NEXT_STEP_ACTION_GET_SET_INFO, false);
					setNextStepEditable(NEXT_STEP_ACTION_CLEAR, true);
					setDefaultButton(10002);
					setSimpleData("SM", "Y");
					setSimpleData("NQ", "");

					// Re-marks all reloaded entries and rebuilds itemIDs and "ts".
					processSetInfoResponse();
				}
			}
		}
	}


	private void GetSet() {
		int errNum;

		// Same set-name check as SaveSet.
		if (!isSimpleDataPresent("4y") || getSimpleData("4y").equals("")) {
			displayErrorMessage("$(19602)");
		} else {
			setSimpleData("4y", getSimpleData("4y"));

			// "ts" is set from the list size even when "ds" fails.
			errNum = sendCommand("ds");
			int n = 0;
			DataList itEntry = null;

			n = getListSize("LB");
			setSimpleData("SO", "");
			setSimpleData("ts",  String.valueOf(n));

			if (errNum > 0) {
				displayExceptionMessage(errNum);
			} else {
				if (Clib.strEqual(getSimpleData("BC"), "Y"))
					setSimpleData("wg", "N");
				else
					setSimpleData("wg", "Y");

				// Records the loaded name so SaveSet can detect a rename.
				setSimpleData("ws", getSimpleData("4y"));

				// Mirrors processSetInfoResponse, but leaves setName unchanged.
				for (int i = 0; i < n; i++) {
					itEntry = getListEntry("LB", i);
					setEntryData(itEntry, "sk", "N");
					clearEntryDataEditedFlags(itEntry, "sk");

					itemIDs.add(getEntryData(itEntry, "NQ"));
				}//while there are Entries

				// After a load, the set cannot be reloaded until clear(); adding items becomes the
				// default action.
				setNextStepEditable(NEXT_STEP_ACTION_GET_SET_INFO, false);
				setNextStepEditable(NEXT_STEP_ACTION_SAVE_SET, true);
				setNextStepEditable(NEXT_STEP_ACTION_CLEAR, true);
				setDefaultButton(NEXT_STEP_ACTION_GET_ITEM_INFO);

				focusSimpleDataField("NQ");
			}
		}
	}

	private void clear() {
		// Resets the fields to the startState defaults, recreates "LB" empty, and empties itemIDs
		// and setName so the next set starts fresh.
		setSimpleData("4y", "");
		setSimpleData("ts",  "0");
		setSimpleData("YZ", "");
		setSimpleData("NQ", "");
		setSimpleData("YO", "N");
		setSimpleData("YV", getSimpleData("FE"));
		setSimpleData("YW", "");
		setSimpleData("BC", "Y");

		removeList("LB");
		createList("LB");

		setNextStepEditable(NEXT_STEP_ACTION_GET_SET_INFO, true);
		setNextStepEditable(NEXT_STEP_ACTION_GET_ITEM_INFO, false);
		setNextStepEditable(NEXT_STEP_ACTION_SAVE_SET, false);
		setNextStepEditable(NEXT_STEP_ACTION_CLEAR, false);
		setDefaultButton(NEXT_STEP_ACTION_GET_SET_INFO);

		setName = "";

		itemIDs.clear(); //clear all items in hashset
		refreshScreen();

	}

	public void remapWindow(){
		// Only a return from LookupItemHelper with a nonempty "NQ" is processed, the same way as a
		// typed item.
		if ((getReturnedFromState() instanceof LookupItemHelper) && (Clib.strLength(getSimpleData("NQ")) > 0)){
			iNewItem.setCurrentAPIItem();
			processItemInfoResponse();
			setSimpleData("wf", "Y");
		}//end if returned from item look up
		// always call the super
		super.remapWindow();
	}//end remapWindow

	protected void sendModifiedItems() {
		//send the edited list entries one by one
		int n = getListSize("LB");
		DataList itEntry = null;

		// Each entry that edited() reports is sent with its own "ES" command, using "NQ" and "ZA"
		// filled from the entry. "IB", "zU" and "IQ" are copied into the entry from simple data
		// before the send.
		clearSimpleDataEditedFlags("NQ");

		for (int i = 0; i < n; i++) {
			itEntry = getListEntry("LB", i);

			if (itEntry.edited()) {
				setSimpleData("NQ",  getEntryData(itEntry, "NQ" ));
				setSimpleData("ZA",  getEntryData(itEntry, "sk" ));
				setEntryData(itEntry, "IB",  getSimpleData("IB"));
				setEntryData(itEntry, "zU",  getSimpleData("zU"));
				setEntryData(itEntry, "IQ",  getSimpleData("IQ"));

				sendCommand("ES");
			}

			// During the loop "ts" holds the current index; SaveSet sets it back to the list size
			// afterwards.
			setSimpleData("ts",  String.valueOf(i));
			clearEntryDataEditedFlags(itEntry, "sk");
		}
	}//end sendModifiedItems


	protected void setParent() {
		// A negative selected index is clamped to 0, so the first entry is used; the list must not
		// be empty.
		int i = getSelectedIndex("LB");
		i = Math.max(0, i);
		setSimpleData("4y", getEntryData(getListEntry("LB", i), "NQ"));
	}


	/**
	 * Remove an item from the set
	 * Check if the item to remove is a parent
	 */
	protected void removeItem(int oldEntryIndex) {
		// Removing the entry that is the parent in "4y" shows message 21088 and restores its "sk"
		// to "N", so the parent stays in the set.
		DataList curItemEntry = getListEntry("LB", oldEntryIndex);

		if (Clib.strEqual(getEntryData(curItemEntry, "NQ"), getSimpleData("4y"))) {
				displayExceptionMessage(21088);
				setEntryData(curItemEntry, "sk", "N");
		}
	}//end removeItem(int oldEntryIndex)

	/**
	 * A single upper-cased write field bound to "4y", with a set-name label.
	 */
	static class SetSearchScreen extends BasicScreen{
		protected void drawScreen(){
			WriteFieldUnit setWfu = createWriteField(20, 30);

			upperCaseWriteField(setWfu);
			setDatacodeWriteField(setWfu, "4y");
			addWriteField(setWfu);
			addLabeledComponent("$<ce_set_name>:", 18, null, null, setWfu);
		}  // end of drawScreen()
	}


	/**
	 * Checks a set name with "ds" and closes only when no "MA" comes back. An empty name gives
	 * error 19294. Cancel (10008) empties "4y" before closing and is also registered as the
	 * dismiss button.
	 */
	static class SetSearchHelper extends StateObject {
		protected void handleUserAction(ActionObject action) {
			switch (getActionType(action)) {
				case ActionObject.ACTION_NEXT_STEP_BUTTON:
					fetchScreenData();
					switch (getNextStepActionId(action)) {
						case NEXT_STEP_ACTION_GET_SET_INFO:
							setSimpleData("NQ", "");
							if (!getSimpleData("4y").equals("")) {
								sendCommand("ds");
								if (isSimpleDataPresent("MA")) {
									displayErrorMessage(getSimpleData("MA"));
									focusSimpleDataField("4y");
								} else
									close();
							} else
								displayErrorMessage("$(19294)");
							break;

						case 10008:
							setSimpleData("4y", "");
							close();
							break;
					}
			}
		}

		protected void startState() {
			addNextStep(NEXT_STEP_ACTION_GET_SET_INFO, "$<ce_get_set_information>");
			addNextStep(10008, "$<nsbutton_cancel:u>");
			setDefaultButton(NEXT_STEP_ACTION_GET_SET_INFO);
			setDismissButton(10008);
			focusSimpleDataField("4y");
			drawScreen(new SetSearchScreen(), true);
		}
	}
}
