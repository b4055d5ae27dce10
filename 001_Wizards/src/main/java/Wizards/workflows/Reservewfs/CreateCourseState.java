/*
 * Drives the create-course screen on top of CourseState. startState adds buttons and folders,
 * applies preferences, draws the screen and focuses the ID field. Create sends "Jw" and then "Jx".
 * Success sets courseCreated, which enables save and cancel, adds the extended-information folder
 * and switches the title to its modifying form. Modify resends the record under the stored ID, and
 * cancel removes a record that was already created. courseCreated and currentCourseID are the
 * state these handlers share.
 */
package Wizards.workflows.Reservewfs;

import com.velsanix.platform.subroutine.Clib;

  public class CreateCourseState extends CourseState {

   /**
   * Constructor.
   */
  public CreateCourseState () {
    // The term and student-count names are the same keys that CreateCourseProperty reads and
    // writes.
    courseTermProperty = "PROP_COURSECREATE_TERM_D";
    numStudentsProperty = "PROP_COURSECREATE_NUM_STUDENTS_D";
    reserveDeskProperty = "PROP_RESVSESSION_DESK_ALL_D";
    screenTitle = "$<identify_course_to_create>";
  }

  /**
   * Start the state and draw the screen.
   */
  protected void startState() {
    addButtons();
    addFolders();
    setPreferences();
    updateScreenTitle();
    drawScreen(currentScreen, true);
    focusSimpleDataField("kA");
  }

  /**
   * Add the next step buttons.
   */
  protected void addButtons() {
    removeNextStepButtons();
    addNextStep(10013, "$<nsbutton_create:u>");
    addNextStep(10005, "$<nsbutton_save:u>");
    addNextStep(10015, "$<nsbutton_create_another>");
    addNextStep(10008, "$<nsbutton_cancel:u>");
    addNextStep(10009, "$<nsbutton_close:u>");
    // Before a course exists, only create, create-another and close are enabled; updateButtons
    // repeats this for the not-created case.
    setNextStepEditable(10013, true);
    setNextStepEditable(10005, false);
    setNextStepEditable(10015, true);
    setNextStepEditable(10008, false);
    setNextStepEditable(10009, true);
    setDefaultButton(10013);
    setDismissButton(10009);
  }

  /**
   * Update the buttons.
   */
  protected void updateButtons() {
    // Once created, create is disabled and save becomes the default, and cancel is enabled so the
    // new record can be removed.
    if (courseCreated) {
      setNextStepEditable(10013, false);
      setNextStepEditable(10005, true);
      setNextStepEditable(10015, true);
      setNextStepEditable(10008, true);
      setNextStepEditable(10009, true);
      setDefaultButton(10005);
      setDismissButton(10009);
    }
    else {
      setNextStepEditable(10013, true);
      setNextStepEditable(10005, false);
      setNextStepEditable(10015, true);
      setNextStepEditable(10008, false);
      setNextStepEditable(10009, true);
      setDefaultButton(10013);
      setDismissButton(10009);
    }
  }

  /**
   * Add folders to the screen.
   */
  protected void addFolders() {
    removeFolders();
    if (currentScreen != null) {
      currentScreen.setShowFolders(true);
      addFolder(1, "$<P85:c>");
      // The extended-information folder is added only after the record exists, so addFolders runs
      // again after create and after onAnother.
      if (courseCreated) {
        addFolder(2, "$<extnded_information:c>");
      }
      setTopTab(1);
    }
  }

  /**
   * Update the Screen title.
   */
  protected void updateScreenTitle() {
    if (screenTitle != null) {
      // Example: with "kA" holding "C1" before creation, the title is the create token, a space
      // and "C1"; after creation the modifying token replaces it. With "kA" empty, the previous
      // screenTitle is kept.
      if (!missingRequiredSimpleData("kA")) {
        StringBuffer title = new StringBuffer("");
        if (courseCreated) {
          title.append("$<modifying_information_for>");
        } else {
          title.append("$<create_new_course_record>");
        }
        title.append (" ");
        title.append (getSimpleData("kA"));
        screenTitle = title.toString();
      }
      setScreenTitle(screenTitle);
    }
    drawScreenTitle();
  }

  /**
   * Create another Course.
   */
  protected void onAnother() {
    // Every flag and the stored ID are reset before folders and buttons are rebuilt, so both
    // reflect a fresh record that has not been created.
    screenTitle = "$<identify_course_to_create>";
    currentCourseID = null;
    courseCreated = false;
    courseModified = false;
    courseDisplayed = false;
    foundOneCourse = false;
    addFolders();
    clearDataCodes();
    removeLists();
    setPreferences();
    updateButtons();
    updateScreenTitle();
    refreshScreen();
    focusSimpleDataField("kA");
  }

  /**
   *  Cancel the create new course
   */
  protected void onCancel() {
    // Cancel acts only after a create. If removeCourse leaves courseRemoved false, a
    // removal-cancelled message is shown and the wizard closes.
    if (courseCreated) {
      removeCourse();
      if (!courseRemoved) {
        displayMessage(getSimpleData("kA"), "$<remove_cancelled:u>");
        close();
      }
    }
  }

  /**
   * Create A Course
   * @return boolean.
   */
  protected boolean onCreate() {
    courseCreated = false;

    // "Jx" is sent only when "Jw" returns 0. A return of 778 skips "Jx" and treats the record as
    // created: extended info and edit data are loaded, but no created message is shown.
    int retCode =  sendCreateCoursePartA();
    if (retCode == 0) {
      sendCreateCoursePartB();
      if (courseCreated) {
        courseDisplayed = true;
        setExtendedInfo();
        sendEditCoursePartA();
        displayMessage("$<create_course>", "$<created:u>");
        currentCourseID = getSimpleData("kA");
        currentScreen.setShowFolders(true);
        setCurrentCourse();
        addFolders();
      }
    }
    else if (retCode == 778) {
      courseDisplayed = true;
      courseCreated = true;
      setExtendedInfo();
      sendEditCoursePartA();
      currentCourseID = getSimpleData("kA");
      currentScreen.setShowFolders(true);
      setCurrentCourse();
      addFolders();
    }
    return courseCreated;
  }

  /**
   * Modify the record with the screen fields.
   * @return boolean.
   */
  protected boolean modifyCourse() {
    courseModified = false;
    // An empty "kA" shows error 16902; with no stored ID, nothing is sent and false is returned.
    if (missingRequiredSimpleData("kA")) {
      displayExceptionMessage(16902);
    }
    else if (currentCourseID != null) {
      if(Clib.strEqual(getSimpleData("kA"), currentCourseID)) {     // Check to see if identifier changed
        if (sendEditCoursePartB()) {
          courseModified = true;
          if (editExtendedInfo()) {
            doDialogBox();
          }
          setCurrentCourse();
        }
      }
      else {
        // Save the new identifier in a temp datacode
        setSimpleData("kD", getSimpleData("kA"));
        // load the old original identifier with which to retrieve the course.
        setSimpleData("kA", currentCourseID);
        if (sendEditCoursePartB()) {
          courseModified = true;
          // reload course with new id so record will update from ID screen.
          setSimpleData("kA", getSimpleData("kD"));
          currentCourseID = getSimpleData("kA");
          clearSimpleData("kD");
          if (editExtendedInfo()) {
            doDialogBox();
          }
          setCurrentCourse();
        }
      }
    }
    return courseModified;
  }

  /**
   * Create Part A of the screen.
   * @return int.
   */
  private int sendCreateCoursePartA() {
    int retCode = 0;
    if (missingRequiredSimpleData("kA")) {
      displayExceptionMessage(16916);
    }
    else {
      retCode = sendCommandHandleError("Jw");
    }
    return retCode;
  }

  /**
   * Create Part B of the screen.
   * @return boolean.
   */
  private boolean sendCreateCoursePartB() {
    courseCreated = false;
    if (!missingRequiredSimpleData("kA") &&
        sendCommandHandleError("Jx") == 0) {
      // Creation counts as successful only when "Jx" returns 0, "MA" holds a message and "MN"
      // equals "776".
      if (isSimpleDataPresent("MA") && Clib.strEqual(getSimpleData("MN"), "776")) {
        courseCreated = true;
      }
    }
    return courseCreated;
  }

  /**
   * Initialize the Dialogbox with Buttons and Label and Message.
   */
  protected void initializeDialogButtons() {
    dialogLabel = new StringBuffer("$<create_course>");
    dialogMessage = new StringBuffer("$<created:u>");
    buttonNames = new String[]{"$<make_more_changes>", "$<nsbutton_create_another>", "$<close>"};
  }
}
