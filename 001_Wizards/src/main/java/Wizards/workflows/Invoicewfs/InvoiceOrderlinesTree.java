package Wizards.workflows.Invoicewfs;

import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.translation.Translation;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * The tree of the orderlines to invoice: the root stands for the orders of the invoice vendor,
 * the first level holds the orderlines ("LL"), each with a check box that selects it for
 * invoicing, and an expanded orderline holds its invoiceline ("ir" I) and fundings ("ir" F).
 */
public class InvoiceOrderlinesTree extends StackSpaceAPI
{
	public static final int UNDEFINED_NODE   = -1;
	public static final int ORDER_NODE       = 0;
	public static final int ORDERLINE_NODE   = 1;
	public static final int INVOICELINE_NODE = 2;

	public JTree tree;
	private DefaultMutableTreeNode selectedNode;
	private DefaultTreeModel treeModel;
	private DefaultMutableTreeNode root;
	private InvoiceSelectedOrderlinesState invoiceState;

	public InvoiceOrderlinesTree(StackSpace stack, InvoiceSelectedOrderlinesState invoiceState)
	{
		this.stack = stack;
		this.invoiceState = invoiceState;
	}

	/**
	 * Builds the tree from the orderlines list "LL".
	 * @return the tree
	 */
	public JTree createInvoiceOrderTree()
	{
		root = new DefaultMutableTreeNode(new OrderListNode(null, ORDER_NODE, false));
		treeModel = new DefaultTreeModel(root);
		ListData orderlinesList = getList("LL");
		if (orderlinesList != null)
		{
			for (int i = 0; i < orderlinesList.size(); i++)
			{
				DataList entry = orderlinesList.getEntry(i);
				if (entry != null)
					root.add(new DefaultMutableTreeNode(new OrderlineNode(entry)));
			}
		}

		tree = new JTree(treeModel);
		tree.putClientProperty("JTree.lineStyle", "Angled");   //$NON-NLS-1$ //$NON-NLS-2$
		tree.setCellRenderer(new InvoiceOrderlinesTreeCellRenderer());
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent event)
			{
				TreePath path = event.getNewLeadSelectionPath();
				if (path != null)
				{
					DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
					boolean changed = node != selectedNode;
					selectedNode = node;
					// a newly selected orderline shows its invoiceline
					if (changed && getNodeType(node) == ORDERLINE_NODE && node.getChildCount() == 0)
						expandOrderline(node);
					else if (changed)
						invoiceState.refreshScreen();
				}
			}
		});
		// a click on the check box of an orderline, or the space bar, toggles it
		tree.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent evt)
			{
				TreePath path = tree.getPathForLocation(evt.getX(), evt.getY());
				java.awt.Rectangle bounds = path == null ? null : tree.getPathBounds(path);
				if (bounds != null && evt.getX() < bounds.x + new JCheckBox().getPreferredSize().width)
					toggle((DefaultMutableTreeNode) path.getLastPathComponent());
			}
		});
		tree.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e)
			{
				if (e.getKeyCode() == KeyEvent.VK_SPACE && selectedNode != null)
					toggle(selectedNode);
			}
		});
		return tree;
	}

	private void toggle(DefaultMutableTreeNode node)
	{
		if (getNodeType(node) == ORDERLINE_NODE)
		{
			OrderlineNode orderline = (OrderlineNode) node.getUserObject();
			orderline.setSelected(!orderline.isSelected());
			treeModel.nodeChanged(node);
		}
	}

	/**
	 * Gets the type of a node; UNDEFINED_NODE for null or a node without user object.
	 */
	public int getNodeType(DefaultMutableTreeNode node)
	{
		int nodeType = UNDEFINED_NODE;
		if (node != null && node.getUserObject() instanceof OrderListNode)
			nodeType = ((OrderListNode) node.getUserObject()).getNodeType();
		return nodeType;
	}

	public DefaultMutableTreeNode getRoot()
	{
		return root;
	}

	public DefaultMutableTreeNode getSelectedNode()
	{
		return selectedNode;
	}

	public void setSelectedNode(DefaultMutableTreeNode node)
	{
		if (node != null)
			tree.setSelectionPath(new TreePath(node.getPath()));
	}

	/**
	 * The orderline whose invoiceline is on screen: the selected orderline, or the orderline
	 * of the selected invoiceline or funding; null otherwise.
	 */
	public OrderlineNode getUserObjectForValidation()
	{
		DefaultMutableTreeNode node = selectedNode;
		if (getNodeType(node) == INVOICELINE_NODE)
			node = (DefaultMutableTreeNode) node.getParent();
		return getNodeType(node) == ORDERLINE_NODE ? (OrderlineNode) node.getUserObject() : null;
	}

	/**
	 * The invoiceline entry on screen for the selected node, null if there is none.
	 */
	public DataList getFocusEntry()
	{
		if (getNodeType(selectedNode) == INVOICELINE_NODE)
			return ((OrderListNode) selectedNode.getUserObject()).getEntry();
		OrderlineNode orderline = getUserObjectForValidation();
		if (orderline != null && orderline.getInvlineInfo() != null)
			return orderline.getInvlineInfo().getEntry(0);
		return null;
	}

	/**
	 * Initializes the invoiceline of an orderline node when needed, gives it a child node an
	 * entry of its invoiceline, and expands and selects it.
	 */
	public void expandOrderline(DefaultMutableTreeNode node)
	{
		if (getNodeType(node) != ORDERLINE_NODE)
			return;
		OrderlineNode orderline = (OrderlineNode) node.getUserObject();
		if (!orderline.isInitialized())
			orderline.initializeInvline(orderline.getEntry());
		node.removeAllChildren();
		ListData invline = orderline.getInvlineInfo();
		for (int i = 0; invline != null && i < invline.size(); i++)
			node.add(new DefaultMutableTreeNode(new OrderListNode(invline.getEntry(i), INVOICELINE_NODE, false)));
		treeModel.nodeStructureChanged(node);
		tree.expandPath(new TreePath(node.getPath()));
		selectedNode = node;
		tree.setSelectionPath(new TreePath(node.getPath()));
		invoiceState.refreshScreen();
	}

	public void reload()
	{
		treeModel.reload();
		for (int i = 0; i < tree.getRowCount(); i++)
			tree.expandRow(i);
		if (selectedNode != null)
			tree.setSelectionPath(new TreePath(selectedNode.getPath()));
	}

	public void setFocus()
	{
		tree.setSelectionPath(new TreePath((selectedNode != null) ? selectedNode.getPath() : root.getPath()));
		tree.requestFocus();
	}

	/**
	 * A node of the tree: its entry, its type and its check state.
	 */
	public class OrderListNode
	{
		protected DataList entry;
		private int nodeType;
		private boolean bSelectable, bSelected = false;

		public OrderListNode(DataList entry, int nodeType, boolean bSelectable)
		{
			this.entry = entry;
			this.nodeType = nodeType;
			this.bSelectable = bSelectable;
		}

		public DataList getEntry()
		{
			return entry;
		}

		public int getNodeType()
		{
			return nodeType;
		}

		public boolean isSelectable()
		{
			return bSelectable;
		}

		public boolean isSelected()
		{
			return bSelected;
		}

		public void setSelectable(boolean bSelectable)
		{
			this.bSelectable = bSelectable;
		}

		public void setSelected(boolean bSelected)
		{
			// only a selectable node changes its check state
			if (bSelectable)
				this.bSelected = bSelected;
		}

		public String toString()
		{
			if (nodeType == ORDER_NODE)
				return Translation.translate("$<order:u>") + " " + getSimpleData("VA"); //$NON-NLS-1$ //$NON-NLS-2$
			// an invoiceline shows its copies and amount, a funding its fund and copies
			if ("F".equals(getEntryData(entry, "ir"))) //$NON-NLS-1$ //$NON-NLS-2$
				return Translation.translate("$<fund_id:u>") + " " + value("AC") + "  " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					+ Translation.translate("$<copies:u>") + " " + value("sf"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return Translation.translate("$<copies:u>") + " " + value("ie") + "  " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				+ Translation.translate("$<amount:u>") + " " + value("ia"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		protected String value(String code)
		{
			String value = getEntryData(entry, code);
			return value == null ? "" : value; //$NON-NLS-1$
		}
	}

	/**
	 * An orderline to invoice, with its invoiceline ("ir" I, first entry) and fundings ("ir" F).
	 */
	public class OrderlineNode extends OrderListNode
	{
		private ListData invlineInfo;
		private ListData invlineExtInfo;
		private String copiesToInvoice;
		private boolean initialized = false;
		private boolean invlineCreated = false;
		private boolean multiFunding = false;

		public OrderlineNode(DataList orderline)
		{
			super(orderline, ORDERLINE_NODE, true);
			copiesToInvoice = value("SW"); //$NON-NLS-1$
		}

		/**
		 * Builds the invoiceline of the orderline: all its copies at the unit price, each of its
		 * funds ("AC", comma separated) a funding entry; a single fund takes all the copies.
		 */
		public void initializeInvline(DataList orderline)
		{
			invlineInfo = new ListData("Lv", null); //$NON-NLS-1$
			DataList invline = new DataList(orderline);
			setEntryData(invline, "ir", "I"); //$NON-NLS-1$ //$NON-NLS-2$
			setEntryData(invline, "ik", "AUTO"); //$NON-NLS-1$ //$NON-NLS-2$
			setEntryData(invline, "ie", copiesToInvoice); //$NON-NLS-1$
			setEntryData(invline, "ia", getEntryData(orderline, "SY")); //$NON-NLS-1$ //$NON-NLS-2$
			invlineInfo.add(invline);
			String funds = getEntryData(orderline, "AC"); //$NON-NLS-1$
			String[] fundIds = funds == null || funds.trim().length() == 0 ? new String[0] : funds.split(","); //$NON-NLS-1$
			multiFunding = fundIds.length > 1;
			for (int i = 0; i < fundIds.length; i++)
			{
				DataList funding = new DataList(null);
				setEntryData(funding, "ir", "F"); //$NON-NLS-1$ //$NON-NLS-2$
				setEntryData(funding, "AC", fundIds[i].trim()); //$NON-NLS-1$
				setEntryData(funding, "sf", multiFunding ? "" : copiesToInvoice); //$NON-NLS-1$ //$NON-NLS-2$
				invlineInfo.add(funding);
			}
			invlineExtInfo = invoiceState.getInvlineExtInfoTemplate();
			initialized = true;
		}

		public boolean isInitialized()
		{
			return initialized;
		}

		public ListData getInvlineInfo()
		{
			return invlineInfo;
		}

		public void setInvlineInfo(ListData invlineInfo)
		{
			this.invlineInfo = invlineInfo;
		}

		public ListData getInvlineExtInfo()
		{
			return invlineExtInfo;
		}

		public String getCopiesToInvoice()
		{
			return copiesToInvoice;
		}

		public void setCopiesToInvoice(String copies)
		{
			copiesToInvoice = copies;
		}

		public boolean isInvlineCreated()
		{
			return invlineCreated;
		}

		public void setInvlineCreated(boolean created)
		{
			invlineCreated = created;
		}

		public boolean isMultiFunding()
		{
			return multiFunding;
		}

		public String toString()
		{
			return Translation.translate("$<orderline:u>") + " " + value("SA") + "  " + value("IB") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				+ "  (" + Translation.translate("$<copies:u>") + " " + copiesToInvoice + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}
	}

	/**
	 * Draws an orderline as a check box, enabled while it can be selected; other nodes as labels.
	 */
	class InvoiceOrderlinesTreeCellRenderer extends DefaultTreeCellRenderer
	{
		private JCheckBox checkBox = new JCheckBox();

		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
			boolean leaf, int row, boolean hasFocus)
		{
			Object userObject = ((DefaultMutableTreeNode) value).getUserObject();
			if (userObject instanceof OrderlineNode)
			{
				OrderlineNode orderline = (OrderlineNode) userObject;
				checkBox.setText(orderline.toString());
				checkBox.setSelected(orderline.isSelected());
				checkBox.setEnabled(orderline.isSelectable());
				checkBox.setOpaque(sel);
				checkBox.setBackground(sel ? getBackgroundSelectionColor() : tree.getBackground());
				return checkBox;
			}
			return super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		}
	}
}
