package com.velsanix.platform.builtin.macros;

import com.velsanix.platform.property.VelsanixProperties;
import com.velsanix.platform.wizard.WizardMacro;

/**
 * An implementation of the windows platform wizard.
 */

public class PlatformWindows implements WizardMacro {
    
    public PlatformWindows() {
    }

    public void runMacro() {
    }

    /**
     * Reports the running OS as "Y"/"N"; setValue is ignored, so this is read-only.
     */
    public String getValue() {
        String rc = "N";
        if (VelsanixProperties.isWindowsOS()) {
            rc = "Y";
        }
        return rc;
    }
    
    public void setValue(String s) {
    }
}
