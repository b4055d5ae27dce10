/*
 * Toolbar node for a locally stored toolbar, whose file is read through a ToolBarFile under
 * "ToolLocal". It also builds the right-click menu as an array that mixes JMenuItem entries with
 * MenuSeparator markers. Paste is enabled only while the tree holds a pending node.
 */
package com.velsanix.platform.builtin.component.toolbartree;

import com.velsanix.platform.property.ToolBarFile;
import com.velsanix.platform.property.ToolBarInfo;
import com.velsanix.platform.property.WorkstationSettings;

import javax.swing.JMenuItem;

public class LocalToolBarNode extends CustomToolBarNode {

    /**
     * Constructor
     * 
     * @param toolbar
     * @param tree
     * @param localTree
     */
    public LocalToolBarNode(ToolBarInfo toolbar, ToolBarTree tree, boolean localTree) {
	super(toolbar, tree, localTree, true);
    }

    protected ToolBarFile initializeToolBarFile() {
	return new ToolBarFile("ToolLocal", getToolbarName(), true);
    }

    protected Object[] getPopupMenuItems() {
	Object ret[];
	// When offline or in the local tree, the copy-to-custom entry is left out. Every later entry
	// therefore sits one index lower than in the else branch: for example, paste is at 0 here and
	// at 1 there.
	if (WorkstationSettings.getOffLine() || local) {
	    ret = new Object[9];

	    // paste toolbar
	    ret[0] = new JMenuItem(new PasteAction(this));
	    ((JMenuItem) ret[0]).setEnabled(toolbartree.getPendingNode() != null);

	    // modify
	    ret[1] = new JMenuItem(new ModifyToolbarAction(this));

	    // remove
	    ret[2] = new JMenuItem(new RemoveAction(this));

	    // save as
	    ret[3] = new JMenuItem(new SaveAsAction(this));

	    // function key assignment
	    JMenuItem fkAssignment = new JMenuItem(new FunctionKeyMappingAction(this));
	    ret[4] = fkAssignment;

	    // A marker object rather than a component; it tells the popup menu where to place a
	    // separator.
	    ret[5] = new MenuSeparator();

	    // add wizard
	    ret[6] = new JMenuItem(new AddWizardAction(this));

	    // add group
	    ret[7] = new JMenuItem(new AddGroupAction(this));

	    // add separator
	    ret[8] = new JMenuItem(new AddSeparatorAction(this));
	}
	else {
	    ret = new Object[10];
	    // copy toolbar
	    ret[0] = new JMenuItem(new CopyToCustomAction(this));

	    // paste toolbar
	    ret[1] = new JMenuItem(new PasteAction(this));
	    ((JMenuItem) ret[1]).setEnabled(toolbartree.getPendingNode() != null);

	    // modify
	    ret[2] = new JMenuItem(new ModifyToolbarAction(this));

	    // remove
	    ret[3] = new JMenuItem(new RemoveAction(this));

	    // save as
	    ret[4] = new JMenuItem(new SaveAsAction(this));

	    // function key assignment
	    ret[5] = new JMenuItem(new FunctionKeyMappingAction(this));

	    ret[6] = new MenuSeparator();

	    // add wizard
	    ret[7] = new JMenuItem(new AddWizardAction(this));

	    // add group
	    ret[8] = new JMenuItem(new AddGroupAction(this));

	    // add separator
	    ret[9] = new JMenuItem(new AddSeparatorAction(this));
	}
	return ret;
    }

    /**
     * Must match the "ToolLocal" location given to ToolBarFile above. RemoveAction joins this
     * value with getFileName() to find the file it deletes, so changing only one of them would
     * point the delete at the wrong file.
     */
    public String getFilePath() {
	return "ToolLocal";
    }
}
