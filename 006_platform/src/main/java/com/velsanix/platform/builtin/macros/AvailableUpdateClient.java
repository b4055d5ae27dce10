/*
 * Offers a client update, as "Y", only to a system administrator on a workstation that is neither
 * offline nor network-installed; any failing condition yields "N".
 */
package com.velsanix.platform.builtin.macros;

import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.WizardMacro;

/**
 * Macro to evaluate whether or not to perform a client update.
 */
public class AvailableUpdateClient implements WizardMacro {
  public void runMacro() {
  }

  public String getValue() {
    boolean offlineMode = WorkstationSettings.getOffLine();
    boolean networkInstallation = WorkstationSettings.isNetworkInstalled();
    boolean administrator = Subroutine.hasSystemAdminPrivilege();

    // All three values are read first, so every lookup runs even when an earlier one already
    // decides "N".
    return (offlineMode == false && networkInstallation == false && administrator == true)
            ? "Y" : "N";
  }

  public void setValue(String state) {
  }
}
