/*
 * Runs the duplicate-course workflow on top of CourseState. A selected course is looked up with
 * sendDisplay1Course, and when foundOneCourse is set, displaySingleCourse saves its kA, kB, kC and
 * kF values into wd to wg and clears kD. Duplicating sends command ek; if that returns 0, it
 * restores the saved kB, kC and kF and sends Kx. Success sets courseDuplicate, which moves the
 * enabled button from Duplicate to Modify and adds the extended-information tab. courseDisplayed
 * and courseDuplicate are the shared flags read by updateButtons, addFolders and
 * handleTableDoubleClick.
 */
package Wizards.workflows.Reservewfs;

import com.velsanix.platform.dataspace.DataList;

public class DuplicateCourseState extends CourseState {
	
	public DuplicateCourseState() {
		super();
		searchTypeProperty = "PROP_COURSEDUPLICATE_LKUP_TYPE_D_J";
		searchIndexProperty = "PROP_COURSEDUPLICATE_LKUP_RBD_J";
		reserveDeskProperty = "PROP_RESVSESSION_DESK_ALL_D";
	}

	/**
	 * Duplicate and Modify start disabled. Modify exists from the start but only becomes usable
	 * after a duplicate succeeds.
	 */
	protected void addButtons() {
		removeNextStepButtons();
		addNextStep(10001, "$<duplicate_course>");
		addNextStep(10005, "$<nsbutton_modify:u>");
		addNextStep(11, "$<return_to_list>");
		addNextStep(10015, "$<another:u>");
		addNextStep(10009, "$<nsbutton_close:u>");
		
		setNextStepEditable(10001, false);
		setNextStepEditable(11, false);
		setNextStepEditable(10005, false);
		setNextStepEditable(10015, true);
		setNextStepEditable(10009, true);
		setDefaultButton(3);
		setDismissButton(10009);
	}
	
	
	protected void updateButtons() {
		setDismissButton(10009);
		if (courseDisplayed) {
			// After a successful duplicate only Modify is offered; before it, only Duplicate is.
			if (courseDuplicate) {
				setNextStepEditable(10001, false);
				setNextStepEditable(10005, true);
				setDefaultButton(10005);
			} else {
				setNextStepEditable(10001, true);
				setNextStepEditable(10005, false);
				setDefaultButton(10001);
			}
			setNextStepEditable(11, false);
			setNextStepEditable(10015, true);
			setNextStepEditable(10009, true);			
		} else {
			// Duplicate is only available when one of the result lists has entries.
			if (isListEmpty("L0") && isListEmpty("LG") && isListEmpty("LA")) {
				setNextStepEditable(10001, false);
				setNextStepEditable(10005, false);			
			} else {
				setNextStepEditable(10001, true);
				setNextStepEditable(10005, false);						
			}
			setNextStepEditable(11, false);
			setNextStepEditable(10015, true);
			setNextStepEditable(10009, true);
			setDefaultButton(3);
		}
		
		if (!hitLists.empty())
			setNextStepEditable(11, true); 
	}
	
	
	/**
	 * Tab 2 is added only after courseDuplicate is set, and no third tab is added in this
	 * workflow.
	 */
	protected void addFolders() {
		removeFolders();

		if (currentScreen != null) {
			currentScreen.setShowFolders(true);
			addFolder(1, "$<P85:c>");
			if (courseDuplicate)
				addFolder(2, "$<extnded_information:c>");
			currentFolder = 1;
			setTopTab(1);
		}
	}
	
	
	/**
	 * Returns the lookup status, or the status of displaySingleCourse when foundOneCourse is set.
	 * It returns 0 without sending anything when the entry lacks kA. courseDisplayed is reset
	 * first so that a failed lookup leaves nothing displayed.
	 */
	protected int getSelectedCourse(DataList selectedItem) {
		int status = 0;
		courseDisplayed = false;
		if (!missingRequiredEntryData(selectedItem, "kA")) {
			setExtendedInfo();
			setSimpleData("kA", getEntryData(selectedItem, "kA"));
			// Removes any kB left over from a previous course before the lookup runs.
			deleteSimpleData("kB");
			status = sendDisplay1Course (getSimpleData("kA"), null);
			if (foundOneCourse) {
				status = displaySingleCourse();
			}
		}
		return status;
	}
	
	
	/**
	 * With a course shown, this runs the two-part duplicate. Otherwise it treats the action as
	 * picking a course through selectFromList, and that path leaves courseDuplicate false.
	 */
	protected boolean onDuplicate() {
		courseDuplicate = false;
		if (courseDisplayed)
			duplicateCourse();
		else {
			selectFromList();
		}
		return courseDuplicate;
	}
	
	
	/**
	 * Returns true only if both commands return status 0. On any failure courseDuplicate stays
	 * false and the title is unchanged.
	 */
	private boolean duplicateCourse() {
		int status = -1;
		courseDuplicate = false;
		
		// Part A overwrites these fields, so they are saved here and restored before part B.
		String tempCourseName = getSimpleData("kB");
		String tempLocation = getSimpleData("kC");
		String tempCourseLevel = getSimpleData("kF");
		
		status = sendDuplicateCoursePartA();
		// Part B runs only when part A returned 0, so a failed part A never sends Kx.
		if (status == 0) {
			setSimpleData("kB", tempCourseName);
			setSimpleData("kC", tempLocation);
			setSimpleData("kF", tempCourseLevel);
			status = sendDuplicateCoursePartB();
			if (status == 0) {
				// The title switches to the modifying label followed by the current kA value.
				courseDuplicate = true;
				setCurrentCourse();
				StringBuffer temp = new StringBuffer("");
				temp.append("$<modifying_info_for>");
				temp.append(" ");
				temp.append(getSimpleData("kA"));
				screenTitle = temp.toString();
			}
		}
		return courseDuplicate;
	}
	
	
	// Keeps the original course's values before the duplicate is identified.
	private void setOrgCourseInfo() {
		setSimpleData("wd", getSimpleData("kA"));
		setSimpleData("we", getSimpleData("kB"));
		setSimpleData("wf", getSimpleData("kC"));
		setSimpleData("wg", getSimpleData("kF"));
	}
	

	/**
	 * Needs both kA and kD. It returns -1 without sending when either is missing; otherwise it
	 * returns the status of command ek.
	 */
	private int sendDuplicateCoursePartA() {
		int status = -1;
		if ((!missingRequiredSimpleData("kA")) && (!missingRequiredSimpleData("kD"))) {
			status = sendCommandHandleError("ek");
		}		
		return status;
	}

	
	/**
	 * Needs only kD. It returns -1 without sending when kD is missing; otherwise it returns the
	 * status of command Kx.
	 */
	private int sendDuplicateCoursePartB() {
		int status = -1;
		if (!missingRequiredSimpleData("kD")) {
			status = sendCommandHandleError("Kx");
		}
		return status;
	}
	

	/**
	 * Return to list is offered only when earlier hit lists exist, so the dialog has four buttons
	 * instead of three.
	 */
	protected void initializeDialogButtons() {
		dialogLabel = new StringBuffer("$<duplicate_course>");
		dialogMessage = new StringBuffer("$<record_updated>");
		buttonNames = null;
		if (!hitLists.empty()) {
			buttonNames = new String[] {
				"$<make_more_changes>", "$<duplicate_another_course>", "$<close>", "$<return_to_list>"
			};
		} else {
			buttonNames = new String[] {
				"$<make_more_changes>", "$<duplicate_another_course>", "$<close>"
			};
		}
	}
	

	/**
	 * Always returns 0 and sends nothing itself. The original values are saved before kD is
	 * cleared, and addFolders runs before setCurrentCourse.
	 */
	protected int displaySingleCourse() {
		int status = 0;
		
		courseDisplayed = true;
		setOrgCourseInfo();
		clearSimpleData("kD");
		currentCourseID = getSimpleData("kA");
		addFolders();
		setCurrentCourse();
		return status;
	}
	
	
	/**
	 * The title prompts for the new course instead of naming the original one.
	 */
	protected void setSingleCourseTitle() {
		screenTitle = "$<identify_new_course>";
	}
	
	protected void handleTableDoubleClick() {
		if (!courseDisplayed) {
			this.onDuplicate();
			if (courseDisplayed) {
				currentScreen.setShowCourses(false);
				addFolders();
			}
			updateButtons();
			updateScreenTitle();
			refreshScreen();
			// After the refresh, input moves to kD so that the new course's value can be typed
			// straight away.
			focusSimpleDataField("kD");
		}
	}

}
