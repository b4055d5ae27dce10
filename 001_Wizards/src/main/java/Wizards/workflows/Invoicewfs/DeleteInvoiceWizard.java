package Wizards.workflows.Invoicewfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * This is the main wizard for the 'Delete Invoice' tool.
 *
 * <b>Data Maintenance</b>
 * <ul>
 * <li>Added - l6 (list of line items that could not be removed)
 * </ul>
 * 
 * This tool allows users to remove invoices from the invoice database
 */

public class DeleteInvoiceWizard extends BasicWizard {
    
    /* (non-Javadoc)
     * @see com.velsanix.platform.wizard.BasicWizard#wizardStart()
     */
    protected StateObject wizardStart() {
        
        // The Delete Invoice tool opens on a DeleteInvoiceState built with its default step
        // number.
        return new DeleteInvoiceState();
        
    }
    
}
