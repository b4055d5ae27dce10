package com.velsanix.platform.builtin.common.Wizards;

import com.velsanix.platform.property.ToolBarFile;
import com.velsanix.platform.property.ToolBarInfo;
import com.velsanix.platform.property.ToolBarListFile;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Save current toolbar wizard. It saves the current active toolbar to a chosen file name and
 * optionally a descriptive comment.
 * 
 */
public class SaveToolbarWizard extends BasicWizard {

  public SaveToolbarWizard() {
    super();
    runOffLineMode(true);
  }

  /**
   * Set up the first state of the wizard
   * 
   * @return the state that saves the current toolbar
   */
  protected StateObject wizardStart() {
    ToolBarFile toolbarFile = Subroutine.getCurrentToolbar();
    // load the toolbar lists
    new ToolBarListFile("Toolbar");
    // Each list is constructed only to load it; the results are discarded and the shared toolbar
    // table is read next.
    new ToolBarListFile("Toolcust");
    new ToolBarListFile("ToolLocal");
    // Looked up by the current toolbar's file name; the entry must exist, since its check macro is
    // read without a null test.
    ToolBarInfo toolInfo = (ToolBarInfo) ToolBarListFile.getToolbarTable().get(toolbarFile.getFileName());
    setWizardTitle("$<toolbar:u>");

    // The current toolbar's check macro is carried into the save state.
    return new SaveCurrentToolbar(toolInfo.getCheckMacro());
  }
}
