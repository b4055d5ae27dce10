package com.velsanix.platform.builtin.gadgets.Wizards;

import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Screens.DisplayTime;
import com.velsanix.platform.wizard.ActionObject;

/**
* User Actions:<BR>
*		1. Save (10003) - Saves all of the information and returns it as the gadget data<BR>
*@see DisplayTime	Displays the time entry screen
*/
public class	TimeWizard	extends BasicGadget{
	/**
	* The wizard screen to display the time entry.
	*/
	protected	DisplayTime	screen;

	/**
	* Constructs a time entry display in the offline mode.
	*/
	public	TimeWizard(){
		// Runs offline; the time is returned only as gadget data.
		runOffLineMode(true);
	}
	
	protected	GadgetStateObject	gadgetStart(){
		return (new TimeWizardStartState());
	}
	
	class	TimeWizardStartState	extends GadgetStateObject{
		public	TimeWizardStartState(){}
		protected	void	gadgetStartState(){
			setScreenTitle("$<time:u>");
			// Kept in a field so the screen stays reachable after it is drawn.
			screen = new DisplayTime();
			drawScreen(screen, true);
		}
		protected void gadgetHandleUserAction(ActionObject uai){
			switch(getActionType(uai)){
				case	ActionObject.ACTION_NEXT_STEP_BUTTON:
					switch(getNextStepActionId(uai)){
						case	10003:
							// Fetched first so the saved data holds the entered time.
							fetchScreenData();
							setGadgetData();
							break;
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
