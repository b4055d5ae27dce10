/*
 * Property dialog for the confirm shipping settings. The wizard starts a single
 * ConfirmShippingProperty state, which loads six Y/N properties into the data fields w1 to w4, wa
 * and wb and lets the screen edit them. When the dialog finishes, the state writes the fields back
 * as properties. Screen button 1 opens a shipping report helper as a child state.
 */
package Wizards.workflows.CEwfs;

import Screens.workflows.CEwfs.ConfirmShippingPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * This class holds the connecting code for the various classes used in the 
 * property dialog.
 * 
 */
public class ConfirmShippingPropertyWizard extends PropertyWizard
{
	public ConfirmShippingPropertyWizard ()
	{
		super ();
	}

	protected StateObject wizardStart ()
	{
		return new ConfirmShippingProperty ();
	}
	
    public static class ConfirmShippingProperty extends SubroutineProperty
    {
        public void initializeProperty ()
        {
     		// Each property maps to one field, and any value other than Y is stored as N, so every
     		// field starts as either Y or N.
     		if (Clib
     				.strEqual(getProperty("PROP_DISPLAY_ITEMS_SHIP_MESSAGE"),
     						"Y"))
     			setSimpleData("w1", "Y");
     		else
     			setSimpleData("w1", "N");
     		
     		if (Clib
     				.strEqual(getProperty("PROP_DISPLAY_INCOMPLETE_MESSAGE"),
     						"Y"))
     			setSimpleData("w2", "Y");
     		else
     			setSimpleData("w2", "N");
     		
     		if (Clib
     				.strEqual(getProperty("PROP_DISPLAY_EXCHANGE_STATE"),
     						"Y"))
     			setSimpleData("w3", "Y");
     		else
     			setSimpleData("w3", "N");
     		
     		if (Clib
     				.strEqual(getProperty("PROP_KEEP_EXCHANGE_OPEN"),
     						"Y"))
     			setSimpleData("w4", "Y");
     		else
     			setSimpleData("w4", "N");

     		if (Clib
     				.strEqual(getProperty("PROP_DISPLAY_SCHED_SHIP_REPORT_SCHED"),
     						"Y"))
     			setSimpleData("wa", "Y");
     		else
     			setSimpleData("wa", "N");
     		
     		if (Clib
     				.strEqual(getProperty("PROP_DISPLAY_FINISHED_SHIP_REPORT"),
     						"Y"))
     			setSimpleData("wb", "Y");
     		else
     			setSimpleData("wb", "N");

        }

        protected boolean finalizeProperty ()
        {
			// The fields are written back unchecked, so whatever the screen left in w1 to w4, wa
			// and wb becomes the property value; true reports success.
			setProperty("PROP_DISPLAY_ITEMS_SHIP_MESSAGE",
				getSimpleData("w1"));
			setProperty("PROP_DISPLAY_INCOMPLETE_MESSAGE", 
				getSimpleData("w2"));
			setProperty("PROP_DISPLAY_EXCHANGE_STATE", 
				getSimpleData("w3"));
			setProperty("PROP_KEEP_EXCHANGE_OPEN", 
				getSimpleData("w4"));
			setProperty("PROP_DISPLAY_SCHED_SHIP_REPORT_SCHED",
				getSimpleData("wa"));
			setProperty("PROP_DISPLAY_FINISHED_SHIP_REPORT",
				getSimpleData("wb"));
            return true;
        }
        
        protected boolean isPresentDefaults()
        {
        	return true;
        }

        protected boolean isPresentBehaviors()
        {
        	return true;
        }

        protected boolean isPresentHelpers()
        {
        	return true;
        }

        protected void handleUserAction(ActionObject object)
        {
        	// The superclass sees every action first, and only screen buttons get extra handling
        	// here.
        	super.handleUserAction (object);

    		switch (getActionType(object))
    		{
    			case ActionObject.ACTION_SCREEN_BUTTON:
    			{
    				// Screen data is fetched before the child starts, so edits made on this screen
    				// are already stored in the data fields when the helper state runs.
    				fetchScreenData();
    				switch (getScreenButtonActionId(object))
    				{
    					case 1:
    					{
        					startChildState(new ShippingReportHelperProperty());
    						return;
    					}
    					default:
    						return;
    				}
    			}
    					
    		}

     }
        
        protected void drawPropertyScreen ()
        {
    		drawScreen(new ConfirmShippingPropertyScreen(), true);
        }
    }
}
