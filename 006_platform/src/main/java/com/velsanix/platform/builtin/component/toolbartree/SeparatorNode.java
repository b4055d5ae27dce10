/*
 * Leaf tree node standing for a toolbar separator, backed by a new ToolInfo of type 2. Its menu,
 * file name and path all come from the enclosing toolbar node, skipping one WizardGroupNode level
 * when the separator sits inside a group.
 */
package com.velsanix.platform.builtin.component.toolbartree;

import com.velsanix.platform.property.ToolInfo;
import com.velsanix.platform.translation.Translation;

import javax.swing.JMenuItem;
import javax.swing.tree.TreeNode;

public class SeparatorNode extends ToolbarTreeNode {

    /**
     * Constructor
     * 
     * @param toolbarTree
     * @param local
     * @param deliverable
     */
    public SeparatorNode(ToolBarTree toolbarTree, boolean local, boolean deliverable) {
	super(toolbarTree, local, deliverable);
	setAllowsChildren(false);
	ToolInfo toolInfo = new ToolInfo();
	// separator type
	toolInfo.setType(2);
	setUserObject(toolInfo);
    }

    public boolean isLeaf() {
	return true;
    }

    public String toString() {
	return Translation.translate("$<separator:u>");
    }

    /**
     * Looks past a group to the toolbar that owns it. Items are offered only for non-local custom
     * toolbars or for local toolbars; otherwise null is returned.
     */
    protected Object[] getPopupMenuItems() {
	TreeNode parent = getParent();
	boolean hasGroup = false;
	if (parent instanceof WizardGroupNode) {
	    parent = parent.getParent();
	    hasGroup = true;
	}
	Object ret[] = null;
	// Paste before inserts at this separator's index and paste after inserts one past it. Both are
	// enabled only while a pending node exists.
	if ((((parent instanceof CustomToolBarNode) && !local)) || parent instanceof LocalToolBarNode) {
	    ret = new Object[3];

	    // paste separator before 
	    JMenuItem menuItem = new JMenuItem(new PasteBeforeAction(this));
	    ret[0] = menuItem;
	    menuItem.setEnabled(toolbartree.getPendingNode() != null);

	    // paste separator after
	    menuItem = new JMenuItem(new PasteAfterAction(this));
	    ret[1] = menuItem;
	    menuItem.setEnabled(toolbartree.getPendingNode() != null);
	    
	    // remove
	    ret[2] = new JMenuItem(new RemoveAction(this));
	}
	return ret;
    }

    public String getImageFile() {
	return null;
    }

    /**
     * Requires the node to be attached: the parent, or the group's parent, supplies the name.
     */
    public String getFileName() {
	ToolbarTreeNode parent = (ToolbarTreeNode) getParent();
	if (parent instanceof WizardGroupNode) {
	    parent = (ToolbarTreeNode) parent.getParent();
	}
	return parent.getFileName();
    }

    public String getFilePath() {
	ToolbarTreeNode parent = (ToolbarTreeNode) getParent();
	if (parent instanceof WizardGroupNode) {
	    parent = (ToolbarTreeNode) parent.getParent();
	}
	return parent.getFilePath();
    }
}
