/*
 * A macro that finds the screen that can currently be printed and prints it through that screen's
 * print template. getValue always returns null, and setValue ignores its argument, so the macro
 * holds no state.
 */
package com.velsanix.platform.builtin.common.Wizards;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintInterface;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.WizardMacro;

/**
 * Macro to print the current screen through its print template
 * 
 */
public class PrintWizard implements WizardMacro {

  public PrintWizard() {
  }

  public String getValue() {
    return null;
  }

  public void runMacro() {
    VelsanixScreenPrintInterface printTarget = Subroutine.getCurrentPrintable();

    // instanceof is false for null, so the macro does nothing when there is no printable screen.
    if (printTarget instanceof VelsanixScreenPrintInterface) {
      VelsanixScreenPrintTemplate printTemplate = printTarget.getPrintTemplate();
      // Printing is skipped when the screen has no template.
      if (printTemplate != null)
        printTemplate.print(printTarget);
    }
  }

  public void setValue(String value) {
  }

}
