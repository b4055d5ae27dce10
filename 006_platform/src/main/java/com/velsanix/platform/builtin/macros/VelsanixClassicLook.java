package com.velsanix.platform.builtin.macros;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.wizard.WizardMacro;

/**
 * An implementation of the classic look and feel wizard.
 */

public class VelsanixClassicLook implements WizardMacro {

    public VelsanixClassicLook() {
    }
    /**
     * Read-only: getValue reports the preference, and setValue ignores its argument.
     */
    public void runMacro() {
    }

    public String getValue() {
        String rc = "N";
        if (StationPreference.isVelsanixClassicLookAndFeel()) {
            rc = "Y";
        }
        return rc;
    }
    
    public void setValue(String v) {
    }
}
