/*
 * Property wizard whose only start state is AddInvoicelinesPropertyState.
 */
package Wizards.workflows.Invoicewfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class AddInvoicelinesPropertyWizard extends PropertyWizard {

  protected StateObject wizardStart() {
    return new AddInvoicelinesPropertyState();
  }
}
