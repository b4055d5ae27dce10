package com.velsanix.components.lookup;

import com.velsanix.platform.subroutine.Clib;

import java.util.Enumeration;

public class SpecialCatFunctionsTreeNode extends CatalogingTreeNode {
	
	/**
	 * Constructs a SpecialCatFunctionsTreeNode with a null user object.
	 */
	public SpecialCatFunctionsTreeNode() {
	}
	/**
	 * Constructs a SpecialCatFunctionsTreeNode with the given
	 * Object as a user object.
	 */
	public SpecialCatFunctionsTreeNode(Object userObject) {
		super(userObject);
	}
	/**
	 * Constructs a SpecialCatFunctionsTreeNode with an allows children and an
	 * Object as a user object.
	 */
	public SpecialCatFunctionsTreeNode(Object userObject, boolean allowsChildren) {
		super(userObject, allowsChildren);
	}
	/**
	 * Sets this node to <code>selected</code>.
	 * Updates all children if <code>down</code> and 
	 * updates all parents if <code>up</code>.
	 * A parent is partially selected if any of its children are partially selected or selected.
	 */
	  public void setSelected(int selected, boolean down, boolean up) {
	    setSelected(selected, down, up, selected);
	  }
	 /**
	  * Like {@link #setSelected(int, boolean, boolean)}; children are selected only if they are
	  * selectable, and all are unselected when <code>mode</code> is NODE_UNSELECTED.
	  */
	 public void setSelected(int selected, boolean down, boolean up, int mode) {

	    this.selected = selected;
	   
	    if (down && children != null) {
	      SpecialCatFunctionsTreeNode node = null;
	      boolean selectable = false;
	      CatalogingTreeElement treeObject = null;
	      Enumeration childList = children.elements();
	      while (childList.hasMoreElements()) {
	    	  node = (SpecialCatFunctionsTreeNode) childList.nextElement();
	    	  treeObject = (CatalogingTreeElement) node.getUserObject();
	    	  if (treeObject instanceof CatalogingTreeCallNumberElement) {
	    		  selectable = Clib.strEqual(((CatalogingTreeCallNumberElement) treeObject).getData("Jk"), "N");
	    		  if (selectable) {
	    			  treeObject = treeObject.getChildElement(0);
	    			  if (treeObject instanceof CatalogingTreeItemElement)
	    				  selectable = Clib.strEqual(((CatalogingTreeItemElement) treeObject).getData("Jl"), "N");
	    		  }
	    	  } else if (treeObject instanceof CatalogingTreeItemElement) {
	    		  selectable = Clib.strEqual(((CatalogingTreeItemElement) treeObject).getData("Jl"), "N");	    		  
	    	  }	    	  
	    	  node.setSelectable(selectable);
	    	  if (mode == NODE_UNSELECTED)
	    		  node.setSelected(NODE_UNSELECTED, true, false, mode);
	    	  else
	    		  node.setSelected(selectable ? NODE_SELECTED : NODE_UNSELECTED, true, false, mode);
	      }
	    }

	    // Ancestors are updated up to, but not including, the root. An ancestor is never set fully
	    // selected here, only partially selected or unselected.
	    if (up) {
	      CatalogingTreeNode node = this;
	      CatalogingTreeNode parent;
	      CatalogingTreeNode root = (CatalogingTreeNode) getRoot();
	      while ((node = (CatalogingTreeNode) node.getParent()) != root) {
	            selected = NODE_UNSELECTED;
	       	Enumeration childList = node.children();
	       	while (childList.hasMoreElements()) {
	       		parent = (CatalogingTreeNode) childList.nextElement();
	       		if (parent.getSelected() == NODE_PARTIALLY_SELECTED ||
	       			parent.getSelected() == NODE_SELECTED) {
	       				selected = NODE_PARTIALLY_SELECTED;
	       		}
	       		// One selected or partially selected child is enough, so the scan stops there.
	       		if(selected == NODE_PARTIALLY_SELECTED)break; 
	       	}
	       
	        node.setSelected(selected, false, false);
	      }
	    }
	  }

}
