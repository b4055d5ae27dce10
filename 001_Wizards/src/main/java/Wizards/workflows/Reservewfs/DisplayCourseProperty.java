/*
 * Loads the display-course lookup type property into "wc" and the RBD property into "wb", and
 * writes both back on save, which always reports success.
 */
package Wizards.workflows.Reservewfs;

public class DisplayCourseProperty extends CourseProperty {

  /**
   * Initialize
   */
  public void initializeProperty() {
    setSimpleData("wc", getProperty("PROP_COURSEDISPLAY_LKUP_TYPE_D_J"));
    setSimpleData("wb", getProperty("PROP_COURSEDISPLAY_LKUP_RBD_J"));
  }

  /**
   * Save property.
   * @return boolean
   */
  protected boolean finalizeProperty() {
    setProperty("PROP_COURSEDISPLAY_LKUP_TYPE_D_J", getSimpleData("wc"));
    setProperty("PROP_COURSEDISPLAY_LKUP_RBD_J", getSimpleData("wb"));
    return true;
  }
}
