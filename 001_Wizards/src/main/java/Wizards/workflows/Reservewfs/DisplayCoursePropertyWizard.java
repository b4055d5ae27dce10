/*
 * Opens the display-course property editor by starting a new DisplayCourseProperty state.
 */
package Wizards.workflows.Reservewfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class DisplayCoursePropertyWizard extends PropertyWizard {
  /**
   * Start the wizard.
   * @return Stateobject.
   */
  protected StateObject wizardStart() {
    return new DisplayCourseProperty();
  }
}
