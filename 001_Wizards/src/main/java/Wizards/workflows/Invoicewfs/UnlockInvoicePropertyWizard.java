package Wizards.workflows.Invoicewfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

//==============================================================================
//
// UnlockInvoicePropertyWizard
// Purpose: 	Wizard providing the property layout for 
//		the Unlocking of an  invoice.
//
// See class UnlockInvoicePropertyState for additional information.
//
//==============================================================================		
public class UnlockInvoicePropertyWizard extends PropertyWizard
{
    protected StateObject wizardStart()
    {
        // Starts the property editor for unlocking an invoice; UnlockInvoicePropertyState holds
        // the key-to-code mapping.
        return new UnlockInvoicePropertyState();
    }
}
