package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

//=================================================
// class: ItemTypeConfiguration
//=================================================
public class ItemTypeConfiguration extends BasicWizard {
  /**
   * The wizard opens on the ListItemTypePolicy list state, and every later step runs from there.
   */
  protected StateObject wizardStart() {
    return new ListItemTypePolicy();
  }
}
