package Wizards.workflows.Invoicewfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * <p>Wraps <code>AddInvoicelinesState</code>, creating a new Wizard that will handle the Add Invoicelines
 * work form.</p>
 */
public class AddInvoicelinesWizard extends BasicWizard {

  /**
   * BasicWizard's template method: <br/>
   * Instantiates its <code>AddInvoicelinesState</code>
   * @return StateObject - the instance of <code>AddInvoicelinesState</code>
   */
  protected StateObject wizardStart() {
    // Each start builds a new state with the default property maps and no default vendor.
    return new AddInvoicelinesState();
  }
}
