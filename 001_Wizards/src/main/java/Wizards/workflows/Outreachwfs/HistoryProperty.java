/*
 * Abstract base for the history property states. It reports defaults, helpers and behaviors as
 * present, draws HistoryPropertyScreen on top tab 2, and opens helper child states from screen
 * buttons. A subclass such as ModifyHistoryProperty keeps two parallel arrays of data codes and
 * property names. It passes them to getProperties on initialize and to setProperties on finalize,
 * so the i-th code stays bound to the i-th property.
 */
package Wizards.workflows.Outreachwfs;

import Screens.workflows.Outreachwfs.HistoryPropertyScreen;

import Wizards.shared.SubroutineProperty;
import Wizards.workflows.Circwfs.LookupItemHelperProperty;
import Wizards.workflows.Circwfs.LookupUserHelperProperty;
import Wizards.workflows.Circwfs.RegisterUserHelperProperty;

import com.velsanix.platform.wizard.ActionObject;

public abstract class HistoryProperty extends SubroutineProperty {
    protected static final int DEFAULT_FOLDER_ID = 2;

    public HistoryProperty() {
    }

    @Override
    public boolean isPresentDefaults() {
        return true;
    }

    @Override
    public boolean isPresentHelpers() {
        return true;
    }

    @Override
    public boolean isPresentBehaviors() {
        return true;
    }

    @Override
    protected void drawPropertyScreen() {
        this.setScreenTitle("$<set_properties>");
        this.setTopTab(2);
        this.drawScreen(new HistoryPropertyScreen(), true);
    }

    @Override
    protected void handleUserAction(ActionObject action) {
        // The superclass handles the action first. For a screen button action the screen is read, then the
        // button id picks a helper: 1 register user, 2 item lookup, 4 user lookup. Other ids open
        // nothing.
        super.handleUserAction(action);
        switch (this.getActionType(action)) {
            case ActionObject.ACTION_SCREEN_BUTTON:
                this.fetchScreenData();
                switch (this.getScreenButtonActionId(action)) {
                    case 1:
                        this.startChildState(new RegisterUserHelperProperty());
                        break;
                    case 2:
                        this.startChildState(new LookupItemHelperProperty());
                        break;
                    case 4:
                        this.startChildState(new LookupUserHelperProperty());
                }
            default:
        }
    }

    /**
     * Copies each named property into simple data under the data code at the same index. Nothing
     * is copied if either array is null or the two lengths differ. A pair with a null on either
     * side is skipped: codes {"wa", null} with properties {"P1", "P2"} copy only P1 into wa.
     */
    protected void getProperties(String[] dataCodeList, String[] propertyList) {
        if (dataCodeList != null && propertyList != null) {
            int itemCount = dataCodeList.length;
            if (itemCount == propertyList.length) {
                for(int i = 0; i < itemCount; ++i) {
                    if (propertyList[i] != null && dataCodeList[i] != null) {
                        this.setSimpleData(dataCodeList[i], this.getProperty(propertyList[i]));
                    }
                }
            }
        }

    }

    /**
     * Reverses getProperties by writing each code's current simple data back to its paired
     * property. It uses the same null and length rules, so passing the same two arrays to both
     * methods makes a round trip.
     */
    protected void setProperties(String[] dataCodeList, String[] propertyList) {
        if (dataCodeList != null && propertyList != null) {
            int itemCount = dataCodeList.length;
            if (itemCount == propertyList.length) {
                for(int i = 0; i < itemCount; ++i) {
                    if (propertyList[i] != null && dataCodeList[i] != null) {
                        this.setProperty(propertyList[i], this.getSimpleData(dataCodeList[i]));
                    }
                }
            }
        }

    }
}
