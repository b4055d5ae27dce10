/*
 * Edits an environment policy with gateway and language helper buttons, each opening a child list
 * wizard after flushing the cache of its field. A change to the gateway field "up" also reloads
 * the screen data, drops the cached "uq" values and redraws the screen.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayEnvironment;

import Wizards.workflows.Policywfs.print.EnvironmentPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.TransparencyActionObject;

/**
 * This wizard is responsible for displaying modifying an existing Environment
 * papa policy.
**/
public class ModifyEnvironmentPolicy
   extends ModifyPolicy {
//------------------------------------------------------------------------------
   public ModifyEnvironmentPolicy(boolean writable) {
      super(writable);
   }

//------------------------------------------------------------------------------

   protected void startState() {
      // Buttons and helpers must be added before drawScreen so the screen shows them.
      addButtons();
      addHelpers();
      drawScreen(new DisplayEnvironment(), writable);
   }
//------------------------------------------------------------------------------


   protected void addHelpers()
   {
      // Helper ids 113 and 112 must match the cases in handleActionHelpers.
      addActionHelper(113, "0opacgateway", "$<gateway:u>");
      addActionHelper(112, "0language", "$<language:u>");
   }

//------------------------------------------------------------------------------

   protected void handleActionHelpers(ActionObject action)
   {
      // Any other helper id is ignored.
      switch( getNextStepActionId(action) )
      {
         // The language helper flushes "us", the field it fills, before opening the language list.
         case 112:                    // After select a language:
            flushCacheSimpleData("us");
            startChildState(new ListLanguagePolicy());
            break;
         
         // The gateway helper flushes "up" before opening the gateway list.
         case 113:                    // After select a gateway:
            flushCacheSimpleData("up");
            startChildState(new ListGatewayPolicy());
            break;

         default:
            break;
      }
   }

//------------------------------------------------------------------------------

   protected void handleTransparentAction(ActionObject action)
   {
      // When the gateway field changes, flush the dependent cached data.
      if (Clib.strEqual(((TransparencyActionObject)action).getActionDatacode(), "up"))
      {
         // The current field values are read from the screen first so that the redraw below does
         // not lose what the user has typed.
         fetchScreenData();
         // "uq" is flushed after "up" changes, so the redraw loads its values again.
         flushCacheSimpleData("uq");
         // The redraw must come after the flush so the fresh "uq" data is shown.
         refreshScreen();
         // refresh screen misses the focus.
         focusSimpleDataField("up");
      }
   }

//------------------------------------------------------------------------------

      public boolean isSupported() {
      return true;
   }
//------------------------------------------------------------------------------

   public VelsanixScreenPrintTemplate getPrintTemplate() {
      return new EnvironmentPrintTemplate();
   }

//------------------------------------------------------------------------------
} // ModifyEnvironmentPolicy

//------------------------------------------------------------------------------
