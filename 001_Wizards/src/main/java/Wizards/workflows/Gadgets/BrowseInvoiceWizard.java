/*
 * Supplies the invoice variant of a browse wizard, where gadgetStart hands the framework a state
 * object. That object's overrides set the screen title, the browse-on field and the browse command
 * code. They also read the name, id and extra data of each found entry from one entry code.
 */
package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.BrowseInvoiceScreen;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Wizards.BrowseWizard;
import com.velsanix.platform.dataspace.DataList;

/**
*  Browse for invoices given initial criteria.
*
*
*/
public class BrowseInvoiceWizard extends BrowseWizard 
{
    protected GadgetStateObject gadgetStart()      
    {
       return new BrowseInvoiceState();
    }


    class BrowseInvoiceState extends BrowseStartState 
    {
        public BrowseInvoiceState() 
        {
            super();
        }


        public void drawBrowseScreen()
        {
            setScreenTitle("$<display_invoice:c>");
            setSimpleData("w0", "ID");
            screen = new BrowseInvoiceScreen();
            drawScreen( screen, true );
        }


        protected int sendBrowseCommand()
        {
           return sendCommand("Ya");
        }


        protected int getInitialList()
        {
            // The browse-on field gets the same value, ID, that drawBrowseScreen puts in w0,
            // before the first command is sent.
            setSimpleData("EB", "ID");
            return sendBrowseCommand();
        }


        protected String getNameData( DataList browse_entry) 
        {
            // Name, id and other data all read the same code, so each found entry yields one
            // identical string for all three.
            return getEntryData( browse_entry, "if");
        }


        protected String getIdData( DataList browse_entry) 
        {
            return getEntryData( browse_entry, "if");
        }


        protected String getOtherData( DataList browse_entry) 
        {
            return getEntryData( browse_entry, "if" );
        }


        protected String[] getEntrycodes()
        {
            return BrowseInvoiceScreen.entrycodes;
        }


        protected String getResultListcode()
        {
            return "Lv";
        }
    }
}
