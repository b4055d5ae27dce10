/*
 * Shows a cataloging tree of one title, its call numbers and their items, either alone or in a
 * JSplitPane beside a viewer panel. Tree selection events refill cached lists of selected paths,
 * selected item identifiers and checked items, and update() then passes the selected node's
 * element to the viewer. Update() builds the viewer adapter once per element and keeps it on the
 * element, rebuilding it when the viewer reports itself dirty. The split divider position is saved
 * and restored through StationPreference under a key built from the custom name. Most lookups
 * assume the model root's first child is the title node, whose children are call numbers, whose
 * children are items.
 */
package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.ICodeValuePair;
import com.velsanix.hatwrapper.IRecordSetElement;
import com.velsanix.hatwrapper.item.DisplayItemOptions;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.multimedia.color.ColorPropertyFile;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.uiextensions.utils.JPanelEx;
import com.velsanix.util.Utils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.plaf.SplitPaneUI;
import javax.swing.plaf.basic.BasicSplitPaneUI;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class VolumeCopiesCorePanel extends JPanelEx {

	/**
	 * The selection mode constants decide how the tree is built: only MULTIPLE_ITEM_SELECTION gets
	 * DISCONTIGUOUS_TREE_SELECTION; the check-box mode shows check marks but keeps
	 * SINGLE_TREE_SELECTION.
	 */
	public static final int SINGLE_ITEM_SELECTION = 1;
	public static final int MULTIPLE_ITEM_SELECTION = 2;
	public static final int MULTIPLE_ITEM_SELECTION_WITH_CHECK_BOXES = 3;
	/**
	 * Event IDs matched against ActionEvent.getID() in the listener that initialize registers on
	 * the tree panel.
	 */
	public static final int CHECK_SELECTION_CHANGED = 1;
	public static final int SELECTION_CHANGED = 2;
	/**
	 * Suffix appended to the custom name to form the StationPreference key for the divider
	 * location; with a null custom name the key stays null.
	 */
	public static final String VOLUME_COPIES_CORE_PANEL = ".VolumeCopiesCorePanel";
	/**
	 * Node types accepted by removeNode(CatalogingTreeNode, int, boolean) as its eType argument.
	 */
	public static final int NT_Title = 1;
	public static final int NT_CallNumber = 2;
	public static final int NT_Item = 3;
	protected CatalogingTreePanel m_pnlCatalogingTree;
	private TitleVolumeCopiesViewer m_Viewer;
	protected JSplitPane m_pnlMain;
	/**
	 * Last known divider location: loaded from preferences when the split pane is built and
	 * overwritten whenever a user move is stored.
	 */
	protected int m_nDividerPosition;
	private boolean m_bViewerShown = true;
	private boolean m_bVerticalViewerOrientation = false;
	/**
	 * The three cached lists below are rebuilt only by the tree listener or cleared by
	 * clearSelectedItemsWithCheckMarks, and each is null rather than empty when nothing matches.
	 */
	private List m_SelectedItems;
	private List m_SelectionPaths;
	private List m_SelectedItemsWithCheckMarks;
	private int m_nSelectionMode;
	private IRecordSetElement m_currentRecord;
	private String m_dividerName;
	/**
	 * Set when an existing split pane is reused, so the next divider event restores the saved
	 * position instead of storing it as a user move.
	 */
	private boolean m_bRestoreCircInfo = false;
	private int m_viewerDefaults;
	/**
	 * Both listeners are kept in fields so that setViewer and removeListeners can unregister
	 * exactly the instances that were added.
	 */
	private ActionListener m_pnlCatalogingTreeSelLis;
	private PropertyChangeListener m_pnlMainPropertyChangeLis;
	/**
	 * Passed to expandAllNodes by both update methods; it can only be changed while _CFG_MULTI is
	 * configured to one.
	 */
	private boolean m_bTreeExpanded = true;
	
	/**
	 * Builds a tree-only panel: no viewer, vertical orientation and single selection.
	 */
	public VolumeCopiesCorePanel(String customName) {
    	this(customName, null, true);
    }

	public VolumeCopiesCorePanel(String customName,
			TitleVolumeCopiesViewer viewer, boolean vertical) {
		this(customName, viewer, vertical, SINGLE_ITEM_SELECTION);
	}

	/**
	 * setSelectionMode must run before initialize, because with no tree panel yet it is the step
	 * that creates the tree panel that initialize then uses.
	 */
	public VolumeCopiesCorePanel(String customName,
			TitleVolumeCopiesViewer viewer, boolean vertical,
			int nSelectionMode) {
		setSelectionMode(nSelectionMode);
		initialize(customName, viewer, vertical);
	}

	/**
	 * The caller supplies the tree panel, so the mode is only recorded here; the supplied panel's
	 * check marks and tree selection model are left as they are.
	 */
	public VolumeCopiesCorePanel(String customName,
			TitleVolumeCopiesViewer viewer, boolean vertical,
			int nSelectionMode, CatalogingTreePanel pnlCatalogingTree) {
		m_pnlCatalogingTree = pnlCatalogingTree;
		m_nSelectionMode = nSelectionMode;		
		initialize(customName, viewer, vertical);
	}
	
	/**
	 * Later calls reach the tree panel at once; initialize also forwards the stored value before
	 * it initializes the tree.
	 */
	public void setViewerDefaults(int viewerDefaults)
	{
		m_viewerDefaults = viewerDefaults;
		if (m_pnlCatalogingTree != null) {
			m_pnlCatalogingTree.setViewerDefaults(viewerDefaults);
		}
	}	
	
	/**
	 * The request is ignored unless _CFG_MULTI is configured to one, and then m_bTreeExpanded
	 * keeps its previous value.
	 */
	public void setTreeExpanded(boolean treeExpanded)
	{
		if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
			m_bTreeExpanded = treeExpanded;
		}
	}
	
	public int getSelectionMode() {
		return m_nSelectionMode;
	}	
	
	/**
	 * Hook for subclasses; the tree panel created in setSelectionMode asks this method when it
	 * needs to know whether selection is allowed.
	 */
	protected boolean canSelect() {
		return true;
	}	
	
	/**
	 * Delegates to the tree panel, so it must not be called after removeListeners has cleared that
	 * panel.
	 */
	public CatalogingTreeNode getTitleNode(int row) {
		return m_pnlCatalogingTree.getTitleNode(row);
	}

	/**
	 * With no tree panel yet, a new one is created for the mode. Otherwise the existing panel is
	 * only reconfigured when the mode actually changes. For example, switching from
	 * SINGLE_ITEM_SELECTION to MULTIPLE_ITEM_SELECTION_WITH_CHECK_BOXES turns check marks on and
	 * keeps single tree selection.
	 */
	public void setSelectionMode(int nSelectionMode) {
		if (m_pnlCatalogingTree == null) {
			boolean bShowCheckMarks = nSelectionMode == MULTIPLE_ITEM_SELECTION_WITH_CHECK_BOXES ? true : false;
			int nSelectionType = nSelectionMode == MULTIPLE_ITEM_SELECTION ? 
					TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION : TreeSelectionModel.SINGLE_TREE_SELECTION;
			// An anonymous subclass, so the tree panel's canSelect follows any override of
			// canSelect in this panel.
			m_pnlCatalogingTree = new CatalogingTreePanel(bShowCheckMarks, nSelectionType) {
				@Override
				protected boolean canSelect() {
					return VolumeCopiesCorePanel.this.canSelect();
				}
			};
		} else if (m_nSelectionMode != nSelectionMode) {			
			boolean bShowCheckMarks = nSelectionMode == MULTIPLE_ITEM_SELECTION_WITH_CHECK_BOXES ? true : false;
			m_pnlCatalogingTree.updateNodeType(bShowCheckMarks);
			m_pnlCatalogingTree.getTree().getSelectionModel().setSelectionMode(nSelectionMode == MULTIPLE_ITEM_SELECTION ?
					TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION : TreeSelectionModel.SINGLE_TREE_SELECTION);
		}
		m_nSelectionMode = nSelectionMode;
	}

	/**
	 * Builds the divider key, prepares the tree panel, hooks its selection events and lays the
	 * panel out through setViewer.
	 */
	private void initialize(String customName,
			TitleVolumeCopiesViewer viewer, boolean vertical) {
		if (customName != null) {
			StringBuffer bufName = new StringBuffer(customName);
			bufName.append(VOLUME_COPIES_CORE_PANEL);
			m_dividerName = bufName.toString();
		}		

		setLayout(new BorderLayout());	
		// Viewer defaults are pushed before the tree panel's own initialize runs.
		m_pnlCatalogingTree.setViewerDefaults(m_viewerDefaults);
		m_pnlCatalogingTree.initialize();
		m_pnlCatalogingTree.addElementSelectionListener(m_pnlCatalogingTreeSelLis = new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				switch (evt.getID()) {
				// A check-mark change only refreshes the checked-item list; the viewer is left
				// untouched.
				case CHECK_SELECTION_CHANGED:					
					m_SelectedItemsWithCheckMarks = 
						buildListFromTreePaths(
								m_pnlCatalogingTree.getSelectionPathsWithCheckMarks(), true);
					break;
				// The path list and the item list are both built from the same selection array, so
				// they describe the same selection when update() refreshes the viewer.
				case SELECTION_CHANGED:						
					// set selection paths
		    		TreePath[] paths = m_pnlCatalogingTree.getSelectionPaths();
		    		m_SelectionPaths = buildListFromTreePaths(paths, false);
		    		// build list of selected items
		    		m_SelectedItems = buildListFromTreePaths(paths, true);
		    		// update viewer with the selected node
		    		update();
		    		break;						
				}				
			}
		});
		// setViewer chooses between the tree alone and the split pane.
		setViewer(viewer, vertical);
	}

	/**
	 * Registers only for element selection events; addElementSelectionListener also registers the
	 * listener as an action listener.
	 */
	public void treeAddElementSelectionListener(ActionListener listener) {
		if (m_pnlCatalogingTree != null) {
			// register new listener
			m_pnlCatalogingTree.addElementSelectionListener(listener);
		}
	}

	public void treeRemoveElementSelectionListener(ActionListener listener) {
		if (m_pnlCatalogingTree != null) {
			m_pnlCatalogingTree.removeElementSelectionListener(listener);
		}
	}
	
	/**
	 * Reads the check marks from the tree each time instead of returning the cached list; the
	 * result is null when nothing is checked.
	 */
	public List getCurrentSelectedItemsWithCheckMarks() {
		return buildListFromTreePaths(m_pnlCatalogingTree.getSelectionPathsWithCheckMarks(), true);
	}
	
	/**
	 * Clears the tree's check marks and all three caches, then selectFirstItem sets a new
	 * selection in the tree.
	 */
	public void clearSelectedItemsWithCheckMarks() {
		if (m_pnlCatalogingTree != null) {
			m_pnlCatalogingTree.clearSelectedItemsWithCheckMarks();
			m_SelectedItemsWithCheckMarks = null;
			m_SelectionPaths = null;
			m_SelectedItems = null;
			selectFirstItem();						
		}		
	}
	
	public void removeSelectedNodes() {
		m_pnlCatalogingTree.removeSelectedNodes();			
	}
	
	/**
	 * For an item, the call number's "NQ" value is kept equal to its first remaining item: with
	 * items A then B, removing A sets NQ to B's item ID, and removing the only item sets it to "".
	 * Removing a call number detaches it from the model. A title clears the whole tree only when
	 * bAllChildren is true; otherwise nothing is removed.
	 */
	public void removeNode(CatalogingTreeNode selectedItemNode, int eType, boolean bAllChildren) {
		CatalogingTreeModel model = getTreeModel();
		if(eType == NT_Item) {
			CatalogingTreeNode parentNode = (CatalogingTreeNode)selectedItemNode.getParent();
			// This test must run before the removal, because afterwards the parent's first child
			// is a different node.
			boolean bRemoveFirst = ((CatalogingTreeNode)parentNode.getFirstChild()) == selectedItemNode;
			model.removeNodeFromParent(selectedItemNode);
			if (bRemoveFirst) {
				CatalogingTreeItemElement item = null;
				CatalogingTreeCallNumberElement parent = (CatalogingTreeCallNumberElement)parentNode.getUserObject();
				if (parentNode.getChildCount() > 0) {
					item = (CatalogingTreeItemElement)
					((CatalogingTreeNode)parentNode.getFirstChild()).getUserObject();
				}
				if (item != null)
					parent.setData("NQ", item.getItemID());
				else 
					parent.setData("NQ", "");
			}				
		}				
		if(eType == NT_CallNumber) {
			model.removeNodeFromParent(selectedItemNode);
		}					
		if (eType == NT_Title && bAllChildren) {
			clear();
		}			
	}
	
	/**
	 * Leaves the removal to the tree panel's own logic, unlike the typed overload above, which
	 * edits the model directly.
	 */
	public void removeNode(CatalogingTreeNode nodeToRemove) {
		m_pnlCatalogingTree.removeNode(nodeToRemove);				
	}
	
	/**
	 * Counts the call-number children of the first title; returns 0 when the root is null or has
	 * no children.
	 */
	public int getCallNumbersCount() {
		int childCount = 0;
		TreeModel model = m_pnlCatalogingTree.getTree().getModel();
		Object root = model.getRoot();
		if (root != null && model.getChildCount(root) > 0) {
			CatalogingTreeNode titleNode = 
				(CatalogingTreeNode) model.getChild(root, 0);
			childCount = model.getChildCount(titleNode);
		}
		return childCount;
	}
	
	/**
	 * True only when the single title has exactly one call number and that call number has exactly
	 * one child; any other shape, or an empty tree, gives false.
	 */
	public boolean isLastItem() {
		boolean isLastItem = false;
		TreeModel model = m_pnlCatalogingTree.getTree().getModel();
		Object root = model.getRoot();
		if (root != null && model.getChildCount(root) > 0) {
			CatalogingTreeNode titleNode = 
				(CatalogingTreeNode) model.getChild(root, 0);
			if (model.getChildCount(titleNode) == 1) {
				CatalogingTreeNode callNumberNode = 
					(CatalogingTreeNode) model.getChild(titleNode, 0);
				if (model.getChildCount(callNumberNode) == 1) {
					isLastItem = true;
				}
			}
		}
		return isLastItem;
	}
	
	/**
	 * Any selection state of the title node other than NODE_UNSELECTED counts as selected.
	 */
	public boolean isTitleSelected() {
		int nSelection = 0;
		int nTitleSelection = CatalogingTreeNode.NODE_UNSELECTED;
		TreeModel model = m_pnlCatalogingTree.getTree().getModel();
		Object root = model.getRoot();
		if (root != null && model.getChildCount(root) > 0) {
			CatalogingTreeNode titleNode = 
				(CatalogingTreeNode) model.getChild(root, 0);
			if (titleNode != null) {
				nTitleSelection = titleNode.getSelected();
			}						
		}		
		return nTitleSelection != CatalogingTreeNode.NODE_UNSELECTED? true : false;
	}

	/**
	 * The first call builds the split pane and its divider listener. Later calls reuse the pane,
	 * put the tree back into it and restore the divider once Swing has laid it out. Both paths end
	 * by adding the pane to this panel.
	 */
	private void updateMainPanel() {
		if (m_pnlMain == null) {
			int orientation = m_bVerticalViewerOrientation ?
					JSplitPane.VERTICAL_SPLIT : JSplitPane.HORIZONTAL_SPLIT;
			JScrollPane pnlScroller = null;
			// A scrollable viewer is wrapped in a borderless JScrollPane; otherwise the viewer
			// itself becomes the split component.
			if(m_Viewer != null && m_Viewer.isScrollable())
			{
				pnlScroller = new JScrollPane((JPanel) m_Viewer);
				if (!StationPreference.isVelsanixClassicLookAndFeel()) {					
					pnlScroller.getViewport().setBackground(
							ColorPropertyFile.get("wizardscreen.background"));
				}
				pnlScroller.setBorder(null);
			}						
			// In a horizontal split the tree goes first for left-to-right text and the viewer goes
			// first for right-to-left. A vertical split always puts the tree on top.
			if (orientation == JSplitPane.HORIZONTAL_SPLIT) {
				if(StationPreference.getLeftToRight()) {
					m_pnlMain = new JSplitPane(orientation, m_pnlCatalogingTree,
							(pnlScroller == null) ? (Component) m_Viewer : pnlScroller);
								
				} else {
					m_pnlMain = new JSplitPane(orientation, 
							(pnlScroller == null) ? (Component) m_Viewer : pnlScroller,
									m_pnlCatalogingTree);
				}

			} else {
				m_pnlMain = new JSplitPane(orientation, m_pnlCatalogingTree,
						(pnlScroller == null) ? (Component) m_Viewer : pnlScroller);
			}
			if(StationPreference.getLeftToRight()) {
				m_pnlMain.applyComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
			} else {
				m_pnlMain.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			}
			// Loaded before the listener is attached, so that the listener's first event can apply
			// this value.
			m_nDividerPosition = StationPreference.getDividerLocation(m_dividerName);
			if (!StationPreference.isVelsanixClassicLookAndFeel()) {
				SplitPaneUI spUI = m_pnlMain.getUI();
				if (spUI instanceof BasicSplitPaneUI) {
					((BasicSplitPaneUI)spUI).getDivider().setBackground(
							ColorPropertyFile.get("wizardscreen.background"));																						
				}
			}
			// A move whose old location is not -1, outside a restore, is a user move and is saved.
			// On the first layout (old value -1), or after reuse, the saved position is applied if
			// it lies within the pane's minimum and maximum. Otherwise it falls back to a
			// proportion of .66 for vertical or .5 for horizontal, and that result is saved.
			// Because the restore flag is cleared before setDividerLocation, the event that call
			// fires takes the saving branch.
			m_pnlMain.addPropertyChangeListener(
					m_pnlMainPropertyChangeLis = 
							new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent evt) {
					if (evt.getPropertyName().equals(JSplitPane.DIVIDER_LOCATION_PROPERTY)) {
						if(((Integer)evt.getOldValue()).intValue() != -1 && !m_bRestoreCircInfo) {
							int leftWidth = m_pnlMain.getWidth();
							int dividerLocation = ((Integer)evt.getNewValue()).intValue();							
							StationPreference.setDividerLocation(m_dividerName,dividerLocation);
							m_nDividerPosition = dividerLocation; 
						} else {
							// A saved value of 0 or less, or one outside the pane's current
							// divider range, falls back to the default proportion.
							if (m_nDividerPosition > 0 && m_pnlMain != null && 
									m_nDividerPosition >= m_pnlMain.getMinimumDividerLocation() &&
									m_nDividerPosition <= m_pnlMain.getMaximumDividerLocation()) {
								m_bRestoreCircInfo = false;
								m_pnlMain.setDividerLocation(m_nDividerPosition);
							} else {
								m_bRestoreCircInfo = false;
								m_pnlMain.setDividerLocation(m_bVerticalViewerOrientation ? .66 : .5);
								StationPreference.setDividerLocation(m_dividerName,
										m_pnlMain.getDividerLocation()); 								
							}
						}
					}
				}
			});			
		} else {
			// Marks the next divider event as a restore, so the layout pass after reuse does not
			// overwrite the saved position.
			m_bRestoreCircInfo = true;
			// A component can have only one parent. If the tree was added straight to this panel
			// while the viewer was hidden, it has left the split pane and must be put back on the
			// top for a vertical split, or on the side that matches the text direction.
			if(StationPreference.getLeftToRight() || m_bVerticalViewerOrientation) {
				m_pnlMain.setLeftComponent(m_pnlCatalogingTree);
			} else {
				m_pnlMain.setRightComponent(m_pnlCatalogingTree);			
			}
			// Deferred with invokeLater so the position is set after the reused pane has been laid
			// out again.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					m_pnlMain.setDividerLocation(m_nDividerPosition);
				}
			});			
		}

		add(m_pnlMain);
	}
	
    /**
     * removeAll runs first because the tree can have only one parent and must leave whichever
     * container holds it. The split pane is discarded and its listener removed only when the
     * viewer object or the orientation changes, so updateMainPanel rebuilds it. With no viewer, or
     * the viewer hidden, the tree is added alone. No validate is done here.
     */
    public void setViewer(TitleVolumeCopiesViewer viewer, boolean vertical) {
		removeAll();
    	if (m_pnlMain != null && (viewer != m_Viewer || vertical != m_bVerticalViewerOrientation)) {
    		m_pnlMain.removePropertyChangeListener(m_pnlMainPropertyChangeLis);
    		m_pnlMain = null;
    	}
    	m_Viewer = viewer;
    	m_bVerticalViewerOrientation = vertical;
    	if(m_Viewer == null || !m_bViewerShown) {
    		add(m_pnlCatalogingTree);
    	}
    	else {
    		updateMainPanel();
    	}
    }
    
    /**
     * Repeating the current state does nothing. The flag is stored even when there is no viewer,
     * so a later setViewer honours it. When shown, the viewer is refreshed for the current
     * selection before the layout is validated.
     */
    public void showViewer(boolean bShow) {
    	if (bShow == m_bViewerShown) {
    		return;
    	}
    	m_bViewerShown = bShow;
    	if (m_Viewer == null) {
    		return;
    	}
		removeAll();
    	if (bShow) {
    		updateMainPanel();
    		update();
    	}
    	else {
    		add(m_pnlCatalogingTree);
    	}
    	validate();
    }
    
    public void clear() {
    	m_pnlCatalogingTree.removeAllNodes();
    }
    
    public IRecordSetElement getCurrentRecord() {
    	return m_currentRecord;
    }
    
    public void setCurrentRecord(IRecordSetElement currentRecord) {
    	m_currentRecord = currentRecord;
    }
    
    /**
     * Rebuilds the tree from one record. The whole tree is expanded only when asked and the tree
     * panel's expansion threshold is not reached; otherwise only row 0 is expanded. With bSelect,
     * a null selectedItemID selects the first item. Any exception is shown in an error dialog and
     * returns false.
     */
    public boolean update(ItemIdentifier itemIdentifier, boolean bExpandAll, boolean bSelect, ItemIdentifier selectedItemID) {  
    	boolean bUpdated = true;
    	clear();
    	try {
    		m_pnlCatalogingTree.addRecord(itemIdentifier.getItemID(), itemIdentifier.getCallNumber(), "", -1);
    		boolean bExpansionThresholdReached = m_pnlCatalogingTree.expansionThresholdReached();
    		if (bExpandAll && !bExpansionThresholdReached)
    			m_pnlCatalogingTree.expandAllNodes(m_bTreeExpanded);
    		else
    			m_pnlCatalogingTree.getTree().expandRow(0);
    		// select ItemIdentifier
    		if (bSelect) {
    			if (selectedItemID != null) {
        			selectItem(selectedItemID);
    			} else {    				
    				selectFirstItem();
    			}
    		}    		
		} catch (Exception ex) {
			bUpdated = false;
			BuiltinDialog.displayErrorMessage(null, null, ex.getMessage());
			ex.printStackTrace();
		}
    	
    	return bUpdated;
    }
    
    /**
     * Selects the same identifier that was loaded.
     */
    public boolean update(ItemIdentifier itemIdentifier, boolean bExpandAll, boolean bSelect) {  
    	return update(itemIdentifier, bExpandAll, bSelect, itemIdentifier);
    }

    /**
     * Returns null when the expansion threshold is reached. Otherwise it maps each call number's
     * identifier string to Boolean.TRUE or Boolean.FALSE, which expandCallNumberNodes can use to
     * restore the state after a rebuild.
     */
    public HashMap getCallNumberNodesExpandedStatus()
    {
		HashMap<String, Boolean> expandedCallNumbers = null;
		if (!m_pnlCatalogingTree.expansionThresholdReached())
		{
			expandedCallNumbers = new HashMap<String, Boolean>();
			JTree tree = m_pnlCatalogingTree.getTree();
			TreeModel model = tree.getModel();
			Object root = model.getRoot();
			if (model.getChildCount(root) > 0) {
				CatalogingTreeNode nTitle = (CatalogingTreeNode) model.getChild(root, 0);
				int nChildCount = model.getChildCount(nTitle);
				for (int i = 0; i < nChildCount; i++) {
					CatalogingTreeNode nCallNumber = (CatalogingTreeNode) model.getChild(nTitle, i);
					CatalogingTreeCallNumberElement callNumElement = (CatalogingTreeCallNumberElement)nCallNumber.getUserObject();
    	            Boolean bExpandedCallNum = tree.isExpanded(new TreePath(nCallNumber.getPath())) ? Boolean.TRUE : Boolean.FALSE;
					expandedCallNumbers.put(callNumElement.createItemIdentifier().toString(), bExpandedCallNum);
				}
			}
		}
		return expandedCallNumbers;
    }

    public void expandNode(CatalogingTreeNode node)
    {
		if (node != null)
		{
            TreePath path = new TreePath(node.getPath());
            if (!m_pnlCatalogingTree.getTree().isExpanded(path))
            	m_pnlCatalogingTree.getTree().expandPath(path);
		}
    }
    
    /**
     * Expands every call number, then collapses those whose entry is Boolean.FALSE; call numbers
     * missing from the map stay expanded. A null map changes nothing.
     */
    public void expandCallNumberNodes(HashMap expandedCallNumbers)
    {
    	if (expandedCallNumbers != null) {
    		JTree tree = m_pnlCatalogingTree.getTree();
    		TreeModel model = tree.getModel();
    		Object root = model.getRoot();
    		if (model.getChildCount(root) > 0) {
    			CatalogingTreeNode nTitle = (CatalogingTreeNode) model.getChild(root, 0);
    			int nChildCount = model.getChildCount(nTitle);
    			for (int i = 0; i < nChildCount; i++) {
    				CatalogingTreeNode nCallNumber = (CatalogingTreeNode) model.getChild(nTitle, i);
    				CatalogingTreeCallNumberElement callNumElement = (CatalogingTreeCallNumberElement)nCallNumber.getUserObject();
      	            Object originalCallNumExpandedValue = expandedCallNumbers.get(callNumElement.createItemIdentifier().toString());
    	            TreePath path = new TreePath(nCallNumber.getPath());
    	            tree.expandPath(path);
    	            // The reference comparison matches only the Boolean.FALSE constant, which is
    	            // the value getCallNumberNodesExpandedStatus stores.
    	            if ((originalCallNumExpandedValue != null) && ((Boolean)originalCallNumExpandedValue == Boolean.FALSE))
    	            {
    	            	tree.collapsePath(path);
    	            }
    			}
    		}
    	}
    }

    /**
     * A null result from addNode returns false without expanding or selecting. Unlike the
     * ItemIdentifier overload, this one always expands every node and catches no exceptions.
     */
    public boolean update(DataSpace dataSpace, boolean bSelect, ItemIdentifier selectedItem) {
    	boolean bUpdated = true;
    	m_pnlCatalogingTree.removeAllNodes();
    	bUpdated = m_pnlCatalogingTree.addNode(dataSpace, -1) != null;
    	if (bUpdated) {
    		m_pnlCatalogingTree.expandAllNodes(m_bTreeExpanded);
    		if (bSelect) {
    			if (selectedItem != null) {
    				selectItem(selectedItem);
    			} else {
    				selectFirstItem();
    			}
    		}    		
    	}
    	return bUpdated;
    }
    
    /**
     * Selects the deepest first node available: the first item of the first call number, else that
     * call number, else the title. It does nothing when the root has no children.
     */
    public void selectFirstItem() {
		JTree tree = m_pnlCatalogingTree.getTree();
		TreeModel model = tree.getModel();
		Object root = model.getRoot();
		if (model.getChildCount(root) > 0) {
			CatalogingTreeNode nTitle = (CatalogingTreeNode) model.getChild(root, 0);
			if (model.getChildCount(nTitle) > 0) {
				CatalogingTreeNode nCallNumber = (CatalogingTreeNode) model.getChild(nTitle, 0);
				CatalogingTreeElement element = (CatalogingTreeElement)nCallNumber.getUserObject();
				// When the element's type is 1 and it reports children, the node is expanded
				// before the model's child count is checked, so any item nodes the expansion adds
				// are found.
				if (element.getType() == 1) {
					if (element.getNumberOfChildren() > 0) {
	    	            TreePath path = new TreePath(nCallNumber.getPath()); 
	    	            if (!tree.isExpanded(path)) {
	    	            	tree.expandPath(path); 
	    	            }
					}
				}
				if (model.getChildCount(nCallNumber) > 0) {
					nCallNumber = (CatalogingTreeNode) model.getChild(nCallNumber, 0);
					tree.setSelectionPath(new TreePath(nCallNumber.getPath()));
				} else {
					tree.setSelectionPath(new TreePath(nCallNumber.getPath()));
				}
			} else {
				tree.setSelectionPath(new TreePath(nTitle.getPath()));
			}			
		}
    }
    
    /**
     * Matches call numbers with equals on the identifier each one creates, and returns the first
     * match or null; the argument must not be null.
     */
    public CatalogingTreeNode findCallNumber(ItemIdentifier selectedCallNumberItemID) {
    	CatalogingTreeNode callNumberNode = null;
		TreeModel model = m_pnlCatalogingTree.getTree().getModel();
		Object root = model.getRoot();
		if (model.getChildCount(root) > 0) {
			CatalogingTreeNode nTitle = (CatalogingTreeNode) model.getChild(root, 0);
			int nCount = model.getChildCount(nTitle);
			for (int nCallNumber = 0; nCallNumber < nCount; nCallNumber++) {
				CatalogingTreeNode nChild = (CatalogingTreeNode)model.getChild(nTitle, nCallNumber);
				CatalogingTreeCallNumberElement callNumber = (CatalogingTreeCallNumberElement) nChild.getUserObject();
				ItemIdentifier itemID = callNumber.createItemIdentifier();
    			if (selectedCallNumberItemID.equals(itemID)) {
    				return nChild;
				}				
			}			
		}
		return callNumberNode;    	
    }
    
    public void selectCallNumber(ItemIdentifier selectedCallNumberItemID) {
    	CatalogingTreeNode callNumberNode = findCallNumber(selectedCallNumberItemID);
		if (callNumberNode != null) {
			m_pnlCatalogingTree.getTree().setSelectionPath(new TreePath(callNumberNode.getPath()));
		}
    }

    /**
     * A non-empty item ID is looked up as an item; otherwise the identifier's call number string
     * is looked up as a call number. Nothing happens when no node matches.
     */
    public void selectItem(ItemIdentifier selectedItemID) {
    	if (selectedItemID == null) return;
    	CatalogingTreeNode nItem = null;
    	String sItemID = selectedItemID.getItemID();
    	if (sItemID != null && sItemID.length() > 0) {
    		nItem = findItem(selectedItemID);
    	} 
    	else {
    		nItem = findCallNumber(selectedItemID.getCallNumber());
    	}
    	if (nItem != null) {
    		JTree tree = m_pnlCatalogingTree.getTree();
    		TreePath path = new TreePath(nItem.getPath());
			tree.setSelectionPath(path);
			Rectangle rect = tree.getPathBounds(path);
			// Zeroing x scrolls the tree back to its left edge while the found row is brought into
			// view vertically.
			rect.x = 0;
    		tree.scrollRectToVisible(rect);
    	}
    }
    
    /**
     * Compares call number strings with Utils.equals and returns the first match under the first
     * title, or null.
     */
    public CatalogingTreeNode findCallNumber(String sCallNumber) {
		TreeModel model = m_pnlCatalogingTree.getTree().getModel();
		Object root = model.getRoot();
		CatalogingTreeNode nChild;
		if (model.getChildCount(root) > 0) {
			CatalogingTreeNode nTitle = (CatalogingTreeNode) model.getChild(root, 0);
			int nCount = model.getChildCount(nTitle);
			for (int nCallNumber = 0; nCallNumber < nCount; nCallNumber++) {
				nChild = (CatalogingTreeNode)model.getChild(nTitle, nCallNumber);
				CatalogingTreeCallNumberElement callNumber = (CatalogingTreeCallNumberElement) nChild.getUserObject();
				if (Utils.equals(sCallNumber, callNumber.getCallNumber())) {
					return nChild;
				}
			}
		}
		return null;
    }
    
    /**
     * A null call number in the identifier searches every call number; otherwise only matching
     * call numbers are searched. Each searched node is expanded so its items can be read. When no
     * item matches it is collapsed again if it was collapsed before, but when one does match it
     * stays expanded so the selected item is visible.
     */
    public CatalogingTreeNode findItem(ItemIdentifier selectedItemID) {
    	JTree tree = m_pnlCatalogingTree.getTree();
		TreeModel model = tree.getModel();
		Object root = model.getRoot();
		CatalogingTreeNode nChild;
		CatalogingTreeNode nCallNumber;
		if (model.getChildCount(root) > 0) {
			CatalogingTreeNode nTitle = (CatalogingTreeNode) model.getChild(root, 0);
			int nCount = model.getChildCount(nTitle);
			for (int nChildIndex = 0; nChildIndex < nCount; nChildIndex++) {
				nCallNumber = (CatalogingTreeNode)model.getChild(nTitle, nChildIndex);
				CatalogingTreeCallNumberElement callNumber = (CatalogingTreeCallNumberElement) nCallNumber.getUserObject();
				if (selectedItemID.getCallNumber() == null || Utils.equals(selectedItemID.getCallNumber(),callNumber.getCallNumber())) {
		            TreePath path = new TreePath(nCallNumber.getPath()); 
		            boolean bExpanded = tree.isExpanded(path);
		            if (!bExpanded) {
		            	tree.expandPath(path); 
		            }    					
		    		int childCount = model.getChildCount(nCallNumber);
		    		for (int nItem = 0; nItem < childCount; nItem++) {
		    			nChild = (CatalogingTreeNode)model.getChild(nCallNumber, nItem);
		    			CatalogingTreeItemElement item = (CatalogingTreeItemElement)nChild.getUserObject();
	    				if (Utils.equals(selectedItemID.getItemID(), item.getItemID())) {
	    					return nChild;
	    				}
		    		}
		            if (!bExpanded) {
		            	tree.collapsePath(path); 
		            }    	            					
				}				
			}
		}
		return null;    	
    }
    
	public String getFirstItem_ItemID() {
		String sItemID = null;
		CatalogingTreeItemElement firstItem = getFirstItem();
		if (firstItem != null) sItemID = firstItem.getItemID();
		return sItemID; 
	}
	
	/**
	 * Uses the same cache as update(): the first item's stored adapter is reused unless it is null
	 * or the viewer is dirty. m_Viewer must be set whenever a first item exists.
	 */
	public DataSpace getFirstItemAssociatedData() {
		DataSpace data = null;
		CatalogingTreeItemElement firstItem = getFirstItem();
		if (firstItem != null) {
			data = (DataSpace) firstItem.getAssociatedData();			
			if (data == null || m_Viewer.isDirty()) {
				data = (DataSpace) m_Viewer.createAdapter(firstItem);
				firstItem.setAssociatedData(data);				
			}
		}
		return data; 
	}

	private CatalogingTreeItemElement getFirstItem() {
		CatalogingTreeItemElement firstItem = null;
		CatalogingTreeNode nItem = getFirstItemNode();
		if (nItem != null) firstItem = (CatalogingTreeItemElement) nItem.getUserObject();
		return firstItem; 
	}
	
	/**
	 * Follows first children root to title to call number to item, and returns null as soon as a
	 * level is empty.
	 */
	protected CatalogingTreeNode getFirstItemNode() {
		CatalogingTreeNode nItem = null;
		TreeModel model = m_pnlCatalogingTree.getTree().getModel();
		Object root = model.getRoot();
		if (model.getChildCount(root) > 0) {
			CatalogingTreeNode nTitle = (CatalogingTreeNode) model.getChild(root, 0);
			if (model.getChildCount(nTitle) > 0) {
				CatalogingTreeNode nCallNumber = (CatalogingTreeNode) model.getChild(nTitle, 0);
				if (model.getChildCount(nCallNumber) > 0) {
					nItem = (CatalogingTreeNode)model.getChild(nCallNumber, 0);
				}
			}
		}
		return nItem;
	}
	
	public CatalogingTreeCallNumberElement getFirstCallNumber() {
		CatalogingTreeCallNumberElement firstCallNumber = null;
		CatalogingTreeNode nCall = getFirstCallNumberNode();
		if (nCall != null) firstCallNumber = (CatalogingTreeCallNumberElement) nCall.getUserObject();
		return firstCallNumber; 
	}
	
	public CatalogingTreeNode getFirstCallNumberNode() {
		CatalogingTreeNode nCall = null;
		TreeModel model = m_pnlCatalogingTree.getTree().getModel();
		Object root = model.getRoot();
		if (model.getChildCount(root) > 0) {
			CatalogingTreeNode nTitle = (CatalogingTreeNode) model.getChild(root, 0);
			if (model.getChildCount(nTitle) > 0) {
				nCall = (CatalogingTreeNode) model.getChild(nTitle, 0);				
			}
		}
		return nCall;
	}	

	/**
	 * Returns one more than the highest "IS" value among the call number's item nodes. For
	 * example, values 1, 3 and 2 give 4, and no item nodes give 1. A non-numeric value throws
	 * NumberFormatException, and a highest value of 32767 wraps to -32768 in the short arithmetic.
	 */
	public short getAvailableCopyNumber(
			CatalogingTreeNode callNumberNode) {
		TreeModel model = m_pnlCatalogingTree.getTree().getModel();
		//find the higher ITEM.IS value for the display item records for this call number
		short nHigherValue = 0;
		int nCount = model.getChildCount(callNumberNode);
		int nIndex = -1;
		for (;++nIndex < nCount;) {
			CatalogingTreeNode nItem = (CatalogingTreeNode)model.getChild(callNumberNode, nIndex);
			CatalogingTreeItemElement displayItem = (CatalogingTreeItemElement)nItem.getUserObject();
			short nCopyNumber = Short.parseShort(displayItem.getData("IS"));
			if (nCopyNumber > nHigherValue) {
				nHigherValue = nCopyNumber;				
			}
		}
		return ++nHigherValue;
	}
	
	/**
	 * Returns the first item's "NQ" value. When there are no item nodes but the element reports
	 * children, a collapsed node is expanded and the model checked again. An already expanded
	 * node, or one that still has no items, gives null.
	 */
	public String getAvailableItemId(
			CatalogingTreeNode callNumberNode) {
			String sAvailableItemId = null;
			TreeModel model = m_pnlCatalogingTree.getTree().getModel();
			if (model.getChildCount(callNumberNode) > 0) {
				CatalogingTreeNode nItem = (CatalogingTreeNode)model.getChild(callNumberNode, 0);
				CatalogingTreeItemElement displayItem = (CatalogingTreeItemElement)nItem.getUserObject();
				sAvailableItemId = displayItem.getData("NQ");	
			} else if (((CatalogingTreeElement)callNumberNode.getUserObject()).getNumberOfChildren() > 0) {
	            TreePath path = new TreePath(callNumberNode.getPath()); 
	            if (!m_pnlCatalogingTree.getTree().isExpanded(path)) {
	            	m_pnlCatalogingTree.getTree().expandPath(path); 
	    			if (model.getChildCount(callNumberNode) > 0) {
	        			CatalogingTreeNode nItem = (CatalogingTreeNode)model.getChild(callNumberNode, 0);
	        			CatalogingTreeItemElement displayItem = (CatalogingTreeItemElement)nItem.getUserObject();
	        			sAvailableItemId = displayItem.getData("NQ");	            		
	    			}			            	
	            }
	            
			}
			return sAvailableItemId;
		}
	
    /**
     * Does nothing without a shown viewer, and hides the viewer when more than one node or no node
     * is selected. Item, call number and title nodes each get their adapter from the element's
     * cache, and a new one is created when the cache is empty or the viewer is dirty. The viewer
     * is shown again only if it was hidden, and any other node type hides it.
     */
    private void update() {
    	if(m_Viewer == null || !m_bViewerShown)
    		return;
    	
    	JTree tree = m_pnlCatalogingTree.getTree();
    	CatalogingTreeModel model = m_pnlCatalogingTree.getTreeModel();
    	// the viewer shows a single node only
    	if(tree.getSelectionCount() > 1)
    	{
    		((JPanel) m_Viewer).setVisible(false);
    		return;
    	}
    		
    	TreePath currentSelectedPath = tree.getSelectionPath();
    	if(currentSelectedPath != null)
    	{
    		CatalogingTreeNode currentNode = (CatalogingTreeNode)currentSelectedPath.getLastPathComponent();
     		Object data = currentNode.getUserObject();
     		if(data instanceof CatalogingTreeItemElement)
     		{
     			CatalogingTreeItemElement item = (CatalogingTreeItemElement) currentNode.getUserObject();
     			Object associatedData = item.getAssociatedData();
        		if(associatedData == null || m_Viewer.isDirty())
        		{
        			associatedData = m_Viewer.createAdapter(item);
        			item.setAssociatedData(associatedData);
        		}
    			m_Viewer.displayItemInfo(associatedData);
    			if(!((JPanel) m_Viewer).isVisible())
    				((JPanel) m_Viewer).setVisible(true);
     		}    			
     		else if(data instanceof CatalogingTreeCallNumberElement)
     		{
     			CatalogingTreeCallNumberElement callNumberElement = (CatalogingTreeCallNumberElement) currentNode.getUserObject();
     			Object associatedData = callNumberElement.getAssociatedData();
        		if(associatedData == null || m_Viewer.isDirty())
        		{
        			associatedData = m_Viewer.createAdapter(callNumberElement);
        			callNumberElement.setAssociatedData(associatedData);
        		}
    			m_Viewer.displayCallNumberInfo(associatedData);
    			if(!((JPanel) m_Viewer).isVisible())
    				((JPanel) m_Viewer).setVisible(true);
     		}
     		else if(data instanceof CatalogingTreeTitleElement)
     		{
     			CatalogingTreeTitleElement titleElement = (CatalogingTreeTitleElement) currentNode.getUserObject();
    			Object associatedData = titleElement.getAssociatedData();
    			
        		if(associatedData == null || m_Viewer.isDirty())
        		{
    				associatedData = m_Viewer.createAdapter(titleElement);
        			titleElement.setAssociatedData(associatedData);
        		}
    			m_Viewer.displayTitleInfo(associatedData);
    			if(!((JPanel) m_Viewer).isVisible())
    				((JPanel) m_Viewer).setVisible(true);
     		}
     		else
     			((JPanel) m_Viewer).setVisible(false);
    	}
    	else
    		((JPanel) m_Viewer).setVisible(false);
	}
    
	/**
	 * Reads the first cached selection path. A call number gives its own identifier, an item gives
	 * its ID paired with its parent's call number, and anything else gives null.
	 */
	public ItemIdentifier getSelected() {
		ItemIdentifier itemID = null;
		if(m_SelectionPaths != null && m_SelectionPaths.size() > 0) {
			CatalogingTreeNode selected = 
				(CatalogingTreeNode)((TreePath)m_SelectionPaths.get(0)).getLastPathComponent();
			Object data = selected.getUserObject();
			if(data instanceof CatalogingTreeCallNumberElement)
				itemID = ((CatalogingTreeCallNumberElement) data).createItemIdentifier();
			else if(data instanceof CatalogingTreeItemElement)
			{
				String itemId = ((CatalogingTreeItemElement) data).getItemID();
				CatalogingTreeCallNumberElement callNumberElement = 
					(CatalogingTreeCallNumberElement)((CatalogingTreeNode)selected.getParent()).getUserObject();
				itemID = new ItemIdentifier(itemId, callNumberElement.getCallNumber());
			}
		}
		return itemID;
	}
	
	/**
	 * Returns the cached list itself, which is null until a selection event fills it or after it
	 * has been cleared.
	 */
	public List getSelectedItems() {
		return m_SelectedItems;
	}
	
	public List getSelectedItemsWithCheckMarks() {
		return m_SelectedItemsWithCheckMarks;
	}

	public CatalogingTreeModel getTreeModel() {
		return m_pnlCatalogingTree.getTreeModel();
	}
	
	public CatalogingTreeNode getTreeRoot() {
		return m_pnlCatalogingTree.getTreeRoot();
	}
	
	public List getSelectionPaths() {
		return m_SelectionPaths;
	}
	
    public int getSelectedRow() {
		JTree tree = m_pnlCatalogingTree.getTree();
		return tree.getRowForPath(tree.getSelectionPath());    	
    }
    
    /**
     * Rows past the end are clamped to the last row, so in an empty tree the row becomes -1;
     * negative rows are passed through unchanged.
     */
    public void setSelectedRow(int row) {
		JTree tree = m_pnlCatalogingTree.getTree();
		int nCount = tree.getRowCount();
		if (row >= nCount) row = nCount - 1;
    	tree.setSelectionRow(row);
    }	
	
	/**
	 * Takes the first cached selection path. An item yields its parent call number, a call number
	 * yields itself, and a title yields its child element at index 0.
	 */
	public CatalogingTreeCallNumberElement getSelectedCallNumber() {
		CatalogingTreeCallNumberElement callNumberElement = null;
		List paths = getSelectionPaths();
		if(paths != null && paths.size() > 0) {
			CatalogingTreeNode selected = 
				(CatalogingTreeNode)((TreePath)paths.get(0)).getLastPathComponent();
			Object data = selected.getUserObject();
			if(data instanceof CatalogingTreeItemElement) {
				callNumberElement = (CatalogingTreeCallNumberElement)((CatalogingTreeNode)selected.getParent()).getUserObject();
			}
			else if(data instanceof CatalogingTreeCallNumberElement) {
				callNumberElement = (CatalogingTreeCallNumberElement)data;
			}
			else if(data instanceof CatalogingTreeTitleElement) {
				callNumberElement = 
					(CatalogingTreeCallNumberElement) ((CatalogingTreeTitleElement)data).getChildElement(0);
			}
		}
		return callNumberElement;
	}
	
	/**
	 * Linear scan with Utils.equals that stops at the first match; used to keep the identifier
	 * lists free of duplicates.
	 */
	protected boolean find(List identifiers, ItemIdentifier item) {
		boolean bFound = false;
		int nCount = identifiers.size();
		int nIndex = -1;
		for (;++nIndex < nCount && !bFound;) {
			bFound = Utils.equals(identifiers.get(nIndex), item);
		}
		return bFound;
	}
	
	/**
	 * Adds the identifiers of all item children not already listed, and recurses into call-number
	 * children, so passing a title collects every item below it.
	 */
	private void addAllItems(List itemIDList, CatalogingTreeNode node) {
		CatalogingTreeNode child;
		int childCount = node.getChildCount();
		for (int nItem = 0; nItem < childCount; nItem++) {
		    child = (CatalogingTreeNode)node.getChildAt(nItem);
		    Object data = child.getUserObject();
		    if (data instanceof CatalogingTreeItemElement) {
		    	CatalogingTreeItemElement callNumber = (CatalogingTreeItemElement)data;
		    	ItemIdentifier item = callNumber.createItemIdentifier();
		    	if (!find(itemIDList, item)) {
		    		itemIDList.add(item);
		    	}
		    }
		    else if (data instanceof CatalogingTreeCallNumberElement) {
		    	addAllItems(itemIDList, child);
		    }
		}
	}
	
	/**
	 * The flag selects the output: true returns ItemIdentifiers, false returns the TreePaths
	 * unchanged. With identifiers, an item path adds its own identifier, and a call number or
	 * title path adds all items below it, except in check-box mode where such paths are skipped.
	 * For example, paths to a call number holding A and B, plus to item A, give [A, B]. A null
	 * array or an empty result returns null.
	 */
	protected List buildListFromTreePaths(TreePath[] paths, boolean bUseOnlyCheckBoxedItems) {
		if (paths == null) return null;
		List itemIDList = new ArrayList();
		int nCount = paths.length;
		int i = -1;
		for (;++i < nCount;) {
			ItemIdentifier item = null;
			TreePath path = paths[i];
			// if we don't need list of paths then we need to build LIST of ITEMS
			if (bUseOnlyCheckBoxedItems) {
				CatalogingTreeNode node = 
					(CatalogingTreeNode)paths[i].getLastPathComponent();
				Object data = node.getUserObject();
				if (data instanceof CatalogingTreeItemElement) {					
					String itemId = ((CatalogingTreeItemElement) data).getItemID();
					CatalogingTreeCallNumberElement callNumberElement = 
						(CatalogingTreeCallNumberElement)((CatalogingTreeNode)node.getParent()).getUserObject();
					item = new ItemIdentifier(itemId, callNumberElement.getCallNumber());
					if (!find(itemIDList, item)) {
					    itemIDList.add(item);
					}
				}
				// DON'T get items for CALL NUMBERS (or TITLES) if we using
				// CHECKED ITEMS where we can select only ITEMS
				else {
					if (m_nSelectionMode != MULTIPLE_ITEM_SELECTION_WITH_CHECK_BOXES) {
						addAllItems(itemIDList, node);
					} else {
						//ignore call number.
					}						
				}
			}
			else
				itemIDList.add(path);
		}
				
		return itemIDList.size() == 0 ? null : itemIDList;
	}

	/**
	 * Registers the listener both for element selection events and as a plain action listener;
	 * removeElementSelectionListener undoes both.
	 */
	public void addElementSelectionListener(ActionListener listener) {		
		m_pnlCatalogingTree.addElementSelectionListener(listener);
		m_pnlCatalogingTree.addActionListener(listener);
	}	    	
	
	public void removeElementSelectionListener(ActionListener listener) {
		m_pnlCatalogingTree.removeElementSelectionListener(listener);
		m_pnlCatalogingTree.removeActionListener(listener);
	}
	
	/**
	 * Refreshes the viewer from the current selection, then marks the layout invalid and repaints.
	 */
	public void refreshViewer() {
		update();
		invalidate();
		repaint();
	}

	public void setAllowSelectionForLibraryOnly(boolean allowSelectionForLibraryOnly) {
		m_pnlCatalogingTree.setAllowSelectionForLibraryOnly(allowSelectionForLibraryOnly);
	}
	
	public void setDisplayItemOptions(DisplayItemOptions itemOptions, boolean ignoreCallable) {
		if (m_pnlCatalogingTree != null) {
			m_pnlCatalogingTree.setDisplayItemOptions(itemOptions, ignoreCallable);
		}

	}

	public void setRemoveTitleWithLastCopy(boolean removeTitleWithLastCopy) {
		m_pnlCatalogingTree.setRemoveTitleWithLastCopy(removeTitleWithLastCopy);
	}

	public void setSearchLibrary(ICodeValuePair library) {
		m_pnlCatalogingTree.setSearchLibrary(library);
	}
	
	public void nodeChanged(CatalogingTreeNode node) {
		m_pnlCatalogingTree.getTreeModel().nodeChanged(node);
	}
	
	public void actionPerformed(ActionEvent e) {
	}

	/**
	 * Unregisters the stored listeners and releases the tree panel, split pane and viewer, calling
	 * the viewer's own removeListeners. Methods that use the tree panel without a null check
	 * cannot be called after this.
	 */
	@Override
	public void removeListeners() {
		if (m_pnlCatalogingTree != null) {
			m_pnlCatalogingTree.removeElementSelectionListener(m_pnlCatalogingTreeSelLis);
			m_pnlCatalogingTreeSelLis = null;
			m_pnlCatalogingTree = null;
		}
		if (m_pnlMain != null) {
			m_pnlMain.removePropertyChangeListener(m_pnlMainPropertyChangeLis);
			m_pnlMainPropertyChangeLis = null;
			m_pnlMain = null;
		}
		if (m_Viewer != null) {
			m_Viewer.removeListeners();
			m_Viewer = null;
		}
	}

	public void setFocus() {
		if (m_pnlCatalogingTree != null) m_pnlCatalogingTree.setFocus();
	}

	public boolean isDefaultViewer() {
		return  true;
	}
}
