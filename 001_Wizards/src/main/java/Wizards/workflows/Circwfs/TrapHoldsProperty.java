/*
 * Property editor for hold trapping. It copies the stored print, skip-transit and helper settings
 * into simple data for its screen, then writes them back when finished. Screen buttons open a
 * child property editor for each slip type and for the two helpers.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.TrapHoldsPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.wizard.ActionObject;

/**
 * <div class="title">TrapHoldsProperty</div> 
 */
public class TrapHoldsProperty extends SubroutineProperty
{
	
	/**
	 * <div class="title">initializeProperty()</div>
	 */
	public void initializeProperty()
	{
		// Each property maps to one simple-data code, and finalizeProperty writes the same pairs
		// back. A setting added here must also be added there, or it will not be saved.
		setSimpleData("yq", getProperty("PROP_HOLDTRAP_AVAILHOLD_PRT"));
		setSimpleData("yr", getProperty("PROP_HOLDTRAP_TRANSIT_PRT"));
		setSimpleData("ys", getProperty("PROP_HOLDTRAP_SHELVING_PRT"));
		setSimpleData("wu", getProperty("PROP_HOLDTRAP_SKIPTRANSIT_NS"));
		setSimpleData("yu", getProperty("PROP_HOLDTRAP_HOLD_WRAPPER_PRT"));
        setSimpleData("wn", getProperty("PROP_HOLDTRAP_LOOKUPITEM_H"));
        setSimpleData("wp", getProperty("PROP_HOLDTRAP_BARCODE_H"));
	}
    
    
    protected void drawPropertyScreen() 
    {
    	setScreenTitle("$<set_properties>");
    	
        drawScreen(new TrapHoldsPropertyScreen(),true);
    }
    
	/**
	 * <div class="title">finalizeProperty()</div>
	 */
	protected boolean finalizeProperty()
	{
		setProperty("PROP_HOLDTRAP_AVAILHOLD_PRT", getSimpleData("yq"));
		setProperty("PROP_HOLDTRAP_TRANSIT_PRT", getSimpleData("yr"));
		setProperty("PROP_HOLDTRAP_SHELVING_PRT", getSimpleData("ys"));
		setProperty("PROP_HOLDTRAP_SKIPTRANSIT_NS", getSimpleData("wu"));
		setProperty("PROP_HOLDTRAP_HOLD_WRAPPER_PRT", getSimpleData("yu"));
        setProperty("PROP_HOLDTRAP_LOOKUPITEM_H", getSimpleData("wn"));
        setProperty("PROP_HOLDTRAP_BARCODE_H", getSimpleData("wp"));
		
		return true;
	}
	
	protected void handleUserAction(ActionObject oAction)
	{
        // The base handler runs before the button dispatch below, so standard actions are handled
        // first.
        super.handleUserAction(oAction);

        switch(getActionType(oAction))
        {
            case ActionObject.ACTION_SCREEN_BUTTON: // screen button action
            	// Screen fields are read into simple data before any child editor starts.
            	fetchScreenData();
            	
                // Ids 200 to 203 open the hold, transit, reshelving and hold wrapper slip editors.
                // Ids 1 and 2 open the lookup-item and change-barcode helper editors. Any other id
                // does nothing.
                switch (getScreenButtonActionId(oAction))
                {
                    case 200: 
                    	startChildState(new HoldSlipProperty());
                        break;
                    case 201: 
                    	startChildState(new TransitSlipProperty());
                        break;
                    case 202: 
                         startChildState(new ReshelvingSlipProperty());
                         break;
                    case 203: 
                    	 startChildState(new HoldWrapperSlipProperty());
                    	 break;
                    case 1: 
                    	 startChildState(new LookupItemHelperProperty());
                    	 break;	
                    case 2: 
                   	 	startChildState(new ChangeItemBarcodeHelperProperty());
                   	 	break;

                }
                break;
        }
    }
	
    /**
     * <div class="title">isPresentDefaults()</div> 
     */
    public boolean isPresentDefaults() {			
        // The property screen shows no defaults button but does show the helpers and behaviors
        // buttons.
        return false;
    }

    /**
     * <div class="title">isPresentHelpers()</div>
     */
    public boolean isPresentHelpers() {
        return true;
    }

    /**
     * <div class="title">isPresentBehaviors()</div>
     */
    public boolean isPresentBehaviors() {
        return true;
    }
}
