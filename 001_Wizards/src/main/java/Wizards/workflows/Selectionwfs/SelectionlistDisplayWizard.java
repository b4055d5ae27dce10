/*
 * Starts the selection list display workflow by giving the platform wizard a fresh
 * SelectionlistDisplayState as its first state.
 */
package Wizards.workflows.Selectionwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class SelectionlistDisplayWizard extends BasicWizard {

  /*
   * (non-Javadoc)
   * @see com.velsanix.platform.wizard.BasicWizard#wizardStart()
   */
  protected StateObject wizardStart() {
    return new SelectionlistDisplayState();
  }

}
