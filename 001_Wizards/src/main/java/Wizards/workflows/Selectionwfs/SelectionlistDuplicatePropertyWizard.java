/*
 * Starts the selection list duplicate property editor. wizardStart gives the property wizard a new
 * SelectionlistDuplicatePropertyState as its first state.
 */
package Wizards.workflows.Selectionwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class SelectionlistDuplicatePropertyWizard extends PropertyWizard {

  /*
   * (non-Javadoc)
   * @see com.velsanix.platform.wizard.BasicWizard#wizardStart()
   */
  protected StateObject wizardStart() {
    return new SelectionlistDuplicatePropertyState();
  }

}
