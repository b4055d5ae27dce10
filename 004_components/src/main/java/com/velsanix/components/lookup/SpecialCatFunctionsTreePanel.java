package com.velsanix.components.lookup;

import java.awt.Component;
import java.awt.Font;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public abstract class SpecialCatFunctionsTreePanel extends CatalogingTreePanel {

	public SpecialCatFunctionsTreePanel(int rowHeight, int rowWidth) {
		super(rowHeight, rowWidth);
	}
	/**
	 * The root is replaced after the superclass setup so the tree uses
	 * SpecialCatFunctionsTreeNode. isSomethingRetained and setSelected cast nodes to that type.
	 */
	public void initialize() {
		super.initialize();
		// override initial root with SpecialCatFunctionsTreeNode
	   	root = new SpecialCatFunctionsTreeNode(new CatalogingTreeElement());
	}
	protected void installCellRenderer() {
		SpecialCatFunctionsCellRenderer renderer = new SpecialCatFunctionsCellRenderer();
		tree.setCellRenderer(renderer);
	}
	protected CatalogingTreeNode createNode(Object userObject, boolean allowsChildren) {
		return new SpecialCatFunctionsTreeNode(userObject, allowsChildren);
	}
	public abstract void updateTree(List records) throws Exception;
	/**
	 * Marks the rows currently selected in the tree as retained.
	 */
	public void retainForOperation() {
		// this selects the row, which causes the selection state to be changed
    	selectNode(tree.getSelectionRows(), SpecialCatFunctionsTreeNode.NODE_SELECTED);
    }
	/**
	 * Checks if there is a volume or item to be retained.
	 * @return true if volume or item exist that have been selected to be retained for an operation.
	 */
	protected boolean isSomethingRetained() {
		// Only the root's direct children are checked, and a partially selected child counts as
		// retained.
		SpecialCatFunctionsTreeNode node = null;
		boolean isRetained = false;
		
		for(Enumeration e = root.children(); e.hasMoreElements() && !isRetained;)
		{
			node = (SpecialCatFunctionsTreeNode) e.nextElement();
			isRetained = (node.getSelected() != SpecialCatFunctionsTreeNode.NODE_UNSELECTED);
		}
		return isRetained;
	}
	private class SpecialCatFunctionsCellRenderer extends DefaultTreeCellRenderer {
		/**
		 * Fully selected nodes are drawn bold italic. Partially selected and unselected nodes are
		 * drawn plain. Each value must be a CatalogingTreeNode holding a CatalogingTreeElement.
		 */
		public Component getTreeCellRendererComponent(
			JTree tree, Object value, boolean sel, 
			boolean expanded, boolean leaf, int row, boolean hasFocus) {
			super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
			setIcon( ((CatalogingTreeElement) ((CatalogingTreeNode) value).
						getUserObject()).getIcon() );
			if (value instanceof SpecialCatFunctionsTreeNode) {
				if(((SpecialCatFunctionsTreeNode)value).getSelected() == SpecialCatFunctionsTreeNode.NODE_SELECTED) {
					setFont(getFont().deriveFont(Font.BOLD | Font.ITALIC));
				}
				else
					setFont(getFont().deriveFont(Font.PLAIN));
			}
			return this;
		}
	}
}
