/*
 * Same modify-and-refresh behaviour as ModifyAction, under the change-description label.
 */
package com.velsanix.platform.builtin.component.toolbartree;

public class ModifyToolbarAction extends ModifyAction {

    /**
     * Constructor
     * 
     * @param node
     */
    public ModifyToolbarAction(ToolbarTreeNode node) {
	super(node, "$<change_description:c>");
    }
}
