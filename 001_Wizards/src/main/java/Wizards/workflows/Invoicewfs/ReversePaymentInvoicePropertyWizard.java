/*
 * Starts the reverse-payment invoice property wizard by returning a new
 * ReversePaymentInvoicePropertyState, which loads, edits and saves its settings.
 */
package Wizards.workflows.Invoicewfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

//==============================================================================
//
// ReversePaymentInvoicePropertyWizard
//
//==============================================================================

public class ReversePaymentInvoicePropertyWizard extends PropertyWizard
{
    protected StateObject wizardStart()
    {
        // A fresh state object is built on every start.
        return new ReversePaymentInvoicePropertyState();
    }    
}
