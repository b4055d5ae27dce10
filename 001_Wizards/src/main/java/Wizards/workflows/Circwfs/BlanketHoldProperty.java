/*
 * Edits the blanket hold properties: initializeProperty copies each of 21 PROP_HOLDBLANKET_
 * properties into a two-letter simple-data field, the screen lets the user change those fields,
 * and finalizeProperty writes each field back to the property it came from. After the base class
 * handles an action, screen buttons 1 to 5, 7 and 8 each open a helper property as a child state.
 * The constructor ignores its StateObject argument.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.BlanketHoldPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class BlanketHoldProperty extends SubroutineProperty
{
    //..................................................................
    public BlanketHoldProperty( StateObject father /** Not Needed */ )
    {
    }

    //..................................................................
    public void initializeProperty()
    {
        // Each key here must pair with the same key in finalizeProperty; e.g.
        // PROP_HOLDBLANKET_LEVEL_S loads into wq and wq is saved back to PROP_HOLDBLANKET_LEVEL_S,
        // so renaming a key on only one side would save the value under a different property or
        // drop it.
        setSimpleData("wn",getProperty("PROP_HOLDBLANKET_ITEMLOOKUP_H"));
        setSimpleData("wm",getProperty("PROP_HOLDBLANKET_USERLOOKUP_H"));
        setSimpleData("wt",getProperty("PROP_HOLDBLANKET_USERREG_H"));
        setSimpleData("wa",getProperty("PROP_HOLDBLANKET_RENEWUSER_H"));
        setSimpleData("wu",getProperty("PROP_HOLDBLANKET_CONFADDR_H"));
        setSimpleData("wv",getProperty("PROP_HOLDBLANKET_PAYBILL_H"));
        setSimpleData("wd",getProperty("PROP_HOLDBLANKET_USERDISP_H"));
        setSimpleData("wl",getProperty("PROP_HOLDBLANKET_USERALERTS_H"));
        setSimpleData("wq",getProperty("PROP_HOLDBLANKET_LEVEL_S"));
        setSimpleData("wh",getProperty("PROP_HOLDBLANKET_RANGE_S"));
        setSimpleData("ws",getProperty("PROP_HOLDBLANKET_RECALL_S"));
        setSimpleData("wi",getProperty("PROP_HOLDBLANKET_RESERVE_S"));
        setSimpleData("wx",getProperty("PROP_HOLDBLANKET_PAYBILL_NS"));
        setSimpleData("wc",getProperty("PROP_HOLDBLANKET_USER_PICKUP_S"));
        setSimpleData("wz",getProperty("PROP_HOLDBLANKET_RESERVE_D"));
        setSimpleData("we",getProperty("PROP_HOLDBLANKET_DISP_SUSP_DATES_S"));
        setSimpleData("wy",getProperty("PROP_HOLDBLANKET_BLANKET_EXPIRES_D"));
        setSimpleData("wj",getProperty("PROP_HOLDBLANKET_COPIES_NEEDED_D"));
        setSimpleData("wp",getProperty("PROP_HOLDBLANKET_LEVEL_D"));
        setSimpleData("wk",getProperty("PROP_HOLDBLANKET_RANGE_D"));
        setSimpleData("wr",getProperty("PROP_HOLDBLANKET_RECALL_D"));
    }


    //..................................................................
    protected void drawPropertyScreen()
    {
        setScreenTitle("$<set_properties>");
        drawScreen( new BlanketHoldPropertyScreen(), true );
    }


    //..................................................................
    protected boolean finalizeProperty()
    {
        // All 21 fields are written back whether or not the user changed them, and the method
        // returns true with no field checked.
        setProperty("PROP_HOLDBLANKET_ITEMLOOKUP_H",getSimpleData("wn"));
        setProperty("PROP_HOLDBLANKET_USERLOOKUP_H",getSimpleData("wm"));
        setProperty("PROP_HOLDBLANKET_USERREG_H",getSimpleData("wt"));
        setProperty("PROP_HOLDBLANKET_RENEWUSER_H",getSimpleData("wa"));
        setProperty("PROP_HOLDBLANKET_CONFADDR_H",getSimpleData("wu"));
        setProperty("PROP_HOLDBLANKET_PAYBILL_H",getSimpleData("wv"));
        setProperty("PROP_HOLDBLANKET_USERDISP_H",getSimpleData("wd"));
        setProperty("PROP_HOLDBLANKET_USERALERTS_H",getSimpleData("wl"));
        setProperty("PROP_HOLDBLANKET_LEVEL_S",getSimpleData("wq"));
        setProperty("PROP_HOLDBLANKET_RANGE_S",getSimpleData("wh"));
        setProperty("PROP_HOLDBLANKET_RECALL_S",getSimpleData("ws"));
        setProperty("PROP_HOLDBLANKET_RESERVE_S",getSimpleData("wi"));
        setProperty("PROP_HOLDBLANKET_PAYBILL_NS",getSimpleData("wx"));
        setProperty("PROP_HOLDBLANKET_USER_PICKUP_S",getSimpleData("wc"));
        setProperty("PROP_HOLDBLANKET_RESERVE_D",getSimpleData("wz"));
        setProperty("PROP_HOLDBLANKET_DISP_SUSP_DATES_S",getSimpleData("we"));
        setProperty("PROP_HOLDBLANKET_BLANKET_EXPIRES_D",getSimpleData("wy"));
        setProperty("PROP_HOLDBLANKET_COPIES_NEEDED_D",getSimpleData("wj"));
        setProperty("PROP_HOLDBLANKET_LEVEL_D",getSimpleData("wp"));
        setProperty("PROP_HOLDBLANKET_RANGE_D",getSimpleData("wk"));
        setProperty("PROP_HOLDBLANKET_RECALL_D",getSimpleData("wr"));

        return true;
    }

    //..................................................................
    protected void handleUserAction(ActionObject action)
    {
        // The base class sees every action first; the switch below adds handling only for screen
        // buttons.
        super.handleUserAction(action);

        switch ( getActionType(action) )
        {
            case ActionObject.ACTION_SCREEN_BUTTON:
                // Fetching before starting a child state puts the values typed so far into simple
                // data first.
                fetchScreenData();
                // Each listed id opens one helper property as a child state; id 6 or any other id
                // does nothing here.
                switch (getScreenButtonActionId(action))
                {
                  case 1: // Register
                    startChildState(new RegisterUserHelperProperty());
                    break;
                  case 2: // Renew
                    startChildState(new RenewPrivilegeHelperProperty());
                    break;
                  case 3: // Address
                    startChildState(new UserAddressHelperProperty());
                    break;
                  case 4: // Pay Bill
                    startChildState(new PayingBillsHelperProperty());
                    break;
                  case 5: // Display User
                    startChildState(new DisplayUserHelperProperty());
                    break;
                  case 7: // Lookup User
                    startChildState(new LookupUserHelperProperty());
                    break;
                  case 8: // Lookup Item
                    startChildState(new LookupItemHelperProperty());
                    break;
                }
                break;
        }
    }

    /**
     * All three return true, so defaults, helpers and behaviors are each reported as present for
     * this property.
     */
    public boolean isPresentDefaults() { return true; }
    public boolean isPresentHelpers() { return true; }
    public boolean isPresentBehaviors() { return true; }


}
