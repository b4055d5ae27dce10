/*
 * Returns "Y" only when _CFG_FAMILY_CARD is exactly "1"; null or any other value gives "N", and
 * runMacro and setValue are empty.
 */
package com.velsanix.platform.builtin.macros;

import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.WizardMacro;

public class AvailableFamilyCard implements WizardMacro {
  public void runMacro() {
  }

  public String getValue() {
    String configValue = ConfigLib.getConfig("_CFG_FAMILY_CARD");
    return (configValue != null && configValue.equals("1")) ? "Y" : "N";
  }

  public void setValue(String state) {
  }
}
