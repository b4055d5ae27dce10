/*
 * Wizard that opens on a new ListHolidayPolicy state, created by wizardStart on every call, with
 * no stored state.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

//=================================================
// class: HolidayConfiguration
//=================================================
public class HolidayConfiguration extends BasicWizard {
  protected StateObject wizardStart() {
    return new ListHolidayPolicy();
  }
}
