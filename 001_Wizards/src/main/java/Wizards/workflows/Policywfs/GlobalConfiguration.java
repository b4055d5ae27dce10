/*
 * Wizard that opens on a new ListGlobalPolicy state; wizardStart creates that state on each call
 * and nothing else is overridden.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

//=================================================
// class: GlobalConfiguration
//=================================================
public class GlobalConfiguration extends BasicWizard {
  protected StateObject wizardStart() {
    return new ListGlobalPolicy();
  }
}
