/*
 * Wizard whose wizardStart returns a new ListHierarchyPolicy as the opening state; no other method
 * is overridden and nothing is stored.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

//=================================================
// class: HierarchyConfiguration
//=================================================
public class HierarchyConfiguration extends BasicWizard {
  protected StateObject wizardStart() {
    return new ListHierarchyPolicy();
  }
}
