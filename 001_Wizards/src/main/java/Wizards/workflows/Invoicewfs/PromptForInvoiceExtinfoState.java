package Wizards.workflows.Invoicewfs;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.builtin.component.VedEntryBlock;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

/**
 * This is the state for prompting for entry / update of invoice extended info.
 */
class PromptForInvoiceExtinfoState extends StateObject {

	/**
     * Class constructor.
     */
    public PromptForInvoiceExtinfoState() {
        // The no-argument form does not fetch the current extended info. "Ly" is shown as it
        // stands.
        this(false);
    }
    public PromptForInvoiceExtinfoState(boolean getExtInfoData) {
       bRetrieveExtInfo = getExtInfoData;
    }

    /**
     * Called when the state first starts.
     */
    @Override
    protected void startState() {
        boolean proceed = true;
        // When the fetch fails, the state closes without drawing anything, and continueInvoice
        // stays false.
        if (bRetrieveExtInfo)
        {
        	proceed = getInvoiceExtInfo();
        }
        if (proceed)
        {
			setScreenTitle("$<enter_invoice_extended_info>");
			addNextStep(10003, "$<nsbutton_ok:u>" );
			addNextStep(10009, "$<nsbutton_close:u>" );
			setDefaultButton(10003);
			drawScreen(new PromptForInvoiceExtInfoScreen(), true);
        }
        else
        {
        	close();
        }
    }


    /**
     * Returns whether or not the primary createInvoice state
     * should continue after closing.
     */
    public boolean continueInvoice() { return continueInvoice; }


    /**
     * Handles the next step actions: save the extended info or close.
     */
    @Override
    protected void handleUserAction(ActionObject actionObject) {
        switch(getActionType(actionObject)) {
        case ActionObject.ACTION_NEXT_STEP_BUTTON:
            switch (getNextStepActionId(actionObject)) {
            case 10009:
                    // Closing here saves nothing and leaves continueInvoice false.
                    close();
                break;
            case 10003:
            	fetchScreenData();
            	// The state closes after OK whether or not the save succeeded. continueInvoice
            	// becomes true only on a successful save.
            	if (updateInvoiceExtInfo())
            	{
					continueInvoice = true;
            	}
                close();
                break;
            default: // no-op
            }
        break;
        } /* end switch (getActionType(actionObject)) */
    }


    /**
     * Retrieves the currently defined invoice extended info
     */
    private boolean getInvoiceExtInfo() {
        /**
         * fetch current invoice extinfo so the user can view and edit it
         */
    	removeList("Ly");
        // "NO" is placed in "ik" before the IE command is sent.
        setSimpleData("ik", "NO");
        int returnCode = sendCommand("IE");

		// A failed fetch reports the text from MA.
		if (returnCode != 0)
		{
			// display error
			displayChildStateErrorMessage(getSimpleData("MA"));
		}
		return returnCode == 0;
    }


    /**
     * After editing the invoice info record allow user to store the
     * information back into the database for the current Invoice
     */
    private boolean updateInvoiceExtInfo() {
    	boolean updated = false;

        /**
         * clear the record key, name the extinfo list as the data cache
         * and save the data from the VED grid
         */
        deleteSimpleData("ir");
        // "da" names "Ly" as the source list for the save.
        setSimpleData("da", "Ly");
        int returnCode = saveVedEntryList("Ly",
											 "iG",
											 true);
		// Return code 16072 is handled the same as 0 and counts as saved.
		if (returnCode != 0 && returnCode != 16072)
        {
			/* any error other than 16072 is reported */
			displayExceptionMessage(returnCode);
			// Focus moves to the NH field of the entry at the reported error index.
			focusEntryDataField(getListEntry("Ly", getErrorEntry()), "NH");
			refreshScreen();
        }
        else
        {
        	updated = true;
        }
        return updated;
    }


    /**
     * This class is used for prompting for invoice extended info.
     */
    class PromptForInvoiceExtInfoScreen extends BasicScreen {

        /**
         * Class constructor.
         */
        public PromptForInvoiceExtInfoScreen() {
            // no op
        }


        /**
         * Draws the Extended Fields screen.
         */
        @Override
        protected void drawScreen() {
  			GroupBoxUnit gb = createGroupBox(null, GROUPBOX_STYLE_NONE);
      		setExpandableGroupBox(gb);
      		addGroupBox(gb);
			VedEntryBlock vedBlock = new VedEntryBlock(state, "Ly", "*ENID:6:0", "$<inv_extended_info:u>");
            vedBlock.setPosition(false);
            addScreenBlock(createScreenBlockInGroupBox(gb, vedBlock));

        } // end drawScreen()
    } // end class PromptForInvoiceExtInfoScreen

    /**
     * This stays false until an OK press saves successfully.
     */
    private boolean           continueInvoice = false;
    private boolean           bRetrieveExtInfo = false;

} // end class PromptForInvoiceExtinfoState
