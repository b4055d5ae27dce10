/*
 * Edits the settings of the confirm-address helper. initializeProperty copies five stored
 * properties into screen data fields, drawPropertyScreen shows them, and finalizeProperty writes
 * each field back to the property it came from.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.UserAddressPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.wizard.StateObject;

public class UserAddressHelperProperty extends SubroutineProperty {
    public UserAddressHelperProperty(){
    }

    /**
     * The caller is ignored, so both constructors build the same object.
     */
    public UserAddressHelperProperty(StateObject caller){
    }
    
    public void initializeProperty(){
        setSimpleData("zm",getProperty("PROP_SR_CONFADDR_HLPREND_RBD"));
        setSimpleData("zn",getProperty("PROP_SR_CONFADDR_HLPREND_WIZTASK_NS"));
        setSimpleData("zp",getProperty("PROP_SR_CONFADDR_HLPREND_CHANGE_NS"));
        setSimpleData("zr",getProperty("PROP_SR_CONFADDR_HLPREND_GO_RBD"));                       
        setSimpleData("wd",getProperty("PROP_SR_CONFADDR_USERDISP_H"));
    }

    protected void drawPropertyScreen() {
        setScreenTitle("$<confirm_addr_helper:1>" + "$<set_properties>");
        // Passes true to the shared screen class, where UserAddressProperty passes false.
        drawScreen(new UserAddressPropertyScreen(true), true);
    }
    
    protected boolean finalizeProperty() {
        setProperty("PROP_SR_CONFADDR_HLPREND_RBD",getSimpleData("zm"));
        setProperty("PROP_SR_CONFADDR_HLPREND_WIZTASK_NS",getSimpleData("zn"));
        setProperty("PROP_SR_CONFADDR_HLPREND_CHANGE_NS",getSimpleData("zp"));
        setProperty("PROP_SR_CONFADDR_HLPREND_GO_RBD",getSimpleData("zr"));                       
        setProperty("PROP_SR_CONFADDR_USERDISP_H",getSimpleData("wd"));
        // Always returns true, so saving these fields never reports a failure here.
        return true;
    }
    
    /**
     * These report which property groups exist: defaults do not, helpers and behaviors do.
     */
    public boolean isPresentDefaults(){return false;};
    public boolean isPresentHelpers(){return true;};
    public boolean isPresentBehaviors(){return true;};
}
