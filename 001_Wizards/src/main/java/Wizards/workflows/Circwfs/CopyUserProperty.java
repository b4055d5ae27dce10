/*
 * Edits the copy-user settings. initializeProperty loads stored properties into short screen data
 * codes, the property screen lets the user change them, and finalizeProperty writes the codes
 * back. Some values are translated on the way, such as "1"/"0" to "Y"/"N" and "AUTO" to "Y".
 * Screen buttons open the lookup and print-card helper states, and leaving a field keeps the
 * lookup-first flag in step with the lookup helper.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.CopyUserPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class CopyUserProperty extends SubroutineProperty
{
    public static final int DEFAULT_FOLDER_ID = 2;


    public CopyUserProperty(StateObject aWizard)
    {
    }

    public boolean isPresentDefaults()
    {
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


    protected void drawPropertyScreen()
    {
        setScreenTitle("$<set_properties>");
        drawScreen(new CopyUserPropertyScreen(), true);
    }

    /**
     * The copy-external-info property becomes wf = "Y" only when it is exactly "1"; any other
     * value gives "N".
     */
    public void initializeProperty()
    {

        // copy external information
        if (Clib.strEqual(getProperty("PROP_USERCOPY_COPYEXTINFO"),
                "1"))
            setSimpleData("wf", "Y");
        else
            setSimpleData("wf", "N");

        // next step flags
        setSimpleData("zm", getProperty("PROP_USERCOPY_WIZEND_RBD"));
        setSimpleData("zn", getProperty("PROP_USERCOPY_WIZEND_ANOTHER_NS"));
        setSimpleData("zp", getProperty("PROP_USERCOPY_WIZEND_CHANGE_NS"));
        setSimpleData("zq", getProperty("PROP_USERCOPY_WIZEND_CLOSE_NS"));
        setSimpleData("zr", getProperty("PROP_USERCOPY_WIZEND_GO_RBD"));

        // new user id option
        if (Clib.strEqual(getProperty("PROP_USERCOPY_NEW_USER_ID_D"), "AUTO"))
        {
            // wt is set only for "AUTO"; for any other value it is left as it was, not cleared to
            // "N".
            setSimpleData("wt", "Y");
        }

        // Helpers
        setSimpleData("wd", getProperty("PROP_USERCOPY_USERDISP_H"));
        setSimpleData("wm", getProperty("PROP_USERCOPY_USERLOOKUP_H"));
        setSimpleData("ya", getProperty("PROP_USERCOPY_PRINTUSERCARD_H"));
        setSimpleData("ym", getProperty("PROP_USERCOPY_IDMANAGER_H"));
        setSimpleData("zl", getProperty("PROP_USERCOPY_LOOKUP_FIRST"));
        // Lookup-first needs the lookup helper, so when zl is "Y" and wm is "N", wm is switched to
        // "Y". For example, LOOKUP_FIRST "Y" with USERLOOKUP_H "N" loads with both set to "Y".
        if (Clib.strEqual(getSimpleData("zl"), "Y"))
        {
            if (Clib.strEqual(getSimpleData("wm"), "N"))
            {
                setSimpleData("wm", "Y");
            }
        }
    }

    /**
     * Reverses initializeProperty. wf "Y" is stored as "1" and anything else as "0"; wt "Y" is
     * stored as "AUTO" and anything else as an empty string. It always returns true.
     */
    protected boolean finalizeProperty()
    {

        // copy external information
        if (Clib.strEqual(getSimpleData("wf"), "Y"))
            setProperty("PROP_USERCOPY_COPYEXTINFO", "1");
        else
            setProperty("PROP_USERCOPY_COPYEXTINFO", "0");

        // next step flags
        setProperty("PROP_USERCOPY_WIZEND_RBD", getSimpleData("zm"));
        setProperty("PROP_USERCOPY_WIZEND_ANOTHER_NS", getSimpleData("zn"));
        setProperty("PROP_USERCOPY_WIZEND_CHANGE_NS", getSimpleData("zp"));
        setProperty("PROP_USERCOPY_WIZEND_CLOSE_NS", getSimpleData("zq"));
        setProperty("PROP_USERCOPY_WIZEND_GO_RBD", getSimpleData("zr"));

        // new user id option
        if (Clib.strEqual(getSimpleData("wt"), "Y"))
        {
            setProperty("PROP_USERCOPY_NEW_USER_ID_D", "AUTO");
        }
        else
        {
            setProperty("PROP_USERCOPY_NEW_USER_ID_D", "");
        }

        // Helpers
        setProperty("PROP_USERCOPY_USERLOOKUP_H", getSimpleData("wm"));
        setProperty("PROP_USERCOPY_USERDISP_H", getSimpleData("wd"));
        setProperty("PROP_USERCOPY_PRINTUSERCARD_H", getSimpleData("ya"));
        setProperty("PROP_USERCOPY_LOOKUP_FIRST", getSimpleData("zl"));
        setProperty("PROP_USERCOPY_IDMANAGER_H", getSimpleData("ym"));
        return (true);
    }

    /**
     * The base handler runs first. The screen is then read into the data codes before any helper
     * starts, so values typed before the button press are kept.
     */
    protected void handleUserAction(ActionObject anAction)
    {
        super.handleUserAction(anAction);

        switch (getActionType(anAction))
        {
            // screen button pressed
            case ActionObject.ACTION_SCREEN_BUTTON:

                // get the entered data
                fetchScreenData();

                switch (getScreenButtonActionId(anAction))
                {
                    // start the User Lookup helper
                    case 1:
                        startChildState(new LookupUserHelperProperty());
                        break;

                    // start the Print Card Options helper
                    case 3:
                        startChildState(new PrintUserCardHelperProperty());
                        break;
                }
                break;

            // screen field exited
            case ActionObject.ACTION_TRANSPARENT:

                // This works the other way from initializeProperty: turning the lookup helper off
                // clears lookup-first instead of turning the helper back on, then redraws the
                // screen to show the change.
                if (Clib.strEqual(getSimpleData("wm"), "N") && Clib.strEqual(getSimpleData("zl"), "Y"))
                {
                    setSimpleData("zl", "N");
                    refreshScreen();
                }
                break;
        }
    }
}
