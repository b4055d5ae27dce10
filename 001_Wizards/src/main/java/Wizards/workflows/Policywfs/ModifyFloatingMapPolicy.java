package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayFloatingMap;

import Wizards.workflows.Policywfs.print.FloatingMapPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.wizard.ActionObject;

/**
 * This wizard is responsible for displaying and modifying an existing Floating
 * Map papa policy.
**/
public class ModifyFloatingMapPolicy
   extends ModifyPolicy
{
   //--------------------------------------------------------------------------

   public ModifyFloatingMapPolicy(boolean writable)
   {
      super(writable);
   }

   //--------------------------------------------------------------------------

   /**
    * This operation adds the floating mapping screen to the wizard.
    */
   protected void startState()
   {
      addButtons();
      addHelpers();
      drawScreen(new DisplayFloatingMap(), writable);

      // The cached "ue", "uf" and "ug" values are flushed after the screen is drawn.
      flushCacheSimpleData("ue");
      flushCacheSimpleData("uf");
      flushCacheSimpleData("ug");
   }

   //--------------------------------------------------------------------------
   // Implement this operation to note in the workflow that there are two helpers

   protected void addHelpers()
   {
      addActionHelper(118, "0itemtype", "$<item_type:c>");
      addActionHelper(102, "0librarypolicy",
                      "$<library:u>");
   }

   //--------------------------------------------------------------------------
   // Implement this operation to process the action from selecting the button
   // invoking a helper, which will then go start a child state used to
   // load a selection list of Library or Item Type policies.

   protected void handleActionHelpers(ActionObject action)
   {
      switch( getNextStepActionId(action) )
      {
         // This pairing differs from ModifyDefaultPricePolicy: the library list flushes "ue" and
         // the item type list flushes "ug".
         case 102:                    // After Library policy select:
            flushCacheSimpleData("ue");
            startChildState(new ListLibraryPolicy());
            break;
         case 118:                    // After item type select:
            flushCacheSimpleData("ug");
            startChildState(new ListItemTypePolicy());
            break;

         default:
            break;
      }
   }

   //--------------------------------------------------------------------------

   protected boolean errorChecking()
   {
      // "ue", "uf" and "ug" are checked in that order. Only the first missing field is reported,
      // as code 22 in "MA"; returning false keeps the policy from being saved.
      int    errorCode    = 0;
      String errorMessage = null;

      if (missingRequiredSimpleData("ue"))
      {
         errorCode    = 22;
         errorMessage = "$<P539:u>";
      }

      if ((errorCode == 0) && (missingRequiredSimpleData("uf")))
      {
         errorCode    = 22;
         errorMessage = "$<include:u>/$<exclude:u>";
      }

      if ((errorCode == 0) && (missingRequiredSimpleData("ug")))
      {
         errorCode    = 22;
         errorMessage = "$<item_types:u>";
      }

      if (errorCode > 0)
      {
         setSimpleData("MA", "$(" + errorCode + ") : " + errorMessage);
      }

      return (errorCode == 0);
   }

   //--------------------------------------------------------------------------

   public boolean isSupported()
   {
      // Printing uses FloatingMapPrintTemplate.
      return true;
   }

   //--------------------------------------------------------------------------

   public VelsanixScreenPrintTemplate getPrintTemplate()
   {
      return new FloatingMapPrintTemplate();
   }

} 

//------------------------------------------------------------------------------
// end of file.
