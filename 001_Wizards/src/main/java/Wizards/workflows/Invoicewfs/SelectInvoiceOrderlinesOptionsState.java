package Wizards.workflows.Invoicewfs;

import com.velsanix.platform.api.CheckBoxUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.RadioButtonUnit;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

//==============================================================================//
// SelectInvoiceOrderlinesOptionsState
//
// Class to select the options available to this wfs.  Options are
//
//	      1. Auto invoice all orderlines
//		  2. Auto invoice received orderlines
//		  3. Allow selection of orderlines to invoice
//		  4. Set total invoiceline amount from order line amount
//
// Defaults are obtained from :
//
//			PROP_ACQSESSION_INVORDLINES_SETPRICE_D
//			PROP_ACQSESSION_INVORDLINES_ALL_RCV_SEL_D
//
//==============================================================================
public class SelectInvoiceOrderlinesOptionsState extends StateObject
{
    /**
     * Stays false unless Cancel is pressed; callers read it through isCancelled after the state
     * closes.
     */
    private boolean cancelled = false;
    
    /** Returns a boolean value of true if the user cancelled the options screen. */
    public boolean isCancelled()
    {
        return cancelled;
    }

    /**
     * Called upon state start.
     */
    protected void startState()
    {
        // Set the default options for this screen.
        setDefaults();

        // Add custom screen buttons to application menu bar
        addButtons();

        // Sets the screen title 
        setScreenTitle( "$<invoice_orderline_options_title>");

        // Draw this screen with all of the corresponding customizations
        drawScreen( new SelectOptionsScreen(), true );
    }

    /** 
     * Retrieves the default values for set invoiceline amount from 
     * ordline amount and for auto selection of orderlines to invoice.
     * Defaults get set to the gui so the user can alter the values.
     * 
     * @return void
     */
    private void setDefaults()
    {
        // "iL" and "iP" are bound to the radio strip and check box on the screen, so these
        // properties give their starting values.
        setSimpleData("iL", getProperty("PROP_ACQSESSION_INVORDLINES_ALL_RCV_SEL_D"));
        setSimpleData("iP", getProperty("PROP_ACQSESSION_INVORDLINES_SETPRICE_D"));
    }

    /** 
     * Adds necessary Ok and Cancel buttons to application menu bar.
     * 
     * @return void
     */
    private void addButtons()
    {
        // Add the OK button to the screen.
        addNextStep(10003, "$<nsbutton_ok:u>");

        // Add the cancel button to the screen.
        addNextStep(10008, "$<nsbutton_cancel:u>");
    }

    /**
    * Handles screen actions from the GUI.
    * The primary button route is to Ok or Cancel from the menu bar.
    *
    * @param action An ActionObject that enacapsulates the triggered action.
    * @return void
    */
    protected void handleUserAction(ActionObject action)
    {
        // Skip to the next step based on the users choice on this state.
        switch (getActionType(action))
        {

            // Handling of custom buttons.
            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                // Only next-step button actions are handled. OK fetches screen data before closing so "iL" and
                // "iP" hold the user's choices; Cancel closes without fetching.
                switch (getNextStepActionId(action))
                {
                    case 10003:
                        // Grab the user selections from the screen.
                        fetchScreenData();
                        // Exit state (as okay).
                        close();
                        break;
                    case 10008:
                        // Set before close so the caller sees the cancellation once the state
                        // ends.
                        cancelled = true;
                        // Exit state (as cancelled).
                        close();
                        break;
                }
        }
    }

    public class SelectOptionsScreen extends BasicScreen
    {
        /**
         * Draws the custom options screen.
         * 
         * @return void
         */
        protected void drawScreen()
        {
            // Add major group box to encapsulate the entire screen.
            GroupBoxUnit mainGroup = createGroupBox( null, GROUPBOX_STYLE_PLATFORM );
            setExpandableGroupBox(mainGroup);
            addGroupBox( mainGroup );

            // 1st Row
            GroupBoxUnit selectGroup = createGroupBoxInGroupBox( mainGroup, null, GROUPBOX_STYLE_NONE );
            setAnchorGroupBox( selectGroup, LEFT );
            addGroupBox( selectGroup );

            StringBuffer inv_selection_options = new StringBuffer();
            // Each option is a "label;value" pair, and the pairs are joined by "|" with no
            // separator after the last. The values stored in "iL" are INVALL, INVRECVD or
            // INVSELECTED.
            inv_selection_options.append( "$<auto_invoice_all_ordlns>" + ";INVALL|"); 
            inv_selection_options.append( "$<auto_invoice_recvd_ordlns>" + ";INVRECVD|" );
            inv_selection_options.append( "$<allow_selection_ordlns_invc>" + ";INVSELECTED" );
            
            // INVRECVD is passed as the initial choice; the binding to "iL" is made afterwards.
            RadioButtonUnit invSelectionRadioStrip = createRadioButtonInGroupBox( selectGroup, inv_selection_options.toString(),
                                                               "INVRECVD", false );        

            invSelectionRadioStrip.setAnchor(LEFT);

            setDatacodeRadioButton( invSelectionRadioStrip, "iL" );
            addRadioButton( invSelectionRadioStrip );

            newlineToGroupBox( selectGroup );

            // The check box is created with "N" and then bound to "iP", which holds the set-price
            // default.
            CheckBoxUnit pricingOptionCheckBox = createCheckBoxInGroupBox( selectGroup, "N" );
            setDatacodeCheckBox( pricingOptionCheckBox, "iP" );
            pricingOptionCheckBox.setLabel("$<set_invline_amt_from_ordlin>");

            addCheckBox( pricingOptionCheckBox );
            // 1st Row

            // 2nd Row
            // Empty spacer for formatting purposes
            newline();
            // 2nd Row
            
        }
    }
}
