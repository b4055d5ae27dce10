/*
 * Wizard that starts straight in a new ModifyGlobalWizardAccess state; wizardStart builds it on
 * each call, and the class holds no fields.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

//=================================================
// class: GlobalWizardAccessConfiguration
//=================================================
public class GlobalWizardAccessConfiguration extends BasicWizard {
  protected StateObject wizardStart() {
    return new ModifyGlobalWizardAccess();
  }
}
