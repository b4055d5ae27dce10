package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

//=================================================
// class: ItemCat1Configuration
//=================================================
public class ItemCat1Configuration extends BasicWizard {
  /**
   * The wizard opens on the ListItemCat1Policy list state, and every later step runs from there.
   */
  protected StateObject wizardStart() {
    return new ListItemCat1Policy();
  }
}
