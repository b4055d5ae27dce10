/*
 * Starts from "N" and switches to "Y" only when ConfigLib.isConfiguredToOne holds for
 * _CFG_ACQUISITION_SELECTIONLIST; runMacro and setValue are empty.
 */
package com.velsanix.platform.builtin.macros;

import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.WizardMacro;

/**
 * Macro to evaluate Selection list
 */
public class AvailableSelectionList implements WizardMacro {
  public void runMacro() {
  }

  public String getValue() {
    String state = "N";

    if (ConfigLib.isConfiguredToOne("_CFG_ACQUISITION_SELECTIONLIST"))
      state = "Y";

    return state;
  }

  public void setValue(String state) {
  }
}
