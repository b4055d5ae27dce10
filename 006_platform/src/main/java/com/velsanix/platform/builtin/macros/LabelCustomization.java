package com.velsanix.platform.builtin.macros;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.WizardMacro;

/**
 * An implementation of the label customization wizard.
 */

public class LabelCustomization implements WizardMacro {
    
    /**
     * Exposes the label customization station preference as "Y" or "N".
     */
    public LabelCustomization() {
    }

    public String getValue() {
        String rc = "N";
        if (StationPreference.isCustomizeLabelEnabled()) {
            rc = "Y";
        }
        return rc;
    }
    
    /**
     * Only exactly "Y" enables; null or any other text disables. The preference is saved on every
     * call.
     */
    public void setValue(String v) {
        if (v != null && v.equals("Y")) {
            StationPreference.enableCustomizeLabel(true);
        } else {
            StationPreference.enableCustomizeLabel(false);
        }
        Subroutine.saveApplicationPreference();
    }
    
    public void runMacro() {
    }
}
