package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.IRecordSetElement;
import com.velsanix.hatwrapper.adapters.BoundWithLinkInfo;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.hatwrapper.policies.item.ItemLookupType;
import com.velsanix.hatwrapper.policies.item.SpecialItemSearchQualifier;
import com.velsanix.platform.communication.CommunicationException;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.translation.Translation;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.InterruptedIOException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreePath;

/**
 * This class extends from the SpecialCatFunctionsTreePanel class and
 * provides functionality for Bound-with cataloging operation  by adding:
 * <ul>
 * <li>The ability to follow the bound-with link between a parent node
 * and a child node</li>
 * <li>A special tree node selection mechanism that works with what is 
 * displayed in the tree to help the cataloger create a new bound-with
 * relationship between two titles (see isOkToRetain comments).</li>
 * <li>Specific context menu entries and semantic</li>
 * </ul>
 * 
 */
public class BoundWithTreePanel extends SpecialCatFunctionsTreePanel {

	/**
	 * This object will be used by the tree to perform a lookup operation
	 * when following a link to a target that is not loaded yet
	 */
	protected BoundWithPanel boundWithPanel = null;

	/**
	 * This object contains the current mouse pointed node.
	 */
	protected BoundWithTreeNode currentMousePointedNode = null;

	/**
	 * This state variable is true when the ALT key is pressed, false otherwise.
	 *
	 * @serial
	 */
	protected boolean isAltDown = false;


	/**
	 * The default constructor
	 *
	 * @param boundWithPanel the Bound with panel.
	 */
	public BoundWithTreePanel(BoundWithPanel boundWithPanel) {
		super(2, 4);
		this.boundWithPanel = boundWithPanel;
	}

	/**
	 * Without a BoundWithPanel, following a link to a node not yet loaded does nothing.
	 */
	public BoundWithTreePanel() {
		super(2, 4);
	}

	public BoundWithTreePanel(int defaultSelectionState, int editableState) {
		super(defaultSelectionState, editableState);
	}

	/**
	 * This method initializes the tree with a bound-with root node and model.
	 *
	 */
   public void initialize() {

   		// The parent's setup runs first; the tree's model is then replaced by a bound-with model
   		// with a bound-with root.
   		super.initialize();

		root = new BoundWithTreeNode(new CatalogingTreeElement());
		treeModel = new BoundWithTreeModel((BoundWithTreeNode)root, true);

		tree.setModel(treeModel);

		// Register the tree for ToolTip Text purposes
		ToolTipManager.sharedInstance().registerComponent(tree);
		// Handles the mouse motion for tool tip text
        tree.addMouseMotionListener(new MouseMotionAdapter() {

            public void mouseMoved(MouseEvent e) {
                TreePath path = tree.getPathForLocation(e.getX(), e.getY());
                BoundWithTreeNode cursorPointedNode;
                if (path != null) {
                    cursorPointedNode = (BoundWithTreeNode) path.getLastPathComponent();
                } else {
                    cursorPointedNode = null;
                }

                // Repaints only when the pointed node changes, so the renderer can update the
                // cursor and tooltip for the new node.
                if (cursorPointedNode != currentMousePointedNode) {
                    currentMousePointedNode = cursorPointedNode;
                    tree.repaint();
                }
            }
        });
	}


	/**
	 * This method installs the cell renderer.
	 * @see BoundWithCellRenderer
	 */
	protected void installCellRenderer() {
		BoundWithCellRenderer renderer = new BoundWithCellRenderer();
		tree.setCellRenderer(renderer);
	}

	/**
	* This method installs the mouse listener.
	* @see CatalogingTreePanel.NodeSelectionListener
	* @see BoundWithNodeSelectionListener
	*/
	protected void installNodeSelectionListener() {
		BoundWithNodeSelectionListener listener = new BoundWithNodeSelectionListener();
		// Also registered as a key listener so that it can track the ALT key.
		tree.addMouseListener(listener);
		tree.addKeyListener(listener);
	}


	//==================================================================================
	//  METHODS IMPLEMENTATION OF THE TreeWillExpandListener INTERFACE
	//==================================================================================

	/**
	* This method is invoked when a node is about to expand
	*
	* @param e the TreeExpansionEvent object to process
	*
	* @exception javax.swing.tree.ExpandVetoException - if the expand must be vetoed
	*/
	public void treeWillExpand(TreeExpansionEvent e) throws ExpandVetoException {
		// Extract the source node
		BoundWithTreeNode sourceNode = (BoundWithTreeNode) e.getPath().getLastPathComponent();

		// The user object of the source node holds the children elements to display
		CatalogingTreeElement sourceNodeUserObject;

		if (sourceNode != null) {
			// Children are read in only once; a node that already has children is expanded as it
			// is.
			boolean	asChildrenNodes = (sourceNode.getChildCount() > 0);
			if (!asChildrenNodes ) {
				// Only read-in the children nodes if not already done
				if(sourceNode.getUserObject() != null){
					sourceNodeUserObject = (CatalogingTreeElement)sourceNode.getUserObject();

					// Fill in the newly created node with info from its user object
			   		for(int i=0; i<sourceNodeUserObject.getNumberOfChildren(); i++) {
						CatalogingTreeElement childElement = sourceNodeUserObject.getChildElement(i);
						if(childElement != null) {
						// Call numbers display their bound-with information in this tree
						if (childElement instanceof CatalogingTreeCallNumberElement)
							((CatalogingTreeCallNumberElement)childElement).setShowBoundWithInfo(true);

							BoundWithTreeNode childNode = (BoundWithTreeNode) createNode(childElement, childElement.canHaveChildren());
							treeModel.insertNodeInto(childNode, sourceNode, i  );
						}
					} // for
					// Insert the transient end nodes related to the BoundWith information
					if (sourceNodeUserObject instanceof CatalogingTreeCallNumberElement) {
						CatalogingTreeCallNumberElement callnumberElement = (CatalogingTreeCallNumberElement) sourceNodeUserObject;
						// A bound-with parent gets one transient node per bound-with child
						if (callnumberElement.isBounWithParent() ) {
							for(BoundWithLinkInfo boundWithChild : (List<BoundWithLinkInfo>) callnumberElement.getBoundWithChildren()) {
								BoundWithTreeNode targetChildNode = (BoundWithTreeNode) createNode(boundWithChild, false);
								// Link nodes are appended after the regular children and cannot
								// have children of their own.
								treeModel.insertNodeInto(targetChildNode, sourceNode, sourceNode.getChildCount()  );
							}
						}
					}
				}
			} // if not asChildNodes
		} // If sourceNode not null
	}

	/**
	* This method creates a node based on a user object and sets the allowsChildren property.
	*
	* @param userObject the user object to add to the node
	* @param allowsChildren a boolean that set the allowsChildren property of the node
	* @return CatalogingTreeNode the node created
	*/
	protected CatalogingTreeNode createNode(Object userObject, boolean allowsChildren) {
		return new BoundWithTreeNode(userObject, allowsChildren);
	}

	/**
	 * This method update the tree to reflect the selected operation of bind and unbind.
	 *
	 * @param boundWithResults the list of result returned from the bind and unbind operation.
	 * @throws Exception in case of network error.
	 */
	public void updateTree(List boundWithResults) throws Exception {

		// Accumulate the title rows that must be updated.
		// The unbinding induces two source rows, one of them may be a duplicated row
		Set rowsToRepaint = new HashSet();

		// Failed results leave the tree unchanged; only successful ones mark title rows for
		// refresh.
		for (final Object o : boundWithResults) {
           BoundWithResult result = (BoundWithResult)o;
           if (result.isSuccess()) {
			// Identify the title rows that must be repainted

			if(result.getBoundWithChildNode() != null){
				// Index 0 of a node path is the root, so index 1 is the title row that holds the
				// changed node. The set ensures a title reached by several results is refreshed
				// only once.
				BoundWithTreeNode node = (BoundWithTreeNode)result.getBoundWithChildNode().getPath()[1];
				if (node != null) rowsToRepaint.add(node);
			}
			if(result.getBoundWithParentNode() != null){
				BoundWithTreeNode node = (BoundWithTreeNode)result.getBoundWithParentNode().getPath()[1];
				if (node != null) rowsToRepaint.add(node);
			}
			// Type 2: an unbind operation, the former parent row must be updated as well
	   		if (result.getType() == 2 && result.getLinkToOldParent() != null) {
	   			ItemIdentifier linkToOldParent = result.getLinkToOldParent().createItemIdentifier();
	  			// The former parent is not among this result's nodes, so it is found in the model
	  			// by its item identifier.
	  			BoundWithTreeNode node = 	(BoundWithTreeNode)((BoundWithTreeNode)treeModel.findNode(linkToOldParent)).getPath()[1];
	  			if (node != null) rowsToRepaint.add(node);
	   		}
           	}
       }

		// Titles are rebuilt only after all results have been read. Each rebuild replaces the
		// title's node objects, and later results may still point into the same title.
		for (final BoundWithTreeNode treeNode : (Set<BoundWithTreeNode>)rowsToRepaint) {
           	updateBranch(treeNode);
     	}

		tree.repaint();

	}


	/**
	 * This method updates the branch that represent the title with an
	 * additional information set. It should do a search at the RE to obtain
	 * up-to-date information
	 * @param aBranch the branch to be updated
	 * @return the new branch replacing the updated one
	 */
	public BoundWithTreeNode updateBranch(CatalogingTreeNode aBranch) throws Exception {
		// We need to exclude the node from being re-updated at retrieving time.
		CatalogingTreeTitleElement branchElement = (CatalogingTreeTitleElement)aBranch.getUserObject();

		// Mark the old title key as obsolete
		String branchKey = "OBSOLETE";
		branchElement.setUniqueKey(branchKey);

		// The branch is expected to have at least one child. The first child's call number key and
		// its NQ field identify the record to fetch again.
		BoundWithTreeNode firstChildNode = (BoundWithTreeNode)aBranch.getChildAt(0);
		String callNumberKey = null;
		String callNumberClassKey = null;
		// The select value is always empty here, so only the class key and the call number key
		// drive the refetch.
		String callNumberSelect = "";
		if (firstChildNode != null) {
			CatalogingTreeCallNumberElement node = (CatalogingTreeCallNumberElement)firstChildNode.getUserObject();
			if (node != null) {
				callNumberKey = node.getKey();
				// Keep the NQ also
				if ((node.entry != null) && (node.entry.finddata("NQ") != null)) {
					callNumberClassKey = node.entry.finddata("NQ").getData();
				}
			}

		}
		// Obtain an updated branch to replace the current one
		BoundWithTreeNode treeNode = (BoundWithTreeNode )addRecord( callNumberClassKey,callNumberKey, callNumberSelect,  root.getIndex(aBranch));

		// Remember the old expansion state
		if (tree.isExpanded(new TreePath(aBranch.getPath()))) {
			// Expand the new branch to maintain the same graphical state than the old one
			tree.expandPath(new TreePath(treeNode.getPath()));
			// Children are matched by position: the i-th child of the old branch is taken to
			// correspond to the i-th child of the new one. The refetched title must therefore list
			// its call numbers in the same order and have at least as many.
			int nbChilds = aBranch.getChildCount();
			for (int i = 0; i < nbChilds; i++) {
				BoundWithTreeNode oldChild = (BoundWithTreeNode)aBranch.getChildAt(i);
				if (tree.isExpanded(new TreePath(oldChild.getPath()))) {
					BoundWithTreeNode newChild = (BoundWithTreeNode)treeNode.getChildAt(i);
					tree.expandPath(new TreePath(newChild.getPath()));
				}
			}
		}
		// The old branch is removed only after its expansion state has been copied, because its
		// paths are read from the tree until then. addRecord was given the old branch's index, so
		// the new branch takes that place once the old one is gone.
		treeModel.removeNodeFromParent(aBranch);
		return treeNode;
	}

    /**
	* This method tests whether the selected set of nodes is compatible with a "retain"
	* operation for the purpose of creating a new relationship between two nodes.
	* Selected branches that are not loaded yet are expanded first.
	* @return boolean is true all the conditions are met, false otherwise.
	*/
	public boolean isOkToRetain() {
		boolean ok = true;
		// Starts from the library of whatever is already retained, so a new selection must match
		// it. Null means nothing is retained yet.
		String theRetainedNodesLibrary = getRetainedNodesLibrary();
		if (tree.getSelectionCount()>0) {
			// Sort the handles of all selected rows
			int[] rows = tree.getSelectionRows();
			// getSelectionRows has no guaranteed order. Sorting lets the descendant check below
			// compare each title only with the row right after it.
			Arrays.sort(rows);
			// Loop over all selected rows
			for(int i=0; i<rows.length; i++){
				TreePath path = tree.getPathForRow(rows[i]);


				BoundWithTreeNode node = (BoundWithTreeNode) path.getLastPathComponent();
				// Children are created only in treeWillExpand. An unexpanded branch is therefore
				// expanded first, so that the leaf search below sees its call numbers.
				boolean skipMe = !tree.hasBeenExpanded(path);
				if (skipMe) {
					expandBranch(path);
				}
				Object userObject = node.getUserObject();
				if (userObject instanceof CatalogingTreeTitleElement) { // Case 1: a top node

					// A title node must be "retained-unselected". Let's test that
					ok &= (node.getSelected()==CatalogingTreeNode.NODE_UNSELECTED);
					// The next selected row must not be a descendant of this title, rows being sorted in ascending order
					if (i<(rows.length-1)) {
						ok &= (!path.isDescendant(tree.getPathForRow(rows[i+1])));
					}
					// A title qualifies only when exactly one of its children is a leaf, which is
					// the call number retained on its behalf. No leaf, or two or more, rejects the
					// selection.
					BoundWithTreeNode theChildNode = null;
					Enumeration children = node.children();
					while (children.hasMoreElements() && ok) {
						BoundWithTreeNode childNode = (BoundWithTreeNode)children.nextElement();
						if (childNode.getChildCount() == 0) {
							if (theChildNode!=null) {
								ok = false;	// More than one candidate child node
								break;
							}
							theChildNode = childNode;
						}
					}	// while
					if (ok && theChildNode != null) {
						CatalogingTreeCallNumberElement childElement = (CatalogingTreeCallNumberElement)theChildNode.getUserObject();
						String childNodeLibrary = childElement.getLibrary();
						// If no library is retained yet, equals against null is false, so the
						// first leg found sets the library. Every later leg must then match it.
						if (!childNodeLibrary.equals(theRetainedNodesLibrary)) {
							if (theRetainedNodesLibrary == null) {
								theRetainedNodesLibrary = childNodeLibrary;
							}
							else {
								ok = false;	// We can't deal with different libraries for the two legs of the retain operation
							}
						}
					} else if (ok) {
						// No candidate child node was found
						ok = false;
					}
				} else if (userObject instanceof CatalogingTreeCallNumberElement) { // Case 2: a candidate for retaining that is not top
					CatalogingTreeCallNumberElement childElement = (CatalogingTreeCallNumberElement)userObject;
					BoundWithTreeNode parentNode = (BoundWithTreeNode) node.getParent();
					// The node must be "retain unselected", its parent must not be retained,
					// and the node must not have children
					ok &= (node.getSelected()==CatalogingTreeNode.NODE_UNSELECTED)
					&&(parentNode.getSelected()!=CatalogingTreeNode.NODE_SELECTED)
					&& (node.getChildCount()==0);
					// Only nodes belonging to the same library can take part in the new relationship:
					String childNodeLibrary = childElement.getLibrary();
					if (!childNodeLibrary.equals(theRetainedNodesLibrary)) {
						if (theRetainedNodesLibrary == null) {
							theRetainedNodesLibrary = childNodeLibrary;
						}
						else {
							ok = false;	// We can't deal with different libraries for the two legs of the retain operation
						}
					}
				} else {	// Default case for detecting an impossible combination of selected nodes
					// Any other node type, such as an item or a link node, rejects the whole
					// selection.
					ok = false;
				}
				if (!ok) {
					break;
				}
			}
		} else {	// Nothing selected
			ok = false;
		}
		return ok;
	}

	/**
	* This method tells which library has been previously selected for retaining.
	* The use case does not allow any mixure of libraries.
	* @return String the library of the retained nodes, or null if none is found.
	*/
	private String getRetainedNodesLibrary() {
		String theLibrary = null;
		Enumeration nodes = root.children();
		// The search stops at the first library found; isOkToRetain keeps all retained legs within
		// one library.
		while (nodes.hasMoreElements() && theLibrary == null) {
			BoundWithTreeNode currentNode = (BoundWithTreeNode) nodes.nextElement();
			// A title in the NODE_SELECTED state is retained as a whole, and one of its leaf
			// children gives the library. In any other non-unselected state, the library comes
			// from its individually retained child.
			if (currentNode.getSelected() != CatalogingTreeNode.NODE_UNSELECTED) {
				Enumeration children = currentNode.children();
				while (children.hasMoreElements() && theLibrary == null) {
					BoundWithTreeNode childNode = (BoundWithTreeNode)children.nextElement();
					CatalogingTreeCallNumberElement childElement = (CatalogingTreeCallNumberElement)childNode.getUserObject();
					if (currentNode.getSelected() == CatalogingTreeNode.NODE_SELECTED) {	// The whole title is retained: use a child node without children
						if (childNode.getChildCount() == 0) {
							theLibrary = childElement.getLibrary();
						}
					} else if (childNode.getSelected() == CatalogingTreeNode.NODE_SELECTED) {
						// Use the retained child node of this title
						theLibrary = childElement.getLibrary();
					}
				}
			}
		}
		return theLibrary;
	}

	/**
	* This method tests whether the selected set of nodes is OK for a release operation.
	* Presently, it means that one node at least has been selected for retaining.
	* @return boolean is true all the conditions are met, false otherwise.
	*/
	private boolean isOkToRelease() {
		// Returns true as soon as one selected node is retained. An empty selection, or one with
		// no retained node, gives false.
		boolean ok = false;
		// Now find at least one node that is actually in some "retain" state
		TreePath[] selectedPaths = tree.getSelectionPaths();
		if (selectedPaths!=null) {
			for(int i=0; i<selectedPaths.length; i++){
				BoundWithTreeNode currentNode = (BoundWithTreeNode) selectedPaths[i].getLastPathComponent();
				if (currentNode.getSelected() == CatalogingTreeNode.NODE_SELECTED) {
					return true;
				}
			}
		}
		return ok;
	}


	/**
	* This method tests whether the selected set of nodes permits a bind operation.
	* There must be exactly one node selected, a call number or one of its item or link nodes.
	* The call number must have children, must not be a bound-with child, its title must
	* be unselected, and a node of the same library must have been retained.
	* @return boolean is true all the conditions are met, false otherwise.
	*/
	public boolean isOkToBind() {
		boolean ok=false;
		if (tree.getSelectionCount()==1) {	// One and only one selected node
			BoundWithTreeNode selectedNode = (BoundWithTreeNode)tree.getSelectionPath().getLastPathComponent();
			CatalogingTreeCallNumberElement userObjectForCallNumber = null;
			Object userObject = selectedNode.getUserObject();
			if (userObject instanceof CatalogingTreeCallNumberElement) {	// Case 1:the selected node already is a call node
				userObjectForCallNumber = (CatalogingTreeCallNumberElement)userObject;
			} else if (userObject instanceof CatalogingTreeItemElement || userObject instanceof  BoundWithLinkInfo) {	// Case 2: the selected node is an item or link node. Need to go a little higher in the hierarchy
				// For an item or link node, the call number is the parent. selectedNode is moved
				// up so that the title check below looks at the call number's parent.
				selectedNode=(BoundWithTreeNode) selectedNode.getParent();
				userObjectForCallNumber = (CatalogingTreeCallNumberElement)selectedNode.getUserObject();
			}
			if (userObjectForCallNumber!=null) {
				// selectedNode is now the call number, so its parent is the title row, which must
				// not be retained itself.
				if (
					(userObjectForCallNumber.getNumberOfChildren() > 0)
					&&( !userObjectForCallNumber.isBoundWithChild())		// A bound-with child cannot become a parent
					&& (((BoundWithTreeNode)selectedNode.getParent()).getSelected() == CatalogingTreeNode.NODE_UNSELECTED)
					&& isSomethingRetained()
					// Check if the selected node's library is the same as the library of the retained node
					&& validateParentLibrary(userObjectForCallNumber.getLibrary())
				) {
					ok = true;
				}
			}
		}
		return ok;
	}

	/**
	* This method checks that the retained node at the second level of the tree
	* belongs to the same library as the current selected node in the GUI.
	* @param expectedLibrary the library of the selected node.
	* @return boolean is true all the conditions are met, false otherwise.
	*/
	private boolean validateParentLibrary(String expectedLibrary) {
		boolean ok = true;
		// The empty string means no retained library has been found yet. Once one is found the
		// loops stop, so only the first retained leg is compared. When nothing is retained, the
		// result is true.
		String retainedChildNodeLibrary = "";
		Enumeration topNodes= root.children();
		while (topNodes.hasMoreElements() && ok) {
			BoundWithTreeNode titleNode = (BoundWithTreeNode) topNodes.nextElement();
			if (titleNode.getSelected() != CatalogingTreeNode.NODE_UNSELECTED) {
				Enumeration children = titleNode.children();
				while (children.hasMoreElements() && retainedChildNodeLibrary.length()==0 && ok) {
					BoundWithTreeNode childNode = (BoundWithTreeNode)children.nextElement();
					CatalogingTreeCallNumberElement childElement = (CatalogingTreeCallNumberElement)childNode.getUserObject();
					if (titleNode.getSelected() == CatalogingTreeNode.NODE_SELECTED) {	// Means retain other nodes
						if (childNode.getChildCount() ==0) {
							retainedChildNodeLibrary = childElement.getLibrary();
							if (!retainedChildNodeLibrary.equals(expectedLibrary)) {
								ok = false;
							}
						}
					} else if (childNode.getSelected() == CatalogingTreeNode.NODE_SELECTED) {
						retainedChildNodeLibrary = childElement.getLibrary();
						if (!retainedChildNodeLibrary.equals(expectedLibrary)) {
							ok = false;
							// A mismatch with an individually retained call number is also
							// reported to the user in a dialog.
							BuiltinDialog.displayExceptionMessage(getParent(), "$<error:u>", 229);
						}
					}
				}
			}
		}
		return ok;
	}

	/**
	* This method tests whether the selected set of nodes is OK for the unbind operation.
	* Link nodes and bound-with child call numbers may be selected together, but not
	* combined with a bound-with parent call number. A selected parent call number
	* must have bound-with children.
	* @return boolean is true all the conditions are met, false otherwise.
	*/
   public boolean isOkToUnbind()
   {
		boolean ok=true;
		// -1: nothing checked yet, 0: a bound-with parent was selected, 1: a link or a bound-with child was selected
		int lastEntityType = -1;
		TreePath[] selectedPaths = tree.getSelectionPaths();
		if (selectedPaths!=null) {
			for(int i=0; i<selectedPaths.length; i++){
				BoundWithTreeNode currentNode = (BoundWithTreeNode) selectedPaths[i].getLastPathComponent();
				Object userObject = currentNode.getUserObject();
				if (userObject instanceof BoundWithLinkInfo){
					// A transient link node cannot be combined with a selected parent
					ok &= (lastEntityType != 0);
					if (!ok) {
						break;
					} else {
						lastEntityType = 1;
					}
				} else if (userObject instanceof CatalogingTreeCallNumberElement){
					CatalogingTreeCallNumberElement currentElement = (CatalogingTreeCallNumberElement)userObject;
					if (currentElement.isBoundWithChild()) {
						ok &= (lastEntityType != 0);
						if (ok) lastEntityType = 1;
					} else {
						// A call number that is not a bound-with child counts as a parent. It can
						// be unbound only if it has at least one bound-with child, and never
						// together with links or bound-with children.
						ok &= (lastEntityType != 1) && !currentElement.getBoundWithChildren().isEmpty();
						if (ok) lastEntityType = 0;
					}
					if (!ok) {
						break;
					}
				} else {
					// Titles, items and any other node reject the selection. ok stays false for
					// the remaining rows, since it is only combined with &=.
					ok = false;
				}
			}	// for
		} else {	// Nothing selected
			ok = false;
		}
		return ok;
	}


   /**
    * This method set the state of the highest selected node of each selected branch
    * to the state provided as an argument.
    * @param selectedRows the rows of the tree to set the selection state.
    * @param state the state of the selection to provide to the selected nodes.
    */
   protected void selectNode(int[] selectedRows, int state){
       CatalogingTreeNode previousTitleNode=null;
       for(int i=0; i<selectedRows.length; i++){
           // Each row is mapped to the highest selected node of its branch, so several rows of one
           // title act only once. Only a repeat of the previous node is skipped; reaching the same
           // node again later just sets the same state again.
           CatalogingTreeNode selectedNode = getHighestSelectedNodeInBranch(selectedRows, selectedRows[i]);
           if(selectedNode!=null && !selectedNode.equals(previousTitleNode)){
               previousTitleNode = selectedNode;
               selectedNode.setSelected(state, false, true);
               ((DefaultTreeModel)tree.getModel()).nodeChanged(selectedNode);
           }
       }
       // Graphically the currently selected node will look as retained
       tree.updateUI();
   }

	/**
	 * This class overrides the NodeSelectionListener to provide an extra functionality
	 * of alt-clicking a node with an hyperlink to follow its link.
	 */
	protected class BoundWithNodeSelectionListener extends CatalogingTreePanel.NodeSelectionListener {

		/**
		 * A default constructor
		 */
		protected BoundWithNodeSelectionListener() {
			super();
		}

		 /**
	     * This method creates the contextual menu for this tree.
	     *
	     * @return JPopupMenu the context menu configured for the current user object
	     */
	    protected JPopupMenu createContextualMenu() {
	        // Each entry's enabled state is computed once, when the popup is built, from the
	        // selection at that moment.
	        JPopupMenu popup = super.createContextualMenu();
			popup.addSeparator();
			String title = Translation.translate("$<cattb_bw_retainforbinding>");
			String title2 = Translation.translate("$<cattb_bw_mnm_retainforbinding>");
	        // The mnemonic is the first character of a separately translated string, so it follows
	        // the user's language.
	        JMenuItem retainForBindingMenuEntry = new JMenuItem(title, title2.charAt(0));
			retainForBindingMenuEntry.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent ame) {
						selectNode(tree.getSelectionRows(), CatalogingTreeNode.NODE_SELECTED);
					}
				}
			);
			retainForBindingMenuEntry.setEnabled(isOkToRetain());
			popup.add(retainForBindingMenuEntry);

			title = Translation.translate("$<cattb_bw_releasefrombinding>");
			title2 = Translation.translate("$<cattb_bw_mnm_releasefrombinding>");
	        JMenuItem releaseFromBindingMenuEntry = new JMenuItem(title, title2.charAt(0));
			releaseFromBindingMenuEntry.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent ame) {
						selectNode(tree.getSelectionRows(), CatalogingTreeNode.NODE_UNSELECTED);
					}
				}
			);
			releaseFromBindingMenuEntry.setEnabled(isOkToRelease());
			popup.add(releaseFromBindingMenuEntry);

			popup.addSeparator();

			title = Translation.translate("$<cattb_bw_bind>");
			title2 = Translation.translate("$<cattb_bw_mnm_bind>");
	        JMenuItem bindMenuEntry = new JMenuItem(title, title2.charAt(0));
			bindMenuEntry.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent ame) {
						// Bind and unbind are not performed here; the event is passed on to this
						// panel's action listeners.
						fireActionEvent(ame);
					}
				}
			);
			bindMenuEntry.setEnabled(isOkToBind());
			popup.add(bindMenuEntry);

			title = Translation.translate("$<cattb_bw_unbind>");
			title2 = Translation.translate("$<cattb_bw_mnm_unbind>");
	        JMenuItem unbindMenuEntry = new JMenuItem(title, title2.charAt(0));
			unbindMenuEntry.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent ame) {
						fireActionEvent(ame);
					}
				}
			);
			unbindMenuEntry.setEnabled(isOkToUnbind());
			popup.add(unbindMenuEntry);

			popup.addSeparator();

			title = Translation.translate("$<cattb_bw_followthelink>");
			title2 = Translation.translate("$<cattb_bw_mnm_followthelink>");
	        JMenuItem followLinkMenuEntry = new JMenuItem(title, title2.charAt(0));
			followLinkMenuEntry.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent ame) {
							// Follows the link of the node under the pointer, not the link of the
							// selected rows.
							jumpToTargetNode(currentMousePointedNode);
					}
				}
			);

			// With no node under the pointer, the follow entry is left out of the menu entirely.
			if (currentMousePointedNode != null) {
				Object userObject =  currentMousePointedNode.getUserObject();
				if(userObject instanceof BoundWithLinkInfo){
					followLinkMenuEntry.setEnabled(true);
				} else if (userObject instanceof CatalogingTreeCallNumberElement) {
					CatalogingTreeCallNumberElement callNumberNode = (CatalogingTreeCallNumberElement)userObject;
					followLinkMenuEntry.setEnabled(callNumberNode.isHyperLink());
				} else {
					followLinkMenuEntry.setEnabled(false);
				}
				popup.add(followLinkMenuEntry);
			}
			return popup;
		}

		/**
		 * @see java.awt.event.KeyEvent#getKeyCode()
		 * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
		 */
		public void keyPressed(KeyEvent ke) {
			// The flag check avoids a repaint on every auto-repeated ALT press. The repaint lets
			// the renderer switch the pointer to a hand over a link.
			if (ke.getKeyCode() == KeyEvent.VK_ALT && !isAltDown) {
				isAltDown = true;
				tree.repaint();
			}
		}

		/**
		 * @see java.awt.event.KeyEvent#getKeyCode()
		 * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
		 */
		public void keyReleased(KeyEvent ke) {
			if (ke.getKeyCode() == KeyEvent.VK_ALT && isAltDown) {
				isAltDown = false;
				tree.repaint();
			}
		}

		/**
		* This method follows the link of the clicked node when the ALT key is down,
		* otherwise it does the default processing.
		*
		* @param e a MouseEvent 
		*/
		public void mouseReleased(MouseEvent e) {
			// A click with ALT held follows the link and skips the default processing.
			if (e.isAltDown()) {
				TreePath	selPath = tree.getPathForLocation(e.getX(), e.getY());
				if (selPath!=null) {
					BoundWithTreeNode theTargetNode = (BoundWithTreeNode)selPath.getLastPathComponent();
					jumpToTargetNode(theTargetNode);
				}
			}
			else {
				super.mouseReleased(e);
			}
		}
		
		/**
		 * This method selects the target node of the link held by the given node.
		 * If the target is not loaded in the tree yet, a call number lookup is
		 * started and the selected record is added to the tree.
		 *
		 * @param currentNode the current node where the mouse is positioned.
		 */
		private void jumpToTargetNode(final BoundWithTreeNode currentNode) {
			// Change the cursor to the hourglass "waiting" cursor
			tree.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            BoundWithTreeNode searchLinkNode = null; // The node to follow for fetching some other record
            String filter = null;
            String index = null;
            Object userObject = currentNode.getUserObject();
            // A link node holds its target directly. A call number has a target only when it is a
            // hyperlink, and that target is its bound-with parent.
            if (userObject instanceof BoundWithLinkInfo){
                BoundWithLinkInfo hyperlinkInfo = (BoundWithLinkInfo)userObject;
                searchLinkNode = currentNode;
                filter=hyperlinkInfo.getCallNumber();
                index=hyperlinkInfo.getLibrary();
            } else if (userObject instanceof CatalogingTreeCallNumberElement) {
                CatalogingTreeCallNumberElement hyperLinkNode = (CatalogingTreeCallNumberElement)userObject;
                if (hyperLinkNode.isHyperLink()) {
                    searchLinkNode = currentNode;
                    BoundWithLinkInfo hyperlinkInfo = hyperLinkNode.getBoundWithParent();
                    filter=hyperlinkInfo.getCallNumber();
                    index=hyperlinkInfo.getLibrary();
               }
            }
			// The filter is the target's call number and the index is its library; without both,
			// nothing is looked up.
			if (searchLinkNode != null && filter != null && index != null) {
				// Look for the target among the nodes already loaded in the tree
				BoundWithTreeNode desiredParent = ((BoundWithTreeModel)treeModel).getTargetNode(searchLinkNode);
				if (desiredParent == null) {
					// Only a panel built with a BoundWithPanel can fetch a target that is not
					// loaded yet. Otherwise the call just restores the cursor.
					if (BoundWithTreePanel.this.boundWithPanel != null) {
						// Add an action listener to be able the process the mask user's button selection
						final ActionListener lookupListener = new ActionListener() {
							public void actionPerformed(ActionEvent ae) {
								if (ae.getID() == 1) {
									IRecordSetElement selectedBWAlikeTitleRecord;
									// Now collect the data from the selected record and trigger an add operation
									selectedBWAlikeTitleRecord = boundWithPanel.getSelectedElement();
									// And add it to the tree
									if (selectedBWAlikeTitleRecord != null) {
										try {
											// -1 is passed as the position. The branch expanded
											// next is the one on the last visible row.
											addRecord(selectedBWAlikeTitleRecord.getField("NQ"),selectedBWAlikeTitleRecord.getField("IQ"),selectedBWAlikeTitleRecord.getField("IU"), -1);
											expandBranch(tree.getPathForRow(tree.getRowCount()-1));
											// Now, scroll down and select the target of the link
											BoundWithTreeNode theTargetNode = ((BoundWithTreeModel)treeModel).getTargetNode(currentNode);
											if (theTargetNode != null) {
												TreePath selectedNewNode = new TreePath(theTargetNode.getPath());
												tree.scrollPathToVisible(selectedNewNode);
												tree.setSelectionPath(selectedNewNode);
											}
										}
										catch (Exception e) {
											BuiltinDialog.displayErrorMessage(null, null, e.getMessage());
									        e.printStackTrace();
										}
									}
                    				boundWithPanel.removeActionListener(this);
                				}
                			}
				   		};
						BoundWithTreePanel.this.boundWithPanel.addActionListener(lookupListener);
			    	    try {
				    		ItemLookupPanel panel = (ItemLookupPanel)boundWithPanel.getLookupPanel();
							panel.setLookupEngine(HatWrapper.getLookupEngine());
							panel.setLookupExpression(filter);
							panel.setLookupIndex(SpecialItemSearchQualifier.CALL_NUMBER);
							panel.setLookupType(ItemLookupType.EXACT);
							panel.setLibrary(index);
							panel.startLookupOperation();
						}
						catch (InterruptedIOException e) {
							BuiltinDialog.displayErrorMessage(null, null, e.getMessage());
							e.printStackTrace();
						}
						catch (HatWrapperException e) {
							BuiltinDialog.displayErrorMessage(null, null, e.getMessage());
							e.printStackTrace();
						}
						catch (CommunicationException e) {
							BuiltinDialog.displayErrorMessage(null, null, e.getMessage());
							e.printStackTrace();
						}
						// The lookup runs synchronously, so a listener still attached here (no hit
						// loaded, or an error) would fire on a later lookup.
						boundWithPanel.removeActionListener(lookupListener);
					}	// If real panel
				}	// Has not been found
				else {
					TreePath selectedNewNode = new TreePath(desiredParent.getPath());
					tree.scrollPathToVisible(selectedNewNode);
					tree.setSelectionPath(selectedNewNode);
				}
			}	// search link node exists
			tree.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}

    } // inner class NodeSelectionListener

    /**
     * This class is an extension of <code>DefaultTreeCellRenderer</code>
     * and provide a specific cell rendering for a BoundWithTreePanel.
     */
    private class BoundWithCellRenderer extends DefaultTreeCellRenderer {

       /**
		* This method provides the specialization of the rendering for the bound-with panel
		* It handles in a custom way the way the nodes are rendered.
		*/
		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {


			Object userObject = ((BoundWithTreeNode)value).getUserObject();
			// Colours are set before the default rendering, which reads the node's text. White
			// contrasts with the selection background; blue marks the link otherwise.
			if (userObject instanceof BoundWithLinkInfo) {
				BoundWithLinkInfo linkInfo = (BoundWithLinkInfo)userObject;
				if (sel) {
					linkInfo.setHTMLColor(Color.WHITE);
				}
				else {
					linkInfo.setHTMLColor(Color.BLUE);
				}
			}
			else if (userObject instanceof CatalogingTreeCallNumberElement) {
				CatalogingTreeCallNumberElement callNumberInfo = (CatalogingTreeCallNumberElement)userObject;
				if (sel) {
					callNumberInfo.setHTMLColor(Color.WHITE);
				}
				else {
					callNumberInfo.setHTMLColor(Color.BLUE);
				}
			}
			// Call the standard way
			super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

			// Start working on the user object information representing the current node.
			if (userObject instanceof BoundWithLinkInfo) {
				// Tooltip and cursor change only for the node currently under the pointer.
				if (value == currentMousePointedNode) {
					setToolTipText(Translation.translate("$<cattb_tt_follow_the_link>"));
					// If the user has pressed the ALT key and the pointed node contains a link then change the mouse cursor
					if (isAltDown)	tree.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
					else 			tree.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				}
			}
			else if (userObject instanceof CatalogingTreeCallNumberElement) {
				CatalogingTreeCallNumberElement callNumberInfo = (CatalogingTreeCallNumberElement)userObject;

				if (value == currentMousePointedNode) {
					if (callNumberInfo.isHyperLink()) {
						setToolTipText(Translation.translate("$<cattb_tt_follow_the_link>"));
						// If the user has pressed the ALT key and the pointed node contains a link then change the mouse cursor
						if (isAltDown)	tree.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
						else 			tree.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					}
					else {
						tree.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					}
				}
				setIcon(callNumberInfo.getIcon());
			}
			else {
				if (value == currentMousePointedNode) {
					tree.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				}
				// The renderer component is shared by all rows, so a leftover tooltip is cleared
				// for plain nodes.
				setToolTipText(null);
				setIcon(((CatalogingTreeElement)userObject).getIcon());
			}

			// The same shared component draws every row, so the font is set on both branches.
			// Otherwise a retained row's bold italic would carry over to the rows drawn after it.
			if (value instanceof SpecialCatFunctionsTreeNode) {
				if (((SpecialCatFunctionsTreeNode)value).getSelected() == CatalogingTreeNode.NODE_SELECTED) {
					if(userObject instanceof CatalogingTreeCallNumberElement){
						CatalogingTreeCallNumberElement usonr = (CatalogingTreeCallNumberElement)userObject;
						// Hyperlink call numbers carry bold and italic in their own element rather
						// than in the renderer font.
						if (usonr.isHyperLink()){
							usonr.setTextBold(true);
							usonr.setTextItalic(true);
						}else{
							setFont(getFont().deriveFont(Font.ITALIC | Font.BOLD));
						}
					}else{
						setFont(getFont().deriveFont(Font.ITALIC | Font.BOLD));
					}
				}
				else {
					if(userObject instanceof CatalogingTreeCallNumberElement){
						CatalogingTreeCallNumberElement usonr = (CatalogingTreeCallNumberElement)userObject;
						if (usonr.isHyperLink()){
							usonr.setTextBold(false);
							usonr.setTextItalic(false);
						}else{
							setFont(getFont().deriveFont(Font.PLAIN));
						}
					}else{
						setFont(getFont().deriveFont(Font.PLAIN));
					}
				}
			}

			return this;
		}

    } // inner class BoundWithCellRenderer

}
