package Wizards.workflows.Invoicewfs;

import Screens.workflows.Invoicewfs.PayInvoicelineScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;

/**
 * This is the state for review of payment details for an invoiceline.
 */
public class PayInvoicelineState extends CommonInvoicelineState {


    /**
     * This sets up the initial values for the screen, if needed.
     *
     * @param invlineToPay the invoiceline entry to pay
     * @param splitNumber the check number to preset, may be null
     * @param userInitiated passed on to the base state
     */
    public PayInvoicelineState(DataList invlineToPay,
                               String splitNumber, boolean userInitiated) {
        super(invlineToPay, userInitiated);
        screenTitle = new StringBuffer("$<pay_invoiceline_tool> ");

        this.checkNumber = splitNumber;
    }


    /**
     * Use this method to gather additional default information specifically needed
     * for invoice payment workflow.
     * <ul>
     *  <li>Check num (wm) - set when one was passed in
     *  <li>Pay date (wn) - set from the default property
     * </ul>
     * @see CommonInvoicelineState#getRecord()
     */
    @Override
    protected boolean getRecord() {

        // The base record is loaded first, so the values set below override it.
        boolean gotRecord = super.getRecord();

        /* use the passed in check number, if there is one */
        if ((checkNumber != null) && (checkNumber.length() > 0))
            setSimpleData("wm", checkNumber);

        // Unlike "wm", "wn" is always reset from the property each time a record is loaded.
        setSimpleData("wn",
                      getProperty("PROP_INVOICEPAY_DATEPAID_D"));


       // The rate is set only for foreign-currency sessions. Otherwise "Sa" is left unchanged.
       if (Clib.strEqual(getProperty("PROP_ACQSESSION_FOREIGN_CURRENCY_D"),"Y"))
       {
           setSimpleData("Sa",
                 getProperty("PROP_INVOICEPAY_EXCHANGE_RATE_D"));
       }

       return gotRecord;
    }


    /**
     * Use this method to add buttons that are specifically
     * needed for review of payment florw.
     *
     * @see CommonInvoicelineState#addButtons()
     */
    @Override
    protected void addButtons()  {
        // The pay step is added before the base buttons so that it comes first, with id 1.
        addNextStep(1, "$<pay_invoiceline_btn>");
        super.addButtons();
    }


    /**
     * Pays the invoiceline as a payment, not a reversal.
     *
     * @see CommonInvoicelineState#onWizardAction()
     */
    @Override
    protected boolean onWizardAction() {
        // Screen data is fetched first so that the user's edits reach the pay command.
        fetchScreenData();
        /* include payment amount calculations */
        return payInvoiceline("N", "$<P1149:3u>");
    }

    /**
     * Uses the payment screen for the invoiceline.
     *
     * @see CommonInvoicelineState#initializeInvlineScreen()
     */
    @Override
    protected void initializeInvlineScreen () {
        invlineScreen = new PayInvoicelineScreen();
    }


    /** Check number passed in by the caller */
    private String checkNumber;

} // end class PayInvoicelineState
