/*
 * Sends command "DU" to fill list "LA" with a group's members. On success it titles the screen
 * with "$<remove_group_membership:c>" followed by "P2", adds OK and Close buttons, pre-checks the
 * member whose "UO" matches the constructor's user id, and draws a table bound to "LA". Each row's
 * "wa" field holds its check state; it is shared by the table column, the Select All handling and
 * the removal loop. OK sends "ie" once for each checked row. OK and every other next-step button
 * then close the state.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.api.CheckBoxUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class RemoveGroupUsersHelper extends StateObject {

    /**
     * Compared with each row's "UO" in selectCurrentUser, so only that member starts out checked.
     */
    private String currentUserId;

    public RemoveGroupUsersHelper(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    /**
     * Get current status of the user and draw Remove Group Membership Screen
     * 
     */
    protected void startState() {
        // Nothing is drawn when "DU" fails: the error has already been shown and startState
        // returns without a title, buttons or screen.
        if(listUserGroupMembers()) {
            StringBuffer stbScreenTitle = new StringBuffer();
            stbScreenTitle.append("$<remove_group_membership:c> ");
            stbScreenTitle.append(getSimpleData("P2"));
            setScreenTitle(stbScreenTitle.toString());
            addButtons();
            selectCurrentUser();
            drawScreen(new RemoveGroupUsersHelperScreen(), true);
        }
    }

    /**
     * Add OK and Close buttons for Remove Group Membership Screen
     * 
     */
    protected void addButtons() {
        // These ids are the ones handleUserAction switches on; 10003 also becomes the dismiss
        // button.
        addNextStep(10003, "$<nsbutton_ok:u>");
        addNextStep(10009, "$<nsbutton_close:u>");
        setDismissButton(10003);
    }

    /**
     * Calls DU to get all the users in the group.
     * 
     */
    private boolean listUserGroupMembers() {
        int error = sendCommand("DU");

        if(error != 0) {
            displayExceptionMessage(error);
        }
        // True only for error code 0; any other code has already been shown to the user.
        return error == 0 ? true : false;
    }

    /**
     * For Remove Group Membership Screen, method is to
     * handle user interactions on the UI.
     * 
     */
    protected void handleUserAction(ActionObject action) {
        switch(getActionType(action)) {
        case ActionObject.ACTION_NEXT_STEP_BUTTON:
            switch(getNextStepActionId(action)) {
            case 10003:
                unlinkSelectedUsersFromGroup();
                // Close runs even if some "ie" calls failed, because each failure was already
                // reported inside the loop.
                close();
                break;
            default:
                close();
                break;
            }
            break;
        case ActionObject.ACTION_TRANSPARENT:
            // Pulls the current widget values, including "wx" and each row's "wa", into the data,
            // so the branch below reads what the user just set.
            fetchScreenData();
            if(Clib.strEqual(getSimpleData("wx"), "Y"))
                selectAll();
            else
                uncheckSelectedEntries();
            // Redraws the table so the rows show the "wa" values just changed.
            refreshScreen();
            break;
        }
    }

    /**
     * Unlink selected users from user group.
     * 
     */
    private void unlinkSelectedUsersFromGroup() {
        // "4c" is set to "0" once, before the loop, so it has that value for every "ie" call.
        setSimpleData("4c", "0");
        for(int i = 0; i < getListSize("LA"); i++) {
            DataList listEntry = getListEntry("LA", i);
            if(entryChecked(listEntry)) { // only unlink selected users
                // This row's "UO" goes into simple data just before "ie" is sent, so each call
                // runs with one user's id.
                copyFromEntry(listEntry, "UO"); // copy the user id in the current entry
                int error = sendCommand("ie");
                // A failure is shown and the loop carries on. For example, with rows 0 and 2
                // checked and row 0 failing, row 2 is still sent.
                if(error != 0) {
                    displayExceptionMessage(error);
                }
            }
        }
    }

    /**
     * Return true if current entry is selected.
     * 
     */
    private boolean entryChecked(DataList currentEntry) {
        // Only the exact value "Y" counts as checked; "N", empty or absent all count as unchecked.
        return Clib.strEqual(getEntryData(currentEntry, "wa"), "Y");
    }

    /**
     * Select all the users in list.
     * 
     */
    protected void selectAll() {
        for(int i = 0; i < getListSize("LA"); i++) {
            DataList listEntry = getListEntry("LA", i);
            setEntryData(listEntry, "wa", "Y");
        }
    }

    /**
     * In list, select the current user
     * 
     */
    private void selectCurrentUser() {
        for(int i = 0; i < getListSize("LA"); i++) {
            DataList listEntry = getListEntry("LA", i);
            // Every row whose "UO" matches is checked. Other rows are left as they are, not
            // unchecked.
            if(Clib.strEqual(getEntryData(listEntry, "UO"), currentUserId))
                setEntryData(listEntry, "wa", "Y");
        }
    }

    /**
     * Uncheck all selected entries in the list
     * 
     */
    protected void uncheckSelectedEntries() {
        for(int i = 0; i < getListSize("LA"); i++) {
            DataList listEntry = getListEntry("LA", i);
            // Changes only "Y" rows to "N"; rows with any other value are untouched.
            if(Clib.strEqual(getEntryData(listEntry, "wa"), "Y"))
                setEntryData(listEntry, "wa", "N");
        }
    }

    /****************************************************************************
     * Remove Group Membership screen
     * 
     */
    class RemoveGroupUsersHelperScreen extends BasicScreen {
        public RemoveGroupUsersHelperScreen() {
            super();
        }

        /**
         * Draw Remove Group Membership screen
         */
        protected void drawScreen() {
            // Main group box
            GroupBoxUnit mainGroupBox = createGroupBox("$<list_of_users>", GROUPBOX_STYLE_FLAT);
            // Weight 1.0 in both directions lets the main box take up spare space as the screen
            // grows.
            mainGroupBox.setWeight(1.0, 1.0);
            setExpandableGroupBox(mainGroupBox);
            addGroupBox(mainGroupBox);

            // Top group box containing the Select All checkbox.
            GroupBoxUnit topGroupBox = createGroupBoxInGroupBox(mainGroupBox, "", GROUPBOX_STYLE_PLATFORM);
            topGroupBox.setGridSize(9, 1);
            addGroupBox(topGroupBox);

            // Select All checkbox
            CheckBoxUnit cbxSelectAll = createCheckBoxInGroupBox(topGroupBox, "N");
            setLabelCheckBox(cbxSelectAll, "$<select_all:u>");
            setDatacodeCheckBox(cbxSelectAll, "wx");
            setTransparentCheckBox(cbxSelectAll);
            addCheckBox(cbxSelectAll);
            // Select All is disabled when "LA" has no entries, since there would be nothing to
            // check.
            cbxSelectAll.setEnabled(!isListEmpty("LA"));

            newlineToGroupBox(mainGroupBox);

            // The table shows list "LA" row by row; its "wa" column carries the check state read
            // by entryChecked.
            TableUnit tblUsers = createTableInGroupBox(mainGroupBox, "LA", 0);
            sortTable(tblUsers, true, -1);
            setExpandableTable(tblUsers);

            tblUsers.retainFocus(true);
            tblUsers.setGridSize(8, 1);
            addColumnTable(tblUsers, "wa", "$<select:c>", 1, true);
            addColumnTable(tblUsers, "UA", "$<name:u>", 0, false);
            addColumnTable(tblUsers, "UO", "$<userID:u>", 0, false);
            // Extra columns follow configuration: alt id when usealtid_global is "Y"; phone
            // outside K12; under K12, library (multi-library only), user category, and group id
            // when useusergroupidkey_global is "Y".
            if(Clib.strEqual(ConfigLib.getSystem("usealtid_global"), "Y")) {
                addColumnTable(tblUsers, "Uk", "$<altID:u>", 0, false);
            }
            if(!ConfigLib.isConfigK12())
                addColumnTable(tblUsers, "UP", "$<phone:u>", 0, false);
            else {
                if(ConfigLib.isConfiguredToOne("_CFG_MULTI"))
                    addColumnTable(tblUsers, "UM", "$<library:u>", 0, false);
                addColumnTable(tblUsers, "PG", "$<user_cat1:c>", 0, false);
                if(Clib.strEqual(ConfigLib.getSystem("useusergroupidkey_global"), "Y"))
                    addColumnTable(tblUsers, "UC", "$<groupID:c>", 0, false);
            }
            addTable(tblUsers);
        }
    }
}
