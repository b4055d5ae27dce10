package Wizards.workflows.Invoicewfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class AddInvoiceWizard extends BasicWizard {
    
    /**
     * The state starter.
     * 
     * @return the wizard's starting state object.
     */
    protected StateObject wizardStart() {
        // Starts with the default invoice and invoice line property maps.
        return new AddInvoiceState();
    }
}
