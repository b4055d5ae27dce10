/*
 * Runs a lookup state where the user finds a reserve entry by course ID, course name, instructor
 * ID or instructor name, then closes back to the calling state with the chosen item, instructor or
 * course. handleUserAction routes each button to a handler for search, browse, continue, return to
 * list, another or close. These handlers fill simple-data fields, send commands, and read back
 * whichever result list (LG, L0, LA, LB or LN) is present. The continue, return-to-list and search
 * handlers end by checking returnToState and refreshScreen, which their setters keep opposite, to
 * decide between closing and redrawing. Before a drill-down, the current stack and browse type are
 * pushed on hitList so Return to List can restore them, and the type of the calling state decides
 * which commands are sent.
 */
package Wizards.workflows.Reservewfs;

import Screens.workflows.Reservewfs.ReserveLookupHelperScreen;

import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

import java.util.Stack;

/**
 * Helper class for Reserve lookups.
 * It helps the reserve book desk and display display an item from the reserve
 * list. It gets call from ReserveDisplayState, ReserveRemoveState or
 * ReserveModifyState.
 * <p>
 * 
 * @see ReserveDisplayState, ReserveRemoveState, ReserveModifyState
 */
public class ReserveLookupHelper extends StateObject {

    /**
     * IDs picked during the lookup, exposed through getItemID, getUserID and getCourseID;
     * returnToState empties hitList but leaves these set, while clearData nulls them. browseIndex
     * caches the screen's browse type and is re-read from currentScreen before most decisions,
     * because the screen's value can change underneath it.
     */
    protected String currentItemID = null,
                     currentInstructorID = null,
                     currentCourseID = null,
                     browseIndex = null; 

    /**
     * returnToState and refreshScreen are written as a pair by setReturnToState, setRefreshScreen,
     * clearData and sendlistReservePartA, so exactly one is true. returnToInstructors alternates
     * what Return to List shows when both UO and kA are set, and foundCourse holds the result of
     * the last course-name command.
     */
    protected boolean showSearchButton = true,
                      returnToState = false,
                      refreshScreen = true,
                      foundCourse = false,
                      returnToInstructors = false;

    /**
     * Saved list positions: each entry pairs a StackSpace built from the inherited stack with the
     * browse type in force when it was pushed. Entries are pushed before a drill-down, popped by
     * Return to List, and also popped when a drill-down command fails so no dead position is left
     * behind.
     */
    protected HitListStack hitList = null;

    /**
     * Set in startState from getCalledFromState; whether it is a ReserveDisplayState,
     * ReserveModifyState or ReserveRemoveState selects the defaults, the commands sent on search
     * and the path taken on continue.
     */
    protected StateObject callingState = null;

    /**
     * Besides drawing, the screen object holds the browse index and the show-courses setting, and
     * many methods here write those values and read them back later, so it acts as shared state.
     */
    protected ReserveLookupHelperScreen currentScreen = null;

    /* nsbo_ActionId Constants */
    public static final int RETURN_TO_LIST = 1,
                            CONTINUE = 2;

    /**
    * Reserve Lookup helper contructor.
    * <p>
    */
    public ReserveLookupHelper() {
        // Created once per helper; clearData and the close paths empty hitList instead of
        // replacing it, so the same stack lives for the whole state.
        hitList = new HitListStack();
        currentScreen = new ReserveLookupHelperScreen();
    }

    /**
     * Writes both flags together so exactly one is true afterwards; for example
     * setReturnToState(true) leaves refreshScreen false, and the tail of a handler then closes
     * instead of redrawing.
     */
    private void setReturnToState(boolean returnit) {
        if (returnit) {
            returnToState = true;
            refreshScreen = false;
        }
        else {
            returnToState = false;
            refreshScreen = true;
        }
    }

    /**
     * Mirror of setReturnToState with the sense reversed: setRefreshScreen(false) has the same
     * effect as setReturnToState(true). onContinue starts this way, so it closes unless a later
     * step switches back to redraw mode.
     */
    private void setRefreshScreen(boolean refresh) {
        if (refresh) {
            refreshScreen = true;
            returnToState = false;
        }
        else {
            refreshScreen = false;
            returnToState = true;
        }
    }

    /**
     * Copies the entry's NQ value into currentItemID and the NQ field; only a non-null value arms
     * the close, so an entry without NQ leaves the flags as they were.
     */
    private void setItemIdFromEntry(DataList listEntry) {
        if (listEntry != null) {
            currentItemID = getEntryData(listEntry, "NQ");
            if (currentItemID != null) {
                setSimpleData("NQ", currentItemID);
                setReturnToState(true);
            }
        } 
    }

    /**
    * Get the selected item
    * <p>
    */
    protected String getItemID() {
        // Read after the state closes; onClose clears it through clearData, while returnToState
        // and onCurrent leave it set.
        return currentItemID;
    }

    /**
    * Get the selected instructor
    * <p>
    */
    protected String getUserID() {
        return currentInstructorID;
    }

    /**
    * Get the selected course
    * <p>
    */
    protected String getCourseID() {
        return currentCourseID;
    }

    /**
     * Used after an edit or remove command succeeds; a kA value returned by that command arms the
     * close, while an empty kA leaves the flags untouched.
     */
    protected void setCourseID() {
        currentCourseID = getSimpleData("kA");
        if (currentCourseID != null) {
            setReturnToState(true);
        }
    }

    /**
     * Order matters: clearData resets fields and flags before the buttons are added, and the
     * screen is drawn only after the defaults have been written.
     */
    protected void startState() {

        clearData();

        setScreenTitle("$<lookup_reserve_helper>");          

        addButtons();

        // callingState has to be known before setDefaults, which chooses the desk property and the
        // de text by its type.
        callingState = getCalledFromState();

        setDefaults();
 
        drawScreen(currentScreen, true);

        focusSimpleDataField("wb");
    }

    /**
     * Fills the search defaults from properties: the RJ desk, the de text for display and modify
     * callers, the wc preferred search type and the wa browse index, then pushes wc and wa into
     * the screen. disableBrowseButton runs first so ch and ci start as "N".
     */
    private void setDefaults() {
        disableBrowseButton();

        setReserveDesk();

        if (callingState instanceof ReserveDisplayState) {
            setSimpleData("de", getProperty("PROP_RESVDISPLAY1_EXTINFO_S"));
        }
        else if (callingState instanceof ReserveModifyState) {
            setSimpleData("de", getProperty("PROP_RESVMODIFY_EXTINFO_S"));
        }

        // wb is deleted so the search entry starts empty each time the defaults are reloaded,
        // including after Another.
        deleteSimpleData("wb");

        setSimpleData("wc", getProperty("PROP_RESV_LKUP_RBD"));

        // An empty property falls back to a literal: a missing PROP_RESV_LKUP_RBD gives "Browse",
        // and a missing PROP_RESV_LKUP_TYPE_D below gives "Course ID".
        if (missingRequiredSimpleData("wc")) {
            setSimpleData("wc", "Browse");
        }

        currentScreen.setPreferredSearchType(getSimpleData("wc"));

        setSimpleData("wa", getProperty("PROP_RESV_LKUP_TYPE_D"));

        if (missingRequiredSimpleData("wa")) {
            setSimpleData("wa", "Course ID");
        }

        currentScreen.setBrowseIndex(getSimpleData("wa"));
    }

    /**
     * Fills RJ only when it is missing, so a desk already in the fields is kept. Display callers
     * read PROP_RESVSESSION_DESK_ALL_D and every other caller PROP_RESVSESSION_DESK_D. Returns
     * true once RJ holds a value, and false when the property is empty as well.
     */
    protected boolean setReserveDesk() {
        boolean isSet = false;

        if (missingRequiredSimpleData("RJ")) {
            if (callingState instanceof ReserveDisplayState) {
                setSimpleData("RJ", getProperty("PROP_RESVSESSION_DESK_ALL_D"));
            }
            else {
                setSimpleData("RJ", getProperty("PROP_RESVSESSION_DESK_D"));
            }
        }

        if (!missingRequiredSimpleData("RJ")) {
            isSet = true;
        }

        return isSet;
    }

    /**
     * Registers the four next-step buttons and makes 10009 the dismiss button. handleButtons must
     * use these same ids, because that is how the actions are routed back.
     */
    protected void addButtons() {
        addNextStep(CONTINUE, "$<continue:u>");
        addNextStep(RETURN_TO_LIST, "$<return_to_list>");
        addNextStep(10015, "$<another:u>");
        addNextStep(10009, "$<nsbutton_close:u>");
        setDefaultButton(3);
        setDismissButton(10009);

        // setEditableButtons reads browseIndex, so it is captured from the screen first.
        browseIndex = currentScreen.getBrowseIndex();

        setEditableButtons();
    }

    /**
     * Both list buttons start disabled. Continue is enabled when DO holds a count other than "0",
     * or with no such count when a browse index is set; Return to List also needs the nonzero
     * count and a saved hitList entry. For example, DO "5" with one saved entry enables both, and
     * DO "0" with browseIndex "Course ID" enables only Continue.
     */
    protected void setEditableButtons() {
        setNextStepEditable(RETURN_TO_LIST, false);
        setNextStepEditable(CONTINUE, false);
        String totalItems = getSimpleData("DO");
        if (totalItems != null && !Clib.strEqual(totalItems, "0")) {
            setNextStepEditable(CONTINUE, true);
            if (!hitList.empty()) {
                setNextStepEditable(RETURN_TO_LIST, true);
            }
            showSearchButton = false;
        }
        else {
            if (browseIndex != null) {
                setNextStepEditable(CONTINUE, true);
                showSearchButton = false;
            }
        }
    }

    public void handleUserAction(ActionObject actionObj) {
        // Next-step button actions carry next-step button ids, screen button actions screen button ids; other types are ignored.
        switch (getActionType(actionObj)) {
            case ActionObject.ACTION_NEXT_STEP_BUTTON: {
                handleButtons(actionObj);
                break;
            }
            case ActionObject.ACTION_SCREEN_BUTTON: {
                handleScreenButtons(actionObj);
                break; 
            }
        }
    }

    /**
     * Ids 1 and 2 write "B" or "F" to DA before onBrowse, which pages in the direction DA holds; 3
     * searches, 4 takes the current item, and other ids are ignored.
     */
    private void handleScreenButtons(ActionObject actionObj) {
        switch (getScreenButtonActionId(actionObj)) {
            case 1: {
                setSimpleData("DA", "B");
                onBrowse();
                break;
            }
            case 2: {
                setSimpleData("DA", "F");
                onBrowse();
                break;
            }
            case 3: {
                onSearch();
                break;
            }
            case 4: {
                onCurrent();
                break; 
            }
        }
    }

    /**
     * 10009 and 10015 match the close and another buttons registered in addButtons; unmatched ids
     * do nothing.
     */
    private void handleButtons(ActionObject actionObj) {
        switch(getNextStepActionId(actionObj)) {
            case RETURN_TO_LIST: {
                onReturnToList();
                break; 
            }
            case CONTINUE: {
                onContinue();
                break;
            }
            case 3: {
                onSearch();
                break; 
            }
            case 10009: {
                onClose();
                break;
            }
            case 10015: {
                onAnother();
                break;
            }
        }
    }

    /**
    * Things needed to be done before closing this state.
    * <p>
    */
    protected void onClose() {
        // Every saved position is dropped, then clearData nulls the IDs before closing.
        // returnToState also empties hitList but keeps the IDs for the caller.
        while(!hitList.empty()) {
            hitList.pop();
        }
        clearData();
        super.close(); 
    }

    /**
    * This method gets called whenever there is a request
    * for continuing with the user process.
    * <p>
    */
    protected void onContinue() {

        // Set default refresh mode
        setRefreshScreen(false);

        // A DO count other than "0" means a result list is showing, so continuing drills into the
        // selected row. Otherwise the browse index chooses which follow-up lookup runs.
        String totalItems = getSimpleData("DO");

        // RJ may have been removed by clearData during an earlier search, so it is filled again
        // before any command is sent.
        setReserveDesk();

        if (totalItems != null && !Clib.strEqual(totalItems, "0")) {

            // Push what ever you have on the stack as we will come back to it
            hitList.push(stack, currentScreen.getBrowseIndex());

            // With both UO and kA set, the list holds reserve items: the selected row's cg and NQ
            // are copied and the default close mode returns them. Otherwise lookupReserveRecord
            // resolves instructor and course from the selection.
            if (!missingRequiredSimpleData("UO") &&
                !missingRequiredSimpleData("kA")) {
                browseIndex = currentScreen.getBrowseIndex();
                DataList listEntry = getSelectedEntry();
                if (listEntry != null) {
                    setSimpleData("cg", getEntryData(listEntry, "cg")); 
                    setItemIdFromEntry(listEntry); 
                }
            }
            else {
                // lookupReserveRecord starts in close mode too; if its lookup succeeds but no LG
                // list comes back, it does not change the flags, so the state closes.
                lookupReserveRecord(); 
            }
        }
        else {
            // If browse item was selected (i.e we are looking at a list) then try to lookup the Reserve.
            if (browseIndex != null) {
                // The course and instructor-ID paths push the current position before drilling
                // down; the drill-down methods pop it again when their list command fails.
                if (Clib.strEqual(browseIndex, "Course Name")) {
                    hitList.push(stack, currentScreen.getBrowseIndex());
                    displayReservesForCourseName();
                }
               
                else if (Clib.strEqual(browseIndex, "Course ID")) {
                    hitList.push(stack, currentScreen.getBrowseIndex());
                    displayReservesForCourseID();
                }   
               
                else if (Clib.strEqual(browseIndex, "Instructor ID")) {
                    hitList.push(stack, currentScreen.getBrowseIndex());
                    displayReservesForInstructorID();
                }
                 
                else if (Clib.strEqual(browseIndex, "Instructor Name")) {
                    
                     // An Instructor Name browse with a remove or modify caller pushes no
                     // position; it takes the selected row and closes, or stays open when nothing
                     // is selected.
                     if (callingState instanceof ReserveRemoveState) {
                          onRemoveReserveForInstructor();
                     }
                     else if (callingState instanceof ReserveModifyState) {
                          fromModifyState();
                     }
                      
                     else {
                          hitList.push(stack, currentScreen.getBrowseIndex());
                          displayReservesForInstructorName();
                     } 
                }
            }
        }

        // Common tail: either close back to the caller or refresh browseIndex, the button states
        // and the screen, in that order, since setEditableButtons reads browseIndex.
        if (returnToState)
            returnToState();
        else if (refreshScreen) {
            browseIndex = currentScreen.getBrowseIndex();
            setEditableButtons();
            refreshScreen();
        } 
    }
 
     /**
     * This method gets called whenever there is a request
     * for another computation.
     * <p>
     */
    private void onAnother() {

        // Resets everything, including DO, so setEditableButtons below sees no count and no browse
        // index and disables both list buttons before the defaults are reloaded.
        clearData();

        // The browse index is cleared explicitly here, before setDefaults sets it from wa again,
        // so the button states are computed with no browse index.
        currentScreen.setBrowseIndex(null);

        browseIndex = currentScreen.getBrowseIndex();
        setEditableButtons();

        setDefaults();

        refreshScreen();

        focusSimpleDataField("wb"); 
    }

    /**
    * This method returns the user to the previous
    * list.
    * <p>
    */
    private void onReturnToList() {

        // When UO or kA is missing, each of the four browse types toggles the screen between
        // showCourses true and false; any other browse index leaves it unchanged. With both set,
        // returnToInstructors alternates instead: when it is set, showCourses becomes false and
        // the flag clears, otherwise showCourses becomes true and the flag is set.
        browseIndex = currentScreen.getBrowseIndex();

        // If you are looking at course list then go to the instructors and vice versa
        if (missingRequiredSimpleData("UO") || missingRequiredSimpleData("kA")) {
            if (Clib.strEqual(browseIndex, "Course Name")) {
                if (currentScreen.getShowCourses()) 
                    currentScreen.setShowCourses(false);
                else
                    currentScreen.setShowCourses(true);
            }
             
            else if (Clib.strEqual(browseIndex, "Course ID")) {
                if (currentScreen.getShowCourses()) 
                    currentScreen.setShowCourses(false);
                else
                    currentScreen.setShowCourses(true);
            }
     
           
            else if (Clib.strEqual(browseIndex, "Instructor ID")) {
                if (currentScreen.getShowCourses()) 
                    currentScreen.setShowCourses(false);
                else
                    currentScreen.setShowCourses(true);
            }
         
            else if (Clib.strEqual(browseIndex, "Instructor Name")) { 
                if (currentScreen.getShowCourses()) 
                    currentScreen.setShowCourses(false);
                else
                    currentScreen.setShowCourses(true);
            }
        }
        else {
            if (returnToInstructors) {
                currentScreen.setShowCourses(false);
                returnToInstructors = false;
            }
            else {
                currentScreen.setShowCourses(true);
                returnToInstructors = true;
            }
        } 

        // Restores the latest saved stack and browse type and asks for a redraw; with nothing
        // saved, the flags left by earlier steps decide the tail below.
        if (!hitList.empty()) {
            HitListInformation listInfo = (HitListInformation)hitList.pop();
            if (listInfo != null) {
                stack = listInfo.getStack();
                currentScreen.setBrowseIndex(listInfo.getBrowseType()); 
                setRefreshScreen(true);
            }
        }

        if (returnToState)
            returnToState();
        else if (refreshScreen) {
            browseIndex = currentScreen.getBrowseIndex();
            setEditableButtons();
            refreshScreen();
        }
    }

    /**
    * Continues from a list browsed by course name.
    * <p>
    */
    private void displayReservesForCourseName() {
        // Starts in close mode. Modify and remove callers return as soon as their command
        // succeeds, because setCourseID has already set the flags; a failed command switches to
        // redraw mode. Display callers set oA to "N" and drill into instructors or reserves.
        setRefreshScreen(false);

        DataList listEntry = getSelectedEntry(); 
        if (listEntry != null) {
            currentCourseID = getEntryData(listEntry, "kA");
            setSimpleData("wb", currentCourseID);
            setSimpleData("kA", currentCourseID);
            if (currentCourseID != null) {
                if (callingState instanceof ReserveModifyState) {
                    if (sendEditReservePartA())
                        return;
                }
                else if (callingState instanceof ReserveRemoveState) {
                    if (sendRemoveReservePartA())
                        return;
                }
                else {
                    setSimpleData("oA", "N");
                    findInstructorsOrReserves(listEntry);
                }
            }
        }
    }

    /**
    * Continues from a list browsed by course ID.
    * <p>
    */
    private void displayReservesForCourseID() {
        // oA "I" marks a course-ID drill-down. Unlike the course-name path, no caller-specific
        // command is sent here.
        setRefreshScreen(false);

        DataList listEntry = getSelectedEntry();
        if (listEntry != null) {
            setSimpleData("oA", "I");
            findInstructorsOrReserves(listEntry);
        }
    }

    /**
    * Continues from a list browsed by instructor ID.
    * <p>
    */
    private boolean displayReservesForInstructorID() {
        // err starts at 1, so a missing selection is treated as a failure: the position pushed by
        // onContinue is popped. On success the view switches to showCourses true. The last step
        // sets redraw mode in every case, so continuing from an instructor-ID list never closes
        // from here.
        int err = 1;
        boolean allowed = false;

        currentScreen.setShowCourses(false);

        DataList listEntry = getSelectedEntry(); 
        if (listEntry != null) {
            err = sendlistReservePartA(listEntry);
            if (err == 0) {
                allowed = true;
                currentScreen.setShowCourses(true);
            }
        } 

        if (err != 0) {
            allowed = false;
            if (!hitList.empty())
                hitList.pop();
        }  

        setRefreshScreen(true);

        return allowed;
    }


    /**
    * Continues from a list browsed by instructor name.
    * <p>
    */
    private void displayReservesForInstructorName() {
        // Drills from an instructor name into that instructor's reserves. With exactly one LG row,
        // its kA is used for the reserve lookup, and a single resulting reserve closes through its
        // NQ. Several reserves set returnToInstructors and redraw, and several course rows just
        // redraw with courses shown. If a command fails or LG is absent, the flags stay as set on
        // entry.
        setRefreshScreen(false);

        browseIndex = currentScreen.getBrowseIndex();

        int listSize = 0;
        DataList listEntry = getSelectedEntry();

        if (listEntry != null) {
            if (sendlistReservePartA(listEntry) == 0) {
                if (isListPresent("LG")) {
                    listSize = getListSize("LG");
                    if (listSize == 1) {
                        currentScreen.setShowCourses(true);
                        listEntry = getListEntry("LG", 0);
                        setSimpleData("kA", getEntryData(listEntry, "kA"));
                        if (sendLookupReservePartA() == 0) {
                            currentInstructorID = getSimpleData("UO");
                            currentCourseID = getEntryData(listEntry, "kA");
                            // After sendLookupReservePartA, LG holds the reserve rows, so its size
                            // is read again instead of reusing listSize.
                            if (getListSize("LG") == 1)
                                setItemIdFromEntry(getListEntry("LG", 0));
                            else {
                                returnToInstructors = true;
                                disableBrowseButton();
                                setRefreshScreen(true);
                            }
                        } 
                    } 
                    else if (listSize > 1) {
                        currentScreen.setShowCourses(true);
                        setRefreshScreen(true);
                    } 
                }
            }  
        } 
    } 
 
    /**
     * Shared by the course-name and course-ID drill-downs. UO is deleted so no earlier instructor
     * remains in the fields. When exactly one instructor comes back in LG, UO is set and the
     * reserve lookup runs, and a single reserve then arms the close through its NQ. A failed list
     * command pops the position the caller pushed, and a failed lookup clears all data.
     */
    private void findInstructorsOrReserves(DataList listEntry) {
        int listSize = 0;

        deleteSimpleData("UO"); 

        currentCourseID = getEntryData(listEntry, "kA");
        if (currentCourseID != null) {
            setSimpleData("wb", currentCourseID);
            setSimpleData("kA", currentCourseID);
        }
        
        if (sendlistReservePartA(listEntry) == 0) {
            if (isListPresent("LG")) {
                // Any returned list switches to redraw with showCourses false, unless the
                // single-match path below arms the close.
                setRefreshScreen(true);
                currentScreen.setShowCourses(false);
                listSize = getListSize("LG");
                if (listSize == 1) {
                    currentInstructorID = getEntryData(getListEntry("LG", 0), "UO");
                    setSimpleData("UO", currentInstructorID);
                    if (sendLookupReservePartA() == 0) {
                        listSize = getListSize("LG");
                        if (listSize == 1) { 
                            setItemIdFromEntry(getListEntry("LG", 0));
                        }
                    }
                    else
                        clearData();
                } 
            }
        }  
        else { 
            if (!hitList.empty())
                hitList.pop();
        }
    } 

    /**
     * Clears state and selects redraw mode, then reads the screen into the fields. An empty wb
     * shows exception 16020 and resets through onAnother; otherwise the wa value chooses the
     * search.
     */
    private void onSearch() {

        clearData();
 
        setReturnToState(false);

        fetchScreenData();

        if (missingRequiredSimpleData("wb")) {
            displayExceptionMessage(16020);
            onAnother(); 
        }
        else { 
            browseIndex = getSimpleData("wa");      
            search();
        } 

        // A search path may already have armed the close; for example, a modify caller whose edit
        // command succeeds closes at once without a redraw.
        if (returnToState)
            returnToState();
        else if (refreshScreen) {
            browseIndex = currentScreen.getBrowseIndex();
            setEditableButtons();
            refreshScreen();
            focusSimpleDataField("wb");
        }
    }

    /**
     * Handles the Current button
     * <p>
     */
    private void onCurrent() {
        // Takes the platform's current item; a non-empty ID becomes currentItemID and the state
        // closes immediately. A null item or an empty ID does nothing.
        CurrentAPI.Item itemToLookup = CurrentAPI.getCurrentItem();

        if (itemToLookup != null) {

            String itemId = itemToLookup.getItemID();

            if (itemId != null && itemId.length() > 0) {
                // set the itemId
                currentItemID = itemId;
                setReturnToState(true);
                returnToState();           
            }
        }
    }

    /**
     * Dispatches on the text in wa. RJ is filled again because onSearch's clearData removed it,
     * and an unrecognised browse type reports an error and resets through onAnother.
     */
    private void search() {

        browseIndex = getSimpleData("wa");      
        currentScreen.setBrowseIndex(browseIndex);

        setReserveDesk();

        if (Clib.strEqual(browseIndex, "Course ID"))
            findReserveByCourseID();
    
        else if (Clib.strEqual(browseIndex, "Course Name"))
            findReserveByCourseName();

        else if (Clib.strEqual(browseIndex, "Instructor Name"))
            findReserveByInstructorName();

        else if (Clib.strEqual(browseIndex, "Instructor ID"))
            findReserveByInstructorID();
 
        else { 
            displayErrorMessage("$<tt_lookup_index:u>");
            onAnother();
        }
    } 

    /**
     * The ID is upper-cased in wb before it is copied to kA, and kB is cleared so only the ID key
     * is present. Modify and remove callers send their command directly, while display callers
     * browse with type "I"; a failed command empties the search entry.
     */
    private void findReserveByCourseID() {
        foundCourse = false;

        clearSimpleData("kB");
        setSimpleData("wb", getSimpleData("wb").toUpperCase());
        setSimpleData("kA", getSimpleData("wb")); 

        if (callingState instanceof ReserveModifyState) {
            if (!sendEditReservePartA()) {
                setForSearchButtons();
            }
        }
        else if (callingState instanceof ReserveRemoveState) {
            if (!sendRemoveReservePartA()) {
                setForSearchButtons();
            }
        }
        else
            foundCourse = findReserve("I");                
    }

    /**
     * Like the ID search, but the upper-cased name goes to kB and kA is cleared. Modify and remove
     * callers run Dw first: if it returns an L0 list, the courses are shown; otherwise the edit or
     * remove command runs. Display callers browse with type "N".
     */
    private void findReserveByCourseName() {
        foundCourse = false;

        clearSimpleData("kA");
        setSimpleData("wb", getSimpleData("wb").toUpperCase());
        setSimpleData("kB", getSimpleData("wb")); 

        if (callingState instanceof ReserveModifyState) {
            if (sendDisplay1Course()) {
                foundCourse = true;
                if (isListPresent("L0")) {
                    currentScreen.setShowCourses(foundCourse);
                }
                else {
                    if (!sendEditReservePartA()) {
                        setForSearchButtons();
                    }
                }
            }
        }
        else if (callingState instanceof ReserveRemoveState) {
            if (sendDisplay1Course()) {
                if (isListPresent("L0")) {
                    currentScreen.setShowCourses(foundCourse);
                }
                else {
                    if (!sendRemoveReservePartA()) {
                        setForSearchButtons();
                    }
                }
            }
        } 
        else
            foundCourse = findReserve("N");
    }

    /**
     * The name is copied to UA as typed, without upper-casing. For modify and remove callers, eR
     * runs first; if it leaves an LA list, the state closes with whatever UO holds, and otherwise
     * the edit or remove command runs. Display callers browse with type "R".
     */
    private void findReserveByInstructorName() {
        currentInstructorID = null;

        setSimpleData("UA", getSimpleData("wb")); 

        if (callingState instanceof ReserveModifyState) {
            if (sendDisplay2User()) {
                if (isListPresent("LA"))
                    haveInstructorRetrunToState();
                else {
                    if (sendEditReservePartA()) {
                        setReturnToState(true);
                        currentInstructorID = getSimpleData("UO");
                    }
                    else {
                        setForSearchButtons();
                    }
                }  
            }
        }
        else if (callingState instanceof ReserveRemoveState) {
            if (sendDisplay2User()) {
                if (isListPresent("LA"))
                    haveInstructorRetrunToState();
                else {
                    if (sendRemoveReservePartA()) {
                        setReturnToState(true);
                        currentInstructorID = getSimpleData("UO");
                    }
                    else {
                        setForSearchButtons();
                    }
                }  
            }
        } 
        else
            findReserve("R");
    }

    /**
     * The ID is upper-cased into UO. Modify and remove callers close with the instructor when
     * their command succeeds. Display callers first check the instructor with zh and only then
     * browse with type "R".
     */
    private void findReserveByInstructorID() {
        currentInstructorID = null; 

        setSimpleData("wb", getSimpleData("wb").toUpperCase());
        setSimpleData("UO", getSimpleData("wb")); 

        if (callingState instanceof ReserveModifyState) {
            if (sendEditReservePartA()) {
                setReturnToState(true);
                currentInstructorID = getSimpleData("UO");
            }
            else { 
                setForSearchButtons();
            }
        }
        else if (callingState instanceof ReserveRemoveState) {
            if (sendRemoveReservePartA()) {
                setReturnToState(true);
                currentInstructorID = getSimpleData("UO");
            }
            else { 
                setForSearchButtons();
            }
        }
        else { 
            if (userExists())
                findReserve("R");
            else {
                setForSearchButtons();
            }
        } 
    }

    /**
     * Maps the search type to the search string: "N" and "I" take wb and set the screen's browse
     * index, while "R" takes UA and leaves the index alone. After a successful browse, an exact
     * match records its IDs and lists the reserves; otherwise the browse list is redrawn with
     * instructors for "R" and courses otherwise. Returns true whenever the browse command
     * succeeded, even without an exact match.
     */
    private boolean findReserve(String searchType) { 
        boolean found = false;
        String searchString = null;

        if (Clib.strEqual(searchType, "N")) {
            searchString = getSimpleData("wb");
            currentScreen.setBrowseIndex("Course Name");
        }
        else if (Clib.strEqual(searchType, "I")) {
            searchString = getSimpleData("wb");
            currentScreen.setBrowseIndex("Course ID");
        }
        else if (Clib.strEqual(searchType, "R")) {
            searchString = getSimpleData("UA");
        }

        if (sendBrowseReservePartA(searchType, searchString)) {
            found = true; 
            if (foundExactMatch()) {
                if (Clib.strEqual(searchType, "R")) {
                    currentInstructorID = getSimpleData("UO");
                }
                else {
                    deleteSimpleData("UO");
                    currentCourseID = getSimpleData("kA");
                } 
                // A successful listing disables Return to List; an empty or failed listing resets
                // the screen through onAnother.
                if (listReserve(searchType))
                    setNextStepEditable(RETURN_TO_LIST, false);
                else
                    onAnother();
            } 
            else {
                if (Clib.strEqual(searchType, "R")) {
                    currentScreen.setShowCourses(false);
                    setRefreshScreen(true);
                }
                else {
                    currentScreen.setShowCourses(true);
                    setRefreshScreen(true);
                }
            } 
        }
        else {
            setForSearchButtons();
        }
        return found;
    } 

    /**
     * Takes the selected row from LG, or from LA when LG is absent; with no selection, exception
     * 16311 is shown and the state stays open. The close is armed only when the row carries a UO
     * value.
     */
    private void onRemoveReserveForInstructor() {

        setReturnToState(false);

        DataList listEntry = null;
        if (isListPresent("LG")) {
            listEntry = getSelected("LG");
        }
        else if (isListPresent("LA")) { 
            listEntry = getSelected("LA");
        } 

        if (listEntry == null)
            displayExceptionMessage(16311);
        else {
            currentInstructorID = getEntryData(listEntry, "UO");
            if (currentInstructorID != null)
                setReturnToState(true);
        } 
    }

    /**
     * Pages the current list in the direction held in DA. With both UO and kA set, the reserve
     * lookup list is paged with eX, and otherwise the browse list with zm, except that an
     * Instructor ID browse showing courses always pages with eX. Errors are reported by
     * sendCommandHandleError, and the screen is redrawn in every case.
     */
    private void onBrowse() {
        disableBrowseButton();

        // Lookup next or previous item from the table of HITS for that type
        // (i.e. user or course) and update the screen.
        browseIndex = currentScreen.getBrowseIndex();

        if (Clib.strEqual(browseIndex, "Instructor ID")) {
            if (currentScreen.getShowCourses()) 
                sendLookupReservePartB();
            else {
                if ((!missingRequiredSimpleData("UO")) && (!missingRequiredSimpleData("kA")))
                    sendLookupReservePartB();
                else
                    sendBrowseReservePartB();
            }
        }
        else {
            if ((!missingRequiredSimpleData("UO")) && (!missingRequiredSimpleData("kA")))
                sendLookupReservePartB();
            else
                sendBrowseReservePartB();
        }

        browseIndex = currentScreen.getBrowseIndex();
        setEditableButtons();
        refreshScreen();
    }

    /**
     * Resolves instructor and course for the selected row, then runs the reserve lookup. Course
     * browses take UO from the row when it is missing and set returnToInstructors. Instructor ID
     * browses take UO and kA from the row, and Instructor Name browses prefer the row's values and
     * fall back to the fields.
     */
    private boolean lookupReserveRecord() {
        boolean found = false;
 
        setRefreshScreen(false);

        int err = 1,
            listSize = 0;
        String savedUserID = null,
               savedCourseID = null;

        DataList listEntry = getSelectedEntry(); 

        if (listEntry != null) { 

            // Instructor and course are both known already
            if (!missingRequiredSimpleData("UO") && !missingRequiredSimpleData("kA")) { 
                savedUserID = getSimpleData("UO");
                savedCourseID = getSimpleData("kA");
            }
            else { 
                browseIndex = currentScreen.getBrowseIndex();
                if (Clib.strEqual(browseIndex, "Course Name") || (Clib.strEqual(browseIndex, "Course ID"))){
                    if (missingRequiredSimpleData("UO")) {
                        // Get the instructor for the selected course 
                        savedUserID = getEntryData(listEntry, "UO");
                        returnToInstructors = true;
                    } 
                    if (!missingRequiredEntryData(listEntry, "kA"))
                        savedCourseID = getEntryData(listEntry, "kA");
                }
                else if (Clib.strEqual(browseIndex, "Instructor ID")) {
                    if (missingRequiredSimpleData("UO")) {
                        // Get the selected instructor
                        savedUserID = getEntryData(listEntry, "UO");
                    } 
                    if (!missingRequiredEntryData(listEntry, "kA")) {
                        savedCourseID = getEntryData(listEntry, "kA");
                        returnToInstructors = false;
                    } 
                }
                else if (Clib.strEqual(browseIndex, "Instructor Name")) {
                    if (missingRequiredEntryData(listEntry, "UO"))
                        savedUserID = getSimpleData("UO");
                    else
                        savedUserID = getEntryData(listEntry, "UO");

                    if (missingRequiredEntryData(listEntry, "kA"))
                        savedCourseID = getSimpleData("kA");
                    else { 
                        savedCourseID = getEntryData(listEntry, "kA");
                        returnToInstructors = false;
                    } 
                }
            }

            // Only empty fields are filled, so a UO or kA left by an earlier drill-down wins over
            // the row; savedCourseID is then re-read from kA so currentCourseID matches what is
            // sent.
            if (missingRequiredSimpleData("UO"))
                setSimpleData("UO", savedUserID);
            
            if (missingRequiredSimpleData("kA"))
                setSimpleData("kA", savedCourseID);
            else {
                savedCourseID = getSimpleData("kA"); 
            } 

            // Lookup the Reserves List
            err = sendLookupReservePartA();
            // One LG row closes with its NQ item, and several redraw with showCourses false.
            if (err == 0) {
                currentInstructorID = savedUserID;
                currentCourseID = savedCourseID;
                if (isListPresent("LG")) {
                    found = true;
                    listSize = getListSize("LG");
                    if (listSize == 1)  { 
                        setItemIdFromEntry(getListEntry("LG", 0));
                    }
                    else {
                        currentScreen.setShowCourses(false);
                        setRefreshScreen(true); 
                    } 
                } 
            }
        } 

        // err starts at 1, so a missing selection reaches this branch too: the position pushed in
        // onContinue is popped and the screen is redrawn.
        if (err != 0) {
            if (!hitList.empty())
                hitList.pop(); 
            setRefreshScreen(true);
        } 
        
        return found;
    }

    /**
     * Lists reserves for an exact match, with oA set to the search type and DC set to "100". With
     * one row, the other key is taken (kA for "R", UO otherwise), the reserves are looked up, and
     * a single reserve closes. Several rows redraw, showing courses for "R" or setting
     * returnToInstructors otherwise. A missing list pops hitList, a failed command also clears the
     * browse index, and only a returned LG gives true.
     */
    private boolean listReserve(String searchType) {
        boolean found = false;
        int err = 0,
            listSize = 0;
        DataList listEntry = null;

        setSimpleData("oA", searchType);
        setActiveStatus();
        setItemsToDisplay();
        err = sendCommandHandleError("eP");
        if (err == 0) {
            if (isListPresent("LG")) {
                found = true;
                setRefreshScreen(true);
                currentScreen.setShowCourses(false); 
                listSize = getListSize("LG");
                if (listSize == 1) {
                    listEntry = getListEntry("LG", 0);
                    if (listEntry != null) {
                        if (Clib.strEqual(searchType, "R")) {
                            currentCourseID = getEntryData(listEntry, "kA");
                            setSimpleData("kA", currentCourseID);
                        }
                        else {
                            currentInstructorID = getEntryData(listEntry, "UO");
                            setSimpleData("UO", currentInstructorID);
                        } 
                        if (sendLookupReservePartA() == 0) {
                            listSize = getListSize("LG");
                            if (listSize == 1) {
                                setItemIdFromEntry(getListEntry("LG", 0));
                            }
                        } 
                        else {
                            clearData();
                        }
                    }
                }
                else if (listSize > 1) {
                    setRefreshScreen(true);
                    if (Clib.strEqual(searchType, "R"))
                        currentScreen.setShowCourses(true);
                    else
                        returnToInstructors = true;
                }
            }
            else if (!hitList.empty())
                hitList.pop();
        }
        else {
            if (!hitList.empty())
                hitList.pop(); 
            currentScreen.setBrowseIndex(null);
        }
        
        return found;
    }

    /**
     * Copies IDs from the selected row according to the browse type and closes. Instructor ID rows
     * supply instructor, item and course, while any unmatched type supplies only the instructor.
     * Without a selection, the explicit setReturnToState(false) keeps the state open so onContinue
     * redraws.
     */
    private void fromModifyState() {
 
        setReturnToState(false); // so we don't close if fails
        browseIndex = currentScreen.getBrowseIndex();

        DataList listEntry = getSelectedEntry(); 

        if (listEntry != null) {
            if (Clib.strEqual(browseIndex, "Course ID"))
                currentCourseID = getEntryData(listEntry, "kA");

            else if (Clib.strEqual(browseIndex, "Course Name"))
                currentCourseID = getEntryData(listEntry, "kA");
 
            else if (Clib.strEqual(browseIndex, "Instructor ID")) {
                currentInstructorID = getEntryData(listEntry, "UO");
                currentItemID = getEntryData(listEntry, "NQ");
                currentCourseID = getEntryData(listEntry, "kA");
            }
            else
                currentInstructorID = getEntryData(listEntry, "UO");

            setReturnToState(true);
        } 
    }

    /**
     * This method is call when the user finished with any computation.
     * Empties the hit list and closes this state.
     */
     public void returnToState() {

        // Only hitList is emptied, so the ID getters still report the selection after the close,
        // unlike onClose, which clears the data first.
        while(!hitList.empty()) {
            hitList.pop();
        }
        super.close(); 
    }

      /**
    * Send command for the specified action. If an error occured then
    * display the appropriate user message.
    * <p>
    * @param actionType   Action type.
    *
    * @return             Result of executing the command action.
    */
    public int sendCommandHandleError(String actionType) {
        // Positive results are reported, using the MA text when the command returned one and the
        // numeric exception otherwise. Zero and negative results come back with no message.
        int err = 0;

        err = sendCommand(actionType);
        if (err > 0) {
            if (isSimpleDataPresent("MA")) {
                displayErrorMessage(getSimpleData("MA"));
            }    
            else {
                displayExceptionMessage(err);
            } 
        } 
        return err;
    }

    /**
     * Writes "N" to ch and ci; clearData clears the same two fields.
     */
    private void disableBrowseButton() {
        setSimpleData("ch", "N");
        setSimpleData("ci", "N");
    }

    /**
     * Prepares eP for the selected row so that only one key goes with it. Course browses set kA,
     * set oA to "I" or "N" and delete UO, while instructor browses set UO, set oA to "R" and
     * delete kA. For example, an Instructor ID browse on a row with a UO value sends oA "R" with
     * no kA. A null entry returns 16311 without sending anything.
     */
    private int sendlistReservePartA(DataList listEntry) {
        int err = -1;
 
        browseIndex = currentScreen.getBrowseIndex();

        if (listEntry == null) {
            err = 16311;
            displayExceptionMessage(err);
        }
        else {
           setActiveStatus();  
           if (Clib.strEqual(browseIndex, "Course ID")) {
               setSimpleData("kA", getEntryData(listEntry, "kA")); 
               currentScreen.setBrowseIndex("Course ID");
               setSimpleData("oA", "I"); 
               deleteSimpleData("UO");
           }   
           else if (Clib.strEqual(browseIndex, "Course Name")) {
               setSimpleData("kA", getEntryData(listEntry, "kA")); 
               currentScreen.setBrowseIndex("Course Name");
               setSimpleData("oA", "N"); 
               deleteSimpleData("UO");
           }   
           else if (Clib.strEqual(browseIndex, "Instructor Name")) {
               setSimpleData("UO", getEntryData(listEntry, "UO")); 
               currentScreen.setBrowseIndex("Instructor Name");
               setSimpleData("oA", "R"); 
               deleteSimpleData("kA");
           }   
           else if (Clib.strEqual(browseIndex, "Instructor ID")) {
               setSimpleData("UO", getEntryData(listEntry, "UO")); 
               currentScreen.setBrowseIndex("Instructor ID");
               setSimpleData("oA", "R"); 
               deleteSimpleData("kA");
           }  
   
           err = sendCommand("eP");
           if (err > 0) {
               // A result of 26 forces redraw mode directly, overriding the caller's flags, before
               // the exception is shown; other errors are only reported.
               if (err == 26) {
                  refreshScreen = true;
                  returnToState = false; 
                  displayExceptionMessage(err);
               }  
               else if (isSimpleDataPresent("MA"))
                  displayErrorMessage(getSimpleData("MA"));
               else
                  displayExceptionMessage(err);
            }
        }
        return err; 
    }

    /**
     * An existing RK is kept; otherwise it comes from PROP_RESV_STAGE_D, falling back to "ACTIVE"
     * when that property is empty.
     */
    private void setActiveStatus() {
        if (missingRequiredSimpleData("RK")) {
            setSimpleData("RK", getProperty("PROP_RESV_STAGE_D"));
        }

        if (missingRequiredSimpleData("RK")) {
            setSimpleData("RK", "ACTIVE");
        }
    }  

    private void setItemsToDisplay() {
        setSimpleData("DC", "100");
    }
 
    /**
     * zk is sent with RK and DC filled in; any positive result is reported through
     * sendCommandHandleError.
     */
    private int sendLookupReservePartA() {
        int err = 0;

        setActiveStatus();
        setItemsToDisplay();

        err = sendCommandHandleError("zk");
        return err;
    }  

    /**
     * Unlike the PartA lookup, only DC is written before eX; RK is left as it is.
     */
    private int sendLookupReservePartB() {
        int err = 0;

        setItemsToDisplay();

        err = sendCommandHandleError("eX");
        return err;
    }  

    /**
     * Rb is cleared before the browse so that foundExactMatch only sees an Rb returned by this zi
     * command. DA is set to "F". A result of 398 keeps the fields, while any other error clears
     * all data.
     */
    private boolean sendBrowseReservePartA(String searchType, String searchString) {

        int err = 0;
        boolean result = false;

        clearSimpleData("Rb");
        setSimpleData("DA", "F");
        setSimpleData("oA", searchType);
        setSimpleData("oE", searchString);
        setActiveStatus();
        setItemsToDisplay();

        err = sendCommandHandleError("zi");
        if (err == 0) {
            result = true;  
        }
        else if (err != 398) {
            clearData();
        }

        return result;
    }


    private int sendBrowseReservePartB() {

        int err = 0;

        err = sendCommandHandleError("zm");
        return err;
    }  

    /**
     * The Dw result decides foundCourse. On failure, kA and kB are cleared and the search entry is
     * reset, so the next search starts empty.
     */
    private boolean sendDisplay1Course() {
        int err = 0;

        foundCourse = false; 

        err = sendCommandHandleError("Dw");
        if (err == 0) {
            foundCourse = true; 
        }
        else {
            clearSimpleData("kA");
            clearSimpleData("kB");

            setForSearchButtons();
        }
 
        return foundCourse;
    }

    /**
     * Sends ch; on success setCourseID reads kA and arms the close. On failure, redraw mode is set
     * but the fields are kept, unlike the remove path.
     */
    private boolean sendEditReservePartA() { 

        int err = 0;
        boolean result = false;

        err = sendCommandHandleError("ch");
        if (err == 0) {
            result = true; 
            setCourseID();
        } 
        else
            setReturnToState(false);

        return result;
    }   

    /**
     * zh is sent without the generic handler so a result of 2 gets its own not-found message;
     * other positive results use MA or the exception, and negative results give false with no
     * message.
     */
    private boolean userExists() {

        int err = 0;
        boolean exist = false;

        err = sendCommand("zh");

        if (err == 0) {
            exist = true;  
        }
        else if (err == 2) {
           displayErrorMessage("$<instructor_not_found:u>");
        }
        else if (err > 0) {
           if (isSimpleDataPresent("MA")) 
               displayErrorMessage(getSimpleData("MA"));
           else
               displayExceptionMessage(err);
        }

        return exist;
    }

    /**
     * Same error handling as userExists but for eR; any non-zero result clears wb, UO and UA and
     * refocuses the entry field.
     */
    private boolean sendDisplay2User() {
        int err = 0;

        boolean result = false;

        err = sendCommand("eR");
        if (err == 0) { 
            result = true;
        }  
        else if (err == 2) {
           displayErrorMessage("$<instructor_not_found:u>");
        } 
        else if (err > 0) {
           if (isSimpleDataPresent("MA")) 
               displayErrorMessage(getSimpleData("MA"));
           else
               displayExceptionMessage(err);
        }

        if (!result) {
            clearSimpleData("wb"); 
            clearSimpleData("UO");
            clearSimpleData("UA");
            focusSimpleDataField("wb");
        }

        return result;
    }

    /**
     * Sends FB; on success setCourseID arms the close. On failure, all data is cleared as well as
     * switching to redraw mode.
     */
    private boolean sendRemoveReservePartA() { 
        int err = 0;
        boolean result = false;

        err = sendCommandHandleError("FB");
        if (err == 0) {
            result = true; 
            setCourseID();
        } 
        else {
            clearData();
            setReturnToState(false); 
        } 

        return result;
    }   

    /**
     * Removes whichever of the six result lists are present; getSelectedEntry checks five of them,
     * so clearing them stops an old selection from being picked up.
     */
    private void removeLists() { 
        if (isListPresent("LG")) {
            removeList("LG");
        }

        if (isListPresent("L0")) {
            removeList("L0");
        }

        if (isListPresent("LA")) {
            removeList("LA");
        }

        if (isListPresent("LB")) {
            removeList("LB");
        }

        if (isListPresent("LN")) {
            removeList("LN");
        }

        if (isListPresent("LC")) {
            removeList("LC");
        }
    }

    /**
     * A raw Stack, so pop returns Object and onReturnToList casts it. The two-argument push wraps
     * the given stack in a new StackSpace with the browse type and pushes that entry.
     */
    private class HitListStack extends Stack {
	    public HitListStack() {}
        
        protected HitListInformation push(StackSpace stack, String searchType) {
            HitListInformation listInfo = new HitListInformation(new StackSpace(stack), searchType); 
            push(listInfo);
            return listInfo;
        }
    }

    /**
     * One saved list position: the StackSpace and the browse type shown when it was pushed,
     * restored together by onReturnToList.
     */
    private class HitListInformation {
	    StackSpace stack;
        String browseType;

	    public HitListInformation(StackSpace stack, String browseType) {
		    this.stack = stack;
            this.browseType = browseType;
	    }

        protected StackSpace getStack() { return stack; }
        protected String getBrowseType() { return browseType; } 
    } 
 
    /**
     * Clears the browse index and the typed entry and moves focus back, so the user can search
     * again after a failed command.
     */
    private void setForSearchButtons() {
        currentScreen.setBrowseIndex(null);
        clearSimpleData("wb");
        focusSimpleDataField("wb");
     }

    /**
     * Resets every ID and flag, the screen's browse index and show-courses setting, each listed
     * field, the result lists and hitList. It leaves refreshScreen true and returnToState false.
     */
    private void clearData() {
        currentItemID = null;
        currentInstructorID = null;
        currentCourseID = null;
        showSearchButton = true;
        returnToState = false;
        refreshScreen = true;
        foundCourse = false;
        returnToInstructors = false;

        currentScreen.setBrowseIndex(null);
        currentScreen.setShowCourses(false);

        clearSimpleData("wa");
        clearSimpleData("wb");
        clearSimpleData("wc");

        clearSimpleData("Uk");
        clearSimpleData("UC");
        clearSimpleData("UA");
        clearSimpleData("UO");
        clearSimpleData("NQ");

        clearSimpleData("IA");
        clearSimpleData("DO");
        clearSimpleData("DC");

        clearSimpleData("kA");
        clearSimpleData("kB");
 
        clearSimpleData("EA");
        clearSimpleData("EB");

        clearSimpleData("cH");
        clearSimpleData("cG");

        clearSimpleData("ch");
        clearSimpleData("ci");

        clearSimpleData("cs");
        clearSimpleData("ct");
        clearSimpleData("cc");
        clearSimpleData("dy");
        clearSimpleData("IU");
        clearSimpleData("IQ");
        clearSimpleData("IS");
        clearSimpleData("MR");

        clearSimpleData("cg");
        clearSimpleData("RK");
        clearSimpleData("RJ"); 

        clearSimpleData("oA");
        clearSimpleData("oE");

        clearSimpleData("DA");

        clearSimpleData("Vk");

        clearSimpleData("cf");

        clearSimpleData("DW");

        clearSimpleData("de");

        clearSimpleData("Nd");
        clearSimpleData("NC");
        clearSimpleData("JO");
        clearSimpleData("Nl");
        clearSimpleData("DP");
        clearSimpleData("dk");
        clearSimpleData("aw");

        clearSimpleData("MA");

        clearSimpleData("NN");
        clearSimpleData("DQ");
        clearSimpleData("NF");

        // clear up stacks & lists
        removeLists();
        hitList.clear();
    }

    /**
     * Checks LG, L0, LA, LB and LN in that order and uses the first one present. A present list
     * with no selection shows 16311 and switches to redraw; no list at all shows cannot_continue
     * without touching the flags. Both failures return null.
     */
    private DataList getSelectedEntry() { 
        DataList listEntry = null;

        if (isListPresent("LG")) {
            listEntry = getSelected("LG");
            if (listEntry == null) {
                displayExceptionMessage(16311);
                setRefreshScreen(true); 
            }
        } 
        else if (isListPresent("L0")) { 
            listEntry = getSelected("L0");
            if (listEntry == null) {
                displayExceptionMessage(16311);
                setRefreshScreen(true); 
            }
        }
        else if (isListPresent("LA")) {
            listEntry = getSelected("LA");
            if (listEntry == null) {
                displayExceptionMessage(16311);
                setRefreshScreen(true); 
            }
        }
        else if (isListPresent("LB")) {
            listEntry = getSelected("LB");
            if (listEntry == null) {
                displayExceptionMessage(16311);
                setRefreshScreen(true); 
            }
        }
        else if (isListPresent("LN")) {
            listEntry = getSelected("LN");
            if (listEntry == null) {
                displayExceptionMessage(16311);
                setRefreshScreen(true); 
            }
        }
        else
            displayErrorMessage("$<cannot_continue:u>");
    
        return listEntry; 
    }

    /**
     * Arms the close only when UO holds an instructor, and returns whether it did.
     */
    private boolean haveInstructorRetrunToState() {
        boolean found = false;

        currentInstructorID = getSimpleData("UO");
        if (currentInstructorID != null) {
            found = true; 
            setReturnToState(found);
        }
        return found;
    }

    /**
     * An exact match needs LG and an Rb value. The row's kA and UO, when present, are copied to
     * both the fields and the current IDs, and either one counts as found.
     */
    private boolean foundExactMatch() { 
        Object strObjCourse = null;
        boolean found = false;
        int err = 0;
                                      
        if (isListPresent("LG") && isSimpleDataPresent("Rb")) {  
            // D9 holds a 1-based position, so it is decremented for getListEntry; for example, D9
            // "3" reads LG row 2.
            int currentIndex = Ulib.atoi(getSimpleData("D9"));
            currentIndex--;     
            DataList listEntry = getListEntry("LG", currentIndex);
            if (listEntry != null) {
                if (!missingRequiredEntryData(listEntry, "kA")) {
                    currentCourseID = getEntryData(listEntry, "kA");
                    if (currentCourseID != null) {
                        setSimpleData("kA", currentCourseID);
                        found = true;
                    }
                }

                if (!missingRequiredEntryData(listEntry, "UO")) {
                    currentInstructorID = getEntryData(listEntry, "UO");
                    if (currentInstructorID != null) {
                        setSimpleData("UO", currentInstructorID);
                        found = true;
                    }
                }
            }       
        }
        return found;
    }
}
