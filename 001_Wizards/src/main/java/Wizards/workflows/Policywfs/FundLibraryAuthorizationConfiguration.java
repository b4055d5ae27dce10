/*
 * Wizard whose first state is a new ListFundLibraryAuthorizationPolicy; wizardStart builds a fresh
 * state object on every call and holds no other state.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

//=================================================
// class: FundLibraryAuthorizationConfiguration
//=================================================
public class FundLibraryAuthorizationConfiguration extends BasicWizard {
  protected StateObject wizardStart() {
    return new ListFundLibraryAuthorizationPolicy();
  }
}
