/*
 * Wizard whose opening state is a new ListLibraryPolicy, created by wizardStart on each call, with
 * no stored state.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

//=================================================
// class: LibraryConfiguration
//=================================================
public class LibraryConfiguration extends BasicWizard {
  protected StateObject wizardStart() {
    return new ListLibraryPolicy();
  }
}
