/*
 * Shows an entry ID policy, writing the purpose given to the constructor into "ue" before the
 * screen is drawn.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayEntryID;

import Wizards.workflows.Policywfs.print.EntryIdPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

/**
 * This wizard is responsible for displaying modifying an existing Entry
 * ID papa policy.
**/
public class ModifyEntryIdPolicy
   extends ModifyPolicy
{
   /**
    * Kept from the constructor until startState copies it into "ue".
    */
   protected String purpose;
   //--------------------------------------------------------------------------

   public ModifyEntryIdPolicy(String purpose, boolean writable)
   {
      super(writable);
      // No check is made, so a null purpose is stored as it is.
      this.purpose = purpose;
   }
   //--------------------------------------------------------------------------

   protected void startState()
   {
      addButtons();
      // "ue" is set before drawScreen, so the screen opens with the purpose already filled in.
      setSimpleData("ue", purpose);
      drawScreen(new DisplayEntryID(), writable);
   }

   //--------------------------------------------------------------------------

   public boolean isSupported()
   {
      return true;
   }

   //--------------------------------------------------------------------------

   public VelsanixScreenPrintTemplate getPrintTemplate()
   {
      return new EntryIdPrintTemplate();
   }

   //--------------------------------------------------------------------------

} // ModifyEntryIdPolicy

//------------------------------------------------------------------------------
