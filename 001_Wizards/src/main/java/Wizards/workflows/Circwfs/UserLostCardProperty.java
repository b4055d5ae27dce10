/*
 * Edits the settings of the user lost card workflow on a screen. initializeProperty copies each
 * PROP_USERLOSTCARD_ value into a short-named simple-data slot. The screen and handleUserAction
 * then work on those slots, and finalizeProperty writes them back to their properties. For each
 * library choice, the LIBRVAL value travels through a slot and the paired LIBR property is rebuilt
 * from it on save. The owner and hold-type settings are loaded and saved only while their library
 * choice is not ALL_LIBS.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.UserLostCardPropertyScreen;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

public class UserLostCardProperty extends DisplayUserProperty
{

    /**
     * Must run before the screen is drawn, because the screen and finalizeProperty read these
     * slots. Each slot name pairs with the property read into it here.
     */
    public void initializeProperty()
    {
      setSimpleData("wm", getProperty("PROP_USERLOSTCARD_USERLOOKUP_H"));
      setSimpleData("zl", getProperty("PROP_USERLOSTCARD_LOOKUP_FIRST"));
     
      setSimpleData("wn", getProperty("PROP_USERLOSTCARD_ACNT_D"));
      setSimpleData("wf", getProperty("PROP_USERLOSTCARD_ADDR_D"));
      setSimpleData("wr", getProperty("PROP_USERLOSTCARD_BOOKING_D"));
      
      setSimpleData("wj", getProperty("PROP_USERLOSTCARD_EXTNINFO_D"));
      setSimpleData("ws", getProperty("PROP_USERLOSTCARD_ROUTING_D"));
      
      setSimpleData("DD", getProperty("PROP_USERLOSTCARD_BILLS_D"));
      // initializeLibraryProperty gets the LIBR and LIBRVAL pair before LIBRVAL is read into BS,
      // so BS takes whatever that call leaves in LIBRVAL. The same order holds for each library
      // pair below.
      initializeLibraryProperty("PROP_USERLOSTCARD_DSPBILL_LIBR",
                                "PROP_USERLOSTCARD_DSPBILL_LIBRVAL");
      setSimpleData("BS", getProperty("PROP_USERLOSTCARD_DSPBILL_LIBRVAL"));
      
      setSimpleData("DF", getProperty("PROP_USERLOSTCARD_CHARGES_D"));
      initializeLibraryProperty("PROP_USERLOSTCARD_DSPCHG_LIBR",
                                "PROP_USERLOSTCARD_DSPCHG_LIBRVAL");
      setSimpleData("dM", getProperty("PROP_USERLOSTCARD_DSPCHG_LIBRVAL"));

      // dJ is loaded from its property only for a specific library choice. With dM equal to
      // ALL_LIBS, this method does not set dJ.
      if ((!Clib.strEqual(getSimpleData("dM"), "ALL_LIBS")))
         setSimpleData("dJ", getProperty("PROP_USERLOSTCARD_DSPCHGOWN"));
 
      
      setSimpleData("DG", getProperty("PROP_USERLOSTCARD_HOLDS_D"));
      setSimpleData("HR", getProperty("PROP_USERLOSTCARD_DSPHLD_LIBRVAL"));
      
      initializeLibraryProperty("PROP_USERLOSTCARD_DSPHLD_LIBR",
			       "PROP_USERLOSTCARD_DSPHLD_LIBRVAL");     
      setSimpleData("HR", getProperty("PROP_USERLOSTCARD_DSPHLD_LIBRVAL"));
      
      // As with dJ, HS is loaded only when HR names a specific library rather than ALL_LIBS.
      if ((!Clib.strEqual(getSimpleData("HR"), "ALL_LIBS")))
       setSimpleData("HS", getProperty("PROP_USERLOSTCARD_DSPHLDTYPE"));

      initializeLibraryProperty("PROP_USERLOSTCARD_DSPBKG_LIBR",
                                "PROP_USERLOSTCARD_DSPBKG_LIBRVAL");
     setSimpleData("bh",getProperty("PROP_USERLOSTCARD_DSPBKG_LIBRVAL"));

     setSimpleData("d8", getProperty("PROP_USERLOSTCARD_ORCH_FT"));
     setSimpleData("d6", getProperty("PROP_USERLOSTCARD_ORINT_D"));
     setSimpleData("d7", getProperty("PROP_USERLOSTCARD_ORHIST_D"));     

      initializeLibraryProperty("PROP_USERLOSTCARD_ORCHUSER_LIBR", "PROP_USERLOSTCARD_ORCHUSER_LIBRVAL");
 
     setSimpleData("vR", getProperty("PROP_USERLOSTCARD_ORCHUSER_LIBRVAL"));

     //Sets the end of wizard instruction into new user property fields from current property file
      setSimpleData("zm", getProperty("PROP_USERLOSTCARD_WIZEND_RBD"));
      setSimpleData("zn", getProperty("PROP_USERLOSTCARD_WIZEND_ANOTHER_NS"));
      setSimpleData("zq", getProperty("PROP_USERLOSTCARD_WIZEND_CLOSE_NS"));
      setSimpleData("zr", getProperty("PROP_USERLOSTCARD_WIZEND_GO_RBD"));

    }

    /**
     * Sets the title token before handing a new UserLostCardPropertyScreen to drawScreen.
     */
    protected void drawPropertyScreen() 
    {
        setScreenTitle("$<set_properties>");

        drawScreen(new UserLostCardPropertyScreen(), true);
    }

    /**
     * Writes the slots back to their properties and always returns true, so saving is never
     * refused here.
     */
    protected boolean finalizeProperty() 
    {
//user Lookup Helper properties

      setProperty("PROP_USERLOSTCARD_USERLOOKUP_H", getSimpleData("wm")); 
      setProperty("PROP_USERLOSTCARD_LOOKUP_FIRST", getSimpleData("zl")); 

      setProperty("PROP_USERLOSTCARD_ACNT_D", getSimpleData("wn")); 
      setProperty("PROP_USERLOSTCARD_ADDR_D", getSimpleData("wf")); 
      setProperty("PROP_USERLOSTCARD_BOOKING_D", getSimpleData("wr")); 
      setProperty("PROP_USERLOSTCARD_EXTNINFO_D", getSimpleData("wj")); 
      setProperty("PROP_USERLOSTCARD_ROUTING_D", getSimpleData("ws")); 
      setProperty("PROP_USERLOSTCARD_DSPBILL_LIBRVAL", getSimpleData("BS")); 
      setProperty("PROP_USERLOSTCARD_BILLS_D", getSimpleData("DD")); 
      // The LIBR property is not kept in its own slot; getLibraryPropertyValue recomputes it from
      // BS, so both properties come from one value. The charges, holds, booking and vR pairs below
      // follow the same rule.
      setProperty("PROP_USERLOSTCARD_DSPBILL_LIBR", 
             getLibraryPropertyValue("BS"));
      setProperty("PROP_USERLOSTCARD_CHARGES_D", getSimpleData("DF")); 
      setProperty("PROP_USERLOSTCARD_DSPCHG_LIBRVAL", getSimpleData("dM")); 
      setProperty("PROP_USERLOSTCARD_DSPCHG_LIBR", 
             getLibraryPropertyValue("dM"));

      // The owner is saved only for a specific library (dM not ALL_LIBS) and only when
      // missingRequiredSimpleData does not report dJ. Otherwise the stored DSPCHGOWN property is
      // left as it was.
      if ((!Clib.strEqual(getSimpleData("dM"), "ALL_LIBS")) && (!missingRequiredSimpleData("dJ")))
          setProperty("PROP_USERLOSTCARD_DSPCHGOWN",getSimpleData("dJ")); 

      setProperty("PROP_USERLOSTCARD_HOLDS_D", getSimpleData("DG")); 
      setProperty("PROP_USERLOSTCARD_DSPHLD_LIBRVAL", getSimpleData("HR")); 
      setProperty("PROP_USERLOSTCARD_DSPHLD_LIBR", 
             getLibraryPropertyValue("HR"));     

      // Same rule as the charges owner: HS is saved only for a specific library and only when it
      // is not reported missing.
      if ((!Clib.strEqual(getSimpleData("HR"), "ALL_LIBS")) && (!missingRequiredSimpleData("HS")))
           setProperty("PROP_USERLOSTCARD_DSPHLDTYPE", getSimpleData("HS")); 

      setProperty("PROP_USERLOSTCARD_DSPBKG_LIBRVAL", getSimpleData("bh")); 
      setProperty("PROP_USERLOSTCARD_DSPBKG_LIBR", 
             getLibraryPropertyValue("bh"));
      setProperty("PROP_USERLOSTCARD_ORCH_FT", getSimpleData("d8")); 
      setProperty("PROP_USERLOSTCARD_ORINT_D", getSimpleData("d6")); 
      setProperty("PROP_USERLOSTCARD_ORHIST_D", getSimpleData("d7")); 
      setProperty("PROP_USERLOSTCARD_ORCHUSER_LIBRVAL", getSimpleData("vR"));
      setProperty("PROP_USERLOSTCARD_ORCHUSER_LIBR", 
             getLibraryPropertyValue("vR"));

      //Saves the end of wizard instruction from new user property fields to current property file
      setProperty("PROP_USERLOSTCARD_WIZEND_RBD", getSimpleData("zm")); 
      setProperty("PROP_USERLOSTCARD_WIZEND_ANOTHER_NS", getSimpleData("zn")); 
      setProperty("PROP_USERLOSTCARD_WIZEND_CLOSE_NS", getSimpleData("zq")); 
      setProperty("PROP_USERLOSTCARD_WIZEND_GO_RBD", getSimpleData("zr")); 
 
        return true;
    }

    protected void handleUserAction(ActionObject action) 
    {
        switch (getActionType(action)) 
        {

        // refresh
        case ActionObject.ACTION_TRANSPARENT:  

           // On refresh, setLibraryTypeData first adjusts the owner and hold-type slots to the
           // current library choices. Dependent options are then reset and the screen is redrawn.
           setLibraryTypeData("dM", "dJ", "PROP_USERLOSTCARD_DSPCHGOWN");
           setLibraryTypeData("HR", "HS", "PROP_USERLOSTCARD_DSPHLDTYPE");

           // zl cannot stay Y once wm, the lookup helper slot, is N. For example, wm=N with zl=Y
           // becomes zl=N on this refresh, while wm=Y leaves zl as it is.
           if ((Clib.strEqual(getSimpleData("wm"),"N")) && (Clib.strEqual(getSimpleData("zl"),"Y")))
             setSimpleData("zl", "N");

           refreshScreen();
 	   break;

        // button hit
        case ActionObject.ACTION_SCREEN_BUTTON:

            // Screen values are fetched before the button is handled, so edits made on the screen
            // are in the slots when a child state starts.
            fetchScreenData();

            switch (getScreenButtonActionId(action)) 
            {
            // user lookup helper button
            case 1:
                startChildState(new LookupUserHelperProperty());
                break;

            default:
                break;
            }
            break;

      	default:
      	    // All other action types go to the handling in DisplayUserProperty.
      	    super.handleUserAction(action);
      	    break;
        }
    }

    /**
     * Fixed flags: defaults are reported absent, while helpers and behaviors are reported present.
     */
    public boolean isPresentDefaults() {
         return false;
     }

    public boolean isPresentHelpers() {
     return true;
    }

   public boolean isPresentBehaviors()  {
     return true;
   }
   
}
