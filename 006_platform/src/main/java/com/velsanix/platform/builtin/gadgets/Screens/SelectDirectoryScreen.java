/*
 * Shows a directory chooser in place of the inherited file chooser. It starts in the gadget data
 * path when present, else in the base directory on a network install, else in the installed
 * directory. The selection is returned through the inherited getGadgetReturnData.
 */
package com.velsanix.platform.builtin.gadgets.Screens;

import com.velsanix.platform.builtin.component.VelsanixDirectoryChooser;
import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.subroutine.BaseDirectory;
import com.velsanix.platform.subroutine.Subroutine;

/**
 * special screen class used by wizard
 */
public class SelectDirectoryScreen  extends SelectFileScreen {

    protected void drawScreen() {
        BaseDirectory base = WorkstationSettings.getBaseDirectory();
        if(isGadgetDataPresent()) 
	    panel = new VelsanixDirectoryChooser(getGadgetData());
        else if (WorkstationSettings.isNetworkInstalled())
	    panel = new VelsanixDirectoryChooser(base.getBase());
        else
	    panel = new VelsanixDirectoryChooser(Subroutine.installedDirectory());
	addComponent(createComponent(panel));
    }
}
