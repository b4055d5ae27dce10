/*
 * Edits a value kept in gadget data as a one-character code followed by optional text. On start
 * the data is split into qa and qb, and the screen is drawn with the preprocessing string. On OK
 * the fields are checked and then saved with setGadgetData.
 */
package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.DisplayCopyProcessing;

import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

public class CopyProcessing extends BasicGadget
{

	private String preprocessing;

	public CopyProcessing(String preprocessing)
	{
		setPreProcessing(preprocessing);
	}

	public void setPreProcessing(String preprocessing)
	{
		this.preprocessing = preprocessing;
	}

	protected GadgetStateObject gadgetStart()
	{
		return new CopyProcessingStartState();
	}

	protected class CopyProcessingStartState extends GadgetStateObject
	{
		public CopyProcessingStartState()
		{
			super();
		}

		protected void gadgetStartState()
		{
			setScreenTitle("$<P212:c>");
			parseGadgetData();
			drawScreen(new DisplayCopyProcessing(preprocessing), true);
		}

		private void parseGadgetData()
		{
			// These are cleared first so values from an earlier use do not show when the data is
			// absent or short. "cABC" gives qa "c" and qb "ABC", while "c" gives qa only.
			clearSimpleData("qa");
			clearSimpleData("qb");

			if(isGadgetDataPresent())
			{
				String gadgetData = getGadgetData();
				if(gadgetData.length() > 1)
				{
					setSimpleData("qa", gadgetData.substring(0,1));
					setSimpleData("qb", gadgetData.substring(1));
				}
				else
				{
					setSimpleData("qa", gadgetData);
				}
			}
		}

		protected void gadgetHandleUserAction(ActionObject act)
		{
			switch(getActionType(act))
			{
				case ActionObject.ACTION_NEXT_STEP_BUTTON: // next step
					switch(getNextStepActionId(act))
					{
						case 10003: // OK
						{
							fetchScreenData();
							// Codes c, s and v need qb. When it is missing, the error is shown,
							// focus goes to qb and the break skips setGadgetData.
							if(Clib.strEqual(getSimpleData("qa"), "c") || Clib.strEqual(getSimpleData("qa"), "s") || Clib.strEqual(getSimpleData("qa"), "v"))
								
							{
								if(missingRequiredSimpleData("qb"))
								{
									displayErrorMessage("$(22) : $<entry_id:u>");
									refreshScreen();
									focusSimpleDataField("qb");
									break;
								}
							}
							setGadgetData();
							break;
						}
					}
					break;
			}

		}
	}
}
