package Wizards.workflows.Invoicewfs;

import Screens.shared.PropertyScreen;
import Screens.workflows.Invoicewfs.InvoiceCommonPropertyBlock;
import Screens.workflows.Invoicewfs.InvoiceLookupPreferencesBlock;
import Screens.workflows.Invoicewfs.InvoicePropertyHelpersTab;

import Wizards.shared.BibliographicDescriptionHelperProperty;
import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.wizard.ActionObject;

//==============================================================================
//
// ReversePaymentInvoicePropertyState
//
//==============================================================================
public class ReversePaymentInvoicePropertyState extends SubroutineProperty
{    
/**
* Gets the data from the data store and sets the gui elements for writing later if needed.
* 
* @return  void
*/
    public void initializeProperty()
    {
        // Loads each stored property into the data code its screen control is bound to, e.g. the
        // date-locked check box reads "w13".
        setSimpleData("w13", getProperty("PROP_INVOICEREVERSEPAY_DATELOCKED_NEVER_D"));
        setSimpleData("ya", getProperty("PROP_INVOICEREVERSEPAY_LKUP_RBD"));
        setSimpleData("yb", getProperty("PROP_INVOICEREVERSEPAY_LKUPTYPE_D"));
        setSimpleData("yc", getProperty("PROP_INVOICEREVERSEPAY_LIBR_D"));
        setSimpleData("ym", getProperty("PROP_INVOICEREVERSEPAY_PAYALL_D"));
        setSimpleData("yp", getProperty("PROP_INVOICEREVERSEPAY_AMT_WARN"));
        setSimpleData("yq", getProperty("PROP_INVOICEREVERSEPAY_QNTY_WARN"));
        setSimpleData("yi", getProperty("PROP_INVOICEREVERSEPAY_MODIFY_INVEXTINFO_HELPER_S"));
        setSimpleData("yn", getProperty("PROP_INVOICEREVERSEPAY_MODIFY_INVLINEEXTINFO_HELPER_S"));
    }    

    /**
     * Returning true for defaults, behaviors and helpers keeps all three sections; the inner
     * screen supplies drawDefaults, drawBehaviors and drawHelpers for them.
     */
    protected boolean isPresentDefaults()
    {
        return true;
    }

    protected boolean isPresentBehaviors()
    {
        return true;
    }

    protected boolean isPresentHelpers()
    {
        return true;
    }

/**
* Sets the GUI data for the form back into the properties file.
* 
* @return boolean
*/
    protected boolean finalizeProperty()
    {
        // Writes screen values back under the same property keys they were loaded from; the method
        // always returns true.
        setProperty("PROP_INVOICEREVERSEPAY_DATELOCKED_NEVER_D", getSimpleData("w13"));
        setProperty("PROP_INVOICEREVERSEPAY_LKUP_RBD", getSimpleData("ya"));
        setProperty("PROP_INVOICEREVERSEPAY_LKUPTYPE_D", getSimpleData("yb"));
        setProperty("PROP_INVOICEREVERSEPAY_LIBR_D", getSimpleData("yc"));
        setProperty("PROP_INVOICEREVERSEPAY_PAYALL_D", getSimpleData("ym"));    
        setProperty("PROP_INVOICEREVERSEPAY_AMT_WARN", getSimpleData("yp"));
        setProperty("PROP_INVOICEREVERSEPAY_QNTY_WARN", getSimpleData("yq"));
        setProperty("PROP_INVOICEREVERSEPAY_MODIFY_INVEXTINFO_HELPER_S", getSimpleData("yi"));
        setProperty("PROP_INVOICEREVERSEPAY_MODIFY_INVLINEEXTINFO_HELPER_S", getSimpleData("yn"));
        return true;
    }

/**
* Determines the action to perform when a user clicks a button on the GUI.
* 
* @param object the ActionObject that encapsulates the triggered action.
* @return  void
*/
    protected void handleUserAction(ActionObject object) {
        // Base handling runs first. For a screen button action, screen data is fetched before button 1
        // opens the bibliographic description helper, so values edited so far are already in their
        // data codes.
        super.handleUserAction(object);
        switch(getActionType(object))
        {
        case ActionObject.ACTION_SCREEN_BUTTON:
            fetchScreenData();
            switch(getScreenButtonActionId(object))
            {
            case 1:
                startChildState(new BibliographicDescriptionHelperProperty());
                break;
            }
            break;
        }
    }

/**
* Draws the GUI.
* 
* @return  void
*/
    protected void drawPropertyScreen() {
        setScreenTitle(" $<set_properties>");
        drawScreen(new ReversePaymentInvoicePropertyScreen(), true);
    }
    class ReversePaymentInvoicePropertyScreen extends PropertyScreen
    {
        public ReversePaymentInvoicePropertyScreen()
        {
            // Hides the always option on this property screen.
            includeAlwaysOption = false;
        }

        protected void drawBehaviors()
        {
            addCenterBlock(new ReversePaymentInvoiceBehaviorsBlock());
        }    

        protected void drawDefaults()
        {
            addCenterBlock(new ReversePaymentInvoiceDefaultsBlock());
        }

        protected void drawHelpers()
        {
            // Helper id 16 is also passed to addHelper in ReversePaymentInvoiceState; keep the two
            // in step.
            addCenterBlock(new InvoicePropertyHelpersTab(16));
        }

        class ReversePaymentInvoiceDefaultsBlock extends InvoiceCommonPropertyBlock
        {
            protected void drawScreen()
            {
                addScreenBlock(createScreenBlock(new InvoiceLookupPreferencesBlock()));
                newline();
                // "ym" holds the pay-all selection default from PROP_INVOICEREVERSEPAY_PAYALL_D.
                drawSelectionDefaults("ym");
            }
        }

        class ReversePaymentInvoiceBehaviorsBlock extends InvoiceCommonPropertyBlock
        {
            protected void drawScreen()
            {
                GroupBoxUnit group_box = drawGroupBox(null, false, 3);
                // "w13" maps to PROP_INVOICEREVERSEPAY_DATELOCKED_NEVER_D, which
                // ReversePaymentInvoiceState.autoUnlock reads.
                drawCheckBoxInGroupBox(group_box, "w13", "$<automatically_change_date_locked_to_never>");
                newlineToGroupBox(group_box);
                
            }
        }
    }
}
