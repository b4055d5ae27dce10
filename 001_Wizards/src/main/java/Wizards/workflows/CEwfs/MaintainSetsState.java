/*
 * Builds and maintains named sets of items on one screen. Each item ID typed into NQ is either the
 * first lookup, where "ds" may load an existing set into list LB or "XI" validates the item and
 * starts a new set, or it is added as another row after "XI" checks it. Rows live in LB with "sk"
 * marking them selected, and itemIDs holds their NQ values so duplicates can be refused. Create
 * ("as") and save ("ES") send the selected IDs joined with "|" and need at least two of them. The
 * fields setModified, isNewSet and setName decide which next-step buttons are enabled, and clear()
 * resets all of them together.
 */
package Wizards.workflows.CEwfs;

import Screens.workflows.CEwfs.MaintainSetsScreen;

import Wizards.workflows.Circwfs.ChangeItemBarcodeState;
import Wizards.workflows.Circwfs.LookupItemHelper;

import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

import java.util.HashSet;
import java.util.Iterator;

import javax.swing.JOptionPane;

public class MaintainSetsState extends StateObject {
    
    /** Lookup Item helper */
    public static final int ITEM_LOOKUP_HELPER = 1;
    
    /** Replace Item Barcode Helper */
    public static final int REPLACE_ITEM_BARCODE_HELPER = 2;
    
    /** Set search helper */
    public static final int SET_SEARCH_HELPER = 3;
    
    /** Screen button action of field "NQ" */
    public static final int NEXT_STEP_ACTION_GET_ITEM_INFO = 10;
    
    /** "Create set" next step action */
    public static final int NEXT_STEP_ACTION_ADD_SET = 11;

    /** "Remove set" next step action */
    public static final int NEXT_STEP_ACTION_REMOVE_SET = 12;

    /** "Clear" next step action */
    public static final int NEXT_STEP_ACTION_CLEAR = 13;

    /** "Get set information" next step action */
    public static final int NEXT_STEP_ACTION_GET_SET_INFO = 14;
    
    /**
     * Becomes true when an item is added or a new set is started. Load, successful create or save,
     * and clear() set it back to false. While it is true, the set-search helper first asks whether
     * to save.
     */
    private boolean setModified = false;
    /**
     * Decides whether a pending save goes through createSet or saveSetInfo, and whether adding an
     * item enables create or save.
     */
    private boolean isNewSet = true;
    /**
     * Name of the set that was loaded or created. Remove only runs when 4y still matches it,
     * ignoring case.
     */
    private String setName = "";
    /**
     * NQ values of the rows in LB, compared exactly when addItemToSet checks for duplicates. It
     * must be updated whenever rows are added, renamed or cleared.
     */
    private HashSet itemIDs = new HashSet();
    
    /**
     * Each helper is added only when its property is exactly "Y".
     */
    protected void startState() {
        // Helpers
        if (Clib.strEqual(getProperty("PROP_LOOKUPITEM_MS"), "Y"))
            addActionHelper(ITEM_LOOKUP_HELPER, "1itmd1", "$<circ_all_wfs2_balloon>");
        if (Clib.strEqual(getProperty("PROP_CHANGE_BARCODE_MS"), "Y"))
            addActionHelper(REPLACE_ITEM_BARCODE_HELPER, "1barcode", "$<circ_all_wfs5_balloon>");
        if (Clib.strEqual(getProperty("PROP_DISPLAY_SETS_SEARCH_MS"), "Y"))
            addActionHelper(SET_SEARCH_HELPER, "0managesets", "$<ce_set_search_helper_tooltip>");

        // Next Step
        addNextStep(NEXT_STEP_ACTION_ADD_SET, "$<ce_create_set>");
        // Ids 10002 and 10009 are used as the save and close buttons throughout this state.
        addNextStep(10002, "$<nsbutton_save:u>");
        addNextStep(NEXT_STEP_ACTION_REMOVE_SET, "$<ce_remove_set>");
        addNextStep(NEXT_STEP_ACTION_CLEAR, "$<clear>");
        addNextStep(10009, "$<nsbutton_close:u>");

        // Only close starts enabled. Adding items or loading a set turns the others on.
        setNextStepEditable(10002, false);
        setNextStepEditable(NEXT_STEP_ACTION_ADD_SET, false);
        setNextStepEditable(NEXT_STEP_ACTION_REMOVE_SET, false);
        setNextStepEditable(NEXT_STEP_ACTION_CLEAR, false);

        // Sets the starting screen values, which clear() and processSetInfoResponse restore,
        // including the "AUTO" placeholder in 4y.
        setSimpleData("ts", "0");
        setSimpleData("SM", "N");
        setSimpleData("BC", "N");
        setSimpleData("4y", "AUTO");
        
        // LB must exist before the screen is drawn, because the rest of the state reads and
        // appends to it.
        createList("LB");
        
        drawScreen(new MaintainSetsScreen(), true);
        focusSimpleDataField("NQ");
    }
    
    protected void handleUserAction(ActionObject action) {
        switch (getActionType(action)) {
            case ActionObject.ACTION_ACTION_HELPER:
                switch (getHelperActionId(action)) {
                    case ITEM_LOOKUP_HELPER:
                        // Screen values are fetched first so the lookup helper sees the current
                        // fields.
                        fetchScreenData();
                        startActionHelper(new LookupItemHelper());
                        break;
                    
                    case REPLACE_ITEM_BARCODE_HELPER:
                        // Saves this state's data and gives the barcode helper an empty LB.
                        // remapWindow pops the stack again.
                        pushStack();
                        createList("LB");
                        startActionHelper(new ChangeItemBarcodeState());
                        break;

                    // result stays -1 when nothing is modified. Otherwise it is the chosen button
                    // index: 0 Yes, 1 No, 2 Cancel.
                    case SET_SEARCH_HELPER: {
                        int result = -1;
                        
                        if (setModified) {
                            String[] options = new String[] { Translation.translate("$<yes>"), Translation.translate("$<no>"), 
                                    Translation.translate("$<cancel>") };
                            String message = Translation.translate("$(14045)");
                            
                            JOptionPane pane = new JOptionPane(message, JOptionPane.QUESTION_MESSAGE);
                            BuiltinDialog.displayOptionDialog(null, pane, wizard.getWizardTitle(), options);
                            result = BuiltinDialog.getSelectedButton(pane, options);
                        }
                        
                        // Yes saves the set first. setModified is read again afterwards, so the
                        // search only starts if that save reset it to false.
                        if (result == 0) {
                            if (isNewSet)
                                createSet();
                            else
                                saveSetInfo();
                        }
                        
                        // The search starts when nothing was modified, when No was chosen, or when
                        // a Yes save succeeded. Cancel, or a failed save, leaves the screen as it
                        // is.
                        if (!setModified || result == 1) {
                            clear();
                            // clear() put "AUTO" into 4y, so it is emptied to give the search
                            // screen a blank name.
                            setSimpleData("4y", "");
                            startActionHelper(new SetSearchHelper());
                        }                        
                    }
                }
                break;
                
            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                switch (getNextStepActionId(action)) {
                    case NEXT_STEP_ACTION_ADD_SET:
                        fetchScreenData();
                        createSet();
                        refreshScreen();
                        break;
                        
                    case 10002:
                        fetchScreenData();
                        saveSetInfo();
                        refreshScreen();
                        break;
                        
                    case NEXT_STEP_ACTION_REMOVE_SET:
                        fetchScreenData();
                        
                        // The set is removed only on Yes and when 4y still equals the loaded name.
                        // For example, if "ABC" was loaded and the field now says "ABD", nothing
                        // is sent.
                        if (Clib.strEqual(displayYesNoMessage("$(19280)"), "$<yes:u>") && setName.equalsIgnoreCase(getSimpleData("4y"))) {
                            sendCommand("rs");
                            setNextStepEditable(NEXT_STEP_ACTION_REMOVE_SET, false);
                            clear();
                        }
                        
                        refreshScreen();
                        break;
                        
                    case NEXT_STEP_ACTION_CLEAR:
                        clear();
                        break;
                        
                    case 10009:
                        close();
                        break;
                        
                    default:
                        break;
                }
                // Focus goes back to the item field after every next-step button.
                focusSimpleDataField("NQ");
                break;
                
            case ActionObject.ACTION_SCREEN_BUTTON:
                fetchScreenData();
                switch (getScreenButtonActionId(action)) {
                    case NEXT_STEP_ACTION_GET_ITEM_INFO:
                        // An empty or missing NQ is ignored.
                        if (isSimpleDataPresent("NQ") && !getSimpleData("NQ").equals(""))
                            processItemInfoResponse();
                        break;
                }
                refreshScreen();
                focusSimpleDataField("NQ");
                break;
                
            default:
                break;
        }
    }
    
    /**
     * Called when table rows change. It enables save for an existing set, then writes the count of
     * rows whose "sk" is "Y" into "ts" and returns it. For example, three rows with one unchecked
     * give "2".
     */
    public int tableDataModified() {
        if (!isNewSet)
            setNextStepEditable(10002, true);
            
        int total = 0;
        for (int x = 0; x < getListSize("LB"); x++) {
            DataList entry = getListEntry("LB", x);
            
            if (getEntryData(entry, "sk").equals("Y"))
                total++;
        }
        setSimpleData("ts", String.valueOf(total));
        
        return total;
    }
    
    /**
     * showError stays true only if every check passes, and only then is the item appended as a new
     * row. Rejections are a duplicate in itemIDs, a positive "XI" status (shown as that message
     * number), a nonzero Qp while BC is "N", or a missing MA after the "ds" check when BC is "Y".
     */
    private void addItemToSet() {
        boolean showError = true;
        
        if (itemIDs.contains(getSimpleData("NQ"))) {            
            displayErrorMessage("$(19196)");
            showError = false;
        } else {
            setSimpleData("vX", "Y");
            int statusCode = sendCommand("XI");
            
            // The status code itself is used as the message number.
            if (statusCode > 0) {
                displayErrorMessage("$(" + statusCode + ")");
                showError = false;
            } else if (getSimpleData("BC").equalsIgnoreCase("N") && getSimpleData("Qp") != null && !getSimpleData("Qp").equals("0")) {                
                    displayErrorMessage("$(19278)");
                    showError = false;
            } else if (getSimpleData("BC").equalsIgnoreCase("Y")) {
                String item = getSimpleData("NQ");
                
                // Before "ds" runs, the current data is pushed. After pushStack, BC and NQ are
                // written again so "ds" sees them, and popStack afterwards restores the item data
                // returned by "XI".
                pushStack();
                setSimpleData("BC", "Y");
                setSimpleData("NQ", item);
                sendCommand("ds");
                
                if (!isSimpleDataPresent("MA")) {
                    displayErrorMessage("$(19279)");
                    showError = false;
                }
                popStack();
            }
        }
        
        // Adding an item marks the set modified. A new set enables create only, and an existing
        // set enables save only.
        if (showError) {
            setModified = true;
            
            if (isNewSet) {
                setNextStepEditable(10002, false);
                setNextStepEditable(NEXT_STEP_ACTION_ADD_SET, true);
            }
            else {
                setNextStepEditable(10002, true);
                setNextStepEditable(NEXT_STEP_ACTION_ADD_SET, false);
            }
            
            itemIDs.add(getSimpleData("NQ"));
            // The new row is appended selected and copies the IB, zU, IQ and NQ values returned by
            // "XI".
            DataList entry = createListEntry("LB", LAST);
            setEntryData(entry, "sk", "Y");
            setEntryData(entry, "IB", getSimpleData("IB"));
            setEntryData(entry, "zU", getSimpleData("zU"));
            setEntryData(entry, "IQ", getSimpleData("IQ"));
            setEntryData(entry, "NQ", getSimpleData("NQ"));
            
            clearEntryDataEditedFlags(entry, "sk");            
            // "ts" is recounted by tableDataModified, which counts only rows whose "sk" is "Y".
            tableDataModified();
            setSimpleData("SM", "Y");
            // The BC edit flag is cleared so a later BC change can trigger a fresh lookup in
            // processItemInfoResponse.
            clearSimpleDataEditedFlags("BC");
            setSimpleData("NQ", "");
        }
    }
    
    private void processItemInfoResponse() {
        boolean addItemSet = true;
        
        // A lookup happens for the first item, or when BC was edited and nothing is unsaved. Every
        // branch of the lookup sets addItemSet to false, so the item is never added twice.
        if (getListSize("LB") == 0 || (isSimpleDataEdited("BC") && !setModified)) {
            itemIDs.clear();
            // The typed name is kept and 4y is emptied, so a non-empty 4y after "ds" shows that a
            // set was found.
            setName = getSimpleData("4y");
            setSimpleData("4y", "");

            int status = sendCommand("ds");            
            String setNameResponse = getSimpleData("4y");
            
            // Status 7 shows its message, restores the typed name and adds nothing.
            if (status == 7) {
                displayErrorMessage("$(" + status + ")");
                setSimpleData("4y", setName);
                addItemSet = false;
            } else if (setNameResponse != null && !setNameResponse.equals("")) {
                setModified = false;
                isNewSet = false;
                addItemSet = false;
                setName = getSimpleData("4y");
                
                for (int x = 0; x < getListSize("LB");x++) {
                    DataList entry = getListEntry("LB", x);
                    setEntryData(entry, "sk", "Y");
                    clearEntryDataEditedFlags(entry, "sk");
                    itemIDs.add(getEntryData(entry, "NQ"));
                }
                setSimpleData("NQ", "");
                clearSimpleDataEditedFlags("BC");
                // Every row was just marked selected, so the count equals the list size.
                setSimpleData("ts", String.valueOf(getListSize("LB")));
                setNextStepEditable(NEXT_STEP_ACTION_REMOVE_SET, true);
                setNextStepEditable(NEXT_STEP_ACTION_CLEAR, true);
                setSimpleData("SM", "Y");
            } else {               
                // No set was found, so the item is validated on its own. A positive status shows
                // an error and restores the name.
                setSimpleData("vX", "Y");
                int statusCode = sendCommand("XI");
                
                if (statusCode > 0) {
                    displayErrorMessage("$(" + statusCode + ")");
                    setSimpleData("4y", setName);
                    addItemSet = false;
                } else {
                    // On Yes a new set is started and the item is added. addItemToSet sends "XI"
                    // again. For example, a first scan with 4y "AUTO" stores setName "AUTO", and
                    // 4y is restored to "AUTO" afterwards.
                    String response = displayYesNoMessage("$(19600)");
                    if (response.equalsIgnoreCase("$<yes:u>")) {
                        setModified = true;
                        isNewSet = true;
                        setNextStepEditable(NEXT_STEP_ACTION_ADD_SET, true);
                        setNextStepEditable(NEXT_STEP_ACTION_CLEAR, true);
                        addItemToSet();
                        setSimpleData("FH", "$(19286)");
                        setSimpleData("4y", setName);
                    }
                    addItemSet = false;
                }
            }
        }
        
        if (addItemSet)
            addItemToSet();
    }
    
    /**
     * Runs after the set-search helper returns and after a successful save. It marks every row in
     * LB selected, records their IDs and sets "ts" to the list size. An empty 4y, which is what
     * the search's cancel leaves, switches to new-set mode with "AUTO".
     */
    private void processSetInfoResponse() {
        setModified = false;
        
        for (int x = 0; x < getListSize("LB");x++) {
            DataList entry = getListEntry("LB", x);
            setEntryData(entry, "sk", "Y");
            clearEntryDataEditedFlags(entry, "sk");
            itemIDs.add(getEntryData(entry, "NQ"));
        }
        clearSimpleDataEditedFlags("BC");
        setSimpleData("ts", String.valueOf(getListSize("LB")));
        
        if (getSimpleData("4y").length() != 0) {
            isNewSet = false;

            setNextStepEditable(NEXT_STEP_ACTION_REMOVE_SET, true);
            setNextStepEditable(NEXT_STEP_ACTION_CLEAR, true);
            setSimpleData("SM", "Y");
            setSimpleData("FH", "$(19287)");
        } else {
            isNewSet = true;
            
            setNextStepEditable(NEXT_STEP_ACTION_REMOVE_SET, false);
            setSimpleData("4y", "AUTO");
            setSimpleData("SM", "N");
        }
        
        // setName is taken after the branches, so it becomes "AUTO" when no set name came back.
        setName = getSimpleData("4y");
    }
    
    /**
     * Reports whether the current set has not yet been created.
     */
    public boolean isSetNew() {
        return isNewSet;
    }
    
    /**
     * Needs a non-empty 4y (error 19602) and at least two selected rows (error 19601). For
     * example, rows A (sk "Y"), B (sk "N") and C (sk "Y") give NQ "A|C|" with total 2, so "ES" is
     * sent.
     */
    private void saveSetInfo() {
        if (!isSimpleDataPresent("4y") || getSimpleData("4y").equals("")) {
            displayErrorMessage("$(19602)");
        } else {
            StringBuffer buffer = new StringBuffer();
            int total = 0; 
            
            for (int x = 0; x < getListSize("LB"); x++) {
                DataList entry = getListEntry("LB", x);
                
                if (getEntryData(entry, "sk").equals("Y")) {
                    buffer.append(getEntryData(entry, "NQ"));
                    buffer.append("|");
                    total++;
                }
            }
            
            if (total < 2)
                displayErrorMessage("$(19601)");
            else {               
                setSimpleData("NQ", buffer.toString());
                sendCommand("ES");
                // NQ is emptied again so the joined list does not stay in the item field.
                setSimpleData("NQ", "");
                
                // If MA is present the save failed, and its text is shown. Otherwise the state
                // returns to saved mode.
                if (isSimpleDataPresent("MA"))
                    displayErrorMessage(getSimpleData("MA"));
                else {
                    setNextStepEditable(10002, false);
                    setModified = false;
                    isNewSet = false;
                    clearSimpleDataEditedFlags("BC");
                    setSimpleData("SM", "Y");
                    processSetInfoResponse();
                }
            }
        }
    }
    
    /**
     * Applies the same name and two-item checks as saveSetInfo but sends "as". On success it
     * records setName, enables remove, and disables create and save. Unlike saving, it leaves the
     * row marks and "ts" unchanged.
     */
    private void createSet() {
        if (!isSimpleDataPresent("4y") || getSimpleData("4y").equals("")) {
            displayErrorMessage("$(19602)");
        } else {
            StringBuffer buffer = new StringBuffer();
            int total = 0;
                        
            for (int x = 0; x < getListSize("LB");x++) {
                DataList entry = getListEntry("LB", x);

                if (getEntryData(entry, "sk").equals("Y")) {
                    buffer.append(getEntryData(entry, "NQ"));
                    buffer.append("|");
                    total++;
                }
            }
            
             
            if (total < 2)
                displayErrorMessage("$(19601)");
            else {               
                setSimpleData("NQ", buffer.toString());
                sendCommand("as");
                setSimpleData("NQ", "");
                
                if (isSimpleDataPresent("MA"))
                    displayErrorMessage(getSimpleData("MA"));
                else {
                    setNextStepEditable(10002, false);
                    setNextStepEditable(NEXT_STEP_ACTION_ADD_SET, false);
                    setNextStepEditable(NEXT_STEP_ACTION_REMOVE_SET, true);
                    
                    setName = getSimpleData("4y");
                    setModified = false;
                    isNewSet = false;
                    setSimpleData("SM", "Y");
                    setSimpleData("FH", "$(19287)");
                    clearSimpleDataEditedFlags("BC");
                }
            }
        }
    }
    
    /**
     * Returns the state to a fresh, unnamed set. It resets both flags, the screen fields, an empty
     * LB, every next-step button except close, setName and itemIDs, then refreshes the screen.
     */
    private void clear() {
        setModified = false;
        isNewSet = true;
        setSimpleData("NQ", "");
        setSimpleData("4y", "AUTO");
        setSimpleData("BC", "N");
        setSimpleData("ts", "0");
        setSimpleData("SM", "N");
        setSimpleData("FH", "");
        
        removeList("LB");
        createList("LB");
        
        setNextStepEditable(10002, false);
        setNextStepEditable(NEXT_STEP_ACTION_ADD_SET, false);
        setNextStepEditable(NEXT_STEP_ACTION_REMOVE_SET, false);
        setNextStepEditable(NEXT_STEP_ACTION_CLEAR, false);
        
        setName = "";
        itemIDs.clear();
        
        refreshScreen();
    }
    
    /**
     * Called when a helper state returns. For the barcode helper, the iterator is taken from the
     * helper's own LB before popStack restores this state's list. Each changed row renames the
     * first matching row here, ignoring case; for example, NQ "123" with NR "456" renames row
     * "123" to "456" and updates itemIDs.
     */
    public void remapWindow() {
        StateObject state = getReturnedFromState();
        
        if (state instanceof ChangeItemBarcodeState) {
            Iterator iter = state.getStackSpace().findlist("LB").iterator();
            popStack();
            
            while (iter.hasNext()) {
                DataList entry = (DataList) iter.next();
                
                for (int x = 0; x < getListSize("LB"); x++) {
                    DataList currentEntry = getListEntry("LB", x);
                    
                    if (getEntryData(currentEntry, "NQ").equalsIgnoreCase(entry.finddata("NQ").getData())) {
                        itemIDs.remove(getEntryData(currentEntry, "NQ"));
                        setEntryData(currentEntry, "NQ", getEntryData(entry, "NR"));
                        itemIDs.add(getEntryData(entry, "NR"));
                        break;
                    }                        
                }
            }
        }
        
        // After the set search, whatever "ds" left in 4y and LB is loaded, or the state returns to
        // new-set mode if 4y was emptied.
        if (state instanceof SetSearchHelper)
            processSetInfoResponse();
            
        super.remapWindow();
    }
    
    /**
     * One upper-cased write field bound to 4y, labelled as the set name.
     */
    static class SetSearchScreen extends BasicScreen {
        protected void drawScreen() {
            WriteFieldUnit wf = createWriteField(20, 30);
            upperCaseWriteField(wf);
            setDatacodeWriteField(wf, "4y");
            addWriteField(wf);
            addLabeledComponent("$<ce_set_name>:", 18, null, null, wf);
        }
    }
    
    /**
     * Asks for a set name and looks it up. An empty name shows error 19294. If "ds" returns MA,
     * the error is shown and the dialog stays open. Otherwise it closes, and the parent's
     * remapWindow loads the result. Cancel empties 4y before closing, so the parent starts a new
     * set.
     */
    static class SetSearchHelper extends StateObject {
        protected void handleUserAction(ActionObject action) {
            switch (getActionType(action)) {
                case ActionObject.ACTION_NEXT_STEP_BUTTON:
                    fetchScreenData();
                    switch (getNextStepActionId(action)) {
                        case NEXT_STEP_ACTION_GET_SET_INFO:
                            // NQ is emptied before "ds" so no item ID is sent with the set-name
                            // lookup.
                            setSimpleData("NQ", "");
                                
                            if (getSimpleData("4y").equals(""))
                                displayErrorMessage("$(19294)");
                            else {
                                sendCommand("ds");
                                
                                if (isSimpleDataPresent("MA")) {
                                    displayErrorMessage(getSimpleData("MA"));
                                    focusSimpleDataField("4y");
                                } else
                                    close();
                            }
                            break;
                            
                        case 10008:
                            setSimpleData("4y", "");
                            close();
                            break;
                    }
            }
        }
        
        protected void startState() {
            addNextStep(NEXT_STEP_ACTION_GET_SET_INFO, "$<ce_get_set_information>");
            addNextStep(10008, "$<nsbutton_cancel:u>");
            
            // Get-set-information is the default button and cancel is the dismiss button.
            setDefaultButton(NEXT_STEP_ACTION_GET_SET_INFO);
            setDismissButton(10008);
            
            focusSimpleDataField("4y");
            drawScreen(new SetSearchScreen(), true);
        }
    }
}
