package Wizards.workflows.Reportwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Property wizard that always starts in ReportProperty.
 */
public class ReportPropertyWizard extends PropertyWizard {

  /**
   * Return the wizard's start state.
   * @return the start state of the wizard
   */
  protected StateObject wizardStart() {
    return new ReportProperty();
  }
}
