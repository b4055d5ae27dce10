/*
 * Shows the course glossary screen, first loading one course by its ID when an ID was passed to
 * the constructor.
 */
package Wizards.workflows.Reservewfs;

import Screens.workflows.Reservewfs.CourseGlossaryScreen;

import com.velsanix.platform.wizard.GlossaryObject;

public class CourseGlossary extends GlossaryObject {
  private String courseID = null;

  /**
   * Constructor.
   */
  public CourseGlossary() {
  }

  /**
   * Constructor.
   * @param courseID String
   */
  public CourseGlossary(String courseID) {
    this.courseID = courseID;
  }

  /**
   * Start the glossary.
   */
  @Override
    protected void startGlossary() {
    int retCode = 0;
    // With no ID no command is sent and retCode stays 0, so the screen is still drawn; with an ID,
    // "Dw" is sent and a non-zero return leaves the screen undrawn.
    if (courseID != null) {
      setSimpleData("kA", courseID);
      retCode = sendCommand("Dw");
    }
    if (retCode == 0) {
      drawScreen(new CourseGlossaryScreen());
    }
  }
}
