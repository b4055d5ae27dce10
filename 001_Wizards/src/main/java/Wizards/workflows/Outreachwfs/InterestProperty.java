/*
 * Abstract base for the interest property states. It reports defaults, helpers and behaviors as
 * present, draws InterestPropertyScreen on top tab 2, and opens the register-user helper from
 * screen button 1. A subclass such as ModifyInterestProperty passes two parallel arrays of data
 * codes and property names to getProperties on initialize and to setProperties on finalize.
 */
package Wizards.workflows.Outreachwfs;

import Screens.workflows.Outreachwfs.InterestPropertyScreen;

import Wizards.shared.SubroutineProperty;
import Wizards.workflows.Circwfs.RegisterUserHelperProperty;

import com.velsanix.platform.wizard.ActionObject;

public abstract class InterestProperty extends SubroutineProperty {
    protected static final int DEFAULT_FOLDER_ID = 2;

    public InterestProperty() {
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
        this.drawScreen(new InterestPropertyScreen(), true);
    }

    @Override
    protected void handleUserAction(ActionObject action) {
        // The superclass runs first. For a screen button action the screen is read, and button 1 opens the
        // register-user helper; other ids open nothing.
        super.handleUserAction(action);
        switch (this.getActionType(action)) {
            case ActionObject.ACTION_SCREEN_BUTTON:
                this.fetchScreenData();
                switch (this.getScreenButtonActionId(action)) {
                    case 1:
                        this.startChildState(new RegisterUserHelperProperty());
                        break;
                }
            default:
        }
    }

    /**
     * Uses the same rules as HistoryProperty.getProperties: nothing happens if either array is
     * null or the lengths differ, and index pairs with a null are skipped. Each property value
     * goes into simple data under its paired code.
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
     * Copies simple data back into properties under the same rules as getProperties, so each array
     * must keep the same order in both calls.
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
