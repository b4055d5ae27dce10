package com.velsanix.platform.builtin.component;

import com.velsanix.platform.property.PropertyListFile;
import com.velsanix.platform.property.PropertyWizardInfo;
import com.velsanix.platform.subroutine.Subroutine;

/**
 * A list of the wizards
 */
public class PropertyWizardList
    extends WizardList {

    /**
     * Fills the list with the wizards of the property list.
     */
    public void createContent() {
        // initWizard is called before the loop so that getNextWizard starts from the first wizard.
        // The array is sized to match the number of calls.
        PropertyListFile filemanager = Subroutine.getApplicationFrame().getPropertyList();
        //populates the list
        toolbarFiles = new Object[filemanager.size()];
        PropertyWizardInfo fname;

        filemanager.initWizard();
        for (int i = 0; i < filemanager.size(); i++) {
            fname = filemanager.getNextWizard();
            toolbarFiles[i] = fname;
        }
    }

}
