package com.velsanix.platform.builtin.common.Screens;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.LabelFieldUnit;

/**
 * Toolbar list screen for changing the toolbar
 */

public class ChangeToolbarScreen extends ToolbarListScreen {

    /* Create "Select Toolbar" label in Group Box
     *
     * @param gbox   Group box
     */
    protected void drawHeading(GroupBoxUnit gbox) {
        // This heading sits at the top of the toolbar list group box. The newline after it starts
        // the list on the next row.
        LabelFieldUnit label = createLabelFieldInGroupBox(gbox, "$<select_toolbar:u>");
        setAnchorLabelField(label, CENTER);
        addLabelField(label);

        newlineToGroupBox(gbox);
    }

}
