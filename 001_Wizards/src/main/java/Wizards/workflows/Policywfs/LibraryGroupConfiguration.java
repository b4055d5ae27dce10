/*
 * Wizard that starts from a new ListLibraryGroupPolicy state; wizardStart builds it on each call,
 * and nothing else is overridden.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

//=================================================
// class: LibraryGroupConfiguration
//=================================================
public class LibraryGroupConfiguration extends BasicWizard {
  protected StateObject wizardStart() {
    return new ListLibraryGroupPolicy();
  }
}
