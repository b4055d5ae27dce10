package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.DisplayBarcodeValList;

import Wizards.workflows.Policywfs.ModifyBarcodeValPolicy;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Wizards.SelectPolicies;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.wizard.ActionObject;

/**
 * This list is used to edit and select barcode formats.
 */
public class BarcodeFormatList extends SelectPolicies
{
	//Button actions
	public static final int BUTTON_ACTION_ADD = 1;
	public static final int BUTTON_ACTION_REMOVE = 2;

	/**
	 * Holds a copy of Lp made when the list is fetched. The Add button uses it later to map a ud
	 * value back to its uc code.
	 */
	private static final String tempList = "lb";

	public BarcodeFormatList()
	{
		super("$<barcode_format_policy>", "BARF", null);
	}

	/**
	 * Specify the gadget initial state.
	 *
	 * @return the gadgetStart state object
	 */
	protected GadgetStateObject gadgetStart()
	{
		return new BarcodeFormatListStart();
	}

	protected class BarcodeFormatListStart
		extends  SelectPolicies.SelectPoliciesStart
	{
		public BarcodeFormatListStart()
		{
			super();
		}

		/**
		 * Gadget state when the gadget is entered. Creates the select
		 * screen and draws it.
		 */
		protected void gadgetStartState()
		{
			setScreenTitle(name);
			getPolicyList();
			screen = new DisplayBarcodeValList(verifyList);
			drawScreen(screen, true);
		}

		/**
		 *  Retrieves format list verify data.
		 *  @post verifyList contains policy offset data
		 *		  separated by the '|' character
		 */
		protected void getPolicyList()
		{
			StringBuffer buff = new StringBuffer();
			// WQ carries the type given to the constructor, and Wb is cleared before gq is sent.
			setSimpleData("WQ", type);
			clearSimpleData("Wb");

			 //get the barcode format list from host
			if (sendCommand("gq") == 0)
			{
				DataList temp;
				int i=0;
				copyList( "Lp", tempList);

				//move fetched entries into buffer
				while ( i < getListSize("Lp") )
				{
					temp = getListEntry( "Lp", i );
					// Each entry becomes "+ud;ue|", or "+ud;uc|" when ue is empty. A ud of "X1"
					// with an empty ue and a uc of "X" gives "+X1;X|". A trailing "|" follows the
					// last entry.
					buff.append("+");
					//if there is an description use it
					if(Clib.strLength(getEntryData(temp, "ue")) > 0)
					{
						buff.append(getEntryData(temp, "ud"));
						buff.append(";");
						buff.append(getEntryData(temp, "ue"));
					}
					//if not use code
					else
					{
						buff.append(getEntryData(temp, "ud"));
						buff.append(";");
						buff.append(getEntryData(temp, "uc"));
					}
					buff.append("|");
					i++;
				}
			}

			// Empty when gq fails, so the screen is built with no choices.
			verifyList = buff.toString();
		}

		/**
		 * Handle an event originating from the user.
		 *
		 * @param action the user action object
		 */
		protected void gadgetHandleUserAction(ActionObject action)
		{
			Object selectValue;
			StringBuffer buffer = new StringBuffer();
			DataList tempEntry;
			DisplayBarcodeValList realScreen = (DisplayBarcodeValList) screen;

			switch ( getActionType(action) )
			{
				case ActionObject.ACTION_NEXT_STEP_BUTTON:

					switch ( getNextStepActionId( action ) )
					{
					    // processing when the user has made the select
					    case 10003:
						fetchScreenData();
						setGadgetData();
						break;

					    // processing when the user has erased all selections
					    case 10008:
						close();
						break;
					}
					break;

				case ActionObject.ACTION_SCREEN_BUTTON:
					switch (getScreenButtonActionId( action ))
					{
						// add button action
						case BUTTON_ACTION_ADD:
							// retrieve the addition item
							selectValue = realScreen.getItems();
							// parse by comma's to capture mulitple selection
							ScanToken addTokens = new ScanToken(selectValue.toString(), ",");
							// Each comma-separated item is matched against ud in lb, and the first
							// match's uc is added. Unmatched items are dropped. With A mapping to
							// 1 and B to 2, "A,B" gives "1,2".
							while(addTokens.more())
							{
								// retrieve the first item
								selectValue = addTokens.getString();
								String selectionCode = null;
								boolean gotSelection = false;

								// find the list entry whose ud field matches the UI entry
								for (int j=0; j < getListSize(tempList) && !gotSelection; j++)
								{
									tempEntry = getListEntry(tempList, j);
									if(Clib.strEqual(getEntryData(tempEntry,"ud"), selectValue.toString()))
									{
										gotSelection = true;
										selectionCode = getEntryData(tempEntry,"uc");
										if(buffer.length() > 0)
											buffer.append(",");
										buffer.append(selectionCode);
									}
								}
							}
							// The comma-joined codes are sent to the host through Wx for the hb
							// check.
							setSimpleData("Wx", buffer.toString());

							// validate against host
							if (sendCommand("hb") == 0)
							{
								// add the format to the left column
								realScreen.addValidatedItems();

								// append the new format to the policy list
								ModifyBarcodeValPolicy.getBufferData(buffer.toString());
							}
							else
							{
								// On a nonzero result nothing is added to the screen or the policy
								// list. The message comes from MA.
								displayErrorMessage(getSimpleData("MA"));
							}
							break;

						// remove button action
						case BUTTON_ACTION_REMOVE:
							realScreen.removeItems();
							break;
					}
					break;
			}
		}
	}
}
