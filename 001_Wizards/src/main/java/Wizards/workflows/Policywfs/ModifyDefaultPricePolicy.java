/*
 * Edits a default price policy on a screen with two helper buttons, one for item type and one for
 * library. Each helper clears the cached data of one field and opens a child list wizard for
 * picking a value. startState draws the screen before flushing both fields' caches.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayDefaultPrice;

import Wizards.workflows.Policywfs.print.DefaultPricePrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.wizard.ActionObject;

/**
 * This wizard is responsible for displaying and modifying an existing Default
 * Price papa policy.
**/
public class ModifyDefaultPricePolicy
   extends ModifyPolicy 
{
   /**
    * Stored so the same screen instance is the one passed to drawScreen.
    */
   private BasicScreen        screen;
//------------------------------------------------------------------------------

   public ModifyDefaultPricePolicy( boolean writable ) 
   {
      super(writable);
   }
//------------------------------------------------------------------------------

   protected void startState() 
   {
      // A new screen is created on each call to startState.
      screen = new DisplayDefaultPrice();

      addButtons();
      addHelpers();
      drawScreen(screen, writable);

      // Both helper fields are flushed after drawScreen, so their cached values are dropped when
      // the wizard starts.
      flushCacheSimpleData("ue");
      flushCacheSimpleData("uf");
   }
//------------------------------------------------------------------------------

   protected void addHelpers()
   { 
      // Helper ids 118 and 102 must match the cases in handleActionHelpers.
      addActionHelper(118, "0itemtype", "$<item_type:c>");
      addActionHelper(102, "0librarypolicy", "$<library:u>");
   }

//------------------------------------------------------------------------------

   protected void handleActionHelpers(ActionObject action) 
   {
      // An unknown helper id falls through to default and does nothing.
      switch(getNextStepActionId(action)) 
      {
         // The library helper clears "uf" before opening the library list.
         case 102:                    // After Library policy select:
            flushCacheSimpleData("uf");
            startChildState(new ListLibraryPolicy());
            break;
         // The item type helper clears "ue" before opening the item type list.
         case 118:                    // After item type select:
            flushCacheSimpleData("ue");
            startChildState(new ListItemTypePolicy());
            break;

         default:
            break; 
      }
   }
//------------------------------------------------------------------------------

   public boolean isSupported()
   {
      return true;
   }

//------------------------------------------------------------------------------

   public VelsanixScreenPrintTemplate getPrintTemplate()
   {
      return new DefaultPricePrintTemplate();
   }

//------------------------------------------------------------------------------

} // ModifyDefaultPricePolicy

//------------------------------------------------------------------------------
