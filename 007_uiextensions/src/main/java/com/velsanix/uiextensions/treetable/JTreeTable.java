package com.velsanix.uiextensions.treetable;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * A table whose rows are the visible nodes of a tree: expanding or collapsing a node in the tree
 * column adds or removes the rows of its children. Cell values come from the TreeTableModel.
 */
public class JTreeTable extends JTable {
	protected TreeTableCellRenderer tree;

	public JTreeTable(TreeTableModel treeTableModel) {
		super();
		tree = new TreeTableCellRenderer(treeTableModel);
		super.setModel(new TreeTableModelAdapter(treeTableModel, tree));

		// The tree draws selected nodes as the table selects their rows.
		getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				tree.setSelectionRows(getSelectedRows());
			}
		});
		setDefaultRenderer(TreeTableModel.class, tree);
		setDefaultEditor(TreeTableModel.class, new TreeTableCellEditor());
		setShowGrid(false);
		tree.setRowHeight(getRowHeight());
	}

	public JTree getTree() {
		return tree;
	}

	public void setRootVisible(boolean rootVisible) {
		tree.setRootVisible(rootVisible);
	}

	public void setShowsRootHandles(boolean newValue) {
		tree.setShowsRootHandles(newValue);
	}

	/** The tree's rows must stay as high as the table's. */
	public void setRowHeight(int rowHeight) {
		super.setRowHeight(rowHeight);
		if (tree != null)
			tree.setRowHeight(rowHeight);
	}

	/**
	 * Renders the tree column: the whole tree, moved up so that the row being painted shows.
	 */
	protected class TreeTableCellRenderer extends JTree implements TableCellRenderer {
		protected int visibleRow;

		public TreeTableCellRenderer(TreeTableModel model) {
			super(model);
		}

		/** The tree column shows the model's value of column 0, not the node's toString. */
		public String convertValueToText(Object value, boolean selected, boolean expanded,
				boolean leaf, int row, boolean hasFocus) {
			Object text = ((TreeTableModel) getModel()).getValueAt(value, 0);
			return (text == null) ? "" : text.toString();
		}

		public void setBounds(int x, int y, int w, int h) {
			super.setBounds(x, 0, w, JTreeTable.this.getHeight());
		}

		public void paint(Graphics g) {
			g.translate(0, -visibleRow * getRowHeight());
			super.paint(g);
		}

		public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int column) {
			setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
			visibleRow = row;
			return this;
		}
	}

	/**
	 * Never edits: it passes the mouse events of the tree column to the tree, which expands or
	 * collapses the node clicked.
	 */
	protected class TreeTableCellEditor extends AbstractCellEditor implements TableCellEditor {
		public Component getTableCellEditorComponent(JTable table, Object value,
				boolean isSelected, int row, int column) {
			return tree;
		}

		public Object getCellEditorValue() {
			return null;
		}

		public boolean isCellEditable(EventObject e) {
			if (e instanceof MouseEvent) {
				MouseEvent me = (MouseEvent) e;
				int column = columnAtPoint(me.getPoint());
				if (column >= 0 && getColumnClass(column) == TreeTableModel.class) {
					int x = me.getX() - getCellRect(0, column, true).x;
					tree.dispatchEvent(new MouseEvent(tree, me.getID(), me.getWhen(),
							me.getModifiersEx(), x, me.getY(), me.getClickCount(),
							me.isPopupTrigger(), me.getButton()));
				}
			}
			return false;
		}
	}

	/**
	 * Shows the tree's visible nodes as table rows, and refreshes the table when the tree expands,
	 * collapses or its model changes.
	 */
	protected static class TreeTableModelAdapter extends AbstractTableModel {
		private final JTree tree;
		private final TreeTableModel treeTableModel;

		public TreeTableModelAdapter(TreeTableModel treeTableModel, JTree tree) {
			this.tree = tree;
			this.treeTableModel = treeTableModel;

			tree.addTreeExpansionListener(new TreeExpansionListener() {
				public void treeExpanded(TreeExpansionEvent event) {
					fireTableDataChanged();
				}

				public void treeCollapsed(TreeExpansionEvent event) {
					fireTableDataChanged();
				}
			});

			// Deferred, so the tree has updated its rows by the time the table asks for them.
			treeTableModel.addTreeModelListener(new TreeModelListener() {
				public void treeNodesChanged(TreeModelEvent e) {
					delayedFireTableDataChanged();
				}

				public void treeNodesInserted(TreeModelEvent e) {
					delayedFireTableDataChanged();
				}

				public void treeNodesRemoved(TreeModelEvent e) {
					delayedFireTableDataChanged();
				}

				public void treeStructureChanged(TreeModelEvent e) {
					delayedFireTableDataChanged();
				}
			});
		}

		private void delayedFireTableDataChanged() {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					fireTableDataChanged();
				}
			});
		}

		public int getColumnCount() {
			return treeTableModel.getColumnCount();
		}

		public String getColumnName(int column) {
			return treeTableModel.getColumnName(column);
		}

		public Class getColumnClass(int column) {
			return treeTableModel.getColumnClass(column);
		}

		public int getRowCount() {
			return tree.getRowCount();
		}

		protected Object nodeForRow(int row) {
			return tree.getPathForRow(row).getLastPathComponent();
		}

		public Object getValueAt(int row, int column) {
			return treeTableModel.getValueAt(nodeForRow(row), column);
		}

		public boolean isCellEditable(int row, int column) {
			return treeTableModel.isCellEditable(nodeForRow(row), column);
		}

		public void setValueAt(Object value, int row, int column) {
			treeTableModel.setValueAt(value, nodeForRow(row), column);
		}
	}
}
