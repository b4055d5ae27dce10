package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

//=================================================
// class: InvExtConfiguration
//=================================================
public class InvExtConfiguration extends BasicWizard {
  /**
   * The only difference from the other extended info wizards is the key passed to
   * ModifyExtendedInfo, here INV_EXT.
   */
  protected StateObject wizardStart() {
    return new ModifyExtendedInfo("INV_EXT");
  }
}
