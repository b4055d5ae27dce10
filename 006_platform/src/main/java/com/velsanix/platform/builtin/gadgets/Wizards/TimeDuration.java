/*
 * Shows a day-and-time duration entry screen in offline mode and hands what the user entered back
 * as gadget data. Only next step 10003 is handled: it fetches the screen fields, then calls
 * setGadgetData.
 */
package com.velsanix.platform.builtin.gadgets.Wizards;

import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Screens.DisplayTimeDuration;
import com.velsanix.platform.wizard.ActionObject;

/**
* User Actions:<BR>
*		1. Save (10003) - Saves all of the information and returns it as the gadget data<BR>
* <P>
*	
*/
public class	TimeDuration	extends BasicGadget{
	
	public	TimeDuration(){
		runOffLineMode(true);
	}
	
	protected	GadgetStateObject	gadgetStart(){
		return (new TimeDurationStartState());
	}
	
	class	TimeDurationStartState	extends GadgetStateObject{
		public	TimeDurationStartState(){}
		protected	void	gadgetStartState(){
			setScreenTitle("$<day_and_time:u>");
			DisplayTimeDuration	screen;
			screen = new DisplayTimeDuration();
			drawScreen(screen, true);
		}
		protected void gadgetHandleUserAction(ActionObject uai){
			switch(getActionType(uai)){
				case	ActionObject.ACTION_NEXT_STEP_BUTTON:
					switch(getNextStepActionId(uai)){
						case	10003:
							// Fetching before setGadgetData makes the data it works from reflect
							// the current screen entries.
							fetchScreenData();
							setGadgetData();
							break;
						// No cancel case is present, so every other next-step id does nothing.
						default:
							break;
					}
					break;
				default:
					break;
			}
		}
	}
}
