package com.velsanix.platform.builtin.macros;

import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.WizardMacro;

/**
 * An implementation of the acquisition enablement wizard.
 */

public class UseFundsVends implements WizardMacro {
    /**
     * Run the wizard. For internal use only.
     */
    public void runMacro() {
    }

    /**
     * Gets the configuration enablement for an acquisition library.
     *
     * @return Y if acquisitions or serials control is enabled; N, otherwise.
     */
    public String getValue() {
        String rc = "N";
        String value0 = ConfigLib.getConfig("_CFG_ACQUISITIONS");
        String value1 = ConfigLib.getConfig("_CFG_SERIALS_CONTROL");
        // Either setting equal to "1" is enough; missing settings count as off.
        if ((value0 != null && value0.equals("1")) || (value1 != null && value1.equals("1"))) {
            rc = "Y";
        }
        return rc;
    }
    
    public void setValue(String s) {
    }
}
