/*
 * Looks up one reserve and edits its LG list of instructor/course records. startState runs the
 * lookup when NQ or IQ holds data, then builds the folders, screen and buttons. setEditableButtons
 * follows every mode or list change, because it picks the usable buttons from add mode and from
 * whether LG is empty. onAdd opens add mode on the first press and adds on the second, onCancel
 * leaves add mode, and onRemove sends one removal request per selected entry.
 */
package Wizards.workflows.Reservewfs;

import Screens.workflows.Reservewfs.ReserveCommonScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;

/**
* Logic for the Individual Reserve wizard: looks up a reserve and adds or
* removes its instructor/course records.
*/

public class ReserveIndividualState extends ReserveCommonState {


	//constructor
	public ReserveIndividualState() {
		reserveDeskProperty = "PROP_RESVSESSION_DESK_D";
		reserveSessionProperty = "PROP_RESVINDIV_LOOKUP_FIRST";
		reserveLookupHelperProperty = "PROP_RESVINDIV_LOOKUPRESERVE_H";
		itemLookupHelperProperty = "PROP_RESVINDIV_LOOKUPITEM_H";
	}

	protected void startState () {

		//set lookup and start data to first return (RJ)
		if(missingRequiredSimpleData("NQ") && missingRequiredSimpleData("IQ")){
			// With neither NQ nor IQ there is nothing to look up, so RJ is deleted and the screen
			// starts empty.
			deleteSimpleData("RJ");
		}else{
			setLookupData(getSimpleData("NQ"), null , null ,getSimpleData("IQ"),
										getSimpleData("IS"));
			findReserve();
		}
		
		addHelpers();
		addFolders();
		currentScreen = new ReserveCommonScreen();

		drawScreen(currentScreen, true);
		addButtons();
		setFocus();
		missingReserveDesk();
	}

	private void addButtons(){

		addNextStep(10014, "$<get_reserve_information_button>");
		addNextStep(10004,"$<add_instructor_course_record_button>");
		addNextStep(10007,"$<remove_instructor_course_records_button>");
		addNextStep(10015, "$<another:u>");
		addNextStep(10008, "$<nsbutton_cancel:u>");
		addNextStep(10009, "$<nsbutton_close:u>");

		setEditableButtons();
	}

	protected void addFolders()
	{
		removeFolders();

		// folder 1: reserved item information, folder 2: individual reserve
		addFolder(1, "$<P85:c>");
		addFolder(2, "$<individual_reserve:c>");
		setTopTab(2);
	}

	/**
	 * Chooses one of three button sets. Add mode allows only add and cancel, an empty LG allows
	 * get-information and close, and a filled LG allows add, remove, another and close.
	 */
	protected void setEditableButtons()
	{
		if	(currentScreen.isIndividualReserveAddMode()) {
			setNextStepEditable(10014,false);
			setNextStepEditable(10004,true);
			setNextStepEditable(10007, false);

			setNextStepEditable(10015, false);
			setNextStepEditable(10008, true);
			setNextStepEditable(10009, false);
			setDefaultButton(10004);
			setDismissButton(10008);
		}
		else {
			if ( isListEmpty("LG")) {
				setNextStepEditable(10014,true);
				setNextStepEditable(10004,false);
				setNextStepEditable(10007, false);

				setNextStepEditable(10015, false);
				setNextStepEditable(10008, false);
				setNextStepEditable(10009, true);
				setDefaultButton(10014);
			}
			else{
				setNextStepEditable(10014,false);
				setNextStepEditable(10004,true);
				setNextStepEditable(10007, true);

				setNextStepEditable(10015, true);
				setNextStepEditable(10008, false);
				setNextStepEditable(10009, true);
				setDefaultButton(10004);
			}
			setDismissButton(10009);
		}


	}

	protected void onRemove()
	{
		int nRemovedMembers = 0;
		
		
		int nListSize = getListSize("LG");
		int nSelectedItems = getNumberSelected();
	
		if (nSelectedItems ==0)
		{	
			displayExceptionMessage(16913); 
		}
		else if (nSelectedItems > 0 &&  nSelectedItems == nListSize){
			// Because of this check, the method never empties LG; for example, 3 entries with all
			// 3 selected gives this message and removes nothing.
			displayExceptionMessage(16912); // can't remove them all.
		}
		else {
			int list_index = 0;
			while (list_index < nListSize)
			{
				// For example, with entries A, B, C and A and C selected: A is removed at index 0
				// and B moves into that index, B is skipped, then C is removed at index 1.
				DataList selected_entry = getListEntry("LG", list_index);

				// no id is selected
				if (!Clib.strEqual(getEntryData(selected_entry, "wa"), "Y")) {
					list_index++;
					continue;
				}

				setSimpleData("RB", getEntryData(selected_entry, "RB"));
				// A failed removal request leaves the entry in LG, and the loop moves past it.
				if (!sendEditReservePartB("4")) {
					list_index++;
					continue;
				}
				// the next entry moves into this index, so it is not advanced
				removeEntry("LG", list_index);
				nRemovedMembers++;
				nListSize = getListSize("LG");

			}
		}

		if(nRemovedMembers > 0){
			displayMessage("$<individual_reserve:u3> $<complete:u>", "$(216)");
		}
				
		setEditableButtons();
		setTopTab(2);
		refreshScreen();

	}
	
	//getNumber of selected check boxes in LG
	private int getNumberSelected(){
		int count = 0;
		DataList selected_entry = null;
		
		int nListSize = getListSize("LG");
		
		for(int i = 0; i<nListSize; i++){
			selected_entry = getListEntry("LG", i);
			if(Clib.strEqual(getEntryData(selected_entry, "wa"), "Y")){
				count++;
			}
		}

		
		return count;
	}


	protected void onCancel(){
		currentScreen.setIndividualReserveAddMode(false);

		setEditableButtons();
		refreshScreen();
	}

	//in add mode the entered instructor/course is added,
	//otherwise the screen is switched to add mode
	protected void onAdd() {
		if	(currentScreen.isIndividualReserveAddMode()) {
			fetchScreenData();

			if(!missingRequiredSimpleData("UO") && !missingRequiredSimpleData("kA") && 
				!missingRequiredSimpleData("RD") && !missingRequiredSimpleData("RK")) { 
				// Add mode ends only when the add succeeds.
				if (addInstructorCourse()) {
					currentScreen.setIndividualReserveAddMode(false);
				}
			}
			else {
				// Shown when any of UO, kA, RD or RK lacks data; add mode stays open.
				displayExceptionMessage(16027);
			}
		}
		else{ //laying out the component for the user to add info
			currentScreen.setIndividualReserveAddMode(true);

			// Opening add mode clears UO and kA and prefills RD and RK from the individual
			// property defaults.
			clearSimpleData("UO");
			clearSimpleData("kA");

			setSimpleData("RD", getProperty("PROP_RESVINDIV_EXPIRES_D"));
			setSimpleData("RK", getProperty("PROP_RESVINDIV_STAGE_D"));
		}

		setEditableButtons();
		setTopTab(2);
		refreshScreen();
		focusSimpleDataField("UO");
	}


	//Adds an instructor/course entry to the reserve and refreshes it.
	protected boolean addInstructorCourse() {

		boolean added = false;

		if (sendEditReservePartB("3A")) {
			// The reserve is requested again to refresh LG. That result is ignored, so added is
			// true once the 3A request succeeds, even if this refresh fails.
			sendCommandHandleError("ch");
			added = true;
		}

		return added;
	}

	// findReserve

	protected boolean findReserve() {

		reserveFound = false;
		setReserveDesk();
		// Here de is always "N", unlike the display workflow, where a property chooses it.
		setSimpleData("de", "N");
		int rc = sendCommandHandleError("ch");

		// A result of 0 counts as found and NQ is remembered as currentItemID; any other result
		// clears the data.
		if ( rc == 0) {
			reserveFound = true;
			currentItemID = getSimpleData("NQ");
			setCurrentItem();
		} else {
			clearData();
		}
		return reserveFound;
	}
}
