/*
 * Lets the user build a list of entries, each made of the five fields q0 to q4, held in the
 * temporary list lq while the screen is open. startState must run first: it fills lq from the
 * gadget data, or creates lq empty, then adds the Add, OK, Remove and Cancel buttons and draws the
 * screen with the purpose given to the constructor. Each Add appends the current field values as a
 * new last entry, and Remove drops the selected entry.
 */
package com.velsanix.platform.builtin.gadgets.Wizards;

import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Screens.DisplayVEDSelection;
import com.velsanix.platform.wizard.ActionObject;

public class SelectVEDEntries extends BasicGadget {
	/**
	 * Field codes copied into each entry, in this order, both when parsing gadget data and when
	 * adding an entry.
	 */
	public final static String[]	entryCodes	= {"q0", "q1", "q2", "q3", "q4"};
	public final static String	entryDelimiter	= ":";
	public final static String	dataDelimiter	= "*";
	public final static String	TEMP_LIST	= "lq";
	/**
	* Contain the type of the VED.
	*/
	protected String	purpose;

	public	SelectVEDEntries(String type){
		super();
		purpose = type;
	}

	protected GadgetStateObject gadgetStart(){
		return	(new SelectVEDEntriesStart());
	}
	protected class SelectVEDEntriesStart extends GadgetStateObject{
		public	SelectVEDEntriesStart(){
		}
		protected void startState() {
			initializeList();
			// Set the label of the default action button to be Add
			addNextStep(10004, "$<nsbutton_add:u>");
			addNextStep(10003, "$<nsbutton_ok:u>");
			addNextStep(10007, "$<nsbutton_remove:u>");
			addNextStep(10008, "$<nsbutton_cancel:u>");
		
			// Making Add the default button means the default action appends an entry rather than
			// ending the gadget.
			setDefaultButton(10004);
			gadgetStartState();
		}
		protected	void	initializeList(){
			setSimpleData("q0", "");
			// Removing lq first discards entries left from an earlier run before the list is
			// rebuilt.
			removeList(TEMP_LIST);
			if(isGadgetDataPresent())
				parseEntry(getGadgetData(), TEMP_LIST, entryDelimiter, dataDelimiter, entryCodes);
			else
				createList(TEMP_LIST);
		}
		protected void gadgetStartState() {
			setScreenTitle("$<P1228:c>");
			drawScreen(new DisplayVEDSelection(purpose), true);
		}
		protected void gadgetHandleUserAction(ActionObject uai){
			switch(getActionType(uai )){
				case	ActionObject.ACTION_NEXT_STEP_BUTTON:
					switch(getNextStepActionId(uai)){
						case 10004:
							fetchScreenData();
							copyToEntry(createListEntry(TEMP_LIST, LAST), entryCodes);
							// Only q4 is cleared after the copy, so q0 to q3 keep their values for
							// the next entry, and focus returns to q4.
							clearSimpleData("q4");
							refreshScreen();
							focusSimpleDataField("q4");
							break;
						case 10003:
							setGadgetData();
							break;
						case 10007:
							removeEntry(TEMP_LIST, getSelectedIndex(TEMP_LIST));
							refreshScreen();
							break;
						case 10008:
							close();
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
