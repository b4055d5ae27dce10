package com.velsanix.platform.builtin.macros;

import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.WizardMacro;

/**
 * Macro for checking whether the current user is a supervisor or system administrator
 */
public class AdminUser implements WizardMacro {
  public void runMacro() {
  }

  /**
   * Y for supervisors and system administrators alike, since either role alone is enough; setValue
   * ignores its input.
   */
  public String getValue() {
    boolean adminFlag = ConfigLib.isSupervisorUser() || ConfigLib.isSystemAdminUser();
    return adminFlag ? "Y" : "N";
  }

  public void setValue(String state) {
  }
}
