/*
 * Edits the stored properties of an unsuspend-user workflow. initializeProperty copies six
 * properties into SimpleData codes for UnsuspendingUserPropertyScreen, and finalizeProperty writes
 * the edited codes back. On the way back, the unsuspend-by choice is saved as "2" for "DAYS" and
 * "1" otherwise. Screen buttons 1 to 3 open child property states for the lookup-user,
 * display-user and lookup-item helpers.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.UnsuspendingUserPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class UnsuspendingUserProperty extends SubroutineProperty {

    public UnsuspendingUserProperty(StateObject parent) {
    }

    @Override
    public void initializeProperty() {
        setSimpleData("wp", getProperty("PROP_UNSUSPEND_BY"));
        setSimpleData("wr", getProperty("PROP_UNSUSPEND_SUSP_REASON"));
        setSimpleData("wn", getProperty("PROP_UNSUSPEND_LOOKUPUSER_H"));
        setSimpleData("ww", getProperty("PROP_UNSUSPEND_DISPLAYUSER_H"));
        setSimpleData("wo", getProperty("PROP_UNSUSPEND_LOOKUPITEM_H"));
        setSimpleData("zl", getProperty("PROP_UNSUSPEND_LOOKUP_FIRST"));
    }

    @Override
    protected void drawPropertyScreen() {
        setScreenTitle("$<set_properties>");
        drawScreen(new UnsuspendingUserPropertyScreen(), true);
    }

    @Override
    protected boolean finalizeProperty() {

        // Only an exact "DAYS" saves "2"; any other value saves "1".
        String unsuspendBy = "1";
        if (Clib.strEqual(getSimpleData("wp"), "DAYS"))
            unsuspendBy = "2";

        setProperty("PROP_UNSUSPEND_BY", unsuspendBy);
        setProperty("PROP_UNSUSPEND_SUSP_REASON", getSimpleData("wr"));
        setProperty("PROP_UNSUSPEND_LOOKUPUSER_H", getSimpleData("wn"));
        setProperty("PROP_UNSUSPEND_DISPLAYUSER_H", getSimpleData("ww"));
        setProperty("PROP_UNSUSPEND_LOOKUPITEM_H", getSimpleData("wo"));
        setProperty("PROP_UNSUSPEND_LOOKUP_FIRST", getSimpleData("zl"));
        return true;
    }

    @Override
    protected void handleUserAction(ActionObject action) {
        // The superclass sees the action first. For screen buttons, the current field values are
        // fetched before a child state starts, so the edits are not lost.
        super.handleUserAction(action);
        switch (getActionType(action)) {
            case ActionObject.ACTION_SCREEN_BUTTON:
                fetchScreenData();

                switch (getScreenButtonActionId(action)) {
                    case 1:
                        startChildState(new LookupUserHelperProperty());
                        break;

                    case 2:
                        startChildState(new DisplayUserHelperProperty());
                        break;

                    case 3:
                        startChildState(new LookupItemHelperProperty());
                        break;
                }
                break;
        }
    }

    /**
     * All three sections are always present for this property.
     */
    public boolean isPresentDefaults() {
        return true;
    }

    public boolean isPresentHelpers() {
        return true;
    }

    public boolean isPresentBehaviors() {
        return true;
    }
}
