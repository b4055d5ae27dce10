/*
 * A macro that finds the screen that can currently be printed and opens a print preview through
 * that screen's print template. getValue always returns null, and setValue ignores its argument.
 */
package com.velsanix.platform.builtin.common.Wizards;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintInterface;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.WizardMacro;

/**
 * Macro to call the print preview of a screen
 * 
 */
public class PreviewWizard implements WizardMacro {

  public PreviewWizard() {
  }

  public String getValue() {
    return null;
  }

  public void runMacro() {
    VelsanixScreenPrintInterface printTarget = Subroutine.getCurrentPrintable();

    // instanceof is false for null, so nothing happens when no screen can be printed.
    if (printTarget instanceof VelsanixScreenPrintInterface) {
      VelsanixScreenPrintTemplate printTemplate = printTarget.getPrintTemplate();
      // A screen that has no template gets no preview.
      if (printTemplate != null)
        printTemplate.printPreview(printTarget);
    }
  }

  public void setValue(String value) {
  }

}
