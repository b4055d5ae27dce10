/*
 * Edits the properties of the user address workflow. initializeProperty loads nine stored
 * properties into screen data fields, the user changes them on the screen, and finalizeProperty
 * saves each field back under the same property name. Screen buttons open child property editors
 * for the user lookup and print user card helpers, and any transparent action keeps the
 * lookup-first setting in line with the lookup helper switch.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.UserAddressPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class UserAddressProperty extends SubroutineProperty {
    /**
     * The start state is not kept; the constructor does nothing with it.
     */
    public UserAddressProperty(StateObject start){
    }
    
    public void initializeProperty(){
        setSimpleData("wm",getProperty("PROP_USERADDRESS_USERLOOKUP_H"));
        setSimpleData("wd",getProperty("PROP_USERADDRESS_USERDISP_H"));
        setSimpleData("ya",getProperty("PROP_USERADDRESS_PRINTUSERCARD_H"));
        setSimpleData("zl",getProperty("PROP_USERADDRESS_LOOKUP_FIRST"));
        setSimpleData("zm",getProperty("PROP_USERADDRESS_WIZEND_RBD"));
        setSimpleData("zn",getProperty("PROP_USERADDRESS_WIZEND_ANOTHER_NS"));
        setSimpleData("zp",getProperty("PROP_USERADDRESS_WIZEND_CHANGE_NS"));
        setSimpleData("zq",getProperty("PROP_USERADDRESS_WIZEND_CLOSE_NS"));
        setSimpleData("zr",getProperty("PROP_USERADDRESS_WIZEND_GO_RBD"));
    }

    protected void drawPropertyScreen() {
        setScreenTitle("$<set_properties>");
        // Passes false to the shared screen class, where UserAddressHelperProperty passes true.
        drawScreen(new UserAddressPropertyScreen(false), true);
    }
    
    protected boolean finalizeProperty() {
        setProperty("PROP_USERADDRESS_USERLOOKUP_H",getSimpleData("wm"));
        setProperty("PROP_USERADDRESS_USERDISP_H",getSimpleData("wd"));
        setProperty("PROP_USERADDRESS_PRINTUSERCARD_H",getSimpleData("ya"));
        setProperty("PROP_USERADDRESS_LOOKUP_FIRST",getSimpleData("zl"));
        setProperty("PROP_USERADDRESS_WIZEND_RBD",getSimpleData("zm"));
        setProperty("PROP_USERADDRESS_WIZEND_ANOTHER_NS",getSimpleData("zn"));
        setProperty("PROP_USERADDRESS_WIZEND_CHANGE_NS",getSimpleData("zp"));
        setProperty("PROP_USERADDRESS_WIZEND_CLOSE_NS",getSimpleData("zq"));
        setProperty("PROP_USERADDRESS_WIZEND_GO_RBD",getSimpleData("zr"));
        // Always returns true, so saving these fields never reports a failure here.
        return true;
    }

    protected void handleUserAction(ActionObject action){
        // The base class handles every action first; the cases below only add this class's own
        // steps.
        super.handleUserAction(action);
        
        switch (getActionType(action)){
        case ActionObject.ACTION_SCREEN_BUTTON:
            // Screen data is fetched before the button id is checked, so edits reach the data
            // fields for every screen button, not only ids 1 and 3.
            fetchScreenData();
            switch (getScreenButtonActionId(action)){
            case 1:
                startChildState(new LookupUserHelperProperty());
                break;
            case 3:
                startChildState(new PrintUserCardHelperProperty());
                break;
            }
            break;
        case ActionObject.ACTION_TRANSPARENT:
            // Lookup first ("zl") may not stay Y while the lookup helper ("wm") is N: with wm=N
            // and zl=Y, zl becomes N and the screen is redrawn; any other pair is left as it is.
            if(Clib.strEqual(getSimpleData("wm"),"N") &&
                    Clib.strEqual(getSimpleData("zl"),"Y")){
                setSimpleData("zl","N");
                refreshScreen();
            }
            break;
        }
    }

    public boolean isPresentDefaults(){return false;};
    public boolean isPresentHelpers(){return true;};
    public boolean isPresentBehaviors(){return true;};
}
