/*
 * Reuses the inherited data-ranges wizard with its own start state, which only supplies the screen
 * title and draws FlexkeyRangeListScreen through drawDataRangeScreen.
 */
package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.FlexkeyRangeListScreen;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Wizards.DataRangesWizard;

public class FlexkeyRangeListWizard extends DataRangesWizard {

	protected GadgetStateObject gadgetStart() 
	{
		return new FlexkeyRangeListStart();
	}
	
	protected class FlexkeyRangeListStart extends DataRangesStartState {

		protected FlexkeyRangeListStart() 
		{
			super();
		}

		protected void setGadgetScreenTitle() 
		{
			setScreenTitle("$<flexkey_choice:c>");	
		}

		protected void drawDataRangeScreen() 
		{
			screen=new FlexkeyRangeListScreen();
			drawScreen(screen,true);
		}		
	}
}
