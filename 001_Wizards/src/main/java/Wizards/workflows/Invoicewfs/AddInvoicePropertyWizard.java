package Wizards.workflows.Invoicewfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * AddInvoicePropertyWizard - Add Invoice property wizard
 * 
 * Starts AddInvoicePropertyState, which configures
 * the helper and the add invoice workflow.
 *
 */
public class AddInvoicePropertyWizard extends PropertyWizard {

	/**
	 * This starts the workflow variant. AddInvoiceHelperPropertyState stores helper settings under
	 * its own property names.
	 */
	protected StateObject wizardStart() {
		return new AddInvoicePropertyState();
	}


}
