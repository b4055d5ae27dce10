package Wizards.workflows.Bookingwfs;

import Wizards.workflows.Circwfs.UserChargesProperty;

/**
 *  Property for the user booking charges workflow.
 */

public class UserBookingChargesProperty extends UserChargesProperty {

   /**
    * Start up actions
    */
   public void initializeProperty() {
      // These three properties are copied into simple data for editing. finalizeProperty writes
      // the same keys back.
      setSimpleData("wm", getProperty("PROP_USERBOOKINGCHARGES_USERLOOKUP_H"));
      setSimpleData("wd", getProperty("PROP_USERBOOKINGCHARGES_USERDISP_H"));
      setSimpleData("zl", getProperty("PROP_USERBOOKINGCHARGES_LOOKUP_FIRST"));
   }

   /**
    * Finishing up actions.  Save data to properties.
    * @return Boolean indicating successful finalization.
    *
    * @see Boolean
    */
   protected boolean finalizeProperty() {
      setProperty("PROP_USERBOOKINGCHARGES_USERLOOKUP_H", getSimpleData("wm"));
      setProperty("PROP_USERBOOKINGCHARGES_USERDISP_H", getSimpleData("wd"));
      setProperty("PROP_USERBOOKINGCHARGES_LOOKUP_FIRST", getSimpleData("zl"));
      // Finalizing never fails.
      return true;
    }
}
