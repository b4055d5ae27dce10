/*
 * Combines a role check with a setting: "Y" only when the user is a supervisor or system
 * administrator and ConfigLib.isConfiguredToOne holds for _CFG_ARCHIVE, else "N".
 */
package com.velsanix.platform.builtin.macros;

import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.WizardMacro;

public class AvailableArchiveAdminUser implements WizardMacro {
  public void runMacro() {
  }

  public String getValue() {
    boolean adminFlag = ConfigLib.isSupervisorUser() || ConfigLib.isSystemAdminUser();
    boolean configFlag = ConfigLib.isConfiguredToOne("_CFG_ARCHIVE");
    return (adminFlag && configFlag) ? "Y" : "N";
  }

  public void setValue(String state) {
  }
}
