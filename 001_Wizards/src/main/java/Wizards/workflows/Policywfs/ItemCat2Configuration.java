package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

//=================================================
// class: ItemCat2Configuration
//=================================================
public class ItemCat2Configuration extends BasicWizard {
  /**
   * The wizard opens on the ListItemCat2Policy list state, and every later step runs from there.
   */
  protected StateObject wizardStart() {
    return new ListItemCat2Policy();
  }
}
