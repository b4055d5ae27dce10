package Wizards.workflows.Reservewfs;

import Screens.workflows.Reservewfs.CourseCommonScreen;

import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

/**
 * Shared base for the course states. It holds the found, created and removed flags and routes
 * screen actions to overridable hooks.
 */
public abstract class CourseCommonState extends StateObject {
  protected boolean foundCourse = false;   //Flag for finding Course.
  protected boolean courseCreated = false; //Flag for course created correctly.
  protected boolean courseRemoved = false; //Flag for course removed correctly.
  protected CourseCommonScreen currentScreen = null;
  /**
   * Default title token; subclasses replace it in their constructors.
   */
  protected String screenTitle = "$<course_lookup>";
  protected int currentFolder = 1;

  protected static final int LOOKUP_COURSE_HELPER = 1;

  /**
   * Constructor.
   */
  public CourseCommonState() {}

  /**
   * Whether a course was found.
   * @return boolean
   */
  public boolean isCourseFound() {
    return foundCourse;
  }

  /**
   * Whether a course was created.
   * @return boolean
   */
  public boolean isCourseCreated() {
    return courseCreated;
  }

  /**
   * Show folders.
   * @param show boolean (true - show the folders, false do not show).
   */
  protected void showFolders(boolean show) {
    // Folders are always removed first, so hiding leaves none and showing rebuilds all three tabs
    // from scratch.
    removeFolders();

    if (currentScreen != null) {
      currentScreen.showFolders(show);
      if (show) {
        addFolder(1,  "$<P85:c>");
        addFolder(2,  "$<extnded_information:c>");
        addFolder(3,  "$<instr_list:c>");
        // Showing folders always resets the view to the first tab.
        currentFolder = 1;
        setTopTab(currentFolder);
      }
    }
  }

  /**
   * Update screen title.
   */
  protected void updateScreenTitle() {
  }

  /**
   * Handling user actions from the screen.
   * @param actionObject ActionObject
   */
  public void handleUserAction(ActionObject actionObject) {
    // Only next-step button, screen button and folder actions are dispatched; any other type is ignored.
    switch(getActionType(actionObject)) {
      case ActionObject.ACTION_NEXT_STEP_BUTTON:
        handleButtons( actionObject);
        break;

      case ActionObject.ACTION_FOLDER:
        handleFolder(actionObject);
        break;

      case ActionObject.ACTION_SCREEN_BUTTON:
        handleScreenButtons(actionObject);
        break;
    }
  }

  /**
   * Handling screen buttons.
   * @param actionObject ActionObject
   */
  private void handleScreenButtons(ActionObject actionObject) {
    // Only screen button 4 is handled, which reloads the current course; other ids are ignored.
    switch (getScreenButtonActionId(actionObject)) {
      case 4:
        onCurrent();
        break;

      default:
        break;
    }
  }

  /**
   * Handle change of folder.
   * @param actionObject ActionObject
   */
  protected void handleFolder(ActionObject actionObject) {
    currentFolder = getFolderActionId(actionObject);
    changeFolder(currentFolder);
  }

  /**
   * Handling user interaction with buttons from next step.
   * @param actionObject ActionObject
   */
  protected void handleButtons(ActionObject actionObject) {
    // These actions read the screen into the data codes before their hook runs, so the hooks see
    // the user's edits. Another, Close and Cancel act without reading the screen.
    switch(getNextStepActionId(actionObject)) {
      case 10014:
        fetchScreenData();
        onLookup();
        break;

      case 10013:
        fetchScreenData();
        onCreate();
        setEditableButtons();
        refreshScreen();
        // After a successful create, focus moves to "kB"; otherwise it goes back to "wa".
        if (courseCreated) {
          focusSimpleDataField("kB");
        }
        else {
          focusSimpleDataField("wa");
        }
        break;

      case 10005:
        fetchScreenData();
        onModify();
        refreshScreen();
        break;

      case 10015:
        onAnother();
        break;

      case 10007:
        fetchScreenData();
        onRemove();
        setEditableButtons();
        refreshScreen();
        break;

      case 10001:
        fetchScreenData();
        onDuplicate();
        setEditableButtons();
        refreshScreen();
        break;

      case 10009:
        close();
        break;

      case 10008:
        onCancel();
        break;
      }
  }

  /**
   * Create the record.
   */
  protected void onCreate() {
  }

  /**
   * Do onLookup.
   */
  protected void onLookup() {
  }

  /**
   * Modify the record.
   */
  protected void onModify() {
  }

  /**
   * Create another record.
   */
  protected void onAnother() {
  }

  /**
   * Removing the record.
   */
  protected void onRemove() {
  }

  /**
   * Duplicate the record.
   */
  protected void onDuplicate() {
  }

  /**
   * Cancel duplicate or create of the record.
   */
  protected void onCancel() {
  }

  /**
   * Set editable buttons accordingly when there is a screen refresh
   */
  protected void setEditableButtons() {
  }

  /**
   * Get the current Course and on lookup find the record.
   */
  protected void onCurrent() {
    // Old data and lists are cleared first, so a missing current course leaves the screen empty
    // rather than stale.
    clearCourseData();
    if (getCurrentCourse()) {
      onLookup();
    }
  }

  /**
   * Clear simple datacodes and lists.
   */
  protected void clearCourseData() {
    clearSimpleData("kA");
    clearSimpleData("kB");
    clearSimpleData("kC");
    clearSimpleData("kD");
    clearSimpleData("kE");
    clearSimpleData("kF");
    clearSimpleData("wa");
    clearLists();
  }

  /**
   * Clear lists
   */
  protected void clearLists() {
    // Each list is removed only if present, so clearing twice is harmless.
    if (isListPresent("LC")) {
      removeList("LC");
    }
    if (isListPresent("L0")) {
      removeList("L0");
    }
    if (isListPresent("LG")) {
      removeList("LG");
    }
    if (isListPresent("LA")) {
      removeList("LA");
    }
  }

  /**
   * Edit the VED Entry list.
   * @param listName String
   * @return boolean.
   */
  protected boolean editVedEntryList(String listName) {
    // If "kA" is missing, no save happens, errorNumber stays 0, and the list counts as valid.
    int errorNumber = 0;
    boolean validList =  false;

    if (!missingRequiredSimpleData("kA")) {
      errorNumber = saveVedEntryList(listName, "Ix", true);
    }

    // Codes 0, -2 and 16072 all count as a valid list; any other code is reported.
    if ( (errorNumber == 0 ||
          errorNumber == -2 ||
          errorNumber == 16072)) {
      validList = true;
    }
    else {
      handleVedListError(listName, errorNumber);
    }

    return validList;
  }

  /**
   * Method to check for known errors in the VedEntryError list and handle them.
   * @param listName String
   * @param errorNumber int
   */
  protected void handleVedListError(String listName, int errorNumber) {
    // Code 355 only refocuses the failing entry. Other codes first show the "MA" message if
    // present, otherwise the exception message for the code.
    switch (errorNumber) {
      case 355:
        refreshScreen();
        focusEntryDataField(getListEntry(listName, getErrorEntry()), "NH");
        break;

      default:
        if (isSimpleDataPresent("MA")) {
          displayErrorMessage(getSimpleData("MA"));
        }
        else {
          displayExceptionMessage(errorNumber);
        }
        refreshScreen();
        focusEntryDataField(getListEntry(listName, getErrorEntry()), "NH");
        break;
    }
  }

  /**
   * Get Current Course
   * @return boolean
   */
  public boolean getCurrentCourse() {
    // Fills "wa", "kA" and "kB" only when there is a current course with a non-empty ID. Otherwise
    // it returns false and leaves them untouched.
    boolean onCurrent = false;
    CurrentAPI.Course current = CurrentAPI.getCurrentCourse();

    if (current != null) {
      String courseID = current.getCourseID();

      if (courseID != null && (courseID.length() > 0)) {
        setSimpleData("wa", courseID);
        setSimpleData("kA", courseID);
        setSimpleData("kB", current.getCourseName());
        onCurrent = true;
      }
    }
    return onCurrent;
  }

  /**
   * Set Current Course
   */
  public void setCurrentCourse() {
    // The current course is updated only when "kA" is filled.
    if (!missingRequiredSimpleData("kA")) {
      CurrentAPI.updateCurrentCourse(getSimpleData("kA"), getSimpleData("kB"));
    }
  }
}
