/*
 * Opens the wizard by returning a new UnlockInvoiceState as its first state.
 */
package Wizards.workflows.Invoicewfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class UnlockInvoiceWizard extends BasicWizard
{
	protected StateObject wizardStart()
	{
		return new UnlockInvoiceState();
	}
}
