package Wizards.workflows.Fundwfs;

import Screens.workflows.Fundwfs.FundAdjustScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.TableRowAction;

/**
 * FundAdjustState represents a fund adjustment state that extends a basic fund search state.
 * A user may find funds and adjust budget amounts for those funds.
 */
public class FundAdjustState extends FundLookupState {
    /**
     * Indicates whether the selected fund budgets are being adjusted.
     */
    private boolean adjustModify = false;

    /**
     * Constructor
     * @param id       Identification number that represents this state
     */
    public FundAdjustState(int id) {
        super(id);
    }

    /**
     * Starts the FundAdjustScreen
     */
    protected void startState() {
        addButtons();
        addHelpers();
        setLookupPreferences();
        drawScreen(new FundAdjustScreen(), true);
        focusSimpleDataField("k1");
    }

    /**
     * Defines the next step buttons.
     */
    protected void addButtons() {
        // Button 100 works in two steps: the first press enters adjust mode, the second validates
        // and starts the budget adjustment. It stays disabled until selectFirst finds funds.
        addNextStepWithToolTip(100, "$<adjust_selected_fund_budgets_button>",
                               "$<adjust_selected_fund_budgets_tooltip>");
        setNextStepEditable(100, false);
        addNextStepWithToolTip(101, "$<adjust_more_fund_budgets_button>", "$<abandon_unsaved_changes_and_start_over>");
        addNextStepWithToolTip(10008,
                               "$<nsbutton_close:u>",
                               "$<close_tooltip>");
        setDismissButton(10008);
    }

    /**
     * Defines the action helpers.
     */
    protected void addHelpers() {
        // The options helper stays disabled until adjust mode is entered.
        addActionHelper(5, "1amnts", "$<fund_fsub_wfsl1_balloon>");
        setHelperEditable(5, false);
    }

    /**
     * Removes the fund lists, disables the adjust options helper and leaves adjust mode.
     */
    protected void removeFundLists() {
        // Leaving adjust mode here means the next press of button 100 sets up adjust mode again
        // instead of submitting.
        super.removeFundLists();
        setHelperEditable(5, false);
        adjustModify = false;
    }
    
    /**
     * Sets the current selection of adjustment options.
     * @param option    The option that should be selected for every budget entry
     */
    private void setAdjustOptions(String option) {
        // Only LL entries are changed; null entries are skipped.
        int listSize = getListSize("LL");
        DataList entry;
        for (int i = 0; i < listSize; i++) {
            entry = getListEntry("LL", i);
            if (entry != null) {
                setEntryData(entry, "wc", option);
            }
        }
    }

    /**
     * Determines the action to be taken for user actions.
     * @param action  The action given by the user
     */
    public void handleUserAction(ActionObject action) {
        // Outside adjust mode the lookup handling sees every action first; in adjust mode only the
        // unmatched cases below reach it.
        boolean lookupHandled = !adjustModify;
        if (lookupHandled) {
            super.handleUserAction(action);
        }
        switch (getActionType(action)) {
            case ActionObject.ACTION_ACTION_HELPER:
                switch (getHelperActionId(action)) {
                    case 5:
                        startActionHelper(new FundAdjustOptionsHelperState());
                        break;
                    default:
                        if (!lookupHandled) {
                            super.handleUserAction(action);
                        }
                        break;
                }
                break;
            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                switch (getNextStepActionId(action)) {
                    case 100:
                        if (adjustModify) {
                            fetchScreenData();
                            if (isAdjustInfoValid()) {
                                // The last k4 and k3 search criteria go with the edited entries to
                                // the adjustment state.
                                startChildState(new AdjustFundBudgetsState(getAction(), collectEdited(),
                                                                        getLastSearchCriterion("k4"), 
                                                                        getLastSearchCriterion("k3")));
                            }
                        }
                        else {
                            // Nothing happens when MA reports that no funds are selected, so
                            // adjust mode needs at least one selection.
                            if (!Clib.strEqual(getSimpleData("MA"), NO_FUNDS_SELECTED)) {
                                // Every entry starts with the adjustment type saved in the
                                // properties.
                                setAdjustOptions(getProperty("PROP_FUNDADJUST_ADD_REPLACE_RBD"));
                                setHelperEditable(5, true);
                                adjustModify = true;
                                refreshScreen();
                                setSelectedCell("LL", 0, 2);
                            }
                        }
                        break;
                    default:
                        if (!lookupHandled) {
                            super.handleUserAction(action);
                        }
                        break;
                }
                break;
            case ActionObject.ACTION_TABLE_ROW:
                switch (getTableRowActionId(action)) {
                    case TableRowAction.TABLE_ROW_ACTION_CELL_SELECT:
                        // Select the clicked cell, clamping negative positions to the first row/column
                        int clickRow = ((TableRowAction) action).getClickRow();
                        int clickColumn = ((TableRowAction) action).getClickColumn();
                        if (clickRow < 0) {
                            clickRow = 0;
                        }
                        if (clickColumn < 0) {
                            clickColumn = 0;
                        }
                        // Clicks select a cell in LH, even while adjust mode edits LL.
                        setSelectedCell("LH", clickRow, clickColumn);
                        break;
                    default:
                        if (!lookupHandled) {
                            super.handleUserAction(action);
                        }
                        break;
                }
                break;
            default:
                if (!lookupHandled) {
                    super.handleUserAction(action);
                }
                break;
        }
    }
    
    /**
     * Specifies whether double clicking is allowed on a table row
     */
    protected boolean isDoubleClickAllowed() {
        return false;
    }

    /**
     * Places the focus on the table.
     */
    protected void placeFocus() {
        setSelectedCell("LH", 0, 0);
    }

    /**
     * Refreshes the screen, enables the continue button when funds were found and selects the first row.
     */
    protected void selectFirst() {
        refreshScreen();
        int listSize = getListSize("LH");
        // With an empty result the button stays disabled, so adjust mode cannot start without
        // funds.
        setNextStepEditable(100, listSize != 0);
        if (listSize > 0) {
            setSelectedCell("LH", 0, 0);
        }
    }
}
