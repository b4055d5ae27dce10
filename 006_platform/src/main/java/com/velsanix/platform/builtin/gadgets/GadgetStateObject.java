/*
 * State base for gadgets. It adds OK and Cancel buttons before the subclass starts, handles Cancel
 * itself, and sends every other action to the subclass. setGadgetData turns the screen's return
 * value into a string on the wizard and then closes, which passes the result on.
 */
package com.velsanix.platform.builtin.gadgets;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

import java.awt.Font;

public abstract class GadgetStateObject extends StateObject 
{
	protected abstract void gadgetStartState();
	protected abstract void gadgetHandleUserAction(ActionObject ao);
	
	protected void startState()
	{
		// Buttons are added first so the subclass can add steps or change the default afterwards.
		addButtons();
		gadgetStartState();
	}

	protected void addButtons()
	{
	 addNextStep(10003, "$<nsbutton_ok:u>");
	 addNextStep(10008, "$<nsbutton_cancel:u>");
     setDefaultButton(10003);
	}
	
	public void handleUserAction(ActionObject ao)
	{
	int actionType = 0;
	
		actionType = getActionType(ao);
		switch(actionType)
		{
			// next step button pressed
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				switch(getNextStepActionId(ao))
				{
                    // OK
                    case 10003:
						// OK does not close by itself; the subclass decides and can call
						// setGadgetData to store the result and close.
						gadgetHandleUserAction(ao);
					break;
                    // Cancel
                    case 10008:
                        // Cancel closes without propagate, so no result reaches the field or text.
                        cancel();
        				cleanup();
                    break;
			    	default:
			    		gadgetHandleUserAction(ao);
			    	break;
				}
			break;
			default:
				gadgetHandleUserAction(ao);
			break;
		}
	}
    
    protected void setGadgetData()
    {
	Object retobj = null;

		retobj = ((BasicGadgetScreen) currentScreen).getGadgetReturnData();
		
		// A null value becomes an empty string. A Font becomes size then name, e.g. a 12-point
		// "Dialog" font gives "12 Dialog". Any other value uses its toString.
		if(retobj != null)
		{
			if(retobj instanceof Font)
				(((BasicGadget) wizard)).setGadgetReturnData(((Font) retobj).getSize()+" "+((Font) retobj).getName());
			else (((BasicGadget) wizard)).setGadgetReturnData(retobj.toString());
		}
		else(((BasicGadget) wizard)).setGadgetReturnData("");
	
		close();
    }

	protected String getGadgetData()
	{
		return(((BasicGadget) wizard).getGadgetData());
	}

	protected boolean isGadgetDataPresent()
	{
		return(((BasicGadget) wizard).isGadgetDataPresent());
	}

	public void close()
	{
		if(wizard instanceof BasicGadget)
		{
			((BasicGadget) wizard).propagate();
            // In tool mode the wizard stays open after sending its result; in every other case it
            // closes and cleans up.
            if( ! ((BasicGadget) wizard).isUsedAsTool() )
            {
    			super.close();
    			cleanup();
            }
		}
		else
		{
			super.close();
			cleanup();
		}
	}
}
