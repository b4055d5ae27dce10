package Wizards.workflows.Invoicewfs;

import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

/**
 * This is the state to confirm if an invoice is removed when the
 * createInvoice state closes without storing the invoice
 * into the acqsession.
 *
 */
class PromptCancelCreateInvoiceState extends StateObject {


    /**
     * Class constructor.
     */
    public PromptCancelCreateInvoiceState() {
       // no op
    }


    /**
     * Called when the state first starts.
     */
    @Override
    protected void startState() {
        setScreenTitle("$<remove_confirmation>");
        addNextStep(10003, "$<yes_remove_this_invoice_button>" );
        addNextStep(10008, "$<no_rtn_without_remv_invoice_button>" );
        setDefaultButton(10003);
        // The remove step is both the default and the dismiss button.
        setDismissButton(10003);
        drawScreen(new PromptCancelCreateInvoiceScreen(), true);
    }


    /**
     * Returns whether or not the primary createInvoice state
     * should continue after closing.
     */
    public boolean continueInvoice() { return this.continueInvoice; }


    /**
     * Handles the next step actions: remove the invoice or return
     * without removing it.
     *
     */
    @Override
    protected void handleUserAction(ActionObject actionObject) {
        switch(getActionType(actionObject)) {
        case ActionObject.ACTION_NEXT_STEP_BUTTON:
            switch (getNextStepActionId(actionObject)) {
            case 10003:
                // continueInvoice is cleared and the prompt closed only when removal succeeds. On
                // failure the error is shown and the prompt stays open.
                if (removeInvoice()) {
                   /**
                    * invoice was removed so the create state does not continue.
                    */
                    this.continueInvoice = false;
                    close();
                }
                break;
            case 10008:
                // Returning without removal leaves continueInvoice at its initial true.
                close();
                break;
            default: // no-op
            }
        };
    }


    /**
     * Removes the newly created invoice record.
     */
    protected boolean removeInvoice() {

        boolean removed = false;
        int errorCode;

        /** remove all lines of the invoice */
        setSimpleData("ik", "ALL");
        // With "ik" set to "ALL", FF acts on every line of the invoice.
        errorCode = sendCommand("FF");

        if(errorCode == 0) {
            removed = true;
            // The current invoice is cleared only after a successful removal.
            CurrentAPI.updateCurrentInvoice(null,null,null,null);
        }
        else {
            displayExceptionMessage(errorCode);
        }
        return removed;
    }

    /**
     * Display the informational screen.
     */
    class PromptCancelCreateInvoiceScreen extends BasicScreen {

      /**
       * Class constructor.
       */
        public PromptCancelCreateInvoiceScreen() {
       // no op
        }

        /**
         *  Draws the confirmation screen for removing a newly created
         *  invoice.
         */
        @Override
        protected void drawScreen() {
            LabelFieldUnit label =
                createLabelField("$<this_invoice_should_be_rmvd>");
            label.setAnchor(CENTER);
            addLabelField(label);
            newline();
            label =
                createLabelField("$(16586)");
            label.setAnchor(CENTER);
            addLabelField(label);
        }
    }

    /**
     * This starts as true, so every close other than a successful removal tells the caller to
     * continue.
     */
    private boolean           continueInvoice = true;

} // end class PromptCancelCreateInvoiceState
