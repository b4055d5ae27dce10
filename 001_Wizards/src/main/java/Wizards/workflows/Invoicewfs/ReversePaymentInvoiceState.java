package Wizards.workflows.Invoicewfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.TableRowAction;

//==============================================================================//
// ReversePaymentInvoiceState
//==============================================================================//
public class ReversePaymentInvoiceState extends PayInvoiceState
{//ReversePaymentInvoiceState

    /**
     * ReversePaymentInvoiceState Constructor
     */
    public ReversePaymentInvoiceState()
    {
        // Reverse payment reuses the PayInvoiceState flow, selected here by passing 6.
        super(6);
    }


    protected void addHelpers()
    {
        // Helper 16 is switched by PROP_INVOICEREVERSEPAY_MODIFY_INVEXTINFO_HELPER_S, the same id
        // the property screen's helpers tab uses.
        addHelper(16,
                "PROP_INVOICEREVERSEPAY_MODIFY_INVEXTINFO_HELPER_S");
    }
    /**
     * Method to set the screen title for the state
     */
    protected String getScreenTitle()
    {
        return "$<reverse_pay_invoice_wfsf_balloon>"+" ";
    }

    /**
     * Method to set this wizard's properties
     */
    protected void setPropertyDefaults()
    {
        setSimpleData("wx",
                getProperty("PROP_INVOICEREVERSEPAY_PAYALL_D"));            // Pay All Selections Defaults

        String currencyEnabled = getProperty("PROP_ACQSESSION_FOREIGN_CURRENCY_D");
        // The exchange rate default is applied only when foreign currency is exactly "Y";
        // otherwise "Sa" is left as it is.
        if (Clib.strEqual(currencyEnabled, "Y"))
        {
            setSimpleData("Sa",
                    getProperty("PROP_INVOICEREVERSEPAY_EXCHANGE_RATE_D"));    // Exchange Rate Defaults
        }
    }

    /**
     * Method to add this wizard's buttons
     */
    protected void addWizardButton()
    {
        addNextStep(1, "$<reverse_pay_invoice_btn>");            // Reverse Pay Invoice  button NSB
    }

    /**
     *       Method to set this wizard's default search panel
     */
    protected InvoiceStateObject.InvoiceSearchPanel createSearchPanel()
    {
        InvoiceStateObject.SearchPreferences properties =
                new InvoiceStateObject.SearchPreferences(getProperty("PROP_INVOICEREVERSEPAY_LKUP_RBD"),
                        getProperty("PROP_INVOICEREVERSEPAY_LKUPTYPE_D"),
                        getProperty("PROP_INVOICEREVERSEPAY_LIBR_D"));

        // Each warning is on only for the exact value "Y"; any other value turns it off.
        boolean amtWarn = Clib.strEqual(getProperty("PROP_INVOICEREVERSEPAY_AMT_WARN"), "Y");
        boolean qntyWarn = Clib.strEqual(getProperty("PROP_INVOICEREVERSEPAY_QNTY_WARN"), "Y");
        InvoiceStateObject.ButtonInfo button = new InvoiceStateObject.ButtonInfo("$<reverse_pay_invoice_cs>",        // Display CS button
                "$<reverse_pay_invoice_wfsf_flyby>",        // Fly-by help
                "$<reverse_invoice_mnemonic>");            // Mnemonic

        return new InvoiceStateObject.InvoiceSearchPanel(properties, button, amtWarn, qntyWarn);
    }

    /**
     * Method to determine if proration is used by this wizard
     */
    public boolean needsProration()
    {
        // Reverse payment never prorates.
        return false;
    }

    /**
     * Method to set the the " pay this invoice flag "
     */
    protected void setPayFlag()
    {
        setSimpleData("iz", "Y");                                   // Pay this invoice Flag
    }

    /**
     * Method to automatic unlock of invoice depending on auto unlock wfs setting
     */
    protected int autoUnlock()
    {
        // Returns 0 when no unlock is needed or the unlock succeeded, 5195 when auto unlock is
        // turned off, otherwise the result of the "Jr" command.
        int retVal = 0;

        if (Clib.strEqual(getProperty("PROP_INVOICEREVERSEPAY_DATELOCKED_NEVER_D"), "Y"))
        {
            // An invoice already date-locked to NEVER needs no unlock, so 0 is returned without
            // sending the command.
            if (!Clib.strEqual(getSimpleData("PL"), "NEVER"))
            {
                // "v8" is set to "N" before "Jr" is sent so the command sees it.
                setSimpleData("v8", "N");

                retVal = sendCommand("Jr");                         // Unlock Invoice Command

                // The confirmation appears only on success; a nonzero result is just returned to
                // the caller.
                if (retVal == 0)
                    displayMessage("$<invoice_unlocked>",
                            "$<invoice_unlocked_auto>");

            }             // Not Locked Never
        }             // Do auto Unlocking
        else
            retVal = 5195;

        return retVal;
    }

    /**
     * Method to set status messages
     */
    protected void initializeStatusMessage()
    {
        statusMessage = new StringBuffer(Translation.translate("$<invoice_reverse_pay_summary>"));
    }


    /**
     * Method to start the wizard state to edit an invoiceline.
     */
    protected void callInvoicelineState()
    {
        // Uses selectedIndex, which handleTableRowAction sets from the current "L1" selection.
        startChildState(new ReversePaymentInvoicelineState(getListEntry("L1", selectedIndex),
                isHelper()));
    }

    /**
     * Method to intialize the Invoicline and Invoice tools.
     */
    protected Integer[] initializeToolsList()
    {
        // A fixed list of five tool ids for the invoice and invoiceline toolboxes.
        Integer[] toolsList = new Integer[5];
        toolsList[0] = 128;
        toolsList[1] = 1024;
        toolsList[2] = 2;
        toolsList[3] = 4;
        toolsList[4] = 1;
        return toolsList;
    }

    /**
     * Method to handle table row action within the appropriate window tab.
     */
    protected void handleTableRowAction(ActionObject action)
    {
        // Row actions apply only on top tab 3. A selected row updates the toolbox for the selected line;
        // a double-clicked row does the same and also opens the line state.
        if (getTopTab() == 3)
        {
            int actionId = getTableRowActionId(action);
            if ((actionId == TableRowAction.TABLE_ROW_ACTION_SELECT) ||
                    (actionId == TableRowAction.TABLE_ROW_ACTION_DOUBLE_CLICKED))
            {
                selectedIndex = getSelectedIndex("L1");
                DataList invoiceLine = getSelected("L1");

                // A null selection skips the toolbox update.
                if (invoiceLine != null)
                    updateInvoicelinesToolbox(invoiceLine);

                if (actionId == TableRowAction.TABLE_ROW_ACTION_DOUBLE_CLICKED)
                    startChildState(new ReversePaymentInvoicelineState(invoiceLine,
                            isHelper()));
            }             // Item selected
        }             // on invoicelines tab
    }

}//ReversePaymentInvoiceState
