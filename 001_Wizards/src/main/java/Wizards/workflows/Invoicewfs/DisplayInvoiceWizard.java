package Wizards.workflows.Invoicewfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 *  Wizard to start the display of an Invoice.
 */
public class DisplayInvoiceWizard extends BasicWizard
{
    /**
     * Every run of this wizard begins at the invoice display state.
     */
    protected StateObject wizardStart()
    {
        return new DisplayInvoiceState();
    }
}
