package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

//=================================================
// class: ItemExtConfiguration
//=================================================
public class ItemExtConfiguration extends BasicWizard {
  /**
   * The only difference from the other extended info wizards is the key passed to
   * ModifyExtendedInfo, here ITEMXINFO.
   */
  protected StateObject wizardStart() {
    return new ModifyExtendedInfo("ITEMXINFO");
  }
}
