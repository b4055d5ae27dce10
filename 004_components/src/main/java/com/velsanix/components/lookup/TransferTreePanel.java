package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.adapters.TransferItemBResultAdapter;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.translation.Translation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
* Displays a tree preset with special categories for transferring records.
*/
public class TransferTreePanel extends SpecialCatFunctionsTreePanel {

/**
* Default constructor.
*/
public TransferTreePanel() {
	this(2, 4);
}

/**
* Constructor passing the given values to the superclass.
*/
public TransferTreePanel(int msgFields, int keyFields) {
	super(msgFields, keyFields);
}

/**
* Initializes the panel and installs a transfer tree model on the tree.
*/
public void initialize() {
	// The transfer model replaces the one set by the superclass, so it must come after
	// super.initialize().
	super.initialize();
	treeModel = new TransferTreeModel(root, true);   // create new tree model
	tree.setModel(treeModel);                        // set tree model for the tree
}

/**
* Installs a mouse listener and a key event listener on this tree.
*/
protected void installNodeSelectionListener() {
	TransferNodeSelectionListener listener = new TransferNodeSelectionListener();
	tree.addMouseListener(listener);
	tree.addKeyListener(listener);
}

/**
* To be used by external classes to insert a node to the tree.
* @param entry entry to be inserted
* @param branchType type of the branch to be inserted into
* @return inserted node.
*/
protected CatalogingTreeNode addNode(DataSpace entry, int branchType) {
	CatalogingTreeNode inserted = null;

	CatalogingTreeTitleElement titleElement = new CatalogingTreeTitleElement(entry);
	boolean existing = treeModel.isExisting(titleElement.getUniqueKey());
	// The warning is shown only for a title not yet in the tree. The record is added either way. A
	// non-numeric MN throws NumberFormatException. Example: MN "187" gives the text "$(187)".
	if (!existing) {
		SimpleData sd = entry.finddata("MN");
		String mnStr = (sd != null) ? sd.getData() : null;
		if (mnStr != null && mnStr.length() > 0) {
			int mn = Integer.parseInt(mnStr);
			// these MN values show a warning before the record is added
			switch (mn) {
				case 17470:
				case 17624:
				case 17625:
				case 187:
					StringBuffer sb = new StringBuffer("$(");
					sb.append(mnStr); sb.append(")");
					BuiltinDialog.displayWarningMessage(getParent(), "$<warning:u>", sb.toString());
					break;
			}
		}
	}
	inserted = super.addNode(entry, branchType);
	return inserted;
}

/**
* Checks if ok to transfer an item/call#.
*/
public boolean isOkToTransfer() {
	boolean ok = false;
	// A transfer target must be exactly one node that is itself unretained while something else is
	// retained. A type 2 node is refused when its parent is partly retained.
	if (tree.getSelectionCount() == 1) {
		SpecialCatFunctionsTreeNode selectedNode = (SpecialCatFunctionsTreeNode) tree.getSelectionPath().getLastPathComponent();
		CatalogingTreeElement treeElement = (CatalogingTreeElement) selectedNode.getUserObject();
		int selected = selectedNode.getSelected();
		if (selected == CatalogingTreeNode.NODE_UNSELECTED && isSomethingRetained()) {
			if (treeElement.getType() == 2) {
				SpecialCatFunctionsTreeNode parentNode = (SpecialCatFunctionsTreeNode) selectedNode.getParent();
				if (parentNode.getSelected() == CatalogingTreeNode.NODE_PARTIALLY_SELECTED)
					return false;
			}
			int nodeLevel = ((CatalogingTreeElement) selectedNode.getUserObject()).getType();
			int level = getHighestTransferLevel();
			// At level 2, a type 0 node qualifies only when it has exactly one child. Levels 0, 1
			// and -1 accept any node.
			if (level == 2) {
				if (nodeLevel != 0)
					ok = true;
				else if (selectedNode.getChildCount() == 1)
					ok = true;
			} else
				ok = true;
		}
	}
	return ok;
}

/**
* Rejects the new selection if the selected item or call number is not flagged "N";
* expands a title branch when it is selected for the first time.
* @param e the selection event.
*/
protected void fireSelectionChanged(TreeSelectionEvent e) {
	TreePath newPath = e.getNewLeadSelectionPath();
	boolean accept = true;

	// A rejected selection is taken off the tree and never passed to the superclass, so its
	// listeners do not see it. Each element needs the value "N" to be accepted: Jl for an item,
	// and Jk for a call number.
	if (newPath != null) {
		Object userObject = ((SpecialCatFunctionsTreeNode) newPath.getLastPathComponent()).getUserObject();
		if (userObject instanceof CatalogingTreeTitleElement) {
			if (!tree.hasBeenExpanded(newPath))
				expandBranch(newPath);
		} else if (userObject instanceof CatalogingTreeItemElement)
			accept = (Clib.strEqual(((CatalogingTreeItemElement) userObject).getData("Jl"), "N")) ? true : false;
		else if (userObject instanceof CatalogingTreeCallNumberElement) {
			accept = (Clib.strEqual(((CatalogingTreeCallNumberElement) userObject).getData("Jk"), "N")) ? true : false;

			//if call number selected, check its first item as well.
			CatalogingTreeElement itemTreeElement = ((CatalogingTreeCallNumberElement) userObject).getChildElement(0);
			// A call number is also refused when its first child item does not carry "N".
			if (accept && itemTreeElement != null && itemTreeElement instanceof CatalogingTreeItemElement)
				accept = (Clib.strEqual(((CatalogingTreeItemElement) itemTreeElement).getData("Jl"), "N")) ? true : false;
		}
	}
	if (!accept)
		tree.removeSelectionPath(newPath);
	else
		super.fireSelectionChanged(e);
}

/**
* Selects nodes.
* @param selectionRows rows to be selected.
* @param state state to which the node is set.
*/
protected void selectNode(int[] selectionRows, int state) {
	SpecialCatFunctionsTreeNode currentArm = null;
	SpecialCatFunctionsTreeNode highestSelection = null;

	if (selectionRows == null)	// if no selection found
		return;

	// Rows in the same branch resolve to one highest node. Only a repeat of the node just handled
	// is skipped, so a branch met again later is set again.
	for (int i = 0; i < selectionRows.length; i++) {
		highestSelection = (SpecialCatFunctionsTreeNode) getHighestSelectedNodeInBranch(selectionRows, selectionRows[i]);
		if (highestSelection == null)
			continue;
		if (highestSelection.equals(currentArm))
			continue;
		
		currentArm = highestSelection;
		highestSelection.setSelected(state, true, true, state);
		DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
		model.nodeChanged(highestSelection);
	}
	tree.updateUI();
}

/**
* Returns the level at which records are retained for transfer:
* 0 if a whole title is selected, otherwise derived from the selection state of the call numbers.
*/
private int getHighestTransferLevel() {
	// Starts at 2 when no title is retained. A fully selected title returns 0 at once. Each
	// partially selected title resets the result to -1 and then scans its call numbers: a fully
	// selected one gives 1, and a partially selected one gives 2 and ends the scan. A later title
	// overwrites an earlier one's result, and -1 can come back. Example: call numbers [selected,
	// unselected] under a partial title give 1.
	int result = 2;
	Enumeration branches = root.children();
	while (branches.hasMoreElements()) {
		SpecialCatFunctionsTreeNode titleNode = (SpecialCatFunctionsTreeNode) branches.nextElement();
		int nodeSelected = titleNode.getSelected();
		if (nodeSelected == CatalogingTreeNode.NODE_SELECTED) {
			result = 0;	//set to this if whole title is selected
			break;
		} else if (nodeSelected == CatalogingTreeNode.NODE_PARTIALLY_SELECTED) {
			Enumeration cNumbers = titleNode.children();	//call numbers of this title
			result = -1;	//reset the level to uninitialized
			while (cNumbers.hasMoreElements() && result != 2) {
				SpecialCatFunctionsTreeNode cNumberNode = (SpecialCatFunctionsTreeNode) cNumbers.nextElement();
				int cNumberSelected = cNumberNode.getSelected();
				if (cNumberSelected == CatalogingTreeNode.NODE_SELECTED)	//if whole call # is selected
					result = 1;
				else if (cNumberSelected == CatalogingTreeNode.NODE_PARTIALLY_SELECTED)	//if item(s) may be selected
					result = 2;
			}
		}
	}
	return result;
}

/**
* Updates the tree model with results of a new transfer process.
* @param transferList  list of TransferResult objects.
*/
public void updateTree(List transferList) throws Exception {
	TransferResult transferResult = null;

	for (Iterator i = transferList.iterator(); i.hasNext();) {
		transferResult = (TransferResult) i.next();
		if (transferResult.hasSucceeded()) {
			TransferItemBResultAdapter itemBResult = transferResult.getTransferItemBResult();
			DataSpace result = (itemBResult != null) ? itemBResult.getDataSpace() : null;
			CatalogingTreeElement sourceElement = transferResult.getSourceElement();
			boolean removeWholeTitle = (sourceElement.getType() == 2
										? itemBResult.isCallNumRemoved() : itemBResult.isTitleRemoved());
			// The NA text is passed on only when it is non-empty, otherwise null.
			String naMessage = null;
			if (result != null) {
				SimpleData data = result.finddata("NA");
				if (data != null && data.getData() != null && data.getData().length() > 0)
					naMessage = data.getData();
			}
			((TransferTreeModel) treeModel).moveNode(sourceElement, transferResult.getDestinationElement(), removeWholeTitle, naMessage);
		}
	}
	((TransferTreeModel) treeModel).clearSelection();
	refreshDestination(transferList);	// refresh destination items

	tree.repaint();
}

/**
* Refreshes destination items.
* @param transferList  list of TransferResult objects.
*/
protected void refreshDestination(List transferList) throws Exception {
	// Every result is assumed to share one destination, so only the first is read. An empty list
	// throws here.
	CatalogingTreeElement destElement = ((TransferResult) transferList.get(0)).getDestinationElement();	//all from one dest node
	CatalogingTreeNode destinationNode = ((TransferTreeModel) treeModel).findNode(destElement);
	if (destinationNode != null) {
		CatalogingTreeNode titleNode = ((TransferTreeModel) treeModel).getTitleNode(destElement);
		CatalogingTreeTitleElement titleElement = (CatalogingTreeTitleElement) titleNode.getUserObject();
		int selectedRow = tree.getRowForPath(tree.getSelectionPath());
		int nodeIndex = root.getIndex(titleNode);
		String dNoKey = null;
		String callKey = null;
		String dSqKey = "";

		if (destElement instanceof CatalogingTreeItemElement) {
			dNoKey = destElement.getKey();
		} else if (destElement instanceof CatalogingTreeCallNumberElement) {
			callKey = destElement.getKey();
			if (destElement.entry != null && destElement.entry.finddata("NQ") != null) {
				dNoKey = destElement.entry.finddata("NQ").getData();
			}
		}

		if (destElement instanceof CatalogingTreeTitleElement) {
			SpecialCatFunctionsTreeNode firstCall = (SpecialCatFunctionsTreeNode) destinationNode.getChildAt(0);
			if (firstCall != null) {
				CatalogingTreeCallNumberElement firstCallElement = (CatalogingTreeCallNumberElement) firstCall.getUserObject();
				if (firstCallElement != null) {
					callKey = firstCallElement.getKey();
					if (firstCallElement.entry != null && firstCallElement.entry.finddata("NQ") != null) {
						dNoKey = firstCallElement.entry.finddata("NQ").getData();
					}
				}
			}
		}

		// The old title node's unique key is overwritten before the fresh record is added. addNode
		// checks the tree for an existing unique key, so the old node no longer matches the key
		// the fresh record brings.
		titleElement.setUniqueKey("OBSOLETE");
		CatalogingTreeNode refreshedDest = addRecord(dNoKey, callKey, dSqKey, nodeIndex);	//add the fresh record
		if (tree.isExpanded(new TreePath(titleNode.getPath())))	// if original treenode was expanded,
			tree.expandPath(new TreePath(refreshedDest.getPath()));	// maintain the same level of expansion

		//if refreshed node was expanded before, recreate the same state of expansion
		Enumeration oldNodeEnum = titleNode.breadthFirstEnumeration();
		Enumeration newNodeEnum = refreshedDest.breadthFirstEnumeration();
		while (oldNodeEnum.hasMoreElements() && newNodeEnum.hasMoreElements()) {
			SpecialCatFunctionsTreeNode oldNode = (SpecialCatFunctionsTreeNode) oldNodeEnum.nextElement();
			SpecialCatFunctionsTreeNode newNode = (SpecialCatFunctionsTreeNode) newNodeEnum.nextElement();
			if (tree.isExpanded(new TreePath(oldNode.getPath())))
				tree.expandPath(new TreePath(newNode.getPath()));
		}

		// The old destination node is selected and then removed, so only the fresh copy stays.
		// selectedRow was read before the refresh and is restored as a row number, not a path.
		tree.setSelectionPath(new TreePath(destinationNode.getPath()));
		removeSelectedRecords();
		tree.setSelectionRow(selectedRow);
	}
}

/**
 * Extended listener that listens to mouse presses and key event.
 */
protected class TransferNodeSelectionListener extends CatalogingTreePanel.NodeSelectionListener {

/**
 * Constructor.
 */
protected TransferNodeSelectionListener() {
	super();
}

/**
 * Creates a contextual menu for this popup.
 */
protected JPopupMenu createContextualMenu() {
	JPopupMenu menu = super.createContextualMenu();
	menu.addSeparator();

	JMenuItem menuItemRetain = new JMenuItem(Translation.translate("$<cattb_it_retain_for_transfer>"),
											 Translation.translate("$<cattb_it_mnm_retain_for_transfer>").charAt(0));
	menuItemRetain.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
						// Retain notifies action listeners after marking. Release only marks.
						selectNode(tree.getSelectionRows(), CatalogingTreeNode.NODE_SELECTED);
						fireActionEvent(e);
					} });
	menu.add(menuItemRetain);

	JMenuItem menuItemRemove = new JMenuItem(Translation.translate("$<cattb_it_release_from_transfer>"),
											 Translation.translate("$<cattb_it_mnm_release_from_transfer>").charAt(0));
	menuItemRemove.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
						selectNode(tree.getSelectionRows(), CatalogingTreeNode.NODE_UNSELECTED);
					} });
	menu.add(menuItemRemove);
	menu.addSeparator();
	
	JMenuItem menuItemTransfer = new JMenuItem(Translation.translate("$<cattb_it_transfer>"),
											   Translation.translate("$<cattb_it_mnm_transfer>").charAt(0));
	menuItemTransfer.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
						fireActionEvent(e);
					} });
	// Enablement is computed when the menu is built and does not follow later selection changes.
	menuItemTransfer.setEnabled(isOkToTransfer());
	menu.add(menuItemTransfer);

	return menu;
}

/**
 * Listens to a key pressed event;
 * If space bar is the key hit, selects/clears current selection.
 */
public void keyPressed(KeyEvent e) {
	// Ctrl+Space is left to other handling. The target state comes from the lead node alone: a
	// partly selected node counts as unflagged and becomes selected.
	if (e.getKeyCode() == KeyEvent.VK_SPACE && !e.isControlDown()) {
		TreePath selectionPath = tree.getSelectionPath();
		if (selectionPath != null) {	//if a selection exists,
			SpecialCatFunctionsTreeNode selectedNode = (SpecialCatFunctionsTreeNode) selectionPath.getLastPathComponent();
			boolean alreadyFlagged = (selectedNode.getSelected() == CatalogingTreeNode.NODE_SELECTED)
									  ? true : false;
			int[] rows = tree.getSelectionRows();
			if (rows != null && rows.length > 1)
				selectNode(rows, alreadyFlagged ? CatalogingTreeNode.NODE_UNSELECTED
												: CatalogingTreeNode.NODE_SELECTED);
			else {
				selectedNode.setSelected(alreadyFlagged ? CatalogingTreeNode.NODE_UNSELECTED
														: CatalogingTreeNode.NODE_SELECTED, true, true);
				DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
				model.nodeChanged(selectedNode);
				tree.updateUI();
			}
			// The event is consumed so the tree's default space handling does not run. Selection
			// then collapses to the lead node.
			e.consume();
			tree.setSelectionPath(new TreePath(selectedNode.getPath()));
		}
	}
}

/**
 * Listens to key released event.
 */
public void keyReleased(KeyEvent e) {
	super.keyReleased(e);
}

}
}
