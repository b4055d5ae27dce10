package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayFeeMap;

/**
 * This wizard is responsible for displaying and modifying an existing Fee
 * Map papa policy.
**/
public class ModifyFeeMapPolicy
   extends ModifyPolicy
{
   //--------------------------------------------------------------------------

   public ModifyFeeMapPolicy(boolean writable)
   {
      super(writable);
   }

   //--------------------------------------------------------------------------

   /**
    * This operation adds the fee mapping screen to the wizard.
    */
   protected void startState()
   {
      // Helpers and handleActionHelpers are inherited.
      addButtons();
      addHelpers();
      drawScreen(new DisplayFeeMap(), writable);

      // The cached "ue" and "uf" values are flushed after the screen is drawn.
      flushCacheSimpleData("ue");
      flushCacheSimpleData("uf");
   }

   //--------------------------------------------------------------------------

   // The remaining behaviour is inherited from ModifyPolicy.
}
