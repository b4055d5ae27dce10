package com.velsanix.uiextensions.treetable;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

/**
 * Base of the tree table models: keeps the root and the listeners. Subclasses supply the
 * children, the columns and the values. Only the tree column is editable, so that clicks in it
 * reach the tree; setValueAt changes nothing.
 */
public abstract class AbstractTreeTableModel implements TreeTableModel {
	protected Object root;
	protected EventListenerList listenerList = new EventListenerList();

	public AbstractTreeTableModel(Object root) {
		this.root = root;
	}

	public Object getRoot() {
		return root;
	}

	public boolean isLeaf(Object node) {
		return getChildCount(node) == 0;
	}

	/** An edit of the tree node itself is a new value for the tree column, column 0. */
	public void valueForPathChanged(TreePath path, Object newValue) {
		setValueAt(newValue, path.getLastPathComponent(), 0);
	}

	public int getIndexOfChild(Object parent, Object child) {
		for (int i = 0; i < getChildCount(parent); i++) {
			if (getChild(parent, i).equals(child))
				return i;
		}
		return -1;
	}

	public void addTreeModelListener(TreeModelListener l) {
		listenerList.add(TreeModelListener.class, l);
	}

	public void removeTreeModelListener(TreeModelListener l) {
		listenerList.remove(TreeModelListener.class, l);
	}

	public Class getColumnClass(int column) {
		return Object.class;
	}

	public boolean isCellEditable(Object node, int column) {
		return getColumnClass(column) == TreeTableModel.class;
	}

	public void setValueAt(Object aValue, Object node, int column) {
	}

	/**
	 * Tells the listeners that the whole tree below the root may have changed, for example after
	 * the root was replaced; a JTreeTable then rebuilds its rows.
	 */
	public void reload() {
		Object[] listeners = listenerList.getListenerList();
		TreeModelEvent e = new TreeModelEvent(this, new Object[] { root });
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == TreeModelListener.class)
				((TreeModelListener) listeners[i + 1]).treeStructureChanged(e);
		}
	}
}
