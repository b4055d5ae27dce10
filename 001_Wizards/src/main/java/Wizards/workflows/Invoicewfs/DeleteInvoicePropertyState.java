/*
 * Moves five invoice-delete properties into simple data codes ya, yb, yc, yp and yq for the
 * property screen, and writes those codes back to the same properties in finalizeProperty. The
 * screen shows only the defaults section, filled with an InvoiceLookupPreferencesBlock, because
 * behaviors and helpers report themselves as absent.
 */
package Wizards.workflows.Invoicewfs;

import Screens.shared.PropertyScreen;
import Screens.workflows.Invoicewfs.InvoiceLookupPreferencesBlock;

import Wizards.shared.SubroutineProperty;

public class DeleteInvoicePropertyState extends SubroutineProperty
{
    /**
     * Each property goes to one simple data code, and finalizeProperty writes the same pairs back.
     */
    public void initializeProperty()
    {
        setSimpleData("ya", getProperty ("PROP_INVOICEDELETE_LKUP_RBD"));
        setSimpleData("yb", getProperty ("PROP_INVOICEDELETE_LKUPTYPE_D"));
        setSimpleData("yc", getProperty ("PROP_INVOICEDELETE_LIBR_D"));
        setSimpleData("yp", getProperty ("PROP_INVOICEDELETE_AMT_WARN"));
        setSimpleData("yq", getProperty ("PROP_INVOICEDELETE_QNTY_WARN"));
    }
    
    
    protected boolean isPresentDefaults()
    {
        return true;
    }
      
    protected boolean isPresentBehaviors()
    {
        return false;
    }
    
    protected boolean isPresentHelpers()
    {
        return false;
    }

    protected boolean finalizeProperty()
    {
        setProperty ("PROP_INVOICEDELETE_LKUP_RBD", getSimpleData("ya"));
        setProperty ("PROP_INVOICEDELETE_LKUPTYPE_D", getSimpleData("yb"));
        setProperty ("PROP_INVOICEDELETE_LIBR_D", getSimpleData("yc"));
        setProperty ("PROP_INVOICEDELETE_AMT_WARN", getSimpleData("yp"));
        setProperty ("PROP_INVOICEDELETE_QNTY_WARN", getSimpleData("yq"));
        // Returns true after writing all five values back.
        return true;
    }

    protected void drawPropertyScreen()
    {
        setScreenTitle(" $<set_properties>");
        drawScreen( new DeleteInvoicePropertyScreen(), true );
    }
    
    class DeleteInvoicePropertyScreen extends PropertyScreen
    {
        public DeleteInvoicePropertyScreen()
        {
            // Turns off the always option on the property screen.
            includeAlwaysOption = false;
        }
        protected void drawDefaults()
        {
            addCenterBlock(new InvoiceLookupPreferencesBlock());    
        }
        
    }
}
