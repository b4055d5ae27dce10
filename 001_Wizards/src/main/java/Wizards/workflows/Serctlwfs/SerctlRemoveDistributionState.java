/*
 * Lets the user tick serial distributions in list lL and remove each ticked one with the gW
 * command, then shows a summary dialog. okAct reads the screen and walks the list. For each entry
 * whose wa flag is Y, it loads that entry into the data space and sends gW, and each success is
 * appended to list LS. The inner completion screen renders LS as a table, or a message when LS is
 * empty.
 */
package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.SerctlRemoveDistributionScreen;

import Wizards.shared.SelectAllEntries;
import Wizards.shared.UnselectAllEntries;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TransparencyActionObject;

public class SerctlRemoveDistributionState extends StateObject {
	private int totalCopiesDistVal = 0;
	private int distRemovesAttempted = 0;
	private int distRemoves = 0;

	public SerctlRemoveDistributionState() {}
	
	public SerctlRemoveDistributionState(int copiesDist) {
		totalCopiesDistVal = copiesDist;
	}

	/**
	 * Buttons are added before the screen is drawn, and focus goes to data code sA.
	 */
	protected void startState() {
		addButtons();
		setScreenTitle("$<select_serial_distributions_to_remove:u>");
		drawScreen(new SerctlRemoveDistributionScreen(), true);
		focusSimpleDataField("sA");
	}

	/**
	 * fetchScreenData must come first so the wa ticks in lL reflect what the user set on screen
	 * before the loop reads them.
	 */
	protected void okAct() {
		fetchScreenData();
		String[] buttons = {"$<nsbutton_ok:u>"};	// button msg
		state22322_LoopThruSerialDistributions();
		getListSize("LS");
		displayComplexMessageDialog("$<serial_distributions_removed>",
									new SerctlRemoveDistributionCompleteScreen(),
									buttons);

	}

	/**
	 * Returns the result of the last attempted removal, not an overall one: with three ticked
	 * entries where the second fails and the third succeeds, it returns true. With nothing ticked
	 * it returns false. okAct does not use the return value.
	 */
	protected boolean state22322_LoopThruSerialDistributions() {
		boolean result = true;
		DataList listEntry = null;
				
		createList("LS");

		for (int i = 0, listSize = getListSize("lL");
		i < listSize; i++) {
			listEntry = getListEntry("lL", i);
			if (Clib.strEqual(getEntryData(listEntry, "wa"), "Y")) {
				distRemovesAttempted++;
				result = state22323_RemoveSerialDistributions(listEntry);
			}
		}
		if (0 == distRemovesAttempted) {
			result = false;
		}
		return result;
	}

	/**
	 * Removes one distribution: copies all of the entry's fields into the data space so gW acts on
	 * that entry. On success it records the entry's holding code and copy fields in LS for the
	 * summary.
	 */
	protected boolean state22323_RemoveSerialDistributions (DataList listEntry) {
		boolean result = true;
		// These four codes become the four columns of the completion table.
		String[] fieldset = {"sA", "GD","hr","hs"};

		copyFromEntry( listEntry, "_ALL");
		setSimpleData("wa", "Y");
		getSimpleData("wa");

		// remove the distribution
		int ws_gW = sendCommandHandleError("gW");
		// Any non-zero return counts as failure here, although sendCommandHandleError shows a
		// message only for positive codes.
		if (0 != ws_gW) {
			result = false;
		} else {
			distRemoves++;
			// save to list "LS"
			DataList newList = createListEntry("LS", LAST);
			copyToEntry(newList, fieldset);
		}
		return result;
	}

	/**
	 * 10003 deletes and 10009 closes; 10009 is also the dismiss button.
	 */
	protected void addButtons() {
		addNextStep(10003, "$<delete_distribution_button>");
        addNextStep(10009, "$<nsbutton_close:u>");
        setDismissButton(10009);
	}

	public void handleUserAction(ActionObject actionObject) {
		switch (getActionType(actionObject)) {
		// Transparent actions carry the data code that changed; only a change to the select-all
		// code wd is acted on, ticking or clearing every lL entry to match its new value.
		case ActionObject.ACTION_TRANSPARENT:
			fetchScreenData();		// from SerctlRemoveDistributionScreen
			String changed = "";
			// Any other action object leaves changed empty, so no marking happens.
			if (actionObject instanceof TransparencyActionObject) {
				changed = ((TransparencyActionObject)actionObject).getActionDatacode();
			}
			if (Clib.strEqual(changed, "wd")) {							// all entries?
				if (Clib.strEqual(getSimpleData("wd"), "Y")) {
					markListEntries("lL", new SelectAllEntries());
				} else {
					markListEntries("lL", new UnselectAllEntries());
				}
				refreshScreen();
			}
		  break;
		case ActionObject.ACTION_NEXT_STEP_BUTTON:
			switch( getNextStepActionId( actionObject )) {
			// Delete falls through to close, so the state closes after okAct returns; Close just
			// closes.
			case 10003:
				okAct();
			case 10009:
				close();
				break;
			}
			break;
		}
	}

    /**
     * Sends a command and reports its error: a positive result shows the message in MA if present,
     * or else an exception message for the code. Zero and negative results show nothing, and the
     * result is returned unchanged.
     */
    public int sendCommandHandleError(String commandName) {
	  int result = 0;

	  getSimpleData("FF");

	  result = sendCommand(commandName);
	  if (result > 0) {
		if (isSimpleDataPresent("MA")) {
		  displayErrorMessage(getSimpleData("MA"));
		} else {
		  displayExceptionMessage(result);
		}
      }
	  return result;
    }

	/**
	 * Summary screen for the completion dialog, built from list LS.
	 */
	public class SerctlRemoveDistributionCompleteScreen extends BasicScreen {
	  public SerctlRemoveDistributionCompleteScreen () {
		super(false, false);
	  }

	  protected void drawScreen() {
		newline();			// add whitespace
		GroupBoxUnit box = createGroupBox(null, GROUPBOX_STYLE_NONE);
		setExpandableGroupBox(box);
		box.setWeight(1.0, 1.0);
		addGroupBox(box);
		// When nothing was removed LS has no entries, and a label replaces the table.
		if (!isListEmpty("LS")) {
		  newlineToGroupBox(box);
		  // Create table funcs
		  TableUnit tab = createTableInGroupBox(box, "LS", 0);
		  boolean ascending = false;
		  // ascending is false, so the table is sorted in descending order.
		  sortTable(tab, ascending);
		  setExpandableTable(tab);
		  tab.setGridSize(3, 1);
		  addColumnTable(tab, "sA",
						 "$<holding_code>", 0, false);
		  addColumnTable(tab, "GD",
						 "$<C40:u>", 0, false);
		  addColumnTable(tab, "hr",
						 "$<copies_to_add:u>", 0, false);
		  addColumnTable(tab, "hs",
						 "$<update_holdings>", 0, false);
		  addTable(tab);
		} else {
		  LabelFieldUnit msg =
			createLabelFieldInGroupBox(box,
			   "$<no_serial_distributions_were_removed>");
		  msg.setAnchor(LEFT);
		  addLabelField(msg);
		}
	  }
	}
}
