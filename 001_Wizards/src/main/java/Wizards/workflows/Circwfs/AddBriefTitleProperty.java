/*
 * Loads a set of PROP_TITLEBRADD_* properties into short screen-data keys when the property state
 * starts, lets the user edit them on a property screen, and writes each key back to the same
 * property when the state finishes. initializeProperty and finalizeProperty must use the same
 * key-to-property pairs, otherwise an edited value is dropped or saved under another property.
 * While the user edits, transparent actions reread the screen and can force the item ID access
 * flag back to "Y".
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.AddBriefTitleHelperPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

public class AddBriefTitleProperty extends SubroutineProperty {

    /**
     * Copies each of the 25 properties into its own data key, so the screen edits the copies
     * rather than the properties themselves.
     */
    public void initializeProperty() {
        setSimpleData("wm", this.getProperty("PROP_TITLEBRADD_AUTOID_NS"));
        setSimpleData("zm", this.getProperty("PROP_TITLEBRADD_WIZEND_RBD"));
        setSimpleData("zn", this.getProperty("PROP_TITLEBRADD_WIZEND_ANOTHER_NS"));
        setSimpleData("zp", this.getProperty("PROP_TITLEBRADD_WIZEND_CHANGE_NS"));
        setSimpleData("zq", this.getProperty("PROP_TITLEBRADD_WIZEND_CLOSE_NS"));
        setSimpleData("zr", this.getProperty("PROP_TITLEBRADD_WIZEND_GO_RBD"));

        setSimpleData("wc", this.getProperty("PROP_TITLEBRADD_CALLNUM_ACCESS"));
        setSimpleData("wd", this.getProperty("PROP_TITLEBRADD_LIB_ACCESS"));
        setSimpleData("we", this.getProperty("PROP_TITLEBRADD_ITEMTYPE_ACCESS"));
        setSimpleData("wf", this.getProperty("PROP_TITLEBRADD_HOMELOCN_ACCESS"));
        setSimpleData("wg", this.getProperty("PROP_TITLEBRADD_ITEMID_ACCESS"));
        setSimpleData("wh", this.getProperty("PROP_TITLEBRADD_ICAT1_ACCESS"));
        setSimpleData("wi", this.getProperty("PROP_TITLEBRADD_ICAT2_ACCESS"));

        setSimpleData("wn", this.getProperty("PROP_TITLEBRADD_FORMAT_D"));
        setSimpleData("wv", this.getProperty("PROP_TITLEBRADD_TEMPLATE_D"));
        setSimpleData("wx", this.getProperty("PROP_TITLEBRADD_TEMPLATE_ENTRIES_D"));
        setSimpleData("wu", this.getProperty("PROP_TITLEBRADD_TITLSHAD_D"));
        setSimpleData("wo", this.getProperty("PROP_TITLEBRADD_ITEMTYPE_D"));
        setSimpleData("wz", this.getProperty("PROP_TITLEBRADD_LIB_D"));
        setSimpleData("wp", this.getProperty("PROP_TITLEBRADD_HOMELOCN_D"));
        setSimpleData("ws", this.getProperty("PROP_TITLEBRADD_PERM_D"));
        setSimpleData("wt", this.getProperty("PROP_TITLEBRADD_CIRC_D"));
        setSimpleData("wq", this.getProperty("PROP_TITLEBRADD_ICAT1_D"));
        setSimpleData("wr", this.getProperty("PROP_TITLEBRADD_ICAT2_D"));

        setSimpleData("wl", this.getProperty("PROP_TITLEBRADD_ISXNDIALOG_NS"));
    }

    /**
     * Writes all 25 keys back to the properties they were loaded from; it returns true
     * unconditionally, so finalizing is never refused here.
     */
    protected boolean finalizeProperty() {
        setProperty("PROP_TITLEBRADD_AUTOID_NS", getSimpleData("wm"));	
        setProperty("PROP_TITLEBRADD_WIZEND_RBD", getSimpleData("zm"));	
        setProperty("PROP_TITLEBRADD_WIZEND_ANOTHER_NS", getSimpleData("zn"));	
        setProperty("PROP_TITLEBRADD_WIZEND_CHANGE_NS",  getSimpleData("zp"));
        setProperty("PROP_TITLEBRADD_WIZEND_CLOSE_NS",   getSimpleData("zq"));
        setProperty("PROP_TITLEBRADD_WIZEND_GO_RBD",     getSimpleData("zr"));

        setProperty("PROP_TITLEBRADD_CALLNUM_ACCESS", getSimpleData("wc"));
        setProperty("PROP_TITLEBRADD_LIB_ACCESS", getSimpleData("wd"));
        setProperty("PROP_TITLEBRADD_ITEMTYPE_ACCESS", getSimpleData("we"));
        setProperty("PROP_TITLEBRADD_HOMELOCN_ACCESS", getSimpleData("wf"));
        setProperty("PROP_TITLEBRADD_ITEMID_ACCESS", getSimpleData("wg"));
        setProperty("PROP_TITLEBRADD_ICAT1_ACCESS", getSimpleData("wh"));
        setProperty("PROP_TITLEBRADD_ICAT2_ACCESS", getSimpleData("wi"));
        
		setProperty("PROP_TITLEBRADD_FORMAT_D",   getSimpleData("wn"));
		setProperty("PROP_TITLEBRADD_TEMPLATE_D", getSimpleData("wv"));
		setProperty("PROP_TITLEBRADD_TEMPLATE_ENTRIES_D", getSimpleData("wx"));
		setProperty("PROP_TITLEBRADD_TITLSHAD_D", getSimpleData("wu"));	
		setProperty("PROP_TITLEBRADD_ITEMTYPE_D", getSimpleData("wo"));
		setProperty("PROP_TITLEBRADD_LIB_D", getSimpleData("wz"));
		setProperty("PROP_TITLEBRADD_HOMELOCN_D", getSimpleData("wp"));
		setProperty("PROP_TITLEBRADD_PERM_D", getSimpleData("ws"));
		setProperty("PROP_TITLEBRADD_CIRC_D", getSimpleData("wt"));	
		setProperty("PROP_TITLEBRADD_ICAT1_D", getSimpleData("wq"));
		setProperty("PROP_TITLEBRADD_ICAT2_D", getSimpleData("wr"));

		setProperty("PROP_TITLEBRADD_ISXNDIALOG_NS", getSimpleData("wl"));

        return true;
    }

    protected String getScreenTitle() {
        // The returned string is passed unchanged to setScreenTitle in drawPropertyScreen.
        return("$<set_properties>");
    }

    /**
     * A subclass overriding this method changes which screen is drawn while keeping the title and
     * tab handling of drawPropertyScreen.
     */
    protected void callDrawScreen() {
        drawScreen(new AddBriefTitleHelperPropertyScreen(false), true);
    }

    protected void drawPropertyScreen() {
        this.setScreenTitle(getScreenTitle());
        // When folders is null, only the title is set and no screen is drawn.
        if (folders != null) {
            // Tab 2 is selected only when its index is above zero; for example, an index of 0 or
            // -1 leaves the current top tab in place.
            if (folders.getIndexById(2) > 0) {
                this.setTopTab(2);
            }
            callDrawScreen();
        }
    }

    protected void handleUserAction(ActionObject action) {
        switch (getActionType(action)) {
            case ActionObject.ACTION_TRANSPARENT:
                // Reading the screen first makes the check below use the values the user just
                // entered, not those loaded at start.
                fetchScreenData();
                // Without automatic item IDs, the item ID field must stay accessible
                if (Clib.strEqual(getSimpleData("wm"),"N")&&Clib.strEqual(getSimpleData("wg"),"N"))
                {
                    // For example, "wm" = "N" and "wg" = "N" sets "wg" to "Y", while "wm" = "Y"
                    // leaves "wg" as the user set it.
                    setSimpleData("wg","Y");
                    // Redraws so the user sees the forced "Y" at once, instead of only when
                    // finalizeProperty saves it.
                    refreshScreen();
                }
            break;	
            default:
                // Every other action type goes to the shared SubroutineProperty handling.
                super.handleUserAction(action);
                break;
        }
    }

    /**
     * These three flags report which property sections are offered: defaults and behaviors are,
     * helpers are not.
     */
    public boolean isPresentDefaults() {
        return true;
    }

    public boolean isPresentHelpers() {
        return(false);
    }

    public boolean isPresentBehaviors() {
        return(true);
    }
}
