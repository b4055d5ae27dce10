/*
 * A menu action that clears the toolbar through ToolBarManager when the station preference for
 * closing the group toolbar is set, then runs the inherited MenuItemAction behaviour.
 */
package com.velsanix.platform.graphics;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.wizard.BasicWizard;

import java.awt.event.ActionEvent;

public class PropertyAction extends MenuItemAction {

    public PropertyAction(BasicWizard currentWizard, String accelerator) { 
       super(accelerator, currentWizard);
    }

    public void actionPerformed(ActionEvent event) {
        if(StationPreference.getCloseGroupToolbarButton())
            ToolBarManager.setToolbar(null);
        super.actionPerformed(event);
    }

}
