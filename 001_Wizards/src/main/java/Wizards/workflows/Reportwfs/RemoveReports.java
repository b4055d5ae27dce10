/*
 * Base state for removing entries from list "lB". startState clears all marks, adds the filter
 * helper and the buttons, draws the screen and selects the given row. Remove (10007) walks the
 * marked entries ("wa" = "Y") and asks for confirmation per entry until "yes to all" is chosen.
 * For each entry it copies fixed fields to the top level and calls sendRemoveCommand, stopping at
 * the first failure. Subclasses supply the command, the reload and the confirmation text, and may
 * swap the screen and the filter helper.
 */
package Wizards.workflows.Reportwfs;

import Screens.workflows.Reportwfs.DisplayRemoveScheduled;
import Screens.workflows.Reportwfs.DisplayReportConfirmation;

import Wizards.shared.SelectAllEntries;
import Wizards.shared.UnselectAllEntries;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

/**
 * Reports are displayed in a list.
 * Allows user to select and remove reports.
 */
public abstract class RemoveReports extends StateObject {

    /**
     * Serves as the filter action helper's id and, as a next-step id, triggers removal of the
     * marked entries without confirmation.
     */
    public final static int  NEXT_STEP_ACTION_REMOVE_ALL = 1;
    public final static String REMOVE_ALL                = "$<nsbutton_removeall>";

    private String       title;
    /**
     * Row selected in "lB" once the screen has been drawn.
     */
    protected int        selected;

    protected abstract void   refreshReportList();

    protected abstract int    sendRemoveCommand();

    protected abstract int    confirmRemove(DataList dl);

    public RemoveReports(String title, int selected) {
        this.title = title;
        this.selected = selected;
    }

    protected void startState() {

        setScreenTitle(title);
        // Marks are cleared before the screen is drawn, so no entry starts out selected.
        markListEntries("lB", new UnselectAllEntries());
        addHelpers();
        addButtons();
        drawReportScreen();
        // Must follow drawReportScreen, so the selection applies to the drawn list.
        setSelectedIndex("lB", selected);
    }

    protected void addHelpers() {
        addActionHelper(NEXT_STEP_ACTION_REMOVE_ALL, "1filter", "$<filter:u>");
    }

    protected void drawReportScreen() {
        drawScreen(new DisplayRemoveScheduled(), true);
    }

    protected void addButtons() {
        addNextStep(10007, "$<nsbutton_remove:u>");
        addNextStep(10008, "$<nsbutton_cancel:u>");
        setDefaultButton(10007);
    }

    public void handleUserAction(ActionObject action) {

        switch (getActionType(action)) {
            // Action helpers are helper actions, next-step actions buttons, and screen buttons select or unselect all.
            case ActionObject.ACTION_ACTION_HELPER:

                switch (getHelperActionId(action)) {

                    case NEXT_STEP_ACTION_REMOVE_ALL:
                        startFilterHelper();
                        break;

                    default:
                        break;
                }
                break;

            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                switch (getNextStepActionId(action)) {
                    case NEXT_STEP_ACTION_REMOVE_ALL:
                        removeSelected(false);
                        break;

                    case 10007:
                        // With nothing marked, message 16741 is shown and removeSelected is not
                        // called.
                        if (isReportSelected()) {
                            removeSelected(true);
                        } else {
                            displayExceptionMessage(16741);
                        }
                        break;

                    case 10008:
                        switchToPreviousState();
                        break;

                    default:
                        break;
                }
                break;

            case ActionObject.ACTION_SCREEN_BUTTON:
                // Screen button 1 marks every entry and 2 unmarks them; the screen is refreshed
                // for any id, including unknown ones.
                switch (getNextStepActionId(action)) {

                    case 1:
                        markListEntries("lB", new SelectAllEntries());
                        break;

                    case 2:
                        markListEntries("lB", new UnselectAllEntries());
                        break;

                    default:
                        break;
                }
                refreshScreen();
                break;

            default:
                break;
        }
    }

    protected void startFilterHelper() {
        startActionHelper(new ReportFilter("Wizards.workflows.Gadgets.SelectPolicies_SchedlistRUSR",
                                           "$<P670:u1>", 2));
    }

    /**
     * Stops at the first entry whose "wa" is exactly "Y"; an empty list returns false.
     */
    private boolean isReportSelected() {

        int size = getListSize("lB");
        DataList dl;

        for (int i = 0; i < size; i++) {
            dl = getListEntry("lB", i);
            if (Clib.strEqual(getEntryData(dl, "wa"), "Y")) {
                return true;
            }
        }
        return false;
    }

    protected int removeSelected(boolean needConfirm) {

        int result = 0;
        int count = 0;
        DataList dl;
        // Once confirmation is off, went keeps its last value; after "yes to all" it is true, so
        // all later marked entries are removed.
        boolean went = true;

        // Fields copied from a list entry before sending the remove command
        String[] externalNames = {
            "oa",
            "o7",
            "ob",
            "oc",
            "og"};

        // Go through the selected lines and remove
        for (int i = 0; result == 0 && i < getListSize("lB"); i++) {
            // The list size is re-read on every pass, and the loop ends at the first nonzero
            // result.
            dl = getListEntry("lB", i);
            if (Clib.strEqual(getEntryData(dl, "wa"), "Y")) {
                if (needConfirm) {
                    // 0 removes this entry, 1 removes it and stops asking for the rest, and any
                    // other value skips it.
                    int choice = confirmRemove(dl);
                    if (choice == 0) {
                        went = true;
                    } else if (choice == 1){
                        went = true;
                        needConfirm = false;
                    } else {
                        went = false;
                    }
                }

                if (went) {
                    // To remove this line, the fields are copied out of the
                    // list entry into the top level Data Stack and then the
                    // "remove" command is sent.
                    copyFromEntry(dl, externalNames);
                    // Example: three entries marked and the second remove fails, so count is 1,
                    // the third is never tried, "1" is reported, the list reloads and the nonzero
                    // result is returned.
                    result = sendRemoveCommand();
                    if (result == 0) {
                        count++;
                    }
                }
            }
        }

        // Report how many were removed and reload the list
        if (count > 0) {
            displayMessage("$<confirmation>", count + " $<P983>");
            // "oa" is cleared and the old list dropped before refreshReportList fills it again.
            clearSimpleData("oa");
            removeList("lB");
            refreshReportList();
        }

        // Reset selections
        markListEntries("lB", new UnselectAllEntries());

        refreshScreen();
        return result;
    }

    /**
     * Shows the message with the yes, yes-to-all and no buttons in that order and returns the
     * dialog's result unchanged.
     */
    protected int confirmRemove(DataList dl, String message) {
        int result = 0;
        boolean removeAll = true;

        String[] buttons = {"$<yes:u>", "$<yes_to_all>", "$<no:u>"};
        result = displayComplexMessageDialog("$<confirmation>", new DisplayReportConfirmation(message), buttons);

        return result;
    }
}
