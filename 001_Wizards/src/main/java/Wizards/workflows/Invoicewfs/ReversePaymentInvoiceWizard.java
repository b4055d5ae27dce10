package Wizards.workflows.Invoicewfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

//==============================================================================
//
// ReversePaymentInvoiceWizard
// Purpose: 	Wizard providing the  layout for the 
//		Reverse Payment of a selected invoice.
//
//==============================================================================
public class ReversePaymentInvoiceWizard extends BasicWizard
{    

/**
* Method to start the wizard
*
*/
    protected StateObject wizardStart()
    {
        // Starts the reverse payment flow at ReversePaymentInvoiceState, which handles lookup,
        // unlocking and line edits.
        return new ReversePaymentInvoiceState();
    }
}
