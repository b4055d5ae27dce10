/*
 * Starts the claims-returned wizard by returning a new UserClaimsReturnedState as its first state.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class UserClaimsReturnedWizard extends BasicWizard {
  protected StateObject wizardStart() {
    return new UserClaimsReturnedState();
  }
}
