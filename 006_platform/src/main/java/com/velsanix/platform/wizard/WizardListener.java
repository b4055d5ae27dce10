/*
 * Turns Swing mouse, key, action and change events from trees and tables into WizardActionEvent
 * objects, all passed to the subclass's actionIssued. Each handler branches on the event source
 * type (JTree, ListTree, VelsanixTable, VelsanixGadgetTable, Table). It then wraps either a tree
 * path with a numeric TreeNodeAction code, or the source with a TableRowAction code or a
 * GadgetActionObject. Popup requests are handled on press, and on release only when the modifiers
 * equal exactly META_MASK. Tree expansion from a double-click or the right arrow goes through
 * treeExpand, which filters out nodes that a cached tree has already populated.
 */
package com.velsanix.platform.wizard;

import com.velsanix.platform.graphics.GadgetTableCellRenderer;
import com.velsanix.platform.graphics.ListTree;
import com.velsanix.platform.graphics.ListTreeNode;
import com.velsanix.platform.graphics.VelsanixGadgetTable;
import com.velsanix.platform.graphics.VelsanixTable;
import com.velsanix.platform.graphics.Table;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreePath;

public abstract class WizardListener implements ActionListener, ChangeListener, MouseListener, KeyListener {

	/**
	 * Single sink for every translated event; subclasses decide what each action code means.
	 */
	protected abstract void actionIssued(WizardActionEvent waeEvent);
	public abstract void cleanup();

	/**
	 * Change and action events carry no action object, only their source, so the subclass must
	 * tell them apart by source.
	 */
	public void stateChanged(ChangeEvent ceEvent) { 
		actionIssued(new WizardActionEvent(ceEvent.getSource()));
	}

	public void actionPerformed(ActionEvent aeEvent) {
		actionIssued(new WizardActionEvent(aeEvent.getSource()));
	}

	public void mouseEntered(MouseEvent meEvent) {}

	public void mouseExited(MouseEvent meEvent) { }

	/**
	 * Issues expand code 102 for the path, with the click coordinates when a point is given. The
	 * two branches send the same event, so in effect it fires when the tree has no node cache, or
	 * when the cache is on but this node is not yet populated. An already populated node in a
	 * cached tree gets no request.
	 */
	private void treeExpand(ListTree objTree, TreePath tpPath, Point ptEvent) {

		ListTreeNode listNode = (ListTreeNode)tpPath.getLastPathComponent();

		if(listNode != null) {
			
			// Is there a cached node mechanism in place?
			if(!objTree.isNodeCached()) {

				// Expand current node
				if(ptEvent != null)
					actionIssued(new WizardActionEvent(tpPath, new TreeNodeAction(102, ptEvent.x, ptEvent.y)));
				else actionIssued(new WizardActionEvent(tpPath, new TreeNodeAction(102)));
			} else if(!listNode.nodePopulated()) {

				// Expand current node
				if(ptEvent != null)
					actionIssued(new WizardActionEvent(tpPath, new TreeNodeAction(102, ptEvent.x, ptEvent.y)));
				else actionIssued(new WizardActionEvent(tpPath, new TreeNodeAction(102)));
			}
		}
	}

	/**
	 * Keyboard entry point: no point is known, so the action carries no coordinates.
	 */
	private void treeExpand(ListTree objTree, TreePath tpPath) {
		treeExpand(objTree, tpPath, null);
	}

	/**
	 * Mouse entry point: wraps the click position so the handler can place anything near the node.
	 */
	private void treeExpand(ListTree objTree, TreePath tpPath, int x, int y) {
		treeExpand(objTree, tpPath, new Point(x, y));
	}

	public void mousePressed(MouseEvent meEvent) {

		// Is there a popup menu request
		if(meEvent.getSource() instanceof JTree) {
			if(meEvent.isPopupTrigger()) {

				JTree tree = (JTree)meEvent.getSource();
				// Null when the click is not over a node, in which case no popup is requested.
				TreePath tpPath = tree.getPathForLocation(meEvent.getX(), meEvent.getY());

				if(tpPath != null) {

					// Selects the node before issuing code 100, so the handler sees the
					// right-clicked node as the current selection.
					tree.setSelectionPath(tpPath);
					actionIssued(new WizardActionEvent(tpPath, new TreeNodeAction(100, meEvent.getX(), meEvent.getY())));
				}
			} else if(meEvent.getModifiers() != InputEvent.META_MASK) {
	
				JTree tree = (JTree)meEvent.getSource();

				// Row is -1 when the click misses every row; the path comes from the same
				// location. One click issues select code 101, two clicks expand (ListTree only),
				// and three or more issue nothing.
				int intLocation = tree.getRowForLocation(meEvent.getX(), meEvent.getY());
				TreePath tpPath = tree.getPathForLocation(meEvent.getX(), meEvent.getY());

				if(intLocation != -1) {
					if(meEvent.getClickCount() == 1) {

						// Select the current node
						actionIssued(new WizardActionEvent(tpPath, new TreeNodeAction(101, 
						meEvent.getX(), meEvent.getY())));
					} else if(meEvent.getClickCount() == 2) {

						// Expand the current node
						if(tree instanceof ListTree) {
							treeExpand((ListTree)tree, tpPath, meEvent.getX(), meEvent.getY());
						}
					}
				}
			}
		} else if(meEvent.getSource() instanceof VelsanixTable) {
			// VelsanixTable: a popup gives code 7 with the point, and a non-META double-click
			// gives code 6 with the table. Any other press selects the clicked row in
			// single-selection tables, except on the verify column, which returns before
			// selecting.
			if(meEvent.isPopupTrigger()) {
				actionIssued(new WizardActionEvent(meEvent.getSource(), new TableRowAction(7, meEvent.getPoint())));
			} else if(meEvent.getModifiers() != InputEvent.META_MASK && meEvent.getClickCount() == 2) {
				actionIssued(new WizardActionEvent(meEvent.getSource(), new TableRowAction(6, (Table)meEvent.getSource())));
			} else {
				int intRow = ((JTable)meEvent.getSource()).rowAtPoint(meEvent.getPoint());
				int intColumn = ((JTable)meEvent.getSource()).columnAtPoint(meEvent.getPoint());

				if(meEvent.getSource() instanceof Table) {

					// Is the click on the VerifyDelegate?
					if(((Table)meEvent.getSource()).isVerifyColumn(intColumn) ) return;

					// Track table selections
					if(((Table)meEvent.getSource()).getSelectionModel().getSelectionMode() == ListSelectionModel.SINGLE_SELECTION) {

						// Select the clicked row
						((Table)meEvent.getSource()).setRowSelectionInterval(intRow);
					}
				}
			}
		}
	}
	public void mouseReleased(MouseEvent meEvent) {
		if(meEvent.getSource() instanceof JTree) {
			// Requires modifiers equal to META_MASK, the same value the press handler skips. The
			// popup is raised here instead of on press.
			if(meEvent.isPopupTrigger() && meEvent.getModifiers() == InputEvent.META_MASK) {

				JTree tree = (JTree)meEvent.getSource();
				TreePath tpPath = tree.getPathForLocation(meEvent.getX(), meEvent.getY());

				if(tpPath != null) {
					tree.setSelectionPath(tpPath);
					actionIssued(new WizardActionEvent(tpPath, new TreeNodeAction(100, meEvent.getX(), meEvent.getY())));
				}
			}
		} else if(meEvent.getSource() instanceof JTable) {

			// Every JTable release that does not return early ends at the selection check below.
			// That check issues code 4 for single-selection tables, so clicks on the verify or
			// glossary column do not sync the selection.
			if(meEvent.isPopupTrigger() && meEvent.getModifiers() == InputEvent.META_MASK) {
				if(meEvent.getSource() instanceof VelsanixTable)
					actionIssued(new WizardActionEvent(meEvent.getSource(), new TableRowAction(7, meEvent.getPoint())));
			} else if(meEvent.getSource() instanceof VelsanixGadgetTable) {

				// In a gadget table, a button cell issues code 5. A gadget cell sends its gadget
				// only when the point falls inside the renderer's image within the cell rectangle,
				// spacing included.
				int intColumn = ((JTable)meEvent.getSource()).columnAtPoint(meEvent.getPoint());
				int intRow = ((JTable)meEvent.getSource()).rowAtPoint(meEvent.getPoint());
			
				// Is this a gadget button?
				if(((VelsanixGadgetTable)meEvent.getSource()).isButtonCell(intRow, intColumn)) {
					actionIssued(new WizardActionEvent(meEvent.getSource(), new TableRowAction(5)));
				} else if(((VelsanixGadgetTable)meEvent.getSource()).isGadgetCell(intRow, intColumn)) {

					TableCellRenderer tcrRenderer = ((JTable)meEvent.getSource()).getCellRenderer(intRow, intColumn);

					if(tcrRenderer instanceof GadgetTableCellRenderer) {
						if(((GadgetTableCellRenderer)tcrRenderer).withinImage(((JTable)meEvent.getSource()).getCellRect(intRow, intColumn, true), meEvent.getPoint())) {

							// Send the gadget of the clicked cell
							actionIssued(new WizardActionEvent(meEvent.getSource(), new GadgetActionObject(((VelsanixGadgetTable)meEvent.getSource()).getCellGadget(intRow, intColumn))));
						}
					}
				} else if(meEvent.getSource() instanceof Table) {

					// Is the click on the VerifyDelegate?
					if(((Table)meEvent.getSource()).isVerifyColumn(intColumn) || ((Table)meEvent.getSource()).isGlossaryColumn(intColumn)) return;
				}
			}

			// Track table selections
			if(((Table)meEvent.getSource()).getSelectionModel().getSelectionMode() == ListSelectionModel.SINGLE_SELECTION) {

				// Synchronize the selection
				actionIssued(new WizardActionEvent(meEvent.getSource(), new TableRowAction(4)));
			}
		}
	}

	public void mouseClicked(MouseEvent meEvent) {}

	/**
	 * Up and down are read on release, so the path reflects the selection after the tree or table
	 * has moved it. A tree then issues select code 101, and a table issues sync code 4 unless the
	 * selected column is the verify column.
	 */
	public void keyReleased(KeyEvent kkeyEvent) { 

		Object objSource = kkeyEvent.getSource();

		if(objSource instanceof ListTree) {

			// Retrieve the JTree instance
			ListTree tree = (ListTree)objSource;
			TreePath tpPath = tree.getSelectionPath();

			// The path may be null if nothing is selected; it is passed on unchanged.
			if(kkeyEvent.getKeyCode() == KeyEvent.VK_UP || kkeyEvent.getKeyCode() == KeyEvent.VK_DOWN) {
				actionIssued(new WizardActionEvent(tpPath, new TreeNodeAction(101)));
			}
		} else if(kkeyEvent.getSource() instanceof JTable) {

			if(kkeyEvent.getKeyCode() == KeyEvent.VK_UP || kkeyEvent.getKeyCode() == KeyEvent.VK_DOWN) {

				int intColumn = ((Table)kkeyEvent.getSource()).getSelectedColumn();

				// Is the selection on the VerifyDelegate?
				if(!((Table)kkeyEvent.getSource()).isVerifyColumn(intColumn))
					actionIssued(new WizardActionEvent(kkeyEvent.getSource(), new TableRowAction(4)));	
			}
		}
	}

	public void keyTyped(KeyEvent kkeyEvent) {}

	/**
	 * In a ListTree, left on an expanded node issues collapse code 105, and right on a collapsed
	 * node goes through treeExpand. Backspace moves the selection to the parent and issues 101; at
	 * the root the parent path is null and nothing happens.
	 */
	public void keyPressed(KeyEvent kkeyEvent) {

		Object objSource = kkeyEvent.getSource();
		if(objSource instanceof ListTree) {

			// Retrieve the TreePath associated with the JTree instance
			ListTree tree = (ListTree)objSource;
			TreePath tpPath = tree.getSelectionPath();

			if(kkeyEvent.getKeyCode() == KeyEvent.VK_LEFT) {
				if(tree.isExpanded(tpPath)) {
					actionIssued(new WizardActionEvent(tpPath, new TreeNodeAction(105)));
				}
			} else if(kkeyEvent.getKeyCode() == KeyEvent.VK_RIGHT) {
				if(tree.isCollapsed(tpPath)) {

					// Expand the node
					treeExpand(tree, tpPath);
					// Consumed so the tree's own key handling does not also expand the node.
					kkeyEvent.consume();
				}
			} else if(kkeyEvent.getKeyCode() == KeyEvent.VK_BACK_SPACE && tpPath != null) {

				// Retrieve the parent node
				TreePath tpSelected = tpPath.getParentPath();

				if(tpSelected != null) {
					// Select the parent node
					tree.setSelectionPath(tpSelected);
					actionIssued(new WizardActionEvent(tpSelected, new TreeNodeAction(101)));
				}
			}
		} else if(kkeyEvent.getSource() instanceof JTable) {
			// Space on the selected gadget cell sends that cell's gadget, the keyboard equivalent
			// of clicking its image. The event is consumed so the table does not also act on the
			// key.
			if(kkeyEvent.getSource() instanceof VelsanixGadgetTable) {
				if(kkeyEvent.getKeyCode() == KeyEvent.VK_SPACE) {

					int intColumn = ((JTable)kkeyEvent.getSource()).getSelectedColumn();
					int intRow = ((JTable)kkeyEvent.getSource()).getSelectedRow();
			
					// Is this a gadget cell?
					if(((VelsanixGadgetTable)kkeyEvent.getSource()).isGadgetCell(intRow, intColumn)) {

						// Send the gadget of the selected cell
						actionIssued(new WizardActionEvent(kkeyEvent.getSource(), new GadgetActionObject(((VelsanixGadgetTable)kkeyEvent.getSource()).getCellGadget(intRow, intColumn))));

						// Swallow the event
						kkeyEvent.consume();
					}
				}
			}
		}
	}
}
