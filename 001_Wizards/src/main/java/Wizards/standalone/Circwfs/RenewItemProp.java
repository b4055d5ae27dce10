/*
 * Edits the PROP_CHECKOUT_SLIP_PRT property on RenewItemPropScreen. initializeProperty copies the
 * stored value into the yf field, the screen edits yf, and finalizeProperty writes yf back to the
 * property. Screen button 100 opens a DueDateSlipProperty child state.
 */
package Wizards.standalone.Circwfs;

import Screens.standalone.Circwfs.RenewItemPropScreen;

import Wizards.shared.SubroutineProperty;
import Wizards.workflows.Circwfs.DueDateSlipProperty;

import com.velsanix.platform.wizard.ActionObject;

public class RenewItemProp extends SubroutineProperty 
{

    public RenewItemProp() 
    {
    }

    public void initializeProperty()
    {
	setSimpleData("yf",getProperty("PROP_CHECKOUT_SLIP_PRT"));
    }

    protected void drawPropertyScreen() 
    {
        setScreenTitle("$<property:u>");
        drawScreen(new RenewItemPropScreen(), true);
    }
    
    protected boolean finalizeProperty()
    {
	// The return is true after every copy, so any yf value is stored unchecked, an empty one
	// included.
	setProperty("PROP_CHECKOUT_SLIP_PRT",getSimpleData("yf"));

        return true;
    }
    
    protected void handleUserAction(ActionObject actionObject)
    {
	// The base class sees each action first; the switch below only adds handling for screen
	// buttons.
	super.handleUserAction(actionObject);

	switch(getActionType(actionObject))
	{
            default:
                break;
            case ActionObject.ACTION_SCREEN_BUTTON:
                // Screen data is fetched for every screen button, before the button id is checked,
                // so it runs even for ids other than 100.
                fetchScreenData();
                switch(getScreenButtonActionId(actionObject))
                {
                    default:
                        break;
                    case 100:
                        startChildState(new DueDateSlipProperty());
                        break;
                }
                break;
	}
    }
    
    
    public boolean isPresentDefaults()
    {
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
