package com.velsanix.platform.builtin.common.Wizards;

import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintInterface;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ShellLib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.WizardMacro;

/**
 * Macro to Screen Print
 * 
 */
public class PrintScreenWizard implements WizardMacro {

  public PrintScreenWizard() {
  }

  public String getValue() {
    return null;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.velsanix.platform.wizard.WizardMacro#runMacro()
   */
  public void runMacro() {

    VelsanixScreenPrintInterface printTarget = Subroutine.getCurrentPrintable();

    // The instanceof test also rules out a null printable, in which case nothing happens.
    if (printTarget instanceof VelsanixScreenPrintInterface) {

      // A null file name means the screenshot image could not be produced.
      String imageFilename = printTarget.invokeScreenPrinting();

      if (imageFilename != null) { // No error, pass the imagefile to the screen dump application

        // A configured application gets the image path as its only argument; otherwise the system
        // opens the image with its default handler.
        if (Clib.strLength(StationPreference.getDumpScreenApplication()) > 0) {
          ShellLib.executeCommand(new String[] { StationPreference.getDumpScreenApplication(), imageFilename });
        } else {
          // if no variable of DumpScreenApplication is defined, use system default
          ShellLib.openDocument(imageFilename);
        }

      } else { // There is an error screenshot image generation
        BuiltinDialog.displayErrorMessage(null, "Screen Printing", "Failed to screen print");
      }

    }

  }

  public void setValue(String value) {
  }

}
