/*
 * Edits the HOLDMODI settings: it copies eight properties into simple-data codes for the property
 * screen and writes the same codes back on finalize. Transparent actions keep dependent options
 * consistent, and screen button 1 opens the item lookup helper properties as a child state.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.ModifyItemHoldPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class ModifyItemHoldProperty extends SubroutineProperty
{
	public ModifyItemHoldProperty(StateObject startState) {
		super();		
	}
	
	public void initializeProperty()
	{
		setSimpleData("we", getProperty("PROP_HOLDMODI_DISP_SUSP_DATES_S"));
		setSimpleData("wj", getProperty("PROP_HOLDMODI_MAKE_NEXT_AVAIL_NS"));
		setSimpleData("wn", getProperty("PROP_HOLDMODI_MAKE_UNAVAIL_NS"));
		setSimpleData("wq", getProperty("PROP_HOLDMODI_TRANSIT_AVAIL_NS"));
		setSimpleData("wl", getProperty("PROP_HOLDMODI_USERALERTS_H"));
		setSimpleData("wg", getProperty("PROP_HOLDMODI_EXTEND_PICKUP_DATE"));
		setSimpleData("wo", getProperty("PROP_HOLDMODI_REMVALL_D"));
		setSimpleData("wp", getProperty("PROP_HOLDMODI_ITEMLOOKUP_H"));
	}	

	protected void drawPropertyScreen()
	{

		setScreenTitle("$<set_properties>");
		drawScreen(new ModifyItemHoldPropertyScreen(), true);
	}
	
	/**
	 * Mirrors the mapping in initializeProperty code for code and always returns true.
	 */
	protected boolean finalizeProperty()
	{
		setProperty("PROP_HOLDMODI_DISP_SUSP_DATES_S", getSimpleData("we"));
		setProperty("PROP_HOLDMODI_MAKE_NEXT_AVAIL_NS", getSimpleData("wj"));
		setProperty("PROP_HOLDMODI_MAKE_UNAVAIL_NS", getSimpleData("wn"));
		setProperty("PROP_HOLDMODI_TRANSIT_AVAIL_NS", getSimpleData("wq"));
		setProperty("PROP_HOLDMODI_USERALERTS_H", getSimpleData("wl"));
		setProperty("PROP_HOLDMODI_EXTEND_PICKUP_DATE", getSimpleData("wg"));
		setProperty("PROP_HOLDMODI_REMVALL_D", getSimpleData("wo"));
		setProperty("PROP_HOLDMODI_ITEMLOOKUP_H", getSimpleData("wp"));
		return true;
	}	
	
	protected void handleUserAction(ActionObject action)
	{
		// The superclass handles the action first, then the checks below apply.
		super.handleUserAction(action);
		
	    switch (getActionType(action))
	    {
	        case ActionObject.ACTION_SCREEN_BUTTON:
	            fetchScreenData();
	            switch (getScreenButtonActionId(action))
	            {
	                case 1:
		       			startChildState(new LookupItemHelperProperty());
	            	    break;
	            }
	            break;
	        case ActionObject.ACTION_TRANSPARENT:
        		// If "we" is "N", both "wn" and "wj" are forced to "N". Otherwise "wj" is forced
        		// to "N" whenever "wn" is "N". So "wj" can stay "Y" only while "we" and "wn" both
        		// remain on.
        		if (Clib.strEqual(getSimpleData("we"), "N")) { 
        		   setSimpleData("wn", "N");
        		   setSimpleData("wj", "N");
        		   refreshScreen();
        		} 
        		else {
        			if (Clib.strEqual(getSimpleData("wn"), "N")) {
 		        		setSimpleData("wj", "N");
 		        		refreshScreen();
	        		}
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
		return true;
	}
	
	public boolean isPresentBehaviors()
	{
    	return true;
    }

}
