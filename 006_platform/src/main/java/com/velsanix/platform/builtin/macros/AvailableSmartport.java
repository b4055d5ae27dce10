/*
 * Treats any non-null _CFG_SMARTPORT value except "0" as on, so "2" gives "Y" while "0" or null
 * gives "N".
 */
package com.velsanix.platform.builtin.macros;

import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.WizardMacro;

public class AvailableSmartport implements WizardMacro {
  public void runMacro() {
  }

  public String getValue() {
    String configValue = ConfigLib.getConfig("_CFG_SMARTPORT");
    return (configValue != null && !configValue.equals("0")) ? "Y" : "N";
  }

  public void setValue(String state) {
  }
}
