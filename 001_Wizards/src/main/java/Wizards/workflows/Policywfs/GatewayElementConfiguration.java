/*
 * Wizard whose wizardStart returns a freshly built ListGatewayElementPolicy as its opening state,
 * with no other behaviour or stored state.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

//=================================================
// class: GatewayElementConfiguration
//=================================================
public class GatewayElementConfiguration extends BasicWizard {
  protected StateObject wizardStart() {
    return new ListGatewayElementPolicy();
  }
}
