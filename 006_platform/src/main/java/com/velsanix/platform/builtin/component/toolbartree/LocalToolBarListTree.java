/*
 * Tree listing local toolbars: it builds its nodes from a LocalToolBarListNode, passing the shared
 * toolbar tree and the local flag.
 */
package com.velsanix.platform.builtin.component.toolbartree;

import javax.swing.tree.DefaultMutableTreeNode;

public class LocalToolBarListTree extends ToolBarListTree {

    /**
     * Constructor
     * 
     * @param localTree
     *            false = deliverable
     */
    public LocalToolBarListTree(ToolBarTree tree, boolean localTree) {
	super(tree, localTree);
    }

    /**
     * Builds the root node from the inherited toolbartree and local fields, so it relies on the
     * superclass constructor having set them.
     */
    protected DefaultMutableTreeNode createNodes() {
	return new LocalToolBarListNode(toolbartree, local);
    }

    protected int getXLocation() {
	return 2;
    }
}
