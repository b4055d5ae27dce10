/*
 * Starts the property wizard with a DeleteInvoicePropertyState as its first state.
 */
package Wizards.workflows.Invoicewfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class DeleteInvoicePropertyWizard extends PropertyWizard
{
    protected StateObject wizardStart ()
    {
        return new DeleteInvoicePropertyState();
    }

}
