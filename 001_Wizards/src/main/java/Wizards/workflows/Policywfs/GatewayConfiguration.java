/*
 * Wizard that starts from a new ListGatewayPolicy state; wizardStart creates it on each call, and
 * the class keeps no fields.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

//=================================================
// class: GatewayConfiguration
//=================================================
public class GatewayConfiguration extends BasicWizard {
  protected StateObject wizardStart() {
    return new ListGatewayPolicy();
  }
}
