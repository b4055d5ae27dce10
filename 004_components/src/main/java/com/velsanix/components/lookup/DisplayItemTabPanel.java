/*
 * Shows an item lookup as a tabbed pane: a hitlist tab for a record set and, once a record is
 * chosen, one scrollable tab per display group from the returned data space, plus volume/copies,
 * accountability, holds and review-detail tabs. A hitlist selection reaches actionPerformed, which
 * stores the current record and rebuilds the tabs through updateItem, removeItemPanes, viewItem
 * and updateModel, then reselects the tab type that was showing before. viewItem picks one of
 * three request types depending on review mode and the record set, and updateModel turns the
 * resulting data space into tabs. The holds tab depends on a single selection in the volume/copies
 * tree, and that tree's selection listener is detached while updateModel rebuilds.
 * addElementActivationListener creates the hitlist panel, so it must run before
 * viewItem(IRecordSet) or setHitlistTab.
 */
package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.DisplayPolicy;
import com.velsanix.hatwrapper.DisplayPolicyElement;
import com.velsanix.hatwrapper.Flag;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.ICodeValuePair;
import com.velsanix.hatwrapper.IRecordSet;
import com.velsanix.hatwrapper.IRecordSetElement;
import com.velsanix.hatwrapper.item.BasicDisplayItemOptions;
import com.velsanix.hatwrapper.item.DisplayItemOptions;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.hatwrapper.item.browse.CallNumberBrowseResultSet;
import com.velsanix.hatwrapper.item.display.Display1Item;
import com.velsanix.hatwrapper.item.display.Display1ItemReviewRecord;
import com.velsanix.hatwrapper.item.display.Display2Item;
import com.velsanix.hatwrapper.item.display.DisplayItemModel;
import com.velsanix.hatwrapper.item.display.IDisplayItemGroup;
import com.velsanix.hatwrapper.item.display.IDisplayItemModel;
import com.velsanix.hatwrapper.item.lookup.ItemSearchResult;
import com.velsanix.hatwrapper.item.lookup.SearchItemPartBOneDocument;
import com.velsanix.hatwrapper.policies.item.DisplayBills;
import com.velsanix.hatwrapper.policies.item.DisplayCharges;
import com.velsanix.hatwrapper.policies.item.DisplayHolds;
import com.velsanix.hatwrapper.policies.item.DisplayOrders;
import com.velsanix.hatwrapper.policies.item.ItemViewType;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.multimedia.color.ColorPropertyFile;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.uiextensions.controls.JTabbedPaneEx;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.event.ChangeListener;

/**
 * Registered by addElementActivationListener as the hitlist's element selection listener, so
 * hitlist selections arrive through actionPerformed.
 */
public class DisplayItemTabPanel extends AbstractRecordViewer implements ActionListener {
    public static final int DESCRIPTION = 0;
    public static final int FIXED_FIELDS = 1;
    public static final int BOUNDWITH_LINKS = 2;
    public static final int BOUNDWITH_PARENT = 3;
    public static final int BOUNDWITH_CHILD = 4;
    public static final int ORDERS = 5;
    public static final int ORDER = 6;
    public static final int HOLDINGS = 7;
    /**
     * Shares the value 7 with HOLDINGS: findPanel maps this value to the volume/copies panel and
     * getSelectedType reports that panel as HOLDINGS, so either name selects the same tab.
     */
    public static final int CALL_NUMBER_ITEMS = 7;
    public static final int ACCOUNTABILITY = 8;
    public static final int REVIEW_DETAILS = 9;
    /**
     * Suffix appended to the wizard name to form m_wizardName; for example, wizard name "X" gives
     * "X.DisplayItemTabPanel".
     */
    public static final String DISPLAY_ITEM_TAB_PANEL = ".DisplayItemTabPanel";
    
    private static final int FIRST_TAB = DESCRIPTION;
    /**
     * FIRST_TAB..LAST_TAB (0..9) is the range of types that findPanel searches for and that
     * setSelectedTab will remember.
     */
    private static final int LAST_TAB = REVIEW_DETAILS; // index of the last tab type, zero based
    /**
     * A HatWrapperException with this code gets no dialog in viewItem and leaves the data space
     * null, so the panel is simply cleared.
     */
    private static final int UNAVAILABLE_FOR_DISPLAY_ERR_CODE = 434;
    /**
     * Translated once when the class loads; displayHoldsIfNecessary compares tab titles against
     * these same strings to decide where the holds tab goes.
     */
    private static final String VOL_COPY_TAB_NAME = Translation.translate("$<cattb_tm_vol_copy_tab_name>");
    private static final String ACCNT_TAB_NAME = Translation.translate("$<accountability:u>");

    /**
     * Hitlist element being displayed; while it is null, viewItem() falls through to clear().
     */
    private IRecordSetElement currentRecord = null;
    /**
     * Created by addElementActivationListener and nulled by removeListeners.
     */
    private HitlistPanel hitlistPanel = null;
    /**
     * Replaced only when setDisplayItemOptions receives options that differ from these; viewItem
     * sends it directly or builds the request options from it.
     */
    private DisplayItemOptions displayOptions = new DisplayItemOptions();
    /**
     * Model most recently passed to updateModel; clear() sets it back to null, and hasOrders reads
     * it.
     */
    private IDisplayItemModel displayItemModel = null;
    private JTabbedPaneEx tabbedPane = null;
    /**
     * Passed to every DisplayItemPanel that updateModel creates.
     */
    private ArrayList lookupListeners = new ArrayList();
    private VolumeCopiesCorePanel volumeCopies;
    /**
     * Tab type that setSelectedType falls back to when the previously shown type has no panel
     * among the rebuilt tabs.
     */
    private int selectedTab = DESCRIPTION;
    /**
     * Set by viewRecord(element, boolean). In review mode viewItem sends a
     * Display1ItemReviewRecord, and updateModel adds a details tab instead of volume/copies and
     * holds.
     */
    private boolean reviewRecord = false;
    private ReviewRecordDetailsPanel reviewDetailsPanel = null;
    private String m_wizardName;
    private boolean treeExpanded = true; // the tree component is expanded by default
    
    //holds tab panel related stuff
    private static final String AVAIL_HOLD = "AVAIL_HOLD";
    /**
     * Suspend-date detail fields are shown unless _CFG_DEMAND_MANAGEMENT is configured as 0; the
     * check runs once, when the panel is constructed.
     */
    private boolean m_bShowSuspendDates = !ConfigLib.isConfigured("_CFG_DEMAND_MANAGEMENT", "0");
    /**
     * Set by getHoldData each time the holds tab is considered, and queried again by
     * getDisplay2ItemDataSpace when a holds list event arrives.
     */
    private ItemIdentifier m_holdsItemID;  //we need this because we do a Display2Item query on this item ID
    /**
     * Rebuilt by every successful displayHoldsIfNecessary; loadRecord fills it and does nothing
     * while it is null.
     */
    private ListDataViewer m_pnlHolds;
    /**
     * The same instance must be kept so it can be detached in updateModel, in
     * setDisplayHoldsTab(false) and in removeListeners.
     */
    private ActionListener m_pnlCatalogingTreeSelLis; //keep a reference to the cat tree selection listener
    /**
     * While false, no holds tab is built and updateModel does not touch the tree listener.
     */
    private boolean m_displayHoldsTab = false;

    /**
     * Uses a newly created VolumeCopiesCorePanel with viewer defaults of 0.
     */
    public DisplayItemTabPanel(final String wizardName) {
        this(wizardName, null, 0);
    }
    
    /**
     * A null wizard name leaves m_wizardName null, and that null is what a newly created
     * VolumeCopiesCorePanel receives. A supplied volume/copies panel is used as is instead of a
     * new one; either way it gets viewerDefaults.
     */
    public DisplayItemTabPanel(final String wizardName, VolumeCopiesCorePanel coreVolumeCopiesPanel, int viewerDefaults) {
        if (wizardName != null) {
            StringBuffer sb = new StringBuffer(wizardName);
            sb.append(DISPLAY_ITEM_TAB_PANEL);
            m_wizardName = sb.toString();
        }
        this.setLayout(new BorderLayout());
        this.tabbedPane = new JTabbedPaneEx(JTabbedPaneEx.USE_STATION_PREFERENCE_COMPONENT_ORIENTATION);

        // The tabbed pane holds every tab, the hitlist included.
        this.add(this.tabbedPane);
        if (coreVolumeCopiesPanel != null) {
        	volumeCopies = coreVolumeCopiesPanel;
        }
        else {
            volumeCopies = new VolumeCopiesCorePanel(m_wizardName);
        }
        volumeCopies.setViewerDefaults(viewerDefaults);
    }
    
    /**
     * Attached to the tabbed pane, so these listeners fire when the selected tab changes.
     */
    public void addChangeListener(final ChangeListener cl) {
        tabbedPane.addChangeListener(cl);
    }
    
    public void removeChangeListener(final ChangeListener cl) {
        tabbedPane.removeChangeListener(cl);
    }
    
    /**
     * 
     *Check to see if the Holds tab is present and remove it.
     */
    private void removeHoldsTab(){
    	boolean bHoldsTabPresent = false;
    	// The loop stops at the first match, so each call removes at most one tab with the
    	// translated holds title.
    	for (int i = 0; i < tabbedPane.getTabCount() && !bHoldsTabPresent; ++i) {
    		if (tabbedPane.getTitleAt(i).equals(Translation.translate("$<holds_cs>"))) {
    			bHoldsTabPresent = true;
    			tabbedPane.remove(i);
    		}
    	}
    }
    
    /**
     * Enabling registers a new tree listener: each tree selection first removes any holds tab,
     * then rebuilds it only when exactly one item is selected. Disabling detaches the stored
     * listener and drops the reference.
     */
    public void setDisplayHoldsTab(boolean m_displayHoldsTab) {
    	this.m_displayHoldsTab = m_displayHoldsTab;
    	if (m_displayHoldsTab) {
    		//init the listener
    		volumeCopies.treeAddElementSelectionListener(m_pnlCatalogingTreeSelLis = new ActionListener() {
    			@Override
                public void actionPerformed(ActionEvent e) {
    				removeHoldsTab();
    				List list = volumeCopies.getSelectedItems();
    				if (list != null && list.size() == 1) {
    					// only do the query for the holds tab if only one item is selected
    					ItemIdentifier iid = (ItemIdentifier) list.get(0);
    					displayHoldsIfNecessary(iid);
    				}
    			}
    		});
    	}
    	else {
    		//remove the listener
    		volumeCopies.treeRemoveElementSelectionListener(m_pnlCatalogingTreeSelLis);
    		m_pnlCatalogingTreeSelLis = null;
    	}
    }
    
    /**
     * An existing tab is remembered and selected. An in-range type with no tab is only remembered,
     * so setSelectedType can use it after the next rebuild. Out-of-range values are ignored.
     */
    public void setSelectedTab(int selectedTab) {
        JPanel tab = findPanel(selectedTab);
        if (tab != null) {
        	this.selectedTab = selectedTab; // saving this before calling setSelectedComponent
            selectPanel(tab);
        }
        else if (selectedTab >= FIRST_TAB && selectedTab <= LAST_TAB) {
            this.selectedTab = selectedTab;
        }
    }
    
    /**
     * Method tries to return the JPanel for the specified tab.
     * @param type - tab number (see the constants)
     * @return the JPanel instance or null if not found/not displayed
     */
    public JPanel findPanel(int type) {
        JPanel tab = null;
        if (type >= FIRST_TAB && type <= LAST_TAB && this.tabbedPane != null) {
            int count = this.tabbedPane.getComponentCount();
            // Stops at the first match and returns the inner panel, not the scroll pane around it;
            // selectPanel later climbs back to the scroll pane.
            for (int i = 0; i < count && tab == null; ++i) {
                Component cmp = this.tabbedPane.getComponent(i);
                // updateModel wraps display group tabs in scroll panes, so the viewport's view is
                // what gets checked; volume/copies and review-details panels are added without a
                // wrapper.
                if (cmp instanceof JScrollPane) {
                    cmp = ((JScrollPane) cmp).getViewport().getView();
                }
                if (cmp instanceof DisplayItemPanel) {
                    if (((DisplayItemPanel) cmp).getType() == type) {
                        tab = (JPanel) cmp;
                    }
                }
                else if (cmp instanceof VolumeCopiesCorePanel && type == CALL_NUMBER_ITEMS) {
                    tab = (JPanel) cmp;
                }
                else if (cmp instanceof ReviewRecordDetailsPanel && type == REVIEW_DETAILS) {
                    tab = (JPanel) cmp;
                }
            }
        }
        return tab;
    }
    
    /**
     * This method updates the tab panel based on the model.
     * 
     * @param model
     * @param space
     * @param theCurrentItem
     * 
     * @return the tab index following the description or holdings tab
     */
    protected int updateModel(IDisplayItemModel model, DataSpace space, ItemIdentifier theCurrentItem) {
        // The tree listener is detached during the rebuild and reattached at the end, so it does
        // not run while tabs are being added and removed.
        if (m_displayHoldsTab && volumeCopies != null) {
            volumeCopies.treeRemoveElementSelectionListener(m_pnlCatalogingTreeSelLis);
        }
        // Ends as one past the last DESCRIPTION or HOLDINGS group tab, or 0 when there is none.
        // For example, on an emptied pane with Description at 0 and Fixed fields at 1, insertAt is
        // 1, so volume/copies goes right after Description.
        int insertAt = 0;
        this.displayItemModel = model;
        if (model != null) {
            int groupCount = model.getGroupCount();
            for (int i = 0; i < groupCount; ++i) {
                IDisplayItemGroup group = model.getGroup(i);
                if (group != null) {
                    DisplayItemPanel displayItemPanel = DisplayItemPanel.createDisplayItemPanel(group, this.lookupListeners);
                    JScrollPane sp = new JScrollPane(displayItemPanel);
                    sp.setBorder(null);
                    // The viewport gets the wizard screen background colour unless the station
                    // preference selects the classic look and feel.
                    if (!StationPreference.isVelsanixClassicLookAndFeel()) {
                    	sp.getViewport().setBackground(ColorPropertyFile.get("wizardscreen.background"));
                    }
                    if (StationPreference.getLeftToRight()) {
                    	sp.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
                    }
                    else {
                    	sp.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT); // ensure right-to-left display
                    }
                    this.tabbedPane.addTab(group.getTitle(), sp);
                    if(group.getType() == DisplayItemTabPanel.DESCRIPTION || group.getType() == DisplayItemTabPanel.HOLDINGS){
                    	insertAt = this.tabbedPane.indexOfTab(group.getTitle()) + 1;
                    }
                }
                else {
                    // A null group is skipped with a console message and adds no tab.
                    System.out.println("Received null display item group");
                }
            }
        }
        
        if (space != null) {
        	// Decides whether volumeCopies.update receives the current item. It is true for an
        	// exact item-ID item search and for any call-number browse result, and false otherwise
        	// or when there is no current record.
        	boolean exactItemIDSearch = false;
        	if (currentRecord != null) {
        		IRecordSet rs = currentRecord.getRecordSet();
        		if (rs instanceof ItemSearchResult) {
        			exactItemIDSearch = ((ItemSearchResult) rs).isExactItemIDSearch();
        		}
        		else if (rs instanceof CallNumberBrowseResultSet) {
        			exactItemIDSearch = true;
        		}
        	}
        	
            // Review mode never shows volume/copies. Otherwise the volume/copies, holds and
            // accountability tabs appear only when update returns true, and any other outcome
            // clears the volume/copies panel.
            if (!reviewRecord && volumeCopies.update(space, true, exactItemIDSearch ? theCurrentItem : null)) {
                tabbedPane.insertTab(VOL_COPY_TAB_NAME, null, volumeCopies, null, insertAt);
                // Holds is inserted before accountability: holds first lands at insertAt+1, and
                // inserting accountability at insertAt+1 then pushes it to insertAt+2. The final
                // order is volume/copies, accountability, holds.
                if (m_displayHoldsTab) displayHoldsIfNecessary(theCurrentItem);
                
            	// Accountability needs both the option and a non-null gE value in the data space.
            	if (displayOptions.isDisplayTitleAccountability()){
            		SimpleData sd = space.finddata("gE");
            		if (sd != null && sd.getData() != null) {
            			tabbedPane.insertTab(ACCNT_TAB_NAME, null, new AccountabilityPanel(space).addToScrollPane(), null, insertAt+1);
            		}
            	}
            }
            else {
                volumeCopies.clear();
            }
            
            if(reviewRecord){
            	// The details panel is created once and then reused for each review record; its
            	// tab is appended after all other tabs.
            	if(reviewDetailsPanel == null)
            		reviewDetailsPanel = new ReviewRecordDetailsPanel();
            	
            	reviewDetailsPanel.update(space);
                tabbedPane.addTab(Translation.translate("$<cattb_tr_details>"), reviewDetailsPanel);
            }
        }
        
        if (m_displayHoldsTab && volumeCopies != null) {
            volumeCopies.treeAddElementSelectionListener(m_pnlCatalogingTreeSelLis);
        }
        
        // Callers get the index just after the description or holdings group tab, where
        // volume/copies was inserted.
        return insertAt;
    }

    /**
     * Checks if we need to display the Holds tab, and if so, creates and displays it
     * @param theCurrentItem 
     */
	private void displayHoldsIfNecessary(ItemIdentifier theCurrentItem) {
		// The null check below decides whether a holds tab is shown at all.
		ListDataViewer pnlHoldsToDisplay = null; //this really holds the same instance as m_pnlHolds, but we use this
						    //to distinguish between whether we should display the Holds
	        		    				    //tab or not (null is no tab)
		if (!reviewRecord) {
		    //get the currently selected item in the cataloging browse tree
			DataSpace dsTmp = getHoldData(theCurrentItem);
			
			// Only a data space from the single selected tree item that carries an LD list gets a
			// holds tab; otherwise pnlHoldsToDisplay stays null.
			if (hasHoldsListData(dsTmp)) {
				
				final String [] ASYNC_LD_FIELD_NAMES = {"UO", "UA", "HK", AVAIL_HOLD}; //ids of the fields shown in the holds list
				final String [] ASYNC_LD_FIELD_NAMES_SUSPEND_ENABLED = {"HE", "HF", "HA", "HB", "HD", "DH", "h7", "HO", "DX", "NS", "HG", "h4", "h5"}; //ids of the detail fields, with the suspend dates
				final String [] ASYNC_LD_FIELD_NAMES_SUSPEND_DISABLED = {"HE", "HF", "HA", "HB", "HD", "DH", "h7", "HO", "DX", "NS", "HG"}; //ids of the detail fields, without the suspend dates
				
			    // Index 3 of the list columns is AVAIL_HOLD, the column loadRecord fills in, and
			    // it gets a status display name.
			    final int INDEX_AVAIL_HOLD_TO_CHANGE = 3;

			    java.util.List asyncLdFieldNames = DisplayPolicy.createDisplayPolicy(ASYNC_LD_FIELD_NAMES);

			    java.util.List dISplayPolicyListField2 = null;

			    // Both detail arrays share their first eleven ids, and enabling suspend dates only
			    // appends h4 and h5. So indexes 8 and 9, renamed below (DX and NS), are the same
			    // fields in either case.
			    if (m_bShowSuspendDates)
			    	dISplayPolicyListField2 = DisplayPolicy.createDisplayPolicy(ASYNC_LD_FIELD_NAMES_SUSPEND_ENABLED);
			    else
			    	dISplayPolicyListField2 = DisplayPolicy.createDisplayPolicy(ASYNC_LD_FIELD_NAMES_SUSPEND_DISABLED);

			    //next replace the display name for the status column
			    DisplayPolicyElement dpElStatus = (DisplayPolicyElement) asyncLdFieldNames.get(INDEX_AVAIL_HOLD_TO_CHANGE);
			    dpElStatus.setName("$<hw_holds_status>");

			    //next replace the display name for the "Holds Placed at Library" column
			    DisplayPolicyElement dpElHoldsPlacedAtLib = (DisplayPolicyElement) dISplayPolicyListField2.get(8);
			    dpElHoldsPlacedAtLib.setName("$<hw_holds_placed_at_lib>");

			    //next replace the display name for the "Owning Library" column
			    DisplayPolicyElement dpElHoldsOwningLib = (DisplayPolicyElement) dISplayPolicyListField2.get(9);
			    dpElHoldsOwningLib.setName("$<hw_holds_owning_lib>");

			    // m_pnlHolds must be assigned before loadRecord runs, because loadRecord does
			    // nothing while it is null and reads the viewer's list code.
			    m_pnlHolds = new ListDataViewer(asyncLdFieldNames, "LD", null, dISplayPolicyListField2, getClass().getName());

			    //now load the holds list data
				loadRecord(dsTmp);
				
		    	pnlHoldsToDisplay = m_pnlHolds;						    	
			}					    			
		}
		
		//now display the Holds tab, if available
		if (pnlHoldsToDisplay != null) {
	    		
			//we want the Holds tab to be right after volume/copies and/or accountability
    			int holdsAtPosition = -1;
    
    			// Scans from the end so the holds tab follows the last volume/copies or
    			// accountability tab. For example, tabs [Description, volume/copies, Fixed fields]
    			// give position 2.
    			for (int i = tabbedPane.getTabCount() - 1; i >= 0 && holdsAtPosition == -1; --i) {
    				String tabTitle = tabbedPane.getTitleAt(i);
    				if (Clib.strEqual(tabTitle, VOL_COPY_TAB_NAME) || 
    						Clib.strEqual(tabTitle, ACCNT_TAB_NAME)) {
    					
    					holdsAtPosition = i + 1; //place the holds tab right after these tabs
    				}
    			}
    			    			
    			tabbedPane.insertTab(Translation.translate("$<holds_cs>"), null, pnlHoldsToDisplay, null, holdsAtPosition);
		}
	}

	//returns the data associated with the single selected item in the copies tree, if any
	private DataSpace getHoldData(ItemIdentifier iidCurrentSelectedItem) {
        
		DataSpace dsTmp = null;
		
		// Stored even when no data is found, so a later holds refresh queries this item.
		m_holdsItemID = iidCurrentSelectedItem;
		
		if (volumeCopies != null) {
			List list = volumeCopies.getSelectedItems();
			if (list != null && list.size() == 1) {
				// only do the query for the holds tab if only one item is selected
				ItemIdentifier iid = (ItemIdentifier) list.get(0);
				// Data is taken only when the tree node's user object is a
				// CatalogingTreeItemElement; any other object leaves dsTmp null.
				Object o = volumeCopies.findItem(iid).getUserObject();
				
				if (o instanceof CatalogingTreeItemElement) {
					dsTmp = (DataSpace) ((CatalogingTreeItemElement)o).getAssociatedData();
				}
				
			}
		}
		return dsTmp;
	}

	private boolean hasHoldsListData(DataSpace dsTmp) {
		// True for any non-null data space containing an LD list, even an empty one.
		boolean bListExists = false;
		
		if (dsTmp != null) {
			ListData dl = dsTmp.findlist("LD");
			if (dl != null) bListExists = true;
		}
		
		return bListExists;
	}

	//query the Display2Item data space for m_holdsItemID and return it
	private DataSpace getDisplay2ItemDataSpace() {

		DataSpace dsToReturn = null;
		
		if (m_holdsItemID == null) return null;
		
		// The request asks for no booking, comments, serial controls, charges, holds, orders or
		// bills; the fields it does carry come from the holds viewer's display options.
		Display2Item d2i = new Display2Item(m_holdsItemID);
		d2i.setDisplayBooking(false);
		d2i.setDisplayComment(false);
		d2i.setDisplaySerialControls(false);
		d2i.setDisplayCharges(DisplayCharges.NO_CHARGES);
		d2i.setDisplayHolds(DisplayHolds.NO_HOLDS);
		d2i.setDisplayOrders(DisplayOrders.NO_ORDERS);
		d2i.setDisplayBills(DisplayBills.NO_BILLS);
		
		//set the fields that the ListDataViewer expects
		if (m_pnlHolds != null) {
			m_pnlHolds.getDisplayOptions().addToRequest(d2i);
		}
		
		// A failed request prints the stack trace and returns null, which actionPerformed treats
		// as nothing to refresh.
		try {
			dsToReturn = d2i.sendAndReceive();
		} catch (HatWrapperException e) {
			e.printStackTrace();
		}
		
		return dsToReturn;
	}

    public void loadRecord(DataSpace dsMain) {
    	//special logic here to determine the Available for Mail status of each hold
    	if (m_pnlHolds != null) {
    		// Each LD row gets an AVAIL_HOLD value built from HJ and 4M. HJ=Y with 4M=Y gives the
    		// available-for-mail text, HJ=Y alone gives the available text, and any other HJ,
    		// including a missing one, gives the unavailable text.
    		ListData ldCurrent = dsMain.findlist(m_pnlHolds.getListCode());
    		if (ldCurrent != null) {
    			int iEntries = ldCurrent.size();
    			for (int i = 0; i < iEntries; i++) {
    			    DataList dlHoldRow = ldCurrent.getEntry(i);
    			    if (dlHoldRow != null) {
    			    	SimpleData sdAvailForHold = dlHoldRow.finddata("HJ");
    			    	if (sdAvailForHold != null && sdAvailForHold.getData().equals("Y")) {
    			    	    SimpleData sdMailElement = dlHoldRow.finddata("4M");
    			    	    boolean bMailElementDetermined = false;
    			    	    if (sdMailElement != null && sdMailElement.getData().equals("Y")) {
    			    		bMailElementDetermined = true;
    			    		dlHoldRow.add(new SimpleData(AVAIL_HOLD, Translation.translate("$<available_for_mail:u>")));
    			    	    }
    			    	    if (!bMailElementDetermined){
    			    		//set the available for hold to regular "Y"
    			    		dlHoldRow.add(new SimpleData(AVAIL_HOLD, Translation.translate("$<hw_holds_available>")));
    			    	    }
    			    	}
    			    	else {
    			    		dlHoldRow.add(new SimpleData(AVAIL_HOLD, Translation.translate("$<hw_holds_unavailable>")));
    			    	}
    			    }
    			}
    		}
    		// The viewer receives the whole data space, now carrying the added AVAIL_HOLD values.
    		// This happens even when the list was not found.
    		m_pnlHolds.update(dsMain);
    	}
        }
    
    public boolean hasOrders() {
        // Checks every group of the current model and reports whether any has type ORDERS; a model
        // must already have been set.
        boolean hasOrders = false;
        
        int groupCount = this.displayItemModel.getGroupCount();
        for (int i = 0; i < groupCount; ++i) {
            IDisplayItemGroup group = this.displayItemModel.getGroup(i);
            if (group.getType() == DisplayItemTabPanel.ORDERS) {
                hasOrders = true;
            }
        }
        
        return hasOrders;
    }
    
    public VolumeCopiesCorePanel getVolumeCopiesPanel() {
        return volumeCopies;
    }
    
    public void addItemSelectionListener(ActionListener listener) {
       volumeCopies.addElementSelectionListener(listener);
    }
    
    public void removeItemSelectionListener(ActionListener listener) {
       volumeCopies.removeElementSelectionListener(listener);
    }        
        
    public IDisplayItemModel getDisplayItemModel() {
        return this.displayItemModel;
    }
    
    public void addLookupQueryListener(LookupQueryListener qListener) {
        this.lookupListeners.add(qListener);
    }
    
    public void removeLookupQueryListener(LookupQueryListener qListener) {
        // Removes only the first occurrence; a listener that is not present is ignored.
        int index = this.lookupListeners.indexOf(qListener);
        if (index != -1) {
            this.lookupListeners.remove(index);
        }
    }
    
    private void setSelectedType(int type) {
        // Falls back to the remembered selectedTab when the rebuilt tabs lack the requested type;
        // if neither exists, the tabbed pane keeps its default selection.
        JPanel tab = findPanel(type);
        if (tab != null) {
            selectPanel(tab);
        }
        else {
            tab = findPanel(selectedTab);
            if (tab != null) {
                selectPanel(tab);
            }
        }
    }

    private void selectPanel(JPanel tab) {
        // A display panel sits in a viewport inside a scroll pane, so the viewport's parent is the
        // actual tab component; unwrapped panels are selected directly.
        Component cmp = tab.getParent() instanceof JViewport ? tab.getParent().getParent() : tab;
        tabbedPane.setSelectedComponent(cmp);
    }

    public boolean isCallNumberItemSelected() {
        // True only when the volume/copies panel itself is the selected tab.
        boolean callNumberItemSelected = false;
        Component selected = this.tabbedPane.getSelectedComponent();
        if (selected != null && selected instanceof VolumeCopiesCorePanel) {
            callNumberItemSelected = true;
        }
        return callNumberItemSelected;
    }
    
    protected int getSelectedType() {
        // Keeps selectedTab when nothing is selected or when the selection is another component
        // such as the hitlist; volume/copies reports HOLDINGS (7).
        int selectedType = this.selectedTab;
        if (this.tabbedPane != null) {
            Component selected = this.tabbedPane.getSelectedComponent();
            if (selected instanceof JScrollPane) {
                selected = ((JScrollPane) selected).getViewport().getView();
            }
            if (selected != null) {
                if (selected instanceof DisplayItemPanel) {
                    selectedType = ((DisplayItemPanel) selected).getType();
                }
                else if (selected instanceof VolumeCopiesCorePanel) {
                    selectedType = HOLDINGS;
                }
                else if (selected instanceof ReviewRecordDetailsPanel) {
                    selectedType = REVIEW_DETAILS;
                }
            }
        }
        return selectedType;
    }

    public void setHitlistTab() {
        // Resets the remembered type to DESCRIPTION (0) before showing the hitlist.
        selectedTab = 0;
        this.tabbedPane.setSelectedComponent(hitlistPanel);
    }
    
    public void updateItem() {
        // Captured before the rebuild because removeItemPanes and viewItem replace the tab
        // components. For example, if Fixed fields is showing, the new record's Fixed fields tab
        // is selected when it has one.
        int selectedTab = getSelectedType();
        removeItemPanes();
        viewItem();
        setSelectedType(selectedTab);
    }
    
    public void actionPerformed(ActionEvent event) {
        // nothing to do once the options or the hitlist are gone
        if (displayOptions == null || hitlistPanel == null) {
            return;
        }
        
        // When the selection becomes null, the tabs already shown stay as they are.
        currentRecord = hitlistPanel.getSelectedElement();
        if (currentRecord != null) {
            updateItem();
        }

        // Events from a ListDataViewer also refresh the holds list by querying m_holdsItemID again
        // instead of reusing the tree data.
        if (event.getSource() instanceof ListDataViewer){
        	//the user may have selected/deselected (or otherwise interacted with) rows in the Holds ListViewer - refresh with new data
        	DataSpace dsD2ItemNew = getDisplay2ItemDataSpace();
        	if (dsD2ItemNew != null) {
        		loadRecord(dsD2ItemNew);
        	}
        }
    }

    /**
     * Removes every tab except the hitlist.
     */
    private void removeItemPanes() {
        int count = this.tabbedPane.getComponentCount();
        // Iterates backwards so removing a tab does not shift indexes still to be visited; the
        // hitlist tab stays in place.
        for (int i = count - 1; i >= 0; --i) {
            if (this.tabbedPane.getComponentAt(i) != hitlistPanel) {
                this.tabbedPane.remove(i);
            }
        }
    }

    /**
     * Set the display options for this tab panel.
     * @param displayItemOptions
     */
    public void setDisplayItemOptions(DisplayItemOptions displayItemOptions, boolean viewLatest) {
        // Null options and options equal to the current ones are ignored. New options are stored
        // as a clone with holdings display forced to YES, and the current record is redisplayed
        // only when viewLatest is set.
        if (displayItemOptions != null) {
            if (!displayOptions.equals(displayItemOptions)) {
            	displayOptions = (DisplayItemOptions)displayItemOptions.clone();
            	displayOptions.setDisplayHoldings(Flag.YES);
                if (viewLatest) {
                    updateItem();
                }
            }
        }
    }
    
    /**
     * Method sets the flag which indicates if the tree of copies is expanded or not.
     * Does nothing unless _CFG_MULTI is configured. 
     * 
     * @param expanded the flag
     */
    public void setTreeExpanded(boolean expanded) {
        if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
            this.treeExpanded = expanded;
            if (this.volumeCopies != null) {
                this.volumeCopies.setTreeExpanded(expanded);
            }
        }
    }

    public void viewItem(DisplayItemOptions displayItemOptions, ItemSearchResult result) {
        // Options are applied without a refresh because viewItem(result) rebuilds the tabs anyway.
        setDisplayItemOptions(displayItemOptions, false);
        viewItem(result);
    }
    
    public void viewItem(IRecordSet result) {
        // A null result clears everything. Otherwise every tab is removed, the current record is
        // dropped and only the hitlist tab remains, positioned at the record set's lower bound;
        // hitlistPanel must already exist.
        if (result == null) {
            clear();
        }
        else {
            this.tabbedPane.removeAll();
            currentRecord = null;
            this.tabbedPane.addTab(Translation.translate("$<lk_records>"), hitlistPanel);
            hitlistPanel.setRecordSet(result, result.getLowerBound());
        }
    }
    
    /**
     * Creates DisplayItemPanels based on the displayOptions.
     */
    protected void viewItem() {
        if (currentRecord != null) {
            DataList dl = currentRecord.getData();
            if (dl != null) {
                // A review record is fetched with a full-view Display1ItemReviewRecord keyed by
                // its call number; any path that yields no data space ends in clear() below.
                if (reviewRecord) {
                    Display1ItemReviewRecord displayItem = new Display1ItemReviewRecord();
                    this.displayOptions.setViewOfRecords(ItemViewType.FULL.getCode());
                    displayItem.setDisplayOptions(displayOptions);
                    ItemIdentifier vl = new ItemIdentifier(dl);
                    displayItem.setCallNumber(vl.getCallNumber());
                    if (vl.isValid()) {
                        DataSpace space = null;
                        try {
                            space = displayItem.sendAndReceive();
                        }
                        catch (HatWrapperException e) {
                            // After the error is shown, the exception's data space, if any, is
                            // still displayed.
                            BuiltinDialog.displayErrorMessage(this, "$<error:u>", e.getMessage());
                            space = e.getDataSpace();
                        }
                        if (space != null) {
                            updateModel(new DisplayItemModel(space), space, vl);
                            return;
                        }
                    }
                }
                else {        
                    DataSpace dataSpace = null;
                    IRecordSet result = currentRecord.getRecordSet();
                    String displayRecordNum = this.currentRecord.getField("WD");
                    if (displayRecordNum.length() == 0) {
                        // WD is preferred; fall back to DV when WD is absent
                        displayRecordNum = this.currentRecord.getField("DV");
                    }

                    // An item search result with a record number is fetched as a part-B document
                    // of that search, using its process index, query number and hit count. Other
                    // record sets use a standalone Display1Item for the row's identifier.
                    if (result instanceof ItemSearchResult && displayRecordNum.length() > 0) {
                        SearchItemPartBOneDocument partb1 = new SearchItemPartBOneDocument();
                        ItemSearchResult itemSearchResult = (ItemSearchResult) result;
                        partb1.setProcessIndex(itemSearchResult.getProcIndex());
                        partb1.setQueryNumber(itemSearchResult.getQueryNumber());
                        partb1.setNumberOfDocumentsOnSearch(itemSearchResult.getCount());

                        // The field text is parsed as a decimal long; a non-numeric value throws
                        // NumberFormatException out of this method.
                        partb1.setDisplayRecordNumber(Long.parseLong(displayRecordNum));
                        partb1.setSort880s();

                        // The request carries a BasicDisplayItemOptions built from displayOptions,
                        // with bound-with links, orders, all copies and holdings forced to YES.
                        BasicDisplayItemOptions displayItemOptions2 = new BasicDisplayItemOptions(this.displayOptions);
                        
                        // we need to turn on bound with links, orders, and allcopies as well as
                        // holdings regardless.
                        displayItemOptions2.setDisplayBoundWithLinks(Flag.YES);
                        displayItemOptions2.setDisplayOrders(Flag.YES);
                        
                        if (this.displayOptions.getShadow() != null) {
                            partb1.setSearchShadowFlag(this.displayOptions.getShadow().getCode());
                        }

                        displayItemOptions2.setAllCopies(Flag.YES);
                        displayItemOptions2.setDisplayHoldings(Flag.YES);
                        partb1.setDisplayOptions(displayItemOptions2);
                        try {
                            dataSpace = partb1.sendAndReceive();
                            // A reply whose MN field is "434", the same value as
                            // UNAVAILABLE_FOR_DISPLAY_ERR_CODE, is discarded, so the panel is
                            // cleared without a dialog.
                            SimpleData sd = dataSpace.finddata("MN");
                            if (sd != null && Clib.strEqual(sd.getData(), "434")) {
                                dataSpace = null;
                            }
                        }
                        catch (HatWrapperException e) {
                            // Only errors other than the unavailable code produce a dialog and use
                            // the exception's data space; the unavailable code leaves dataSpace
                            // null.
                            if (e.getErrorCode() != UNAVAILABLE_FOR_DISPLAY_ERR_CODE) {
                                BuiltinDialog.displayErrorMessage(this, "$<error:u>", e.getMessage());
                                dataSpace = e.getDataSpace();
                            }
                        }
                    }
                    else {
                        Display1Item displayItem = new Display1Item();
                        displayItem.setDisplayOptions(displayOptions);
                        displayItem.setSort880s();
                        
                        ItemIdentifier vl = displayItem.getItemIdentifier();
                        vl.initialize(dl);
                        if (vl.isValid()) {
                            // The bound-with and order flags are set on the options object that
                            // the Display1Item request itself returns.
                            DisplayItemOptions displayItemOptions2 = displayItem.getDisplayOptions();
                            
                            // we need to turn on bound with links and orders regardless.
                            displayItemOptions2.setDisplayBoundWithLinks(Flag.YES);
                            displayItemOptions2.setDisplayOrders(Flag.YES);                            
                            
                            try {
                                dataSpace = displayItem.sendAndReceive();
                            }
                            catch (HatWrapperException e) {
                                BuiltinDialog.displayErrorMessage(this, "$<error:u>", e.getMessage());
                                dataSpace = e.getDataSpace();
                            }
                        }
                    }
                    
                    if (dataSpace != null) {
                        // The item identifier passed to updateModel is rebuilt from the row data.
                        updateModel(new DisplayItemModel(dataSpace), dataSpace, new ItemIdentifier(dl));
                        return;
                    }
                }
            }
        }
        
        // Reached when there is no record, no row data, an invalid identifier or no data space.
        clear();
    }

    public void viewItem(DisplayItemOptions displayItemOptions, IRecordSetElement element) {
        setDisplayItemOptions(displayItemOptions, false);
        viewRecord(element);
    }
    
    @Override
    public void viewRecord(IRecordSetElement element) {
        // Unlike updateItem, this also removes the hitlist tab and empties the hitlist before
        // reselecting the previously shown tab type.
        int selectedTab = getSelectedType();
        hitlistPanel.setRecordSet(null);
        currentRecord = element;
        this.tabbedPane.removeAll();
        viewItem();
        setSelectedType(selectedTab);
    }
    
    @Override
    public void viewRecord(IRecordSetElement element, boolean reviewRecord){
        // The flag persists, so later hitlist-driven updateItem calls keep using review mode.
        this.reviewRecord = reviewRecord;
        viewRecord(element); 
    }

    @Override
    public void clear() {
        this.tabbedPane.removeAll();
        if (hitlistPanel != null) {
            hitlistPanel.setRecordSet(null);
        }
        currentRecord = null;
        if (this.volumeCopies != null) {
            this.volumeCopies.clear();
        }
        
        // With all-null arguments, updateModel only sets the model to null and detaches and
        // reattaches the holds tree listener.
        updateModel(null, null, null);
    }
    
    public IRecordSetElement getCurrentItem() {
        return this.currentRecord;
    }
    
    public HitlistPanel getHitlistPanel() {
        return this.hitlistPanel;
    }
    
    public void addElementActivationListener(ActionListener elementActivationListener) {
        // The hitlist is created on first use, and this panel is registered as its selection
        // listener so hitlist selections reach actionPerformed.
        if (hitlistPanel == null) {
            hitlistPanel = new HitlistPanel();
        }
        hitlistPanel.addElementActivationListener(elementActivationListener);
        hitlistPanel.addElementSelectionListener(this);
    }
    
    public void removeElementActivationListener(ActionListener elementActivationListener) {
        if (hitlistPanel != null) {
            hitlistPanel.removeElementActivationListener(elementActivationListener);
        }
    }
    
	@Override
	public void setSearchLibrary(ICodeValuePair library){
		volumeCopies.setSearchLibrary(library);
	}
    
    @Override
    public void removeListeners() {
        // The tree listener is detached before volumeCopies is nulled, while the panel can still
        // be reached.
        if (hitlistPanel != null) {
            hitlistPanel.removeListeners();
            hitlistPanel = null;
        }
        if (volumeCopies != null) {
            if(m_displayHoldsTab) {
                volumeCopies.treeRemoveElementSelectionListener(m_pnlCatalogingTreeSelLis);
                m_pnlCatalogingTreeSelLis = null;
            }
            volumeCopies.removeListeners();
            volumeCopies = null;
        }
        
        if (this.lookupListeners != null) {
            for (int index = 0; index < this.lookupListeners.size(); ++index) {
                this.lookupListeners.remove(index);
            }
            this.lookupListeners.clear();
            this.lookupListeners = null;
        }
        
        // After this, actionPerformed returns early because it checks displayOptions and
        // hitlistPanel for null.
        this.displayOptions = null;
        this.displayItemModel = null;
        this.tabbedPane = null;
    }
}
