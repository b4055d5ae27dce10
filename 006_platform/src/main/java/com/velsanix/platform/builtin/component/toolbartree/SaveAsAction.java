package com.velsanix.platform.builtin.component.toolbartree;

/**
 * Save current toolbar under another name
 * 
 */
public class SaveAsAction extends ToolbarNodeAction {

    /**
     * There is no actionPerformed override, so the inherited ToolbarNodeAction behaviour runs.
     */
    public SaveAsAction(ToolbarTreeNode node) {
	super(node, "$<save_as:c>");
    }
}
