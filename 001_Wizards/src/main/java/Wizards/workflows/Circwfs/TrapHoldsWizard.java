/*
 * Starts the trap holds wizard with a TrapHoldsState as its first state.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class TrapHoldsWizard
  extends BasicWizard {

  protected StateObject wizardStart() {
    return new TrapHoldsState();
  }
}
