package com.velsanix.platform.builtin.macros;

import com.velsanix.platform.property.VelsanixProperties;
import com.velsanix.platform.subroutine.Clib;

/**
 * An implementation of the Kid Power on windows enablement wizard.
 */

public class UseKidPowerOnWindows extends UseKidPower {

    public UseKidPowerOnWindows() {
    }
    
    /**
     * Gets the configuration enablement for Kid Power configuration.
     *
     * @return Y if the system is enabled for Kid Power configuration and runs on Windows; N, otherwise.
     */ 
    @Override
    public String getValue() {
        // Narrows the inherited answer: "Y" off Windows becomes "N", and "N" is never raised.
        String rc = super.getValue();
        if (Clib.strEqual(rc, "Y") && !VelsanixProperties.isWindowsOS()) { 
            rc = "N";
        }
        return rc;
    }
    
}
