/*
 * Wizard whose opening state is a ModifyLibraryHoursPolicy constructed with true, built afresh by
 * wizardStart rather than a list state.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

//=================================================
// class: LibraryHoursWizard
//=================================================
public class LibraryHoursWizard extends BasicWizard {
  protected StateObject wizardStart() {
    return new ModifyLibraryHoursPolicy(true);
  }
}
