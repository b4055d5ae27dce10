/*
 * Swing action tied to one toolbar tree node; its label is translated once, in the constructor.
 * When fired from a menu item, it finds the JTree that opened the popup and passes that tree,
 * together with the action itself, to the node's ToolBarTree, which decides what to do. The static
 * helpers reach the same ToolBarTree through a node and return null when the node has none. The
 * model helpers edit a tree's DefaultTreeModel so the view refreshes.
 */
package com.velsanix.platform.builtin.component.toolbartree;

import com.velsanix.platform.property.ToolBarListFile;
import com.velsanix.platform.translation.Translation;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

public class ToolbarNodeAction extends AbstractAction {
	
	/**
	 * The values are distinct bits (1, 2, 4), so they can be combined with bitwise OR; 0 means
	 * none.
	 */
	public static final int
		DO_NOTHING = 0x0,
		UPLOAD_TOOLBAR_LIST = 0x1,
		UPLOAD_TOOLBAR = 0x2,
		REMOVE_TOOLBAR = 0x4;
		
	protected ToolbarTreeNode node = null;
		
	public ToolbarNodeAction(ToolbarTreeNode node_, String label) {
		putValue(NAME, Translation.translate(label));
		node = node_;
	}

    protected void removeNodeFromParent(JTree tree, ToolbarTreeNode node) {
    	if (tree != null) {
    		DefaultTreeModel model = (DefaultTreeModel) tree.getModel();    		
    		if (model != null) {
				// The parent is read before removal, because removing the node clears its parent
				// link, and nodeChanged needs the old parent to refresh it.
				ToolbarTreeNode parent = (ToolbarTreeNode) node.getParent(); 
    			model.removeNodeFromParent(node);
				model.nodeChanged(parent);
    		}
    	}
    }
    
    /**
     * Does nothing when the tree or its model is null; otherwise inserts through the model and
     * then refreshes the node's display.
     */
    public void insertNodeToParent(JTree tree, ToolbarTreeNode node, ToolbarTreeNode parent,int index) {
    	if (tree != null) {
    		DefaultTreeModel model = (DefaultTreeModel) tree.getModel();    		
    		if (model != null) {
    			model.insertNodeInto(parent,node,index);
				model.nodeChanged(node);
				model.reload(node);
    		}
    	}    
    }        
  
    public void insertNodeToParent(JTree tree, ToolbarTreeNode node, ToolbarTreeNode parent) {
    	insertNodeToParent(tree,node,parent,node.getChildCount());
    } 	

	/**
	 * Returns null unless the event came from a JMenuItem inside a JPopupMenu whose invoker is a
	 * JTree, so a popup shown over a list tree yields that tree.
	 */
	public JTree getInvokerTree(ActionEvent e) {
	    // get the originator
		Component popup = null;
		JMenuItem src = null;
		JTree tree = null;
		
		if (e.getSource() instanceof JMenuItem) 
		{
			src = (JMenuItem) e.getSource();
			if(src.getParent() instanceof JPopupMenu) {	
					JPopupMenu popupmenu = (JPopupMenu) src.getParent();
					popup = popupmenu.getInvoker();
					if (popup instanceof JTree) {
						tree = (JTree) popup;							
					}						
			}
		}
		return tree;	
	}
		/**
		 * Hands this action, and with it the node, to the coordinator; when the node has no
		 * ToolBarTree, the call does nothing. drop calls this directly through MoveAction, with
		 * the list tree as source.
		 */
		public void actionIssued(Object source) {
			ToolBarTree toolbartree = node.getToolBarTree();
			if (toolbartree != null) {
    			toolbartree.actionIssued(source,this);
    		}
    }
	
	/**
	 * The source is null when the event did not come from a popup over a tree.
	 */
	public void actionPerformed(ActionEvent e) { 
		actionIssued(getInvokerTree(e));
	}    	
	
	public ToolbarTreeNode getNode() {
    	return node;
    }
    
    /**
     * The pending node is a single slot held by the ToolBarTree; this reads it through the given
     * node's tree and returns null when there is none.
     */
    public static ToolbarTreeNode getPendingNode(ToolbarTreeNode node) {
    	ToolBarTree toolbartree = node.getToolBarTree();
    	ToolbarTreeNode pending = null;
    	if (toolbartree != null) {
    		pending = toolbartree.getPendingNode();
    	}
    	return pending;
    }  
	
    /**
     * Puts the given node itself into the slot; nothing happens if the node has no ToolBarTree.
     */
    public static void setPendingNode(ToolbarTreeNode node) {
    	ToolBarTree toolbartree = node.getToolBarTree();
    	if (toolbartree != null) {
    		toolbartree.setPendingNode(node);
    	}
    }  
    
    /**
     * This and each lookup below follow one pattern: ask the node's ToolBarTree, or return null
     * when there is none, so callers must check the result.
     */
    public static DeliveryToolBarListTree getDeliveryTree(ToolbarTreeNode node) {
    	ToolBarTree toolbartree = node.getToolBarTree();
    	DeliveryToolBarListTree tree_ = null;
    	if (toolbartree != null) {
    		tree_ = toolbartree.getDeliveryTree();
    	}
    	return tree_;
    }
    
    public static CustomToolBarListTree getCustomTree(ToolbarTreeNode node) {
    	ToolBarTree toolbartree = node.getToolBarTree();
    	CustomToolBarListTree tree_ = null;
    	if (toolbartree != null) {
    		tree_ = toolbartree.getCustomTree();
    	}
    	return tree_;
    }    
  
    public static LocalToolBarListTree getLocalTree(ToolbarTreeNode node) {
    	ToolBarTree toolbartree = node.getToolBarTree();
    	LocalToolBarListTree tree_ = null;
    	if (toolbartree != null) {
    		tree_ = toolbartree.getLocalTree();
    	}
    	return tree_;
    }  
    
    public static DeliveryToolBarListNode getDeliveryTreeRoot(ToolbarTreeNode node) {
    	ToolBarTree toolbartree = node.getToolBarTree();
    	DeliveryToolBarListNode r = null;
    	if (toolbartree != null) {
    		r = toolbartree.getDeliveryTreeRoot();
    	}
    	return r;
    }
    
    public static CustomToolBarListNode getCustomTreeRoot(ToolbarTreeNode node) {
    	ToolBarTree toolbartree = node.getToolBarTree();
    	CustomToolBarListNode r = null;
    	if (toolbartree != null) {
    		r = toolbartree.getCustomTreeRoot();
    	}
    	return r;
    }    
  
    public static LocalToolBarListNode getLocalTreeRoot(ToolbarTreeNode node) {
    	ToolBarTree toolbartree = node.getToolBarTree();
    	LocalToolBarListNode r = null;
    	if (toolbartree != null) {
    		r = toolbartree.getLocalTreeRoot();
    	}
    	return r;
    }  

    public static ToolBarListFile getDeliveryToolbarList(ToolbarTreeNode node) {
    	ToolBarTree toolbartree = node.getToolBarTree();
    	ToolBarListFile list = null;
    	if (toolbartree != null) {
    		list = toolbartree.getDeliveryToolbarList();
    	}
    	return list;
    }
    
    public static ToolBarListFile getCustomToolbarList(ToolbarTreeNode node) {
    	ToolBarTree toolbartree = node.getToolBarTree();
    	ToolBarListFile list = null;
    	if (toolbartree != null) {
    		list = toolbartree.getCustomToolbarList();
    	}
    	return list;
    }  

    public static ToolBarListFile getLocalToolbarList(ToolbarTreeNode node) {
    	ToolBarTree toolbartree = node.getToolBarTree();
    	ToolBarListFile list = null;
    	if (toolbartree != null) {
    		list = toolbartree.getLocalToolbarList();
    	}
    	return list;
    } 
    
}
