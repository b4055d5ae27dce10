/*
 * Property page for the missing-item workflow. It loads seven stored properties into data codes
 * and saves them back under the same keys. Screen button 1 opens the item lookup helper settings,
 * and transparent actions clear lookup-first whenever the item lookup helper is off. The helpers
 * and behaviors sections are reported present, but the defaults section is not.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.ItemMissingPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

public class ItemMissingProperty extends SubroutineProperty
{
    public void initializeProperty()
    {
        setSimpleData("wk", getProperty("PROP_ITEMMISSING_USERID_D"));
        setSimpleData("zm", getProperty("PROP_ITEMMISSING_WIZEND_RBD"));
        setSimpleData("zn", getProperty("PROP_ITEMMISSING_WIZEND_ANOTHER_NS"));
        setSimpleData("zq", getProperty("PROP_ITEMMISSING_WIZEND_CLOSE_NS"));
        setSimpleData("zr", getProperty("PROP_ITEMMISSING_WIZEND_GO_RBD"));

        setSimpleData("wy", getProperty("PROP_ITEMMISSING_LOOKUPITEM_H"));

        setSimpleData("wl", getProperty("PROP_ITEMMISSING_LOOKUP_FIRST"));
        // Same load rule as the lost-item page, with "wl" as lookup-first: a stored "Y" with
        // helper "N" turns the helper on.
        if (Clib.strEqual(getSimpleData("wl"), "Y") && Clib.strEqual(getSimpleData("wy"), "N"))
            setSimpleData("wy", "Y");
    }

    protected void drawPropertyScreen()
    {
        this.setScreenTitle("$<set_properties>");

        // Attach our screen to the state
        drawScreen( new ItemMissingPropertyScreen(), true );
    }

    protected boolean finalizeProperty()
    {
        // All seven codes are saved back under the keys read in initializeProperty.
        setProperty("PROP_ITEMMISSING_USERID_D",           getSimpleData("wk"));
        setProperty("PROP_ITEMMISSING_WIZEND_RBD",         getSimpleData("zm"));
        setProperty("PROP_ITEMMISSING_WIZEND_ANOTHER_NS",  getSimpleData("zn"));
        setProperty("PROP_ITEMMISSING_WIZEND_CLOSE_NS",    getSimpleData("zq"));
        setProperty("PROP_ITEMMISSING_WIZEND_GO_RBD",      getSimpleData("zr"));

        setProperty("PROP_ITEMMISSING_LOOKUPITEM_H",       getSimpleData("wy"));

        setProperty("PROP_ITEMMISSING_LOOKUP_FIRST",       getSimpleData("wl"));

        // Return 'true' to indicate that the property wizard can be
        // popped off the screen
        return true;
    }

    protected void handleUserAction(ActionObject actionobject)
    {
        super.handleUserAction(actionobject);

        switch (getActionType( actionobject )) {
            case ActionObject.ACTION_SCREEN_BUTTON: // screen button pressed
            {
                // Screen values are fetched first so that edits are in the data before the child
                // page starts.
                this.fetchScreenData();
                switch (getScreenButtonActionId(actionobject)) {
                    case 1:
                    {
                        this.startChildState(new LookupItemHelperProperty());
                        break;
                    }
                }
                break;
            }
            case ActionObject.ACTION_TRANSPARENT: // Keep dependent checkboxes consistent
            {
                // Lookup_item_first
                if (Clib.strEqual(getSimpleData("wy"), "N") &&
                    Clib.strEqual(getSimpleData("wl"), "Y")  ) {
                    // With the helper off, lookup-first is forced to "N" and the screen is
                    // refreshed to show it.
                    this.setSimpleData("wl", "N");
                    this.refreshScreen();
                }
                break;
            }
        }
    }

    public boolean isPresentDefaults()
    {
        // This page reports no defaults section.
        return false;
    }

    public boolean isPresentHelpers()
    {
        return true;
    }

    public boolean isPresentBehaviors()
    {
        return true;
    }
}
