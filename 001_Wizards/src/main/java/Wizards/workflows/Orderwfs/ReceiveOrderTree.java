/*
 * Shows the lines of a received order as a checkbox tree and keeps each node's selection state in
 * step with its parent and siblings. The constructor reads the "LL" orderline list from the stack
 * and may sort it by title. createReceiveOrderTree then builds a root Order node, adds one
 * OrderlineNode per entry, and wires selection, key and mouse listeners. Callers add or remove
 * leaf nodes under an orderline through createTreeNodesForExpandedOrderline and
 * removeTreeNodesForExpandedOrderline. Each selection change is passed to the listener given to
 * setActionListener, which must be set before the user can select a node.
 */
package Wizards.workflows.Orderwfs;

import com.velsanix.cat.editor.components.MultiLineToolTip;
import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.graphics.PrintableTree;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.FocusActionObject;
import com.velsanix.platform.wizard.WizardActionEvent;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolTip;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.plaf.ColorUIResource;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class ReceiveOrderTree extends StackSpaceAPI
{
	/**
	 * Node type codes stored in each ReceiveListNode. getNodeType returns UNDEFINED_NODE when
	 * there is no node or no user object.
	 */
	public static final int UNDEFINED_NODE  = -1;
	public static final int ORDER_NODE      = 0;
	public static final int ORDERLINE_NODE  = 1;
	public static final int XINFO_NODE      = 2;
	public static final int DISTRIBUTION_NODE      = 3;
	public static final int CLAIM_NODE         = 4;
	public static final int CANCEL_NODE        = 5;
	public static final int ALERT_NODE      = 6;

	/**
	 * Segment codes read from a segment's "SX" field. These share numbers with the node type codes
	 * but are a separate set of values: 4 here is a holding distribution, while 4 as a node type
	 * is a claim node.
	 */
	public static final int UNDEFINED_SEGMENT  = -1;
	public static final int HOLDING_DISTRIBUTION = 4;
	public static final int USER_DISTRIBUTION = 5;
	public static final int VOLUME_DISTRIBUTION = 6;
	public static final int CLAIM = 7;
	public static final int CANCEL = 8;

	/**
	 * Null until createReceiveOrderTree runs, so expandTree, reload and setFocus must not be
	 * called before it.
	 */
	public JTree			tree;
    /**
     * Set by the selection listener and read by the space key, the checkbox click and setFocus. It
     * stays at its last value when the selection is cleared, because the listener ignores a null
     * new path.
     */
    private DefaultMutableTreeNode selectedNode;
    private DefaultMutableTreeNode previouslySelectedNode;
    private DefaultTreeModel  treeModel;
    private ListData          orderlinesList;
    private DefaultMutableTreeNode  root;
    private OrderReceiveState orderState;
	private ActionListener    listener;

	public static final int SELECTION_CHANGED = 1;

    public ReceiveOrderTree(StackSpace stack, OrderReceiveState orderState)
    {
		this.stack = stack;
        this.orderState = orderState;
		// The order of entries in this list is the order of the orderline nodes, and it is the
		// index space that findEntryIndex returns.
		orderlinesList = getList("LL");

        // The sort runs before any node is built, so both the tree and later index lookups see the
        // sorted order. The list is emptied and refilled in place so that the same ListData object
        // keeps the new order.
        if (sortByTitle())
        {
            Object[] orderlineArray = orderlinesList.toArray();
            Arrays.sort(orderlineArray, new TitleComparator(true));
            orderlinesList.clear();
            int len = orderlineArray.length;
            for (int i=0; i<len; i++)
            {
                orderlinesList.add(i, orderlineArray[i]);
            }
        }
	}

	/**
	  * Returns the tree.
	  * @return the tree
	  */
	public JTree getTree()
	{
		return tree;
	}

	/**
	 * Gets the type of a node
	 */
	public int getNodeType(DefaultMutableTreeNode node)
	{
		// If node is null or has no user object, the result stays at UNDEFINED_NODE. Any user
		// object must be a ReceiveListNode, or the cast throws.
		int nodeType = UNDEFINED_NODE;
		ReceiveListNode receiveListNode = null;

		if (node != null)
		{
			receiveListNode = (ReceiveListNode)node.getUserObject();
			if (receiveListNode != null)
			{
                nodeType = receiveListNode.getNodeType();
			}
		}

		return nodeType;
	}

	/**
	 * Returns the orderlines list entry at the given orderline number.
	 * @param orderlineNumber line number of orderline
	 */
	public DataList getOrderlinesListEntry(int orderlineNumber)
	{
		DataList orderlinesEntry = null;

		// Returns null when no entry carries this line number, including when the line number is
		// zero or negative.
		int index = findEntryIndex(orderlineNumber);

		if (index != -1)
		{
			orderlinesEntry = orderlinesList.getEntry(index);
		}

		return orderlinesEntry;
	}

	/**
	 * Gets number of expected copies for the order
	 */
	private int getOrderExpectedCopies()
	{
		int expected = 0;

		// A missing "QE" counts as zero expected copies, which also makes the Order node
		// unselectable.
		if (!missingRequiredSimpleData("QE"))
		{
			expected = Ulib.atoi(getSimpleData("QE"));
		}
		return expected;
	}

	/**
	 * Gets number of expected copies for the orderline
	 */
	private int getOrderlineExpectedCopies(DataList orderline)
	{
		// Expected copies are "SW" minus "Sk", and a missing field counts as 0. For example, SW=5
		// and Sk=2 give 3. If more copies were received than ordered, such as SW=5 and Sk=7, the
		// result is clamped to 0 instead of going negative.
		int total = 0;
		int received = 0;
		int expected = 0;

		if (!missingRequiredEntryData(orderline, "SW"))
		{ // total
			total = Ulib.atoi(getEntryData(orderline, "SW"));
		}

		if (!missingRequiredEntryData(orderline, "Sk"))
		{ // received
			received = Ulib.atoi(getEntryData(orderline, "Sk"));
		}

		if (total >= received)
			expected = total - received;

		return expected;
	}

	/**
	 * Gets number of expected copies for the distribution segment
	 */
	private int getDistributionExpectedCopies(DataList distribution)
	{
		// Uses the same rule as orderlines, applied to the segment fields "sB" and "sF". For
		// example, sB=4 and sF=1 give 3, and sF greater than sB gives 0.
		int quantity = 0;
		int received = 0;
		int expected = 0;

		if (!missingRequiredEntryData(distribution, "sB"))
		{ // quantity
			quantity = Ulib.atoi(getEntryData(distribution, "sB"));
		}

		if (!missingRequiredEntryData(distribution, "sF"))
		{ // received
			received = Ulib.atoi(getEntryData(distribution, "sF"));
		}

		if (quantity >= received)
			expected = quantity - received;

		return expected;
	}

	/**
	 *  Create the orderlines tree.
     */
    public JTree createReceiveOrderTree()
    {
        // create root node of tree
        root = new DefaultMutableTreeNode(new Order());

        if (root != null)
        {	// build tree
            // With asksAllowsChildren set, the tree draws a node as a leaf only when the node does
            // not allow children. Orderline nodes, added through addNode, allow children and so
            // always show an expand handle. Segment nodes, added through insertLeafNode, do not
            // allow children.
            treeModel = new DefaultTreeModel(root);
            treeModel.setAsksAllowsChildren(true);
            if (orderlinesList != null)
            {	// build orderlines
                // Nodes are attached directly with DefaultMutableTreeNode.add here, without model
                // events. This is enough because no JTree is showing the model yet.
                createTreeNodesFromOrderlinesList();
            }
        }

        tree = new OrderlinesTree(treeModel);

        if ( tree != null )
        {
			tree.putClientProperty("JTree.lineStyle", "Angled");   //$NON-NLS-1$ //$NON-NLS-2$
			tree.setCellRenderer( new ReceiveOrderTreeCellRenderer() );

			// Single selection keeps exactly one selectedNode. All of the selection and checkbox
			// logic below relies on that.
			tree.getSelectionModel().setSelectionMode( TreeSelectionModel.SINGLE_TREE_SELECTION );
            tree.addTreeSelectionListener( new TreeSelectionListener(){
                public void valueChanged(TreeSelectionEvent event)
                {
                	// A cleared selection gives a null new path and is ignored, so selectedNode
                	// and previouslySelectedNode keep their last values and no event is fired.
                	TreePath path = event.getNewLeadSelectionPath();

                    if (path != null)
                    {
						selectedNode = ( path == null ? null :
							(DefaultMutableTreeNode)(path.getLastPathComponent()) );

						// previouslySelectedNode changes only when there was an old lead path. On
						// the first selection it stays null.
						path = event.getOldLeadSelectionPath();
	                    if (path != null)
                    	{
							previouslySelectedNode = ( path == null ? null :
								(DefaultMutableTreeNode)(path.getLastPathComponent()) );
						}

						// fireActionEvent calls the listener set through setActionListener without
						// checking it, so that listener must be set before the user can change the
						// selection.
						if (selectedNode != null)
	                        fireActionEvent();
	                }
                }
            });

            // add key listener to the tree
            tree.addKeyListener( new KeyListener()
                                            {
												public void keyTyped(KeyEvent e)
                                                {
                                                }

                                                public void keyReleased(KeyEvent e)
                                                {
                                                }

                                               	public void keyPressed(KeyEvent e)
                                               	{
													int key = e.getKeyCode();

													// Ctrl+F6 sends a focus action carrying the selected
													// node's line number. The root Order node never sets
													// one, so it sends 0. Nothing is sent when no node
													// is selected.
													if (key == KeyEvent.VK_F6 && e.isControlDown())
													{
														e.consume();
														if (selectedNode != null)
														{
														int line = ((ReceiveListNode)selectedNode.getUserObject()).getLineNumber();
													    orderState.gotAction(new WizardActionEvent(new FocusActionObject(new Integer(line), null)));
														}
                                               		}
													else if (key == KeyEvent.VK_SPACE)
													{
														// Consuming the space key keeps the tree's own key
														// handling from acting on it. The checkbox of the
														// current node is toggled instead.
														e.consume();
														selectUnselectNode();
													}
                                               	}
                                            });

            tree.addMouseListener( new MouseAdapter()
                                             {
                                                 public void mousePressed (MouseEvent evt)
                                                {
													int nodeX = evt.getX();
													int nodeY = evt.getY();

													// getRowForLocation returns -1 for a point outside
													// every row, and such clicks are ignored.
													int nodeRow = tree.getRowForLocation(nodeX, nodeY);

													if ( nodeRow >= 0 )
													{
													 	// The renderer is one shared component, so
													 	// getCheckboxBounds gives the checkbox position from
													 	// its most recent layout. That position is relative
													 	// to the start of a row, not to the tree.
													 	ReceiveOrderTreeCellRenderer renderer = (ReceiveOrderTreeCellRenderer)tree.getCellRenderer();
														Rectangle rect = renderer.getCheckboxBounds();
													    double rowBounds = tree.getRowBounds(nodeRow).getX();

														int adjustedRowBounds = (int)rowBounds;
														// Subtracting the row's left edge turns the click
														// into row-relative space. For example, a click at
														// x=58 on a row starting at x=40 gives 18, which
														// hits a checkbox whose bounds cover 0 to 20.
														int relativeX = nodeX - adjustedRowBounds;

														if ((relativeX >= rect.getX()) && (relativeX < rect.getX() + rect.getWidth()))
														{
															if ( tree.getPathForRow(nodeRow) != null )
															{
																// This toggles the currently selected node, not
																// necessarily the row that was clicked, and then
																// expands every row again.
																selectUnselectNode();
                                                                expandTree();
															}
														}
													}
                                                }
                                             });

        	// The tree must be registered with the shared ToolTipManager for the renderer's
        	// per-node tooltip text to appear.
        	ToolTipManager.sharedInstance().registerComponent( tree );

        // The tree opens fully expanded.
        expandTree();
        }

        return tree;
    }

	private void selectUnselectNode()
	{
		// Nothing happens when nothing is selected or the node is not selectable, such as segment
		// nodes or an order or orderline with no expected copies.
		ReceiveListNode listNode = selectedNode != null ? (ReceiveListNode)selectedNode.getUserObject() : null;
		boolean fireEvent = true;
		// we have a legit node
		if (listNode != null && listNode.isSelectable())
		{
			boolean currentSetting = listNode.isSelected();
			// we are dealing with an order
			if (listNode.getNodeType() == ReceiveOrderTree.ORDER_NODE)
			{
                // Toggling the order flips every selectable orderline child to the opposite of the
                // order's own current state. The order itself is flipped afterward by the common
                // step at the end. Segment children are skipped.
                int count = selectedNode.getChildCount();
                for (int x = 0; x < count; x++)
                {			// mark under as selected
                	DefaultMutableTreeNode childNode = (DefaultMutableTreeNode)selectedNode.getChildAt(x);
                    ReceiveListNode listChild = (ReceiveListNode)childNode.getUserObject();
                    if (listChild.isSelectable() &&
				        listChild.getNodeType() == ReceiveOrderTree.ORDERLINE_NODE			)
				    {
						listChild.setSelected(!currentSetting);
				        treeModel.nodeChanged(childNode);
				    }
				}
			}
			// we are dealing with an orderline
			else if (listNode.getNodeType() == ReceiveOrderTree.ORDERLINE_NODE)
			{
				DefaultMutableTreeNode parent = (DefaultMutableTreeNode)selectedNode.getParent();
				// we are not dealing with a root node
				if (parent != null)
				{
					ReceiveListNode enclosingNode = (ReceiveListNode)parent.getUserObject();
					// this is an order
					if (enclosingNode.getNodeType() == ReceiveOrderTree.ORDER_NODE)
					{
						// we are deselecting
						if (currentSetting)
						{
							enclosingNode.setSelected(!currentSetting);
						    treeModel.nodeChanged(parent);
						}
						else // we are selecting
						{
							boolean unselectedFound = false;
						    int siblings = parent.getChildCount();

							listNode.setSelected(!currentSetting);
							treeModel.nodeChanged(selectedNode);

							// The node has already been flipped here, so the common toggle at the
							// end is turned off to keep it from flipping back.
							fireEvent = false;

							// look for a selectable orderline sibling that is still unselected
							for (int s = 0; s < siblings && !unselectedFound; s++)
							{
								ReceiveListNode sibling = (ReceiveListNode)((DefaultMutableTreeNode)parent.getChildAt(s)).getUserObject();
								if (sibling.getNodeType() == ReceiveOrderTree.ORDERLINE_NODE &&
									sibling.isSelectable() && !sibling.isSelected())
								{
									unselectedFound = true;
								}
							}

							// all siblings are selected
							if (!unselectedFound)
							{
								enclosingNode.setSelected(!currentSetting);
						    	treeModel.nodeChanged(parent);
							}
						}
					}
				}
			}

			// toggle the node itself unless already done above
			if (fireEvent)
			{
				listNode.setSelected(!currentSetting);
				treeModel.nodeChanged(selectedNode);
			}

			// setFocus puts the selection back on the toggled node and gives the tree keyboard
			// focus.
			setFocus();
		}
	}

	/**
     * Fire an event to signal node selected by the user
     */
	private void fireActionEvent()
    {
        // The ActionEvent's id is SELECTION_CHANGED and its source is this wrapper, not the JTree.
        // Receivers then call getSelectedNode to read the new node.
        listener.actionPerformed(new ActionEvent(this, SELECTION_CHANGED , "TreeSelection_valid"));  //$NON-NLS-1$
    }

    /**
	 * Add action listener to catch events when a node has been selected
	 */
   	public void setActionListener(ActionListener listener)
    {
		this.listener = listener;
    }

	/**
     * Return the node selected by the user
     */
	public DefaultMutableTreeNode getSelectedNode()
    {
    	return ( selectedNode );
	}

	/**
	 * Return the node selected by the user before the current selection
	 */
	public DefaultMutableTreeNode getPreviouslySelectedNode()
	{
     	return ( previouslySelectedNode );
	}


    /**
	 * Represent a singular Receive Node in orderlines tree.
	 */

	public abstract class ReceiveListNode
	{
		/**
		 * Null for the Order and alert nodes, which read their text from simple data or from
		 * translations instead.
		 */
		protected DataList  entry;
        /**
         * Left at 0 for the root Order node. Orderline nodes take it from "SA", and segment and
         * alert nodes take the line number they are given.
         */
        protected int       lineNumber;
        private   int       nodeType;
        private   Icon      icon;
        /**
         * Only OrderlineNode sets this, and it does so inside toString. The renderer reads it
         * after the tree has called toString for the same cell.
         */
        protected String    strTooltip;
        private boolean     bSelectable,
                            bSelected 		= false;

		public  ReceiveListNode(DataList entryObject, Icon icon, int nodeType, boolean bSelectable )
		{
			this.entry = entryObject;
            this.icon = icon;
            this.nodeType = nodeType;
            this.bSelectable = bSelectable;
		}

		public abstract String toString();

		public DataList getEntry()
		{
			return ( entry );
		}

  		public Icon getIcon()
  		{
  			return (icon);
  		}

        public String getToolTipText()
        {
            return strTooltip;
        }

        public void setIcon(Icon newIcon)
		{
			icon = newIcon;
		}

	  	public int getNodeType()
	  	{
	  		return (nodeType);
	  	}

        public int getLineNumber()
		{
			return (lineNumber);
		}

		/**
		 * Wraps non-empty content in parentheses, with a space before them when the holder already
		 * has text. For example, an empty holder and "3" give "(3)", and then "x" makes "(3) (x)".
		 * Null or empty content is skipped.
		 */
		protected void append(StringBuffer holder, String content)
		{
			if (content != null)
			{
				if (content.length() > 0)
				{
					if (holder.length() > 0)
						holder.append(" (");
					else
						holder.append("(");
					holder.append(content);
					holder.append(")");
				}
			}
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
			// The checked state can change only while the node is selectable. A node made
			// unselectable keeps whatever state it had.
			if (this.bSelectable)
				this.bSelected = bSelected;
		}

	 }

	/**
	 * Represent an Order node in the Receive Order tree.
	 */

	 public class Order extends ReceiveListNode
	 {
	 	 public Order()
	 	 {
			super(null, new ImageIcon(FileLib.makeInstalledPath("Images/Icons/order.gif")), ORDER_NODE, true /* bSelectable */ );  //$NON-NLS-1$

			// Built once when the root is created, so an order with no expected copies never shows
			// a checkbox.
			if (getOrderExpectedCopies() == 0)
				setSelectable(false);
		}

		public String toString()
		{
			StringBuffer buffer = new StringBuffer();
			// The text is the expected copy count in parentheses, followed by each of "QA", "AH"
			// and "QT" that is present, separated by spaces. For example: "(3) A B C".
			append(buffer, String.valueOf(getOrderExpectedCopies()));

			if (!missingRequiredSimpleData("QA"))
			{
				buffer.append(" ");
				buffer.append(getSimpleData("QA"));
			}
			if (!missingRequiredSimpleData("AH"))
			{
				buffer.append(" ");
				buffer.append(getSimpleData("AH"));
			}
			if (!missingRequiredSimpleData("QT"))
			{
				buffer.append(" ");
				buffer.append(getSimpleData("QT"));
			}

			return (buffer.toString());
		}

 	 }


	/**
	 * Represent an Orderline node in the Receive Order tree.
	 */
	public  class  OrderlineNode extends ReceiveListNode
	{
		/**
		 * bExpanded, the segment lists and the ext info are set from outside through the setters.
		 * createTreeNodesForExpandedOrderline reads displaySegments and extInfo, so both must be
		 * set before it runs.
		 */
		private boolean bExpanded 	= false;
		private boolean multiPart 	= false;
		private boolean partial 	= false;
		private int copiesExpected 	= 0;
		private ListData displaySegments;
		private ListData receiveSegments;
		private ListData extInfo;
		private ListData bibInfo;

		public OrderlineNode(DataList orderline)
		{
			super(orderline, new ImageIcon(FileLib.makeInstalledPath("Images/Icons/orderline.gif")), ORDERLINE_NODE, true /* bSelectable */);  //$NON-NLS-1$

			this.lineNumber  = Ulib.atoi(getEntryData(entry, "SA")); //$NON-NLS-1$
			String rootSegData = getEntryData(entry, "Sf"); //$NON-NLS-1$
			if (rootSegData != null)
			{
				// The node is marked multi-part only when "Sf" is exactly "Y".
				if (Clib.strEqual(rootSegData, "Y"))  //$NON-NLS-1$
					setMultiPart(true);
			}

			// As a side effect, a line with copies still expected writes that count into "GD" and
			// "sF" of its own entry, so the stack data changes as soon as the tree is built. A
			// line with none left is made unselectable, and its data is not changed.
			copiesExpected  = getOrderlineExpectedCopies(orderline);
			if (copiesExpected == 0)
			   setSelectable(false);
			else // need to set number we are receiving outbound to db
			{
				setEntryData(orderline, "GD", String.valueOf(copiesExpected)); //$NON-NLS-1$
				setEntryData(orderline, "sF", String.valueOf(copiesExpected)); //$NON-NLS-1$
			}
		}

		public boolean isExpanded()
		{
			return ( bExpanded );
		}

		public boolean isMultiPart()
		{
			return multiPart;
		}

		public boolean isPartial()
		{
			return partial;
		}

		public void setExpanded(boolean expanded)
		{
			bExpanded = expanded;
		}

		public void setMultiPart(boolean multiPart)
		{
			this.multiPart = multiPart;
		}

		public ListData getDisplaySegments()
		{
			return displaySegments;
		}

		public ListData getReceiveSegments()
		{
			return receiveSegments;
		}

		public void setPartial(boolean partial)
		{
			this.partial = partial;
		}

		public void setDisplaySegments(ListData segments)
		{
			this.displaySegments = segments;
		}

		public void setReceiveSegments(ListData segments)
		{
			this.receiveSegments = segments;
		}

		public ListData getExtInfo()
		{
			return extInfo;
		}

		public void setExtInfo(ListData extInfo)
		{
			this.extInfo = extInfo;
		}

		public ListData getBibInfo()
		{
			return bibInfo;
		}

		public void setBibInfo(ListData bibInfo)
		{
			this.bibInfo = bibInfo;
		}

		public String toString()
		{
			StringBuffer buffer = new StringBuffer();
			// The count is worked out again from the entry on every repaint, so changes to "SW" or
			// "Sk" show up without rebuilding the node.
			StringBuffer leftSide = new StringBuffer(String.valueOf(getOrderlineExpectedCopies(entry)));

			if (isMultiPart())
			{
				leftSide.append(" ");
				leftSide.append(Translation.translate("M")); //$NON-NLS-1$
			}
			append(buffer, leftSide.toString());

			buffer.append(" ");
			buffer.append(Translation.translate("$<line:u>")); // line: //$NON-NLS-1$
			buffer.append(" ");
			buffer.append(String.valueOf(lineNumber));
			if (!missingRequiredEntryData(entry, "IB"))
			{
				buffer.append(" ");
				buffer.append(getEntryData(entry, "IB"));
			}
			// The translated holds marker is added only when "IE" is present and is not "0".
			if (!missingRequiredEntryData(entry, "IE") && !Clib.strEqual(getEntryData(entry, "IE"), "0"))
			{
				append(buffer, Translation.translate("$<holds_cs>")); //$NON-NLS-1$
			}
            // The tooltip keeps the full text, taken before it is shortened.
            strTooltip = buffer.toString();
            // if length of orderline info is longer than space available in tree node, truncate.
            if (buffer.length() > 25)
            {
                String subString = buffer.substring(0, 24);
                buffer.setLength(0);
                buffer.append(subString);
                buffer.append("...");
            }
			return (buffer.toString());
		}
    }

	public class AlertNode extends ReceiveListNode
	{
		public AlertNode(int lineNumber)
		{
			// Not selectable and has no data entry. It only shows a fixed translated label under
			// the orderline.
			super(null, new ImageIcon(FileLib.makeInstalledPath("Images/Icons/feature.gif")), ReceiveOrderTree.ALERT_NODE, false /*bSelectable*/);  //$NON-NLS-1$

			this.lineNumber = lineNumber;
		}

		public String toString()
		{
			StringBuffer buffer = new StringBuffer();

			buffer.append(Translation.translate("$<extended_information_cs>")); //$NON-NLS-1$

			return (buffer.toString());
		}
	}

	public class DistributionNode extends ReceiveListNode
	{
		private int segNumber = UNDEFINED_SEGMENT;
		private Icon icon = null;

		public DistributionNode(DataList theList, int lineNumber)
		{
			super(theList, null, DISTRIBUTION_NODE, false /*bSelectable*/);

			this.lineNumber = lineNumber;

			// A missing "SX" keeps the segment at UNDEFINED_SEGMENT, which falls to the default
			// case below.
			if (!missingRequiredEntryData(theList, "SX"))
				segNumber = Ulib.atoi(getEntryData(theList, "SX"));

			// Only holding, user and volume segments get an icon. Any other code leaves the icon
			// null, so the node shows text only.
			switch (segNumber)
			{
				case HOLDING_DISTRIBUTION:
					icon = new ImageIcon(FileLib.makeInstalledPath("Images/Icons/holding.gif"));
					break;
				case USER_DISTRIBUTION:
					icon = new ImageIcon(FileLib.makeInstalledPath("Images/Icons/user.gif"));
					break;
				case VOLUME_DISTRIBUTION:
					icon = new ImageIcon(FileLib.makeInstalledPath("Images/Icons/volume.gif"));
					break;
				default:
					break;			}

			setIcon(icon);
		}

		public String toString()
		{
			StringBuffer buffer = new StringBuffer();

			// The text is the expected copies in parentheses, then the first one present of "sA",
			// "sD" or "sI". After that comes "sE" unless it is missing or exactly "NEVER", and
			// "sC" is added only when "sE" was shown.
			append(buffer, String.valueOf(getDistributionExpectedCopies(entry)));

			if (!missingRequiredEntryData(entry, "sA"))
			{
				buffer.append(" ");
				buffer.append(getEntryData(entry, "sA"));
			}
			else if (!missingRequiredEntryData(entry, "sD"))
			{
				buffer.append(" ");
				buffer.append(getEntryData(entry, "sD"));
			}
			else if (!missingRequiredEntryData(entry, "sI"))
			{
				buffer.append(" ");
				buffer.append(getEntryData(entry, "sI"));
			}
			if (!missingRequiredEntryData(entry, "sE") &&
				!Clib.strEqual(getEntryData(entry, "sE"), "NEVER"))
			{
				buffer.append(" ");
				buffer.append(getEntryData(entry, "sE"));
				if (!missingRequiredEntryData(entry, "sC"))
				{
					buffer.append(" ");
					buffer.append(getEntryData(entry, "sC"));
				}
			}

			return (buffer.toString());
		}
	}

    public class ClaimNode extends ReceiveListNode
    {
        public ClaimNode(DataList theList, int lineNumber)
        {
            super(theList, new ImageIcon(FileLib.makeInstalledPath("Images/Icons/claim.gif")), ReceiveOrderTree.CLAIM_NODE, false /*bSelectable*/);   //$NON-NLS-1$

            this.lineNumber = lineNumber;
        }

        public String toString()
        {
          	StringBuffer buffer = new StringBuffer();

            // "Sz" is shown in parentheses when present, followed by "SG" and "SS" if present.
            if (!missingRequiredEntryData(entry, "Sz"))
                append(buffer, getEntryData(entry, "Sz"));

            if (!missingRequiredEntryData(entry, "SG"))
            {
                buffer.append(" ");
                buffer.append(getEntryData(entry, "SG"));
            }

            if (!missingRequiredEntryData(entry, "SS"))
            {
                buffer.append(" ");
                buffer.append(getEntryData(entry, "SS"));
            }

            return (buffer.toString());
        }
    }

    public class CancelNode extends ReceiveListNode
    {
        public CancelNode(DataList theList, int lineNumber)
        {
            super(theList, new ImageIcon(FileLib.makeInstalledPath("Images/Icons/cancel.gif")), ReceiveOrderTree.CANCEL_NODE, false /*bSelectable*/);   //$NON-NLS-1$

            this.lineNumber = lineNumber;
        }

        public String toString()
        {
            StringBuffer buffer = new StringBuffer();

            // "sX" is shown in parentheses when present, followed by "sW" if present.
            if (!missingRequiredEntryData(entry, "sX"))
                append(buffer, getEntryData(entry, "sX"));

            if (!missingRequiredEntryData(entry, "sW"))
            {
                buffer.append(" ");
                buffer.append(getEntryData(entry, "sW"));
            }

            return (buffer.toString());
    	}
    }

	private class TreeLabel extends JLabel
    {
        private boolean isSelected;
        private boolean hasFocus;

        TreeLabel()
        {}

		/**
		 * Dropping look-and-feel default colors leaves the label without its own background, so
		 * only the fill drawn in paint shows.
		 */
		public void setBackground( Color color )
        {
            if (color instanceof ColorUIResource)
                color = null;
            super.setBackground( color );
        }

        public void paint(Graphics g)
        {
            String str;
            if ( (str = getText()) != null )
            {
                if ( 0 < str.length() )
                {
                    // The fill starts after the icon so the highlight covers only the text. For
                    // example, a 16-pixel icon with a gap of 4 gives an offset of 16 + 3 = 19.
                    if (isSelected)
                        g.setColor( UIManager.getColor("Tree.selectionBackground") );   //$NON-NLS-1$
                    else
                        g.setColor( UIManager.getColor("Tree.textBackground") );   //$NON-NLS-1$

                    Dimension dimension = getPreferredSize();
                    int imageOffset = 0;
                    Icon currentI = getIcon();
                    if (currentI != null)
                        imageOffset = currentI.getIconWidth() + Math.max(0, getIconTextGap() - 1);

                    g.fillRect( imageOffset, 0, dimension.width - 1 - imageOffset, dimension.height);

					if (hasFocus)
					{
						// The focus border is drawn over the same area as the fill, one pixel
						// short in each direction so it stays inside the label.
						g.setColor( UIManager.getColor("Tree.selectionBorderColor") );   //$NON-NLS-1$

						g.drawRect( imageOffset,
									0,
		                            dimension.width - 1 - imageOffset,
		                            dimension.height - 1);
					}
                }
            }
            super.paint(g);
        }

        public Dimension getPreferredSize()
        {
            Dimension retDimension   = super.getPreferredSize();

            if (retDimension != null)
                retDimension = new Dimension(retDimension.width + 3 + 20, retDimension.height);
            return retDimension;
        }

        void setSelected( boolean isSelected )
        {
            this.isSelected = isSelected;
        }

        void setFocus( boolean hasFocus )
        {
            this.hasFocus = hasFocus;
        }
    }

	/**
	 * An overridden JTree class for printing a tree
	 */
	private class OrderlinesTree extends PrintableTree
	{
		public OrderlinesTree(TreeModel model)
		{
			super(model);
		}

        public JToolTip createToolTip()
        {
            // Uses a tooltip that can show several lines, for orderline text that runs long.
            return new MultiLineToolTip();
        }
	}

    class ReceiveOrderTreeCellRenderer extends JPanel
	                                   implements TreeCellRenderer
	{
		private JCheckBox
			checkBox;

		private TreeLabel
			label;

		public ReceiveOrderTreeCellRenderer()
		{
			// With no layout manager, doLayout below places both children by hand.
			setLayout(null);
			add( checkBox = new JCheckBox()	);
			add( label = new TreeLabel() );
			checkBox.setBackground(UIManager.getColor("Tree.textBackground"));   //$NON-NLS-1$
		}

		public Component getTreeCellRendererComponent(
			JTree tree,
			Object value,
			boolean selected,
			boolean expanded,
			boolean leaf,
			int row,
			boolean hasFocus)
		{
			String stringValue = tree.convertValueToText(value, selected,
								expanded, leaf, row, hasFocus);

			setEnabled(tree.isEnabled());
			ReceiveListNode listNode = (ReceiveListNode)((DefaultMutableTreeNode)value).getUserObject();
			// The checkbox is shown only for selectable nodes. Its checked state comes from the
			// node, not from the tree's own selection.
			if (listNode.isSelectable())
			{
				checkBox.setVisible(true);
            	checkBox.setSelected(listNode.isSelected());
			}
			else
				checkBox.setVisible(false);

			label.setFont(tree.getFont());
			// The selected row swaps the tree's foreground and background, giving the label
			// inverted colors.
			label.setForeground(selected ? tree.getBackground() : tree.getForeground());
			label.setBackground(selected ? tree.getForeground() : tree.getBackground());
		    if ( stringValue != null )
            {
			    if ( 0 < stringValue.length() )
                {
                    label.setText(stringValue);
			    }
			    else
			        label.setText(stringValue);
            }
			label.setSelected(selected);
			label.setFocus(hasFocus);
			Icon newIcon = listNode.getIcon();
			label.setIcon(newIcon);

            // Every render call resets the tree's row height from this cell. If the label is
            // taller than the checkbox, its height is used. Otherwise the height is halfway
            // between the two: a 16-pixel label and a 20-pixel checkbox give 20 - 2 = 18.
            double iconSize = label.getPreferredSize().getHeight();
            double checkBoxSize = checkBox.getPreferredSize().getHeight();

            if (iconSize > checkBoxSize)
            {
                tree.setRowHeight((int)iconSize);
            }
            else
            {
                tree.setRowHeight((int)(checkBoxSize - ((checkBoxSize - iconSize)/2.0)));
            }

            // Read after convertValueToText has run the node's toString, so an orderline's tooltip
            // matches the text just drawn.
            setToolTipText(listNode.getToolTipText());

            return this;
		}

		public Rectangle getCheckboxBounds()
		{
			return checkBox.getBounds();
		}

		/** Sized to fit the checkbox and the label side by side */
		public Dimension getPreferredSize()
		{
		    Dimension dimCheckbox = checkBox.getPreferredSize();
		    Dimension dimLabel = label.getPreferredSize();
			// The width is the checkbox plus the label, even when the checkbox is hidden. The
			// height is the taller of the two.
			return new Dimension( dimCheckbox.width + dimLabel.width,
				   dimCheckbox.height < dimLabel.height ?
				   dimLabel.height : dimCheckbox.height);
		}

		/** put checkbox on left, followed by label */
		public void doLayout()
		{
			Dimension dimCheckbox = checkBox.getPreferredSize();
			Dimension dimLabel = label.getPreferredSize();
            int yCheckbox = 0;
            int yLabel = 0;
		    // The shorter child is centered vertically. For example, a 20-pixel checkbox and a
		    // 16-pixel label give yLabel = (20 - 16) / 2 = 2.
		    if ( dimCheckbox.height < dimLabel.height )
            {
				yCheckbox = ( dimLabel.height - dimCheckbox.height ) / 2;
			}
            else
            {
				yLabel = ( dimCheckbox.height - dimLabel.height ) / 2;
			}

			// When the checkbox is hidden, the label moves to x=0. getCheckboxBounds then still
			// returns the checkbox's last bounds.
			if (checkBox.isVisible())
			{
				checkBox.setBounds( 0, yCheckbox,
									dimCheckbox.width, dimCheckbox.height           );

				label.setBounds(    dimCheckbox.width, yLabel,
									dimLabel.width, dimLabel.height                 );
			}
			else
				label.setBounds(	0, yLabel,
									dimLabel.width, dimLabel.height					);
		}

		public void setBackground( Color color )
		{
			if ( color instanceof ColorUIResource )
				color = null;
			super.setBackground( color );
		}
    }

	/**
	 * Populates orderline nodes in the tree.
	 */
	private void createTreeNodesFromOrderlinesList()
	{
		DefaultMutableTreeNode newNode = null;


		// Builds one orderline node for each non-null entry, in list order, directly under the
		// root.
		for  ( int i = 0; i < orderlinesList.size(); i++ )
        {
        	DataList currentEntry = orderlinesList.getEntry( i );

			 if ( currentEntry != null )
			 {
				 newNode = addNode(root, new OrderlineNode(currentEntry));
			 }
		}
	}

	/**
	 * Creates nodes under an expanded orderline node.
	 */
	public void createTreeNodesForExpandedOrderline(int lineNumber, DefaultMutableTreeNode parentNode, OrderlineNode orderline)
	{
		int		segNumber = -1;
		int		nodeCount = 0;
		ListData extInfo = orderline.getExtInfo();
		ListData displaySegments = orderline.getDisplaySegments();
		DataList currentSeg;

		// If we have ext info then create a node by that name
		if ((extInfo.size() > 0) && displayExtInfoAlert())
		{
			nodeCount = parentNode.getChildCount();
			insertLeafNode(parentNode, new AlertNode(lineNumber), nodeCount);
		}

		// Loop thru remaining distributions handling each based on type
		for (int x = 0; x < displaySegments.size(); x++)
		{
			segNumber = UNDEFINED_SEGMENT;

			currentSeg = displaySegments.getEntry(x);
			if (currentSeg != null)
            {
            	// A segment that carries either "Nk" or "NK" is not shown.
            	if ( (!isEntryDataPresent(currentSeg, "Nk") && !isEntryDataPresent(currentSeg, "NK")))   //$NON-NLS-1$ //$NON-NLS-2$
		        {
                    if (!missingRequiredEntryData(currentSeg, "SX"))
                        segNumber = Ulib.atoi(getEntryData(currentSeg, "SX"));

                    // Segment codes other than 4 to 8, and segments with no "SX", add no node.
                    // Each preference check decides whether that kind of segment appears.
                    switch (segNumber)
                    {
                        case HOLDING_DISTRIBUTION:
                        case USER_DISTRIBUTION:
                        case VOLUME_DISTRIBUTION:
                            if( displayDistributions() )
                            {
                                // Inserting at the current child count appends the node. Going
                                // through the model keeps the JTree informed of the change.
                                nodeCount = parentNode.getChildCount();
                                insertLeafNode(parentNode, new DistributionNode(currentSeg, lineNumber), nodeCount);
                            }
                            break;
                        case CLAIM:
                            if( displayClaimsCancels() )
                            {
                                nodeCount = parentNode.getChildCount();
                                insertLeafNode(parentNode, new ClaimNode(currentSeg, lineNumber), nodeCount);
                            }
                            break;
                        case CANCEL:
                            if( displayClaimsCancels() )
                            {
                                nodeCount = parentNode.getChildCount();
                                insertLeafNode(parentNode, new CancelNode(currentSeg, lineNumber), nodeCount);
                            }
                            break;
                    }
                }
	        }
		}
	}

	/**
	 * Removes nodes under a collapsed orderline node.
	 */
	public void removeTreeNodesForExpandedOrderline(DefaultMutableTreeNode parentNode)
	{
		DefaultMutableTreeNode childNode;
		int nodeCount = parentNode.getChildCount();

		// Children are removed one at a time from the end through the model, so the tree is told
		// about each removal. The count is read again after each one.
		while ( nodeCount > 0 )
        {
			childNode = (DefaultMutableTreeNode)parentNode.getChildAt(nodeCount - 1);
			if ( childNode != null )
			{
				treeModel.removeNodeFromParent(childNode);
				nodeCount = parentNode.getChildCount();
			}
			else
				nodeCount = 0;
		}
	}

	/**
	 * Determines if the preference "Display Claims/Cancels" is not set to N
	 */
	private boolean displayClaimsCancels()
	{
		boolean displayClmCancels = true;
		// The preference defaults to shown. Only the exact value "N" hides claims and cancels, and
		// a missing or other value keeps them.
		String pref = orderState.getProperty("PROP_ACQSESSION_EXPAND_CLMCANCEL_S");
		if (pref != null)
		{
			if (Clib.strEqual(pref, "N"))
			{
				displayClmCancels = false;
			}
		}

		return displayClmCancels;
	}

	/**
	 * Determines if the preference "Display Distributions" is not set to N
	 */
	private boolean displayDistributions()
	{
		boolean display = true;
		String pref = orderState.getProperty("PROP_ACQSESSION_EXPAND_DIST_S");
		if (pref != null)
		{
			if (Clib.strEqual(pref, "N"))
			{
				display = false;
			}
		}

		return display;
	}

	/**
	 * Determines if the preference "Display ExtInfo Alert Message" is not set to N
	 */
	private boolean displayExtInfoAlert()
	{
		boolean display = true;
		String pref = orderState.getProperty("PROP_ACQSESSION_EXPAND_XINFOALERT_S");
		if (pref != null)
		{
			if (Clib.strEqual(pref, "N"))
			{
				display = false;
			}
		}

		return display;
	}

	/**
	 * Determines if the preference "Sort by Title" is set to Y
	 */
    private boolean sortByTitle()
    {
        boolean title = false;
        // Unlike the display preferences, sorting is off by default and is turned on only by the
        // exact value "Y".
        String pref = orderState.getProperty("PROP_ACQSESSION_TITLESORT_S");
        if (pref != null)
        {
            if (Clib.strEqual(pref, "Y"))
            {
                title = true;
            }
        }

        return title;
	}


	/**
	 *  Expand Tree
	 */
	private void expandTree()
	{
		// getRowCount is read again on each pass, so rows that become visible after an expansion
		// are expanded too, and the whole tree opens at every level.
		for (int i = 0; i < tree.getRowCount(); i++)
			tree.expandRow(i);
	}

	public void reload()
	{
		// A full model reload collapses the tree, so it is expanded again and the last selected
		// node is selected again.
		treeModel.reload();
		expandTree();
		if ( selectedNode != null )
			tree.setSelectionPath( new TreePath( selectedNode.getPath() ));
	}

	public void setFocus()
	{
		// When nothing has been selected yet, the root is selected, which fires the selection
		// listener and the action event.
		tree.setSelectionPath(new TreePath((selectedNode != null) ? selectedNode.getPath() : root.getPath()));
		tree.requestFocus();
	}

	//returns index of orderline list entry given line number.
	public int findEntryIndex(int line)
	{
		int entry = -1;

		// Line numbers of zero or less always give -1. Otherwise the index of the first entry
		// whose "SA" equals the line is returned, or -1 if none matches.
		if (line > 0)
		{
			int index = 0;

			while ( (index < orderlinesList.size()) && (entry < 0) )
        	{
				DataList currentEntry = orderlinesList.getEntry(index);
				int ordlineNo = Ulib.atoi(getEntryData(currentEntry, "SA"));
				if (ordlineNo == line)
					entry = index;
				index++;
			}
		}

		return entry;
	}

	/**
	 * Adds without a model event, so this is only used while the model is first being built.
	 */
	private DefaultMutableTreeNode addNode(DefaultMutableTreeNode parentNode, ReceiveListNode info)
	{
		DefaultMutableTreeNode newNode = new DefaultMutableTreeNode(info);
		parentNode.add(newNode);
		return newNode;
	}

	private void addLeafNode(DefaultMutableTreeNode parentNode, ReceiveListNode info)
	{
		DefaultMutableTreeNode newNode = new DefaultMutableTreeNode(info, false);
		if (newNode != null)
			parentNode.add(newNode);
	}

	private void insertLeafNode(DefaultMutableTreeNode parentNode, ReceiveListNode info, int newindex)
	{
		// The node is created with allowsChildren false, so with asksAllowsChildren set it is
		// drawn as a leaf.
		DefaultMutableTreeNode newNode = new DefaultMutableTreeNode(info, false);
		if (newNode != null)
			treeModel.insertNodeInto(newNode, parentNode, newindex);
	}

	class TitleComparator implements Comparator
	{
		private boolean m_bAscending = true;

		public TitleComparator()    {}
		public TitleComparator(boolean bAscending) {  m_bAscending = bAscending; }

	    /**
	     * Compares the "IB" values case-insensitively, checking upper case first and then lower
	     * case, and decides at the first character that still differs. For example, "abc" and
	     * "ABD" compare 'c' with 'd' to give -1 when ascending. When one value is a prefix of the
	     * other, the shorter one comes first: "ab" against "abc" gives 2 - 3 = -1. A missing "IB"
	     * counts as an empty string and sorts first when ascending.
	     */
	    public int compare(Object obj1, Object obj2)
	    {
	        String p1 = StackSpaceAPI.getEntryData((DataList)obj1, "IB");
	        String p2 = StackSpaceAPI.getEntryData((DataList)obj2, "IB");

            int nLen1 = (p1 != null ? p1.length() : 0);
            int nLen2 = (p2 != null ? p2.length() : 0);

            for( int i=0,j=0; i<nLen1 && j<nLen2; i++,j++)
	        {
		        char c1 = p1.charAt(i);
		        char c2 = p2.charAt(j);

		        if( c1 != c2 )
		        {
			        c1 = Character.toUpperCase(c1);
			        c2 = Character.toUpperCase(c2);

		            if( c1 != c2 )
		            {
			            c1 = Character.toLowerCase(c1);
			            c2 = Character.toLowerCase(c2);

			            if( c1 != c2 )
			            {
			                return m_bAscending ? (c1 - c2) : (c2 - c1);
				        }
		            }
			    }
	        }

	        return m_bAscending ? (nLen1 - nLen2) : (nLen2 - nLen1);
        }
	}

}
