package com.velsanix.platform.builtin.macros;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.WizardMacro;

/**
 * An implementation of the localization preference wizard.
 */

public class LocalizationPreference implements WizardMacro {

    /**
     * Creates the wizard.
     */
    public LocalizationPreference() {
    }
    
    /**
     * Gets the value of this wizard.
     *
     * @return the value of this wizard as a string.
     */
    public String getValue() {
        // Maps the boolean station preference to the "Y"/"N" form wizards use.
        String rc = "N";
        if (StationPreference.getLocalization()) {
            rc = "Y";
        }
        return rc;
    }
    
    /**
     * Sets the value of this wizard.
     *
     * @param v the value of this wizard as a string. 
     */
    public void setValue(String v) {
        // Only exactly "Y" turns localization on; null, "y" or anything else turns it off, and the
        // preference is saved after either.
        if (v != null && v.equals("Y")) {
            StationPreference.setLocalization(true);
        } else {
            StationPreference.setLocalization(false);
        }
        Subroutine.saveApplicationPreference();
    }
    
    /**
     * Runs the wizard.
     */
    public void runMacro() {
    }
}
