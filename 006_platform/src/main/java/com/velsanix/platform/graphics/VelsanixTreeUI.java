package com.velsanix.platform.graphics;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Enumeration;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.TreePath;

/**
 * A BasicTreeUI that also repaints rows of {@link ListTreeNode ListTreeNode}s
 * whose cut pending state has changed.
 */
public class VelsanixTreeUI extends BasicTreeUI
{

	/**
	 * Node this UI last marked as cut pending, or null. Only setCutPendingNode changes it.
	 */
	private ListTreeNode cutPendingNode = null;

	public void paint(Graphics g, JComponent c)
	{
		// The base rows are painted first; the loop below paints changed rows again on top of
		// them.
		super.paint(g, c);

		Rectangle boundsBuffer = new Rectangle();
		Rectangle paintBounds = g.getClipBounds();
		Insets insets = tree.getInsets();
		boolean isRootExpanded = false;
		boolean hasBeenExpanded = false;
		boolean isLeaf = false;

		// Repaint the visible rows starting at the selection.

		TreePath rootPath = tree.getSelectionPath();
		// Only rows from the selection downward are checked. A null enumeration ends the paint
		// with just the base rows drawn.
		Enumeration visible = treeState.getVisiblePathsFrom(rootPath);
		TreePath path;

		int firstRow = treeState.getRowForPath(rootPath);

		if (visible == null)
		{
			return;
		}

		while (visible.hasMoreElements())
		{
			path = (TreePath) visible.nextElement();
			if (path == null)
			{
				continue;
			}
			isLeaf = treeModel.isLeaf(path.getLastPathComponent());
			if (isLeaf)
			{
				isRootExpanded = hasBeenExpanded = false;
			} else
			{
				isRootExpanded = treeState.getExpandedState(path);
				hasBeenExpanded = tree.hasBeenExpanded(path);
			}
			boundsBuffer = treeState.getBounds(path, boundsBuffer);
			if (boundsBuffer == null)
			{
				// This will only happen if the model is modified
				// out from under us (without us getting a treeNodesRemoved
				// or treeStructureChanged method).
				return;
			}

			// Layout bounds are relative to the tree's content area, so the insets move them into
			// component coordinates.
			boundsBuffer.x += insets.left;
			boundsBuffer.y += insets.top;

			if (path.getLastPathComponent() instanceof ListTreeNode)
			{
				ListTreeNode node = (ListTreeNode) path.getLastPathComponent();

				if (node.isCutPendingPropertyChanged())
				{
					paintRow(g, paintBounds, insets, boundsBuffer,	path, treeState.getRowForPath(path), isRootExpanded, hasBeenExpanded, isLeaf);

					// While the node stays cut pending, its changed flag is kept, so its row is
					// repainted on every paint. The flag is cleared only after the row has been
					// painted in the not-pending state.
					if (!node.isCutPending())
					{
						node.setCutPendingPropertyChanged(false);
					}
				}
			}

		}

		return;
	}


	/**
	* Sets node's cutPending attribute to true and
	* 	it's previous cutPendingly selected node to false.
	*
	*/
	public void setCutPendingNode(ListTreeNode node)
	{

		// Setting the node that is already set changes no flags. The new node is marked before the
		// old one is cleared.
		if (node != cutPendingNode)
		{
			if (node != null)
			{
				node.cutPending(true);
			}
			if (cutPendingNode != null)
			{
				cutPendingNode.cutPending(false);
			}
		}

		cutPendingNode = node;

		return;
	}


	/**
	* Returns cutPendingNode
	*/
	public ListTreeNode getCutPendingNode()
	{
		return cutPendingNode;
	}


}
