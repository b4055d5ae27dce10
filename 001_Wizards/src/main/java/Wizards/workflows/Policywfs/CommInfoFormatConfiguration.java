package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * This workflow lists the comm info format policies for maintenance.
 */

public class CommInfoFormatConfiguration extends BasicWizard {
  /**
   * The workflow always starts at the comm info format policy list.
   */
  protected StateObject wizardStart() {
    return new ListCommInfoFormatPolicy();
  }
}
