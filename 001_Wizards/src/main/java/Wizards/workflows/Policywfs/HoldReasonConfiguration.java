/*
 * Wizard that starts from a new ListHoldReasonPolicy state; wizardStart builds it on each call,
 * and the class keeps no fields.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

//=================================================
// class: HoldReasonConfiguration
//=================================================
public class HoldReasonConfiguration extends BasicWizard {
  protected StateObject wizardStart() {
    return new ListHoldReasonPolicy();
  }
}
