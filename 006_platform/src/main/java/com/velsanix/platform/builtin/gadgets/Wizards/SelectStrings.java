package com.velsanix.platform.builtin.gadgets.Wizards;

import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Screens.DisplayStringSelection;
import com.velsanix.platform.wizard.ActionObject;

/**
* Defines a method to display and enter a list of strings on a given window.
* This gadget defines the basic function of selecting a list of strings. The string list entry will
* be provided by the display class instance. The derived class can display any class of line display that
* extends DisplayStringSelection, provides the number of entry lines to be displayed and the data entry flexibility. 
* For example, the flexibility can be, only alphabetic, numeric, or any string.
* A basic check is assumed on the data to determine whether it is good enough to be added to the 
* list of strings. To provide more complex checks the derived class can extend validateData function.
*@see DisplayStringSelection	The class to display a number of lines to enter strings.
*/
public class SelectStrings extends BasicGadget {
	/**
	* The number of lines for user enter the strings
	*/
	protected int	size;
	/**
	* The line display class instance for user to select the strings
	*/
	protected DisplayStringSelection screen;
	/**
	* Default Delimiter is comma (,)
	*/
	protected String	defaultDelimiter = ",";
	/**
	* Consider where duplicates allowed 
	*/
	protected boolean duplicatesAllowed = false;
	/**
	* Consider the sorting of thelist
	*/
	protected boolean sort = true;

	/**
	* Constructs a string list select instance.
	*@param	sizeIn	The number of lines for user to enter strings on the screen.
	*/
	public	SelectStrings(int sizeIn){
		size=sizeIn;
		// Runs offline; the gadget only edits a local string list.
		runOffLineMode(true);
	}
	
	protected void setDefaultDelimiter(String s) { defaultDelimiter=s; }
	protected void allowDuplicates(boolean flag) { duplicatesAllowed=flag; }
	protected void sortList(boolean flag) { sort=flag; }

	protected GadgetStateObject gadgetStart(){
		return	(new SelectStringsStart());
	}

	protected class SelectStringsStart extends GadgetStateObject {
		public	SelectStringsStart(){
		}
		/**
		 * For start states of gadgets that extend this one; the gadget passed is this state's
		 * enclosing instance.
		 */
		public	SelectStringsStart(SelectStrings gadget){
		}
		/**
		 * Here 10003 is the Add button and 10002 is Save, unlike gadgets where 10003 saves.
		 */
		protected void startState() {
			// Set the action buttons for adding, saving, removing and canceling
			clearSimpleData("q0");
			addNextStep(10003, "$<nsbutton_add:u>");
			addNextStep(10002, "$<nsbutton_save:u>");
			addNextStep(10007, "$<nsbutton_remove:u>");
			addNextStep(10008, "$<nsbutton_cancel:u>");
			
			gadgetStartState();
		}
		// The screen title for user communication
		protected void setGadgetScreenTitle() { setScreenTitle("$<string_list:c>"); }
		// The line display screen for user to enter the strings
		protected	DisplayStringSelection getScreen(){	return (new DisplayStringSelection(size)); }
		protected void gadgetStartState() {
	    	setGadgetScreenTitle();
	    	screen = getScreen();
	    	screen.setDefaultDelimiter(defaultDelimiter);
	    	screen.allowDuplicates(duplicatesAllowed);
	    	screen.sortList(sort);
	    	drawScreen(screen, true);
		}
		// Data Validation
		protected	boolean	validateData(){
			return	true;
		}
		/**
		 * Hook run after items are removed; it does nothing by default.
		 */
		public	void	cleanupData(){
		}
		protected void gadgetHandleUserAction(ActionObject uai){
			switch(getActionType(uai)){
				case	ActionObject.ACTION_NEXT_STEP_BUTTON:
					switch(getNextStepActionId(uai)){
						case	10003:
							// Fetch data in order to add what user just entered to the string list
							fetchScreenData();
							if(validateData())
								screen.addItem();
							else{
								displayErrorMessage(getSimpleData("MA"));
								clearSimpleData("q0");
							}
							break;
						case	10002:
							// When user has been satisfied of all inputs, return to previous class
							fetchScreenData();
							setGadgetData();
							break;
						case	10007:
							screen.removeItems();
							cleanupData();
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
						// Screen button 1 moves up and 2 moves down.
						case	1:
							screen.moveUp();
							break;
						case	2:
							screen.moveDown();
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
