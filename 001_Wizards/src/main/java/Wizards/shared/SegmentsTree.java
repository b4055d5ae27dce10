package Wizards.shared;

import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.FocusActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WizardActionEvent;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * The funding and distribution segments of an orderline (or of a decision, a template) as a tree,
 * over their list in the <code>StackSpace</code>. The list starts with a header entry (its
 * BEGINLISTCD) and ends with the entry that numbers the segments (LASTABENTRYCD, the last number
 * given) and names the removed ones (NJ); the segments between them come in tree order: a funding
 * segment, then its splits and distributions. Claims and cancellations hang from the root.
 * Segments are marked with their check box (or the space bar) to be removed; when the tree is
 * editable its popup menu adds segments (menu items 1 to 7, see getMenuItemID).
 */
public class SegmentsTree extends StackSpaceAPI {

	/**
	 * Segment type names by number, and numbers by name.
	 */
	public static final HashMap<Integer, String> segmentTypeMap = new HashMap<Integer, String>();
	public static final HashMap<String, Integer> segmentNumMap = new HashMap<String, Integer>();

	private static final String[] SEGMENT_TYPES = { "SINGLE_FUNDING", "MULTI_FUNDING", "PERCENT_SPLIT",
		"AMOUNT_SPLIT", "HOLDING_DISTRIBUTION", "USER_DISTRIBUTION", "CLAIM", "CANCEL" };

	static {
		for (int i = 0; i < SEGMENT_TYPES.length; i++) {
			segmentTypeMap.put(new Integer(i), SEGMENT_TYPES[i]);
			segmentNumMap.put(SEGMENT_TYPES[i], new Integer(i));
		}
	}

	protected static final int SINGLE_FUNDING = 0;
	protected static final int MULTI_FUNDING = 1;
	protected static final int PERCENT_SPLIT = 2;
	protected static final int AMOUNT_SPLIT = 3;
	protected static final int HOLDING_DISTRIBUTION = 4;
	protected static final int USER_DISTRIBUTION = 5;
	protected static final int CLAIM = 6;
	protected static final int CANCEL = 7;

	/**
	 * The menu items, in the order of their ids from 1: fund after/before, holding after/before,
	 * user after/before, change the distribution.
	 */
	private static final String[] MENU_ITEMS = { "$<add_funding_after>", "$<add_funding_before>",
		"$<add_holding_distribution_after>", "$<add_holding_distribution_before>",
		"$<add_user_distribution_after>", "$<add_user_distribution_before>", "$<change_distribution>" };

	/*
	 * The data codes of the segments list; a subclass sets its own in initDatacodes.
	 */
	protected String LSTSEGMENTSCD;
	protected String FISCALCYCLECD;
	protected String BEGINLISTCD;
	protected String LASTABENTRYCD;
	protected String ENTRYABSCD;
	protected String SEGNUMCD;
	protected String SEGTYPCD;
	protected String FUNDIDCD;
	protected String FUNDNUMCOPIESCD;
	protected String FUNDPERCENTCD;
	protected String FUNDAMOUNTCD;
	protected String DISTHLDGCD;
	protected String DISTNUMCOPIESCD;
	protected String DISTUSERIDCD;
	protected String CANCELCOPIESCD;

	public JTree tree;
	protected DefaultMutableTreeNode root;
	protected ListData segmentsList;
	protected DefaultTreeModel treeModel;

	private StateObject state;
	private boolean editable;
	private boolean invalidSegment = false;
	private ActionListener listener;
	private ActionListener menuListener;
	private JMenuItem[] menuItems;

	/**
	 * @param stack    the stack the segments list is in
	 * @param state    the state told when a segment is to take the focus
	 * @param editable whether segments can be added, changed and removed
	 */
	public SegmentsTree(StackSpace stack, StateObject state, boolean editable) {
		this.stack = stack;
		this.state = state;
		this.editable = editable;
		initDatacodes();
	}

	protected void initDatacodes() {
		LSTSEGMENTSCD = "Ls";
		FISCALCYCLECD = "AH";
		BEGINLISTCD = "Nk";
		LASTABENTRYCD = "NK";
		ENTRYABSCD = "ND";
		SEGNUMCD = "SX";
		SEGTYPCD = "SV";
		FUNDIDCD = "AC";
		FUNDNUMCOPIESCD = "sa";
		FUNDPERCENTCD = "sb";
		FUNDAMOUNTCD = "sc";
		DISTHLDGCD = "sA";
		DISTNUMCOPIESCD = "sB";
		DISTUSERIDCD = "sD";
		CANCELCOPIESCD = "sW";
	}

	/**
	 * Builds the tree from the segments list; null when there is no list.
	 */
	public JTree createSegmentsTree() {
		segmentsList = getList(LSTSEGMENTSCD);
		if (segmentsList == null)
			return null;
		root = createSegmentsTreeRoot();
		invalidSegment = false;
		createTreeNodesFromSegmentsList();
		treeModel = new DefaultTreeModel(root);
		tree = new JTree(treeModel);
		tree.putClientProperty("JTree.lineStyle", "Angled");
		tree.setCellRenderer(new SegmentRenderer());
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent event) {
				if (event.getNewLeadSelectionPath() != null && listener != null)
					listener.actionPerformed(new ActionEvent(SegmentsTree.this, 1, "TreeSelection_valid"));
			}
		});
		tree.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				// Ctrl+F6 moves to the fields of the selected segment, space marks it.
				if (e.getKeyCode() == KeyEvent.VK_F6 && e.isControlDown()) {
					e.consume();
					state.gotAction(new WizardActionEvent(new FocusActionObject(new Integer(getListIndex(getSelectedNode())), null)));
				} else if (e.getKeyCode() == KeyEvent.VK_SPACE) {
					e.consume();
					markSelected();
				}
			}
		});
		tree.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent evt) {
				TreePath path = tree.getPathForLocation(evt.getX(), evt.getY());
				if (path == null)
					return;
				tree.setSelectionPath(path);
				if (editable && (evt.isPopupTrigger() || evt.getButton() == MouseEvent.BUTTON3)) {
					showMenu(evt.getX(), evt.getY());
				} else if (evt.getX() - tree.getPathBounds(path).x < new JCheckBox().getPreferredSize().width) {
					markSelected();
				}
			}
		});
		expandTree();
		return tree;
	}

	/**
	 * The root node: the orderline.
	 */
	protected DefaultMutableTreeNode createSegmentsTreeRoot() {
		return new DefaultMutableTreeNode(new Segment(-1, null, icon("orderline")) {
			public String toString() {
				StringBuffer node = new StringBuffer();
				if (!missingRequiredSimpleData("SA"))
					node.append(getSimpleData("SA"));
				append(node, getSimpleData("SW"));
				return node.toString();
			}
		});
	}

	/**
	 * Adds a node for each segment of the list: funding under the root, its splits and
	 * distributions under it, claims and cancellations under the root. A split or distribution
	 * with no funding before it, or a segment of no known type, makes the orderline invalid.
	 */
	protected void createTreeNodesFromSegmentsList() {
		DefaultMutableTreeNode fundNode = null;
		for (int i = 0; i < segmentsList.size(); ++i) {
			DataList segment = segmentsList.getEntry(i);
			if (segment == null || isEntryDataPresent(segment, BEGINLISTCD) || isEntryDataPresent(segment, LASTABENTRYCD))
				continue;
			int type = missingRequiredEntryData(segment, SEGNUMCD) ? -1 : Ulib.atoi(getEntryData(segment, SEGNUMCD));
			Segment node = createSegment(type, segment);
			if (node == null)
				invalidSegment = true;
			else if (type == SINGLE_FUNDING || type == MULTI_FUNDING)
				fundNode = addNode(root, node);
			else if (type == CLAIM || type == CANCEL)
				addLeafNode(root, node);
			else if (fundNode == null)
				invalidSegment = true;
			else
				addLeafNode(fundNode, node);
		}
	}

	/**
	 * The segment of a type; null for no known type.
	 */
	protected Segment createSegment(int type, DataList segment) {
		switch (type) {
			case SINGLE_FUNDING:
				return new SingleFunding(segment);
			case MULTI_FUNDING:
				return new MultiFunding(segment);
			case PERCENT_SPLIT:
				return new PercentSplit(segment);
			case AMOUNT_SPLIT:
				return new AmountSplit(segment);
			case HOLDING_DISTRIBUTION:
				return new HoldingDistribution(segment);
			case USER_DISTRIBUTION:
				return new UserDistribution(segment);
			case CLAIM:
				return new Segment(CLAIM, segment, icon("claim")) {
					public String toString() {
						return "$<claim:c>";
					}
				};
			case CANCEL:
				return new Segment(CANCEL, segment, icon("cancel")) {
					public String toString() {
						StringBuffer node = new StringBuffer("$<cancel:c>");
						append(node, getEntryData(entry, CANCELCOPIESCD));
						return node.toString();
					}
				};
			default:
				return null;
		}
	}

	protected DefaultMutableTreeNode addNode(DefaultMutableTreeNode parent, Segment segment) {
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(segment, true);
		parent.add(node);
		return node;
	}

	protected void addLeafNode(DefaultMutableTreeNode parent, Segment segment) {
		parent.add(new DefaultMutableTreeNode(segment, false));
	}

	/**
	 * Creates a segment entry of the type at the list position (one further when fromEnd is
	 * false), numbered after the last number given, and marked new (wa). Null when the list has
	 * no numbering entry.
	 */
	public DataList addListEntry(int entryAB, boolean fromEnd, int segmentNum) {
		DataList segment = null;
		if (entryAB > 0 && segmentsList != null) {
			DataList last = getListEntry(LSTSEGMENTSCD, LAST);
			if (isEntryDataPresent(last, LASTABENTRYCD)) {
				int number = Ulib.atoi(getEntryData(last, LASTABENTRYCD)) + 1;
				setEntryData(last, LASTABENTRYCD, Ulib.itoa(number));
				segment = createListEntry(LSTSEGMENTSCD, fromEnd ? entryAB : entryAB + 1);
				setEntryData(segment, ENTRYABSCD, Ulib.itoa(number));
				setEntryData(segment, "wa", "Y");
				setEntryData(segment, SEGNUMCD, String.valueOf(segmentNum));
				setEntryData(segment, SEGTYPCD, segmentTypeMap.get(new Integer(segmentNum)));
			}
		}
		return segment;
	}

	/*
	 * Adding segments. Each returns the list index of the segment added (the first one of a
	 * cluster), or -1 when none is.
	 */

	/**
	 * Adds funding clusters: each a single or multiple funding, the splits of a multiple funding
	 * (amount or percent) and the distributions (holding or user). They go after (0) or before
	 * (1) the cluster of the selected segment, else at the end of the funding.
	 */
	public int addFundingCluster(boolean single, int clusters, boolean amountSplit, int splits,
			boolean holdingDist, int dists, int insertionPoint) {
		if (segmentsList == null)
			return -1;
		DefaultMutableTreeNode current = getFundNode(getSelectedNode());
		int childIndex = current == null ? fundCount() : root.getIndex(current) + (insertionPoint == 1 ? 0 : 1);
		int position = current == null ? endOfFunding()
			: (insertionPoint == 1 ? getListIndex(current) : getListIndex(lastOf(current)) + 1);
		int first = -1;
		for (int c = 0; c < clusters; c++) {
			DataList fund = addListEntry(position, true, single ? SINGLE_FUNDING : MULTI_FUNDING);
			if (fund == null)
				return first;
			if (first < 0)
				first = position;
			DefaultMutableTreeNode fundNode = new DefaultMutableTreeNode(createSegment(single ? SINGLE_FUNDING : MULTI_FUNDING, fund), true);
			treeModel.insertNodeInto(fundNode, root, childIndex++);
			position++;
			for (int s = 0; !single && s < splits; s++, position++)
				insertLeaf(fundNode, fundNode.getChildCount(), addListEntry(position, true, amountSplit ? AMOUNT_SPLIT : PERCENT_SPLIT));
			for (int d = 0; d < dists; d++, position++)
				insertLeaf(fundNode, fundNode.getChildCount(), addListEntry(position, true, holdingDist ? HOLDING_DISTRIBUTION : USER_DISTRIBUTION));
		}
		return select(first);
	}

	/**
	 * Adds a split after the splits of the selected (or last) multiple funding.
	 */
	public int addSplitSegment() {
		DefaultMutableTreeNode fund = getFundNode(getSelectedNode());
		if (fund == null && root != null && fundCount() > 0)
			fund = (DefaultMutableTreeNode) root.getChildAt(fundCount() - 1);
		if (fund == null || getType(fund) != MULTI_FUNDING)
			return -1;
		int splits = 0;
		int type = PERCENT_SPLIT;
		while (splits < fund.getChildCount() && isSplit(getType((DefaultMutableTreeNode) fund.getChildAt(splits)))) {
			type = getType((DefaultMutableTreeNode) fund.getChildAt(splits));
			splits++;
		}
		DefaultMutableTreeNode before = splits == 0 ? fund : (DefaultMutableTreeNode) fund.getChildAt(splits - 1);
		return insertLeaf(fund, splits, addListEntry(getListIndex(before), false, type));
	}

	public int addHoldingSegment(int relative) {
		return addDistribution(HOLDING_DISTRIBUTION, relative);
	}

	public int addUserSegment(int relative) {
		return addDistribution(USER_DISTRIBUTION, relative);
	}

	/**
	 * Adds a distribution after (0) or before (1) the selected distribution, or at the end of
	 * the selected (or last) funding cluster (-1, or a funding selected).
	 */
	private int addDistribution(int type, int relative) {
		DefaultMutableTreeNode selected = getSelectedNode();
		DefaultMutableTreeNode fund = getFundNode(selected);
		if (fund == null && root != null && fundCount() > 0)
			fund = (DefaultMutableTreeNode) root.getChildAt(fundCount() - 1);
		if (fund == null)
			return -1;
		if (selected != null && selected.getParent() == fund && relative >= 0) {
			int at = fund.getIndex(selected) + (relative == 0 ? 1 : 0);
			return insertLeaf(fund, at, addListEntry(getListIndex(selected), relative == 1, type));
		}
		return insertLeaf(fund, fund.getChildCount(), addListEntry(getListIndex(lastOf(fund)), false, type));
	}

	/**
	 * Adds a claim at the end of the list.
	 */
	public int addClaimSegment() {
		DataList claim = addListEntry(endOfList(), true, CLAIM);
		return insertLeaf(root, root == null ? 0 : root.getChildCount(), claim);
	}

	/**
	 * Adds the cancellation of copies of parts of a set (SU).
	 */
	public int addCancellationSegment(int copies, String sets) {
		int index = addFundingCancellationSegment(copies);
		if (index > 0 && sets != null)
			setEntryData(getListEntry(LSTSEGMENTSCD, index), "SU", sets);
		return index;
	}

	/**
	 * Adds the cancellation of copies of the funding at the end of the list.
	 */
	public int addFundingCancellationSegment(int copies) {
		DataList cancel = addListEntry(endOfList(), true, CANCEL);
		if (cancel != null)
			setEntryData(cancel, CANCELCOPIESCD, Ulib.itoa(copies));
		return insertLeaf(root, root == null ? 0 : root.getChildCount(), cancel);
	}

	/**
	 * Turns the selected holding distribution into a user distribution or back, dropping the
	 * holding code or the user id.
	 */
	public int changeDistributionSegment() {
		DefaultMutableTreeNode selected = getSelectedNode();
		int type = getType(selected);
		if (type != HOLDING_DISTRIBUTION && type != USER_DISTRIBUTION)
			return -1;
		DataList entry = ((Segment) selected.getUserObject()).entry;
		int other = type == HOLDING_DISTRIBUTION ? USER_DISTRIBUTION : HOLDING_DISTRIBUTION;
		clearEntryData(entry, type == HOLDING_DISTRIBUTION ? DISTHLDGCD : DISTUSERIDCD);
		setEntryData(entry, SEGNUMCD, String.valueOf(other));
		setEntryData(entry, SEGTYPCD, segmentTypeMap.get(new Integer(other)));
		selected.setUserObject(createSegment(other, entry));
		treeModel.nodeChanged(selected);
		return getListIndex(selected);
	}

	/**
	 * Whether the node or one under it is marked.
	 */
	public boolean isMarked(DefaultMutableTreeNode node) {
		if (node == null)
			return false;
		Object segment = node.getUserObject();
		if (segment instanceof Segment && ((Segment) segment).marked)
			return true;
		for (int i = 0; i < node.getChildCount(); i++)
			if (isMarked((DefaultMutableTreeNode) node.getChildAt(i)))
				return true;
		return false;
	}

	/**
	 * Removes the marked segments, with the segments of a marked funding. The numbers of those
	 * the server has (not new) are added to NJ of the numbering entry, "number:" each.
	 */
	public void deleteMarkedSegments() {
		ArrayList<DefaultMutableTreeNode> marked = new ArrayList<DefaultMutableTreeNode>();
		Enumeration<?> nodes = root.preorderEnumeration();
		while (nodes.hasMoreElements()) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
			Object segment = node.getUserObject();
			if (node != root && segment instanceof Segment && (((Segment) segment).marked
					|| marked.contains(node.getParent())))
				marked.add(node);
		}
		DataList last = getListEntry(LSTSEGMENTSCD, LAST);
		for (int i = marked.size() - 1; i >= 0; i--) {
			DefaultMutableTreeNode node = marked.get(i);
			DataList entry = ((Segment) node.getUserObject()).entry;
			if (!Clib.strEqual(getEntryData(entry, "wa"), "Y")) {
				if (!isEntryDataPresent(last, "NJ"))
					setEntryData(last, "NJ", "");
				setEntryData(last, "NJ", getEntryData(last, "NJ") + getEntryData(entry, ENTRYABSCD) + ":");
			}
			removeEntry(LSTSEGMENTSCD, getListIndex(node));
			if (node.getParent() != null && !marked.contains(node.getParent()))
				treeModel.removeNodeFromParent(node);
		}
		expandTree();
	}

	/**
	 * With the orderline's copies summed from its funding (y0): the copies of a funding become
	 * those of its distributions, after a distribution's copies changed (or of every funding,
	 * for null), and the orderline's copies (SW) those of its funding. Returns the copies of the
	 * funding of the distribution given.
	 */
	public SimpleData updateOrderlineQuantity(DataList distribution) {
		SimpleData fundCopies = null;
		int total = 0;
		for (int f = 0; root != null && f < root.getChildCount(); f++) {
			DefaultMutableTreeNode fund = (DefaultMutableTreeNode) root.getChildAt(f);
			if (getType(fund) != SINGLE_FUNDING && getType(fund) != MULTI_FUNDING)
				continue;
			DataList fundEntry = ((Segment) fund.getUserObject()).entry;
			boolean changed = distribution == null;
			int copies = 0;
			for (int d = 0; d < fund.getChildCount(); d++) {
				DataList entry = ((Segment) ((DefaultMutableTreeNode) fund.getChildAt(d)).getUserObject()).entry;
				changed |= entry == distribution;
				if (!isSplit(getType((DefaultMutableTreeNode) fund.getChildAt(d))))
					copies += Ulib.atoi(getEntryData(entry, DISTNUMCOPIESCD));
			}
			if (changed) {
				setEntryData(fundEntry, FUNDNUMCOPIESCD, Ulib.itoa(copies));
				fundCopies = fundEntry.finddata(FUNDNUMCOPIESCD);
			}
			total += Ulib.atoi(getEntryData(fundEntry, FUNDNUMCOPIESCD));
		}
		setSimpleData("SW", Ulib.itoa(total));
		return fundCopies;
	}

	/**
	 * Whether a segment was of no known type, or a split or distribution had no funding.
	 */
	public boolean isInvalidSegment() {
		return invalidSegment;
	}

	public DefaultMutableTreeNode getRoot() {
		return root;
	}

	/**
	 * Redraws the segments after their data changed, keeping the selection.
	 */
	public void reload() {
		if (tree == null)
			return;
		TreePath selected = tree.getSelectionPath();
		treeModel.reload();
		expandTree();
		if (selected != null)
			tree.setSelectionPath(selected);
	}

	public void setFocus() {
		if (tree != null)
			tree.requestFocusInWindow();
	}

	/**
	 * Selects the root when nothing is selected, and focuses the tree.
	 */
	public void setInitialFocus() {
		if (tree != null && tree.getSelectionCount() == 0)
			tree.setSelectionRow(0);
		setFocus();
	}

	/**
	 * Told when the selection changes (event id 1).
	 */
	public void setActionListener(ActionListener listener) {
		this.listener = listener;
	}

	/**
	 * Told when a popup menu item is chosen; getMenuItemID names it.
	 */
	public void setMenuItemActionListener(ActionListener listener) {
		menuListener = listener;
	}

	/**
	 * The id of a popup menu item (1 to 7), 0 for any other source.
	 */
	public int getMenuItemID(Object source) {
		for (int i = 0; menuItems != null && i < menuItems.length; i++)
			if (menuItems[i] == source)
				return i + 1;
		return 0;
	}

	public void cleanup() {
		listener = null;
		menuListener = null;
		menuItems = null;
		tree = null;
		root = null;
		state = null;
	}

	/*
	 * Helpers.
	 */

	private void showMenu(int x, int y) {
		JPopupMenu menu = new JPopupMenu();
		menuItems = new JMenuItem[MENU_ITEMS.length];
		int type = getType(getSelectedNode());
		for (int i = 0; i < MENU_ITEMS.length; i++) {
			menuItems[i] = new JMenuItem(Translation.translate(MENU_ITEMS[i]));
			if (menuListener != null)
				menuItems[i].addActionListener(menuListener);
			menu.add(menuItems[i]);
		}
		menuItems[6].setEnabled(type == HOLDING_DISTRIBUTION || type == USER_DISTRIBUTION);
		menu.show(tree, x, y);
	}

	private void markSelected() {
		DefaultMutableTreeNode selected = getSelectedNode();
		if (!editable || selected == null || selected == root)
			return;
		Segment segment = (Segment) selected.getUserObject();
		segment.marked = !segment.marked;
		treeModel.nodeChanged(selected);
	}

	private void expandTree() {
		for (int row = 0; tree != null && row < tree.getRowCount(); row++)
			tree.expandRow(row);
	}

	private DefaultMutableTreeNode getSelectedNode() {
		TreePath path = tree == null ? null : tree.getSelectionPath();
		return path == null ? null : (DefaultMutableTreeNode) path.getLastPathComponent();
	}

	/**
	 * The funding node of a node in a funding cluster, else null.
	 */
	private DefaultMutableTreeNode getFundNode(DefaultMutableTreeNode node) {
		if (node != null && node.getParent() != null && node.getParent() != root)
			node = (DefaultMutableTreeNode) node.getParent();
		int type = getType(node);
		return type == SINGLE_FUNDING || type == MULTI_FUNDING ? node : null;
	}

	private int getType(DefaultMutableTreeNode node) {
		return node != null && node.getUserObject() instanceof Segment ? ((Segment) node.getUserObject()).type : -1;
	}

	private static boolean isSplit(int type) {
		return type == PERCENT_SPLIT || type == AMOUNT_SPLIT;
	}

	/**
	 * The number of funding clusters, the first children of the root.
	 */
	private int fundCount() {
		int count = 0;
		while (count < root.getChildCount() && getFundNode((DefaultMutableTreeNode) root.getChildAt(count)) != null)
			count++;
		return count;
	}

	private DefaultMutableTreeNode lastOf(DefaultMutableTreeNode fund) {
		return fund.getChildCount() == 0 ? fund : (DefaultMutableTreeNode) fund.getLastChild();
	}

	/**
	 * The list position after the last funding cluster.
	 */
	private int endOfFunding() {
		int clusters = fundCount();
		if (clusters == 0)
			return 1;
		return getListIndex(lastOf((DefaultMutableTreeNode) root.getChildAt(clusters - 1))) + 1;
	}

	/**
	 * The position of the numbering entry, the last one.
	 */
	private int endOfList() {
		return segmentsList == null ? -1 : segmentsList.size() - 1;
	}

	/**
	 * The list index of a node's segment; 0 for the root.
	 */
	private int getListIndex(DefaultMutableTreeNode node) {
		if (node == null || !(node.getUserObject() instanceof Segment) || ((Segment) node.getUserObject()).entry == null)
			return 0;
		return getIndexPosition(LSTSEGMENTSCD, ((Segment) node.getUserObject()).entry);
	}

	/**
	 * Puts the node of a new segment under the parent and selects it; its list index, -1 for no
	 * segment.
	 */
	private int insertLeaf(DefaultMutableTreeNode parent, int at, DataList entry) {
		if (entry == null || parent == null)
			return -1;
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(createSegment(Ulib.atoi(getEntryData(entry, SEGNUMCD)), entry), false);
		treeModel.insertNodeInto(node, parent, at);
		return select(getListIndex(node));
	}

	/**
	 * Selects the node of the list index.
	 */
	private int select(int index) {
		expandTree();
		Enumeration<?> nodes = root == null || index < 0 ? null : root.preorderEnumeration();
		while (nodes != null && nodes.hasMoreElements()) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
			if (getListIndex(node) == index && node != root)
				tree.setSelectionPath(new TreePath(node.getPath()));
		}
		return index;
	}

	private static ImageIcon icon(String name) {
		return new ImageIcon(FileLib.makeInstalledPath("Images/Icons/" + name + ".gif"));
	}

	/*
	 * The segments.
	 */

	/**
	 * A node of the tree: its type, its list entry, its icon and whether it is marked.
	 */
	protected class Segment {
		protected int type;
		protected DataList entry;
		protected ImageIcon icon;
		protected boolean marked = false;

		public Segment(int type, DataList entry, ImageIcon icon) {
			this.type = type;
			this.entry = entry;
			this.icon = icon;
		}

		/**
		 * Appends the content in parentheses, after a space when the holder has text already.
		 */
		protected void append(StringBuffer holder, String content) {
			if (content != null && content.length() > 0) {
				holder.append(holder.length() > 0 ? " (" : "(");
				holder.append(content);
				holder.append(")");
			}
		}

		/**
		 * The label and the entry's values, e.g. "Fund FUND1 (5)".
		 */
		protected String describe(String label, String value, String amount) {
			StringBuffer node = new StringBuffer(label);
			if (value != null && value.length() > 0)
				node.append(' ').append(value);
			append(node, amount);
			return node.toString();
		}
	}

	protected class SingleFunding extends Segment {
		public SingleFunding(DataList entry) {
			super(SINGLE_FUNDING, entry, icon("fund"));
		}

		public String toString() {
			return describe("$<single_funding:c>", getEntryData(entry, FUNDIDCD), getEntryData(entry, FUNDNUMCOPIESCD));
		}
	}

	protected class MultiFunding extends Segment {
		public MultiFunding(DataList entry) {
			super(MULTI_FUNDING, entry, icon("fund"));
		}

		public String toString() {
			return describe("$<multi_funding:c>", null, getEntryData(entry, FUNDNUMCOPIESCD));
		}
	}

	protected class PercentSplit extends Segment {
		public PercentSplit(DataList entry) {
			super(PERCENT_SPLIT, entry, icon("split"));
		}

		public String toString() {
			String percent = getEntryData(entry, FUNDPERCENTCD);
			return describe("$<percent_split:c>", getEntryData(entry, FUNDIDCD), percent == null ? null : percent + "%");
		}
	}

	protected class AmountSplit extends Segment {
		public AmountSplit(DataList entry) {
			super(AMOUNT_SPLIT, entry, icon("split"));
		}

		public String toString() {
			return describe("$<amount_split:c>", getEntryData(entry, FUNDIDCD), getEntryData(entry, FUNDAMOUNTCD));
		}
	}

	protected class HoldingDistribution extends Segment {
		public HoldingDistribution(DataList entry) {
			super(HOLDING_DISTRIBUTION, entry, icon("holding"));
		}

		public String toString() {
			return describe("$<holding_distribution:c>", getEntryData(entry, DISTHLDGCD), getEntryData(entry, DISTNUMCOPIESCD));
		}
	}

	protected class UserDistribution extends Segment {
		public UserDistribution(DataList entry) {
			super(USER_DISTRIBUTION, entry, icon("user"));
		}

		public String toString() {
			return describe("$<user_distribution:c>", getEntryData(entry, DISTUSERIDCD), getEntryData(entry, DISTNUMCOPIESCD));
		}
	}

	/**
	 * Draws a segment with its mark (when the tree is editable), its icon and its text.
	 */
	private class SegmentRenderer extends JPanel implements TreeCellRenderer {
		private JCheckBox mark = new JCheckBox();
		private JLabel label = new JLabel();

		SegmentRenderer() {
			super(new BorderLayout());
			setOpaque(false);
			mark.setOpaque(false);
			add(mark, BorderLayout.WEST);
			add(label, BorderLayout.CENTER);
		}

		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
				boolean expanded, boolean leaf, int row, boolean hasFocus) {
			Object segment = ((DefaultMutableTreeNode) value).getUserObject();
			boolean isSegment = segment instanceof Segment && ((Segment) segment).type >= 0;
			mark.setVisible(editable && isSegment);
			mark.setSelected(isSegment && ((Segment) segment).marked);
			label.setIcon(segment instanceof Segment ? ((Segment) segment).icon : null);
			label.setText(Translation.translate(String.valueOf(segment)));
			label.setOpaque(selected);
			label.setBackground(selected ? UIManager.getColor("Tree.selectionBackground") : null);
			return this;
		}
	}

	public JTree getTree() {
		return tree;
	}
}
