/*
 * Shows a description policy on the DisplayDescription screen, with the inherited buttons and
 * read-only or editable as set by the constructor's flag.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayDescription;

import Wizards.workflows.Policywfs.print.DescriptionPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

/**
 * This wizard is responsible for displaying modifying an existing Description
 * Field papa policy.
**/
public class ModifyDescriptionPolicy
   extends ModifyPolicy
{
   //--------------------------------------------------------------------------

   public ModifyDescriptionPolicy(boolean writable)
   {
      super(writable);
   }

   //--------------------------------------------------------------------------

   protected void startState()
   {
      // The buttons are added before drawScreen, as in the other policy wizards here.
      addButtons();
      // The inherited writable flag decides whether the screen can be edited.
      drawScreen(new DisplayDescription(), writable);
   }

   //--------------------------------------------------------------------------

   public boolean isSupported()
   {
      return true;
   }

   //--------------------------------------------------------------------------

   public VelsanixScreenPrintTemplate getPrintTemplate()
   {
      return new DescriptionPrintTemplate();
   }

   //--------------------------------------------------------------------------

} // ModifyDescriptionPolicy

//------------------------------------------------------------------------------
