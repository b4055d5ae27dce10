package Wizards.workflows.Selectionwfs;

import Screens.workflows.Selectionwfs.ListlineScreen;

import Wizards.shared.BibliographicDescriptionHelper;
import Wizards.shared.LookupDetailedDisplayState;
import Wizards.workflows.Catwfs.BasicLookupPanel;
import Wizards.workflows.Orderwfs.AddTemporaryTitleState;
import Wizards.workflows.Orderwfs.ChangeLinkHelperState;
import Wizards.workflows.Orderwfs.OrderDisplayCycleSpecificHelperState;
import Wizards.workflows.Z3950wfs.SelectDestinationState;

import com.velsanix.components.lookup.DisplayItemTabPanel;
import com.velsanix.components.lookup.ItemLookupPanel;
import com.velsanix.hatwrapper.IRecordSet;
import com.velsanix.hatwrapper.IRecordSetElement;
import com.velsanix.hatwrapper.RecordType;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.hatwrapper.item.browse.CatalogBrowseResultSet;
import com.velsanix.hatwrapper.item.browse.HeadingBrowseResultSet;
import com.velsanix.hatwrapper.item.lookup.ItemSearchResult;
import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.uiextensions.utils.BasicWizardPanel;
import com.velsanix.uiextensions.utils.ButtonsPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JInternalFrame;
import javax.swing.JToolBar;

/**
* StateObject class for CommonListlineState wizard.
* This state can be subclassed by other Selection wizards that have similar behavior.
* It performs the actual modification of the listline entry and maintenance of
* the associated decisions.
*/
public class CommonListlineState extends StateObject {

    /**
    * Screen title.
    */
    protected StringBuffer screenTitle = null;

    /**
    * The subclass's title with its separator, taken on the first getScreenTitle call.
    */
    private String titlePrefix = null;

    /**
    * DataList used to specify which listline is to be updated and the entry number of the listline.
    */
    protected DataList entry = null;

    /**
    * Action id of the button pressed.
    */
    protected int currentButton = 0;

    /**
    * Boolean flag indicating whether subclass needs to get listline information for modify.
    */
    private boolean needModifyInfo;

    /**
    * Search panel instance variable.
    */
    protected BasicLookupPanel searchPanel;

    /**
    * Boolean used to determine which panel is being viewed and what is the source of window
    * remapping activity.
    */
    protected boolean bPanel = false;

    /**
    * Boolean used to tell if this CommonListlineState called the AddTemporaryTitleState.
    */
    protected boolean addedTemporaryTitle = false;

    /**
    * HashMap of properties that set the behavior of this Selection wizard.
    */
    protected HashMap properties;

    /**
    * List of selected item IDs.
    */
    protected List selectedItemIds;

    /**
    * This boolean flag indicates whether any decisions were modified.
    */
    protected boolean decisionsModified = false;

    /**
    * Index to the decision list element that was selected.
    */
    protected int selectedDecisionIndex = 0;

    /**
    * String array to specify the simple data to be retained.
    */
    protected static final String [] retainDataCodes = { "QT", "A1", "A0" };

    //////////////////////////////////////////////////////////////////

    /**
    * Constructor. Initializes instance variables.
    */
    public CommonListlineState(DataList entry) {
        this(entry,null,false);
    }

    /**
    * Constructor. Initializes instance variables with the specified parameters.
    */
    public CommonListlineState(DataList entry,HashMap properties) {
        this(entry,properties,false);
    }

    /**
    * Constructor. Initializes instance variables with the specified parameters.
    */
    public CommonListlineState(DataList entry,HashMap properties,boolean needModifyInfo) {
        this.entry = entry;
        this.properties = properties;
        this.needModifyInfo = needModifyInfo;
    }

    //////////////////////////////////////////////////////////////////

    /**
    * Retrieves the listline information based on the B6 code.
    */
    protected void startState() {
        boolean errors = true;

        // Clears data left by an earlier listline except QT, A1 and A0. The screen title reads A1
        // and QT, and the LL entry built for button 22 reads A0. The LC and l3 lists are dropped
        // so they are rebuilt by the retrieve.
        deleteSimpleDataExcept(retainDataCodes);
        removeList("LC");
        removeList("l3");
        // Without an entry carrying B6 nothing is retrieved, and the state closes without drawing
        // a screen.
        if (entry != null && !missingRequiredEntryData(entry, "B6")) {
            copyFromEntry(entry, "B6");

            // The screen is drawn only after the listline is retrieved, because the title and
            // current item read the simple data that the retrieve fills in. A failed retrieve
            // closes the state.
            if (getListline()) {
                errors = false;
                setCurrentItem(null);
                setScreenTitle(getScreenTitle());
                addButtons();
                addFolders();
                addHelpers();

                drawScreen(new ListlineScreen(isEditable()), true);
            }
        }

        if (errors) {
            close();
        }
    }

    /**
    * Returns whether the Listline fields are editable or read-only.
    * Returns false (read-only) unless subclass overrides this method.
    */
    protected boolean isEditable() {
        return false;
    }

    /**
    * Adds buttons on the screen.
    * Subclasses may override this method to add additional functionality.
    */
    protected void addButtons() {
        addCommonButtons();
    }

    /**
    * Adds common buttons on the screen.
    */
    protected void addCommonButtons() {
        addNextStep(10008, "$<nsbutton_cancel:u>");
        addNextStep(5, "$<return_to_list_button>");
        addNextStep(4, "$<new_lookup_button>");
        addNextStep(10009, "$<nsbutton_close:u>");
        setDismissButton(10009);
        // Return to list is disabled when the l1 list has nothing to return to.
        if (isListEmpty("l1")) {
            setNextStepEditable(5, false);
        }
    }

    /**
    * Adds folders to screen.
    * Subclasses may override this method to add additional views.
    */
    protected void addFolders() {
        addFolder(2, "$<listline:u>");
        addFolder(4, "$<decisions:u>");
        setTopTab(2);
    }

    /**
    * Adds helpers on the screen.
    * Subclasses may override this method to add additional functionality for helpers.
    */
    protected void addHelpers() {
        if (Clib.strEqual(getPropertyValue("SHOW_BIBDESCRIPTION_HELPER"), "Y")) {
            addActionHelper(1, "0bib", "$<display_description:c>");
        }
        addActionHelper(3, "0edlink", "$<order_ordmod_wfsf1_balloon>");
    }

    /**
    * Extracts fields from the retrieved listline entry.
    */
    protected boolean getListline() {
        boolean result = false;

        // Xj is cleared so no value from an earlier call is sent with yi.
        deleteSimpleData("Xj");
        int retCode = sendCommand("yi");
        if (retCode == 0) {
            result = true;
        } else {
            handleError(retCode);
        }

        // The yc command runs only for subclasses that asked for modify info, and only after yi
        // succeeded. A nonzero yi return counts as failure, but for yc only a positive return
        // does; zero or negative leaves the result true.
        if (result && needModifyInfo) {
            deleteSimpleData("F3");
            retCode = sendCommand("yc");
            if (retCode > 0) {
                result = false;
                handleError(retCode);
            }
         }

        return result;
    }

    /**
    * Gets the value of the property whose name is mapped to the given key in the
    * properties map. Returns null if the key is not found or if the map is null.
    *
    * @param name key of the property to retrieve
    * @return String containing the value of the property
    */
    protected String getPropertyValue(String name) {
        String value = null;

        // The map holds property names rather than values. The key is first turned into a name,
        // and the name is then looked up with getProperty. Returns null when the map is null or
        // has no such key.
        name = (properties != null) ? (String) properties.get(name) : null;

        if (name != null) {
            value = getProperty(name);
        }

        return value;
    }

    /**
    * Returns the screen title.
    *
    * @return String containing screen title
    */
    protected String getScreenTitle() {
        // The title a subclass has put into screenTitle is kept as a prefix, followed by two
        // spaces, and every call builds the rest afresh. With no prefix, A1 "X", B6 "123" and
        // QT "2" yield "X/123; 2".
        if (titlePrefix == null) {
            titlePrefix = (screenTitle != null) ? screenTitle.toString() + "  " : "";
        }
        screenTitle = new StringBuffer(titlePrefix);
        if (!missingRequiredSimpleData("A1")) {
            screenTitle.append(getSimpleData("A1"));
        }
        if (!missingRequiredSimpleData("B6")) {
            screenTitle.append("/");
            screenTitle.append(getSimpleData("B6"));
        }
        if (!missingRequiredSimpleData("QT")) {
            screenTitle.append("; ");
            screenTitle.append(getSimpleData("QT"));
        }

        return screenTitle.toString();
    }

    /**
    * Returns the id of the last button pressed.
    *
    * @return int containing id number of button pressed
    */
    public int getButtonAction() {
        return currentButton;
    }

    /**
    * Displays an error message to the user.  If MA code exists, displays
    * the error message based on MA index. Otherwise it uses a message index
    * corresponding to errorCode.
    *
    * @param errorCode error code
    */
    protected void handleError(int errorCode) {
        // A message in MA takes precedence over the text for the error code.
        if (isSimpleDataPresent("MA")) {
            displayErrorMessage(getSimpleData("MA"));
        } else {
            displayExceptionMessage(errorCode);
        }
    }

    /**
    * Handles action from the user
    *
    * @param ao action object
    */
    protected void handleUserAction(ActionObject ao) {
        switch (getActionType(ao)) {
            case ActionObject.ACTION_NEXT_STEP_BUTTON: {
                // The button id is stored before closing, so getButtonAction reports which button
                // ended the state.
                currentButton = getNextStepActionId(ao);
                switch (currentButton) {
                    case 10009:
                    case 10008:
                    case 4:
                    case 5:
                        close();
                        break;
                    // Screen data is fetched before the update so edited fields are sent. The ISXN
                    // check runs only after the listline was saved, so a failed check leaves the
                    // saved changes in place and keeps the state open on the listline folder.
                    case 10005:
                        fetchScreenData();
                        if (updateListline()) {
                            // ISXN validation and jump to listline folder if error.
                            if (validateISXN()) {
                                close();
                            } else {
                                refreshScreen();
                            }
                        } else {
                            refreshScreen();
                        }
                        break;
                    case 1:
                        if (onWizardAction()) {
                            close();
                        } else {
                            refreshScreen();
                        }
                        break;
                    default:
                        break;
                }
                break;
            }

            case ActionObject.ACTION_FOLDER: {
                changeFolder(getFolderActionId(ao));
                enablePrinting();
                // Folder 4 holds the decisions, so the first decision is selected whenever it is
                // shown.
                if (topTab == 4) {
                    // Reset decisions indicator.
                    setSelectedIndex("l3", 0);
                }
                break;
            }

            case ActionObject.ACTION_SCREEN_BUTTON: {
                handleScreenButtons(ao);
                break;
            }

            case ActionObject.ACTION_ACTION_HELPER: {
                // Edits on the screen are fetched before a helper starts so that it sees them. The
                // link change result is handled in remapWindow.
                fetchScreenData();
                switch (getHelperActionId(ao)) {
                    case 3:
                        startChildState(new ChangeLinkHelperState("E7"));
                        break;
                    case 1:
                        displayBibDescription(getSimpleData("IQ"), getSimpleData("NQ"));
                        break;
                    default:
                        break;
                }
                break;
            }
        }
    }

    /**
    * Handles screen button actions
    *
    * @param ao action object
    */
    protected void handleScreenButtons(ActionObject ao) {
        switch (getScreenButtonActionId(ao)) {
            case 7: {
                startChildState(new AddDecisionState(properties));
                break;
            }
            case 8: {
                // The index is recorded so remapWindow can select the same decision when the child
                // state returns. Nothing starts when no decision is selected. The same applies to
                // buttons 9 and 10.
                DataList entry = getSelected("l3");
                if (entry != null) {
                    selectedDecisionIndex = getSelectedIndex("l3");
                    startChildState(new DisplayDecisionState(entry));
                }
                break;
            }
            case 9: {
                DataList entry = getSelected("l3");
                if (entry != null) {
                    selectedDecisionIndex = getSelectedIndex("l3");
                    startChildState(new ModifyDecisionState(entry, properties));
                }
                break;
            }
            case 10: {
                DataList entry = getSelected("l3");
                if (entry != null) {
                    selectedDecisionIndex = getSelectedIndex("l3");
                    startChildState(new DeleteDecisionState(entry));
                }
                break;
            }
            case 22:
                // Requires QA. The LL list is created on first use, and the new entry goes to the
                // front. Its AH comes from A0, which startState keeps.
                if (!missingRequiredSimpleData("QA")) {
                    if (isListEmpty("LL")) {
                        createList("LL");
                    }
                    DataList entry = createListEntry("LL", FIRST);
                    copyToEntry(entry, "QT");
                    setEntryData(entry, "AH", getSimpleData("A0"));
                    copyToEntry(entry, "QA");
                    copyToEntry(entry, "SA");

                    startChildState(new OrderDisplayCycleSpecificHelperState(entry, 0, 0));
                }
                break;
            default:
                break;
        }
    }

    /**
    * Launches the BibliographicDescription wizard state and initializes it with searchIndex
    * and searchValue.
    *
    * @param searchIndex index to search for
    * @param searchValue search term
    */
    protected void displayBibDescription(String searchIndex, String searchValue) {
        try {
            fetchScreenData();
            ItemIdentifier id = new ItemIdentifier(searchValue, searchIndex);
            startChildState(new BibliographicDescriptionHelper(id));
        } catch (IllegalArgumentException iae) {
            // No description is shown for an invalid identifier.
        }
    }

    /**
    * Updates the listline and saves the LC list entries (if any).
    */
    protected boolean updateListline() {
        boolean result = true;

        // C9 is set to Y only when E0 has non-blank text; a value made only of spaces removes C9.
        String value = getSimpleData("E0");
        if (value == null || value.trim().length() == 0) {
            deleteSimpleData("C9");
        } else {
            setSimpleData("C9", "Y");
        }

        // When yE fails, MA is shown directly rather than through handleError.
        int retCode = sendCommand("yE");
        if (retCode != 0) {
            result = false;
            displayErrorMessage(getSimpleData("MA"));
            refreshScreen();
        } else {
            // LC entries are saved only after the listline itself was updated. A return of 16072
            // from saving them is treated as success. On any other failure, focus goes to the NH
            // field of the entry that reported the error.
            if (!isListEmpty("LC")) {
                setSimpleData("da", "LC");
                retCode = saveVedEntryList("LC", "yG", true);
                if (retCode != 0 && retCode != 16072) {
                    result = false;
                    handleError(retCode);
                    int index = getErrorEntry();
                    focusEntryDataField(getListEntry("LC", index), "NH");
                 }
            }
        }

        return result;
    }

    /**
    * This method can be overridden by subclasses to handle the wizard action.
    * Returns true if the state should be closed afterwards.
    */
    protected boolean onWizardAction() {
        return false;
    }

    //////////////////the following methods are used for looking up items //////////////////

    /**
    * Checks whether the state which is coming back was started by using a child state
    * instance. If so, check whether any decisions are modified.
    */
    @Override
    public void remapWindow() {
        StateObject cso = getReturnedFromState();
        if (cso instanceof CommonDecisionState) {
            // Save (10005) and button 1 always count as a change. Cancel (10008) counts only when
            // returning from AddDecisionState. Close (10009) on the decision state also closes
            // this state.
            switch (((CommonDecisionState) cso).getButtonAction()) {
                case 10005:
                case 1:
                    decisionsModified = true;
                    break;
                case 10008:
                    if (cso instanceof AddDecisionState) {
                        decisionsModified = true;
                    }
                    break;
                case 10009:
                    close();
                    break;
                default:
                    break;
            }

            // Once set, the flag is not cleared in this class, so every later return from a
            // decision state reloads the listline. The getListline result is not checked here.
            if (decisionsModified) {
                // The decision list is now refreshed along with the rest of the listline.
                getListline();
            }

        // Called when adding a temporary title (from AddTemporaryTitleState/"0titcre").
        } else if (cso instanceof AddTemporaryTitleState) {
            ItemIdentifier itemIdentifier = ((AddTemporaryTitleState)cso).getItemIdentifier();
            if (itemIdentifier != null) {
                setSimpleDataFromItemIdentifier(itemIdentifier);
                // This flag makes isSelected keep the NQ and IQ of the temporary title instead of
                // reading them from the search panel.
                addedTemporaryTitle = true;
                // The return value is ignored here, so this state stays open even when
                // onWizardAction asks to close.
                onWizardAction();
            }

        // Called when changing the linked item (from ChangeLinkHelperState/"0edlink").
        } else if (cso instanceof ChangeLinkHelperState) {
            ChangeLinkHelperState state = (ChangeLinkHelperState)cso;
            if (state.isContinue()) {
                DataList itemInfo = state.getItemInfoEntry();

                // Lookup item selected.
                String saveValue = getSimpleData("NQ");
                String saveIQ = getSimpleData("IQ");
                String saveIB = getSimpleData("IB");
                String saveE7 = getSimpleData("E7");

                // Only NQ is deleted when missing from the chosen item; IQ, IB and E7 are copied
                // as they are.
                if (!missingRequiredEntryData(itemInfo, "NQ")) {
                    setSimpleData("NQ", getEntryData(itemInfo, "NQ"));
                } else {
                    deleteSimpleData("NQ");
                }
                setSimpleData("IQ", getEntryData(itemInfo, "IQ"));
                setSimpleData("IB", getEntryData(itemInfo, "IB"));
                setSimpleData("E7", getEntryData(itemInfo, "E7"));

                if (updateListline()) {
                    // The current item is updated only after the listline update succeeds.
                    setCurrentItem(itemInfo);
                } else {
                    displayErrorMessage(getSimpleData("MA"));

                    // Revert simple data.
                    if (saveValue != null && saveValue.length() > 0) {
                        setSimpleData("NQ", saveValue);
                    } else {
                        deleteSimpleData("NQ");
                    }

                    if (saveIQ != null && saveIQ.length() > 0) {
                        setSimpleData("IQ", saveIQ);
                    } else {
                        deleteSimpleData("IQ");
                    }

                    if (saveIB != null && saveIB.length() > 0) {
                        setSimpleData("IB", saveIB);
                    } else {
                        setSimpleData("IB", "$<none_uc>");
                    }

                    if (saveE7 != null && saveE7.length() > 0) {
                        setSimpleData("E7", saveE7);
                    } else {
                        deleteSimpleData("E7");
                    }
                }
            }

        // Called when creating a local bibliographic record from a
        // Z-record (from SelectDestinationState).
        } else if (cso instanceof SelectDestinationState) {
            ItemIdentifier itemIdentifier = ((SelectDestinationState)cso).getItemIdentifier();
            if (itemIdentifier != null) {
                // Lookup item selected.
                setSimpleDataFromItemIdentifier(itemIdentifier);
                onWizardAction();
            }
        }

        // bPanel tells which view is active. When the wizard screen is shown, it is redrawn and
        // the decision chosen before the child state is selected again. When the search panel is
        // embedded, it keeps the focus.
        if (!bPanel) {
            super.remapWindow();
            // Restore selected decision to list.
            setSelectedIndex("l3", selectedDecisionIndex);
        } else {
            resetMenuBar();
            BasicScreen.requestFocus(searchPanel);
        }
    }

    /**
    * Get the value of the decisionsModified flag.
    *
    * @return boolean flag indicating whether decisions were modified
    */
    protected boolean isDecisionsModified() {
        return decisionsModified;
    }

    /**
    * Activates the specified wizard panel to the client area of the frame.
    *
    * @param panel panel containing the search panel to be embedded
    */
    protected void activate(BasicWizardPanel panel) {
        ((JInternalFrame) container).setContentPane(panel);

        // bPanel becomes true only when every step succeeds. For example, setSelected can throw
        // PropertyVetoException; the exception is printed and bPanel keeps its old value.
        try {
            ((JInternalFrame) container).show();
            container.setVisible(true);
            ((JInternalFrame) container).setSelected(true);
            panel.enableButtons();
            BasicScreen.requestFocus(panel);
            bPanel = true;
        } catch (Exception e) {
            Subroutine.printDebug("exception");
            Subroutine.printException(e);
        }//end catch
    }//end activate(Wizardpanel)

    /**
    * Sets the NQ and IQ of the associated catkey based on the specified item identifier.
    *
    * @param itemIdentifier item identifier to be used to set the NQ and IQ
    */
    protected void setSimpleDataFromItemIdentifier(ItemIdentifier itemIdentifier) {
        // An item ID or call number that counts as missing is deleted rather than stored. A null
        // identifier clears both.
        if (itemIdentifier != null) {
            setSimpleData("NQ", itemIdentifier.getItemID());
            setSimpleData("IQ", itemIdentifier.getCallNumber());

            if (missingRequiredSimpleData("NQ")) {
                deleteSimpleData("NQ");
            }

            if (missingRequiredSimpleData("IQ")) {
                deleteSimpleData("IQ");
            }
        } else {
            deleteSimpleData("NQ");
            deleteSimpleData("IQ");
        }
    }

    /**
    * Creates the search panel instance variable.
    * Activates the panel to the client area of the frame.
    */
    protected void showPanel() {
        searchPanel = new ItemSearchPanel();

        if (searchPanel != null) {
            ((ItemSearchPanel) searchPanel).addListeners();
            activate(searchPanel);
        }
    }

    /**
    * Shows the record being used by the currently active wizard state.
    * Resets instance variables.
    * Activates the client area of the frame to the wizard panel
    */
    protected void showRecord() {
        // bPanel is cleared first so the next remapWindow treats the wizard screen as active. The
        // first l0 entry is selected when the list is not empty.
        bPanel = false;
        ((JInternalFrame) container).setContentPane(wizardPanel);
        setScreenTitle(getScreenTitle());
        drawScreenTitle();
        refreshScreen();
        BasicScreen.requestFocus(wizardPanel);
        if (!isListEmpty("l0")) {
            setSelectedIndex("l0", 0);
        }
    }

    /**
    * Releases all resources used by this class.
    * Removes the search panel if showing.
    * Removes any listeners from the search panels and sets them to null.
    */
    @Override
    protected void dispose() {
        // The panel is removed from the frame only while a lookup panel fills the content pane.
        // Its listeners are always removed.
        if (searchPanel != null) {
            if (((JInternalFrame) container).getContentPane() instanceof BasicLookupPanel) {
                container.remove(searchPanel);
            }
            searchPanel.removeListeners();
            searchPanel = null;
        }
        super.dispose();
    }

    /**
    * This method is called to determine whether the item has been selected
    * from the search panel or whether the item information is already stored.
    *
    * @return boolean value representing if the item has been selected
    */
    protected boolean isSelected() {
        // Returns true when NQ or IQ (or both) is present after the selection is applied, and
        // false only when both are missing. A volume copy picked in the record viewer takes
        // precedence over the fields of the selected record. After a temporary title was added,
        // the NQ and IQ it set are kept rather than replaced by the panel selection.
        boolean errors = false;

        IRecordSetElement element = searchPanel.getSelectedElement();
        if (element != null && !addedTemporaryTitle) {
            // Reset NQ and IQ.
            IRecordSet rSet = searchPanel.getRecordSet();
            if (selectedItemIds != null && !selectedItemIds.isEmpty()) {
                ItemIdentifier itemIdentifier = (ItemIdentifier)selectedItemIds.get(0);
                setSimpleData("NQ", itemIdentifier.getItemID());
                setSimpleData("IQ", itemIdentifier.getCallNumber());
            } else if ((rSet instanceof ItemSearchResult) ||
                    (rSet instanceof HeadingBrowseResultSet) ||
                    (rSet instanceof CatalogBrowseResultSet)) {
                setSimpleData("IQ", element.getField("IQ"));
                setSimpleData("NQ", element.getField("NQ"));
            }

            if (missingRequiredSimpleData("NQ")) {
                deleteSimpleData("NQ");
            }
            if (missingRequiredSimpleData("IQ")) {
                deleteSimpleData("IQ");
            }
        }

        if (missingRequiredSimpleData("NQ") && missingRequiredSimpleData("IQ")) {
            errors = false;
        } else {
            errors = true;

            if (element != null) {
                CurrentAPI.updateCurrentItem(getSimpleData("NQ"), getSimpleData("IQ"), element.getField("IB"),
                                            element.getField("IA"), getSimpleData("IS"), element.getField("IU"));
            }
        }
        return errors;
    }//end isSelected()

    /**
    * This method performs the zz command to retrieve item information.
    */
    protected boolean retrieveItem() {
        // Returns true when zz returns zero or a negative code. On a positive code it returns
        // false after showing the error. The N/Y flags and DX are set before every call.
        boolean errors = true;

        //set up the fields needed before issueing zz command
        if (missingRequiredSimpleData("NQ")){
            deleteSimpleData("NQ");
        }
        if (missingRequiredSimpleData("IQ")){
            deleteSimpleData("IQ");
        }

        setSimpleData("Ne", "N");
        setSimpleData("JD", "N");
        setSimpleData("DF", "N");
        setSimpleData("DE", "N");
        setSimpleData("db", "N");
        setSimpleData("NC", "N");
        setSimpleData("NN", "Y");
        setSimpleData("DP", "N");
        setSimpleData("JK", "N");
        setSimpleData("DX", "ALL");
        setSimpleData("JO", "N");
        setSimpleData("dk", "N");

        int retCode = sendCommand("zz");

        if (retCode > 0) {
            errors = false;
            handleError(retCode);
        }

        return errors;
    }

    /**
    * This method is called to obtain the item information
    * for the selected item.
    *
    * @param Nf String containing the library code, or null for all libraries
    */
    protected boolean itemSelected(String Nf) {
        boolean result = false;

        if (isSelected()) {
            // A null library code means all libraries.
            if (Nf == null) {
                setSimpleData("Nf", "ALL");
            } else {
                setSimpleData("Nf", Nf);
            }
            // Execute zz to retrieve item info.
            result = retrieveItem();
        }

        return result;
    }

    /**
    * Sets the appropriate values and updates the CurrentAPI.
    */
    protected void setCurrentItem(DataList itemInfo) {
        // With an entry, the current item comes from its fields; with null, it comes from the
        // simple data filled in by the retrieve.
        if (itemInfo != null) {
            CurrentAPI.updateCurrentItem(getEntryData(itemInfo, "NQ"), getEntryData(itemInfo, "IQ"),
                                        getEntryData(itemInfo, "IB"), getEntryData(itemInfo, "IA"),
                                        getEntryData(itemInfo, "IS"), getEntryData(itemInfo, "IU"));
        } else {
            CurrentAPI.updateCurrentItem(getSimpleData("NQ"), getSimpleData("IQ"),
                                        getSimpleData("IB"), getSimpleData("IA"),
                                        getSimpleData("IS"), getSimpleData("IU"));
        }
    }

    /**
    * Checks whether the ISXN value has the valid length.
    *
    * @return validation result code
    */
    private int checkISXNValidation() {
        // Returns 0 when dZ is missing. Otherwise it returns 3964 for fewer than 10 characters and
        // 3963 for 10 or more. For example, "12345" gives 3964 and "0123456789" gives 3963.
        int errorCode = 0;

        if (!missingRequiredSimpleData("dZ")) {
            if (getSimpleData("dZ").length() < 10) {
                errorCode = 3964;
            } else {
                errorCode = 3963;
            }
        }

        return errorCode;
    }

    /**
    * Determines whether the validateISXN method should/can proceed at all.
    * Returns true if the validation process had no problems or if it was
    * skipped by its configuration; false if there was an unsuccessful
    * validation.
    */
    protected boolean validateISXN() {
        boolean result = true;
        int errorCode = 0;

        // Validation runs only when the ISXNVALIDATE property is Y; otherwise the result stays
        // true.
        if (Clib.strEqual(getPropertyValue("ISXNVALIDATE"), "Y")) {
          errorCode = checkISXNValidation();
        }

        if (errorCode != 0) {
            displayExceptionMessage(errorCode);
            // On these codes, dZ is removed, the listline folder is brought to the front, and
            // focus goes to E5 for correction.
            if ((errorCode == 3963) || (errorCode  == 3964)) {
                result = false;
                deleteSimpleData("dZ");
                setTopTab(2);
                refreshScreen();
                focusSimpleDataField("E5");
            }
        }

        return result;
    }


    /**
    * Provides information about the wizard state whether it can provide
    * an embedded component (i.e., a compact search panel) to be embedded
    * inside of this wizard's screen. Returns true.
    *
    * @return boolean value indicating whether the wizard state supports an embedded component
    */
    @Override
    public boolean isSupported() {
        return true;
    }

    /**
    * Disables printing functionality.
    */
    protected void disablePrinting() {
        enablePrintMenu(false);
        enablePrintToolbarButton(false);
    }

    /**
    * Enables printing functionality.
    */
    protected void enablePrinting() {
        enablePrintMenu(true);
        enablePrintToolbarButton(true);
    }

    //////////////////////////////////////////////////////////////////

    /**
    * Subclass of BasicLookupPanel to be used as the search panel.
    * Includes listeners on the wizard buttons and overrides configureWizardButtons
    * to add custom wizard buttons.
    */
    class ItemSearchPanel extends BasicLookupPanel {

        private SearchPreferences searchPreferences;
        private ButtonInfo buttonInfo;

        /**
        * Default Constructor. Calls this() with default preferences and default text for buttons.
        */
        public ItemSearchPanel() {
            // CATLKUPRBD is used as the type, CATLKUPTYPE as the index and CATLKUPLIB as the
            // library.
            this(new SearchPreferences(getPropertyValue("CATLKUPRBD"),
                getPropertyValue("CATLKUPTYPE"),
                getPropertyValue("CATLKUPLIB")));
        }

        /**
        * Constructor. Calls this() with search preferences and default text for buttons.
        *
        * @param searchPreferences SearchPreferences instance containing the preferences for
        * this ItemSearchPanel
        */
        public ItemSearchPanel(SearchPreferences searchPreferences) {
            // Arguments are text, tooltip and mnemonic, so the text and tooltip use the same
            // string.
            this(searchPreferences,
                new ButtonInfo("$<cattb_tm_order_this_title>",
                "$<cattb_tm_order_this_title>",
                "$<cattb_tm_mnm2_order_this_title>"));
        }

        /**
        * Constructor. Calls this() with default preferences and specified button info.
        *
        * @param buttonInfo ButtonInfo instance containing the text to be used in the
        * extra wizard button
        */
        public ItemSearchPanel(ButtonInfo buttonInfo) {
            this(new SearchPreferences(getPropertyValue("CATLKUPRBD"),
                getPropertyValue("CATLKUPTYPE"),
                getPropertyValue("CATLKUPLIB")), buttonInfo);
        }

        /**
        * Constructor. Calls the BasicLookupPanel constructor and sets preferences and custom buttons.
        */
        public ItemSearchPanel(SearchPreferences searchPreferences, ButtonInfo buttonInfo) {
            super(getAssociatedWizard(), RecordType.BIBLIOGRAPHIC, 213, 0);
            this.searchPreferences = searchPreferences;
            this.buttonInfo = buttonInfo;
        }

        /**
        * Adds custom buttons to the panel.
        * Subclasses that have additional wizard buttons should override this method.
        */
        protected void configureWizardSpecificButtons(ButtonsPanel wizardButtonsPanel) {
            wizardButtonsPanel.addButton(1, buttonInfo.text, buttonInfo.mnm, buttonInfo.tt, false);
        }

        /**
        * Adds buttons to the panel that are common for all Selection wizards.
        */
        protected void configureWizardButtons(ButtonsPanel wizardButtonsPanel) {
            configureWizardSpecificButtons(wizardButtonsPanel);

            // The skip button is added only when properties are set and SKIPLOOKUP is Y.
            if ((properties != null) && Clib.strEqual(getPropertyValue("SKIPLOOKUP"), "Y")) {
                wizardButtonsPanel.addButton(2, "$<skip_item_lookup>",
                    "$<skip_item_lookup_mnm>", "$<skip_item_lookup>", true);
            }

            wizardButtonsPanel.addButton(3, "$<cat_isd_detailed_display>",
                "$<cat_isd_mnm_detailed_display>", "$<cat_tt_detailed_display>", false);

            wizardButtonsPanel.addButton(10009, "$<cattb_tm_close>",
                "$<cattb_tm_mnm_close>", "$<cattb_tm_tt_close>", true);
        }

        /**
        * Adds custom buttons to the toolbar.
        */
        @Override
        protected void configureToolBarButtons(JToolBar toolbar) {
            super.configureToolBarButtons(toolbar);

            String BALLOONS="Images/Helpers";

            toolbar.addSeparator();

            if (properties != null) {
                // These toolbar ids are handled by the toolbar listener in addListeners.
                if (Clib.strEqual(getPropertyValue("ADDTEMPTITLE"),"Y")) {
                    addToolBarButton(4096, BALLOONS,"0titcre", "$<add_temp_title>");
                }

                if (Clib.strEqual(getPropertyValue("FROMSEARCHSOURCE"), "Y")) {
                    addToolBarButton(8192, BALLOONS,"0source", "$<smartport_balloon_help>");
                }
            }
        }

        /**
        * Adds the listeners for the buttons and enters the preferences.
        */
        public void addListeners() {
            initialize();

            if ( m_pnlLookupResults != null) {
                m_pnlLookupResults.showViewer(true);
                final DisplayItemTabPanel viewer = (DisplayItemTabPanel)m_pnlLookupResults.getRecordViewer();
                viewer.addItemSelectionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent ae) {
                        // The copies chosen in the viewer are kept for isSelected and the detailed
                        // display, which use only the first one.
                        selectedItemIds = viewer.getVolumeCopiesPanel().getSelectedItems();
                    }
                });

                m_pnlLookupResults.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent ae) {
                        IRecordSetElement selectedElement = getSelectedElement();
                        final IRecordSet recordSet = searchPanel.getRecordSet();
                        boolean bSelected = selectedElement != null;
                        switch(ae.getID()) {
                            // Action 1 enables detailed display for a selected record. When the
                            // result holds exactly one record, wizard button 1 is clicked for the
                            // user.
                            case 1:
                                enableWizardButton(3, bSelected);
                                if ((recordSet != null) && (recordSet.getCount() == 1)) {
                                    AbstractButton button = searchPanel.getWizardButton(1);
                                    if (button != null) {
                                        button.doClick();
                                    }
                                }
                                break;
                            case 3:
                                enableWizardButton(1, (selectedElement != null));
                                enableWizardButton(3, bSelected);
                                break;
                            // With the viewer hidden, copies chosen earlier in it must not be
                            // used, so the list is cleared before the wizard action.
                            case 4:
                                if (! m_pnlLookupResults.isViewerShown()) {
                                    selectedItemIds = null;
                                }
                                onWizardAction();
                                break;
                        }
                    }
                });
            }

            addWizardButtonsActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    switch(Integer.parseInt(ae.getActionCommand())) {
                        case 1:
                            // Same reset as for the results panel action, so isSelected falls back
                            // to the fields of the selected record.
                            if (!m_pnlLookupResults.isViewerShown()) {
                                selectedItemIds = null; // Reset list if no item selected.
                            }
                            onWizardAction();
                            break;
                        case 3:
                            IRecordSetElement selectedRSE = getSelectedElement();
                            if (selectedRSE != null) {
                                ItemIdentifier itemIdentifier = null;
                                if ((selectedItemIds != null) && !selectedItemIds.isEmpty()) {
                                    itemIdentifier = (ItemIdentifier)selectedItemIds.get(0);
                                }
                                startChildState(new LookupDetailedDisplayState(selectedRSE, itemIdentifier));
                            }
                            break;
                        case 10009:
                            close();
                            break;
                        default:
                            break;
                    }
                }
            } );

            addToolBarButtonsActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    switch(Integer.parseInt(ae.getActionCommand())) {
                        case 4096:
                            startChildState(new AddTemporaryTitleState());
                            break;
                        case 8192:
                            // This local map hides the state's properties field. Its keys are the
                            // names the destination state reads, and the chosen record comes back
                            // through remapWindow.
                            HashMap properties = new HashMap();
                            properties.put("shl", getProperty("PROP_SR_Z3950_SINGLE_SERVER_HIT_LIMIT"));
                            properties.put("mhl", getProperty("PROP_SR_Z3950_MULTI_SERVER_HIT_LIMIT"));
                            properties.put("btl", getProperty("PROP_SR_Z3950_BROWSE_TERMS_LIMIT"));
                            properties.put("gto", getProperty("PROP_SR_Z3950_GATEWAY_TIMEOUT"));
                            properties.put("Jq", getProperty("PROP_SR_Z3950_STRIP_JUNKTAGS"));
                            properties.put("vo", getProperty("PROP_SR_Z3950_LOAD_VERIFY_OPTIONS"));
                            properties.put("opt", getProperty("PROP_SR_Z3950_LOAD_BIB_RECORD"));
                            properties.put("I2t", getProperty("PROP_SR_Z3950_LOAD_TITLE_CTRL_SOURCE"));
                            properties.put("I3", getProperty("PROP_SR_Z3950_LOAD_CALL_SOURCE"));
                            properties.put("NS", getProperty("PROP_SR_Z3950_LOAD_LIBRARY"));
                            properties.put("IK", getProperty("PROP_SR_Z3950_LOAD_BIB_FORMAT"));
                            properties.put("Jz", getProperty("PROP_SR_Z3950_LOAD_BIB_FORMAT_FAMILY"));
                            properties.put("dS", getProperty("PROP_SR_Z3950_LOAD_SPL_PROC_SCRIPT"));
                            startChildState(new SelectDestinationState(properties));
                            break;
                        default:
                            break;
                    }
                }
            });

            setDefaults((ItemLookupPanel) (Object) getLookupPanel());
        }

        protected void setDefaults(ItemLookupPanel lookupPanel) {
            // Only non-empty preferences replace the panel's own lookup settings.
            if (!searchPreferences.isMissingType()) {
                lookupPanel.setLookupType(searchPreferences.type);
            }
            if (!searchPreferences.isMissingIndex()) {
                lookupPanel.setLookupIndex(searchPreferences.index);
            }
            if (!searchPreferences.isMissingLibrary()) {
                lookupPanel.setLibrary(searchPreferences.library);
            }
        }
    }

    /**
    * Holds the search panel preferences:
    *    type
    *    index
    *    library
    */
    protected class SearchPreferences {
        private String type = null;
        private String index = null;
        private String library = null;

        /**
        * Constructor. Sets search preferences with specified parameters.
        */
        public SearchPreferences(String type, String index, String library) {
            this.type = type;
            this.index = index;
            this.library = library;
        }

        /**
        * Returns true if type is null or empty.
        *
        * @return boolean value indicating whether the type is missing
        */
        public boolean isMissingType() {
            return ((type == null) || (type.length() == 0));
        }

        /**
        * Returns true if index is null or empty.
        *
        * @return boolean value indicating whether the index is missing
        */
        public boolean isMissingIndex() {
            return ((index == null) || (index.length() == 0));
        }

        /**
        * Returns true if library is null or empty.
        *
        * @return boolean value indicating whether the library is missing
        */
        public boolean isMissingLibrary() {
            return ((library == null) || (library.length() == 0));
        }
    }

    /**
    * Holds the custom button information.
    */
    protected class ButtonInfo {
        private String mnm = null;
        private String text = null;
        private String tt = null;

        /**
        * Constructor. Sets button info.
        *
        * @param text     text to be set for the text for the button
        * @param tt       text to be set for the tooltip for the button
        * @param mnm      text to be set for the mnemonic for the button
        */
        public ButtonInfo(String text, String tt, String mnm) {
            this.text = text;
            this.tt = tt;
            this.mnm = mnm;
        }
    }
}//end class CommonListlineState
