/*
 * Property state for checkout slip printing. Field yf is loaded from and saved to
 * PROP_CHECKOUT_SLIP_PRT through the SubroutineProperty hooks. Screen buttons open child property
 * states for the due-date slip and the charge slip. The state reports that defaults are present
 * and that helpers and behaviors are not.
 */
package Wizards.standalone.Circwfs;

import Screens.standalone.Circwfs.ChargeItemPropScreen;

import Wizards.shared.SubroutineProperty;
import Wizards.workflows.Circwfs.ChargeSlipProperty;
import Wizards.workflows.Circwfs.DueDateSlipProperty;

import com.velsanix.platform.wizard.ActionObject;

public class ChargeItemProp extends SubroutineProperty
{
    public void initializeProperty()
    {
        setSimpleData( "yf", getProperty( "PROP_CHECKOUT_SLIP_PRT" ) );
    }

    protected void drawPropertyScreen()
    {
        setScreenTitle( "$<property:u>" );
        drawScreen( new ChargeItemPropScreen() , true );
    }

    protected boolean finalizeProperty()
    {
        setProperty( "PROP_CHECKOUT_SLIP_PRT", getSimpleData( "yf" ) );
        return true;
    }
    
    protected void handleUserAction( ActionObject ao ) {
    	// Base handling runs first. For a screen button action, screen data is fetched before a child state
    	// starts, so current entries are kept.
    	super.handleUserAction( ao );
    	switch ( getActionType( ao ) )
        {
            case ActionObject.ACTION_SCREEN_BUTTON:
            {
                fetchScreenData();
                // Button 100 opens the due-date slip properties and button 101 opens the charge
                // slip properties; other button ids do nothing.
                switch ( getScreenButtonActionId(ao) )
                {
                    case 100:
                    {
                        startChildState( new DueDateSlipProperty() );
                        break;
                    }

                    case 101:
                    {
                        startChildState( new ChargeSlipProperty() );
                        break;
                    }
                }
                break;
            }
        }
	}
    /**
     * Tells the framework this property screen has defaults but no helpers or behaviors.
     */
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
