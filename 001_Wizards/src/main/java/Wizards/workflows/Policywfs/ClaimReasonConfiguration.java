package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * This workflow permits the addition, modification, and removal of Claim Return Reason Codes .
 */

public class ClaimReasonConfiguration extends BasicWizard {
  /**
   * The workflow always starts at the claim reason policy list.
   */
  protected StateObject wizardStart() {
    return new ListClaimReasonPolicy();
  }
}
