/*
 * Wizard whose wizardStart returns a freshly built ListHoldingCodePolicy as its opening state;
 * nothing else is overridden.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

//=================================================
// class: HoldingCodeConfiguration
//=================================================
public class HoldingCodeConfiguration extends BasicWizard {
  protected StateObject wizardStart() {
    return new ListHoldingCodePolicy();
  }
}
