package Wizards.standalone.Circwfs;

import Screens.standalone.Circwfs.DischargeItemPropScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.wizard.ActionObject;

/**
 * Circulation : Wizard : Discharge item properties (property wizard)
 *
 */
public class DischargeItemProp extends SubroutineProperty {

    public DischargeItemProp()
    {
        super();
    }

    /**
     * Copies the two properties into yf and wt so the screen opens with the stored values.
     */
    @Override
    public void initializeProperty()
    {
        // Copy current property values (if any) into wftmp
        setSimpleData("yf", getProperty("PROP_DISCHARGE_SLIP_PRT")); // Print check in receipt slip
        setSimpleData("wt", getProperty("PROP_DISCHARGE_CLEAR_DATE")); // Persist discharge date
    }

    @Override
    protected void drawPropertyScreen()
    {
        setScreenTitle("$<property:u>");
        drawScreen(new DischargeItemPropScreen(), true);
    }

    @Override
    protected boolean finalizeProperty()
    {
        // Set the property with new values from wftmp as necessary:
        setProperty("PROP_DISCHARGE_SLIP_PRT", getSimpleData("yf")); // Print check in receipt slip
        setProperty("PROP_DISCHARGE_CLEAR_DATE", getSimpleData("wt")); // Persist discharge date
        // Always returns true; yf and wt are written back as they are.
        return true;
    }

    @Override
    protected void handleUserAction(ActionObject screenObject)
    {
        // first let the super act on this
        super.handleUserAction(screenObject);

        // A screen button was clicked
        if (getActionType(screenObject) == ActionObject.ACTION_SCREEN_BUTTON){

            // Runs before the child state so values edited on this screen are captured first.
            // A screen button action with 101 opens the slip settings.
            fetchScreenData();
            switch (getScreenButtonActionId(screenObject)){
                // Receipt settings button
                case 101:
                  startChildState(new DischargeSlipProperty());
                  break;
                default:
                break;
            }
        }
    } // END OF HANDLEUSER ACTION

    public boolean isPresentDefaults()
    {
        // Only the defaults button is offered.
        return true;
    }

    public boolean isPresentHelpers()
    {
        return false;
    }

    public boolean isPresentBehaviors()
    {
        return false;
    }

}
