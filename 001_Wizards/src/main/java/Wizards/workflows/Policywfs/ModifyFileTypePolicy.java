/*
 * Shows a file type policy on the DisplayFileType screen, using the inherited buttons and the
 * constructor's writable flag.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayFileType;

import Wizards.workflows.Policywfs.print.FileTypePrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

/**
 * This wizard is responsible for displaying modifying an existing File Type
 * papa policy.
**/
public class ModifyFileTypePolicy
   extends ModifyPolicy
{
   /**
    * The flag decides whether the screen is editable.
    */
   public ModifyFileTypePolicy(boolean writable)
   {
      super(writable);
   }

   /**
    * The buttons come before the screen is drawn.
    */
   protected void startState()
   {
      addButtons();
      drawScreen(new DisplayFileType(), writable);
   }

   /**
    * Always true.
    */
   public boolean isSupported()
   {
      return true;
   }

   /**
    * A new print template is returned on each call.
    */
   public VelsanixScreenPrintTemplate getPrintTemplate()
   {
      return new FileTypePrintTemplate();
   }

}
