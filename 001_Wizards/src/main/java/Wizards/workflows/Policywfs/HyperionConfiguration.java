/*
 * Wizard whose opening state is a ModifyHyperionPolicy constructed with true, rather than a list
 * state, created anew by wizardStart.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

//=================================================
// class: HyperionConfiguration
//=================================================
public class HyperionConfiguration extends BasicWizard {
  protected StateObject wizardStart() {
    return new ModifyHyperionPolicy(true);
  }
}
