/*
 * Starts the renew user privilege wizard by returning a fresh RenewUserPrivilegeState as its first
 * state.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/** Define the renew user privilege wizard. */

public class RenewPrivilegeWizard extends BasicWizard {
   
 	protected StateObject wizardStart() {
        	return new RenewUserPrivilegeState();
        }

}
