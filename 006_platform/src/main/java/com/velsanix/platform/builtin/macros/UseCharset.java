package com.velsanix.platform.builtin.macros;

import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.WizardMacro;

/**
 * An implementation of the charset configuration wizard.
 *
 */

public class UseCharset implements WizardMacro {
    /**
     * Run the wizard. For internal use only.
     */
    public void runMacro() {
    }

    /**
     * Gets the configuration enablement for charset configuration.
     *
     * @return Y if the system is enabled for charset configuration; N, otherwise.
     */
    public String getValue() {
        String rc = "N";
        // "Y" only when the setting is exactly "1"; a missing or any other value gives "N".
        String value = ConfigLib.getConfig("_CFG_CHARACTER_SET");
        if (value != null && value.equals("1")) {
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
