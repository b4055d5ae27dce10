package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.item.ItemIdentifier;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * This class defines the model that is used to populate a CatalogingTree.
 * It extends DefaultTreeModel to provide a model with the capability of
 * finding a node, based on the element's stored data.
 *
 */
public class CatalogingTreeModel extends DefaultTreeModel
{
	/**
	 * Constructs a TreeModel from the specified node.
	 * 
	 * @param root - the specified root node
	 */
	public CatalogingTreeModel(CatalogingTreeNode root)
	{
		super(root);
	}

	/**
	 * Constructs a TreeModel from the specified node and specified
	 * value of asksAllowsChildren.
	 * 
	 * @param root - the specified root node
	 * @param asksAllowsChildren - true to query getAllowsChildren to choose child/leaf nodes, else false to query isLeaf
	 */
	public CatalogingTreeModel(CatalogingTreeNode root,	boolean asksAllowsChildren)
	{
		super(root, asksAllowsChildren);
	}

	/**
	 * Returns a boolean indicating whether the node is already in the tree.
	 * 
	 * @param key - the specified key
	 * 
	 * @return flag - true if specified node is in the tree, otherwise false
	 */
	public boolean isExisting(String key)
	{
		boolean success = false;

		// Only the title level directly under the root is scanned. Titles are matched on
		// getUniqueKey(), not getKey().
		Enumeration enumeration = ((CatalogingTreeNode)getRoot()).children();
		while (enumeration.hasMoreElements())
		{
			CatalogingTreeNode node = (CatalogingTreeNode)enumeration.nextElement();
			CatalogingTreeElement element = (CatalogingTreeElement)node.getUserObject();
			if (element.getType() == CatalogingTreeElement.TITLE_ELEMENT)
			{
				if (((CatalogingTreeTitleElement)element).getUniqueKey().equals(key))
				{
					success = true;
					break;
				}
			}
		}

		return success;
	}

	/**
	 * Returns the node located in the tree by comparing to the specified element.
	 * 
	 * @param element - the specified element
	 * 
	 * @return node - the node that was found in the tree
	 */
	protected CatalogingTreeNode findNode(CatalogingTreeElement element)
	{
		CatalogingTreeNode nodeFound = null;
		
		if (element != null)
		{
			// The first match in breadth-first order is returned, and later matches are ignored.
			Enumeration enumeration = ((CatalogingTreeNode)getRoot()).breadthFirstEnumeration();

			while (enumeration.hasMoreElements() && nodeFound == null)
			{
				CatalogingTreeNode node = (CatalogingTreeNode)enumeration.nextElement();
				CatalogingTreeElement element2 = (CatalogingTreeElement)node.getUserObject();
				
				// Every match needs the same type and an equal non-null key. The switch then adds
				// type-specific tests.
				if (element2 != null && element2.getType() == element.getType() && element2.getKey() != null && element2.getKey().equals(element.getKey()))
				{
					switch (element2.getType())
					{
						case CatalogingTreeElement.TITLE_ELEMENT:
							if (((CatalogingTreeTitleElement)element2).getUniqueKey().equals(((CatalogingTreeTitleElement)element).getUniqueKey()))
								nodeFound = node;
							break;

						case CatalogingTreeElement.CALLNUMBER_ELEMENT:
							int numberOfChildren = element2.getNumberOfChildren();
							// A call number node with no children matches on its key alone.
							if (numberOfChildren == 0)
							{
								nodeFound = node;
								break;
							}

							// Otherwise the child counts must agree. The element's first child
							// must also share its key with some child of the tree node.
							if (element.getNumberOfChildren() == numberOfChildren)
							{
								CatalogingTreeElement childElement = element.getChildElement(0);
								for (int i = 0; i < numberOfChildren && nodeFound == null; i++)
								{
									CatalogingTreeElement treeNodeChildElement = null;
									treeNodeChildElement = element2.getChildElement(i);
									if (treeNodeChildElement != null && treeNodeChildElement.getKey() != null && treeNodeChildElement.getKey().equals(childElement.getKey()))
										nodeFound = node;
								}
							}
							break;

						// Items and fake elements need nothing beyond a matching type and key.
						case CatalogingTreeElement.ITEM_ELEMENT:
							nodeFound = node;
							break;

						case CatalogingTreeElement.FAKE_ELEMENT:
							nodeFound = node;
							break;
					}
				}
			}
		}

		return nodeFound;
	}

	/**
	 * Returns the node located in the tree by comparing the key value kept in
	 * the specified item identifier.
	 * 
	 * @param itemIdentifier - the specified item identifier
	 * 
	 * @return node - the node that was found in the tree
	 */
	public CatalogingTreeNode findNode(ItemIdentifier itemIdentifier)
	{
		CatalogingTreeNode nodeFound = null;

		Enumeration enumeration = ((CatalogingTreeNode)getRoot()).breadthFirstEnumeration();

		while (enumeration.hasMoreElements() && nodeFound == null)
		{
			CatalogingTreeNode node = (CatalogingTreeNode)enumeration.nextElement();
			CatalogingTreeElement element = (CatalogingTreeElement)node.getUserObject();

			if (element != null)
			{
				// A new ItemIdentifier is built for every node visited until a match, so cost
				// grows with tree size. Nodes whose identifier is null never match.
				ItemIdentifier itemIdentifier2 = element.createItemIdentifier();

				if (itemIdentifier2 != null && itemIdentifier2.equals(itemIdentifier))
					nodeFound = node;
			}
		}

		return nodeFound;
	}

	/**
	 * Returns the title node that the specified element is under in the tree
	 * by comparing to the specified element.  If the element is a title
	 * element, its own node in the tree is returned.
	 * 
	 * @param element - the specified element
	 * 
	 * @return node - the title node that it was found in the tree
	 */
	public CatalogingTreeNode getTitleNode(CatalogingTreeElement element)
	{
		CatalogingTreeNode titleNode = null;
		CatalogingTreeNode nodeFound = findNode(element);

		// Path index 0 is the root, so index 1 is the ancestor directly under it: the title node,
		// or the node itself when it is a title.
		if (nodeFound != null)
			titleNode = (CatalogingTreeNode)nodeFound.getPath()[1];

		return titleNode;
	}

	/**
	 * Returns the title node at the specified position.
	 * 
	 * @param index - the specified index
	 * 
	 * @return node - the title node that it was found in the tree
	 */
	public CatalogingTreeNode getTitleNode(int index)
	{
		CatalogingTreeNode node = null;

		try
		{
			// An out-of-range index, or a root with no children, gives null after the stack trace
			// is printed.
			node = (CatalogingTreeNode)((DefaultMutableTreeNode)getRoot()).getChildAt(index);
		}
		catch(ArrayIndexOutOfBoundsException e)
		{
			node = null;
			e.printStackTrace();
		}

		return node;
	}

	/**
	 * Clears the selection state for each node in the tree.
	 */
	public void clearSelection()
	{
		Enumeration enumeration = ((CatalogingTreeNode)getRoot()).children();

		while (enumeration.hasMoreElements())
		{
			CatalogingTreeNode node = (CatalogingTreeNode)enumeration.nextElement();
			// Each title and every node below it is cleared in turn, so a node that ignores the
			// call does not leave its descendants selected.
			Enumeration nodes = node.breadthFirstEnumeration();
			while (nodes.hasMoreElements())
				((CatalogingTreeNode)nodes.nextElement()).setSelected(CatalogingTreeNode.NODE_UNSELECTED, true, false);
		}
	}
}
