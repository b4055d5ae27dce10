/*
 * Lets the user pick, order and separate a list of wizards on a SelectWizardListScreen while
 * running offline. The start state sets the title and draws the screen, keeping it in the gadget's
 * screen field, which every screen-button action then uses. Next step 10003 fetches the screen
 * data and passes it on through setGadgetData, and 10008 closes.
 */
package com.velsanix.platform.builtin.gadgets.Wizards;

import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Screens.SelectWizardListScreen;
import com.velsanix.platform.wizard.ActionObject;

/**
* <p><b>Description</b><br>
* Lets the user select, order and separate a list of wizards.
*/

public class SelectWizardList extends BasicGadget
{
	/**
	 * Screen-button id that inserts a separator, alongside ids 1 to 4 for add, remove and the two
	 * moves.
	 */
	public static final int BUTTON_ACTION_ADD_SEPARATOR = 10;

	/**
	 * Stays null until gadgetStartState creates it, and the screen-button cases call it without a
	 * check.
	 */
	private SelectWizardListScreen screen = null;

	public SelectWizardList()
	{
		runOffLineMode(true);
	}

	protected	GadgetStateObject gadgetStart()
	{
		return(new SelectWizardStartState());
	}

	protected class SelectWizardStartState extends GadgetStateObject {

		public	SelectWizardStartState()
		{
		}

		protected void gadgetStartState()
		{
			setScreenTitle("$<select_wizard:u>");
			parseGadgetData();
			screen = new SelectWizardListScreen();
			drawScreen(screen, true);
		}

		private void parseGadgetData()
		{
			if(isGadgetDataPresent())
				getGadgetData();
		}

		protected void gadgetHandleUserAction(ActionObject action)
		{
			switch (getActionType(action))
			{
				case ActionObject.ACTION_NEXT_STEP_BUTTON:
					switch (getNextStepActionId(action))
					{
						case 10003:
							fetchScreenData();
							setGadgetData();
							break;
						case 10008:
							close();
							break;
						default: break;
					}
					break;
				case	ActionObject.ACTION_SCREEN_BUTTON:
					switch(getScreenButtonActionId(action))
					{
						case 1:
							screen.addItems();
							break;
						case 2:
							screen.removeItems();
							break;
						// The flag passed to moveItem picks the direction: true for id 3, false
						// for id 4.
						case 3:
							screen.moveItem(true);
							break;
						case 4:
							screen.moveItem(false);
							break;
						case BUTTON_ACTION_ADD_SEPARATOR:
							screen.addSeparator(true);
							break;
						default:
							break;
					}
					break;
				default: break;
			}
		}

	}

}
