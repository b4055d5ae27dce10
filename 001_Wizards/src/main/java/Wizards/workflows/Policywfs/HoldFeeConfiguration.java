/*
 * Wizard that opens on a fresh ListHoldFeePolicy state, created by wizardStart on each call, with
 * no stored state of its own.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

//=================================================
// class: HoldFeeConfiguration
//=================================================
public class HoldFeeConfiguration extends BasicWizard {
  protected StateObject wizardStart() {
    return new ListHoldFeePolicy();
  }
}
