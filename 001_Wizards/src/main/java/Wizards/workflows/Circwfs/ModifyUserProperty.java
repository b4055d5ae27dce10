package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.ModifyUserPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

/**
 *
 * Screen that displays the properties for the Modify User module
 */
public class ModifyUserProperty extends SubroutineProperty {
        
    /**
     * Folder shown first when the property screen is drawn.
     */
    public static final int DEFAULT_FOLDER_ID = 1;
        
    /**
     * pParent is ignored.
     */
    public ModifyUserProperty(StateObject pParent) {
    }
        
                     
    public boolean isPresentDefaults() {
         // The defaults folder shows only when the family card setting is configured to one.
         return ConfigLib.isConfiguredToOne("_CFG_FAMILY_CARD");
    }
        
    public boolean isPresentHelpers() {
      return true;
    }

    public boolean isPresentBehaviors() {
      return true;
    }      
    
    @Override
    public void initializeProperty() {

         setSimpleData("wn", getProperty("PROP_USERMOD_DEMOG_FT")); // demographic folder
         setSimpleData("wq", getProperty("PROP_USERMOD_ADDR_FT")); // Address folder
         setSimpleData("wp", getProperty("PROP_USERMOD_ACNT_FT")); // Account Settings folder
         setSimpleData("ws", getProperty("PROP_USERMOD_EXTEN_FT")); // Registration folder
         setSimpleData("wr", getProperty("PROP_USERMOD_PRIV_FT")); // Privilages folder
         setSimpleData("wy", getProperty("PROP_USERMOD_PROFILE_AUTO_PRIV")); //automatically apply privs from profiles
         setSimpleData("wz", getProperty("PROP_USERMOD_WEB_AUTH_ID")); //help require validation for web authentication id
         setSimpleData("we", getProperty("PROP_USERMOD_WIZEND_EXT_PRIV")); // wizard end option

         setSimpleData("wu", getProperty("PROP_USERMOD_ORCH_FT")); // Organizations folder
         setSimpleData("d6", getProperty("PROP_USERMOD_ORINT_FT")); // Org Interests folder
         setSimpleData("d7", getProperty("PROP_USERMOD_ORHIST_FT")); // Org history folder

         setSimpleData("w0", getProperty("PROP_USERMOD_USERGROUPS_FT")); // User Groups folder
         setSimpleData("zd", getProperty("PROP_USERMOD_RESPONSIBILITY_FT")); // Responsibility folder

         setSimpleData("zm", getProperty("PROP_USERMOD_WIZEND_RBD")); // wizard end option
         setSimpleData("zn", getProperty("PROP_USERMOD_WIZEND_ANOTHER_NS")); // wizard end option
         setSimpleData("zp", getProperty("PROP_USERMOD_WIZEND_CHANGE_NS")); // wizard end option
         setSimpleData("zq", getProperty("PROP_USERMOD_WIZEND_CLOSE_NS")); // wizard end option
         setSimpleData("zr", getProperty("PROP_USERMOD_WIZEND_GO_RBD")); // wizard end option

         setSimpleData("wm", getProperty("PROP_USERMOD_USERLOOKUP_H")); // user lookup helper
         setSimpleData("wd", getProperty("PROP_USERMOD_USERDISP_H")); // display user helper
         setSimpleData("zl", getProperty("PROP_USER_LOOKUP_FIRST")); // lookup option

         setSimpleData("ya", getProperty("PROP_USERMOD_REMUSERSGRP_H")); //checkbox
         setSimpleData("yb", getProperty("PROP_USERMOD_PRINTUSERCARD_H"));//checkbox
         setSimpleData("yc", getProperty("PROP_USERMOD_IDMANAGER_H")); //checkbox

         // Lookup first needs the lookup helper, so loading it as "Y" forces the helper on.
         if (Clib.strEqual(getSimpleData("zl"), "Y") && 
             Clib.strEqual(getSimpleData("wm"), "N"))
         {
                 setSimpleData("wm", "Y");
         }
                
    }

    /**
     * Writes the screen fields back to their properties; always returns true.
     */
    @Override
    protected boolean finalizeProperty() {

         setProperty("PROP_USERMOD_DEMOG_FT", getSimpleData("wn")); // demographic folder
         setProperty("PROP_USERMOD_ADDR_FT", getSimpleData("wq")); // Address folder
         setProperty("PROP_USERMOD_ACNT_FT", getSimpleData("wp")); // Account Settings folder
         setProperty("PROP_USERMOD_EXTEN_FT", getSimpleData("ws")); // Registration folder
         setProperty("PROP_USERMOD_PRIV_FT", getSimpleData("wr")); // Privilages folder
         setProperty("PROP_USERMOD_PROFILE_AUTO_PRIV", getSimpleData("wy")); //automatically apply privs from profiles
         setProperty("PROP_USERMOD_WEB_AUTH_ID", getSimpleData("wz")); //require validation of web authentication id.
         setProperty("PROP_USERMOD_WIZEND_EXT_PRIV", getSimpleData("we")); // wizard end option

         setProperty("PROP_USERMOD_ORCH_FT", getSimpleData("wu")); // Organizations folder
         setProperty("PROP_USERMOD_ORINT_FT", getSimpleData("d6")); // Org Interests folder
         setProperty("PROP_USERMOD_ORHIST_FT", getSimpleData("d7")); // Org history folder

         setProperty("PROP_USERMOD_USERGROUPS_FT", getSimpleData("w0")); // User Groups folder
         setProperty("PROP_USERMOD_RESPONSIBILITY_FT", getSimpleData("zd")); // Responsibility folder

         setProperty("PROP_USERMOD_WIZEND_RBD", getSimpleData("zm")); // wizard end option
         setProperty("PROP_USERMOD_WIZEND_ANOTHER_NS", getSimpleData("zn")); // wizard end option
         setProperty("PROP_USERMOD_WIZEND_CHANGE_NS", getSimpleData("zp")); // wizard end option
         setProperty("PROP_USERMOD_WIZEND_CLOSE_NS", getSimpleData("zq")); // wizard end option
         setProperty("PROP_USERMOD_WIZEND_GO_RBD", getSimpleData("zr")); // wizard end option

         setProperty("PROP_USERMOD_USERLOOKUP_H", getSimpleData("wm")); // user lookup helper
         setProperty("PROP_USERMOD_USERDISP_H", getSimpleData("wd")); // display user helper
         setProperty("PROP_USER_LOOKUP_FIRST", getSimpleData("zl")); // lookup option

        setProperty("PROP_USERMOD_REMUSERSGRP_H", getSimpleData("ya")); // remove user's groups toolbutton
        setProperty("PROP_USERMOD_PRINTUSERCARD_H", getSimpleData("yb")); // print user card toolbutton
        setProperty("PROP_USERMOD_IDMANAGER_H", getSimpleData("yc")); // ID Manager toolbutton
         
        return true;
   }

    @Override
    protected void drawPropertyScreen(){
        setScreenTitle("$<set_properties>");
        setTopTab(DEFAULT_FOLDER_ID);

        drawScreen(new ModifyUserPropertyScreen(), true);
    }

    @Override
    protected void handleUserAction(ActionObject pObject) {

        // The superclass sees every action before the cases below.
        super.handleUserAction(pObject);

        switch (getActionType(pObject)) {
        case ActionObject.ACTION_SCREEN_BUTTON:
            // Screen values are fetched before a child property state opens so it sees the current
            // entries.
            fetchScreenData();
            switch (getScreenButtonActionId(pObject)) {
            case 1:
                startChildState(new LookupUserHelperProperty());
            break;

            case 3:
                startChildState(new PrintUserCardHelperProperty());
            break;

            default:
            break;
            }
        break;
        
        case ActionObject.ACTION_TRANSPARENT:
            // keep at least one wizard end option selected; lookup first needs the lookup helper
            boolean changed = false;
            if (Clib.strEqual(this.getSimpleData("zn"), "N") &&
                Clib.strEqual(this.getSimpleData("zp"), "N") &&
                Clib.strEqual(this.getSimpleData("zq"), "N"))
            {
              // With all three end options off, Close is switched back on.
              changed = true;
              this.setSimpleData("zq", "Y");
            }
			
            if (Clib.strEqual(this.getSimpleData("wm"), "N") && Clib.strEqual(this.getSimpleData("zl"), "Y")){
              changed = true;              
              this.setSimpleData("zl", "N"); 
	    }

           // Redraw only when a value was forced.
           if (changed) {
               refreshScreen();
           }
        break;

        default:
        break;
        }
    }
    
    @Override
    protected void clearData()
    {
         deleteSimpleData("d7");
         deleteSimpleData("d6");
         deleteSimpleData("zd");
       
         super.clearData();
    }
}
