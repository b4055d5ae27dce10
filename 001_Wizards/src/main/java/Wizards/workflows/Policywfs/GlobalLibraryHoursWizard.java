/*
 * Wizard whose opening state is a ModifyGlobalLibraryHours object, created anew by wizardStart
 * each time, rather than a list state.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

//=================================================
// class: GlobalLibraryHoursWizard
//=================================================
public class GlobalLibraryHoursWizard extends BasicWizard {
  protected StateObject wizardStart() {
    return new ModifyGlobalLibraryHours();
  }
}
