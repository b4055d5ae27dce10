/*
 * Wizard whose opening state is a new ListHoldMapPolicy, created by wizardStart on each call, with
 * no stored state of its own.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

//=================================================
// class: HoldMapConfiguration
//=================================================
public class HoldMapConfiguration extends BasicWizard {
  protected StateObject wizardStart() {
    return new ListHoldMapPolicy();
  }
}
