package Wizards.workflows.Fundwfs;

import Screens.workflows.Fundwfs.FundDisplayCycleAllPropertyScreen;

import Wizards.shared.SubroutineProperty;

/**
 * Class which extends the <i>SubroutineProperty</i> class to implement the Fund Display Cycle All Property.
 */
public class FundDisplayCycleAllProperty extends SubroutineProperty {
	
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
        // Each screen field maps to one PROP_FUNDDISPLAY_ALL_* property. finalizeProperty writes
        // back the same pairs, so a field added here must also be added there.
        setSimpleData("we", getProperty("PROP_FUNDDISPLAY_ALL_AMOUNTS_S"));
        setSimpleData("wf", getProperty("PROP_FUNDDISPLAY_ALL_PERFORMANCE_S"));
        setSimpleData("wg", getProperty("PROP_FUNDDISPLAY_ALL_LEVELS_S"));
        setSimpleData("wj", getProperty("PROP_FUNDDISPLAY_ALL_EXT_INFO_S"));
        setSimpleData("wk", getProperty("PROP_FUNDDISPLAY_ALL_COPIES_S"));
        setSimpleData("wm", getProperty("PROP_FUNDDISPLAY_ALL_LKUP_RBD"));
        setSimpleData("wn", getProperty("PROP_FUNDDISPLAY_ALL_LKUP_BY_D"));
    }
    
    /* 
     * Stores the site properties having changed.
     * Sets property data from the simple data fields on the screen
     *  @return boolean - success flag
     *                    true - property data  successfully written
     */
    @Override
    protected boolean finalizeProperty() {
        // Values are written back exactly as read from the fields, with no check, and the method
        // always reports success.
        setProperty("PROP_FUNDDISPLAY_ALL_AMOUNTS_S", getSimpleData("we"));
        setProperty("PROP_FUNDDISPLAY_ALL_PERFORMANCE_S", getSimpleData("wf"));
        setProperty("PROP_FUNDDISPLAY_ALL_LEVELS_S", getSimpleData("wg"));
        setProperty("PROP_FUNDDISPLAY_ALL_EXT_INFO_S", getSimpleData("wj"));
        setProperty("PROP_FUNDDISPLAY_ALL_COPIES_S", getSimpleData("wk"));
        setProperty("PROP_FUNDDISPLAY_ALL_LKUP_RBD", getSimpleData("wm"));
        setProperty("PROP_FUNDDISPLAY_ALL_LKUP_BY_D", getSimpleData("wn"));
        return true;
    }
    
    /**
     * Draws the <i>FundDisplayCycleAllPropertyScreen</i> like screen with the Title
     * "Set Properties".
     */
    @Override
    protected void drawPropertyScreen() {
        setScreenTitle(" $<set_properties>");
        // Argument 3 selects this property's form of the shared screen;
        // FundDisplayCycleSpecificProperty passes 4 to the same class.
        drawScreen(new FundDisplayCycleAllPropertyScreen(3), true);
    }

}
