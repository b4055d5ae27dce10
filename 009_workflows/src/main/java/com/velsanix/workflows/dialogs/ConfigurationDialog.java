/*
 * Shows the workflow configuration wizard as a dialog, passing a new Configuration to the
 * VelsanixDialog superclass and then setting a translated title. The two shorter constructors
 * always build a non-standalone dialog, and the third passes its flag both to Configuration and to
 * init. The caller calls setPosition once the dialog is built, to centre and show it.
 */
package com.velsanix.workflows.dialogs;

import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.screen.VelsanixDialog;
import com.velsanix.platform.translation.Translation;
import com.velsanix.workflows.Wizards.Configuration;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;

/**
 * The Workflow Configuration wizard dialog.
 *
 */
public class ConfigurationDialog extends VelsanixDialog
{
	private void init( boolean isStandAlone) {
		// Standalone dialogs get the workflows name, ": " and the configuration text, translated
		// together as one string; other dialogs get only the translated configuration text.
		if ( isStandAlone == true ) {
			setTitle( Translation.translate(WorkflowConstants.XWS_WORKFLOWS+ ": " +
										  WorkflowConstants.XWS_MENU_CONFIGURATION ));
		} else {
			setTitle(Translation.translate(WorkflowConstants.XWS_MENU_CONFIGURATION));
		}
	} 

    /**
    *
    * Instantiate configuration dialog for parent.
    */
    public ConfigurationDialog(StackSpace stack) {
        super(stack, new Configuration(false));
        init(false);
    }
    
    /**
    *
    * Instantiate configuration dialog for independent frame.
    */
    public ConfigurationDialog(Frame parent, boolean modal, StackSpace stack) {
        super(parent, modal, stack, new Configuration(false));
        init(false);
    }
    /**
     * Constructor.
     */
    public ConfigurationDialog(Frame parent, boolean modal, boolean bStandAlone, StackSpace stack) {
        super(parent, modal, stack, new Configuration(bStandAlone));
        init(bStandAlone);
    }
    
    public void setPosition() {
        Dimension d = this.getSize();
        Dimension sc = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres on the current size: for a 1920x1080 screen and a 600x400 dialog this gives
        // x=660, y=340; pack() then resizes to the preferred size but keeps that corner.
        this.setBounds( (sc.width - d.width)/2,
                        (sc.height - d.height)/2,
                        d.width, d.height);
        pack();
        this.setVisible(true);
    }
}
