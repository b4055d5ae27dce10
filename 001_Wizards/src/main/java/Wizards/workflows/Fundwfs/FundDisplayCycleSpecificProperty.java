package Wizards.workflows.Fundwfs;

import Screens.workflows.Fundwfs.FundDisplayCycleAllPropertyScreen;

import Wizards.shared.SubroutineProperty;

/**
 * Class which extends the <i>SubroutineProperty</i> class to implement the Fund Display Cycle Specific Property.
 */
public class FundDisplayCycleSpecificProperty extends SubroutineProperty {
	
	/**
     * Indicates Wizard's Defaults page should be displayed.
     */
    public boolean isPresentDefaults() {
        return true;
    }
    
    /**
     * Indicates Wizard's Helpers page should not be displayed.
     */
    public boolean isPresentHelpers() {
        return false;
    }
    
    /**
     * Indicates Wizard's Behaviors page should not be displayed.
     */
    public boolean isPresentBehaviors() {
        return false;
    }
    
    /**
     * Initializes the simple data entry fields on the screen with data.
     */
    @Override
    public void initializeProperty() {
        // These are the same field codes as the all-cycles property, plus wh and wi for invoices
        // and orders. finalizeProperty must write back the same pairs.
        setSimpleData("wm", getProperty("PROP_FUNDDISPLAY_SPECIFIC_LKUP_RBD"));
        setSimpleData("wn", getProperty("PROP_FUNDDISPLAY_SPECIFIC_LKUP_BY_D"));
        setSimpleData("we", getProperty("PROP_FUNDDISPLAY_SPECIFIC_AMOUNTS_S"));
        setSimpleData("wf", getProperty("PROP_FUNDDISPLAY_SPECIFIC_PERFORMANCE_S"));
        setSimpleData("wg", getProperty("PROP_FUNDDISPLAY_SPECIFIC_LEVELS_S"));
        setSimpleData("wh", getProperty("PROP_FUNDDISPLAY_SPECIFIC_INVOICES_S"));
        setSimpleData("wi", getProperty("PROP_FUNDDISPLAY_SPECIFIC_ORDERS_S"));
        setSimpleData("wj", getProperty("PROP_FUNDDISPLAY_SPECIFIC_EXT_INFO_S"));
        setSimpleData("wk", getProperty("PROP_FUNDDISPLAY_SPECIFIC_COPIES_S"));
    }
    
    /* 
     * Stores the site properties having changed.
     * Sets property data from the simple data fields on the screen
     *  @return boolean - success flag
     *                    true - property data  successfully written
     */
    @Override
    protected boolean finalizeProperty() {
        // The order matches initializeProperty so each field returns to the property it was read
        // from.
        setProperty("PROP_FUNDDISPLAY_SPECIFIC_LKUP_RBD", getSimpleData("wm"));
        setProperty("PROP_FUNDDISPLAY_SPECIFIC_LKUP_BY_D", getSimpleData("wn"));
        setProperty("PROP_FUNDDISPLAY_SPECIFIC_AMOUNTS_S", getSimpleData("we"));
        setProperty("PROP_FUNDDISPLAY_SPECIFIC_PERFORMANCE_S", getSimpleData("wf"));
        setProperty("PROP_FUNDDISPLAY_SPECIFIC_LEVELS_S", getSimpleData("wg"));
        setProperty("PROP_FUNDDISPLAY_SPECIFIC_INVOICES_S", getSimpleData("wh"));
        setProperty("PROP_FUNDDISPLAY_SPECIFIC_ORDERS_S", getSimpleData("wi"));
        setProperty("PROP_FUNDDISPLAY_SPECIFIC_EXT_INFO_S", getSimpleData("wj"));
        setProperty("PROP_FUNDDISPLAY_SPECIFIC_COPIES_S", getSimpleData("wk"));
        // Values are written back exactly as read, with no check, and the method always reports
        // success.
        return true;
    }
    
    /**
     * Draws the <i>FundDisplayCycleAllPropertyScreen</i> like screen with the Title
     * "Set Properties".
     */
    @Override
    protected void drawPropertyScreen() {
        setScreenTitle(" $<set_properties>");
        // This reuses the all-cycles property screen class with argument 4, where
        // FundDisplayCycleAllProperty passes 3.
        drawScreen(new FundDisplayCycleAllPropertyScreen(4), true);
    }

}
