package com.velsanix.cat.shared.exptable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.table.DefaultTableModel;

/**
 * A table model where the cells may not only render a value but additionally
 * render and support the expanding or shrinking of a nested table data set.
 * The values are stored in an instance of the superclass
 * <code>DefaultTableModel</code>.
 * <p>
 * The methods <code>expandNode(ExpandableTableNode node, int row, int column)</code>
 * and <code>collapseNode(ExpandableTableNode node, int row, int column)</code>
 * are invoked to drive the logic in rendering the contents of the cells
 * respective to node state.
 *
 * @see #expandNode
 * @see #collapseNode
 * @see ExpandableTableNode
 * @see ExpandableTableCell
 */
public abstract class ExpandableTableModel
	extends DefaultTableModel
	implements ActionListener {

	// ==================================================================
	// Data Members
	//

	// the root node row value
	public static final int ROOT_NODE_ROW = -1;

	// the root node
	private ExpandableTableNode m_root = new ExpandableTableNode();

	// ------------------------------------------------------------------
	// Construction
	//

	/**
	 * Constructs an expandable table model.
	 * <p>
	 * @see DefaultTableModel#DefaultTableModel()
	 */
	public ExpandableTableModel() {
	}

	/**
	 * Constructs an expandable table model with the specified column names.
	 * <p>
	 * @see DefaultTableModel#DefaultTableModel(Object[], int)
	 */
	public ExpandableTableModel(Object[] columnnames) {
		// Starts with zero rows; only the column names are set.
		super(columnnames, 0);
	}

	/**
	 * Constructs an expandable table model with the specified number of rows
	 * and columns.
	 * <p>
	 * @see DefaultTableModel#DefaultTableModel(int, int)
	 */
	public ExpandableTableModel(int numrows, int numcolumns) {
		super(numrows, numcolumns);
	}

	/**
	 * Constructs an expandable table model with the specified column names
	 * and number of rows.
	 * <p>
	 * @see DefaultTableModel#DefaultTableModel(Object[], int)
	 */
	public ExpandableTableModel(Object[] columnnames, int numrows) {
		super(columnnames, numrows);
	}

	/**
	 * Constructs an expandable table model with the specified data rows
	 * and column names.
	 * <p>
	 * @see DefaultTableModel#DefaultTableModel(Object[][], Object[])
	 */
	public ExpandableTableModel(Object[][] data, Object[] columnnames) {
		super(data, columnnames);
	}

	// ------------------------------------------------------------------
	// Interface
	//

	/**
	 * Determines whether or not the node associated with the specified
	 * table row is expanded.
	 * Returns true iff a node is associated with the specified row and
	 * the node reports itself to be expanded.
	 * <p>
	 * @see ExpandableTableNode#isExpanded
	 */
	public boolean isRowExpanded(int row) {
		ExpandableTableNode node = getNodeAt(row);
		return (node != null && node.isExpanded());
	}

	/**
	 * Invokes the appropriate expand or collapse method for the node
	 * associated with the source cell.
	 * This may be registered with the table cell using the
	 * <code>addExpandActionListener(ActionListener listener)</code>
	 * method to respond to user input gestures.
	 * <p>
	 * @see ExpandableTableCell
	 */
	public void actionPerformed(ActionEvent event) {
		if (event == null)
			return;
		Object source = event.getSource();
		// Only events whose source is an ExpandableTableCell act. fireExpandActionPerformed sends
		// the cell itself as the source, so its row and column are available.
		if (!(source instanceof ExpandableTableCell))
			return;
		ExpandableTableCell cell = (ExpandableTableCell)source;
		toggleNode(cell.getCellRow(), cell.getCellColumn());
	}

	/**
	 * Invokes the appropriate expand or collapse method for the
	 * node associated with the specified row.
	 * <p>
	 * @see ExpandableTableNode#isExpanded
	 */
	public void toggleNode(int row, int column) {
		ExpandableTableNode node = getNodeAt(row);
		if (node == null)
			return;
		// The choice follows the node's own state, not the cell's arrow.
		if (!node.isExpanded())
			expandNode(node, row, column);
		else
			collapseNode(node, row, column);
	}

	/**
	 * Expands the node associated with the specified table row.
	 * Does nothing if no node is associated with the specified row.
	 * <p>
	 * @see #expandNode(ExpandableTableNode, int, int)
	 */
	public void expandNode(int row, int column) {
		ExpandableTableNode node = getNodeAt(row);
		if (node == null)
			return;
		expandNode(node, row, column);
	}

	/**
	 * Collapses the node associated with the specified table row.
	 * Does nothing if no node is associated with the specified row.
	 * <p>
	 * @see #collapseNode(ExpandableTableNode, int, int)
	 */
	public void collapseNode(int row, int column) {
		ExpandableTableNode node = getNodeAt(row);
		if (node == null)
			return;
		collapseNode(node, row, column);
	}

	/**
	 * Retrieves the node associated with the specified table cell row value.
	 * Returns null when no node is associated with the specified row value.
	 * At the top of the hierarchy, the root node row is defined by the
	 * <code>ROOT_NODE_ROW</code> static data member.
	 * <p>
	 * @see #ROOT_NODE_ROW
	 */
	public ExpandableTableNode getNodeAt(int row) {
		// Row -1 is the root, which has no table row. Rows below -1, or at or past the model's row
		// count, give null even when the tree holds more nodes.
		if (row < ROOT_NODE_ROW || row >= getRowCount())
			return null;
		if (row == ROOT_NODE_ROW)
			return m_root;
		// Starting from row -1 makes the root's first child row 0.
		return getNodeAt(row, m_root, ROOT_NODE_ROW);
	}

	// implementation of the above method that handles
	// the node traversal at each level, accumulating
	// the child count as it descends the tree.
	//
	public ExpandableTableNode getNodeAt(int row, ExpandableTableNode parentnode, int parentrow) {
		if (parentnode == null)
			return null;

		// the current node row, increments per child node
		int noderow = parentrow;
		// Rows follow depth-first order: each child takes the next row and its descendants fill
		// the rows after it. getDescendantCount must equal the rows shown below a node, or lookups
		// land on the wrong node.
		int count = parentnode.getChildCount();

		// process children (note: row numbering starts at zero)
		for (int index = 0 ; index < count ; index++) {
			// get child and increment row index
			noderow++;
			ExpandableTableNode node = parentnode.getChild(index);

			// case (i): current row
			if (noderow == row)
				return node;

			// case (ii): descend subtree
			int descendantcount = node.getDescendantCount();
			// Example: the root has child A with 2 descendants, then child B. A is row 0, its
			// subtree fills rows 1 and 2, and B is row 3. For row 3, the check 3 <= 0+2 fails,
			// noderow moves to 2, then B becomes row 3 and matches.
			if (row <= (noderow+descendantcount))
				return getNodeAt(row, node, noderow);

			// update row offset
			noderow += descendantcount;
		}

		// can't locate the node
		return null;
	}

	/**
	 * Retrieves the table model's root node.
	 */
	public ExpandableTableNode getRootNode() {
		return m_root;
	}

	// ------------------------------------------------------------------
	// Expand/Collapse Protocol
	//

	/**
	 * Expands the specified node, generally modifying the child
	 * count rendered in the table data.
	 * @see #toggleNode
	 * @see #collapseNode
	 */
	protected abstract void expandNode(ExpandableTableNode node, int row, int column);

	/**
	 * Collapses the specified node, generally modifying the child
	 * count rendered in the table data.
	 * @see #toggleNode
	 * @see #expandNode
	 */
	protected abstract void collapseNode(ExpandableTableNode node, int row, int column);
}
