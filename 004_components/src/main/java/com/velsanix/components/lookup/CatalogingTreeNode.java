package com.velsanix.components.lookup;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * This class defines an individual node in a CatalogingTree.  It extends
 * DefaultMutableTreeNode to provide a node with the capability of
 * marking itself as selected.
 *
 */
public class CatalogingTreeNode extends DefaultMutableTreeNode
{
	/**
	 * These states are plain mutable static ints. NODE_UNKNOWN_STATE is the starting value when a
	 * parent's state is recomputed.
	 */
	public static int NODE_UNSELECTED = 0;
	public static int NODE_SELECTED = 1;
	public static int NODE_PARTIALLY_SELECTED = 2;
	public static int NODE_UNKNOWN_STATE = 3;

	protected int selected = NODE_UNSELECTED;
	protected boolean willBeRemoved = false;
	/**
	 * Nodes start unselectable, and setSelected does nothing until setSelectable(true) is called.
	 */
	private boolean selectable = false;

	/**
	 * Creates a tree node that has no parent and no children, but which
	 * allows children.
	 */
	public CatalogingTreeNode()
	{
		super();
	}

	/**
	 * Creates a tree node with no parent, no children, but which allows
	 * children, and initializes it with the specified user object.
	 * 
	 * @param userObject - an Object provided by the user that constitutes the node's data
	 */
	public CatalogingTreeNode(Object userObject)
	{
		super(userObject);
	}

	/**
	 * Creates a tree node with no parent, no children, initialized with
	 * the specified user object, and that allows children only if
	 * specified.
	 * 
	 * @param userObject - an Object provided by the user that constitutes the node's data
	 * @param allowsChildren - if true, the node is allowed to have children
	 */
	public CatalogingTreeNode(Object userObject, boolean allowsChildren)
	{
		super(userObject, allowsChildren);
	}

	/**
	 * Creates a tree node with no parent, no children, initialized with
	 * the specified user object, and that allows children only if
	 * specified.
	 * 
	 * @param userObject - an Object provided by the user that constitutes the node's data
	 * @param allowsChildren - if true, the node is allowed to have children
	 * @param selectable - flag whether the node is selectable
	 */
	public CatalogingTreeNode(Object userObject, boolean allowsChildren, boolean selectable)
	{
		super(userObject, allowsChildren);
		// A new node has no parent yet, so nothing propagates here. Ancestors are re-evaluated
		// only when setSelectable runs after the node is inserted.
		setSelectable(selectable);
	}

	/**
	 * Returns integer that represents whether the node is SELECTED,
	 * UNSELECTED or PARTIALLY SELECTED.
	 * 
	 * @return selected
	 */
	public int getSelected()
	{
		return selected;
	}

	/**
	 * Sets the state of the node to either SELECTED, UNSELECTED or
	 * PARTIALLY SELECTED.  This method will also update the state
	 * of the child or parent nodes, if requested.
	 * 
	 * @param selected - specify SELECTED, UNSELECTED or PARTIALLY SELECTED
	 * @param updateChildren - true if the child nodes should be updated
	 * @param updateParents - true if the parent nodes should be updated
	 */
	public void setSelected(int selected, boolean updateChildren, boolean updateParents)
	{
		setSelected(selected, updateChildren, updateParents, true);
	}

	/**
	 * Sets the state of the node to either SELECTED, UNSELECTED or
	 * PARTIALLY SELECTED.  This method will also update the state
	 * of the child or parent nodes, if requested.
	 * 
	 * @param selected - specify SELECTED, UNSELECTED or PARTIALLY SELECTED
	 * @param updateChildren - true if the child nodes should be updated
	 * @param updateParents - true if the parent nodes should be updated
	 * @param skipRemovalFlags - false to update the WillBeRemoved flags of the first title node
	 */
	public void setSelected(int selected, boolean updateChildren, boolean updateParents, boolean skipRemovalFlags)
	{
		// On a non-selectable node the whole call is ignored, cascades included.
		if (selectable)
		{
			 this.selected = selected;
			 // Only NODE_SELECTED marks a node for removal. The removal pass below can clear the
			 // mark again for the first title and its last child.
			 willBeRemoved = (selected == NODE_SELECTED) ? true : false;

			 // update the state of all children
			 if (updateChildren)
			 {
				 if (children != null)
				 {
					 Enumeration enumeration = children.elements();
					 while (enumeration.hasMoreElements())
					 {
						 CatalogingTreeNode node = (CatalogingTreeNode)enumeration.nextElement();
						 // Children become SELECTED only if this node is SELECTED;
						 // PARTIALLY_SELECTED clears them. Children are updated without
						 // recomputing parents, and the three-argument overload skips the removal
						 // flags.
						 node.setSelected(getSelected() == NODE_SELECTED ? NODE_SELECTED : NODE_UNSELECTED, true, false);
					 }
				 }
			 }

			 // update the state of the parents also
			 if (updateParents)
			 {
				 int newState;

				 CatalogingTreeNode parent = this;
				 CatalogingTreeNode root = (CatalogingTreeNode)getRoot();

				 // find out the state of this object's parent
				 while ((parent = (CatalogingTreeNode)parent.getParent()) != root)
				 {
					 // Children are folded into one state. SELECTED then SELECTED gives SELECTED,
					 // and SELECTED then UNSELECTED (either order) gives PARTIALLY_SELECTED. Any
					 // PARTIALLY_SELECTED child decides the result at once.
					 newState = NODE_UNKNOWN_STATE;

					 Enumeration enumeration = parent.children();
					 while (enumeration.hasMoreElements())
					 {
						 CatalogingTreeNode node = (CatalogingTreeNode)enumeration.nextElement();
	
						 if (node.getSelected() == NODE_PARTIALLY_SELECTED)
							 newState = NODE_PARTIALLY_SELECTED;
						 else if (node.getSelected() == NODE_SELECTED)
						 {
							 if (newState == NODE_UNSELECTED)
								 newState = NODE_PARTIALLY_SELECTED;
							 else
								 newState  = NODE_SELECTED;
						 }
						 else
						 {
							 if (newState == NODE_SELECTED)
								 newState = NODE_PARTIALLY_SELECTED;
							 else
								 newState  = NODE_UNSELECTED;
						 }

						 if (newState == NODE_PARTIALLY_SELECTED)
							 break;
					 }

					 // No cascades are made here, because the loop itself moves upward. A
					 // non-selectable parent keeps its old state, and the next ancestor reads that
					 // old state.
					 parent.setSelected(newState, false, false);
				 }
			 }

			 // Mark the nodes of the first title that will be removed.
			 // If the title and all of its volumes are selected, neither
			 // the title nor its last volume is marked.
			 if (!skipRemovalFlags)
			 {
				 // The removal flags concern only the root's first child and that title's last
				 // child, whatever node this call was made on.
				 CatalogingTreeNode titleNode = null;
				 CatalogingTreeNode lastVolumeNode = null;
				 CatalogingTreeNode root = (CatalogingTreeNode)getRoot();

				 // first get the title node we are dealing with
				 if (root.getChildCount() > 0)
					 titleNode = (CatalogingTreeNode)root.getChildAt(0);
				 else
					 // nothing to do here
					 return;

				 // No children for the title node? Nothing to do here
				 int childrenCount = titleNode.getChildCount();
				 if (childrenCount <= 0)
					 return;

				 // Are all the children of this title node marked as selected?
				 boolean allSelected = true;
				 for (int i = 0; i < childrenCount && allSelected; i++)
				 {
					 CatalogingTreeNode temp = (CatalogingTreeNode)titleNode.getChildAt(i);

					 if (temp.selected != NODE_SELECTED)
						 allSelected = false;
				 }

				 // the last call number node of the title
				 lastVolumeNode = (CatalogingTreeNode)titleNode.getChildAt(childrenCount - 1);

				 // Everything is selected
				 if(titleNode.selected == NODE_SELECTED && allSelected)
				 {
					 titleNode.willBeRemoved = false;
					 lastVolumeNode.willBeRemoved = false;
				 }
				 else
				 {
					 // mark the title and the last volume as willBeRemoved
					 // if they are selected
					 titleNode.willBeRemoved = (titleNode.selected == NODE_SELECTED ? true : false);
					 lastVolumeNode.willBeRemoved = (lastVolumeNode.selected == NODE_SELECTED ? true : false);
				 }
			 }
		}
	}

	/**
	 * Returns a boolean that represents whether the node will be
	 * removed.
	 * 
	 * @return willBeRemoved - true if the node will be removed
	 */
	public boolean getWillBeRemoved()
	{
		return willBeRemoved;
	}

	/**
	 * Returns a boolean indicating whether the node is selectable.
	 * 
	 * @return selectable - true if the node is selectable
	 */
	public boolean isSelectable()
	{
		return selectable;
	}

	/**
	 * Sets the selectable state of the node.  This method will also update
	 * the state of the parent nodes; a parent is selectable only if all of
	 * its children are selectable.
	 * 
	 * @param selectable - specify whether the node is selectable
	 */
	public void setSelectable(boolean selectable)
	{
		CatalogingTreeNode root, parent;

		this.selectable = selectable;
		parent = (CatalogingTreeNode)getParent();
		root = (CatalogingTreeNode)getRoot();
		// A parent is selectable only if every child is. The recursive call already walks the
		// ancestors above, and the loop then re-evaluates them with the same result.
		while (parent != null && parent != root)
		{
			boolean allSelections = true;

			Enumeration enumeration = parent.children();
			while (enumeration.hasMoreElements())
			{
				CatalogingTreeNode node = (CatalogingTreeNode)enumeration.nextElement();
				if (node.isSelectable())
					allSelections = true;
				else
					allSelections = false;
				if (!allSelections)
					break;
			}

			parent.setSelectable(allSelections);
			parent = (CatalogingTreeNode)parent.getParent();
		}
	}
}
