/*
 * Shows a hitlist of records and, for the selected record, one tab per display group fetched from
 * the server plus a volume/copies tab. When given a HeadingBrowseResultSet it puts a headings
 * hitlist in front; choosing a heading whose XX field is "*" runs an exact search for that heading
 * and loads the result into the records hitlist. Selecting a record calls updateViewer, which
 * drops the old detail tabs, sends a Display1Item request and rebuilds the tabs from the returned
 * DataSpace. Tab changes and hitlist events are reported through fireActionEvent with IDs 3, 4 and
 * 5. Until setRecordSet has run no hitlist exists, and the getters return null or 0.
 */
package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.Flag;
import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.IRecordSet;
import com.velsanix.hatwrapper.IRecordSetElement;
import com.velsanix.hatwrapper.Lookup;
import com.velsanix.hatwrapper.LookupEngine;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.hatwrapper.item.DisplayItemOptions;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.hatwrapper.item.ItemLocation;
import com.velsanix.hatwrapper.item.browse.HeadingBrowseResultSet;
import com.velsanix.hatwrapper.item.display.Display1Item;
import com.velsanix.hatwrapper.item.display.DisplayItemModel;
import com.velsanix.hatwrapper.item.display.IDisplayItemGroup;
import com.velsanix.hatwrapper.item.display.IDisplayItemModel;
import com.velsanix.hatwrapper.item.lookup.HeadingBrowseData;
import com.velsanix.hatwrapper.item.lookup.ItemSearchResult;
import com.velsanix.hatwrapper.item.lookup.SearchItemPartA;
import com.velsanix.hatwrapper.policies.item.ItemLookupType;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.multimedia.color.ColorPropertyFile;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.uiextensions.controls.JTabbedPaneEx;
import com.velsanix.uiextensions.utils.JPanelEx;
import com.velsanix.util.Utils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/*
 * A panel that supports drilling from a collection of references in a Headings-only hitlist (HeadingBrowseResultSet) to a list of records attached to
 * 'that' Heading...all the while displaying information about whatever record/index happens to be selected at that time.
 */
public class SpecialCatFunctionsViewerPanel extends JPanelEx {

    /**
     * Holds the hitlist tabs first, then the detail tabs built by updateModel; clearViewer tells
     * the two kinds apart by component class.
     */
    private JTabbedPaneEx				tabbedPane		= null;
    private HitlistPanel				recordsHitlist	= null;
    private HitlistPanel				headingsHitlist	= null;
    /**
     * Transaction that produced the headings hitlist; getHeadingRecords reads its library,
     * qualifier and term to build the records search.
     */
    private Transaction					headingsTransaction = null;
    private Transaction					recordsTransaction = null;
    /**
     * LookupQueryListener objects handed to every DisplayItemPanel built in updateModel; add
     * accepts duplicates.
     */
    private ArrayList 					lookupListeners = new ArrayList();
    /**
     * Base options for each Display1Item request; viewItem sets extra flags on the request's
     * options before sending.
     */
    private DisplayItemOptions 			displayOptions = new DisplayItemOptions();
    /**
     * Created once and reused for every record; updateModel either inserts it as a tab or clears
     * it.
     */
    private VolumeCopiesCorePanel		volumeCopies;
    private String						m_wizardName;
    private boolean						treeExpanded = true;

    /**
     * Suffix appended to the wizard name to form the name given to VolumeCopiesCorePanel.
     */
    public static final String	SPECIAL_CAT_FUNCTIONS_VIEWER_PANEL	= ".SpecialCatFunctionsViewerPanel";

    public SpecialCatFunctionsViewerPanel(String wizardName) {
        // With a null wizardName, m_wizardName stays null and the volume/copies panel receives
        // null.
        if (wizardName != null) {
            StringBuffer tmp = new StringBuffer(wizardName);
            tmp.append(SPECIAL_CAT_FUNCTIONS_VIEWER_PANEL);
            m_wizardName = tmp.toString();
        }
        volumeCopies = new VolumeCopiesCorePanel(m_wizardName);

        this.setLayout(new BorderLayout());
        tabbedPane = new JTabbedPaneEx(JTabbedPaneEx.USE_STATION_PREFERENCE_COMPONENT_ORIENTATION);
        // Reports each tab change: ID 5 when the headings tab is chosen, ID 3 for any other tab.
        // Matching is by translated title, so a detail tab with that same title would also fire 5.
        tabbedPane.addChangeListener(new ChangeListener() {

            @Override
            public void stateChanged(ChangeEvent e) {
                int index = tabbedPane.getSelectedIndex();
                // The index is -1 when the pane has no tabs, for example right after removeAll in
                // setRecordSet.
                if (index >= 0) {
                    if (tabbedPane.getTitleAt(index).equals(Translation.translate("$<lk_headings>"))) {
                        // this is the heading's panel
                        fireActionEvent(new ActionEvent(SpecialCatFunctionsViewerPanel.this,
                                5, ""));
                    } else {
                        fireActionEvent(new ActionEvent(SpecialCatFunctionsViewerPanel.this,
                                3, ""));
                    }
                }
            }
        });
        this.add(tabbedPane);
    }
    
    public void setTreeExpanded(boolean treeExpanded){
    	// Outside a _CFG_MULTI configuration the call is ignored and both this field and the
    	// volume/copies panel keep their state.
    	if (ConfigLib.isConfiguredToOne("_CFG_MULTI")){
    		this.treeExpanded = treeExpanded;
    		if (volumeCopies != null){
    			volumeCopies.setTreeExpanded(treeExpanded);
    		}
    	}
    }

    public void setRecordSet(IRecordSet recordset, int selectedIndex, Transaction transaction, boolean focus) {
        // Drops every tab, hitlists included; the branches below rebuild the hitlist tabs, and
        // detail tabs return only on the next updateViewer.
        tabbedPane.removeAll();

        // With a null recordset or transaction the pane is left empty; the records hitlist is
        // cleared only when the recordset itself is null.
        if (recordset == null || transaction == null) {
            // clear the view
            if (recordset == null && recordsHitlist != null)
                recordsHitlist.setRecordSet(null, 0);
            return;
        }

        // determine if <records> of <heading> view will have to be used
        if (recordset instanceof HeadingBrowseResultSet) {
            // New hitlist panels are created on every call, each with freshly attached listeners.
            createHeadingsHitlist();
            if (headingsHitlist != null) {
                tabbedPane.addTab(Translation.translate("$<lk_headings>"), headingsHitlist);
                createRecordsHitlist();
                if (recordsHitlist != null)
                    tabbedPane.addTab(Translation.translate("$<lk_records>"), recordsHitlist);
                // set the HeadingLookup transaction
                headingsTransaction = transaction;
                // set recordset
                headingsHitlist.setRecordSet(recordset, selectedIndex);
            }
        } else {

            // just show the records for the given transaction and recordset
            createRecordsHitlist();
            if (recordsHitlist != null) {
                tabbedPane.addTab(Translation.translate("$<lk_records>"), recordsHitlist);
                recordsTransaction = transaction;
                recordsHitlist.setRecordSet(recordset, selectedIndex);
            }
            // Clearing this makes the focus step below pick the records list.
            headingsHitlist = null;
        }
        if (focus) {
            if (headingsHitlist != null)
                headingsHitlist.requestFocus();
            else
                recordsHitlist.requestFocus();
        }

    }

    private void createHeadingsHitlist() {
        headingsHitlist = new HitlistPanel();
        // A heading whose XX field equals "*" enables the records tab and loads its records; any
        // other heading clears the records list and disables every tab after the first.
        headingsHitlist.addElementSelectionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                IRecordSetElement selectedElement = headingsHitlist.getSelectedElement();
                SimpleData cat = selectedElement.getData().finddata("XX");
                if (cat != null && Utils.equals(cat.getData(), "*")) {
                    // show the records, if any, that are associated with this selected heading
                    int pos = tabbedPane.indexOfTab(Translation.translate("$<lk_records>"));
                    tabbedPane.setEnabledAt(pos, true);
                    recordsHitlist.setRecordSet(getHeadingRecords(selectedElement), 0);
                } else {
                    // send a clear
                    recordsHitlist.setRecordSet(null, 0);

                    // disable all other tabs
                    int count = tabbedPane.getTabCount();
                    // Starts at 1 so the headings tab itself stays enabled.
                    for (int i = 1; i < count; i++)
                        tabbedPane.setEnabledAt(i, false);
                }
            }
        });
        // Activating a heading switches to the records tab and gives that list the focus.
        headingsHitlist.addElementActivationListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // select the records tab
                recordsHitlist.requestFocus();
                tabbedPane.setSelectedComponent(recordsHitlist);
            }
        });
    }

    private void createRecordsHitlist() {
        recordsHitlist = new HitlistPanel();
        // Selecting a record fires ID 3 and rebuilds the detail tabs without restoring the
        // previously selected tab.
        recordsHitlist.addElementSelectionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                fireActionEvent(new ActionEvent(SpecialCatFunctionsViewerPanel.this,
                        3, ""));
                // update the Viewer
                updateViewer(false);
            }
        });
        // Activating a record fires ID 4.
        recordsHitlist.addElementActivationListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // fire a hyperlink event
                fireActionEvent(new ActionEvent(SpecialCatFunctionsViewerPanel.this,
                        4, ""));
            }
        });
    }

    public void addLookupQueryListener(LookupQueryListener listener) {
        lookupListeners.add(listener);
    }

    /**
     * Removes only the first matching entry, so a listener added twice stays registered once.
     */
    public void removeLookupQueryListener(LookupQueryListener listener) {
        int index = lookupListeners.indexOf(listener);
        if (index != -1) {
            lookupListeners.remove(index);
        }
    }

    /**
     * Rebuilds the detail tabs for the record selected in the records hitlist. With
     * keepSelectedTab the current tab's title is saved, and updateModel reselects the tab with
     * that title afterwards, or the first tab if none matches.
     */
    public void updateViewer(boolean keepSelectedTab) {

        JRootPane root = getRootPane();
        // Returns before any work while the panel has no root pane, so nothing is refreshed until
        // it is placed in a window.
        if (root == null)
            return;
        root.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        int selectedTabIndex = -1;
        String selectedTabTitle = null;
        if (keepSelectedTab) {
            selectedTabIndex = tabbedPane.getSelectedIndex();
            // The title is kept only when a records hitlist exists, since otherwise no item is
            // viewed and nothing is reselected.
            if (recordsHitlist != null && selectedTabIndex >= 0)
                selectedTabTitle = tabbedPane.getTitleAt(selectedTabIndex);
        }
        clearViewer();

        if (recordsHitlist != null) {
            IRecordSetElement selected = recordsHitlist.getSelectedElement();
            if (selected != null)
                viewItem(selected, selectedTabTitle);
        }

        root.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

    }

    private void clearViewer() {
        // remove all components, except the hitlist panels
        for (int i = tabbedPane.getComponentCount() - 1; i >= 0; i--) {
            Component component = tabbedPane.getComponent(i);
            // Detail groups are wrapped in JScrollPane and the volume/copies panel is added
            // directly, while hitlists are HitlistPanel, so only detail tabs match. Walking from
            // the end keeps the indices of unvisited components valid after each removal.
            if (component instanceof JScrollPane || component instanceof VolumeCopiesCorePanel)
                tabbedPane.remove(i);
        }
    }

    private void viewItem(IRecordSetElement selected, String selectedTabTitle) {
        if (selected != null) {
            // initialize itemIdentifier
            Display1Item transaction = new Display1Item();
            // Starts from the panel's options, so settings from setDisplayItemOptions take effect
            // here.
            transaction.setDisplayOptions(displayOptions);

            ItemIdentifier itemIdentifier = transaction.getItemIdentifier();
            DataList data = selected.getData();
            if (data != null) {
                // The identifier is built from the record's data list; a record without data shows
                // no detail tabs.
                itemIdentifier.initialize(data);

                // set and send request
                DisplayItemOptions options = transaction.getDisplayOptions();
                options.setAllCopies(Flag.YES); // include all copies
                options.setDisplayLibrary("ALL");
                options.setDisplayHoldings(Flag.YES); // include holdings
                options.setDisplayBoundWithLinks(Flag.YES); // include boundwith records
                options.setDisplayOrders(Flag.YES); // include outstanding orders

                DataSpace dataSpace = null;
                try {
                    // No request is sent for an invalid identifier, leaving dataSpace null and no
                    // detail tabs.
                    if (itemIdentifier.isValid()) {
                        dataSpace = transaction.sendAndReceive();
                    }
                } catch (HatWrapperException e) {
                    // The error is shown, but any DataSpace carried by the exception is still
                    // passed on and displayed.
                    BuiltinDialog.displayErrorMessage(this, "$<error:u>", e.getMessage());
                    dataSpace = e.getDataSpace();
                }

                if (dataSpace != null) {
                    // pass the dataspace over to a model
                    IDisplayItemModel itemModel = new DisplayItemModel(dataSpace);

                    updateModel(itemModel, dataSpace, selectedTabTitle);
                }
            }
        }
    }

    /**
     * Updates the display with a new model, encapsulating a new display item.
     *
     */
    private void updateModel(IDisplayItemModel model, DataSpace dataSpace, String selectedTabTitle) {
        // Insert index for the volume/copies tab; it stays 0, placing that tab first, when no
        // group of type 0 or 7 is present.
        int position = 0;
        if (model != null) {
            int size = model.getGroupCount();
            for (int i = 0; i < size; i++) {
                IDisplayItemGroup group = model.getGroup(i);
                if (group != null) {
                    DisplayItemPanel display = DisplayItemPanel.createDisplayItemPanel(group, lookupListeners);
                    JScrollPane scrollPanel = new JScrollPane(display);
                    if (!StationPreference.isVelsanixClassicLookAndFeel())
                        scrollPanel.getViewport().setBackground(ColorPropertyFile.get("wizardscreen.background"));
                    scrollPanel.setBorder(null);
                    tabbedPane.addTab(group.getTitle(), scrollPanel);
                    // the volume/copies tab goes right after the group of type 0 or 7
                    if (group.getType() == 0 || group.getType() == 7) {
                        // indexOfTab returns the first tab with this title. Example: with headings
                        // at 0, records at 1 and a type 0 group added at 2, position becomes 3; a
                        // later type 0 or 7 group moves it again.
                        position = tabbedPane.indexOfTab(group.getTitle()) + 1;
                    }
                } else {
                    // A null group gets no tab, only a console message.
                    System.out.println("Received null display item group");
                }
            }
        }
        // The tab is inserted only when update returns true for the new data; otherwise the panel
        // is cleared and stays out of the pane.
        if(dataSpace != null && volumeCopies.update(dataSpace, false, null)){
        	tabbedPane.insertTab(Translation.translate("$<cattb_tm_vol_copy_tab_name>"),
        					null,
        					volumeCopies,
        					null,
        					position);
        }
        else
        	volumeCopies.clear();

        // A null title, as from updateViewer(false), leaves the selection to the tabbed pane.
        if (selectedTabTitle != null) {
            int index = -1;

            // find title and preset selection
            for (int i = 0; i < tabbedPane.getTabCount() && index == -1; i++) {
                if (selectedTabTitle.equals(tabbedPane.getTitleAt(i)))
                    index = i;
            }

            // go to first tab if requested tab not found
            if (index == -1)
                index = 0;

            tabbedPane.setSelectedIndex(index);
        }
    }

    public void actionPerformed(ActionEvent e) {

    }

    public IRecordSet getRecordset() {
        if (recordsHitlist != null)
            return recordsHitlist.getRecordSet();
        else
            return null;
    }

    public IRecordSetElement getSelectedElement() {
        IRecordSetElement selectedElement = null;

        if (recordsHitlist != null)
            selectedElement = recordsHitlist.getSelectedElement();
        return selectedElement;
    }

    /**
     * Returns 0 when no records hitlist exists, the same value as for the first row.
     */
    public int getSelectedIndex() {
        if (recordsHitlist != null)
            return recordsHitlist.getSelectedRow();
        else
            return 0;
    }

    /**
     * Fetches the records attached to a heading with an exact search built from the headings
     * transaction and the heading's own data. Returns null for a null heading, a heading whose XX
     * field is not "*", a result that is not an ItemSearchResult, or a failed search.
     */
    private IRecordSet getHeadingRecords(IRecordSetElement selectedHeading) {
        if (selectedHeading == null) {
            return null;
        }

        IRecordSet records = null;

        // Reads headingsHitlist, which exists whenever this runs from that list's selection
        // listener.
        IRecordSet headingsRecords = headingsHitlist.getRecordSet();
        DataList data = selectedHeading.getData();

        SimpleData xxData = data.finddata("XX");
        // check if we can fetch records for this selected heading
        if (xxData == null || Utils.equals(xxData.getData(), "*") == false) {
            return null;
        }
        // a heading should support this lookup
        SearchItemPartA search = new SearchItemPartA();
        search.setLookupType(ItemLookupType.EXACT);
        // initialize location fields, specific to each transaction type
        if (headingsTransaction instanceof ItemLocation) {
            search.setLibrary(((ItemLocation) headingsTransaction).getLibrary());
            search.getDisplayOptions().setDisplayLibrary(
                    ((ItemLocation) headingsTransaction).getLibrary());
        }

        // initialize headingBrowseData
        HeadingBrowseData headingBrowseData = search.getHeadingBrowseData();
        // set the browse index and  term
        if (headingsTransaction instanceof Lookup) {
            String index = ((Lookup) headingsTransaction).getQualifier().getName();
            // A GENERAL qualifier is sent as SUBJECT; any other name passes through unchanged.
            if(Utils.equals(index, "GENERAL"))
                index = "SUBJECT";
            headingBrowseData.setBrowseIndex(index);
            search.setTerm(((Lookup) headingsTransaction).getTerm());
        }
        // set heading Id
        SimpleData cg = data.finddata("cg");
        if (cg != null) {
            // The heading key is read from the cg field as a long; without that field no key is
            // set.
            headingBrowseData.setHeadingKey(cg.getLong());
        }
        // set the searchflags
        if (headingsRecords instanceof HeadingBrowseResultSet) {
            // The search flags of the original heading browse are carried over to this search.
            headingBrowseData.setSearchFlags(((HeadingBrowseResultSet)headingsRecords).getSearchFlags());
        }

        // send the search request
        try {
            HatWrapper.getLookupEngine();
            records = LookupEngine.launchSearch(search);
            // Any other result type is dropped, so callers get either an ItemSearchResult or null.
            if ((records instanceof ItemSearchResult) == false) {
                // nullify the recordset
                records = null;
            }
        } catch (Exception e) {
            // Every exception is shown in a message over the tabs and becomes null, which leaves
            // the records list empty.
            BuiltinDialog.displayMessage(tabbedPane, e.getLocalizedMessage());
            records = null;
        }

        return records;
    }

    /**
     * Sets a new DisplayItemOptions for viewing that item.
     * If newOptions is non-null and differs from the current options, a copy is kept
     * and, when update is set, the viewer is refreshed.
     */
    public void setDisplayItemOptions(DisplayItemOptions newOptions, boolean update) {
        if (newOptions != null && displayOptions.equals(newOptions) == false) {
            displayOptions = (DisplayItemOptions) newOptions.clone();
            if (update) {
                try {
                    // Exceptions from the refresh are printed and not passed to the caller.
                    updateViewer(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Listeners go on the inner tabbed pane, so they hear of tab changes alongside the panel's own
     * change listener.
     */
    public void addChangeListener(ChangeListener listener) {
        tabbedPane.addChangeListener(listener);
    }

    public void removeChangeListener(ChangeListener listener) {
        tabbedPane.removeChangeListener(listener);
    }

    public boolean isCallNumberItemSelected() {
        boolean selected = false;
        Component component = tabbedPane.getSelectedComponent();
        // True only while the volume/copies tab is the selected one.
        if (component != null && component instanceof VolumeCopiesCorePanel) {
            selected = true;
        }

        return selected;
    }
    
    public VolumeCopiesCorePanel getVolumeCopiesPanel(){
    	return volumeCopies;
    }
}
