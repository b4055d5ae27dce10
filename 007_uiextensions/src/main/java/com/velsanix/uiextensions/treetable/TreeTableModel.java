package com.velsanix.uiextensions.treetable;

import javax.swing.tree.TreeModel;

/**
 * A tree whose nodes carry a value for each of a table's columns. JTreeTable shows one node per
 * row; the column whose class is TreeTableModel.class draws the tree itself.
 */
public interface TreeTableModel extends TreeModel {
	public int getColumnCount();

	public String getColumnName(int column);

	public Class getColumnClass(int column);

	public Object getValueAt(Object node, int column);

	public boolean isCellEditable(Object node, int column);

	public void setValueAt(Object aValue, Object node, int column);
}
