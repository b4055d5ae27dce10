/*
 * Starts the fund transfer budget workflow with a FundTransferBudgetState given action code 12.
 */
package Wizards.workflows.Fundwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class FundTransferBudgetWizard extends BasicWizard {

  protected StateObject wizardStart() {
    return new FundTransferBudgetState(12);
  }

}
