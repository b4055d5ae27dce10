/*
 * Base for policy lists whose order can be changed from a right-click popup on table "Lp" with
 * cut, copy, insert before and insert after. Cut or copy only records the chosen rows in
 * cutPendingEntry and sets the shared screen's mode. A later insert calls successComplete, which
 * locks the policy, then either renumbers each pending row's "ub" position with command "Gs" or
 * runs the subclass's rename dialog for a copy. It then saves or discards, unlocks and reloads the
 * list. The popup and remove handlers dereference screen, so it must be assigned before they run.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.ListOrderSensitivePolicy;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.graphics.VelsanixTable;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.TablePopupMenuAction;
import com.velsanix.platform.wizard.TableRowAction;
import com.velsanix.platform.wizard.UserActionObject;

import javax.swing.Action;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

public abstract class ListOrderedPolicies extends ListPolicies{

	// define integer constants for table popup
    /** INSERT_BEFORE menu item clicked event */
    public static final int TABLE_POPUP_INSERT_BEFORE = 1;
    /** INSERT_AFTER menu item clicked event */
    public static final int TABLE_POPUP_INSERT_AFTER = 2;
    /** CUT_SELECTED menu item clicked event */
    public static final int TABLE_POPUP_CUT_SELECTED = 3;
    /** COPY_SELECTED menu item clicked event */
    public static final int TABLE_POPUP_COPY_SELECTED = 4;
    
    /** "Insert Before" menu item label */
    public static final String INSERT_BEFORE = "$<insert_before:c>";
    /** "Insert After" menu item label */
    public static final String INSERT_AFTER = "$<insert_after:c>";
    /** "Cut Selected" menu item label */
    public static final String CUT_SELECTED = "$<cut:u>";
    /** "Copy Selected" menu item label */
    public static final String COPY_SELECTED = "$<nsbutton_copy:u>";
    
    // define integer constant for POLICY state
    public static final int POLICY_NO_PENDING_ACTION = 0;
    /**
     * successComplete reads these modes from the screen: MOVE renumbers rows, COPY starts the
     * rename dialog, and any other mode only locks, saves, unlocks and reloads.
     */
    public static final int POLICY_MOVE_PENDING = 1;
    public static final int POLICY_COPY_PENDING = 2;
    
 	/**
 	 * Rows from the last cut or copy, or null when nothing is pending; successComplete takes the
 	 * first and last rows' "ub" values as the moved range.
 	 */
 	protected DataList[] cutPendingEntry = null;
    protected JPopupMenu popup = null;
    protected ListOrderSensitivePolicy screen = null;
    private Action before;
    private Action after;
    private Action cut;
    private Action copy;
    protected boolean exactSearch = false;
    
	
	public ListOrderedPolicies(String policyEditor) {
		super(policyEditor);
		// One popup is created here and reused; buildPopupMenu empties and refills it on every
		// right-click, so each menu reflects the current selection.
		popup = new JPopupMenu();
	}
	
	protected void buildPopupMenu() {
        DataList[] lastTableSelection = screen.getSelected();
        popup.removeAll();
        // Each menu action carries the selection that was current when the popup opened, not the
        // selection at the time of the click.
        TablePopupAction popupAction = new TablePopupAction(popup, lastTableSelection, TABLE_POPUP_INSERT_BEFORE);
        before = new TablePopupMenuAction(INSERT_BEFORE, TABLE_POPUP_INSERT_BEFORE, popupAction, this);
        popupAction = new TablePopupAction(popup, lastTableSelection, TABLE_POPUP_INSERT_AFTER);
        after = new TablePopupMenuAction(INSERT_AFTER, TABLE_POPUP_INSERT_AFTER, popupAction, this);
        popupAction = new TablePopupAction(popup, lastTableSelection, TABLE_POPUP_CUT_SELECTED);
        cut = new TablePopupMenuAction(CUT_SELECTED, TABLE_POPUP_CUT_SELECTED, popupAction, this);
        // do not allow to do a mass cut of all the screen items.
        cut.setEnabled(getListSize("Lp") > 1);
        popupAction = new TablePopupAction(popup, lastTableSelection, TABLE_POPUP_COPY_SELECTED);
        copy = new TablePopupMenuAction(COPY_SELECTED, TABLE_POPUP_COPY_SELECTED, popupAction, this);
        // The insert items are enabled only while a cut or copy is pending with at least one row.
        before.setEnabled(cutPendingEntry != null && cutPendingEntry.length > 0);
        after.setEnabled(cutPendingEntry != null && cutPendingEntry.length > 0);
        popup.add(before);
        popup.add(after);
        popup.addSeparator();
        popup.add(cut);
        popup.add(copy);
	}
	
	protected void drawPolicyListScreen(){
		drawScreen(new ListOrderSensitivePolicy(), true);
	}

	protected int discardPolicy() {
        // Used after a failed reorder to drop unsaved changes; any non-zero code is shown to the
        // user and also returned.
        int rc = sendCommand("gx");
        if (rc != 0) {
            displayExceptionMessage(rc);
        }
        return rc;
	}
	
	/**
	 * Requests the list of policies of the given type.
	 * @param policyType the policy type
	 * @return the WorkFlowServer error code or 0 for success
	 */
	protected int getPolicyList(String policyType) {
        setSimpleData("Wu", "N");
        clearSimpleData("Wz");
        setSimpleData("WQ", policyType);
        int rc = sendCommand("gq");
        if (rc != 0) {
            displayExceptionMessage(rc);
        }
        return rc;
	}
	
	protected void handleScreenButtons(ActionObject action)
    {
        // Only button id 3 is handled: it resets the four search categories to ALL and redraws,
        // and all other ids are ignored.
        switch (getScreenButtonActionId(action))
        {
            case 3:
            	clearSearchCategory();
                refreshScreen();
                break;
            default:
                // do nothing
        }
    }
    
	protected void handleTriggerPopup(ActionObject action) {
		VelsanixTable table = BasicScreen.findTable(container, "Lp");
		// The cast through Object lets instanceof compile whatever VelsanixTable's declared type
		// is; the popup opens at the click point only when the table really is a JTable.
		if ((Object) table instanceof JTable) {
			buildPopupMenu();
			popup.show((JTable) (Object) table, ((TableRowAction) action).getClickPoint().x, ((TableRowAction) action).getClickPoint().y);
		}
	}

	protected void handleTableRow(ActionObject action) {
		switch (getTableRowActionId(action)) {
			case TableRowAction.TABLE_ROW_ACTION_DOUBLE_CLICKED:
				selected = getSelectedIndex("Lp");
				handleNextStepModify();
				break;
			case TableRowAction.TABLE_ROW_ACTION_TRIGGER_POPUP:
				handleTriggerPopup(action);
				break;
			}
		}
	
	protected void handleCustomAction(UserActionObject action) {
		boolean isBefore;
		switch (action.getActionId()) {
		// Insert does nothing unless a cut or copy is pending; afterwards the pending rows and
		// mode are cleared on both sides, so the next popup disables the insert items.
		case TABLE_POPUP_INSERT_BEFORE:
			if (cutPendingEntry != null) {
				isBefore = true;
				successComplete(isBefore);
				cutPendingEntry = null;
				screen.setCutPendingEntry(cutPendingEntry);
				screen.setMode(POLICY_NO_PENDING_ACTION);
			}
			break;
		case TABLE_POPUP_INSERT_AFTER:
			if (cutPendingEntry != null) {
				isBefore = false;
				successComplete(isBefore);
				cutPendingEntry = null;
				screen.setCutPendingEntry(cutPendingEntry);
				screen.setMode(POLICY_NO_PENDING_ACTION);
			}
			break;
		// Cut and copy change nothing on the server until an insert is chosen, and a second cut or
		// copy replaces the first.
		case TABLE_POPUP_CUT_SELECTED:
			screen.setMode(POLICY_MOVE_PENDING);
			cutPendingEntry = (DataList[]) action.getActionObject();
			screen.setCutPendingEntry(cutPendingEntry);
			break;
		case TABLE_POPUP_COPY_SELECTED:
			screen.setMode(POLICY_COPY_PENDING);
			cutPendingEntry = (DataList[]) action.getActionObject();
			screen.setCutPendingEntry(cutPendingEntry);
			break;
		}
	}

	protected void handleNextStepRemove() {
		
		// The lock is taken once for all selected rows, and the loop stops at the first non-zero
		// code.
		DataList[] entry = screen.getSelected();
        if (entry != null && entry.length > 0) {
            int rc = lockPolicy(type);
            for (int i = 0; rc == 0 && i < entry.length; i++) {
	            copyFromEntry(entry[i], "_ALL");
				setSimpleData("WP", getEntryData(entry[i], "uc"));
				// A row that cannot be removed shows message 13998 and the loop continues with the
				// next row, because rc stays 0.
				if (canBeRemoved(entry[i])) {
	                rc = confirmAndRemove();
				} else {
				    displayExceptionMessage(13998); // policy cannot be removed
				}
            }
            // On success the policy is saved before unlocking, and the state then restarts or
            // closes depending on its parent; on failure it is only unlocked and nothing is saved.
            if (rc == 0) {
                savePolicy();
                unlockPolicy();
	            if (getParentState() == null) {
	               startOver();
	            } else {
	               close();
	            }
            } else {
                unlockPolicy();
            }
        }
	}
	
    /**
     * Returns 0 when the user answers anything but yes, so a declined row is skipped without
     * stopping the remove loop.
     */
    private int confirmAndRemove()
    {
        int rc = 0;
        String id = displayYesNoMessage(getWarningMessage());
        if (Clib.strEqual(id, "$<yes:u>")) {
            rc = removePolicy();
        }
        return rc;
    }
	
	protected void clearSearchCategory() {
		
		setSimpleData("q0", "ALL");
		setSimpleData("q1", "ALL");
		setSimpleData("q2", "ALL");
		setSimpleData("q3", "ALL");
	}
	
	/**
	 * Any index outside 0 to size-1, such as -1 from a failed search, shows an error instead of
	 * moving the selection.
	 */
	protected void displaySearchResult(String table, int searchIndex){
		
		if (searchIndex >= 0 && searchIndex < getListSize(table))
			setSelectedIndex(table, searchIndex);
		else
		    displayErrorMessage("No entry found");
	}
	
	public void successComplete(boolean isBefore) {
		int rc;
		int from;
		int to;
		int selIndex;
		// The selected "Lp" row is the insert target, and its "ub" value is the destination
		// position.
		int listSelIndex = getSelectedIndex("Lp");
		DataList listSelItem = getSelected("Lp");
		
		// If nothing is pending or no row is selected, the list is only reloaded.
		if (cutPendingEntry != null && listSelItem != null) {
			setSimpleData("WQ", type);
		    rc = lockPolicy(type);
			// When the lock fails, only the message is shown and the list is not reloaded.
			if (rc != 0){
				displayExceptionMessage(rc);
			}else{
				to = Ulib.atoi(getEntryData(listSelItem, "ub"));
				selIndex = listSelIndex;
				if (screen.getMode() == POLICY_MOVE_PENDING) {
					from = Ulib.atoi(getEntryData(cutPendingEntry[0], "ub"));
					int end = Ulib.atoi(getEntryData(cutPendingEntry[cutPendingEntry.length - 1], "ub"));
					// Example: moving rows at 5 and 6 after row 2 gives to=2<5, so to becomes 3
					// and the rows get 3 and 4; moving them before row 9 gives to=9>6, so to
					// becomes 8 and they get 8 and 9; a target between from and end is left
					// unchanged.
					if (to < from ) {
						if (!isBefore) {
							to++;
							selIndex++;
						}
					} else if (to > end) {
						if (isBefore) {
							to--;
							selIndex--;
						}
					}
					// More than three rows shows warning $(1100), but the move still goes ahead.
					if (cutPendingEntry.length > 3) {
						displayWarningMessage("$(1100)");
					}
					for (int i = 0; (rc == 0 && i < cutPendingEntry.length); i++) {
						// A row whose position already equals to is skipped. Otherwise the target
						// is to+i, capped at the list size: with 10 rows, to=9 and three rows, the
						// targets are 9, 10 and 10.
						if (Ulib.atoi(getEntryData(cutPendingEntry[i], "ub")) != to) {
			                setSimpleData("WP", getEntryData(cutPendingEntry[i], "uc"));
			                if(to + i > getListSize("Lp"))
			                    setSimpleData("ub", Ulib.itoa(getListSize("Lp")));
			                else
							    setSimpleData("ub", Ulib.itoa(to + i));
                            rc = sendCommand("Gs");
						}
					}
				} else if (screen.getMode() == POLICY_COPY_PENDING) {
					// For a copy, only insert-after shifts the start position by one; the subclass
					// dialog performs the copy, and its last exception becomes rc.
					if(!isBefore){
						to++;
						selIndex++;						
					}
					DataList[] originalPolicies = cutPendingEntry;
					RenameMultiplePolicies dialogState = getNewPolicyNamesState(listSelItem,originalPolicies,isBefore, to);
					startChildDialog(dialogState, true);
					rc = dialogState.getLastException();
				}
				// rc 0 saves, a positive rc is shown and then discarded with gx, and a negative rc
				// does neither; every path then unlocks, clears all simple data except WQ,
				// reloads, and reselects selIndex.
				if (rc == 0) {
					savePolicy();
				}else if(rc >0) {
					displayExceptionMessage(rc);
					discardPolicy();
				}
				unlockPolicy();
				deleteSimpleDataExcept("WQ");
				getPolicyList(type);
				clearSearchCategory();
				refreshScreen();
				setSelectedIndex("Lp", selIndex);
			}
		} else {
			getPolicyList(type);
		}
	}
	
	/**
	 * copyStartPos receives to after the insert-after adjustment, so it is already the first
	 * position for the copies.
	 */
	protected abstract RenameMultiplePolicies getNewPolicyNamesState(DataList listSelItem, DataList[] originalPolicies, boolean isCopyBeforeSelection, int copyStartPos);

	/**
	 * The selection passed in is stored as the action object, which the cut and copy cases in
	 * handleCustomAction cast back to DataList[].
	 */
	class TablePopupAction extends UserActionObject {
		TablePopupAction(Object source, DataList[] selItems,
				int tablePopupEventType) {
			super(source, selItems, tablePopupEventType);
		}
	}
}
