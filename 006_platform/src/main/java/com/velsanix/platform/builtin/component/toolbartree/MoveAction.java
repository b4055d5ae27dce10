package com.velsanix.platform.builtin.component.toolbartree;

/**
 * Move a wizard from one group to another, or to position in root of a toolbar
 * 
 */
public class MoveAction extends ToolbarNodeAction {

    /**
     * There is no actionPerformed override, so the inherited ToolbarNodeAction behaviour runs.
     */
    public MoveAction(ToolbarTreeNode node) {
	super(node, "$<move:u>");
    }
}
