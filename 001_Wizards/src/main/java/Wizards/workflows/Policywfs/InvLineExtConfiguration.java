package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

//=================================================
// class: InvLineExtConfiguration
//=================================================
public class InvLineExtConfiguration extends BasicWizard {
  /**
   * The only difference from the other extended info wizards is the key passed to
   * ModifyExtendedInfo, here INVLIN_EXT.
   */
  protected StateObject wizardStart() {
    return new ModifyExtendedInfo("INVLIN_EXT");
  }
}
