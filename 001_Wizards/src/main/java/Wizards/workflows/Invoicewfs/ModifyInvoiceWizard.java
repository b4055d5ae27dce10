/*
 * Starts the invoice-modify wizard, returning a new ModifyInvoiceState from wizardStart as its
 * first state.
 */
package Wizards.workflows.Invoicewfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Wizard for Invoice Modify.
 *  
 */
public class ModifyInvoiceWizard extends BasicWizard {

	protected StateObject wizardStart() {
		return new ModifyInvoiceState();
	}

}
