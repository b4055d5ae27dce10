package com.velsanix.platform.builtin.macros;

import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.WizardMacro;

/**
 * An implementation of the multiple library configuration wizard.
 *
 */

public class MultiLibrary implements WizardMacro {
    /**
     * Run the wizard. For internal use only.
     */
    public void runMacro() {
    }

    /**
     * Gets the configuration enablement for multi library configuration.
     *
     * @return Y if the multi library configuration value is set and is not 1; N, otherwise.
     */
    public String getValue() {
        // A missing setting gives "N"; any value other than "1" gives "Y".
        String rc = "N";
        String value = ConfigLib.getConfig("_CFG_MULTI");
        if (value != null && !value.equals("1")) {
            rc = "Y";
        }
        return rc;
    }
    
    /**
     * Read-only: the configuration is never changed from here.
     */
    public void setValue(String s) {
    }
}
