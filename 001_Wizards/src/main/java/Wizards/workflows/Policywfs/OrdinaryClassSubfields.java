/*
 * Runs a gadget that sends the gq command to request the subfield list. If gq returns 0, it sets
 * the title, parses the gadget data and draws the DisplaySubfields screen. Any other result has
 * already been reported by getValidSubfields, and the gadget closes without drawing.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplaySubfields;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;

public class OrdinaryClassSubfields extends Subfields {
	
    protected GadgetStateObject gadgetStart(  ) {
    	return new OrdinaryClassSubfieldsStartState();
    }
    
    protected class OrdinaryClassSubfieldsStartState extends SubfieldsStartState {
    	
    	public OrdinaryClassSubfieldsStartState(  ) {
    		super();
    	}

        protected void gadgetStartState(  ) {
        	// Zero from getValidSubfields means gq succeeded; a nonzero code has already been
        	// displayed, so only close is left to do.
        	if (getValidSubfields() == 0)
        		{
                setScreenTitle("$<display_ordinary_class_subfields>");
        		parseGadgetData();
        		drawScreen(new DisplaySubfields(), true);
        		}
        	else
        		{
        		close();
        		}
        }
        
        protected int getValidSubfields(  ) {
            setSimpleData("WQ", "SUBFIELD_LIST");
            setSimpleData("Wu", "N");
            // Wb is cleared before sending, so a Wb value set earlier in the data space does not
            // go out with this gq request.
            clearSimpleData("Wb");
            int exception = sendCommand("gq");
            if (exception != 0)
                {
                    displayExceptionMessage(exception);
                }
            return exception;
        }
    }
}
