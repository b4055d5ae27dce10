package com.velsanix.platform.builtin.component.toolbartree;

import java.awt.event.ActionEvent;

/**
 * Paste a wizard into a group before a particular wizard
 * 
 */
public class PasteBeforeAction extends PasteAction {

    public PasteBeforeAction(ToolbarTreeNode node) {
	super(node, "$<paste_before:c>");
    }

    public void actionPerformed(ActionEvent e) {
	// Inserting at this node's own index places the paste just before it.
	pasteNode(e, node.getParent().getIndex(node), false);
    }
}
