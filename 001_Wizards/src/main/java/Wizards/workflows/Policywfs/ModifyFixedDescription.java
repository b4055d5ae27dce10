/*
 * Shows one fixed field description entry and saves it, taking the policy type and name from the
 * entry's "ua" and "uc" fields. A read-only wizard shows only an OK button, and a writable one
 * uses the inherited buttons. Save reads the screen, empties "um" unless "ue" is "Y", then edits,
 * saves and unlocks the policy, discarding it if saving or unlocking fails.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayFixedDescription;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

/**
 * This wizard is responsible for displaying and modifying fixed field
 * description entries.
**/
public class ModifyFixedDescription
   extends ModifyPolicy
{
   /**
    * The list row the wizard was opened for, supplying the policy type and name.
    */
   private DataList   entry;

   //--------------------------------------------------------------------------

   public ModifyFixedDescription(DataList entry)
   {
      // A wizard made with just an entry is always writable.
      this(entry, true);
   }

   //--------------------------------------------------------------------------
   public ModifyFixedDescription(DataList entry, boolean writable)
   {
      super(writable);
      this.entry = entry;
   }

   //--------------------------------------------------------------------------

   protected void startState()
   {
      // "WQ" and "WP" are set before displayPolicy, as the other wizards here set them before
      // loading a policy.
      setSimpleData("WQ", getEntryData(entry, "ua"));
      setSimpleData("WP", getEntryData(entry, "uc"));
      // The policy is loaded before the screen is drawn.
      displayPolicy();
      addButtons();
      drawScreen(new DisplayFixedDescription(), writable);
   }

   //--------------------------------------------------------------------------

   protected void addButtons()
   {
      // Only a writable wizard gets the inherited button set.
      if (writable)
      {
         super.addButtons();
      }
      else
      {
         // A read-only wizard has just OK, which is also the default button.
         addNextStep(10003,   "$<nsbutton_ok:u>");
         setDefaultButton(10003);
      }
   }

   //--------------------------------------------------------------------------

   protected void handleNextStepButtons(ActionObject action)
   {
      switch( getNextStepActionId(action) )
      {
         // OK and Cancel both close the wizard without saving.
         case 10003:                     // After 'OK' specific description
         case 10008:                     // After 'Cancel' specific description
            close();
            break;

         // Save reads the screen before any data is checked or saved.
         case 10002:                     // After 'Save' specific description
            // Without this, "ue" and "um" would keep the values they had before editing.
            fetchScreenData();
            // "um" is emptied unless "ue" is "Y", so no stale value is saved.
            if (!Clib.strEqual(getSimpleData("ue"), "Y"))
            {
               setSimpleData("um", "");
            }
            saveAction();
            break;

         default:
            break;
      }
   }

   //--------------------------------------------------------------------------
   /**
    * Saves and unlocks the policy without calling the superclass
    * implementation; the changes are discarded if saving fails.
    */
   protected void saveAction()
   {
      // One error code is carried through each step.
      int errorCode;

      //***** Save the new specific descriptions...

      errorCode = editPolicy();
      // If editPolicy fails, nothing is saved or discarded and the wizard stays open.
      if (errorCode == 0)
      {
         errorCode = savePolicy();

         if (errorCode == 0)
         {
            errorCode = unlockPolicy();
         }

         // A failed save or unlock discards the changes.
         if (errorCode != 0)
         {
            discardPolicy();
         }

         // The wizard closes whether the save worked or not, once editPolicy has succeeded.
         close();
      }
   }

   //--------------------------------------------------------------------------

} // ModifyFixedDescription

//------------------------------------------------------------------------------
