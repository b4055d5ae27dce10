package com.velsanix.platform.builtin.common.Screens;

import com.velsanix.platform.api.ComponentUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.builtin.component.ToolBarList;
import com.velsanix.platform.property.ToolBarFile;
import com.velsanix.platform.property.ToolBarInfo;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Subroutine;

/**
 * The class that implement the toolbarList screen.
 */
public class ToolbarListScreen extends BasicScreen {

    /**
     * Null until drawScreen runs. The methods below need the screen drawn first.
     */
    protected ToolBarList panel = null;

    /**
     * Draw the heading and the toolbar list inside a group box.
     */
    protected void drawScreen() {
        GroupBoxUnit group = createGroupBox(null,
                GROUPBOX_STYLE_NONE);
        setAnchorGroupBox(group, TOP);
        addGroupBox(group);
        drawHeading(group);
        drawToolbarList(group);
    }

    protected void drawHeading(GroupBoxUnit group) {
        LabelFieldUnit lu = createLabelFieldInGroupBox(group,
                "$<toolbar_list:u>");
        setAnchorLabelField(lu, CENTER);
        addLabelField(lu);
        newlineToGroupBox(group);
    }

    protected void drawToolbarList(GroupBoxUnit group) {
        ToolBarFile toolbar = Subroutine.getCurrentToolbar();

        panel = new ToolBarList();
        ComponentUnit unit = createComponentInGroupBox(group, panel);
        addComponent(unit);

        // With no current toolbar, nothing is preselected.
        if (toolbar != null) {
            panel.setSelectedValue(toolbar.getFileName());
        }

    }

    /**
     * Return the selected item in the list as a ToolBarInfo object.
     * 
     * @return ToolBarInfo of selected Toolbar.
     */
    public ToolBarInfo getSelectedValue() {
        // Assumes the list holds only ToolBarInfo values; any other value fails the cast.
        return (ToolBarInfo) panel.getSelectedValue();
    }

    /**
     * Remove the currently selected item from the list.
     */
    public void removeSelected() {
        panel.removeSelected();
    }

    /*
     * Request focus to the toolbar list.
     */
    public void requestFocus() {
        panel.requestFocus();
    }
}
