/*
 * Edits one mapping entry passed in as a DataList. The screen is always writable and offers Save
 * and Cancel buttons plus a helper that opens ListSearchNamePolicy. After the state closes, the
 * caller reads isOperationCancelled to tell which button ended it.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayZ3950Mapping;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class ModifyZ3950Mapping extends StateObject {
    private DataList entry;
    /**
     * Stays false unless Cancel closed the state, so closing through Save leaves it false.
     */
    private boolean cancelledOperation = false;

    public ModifyZ3950Mapping(DataList entry) {
        this.entry = entry;
    }

    protected void startState() {
        addActionHelper(107, "1library", "$<search_name:u>");
        addButtons();
        drawScreen(new DisplayZ3950Mapping(entry), true);
    }

    protected void addButtons() {
        addNextStep(10002, "$<nsbutton_save:u>");
        addNextStep(10008, "$<nsbutton_cancel:u>");
        setDefaultButton(10002);
    }

    /**
     * An action helper is a helper click and a next-step action is a button. Save copies the screen data into the entry
     * before closing.
     */
    protected void handleUserAction(ActionObject object) {
        switch (getActionType(object)) {
        case ActionObject.ACTION_ACTION_HELPER:
            switch (getHelperActionId(object)) {
            case 107:
                startChildState(new ListSearchNamePolicy());
                flushCacheEntryData(entry, "ue");
                break;
            }
            break;

        case ActionObject.ACTION_NEXT_STEP_BUTTON:
            switch (getNextStepActionId(object)) {
            case 10002:
                fetchScreenData();
                close();
                break;

            case 10008:
                // Set before close, so the flag is already true whenever the caller checks it
                // after closing.
                cancelledOperation = true;
                close();
                break;
            }
            break;
        }
    }

    public boolean isOperationCancelled() {
        return cancelledOperation;
    }
}
