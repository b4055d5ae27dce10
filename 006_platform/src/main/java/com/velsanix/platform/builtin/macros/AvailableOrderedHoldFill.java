/*
 * Returns "Y" only when _CFG_FILL_HOLD equals "2"; "1", null or any other value gives "N", and
 * runMacro and setValue are empty.
 */
package com.velsanix.platform.builtin.macros;

import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.WizardMacro;

public class AvailableOrderedHoldFill implements WizardMacro {
  public void runMacro() {
  }

  public String getValue() {
    String configValue = ConfigLib.getConfig("_CFG_FILL_HOLD");
    return (configValue != null && configValue.equals("2")) ? "Y" : "N";
  }

  public void setValue(String state) {
  }
}
