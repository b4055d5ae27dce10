/*
 * Returns "Y" only when _CFG_DEMAND_MANAGEMENT equals "2"; "1", null or any other value gives "N",
 * and runMacro and setValue do nothing.
 */
package com.velsanix.platform.builtin.macros;

import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.WizardMacro;

public class AvailableBlanketHold implements WizardMacro {
  public void runMacro() {
  }

  public String getValue() {
    String configValue = ConfigLib.getConfig("_CFG_DEMAND_MANAGEMENT");
    return (configValue != null && configValue.equals("2")) ? "Y" : "N";
  }

  public void setValue(String state) {
  }
}
