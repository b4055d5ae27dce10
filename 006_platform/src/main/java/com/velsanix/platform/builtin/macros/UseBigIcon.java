package com.velsanix.platform.builtin.macros;

import com.velsanix.platform.property.BigToolImageTextFile;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.WizardMacro;

/**
 * An implementation of the big icon preference wizard.
 */

public class UseBigIcon implements WizardMacro {

    /**
     * Creates the big icon preference wizard.
     */
    public UseBigIcon() {
    }

    /**
     * Gets the value of this wizard.
     *
     * @return the value of this wizard as a string.
     */
    public String getValue() {
        String rc = "N";
        if (StationPreference.getUseBigIcon()) {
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
        // The big icon table is loaded only when enabling. Either way the toolbar is rebuilt
        // before the preference is saved.
        if (v != null && v.equals("Y")) {
            StationPreference.setUseBigIcon(true);
            BigToolImageTextFile.loadTable();
        } else {
            StationPreference.setUseBigIcon(false);
        }
        Subroutine.resetApplicationToolbar();
        Subroutine.saveApplicationPreference();
    }
    
    public void runMacro() {
    }
}
