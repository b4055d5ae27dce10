/*
 * Shows a screen for title information with a flag field qa holding "Y" or "N" and a value field
 * qb, both filled from the gadget's incoming data. On submit it writes the result back through
 * setGadgetData, unless qa is "Y" and qb is left empty.
 */
package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.SetTitleInfoScreen;

import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

/**
 * The gadget that lets the user enter/edit title information.
 * 
 */
public class SetTitleInfo extends BasicGadget
{
	@Override
	protected GadgetStateObject gadgetStart()
	{
		return new SetTitleInfoStartState();
	}

	protected class SetTitleInfoStartState extends GadgetStateObject
	{
		public SetTitleInfoStartState()
		{
		}

		protected void gadgetStartState()
		{
			// Set the title first.
			setScreenTitle("$<set_title_information>");
			parseGadgetData();

			drawScreen(new SetTitleInfoScreen(), true);
		}

		/**
		 * Clears qa and qb first, so absent gadget data leaves both empty. Data equal to "948"
		 * sets qa to "N"; any other value sets qa to "Y" and is copied into qb.
		 */
		private void parseGadgetData()
		{
			clearSimpleData("qa");
			clearSimpleData("qb");

			if (isGadgetDataPresent())
			{
				String d = getGadgetData();
				if (Clib.strEqual(d, "948"))
					setSimpleData("qa", "N");
				else
				{
					setSimpleData("qa", "Y");
					setSimpleData("qb", d);
				}
			}
		}

		protected void gadgetHandleUserAction(ActionObject actionObject)
		{
			switch (getActionType(actionObject))
			{

			// next step action
			case ActionObject.ACTION_NEXT_STEP_BUTTON :
				switch (getNextStepActionId(actionObject))
				{
				// submit
				case 10003 :
					// Reads the entered values before checking. A "Y" with no qb shows an error
					// and returns focus to qb without setting gadget data.
					fetchScreenData();
					if (Clib.strEqual(getSimpleData("qa"), "Y")
							&& missingRequiredSimpleData("qb"))
					{
						displayErrorMessage("$(22) : $<P389>");
						refreshScreen();
						focusSimpleDataField("qb");
					}
					else
					{
						setGadgetData();
					}
					break;
				default :
					break;
				}
				break;
			default :
				break;
			}

		}
	}

}
