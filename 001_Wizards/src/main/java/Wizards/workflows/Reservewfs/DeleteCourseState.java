/*
 * Adapts CourseState to removing courses with its own lookup property names, buttons and title.
 * Remove is enabled when a course is shown and not yet removed, or when no course is shown and any
 * of "L0", "LG" or "LA" holds entries. A double-click in the table removes directly only while no
 * single course is displayed.
 */
package Wizards.workflows.Reservewfs;

public class DeleteCourseState extends CourseState {

  /**
   * Constructor.
   */
  public DeleteCourseState() {
    searchTypeProperty = "PROP_COURSEDELETE_LKUP_TYPE_D";
    searchIndexProperty = "PROP_COURSEDELETE_LKUP_RBD";
    reserveDeskProperty = "PROP_RESVSESSION_DESK_ALL_D";
  }

  /**
   * Add buttons
   */
  protected void addButtons() {
    removeNextStepButtons();
    addNextStep(10007, "$<nsbutton_remove:u>");
    addNextStep(11, "$<return_to_list>");
    addNextStep(10015, "$<another:u>");
    addNextStep(10009, "$<nsbutton_close:u>");
    setNextStepEditable(10007, false);
    setNextStepEditable(11, false);
    setNextStepEditable(10015, true);
    setNextStepEditable(10009, true);
    setDefaultButton(3);
    setDismissButton(10009);
  }

  /**
   *  Update buttons.
   */
  protected void updateButtons() {
    setDismissButton(10009);
    if (courseDisplayed) {
      setNextStepEditable(11, false);
      setNextStepEditable(10015, true);
      setNextStepEditable(10009, true);
      // After removal, remove is disabled and "another" becomes the default button.
      if (courseRemoved) {
        setNextStepEditable(10007, false);
        setDefaultButton(10015);
      }
      else {
        setNextStepEditable(10007, true);
        setDefaultButton(10007);
      }
    }
    else {
      if (isListEmpty("L0") && isListEmpty("LG") && isListEmpty("LA")) {
        setNextStepEditable(10007, false);
      }
      else {
        setNextStepEditable(10007, true);
      }
      setNextStepEditable(11, false);
      setNextStepEditable(10015, true);
      setNextStepEditable(10009, true);
      setDefaultButton(3);
    }
    // Return-to-list is enabled whenever hitLists is not empty, overriding the false set in either
    // branch above.
    if (!hitLists.empty()) {
      setNextStepEditable(11, true);
    }
  }

  /**
   * Single course title.
   */
  protected void setSingleCourseTitle() {
    screenTitle = "$<remove_course_record>";
  }

  /**
   * Handle doubleclick on the table
   */
  protected void handleTableDoubleClick() {
    if (!courseDisplayed) {
      onRemove();
    }
  }
}
