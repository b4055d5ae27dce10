/*
 * Toggles check states in a ListTree and keeps parents in step with their children. A single mouse
 * press flips the node under the cursor; the space key sets every selected row to the inverse of
 * the first selected node's state. After either, resetChildrenNode copies the node's state down to
 * its whole subtree, and resetSiblings carries it upward. Unchecking clears every ancestor;
 * checking marks a parent only when all its children are checked, then repeats a level higher.
 * treeDidChange then refreshes the tree.
 */
package com.velsanix.platform.graphics;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * A <code>MouseListener</code> for <code>ListTree</code> which
 * toggles the selection state of the checkbox node under the cursor
 * (or of the selected nodes when the space key is pressed). The selection
 * state of any and all children of the node are set to the same value.
 *
 */

public class CheckBoxNodeSelectionListener extends MouseAdapter implements KeyListener {

    /**
     * The tree is queried for rows and paths and told to refresh after each change.
     */
    private ListTree tree;

    public CheckBoxNodeSelectionListener(ListTree tree) {
        this.tree = tree;
    }

    public void mousePressed(MouseEvent e) {
        int x = e.getX();
        int y = e.getY();
        if (e.getClickCount() == 1) {
            // -1 when no row lies at the point, so clicks on empty space do nothing.
            int row = tree.getRowForLocation(x, y);
            if (row >= 0) {
                TreePath p = tree.getPathForRow(row);
                if (p != null) {
                    Object c = p.getLastPathComponent();
                    if (c instanceof ListTreeCheckBoxNode) {
                        ListTreeCheckBoxNode n = (ListTreeCheckBoxNode)c;
                        n.setSelected(! n.isSelected());
                        if (! n.isLeaf()) {
                            resetChildrenNode(n);
                        }
                        // Runs after the subtree update so that ancestors see the node's final
                        // state.
                        resetSiblings(n);
                        tree.treeDidChange();
                        e.consume();
                    }
                }
            }
        } else {
            // for double click nop
            e.consume();
        }
    }

    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_SPACE) {
            // Only the first selected path's node decides the new value for all selected rows and
            // gets child and parent propagation.
            TreePath selected = tree.getSelectionPath();
            if (selected != null) {
                Object c = selected.getLastPathComponent();
                if (c instanceof ListTreeCheckBoxNode) {
                    ListTreeCheckBoxNode cn = (ListTreeCheckBoxNode)c;
                    boolean selection = cn.isSelected();
                    int[] rows = tree.getSelectionRows();
                    if (rows != null) {
                        selectNodes(tree, rows, selection);
                        resetChildrenNode(cn);
                        resetSiblings(cn);
                        tree.treeDidChange();
                    }
                    e.consume();
                }
            }
        }
    }

    private void selectNodes(JTree t, int[] rows, boolean selection) {
        ListTreeCheckBoxNode cn = null;
        for (int i = 0; i < rows.length; i++) {
            TreePath selected = t.getPathForRow(rows[i]);
            if (selected != null) {
                Object c = selected.getLastPathComponent();
                if (c instanceof ListTreeCheckBoxNode) {
                    cn = (ListTreeCheckBoxNode)c;
                    if (cn != null) {
                        // Every row is set to the inverse of the first node's old state, not
                        // toggled one by one. For example, if the first node is unchecked and the
                        // others are mixed, all become checked.
                        cn.setSelected(! selection);
                    }
                }
            }
        }
    }

    public void keyReleased(KeyEvent e) {
    }

    public void keyTyped(KeyEvent e) {
    }

    private void resetChildrenNode(ListTreeCheckBoxNode n) {
        boolean newValue = n.isSelected();
        ListTreeCheckBoxNode child;
        for (Enumeration children = n.breadthFirstEnumeration();
                children.hasMoreElements();) {
            // Each enumerated node is cast, so the whole subtree must consist of
            // ListTreeCheckBoxNode instances.
            child = (ListTreeCheckBoxNode)children.nextElement();
            child.setSelected(newValue);
        }
    }

    private void resetSiblings(ListTreeCheckBoxNode n) {
        boolean newValue = n.isSelected();
        boolean sameAsSiblings = true;
        ListTreeCheckBoxNode parent = (ListTreeCheckBoxNode)n.getParent();
        if (parent != null) {
            Enumeration siblings = parent.children();
            // Unchecking clears every ancestor up to the root, since a parent cannot stay checked
            // with an unchecked child.
            if (! n.isSelected()) {
                while (parent != null) {
                    parent.setSelected(false);
                    parent = (ListTreeCheckBoxNode)parent.getParent();
                }
            } else {
                ListTreeCheckBoxNode child;
                // Scans all of the parent's children, n included; one mismatch keeps the parent
                // unchanged.
                while (siblings.hasMoreElements()) {
                    child = (ListTreeCheckBoxNode)siblings.nextElement();
                    if (newValue != child.isSelected()) {
                        sameAsSiblings = false;
                    }
                }
                if (sameAsSiblings) {
                    parent.setSelected(newValue);
                    // Climbs level by level. If A and B are a parent's only children and B is
                    // checked, checking A checks the parent, then the grandparent if its children
                    // are now all checked.
                    resetSiblings(parent);
                }
            }
        }
    }
}
