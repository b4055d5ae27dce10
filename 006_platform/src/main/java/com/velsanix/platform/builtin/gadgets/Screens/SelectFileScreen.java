/*
 * Shows a file chooser that starts in the directory picked by setInitialDirectory, and returns the
 * chooser's selected file as the gadget result.
 */
package com.velsanix.platform.builtin.gadgets.Screens;

import com.velsanix.platform.builtin.component.VelsanixFileChooser;
import com.velsanix.platform.builtin.gadgets.BasicGadgetScreen;
import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.subroutine.BaseDirectory;
import com.velsanix.platform.subroutine.Subroutine;

/**
 * special screen class used by wizard
 */
public class SelectFileScreen  extends BasicGadgetScreen {
    /**
     * Set by drawScreen and read by getGadgetReturnData, so drawing must come first; subclasses
     * may store a subtype here.
     */
    protected VelsanixFileChooser panel = null;
    protected String defaultDirectory = null;

    /**
     * Null means there is no gadget data: the network base directory is used on a network install,
     * and the installed directory otherwise; any other value is used unchanged.
     */
    protected void setInitialDirectory(String data) {
        BaseDirectory base = WorkstationSettings.getBaseDirectory();
        if(data == null) {
	    if(WorkstationSettings.isNetworkInstalled())
		defaultDirectory = base.getBase();
	    else
		defaultDirectory = Subroutine.installedDirectory();
        } else {
	    defaultDirectory = data;
        }
    }

    protected void drawScreen() {
        // Both branches build the chooser the same way; only the directory passed to
        // setInitialDirectory differs.
        if(isGadgetDataPresent()) {
	    setInitialDirectory(getGadgetData());
	    panel = new VelsanixFileChooser(defaultDirectory, "");
        } else {
	    setInitialDirectory(null);
	    panel = new VelsanixFileChooser(defaultDirectory, "");
        }
	addComponent(createComponent(panel));
    }

    /** 
     * @return the file selected in the chooser
     */
    public Object getGadgetReturnData() {
	  return panel.getSelectedFile();
    }
}
