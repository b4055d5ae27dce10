package Wizards.workflows.Bookingwfs;

import Wizards.workflows.Circwfs.SelectVolumeCopyHelper;

import com.velsanix.components.lookup.CatalogingTreeElement;
import com.velsanix.components.lookup.CatalogingTreeItemElement;
import com.velsanix.platform.subroutine.Clib;

/**
 * Copy picker for replacing a booked item. A new copy must map to the same bW type and the same I8
 * as the booked one.
 */
public class ReplaceBookedCopyHelper extends SelectVolumeCopyHelper
{

   /**
    * Returns the title for this helper
    */
   protected String getScreenTitle()
   {
      return "$<replace_item>";
   }

   /**
    * Validate the chosen item
    */
   protected boolean validateItem()
   {
      // Only an item node (type 2) can pass. Anything else asks the user to make a selection.
      boolean retVal = true;
      // type 2 is an item node
      if(selectedNode != null &&
         ((CatalogingTreeElement)selectedNode.getUserObject()).getType()
            == 2)
      {
         CatalogingTreeItemElement item =
            (CatalogingTreeItemElement)selectedNode.getUserObject();
         String itemId = item.getItemID();
         if (!Clib.strEqual(getSimpleData("NQ"), itemId) ) { // Not currently selected item?
            // Has itemtype changed?
            String oldtype = getSimpleData("IG");               // old item type id
            String origItype = getSimpleData("bW");             // original item's type
            String newtype = item.getData("IG");                // new item type id
            String newItype = null;
            if (!Clib.strEqual(newtype, oldtype)) {             // Item type changed
               // mp is sent with ITYP, the new type and BOOKING. Its ui result must equal bW, and
               // a missing ui counts as null.
               setSimpleData("WQ", "ITYP");
               setSimpleData("WP", newtype);
               setSimpleData("Wz", "BOOKING");
               int retStatus = sendCommand("mp");
               if (retStatus != 0) {
                  retVal = false;
                  displayExceptionMessage(retStatus);
               }
               else {
                  if( !missingRequiredSimpleData("ui") )
                     newItype = getSimpleData("ui");
                  if( !Clib.strEqual(origItype, newItype) ) {
                     retVal = false;
                     displayErrorMessage("$<replacement_copy_booking_profile>");
                  }
               }
            }
            // I8 is compared only when the type check passed, so at most one error is shown.
            if (retVal && !Clib.strEqual(getSimpleData("I8"), item.getData("I8"))) {
                retVal = false;
                displayErrorMessage("$<replacement_copy_media_desk>");
            }
         }
      } else  {
         retVal = false;
         displayErrorMessage("$<please_select>");
      }
      return retVal;
   }

   /**
    * Add the necessary listeners to this state.
    */
   protected void addListeners()
   {
      addItemSelectionListener();
   }

   /**
    * Always accepts the selection.
    * @return              The success of this operation.
    */
   protected boolean selectItem()
   {
      // All checks happen in validateItem, so selecting never fails here.
      return true;
   }
}
