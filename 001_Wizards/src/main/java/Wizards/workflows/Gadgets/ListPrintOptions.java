/*
 * Lets the user pick and order which of bills, holds and charges are chosen, and whether the
 * result means containing or not containing them. An anonymous DisplayPolicies subclass adds a
 * CONTAIN/NOT_CONTAIN radio group bound to q0 and restores earlier choices from gadget data. It
 * encodes the operator as a leading '~' in the returned value. The state object forwards the four
 * screen buttons to the list moves and fetches screen data before returning.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.RadioButtonUnit;
import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Screens.DisplayPolicies;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.verifylist.VerifyItem;
import com.velsanix.platform.wizard.ActionObject;

public class ListPrintOptions extends BasicGadget
{
	public static final int BUTTON_ACTION_ADD = 1;
	public static final int BUTTON_ACTION_REMOVE = 2;
	public static final int BUTTON_ACTION_UP = 3;
	public static final int BUTTON_ACTION_DOWN = 4;
	/**
	 * Each item is a label, then ';', then the code that is returned; items are separated by '|'.
	 */
	public static final String list = "+$<bills_uc>;BILLS|+$<holds_uc>;HOLDS|+$<charges_uc>;CHARGES";
	
	protected GadgetStateObject gadgetStart()
	{
		return new ListPrintOptionsStart();
	}
	
	
	 protected class ListPrintOptionsStart extends GadgetStateObject
	 {
	 	protected DisplayPolicies screen;
	 
	 	public ListPrintOptionsStart()
		{
		}

    protected void gadgetStartState()
		{
			setScreenTitle("$<P177>");

	  	screen = new DisplayPolicies(list)
			{
				public static final String CONTAIN = "CONTAIN";
				public static final String NOT_CONTAIN = "NOT_CONTAIN";
				
				RadioButtonUnit operator = null;
				
				protected void drawScreen()
				{
					// The operator group is drawn before the base screen so it comes first in the
					// layout, and list caching is turned off on both lists after the base draw.
					drawOperatorSelection();
					super.drawScreen();
					listTo.setCacheList(false);
    			listFrom.setCacheList(false);
				}
				
				protected void drawOperatorSelection()
				{
	  			GroupBoxUnit groupbox = createGroupBox(null, GROUPBOX_STYLE_NONE);
	  			setGridSizeGroupBox(groupbox, 3, 1);
	  			setExpandableGroupBox(groupbox);
	  			addGroupBox(groupbox);
					operator = createRadioButtonInGroupBox(groupbox, "$<contains_selected_policies:u>;CONTAIN|$<not_contains_selected_policies:u>;NOT_CONTAIN",CONTAIN,false);
	       	setDatacodeRadioButton(operator,"q0");
					setTransparentRadioButton(operator);
					addRadioButton(operator);
					packGroupBox(groupbox);
       		newline();
				}
								
				protected void initializeList()
				{
					// Relies on operator from drawOperatorSelection when the '~' marker is
					// present.
					if (isGadgetDataPresent())
					{
						String gadIn = getGadgetData();
						// a leading '~' marks the "does not contain" operator
						if(gadIn.charAt(0) == '~')
						{
							setSimpleData("q0", NOT_CONTAIN);
							operator.setValue(NOT_CONTAIN);
							// Dropping the marker leaves the plain comma list, so "~BILLS,HOLDS"
							// becomes "BILLS,HOLDS".
							gadIn = Clib.substring(gadIn, 1, -1);
						}
						
						ScanToken st = new ScanToken(gadIn, ",");

						while (st.more())
						{
							String in = st.getString();
							// Codes not found among the available items are skipped.
							VerifyItem item = listFrom.findItem(in);
							if (item != null)
								listTo.addValue(item);
						}	
					}
				}
				protected Object getGadgetReturnData()
				{
					Object retObj = null;
					Object superRetObj = null;
					
					// Any q0 other than CONTAIN is returned with a '~' prefix, the same marker
					// initializeList reads back.
					if (Clib.strEqual(getSimpleData("q0"),CONTAIN))
						superRetObj = super.getGadgetReturnData();
					else
						superRetObj = "~" + super.getGadgetReturnData();
						
					retObj = superRetObj;
					return retObj;		
				}
			};
			drawScreen(screen, true);
		}
		
		protected void gadgetHandleUserAction(ActionObject actionObject)
    {
			switch(getActionType(actionObject))
			{
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				switch(getNextStepActionId(actionObject))
				{
				case 10003:
					// Screen data is fetched before setGadgetData so the chosen list and operator
					// are current.
					fetchScreenData();
					setGadgetData();
					break;
				case 10008:
					close();
					break;
				}
				
				break;
			
			case ActionObject.ACTION_SCREEN_BUTTON:
				switch(getScreenButtonActionId(actionObject))
		 		{
				case BUTTON_ACTION_ADD:
					screen.addItems();
					break;
				case BUTTON_ACTION_REMOVE:
					screen.removeItems();
					break;
				case BUTTON_ACTION_UP:
					screen.moveUp();
					break;
				case BUTTON_ACTION_DOWN:
					screen.moveDown();
					break;
		 		}
				break;
			}
		}
	}
}
