package com.velsanix.platform.builtin.component.toolbartree;

import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.property.ToolBarFile;
import com.velsanix.platform.property.ToolBarInfo;
import com.velsanix.platform.property.ToolBarListFile;
import com.velsanix.platform.property.ToolInfo;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.subroutine.Subroutine;

import java.awt.event.ActionEvent;
import java.io.File;

/**
 * Remove the currently selected node
 * 
 */
public class RemoveAction extends ToolbarNodeAction {

    public RemoveAction(ToolbarTreeNode node) {
	super(node, "$<nsbutton_remove:u>");
    }

    public void actionPerformed(ActionEvent e) {
	ToolBarFile toolbarFileInfo = null;
	ToolbarTreeNode parent = (ToolbarTreeNode) node.getParent();

	if (node instanceof LocalToolBarNode || node instanceof CustomToolBarNode) {
	    if (parent instanceof LocalToolBarListNode
		    || parent instanceof CustomToolBarListNode) {
		ToolBarInfo toolbar = (ToolBarInfo) node.getUserObject();
		ToolBarListFile toolBarList = (ToolBarListFile) parent.getUserObject();

		if (toolBarList != null) {
		    // The toolbar currently in use cannot be removed; only file names are compared.
		    if (Subroutine.getCurrentToolbar().getFileName().equals(toolbar.getFileName()))
			BuiltinDialog.displayMessage(null, null, "$<can_not_remove_current_toolbar>");
		    else {
			String toolbarFileName = FileLib.makePath(node.getFilePath(), node.getFileName());
			File toolbarFile = new File(toolbarFileName);
			// The list entry and tree node go only if the file delete succeeds. On failure nothing
			// changes and no message is shown.
			if (toolbarFile.delete()) {
			    // remove toolbar
			    toolBarList.remove(toolbar.getFileName());

			    // save ToolBarList
			    toolBarList.save();

			    // remove node
			    removeNodeFromParent(getInvokerTree(e), node);

			    // The base action is skipped for nodes that belong to the local set.
			    if (!node.belongsToLocal())
				super.actionPerformed(e);
			}
		    }
		}
	    }
	}
	else if (node instanceof WizardGroupNode) {
	    toolbarFileInfo = ((ToolBarNode) parent).getToolbarFileInfo();
	    if (toolbarFileInfo != null) {
		// remove group
		toolbarFileInfo.removeByName(((ToolInfo) node.getUserObject()).getAliasWizardName());
		// write file
		toolbarFileInfo.writeFile();
		// remove group
		removeNodeFromParent(getInvokerTree(e), node);

		if (!node.belongsToLocal()) {
		    super.actionPerformed(e);
		}
	    }
	    // The removed group is marked pending, even when its toolbar file is missing.
	    setPendingNode(node);
	}
	else if (node instanceof WizardNode || node instanceof SeparatorNode) {
	    setPendingNode(node);
	    // Taken before removal. Inside a group it is also the position in the group's wizard list.
	    int index = parent.getIndex(node);

	    if (parent instanceof WizardGroupNode) {
		// The file is written only if the list entry was removed. Otherwise toolbarFileInfo stays
		// null and nothing else happens.
		ToolInfo groupToolInfo = (ToolInfo) ((WizardGroupNode) parent).getUserObject();
		// remove entry from wizardlist of the group ToolInfo
		// get the index in the parent of wizard node
		if (removeWizardFromList(groupToolInfo, index)) {
		    toolbarFileInfo = ((ToolBarNode) parent.getParent()).getToolbarFileInfo();
		}
	    }
	    else {
		toolbarFileInfo = ((ToolBarNode) parent).getToolbarFileInfo();
		if (toolbarFileInfo != null) {
		    ToolInfo toolInfo = (ToolInfo) node.getUserObject();
		    // Wizards are removed by alias. Separators have no name, so they are removed by
		    // position in the toolbar.
		    if (!toolInfo.isSeparator())
			toolbarFileInfo.removeByName(toolInfo.getAliasWizardName());
		    else {
			// remove the separator by its index in the toolbar
			toolbarFileInfo.remove(((ToolBarNode) parent).getIndex(node));
		    }
		}
	    }

	    if (toolbarFileInfo != null) {
		// write file
		toolbarFileInfo.writeFile();
		// remove node
		removeNodeFromParent(getInvokerTree(e), node);
		// if group has empty children, then also remove group node
		if (parent instanceof WizardGroupNode) {
		    ToolInfo groupInfo = (ToolInfo) parent.getUserObject();
		    // A group left with no wizards is removed from the file and tree as well, with a
		    // second write.
		    if (toolbarFileInfo != null && groupInfo.getWizardList().length == 0) {
			// remove group entry
			toolbarFileInfo.removeByName(groupInfo.getAliasWizardName());
			// write file
			toolbarFileInfo.writeFile();
			// remove node
			removeNodeFromParent(getInvokerTree(e), parent);
		    }
		}

		if (!node.belongsToLocal()) {
		    super.actionPerformed(e);
		}
	    }
	}
    }

    /**
     * Remove the wizard from the wizard list of the group
     * 
     * @param groupToolInfo
     *            the wizardlist of this group will be modified if the removal is successful
     * @param index
     *            the index of the wizard
     * @return true if wizard was removed, otherwise false
     */
    private boolean removeWizardFromList(ToolInfo groupToolInfo, int index) {
	// A negative index means the node was not under its parent, so nothing is removed.
	boolean isOK = false;
	if (index >= 0) {
	    // remove entry from wizardlist of the group ToolInfo
	    isOK = groupToolInfo.removeWizardFromList(index);
	}
	return isOK;
    }
}
