package Wizards.workflows.Reservewfs;

public class CreateCourseProperty extends CourseProperty {

  /**
   * Initialize creating a Course property.
   */
  public void initializeProperty() {
    // The term default goes into "wa" and the student count into "kF"; finalizeProperty writes the
    // same pairs back.
    setSimpleData("wa", getProperty("PROP_COURSECREATE_TERM_D"));
    setSimpleData("kF", getProperty("PROP_COURSECREATE_NUM_STUDENTS_D"));
  }

  /**
  * Finalize creating a Course Property.
  * @return boolean.
  */
  protected boolean finalizeProperty() {
    setProperty("PROP_COURSECREATE_TERM_D", getSimpleData("wa"));
    setProperty("PROP_COURSECREATE_NUM_STUDENTS_D", getSimpleData("kF"));
    return true;
  }
}
