package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * This workflow permits the addition, modification, and removal of Claim Return Responsible Codes .
 */

public class ClaimRespConfiguration extends BasicWizard {
  /**
   * The workflow always starts at the claim responsible policy list.
   */
  protected StateObject wizardStart() {
    return new ListClaimRespPolicy();
  }
}
