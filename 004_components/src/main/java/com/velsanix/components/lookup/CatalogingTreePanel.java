package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.ICodeValuePair;
import com.velsanix.hatwrapper.item.DisplayItemOptions;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.hatwrapper.item.display.Display1Item;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.translation.Translation;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreePath;

/**
 * Panel holding the cataloging tree: titles under a hidden root, their call numbers, and the
 * call numbers' items. A record is fetched from the server by item ID, call number or title key
 * and added as a title branch; the children of a node are read from its element when the node
 * is first expanded. Nodes carry a selection state of their own (retained or checked) apart from
 * the tree's selection.
 */
public class CatalogingTreePanel extends JPanel implements TreeWillExpandListener {

	/** Node types: plain nodes, nodes with check marks, nodes retained for an operation. */
	public static final int PLAIN_NODES = 0;
	public static final int CHECK_MARK_NODES = 1;
	public static final int RETAINED_NODES = 2;

	/** IDs of the events sent to the element selection listeners. */
	public static final int CHECK_SELECTION_CHANGED = 1;
	public static final int SELECTION_CHANGED = 2;

	/** Above this number of items in the tree, callers do not expand every node. */
	public static final int EXPANSION_THRESHOLD = 200;

	protected JTree tree = null;
	protected CatalogingTreeModel treeModel = null;
	protected CatalogingTreeNode root = null;
	protected int nodeType;
	protected NodeSelectionListener currentNodeSelectionListener = null;

	private int selectionMode;
	private List elementSelectionListeners = new ArrayList();
	private List actionListeners = new ArrayList();
	private DisplayItemOptions displayItemOptions = null;
	private boolean allowSelectionForLibraryOnly = false;
	private ICodeValuePair searchLibrary = null;
	private boolean removeTitleWithLastCopy = false;
	private int viewerDefaults;

	/**
	 * @param nodeType PLAIN_NODES, CHECK_MARK_NODES or RETAINED_NODES
	 * @param selectionMode one of the TreeSelectionModel modes
	 */
	public CatalogingTreePanel(int nodeType, int selectionMode) {
		this.nodeType = nodeType;
		this.selectionMode = selectionMode;
	}

	public CatalogingTreePanel(boolean showCheckMarks, int selectionMode) {
		this(showCheckMarks ? CHECK_MARK_NODES : PLAIN_NODES, selectionMode);
	}

	/**
	 * Builds the tree with an empty root. Calling it again replaces the tree.
	 */
	public void initialize() {
		removeAll();
		setLayout(new BorderLayout());
		root = createNode(new CatalogingTreeElement(), true);
		treeModel = new CatalogingTreeModel(root, true);
		tree = new JTree(treeModel);
		tree.setRootVisible(false);
		tree.setShowsRootHandles(true);
		// canSelect may refuse a change of selection, e.g. while unsaved data are shown
		DefaultTreeSelectionModel selModel = new DefaultTreeSelectionModel() {
			public void setSelectionPaths(TreePath[] paths) {
				if (canSelect())
					super.setSelectionPaths(paths);
			}
			public void addSelectionPaths(TreePath[] paths) {
				if (canSelect())
					super.addSelectionPaths(paths);
			}
		};
		selModel.setSelectionMode(selectionMode);
		tree.setSelectionModel(selModel);
		tree.addTreeWillExpandListener(this);
		tree.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent e) {
				fireSelectionChanged(e);
			}
		});
		installCellRenderer();
		installNodeSelectionListener();
		add(new JScrollPane(tree), BorderLayout.CENTER);
	}

	protected void installCellRenderer() {
		tree.setCellRenderer(new CatalogingCellRenderer());
	}

	protected void installNodeSelectionListener() {
		currentNodeSelectionListener = new NodeSelectionListener();
		tree.addMouseListener(currentNodeSelectionListener);
		tree.addKeyListener(currentNodeSelectionListener);
	}

	protected CatalogingTreeNode createNode(Object userObject, boolean allowsChildren) {
		return new CatalogingTreeNode(userObject, allowsChildren);
	}

	/**
	 * Whether the tree's selection may change; subclasses may refuse.
	 */
	protected boolean canSelect() {
		return true;
	}

	/**
	 * Switches between plain nodes and nodes with check marks.
	 */
	public void updateNodeType(boolean showCheckMarks) {
		updateNodeType(showCheckMarks ? CHECK_MARK_NODES : PLAIN_NODES);
	}

	public void updateNodeType(int nodeType) {
		this.nodeType = nodeType;
		if (tree != null)
			tree.repaint();
	}

	/**
	 * Makes the node selectable unless selection is kept to the search library and the node's
	 * call number belongs to another library.
	 */
	protected void setSelectable(CatalogingTreeNode node, CatalogingTreeElement element) {
		boolean selectable = true;
		if (allowSelectionForLibraryOnly && searchLibrary != null) {
			CatalogingTreeElement callNumber = null;
			if (element instanceof CatalogingTreeCallNumberElement)
				callNumber = element;
			else if (element instanceof CatalogingTreeItemElement && node.getParent() != null)
				callNumber = (CatalogingTreeElement) ((CatalogingTreeNode) node.getParent()).getUserObject();
			if (callNumber instanceof CatalogingTreeCallNumberElement)
				selectable = searchLibrary.getCode().equals(((CatalogingTreeCallNumberElement) callNumber).getLibrary());
		}
		if (node.isSelectable() != selectable)
			node.setSelectable(selectable);
	}

	//==================================================================================
	//  Records and nodes
	//==================================================================================

	/**
	 * Fetches the record of an item, a call number or a title key from the server and adds it
	 * as a title branch.
	 * @param index position of the branch among the titles, -1 for the end
	 * @return the title node of the record
	 */
	public CatalogingTreeNode addRecord(String itemID, String callNumber, String titleKey, int index) throws Exception {
		Display1Item transaction = new Display1Item();
		transaction.setDisplayOptions(displayItemOptions);
		transaction.setItemIdentifier(new ItemIdentifier(itemID, callNumber));
		if (titleKey != null && titleKey.length() > 0)
			transaction.setCatalogFlexibleKey(titleKey);
		return addNode(transaction.sendAndReceive(), index);
	}

	/**
	 * Adds the title of the given display item data as a branch. A title already in the tree
	 * is not added twice; its node is returned.
	 * @param index position of the branch among the titles, -1 for the end
	 */
	protected CatalogingTreeNode addNode(DataSpace entry, int index) {
		CatalogingTreeTitleElement titleElement = new CatalogingTreeTitleElement(entry);
		if (treeModel.isExisting(titleElement.getUniqueKey()))
			return treeModel.findNode(titleElement);
		CatalogingTreeNode titleNode = createNode(titleElement, titleElement.canHaveChildren());
		if (index < 0 || index > root.getChildCount())
			index = root.getChildCount();
		treeModel.insertNodeInto(titleNode, root, index);
		setSelectable(titleNode, titleElement);
		return titleNode;
	}

	/**
	 * Reads in the children of a node from its element when it is expanded for the first time.
	 */
	public void treeWillExpand(TreeExpansionEvent e) throws ExpandVetoException {
		CatalogingTreeNode node = (CatalogingTreeNode) e.getPath().getLastPathComponent();
		if (node.getChildCount() > 0 || !(node.getUserObject() instanceof CatalogingTreeElement))
			return;
		CatalogingTreeElement element = (CatalogingTreeElement) node.getUserObject();
		for (int i = 0; i < element.getNumberOfChildren(); i++) {
			CatalogingTreeElement childElement = element.getChildElement(i);
			if (childElement != null) {
				CatalogingTreeNode child = createNode(childElement, childElement.canHaveChildren());
				treeModel.insertNodeInto(child, node, node.getChildCount());
				setSelectable(child, childElement);
			}
		}
	}

	public void treeWillCollapse(TreeExpansionEvent e) throws ExpandVetoException {
	}

	/**
	 * Expands the node of the path and every node below it.
	 */
	public void expandBranch(TreePath path) {
		if (path == null)
			return;
		tree.expandPath(path);
		CatalogingTreeNode node = (CatalogingTreeNode) path.getLastPathComponent();
		for (int i = 0; i < node.getChildCount(); i++)
			expandBranch(path.pathByAddingChild(node.getChildAt(i)));
	}

	/**
	 * Expands every node, or only the titles when expand is false.
	 */
	public void expandAllNodes(boolean expand) {
		for (int i = 0; i < root.getChildCount(); i++) {
			TreePath titlePath = new TreePath(((CatalogingTreeNode) root.getChildAt(i)).getPath());
			if (expand)
				expandBranch(titlePath);
			else
				tree.expandPath(titlePath);
		}
	}

	/**
	 * True when the items of the titles in the tree number more than EXPANSION_THRESHOLD.
	 */
	public boolean expansionThresholdReached() {
		int items = 0;
		for (int i = 0; i < root.getChildCount(); i++) {
			CatalogingTreeElement title = (CatalogingTreeElement) ((CatalogingTreeNode) root.getChildAt(i)).getUserObject();
			for (int j = 0; j < title.getNumberOfChildren(); j++) {
				CatalogingTreeElement callNumber = title.getChildElement(j);
				if (callNumber != null)
					items += callNumber.getNumberOfChildren();
			}
		}
		return items > EXPANSION_THRESHOLD;
	}

	/**
	 * Returns the node of the row, or its highest ancestor whose row is among the selected rows.
	 * Null when the row does not exist.
	 */
	public CatalogingTreeNode getHighestSelectedNodeInBranch(int[] selectionRows, int row) {
		TreePath path = tree.getPathForRow(row);
		if (path == null)
			return null;
		CatalogingTreeNode highest = (CatalogingTreeNode) path.getLastPathComponent();
		for (TreePath parent = path.getParentPath(); parent != null && parent.getPathCount() > 1; parent = parent.getParentPath()) {
			int parentRow = tree.getRowForPath(parent);
			for (int i = 0; i < selectionRows.length; i++) {
				if (selectionRows[i] == parentRow) {
					highest = (CatalogingTreeNode) parent.getLastPathComponent();
					break;
				}
			}
		}
		return highest;
	}

	/**
	 * Sets the state of the highest selected node of each selected branch, with its children and
	 * parents.
	 */
	protected void selectNode(int[] selectionRows, int state) {
		if (selectionRows == null)
			return;
		for (int i = 0; i < selectionRows.length; i++) {
			CatalogingTreeNode node = getHighestSelectedNodeInBranch(selectionRows, selectionRows[i]);
			if (node != null) {
				node.setSelected(state, true, true);
				treeModel.nodeChanged(node);
			}
		}
		tree.repaint();
	}

	/**
	 * Removes the title branches holding the selected nodes.
	 */
	public void removeSelectedRecords() {
		TreePath[] paths = tree.getSelectionPaths();
		if (paths == null)
			return;
		for (int i = 0; i < paths.length; i++) {
			CatalogingTreeNode titleNode = (CatalogingTreeNode) paths[i].getPathComponent(1);
			if (titleNode.getParent() != null)
				treeModel.removeNodeFromParent(titleNode);
		}
	}

	public void removeSelectedNodes() {
		TreePath[] paths = tree.getSelectionPaths();
		if (paths == null)
			return;
		for (int i = 0; i < paths.length; i++) {
			CatalogingTreeNode node = (CatalogingTreeNode) paths[i].getLastPathComponent();
			if (node.getParent() != null)
				removeNode(node);
		}
	}

	/**
	 * Removes the node; with removeTitleWithLastCopy set, parents left without children go too.
	 */
	public void removeNode(CatalogingTreeNode node) {
		CatalogingTreeNode parent = (CatalogingTreeNode) node.getParent();
		treeModel.removeNodeFromParent(node);
		while (removeTitleWithLastCopy && parent != null && parent != root && parent.getChildCount() == 0) {
			CatalogingTreeNode next = (CatalogingTreeNode) parent.getParent();
			treeModel.removeNodeFromParent(parent);
			parent = next;
		}
	}

	public void removeAllNodes() {
		root.removeAllChildren();
		treeModel.reload();
	}

	public CatalogingTreeNode getTitleNode(int index) {
		return treeModel.getTitleNode(index);
	}

	//==================================================================================
	//  Selection
	//==================================================================================

	public TreePath[] getSelectionPaths() {
		return tree.getSelectionPaths();
	}

	/**
	 * Paths of the nodes whose check mark is set, or null when none is.
	 */
	public TreePath[] getSelectionPathsWithCheckMarks() {
		List paths = new ArrayList();
		for (Enumeration e = root.depthFirstEnumeration(); e.hasMoreElements();) {
			CatalogingTreeNode node = (CatalogingTreeNode) e.nextElement();
			if (node != root && node.getSelected() == CatalogingTreeNode.NODE_SELECTED)
				paths.add(new TreePath(node.getPath()));
		}
		return paths.isEmpty() ? null : (TreePath[]) paths.toArray(new TreePath[paths.size()]);
	}

	public void clearSelectedItemsWithCheckMarks() {
		treeModel.clearSelection();
		tree.repaint();
	}

	/**
	 * Tells the element selection listeners, with the command "TreeSelection_valid" when a node
	 * is selected and "TreeSelection_invalid" otherwise.
	 */
	protected void fireSelectionChanged(TreeSelectionEvent e) {
		String command = tree.getSelectionCount() > 0 ? "TreeSelection_valid" : "TreeSelection_invalid";
		fireElementSelectionEvent(new ActionEvent(this, SELECTION_CHANGED, command));
	}

	private void fireElementSelectionEvent(ActionEvent event) {
		Object[] listeners = elementSelectionListeners.toArray();
		for (int i = 0; i < listeners.length; i++)
			((ActionListener) listeners[i]).actionPerformed(event);
	}

	/**
	 * Sets or clears the check mark of a node and tells the element selection listeners.
	 */
	protected void toggleCheckMark(CatalogingTreeNode node) {
		node.setSelected(node.getSelected() == CatalogingTreeNode.NODE_SELECTED
				? CatalogingTreeNode.NODE_UNSELECTED : CatalogingTreeNode.NODE_SELECTED, true, true);
		tree.repaint();
		fireElementSelectionEvent(new ActionEvent(this, CHECK_SELECTION_CHANGED, "CheckSelection"));
	}

	public void addElementSelectionListener(ActionListener listener) {
		if (listener != null && !elementSelectionListeners.contains(listener))
			elementSelectionListeners.add(listener);
	}

	public void removeElementSelectionListener(ActionListener listener) {
		elementSelectionListeners.remove(listener);
	}

	public void addActionListener(ActionListener listener) {
		if (listener != null && !actionListeners.contains(listener))
			actionListeners.add(listener);
	}

	public void removeActionListener(ActionListener listener) {
		actionListeners.remove(listener);
	}

	public void removeActionListeners() {
		actionListeners.clear();
	}

	/**
	 * Passes an event of the context menu on to the action listeners, with this panel as source.
	 */
	protected void fireActionEvent(ActionEvent e) {
		ActionEvent event = new ActionEvent(this, e.getID(), e.getActionCommand());
		Object[] listeners = actionListeners.toArray();
		for (int i = 0; i < listeners.length; i++)
			((ActionListener) listeners[i]).actionPerformed(event);
	}

	//==================================================================================
	//  Settings
	//==================================================================================

	public JTree getTree() {
		return tree;
	}

	public CatalogingTreeModel getTreeModel() {
		return treeModel;
	}

	public CatalogingTreeNode getTreeRoot() {
		return root;
	}

	public void setViewerDefaults(int viewerDefaults) {
		this.viewerDefaults = viewerDefaults;
	}

	public int getViewerDefaults() {
		return viewerDefaults;
	}

	public void setAllowSelectionForLibraryOnly(boolean allowSelectionForLibraryOnly) {
		this.allowSelectionForLibraryOnly = allowSelectionForLibraryOnly;
	}

	public void setSearchLibrary(ICodeValuePair library) {
		searchLibrary = library;
	}

	/**
	 * Options sent with the request of addRecord. The options are copied; with ignoreCallable
	 * the copy asks for all copies, callable or not.
	 */
	public void setDisplayItemOptions(DisplayItemOptions options, boolean ignoreCallable) {
		displayItemOptions = (options == null) ? null : (DisplayItemOptions) options.clone();
		if (displayItemOptions != null && ignoreCallable)
			displayItemOptions.setAllCopies(com.velsanix.hatwrapper.Flag.YES);
	}

	public void setRemoveTitleWithLastCopy(boolean removeTitleWithLastCopy) {
		this.removeTitleWithLastCopy = removeTitleWithLastCopy;
	}

	public void setFocus() {
		if (tree != null)
			tree.requestFocusInWindow();
	}

	//==================================================================================
	//  Listener and renderer
	//==================================================================================

	/**
	 * Shows the context menu, and sets or clears check marks by click or space bar when the
	 * nodes have check marks.
	 */
	protected class NodeSelectionListener extends MouseAdapter implements KeyListener {

		protected CatalogingTreePanel panel;

		public NodeSelectionListener() {
			this(CatalogingTreePanel.this);
		}

		public NodeSelectionListener(CatalogingTreePanel panel) {
			this.panel = panel;
		}

		/**
		 * The menu expands or collapses the titles.
		 */
		protected JPopupMenu createContextualMenu() {
			JPopupMenu menu = new JPopupMenu();
			JMenuItem expand = new JMenuItem(Translation.translate("$<cattb_tmprop_tree_display_expanded>"));
			expand.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					panel.expandAllNodes(true);
				}
			});
			menu.add(expand);
			JMenuItem collapse = new JMenuItem(Translation.translate("$<cattb_tmprop_tree_display_collapsed>"));
			collapse.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					for (int row = panel.tree.getRowCount() - 1; row >= 0; row--)
						panel.tree.collapseRow(row);
				}
			});
			menu.add(collapse);
			return menu;
		}

		public void mousePressed(MouseEvent e) {
			if (e.isPopupTrigger())
				showMenu(e);
		}

		public void mouseReleased(MouseEvent e) {
			if (e.isPopupTrigger()) {
				showMenu(e);
				return;
			}
			if (panel.nodeType == CHECK_MARK_NODES && e.getClickCount() == 1) {
				TreePath path = panel.tree.getPathForLocation(e.getX(), e.getY());
				if (path != null && path.getLastPathComponent() instanceof CatalogingTreeNode)
					panel.toggleCheckMark((CatalogingTreeNode) path.getLastPathComponent());
			}
		}

		private void showMenu(MouseEvent e) {
			// a right click on a node not yet selected selects it first
			TreePath path = panel.tree.getPathForLocation(e.getX(), e.getY());
			if (path != null && !panel.tree.isPathSelected(path))
				panel.tree.setSelectionPath(path);
			createContextualMenu().show(panel.tree, e.getX(), e.getY());
		}

		public void keyPressed(KeyEvent e) {
			if (panel.nodeType == CHECK_MARK_NODES && e.getKeyCode() == KeyEvent.VK_SPACE) {
				TreePath path = panel.tree.getSelectionPath();
				if (path != null) {
					panel.toggleCheckMark((CatalogingTreeNode) path.getLastPathComponent());
					e.consume();
				}
			}
		}

		public void keyReleased(KeyEvent e) {
		}

		public void keyTyped(KeyEvent e) {
		}
	}

	/**
	 * Draws each node with its element's icon; retained nodes bold italic, and a check box before
	 * the nodes when they have check marks.
	 */
	private class CatalogingCellRenderer extends DefaultTreeCellRenderer {
		private JPanel checkPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		private JCheckBox checkBox = new JCheckBox();

		CatalogingCellRenderer() {
			checkPanel.setOpaque(false);
			checkBox.setOpaque(false);
			checkPanel.add(checkBox);
		}

		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
				boolean expanded, boolean leaf, int row, boolean hasFocus) {
			super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
			CatalogingTreeNode node = (CatalogingTreeNode) value;
			CatalogingTreeElement element = (CatalogingTreeElement) node.getUserObject();
			setIcon(element.getIcon());
			boolean marked = node.getSelected() == CatalogingTreeNode.NODE_SELECTED;
			if (nodeType == RETAINED_NODES && marked)
				setFont(getFont().deriveFont(java.awt.Font.BOLD | java.awt.Font.ITALIC));
			else
				setFont(getFont().deriveFont(java.awt.Font.PLAIN));
			if (nodeType != CHECK_MARK_NODES)
				return this;
			checkBox.setSelected(marked);
			if (checkPanel.getComponentCount() > 1)
				checkPanel.remove(1);
			checkPanel.add(this);
			return checkPanel;
		}
	}
}
