package com.velsanix.platform.builtin.macros;

import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.WizardMacro;

/**
 * An implementation of the Kid Power enablement wizard.
 */

public class UseKidPower implements WizardMacro {
    /**
     * Run the wizard. For internal use only.
     */
    public void runMacro() {
    }

    /**
     * Gets the configuration enablement for Kid Power configuration.
     *
     * @return Y if the system is enabled for Kid Power configuration; N, otherwise.
     */
    public String getValue() {
        String rc = "N";
        // Reports the K12 configuration; UseUnicorn gives the opposite answer for the same
        // configuration.
        if (ConfigLib.isConfigK12()) { 
            rc = "Y";
        }
        return rc;
    }
    
    public void setValue(String s) {
    }
}
