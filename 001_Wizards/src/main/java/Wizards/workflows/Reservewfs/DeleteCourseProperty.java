/*
 * Loads the delete-course lookup type property into "wc" and the RBD property into "wb", and
 * writes both back on save, which always reports success.
 */
package Wizards.workflows.Reservewfs;

public class DeleteCourseProperty extends CourseProperty {

  /* Initialize delete course property. */
  public void initializeProperty() {
    setSimpleData("wc", getProperty("PROP_COURSEDELETE_LKUP_TYPE_D"));
    setSimpleData("wb", getProperty("PROP_COURSEDELETE_LKUP_RBD"));
  }

  /* Save delete course property. */
  protected boolean finalizeProperty() {
    setProperty("PROP_COURSEDELETE_LKUP_TYPE_D", getSimpleData("wc"));
    setProperty("PROP_COURSEDELETE_LKUP_RBD", getSimpleData("wb"));
    return true;
  }
}
