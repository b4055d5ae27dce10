package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * This workflow allows administrators to configure command lists.
 */

public class CommandListConfiguration extends BasicWizard {
  /**
   * The workflow always starts at the command list policy list.
   */
  protected StateObject wizardStart() {
    return new ListCommandListPolicy();
  }
}
