/*
 * Lays out toolbar-list trees in nested split panes and passes their node actions on to the wizard
 * state. Offline, the delivery and local trees sit side by side. Otherwise delivery is on the left
 * and a second split pane holds the custom and local trees. Sizes come from the stored wizard
 * window size for the state's class. resize recomputes them against the panes that drawScreen
 * built, so it must follow drawScreen under the same offline setting. The getters look up each
 * tree's row-0 node and the ToolBarListFile it carries, returning null for a missing tree or root.
 * The pending node is only stored and returned.
 */
package com.velsanix.platform.builtin.common.Screens;

import com.velsanix.platform.builtin.component.toolbartree.CustomToolBarListNode;
import com.velsanix.platform.builtin.component.toolbartree.CustomToolBarListTree;
import com.velsanix.platform.builtin.component.toolbartree.DeliveryToolBarListNode;
import com.velsanix.platform.builtin.component.toolbartree.DeliveryToolBarListTree;
import com.velsanix.platform.builtin.component.toolbartree.LocalToolBarListNode;
import com.velsanix.platform.builtin.component.toolbartree.LocalToolBarListTree;
import com.velsanix.platform.builtin.component.toolbartree.ToolBarListNode;
import com.velsanix.platform.builtin.component.toolbartree.ToolBarListTree;
import com.velsanix.platform.builtin.component.toolbartree.ToolBarTree;
import com.velsanix.platform.builtin.component.toolbartree.ToolbarNodeAction;
import com.velsanix.platform.builtin.component.toolbartree.ToolbarTreeNode;
import com.velsanix.platform.graphics.PrintableSplitPane;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.ToolBarListFile;
import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.UserActionObject;
import com.velsanix.platform.wizard.WizardActionEvent;

import java.awt.Dimension;

import javax.swing.JScrollPane;
import javax.swing.tree.TreePath;

public class ToolbarManagerScreen extends BasicScreen implements ToolBarTree {
    /**
     * Passed unchanged to every tree constructor.
     */
    private boolean local = false;
    /**
     * Nothing in this class reads it except getPendingNode; it is set and read through the
     * ToolBarTree accessors.
     */
    private ToolbarTreeNode pendingNode = null;
    private DeliveryToolBarListTree deliveryTree = null;
    /**
     * Built only when online, so this field and vertical2 stay null in offline mode.
     */
    private CustomToolBarListTree customTree = null;
    private LocalToolBarListTree localTree = null;
    private PrintableSplitPane vertical1 = null;
    private PrintableSplitPane vertical2 = null;

    public ToolbarManagerScreen(boolean local) {
        this.local = local;
    }

    protected void drawScreen() {

        // On a redraw the old split panes are emptied, and new panes and new trees replace them.
        if (vertical1 != null)
            vertical1.removeAll();
        if (vertical2 != null)
            vertical2.removeAll();

        vertical1 = new PrintableSplitPane(1);

        //compute the preferred size of the split pane
        Dimension dim = StationPreference.getWizardWindowSize(state.getClass()
                .getName());
        if (dim != null && dim.width > 0 && dim.height > 0) {
            // Shrinks the stored size by 30 wide and 150 high, so 900x700 becomes 870x550. A
            // missing or zero-sized entry falls back to 600x500 instead.
            dim.height -= 150;
            dim.width -= 30;
        } else {
            // Used when no window size is stored for this state class (a 0x0 size).
            dim = new Dimension(600, 500);
        }
        vertical1.setPreferredSize(dim);
        vertical1.setDividerSize(1);

        if (WorkstationSettings.getOffLine()) {
            Dimension leftDim;
            if (dim == null) {
                leftDim = new Dimension(300, 500);
            } else {
                // The two panes split the width in half, so a width of 870 puts the divider at
                // 435.
                leftDim = new Dimension(dim.width / 2, dim.height);
            }

            deliveryTree = new DeliveryToolBarListTree(this, local);
            localTree = new LocalToolBarListTree(this, local);

            vertical1.setDividerLocation(leftDim.width);
            JScrollPane scrollPane = new JScrollPane(deliveryTree);
            scrollPane.getViewport().setSize(leftDim);
            vertical1.setLeftComponent(scrollPane);

            scrollPane = new JScrollPane(localTree);
            scrollPane.getViewport().setSize(dim);
            vertical1.setRightComponent(scrollPane);

        } else {
            Dimension leftDim;
            if (dim == null) {
                leftDim = new Dimension(200, 500);
            } else {
                // The three trees share the width in thirds, so a width of 870 gives 290. That
                // value is the divider location of both split panes.
                leftDim = new Dimension(dim.width / 3, dim.height);
            }

            deliveryTree = new DeliveryToolBarListTree(this, local);
            localTree = new LocalToolBarListTree(this, local);
            customTree = new CustomToolBarListTree(this, local);

            // Create the children split pane
            vertical2 = new PrintableSplitPane(1);
            JScrollPane scrollPane = new JScrollPane(customTree);

            scrollPane.getViewport().setSize(leftDim);
            vertical2.setLeftComponent(scrollPane);
            scrollPane = new JScrollPane(localTree);
            scrollPane.getViewport().setSize(leftDim);
            vertical2.setRightComponent(scrollPane);

            vertical2.setDividerSize(1);
            vertical2.setDividerLocation(leftDim.width);
            vertical1.setDividerLocation(leftDim.width);
            scrollPane = new JScrollPane(deliveryTree);
            scrollPane.getViewport().setSize(leftDim);
            vertical1.setLeftComponent(scrollPane);
            vertical1.setRightComponent(vertical2);
        }

        addComponent(createComponent(vertical1));
    }

    /**
     * Repeats the size arithmetic of drawScreen without rebuilding the trees. It casts the pane
     * children to JScrollPane and, when online, uses vertical2, so it must follow drawScreen under
     * the same offline setting.
     */
    public void resize() {
        Dimension dim = StationPreference.getWizardWindowSize(state.getClass()
                .getName());
        if (dim != null && dim.width > 0 && dim.height > 0) {
            dim.height -= 150;
            dim.width -= 30;
        } else {
            dim = new Dimension(600, 500);
        }
        vertical1.setPreferredSize(dim);

        if (WorkstationSettings.getOffLine()) {
            Dimension leftDim;
            if (dim == null) {
                leftDim = new Dimension(300, 500);
            } else {
                leftDim = new Dimension(dim.width / 2, dim.height);
            }

            vertical1.setDividerLocation(leftDim.width);
            ((JScrollPane) vertical1.getLeftComponent()).getViewport().setSize(
                    leftDim);
            ((JScrollPane) vertical1.getRightComponent()).getViewport().setSize(
                    leftDim);

        } else {
            Dimension leftDim;
            if (dim == null) {
                leftDim = new Dimension(200, 500);
            } else {
                leftDim = new Dimension(dim.width / 3, dim.height);
            }

            ((JScrollPane) vertical2.getLeftComponent()).getViewport().setSize(
                    leftDim);
            ((JScrollPane) vertical2.getRightComponent()).getViewport().setSize(
                    leftDim);
            ((JScrollPane) vertical1.getLeftComponent()).getViewport().setSize(
                    leftDim);
            vertical2.setDividerLocation(leftDim.width);
            vertical1.setDividerLocation(leftDim.width);
        }
    }

    public ToolbarTreeNode getPendingNode() {
        return pendingNode;
    }

    public void setPendingNode(ToolbarTreeNode node) {
        pendingNode = node;
    }

    private ToolBarListFile getToolbarList(ToolBarListTree tree) {
        ToolBarListFile toolbarList = null;
        ToolBarListNode rootNode = getTreeRoot(tree);
        if (rootNode != null) {
            // The row-0 node's user object is cast to ToolBarListFile, so each tree must store its
            // list file there.
            toolbarList = (ToolBarListFile) rootNode.getUserObject();
        }
        return toolbarList;
    }

    /**
     * Takes the node shown at row 0. It returns null when the tree is null, has no rows, or that
     * node is not a ToolBarListNode.
     */
    private ToolBarListNode getTreeRoot(ToolBarListTree tree) {
        TreePath rootPath = null;
        ToolBarListNode rootNode = null;

        if ((tree != null) && ((rootPath = tree.getPathForRow(0)) != null)
                && (rootPath.getLastPathComponent() instanceof ToolBarListNode)) {
            rootNode = (ToolBarListNode) rootPath.getLastPathComponent();
        }
        return rootNode;
    }

    public DeliveryToolBarListTree getDeliveryTree() {
        return deliveryTree;
    }

    /**
     * Returns null in offline mode, where no custom tree is built. getCustomTreeRoot and
     * getCustomToolbarList then return null as well, because getTreeRoot handles a null tree.
     */
    public CustomToolBarListTree getCustomTree() {
        return customTree;
    }

    public LocalToolBarListTree getLocalTree() {
        return localTree;
    }

    public DeliveryToolBarListNode getDeliveryTreeRoot() {
        return (DeliveryToolBarListNode) getTreeRoot(deliveryTree);
    }

    public CustomToolBarListNode getCustomTreeRoot() {
        return (CustomToolBarListNode) getTreeRoot(customTree);
    }

    public LocalToolBarListNode getLocalTreeRoot() {
        return (LocalToolBarListNode) getTreeRoot(localTree);
    }

    public ToolBarListFile getDeliveryToolbarList() {
        return getToolbarList(deliveryTree);
    }

    public ToolBarListFile getCustomToolbarList() {
        return getToolbarList(customTree);
    }

    public ToolBarListFile getLocalToolbarList() {
        return getToolbarList(localTree);
    }

    /**
     * Wraps the source and action in a WizardActionEvent and hands it to the screen's state. The
     * state must be a StateObject for the cast to succeed.
     */
    public void actionIssued(Object source, ToolbarNodeAction action) {
        ((StateObject) state).gotAction(new WizardActionEvent(
                new UserActionObject(source, action)));
    }
}
