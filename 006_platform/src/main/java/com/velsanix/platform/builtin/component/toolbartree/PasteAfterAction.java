package com.velsanix.platform.builtin.component.toolbartree;

import java.awt.event.ActionEvent;

/**
 * Paste a wizard into a group after a particular wizard
 * 
 */
public class PasteAfterAction extends PasteAction {

    public PasteAfterAction(ToolbarTreeNode node) {
	super(node, "$<paste_after:c>");
    }

    public void actionPerformed(ActionEvent e) {
	// One past this node's position is the slot right after it. The check caps it at the child
	// count.
	int pos = node.getParent().getIndex(node);
	pos++;
	if (pos > node.getParent().getChildCount())
	    pos = node.getParent().getChildCount();
	pasteNode(e, pos, false);
    }
}
