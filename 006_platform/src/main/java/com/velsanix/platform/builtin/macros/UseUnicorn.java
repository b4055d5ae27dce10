package com.velsanix.platform.builtin.macros;

import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.WizardMacro;

/**
 * An implementation of the Unicorn enablement wizard.
 */

public class UseUnicorn implements WizardMacro {
    /**
     * Runs the wizard. For internal use only.
     */
    public void runMacro() {
    }

    /**
     * Gets the configuration enablement for Unicorn configuration.
     *
     * @return Y if Unicorn configuration; N, otherwise.
     */
    public String getValue() {
        String rc = "N";
        // "Y" whenever the configuration is not K12, the reverse of UseKidPower.
        if (!ConfigLib.isConfigK12()) { 
            rc = "Y";
        }
        return rc;
    }
    
    public void setValue(String s) {
    }
}
