package com.velsanix.platform.builtin.gadgets.Wizards;

import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Screens.DisplayStrings;
import com.velsanix.platform.wizard.ActionObject;

/**
* Select check out or check in administration strings from the preference that have been already defined.
* This gadget implements the functions during 'Open select string list' event.
*
*@see DisplayStrings	Displays list of strings and select the strings for verify.
*/
public class SelectStringList extends BasicGadget {
	/**
	 * Only add and remove are handled here; the screen id for each must match these values.
	 */
	public static final int	BUTTON_ACTION_ADD		= 1;		// Add the items in the "Available" list to "Selected".
	public static final int	BUTTON_ACTION_REMOVE		= 2;		// Remove the items in the "Selected" list to "Available".
	/**
	* The name of the screen which will display on the top of the screen.
	*/
	protected String	screenTitle;
	/**
	* The string list which will display on the list of "Available".
	*/
	protected String	stringList = null;
	
	/**
	 * Passed to DisplayStrings only when the screen is drawn.
	 */
	private boolean listToSorted;

	/**
	* Constructs a string list display instance.
	*@param	title	The name of the screen which will display on the top of the screen.
	*@param	strList	The string list which will be presented to the user on the "Available" list.
	*@param sorted	'true' if the list should be sort
	*/
	public	SelectStringList(String title, String strList, boolean sorted){
		screenTitle=title;
		// May be null; it is passed to DisplayStrings unchanged.
		stringList=strList;
		listToSorted = sorted;
	}
	protected GadgetStateObject gadgetStart(){
		return	(new SelectStringListStart());
	}
	protected class SelectStringListStart extends GadgetStateObject{
		protected DisplayStrings	screen;
		public	SelectStringListStart(){
		}
		protected void gadgetStartState() {
			setScreenTitle(screenTitle);
			// screen is assigned here, so the button cases below require the start state to have
			// run.
			screen = new DisplayStrings(stringList, listToSorted);
			drawScreen(screen, true);
		}
		protected void gadgetHandleUserAction(ActionObject uai){
			switch(getActionType(uai)){
				case	ActionObject.ACTION_NEXT_STEP_BUTTON:
					switch(getNextStepActionId(uai)){
						case	10003:
							// Fetched first so the gadget data includes the user's final
							// selection.
							fetchScreenData();
							setGadgetData();
							break;
						case	10008:
							close();
							break;
						default:
							break;
					}
					break;
				case	ActionObject.ACTION_SCREEN_BUTTON:
					switch(getScreenButtonActionId(uai)){
						case	BUTTON_ACTION_ADD:
							screen.addItems();
							break;
						case	BUTTON_ACTION_REMOVE:
							screen.removeItems();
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
