package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

//=================================================
// class: ItemGrpCatConfiguration
//=================================================
public class ItemGrpCatConfiguration extends BasicWizard {
  /**
   * The wizard opens on the ListItemGrpCatPolicy list state, and every later step runs from there.
   */
  protected StateObject wizardStart() {
    return new ListItemGrpCatPolicy();
  }
}
