package com.velsanix.platform.property;

import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.translation.Translation;

/**
 * PropertyWizardInfo is data specific to an individual property wizard listed in the property list file.
 * It can be used to create a property menu choice for the application.
 */
public class PropertyWizardInfo {
    private String wizard = null;
    private String displayName = null;
    private String location = null;
    private Translation cache = null;

    /**
     * Tokens are read in order: wizard, display name, location. Missing tokens leave the field
     * null.
     */
    public PropertyWizardInfo(String line) {
        ScanToken scanToken = new ScanToken(line);
        if (scanToken.more()) {
            this.wizard = scanToken.getString();
        }
        if (scanToken.more()) {
            this.displayName = scanToken.getString();
        }
        if (scanToken.more()) {
            this.location = scanToken.getString();
        }
    }

    public String getWizardName() {
        return this.wizard;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    /**
     * Joins location and wizard with a dot, e.g. "pkg" and "Edit" give "pkg.Edit". A missing
     * location gives "null.Edit".
     */
    public String getWizard() {
        return this.location + "." + this.wizard;
    }

    /**
     * Menus show the translated display name, not the wizard name.
     */
    public String toString() {
        return Translation.translate(this.getDisplayName());
    }
}
