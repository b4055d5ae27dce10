package Wizards.workflows.Catwfs;

import Wizards.workflows.Catwfs.VolumeCallNumber.LibrarySelectDialog;

import com.velsanix.components.lookup.BoundWithPanel;
import com.velsanix.components.lookup.BoundWithResult;
import com.velsanix.components.lookup.BoundWithTreeModel;
import com.velsanix.components.lookup.BoundWithTreeNode;
import com.velsanix.components.lookup.BoundWithTreePanel;
import com.velsanix.components.lookup.CatalogingTreeCallNumberElement;
import com.velsanix.components.lookup.CatalogingTreeItemElement;
import com.velsanix.components.lookup.CatalogingTreeNode;
import com.velsanix.components.lookup.CatalogingTreeTitleElement;
import com.velsanix.components.lookup.ItemLookupPanel;
import com.velsanix.components.lookup.SpecialCatFunctionsResultPanel;
import com.velsanix.components.lookup.SpecialCatFunctionsViewerPanel;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.IRecordSetElement;
import com.velsanix.hatwrapper.RecordType;
import com.velsanix.hatwrapper.adapters.AddItemResultAdapter;
import com.velsanix.hatwrapper.adapters.BoundWithLinkInfo;
import com.velsanix.hatwrapper.adapters.EditItemBoundWithAdapter;
import com.velsanix.hatwrapper.item.CallNumber;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.hatwrapper.item.create.AddItem;
import com.velsanix.hatwrapper.item.edit.EditItemBoundWith;
import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;
import com.velsanix.uiextensions.utils.ButtonsPanel;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * 
 * <p>Title: BoundWithWizardPanel</p>
 *
 * <p>Description: Wizard panel for the Bound With workflow.  This panel 
 * contains three components:
 * 1. The results Panel containing a search panel and a tree-based result 
 *    viewer panel
 * 2. The Wizard Buttons Panel containing buttons that drive the tree-based
 *    results portion of the panel
 * 3. The Tool Bar panel containing buttons that a user may choose to display in 
 *    the Tool Bar</p>
 *
 */
public class BoundWithWizardPanel extends TreeBasedWizardPanel implements ActionListener
{
	/**
	 * Add to Bound With Tree Button ID
	 */
	public static final int ADD_TO_BOUNDWITHTREE_BUTTON = 1;
	
	/**
	 * Remove from Bound With Tree Button ID
	 */
	public static final int REMOVE_FROM_BOUNDWITHTREE_BUTTON = 2;
	
	/**
	 * Retain for Binding Button ID
	 */
	public static final int RETAIN_FOR_BINDING_BUTTON = 3;
	
	/**
	 * Bind Button ID
	 */
	public static final int BIND_BUTTON = 4;
	
	/**
	 * Unbind Button ID
	 */
	public static final int UNBIND_BUTTON = 5;
	
	/**
	 * Close Button ID
	 */
	public static final int CLOSE_BUTTON = 6;
	
	/**
	 * Indicates whether to create a call number volume for a selected title 
	 * that has no call number volume without items when binding.
	 */
	private boolean addCallVolume = false;
	
	/**
	 * When adding a call number volume, shall we prompt for a library or use default instead
	 */
	private boolean promptForLibrary = false;
	
	/**
	 * Default library to the "Add Call Number Volume" task, if configured to
	 * multiple libraries and not prompting for a library
	 */
	private String defaultLibrary = "";

	/**
	 * Used to uniquely identify the results dialog to be displayed
	 */
	private String resultsDialogWizardName;
	
	/**
	 * 
	 * <p>Description: Class Constructor.  Takes the type of search to be 
	 * performed on.
	 * 
	 * @param idPart indicates how this wizard is to be identified in the 
	 * properties file
	 * @param lookupType Type of lookup to be performed
	 * @param lookupMode mode of the item lookup panel
	 * @param toolBarButtons Set of buttons to be displayed on the tool bar
	 * @param wizardPanelName the name of the wizard panel
	 */
	public BoundWithWizardPanel(String idPart, RecordType lookupType, int lookupMode, int toolBarButtons, String wizardPanelName)
	{
		super(idPart, wizardPanelName);
		
		// Buttons (if any) to show on the tool bar
		m_nToolBarButtons = toolBarButtons;

		// Initialize the results panel.  The results panel is responsible for drawing
		// the actual tree
        m_pnlLookupResults = new BoundWithPanel(idPart, new ItemLookupPanel(lookupMode, true));
		m_pnlLookupResults.addActionListener(this);
		((BoundWithTreePanel)((SpecialCatFunctionsResultPanel)m_pnlLookupResults).getTreePanel()).addActionListener(this);

		setWizardPanel("", m_pnlLookupResults, false);
		
		// Create a unique identifier so that this dialog is separate (from a
		// presentation perspective) from its parent
		resultsDialogWizardName = idPart + "ResultsDialog";
		
		// Now that it's laid out, do some initializations
		initialize();
	}

	/**
	 * <p>Description: initializes the panel.  This should be the last thing done
	 * after this panel is laid out.
	 */
	public void initialize()
	{
		// The results panel must be created and added *prior* to making this call
		addWizardButtonsActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					String strCommand = e.getActionCommand();
					if (strCommand.length() > 0 )
					{
						// Only numeric commands reach here, and parseInt throws on anything else;
						// an empty command is skipped above. IDs with no case, such as
						// CLOSE_BUTTON, do nothing in this listener.
						switch (Integer.parseInt(strCommand))
						{
							case ADD_TO_BOUNDWITHTREE_BUTTON:
								addRecordToBoundWithTree();
								break;
							case REMOVE_FROM_BOUNDWITHTREE_BUTTON:
								removeRecordFromBoundWithTree();
								break;
							case RETAIN_FOR_BINDING_BUTTON:
								retainForBinding();
								break;
							case BIND_BUTTON:
								bindSelectedElements();
								break;
							case UNBIND_BUTTON:
								unbindSelectedElements();
								break;
						}
					}
				}
			});
	}
	
	/**
	 * <p>Description: Marks the selected record(s) (if any) for binding.
	 */
	protected void retainForBinding()
	{
		BoundWithTreePanel boundWithTree = (BoundWithTreePanel)(((SpecialCatFunctionsResultPanel)m_pnlLookupResults).getTreePanel());
		boundWithTree.retainForOperation();
	}
	
	/**
	 * <p>Description: Gathers the marked results and binds them to the 
	 * Call Number Volume of the currently selected Record Node.  Binding is 
	 * done at either:
	 * 1. The title level in which case a call number volume without items
	 *    below the title is bound to the selected Record Node
	 * 2. The call number level where the selected call numbers below a title 
	 *    are bound to the selected Record Node
	 */
	protected void bindSelectedElements()
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		BoundWithTreePanel treePanel = (BoundWithTreePanel)((SpecialCatFunctionsResultPanel)m_pnlLookupResults).getTreePanel();
		JTree tree = treePanel.getTree();
		BoundWithTreeModel treeModel = (BoundWithTreeModel)tree.getModel();
		
		// Create a list to hold the results of the requests to bind/rebind that will
		// be later shown to the user
		List unbindResults = new ArrayList();
				
		// We already know that the selected node is of the BoundWithTreeNode 
		// variety
		BoundWithTreeNode selectedNode = (BoundWithTreeNode)tree.getSelectionPath().getLastPathComponent();

		// Get the title/callVolume
		BoundWithTreeNode parentNode = selectedNode;
		CatalogingTreeCallNumberElement parentElement = null;

		Object obj = selectedNode.getUserObject();
		// A call number node is itself the bind target; for an item or link node the target is the
		// call number node above it.
		if (obj instanceof CatalogingTreeCallNumberElement)
		{
			parentElement = (CatalogingTreeCallNumberElement)obj;
			parentNode = selectedNode;
		}
		else if (obj instanceof CatalogingTreeItemElement  || obj instanceof BoundWithLinkInfo)
		{
			parentNode = (BoundWithTreeNode)selectedNode.getParent();
			parentElement = (CatalogingTreeCallNumberElement)parentNode.getUserObject();
		}

		// update current record with the parent info
		updateCurrentRecord(parentNode, parentElement);
		   
		// loop through all of the children of the root node
		Enumeration rootChildren = ((BoundWithTreeNode)treeModel.getRoot()).children();
		while (rootChildren.hasMoreElements())
		{
			BoundWithTreeNode child = null;
			
			BoundWithTreeNode titleNode = (BoundWithTreeNode)rootChildren.nextElement();
			
			if (titleNode.getSelected() == CatalogingTreeNode.NODE_SELECTED)
			{
				boolean hasItem = false;
				
				// We need to check to see if the title node has a call number 
				// without item children
				Enumeration titleChildren = titleNode.children();
				while (titleChildren.hasMoreElements())
				{
					child = (BoundWithTreeNode)titleChildren.nextElement();
					
					// A title child with no children is a call number volume without items; the
					// first one found is kept in child and becomes the volume that gets bound.
					// hasItem is true only when such a volume exists.
					if (child.getChildCount() == 0)
					{
						hasItem = true;
						break;
					}
				}

				//if no call number without items found and if configured to add a callnumber volume
				if (!hasItem && addCallVolume)
				{
					try
					{
						// The title's first call number is used as the template and the library
						// comes from the bind target. The branch is then rebuilt and its children
						// scanned again, because the new volume only appears after updateBranch.
						createEmptyCallNumber(titleNode, parentElement.getLibrary());
						// update branch
						BoundWithTreeNode callVolNode = treePanel.updateBranch(titleNode); 
						titleChildren = callVolNode.children();
						// should have a call volume node with no item node now
						while (titleChildren.hasMoreElements())
						{
							child = (BoundWithTreeNode)titleChildren.nextElement();
							if (child.getChildCount() == 0)
							{
								hasItem = true;
								break;
							}
						}
					}
					catch (HatWrapperException hwex)
					{
						// A request failure becomes a failed BIND row with no call number, so it
						// still shows in the results dialog. Any other exception shows a dialog at
						// once, and this title is not bound.
						BoundWithResult result;
						// populate list to be displayed for unsuccessful results
						result = new BoundWithResult(null, parentElement.getLibrary(), hwex, BoundWithResult.TYPE_BIND);
						unbindResults.add(result);
						hwex.printStackTrace();
					}
					catch (Exception ex)
					{
						BuiltinDialog.displayErrorMessage(this, null, ex.getMessage());
						ex.printStackTrace();
					}	
				}

				// child is bound only when a volume without items was found or created; otherwise
				// the title adds no row to the results.
				if (hasItem)
				{
					BoundWithResult result = bindChild(child, parentNode);
					unbindResults.add(result);
				}
				
			}
			else if (titleNode.getSelected() == CatalogingTreeNode.NODE_PARTIALLY_SELECTED)
			{
				// With a partially selected title, each selected call number child is bound on its
				// own, whether or not it has items.
				Enumeration titleChildren = titleNode.children();
				while (titleChildren.hasMoreElements())
				{
					child = (BoundWithTreeNode)titleChildren.nextElement();

					if (child.getSelected() == CatalogingTreeNode.NODE_SELECTED)
					{
						BoundWithResult result = bindChild(child, parentNode);
						unbindResults.add(result);
					}
				}
			}
		}
		
		// The same list drives the tree update and the results dialog, so every bind attempt,
		// failed or not, appears in both.
		try
		{
			// update the tree
			treePanel.updateTree(unbindResults);
			
			// Get the viewer and update it
			((SpecialCatFunctionsViewerPanel)m_pnlLookupResults.getRecordViewer()).updateViewer(true);
			
			// display the results
			displayResults(unbindResults);
		}
		catch (Exception e)
		{
			BuiltinDialog.displayErrorMessage(this, null, e.getMessage());
			e.printStackTrace();
		}
		
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * <p>Description: Now that the tree has been updated and the results are
	 * known, display a dialog showing the results of binding.
	 * 
	 * @param results list of results
	 */
	private void displayResults(List results)
	{
		BoundWithResultsTableModel tableModel
			= new BoundWithResultsTableModel(results);
			
		// Determine how big we need the dialog to be.  If no system or local 
		// history exists then we use the size of the results panel for our 
		// default values.
		Dimension dim = m_pnlLookupResults.getSize();
		// getLocationOnScreen throws IllegalComponentStateException unless the results panel is
		// showing on screen.
		Point p = m_pnlLookupResults.getLocationOnScreen();
		
		// resultsDialogWizardName belongs to this panel and names both the saved size and the
		// dialog.
		Dimension histDim = StationPreference.getWizardWindowSize(resultsDialogWizardName);

		// No history has been previously set
		if (histDim.height == 0)
		{
			histDim.height = dim.height / 4;
		}
		if (histDim.width == 0)
		{
			histDim.width = dim.width / 2;
		}

		// Show the dialog
		ResultsDialog dialog = new ResultsDialog(
				Subroutine.getApplicationFrame().getApplicationFrame(), 
				resultsDialogWizardName, 
				Translation.translate("$<cattb_bw_results>"), 
				tableModel,
				histDim.height, 
				histDim.width);
		
		// Always show the dialog as centered over the results dialog
		dialog.setLocation(	p.x + (dim.width / 2 - dialog.getSize().width / 2), 
							p.y + (dim.height/ 2 - dialog.getSize().height / 2));
		
		dialog.setVisible(true);
	}
	
	/**
	 * Adds a new call number volume without items to the given title node,
	 * based on the title's first call number.
	 * 
	 * @param selectedNode	Selected title node
	 * @param library selected library
	 * @return result of the add request, or null if the title has no call number
	 * @throws HatWrapperException
	 */
	private AddItemResultAdapter createEmptyCallNumber(BoundWithTreeNode selectedNode, String library) throws HatWrapperException
	{
		AddItemResultAdapter adapter = null;

		// The node must hold a title element. Only the first call number child is used to build
		// the request, and null is returned when the title has none or that child is null.
		CatalogingTreeTitleElement titleElement = (CatalogingTreeTitleElement)selectedNode.getUserObject();

		// Create a call number
		if (titleElement.getNumberOfChildren() > 0)
		{
			CatalogingTreeCallNumberElement callElement = (CatalogingTreeCallNumberElement)titleElement.getChildElement(0);
			
			if (callElement != null)
			{
				ItemIdentifier matchItemId = callElement.createItemIdentifier();
				AddItem addItem = new AddItem();
				
				addItem.setCreateType("CALL");
				addItem.setItemIdentifier(matchItemId);
				addItem.setCallNumber(new CallNumber("AUTO"));
				
				// If not configured to multiple libraries, fall back to the station library
				if (!ConfigLib.isConfiguredToOne("_CFG_MULTI") &&
					(library == null || library.length() == 0))
				{
					// Make sure we have a valid library to work with
					library = StationPreference.getStationLibrary();
				}
				addItem.setItemLibrary(library);
				addItem.setNewCopyNumber("NO");

				// send the request
				DataSpace resp = addItem.sendAndReceive();
				adapter = new AddItemResultAdapter(resp);
			}
		}
		
		return adapter;
	}
	
	/**
	 * Called from the "Add Call Number With Zero Items" tool bar button
	 */
	protected void createCallNumberWithZeroItems() 
	{
		// Start from defaultLibrary. On a single-library setup the station library always replaces
		// it.
		String library = defaultLibrary; 
		// get the current station library if not
		// configured to multiple libraries
		if (!ConfigLib.isConfiguredToOne("_CFG_MULTI"))
		{
			// Get the station library
			library = StationPreference.getStationLibrary();
		}
		List countedResults = new ArrayList();

		BoundWithTreePanel treePanel = (BoundWithTreePanel)((SpecialCatFunctionsResultPanel)m_pnlLookupResults).getTreePanel();
		JTree tree = treePanel.getTree();
		BoundWithTreeModel treeModel = (BoundWithTreeModel)tree.getModel();

		// We already know that the selected node is of the BoundWithTreeNode variety
		TreePath selPath = tree.getSelectionPath();
		if (selPath != null)
		{
			// get the title node of the selection
			BoundWithTreeNode parentNode = (BoundWithTreeNode)selPath.getLastPathComponent();
			// Resolve the selection up to its title node: from a call number go up one level, from
			// an item or link go up two; a title node is used as is.
			Object obj = parentNode.getUserObject();
			if (obj instanceof CatalogingTreeCallNumberElement)
			{
				parentNode = (BoundWithTreeNode)parentNode.getParent();
			}
			else if (obj instanceof CatalogingTreeItemElement || obj instanceof BoundWithLinkInfo)
			{
				parentNode = (BoundWithTreeNode)parentNode.getParent().getParent();
			}

			if (parentNode != null)
			{
				// If configured to multiple libraries and flagged to prompt for a library, ask the user
				if (ConfigLib.isConfiguredToOne("_CFG_MULTI") && promptForLibrary)	// prompt for a library
				{
					library = selectLibrary();
				}

				// If we have a library then we can proceed
				if (library != null)
				{
					try
					{
						AddItemResultAdapter adapter = createEmptyCallNumber(parentNode, library);
						
						// update the parent node of the selected node with the new call number child
						BoundWithTreeNode newParentNode = treePanel.updateBranch(parentNode);

						String newCallNumVol = adapter.getNewCallNumber();

						// loop through the children to find the new call number volume and select it
						Enumeration children = newParentNode.children();
						while (children.hasMoreElements())
						{
							BoundWithTreeNode node = (BoundWithTreeNode)children.nextElement();
							// Only call number volumes without items are candidates
							if (node.getChildCount() == 0)
							{
								// Match on the new call number and the library
								Object nodeObj = node.getUserObject();
								if (nodeObj instanceof CatalogingTreeCallNumberElement
									&& Clib.strEqual(((CatalogingTreeCallNumberElement)nodeObj).getCallNumber(), newCallNumVol)
									&& Clib.strEqual(((CatalogingTreeCallNumberElement)nodeObj).getLibrary(), library))
								{
									TreePath path = new TreePath(node.getPath());
									tree.scrollPathToVisible(path);
									tree.setSelectionPath(path);
									return;
								}
							}
						}
					}
					catch (HatWrapperException hwex)
					{
						// populate list to be displayed for unsuccessful results
						BoundWithResult result = new BoundWithResult(null, library, hwex, BoundWithResult.TYPE_BIND);
						countedResults.add(result);
						hwex.printStackTrace();
						displayResults(countedResults);
					}
					catch (Exception ex)
					{
						BuiltinDialog.displayErrorMessage(this, null, ex.getMessage());
						ex.printStackTrace();
					}	
				}
			}
			else
			{
				BuiltinDialog.displayMessage(this, "$(16308)");
			}
		}
		else
		{
			// No selection has been made
			BuiltinDialog.displayMessage(this, "$(16308)");
		}
	}

	/**
	 * <p>Description: Performs the Bind operation on the passed child under the
	 * specified parent
	 * 
	 * @param child Selected Child Node
	 * @param parent Selected Parent Node 
	 * @return Result of the bind action
	 */
	private BoundWithResult bindChild(BoundWithTreeNode child, BoundWithTreeNode parent)
	{
		BoundWithResult result = null;

		CatalogingTreeCallNumberElement childElement = (CatalogingTreeCallNumberElement)child.getUserObject();
		CatalogingTreeCallNumberElement parentElement = (CatalogingTreeCallNumberElement)parent.getUserObject();
		BoundWithLinkInfo origParentInfo = null;

		// A child already bound elsewhere is a REBIND. Its old parent link is kept in the result
		// so the tree can move the child.
		int type = BoundWithResult.TYPE_BIND;
		if (childElement.isBoundWithChild())
		{
			type = BoundWithResult.TYPE_MODIFYBIND;
			origParentInfo = childElement.getBoundWithParent();
		}

		// Construct the API call
		EditItemBoundWith editBoundWithItem = new EditItemBoundWith();
		// The child is named only by its call number, and the parent by the call number and item
		// ID of its own identifier.
		editBoundWithItem.setCallNumber(childElement.getCallNumber());
		
		ItemIdentifier parentId = parentElement.createItemIdentifier();
		editBoundWithItem.setBoundWithCallNumber(parentId.getCallNumber());
		editBoundWithItem.setBoundWithItemID(parentId.getItemID());
		
		// Make the API call and create a result object that will be shown later
		try
		{
			DataSpace resp = editBoundWithItem.sendAndReceive();
			
			EditItemBoundWithAdapter adapter = new EditItemBoundWithAdapter(resp);
			result = new BoundWithResult(
				childElement.getCallNumber(), childElement.getLibrary(), adapter, child, parent, origParentInfo, type);
		}
		catch (HatWrapperException hwex)
		{
			// populate list to be displayed for unsuccessful results
			result = new BoundWithResult(
				childElement.getCallNumber(), childElement.getLibrary(), hwex, type);
		}
		
		return result;
	}

	/**
	 * Prompts the user to choose a library, starting from the default library.
	 * 
	 * @return the chosen library
	 */
	private String selectLibrary()
	{
		String newLibrary = "";
		
		JFrame applicationFrame = Subroutine.getApplicationFrame().getApplicationFrame();
		LibrarySelectDialog dlgLibrarySelect = new LibrarySelectDialog(applicationFrame, defaultLibrary);
		dlgLibrarySelect.setLocationRelativeTo(this);
		dlgLibrarySelect.setVisible(true);
		newLibrary = dlgLibrarySelect.getLibrary();
		
		return newLibrary;
	}
	
	/**
	 * <p>Description: Gathers the selected nodes and unbinds them from their 
	 * parents.  The unit of unbinding is the Call Number Volume.
	 * This means that the method should run like so:
	 * 1.  For a selected link or bound child call number, perform the unbind
	 * 2.  For any other selected call number, unbind each link below it
	 */
	protected void unbindSelectedElements()
	{
		BoundWithTreeNode selectedNode = null;
		BoundWithResult result = null;
		
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		BoundWithTreePanel treePanel = (BoundWithTreePanel)((SpecialCatFunctionsResultPanel)m_pnlLookupResults).getTreePanel();
		JTree tree = treePanel.getTree();
		
		// Create a list to hold the results of the requests to unbind that will
		// be later shown to the user
		List unbindResults = new ArrayList();
		
		TreePath[] selNodes = tree.getSelectionPaths();
		if (selNodes != null)
		{
			BoundWithTreeModel treeModel = (BoundWithTreeModel)tree.getModel();
			
			for (int idx = 0; idx < selNodes.length; idx++)
			{
				BoundWithTreeNode node = (BoundWithTreeNode)selNodes[idx].getLastPathComponent();
				result = null;
				
				Object obj = node.getUserObject();
				
				// If the object is a BoundWithLinkInfo then the node it links to
				// is found through the model.  Note that we need to pass in the 
				// appropriate parent and child nodes as well
				if (obj instanceof BoundWithLinkInfo)
				{
					BoundWithLinkInfo info = (BoundWithLinkInfo)obj;
					// A link node sits under the parent volume, so it is passed as the parent side
					// and the model's target node as the child.
					result = unbindChild(
						info.getCallNumber(), info.getLibrary(), node, treeModel.getTargetNode(node));
					unbindResults.add(result);
				}
				
		        // If the object is a CatalogingTreeCallNumberElement then we've got to determine
				// whether we're dealing with a bound child (easy) or whether we've
				// got to walk the tree below the node since we're unbinding several at
				// a time
				else if (obj instanceof CatalogingTreeCallNumberElement)
				{
			        CatalogingTreeCallNumberElement callNumberElement = (CatalogingTreeCallNumberElement)obj;

			        if (callNumberElement.isBoundWithChild())
			        {
						// A bound child volume is itself the child side, and its target in the
						// model is the parent.
						result = unbindChild(
							callNumberElement.getCallNumber(), callNumberElement.getLibrary(),
						    treeModel.getTargetNode(node), node);
						unbindResults.add(result);
			        }
			        else
			        {
			        	// Walk the tree below the call volume looking for links to unbind
			        	Enumeration children = node.children();
			        	// Only link children are unbound; item children under the volume are left
			        	// alone.
			        	while (children.hasMoreElements())
			        	{
			        		BoundWithTreeNode child = (BoundWithTreeNode)children.nextElement();
			        		
						    Object childObj = child.getUserObject();
			        		if (childObj instanceof BoundWithLinkInfo)
			        		{
			    				BoundWithLinkInfo info = (BoundWithLinkInfo)childObj;
			    				result = unbindChild(
			    					info.getCallNumber(), info.getLibrary(), child, treeModel.getTargetNode(child));
			    				unbindResults.add(result);
			        		}
			        	}
			        }
				}
				
				// result is reset for each selection. selectedNode ends as the last selected
				// node whose latest result succeeded, or null, in which case updateCurrentRecord
				// does nothing.
				if (result != null && result.isSuccess())
				{
					selectedNode = node;
				}
			}
			
			try
			{
				// Update the tree as to what we've done
				treePanel.updateTree(unbindResults);

				// Get the viewer and update it
				((SpecialCatFunctionsViewerPanel)m_pnlLookupResults.getRecordViewer()).updateViewer(true);
				
				// Now display a dialog over the app to show what happened
				displayResults(unbindResults);
				
				// update current record with the title/callnumber/item info
				updateCurrentRecord(selectedNode);
			}
			catch (Exception e)
			{
				BuiltinDialog.displayErrorMessage(this, null, e.getMessage());
				e.printStackTrace();
			}
		}

		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
	
	/**
	 * <p>Description: Performs the Unbind operation on the passed child under the
	 * specified parent
	 * 
	 * @param callNumber Selected Child node Call Number Volume
	 * @param library Selected Child Node Library
	 * @param boundWithParentNode Parent side node
	 * @param unboundBoundWithChildNode Child Node
	 * @return Result of the unbind action
	 */
	private BoundWithResult unbindChild(String callNumber, String library, BoundWithTreeNode boundWithParentNode, BoundWithTreeNode unboundBoundWithChildNode)
	{
		BoundWithResult result = null;

		// Construct the API call
		EditItemBoundWith editBoundWithItem = new EditItemBoundWith();
		// Empty bound-with call number and item ID in the request remove the link.
		editBoundWithItem.setCallNumber(callNumber);
		editBoundWithItem.setBoundWithCallNumber("");
		editBoundWithItem.setBoundWithItemID("");
		
		try
		{
			DataSpace resp = editBoundWithItem.sendAndReceive();
		
			EditItemBoundWithAdapter adapter = new EditItemBoundWithAdapter(resp);
			result = new BoundWithResult(
				callNumber, library, adapter, unboundBoundWithChildNode, boundWithParentNode, null, BoundWithResult.TYPE_UNBIND);
		}
		catch (HatWrapperException hwex)
		{
			// populate list to be displayed for unsuccessful results
			result = new BoundWithResult(callNumber, library, hwex, BoundWithResult.TYPE_UNBIND);
		}

		return result;
	}

	/**
	 * <p>Description: Updates the current item with the given call number 
	 * element and the title it belongs to.
	 * 
	 * @param selNode Node of the call number below its title
	 * @param baseNode Call number element of the node
	 */
	public void updateCurrentRecord(BoundWithTreeNode selNode, CatalogingTreeCallNumberElement baseNode)
	{
		if (selNode != null && baseNode != null)
		{
		    // update current record with the title/callnumber/item info
			ItemIdentifier item = baseNode.createItemIdentifier();
			String title = "";
			String itemLibrary = "";
			String author = "";
			String titleControlNumber = "";
			// Index 1 of the path is the title, with the root at index 0, so selNode must be at
			// title depth or below.
			BoundWithTreeNode titleNode = (BoundWithTreeNode)selNode.getPath()[1];
			if (titleNode != null)
			{
				CatalogingTreeTitleElement titleElement =
					(CatalogingTreeTitleElement)titleNode.getUserObject();
				title = titleElement.getTitle();
				author = titleElement.getAuthor();
				titleControlNumber = titleElement.getTitleControlNumber();
			}
			    
			// Now first we call the API to do the write/update
			CurrentAPI.updateCurrentItem(
				item.getItemID(), item.getCallNumber(), title, author, itemLibrary, titleControlNumber);
						
			// If we got here then we succeeded, and we need to update the current record
			m_pnlLookupResults.getLookupPanel().updateCurrent();
		}
	}
	
	
	
	/**
	 * <p>Description: Updates the current item with the call number or link 
	 * of the given node and the title it belongs to.
	 * 
	 * @param baseNode Node of the call number or link
	 */
	private void updateCurrentRecord(BoundWithTreeNode baseNode)
	{
		if (baseNode != null)
		{
		    // update current record with the title/callnumber/item info
			ItemIdentifier item = null;
			Object obj = baseNode.getUserObject();
			// Only call number and link nodes give an item identifier.
			if (obj instanceof CatalogingTreeCallNumberElement)
			{
				item = ((CatalogingTreeCallNumberElement)obj).createItemIdentifier();
			}
			else if (obj instanceof BoundWithLinkInfo)
			{
				item = ((BoundWithLinkInfo)obj).createItemIdentifier();
			}
			
			String title = "";
			String itemLibrary = "";
			String author = "";
			String titleControlNumber = "";
			// Index 1 of the path is the title, with the root at index 0.
			BoundWithTreeNode titleNode = (BoundWithTreeNode)baseNode.getPath()[1];
			if (titleNode != null)
			{
				CatalogingTreeTitleElement titleElement =
					(CatalogingTreeTitleElement)titleNode.getUserObject();
				title = titleElement.getTitle();
				author = titleElement.getAuthor();
				titleControlNumber = titleElement.getTitleControlNumber();
			}
			    
			// Now first we call the API to do the write/update
			CurrentAPI.updateCurrentItem(
				item.getItemID(), item.getCallNumber(), title, author, itemLibrary, titleControlNumber);
						
			// If we got here then we succeeded, and we need to update the current record
			m_pnlLookupResults.getLookupPanel().updateCurrent();
		}
	}
	
	/**
     * <p>
     * Description: Implementation required by the <code>ActionListener</code> interface.  Handles
     * pass-through actions and handles the enabling and disabling of the buttons on the Wizard
     * Buttons panel.
     * </p>
     * 
     * @param event Event object
     */
    public void actionPerformed(ActionEvent event)
    {
    	if (event.getSource() instanceof BoundWithPanel)
    	{
	        // Event IDs from the results panel: 1 and 3 enable Add when a result is selected, 4
	        // adds at once, 5 disables Add, 6 enables Remove and sets Retain, Bind and Unbind from
	        // the tree state, and 7 disables those four.
	        switch (event.getID())
	        {
		        case 1:
		        case 3:
		        	
		        	// If an element has been selected in the results, then we can go ahead
		        	// and enable the add button
		        	IRecordSetElement element = getSelectedElement();
		        	enableWizardButton(ADD_TO_BOUNDWITHTREE_BUTTON, element != null);
		        	break;

		        case 4:
                    addRecordToBoundWithTree();
		        	break;
		        	
		        case 5:
		        	enableWizardButton(ADD_TO_BOUNDWITHTREE_BUTTON, false);
		        	break;
		        	
		        case 6:
		        	// Enable all except the Add button
		        	enableWizardButton(REMOVE_FROM_BOUNDWITHTREE_BUTTON, true);
	
		        	BoundWithTreePanel boundWithTreePanel = (BoundWithTreePanel)(((SpecialCatFunctionsResultPanel)m_pnlLookupResults).getTreePanel());
		            
		        	// Enable the retain button if the tree allows retaining
		        	boolean shouldEnable = boundWithTreePanel.isOkToRetain();
		            enableWizardButton(RETAIN_FOR_BINDING_BUTTON, shouldEnable);
		
		            // Enable the bind button if the tree allows binding
		        	shouldEnable = boundWithTreePanel.isOkToBind();
		            enableWizardButton(BIND_BUTTON, shouldEnable);
		            
		            // Enable the unbind button if the tree allows unbinding
		        	shouldEnable = boundWithTreePanel.isOkToUnbind();
		            enableWizardButton(UNBIND_BUTTON, shouldEnable);
	        		
		        	break;
		
		        case 7:
		        	enableWizardButton(REMOVE_FROM_BOUNDWITHTREE_BUTTON, false);
	        		enableWizardButton(RETAIN_FOR_BINDING_BUTTON, false);
	            	enableWizardButton(BIND_BUTTON, false);
	            	enableWizardButton(UNBIND_BUTTON, false);
	
	            	break;
	        }
    	}
    	else if (event.getSource() instanceof JMenuItem)
    	{
    		// Menu items are matched by their translated label, so their action command must equal
    		// the text of the same translation key used for the Bind and Unbind buttons.
    		if (event.getActionCommand().equals(Translation.translate("$<cattb_bw_bind>")))
    		{
    			bindSelectedElements();
    		}
    		else if (event.getActionCommand().equals(Translation.translate("$<cattb_bw_unbind>")))
    		{
    			unbindSelectedElements();
    		}
    	}
        else
    	{
    		// Events from any other source go to the superclass.
    		super.actionPerformed(event);
    	}
    }
	
	/**
	 * <p>Description: Adds the buttons for this instance of the Wizard
	 * Panel to the given buttons panel.
	 * 
	 * @param buttonsPanel The buttons panel to add the buttons to
	 */
	public void configureWizardButtons(ButtonsPanel buttonsPanel)
	{
		// The IDs given here are the commands parsed by the listener set up in initialize.
		buttonsPanel.addButton(
				ADD_TO_BOUNDWITHTREE_BUTTON, 
				Translation.translate("$<cattb_bw_addtoboundwithtree>"), 
				Translation.translate("$<cattb_bw_mnm_addtoboundwithtree>"), 
				Translation.translate("$<cattb_bw_tt_addtoboundwithtree>"));
		buttonsPanel.addButton(
				REMOVE_FROM_BOUNDWITHTREE_BUTTON, 
				Translation.translate("$<cattb_bw_removefromboundwithtree>"), 
				Translation.translate("$<cattb_bw_mnm_removefromboundwithtree>"), 
				Translation.translate("$<cattb_bw_tt_removefromboundwithtree>"));
		buttonsPanel.addButton(
				RETAIN_FOR_BINDING_BUTTON, 
				Translation.translate("$<cattb_bw_retainforbinding>"), 
				Translation.translate("$<cattb_bw_mnm_retainforbinding>"), 
				Translation.translate("$<cattb_bw_tt_retainforbinding>"));
		buttonsPanel.addButton(
				BIND_BUTTON, 
				Translation.translate("$<cattb_bw_bind>"), 
				Translation.translate("$<cattb_bw_mnm_bind>"), 
				Translation.translate("$<cattb_bw_tt_bind>"));
		buttonsPanel.addButton(
				UNBIND_BUTTON, 
				Translation.translate("$<cattb_bw_unbind>"), 
				Translation.translate("$<cattb_bw_mnm_unbind>"), 
				Translation.translate("$<cattb_bw_tt_unbind>"));
		buttonsPanel.addButton(
				CLOSE_BUTTON, 
				Translation.translate("$<cattb_close>"), 
				Translation.translate("$<cattb_mnm_close>"), 
				Translation.translate("$<cattb_tt_close>"));
	}
	
	/**
	 * <p>Description: Adds the currently selected record in the Search Results
	 * Panel (if any), to the tree for either binding or unbinding.
	 */
	protected void addRecordToBoundWithTree()
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// This is a pass through to the one defined in the BoundWithTreePanel
		IRecordSetElement element = getSelectedElement();
		
		String callNumber = null;
		String libraryCode = null;
		
		// Extract the appropriate elements for the call to the real (tree) 
		// method
		if (element != null)
		{
			// We need to pass the user data and type to the method
			callNumber = element.getField("NQ");
			libraryCode = element.getField("IQ");

			try
			{

				// Now that we have all of the known elements, we can make the tree call
				BoundWithTreePanel treePanel = (BoundWithTreePanel)((SpecialCatFunctionsResultPanel)m_pnlLookupResults).getTreePanel();
				treePanel.addRecord(
					  callNumber, libraryCode, "", -1);
			}
			catch (Exception e)
			{
				BuiltinDialog.displayErrorMessage(this, null, e.getMessage());
				e.printStackTrace();
			}
		}		
		
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
	
	/**
	 * <p>Description: Removes the currently selected record(s) (if any) from the
	 * tree.
	 */
	protected void removeRecordFromBoundWithTree()
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		BoundWithTreePanel panel = (BoundWithTreePanel)(((SpecialCatFunctionsResultPanel)m_pnlLookupResults).getTreePanel());
		panel.removeSelectedRecords();
		
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
	
    /**
	 * Sets the addCallVolume flag.
	 * 
	 * @param add
	 */
	public void setAddCallVolume(boolean add)
	{
		addCallVolume = add;  
	}
	
	/**
	 * When adding a Call Number Volume, shall we prompt for library or use default library
	 * 
	 * @param prompt
	 */
	public void setPromptForLibrary(boolean prompt)
	{
		promptForLibrary = prompt;
	}
	
	/**
	 * Default library to the "Add Call Number Volume" task, if configured to
	 * multiple libraries and not prompting for a library
	 * 
	 * @param library
	 */
	public void setDefaultLibrary(String library)
	{
		defaultLibrary = library;
	}
    
    /**
	 * <p>Description: Configures the buttons for this instance of the Wizard
	 * Panel's Tool Bar, in addition to those of the superclass.</p>
	 * 
	 * @param toolBar The button bar to add them to
	 */
	protected void configureToolBarButtons(JToolBar toolBar)
	{
		super.configureToolBarButtons(toolBar);

    	// Additional buttons
    	String iconFolder = "Images/Helpers";

		// Add Call Number With Zero Items button
		if ((m_nToolBarButtons & 0x4000) != 0)
        {
        	// The mask bit 0x4000 equals 16384, the ID given here and matched in the listener
        	// below; all three must change together.
        	addToolBarButton(
        			16384,
        			iconFolder,
        			"0calao",
        			"$<adds_call_num_with_zero_items>",
        			true, 
        			"$<adds_call_num_with_zero_items>");
        }
		
		// And now set up the actionListener
		addToolBarButtonsActionListener(new ActionListener()
		        {
		            public void actionPerformed(ActionEvent e)
		            {
		            	// Commands are the numeric IDs given to addToolBarButton; parseInt throws
		            	// on anything else.
		            	int toolButtonID = Integer.parseInt(e.getActionCommand());

		            	AbstractButton button = (AbstractButton)e.getSource();
		            	
		            	switch (toolButtonID)
		            	{
							case 16384: // Add Call Number With Zero Items is selected
		        				createCallNumberWithZeroItems();
		            			break;
		            	}
		            }
		        });
	}

	/**
	 * <p>Description: Table model for the results of bind and unbind 
	 * operations.</p>
	 */
	private class BoundWithResultsTableModel extends ResultsTableModel
	{
	    private static final int COL_RESULT		= 0;
	    private static final int COL_CHILD 	= 1;
	    private static final int COL_PARENT = 2;
	    private static final int COL_DESC	= 3;
	    private static final int COL_COUNT	= 4;

		/**
		 * <p>Description: Constructor.  Takes the list of results
		 * 
		 * @param specialSet list of results
		 */
		public BoundWithResultsTableModel(List specialSet)
		{
		    super(specialSet);
		}
		
		/**
		 * <p>Description: Initializes the column widths of the results.
		 */
	    protected void initRelativeColumnWidths()
	    {
	        // Create four columns.  The child and parent columns are the widest
	        columnCount = COL_COUNT;
	        // The relative widths sum to 1.0 (0.15 + 0.35 + 0.35 + 0.15). initColumnNames reads
	        // columnCount, so it relies on this method having run first.
	        relativeColumnWidths = new double [columnCount];
	        relativeColumnWidths[COL_RESULT] = 0.15;
	        relativeColumnWidths[COL_CHILD] = 0.35;
	        relativeColumnWidths[COL_PARENT] = 0.35;
	        relativeColumnWidths[COL_DESC] = 0.15;
	    }
	    
	    /**
	     * <p>Description: Initializes the column names of the results.
	     */
	    protected void initColumnNames()
	    {
	        columnNames = new String[columnCount];
	        columnNames[COL_RESULT] = "$<cattb_bw_status>";
	        columnNames[COL_CHILD] = "$<cattb_bw_child>";
	        columnNames[COL_PARENT] = "$<cattb_bw_parent>";
	        columnNames[COL_DESC] = "$<cattb_bw_desc>";
	    }
	    
		/**
		 * <p>Description: Returns the value, to be displayed in the table, based 
		 * upon the row and column.
		 * 
		 * @param rowIndex Row number
		 * @param columnIndex Column number
		 */
		public Object getValueAt(int rowIndex, int columnIndex)
		{
			Object retVal = null;
		    
			// Given what we're being asked, we need to get the object and find its
			// type
		    BoundWithResult result = (BoundWithResult)data.get(rowIndex);
			
		    CatalogingTreeCallNumberElement parentElement = null;
		    CatalogingTreeCallNumberElement childElement = null;
		    
			// And switch on the desired type
		    switch (columnIndex)
		    {
		        case COL_RESULT:
					// Set translated text indicating the result, used for both bind/unbind operations
		        	retVal = Translation.translate(new String(result.isSuccess() ? "$<cattb_bw_succeeded>" : "$<cattb_bw_failed>"));
			        break;
			        
		        case COL_CHILD:

					// Get the child node of the result, if any
		    		BoundWithTreeNode node = result.getBoundWithChildNode();
		    		if (node != null)
		         	{
		        		// Based upon the type, get the result
			    		Object obj = node.getUserObject();

			    		// A child cell reads "call number - library (title)". The title comes from
			    		// the item display field for a call number element and from the link
			    		// otherwise.
			    		if (result.getType() != BoundWithResult.TYPE_UNBIND)	// result type is BIND or REBIND
			    		{

				    		// In the successful result, the child is the one that is being 
					        // added/removed
							if (obj instanceof CatalogingTreeCallNumberElement)
							{
								childElement = (CatalogingTreeCallNumberElement)obj;
					        	retVal = childElement.getCallNumber() + " - " + childElement.getLibrary() 
										+ " (" + childElement.getDisplayItemDataSpace().finddata("IB").getData() + ")";
							}
							else
							{
								BoundWithLinkInfo parentInfo = (BoundWithLinkInfo)obj;
								retVal = parentInfo.getCallNumber() + " - " + parentInfo.getLibrary() + " (" + parentInfo.getTitle() + ")";
							}

			    		}
			    		else
			    		{
			    			if (obj instanceof CatalogingTreeCallNumberElement)
			    			{
			    				childElement = (CatalogingTreeCallNumberElement)obj;
					        	retVal = childElement.getCallNumber() + " - " + childElement.getLibrary() 
										+ " (" + childElement.getDisplayItemDataSpace().finddata("IB").getData() + ")";
						    }
						    else
						    {
						    	BoundWithLinkInfo parentInfo = (BoundWithLinkInfo)obj;
						    	retVal = parentInfo.getCallNumber() + " - " + parentInfo.getLibrary() + " (" + parentInfo.getTitle() + ")";
						    }
			    		}
		         	}
			        break;
			        
		        case COL_PARENT:
					// Get the parent node of the result, if any
		            node = result.getBoundWithParentNode();
		            if (node != null)
		         	{
			    		Object obj = node.getUserObject();

			    		if (result.getType() != BoundWithResult.TYPE_UNBIND)	// result type is BIND or REBIND
			    		{
				    		// In the successful result, the parent is the one that is being 
					        // added/removed
							parentElement = (CatalogingTreeCallNumberElement)obj;
				        	retVal = parentElement.getCallNumber() + " - " + parentElement.getLibrary() 
				        		+ " (" + result.getAdapter().getBoundWithTitle() + ")";
			    		}
			    		else
			    		{
							if (obj instanceof CatalogingTreeCallNumberElement)
							{
								parentElement = (CatalogingTreeCallNumberElement)obj;
					        	retVal = parentElement.getCallNumber() + " - " + parentElement.getLibrary() 
										+ " (" + parentElement.getDisplayItemDataSpace().finddata("IB").getData() + ")";
							}
							else
							{
								// When unbinding through a link node, the link's own parent
								// supplies the call number, library and title.
								BoundWithLinkInfo parentInfo = (BoundWithLinkInfo)obj;
								retVal = parentInfo.getParent().getCallNumber() + " - " + parentInfo.getParent().getLibrary() 
										 + " (" + parentInfo.getParent().getTitle() + ")";
							}
			    		}
		         	}
		            break;
		        
		        case COL_DESC:
		    		// Set translated description text
		        	if (result.isSuccess())
		        	{
		        		switch(result.getType())
		    		    {
		    		        case BoundWithResult.TYPE_BIND:
		    		        	retVal = Translation.translate("$<cattb_bw_link_created>");
		    		        	break;
		    		        case BoundWithResult.TYPE_UNBIND:
		    		        	retVal = Translation.translate("$<cattb_bw_link_removed>");
		    		        	break;
		     		        case BoundWithResult.TYPE_MODIFYBIND:
		    		        	retVal = Translation.translate("$<cattb_bw_link_modified>");
		    		        	break;
		    		    }
		        	}
		        	else
		        	{		
						// A failed result shows its error description in place of a link message.
						retVal = result.getErrorDescription();
			        }	
		        	break;
		    }
			
			return retVal;
		}
	}
}
