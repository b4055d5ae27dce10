/*
 * Menu action that runs the superclass handling and then tells the invoking tree's
 * DefaultTreeModel that the node changed, so the tree redraws its label.
 */
package com.velsanix.platform.builtin.component.toolbartree;

import java.awt.event.ActionEvent;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

/**
 * Modify the translation of the currently selected node
 * 
 */
public class ModifyAction extends ToolbarNodeAction {

    public ModifyAction(ToolbarTreeNode node) {
	this(node, "$<nsbutton_modify:u>");
    }

    public ModifyAction(ToolbarTreeNode node, String name) {
	super(node, name);
    }

    /**
     * The refresh comes after the superclass call so the redraw shows any edit it made. It is
     * skipped when no invoker tree or model is found.
     */
    public void actionPerformed(ActionEvent e) {
	super.actionPerformed(e);
	JTree invoker = getInvokerTree(e);
	if (invoker != null) {
	    DefaultTreeModel model = (DefaultTreeModel) invoker.getModel();
	    if (model != null)
		model.nodeChanged(node);
	}
    }
}
