package com.velsanix.platform.builtin.component.toolbartree;

import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.property.ToolBarFile;
import com.velsanix.platform.property.ToolInfo;

import java.awt.event.ActionEvent;

import javax.swing.tree.TreeNode;

/**
 * Paste the pending node into a toolbar or group
 * 
 */
public class PasteAction extends ToolbarNodeAction {

    public PasteAction(ToolbarTreeNode node) {
	this(node, "$<paste:u>");
    }

    public PasteAction(ToolbarTreeNode node, String name) {
	super(node, name);
    }

    /**
     * The index is the parent's child count, one past its last child. A group target appends the
     * paste to the group.
     */
    public void actionPerformed(ActionEvent e) {
	pasteNode(e, node.getParent().getChildCount(), true);
    }

    /**
     * 
     * @param e
     * @param index
     * @param asChild
     *            true : add to parent end; false : add to index of parent
     */
    public void pasteNode(ActionEvent e, int index, boolean asChild) {
	// Pastes the pending node relative to this node. Every branch refuses a wizard already on the
	// toolbar or already in any group. On success it updates the toolbar file, writes it, inserts
	// the tree node and clears the pending node.
	ToolBarFile toolbarFileInfo = null;
	ToolInfo pendingToolInfo = null;
	ToolBarTree toolbartree = node.getToolBarTree();
	ToolbarTreeNode pasteNode = getPendingNode(node);

	if (pasteNode != null) {

	    // if this is a group (ie. dropping on a group, paste to end of group)
	    if (node instanceof WizardGroupNode) {

		// A group's parent must be a ToolBarNode, or the cast fails.
		toolbarFileInfo = ((ToolBarNode) node.getParent()).getToolbarFileInfo();
		if (toolbarFileInfo != null) {
		    pendingToolInfo = (ToolInfo) pasteNode.getUserObject();
		    // Group targets match the pasted tool by alias. Wizard and toolbar targets match plain
		    // wizards by wizard name.
		    ToolInfo foundTool = toolbarFileInfo.findTool(pendingToolInfo.getAliasWizardName());
		    // With no existing entry, a clone is added so the pending node's ToolInfo is not
		    // shared with this file.
		    if (foundTool == null) {
			// clone
			foundTool = (ToolInfo) pendingToolInfo.clone();

			if (asChild) {
			    // add to the end of this group
			    // add to the wizard list of the parent
			    ToolInfo currentToolInfo = (ToolInfo) node.getUserObject();
			    // The group lists the wizard by alias, and the file needs its own entry flagged
			    // off-toolbar (0).
			    currentToolInfo.addToWizardList(pendingToolInfo.getAliasWizardName());

			    // not place on menu, place under the parent group
			    foundTool.setPlaceOnToolbar(0);
			    toolbarFileInfo.add(foundTool);
			}
			else {
			    // place on menu
			    foundTool.setPlaceOnToolbar(1);
			    // add to parent by index
			    toolbarFileInfo.addByIndex(foundTool, index);
			}

			// Pasting a group also copies its member wizards into this file.
			if (pasteNode instanceof WizardGroupNode) {
			    checkGroupPendingNode(toolbarFileInfo, pasteNode, foundTool);
			}

			// write file
			toolbarFileInfo.writeFile();

			// add node
			if (asChild)
			    insertNodeToParent(getInvokerTree(e), node, pasteNode);
			else
			    insertNodeToParent(getInvokerTree(e), (ToolbarTreeNode) node.getParent(), pasteNode, index);

			// Only a successful paste clears the pending node. The error branches leave it pending
			// for another try.
			if (toolbartree != null)
			    toolbartree.setPendingNode(null);

			// only for custom toolbars that are not local
			if (node.getParent() instanceof CustomToolBarNode && !(node.getParent() instanceof LocalToolBarNode))
			    super.actionPerformed(e);
		    }

		    // found a tool with the same name, and this tool is already on the toolbar
		    else if (foundTool.placeOnToolbar()) {
			// Refused when the existing entry is on the toolbar, and below when it is already in
			// some group.
			BuiltinDialog.displayErrorMessage(null, "$<toolbar_manager:c>", "$<duplicate_wizard>");
		    }

		    else if (toolbarFileInfo.findToolInAnyGroup(foundTool.getAliasWizardName()) != null) {
			// report error: cannot have duplicate non-toolbar wizards in any group
			BuiltinDialog.displayErrorMessage(null, "$<toolbar_manager:c>", "$<duplicate_wizard>");
		    }

		    else {
			toolbarFileInfo.removeByName(foundTool.getAliasWizardName());
			if (asChild) {
			    // add to the end of this group
			    // add to the wizard list of the parent
			    ToolInfo currentToolInfo = (ToolInfo) node.getUserObject();
			    currentToolInfo.addToWizardList(pendingToolInfo.getAliasWizardName());

			    // not place on menu, place under the parent group
			    foundTool.setPlaceOnToolbar(0);
			    toolbarFileInfo.add(foundTool);
			}
			else {
			    // place on menu
			    foundTool.setPlaceOnToolbar(1);
			    // add to parent by index
			    toolbarFileInfo.addByIndex(foundTool, index);
			}

			if (pasteNode instanceof WizardGroupNode) {
			    checkGroupPendingNode(toolbarFileInfo, pasteNode, foundTool);
			}

			// write file
			toolbarFileInfo.writeFile();

			// add node
			if (asChild)
			    insertNodeToParent(getInvokerTree(e), node, pasteNode);
			else
			    insertNodeToParent(getInvokerTree(e), (ToolbarTreeNode) node.getParent(), pasteNode, index);

			if (toolbartree != null)
			    toolbartree.setPendingNode(null);

			// only for custom toolbars that are not local
			if (node.getParent() instanceof CustomToolBarNode && !(node.getParent() instanceof LocalToolBarNode))
			    super.actionPerformed(e);
		    }

		}
	    }

	    // if this is a wizard or separator, paste next to it
	    else if (node instanceof WizardNode || (node instanceof SeparatorNode)) {
		ToolInfo foundTool = null;
		TreeNode parent = node.getParent();
		// The file comes from the owning toolbar, one level up when the target is inside a group.
		// Any other parent leaves it null and nothing happens.
		if (parent instanceof WizardGroupNode) {
		    toolbarFileInfo = ((ToolBarNode) ((WizardGroupNode) parent).getParent()).getToolbarFileInfo();
		}
		else if (parent instanceof ToolBarNode) {
		    toolbarFileInfo = ((ToolBarNode) parent).getToolbarFileInfo();
		}

		if (toolbarFileInfo != null) {
		    pendingToolInfo = (ToolInfo) pasteNode.getUserObject();
		    // Separators are never looked up, so pasting one always adds a new clone.
		    if (!pendingToolInfo.isSeparator())
			foundTool = toolbarFileInfo.findToolByWizardName(pendingToolInfo.getWizardName());

		    if (foundTool == null) {
			// clone
			foundTool = (ToolInfo) pendingToolInfo.clone();

			// Directly under a toolbar, the tool goes on the toolbar at index. Inside a group, it
			// is appended to the file and inserted into the group's list at index.
			if (parent instanceof ToolBarNode) {
			    // place on menu
			    foundTool.setPlaceOnToolbar(1);
			    // add to the parent toolbar at index
			    toolbarFileInfo.addByIndex(foundTool, index);
			}
			else if (parent instanceof WizardGroupNode) {
			    // not place on menu
			    foundTool.setPlaceOnToolbar(0);
			    // add to the end of the toolbar file
			    toolbarFileInfo.add(foundTool);
			    // add to the group
			    ToolInfo groupInfo = (ToolInfo) ((WizardGroupNode) parent).getUserObject();
			    groupInfo.addToWizardListByIndex(foundTool.getAliasWizardName(), index);
			}

			// insert the new node
			if (pasteNode instanceof WizardGroupNode) {
			    checkGroupPendingNode(toolbarFileInfo, pasteNode, foundTool);
			}
			toolbarFileInfo.writeFile();
			// Uses the same index as the file or group list, so tree and data stay in step.
			insertNodeToParent(getInvokerTree(e), (ToolbarTreeNode) node.getParent(), pasteNode, index);

			if (toolbartree != null)
			    toolbartree.setPendingNode(null);

			// only for custom toolbars that are not local
			if (node.getParent() instanceof CustomToolBarNode && !(node.getParent() instanceof LocalToolBarNode))
			    super.actionPerformed(e);
		    }
		    else if (foundTool.placeOnToolbar()) {
			BuiltinDialog.displayErrorMessage(null, "$<toolbar_manager:c>", "$<duplicate_wizard>");
		    }
		    else if (toolbarFileInfo.findToolInAnyGroup(foundTool.getAliasWizardName()) != null) {
			// report error: cannot have duplicate non-toolbar wizards in any group
			BuiltinDialog.displayErrorMessage(null, "$<toolbar_manager:c>", "$<duplicate_wizard>");
		    }
		    else {
			// reuse the existing tool entry
			if (parent instanceof ToolBarNode) {
			    // place on menu
			    toolbarFileInfo.removeByName(foundTool.getAliasWizardName());
			    // The old entry is removed and re-added at index so its place in the file matches
			    // the tree.
			    foundTool.setPlaceOnToolbar(1);
			    // add to the parent toolbar at index
			    toolbarFileInfo.addByIndex(foundTool, index);
			}
			else if (parent instanceof WizardGroupNode) {
			    // Inside a group only the group's list gains a reference; the file entry stays
			    // where it is.
			    foundTool.setPlaceOnToolbar(0);

			    ToolInfo groupInfo = (ToolInfo) ((WizardGroupNode) parent).getUserObject();
			    groupInfo.addToWizardListByIndex(foundTool.getAliasWizardName(), index);
			}

			// write
			toolbarFileInfo.writeFile();
			insertNodeToParent(getInvokerTree(e), (ToolbarTreeNode) node.getParent(), pasteNode, index);

			if (toolbartree != null)
			    toolbartree.setPendingNode(null);

			// only for custom toolbars that are not local
			if (node.getParent() instanceof CustomToolBarNode && !(node.getParent() instanceof LocalToolBarNode))
			    super.actionPerformed(e);
		    }
		}
	    }
	    else if (node instanceof LocalToolBarNode
		    || (!(node instanceof DeliveryToolBarNode) && !node.getLocal())) {
		// Pasting onto a toolbar node itself: always for local toolbars, never for delivery
		// toolbars, otherwise only outside a local tree.
		toolbarFileInfo = ((ToolBarNode) node).getToolbarFileInfo();
		if (toolbarFileInfo != null) {
		    pendingToolInfo = (ToolInfo) pasteNode.getUserObject();

		    // when pasting a new ToolInfo, must clone the ToolInfo
		    ToolInfo foundTool = null;
		    // Groups are matched by alias, plain wizards by wizard name, and separators not at
		    // all.
		    if (pendingToolInfo.isGroup())
			foundTool = toolbarFileInfo.findTool(pendingToolInfo.getAliasWizardName());
		    else if (!pendingToolInfo.isSeparator())
			foundTool = toolbarFileInfo.findToolByWizardName(pendingToolInfo.getWizardName());

		    if (foundTool == null) {
			// clone
			foundTool = (ToolInfo) pendingToolInfo.clone();

			// place on menu
			foundTool.setPlaceOnToolbar(1);
			// add to the end of the parent toolbar
			toolbarFileInfo.add(foundTool);

			// insert the new node
			if (pasteNode instanceof WizardGroupNode) {
			    // Only this branch inserts the returned group node, which is bound to this
			    // toolbar's file, in place of the pending one.
			    ToolbarTreeNode checkedNode = checkGroupPendingNode(toolbarFileInfo, pasteNode, foundTool);
			    if (checkedNode != null)
				pasteNode = checkedNode;
			}
			toolbarFileInfo.writeFile();
			insertNodeToParent(getInvokerTree(e), node, pasteNode);
			if (toolbartree != null)
			    toolbartree.setPendingNode(null);

			// The base action runs for every toolbar here except local ones.
			if (!(node instanceof LocalToolBarNode))
			    super.actionPerformed(e);
		    }
		    else if (foundTool.placeOnToolbar()) {
			BuiltinDialog.displayErrorMessage(null, "$<toolbar_manager:c>", "$<duplicate_wizard>");
		    }
		    else if (toolbarFileInfo.findToolInAnyGroup(foundTool.getAliasWizardName()) != null) {
			// report error: cannot have duplicate non-toolbar wizards in any group
			BuiltinDialog.displayErrorMessage(null, "$<toolbar_manager:c>", "$<duplicate_wizard>");
		    }
		    else {
			// place on menu
			foundTool.setPlaceOnToolbar(1);

			if (pasteNode instanceof WizardGroupNode) {
			    checkGroupPendingNode(toolbarFileInfo, pasteNode, foundTool);
			}

			// write
			toolbarFileInfo.writeFile();
			insertNodeToParent(getInvokerTree(e), node, pasteNode);
			if (toolbartree != null)
			    toolbartree.setPendingNode(null);

			if (!(node instanceof LocalToolBarNode))
			    super.actionPerformed(e);
		    }
		}
	    }
	}
    }

    /**
     * Copies each wizard named in the group's list from the pending group's own file into this
     * file, off-toolbar. Names missing there or wizard names already here are skipped. Returns a
     * new group node over this file, or null when the group has no wizard list.
     */
    private ToolbarTreeNode checkGroupPendingNode(ToolBarFile toolbarFileInfo, ToolbarTreeNode pendingNode,
	    ToolInfo groupToolInfo) {
	WizardGroupNode groupNode = null;
	String[] groupWizardList = groupToolInfo.getWizardList();
	if (groupWizardList != null) {
	    ToolBarFile newToolBarFileInfo = ((WizardGroupNode) pendingNode).getToolBarFile();

	    for (int i = 0; i < groupWizardList.length; i++) {
		ToolInfo sourceTool = newToolBarFileInfo.findTool(groupWizardList[i]);
		if (sourceTool != null) {
		    ToolInfo copyTool = (ToolInfo) sourceTool.clone();
		    if (toolbarFileInfo.findToolByWizardName(copyTool.getWizardName()) == null) {
			copyTool.setPlaceOnToolbar(0);
			toolbarFileInfo.add(copyTool);
		    }
		}
	    }
	    groupNode = new WizardGroupNode(node.getToolBarTree(), node.getLocal(),
		    toolbarFileInfo, groupToolInfo, toolbarFileInfo.belongsToLocal());
	}

	return groupNode;
    }
}
