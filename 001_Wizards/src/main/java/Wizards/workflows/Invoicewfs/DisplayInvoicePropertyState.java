package Wizards.workflows.Invoicewfs;

import Screens.shared.PropertyScreen;
import Screens.workflows.Invoicewfs.InvoiceLookupPreferencesBlock;
import Screens.workflows.Invoicewfs.InvoicePropertyHelpersTab;

import Wizards.shared.BibliographicDescriptionHelperProperty;
import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.wizard.ActionObject;

/**
 * This is the property state for the Display Invoice tool.
 */

public class DisplayInvoicePropertyState extends SubroutineProperty {
  
    
    /**
     * Prepare the wizard for action.
     * Initialize the individual values.
     */
    public void initializeProperty() {
        
        // load the values into the simple data
        setSimpleData("ya", getProperty("PROP_INVOICEDISPLAY_LKUP_RBD"));
        // Each property is loaded into a two-letter data code. finalizeProperty writes the same
        // pairs back, so the two lists must stay matched.
        setSimpleData("yb", getProperty("PROP_INVOICEDISPLAY_LKUPTYPE_D"));
        setSimpleData("yc", getProperty("PROP_INVOICEDISPLAY_LIBR_D"));

        setSimpleData("yp", getProperty("PROP_INVOICEDISPLAY_AMT_WARN"));
        setSimpleData("yq", getProperty("PROP_INVOICEDISPLAY_QNTY_WARN"));

        setSimpleData("yd", getProperty("PROP_INVOICEDISPLAY_SHOW_BIB_DESC_HELPER_S"));
        setSimpleData("yf", getProperty("PROP_INVOICEDISPLAY_DISPLAY_FUNDS_SUMMARY_HELPER_S"));
        setSimpleData("yg", getProperty("PROP_INVOICEDISPLAY_SAVE_FUNDS_SUMMARY_HELPER_S"));
        setSimpleData("yh", getProperty("PROP_INVOICEDISPLAY_DISPLAY_ALL_INVOICELINES_HELPER_S"));

    }

    /**
     * Can be overridden to indicate that this program includes default property values.
     * @return                  true if this program has default property values to maintain.  <p>
     */
    protected boolean isPresentDefaults() {
        
        // The defaults tab is shown and filled by drawDefaults.
        return true;
        
    }
    
    /**
     * Can be overridden to indicate that this program includes behavior property values.
     * @return                  true if this program has behavior property values to maintain.  <p>
     */
    protected boolean isPresentBehaviors() {
        
        // There are no behavior properties, so no behaviors tab is shown.
        return false;
        
    }

    /**
     * Can be overridden to indicate that this program includes helper property values.
     * @return                  true if this program has helper property values to maintain.  <p>
     */
    protected boolean isPresentHelpers() {
        
        // The helpers tab is shown and filled by drawHelpers.
        return true;
        
    }
    
    /**
     * Stores a set of new property values in the system base file of the current library.
     * @return                  true if the user completed the transaction successfully.<p>
     */
    protected boolean finalizeProperty() {
        
        // Every value is written back unconditionally, and the method always reports success.
        setProperty("PROP_INVOICEDISPLAY_LKUP_RBD", getSimpleData("ya"));
        setProperty("PROP_INVOICEDISPLAY_LKUPTYPE_D", getSimpleData("yb"));
        setProperty("PROP_INVOICEDISPLAY_LIBR_D", getSimpleData("yc"));
        
        setProperty("PROP_INVOICEDISPLAY_AMT_WARN", getSimpleData("yp"));
        setProperty("PROP_INVOICEDISPLAY_QNTY_WARN", getSimpleData("yq"));

        setProperty("PROP_INVOICEDISPLAY_SHOW_BIB_DESC_HELPER_S", getSimpleData("yd"));
        setProperty("PROP_INVOICEDISPLAY_DISPLAY_FUNDS_SUMMARY_HELPER_S", getSimpleData("yf"));
        setProperty("PROP_INVOICEDISPLAY_SAVE_FUNDS_SUMMARY_HELPER_S", getSimpleData("yg"));
        setProperty("PROP_INVOICEDISPLAY_DISPLAY_ALL_INVOICELINES_HELPER_S", getSimpleData("yh"));

        // Store property in the project objects,
        return true;
        
    }
    
    /** 
     * Handles actions on the property wizard from the various subscreens.
     * Provides specific action handling for the BIB DESC helper.
     * 
     * @param stepAction        the action that generated this call. <p>
     */
    protected void handleUserAction(ActionObject stepAction) {
        
        // call the super to handle general messy screen clean up
        super.handleUserAction(stepAction);
        
        switch (getActionType(stepAction)) {
            
            // A screen button action is a button on the property screen itself. The screen data is fetched
            // before the button is dispatched.
            case ActionObject.ACTION_SCREEN_BUTTON:
                
                // get the screen data
                fetchScreenData();
                
                switch (getScreenButtonActionId(stepAction)) {
                    
                    // Screen button 1 opens the Bibliographic Description helper properties as a
                    // child state.
                    case 1:
                        
                        // open Bibliographic Description helper properties
                        startChildState(new BibliographicDescriptionHelperProperty());
                        break;
                        
                    default:
                        
                } 
                
                break;
                
            default:
            
        }
        
    }
  
    /**
     * State objects may override this method to choose a specific Screen to represent this
     * wizard in a specific draw screen cycle.
     */
    protected void drawPropertyScreen() {
        
        setScreenTitle(" $<set_properties>");
        drawScreen(new DisplayInvoicePropertyScreen(), true);
        
    }
    
    /**
     * The Presentation Panel for this state wizard. This is an Invoice specific 
     * screen which places all criteria in a single page.
     */
    class DisplayInvoicePropertyScreen extends PropertyScreen {
        
        /**
         * Constructor
         */
        public DisplayInvoicePropertyScreen() {
            
            // This property screen leaves out the always option.
            includeAlwaysOption = false;
            
        }
        
        /**
         * Can be redefined to add other panels into the "defaults" tab.
         */
        protected void drawDefaults() {
            
            // add the center block or custom program defaults
            addCenterBlock(new InvoiceLookupPreferencesBlock());
        
        }
        
        /**
         * Adds the helpers tab for the Display Invoice tool.
         */
        protected void drawHelpers() {
            
            // add the center block or custom program defaults
            addCenterBlock(new InvoicePropertyHelpersTab(77));
        
        }

    }
    
}
