/*
 * Shows the list of subfields with a checkbox each and returns the user's choice. The start state
 * first sends command gq with WQ set to SUBFIELD_LIST. It then marks each entry of list Lp Y or N
 * by whether its ue code appears in the incoming gadget data, and draws the screen. OK fetches the
 * screen values and sets the gadget data.
 */
package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.DisplaySubfields;

import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.ActionObject;

public class Subfields extends BasicGadget
{
   protected GadgetStateObject gadgetStart()
   {
      return(new SubfieldsStartState());
   } // gadgetStart()

   //---------------------SubfieldsStartState Class ---------------
   //------------------------------------------------------------
   protected class SubfieldsStartState extends GadgetStateObject
   {
      //--------------------------------------------------------
      public SubfieldsStartState() { } // constructor

      //--------------------------------------------------------
      protected void gadgetStartState ()
      {
         setScreenTitle ("$<P1092:c>");
         // Must run before parseGadgetData, which walks list Lp.
         getSubfieldList();
         parseGadgetData();
         drawScreen (new DisplaySubfields(), true);
      } // gadgetStartState

      //--------------------------------------------------------
      protected void getSubfieldList ()
      {
         // WQ is set first so the value is in place when gq is sent.
         setSimpleData ("WQ", "SUBFIELD_LIST");
         sendCommand ("gq");
      } // getSubfieldList()

      //--------------------------------------------------------
      private void parseGadgetData ()
      {
         // With no incoming data, the Lp entries are left as they are and q0 defaults to Y; with
         // data, each entry is marked and q0 is set to N.
         if (isGadgetDataPresent()) {
            String val = getGadgetData();
            String sfld;
            DataList tmp = null;
            for (int idx = 0; idx < getListSize("Lp"); idx++) {
               tmp = getListEntry ("Lp", idx);
               sfld = getEntryData (tmp, "ue");
               // A plain substring test: with gadget data abc, a subfield b is marked Y and d is
               // marked N.
               if (val.indexOf (sfld) > -1) {
                  setEntryData (tmp, "wa", "Y");
               }
               else {
                  setEntryData (tmp, "wa", "N");
               }
            }
            //
            //  Clear onlys checkbox
            //
            setSimpleData ("q0", "N");
         }
         else {
            //
            //  Checkbox default:  Y
            //
            setSimpleData ("q0", "Y");
         }
      } // parseGadgetData()

      //--------------------------------------------------------
      protected void gadgetHandleUserAction (ActionObject act)
      {
         switch (getActionType(act))
         {
            // Next step action
            case ActionObject.ACTION_NEXT_STEP_BUTTON: {
               switch (getNextStepActionId(act)) {
                  // OK
                  case 10003:
                     // Screen values are fetched before setGadgetData so the returned data
                     // reflects what is on screen.
                     fetchScreenData();
                     setGadgetData();
                     break;
               }
               break;
            }
         } // switch getActionType(act)
      } // gadgetHandleUserAction()

   } // class SubfieldsStartState

} // class Subfields
