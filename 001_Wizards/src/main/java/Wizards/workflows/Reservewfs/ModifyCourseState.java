/*
 * Runs the modify-course workflow on top of CourseState, with modify-specific property keys set in
 * the constructor. Selecting a course looks it up with sendDisplay1Course. When foundOneCourse is
 * set, it opens the course for editing with sendEditCoursePartA, whose result becomes
 * courseDisplayed. A successful edit start records currentCourseID and requests the course's
 * reserve entries with sendListReservePartA. courseDisplayed then decides which buttons are
 * enabled and whether a table double-click does anything.
 */
package Wizards.workflows.Reservewfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;

public class ModifyCourseState extends CourseState {
	
	public ModifyCourseState() {
		super();
		searchTypeProperty = "PROP_COURSEMODIFY_LKUP_TYPE_D_J";
		searchIndexProperty = "PROP_COURSEMODIFY_LKUP_RBD_J";
		reserveDeskProperty = "PROP_RESVSESSION_DESK_ALL_D";
		// This key controls whether addFolders shows the extended-information tab.
		displayExtendedInfoProperty = "PROP_COURSEMODIFY_EXTINFO_S";
	}

	protected void addButtons() {
		removeNextStepButtons();
		addNextStep(10005, "$<nsbutton_modify:u>");
		addNextStep(11, "$<return_to_list>");
		addNextStep(10015, "$<another:u>");
		addNextStep(10009, "$<nsbutton_close:u>");
		
		setNextStepEditable(10005, false);
		setNextStepEditable(11, false);
		setNextStepEditable(10015, true);
		setNextStepEditable(10009, true);
		setDefaultButton(3);
		setDismissButton(10009);
	}
	
	
	protected void updateButtons() {
		setDismissButton(10009);
		if (courseDisplayed) {
			setNextStepEditable(10005, true);
			setNextStepEditable(11, false);
			setNextStepEditable(10015, true);
			setNextStepEditable(10009, true);
			setDefaultButton(10015);
			// This second call overrides the one before it, so Modify ends up as the default.
			setDefaultButton(10005);
		} else {
			// Modify is only available when one of the result lists has entries.
			if (isListEmpty("L0") && isListEmpty("LG") && isListEmpty("LA")) {
				setNextStepEditable(10005, false);			
			} else {
				setNextStepEditable(10005, true);						
			}
			setNextStepEditable(11, false);
			setNextStepEditable(10015, true);
			setNextStepEditable(10009, true);
			setDefaultButton(3);
		}

		if (!hitLists.empty())
			setNextStepEditable(11, true); 
	}
	
	
	protected void addFolders()
	{
		removeFolders();

		if (currentScreen != null) {
			currentScreen.setShowFolders(true);
			addFolder(1, "$<P85:c>");
			// Tab 2 is added only when the property equals Y exactly; a null or any other value
			// omits it. Tabs 1 and 3 are always added.
			if (getProperty(displayExtendedInfoProperty) != null) {
				if (Clib.strEqual(getProperty(displayExtendedInfoProperty) , "Y")) {
					addFolder(2, "$<extnded_information:c>");
				}
			}
			addFolder(3, "$<instr_list:c>");
			currentFolder = 1;
			setTopTab(1);
		}
	}
	
	
	/**
	 * Returns the status of sendDisplay1Course. The outcome of the edit and reserve-list calls
	 * shows only in courseDisplayed.
	 */
	protected int getSelectedCourse(DataList selectedItem) {
		int status = 0;
		courseDisplayed = false;
		setExtendedInfo();
		setSimpleData("kA", getEntryData(selectedItem, "kA"));
		deleteSimpleData("kB");
		status = sendDisplay1Course (getSimpleData("kA"), null);
		if (foundOneCourse) {
			setExtendedInfo();
			courseDisplayed = sendEditCoursePartA();
			if (courseDisplayed) {
				currentCourseID = getSimpleData("kA");
				setCurrentCourse(); 
				if (Clib.strEqual(searchIndex, "Course Name"))
					sendListReservePartA("N", "100");
				else
					sendListReservePartA("I", "100");
			}
		}
		return status;
	}
	
	protected void initializeDialogButtons() {
		dialogLabel = new StringBuffer("$<modify_course>");
		dialogMessage = new StringBuffer("$<record_updated>");
		buttonNames = null;
		if (!hitLists.empty()) {
			buttonNames = new String[] {
				"$<make_more_changes>", "$<modify_another_course>", "$<close>", "$<return_to_list>"
			};
		} else {
			buttonNames = new String[] {
				"$<make_more_changes>", "$<modify_another_course>", "$<close>"
			};
		}
	}
	
	
	protected int displaySingleCourse() {
		int status = 0;
		setExtendedInfo();
		courseDisplayed = sendEditCoursePartA();
		if (courseDisplayed) {
			currentCourseID = getSimpleData("kA");
			addFolders();
			setCurrentCourse();
			status = sendListReservePartA("I", "100");
		}
		return status;
	}
	
	
	protected void setSingleCourseTitle() {
		StringBuffer temp = new StringBuffer("");
		temp.append("$<modifying_info_for>");
		temp.append(" ");
		temp.append(getSimpleData("kA"));
		screenTitle = temp.toString();
	}

	/**
	 * Acts only before a course is shown. If onModify sets courseDisplayed, the course list is
	 * hidden and the folders rebuilt; buttons, title and screen refresh either way.
	 */
	protected void handleTableDoubleClick() {
		if (!courseDisplayed) {
			this.onModify();
			if (courseDisplayed) {
				currentScreen.setShowCourses(false);
				addFolders();
			}
			updateButtons();
			updateScreenTitle();
			refreshScreen();
		}
	}
	
}
