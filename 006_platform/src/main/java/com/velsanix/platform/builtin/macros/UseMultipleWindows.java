package com.velsanix.platform.builtin.macros;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.wizard.WizardMacro;

/**
 * An implementation of the multiple windows display setup wizard.
 *
 */

public class UseMultipleWindows implements WizardMacro {
    /**
     * Runs the wizard. For internal use only.
     */
    public void runMacro() {
    }

    /**
     * Gets the multiple windows display configuration.
     *
     * @return Y if the system enables the multiple windows; N, otherwise.
     */
    public String getValue() {
    	// Classic look forces "Y" whatever the multiple windows preference says.
    	String rc = "N";
    	if (StationPreference.isVelsanixClassicLookAndFeel()) {
    		rc = "Y";
    	} else {
    		if (StationPreference.getMultipleWindowsDisplay()) {
    			rc = "Y";
    		}
    	}
        return rc;
    }
    
    /**
     * Read-only: the preference is not changed here.
     */
    public void setValue(String s) {
    }
}
