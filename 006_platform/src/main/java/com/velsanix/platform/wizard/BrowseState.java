/*
 * Wizard state that shows a ListTree in a horizontal split pane beside the screen's center panel
 * and routes tree events to handleUserAction. gotAction records where a tree event happened, and
 * getCurrentNode uses that point, or else the selection, or else row 0, to decide which node the
 * add, popup and query helpers act on. Node edits go through the tree's DefaultTreeModel so the
 * displayed tree stays in step. createTree must run first: it builds the split pane and the tree,
 * and drawCenterPanel or redrawCenterPanel then places the center panel on the other side. The
 * divider position is saved per subclass name in StationPreference.
 */
package com.velsanix.platform.wizard;

import com.velsanix.platform.api.SelectComparator;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.graphics.CursorListener;
import com.velsanix.platform.graphics.ListTree;
import com.velsanix.platform.graphics.ListTreeCheckBoxNode;
import com.velsanix.platform.graphics.ListTreeNode;
import com.velsanix.platform.graphics.Menu;
import com.velsanix.platform.graphics.ResetMenu;
import com.velsanix.platform.multimedia.print.PrintableTreeInfo;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.screen.VelsanixScreen;
import com.velsanix.platform.subroutine.Subroutine;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.print.Printable;
import java.io.BufferedWriter;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.Action;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Supports tree navigation.
 * It is based on com.velsanix.platform.graphics.ListTree.
 */
@SuppressWarnings("serial")
public abstract class BrowseState extends StateObject implements Printable, ResetMenu
{
    /**
     * Created by addNavigationPanel on the first createTree call. It holds the tree's scroll pane
     * and centerPane, on sides chosen by the station's left-to-right preference.
     */
    private JSplitPane navigationPane = null;
    /**
     * Null until createTree runs. Helpers such as insertNodeInto, removeChildrenNodes,
     * getSelectedNodes, drawScreen and setCurrentNode use it without a null check, so they need
     * createTree to have run first.
     */
    protected ListTree currentTree = null;
    /**
     * Set by gotAction only when the tree event carries non-negative coordinates. While it is
     * non-null, getCurrentNode returns the node under this point instead of the selected node. Any
     * method that changes the selection clears it.
     */
    private Point currentTreePopupPosition = null;

    /**
     * Starts at 250 pixels. addNavigationPanel replaces it with a nonzero stored preference, and
     * redrawCenterPanel and getNavigationDividerLocation write the live value back.
     */
    private int dividerLocation = 250;

    /**
     * Action ids read through getTreeActionId. Of these, gotAction itself only tests
     * TREE_NODE_ACTION_TRIGGER_POPUP (100), which builds the node's popup menu before dispatch.
     */
    public static final int TREE_NODE_ACTION_CREATE   = 103;
    public static final int TREE_NODE_ACTION_REMOVE   = 104;
    public static final int TREE_NODE_ACTION_TRIGGER_POPUP = 100;
    public static final int TREE_NODE_ACTION_DISPLAY  = 101;
    public static final int TREE_NODE_ACTION_EXPAND   = 102;
    public static final int TREE_NODE_ACTION_COLLAPSE = 105;
    public static final int TREE_NODE_ACTION_MODIFY   = 106;

    public static final String TREE_NODE_STRING_CREATE   = "$<create:u>";
    public static final String TREE_NODE_STRING_REMOVE   = "$<remove:u>";
    public static final String TREE_NODE_STRING_DISPLAY  = "$<display:u>";
    public static final String TREE_NODE_STRING_EXPAND   = "$<expand:u>";
    public static final String TREE_NODE_STRING_COLLAPSE = "$<collapse:u>";
    public static final String TREE_NODE_STRING_MODIFY   = "$<modify:u>";

    /**
     * Values for the cache argument of createTree and initTree, which is passed on to the
     * ListTree.
     */
    public static final boolean TREE_NODE_CACHE = true;
    public static final boolean TREE_NODE_NO_CACHE = false;

    /**
     * Decides whether nodes are built as ListTreeCheckBoxNode or plain ListTreeNode, and is also
     * passed to the ListTree. getSelectedNodes casts every visible node to ListTreeCheckBoxNode,
     * so it needs this to be true.
     */
    protected boolean checkbox = false;

    /**
     * Creates a BrowseState.
     *
     */
    public BrowseState() {
    }

    /**
     * Creates a BrowseState.  Optionally displays checkboxes as part of the tree.
     *
     */
    public BrowseState(boolean use_checkbox) {
        checkbox = use_checkbox;
    }

    /**
     * Synchronized, so a second event for this state waits until the current one has been handled.
     * The wait cursor covers the whole dispatch, whichever branch runs.
     */
    public synchronized void gotAction(WizardActionEvent event) {
        Object src = event.getSource();

        CursorListener.setCursor(container, Cursor.WAIT_CURSOR);

        // A popup item built by createTreeNodeAction comes back here, and the TreeNodeAction it
        // wraps is dispatched.
        if (src instanceof TreePopupMenuAction) {
            TreePopupMenuAction menu_action = (TreePopupMenuAction)src;

            handleUserAction(menu_action.getAction());
        }
        else if (src instanceof TreePath) {
            TreePath path = (TreePath)src;

            // A TreePath source always carries a TreeNodeAction, and the cast depends on that.
            TreeNodeAction node_action = (TreeNodeAction)event.getAction();

            // For example, (40, 12) stores a point so getCurrentNode picks the node under it. (-1,
            // -1) clears the point so the selection is used.
            if ((node_action.getX() > -1) && (node_action.getY() > -1)) {
                currentTreePopupPosition = new Point(node_action.getX(), node_action.getY());
            }
            else {
                currentTreePopupPosition = null;
            }

            // Only construct the popup menu if the caller is asking for a popup menu.
            //
            if (getTreeActionId(node_action) == TREE_NODE_ACTION_TRIGGER_POPUP) {
                // The menu is prepared before handleUserAction, so that call can fill it with
                // addTreePopupMenuItem and show it with showTreePopupMenu.
                ListTreeNode node = (ListTreeNode)path.getLastPathComponent();
                node.initPopupMenu();
            }

            handleUserAction(node_action);
        }
        else {
            // Use StateObject's gotAction.
            //
            super.gotAction(event);
        }

        CursorListener.setCursor(container, Cursor.DEFAULT_CURSOR);
    }

    protected void addNavigationPanel() {
        // This anonymous subclass only widens the preferred size and keeps the rest of
        // JSplitPane's behaviour.
        navigationPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT) {
            // As wide as the divider's place and the side after it, so the window sized to it shows that side.
            public Dimension getPreferredSize() {
                Dimension size = super.getPreferredSize();
                // Worked example: divider at 250, divider size 8, right component 600 wide, right
                // inset 0 gives at least 858, even if the default computation returned less.
                if (getRightComponent() != null)
                    size.width = Math.max(size.width, getDividerLocation() + getDividerSize() + getRightComponent().getPreferredSize().width + getInsets().right);
                return size;
            }
        };
        // addNavigationLeftPanel and drawNavigationPanel use the same preference, so the tree and
        // the center panel always take opposite sides.
        if (StationPreference.getLeftToRight())
            navigationPane.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        else
            navigationPane.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

        // The lookup is keyed by the concrete subclass name. A result of 0 means nothing is
        // stored, and the current value (250 at first) is kept.
        int loc = StationPreference.getNavigationPanelLocation(getClass().getName());
        if (loc != 0)
            dividerLocation = loc;
        navigationPane.setDividerLocation(dividerLocation);
    }

    /**
     * Each call builds a new ListTree and sets it as the tree-side component, replacing any
     * earlier tree. The split pane is created only once.
     */
    protected void createTree(DataList list, String key, String title, boolean cache) {
        if (navigationPane == null)
            addNavigationPanel();

        currentTree = new ListTree(list, key, title, checkbox);

        // With expandsSelectedPaths set, selecting a deep path, as selectNodeFromTree does, also
        // expands its ancestors so the node can be seen.
        currentTree.setScrollsOnExpand(true);
        currentTree.setExpandsSelectedPaths(true);
        currentTree.setCaching(cache);

        addNavigationLeftPanel(currentTree);
    }

    /**
     * Does nothing before createTree. Otherwise it reloads the existing tree, selects the node
     * that ListTree.initTree returns, and detaches navigationPane from container.
     */
    protected void initTree(DataList list, String key, String title, boolean cache) {
        if (currentTree != null) {
            setCurrentNode(currentTree.initTree(list, key, title, cache));
            container.remove(navigationPane);
        }
    }

    /**
     * Only a ListTree gets this state's mouse and key listener. The component goes on the left in
     * left-to-right layouts and on the right otherwise. Nothing happens until the split pane
     * exists.
     */
    protected void addNavigationLeftPanel(Component tree) {
        if (navigationPane != null) {
            if (tree instanceof ListTree) {
                ((ListTree)tree).addMouseListener(listener);
                ((ListTree)tree).addKeyListener(listener);
            }

            JScrollPane scrollPane = new JScrollPane(tree);
            // The unit increment is set on the scroll pane that wraps the tree.
            Subroutine.setUnitIncrementForScrollBar(scrollPane);

            if (StationPreference.getLeftToRight())
                navigationPane.setLeftComponent(scrollPane);
            else
                navigationPane.setRightComponent(scrollPane);
        }
    }

    public void resetFocus() {
        if (currentTree != null) {
            currentTree.requestFocus();
        }
    }

    /**
     * The node comes from getCurrentNode, so while a popup point is set this is the data of the
     * node under it, not of the selected node.
     */
    protected DataList getCurrentNodeData() {
        if (currentTree != null) {
            ListTreeNode node = getCurrentNode();
            if (node != null) {
                return node.getObject();
            }
        }
        return null;
    }

    /**
     * node must not be null because its path is read at once. Clearing the popup point makes later
     * getCurrentNode calls follow this new selection.
     */
    public void setCurrentNode(ListTreeNode node) {
        TreePath path = new TreePath(node.getPath());
        currentTree.setSelectionPath(path);
        // Reset popup position.
        //
        currentTreePopupPosition = null;
    }

    /**
     * The answer is based on the tree's selection path. It is false when there is no tree or no
     * selection.
     */
    protected boolean isCurrentNodeExpanded(ListTreeNode item) {
        if (currentTree != null) {
            TreePath selected = currentTree.getSelectionPath();
            if (selected != null) {
                return !currentTree.isCollapsed(selected);
            }
        }
        return false;
    }

    /**
     * With no selection, row 0 is expanded instead.
     */
    protected void expandCurrentNode() {
        if (currentTree != null) {
            TreePath selected = currentTree.getSelectionPath();
            if (selected != null) {
                currentTree.expandPath(selected);
            }
            else {
                currentTree.expandRow(0);
            }
        }
    }

    protected void collapseCurrentNode() {
        if (currentTree != null) {
            TreePath selected = currentTree.getSelectionPath();
            if (selected != null) {
                currentTree.collapsePath(selected);
            }
        }
    }

    /**
     * Builds a non-leaf node: the constructor flag is true here and false in addLeafNode, and
     * setLeafNode(false) marks it as able to hold children.
     */
    protected ListTreeNode createNewNode(DataList list, String key, String title) {
        ListTreeNode item;
        if (checkbox) {
            item = new ListTreeCheckBoxNode(list, key, title, true);
        }
        else {
            item = new ListTreeNode(list, key, title, true);
        }
        item.setLeafNode(false);
        return item;
    }

    protected ListTreeNode getParentNode(ListTreeNode node) {
        return (ListTreeNode)node.getParent();
    }

    /**
     * Inserting through the model tells the tree about the change. Marking the parent populated is
     * what isCurrentNodePopulated later reports, and removeChildrenNodes sets it back to false.
     */
    protected void insertNodeInto(ListTreeNode newChild, ListTreeNode parent, int insert) {
        DefaultTreeModel model = (DefaultTreeModel)currentTree.getModel();
        model.insertNodeInto(newChild, parent, insert);
        parent.setNodePopulated(true);
    }

    /**
     * node must be a direct child of the last node in path, or the new selection names a path that
     * does not exist in the tree.
     */
    private void selectPath(TreePath path, ListTreeNode node) {
        TreePath newselected = path.pathByAddingChild(node);
        currentTree.setSelectionPath(newselected);
    }

    /**
     * Builds the new path from the selection's parent, so node must be a sibling of the selected
     * node, as it is in addSubtreeBefore and addSubtreeAfter. A selection must exist.
     */
    private void selectNode(ListTreeNode node) {
        TreePath subtree = getCurrentTreeSelectedPath().getParentPath();
        selectPath(subtree, node);
        // Reset popup position.
        //
        currentTreePopupPosition = null;
    }

    /**
     * Depth-first, pre-order search that returns the first node whose data comp accepts. A node is
     * tested before its children, and children that are not ListTreeNode are skipped. A match at
     * level 0 returns the row-0 path. A deeper match, for example a grandchild at level 2, returns
     * the full path from node.getPath(). The result is null when nothing matches.
     */
    private TreePath traverseSubtree(int level, ListTreeNode node, SelectComparator comp) {
        TreePath ret = null;
        if (node != null) {
            if (comp.select(node.getObject())) {
                return (level - 1 < 0) ? currentTree.getPathForRow(0) : new TreePath(node.getPath());
            }
            for (Enumeration enm = node.children(); enm.hasMoreElements();) {
                Object obj = enm.nextElement();
                if (obj instanceof ListTreeNode) {
                    ListTreeNode child = (ListTreeNode)obj;
                    ret = traverseSubtree(level + 1, child, comp);
                    if (ret != null) {
                        return ret;
                    }
                }
            }
        }
        return ret;
    }

    /**
     * The search starts from the node shown in row 0. On a match it selects and scrolls to that
     * node and clears the popup point. It returns null with no tree, no rows or no match.
     */
    protected ListTreeNode selectNodeFromTree(SelectComparator comp) {
        if (currentTree != null) {
            TreePath root = currentTree.getPathForRow(0);
            if (root != null) {
                TreePath subTree = traverseSubtree(0, (ListTreeNode)root.getLastPathComponent(), comp);
                if (subTree != null) {
                    currentTree.setSelectionPath(subTree);
                    currentTree.scrollPathToVisible(subTree);
                    // Reset popup position.
                    //
                    currentTreePopupPosition = null;

                    return (ListTreeNode)subTree.getLastPathComponent();
                }
            }
        }
        return null;
    }

    /**
     * currentNode must have a parent, so the root cannot be used here.
     */
    private int currentNodeIndex(ListTreeNode currentNode) {
        ListTreeNode parent = getParentNode(currentNode);
        return parent.getIndex(currentNode);
    }

    protected void addSubtree(DataList element, String dataNodeId, String displayLabel) {
        addSubtree(element, dataNodeId, displayLabel, true);
    }

    /**
     * Appends a non-leaf child after the current node's existing children. The current node
     * follows the popup point if one is set. The selection does not change. When enable is false,
     * the child is disabled after it is inserted.
     */
    protected void addSubtree(DataList element, String dataNodeId, String displayLabel, boolean enable) {
        if (currentTree != null) {
            ListTreeNode selected = getCurrentNode();
            if (null != selected) {
                ListTreeNode newChild = createNewNode(element, dataNodeId, displayLabel);
                insertNodeInto(newChild, selected, selected.getChildCount());
                if (!enable)
                    newChild.setEnabled(false);
            }
        }
    }

    /**
     * The new node takes the current node's index and pushes it down. For example, with the
     * current node at index 2, the new node goes to 2, the old one moves to 3, and the new node
     * becomes selected.
     */
    protected void addSubtreeBefore(DataList element, String dataNodeId, String displayLabel) {
        if (currentTree != null) {
            ListTreeNode selected = getCurrentNode();
            if (null != selected) {
                ListTreeNode parent = getParentNode(selected);
                int insert = currentNodeIndex(selected);
                ListTreeNode newChild = createNewNode(element, dataNodeId, displayLabel);
                insertNodeInto(newChild, parent, insert);
                // Select newly added node.
                //
                selectNode(newChild);
            }
        }
    }

    /**
     * Inserts at index + 1. For example, with the current node at index 2, the new node goes to 3
     * and becomes selected.
     */
    protected void addSubtreeAfter(DataList element, String dataNodeId, String displayLabel) {
        if (currentTree != null) {
            ListTreeNode selected = getCurrentNode();
            if (null != selected) {
                ListTreeNode parent = getParentNode(selected);
                int insert = currentNodeIndex(selected);
                ListTreeNode newChild = createNewNode(element, dataNodeId, displayLabel);
                insertNodeInto(newChild, parent, insert + 1);
                // Select newly added node.
                //
                selectNode(newChild);
            }
        }
    }

    /**
     * Like addSubtree, but builds a leaf node (constructor flag false, setLeafNode(true)) and
     * still marks the parent populated.
     */
    protected void addLeafNode(DataList element, String dataNodeId, String displayLabel) {
        if (currentTree != null) {
            DefaultTreeModel model = (DefaultTreeModel)currentTree.getModel();
            ListTreeNode selected = getCurrentNode();
            if (null != selected) {
                ListTreeNode newChild;
                if (checkbox) {
                    newChild = new ListTreeCheckBoxNode(element, dataNodeId, displayLabel, false);
                }
                else {
                    newChild = new ListTreeNode(element, dataNodeId, displayLabel, false);
                }
                newChild.setLeafNode(true);
                model.insertNodeInto(newChild, selected, selected.getChildCount());
                selected.setNodePopulated(true);
            }
        }
    }

    /**
     * The node is only stored on the ListTree. Passing null, as clearCutPendingNode does, clears
     * it.
     */
    protected void setCutPendingNode(ListTreeNode node) {
        if (currentTree != null) {
            currentTree.setCutPendingNode(node);
        }
    }

    protected void clearCutPendingNode() {
        setCutPendingNode(null);
    }

    protected ListTreeNode getCutPendingNode() {
        if (currentTree != null) {
            return currentTree.getCutPendingNode();
        }
        return null;
    }

    /**
     * The children are removed one by one through the model. Then the node is marked unpopulated
     * and nodeChanged lets the tree repaint it. A tree must exist.
     */
    protected void removeChildrenNodes(ListTreeNode node) {
        if (node != null) {
            DefaultTreeModel model = (DefaultTreeModel)currentTree.getModel();
            removeChildren(model, node);
            node.setNodePopulated(false);
            model.nodeChanged(node);
        }
    }

    /**
     * Goes through the model so the tree is told about the change. The node must have a parent,
     * because DefaultTreeModel rejects removing a node without one.
     */
    protected void removeNode(ListTreeNode current) {
        if (current != null) {
            DefaultTreeModel model = (DefaultTreeModel)currentTree.getModel();
            model.removeNodeFromParent(current);
        }
    }

    private static void removeChildren(DefaultTreeModel model, ListTreeNode node) {
        // Always removes child 0: each removal shifts the remaining children down, so the loop
        // ends when the count reaches 0.
        for (; node.getChildCount() > 0;) {
            model.removeNodeFromParent((ListTreeNode)node.getChildAt(0));
        }
        node.removeAllChildren();
    }

    /**
     * Order of choice: the node under the popup point if one is set, else the selected node, else
     * the node in row 0. It returns null if the chosen path is null, for example when no node lies
     * under the point.
     */
    protected ListTreeNode getCurrentNode() {
        if (currentTree != null) {
            TreePath selected = null;
            if (currentTreePopupPosition == null) {
                selected = currentTree.getSelectionPath();
                if (selected == null) {
                    selected = currentTree.getPathForRow(0);
                }
            }
            else {
                selected = currentTree.getPathForLocation(currentTreePopupPosition.x, currentTreePopupPosition.y);
            }
            if (selected != null) {
                return (ListTreeNode)selected.getLastPathComponent();
            }
        }
        return null;
    }

    protected boolean isCurrentNodePopulated() {
        if (currentTree != null) {
            ListTreeNode sel = getCurrentNode();
            if (sel != null) {
                return sel.nodePopulated();
            }
        }
        return false;
    }

    private TreePath getCurrentTreeSelectedPath() {
        if (currentTree != null) {
            return currentTree.getSelectionPath();
        }
        return null;
    }

    /**
     * Only rows currently displayed are scanned, so checked nodes under collapsed parents are not
     * returned. A node counts when isSelected is true on its check box.
     */
    protected ArrayList getSelectedNodes() {
        ArrayList selected_nodes = new ArrayList(10);
        int rowCount = currentTree.getRowCount();
        for (int i = 0; i < rowCount; i++) {
            TreePath path = currentTree.getPathForRow(i);
            ListTreeCheckBoxNode node = (ListTreeCheckBoxNode)path.getLastPathComponent();
            if (node.isSelected()) {
                selected_nodes.add(node);
            }
        }
        return selected_nodes;
    }

    /**
     * The TreePopupMenuAction is bound to this state, so choosing the item sends it back through
     * the first branch of gotAction.
     */
    private Action createTreeNodeAction(int id, String name) {
        return new TreePopupMenuAction(new TreeNodeAction(id, name), this);
    }

    /**
     * The item is added to the node from getCurrentNode, which is the node under the popup point
     * while one is set. It does nothing if no node is found.
     */
    protected void addTreePopupMenuItem(int id, String name, boolean enabled) {
        ListTreeNode node = getCurrentNode();
        if (node != null) {
            Action action = createTreeNodeAction(id, name);
            node.addPopupMenuItem(action, enabled);
        }
    }

    /**
     * Returns the new submenu to pass to addTreePopupMenuItemToSubmenu, or null if there is no
     * current node.
     */
    protected Menu addTreePopupMenu(int id, String name, boolean enabled) {
        ListTreeNode node = getCurrentNode();
        if (node != null) {
            Action action = createTreeNodeAction(id, name);
            return node.addPopupMenu(action, enabled);
        }
        return null;
    }

    protected void addTreePopupMenuItemToSubmenu(Menu menu, int id, String name, boolean enabled) {
        ListTreeNode node = getCurrentNode();
        if (node != null) {
            Action action = createTreeNodeAction(id, name);
            node.addPopupMenuItemToSubMenu(menu, action, enabled);
        }
    }

    /**
     * Shows the menu only when the triggering event carried coordinates. Otherwise the popup point
     * is null and nothing appears.
     */
    protected void showTreePopupMenu() {
        ListTreeNode node = getCurrentNode();
        if ((node != null) && (currentTreePopupPosition != null)) {
            node.show(currentTree, currentTreePopupPosition);
        }
    }

    /**
     * After the base drawing, the tree takes focus and row 0 is selected. This needs createTree to
     * have run.
     */
    protected void drawScreen(VelsanixScreen screen, boolean menu) {
        super.drawScreen(screen, menu);
        currentTree.requestFocus();
        currentTree.setSelectionRow(0);
    }

    /**
     * centerPane gets either the folder panel or the merged screen. drawNavigationPanel then
     * places centerPane in the split pane beside the tree.
     */
    protected void drawCenterPanel(VelsanixScreen screen) {
        createCenterPanel();
        if ((folders != null) && (topTab != 0))
            drawFolderPanel(screen);
        else
            centerPane.setBottomComponent(getSplitPaneComponent(mergeScreen(screen)));

        drawOptionPanel();
        drawNavigationPanel();
    }

    protected void redrawCenterPanel(VelsanixScreen screen) {
        setOptionLocationProperty();

        // The live divider position is saved before centerPane is rebuilt, so drawNavigationPanel
        // restores it and the preference keeps it for the next addNavigationPanel.
        dividerLocation = navigationPane.getDividerLocation();
        StationPreference.setNavigationPanelLocation(getClass().getName(), dividerLocation);

        // The old centerPane is removed before createCenterPanel replaces it.
        wizardPanel.remove(centerPane);

        createCenterPanel();

        if ((folders != null) && (topTab != 0))
            redrawFolderPanel(screen);
        else
            centerPane.setBottomComponent(getSplitPaneComponent(mergeScreen(screen)));

        redrawOptionPanel();
        drawNavigationPanel();
    }

    /**
     * The divider is restored, centerPane goes on the side opposite the tree, and the split pane
     * is added to wizardPanel under "Center".
     */
    protected void drawNavigationPanel() {
        navigationPane.setDividerLocation(dividerLocation);

        if (StationPreference.getLeftToRight())
            navigationPane.setRightComponent(centerPane);
        else
            navigationPane.setLeftComponent(centerPane);

        wizardPanel.add("Center", navigationPane);
    }

    public static int getTreeActionId(ActionObject action) {
        return action.getActionId();
    }

    /**
     * Reading the value also stores it in the preference and in dividerLocation.
     */
    protected int getNavigationDividerLocation() {
        dividerLocation = navigationPane.getDividerLocation();
        StationPreference.setNavigationPanelLocation(getClass().getName(), dividerLocation);

        return dividerLocation;
    }

    /**
     * The tree is updated before the rest of the state.
     */
    public void changeDesktop() {
        if (currentTree != null) {
            currentTree.changeDesktop();
        }
        super.changeDesktop();
    }

    /**
     * Writes an HTML table with two columns: the tree printout in the first cell, and
     * currentScreen's own printout in a nested table in the second cell. Both currentTree and
     * currentScreen must be set.
     */
    public void printScreen(BufferedWriter writeBuffer) throws Exception {
        writeBuffer.write("<table frame=void rules=cols width=\"100%\" border=\"1\">");
        writeBuffer.newLine();
        writeBuffer.write("<tr>");
        writeBuffer.newLine();
        writeBuffer.write("<td valign=\"top\" align=\"left\">");
        writeBuffer.newLine();
        PrintableTreeInfo treePrintable = new PrintableTreeInfo(0, 0, 1, 1, 17, currentTree);
        treePrintable.print(writeBuffer);
        writeBuffer.write("</td>");
        writeBuffer.newLine();

        // The second cell holds the screen inside a borderless, padded inner table.
        writeBuffer.write("<td valign=\"top\" align=\"left\">");
        writeBuffer.newLine();
        writeBuffer.write("<table border=\"0\" cellpadding=\"3\" bordercolor=\"#FFFFFF\">");
        writeBuffer.newLine();
        writeBuffer.write("<tr>");
        writeBuffer.newLine();
        writeBuffer.write("<td valign=\"top\" align=\"left\">");
        writeBuffer.newLine();
        currentScreen.printScreen(writeBuffer);
        writeBuffer.write("</td>");
        writeBuffer.newLine();
        writeBuffer.write("</tr>");
        writeBuffer.newLine();
        writeBuffer.write("</table>");
        writeBuffer.newLine();
        writeBuffer.write("</td>");
        writeBuffer.newLine();
        writeBuffer.write("</tr>");
        writeBuffer.newLine();
        writeBuffer.write("</table>");
        writeBuffer.newLine();
    }

    /**
     * Passed straight to the tree's renderer. setDefaultListNodeIcons undoes it.
     */
    protected void setAlternateListNodeIcons(String icon, String icon_exp, String icon_leaf) {
        currentTree.setRendererAlternateIcons(icon, icon_exp, icon_leaf);
    }

    protected void setDefaultListNodeIcons() {
        currentTree.setRendererDefaultIcons();
    }
}
