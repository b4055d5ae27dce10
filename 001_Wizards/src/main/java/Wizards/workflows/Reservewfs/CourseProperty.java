/*
 * Base for the course property wizards: only the defaults section is reported as present, and the
 * property screen is drawn under the set-properties title with folder 2 as the top tab.
 */
package Wizards.workflows.Reservewfs;

import Screens.workflows.Reservewfs.CoursesPropertyScreen;

import Wizards.shared.SubroutineProperty;

public abstract class CourseProperty extends SubroutineProperty {
   
  protected static final int DEFAULT_FOLDER_ID = 2;

  /**
   * Only the defaults section is present.
   */
  public boolean isPresentDefaults() {
 	return true;
  }
  
  public boolean isPresentHelpers() {
	return false;
  }
  
  public boolean isPresentBehaviors() {
	return false;  
  }
  
  /**
   * Draw the property Screen.
   */
  protected void drawPropertyScreen() {
    setScreenTitle("$<set_properties>");
    setTopTab( DEFAULT_FOLDER_ID );
    drawScreen(new CoursesPropertyScreen(), true);
  }
}
