/*
 * Runs a wizard state that lets the user look up an item or a booking and then hands the chosen
 * hit to a subclass through onWizardAction. startState clears simple data, builds the screen
 * through the subclass hooks, then puts an inner BookingSearchPanel into the frame; that panel's
 * listeners enable wizard button 1 and call onWizardAction. The bPanel flag records whether the
 * search panel owns the frame, and refreshScreen, remapWindow and handleStandardError use it to
 * choose between redrawing the state's screen and refocusing the panel. getSelectedHitlistEntry
 * copies the selected hit into simple data, preferring item IDs picked in the viewer's
 * volume/copies tree, which a viewer listener keeps in selectedItemIds.
 */
package Wizards.workflows.Bookingwfs;

import Wizards.shared.BibliographicDescriptionHelper;
import Wizards.shared.HelperInfo;
import Wizards.workflows.Catwfs.BasicLookupPanel;
import Wizards.workflows.Catwfs.LookupProperties;

import com.velsanix.components.lookup.BookingLookupPanel;
import com.velsanix.components.lookup.CatalogingTreeCallNumberElement;
import com.velsanix.components.lookup.CatalogingTreeItemElement;
import com.velsanix.components.lookup.CatalogingTreeNode;
import com.velsanix.components.lookup.DisplayItemTabPanel;
import com.velsanix.components.lookup.HitlistPanel;
import com.velsanix.components.lookup.ItemLookupPanel;
import com.velsanix.components.lookup.ItemLookupResultPanel;
import com.velsanix.components.lookup.VolumeCopiesCorePanel;
import com.velsanix.hatwrapper.IRecordSet;
import com.velsanix.hatwrapper.IRecordSetElement;
import com.velsanix.hatwrapper.RecordType;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.hatwrapper.item.browse.CallNumberBrowseResultSet;
import com.velsanix.hatwrapper.item.browse.CatalogBrowseResultSet;
import com.velsanix.hatwrapper.item.browse.HeadingBrowseResultSet;
import com.velsanix.hatwrapper.item.lookup.ItemSearchResult;
import com.velsanix.platform.property.DefaultProperties;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.screen.VelsanixScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.HelperActionObject;
import com.velsanix.platform.wizard.MenuAction;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WindowActionObject;
import com.velsanix.platform.wizard.TableRowAction;
import com.velsanix.uiextensions.utils.BasicWizardPanel;
import com.velsanix.uiextensions.utils.ButtonsPanel;
import com.velsanix.util.Utils;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JToggleButton;
import javax.swing.tree.TreePath;

// State used to search for an item or a booking.
public abstract class ItemBookingState extends StateObject {

    /**
     * Item identifiers picked in the viewer's volume/copies tree, replaced on each tree selection
     * and set to null when the viewer is hidden at confirm time; getSelectedHitlistEntry uses its
     * first entry in preference to the hitlist row, and null means nothing was picked.
     */
    private List selectedItemIds;
    /**
     * True from a successful activate until refreshScreen clears it, meaning the search panel is
     * the frame's content pane.
     */
    private boolean bPanel = false;
    private BookingSearchPanel searchPanel;
    /**
     * Picks the field a booking hit is copied into in getSelectedHitlistEntry: "bw" when true,
     * otherwise "bx".
     */
    private boolean bBookingID = false;
    /**
     * When true, returning to the search panel through next-step 2 calls onWizardAction again at
     * once; next-step 3 sets it back to false.
     */
    protected boolean bDisplayBookingHitlist = false;

    protected CurrentUtils current;
    /**
     * Row last selected in list "LK"; reapplied after a folder change and reset to 0 whenever the
     * state returns to searching.
     */
    protected int selectedIndex = 0;

    // simple data kept when returning to the search panel
    protected static final String[] retainSearch = { "ya", "yb", "yc" };

    /**
     * The no-argument form copies booking hits into "bx".
     */
    public ItemBookingState() {
        this(false);
    }

    public ItemBookingState(boolean bBookingID) {
        this.bBookingID = bBookingID;
    }
    
    /**
     * Answers true until a search panel exists; after that it is false only when the panel's
     * record set is an ItemSearchResult flagged as a booking search.
     */
    public boolean isItemSearch(){
        boolean itemSearch = true;
        if (searchPanel != null){
            itemSearch = searchPanel.isItemSearch();
        }
        return itemSearch;
    }

    protected abstract void addHelpers();

    protected abstract void addFolders();

    protected abstract void addButtons();

    /**
     * The subclass fills the fresh ButtonInfo passed by createSearchPanel with the text, tooltip
     * and mnemonic of wizard button 1 and returns it.
     */
    protected abstract ButtonInfo getWizardButton(ButtonInfo wizardButton);

    /**
     * The subclass fills the fresh SearchPreferences; setDefaults later applies only its non-empty
     * values.
     */
    protected abstract SearchPreferences getSearchDefaults(SearchPreferences defaults);

    protected abstract VelsanixScreen createScreen();

    /**
     * Reached when a hit is confirmed: through wizard button 1 with a selection, result event 4,
     * an automatic click for a single booking hit, or next-step 2 when bDisplayBookingHitlist is
     * set.
     */
    protected abstract void onWizardAction();

    /**
     * Simple data is emptied before CurrentUtils and the screen are built, and the subclass hooks
     * add helpers, folders and buttons before drawScreen; the search panel is activated last so it
     * replaces the drawn screen's content and sets bPanel.
     */
    protected void startState() {
        deleteSimpleDataExcept((String) null); // delete all data
        current = new CurrentUtils(super.stack);
        setScreenTitle("$<item_lookup>");
        addHelpers();
        addFolders();
        addButtons();
        drawScreen(createScreen(), true);
        createSearchPanel();
    }

    /**
     * Each call builds a new panel from the subclass button and default values, wires its
     * listeners (which also applies the defaults) and activates it, so the previous panel and its
     * results are dropped.
     */
    private void createSearchPanel() {
        searchPanel = new BookingSearchPanel(getWizardButton(new ButtonInfo()), getSearchDefaults(new SearchPreferences()));
        searchPanel.addListeners();
        activate(searchPanel);
    }

    /**
     * Lets subclasses mark whether the search panel owns the frame, which changes how
     * refreshScreen, remapWindow and handleStandardError behave.
     */
    protected void setPanel(boolean bPanel) {
        this.bPanel = bPanel;
    }

    /**
     * The state's screen takes the frame back from the search panel when it is drawn again.
     */
    public void refreshScreen() {
        // mapWindow runs before the base refresh so the state's own screen takes the frame back;
        // the flag is cleared first, so a second refresh skips mapWindow.
        if (bPanel) {
            bPanel = false;
            mapWindow();
        }
        super.refreshScreen();
    }

    protected void setDisplayBookingHitlist(boolean bDisplayBookingHitlist) {
        this.bDisplayBookingHitlist = bDisplayBookingHitlist;
    }

    /**
     * The helper is added unless a property name is given and that property's value is not exactly
     * "Y"; a null name always adds it, while "N" or an unset value hides it. Its image and tooltip
     * are looked up under the decimal string of the ID, for example "8".
     */
    protected void addHelper(int helperID, String showHelperProperty) {
        boolean show = true;
        if ((showHelperProperty != null) && !Clib.strEqual(getProperty(showHelperProperty), "Y")) {
            show = false;
        }

        if (show) {
            HelperInfo helperInfo = BookingDef.helperIdToInfo.get(Integer.toString(helperID));
            addActionHelper(helperID, helperInfo.getImage(), helperInfo.getTooltip());
        }
    }

    /**
     * The panel's keyboard actions are cleared before this state's are registered, so reactivating
     * the same panel, as next-step 2 does, starts from an empty set.
     */
    protected void activate(BasicWizardPanel panel) {
        panel.unregisterKeyboardActions();
        panel.registerKeyboardActions(this);
        ((JInternalFrame) super.container).setContentPane(panel);
        // An exception from showing or selecting the frame is printed and skips the remaining
        // steps, so bPanel keeps its old value.
        try {
            ((JInternalFrame) super.container).show();
            super.container.setVisible(true);
            ((JInternalFrame) super.container).setSelected(true);
            panel.enableButtons();
            // reset runs after the content pane is replaced, so it reads the helper menu list of
            // the panel just installed.
            reset();
            BasicScreen.requestFocus(panel);
            bPanel = true;
        } catch (Exception e) {
            Subroutine.printException(e);
        }
    }

    /**
     * When the frame shows a wizard panel, the helpers are reset from that panel's helper menu
     * list and its buttons enabled again; any other content falls back to the base reset.
     */
    public void reset() {
        if (super.container instanceof JInternalFrame
                && (((JInternalFrame) super.container).getContentPane()) instanceof BasicWizardPanel) {
            Container contentPane = (((JInternalFrame) super.container).getContentPane());
            List list = ((BasicWizardPanel) contentPane).getHelpersMenuList();
            resetFromList(list);
            ((BasicWizardPanel) contentPane).enableButtons();
        } else {
            super.reset();
        }
    }

    /**
     * Dispatches by action type: next-step 2 and 3 return to searching, a folder change restores
     * the saved row, row events update the current info, helpers and menu items are forwarded to
     * the wizard panel's toolbar, and window activation refreshes the lookup panel.
     */
    protected void handleUserAction(ActionObject actionObj) {
        switch (super.getActionType(actionObj)) {
        case ActionObject.ACTION_NEXT_STEP_BUTTON:
            switch (getNextStepActionId(actionObj)) {
            // Keeps the existing search panel and its results; only simple data outside
            // retainSearch and the lists "LK", "Lb" and "LC" are dropped before the panel is
            // reactivated.
            case 2:
                deleteSimpleDataExcept(retainSearch);
                removeList("LK");
                removeList("Lb");
                removeList("LC");
                selectedIndex = 0;
                setScreenTitle("$<item_lookup>");
                drawScreenTitle();
                updateCurrentOnLookupPanel();
                activate(searchPanel);
                if (bDisplayBookingHitlist) {
                    onWizardAction();
                }
                break;

            // Starts over with a new search panel, so the earlier hitlist and selection are
            // discarded and redisplay of the booking hitlist is turned off.
            case 3:
                deleteSimpleDataExcept((String) null); // delete all
                deleteSimpleDataExcept(retainSearch);
                removeList("LK");
                removeList("Lb");
                removeList("LC");
                selectedIndex = 0;
                // start a new lookup
                setScreenTitle("$<item_lookup>");
                drawScreenTitle();
                setDisplayBookingHitlist(false);
                createSearchPanel();
                break;

            default:
                break;

            }
        	break;

        case ActionObject.ACTION_FOLDER:
            changeFolder(getFolderActionId(actionObj));
            // The saved row is only reapplied when "LK" has entries, since an empty list has no
            // row to select.
            if (!isListEmpty("LK")) {
                setSelectedIndex("LK", selectedIndex);
            }
            break;

        case ActionObject.ACTION_TABLE_ROW:
            switch (getTableRowActionId(actionObj)) {
            case TableRowAction.TABLE_ROW_ACTION_SELECT:
                // record the selected row
                selectedIndex = getSelectedIndex("LK");
                // The selected "LK" entry is passed with the "bv" simple data converted by
                // Ulib.atoi.
                current.setCurrentInfo(getSelected("LK"),
                        Ulib.atoi(getSimpleData("bv")));
                break;

            case TableRowAction.TABLE_ROW_ACTION_DOUBLE_CLICKED:
                // A double click acts like pressing next-step 1.
                setNextStepPressed(1);
                break;

            default:
                break;
            }
            break;

        case ActionObject.ACTION_ACTION_HELPER:
            JComponent button = null;
            // for wizard panels call panel.getToolBarComponent()
            if (((JInternalFrame) super.container).getContentPane() instanceof BasicWizardPanel) {
                // The helper ID is looked up as a toolbar component of the wizard panel and
                // clicked, so the panel's own listeners handle it; a missing component or one of
                // another type is ignored.
                button = ((BasicWizardPanel) ((JInternalFrame) super.container).getContentPane())
                        .getToolBarComponent(((HelperActionObject) actionObj).getActionId());
                if (button instanceof JButton) {
                    ((JButton) button).doClick();
                } else if (button instanceof JToggleButton) {
                    ((JToggleButton) button).doClick();
                }
            } else { // for non wizard panels handle the helper here
                int action = super.getHelperActionId(actionObj);
                switch (action) {
                case 8:
                    // Helper 8 opens the bibliographic description only when both "NQ" and "IQ"
                    // are present, which getSelectedHitlistEntry arranges for an item hit.
                    if (!missingRequiredSimpleData("NQ")
                            && !missingRequiredSimpleData("IQ")) {
                        ItemIdentifier itemID = new ItemIdentifier(getSimpleData("NQ"),
                                getSimpleData("IQ"));
                        startChildState(new BibliographicDescriptionHelper(itemID));
                    }
                    break;

                default:
                    break;
                }
            }
            break;
        case ActionObject.ACTION_MENU_ITEM:
            JComponent button1 = null;
            // for wizard panels call panel.getToolBarComponent()
            if (((JInternalFrame) super.container).getContentPane() instanceof BasicWizardPanel) {
                // Menu items reach the toolbar only while a wizard panel is shown; otherwise they
                // are ignored.
                button1 = ((BasicWizardPanel) ((JInternalFrame) super.container).getContentPane())
                        .getToolBarComponent(((MenuAction) actionObj).getActionId());
                if (button1 instanceof JButton) {
                    ((JButton) button1).doClick();
                } else if (button1 instanceof JToggleButton) {
                    ((JToggleButton) button1).doClick();
                }
            }
            break;

        case ActionObject.ACTION_WINDOW:
            switch (super.getWindowActionId(actionObj)) {
            case WindowActionObject.WINDOW_ACTION_ACTIVATED:
                // Window activation refreshes the current booking and current record shown on the
                // lookup panel.
                updateCurrentOnLookupPanel();
                break;
            default:
                break;
            }
            break;
        default:
            break;
        }
    }

    /**
     * A message in "MA" takes precedence over the text for errorCode; the screen is refreshed only
     * when the search panel does not own the frame, so an open panel stays in place.
     */
    protected void handleStandardError(int errorCode) {
        if (isSimpleDataPresent("MA")) {
            displayErrorMessage(getSimpleData("MA"));
        } else {
            displayExceptionMessage(errorCode);
        }
        if (!bPanel) {
            refreshScreen();
        }
    }

    /**
     * Writes the selected hit into simple data and returns whether it can be used. With no
     * selected element it returns false. For a booking search it copies "bw" or "bx" and returns
     * true. For an item search, "NQ" and "IQ" come from the first tree-picked identifier, or else
     * from the hitlist row when the record set is one of the four listed result types; only when
     * both remain are "IB" and "IA" copied and true returned.
     */
    protected boolean getSelectedHitlistEntry() {
        Object recordSetValues = null;

        IRecordSetElement element = searchPanel.getSelectedElement();

        boolean found = false;

        if (element != null) {
            if (searchPanel.isItemSearch()){
	            IRecordSet recordSet = searchPanel.getRecordSet();
	
	            if ((selectedItemIds != null) && (selectedItemIds.get(0) != null)) {
	                ItemIdentifier itemIdentifier = (ItemIdentifier) selectedItemIds.get(0);
	                setSimpleData("NQ", itemIdentifier.getItemID());
	                setSimpleData("IQ", itemIdentifier.getCallNumber());
	            } else {
	                if ((recordSet instanceof ItemSearchResult) 
	                		|| (recordSet instanceof HeadingBrowseResultSet) || (recordSet instanceof CatalogBrowseResultSet)
	                		|| (recordSet instanceof CallNumberBrowseResultSet)) {
	                    setSimpleData("IQ", element.getField("IQ"));
	                     setSimpleData("NQ", element.getField("NQ"));
	                }
	            }
	            // Values found missing are deleted so later presence checks, such as helper 8's,
	            // see the key as absent.
	            if (missingRequiredSimpleData("NQ")) {
	                deleteSimpleData("NQ");
	            }
	
	            if (missingRequiredSimpleData("IQ")) {
	                deleteSimpleData("IQ");
	            }
	
	            if (!(missingRequiredSimpleData("IQ") || missingRequiredSimpleData("NQ"))) {
	            	found = true;
	            	setSimpleData("IB", element.getField("IB"));
	                setSimpleData("IA", element.getField("IA"));
	            }
            } else {
                if (bBookingID) {
                    setSimpleData("bw", element.getField("bw"));                    
                } else {
                    setSimpleData("bx", element.getField("bx"));
                }
                found = true;
            }            
        }

        return found;
    }

    /**
     * While the panel owns the frame, only the menu bar is reset and focus returned to the search
     * panel, keeping its content; otherwise the base remap and this state's reset run.
     */
    public void remapWindow() {
        if (!bPanel) {
            super.remapWindow();
            reset();
        } else {
            resetMenuBar();
            BasicScreen.requestFocus(searchPanel);
        }
    }

    /**
     * Casts the lookup panel to BookingLookupPanel to refresh the current booking, then refreshes
     * the current record; before any search panel exists nothing happens.
     */
    private void updateCurrentOnLookupPanel() {
        if (searchPanel != null) {
            ((BookingLookupPanel) searchPanel.getLookupPanel()).updateCurrentBooking();
            searchPanel.getLookupPanel().updateCurrent();
        }
    }

    /**
     * Checks "MA" by length, so an empty value falls back to the text for errorCode; unlike
     * handleStandardError it never refreshes the screen.
     */
    protected void displayError(int errorCode) {
        String errorMessage = getSimpleData("MA");
        if (Clib.strLength(errorMessage) > 0) {
            displayErrorMessage(errorMessage);
        } else {
            super.displayExceptionMessage(errorCode);
        }
    }

    /**
     * Filled by the subclass in getWizardButton; configureWizardButtons reads the fields directly
     * for button 1.
     */
    protected class ButtonInfo {
        private String text;
        private String tt;
        private String mnm;

        public void setText(String text) {
            this.text = text;
        }

        public void setTooltip(String tt) {
            this.tt = tt;
        }

        public void setMnemonics(String mnm) {
            this.mnm = mnm;
        }
    }

    /**
     * Filled by the subclass in getSearchDefaults; each value counts as missing when null or
     * empty, and setDefaults skips missing ones.
     */
    protected class SearchPreferences {
        private String type;
        private String index;
        private String library;

        public void setType(String type) {
            this.type = type;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public void setLibrary(String library) {
            this.library = library;
        }

        public boolean isMissingType() {
            return ((type == null) || (type.length() == 0));
        }

        public boolean isMissingIndex() {
            return ((index == null) || (index.length() == 0));
        }

        public boolean isMissingLibrary() {
            return ((library == null) || (library.length() == 0));
        }
    }

    /**
     * Volume/copies tree shown in the item viewer, changed so that its selection list is built
     * from item identifiers.
     */
    class BookingVolumeCopiesCorePanel extends VolumeCopiesCorePanel {
        public BookingVolumeCopiesCorePanel() {
            super(ItemBookingState.this.getAssociatedWizard());
        }

        /**
         * Creates list of selected items
         */
        protected List buildListFromTreePaths(TreePath[] selectedTreePaths, boolean bClearContent) {
            // Returns null both for no paths and when no item node was picked, so callers test for
            // null rather than an empty list; picking only call-number nodes, for example, yields
            // null.
            if (selectedTreePaths == null) {
                return null;
            }

            List selectedItemsList = new ArrayList();
            for (int i = 0; i < selectedTreePaths.length; i++) {
                TreePath path = selectedTreePaths[i];
                CatalogingTreeNode node = (CatalogingTreeNode) selectedTreePaths[i]
                        .getLastPathComponent();
                Object element = node.getUserObject();
                // Only item nodes contribute, each paired with the call number of its parent node,
                // which is cast to a call-number element.
                if (element instanceof CatalogingTreeItemElement) {
                    String itemID = ((CatalogingTreeItemElement) element).getItemID();
                    String dcCall = ((CatalogingTreeCallNumberElement) ((CatalogingTreeNode) node
                            .getParent()).getUserObject()).getCallNumber();
                    ItemIdentifier itemIdentifier = new ItemIdentifier(itemID, dcCall);

                    // An identifier that find reports as already in the list is not added again,
                    // so an item reached through two paths appears once.
                    if (!find(selectedItemsList, itemIdentifier)) {
                        selectedItemsList.add(itemIdentifier);
                    }
                }
            }
            return (selectedItemsList.size() != 0) ? selectedItemsList : null;
        }
    }

    /**
     * Bibliographic lookup panel whose results panel, booking lookup panel and item viewer are
     * built in its constructor.
     */
    class BookingSearchPanel extends BasicLookupPanel {
        private ButtonInfo buttonInfo;
        private SearchPreferences searchPreferences;

        public BookingSearchPanel(ButtonInfo buttonInfo, SearchPreferences searchPreferences) {
            super(ItemBookingState.this.getAssociatedWizard(), RecordType.BIBLIOGRAPHIC,
                    133,
                    1);

            this.buttonInfo = buttonInfo;
            this.searchPreferences = searchPreferences;

            BookingLookupPanel searchPanel = new BookingLookupPanel();
            DisplayItemTabPanel recordViewer = new DisplayItemTabPanel(ItemBookingState.this.getAssociatedWizard(),
                    new BookingVolumeCopiesCorePanel(),
                    0);
            m_pnlLookupResults = new ItemLookupResultPanel(ItemBookingState.this.getAssociatedWizard(), searchPanel, recordViewer,
                    false);

            // The lookup panel's search, display and call-number browse options are initialized
            // from LookupProperties defaults, and the viewer uses the same display options.
            if (m_pnlLookupResults != null) {
                m_pnlLookupResults.initialize();
                LookupProperties propertiesMgr = new LookupProperties();
                propertiesMgr.initializeProperty();
                DefaultProperties defaultProps = propertiesMgr.getDefaults();
                searchPanel.getSearchItemOptions().initialize(defaultProps);
                searchPanel.getDisplayItemOptions().initialize(defaultProps);
                searchPanel.getBrowseCallNumberOptions().initialize(defaultProps);
                recordViewer.setDisplayItemOptions(searchPanel.getDisplayItemOptions(), false);
            }
        }
        
        /**
         * No record set, or any type other than ItemSearchResult, counts as an item search.
         */
        protected boolean isItemSearch(){
        	boolean itemSearch = true;
        	if (m_recordSet instanceof ItemSearchResult){
        	      itemSearch = (!((ItemSearchResult)m_recordSet).isBookingSearch());
        	}
        	return itemSearch;
        }
        
        protected void initializeLookupResultsPanel() {
            // initialized in constructor
        }

        /**
         * Button 1 carries the subclass text, mnemonic and tooltip; button 10009 closes the state
         * through the wizard button listener.
         */
        protected void configureWizardButtons(ButtonsPanel buttonPanel) {
            buttonPanel.addButton(1, buttonInfo.text, buttonInfo.mnm, buttonInfo.tt, false);
            buttonPanel.addButton(10009, "$<cattb_tm_close>", "$<cattb_tm_mnm_close>", "$<cattb_tm_tt_close>", true);
        }

        /**
         * A heading browse row counts as no selection unless its "XX" field equals "*", which
         * keeps button 1 disabled and onWizardAction from running; otherwise the base class
         * selection is returned, and null when there is no results panel.
         */
        public IRecordSetElement getSelectedElement() {
            IRecordSetElement selectedElement = null;
            if (m_pnlLookupResults != null) {
                // get selected element
                HitlistPanel hitlistPanel = m_pnlLookupResults.getHitlist();
                if (hitlistPanel != null) {
                    selectedElement = hitlistPanel.getSelectedElement();
                }

                // heading selected
                if ((selectedElement != null)
                        && (selectedElement.getRecordSet() instanceof HeadingBrowseResultSet)
                        && !Utils.equals(selectedElement.getField("XX"), "*")) {
                    selectedElement = null; // to prevent search from being done
                } else {
                    selectedElement = super.getSelectedElement();
                }
            }
            return selectedElement;
        }

        /**
         * initialize runs first, then the viewer, result and wizard button listeners are attached,
         * and the subclass defaults are applied last.
         */
        public void addListeners() {
            initialize();

            if (m_pnlLookupResults != null) {
                // show item viewer
                m_pnlLookupResults.showViewer(true);
                final DisplayItemTabPanel viewer = (DisplayItemTabPanel) m_pnlLookupResults
                        .getRecordViewer();
                viewer.addItemSelectionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // Each tree selection replaces the stored identifiers, and button 1 stays
                        // enabled only while some are picked.
                        selectedItemIds = viewer.getVolumeCopiesPanel().getSelectedItems();
                        enableWizardButton(1, selectedItemIds != null);
                    }
                });

                // action listener
                m_pnlLookupResults.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        switch (e.getID()) {
                        // Events 1 and 3 enable button 1 when a hit is selected and, for an item
                        // search, items are picked in the tree; a booking row alone enables it,
                        // but an item row with no tree pick does not.
                        case 1:
                        case 3: {
                            IRecordSetElement selectedElement = getSelectedElement();
                            enableWizardButton(1,
                                    (selectedElement != null)
                                            && (!isItemSearch()
                                                    || (selectedItemIds != null)));

                            // Event 1 with exactly one booking hit clicks button 1 automatically,
                            // going straight to onWizardAction.
                            if (e.getID() == 1) {
                                final IRecordSet recordSet = getRecordSet();
                                if ((recordSet != null) && (recordSet.getCount() == 1) && !isItemSearch()) {
                                    AbstractButton newButton = getWizardButton(1);
                                    if (newButton != null) {
                                        newButton.doClick();
                                    }
                                }
                            }

                            // pick the viewer tab depending on whether the hitlist has records
                            if (isItemSearch()) {
                                DisplayItemTabPanel viewer = (DisplayItemTabPanel) m_pnlLookupResults
                                    .getRecordViewer();
	                            if (viewer.getHitlistPanel().getRecordSet() == null) {
	                                viewer.setSelectedTab(7);
	                            } else {
	                                viewer.setHitlistTab();
	                            }
                            }
                        }
                            break;

                        // Event 4 calls onWizardAction without a selection check; stored
                        // identifiers are dropped when the viewer is hidden, so
                        // getSelectedHitlistEntry takes the hitlist fields.
                        case 4:
                            if (!m_pnlLookupResults.isViewerShown()) {
                                selectedItemIds = null;
                            }
                            onWizardAction();
                            break;

                        default:
                            break;
                        }
                    }
                });
            }

            // The action command is parsed as the button's numeric ID. Button 1 clears the
            // identifiers when the viewer is hidden and needs a selected hit, otherwise showing
            // "$<please_select>"; button 10009 closes the state.
            addWizardButtonsActionListener(new ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent event) {
                    int action = Integer.parseInt(event.getActionCommand());
                    IRecordSetElement selectedElement = getSelectedElement();
                    switch (action) {
                    case 1:
                        if (!m_pnlLookupResults.isViewerShown()) {
                            selectedItemIds = null;
                        }
                        if (selectedElement != null) {
                            onWizardAction();
                        } else {
                            ItemBookingState.this.displayErrorMessage("$<please_select>");
                        }
                        break;

                    case 10009:
                        ItemBookingState.this.close();
                        break;

                    default:
                        break;
                    }
                }
            });

            // The lookup panel is cast to ItemLookupPanel to receive the subclass defaults.
            setDefaults((ItemLookupPanel) getLookupPanel());
        }

        /**
         * Each default is applied only when non-empty, leaving the panel's own value otherwise; a
         * type with a blank index and library, for example, sets only the type.
         */
        protected void setDefaults(ItemLookupPanel panel) {
            if (!searchPreferences.isMissingType()) {
                panel.setLookupType(searchPreferences.type);
            }
            if (!searchPreferences.isMissingIndex()) {
                panel.setLookupIndex(searchPreferences.index);
            }
            if (!searchPreferences.isMissingLibrary()) {
                panel.setLibrary(searchPreferences.library);
            }
        }

        
        /**
         * A booking search disables toolbar controls 8 and 64 and hides the item viewer, and an
         * item search shows it; the viewer's visibility then decides whether the confirm paths
         * drop selectedItemIds.
         */
        public void enableButtons() {
            super.enableButtons();
            
            if (!isItemSearch()) {
                this.enableToolBarControl(8, false);
                this.enableToolBarControl(64, false);
                m_pnlLookupResults.showViewer(false);
            } else {
            	  m_pnlLookupResults.showViewer(true);
            }
        }
    }
}
