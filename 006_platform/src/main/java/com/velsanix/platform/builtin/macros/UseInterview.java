package com.velsanix.platform.builtin.macros;

import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.WizardMacro;

/**
 * An implementation of the interview configuration wizard.
 *
 */

public class UseInterview implements WizardMacro {
    /**
     * Runs the wizard. For internal use only.
     */
    public void runMacro() {
    }

    /**
     * Gets the configuration enablement for interview configuration.
     *
     * @return Y if the system is enabled for interview configuration; N, otherwise.
     */
    public String getValue() {
        String rc = "N";
        // "Y" only for type exactly "6"; missing or other types give "N".
        String value = ConfigLib.getConfig("_CFG_UNICORN_TYPE");
        if (value != null && value.equals("6")) {
            rc = "Y";
        }
        return rc;
    }
    
    /**
     * Read-only: configuration is not changed here.
     */
    public void setValue(String s) {
    }
}
