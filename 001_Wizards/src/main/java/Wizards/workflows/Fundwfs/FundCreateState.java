package Wizards.workflows.Fundwfs;

import Screens.workflows.Fundwfs.FundCompositeScreen;

import Wizards.workflows.Fundwfs.print.FundPrintTemplate;

import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

/**
 * Fund Create State
 * 
 * This state handles creation of funds according to the Fund new wizard.
 * 
 */
public class FundCreateState extends FundLookupState {
    private static final int NEXT_STEP_ACTION_MODIFY = 1;
    
    public FundCreateState(int p_actionId) {
        // The base class always receives action id 5, whatever p_actionId is. The print template
        // is built with 5 as well.
        super(5);
    }
    
    /**
     * Initializes the fund at the start of this state.  This method calculates
     * the next fund code, if necessary, and add a fund for that fund code.
     */
    private boolean initializeFund() {
        boolean isInitialized = false;
        
        //  Clear all fields for the new, empty Fund object.
        clearData();
        // clearData has just removed all simple data and the LC list, so only the values set below
        // go to JH.
        setSimpleData("AC", "AUTO");
        setSimpleData("QT", getProperty("PROP_ACQSESSION_MAINT_LIBR_D"));
        // initialize the AH and AN codes from the acquisition session defaults
        // for the "JH" call
        setSimpleData("AH", getProperty("PROP_ACQSESSION_CYCLE_D"));
		setSimpleData("AN", getProperty("PROP_ACQSESSION_LIBRARY_AUTH_D"));
        
        // Do a Fund Lookup to get the next fund code.
        int stat = sendCommand("JH");
        
        // Check for exceptions.
        if (stat > 0)
            handleStandardError(stat);
        else if (Clib.strEqual(getSimpleData("MN"), "611")) {
            // The cycle defaults and the add through eW happen only when MN is "611". Otherwise
            // nothing is added, yet the method still returns true when JH gave no error.
            setSimpleData("AA", getProperty("PROP_FUNDCREATECYCLE_LIMIT_D"));
            setSimpleData("AU", getProperty("PROP_FUNDCREATECYCLE_ENCUMB_ALLOW_D"));
            setSimpleData("An", getProperty("PROP_FUNDCREATECYCLE_EXPEND_ALLOW_D"));
            setSimpleData("Af", getProperty("PROP_FUNDCREATECYCLE_BLOCK_OVER_ENCUMB_S"));
            setSimpleData("Ao", getProperty("PROP_FUNDCREATECYCLE_BLOCK_OVER_EXPEND_S"));
            setSimpleData("Ag", getProperty("PROP_FUNDCREATECYCLE_ALLOW_ORDER_S"));
            setSimpleData("Ah", getProperty("PROP_FUNDCREATECYCLE_ALLOW_PAY_S"));
            setSimpleData("Ad", getProperty("PROP_FUNDCREATE_ACCOUNT_NUMBER_D"));
            
            // Add the new fund to the system.
            stat = sendCommand("eW");
            
            // Check for an exception.
            if (stat > 0)
                handleStandardError(stat);
            else
            {
                // The level and AO fields are set after eW, so they are not part of the add and go
                // out with the later save.
                setSimpleData("AJ", getProperty("PROP_FUNDCREATE_LEVEL1_D"));
                setSimpleData("AI", getProperty("PROP_FUNDCREATE_LEVEL2_D"));
                setSimpleData("AK", getProperty("PROP_FUNDCREATE_LEVEL3_D"));
                setSimpleData("AL", getProperty("PROP_FUNDCREATE_LEVEL4_D"));
                // handle the code id
                if (Clib.strEqual(getProperty("PROP_FUNDCREATE_NEW_AUTOID_D"), "Y"))
                {
                    // AO "AUTO" is replaced by the AC value when the fund is saved; see action
                    // 100.
                    setSimpleData("AO", "AUTO");
                }
                else
                {
                    setSimpleData("AO", "");
                }
            }
            
        }
        
        // stat comes from the last command sent. Any value of 0 or below counts as success.
        isInitialized = (stat <= 0);
        return isInitialized;
    }
    
    /**
     * This method is called when the state is started.
     */
    protected void startState()
    {
        if (initializeFund())
        {
            updateScreenTitle();
            addFolders();
            addButtons();
            addHelpers();
            setHitlist(false);
            // handle the code id
            if (Clib.strEqual(getProperty("PROP_FUNDCREATE_NEW_AUTOID_D"), "Y"))
            {
                // AO is set again here because initializeFund sets it only after a successful eW.
                setSimpleData("AO", "AUTO");
            }
            else
            {
                setSimpleData("AO", "");
            }
            // create the screen
            drawScreen(new FundCompositeScreen(),true);
            // focus on the code field
            focusSimpleDataField("AO");
        }
        else
        {
            close();
        }
    }
    
    /**
     * Adds tabs to the current screen.  The cycle folder tab is only added if the
     * new fund was added with an initial cycle.
     */
    protected void addFolders() {
        addTab(1, null);
        // The cycle tab appears only when JH left a cycle in AH.
        if (!missingRequiredSimpleData("AH")) {
            addTab(2, null);
        }
        addTab(8, null);
        setTopTab(activeFolderId);
    }
    
    protected void addButtons()
    {
        addNextStepWithToolTip(
            100,
            "$<fund_fcre_wfsf_balloon>",
            "$<create_fund_tooltip>"
        );
        
        addNextStepWithToolTip(
            NEXT_STEP_ACTION_MODIFY,
            "$<modify_fund_button>",
            "$<modify_fund_tooltip>"
        );
        // Modify stays disabled until the first save succeeds.
        setNextStepEditable(NEXT_STEP_ACTION_MODIFY, false);
        
        addNextStepWithToolTip(
            101,
            "$<create_another_fund_button>",
            "$<create_another_fund_tooltip>"
        );
        
        addNextStepWithToolTip(
            10009,
            "$<nsbutton_close:u>",
            "$<close_tooltip>"
        );
        
        setDefaultButton(100);
        // Close is the dismiss button and also deletes a fund that was never saved.
        setDismissButton(10009);
    }
    
    /**
     * Adds helper to the current screen.
     */
    protected void addHelpers() {
        addActionHelper(4, "0fndcycadd", "$<fund_add_fund_cycle>");
        updateHelpers();
    }
    
    /**
     * Updates the helper objects.
     */
    protected void updateHelpers() {
        // wa is set only after a successful save, so a cycle can never be added to an unsaved
        // fund.
        setHelperEditable(4, !missingRequiredSimpleData("wa"));
    }
    
    /**
     * Updates the screen title bar with the appropriate text.
     */
    private void updateScreenTitle() {
        // A missing wa means the fund has not been saved yet.
        if (missingRequiredSimpleData("wa")) {
            setScreenTitle(" $<entering_new_fund_identification>");
        } else {
            StringBuffer modifyTitle = new StringBuffer(" $<modifying_identification_of> ");
            modifyTitle.append(getSimpleData("AC"));
            setScreenTitle(modifyTitle.toString());
        }
        drawScreenTitle();
    }
    
    /**
     * Handles the action generated by the GUI
     */
    protected void handleUserAction(ActionObject p_action) {
        switch (getActionType(p_action)) {
            case ActionObject.ACTION_FOLDER:
                // determine which folder was selected
                activeFolderId = getFolderActionId(p_action);
                // call the super class to change the folder
                changeFolder(activeFolderId);
                break;
            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                // use the button id as the action id
                switch (getNextStepActionId(p_action)) {
                    case NEXT_STEP_ACTION_MODIFY:
                        // save the fund modifications
                        fetchScreenData();
                        // The second argument is true only before the first save.
                        if (saveFund(((FundCompositeScreen)currentScreen).getExtendedInfo(), missingRequiredSimpleData("wa"))) {
                            setSimpleData("wa", getSimpleData("AC"));
                            refreshScreen();
                            setDefaultButton(NEXT_STEP_ACTION_MODIFY);
                        }
                        break;
                    case 100:
                        // save the new fund
                        fetchScreenData();
                        // When the auto-id property is "N" and AO is empty, exception 17932 is
                        // shown. Otherwise an empty or "AUTO" AO takes the AC value, and any other
                        // value is upper-cased, for example "ab12" becomes "AB12".
                        if(!(Clib.strEqual(getProperty("PROP_FUNDCREATE_NEW_AUTOID_D"), "N") && missingRequiredSimpleData("AO"))) {
                            if (missingRequiredSimpleData("AO") || Clib.strEqual(getSimpleData("AO"), "AUTO")) {
                                setSimpleData("AO", getSimpleData("AC"));
                            } else {
                                setSimpleData("AO", getSimpleData("AO").toUpperCase());
                            }
                            if (saveFund(((FundCompositeScreen)currentScreen).getExtendedInfo(), missingRequiredSimpleData("wa"))) {
                                // Setting wa marks the fund as saved. From then on removeFund
                                // keeps it and the cycle helper is enabled.
                                setSimpleData("wa", getSimpleData("AC"));
                                setNextStepEditable(100, false);
                                setNextStepEditable(NEXT_STEP_ACTION_MODIFY, true);
                                setDefaultButton(NEXT_STEP_ACTION_MODIFY);
                                refreshScreen();
                                updateScreenTitle();
                                updateHelpers();
                            }
                            // Printing is enabled even when the save fails.
                            enablePrintMenu(true);
                            enablePrintToolbarButton(true);
                        } else {
                            displayExceptionMessage(17932);
                            refreshScreen();
                            focusSimpleDataField("AO");
                        }
                        break;
                    case 101:
                        // remove the current fund from the system
                        removeFund();
                        
                        // add a new fund to the system
                        if (initializeFund())
                        {
                            // reset the buttons, etc.
                            setNextStepEditable(100, true);
                            setNextStepEditable(NEXT_STEP_ACTION_MODIFY, false);
                            setDefaultButton(100);
                        }
                        else
                        {
                            // If a new fund cannot be started, only "create another" and Close
                            // remain useful, so 101 becomes the default.
                            setNextStepEditable(100, false);
                            setNextStepEditable(NEXT_STEP_ACTION_MODIFY, false);
                            setDefaultButton(101);
                        }
                        enablePrintMenu(false);
                        enablePrintToolbarButton(false);
                        // return to the first folder since the user may have left the
                        // screen on the cycle folder
                        isEditableMode = false;
                        // The view returns to the first tab, since the cycle tab may be missing
                        // for the new fund.
                        setTopTab(1);
                        
                        // refresh the screen
                        refreshScreen();
                        updateScreenTitle();
                        updateHelpers();
                        
                        // focus on the code field
                        focusSimpleDataField("AO");
                        break;
                    case 10009:
                        // remove the current fund from the system
                        removeFund();
                        // A fund that was never saved is deleted before the wizard closes.
                        close();
                        break;
                }
                break;
            case ActionObject.ACTION_ACTION_HELPER:
                switch (getHelperActionId(p_action)) {
                    case 4:
                        startChildState(new FundCreateCycleState(8));
                        break;
                }
                break;
        }
    }
    
    /**
     * Clears the data
     */
    protected void clearData() {
        // Passing null keeps no codes, so every simple data field is deleted.
        deleteSimpleDataExcept((String)null);
        removeList("LC");
    }
    
    /**
     * Removes the generated fund from the system entity and sets the
     * saved fund to null.
     */
    protected void removeFund() {
        // Only a fund that was never saved is deleted. Once wa is set, the fund is kept.
        if (missingRequiredSimpleData("wa")) {
            // make sure the delete command will be marked for deletion
            setSimpleData("AH", "ALL");
            setSimpleData("wa", "Y");
            
            // delete the fund
            int stat = sendCommand("eV");
            // After this, wa is present, so a second removeFund does nothing until clearData runs.
            // A message in MA is shown in preference to the exception text.
            if (stat > 0) {
                if (isSimpleDataPresent("MA")) {
                    displayErrorMessage(getSimpleData("MA"));
                } else {
                    displayExceptionMessage(stat);
                }
            } else {
                // set the saved fund to null
                CurrentAPI.updateCurrentFund(null);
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
        return new FundPrintTemplate(5);
    }
}
