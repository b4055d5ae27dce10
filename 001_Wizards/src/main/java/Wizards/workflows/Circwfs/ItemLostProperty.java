/*
 * Property page for the lost-item workflow. initializeProperty loads twelve stored properties into
 * screen data codes, and finalizeProperty writes each one back under the same key. Screen buttons
 * open the item and user lookup helper settings. Transparent actions keep dependent checkboxes
 * consistent. The defaults, helpers and behaviors sections are all reported present.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.ItemLostPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

public class ItemLostProperty extends SubroutineProperty
{
    public void initializeProperty()
    {
        setSimpleData("wq", getProperty("PROP_ITEMLOST_AUTOBILL_D"));
        setSimpleData("wu", getProperty("PROP_ITEMLOST_PMTTYPE_D"));
        setSimpleData("wn", getProperty("PROP_ITEMLOST_SHOW_ITEM"));
        setSimpleData("zm", getProperty("PROP_ITEMLOST_WIZEND_RBD"));
        setSimpleData("zn", getProperty("PROP_ITEMLOST_WIZEND_ANOTHER_NS"));
        setSimpleData("zq", getProperty("PROP_ITEMLOST_WIZEND_CLOSE_NS"));
        setSimpleData("zr", getProperty("PROP_ITEMLOST_WIZEND_GO_RBD"));

        setSimpleData("wv", getProperty("PROP_ITEMLOST_CREDIT_REASON_D"));
        setSimpleData("ws", getProperty("PROP_ITEMLOST_PAYNOW_NS"));

        setSimpleData("wy", getProperty("PROP_ITEMLOST_LOOKUPITEM_H"));
        setSimpleData("wx", getProperty("PROP_ITEMLOST_LOOKUPUSER_H"));

        setSimpleData("zp", getProperty("PROP_ITEMLOST_LOOKUP_FIRST"));
        // On load, a lookup-first of "Y" forces the item lookup helper on, so zp=Y with wy=N
        // becomes wy=Y.
        if (Clib.strEqual(getSimpleData("zp"), "Y") && Clib.strEqual(getSimpleData("wy"), "N"))
            setSimpleData("wy", "Y");
    }

    protected void drawPropertyScreen()
    {
        this.setScreenTitle("$<set_properties>");

        // Attach our screen to the state
        drawScreen( new ItemLostPropertyScreen(), true );
    }

    protected boolean finalizeProperty()
    {
        // Each data code loaded in initializeProperty is saved under its own key, so a new setting
        // needs a line in both methods.
        setProperty("PROP_ITEMLOST_AUTOBILL_D",            getSimpleData("wq"));
        setProperty("PROP_ITEMLOST_PMTTYPE_D",             getSimpleData("wu"));
        setProperty("PROP_ITEMLOST_SHOW_ITEM",             getSimpleData("wn"));
        setProperty("PROP_ITEMLOST_WIZEND_RBD",            getSimpleData("zm"));
        setProperty("PROP_ITEMLOST_WIZEND_ANOTHER_NS",     getSimpleData("zn"));
        setProperty("PROP_ITEMLOST_WIZEND_CLOSE_NS",       getSimpleData("zq"));
        setProperty("PROP_ITEMLOST_WIZEND_GO_RBD",         getSimpleData("zr"));
        setProperty("PROP_ITEMLOST_CREDIT_REASON_D",       getSimpleData("wv"));
        setProperty("PROP_ITEMLOST_PAYNOW_NS",             getSimpleData("ws"));
        setProperty("PROP_ITEMLOST_LOOKUPITEM_H",          getSimpleData("wy"));
        setProperty("PROP_ITEMLOST_LOOKUPUSER_H",          getSimpleData("wx"));
        setProperty("PROP_ITEMLOST_LOOKUP_FIRST",          getSimpleData("zp"));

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
                // Current screen values are pulled into the data before a helper settings page
                // opens.
                this.fetchScreenData();
                switch (getScreenButtonActionId(actionobject)) {
                    case 1:
                    {
                        this.startChildState(new LookupItemHelperProperty());
                        break;
                    }
                    case 2:
                    {
                        this.startChildState(new LookupUserHelperProperty());
                        break;
                    }
                }
                break;
            }
            case ActionObject.ACTION_TRANSPARENT: // Keep dependent checkboxes consistent
            {
                // Lookup_item_first
                if (Clib.strEqual(this.getSimpleData("wy"), "N") &&
                    Clib.strEqual(this.getSimpleData("zp"), "Y")    ) {
                     // Turning the item lookup helper off clears lookup-first, the reverse of the
                     // load-time rule, and the refresh shows the forced value.
                     this.setSimpleData("zp", "N");
                     this.refreshScreen();
                }
                // Autobill
                else if (Clib.strEqual(this.getSimpleData("wq"), "N") &&
                         Clib.strEqual(this.getSimpleData("ws"), "Y") )   {
                    // When autobill "wq" is "N", pay-now "ws" is forced to "N"; because this is an
                    // else-if, if both rules apply at once, only lookup-first is cleared in this
                    // action.
                    this.setSimpleData("ws", "N");
                    this.refreshScreen();
                }
                break;
            }
        }
    }

    public boolean isPresentDefaults()
    {
        return true;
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
