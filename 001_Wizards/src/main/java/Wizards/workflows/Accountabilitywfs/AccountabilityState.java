package Wizards.workflows.Accountabilitywfs;

import Screens.workflows.Accountabilitywfs.AccountabilityCompositeScreen;

import Wizards.shared.BibliographicDescriptionHelper;
import Wizards.shared.LookupDetailedDisplayState;
import Wizards.workflows.Accountabilitywfs.print.AccountabilityPrintTemplate;
import Wizards.workflows.Catwfs.BasicLookupPanel;
import Wizards.workflows.Catwfs.LookupProperties;

import com.velsanix.components.lookup.AccountabilityLookupPanel;
import com.velsanix.components.lookup.CatalogingTreeCallNumberElement;
import com.velsanix.components.lookup.CatalogingTreeElement;
import com.velsanix.components.lookup.CatalogingTreeItemElement;
import com.velsanix.components.lookup.CatalogingTreeNode;
import com.velsanix.components.lookup.CatalogingTreePanel;
import com.velsanix.components.lookup.DisplayItemTabPanel;
import com.velsanix.components.lookup.HitlistPanel;
import com.velsanix.components.lookup.ItemLookupPanel;
import com.velsanix.components.lookup.ItemLookupResultPanel;
import com.velsanix.hatwrapper.IRecordSet;
import com.velsanix.hatwrapper.IRecordSetElement;
import com.velsanix.hatwrapper.RecordType;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.hatwrapper.item.browse.CallNumberBrowseResultSet;
import com.velsanix.hatwrapper.item.browse.CatalogBrowseResultSet;
import com.velsanix.hatwrapper.item.browse.HeadingBrowseResultSet;
import com.velsanix.hatwrapper.item.lookup.ItemSearchResult;
import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.property.DefaultProperties;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.MenuAction;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WindowActionObject;
import com.velsanix.uiextensions.utils.BasicWizardPanel;
import com.velsanix.uiextensions.utils.ButtonsPanel;
import com.velsanix.util.Utils;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JToggleButton;
import javax.swing.tree.TreePath;

/**
 * This is the superclass for the accountability wizards. The addHelpers
 * method adds the reference to the bibliographic description helper.
 */

public abstract class AccountabilityState extends StateObject implements
        ActionListener {

    /**
     * Folder ids passed to addFolder, setTopTab and isTopTab; setFocus and handleVedListError pick
     * fields by them.
     */
    public static final int TITLE_FOLDER_ID = 1;
    public static final int ACCESS_RESTRICTIONS_FOLDER_ID = 2;
    public static final int NEED_TO_KNOW_FOLDER_ID = 3;
    public static final int COPY_FOLDER_ID = 4;
    public static final int NOTES_FOLDER_ID = 5;
    protected String screenTitle = "$<item_lookup>";
    protected boolean foundAccountability = false;
    protected boolean createdAccountability = false;
    protected boolean modifiedAccountability = false;
    protected boolean deletedAccountability = false;
    protected String addBibHelperProperty = null;
    protected String addItemHelperProperty = null;
    protected String accessRestrictionsfolderProperty = null;
    protected String needToKnowfolderProperty = null;
    public static final int BIBLIOGRAPHIC_DESCRIPTION_HELPER_ID = 1;
    public static final int ITEM_LOOKUP_HELPER_ID = 2;
    protected static final int WIZARD_ACTION = 1;
    /**
     * These double as screen button action ids in handleButtons.
     */
    protected static final int NEXT_STEP_NEW_SEARCH = 3;
    protected static final int NEXT_STEP_RETURN_TO_SEARCH = 4;
    /**
     * Matches the detailed display button id 5 added in configureWizardButtons.
     */
    protected static final int DETAILED_DISPLAY = 5;

    /**
     * Simple data that survives clearDataSpace(true).
     */
    private static String[] itemDataCodes = { "IQ", "IS", "NQ", "IB" };

    /**
     * Removed on every clearDataSpace; Li, Lm and Lj are also the lists saved by onModify.
     */
    private static String[] displayListsCodes = { "Li", "Lj", "Lm" };

    private ItemAcntTreePanel itemAcntTreePanel;

    /**
     * True while the search panel, not the record screen, fills the frame.
     */
    private boolean bPanel = false;

    /**
	 * @return the item accountability tree panel
	 */
    public ItemAcntTreePanel getItemAcntTreePanel() {
        return itemAcntTreePanel;
    }

    /**
     * Set by the viewer's copy selection and cleared when a hit is chosen with the viewer hidden;
     * isSelected prefers it over the hit's fields.
     */
    private ItemIdentifier selectedItemId;

    protected ItemSearchPanel searchPanel;

    protected int selectedIndex = 0;

    private ItemAcntModel itemAcntModel;

    private KeyListener keyListener;

    private int dividerLocation;

    /**
	 * @param dividerLocation
	 *            The dividerLocation to set.
	 */
    public void setDividerLocation(int dividerLocation) {
        this.dividerLocation = dividerLocation;
    }

    /**
	 * @return Returns the dividerLocation.
	 */
    public int getDividerLocation() {
        return dividerLocation;
    }

    protected abstract void addButtons();

    protected abstract void setEditableButtons();

    protected abstract ButtonInfo getButtonInfo();

    protected abstract SearchPreferences getSearchPreferences();

    protected abstract void drawAccountabilityScreen();

    protected abstract boolean findAccountability();

    /**
	 * This is the entry point to the screens that are specific to accountability.
	 * The accountability wizard is only started when accountability is enabled
	 * in the configuration.
	 */
    protected void startState() {

        // Nothing is set up when accountability is off in the configuration, so no screen appears.
        if (Clib.strEqual(ConfigLib.getConfig("_CFG_ACCOUNTABILITY"), "1")) {
            // Clearing first resets foundAccountability, so addHelpers below never adds the
            // bibliographic helper at startup; showRecord adds it once a record is found.
            clearDataSpace(false); //clear all screen data
            addButtons();
            addHelpers();
            setEditableButtons();
            updateScreenTitle(screenTitle);
            addFolders();
            drawAccountabilityScreen();
            // The search panel replaces the wizard panel. Printing stays off until a found,
            // non-new record is shown.
            showPanel();
            disablePrinting();
        }
    }

    //methods to set and reset state's focus

    protected void setFocus() {

        if (isTopTab(TITLE_FOLDER_ID)) {
            focusSimpleDataField("gE");
        } else if (isTopTab(ACCESS_RESTRICTIONS_FOLDER_ID)) {
            focusEntryDataField(getListEntry("Li", 1), "hA");
        } else if (isTopTab(NEED_TO_KNOW_FOLDER_ID)) {
            focusEntryDataField(getListEntry("Lj", 1), "hH");
        } else if (isTopTab(COPY_FOLDER_ID)) {
            // The tree exists only after a found, non-new record was opened.
            if (itemAcntTreePanel != null) {
                itemAcntTreePanel.setFocus();
            }
        }
    }

    public void resetFocus() {

        // On the copy tab the tree keeps focus, so the default reset is skipped.
        if (!isTopTab(COPY_FOLDER_ID))
            super.resetFocus();
    }

    // Methods to add folder maps in memory.

    protected void addFolders() {
        // Removing first lets this run again from showRecord without duplicating folders. Title
        // and copy folders are always added; the other two only when their property name is set
        // and its value is "Y".
        removeFolders();
        // What folders should be exposed and what are their names?
        if (currentScreen != null) {
            addFolder(TITLE_FOLDER_ID, "$<D600>");
            if (accessRestrictionsfolderProperty != null
                    && Clib
                            .strEqual(
                                    getProperty(accessRestrictionsfolderProperty),
                                    "Y"))
                addFolder(ACCESS_RESTRICTIONS_FOLDER_ID,
                        "$<acnt_access_restrictions_cs>");
            if (needToKnowfolderProperty != null
                    && Clib.strEqual(getProperty(needToKnowfolderProperty), "Y"))
                addFolder(NEED_TO_KNOW_FOLDER_ID, "$<need_to_know_cs>");
            addFolder(COPY_FOLDER_ID, "$<P538_cs>");
            setTopTab(TITLE_FOLDER_ID);
        }

    }

    /**
	 * Add the call to the bibliographic description helper.
	 */
    protected void addHelpers() {
        // The bibliographic helper needs the property set to "Y", a found record, and at least one
        // of NQ or IQ present.
        removeHelperButtons();
        // Add bibiographic description helper based on the property setting
        if (addBibHelperProperty != null
                && Clib.strEqual(getProperty(addBibHelperProperty), "Y")
                && foundAccountability
                && !(missingRequiredSimpleData("NQ")
                        && missingRequiredSimpleData("IQ")))
            addActionHelper(BIBLIOGRAPHIC_DESCRIPTION_HELPER_ID, "0bib",
                    "$<display_description>");
    }

    /**
	 * Listen for actions.
	 * 
	 * @param object
	 *            the user action
	 */
    public void handleUserAction(ActionObject object) {

        switch (getActionType(object)) {

        case ActionObject.ACTION_NEXT_STEP_BUTTON: // button
            handleButtons(object);
            break;

        case ActionObject.ACTION_FOLDER: // folder
            int folderId = getFolderActionId(object);
            changeFolder(folderId, folderId != COPY_FOLDER_ID);
            setFocus();
            break;

        case ActionObject.ACTION_WINDOW: // window
            int id = getWindowActionId(object);
            // Window activation refreshes the lookup panel's current data.
            if (id == WindowActionObject.WINDOW_ACTION_ACTIVATED) {
                if (searchPanel != null)
                    searchPanel.getLookupPanel().updateCurrent();
            }
            break;

        case ActionObject.ACTION_MENU_ITEM: // menu action
            // A menu action is replayed as a click on the toolbar component with the same id, only
            // while a wizard panel fills the frame; other component types are ignored.
            JInternalFrame internalFrame = ((JInternalFrame) container);
            Container panel = internalFrame.getContentPane();
            if (panel instanceof BasicWizardPanel) {
                JComponent button = ((BasicWizardPanel) panel)
                        .getToolBarComponent(((MenuAction) object).getActionId());
                if (button instanceof JButton)
                    ((JButton) button).doClick();
                else if (button instanceof JToggleButton)
                    ((JToggleButton) button).doClick();
            }
            break;

        case ActionObject.ACTION_FOCUS: // top tab pressed

            // The tree takes focus whenever the copy tab is brought to front.
            if (isTopTab(COPY_FOLDER_ID))
                if (itemAcntTreePanel != null)
                    // Give item tree panel focus
                    itemAcntTreePanel.setFocus();
            break;

        case ActionObject.ACTION_ACTION_HELPER: // helper
            int helperId = getHelperActionId(object);

            switch (helperId) {
            case BIBLIOGRAPHIC_DESCRIPTION_HELPER_ID:
                startChildState(new BibliographicDescriptionHelper());
                break;
            }
            break;
        }
    }

    /**
	 * @param object
	 *            the button action
	 */
    protected void handleButtons(ActionObject object) {
        int buttonActionId = getScreenButtonActionId(object);
        boolean keepItemData = false;

        switch (buttonActionId) {

        case 10009: // close
            close();
            disablePrinting();
            break;

        case 10005: // modify

            // Edits are pulled from the screen into the data space before saving.
            fetchScreenData();

            // The tab is remembered because onModify can switch to the folder holding a list
            // error; the user's tab is put back afterwards.
            int topTab = getTopTab();
            onModify();
            setTopTab(topTab);
            setEditableButtons();
            refreshScreen();
            setFocus();
            break;

        // Falls through on purpose so a new search shares the return path with the flag set. With
        // the flag true, backToItemSearch clears all simple data and builds a fresh search panel;
        // with it false, it keeps IQ, IS, NQ and IB and reactivates the existing panel.
        case NEXT_STEP_NEW_SEARCH:
            keepItemData = true;

        case NEXT_STEP_RETURN_TO_SEARCH:

            backToItemSearch(keepItemData);
            break;
        }
    }

    /**
	 * This method attempts to modify the accountability record.
	 * 
	 * @return true if no errors were encountered
	 */
    private boolean onModify() {
    	modifiedAccountability = false;

		// Each step runs only if the one before succeeded, so the first failure stops the save: Iq
		// first, then the Li, Lm and Lj lists in that order. Steps that already succeeded are not
		// undone here.
		if (sendCommandHandleError("Iq") == 0) {
			modifiedAccountability = true;
		}

		//Commit changes from three folders

		if (modifiedAccountability) {
			modifiedAccountability = editVedEntryList("Li");
		}

		if (modifiedAccountability) {
			modifiedAccountability = editVedEntryList("Lm");
		}

		if (modifiedAccountability) {
			modifiedAccountability = editVedEntryList("Lj");
		}

		if (modifiedAccountability) {
			// The reload runs only after the success message. If findAccountability fails, the
			// tree and model keep their old contents.
			displayMessage(screenTitle, "$(207)");
			//Refresh accountability data
			if (findAccountability()) {
				if (itemAcntTreePanel != null)
					itemAcntTreePanel.loadTree();

				if (itemAcntModel != null)
					itemAcntModel.initializeItemAcntInfoFromStack(stack);
			}
		}

		return modifiedAccountability;
	}
    /**
     * Basic command that handles processing of subroutine command including error handling
     * 
     * @param strCommand name of sub to call
     * @return int status of subroutine
     */
    protected int sendCommandHandleError(String strCommand) {

        int status = 0;
        // Only positive statuses are reported; zero and negative values return unchanged with no
        // message.
        if ((status = sendCommand(strCommand)) > 0)
            status = processExceptions(status);
        return status;
    }

    /**
     * Reports the given exception to the user.
     * 
     * @param nException the exception number
     * @return the exception number
     */
    private int processExceptions(int nException) {

        switch (nException)
        {

        // These codes prefer the text left in MA (see handleStandardError); 165 and every other
        // code show the stock exception message.
        case 1:
        case 2:
        case 17:
        case 22:
        case 23:
        case 469:
        case 635:
        case 639:
        case 17364:
        	handleStandardError(nException);
        	break;

        case 165:
            displayExceptionMessage(nException);
            break;

        default:
        	displayExceptionMessage(nException);
        	break;
        }

        return nException;

    }

	/**
	 * @param exceptionNumber
	 */
	protected void handleStandardError(int exceptionNumber) {
		// An MA value from the last command takes precedence over the generic message for the
		// number.
		if (isSimpleDataPresent("MA"))
        	displayErrorMessage(getSimpleData("MA"));
        else
        	displayExceptionMessage(exceptionNumber);
	}

    /**
	 * Show this panel if not a screen.
	 */
    public void remapWindow() {

        // While the search panel fills the frame, only the menu bar is reset and focus goes to the
        // search panel.
        if (!bPanel) {
            super.remapWindow();
            setFocus();
        } else {
            resetMenuBar();
            BasicScreen.requestFocus(searchPanel);
        }
    }

    /**
	 * Housekeeping upon exit.
	 */
    protected void dispose() {
        if (searchPanel != null) {
            // Put the wizard panel back in place of the search panel.
            if (((JInternalFrame) this.container).getContentPane() instanceof BasicLookupPanel) {
                ((JInternalFrame) this.container).setContentPane(wizardPanel);
            }
            // Listeners are removed before the panel is emptied and released.
            searchPanel.removeListeners();
            searchPanel.removeAll();
            searchPanel = null;
        }
        if (itemAcntTreePanel != null) {
            // Drops the listeners this state registered on the tree panel before releasing it.
            if (keyListener != null) {
                itemAcntTreePanel.getTree().removeKeyListener(keyListener);
                keyListener = null;
            }
            itemAcntTreePanel.removeElementSelectionListener(this);
            itemAcntTreePanel.removeActionListeners();
            itemAcntTreePanel.removeAll();
            itemAcntTreePanel = null;
        }
        super.dispose();
    }

    /**
	 * Change the title of the accountability screen.
	 * 
	 * @param newScreenTitle
	 *            the DLS string for the title in the accountability wizard
	 */
    protected void updateScreenTitle(String newScreenTitle) {

        // Use the one handed in, or keep the current one
        if (newScreenTitle != null) {
            screenTitle = newScreenTitle;
            setScreenTitle(newScreenTitle);
        }
        // Update the title for good measure.
        drawScreenTitle();
    }

    /**
	 * Copies the item ID or call number into the search data.
	 * 
	 * @return false if neither is present
	 */
    private boolean checkSearchData() {
        boolean bSearchData = true;

        // Item ID takes precedence over call number. Exactly one criterion is sent: Kb alone for
        // an item ID, or Kc with scheme Kd for a call number.
        if (!missingRequiredSimpleData("NQ")) {
            setSimpleData("Kb", getSimpleData("NQ"));
            clearSimpleData("Kc");
            clearSimpleData("Kd");
        } else if (!missingRequiredSimpleData("IQ")) {
            clearSimpleData("Kb");
            setSimpleData("Kc", getSimpleData("IQ"));
            setSimpleData("Kd", getSimpleData("IS"));
        } else {
            bSearchData = false;
            displayErrorMessage("$<please_enter_item_or_callnumber>");
        }

        return bSearchData;
    }

    private void setCurrent() {

        if (!missingRequiredSimpleData("NQ")) {
            CurrentAPI.updateCurrentItem(getSimpleData("NQ"),
                    getSimpleData("IQ"), getSimpleData("IB"),
                    getSimpleData("IA"), getSimpleData("IS"), null);
        }
    }

    /**
	 * Reports an error from saving a list.
	 * 
	 * @param listName
	 *            the list that was saved
	 * @param status
	 *            the save status
	 * @return the resulting status
	 */
    private int handleVedListError(String listName, int status) {

        switch (status) {

        case 0:
            break;

        // 355 switches to the folder of the failing list and focuses the hE field of the entry
        // given by getErrorEntry. Lm has no branch here, so nothing moves for it.
        case 355:

            if (Clib.strEqual(listName, "Li")) {
                setTopTab(ACCESS_RESTRICTIONS_FOLDER_ID);
                refreshScreen();
                focusEntryDataField(getListEntry(listName, getErrorEntry()),
                        "hE");
            } else if (Clib.strEqual(listName, "Lj")) {
                setTopTab(NEED_TO_KNOW_FOLDER_ID);
                refreshScreen();
                focusEntryDataField(getListEntry(listName, getErrorEntry()),
                        "hE");
            }
            break;
        // Treated as no error, as in editVedEntryList.
        case 16072:
            status = 0;
            break;

        default:
            handleStandardError(status);
            refreshScreen();
            setFocus();
        }
		return status;

    }
    /**
	 * Saves the entries of the given list with the "Ir" command.
	 * 
	 * @param listName
	 *            name of the list to update
	 * @return true if the list was saved without errors
	 */
    private boolean editVedEntryList(String listName) {
        int status = 0;
        boolean success = false;

        // Set data containing the list name
        setSimpleData("da", listName);

        // Only save when the list has entries
        if (!isListEmpty(listName))
            status = saveVedEntryList(listName, "Ir", true);
        // -2 and 16072 count as success. An empty list is never sent and leaves status 0, so it
        // also counts as success. da is set even when nothing is sent.
        if (status == 0 || status == -2
                || status == 16072) {
            success = true;
        } else {
            // The mapped status is not used; any other status makes this method return false.
            handleVedListError(listName, status);
        }

        return success;

    }
    protected void addFirstRowToList(String listName) {
        // Only applies to a present list holding exactly two entries.
        if (isListPresent(listName) && getListSize(listName) == 2) {
            ListData masterList = getList(listName);
            DataList entry;

            // Add an entry at the first index of the list.
            entry = new DataList(null);
            setEntryData(entry, "ND", "1");
            masterList.add(1, entry);
            entry.clearEdited();

            entry = masterList.getEntry(2);
            setEntryData(entry, "NK", "1");
            entry.clearEdited();
        }
    }

    protected void clearDataSpace(boolean bKeepItemData) {
        // All found/created/modified/deleted flags and the item model are reset on every clear.
        foundAccountability = false;
        createdAccountability = false;
        modifiedAccountability = false;
        deletedAccountability = false;
        itemAcntModel = null;
        removeList(displayListsCodes);
        if (bKeepItemData)
            deleteSimpleDataExcept(itemDataCodes);
        else
            deleteSimpleDataExcept((String) null);
    }
    protected void backToItemSearch(boolean bKeepItemData) {
        // Printing is off while the search panel is shown.
        enablePrintMenu(false);
        enablePrintToolbarButton(false);
        setScreenTitle("$<select_search>");
        drawScreenTitle();
        // See handleButtons: true clears everything and shows a new search panel; false keeps the
        // item data codes and reuses the current panel.
        if (bKeepItemData) {
            clearDataSpace(false);
            showPanel();
        } else {
            clearDataSpace(true);
            if (searchPanel != null) {
                activate(searchPanel);
                searchPanel.getLookupPanel().updateCurrent();
            }
        } //end else
    }

    /**
	 * Replace the search panel with the accountability record screen.
	 */
    private void showRecord() {
        // The record screen replaces the search panel, so bPanel goes false.
        bPanel = false;
        ((JInternalFrame) this.container).setContentPane(wizardPanel);

        updateScreenTitle("$<acnt_info_cs>");
        // foundAccountability is already set by now, so the bibliographic helper can appear.
        addHelpers();
        addFolders();
        setEditableButtons();
        refreshScreen();
        reset();
        BasicScreen.requestFocus(focusSimpleDataField("gE"));
    }

    /**
	 * Look up the accountability record for the selected element and show it.
	 */

    private void onWizardAction() {

        // Call findAccountability for the selected item or callnumber.
        clearDataSpace(false);

        // Order matters. isSelected copies the hit into NQ and IQ, checkSearchData turns them into
        // search keys, and only then does findAccountability run; its result is stored in
        // foundAccountability inside the condition. Clearing first means a failed lookup leaves no
        // earlier record data behind.
        if (isSelected() && checkSearchData()
                && (foundAccountability = findAccountability())) {
            // A new record gets no tree and no printing.
            if (!isNewAccountabilityRecord()) {
                enablePrinting();
                createItemAcntTreePanel();
            }
            showRecord();

        }
    }
    /**
 	 * Create new accountability from record or not. Subclasses may override this method.
 	 * @return false
 	 */
    public boolean isNewAccountabilityRecord(){
    	// When this returns true, isSupported reports false and onWizardAction skips the tree and
    	// printing.
    	return false;
    }
    /**
	 * Show this wizard panel
	 */
    protected void showPanel() {
        //Create a special panel to replace the wizard panel with.
        //This replacement panel will contain the lookup panel,
        //item panel and tree all in one panel
        //This panel will be activate throughout the accountability wizard.
        //This panel will be destroyed at dispose() time.
        searchPanel = new ItemSearchPanel(getSearchPreferences(),
                getButtonInfo());

        if (searchPanel != null) {
            searchPanel.addListeners();
            activate(searchPanel);
        }

    }

    /**
	 * Show the search panel
	 */
    protected void activate(BasicWizardPanel panel) {
        //Include this panel in the keyboard actions. This holds which keystrokes
        //are listening for events.

        panel.unregisterKeyboardActions();
        panel.registerKeyboardActions(this);

        ((JInternalFrame) this.container).setContentPane(panel);

        // JInternalFrame.setSelected can throw PropertyVetoException. bPanel is set last, so after
        // any failure it keeps its old value.
        try {
            ((JInternalFrame) this.container).show();
            this.container.setVisible(true);
            ((JInternalFrame) this.container).setSelected(true);
            panel.enableButtons();
            reset();
            BasicScreen.requestFocus(panel);
            bPanel = true;
        } catch (Exception e) {
            Subroutine.printException(e);
        }
    }

    /**
     * When a wizard panel fills the frame, helpers come from that panel's menu list; otherwise the
     * default reset applies.
     */
    public void reset() {
        Object screen = null;
        if (this.container instanceof JInternalFrame
                && (screen = ((JInternalFrame) this.container).getContentPane()) instanceof BasicWizardPanel) {
            resetFromList(((BasicWizardPanel) screen).getHelpersMenuList());
            ((BasicWizardPanel) screen).enableButtons();
        } else {
            super.reset();
        }
    }

    /**
	 * Copies the selected item data into the simple data and the current item.
	 * 
	 * @return true if an item ID or call number is present
	 */
    private boolean isSelected() {
        boolean bSelected = false;

        // searchPanel is dereferenced without a check, so it must exist here.
        IRecordSetElement element = searchPanel.getSelectedElement();

        if (element != null) {
            IRecordSet recordSet = searchPanel.getRecordSet();

            // A copy picked in the viewer takes precedence over the hit's own fields. The hit's
            // fields are read only for the four result set types listed.
            if (selectedItemId != null) {
                setSimpleData("NQ", selectedItemId.getItemID());
                setSimpleData("IQ", selectedItemId.getCallNumber());

            } else  {
            	if ((recordSet instanceof ItemSearchResult) || (recordSet instanceof HeadingBrowseResultSet)
						|| (recordSet instanceof CatalogBrowseResultSet) || (recordSet instanceof CallNumberBrowseResultSet)  ) {
		            setSimpleData("IQ", element.getField("IQ"));
		            setSimpleData("NQ", element.getField("NQ"));

				}
            }

            // Empty values are deleted so later missing checks treat them as absent.
            if (missingRequiredSimpleData("NQ")) {
                deleteSimpleData("NQ");
            }

            if (missingRequiredSimpleData("IQ")) {
                deleteSimpleData("IQ");
            }
        }

        // IB and IA are always overwritten from the hit. IS and IU are overwritten only when the
        // hit has a value, so earlier values survive.
        if (!missingRequiredSimpleData("NQ")
                || !missingRequiredSimpleData("IQ")) {
            bSelected = true;
            if (element != null) {
                setSimpleData("IB", element.getField("IB"));
                setSimpleData("IA", element.getField("IA"));
                String strItemScheme = element.getField("IS");
                if (!Clib.strIsEmpty(strItemScheme))
                    setSimpleData("IS", strItemScheme);
                if (!Clib.strIsEmpty(element.getField("IU")))
                    setSimpleData("IU", element.getField("IU"));

                CurrentAPI.updateCurrentItem(getSimpleData("NQ"),
                        getSimpleData("IQ"), getSimpleData("IB"),
                        getSimpleData("IA"), getSimpleData("IS"),
                        getSimpleData("IU"));
            }
        }

        return bSelected;
    }

    /**
	 * Creates the item accountability model and tree panel.
	 */
    protected void createItemAcntTreePanel() {
        //Create the item accountability model and the tree panel
        itemAcntModel = new ItemAcntModel();
        itemAcntTreePanel = new ItemAcntTreePanel();
        itemAcntTreePanel.initialize();
        itemAcntTreePanel.addElementSelectionListener(this);

        try {
            //Load the tree model if any items associated with this itemID or
            // callnumber
            itemAcntTreePanel.loadTree();
            // Ctrl+F6 in the tree moves focus to the gO field; consuming it stops other handlers
            // from acting on the key.
            itemAcntTreePanel.getTree().addKeyListener(
                    keyListener = new KeyListener() {
                        public void keyTyped(KeyEvent evt) {
                        }

                        public void keyPressed(KeyEvent evt) {
                            if (evt.getKeyCode() == KeyEvent.VK_F6
                                    && evt.isControlDown()) {
                                evt.consume();
                                focusSimpleDataField("gO");
                            }
                        }

                        public void keyReleased(KeyEvent evt) {
                        }
                    });
        } catch (Exception e) {
            // A tree load failure is shown to the user and the state carries on.
            displayErrorMessage(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
	 * Opens the item accountability dialog for the double-clicked tree item.
	 * 
	 * @param evt
	 *            the tree panel event
	 */
    public void actionPerformed(ActionEvent evt) {

        switch (evt.getID()) {
        case 2:
            // Only item nodes open the dialog. Afterwards the model writes the dialog's data back
            // into the stack.
            if (itemAcntTreePanel.setItem()) {
                startChildDialog(new RetrieveItemAcntInfo(itemAcntModel,
                        isReadOnly()), true);
                itemAcntModel.updateStackFromItemAcntInfo(stack);
            }

            // Refresh and refocus happen only when the copy tab is in front.
            if (isTopTab(COPY_FOLDER_ID)) {
                refreshScreen();
                itemAcntTreePanel.setFocus();
            }
            break;
        }
    }
    /** 
     * This method returns true to indicate that current folder screen is not 
     * in edit mode.
     * @return true unless the current accountability screen is editable
     */
    private boolean isReadOnly(){
    	// Read-only unless the current screen is an accountability composite screen that says
    	// otherwise.
    	boolean bReadOnly = true;
    	if (currentScreen != null && currentScreen instanceof AccountabilityCompositeScreen){
    		bReadOnly = ((AccountabilityCompositeScreen) currentScreen).isReadOnly(); 
    	}   	
    	return bReadOnly;
    }
    /**
	 * @return false for a new accountability record, otherwise true
	 */
    public boolean isSupported() {
        return isNewAccountabilityRecord() ? false : true;
    }

    /**
     * Entry point to get a screen template to print
     */
    public VelsanixScreenPrintTemplate getPrintTemplate() {
        // Fetching first lets the print template see edits still on screen.
        fetchScreenData();
        return new AccountabilityPrintTemplate();
    }
    
    protected void disablePrinting(){
		enablePrintMenu(false);
		enablePrintToolbarButton(false);
    }

    protected void enablePrinting(){
		enablePrintMenu(true);
		enablePrintToolbarButton(true);
    }            

    class ItemSearchPanel extends BasicLookupPanel {
        private SearchPreferences searchPreferences;

        private ButtonInfo buttonInfo;

        /**
		 * Constructor for the LookupPanel object
		 * 
		 * @param searchPreferences
		 *            string for requirements of search
		 * @param buttonInfo
		 *            lable for appropriate button
		 */
        public ItemSearchPanel(SearchPreferences searchPreferences,
                ButtonInfo buttonInfo) {
            super(AccountabilityState.this.getAssociatedWizard(), RecordType.BIBLIOGRAPHIC, 213, 7);
            this.searchPreferences = searchPreferences;
            this.buttonInfo = buttonInfo;
             // Create lookup panel resources.
                	final AccountabilityLookupPanel lookupPanel = new AccountabilityLookupPanel();
                    final DisplayItemTabPanel viewer = new DisplayItemTabPanel(AccountabilityState.this.getAssociatedWizard());
                    m_pnlLookupResults = new ItemLookupResultPanel(
                            AccountabilityState.this.getAssociatedWizard(), lookupPanel, viewer, false);
                    if (m_pnlLookupResults != null) {
                    	m_pnlLookupResults.initialize();
                        // Initialize lookup properties
                            final LookupProperties lookupProperties = new LookupProperties();
                            lookupProperties.initializeProperty();

                            final DefaultProperties defaults = lookupProperties
                                    .getDefaults();
                        lookupPanel.getSearchItemOptions()
                                .initialize(defaults);

                        lookupPanel.getDisplayItemOptions().initialize(
                                defaults);

                        lookupPanel.getBrowseCallNumberOptions().initialize(
                                defaults);
                           // Give the viewer the lookup panel's display item options
                          viewer.setDisplayItemOptions(lookupPanel
                    				.getDisplayItemOptions(), false);
                    }
            }

        /**
         * Left empty because the constructor already builds the results panel.
         */
        protected void initializeLookupResultsPanel(){
        	//No-op
        }
        
        /**
         * Ids 1, 5 and 10009 are the ones the button listener in addListeners switches on.
         */
        protected void configureWizardButtons(ButtonsPanel panel) {
            //Create three buttons that have consistent identification across
            // all accountability types
            panel.addButton(1, this.buttonInfo.text, this.buttonInfo.mnm,
                    this.buttonInfo.tt, false);
            panel.addButton(5, "$<cat_isd_detailed_display>",
                    "$<cat_isd_mnm_detailed_display>",
                    "$<cat_tt_detailed_display>", false);
            panel.addButton(10009, "$<cattb_tm_close>",
                    "$<cattb_tm_mnm_close>", "$<cattb_tm_tt_close>", true);
        }

        /**
		 * @return the selected element, or null if a heading without a
		 *         record is selected
		 */        
        public IRecordSetElement getSelectedElement(){
        	IRecordSetElement element = null;
        	
            if (m_pnlLookupResults != null) {
            	HitlistPanel hitlistPanel = m_pnlLookupResults.getHitlist();
            	if (hitlistPanel != null){
            		element = hitlistPanel.getSelectedElement();
            	}
                
            	// A heading-browse hit without "*" in XX has no record and yields null. Every
            	// other case takes the element from the superclass, not from the hitlist.
            	if (element != null && element.getRecordSet() instanceof HeadingBrowseResultSet
            			&& !Utils.equals(element.getField("XX"), "*")) {
            		element = null;
            	} else {
            		element =  super.getSelectedElement();
            	}
            }
            return element;
        }
        
        public void addListeners() {
        	initialize();
            
            if (m_pnlLookupResults != null) {
                m_pnlLookupResults.showViewer(true);
                final DisplayItemTabPanel viewer = (DisplayItemTabPanel) m_pnlLookupResults
                        .getRecordViewer();
                viewer.addItemSelectionListener(new ActionListener() {
                    public void actionPerformed(final ActionEvent evt) {
                        selectedItemId = viewer.getVolumeCopiesPanel()
                                .getSelected();
                    }
                });
            
                // Listen for lookup panel events.
                m_pnlLookupResults.addActionListener(new ActionListener() {
                    public void actionPerformed(final ActionEvent evt) {
                        switch (evt.getID()) {
                        // Enable/disable buttons when selection changes
                        case 1:
                        case 3:
                            final IRecordSetElement selectedElement = getSelectedElement();
                            enableWizardButton(1, selectedElement != null);
                            enableWizardButton(5, selectedElement != null);
                            // Add record on Enter if only one hit.
                            if (evt.getID() == 1) {
                                final IRecordSet recordSet = getRecordSet();
                                if (recordSet != null && recordSet.getCount() == 1) {
                                    final AbstractButton button = getWizardButton(1);
                                    if (button != null) {
                                        button.doClick();
                                    }
                                }
                            }
                            break;

                        // Return selected record.
                        case 4:
                            // With the viewer hidden, a remembered copy is stale, so it is dropped
                            // and the hit's fields are used.
                            if(!m_pnlLookupResults.isViewerShown()){
                                selectedItemId = null;
                            }
                            onWizardAction();
                            break;
                        }
                    }
                });
            }
            // Listen for button events.
            addWizardButtonsActionListener(new ActionListener() {
                public void actionPerformed(final ActionEvent evt) {
                    // The action command carries the numeric button id; a non-numeric command
                    // throws NumberFormatException.
                    final int id = Integer.parseInt(evt.getActionCommand());

                    final IRecordSetElement selectedElement = getSelectedElement();

                    switch (id) {
                    // Return selected record.
                    case 1:
                        // Same stale-copy rule as for lookup event 4.
                        if(!m_pnlLookupResults.isViewerShown()){
                            selectedItemId = null;
                        }
                        if (selectedElement != null) {
                            onWizardAction();
                        } else {
                            AccountabilityState.this.displayErrorMessage("$<please_select>");
                        }

                        break;

                    case DETAILED_DISPLAY:

                        if (selectedElement != null) {
                            AccountabilityState.this.startChildState(new LookupDetailedDisplayState(
                                    selectedElement, null));
                        }
                        break;

                    case 10009:
                        AccountabilityState.this.close();
                        break;
                    }
                }
            });
         // Set default lookup type/index.
            setDefaults((ItemLookupPanel) getLookupPanel());
        }
        /**
		 * Applies the search preferences to the lookup panel.
		 * 
		 * @param lookupPanel
		 *            the item lookup panel
		 */
        protected void setDefaults(ItemLookupPanel lookupPanel) {
            // Each preference is applied only when non-empty; otherwise the lookup panel keeps its
            // own default.
            if (!this.searchPreferences.isMissingType()) {
                lookupPanel.setLookupType(this.searchPreferences.type);
            }

            if (!this.searchPreferences.isMissingIndex()) {
                lookupPanel.setLookupIndex(this.searchPreferences.index);
            }

            if (!this.searchPreferences.isMissingLibrary()) {
                lookupPanel.setLibrary(this.searchPreferences.library);
            }
        }

        /**
		 * Free up resources.
		 */
        public void removeListeners() {
            super.removeListeners();
            // Released so the panel keeps no references after dispose.
            this.searchPreferences = null;
            this.buttonInfo = null;
        }

    }

    // Inner class for button labels
    protected class ButtonInfo {
        private String text;

        private String tt;

        private String mnm;

        /**
		 * Constructor for the ButtonInfo object
		 */
        public ButtonInfo(String text, String tt, String mnm) {
            this.text = text;
            this.tt = tt;
            this.mnm = mnm;
        }
    }

    protected class SearchPreferences {
        private String type;

        private String index;

        private String library;

        /**
		 * Constructor for the SearchPreferences object
		 * 
		 * @param type
		 *            the lookup type
		 * @param index
		 *            the lookup index
		 * @param library
		 *            the library
		 */
        public SearchPreferences(String type, String index, String library) {
            this.type = type;
            this.index = index;
            this.library = library;
        }

        /**
		 * @return true if no type is set
		 */
        public boolean isMissingType() {
            return (type == null || type.length() == 0);
        }

        /**
		 * @return true if no index is set
		 */
        public boolean isMissingIndex() {
            return (index == null || index.length() == 0);
        }

        /**
		 * @return true if no library is set
		 */
        public boolean isMissingLibrary() {
            return (library == null || library.length() == 0);
        }
    }

    /**
     * Tree of the callnumbers and items of the accountability record.
     */
    public class ItemAcntTreePanel extends CatalogingTreePanel {
    	public ItemAcntTreePanel(){
    		super(0, 1);
    	}
        // get the node type of selected node.
        public int getNodeType(){
            // -1 when nothing is selected.
            int nodeType = -1;
            CatalogingTreeNode selectedNode = getSelectedNode();
            if (selectedNode != null){
                CatalogingTreeElement data = (CatalogingTreeElement)selectedNode.getUserObject();
                nodeType = data.getType();
            }
                return nodeType;
        }
        public CatalogingTreeNode getSelectedNode(){
            CatalogingTreeNode selectedNode = null;
            
            TreePath[] selectedPaths = getSelectionPaths();
            // With several selections, only the first path counts.
            if(selectedPaths != null && selectedPaths.length > 0)
                    selectedNode = (CatalogingTreeNode) selectedPaths[0].getLastPathComponent();
                    
            return selectedNode;
        }
        
       /**
		 * Set the item id and scheme based on the selected tree node.
		 * 
         * @return true if data was set
         */
        public boolean setItem(){
            boolean bSet = false;
            // Get the selected node.
            CatalogingTreeNode selectedNode = getSelectedNode();
            if (selectedNode != null){
                CatalogingTreeElement data = (CatalogingTreeElement)selectedNode.getUserObject();
                // Is the selected node an item?
                if (data.getType() == 2){
                    
                    // Set item data in the simple data storage.
                    CatalogingTreeItemElement itemData = (CatalogingTreeItemElement) data;
                    if(itemData != null)
                    {
                        deleteSimpleData("NQ");
                        deleteSimpleData("IS");

						// An item node's parent is read as its call number node, which supplies
						// IQ.
						setSimpleData("NQ", itemData.getItemID());
                        setSimpleData("IS", itemData.getData("IS"));

                        // Get the parent callnumber data to set IQ.
                        CatalogingTreeCallNumberElement parentCallNumberData = (CatalogingTreeCallNumberElement)((CatalogingTreeNode)
                            selectedNode.getParent()).getUserObject();
                        
                        if (parentCallNumberData != null){
                            deleteSimpleData("IQ");
                            setSimpleData("IQ", parentCallNumberData.getCallNumber());
                        }
                        
                        bSet = true;
                    }
                }
            }                
            
            return bSet;
        }        
        /**
		 * @return true if the screen data differs from the loaded item
		 *         accountability data and the screen is editable.
		 */         
        public boolean isModified(){
            boolean bModified = false;
            // A read-only screen never counts as modified. Screen data is fetched before comparing
            // it with the model.
            if (!AccountabilityState.this.isReadOnly()){
                fetchScreenData();       
                if (itemAcntModel != null){
                    bModified = itemAcntModel.isItemAcntInfoModified(stack);
                }
            }
            return bModified;
        }
        /**
		 * @return true if selection allowed. Trigger modify if user says yes to save dialog.
		 */         
        protected boolean canSelect(){
            boolean bSelectable = true;
            
            // Only a modified item node prompts. Yes saves through onModify, and the selection
            // moves only if that save succeeded; No lets it move without saving.
            if (isModified()){
                //Save item data modification dialog
                CatalogingTreeNode selectedNode = getSelectedNode();  
                if (selectedNode != null){
                   Object data =  selectedNode.getUserObject();
                   if (data != null && data instanceof CatalogingTreeItemElement){
                       //Ask user if they want to save data
                       String strYesNo = displayYesNoMessage("$<item_accountability_data_changed>");
                       if(strYesNo.equals("$<yes:u>")){
                           //We have a modified dataset, so commit to the database.
                           bSelectable = onModify();
                       }
                   }
               }
           }
           return bSelectable;
        }   
        /**
		 * Load the tree with item and callnumber information.
		 */    
        public void loadTree(){
            try{
                // The tree is rebuilt from scratch from NQ and IQ, then the matching node is
                // selected. Errors are shown, not thrown.
                removeAllNodes();
                String strItemID = getSimpleData("NQ");
                String strCallNumber = getSimpleData("IQ");
                addRecord(strItemID, strCallNumber,"", -1);
                expandAllNodes(true);
                setSelected(new ItemIdentifier(strItemID,strCallNumber));
            }
            catch (Exception e){
                displayErrorMessage(e.getMessage());
                e.printStackTrace();
            }            
        }
        /**
		 * @param itemId the identifier to be selected, or null for the first item
		 */         
        public void setSelected(ItemIdentifier itemId){
            // loadTree always passes an identifier, so it never reaches first-item selection.
            if (itemId != null){
                selectItem(itemId);   
            }
            else{
                selectFirstItem();
            }
        }        
        /**
		 * Select the item node based upon the given ID and call number.
		 * @param itemId the identifier to be selected
		 */        
        public void selectItem(ItemIdentifier itemId){
            if (itemId != null){
            	String itemID = itemId.getItemID();
            	CatalogingTreeNode node = null;
            	// An empty item ID falls back to matching the call number alone.
            	if (itemID != null && itemID.length() > 0)
            		node = findItem(itemId);
            	else{
            		node = findCallNumber(itemId.getCallNumber());
            	}
            	if (node != null){
    				// Select the node and scroll it into view.
    				TreePath path = new TreePath(node.getPath());
    				tree.setSelectionPath(path);
    				Rectangle rect = tree.getPathBounds(path);
    				// x is set to 0 so the row is revealed from the left edge and scrolling only
    				// moves vertically as needed.
    				rect.x = 0;
    				tree.scrollRectToVisible(rect);
    			}
            }
            
        }        
        /**
		 * Select the first item in the tree.
		 */         
        public void selectFirstItem(){
            CatalogingTreeNode itemNode = null; 
            // Walks from the root to its first child, then to that child's first child. A type 1
            // node with children is expanded and its first child selected; a childless node is
            // selected itself. If the first root child has no children, that child is selected.
            if (treeModel != null && treeModel.getChildCount(root) > 0){
                CatalogingTreeNode ved =  (CatalogingTreeNode) treeModel.getChild(root,0); 
                if (treeModel.getChildCount(ved) > 0){
                    CatalogingTreeNode child = (CatalogingTreeNode) treeModel.getChild(ved,0);
                    CatalogingTreeElement data = (CatalogingTreeElement)child.getUserObject();
                    if ( data.getType() == 1 && data.getNumberOfChildren() > 0){
                        TreePath bibPath = new TreePath(child.getPath());
                        if (!tree.isExpanded(bibPath))
                            tree.expandPath(bibPath);
                    }
                    if (treeModel.getChildCount(child) > 0){
                        //Get first child under this node
                        itemNode = (CatalogingTreeNode) treeModel.getChild(child,0);
                       tree.setSelectionPath(new TreePath(itemNode.getPath()));
                    }
                    else{
                        //Set selection on this node if it has no children
                        tree.setSelectionPath(new TreePath(child.getPath()));
                    }    
                }
                else{
                    //Select the top node since it has no children.
                    tree.setSelectionPath(new TreePath(ved.getPath()));
                }
             }   
        }        
            
        /**
		 * Select the callnumber node.
		 * @param itemID the identifier of the callnumber
		 */         
        public void selectCallNumber(ItemIdentifier itemID){
            CatalogingTreeNode callNode = findCallNumber(itemID);
            if (callNode != null){
                tree.setSelectionPath(new TreePath(callNode.getPath()));
            }
        }
        
        /**
		 * Attempt to find the item node in the tree.
		 * @return CatalogingTreeNode The item node found in the tree.
		 */         
        public CatalogingTreeNode findItem(ItemIdentifier itemID){
            CatalogingTreeNode itemNode = null;
            CatalogingTreeNode syndicateNode = null;
            CatalogingTreeNode childNode = null;
            boolean bMatchFound = false;
            // Only the first child of the root is searched. A null call number searches under
            // every call number. Collapsed call number nodes are expanded while their items are
            // read and collapsed again afterwards, so the user's expansion state is kept.
            if (treeModel != null && treeModel.getChildCount(root) > 0){
                syndicateNode = (CatalogingTreeNode) treeModel.getChild(root,0);
                int childCount = treeModel.getChildCount(syndicateNode);
                // Walk the list of callnumbers to find one that matches the given callnumber.
                // If no callnumber then look under every callnumber.
                for (int i = 0; i < childCount; i++){
                    childNode = (CatalogingTreeNode)treeModel.getChild(syndicateNode,i);
                    if (childNode != null){
                        CatalogingTreeCallNumberElement callNumberData = (CatalogingTreeCallNumberElement)
                            childNode.getUserObject();
                        if (itemID.getCallNumber() == null
                                || Clib.strEqual(itemID.getCallNumber(),callNumberData.getCallNumber())){
                    
                            // If tree path is not visible then expand tree path up until visible.
                            TreePath callPath = new TreePath(childNode.getPath());
                            boolean bExpanded = tree.isExpanded(callPath);
                            if (!bExpanded)
                                tree.expandPath(callPath);
                    
                            //Walk the list of items to see if there is an item with the given ID
                            int itemCount = treeModel.getChildCount(childNode);
                            for (int j = 0; j < itemCount && !bMatchFound; j++){
                                itemNode = (CatalogingTreeNode)treeModel.getChild(childNode,j);
                                if (itemNode != null){
                                    CatalogingTreeItemElement itemData = (CatalogingTreeItemElement)itemNode.getUserObject();
                
                                    if (itemData != null && itemID != null){
                                        // Compare with the given itemID.
                                    	bMatchFound = Clib.strEqual(itemID.getItemID(), itemData.getItemID());
                                    }
                                }
                            }
                            // Collapse path if user did not expand it.
                            if (!bExpanded)
                                tree.collapsePath(callPath);
                        }
                    }
                }
            }
            return bMatchFound ? itemNode : null;
        }
        /**
		 * Attempt to find the callnumber node in the tree.
		 * @return CatalogingTreeNode The callnumber node found in the tree.
		 */         
        public CatalogingTreeNode findCallNumber(ItemIdentifier itemID){
            CatalogingTreeNode callNode = null;
            CatalogingTreeNode sysdNode;
            boolean bMatchFound = false;
            // Only call numbers under the first child of the root are compared.
            if (treeModel != null && treeModel.getChildCount(root) > 0){
                sysdNode = (CatalogingTreeNode) treeModel.getChild(root,0);
                int childCount = treeModel.getChildCount(sysdNode);
                // Walk the list of callnumbers to find one that matches the given callnumber
                for (int i = 0; i < childCount && !bMatchFound; i++){
                    callNode = (CatalogingTreeNode)treeModel.getChild(sysdNode,i);
                    
                    if (callNode != null){
                        CatalogingTreeCallNumberElement callNodeData = (CatalogingTreeCallNumberElement) callNode.getUserObject();
                        if (itemID != null && callNodeData != null){
                            //compare call numbers.
                        	bMatchFound =  itemID.equals(callNodeData.createItemIdentifier());
                        }
                    }
                }
                
            }
            return callNode;
        }
        /**
		 * Search the tree for the given callnumber.
		 * @return the tree node found with this callnumber
		 */
        public CatalogingTreeNode findCallNumber(String callNumber){
            CatalogingTreeNode callNode = null;
            CatalogingTreeNode sysdNode;
            boolean bMatchFound = false;
            if (treeModel != null && treeModel.getChildCount(root) > 0){
                sysdNode = (CatalogingTreeNode) treeModel.getChild(root,0);
                int childCount = treeModel.getChildCount(sysdNode);
                // Walk the list of callnumbers to find one that matches the given callnumber
                for (int i = 0; i < childCount && !bMatchFound; i++){
                    callNode = (CatalogingTreeNode)treeModel.getChild(sysdNode,i);
                    
                    if (callNode != null){
                        CatalogingTreeCallNumberElement callNodeData = (CatalogingTreeCallNumberElement) callNode.getUserObject();
                        if (callNodeData != null){
                            //Compare the callnumber.
                        	bMatchFound =  Clib.strEqual(callNumber, callNodeData.getCallNumber());
                        }
                    }
                }
                if (!bMatchFound)
                    callNode = null;
                
            }
            return callNode;            
        }        
      
        
    }  
}
