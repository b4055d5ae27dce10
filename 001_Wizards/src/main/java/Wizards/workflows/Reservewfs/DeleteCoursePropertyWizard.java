/*
 * Opens the delete-course property editor by starting a new DeleteCourseProperty state.
 */
package Wizards.workflows.Reservewfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class  DeleteCoursePropertyWizard extends PropertyWizard {

  /**
   * Start
   * @return StateObject.
   */
  protected StateObject wizardStart() {
    return new DeleteCourseProperty();
  }
}
