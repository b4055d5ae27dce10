/*
 * Reports "Y" when Clib.strEqual matches the station encoding rule against "UTF8" and "N"
 * otherwise; runMacro and setValue do nothing.
 */
package com.velsanix.platform.builtin.macros;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.WizardMacro;

/**
 * Returns the state of the client's character set.
 */
public class CharacterSetUTF8 implements WizardMacro {
  public void runMacro() {
  }

  public String getValue() {
    String setting = StationPreference.getEncodingRule();
    return (Clib.strEqual(setting, "UTF8")) ? "Y" : "N";
  }

  public void setValue(String state) {
  }
}
