/*
 * Implements the course-display variant of CourseState. The constructor points the shared search,
 * index and reserve-desk property fields at display-specific keys. The overridden hooks decide
 * which next-step buttons exist, which of them are enabled (from courseDisplayed and the result
 * lists), which folder tabs appear, and the screen title. A table double-click runs onDisplay.
 * When a course ends up displayed, it hides the course list and builds the folders before
 * refreshing the buttons, title and screen.
 */
package Wizards.workflows.Reservewfs;

public class DisplayCourseState extends CourseState {
	
	public DisplayCourseState() {
		super();
		searchTypeProperty = "PROP_COURSEDISPLAY_LKUP_TYPE_D_J";
		searchIndexProperty = "PROP_COURSEDISPLAY_LKUP_RBD_J";
		reserveDeskProperty = "PROP_RESVSESSION_DESK_ALL_D";
	}

	/**
	 * Registers four next-step buttons. Display and Return to list start disabled because nothing
	 * has been selected or displayed yet.
	 */
	protected void addButtons() {
		removeNextStepButtons();
		addNextStep(10014, "$<display_cs>");
		addNextStep(11, "$<return_to_list>");
		addNextStep(10015, "$<another:u>");
		addNextStep(10009, "$<nsbutton_close:u>");
		
		setNextStepEditable(10014, false);
		setNextStepEditable(11, false);
		setNextStepEditable(10015, true);
		setNextStepEditable(10009, true);
		setDefaultButton(3);
		setDismissButton(10009);
	}
	
	
	/**
	 * Recomputes which buttons are enabled after each state change. Once a course is displayed,
	 * only Another and Close stay enabled and Another becomes the default.
	 */
	protected void updateButtons() {
		setDismissButton(10009);
		if (courseDisplayed) {
			setNextStepEditable(10014, false);
			setNextStepEditable(11, false);
			setNextStepEditable(10015, true);
			setNextStepEditable(10009, true);
			setDefaultButton(10015);
		} else {
			// Display is only available when one of the result lists has entries.
			if (isListEmpty("L0") && isListEmpty("LG") && isListEmpty("LA")) {
				setNextStepEditable(10014, false);
			} else {
				setNextStepEditable(10014, true);
			}
			setNextStepEditable(11, false);
			setNextStepEditable(10015, true);
			setNextStepEditable(10009, true);
			setDefaultButton(3);
		}

		// Return to list is re-enabled whenever earlier hit lists are stacked, which overrides the
		// false set in either branch above.
		if (!hitLists.empty())
			setNextStepEditable(11, true); 
	}
	
	
	/**
	 * Folders are built only when a screen exists, and tab 1 is selected first.
	 */
	protected void addFolders()
	{
		removeFolders();

		if (currentScreen != null) {
			currentScreen.setShowFolders(true);
			addFolder(1, "$<P85:c>");
			addFolder(2, "$<extnded_information:c>");
			addFolder(3, "$<instr_list:c>");
			currentFolder = 1;
			setTopTab(1);
		}
	}
	
	
	/**
	 * Example: a kA value of HIST101 gives the title "$<displaying_info_for> HIST101".
	 */
	protected void setSingleCourseTitle() {
		StringBuffer temp = new StringBuffer("");
		temp.append("$<displaying_info_for>");
		temp.append(" ");
		temp.append(getSimpleData("kA"));
		screenTitle = temp.toString();
	}

	/**
	 * Acts only before a course is displayed. The course list is hidden and the folders added only
	 * if onDisplay set courseDisplayed, but buttons, title and screen refresh either way.
	 */
	protected void handleTableDoubleClick() {
		if (!courseDisplayed) {
			this.onDisplay();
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
