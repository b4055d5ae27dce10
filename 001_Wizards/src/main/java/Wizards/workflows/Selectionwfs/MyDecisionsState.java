/*
 * Drives a selection-list workflow that splits the lines of list l0 into undecided and decided
 * lists, depending on whether each line carries F4 data. Through child states, the user can open,
 * add, modify or delete decisions on a line. The selection list is fetched with command yJ, or yi
 * as a fallback, and prepListlineList then rebuilds both lists and the decided totals. The top tab
 * decides which list supplies the target line for each button handled here. remapWindow reloads
 * everything when a CommonDecisionState child reports a refresh.
 */
package Wizards.workflows.Selectionwfs;

import Wizards.shared.BibliographicDescriptionHelper;

import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TableRowAction;

import java.util.HashMap;

public class MyDecisionsState extends SelectionlistStateObject
{
    /**
     * Maps short keys to the property names this workflow reads; the same map is passed to the
     * superclass and to the display-listline, add and modify child states.
     */
    private static final HashMap<String, String> properties = new HashMap<String, String>();
    static {
        properties.put("DECISION", "PROP_MYDECISIONS_DECISION_D");
        properties.put("DECISION_QUANTITY", "PROP_MYDECISIONS_QUANTITY_D");
        properties.put("DECISION_FUND_ID", "PROP_MYDECISIONS_DECISION_FUND_ID_D");
        properties.put("DECISION_HOLDING_CODE", "PROP_MYDECISIONS_DECISION_HOLDING_CODE_D");
        properties.put("DIST", "PROP_MYDECISIONS_DIST_D");
        properties.put("FUNDING", "PROP_MYDECISIONS_FUNDING_D");
        properties.put("PROMPT_SELECTOR", "PROP_MYDECISIONS_PROMPT_SELECTOR_NS");
        properties.put("SELECTOR", "PROP_MYDECISIONS_SELECTOR_D");
        properties.put("SEGMENTTEMPLATE", "PROP_MYDECISIONS_USE_SEGMENTS_TEMPLATE_S");
        properties.put("SHOW_BIBDESCRIPTION_HELPER", "PROP_MYDECISIONS_SHOW_BIB_DESC_HELPER_S");
    };

    /**
     * Row of l3 to reselect on the All Lines tab; reset to 0 whenever a different l0 line is
     * chosen.
     */
    private int decisionIndex = -1;    
    /**
     * Index of the l0 line whose decisions are loaded in l3; starting at -1 makes the first row
     * selection rebuild l3.
     */
    private int previousListlineIndex = -1;
    /**
     * Selector id sent as Jn when fetching the list and written as F3 onto lines handed to
     * decision child states; set in startState.
     */
    private String myUserId = null;

    /**
     * Totals over DecidedList; they stay null until prepListlinesListForMyDecisions finds at least
     * one decided line.
     */
    private String myQuantity = null;
    private String myAmount = null;

    public MyDecisionsState()
    {
        super(7, properties);
    }

    protected void startState()
    {
        super.startState();

        // if property does not have selector id, use the user id logged in
        String selectorId = getProperty("PROP_MYDECISIONS_SELECTOR_D");
        // Because of the trim, a property holding only spaces counts as missing and FW is used
        // instead.
        if (selectorId != null && selectorId.trim().length() != 0) {
            myUserId = getProperty("PROP_MYDECISIONS_SELECTOR_D");
        } else {
            myUserId = getSimpleData("FW");
        }
    }

    protected void addButtons()
    {
        // Button 10009, the same id as the Close step, is the dismiss button.
        setDismissButton(10009);
        
        addNextStep(1, "$<mod_sellist_button>");
        addNextStep(5, "$<return_to_list_button>");
        addNextStep(4,
                "$<new_lookup_button>");
        addNextStep(10009, "$<nsbutton_close:u>");

        setDismissButton(10009);
    }

    protected void addFolders()
    {
         // "Selectlist
        addFolder(1, "$<selectlist_cs>");		 
        
        // "All Lines"
        addFolder(3, "$<all_lines_cs>");

        // "Undecided"
        addFolder(8, "$<undecided:u>");

        // "Decided"
        addFolder(9, "$<decided:u>");

        // Opens on Undecided when it has lines, then on Decided, and falls back to All Lines only
        // when both are empty.
        if (!isListEmpty("UndecidedList")) {
            setTopTab(8);
        } else if (!isListEmpty("DecidedList")) {
            setTopTab(9);
        } else {
            setTopTab(3);
            // if all listlines lio is empty, go to the "All Lines" folder to add
            handleUserAction(new TableRowAction(4));
        }
    }

    protected void handleUserAction(ActionObject action)
    {
        switch (getActionType(action)) {
            case ActionObject.ACTION_SCREEN_BUTTON:
                handleScreenButtons(action);
                break;

            case ActionObject.ACTION_FOLDER:
            	int folderId = getFolderActionId(action);
            	// For "All Lines", selects the first list line and replays the row-selected action so l3 is
            	// loaded before the folder is drawn.
            	if (folderId == 3) {
            		setTopTab(3);
            		setSelectedIndex("l0", 0);            		
            		handleUserAction(new TableRowAction(4));
            	}
                // After the switch, printing and helpers are refreshed and row 0 of the new
                // folder's list is selected: for folder 3 both l0 and l3, for folder 9
                // DecidedList, and for any other folder, including 1, UndecidedList.
                changeFolder(folderId);
                enablePrinting();
                updateHelpers();      
                if(folderId == 3){
                	setSelectedIndex("l0", 0);
                	setSelectedIndex("l3", 0);
                }else{
                	if(folderId == 9){
                		setSelectedIndex("DecidedList", 0);
                	}else{
                		setSelectedIndex("UndecidedList", 0);
                	}
                }
                break;

            case ActionObject.ACTION_TABLE_ROW:
                // Row selections are acted on only while All Lines is the top tab; on other tabs
                // they are dropped here and not passed to the superclass.
                if (getTopTab() == 3) {
                    switch (getTableRowActionId(action)) {
                        case TableRowAction.TABLE_ROW_ACTION_SELECT:
                            int selectedIndex = getSelectedIndex("l0"); 
                            DataList selectedList = getListEntry("l0", selectedIndex);
                            if (selectedList != null) {
                                // Example: selecting row 2 after row 0 rebuilds l3 and selects its
                                // row 0, while selecting row 2 again keeps whatever l3 row is
                                // currently selected.
                                if ((selectedIndex != previousListlineIndex)) {
                                    // need to re-build decisionlist, clear previous
                                    decisionIndex = 0;
                                    previousListlineIndex = selectedIndex;
                                    removeList("l3");
                                    copyFromEntry(selectedList, "B6");
                                    setSimpleData("Xj", "ALL");
                                    // Loads the decisions for the line's B6 with Xj set to ALL; on
                                    // a non-zero status the error is shown, but the table is still
                                    // refreshed.
                                    int status = sendCommand("yi");
                                    if (status != 0) {
                                        displayExceptionMessage(status);
                                    }
                                    // Load the decision list
                                    refreshTable(currentScreen.getDecisionsTable(), "l3");

                                } else {
                                    decisionIndex = getSelectedIndex("l3");
                                }
                                setSelectedIndex("l3", decisionIndex);
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                super.handleUserAction(action);
        }
    }

    protected void handleScreenButtons(ActionObject action)
    {
        DataList targetEntry = null;
        // Each case looks up the target line for the current tab and does nothing when none is
        // returned.
        switch (getScreenButtonActionId(action)) {
            case 1:
                targetEntry = getLineForMyDecisions();
                if (targetEntry != null) {
                    // Remembers the line's position so remapWindow can reselect it when the child
                    // state returns.
                    selectedIndex = targetEntry.getIndexPosition();
                    startChildState(new DisplayListlineState(targetEntry, properties));
                }
                break;

            case 5:
                targetEntry = getLineForMyDecisions();
                if (targetEntry != null) {
                    selectedIndex = targetEntry.getIndexPosition();
                    ItemIdentifier itemId;
                    // NQ and IQ form the item id; if the constructor rejects them with
                    // IllegalArgumentException, the helper is simply not opened.
                    try {
                        itemId = new ItemIdentifier(getEntryData(targetEntry, "NQ"),
                                getEntryData(targetEntry, "IQ"));
                    } catch (IllegalArgumentException e) {
                        itemId = null;
                    }
                    if (itemId != null) {
                        startChildState(new BibliographicDescriptionHelper(itemId));
                    }
                }
                break;

            case 7:
                targetEntry = getLineForMyDecisions();
                if (targetEntry != null) {
                    // B6 and IB of the line are copied before the add state starts.
                    copyFromEntry(targetEntry, "B6");
                    copyFromEntry(targetEntry, "IB");
                    // "Add a Decision"
                    startChildState(new AddDecisionState(properties));
                }
                break;

            case 8:
                targetEntry = getLineForMyDecisions();
                if (targetEntry != null) {
                    selectedIndex = targetEntry.getIndexPosition();
                    copyFromEntry(targetEntry, "B6");
                    copyFromEntry(targetEntry, "IB");
                    // The line is stamped with the current selector as F3 before it is handed to
                    // the child state; cases 9 and 10 do the same.
                    setEntryData(targetEntry, "F3", myUserId);
                    startChildState(new DisplayDecisionState(targetEntry));
                }
                break;

            case 9:
                targetEntry = getLineForMyDecisions();
                if (targetEntry != null) {
                    copyFromEntry(targetEntry, "B6");
                    copyFromEntry(targetEntry, "IB");
                    setEntryData(targetEntry, "F3", myUserId);
                    startChildState(new ModifyDecisionState(targetEntry, properties));
                }
                break;

            case 10:
                targetEntry = getLineForMyDecisions();
                if (targetEntry != null) {
                    copyFromEntry(targetEntry, "B6");
                    copyFromEntry(targetEntry, "IB");
                    setEntryData(targetEntry, "F3", myUserId);
                    startChildState(new DeleteDecisionState(targetEntry));
                }
                break;

            default:
                super.handleScreenButtons(action);
        }
    }

    /**
     * Picks the selected line of the list shown on the current tab: DecidedList for tab 9,
     * UndecidedList for tab 8, and l0 for every other tab.
     */
    private DataList getLineForMyDecisions()
    {
        DataList targetEntry;
        int topTab = getTopTab();
        if (topTab == 9) {
            targetEntry = getSelected("DecidedList");
        } else if (topTab == 8) {
            targetEntry = getSelected("UndecidedList");
        } else {
            targetEntry = getSelected("l0");
        }
        return targetEntry;
    }

    public String getMyQuantity()
    {
        return myQuantity;
    }

    public String getMyAmount()
    {
        return myAmount;
    }

    /**
     * Fetches the selection list with command yJ, passing B6 as ALL and Jn as the selector; a
     * non-null entry first supplies A1, QT and A8, while null leaves those values as they are.
     * Status 17620 triggers one retry through command yi with B6 set to NO. Any other non-zero
     * status, or a failed retry, goes to handleStandardError, and the method returns false.
     */
    protected boolean getSelectionlistInfo(DataList entry)
    {
        boolean success = false;
        // Clears the lists named by listsToRemove before each fetch.
        removeList(listsToRemove);
        if (entry != null) {
            copyFromEntry(entry, "A1");
            copyFromEntry(entry, "QT");
            copyFromEntry(entry, "A8");
        }
        setSimpleData("B6", "ALL");
        setSimpleData("Jn", myUserId);
        int status = sendCommand("yJ");
        if (status == 0) {
            success = true;
        } else if (status == 17620) {
            setSimpleData("B6", "NO");
            status = sendCommand("yi");
            if (status == 0) {
                success = true;
            } else {
                handleStandardError(status);
            }
        } else {
            handleStandardError(status);
        }
        return success;
    }

    protected void prepListlineList()
    {
        // The superclass builds l0 first; the undecided and decided lists are then derived from
        // it.
        super.prepListlineList();
        prepListlinesListForMyDecisions();
    }

    private void prepListlinesListForMyDecisions()
    {
        // Totals are cleared so they stay null when no line is decided.
        myQuantity = null;
        myAmount = null;
        // Both lists are removed and recreated so each rebuild starts empty rather than appending
        // to the previous split.
        removeList("UndecidedList");
        removeList("DecidedList");
        createList("UndecidedList");
        createList("DecidedList");
        DataList newEntry = null;

        int listSize = getListSize("l0");
        for (int i = 0; i < listSize; i++) {
            DataList targetEntry = getListEntry("l0", i);
            // Each line's data is copied out first, so the copyToEntry calls below pick up this
            // line's values.
            copyFromEntry(targetEntry, listlineDataCodes);
            if (listlineHasDecision(targetEntry)) {
                copyFromEntry(targetEntry, "C8");
                copyFromEntry(targetEntry, "F4");
                copyFromEntry(targetEntry, "F5");
                newEntry = createListEntry("DecidedList", LAST);
                copyToEntry(newEntry, "B6");
                copyToEntry(newEntry, "IA");
                copyToEntry(newEntry, "IB");
                copyToEntry(newEntry, "NQ");
                copyToEntry(newEntry, "IQ");
                copyToEntry(newEntry, "C8");
                copyToEntry(newEntry, "F4");
                copyToEntry(newEntry, "F5");
                // "buy", "don't buy" or "maybe buy"
                String decisionString = getEntryData(newEntry, "F4");
                // Only BUY and DONTBUY match exactly; any other F4 value gets the maybe label.
                if (Clib.strEqual("BUY", decisionString)) {
                    // "buy"
                    setEntryData(newEntry, "q4", "$<PDEC_desc_buy:u>");
                } else if (Clib.strEqual("DONTBUY", decisionString)) {
                    // "don't buy"
                    setEntryData(newEntry, "q4", "$<PDEC_desc_dontbuy:u>");
                } else {
                    // "maybe buy"
                    setEntryData(newEntry, "q4", "$<PDEC_desc_maybe:u>");
                }
            } else {
                newEntry = createListEntry("UndecidedList", LAST);
                copyToEntry(newEntry, "B6");
                copyToEntry(newEntry, "IA");
                copyToEntry(newEntry, "IB");
                copyToEntry(newEntry, "NQ");
                copyToEntry(newEntry, "IQ");
            }
        }
        // Totals are computed only when at least one line is decided.
        if (!isListEmpty("DecidedList")) {
            setMyDecisionTotals();
        }
    }

    /**
     * When a CommonDecisionState child returns with button 1 or 10005, the selection list is
     * fetched again and both lists are rebuilt. Button 10009 closes this state, and any other
     * action or child type only redraws.
     */
    public void remapWindow()
    {
        boolean refreshDisplay = false;
        StateObject childState = getReturnedFromState();
        if (childState instanceof CommonDecisionState) {
            switch (((CommonDecisionState)childState).getButtonAction()) {
                case (1):
                case (10005):
                    refreshDisplay = true;
                    break;
                case (10009): // "Close"
                    close();
                    break;
            }
        }
        if (refreshDisplay && getSelectionlistInfo(null)) {
            prepListlineList();
            if (!isListEmpty("UndecidedList")) {
            	//if there is/are entries in undecided list, go to this
            	setTopTab(8);
            	// Only the Undecided branch resets the selection to the first row; the Decided
            	// branch keeps the previous selectedIndex.
            	selectedIndex = 0;
            } else if (!isListEmpty("DecidedList")) {
            	//if there is/are entries in decided list, go to this
            	setTopTab(9);
            } else {
            	//otherwise go to all lines
            	setTopTab(3);
            }
        }
        super.remapWindow();
        // After the superclass redraw, the remembered selection is restored on the current tab's
        // list; on All Lines, l3 also gets decisionIndex back.
        int topTab = getTopTab();
        if (topTab == 9) {
            setSelectedIndex("DecidedList", selectedIndex);
        } else if (topTab == 8) {
            setSelectedIndex("UndecidedList", selectedIndex);
        } else {
            setSelectedIndex("l0", selectedIndex);
            setSelectedIndex("l3", decisionIndex);
        }
    }

    /**
     * Sums the F5 quantities and the C8 price times quantity over DecidedList. Example: lines with
     * C8 10.00 and F5 3, and with C8 2.50 and F5 4, give myQuantity 7 and a total of 40.0 before
     * Subroutine.formatAmount formats it.
     */
    private void setMyDecisionTotals()
    {
        int totalQty = 0;
        double totalAmount = 0.00;

        int listSize = getListSize("DecidedList");
        for (int i = 0; i < listSize; i++) {
            DataList targetEntry = getListEntry("DecidedList", i);
            double price = Subroutine.parseAmount(stack, getEntryData(targetEntry, "C8"));
            int quantity = Ulib.atoi(getEntryData(targetEntry, "F5"));
            totalQty += quantity;
            totalAmount += price * quantity;
        }
        myAmount = Subroutine.formatAmount(stack, totalAmount);
        myQuantity = String.valueOf(totalQty);
    }

    /**
     * A line counts as decided when its F4 data is present, whatever its value.
     */
    private boolean listlineHasDecision(DataList listline)
    {
        return !missingRequiredEntryData(listline, "F4");
    }

    protected Integer[] initializeToolsList()
    {
        return new Integer[] {new Integer(1), new Integer(5)};
    }

    protected void setLookupDefaults()
    {
        // This workflow's lookup defaults are set from its properties before the superclass
        // applies its own.
        setDefaultSearchType("PROP_MYDECISIONS_LKUP_RBD");
        setDefaultIndex("PROP_MYDECISIONS_LKUP_TYPE_D");
        super.setLookupDefaults();
    }

    protected void updateScreenTitle()
    {
        // if A1 is null, we haven't done a select to non-empty list
        // so, "Select to Search"

        if (missingRequiredSimpleData("A1") || !displayingSelectionlist) {
            setScreenTitle("$<select_search>");
        } else {
            // "Modifying information for"
            StringBuffer buffer = new StringBuffer("$<modifying_information_for>");
            buffer.append(" ");
            buffer.append(getSimpleData("A1"));
            buffer.append("; ");
            if (!missingRequiredSimpleData("A0")) {
                buffer.append(getSimpleData("A0"));
                buffer.append("; ");
            }
            if (!missingRequiredSimpleData("QT")) {
                buffer.append(getSimpleData("QT"));
            }
            setScreenTitle(buffer.toString());
        }
        // The title is redrawn in either branch.
        drawScreenTitle();
    }
}
