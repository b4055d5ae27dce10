package Wizards.workflows.Fundwfs;

import Screens.workflows.Fundwfs.FundCompositeScreen;

import Wizards.workflows.Fundwfs.print.FundPrintTemplate;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.TransparencyActionObject;

/**
 * Fund Create Cycle
 */
public class FundCreateCycleState extends FundLookupState {
    // the next step to be performed after entering the modified Cycle
    private static final int NEXT_STEP_MODIFY_CYCLE = 1;

    // boolean variable to keep track of whether we are in edit mode
    private boolean editMode = false;

    // the list of Cycle data codes
    private static final String[] cycleCodes = {"AA", "AU", "An", "Af", "Ao", "Ag", "Ah", "AH", "AN"};
    
    public FundCreateCycleState(int p_actionId)
    {
        super(p_actionId);
    }
    
    /**
     * Displays the fund-cycle screen in the proper mode and with the necessary data
     */
    protected void startState()
    {
        // A parent state exists only when this state runs as a child, for example from the
        // add-cycle helper in FundCreateState. In that case the fund is already known, so no
        // lookup is shown.
        boolean startedFromFundState = (getParentState()!=null);
        // Printing stays off until a lookup succeeds. Action 100 turns it back on after
        // getFund(false) passes.
        enablePrintMenu(false);
        enablePrintToolbarButton(false);
        
        // display screen only if no current fund is set or when started from another state
        if (missingRequiredSimpleData("AC")==true || startedFromFundState==true)
        {
            // add buttons, helpers, and draw the screen
            addButtons();
            addHelpers();
            if (startedFromFundState == true)
            {
                // when started from another state, set gui as if coming back
                // from the add fund state
                setHitlist(false);
                // This must run before displayAddCycleScreen, because getFund clears the data
                // space and then rebuilds AC and QT from fundIdEntry through setFundIdData.
                initializeFundIdEntry(
                    getSimpleData("AC"),
                    getSimpleData("AH"),
                    getSimpleData("QT")
                );
                displayAddCycleScreen();
                
            }
            else
            {
                // set the lookup preferences
                setLookupPreferences();
            }
            
            // draw the screen
            drawScreen(new FundCompositeScreen(),true);
            // Runs after drawScreen so the buttons, helpers and title match the current editMode
            // and fund id.
            updateScreen();
            
            // focus the first simple data field in this wizard's screen
            if (startedFromFundState == false)
            {
                focusSimpleDataField("k1");
            }
        }
        else
        {
            // In standalone use with AC already set, there is nothing to enter, so the state ends
            // at once.
            close();
        }
    }

    /**
     * Add next steps to the screen
     */
    private void addButtons()
    {
        // "Add Cycle / Enter Cycle" button
        addNextStepWithToolTip(
            100,
            "$<add_cycle_to_this_fund_button>",
            "$<add_cycle_to_this_fund_tooltip>"
        );
        
        // "Modify Cycle" button (disabled until we get into edit mode)
        addNextStepWithToolTip(
            NEXT_STEP_MODIFY_CYCLE,
            "$<modify_cycle>",
            "$<modify_fund_cycle_tooltip>"
        );
        
        // only multiple use wizard has "Add Fund Cycle for Another Fund"
        if (getParentState()==null)
        {
            // add the "Add fund Cycle for another Fund" button
            addNextStepWithToolTip(
                101,
                "$<add_fund_cycle_for_another_fund_button>",
                "$<create_another_fund_cycle_tooltip>"
            );
        }
        
        // add the "Close" button
        addNextStepWithToolTip(
            10009,
            "$<nsbutton_close:u>",
            "$<close_tooltip>"
        );
    }

    protected void updateButtons()
    {
        // Add and Modify are never enabled together. Add needs a fund id and no edit mode; Modify
        // needs edit mode.
        setNextStepEditable(100, (!editMode && !missingFundId()));
        setNextStepEditable(NEXT_STEP_MODIFY_CYCLE, editMode);
    }
    
    /**
     * Adds tabs to the current screen.
     */
    protected void addFolders() {
        // Only the cycle tab (2) is shown in this state.
        addTab(2, null);
        setTopTab(activeFolderId);
    }
    
    /**
     * Adds helpers to the current screen.
     */
    protected void addHelpers() {
        // only multi-use wizard needs the fund helpers
        if (getParentState() == null) {
            super.addHelpers();
        }
        
        // Helper 2 starts FundDisplayCycleAllState; see the helper branch of handleUserAction. It
        // is enabled only when a fund id is present.
        addActionHelper(2, "0fnddsp", "$<fund_all_wfs1_balloon>");
    }
    
    /**
     * Updates the help balloon buttons
     */
    protected void updateHelpers() {
        // only multi-use wizard needs the fund helpers
        if (getParentState() == null) {
            super.updateHelpers();
        }
        
        setHelperEditable(2, !missingFundId());
    }
    
    /**
     * Returns whether we are in the edit mode or not.
     * @return true if in edit mode, false otherwise.
     */
    public boolean getEditMode()
    {
        return(editMode);
    }
    
    /**
     * Initializes the cycle defaults with property values.
     */
    private void setDefaults()
    {
        // use the entered cycle, or the "new fiscal cycle" property
        // if no cycle was entered
        if (missingRequiredSimpleData("w1"))
        {
            setSimpleData("AH", getProperty("PROP_FUNDCREATECYCLE_NEW_FISCAL_D"));
        }
        else
        {
            setSimpleData("AH", getSimpleData("w1"));
        }
        // These fields always take the property defaults and overwrite any earlier values.
        // FundCreatePropertyState edits the same property keys.
        setSimpleData("AA", getProperty("PROP_FUNDCREATECYCLE_LIMIT_D"));
        setSimpleData("AU", getProperty("PROP_FUNDCREATECYCLE_ENCUMB_ALLOW_D"));
        setSimpleData("An", getProperty("PROP_FUNDCREATECYCLE_EXPEND_ALLOW_D"));
        setSimpleData("Af", getProperty("PROP_FUNDCREATECYCLE_BLOCK_OVER_ENCUMB_S"));
        setSimpleData("Ao", getProperty("PROP_FUNDCREATECYCLE_BLOCK_OVER_EXPEND_S"));
        setSimpleData("Ag", getProperty("PROP_FUNDCREATECYCLE_ALLOW_ORDER_S"));
        setSimpleData("Ah", getProperty("PROP_FUNDCREATECYCLE_ALLOW_PAY_S"));
        
        // AN from the acquisition session defaults
        setSimpleData("AN", getProperty("PROP_ACQSESSION_LIBRARY_AUTH_D"));
    }
    
    /**
     * Verifies that the fund specified is valid.
     * @return true if the fund is valid, false otherwise.
     */
    protected boolean isSearchCriteriaValid()
    {
        boolean isCriteriaValid = false;
        // The w1 cycle is checked first, and 19132 is passed to isCycleValid. The base fund checks
        // run only when the cycle passes.
        if (isCycleValid("w1", 19132))
        {
            isCriteriaValid = super.isSearchCriteriaValid();
        }
        return (isCriteriaValid);
    }
    
    /**
     * Get or display the Fund entity with the new cycle information pre-selected.
     */
    private boolean getFund(boolean displayCycle)
    {
        // With displayCycle true, validation is skipped and the session cycle is used, so status 0
        // or 539 both succeed. With false, the entered AH is checked and only 539 succeeds,
        // because the fund/cycle pair must not exist yet.
        boolean getSuccessful = false;
        if (displayCycle || areSearchCriteriaValid())
        {
            // Get the cycle codes, using the output specification.
            DataList cycleList = new DataList(null);
            // The cycle fields are saved here because clearDataSpace wipes them. They are put back
            // after the eT call, so the screen keeps its values whatever the outcome.
            copyToEntry(cycleList, cycleCodes);
            
            // Set the entity key to the fund code and clear the out-spec.
            clearDataSpace();
            if (displayCycle)
            {
                setSimpleData("AH", getProperty("PROP_ACQSESSION_CYCLE_D"));
            }
            else
            {
                // Only AH is restored before the call, so the lookup uses the entered cycle.
                copyFromEntry(cycleList, "AH");
            }
            
            // clearDataSpace also removed AC and QT. They are set again from fundIdEntry.
            setFundIdData();
            
            // turn off exception display mode
            setSimpleData("de", "N");
            setSimpleData("df", "N");
            setSimpleData("dg", "N");
            setSimpleData("dj", "N");
            setSimpleData("dl", "N");
            setSimpleData("dm", "N");
            setSimpleData("dn", "N");
            
            // Do the Subroutine call.
            int stat = sendCommand("eT");
            copyFromEntry(cycleList, "_ALL");
            switch(stat) {
                case 0:
                    if (displayCycle)
                    {
                        getSuccessful = true;
                    }
                    else
                    {
                        // exception 16522
                        // there is already a fund/cycle combination in the system
                        displayExceptionMessage(16522);
                        refreshScreen();
                        focusSimpleDataField("AH");
                    }
                    break;
                case 539:
                    // exception 539
                    // there is NO fund/cycle combination in the system
                    getSuccessful = true;
                    break;
                default:
                    handleStandardError(stat);
                    refreshScreen();
                    // Any other status disables Add until the add screen is rebuilt.
                    setNextStepEditable(100, false);
                    break;
            }
            
        }
        return (getSuccessful);
    }
    
    /**
     * Validates that the required criteria for a fund lookup are specified.
     */
    private boolean areSearchCriteriaValid()
    {
        boolean areCriteriaValid = false;
        if (missingRequiredSimpleData("AC")) {
            displayErrorMessage("$<req_data_prompt_fund>");
            refreshScreen();
            focusSimpleDataField("AC");
        } else if (missingRequiredSimpleData("AH")) {
            displayExceptionMessage(16537);
            refreshScreen();
            focusSimpleDataField("AH");
        } else {
            String fiscal = getSimpleData("AH");
            // A value containing "-" is rejected even when Ulib.isNumberString accepts it. A null
            // or empty AH never reaches this check.
            if (fiscal != null && fiscal.length() > 0 && (!Ulib.isNumberString(fiscal) || fiscal.indexOf("-") >= 0)) {
                displayExceptionMessage(16613);
                refreshScreen();
                focusSimpleDataField("AH");
            } else {
                areCriteriaValid = true;
            }
        }
        
        return (areCriteriaValid);
    }
    
    /**
     * Adds a cycle to the fund.
     */
    private boolean addCycle()
    {
        boolean isCycleAdded = false;
        
        // do the Subroutine call to add the new cycle
        int stat = sendCommand("eW");
        
        // see if the call was successful
        if (stat > 0){
            handleStandardError(stat);
        } else if (!missingRequiredSimpleData("MA")) {
            // The completion message is "<wizard title> $<complete:u>", with MA as its text. It is
            // shown only when MA is present.
            StringBuffer message = new StringBuffer(wizard.getWizardTitle());
            message.append(" ");
            message.append("$<complete:u>");
            
            displayMessage(message.toString(), getSimpleData("MA"));
            refreshScreen();
        }
        isCycleAdded = (stat == 0);
        return isCycleAdded;
    }
    
    /**
     * Saves all of the current Cycle information.
     */
    private boolean saveCycle() {
        boolean isCycleSaved = false;
        int stat = sendCommand("is", false);
        // if nothing was changed, report that there were no changes to send
        if (stat == 16072) {
            setSimpleData("MA", "$<no_changes_to_send>");
        }
        
        if (stat > 0 && stat != 16072) {
            // A message returned in MA takes priority over the generic text for the exception
            // number.
            if (isSimpleDataPresent("MA")) {
                displayErrorMessage(getSimpleData("MA"));
            } else {
                displayExceptionMessage(stat);
            }
            refreshScreen();
        } else if (!missingRequiredSimpleData("MA")) {
            StringBuffer message = new StringBuffer(wizard.getWizardTitle());
            message.append(" ");
            message.append("$<complete:u>");
            
            displayMessage(message.toString(), getSimpleData("MA"));
            refreshScreen();
        }
        isCycleSaved = (stat == 0);
        return isCycleSaved;
    }
    
    // ******************************************** //
    // ***** Overridden methods from Fund ********* //
    // ******************************************** //
    
    /**
     * Overridden method to set the Fund entity (AC, QT) fields from the fundIdEntry data.
     */
    protected void setFundIdData() {
        // If fundIdEntry is null, nothing is set. Each field is copied only when the entry holds a
        // value for it.
        if (fundIdEntry != null)
        {
            if (!missingRequiredEntryData(fundIdEntry,"AC"))setSimpleData("AC",getEntryData(fundIdEntry,"AC"));
            if (!missingRequiredEntryData(fundIdEntry,"QT"))setSimpleData("QT",getEntryData(fundIdEntry,"QT"));
        }
    }
    
    /**
     * Updates the screen title bar with the appropriate text.
     */
    private void updateScreenTitle() {
        // The title depends only on the fund id, editMode and AH. This is why a transparency
        // action rebuilds it only for AH.
        if (missingFundId()) {
            setScreenTitle("$<fund_lookup>");
        } else if (editMode) {
            StringBuffer text = new StringBuffer(" $<modifying_cycle_information_for> ");
            if (!missingRequiredSimpleData("AH")) {
                text.append(getSimpleData("AH"));
            }
            setScreenTitle(text.toString());
        } else {
            StringBuffer text = new StringBuffer(" $<entering_cycle_information_for> ");
            if (!missingRequiredSimpleData("AH")) {
                text.append(getSimpleData("AH"));
            }
            setScreenTitle(text.toString());
        }
        drawScreenTitle();
    }
    
    /**
     * Updates the screen for the Fund state.
     */
    protected void updateScreen() {
        // set the edit mode to false if there is no fund id selected
        if (missingFundId()) {
            // Cleared before updateButtons, so Modify can never be enabled without a fund.
            editMode = false;
        }
        
        //Call the update methods by super class
        updateButtons();
        updateHelpers();
        
        // update the screen title
        updateScreenTitle();
    }
    
    /**
     * Handle the action generated by the GUI
     */
    protected void handleUserAction(ActionObject p_action)
    {
        switch (getActionType(p_action)) {
            case ActionObject.ACTION_FOLDER:
                // pass the folder action to the folder display
                super.handleUserAction(p_action);
                break;
            case ActionObject.ACTION_ACTION_HELPER:
                switch(getHelperActionId(p_action)) {
                    case 2:
                        // call the wizard to display entity data
                        startChildState(new FundDisplayCycleAllState(8));
                        break;
                    default:
                        // otherwise pass it to the folder display
                        super.handleUserAction(p_action);
                        break;
                }
                break;
            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                // use the button id as the action id
                switch (getNextStepActionId(p_action)) {
                    
                    case 100:
                        // Base handling runs first. If it leaves wh at "Y", the add-cycle screen
                        // is rebuilt instead of adding a cycle.
                        super.handleUserAction(p_action);
                        String answer = getSimpleData("wh");
                        if (Clib.strEqual(answer, "Y"))
                            displayAddCycleScreen();
                        else
                        {
                            fetchScreenData();
                            // The add is attempted only when the lookup reports no existing
                            // fund/cycle pair. Edit mode starts only if eW returns 0, but printing
                            // is enabled even when the add fails.
                            if (getFund(false))
                            {
                                if (addCycle())
                                {
                                    editMode = true;
                                    refreshScreen();
                                    updateScreen();
                                }
                                
                                enablePrintMenu(true);
                                enablePrintToolbarButton(true);
                            }
                        }
                        break;
                    case NEXT_STEP_MODIFY_CYCLE:
                        // Screen edits are fetched first so they go out with the save command.
                        fetchScreenData();
                        saveCycle();
                        break;
                    case 10009:
                        close();
                        break;
                    default:
                        // handle the standard wizard next steps
                        super.handleUserAction(p_action);
                        break;
                }
                break;
            case ActionObject.ACTION_TRANSPARENT:
                // Base handling runs before the AH check, so the title reads the updated value.
                super.handleUserAction(p_action);
                // update the title when the cycle field was changed
                String code = "";
                if (p_action instanceof TransparencyActionObject)
                {
                    code = ((TransparencyActionObject)p_action).getActionDatacode();
                }
                if (Clib.strEqual(code, "AH"))
                {
                    updateScreenTitle();
                }
                break;
            default:
                // otherwise put it though the standard processing
                super.handleUserAction(p_action);
        }
    }
    
    /**
     * Displays the AddCycle Screen, where one can enter a new cycle
     */
    private void displayAddCycleScreen()
    {
        // Cleared before the lookup, so a failed lookup also leaves the state out of edit mode.
        editMode = false;
        if (getFund(true))
        {
            // Old cycle fields are deleted before setDefaults, which loads new values into the
            // same codes; reversing the order would wipe the defaults.
            deleteSimpleData(cycleCodes);
            removeFolders();
            addFolders();
            setDefaults();
            updateHelpers();
            updateButtons();
            updateScreenTitle();
            
            
            // refresh the screen if coming from "Add Fund Cycle for Another Fund"
            if (getParentState() == null)
            {
                // As a child, startState draws the screen after this call, so no refresh is done
                // here.
                refreshScreen();
            }
        }
    }
    
    public boolean isSupported() {
        return(true);
    }
    
    public VelsanixScreenPrintTemplate getPrintTemplate()
    {
        // Current screen edits are pulled in so the printout matches them.
        fetchScreenData();
        return(new FundPrintTemplate(8));
    }
    
}
