package Wizards.workflows.Outreachwfs;

import Screens.workflows.Outreachwfs.HistoryCompositeScreen;

import Wizards.workflows.Circwfs.LookupUserHelperState;

import com.velsanix.platform.wizard.StateObject;

/**
 * Creates a history of an outreach patron.
 * @see HistoryState
 */
public class CreateHistoryState extends HistoryState {
    
    /**
     * CreateHistoryState constructor comment.
     */
    public CreateHistoryState() {
        // These names must match entries in CreateHistoryProperty.propertyList so the configured
        // values are found.
        super();
        
        screenTitle = "$<lookup_user>";
        showFolders = true;
        
        indexProperty = "PROP_ORCHHISTCREATE_USER_LKUP_RBD";
        libraryProperty = "PROP_ORCHHISTCREATE_USER_LKUP_LIBR_D";
        createOutreachUserProperty = "PROP_ORCHHISTCREATE_CREATE_OUTREACH";
        regNewUserHelperProperty = "PROP_ORCHHISTCREATE_REG_USER_H";
        itemLookupHelperProperty = "PROP_ORCHHISTCREATE_SHOW_ITEM_LOOKUP_HELPER_S";
        userLookupHelperProperty = "PROP_ORCHHISTCREATE_SHOW_USER_LOOKUP_HELPER_S";
    }
    
    /**
     * Runs the transaction state.
     */
    protected void startState() {
        // Instantiates the current screen.
        currentScreen = new HistoryCompositeScreen();
        
        // Clears any leftover value in the lookup field.
        if (!missingRequiredSimpleData("wb"))
            clearSimpleData("wb");
        
        // Adds buttons and sets the default values.
        addButtons();
        
        setDefaults();
        
        // Loads the user passed in from the parent state.
        if (getParentState() != null) {
 	            // With a parent state the user comes from that state, and the title switches to
 	            // item lookup only if loading that user succeeds. Without a parent, search
 	            // preferences are applied instead.
 	            if (sendEditUserPartA())
	                screenTitle = "$<item_lookup>";
        	updateButtons();
        } else {
            setSearchPreferences();
        }
        
        addHelpers();
        
        addFolders();
        
        updateScreenTitle();
        
        // Drawn last so the helpers, folders and title set above appear on the first draw.
        drawScreen(currentScreen, true);
        
        // Put the cursor in the user lookup field.
        if (getParentState() == null)
            focusSimpleDataField("wb");
    }

    /**
     * Adds the history folder.
     */
    protected void addFolders() {
        // Folders are cleared before the history folder is added as folder 1 and brought to the
        // top.
        removeFolders();
        if (currentScreen != null) {
            currentScreen.showFolders(true);
            addFolder(1, "$<history:u>");
            setTopTab(1);
        }
    }
    
    /**
     * Adds buttons on next step listener.
     */
    protected void addButtons() {
        // IDs are 10003 user information, 10013 create, 10005 modify, 10015 another and 10009
        // close. Create and modify start disabled until updateButtons sees a loaded user.
        removeNextStepButtons();
        
        // Adds buttons using addNextStep(int buttonID, String label) method.
        addNextStep(10003, "$<get_user_information_button>");
        addNextStep(10013, "$<create_history>");
        addNextStep(10005, "$<modify_history>");
        addNextStep(10015, "$<another:u>");
        addNextStep(10009, "$<nsbutton_close:u>");
        
        setNextStepEditable(10003, true);
        setNextStepEditable(10013, false);
        setNextStepEditable(10005, false);
        setNextStepEditable(10015, true);
        setNextStepEditable(10009, true);
        
        setDismissButton(10009);
        setDefaultButton(10003);
    }
    
    /**
     * Manages the button appearance.
     */
    protected void updateButtons() {
        // These buttons are always available.
        setNextStepEditable(10015, true);
        setNextStepEditable(10009, true);
        
        // Without a user ID only the user information button is available.
        if (missingRequiredSimpleData("UO")) {
            setNextStepEditable(10003, true);
            setNextStepEditable(10013, false);
            setNextStepEditable(10005, false);
            setDefaultButton(10003);
        } else {
        	// With a user loaded, user lookup is locked and exactly one of create or modify is
        	// enabled, depending on historyCreated. The enabled button becomes the default.
        	setNextStepEditable(10003, false);
            if (historyCreated) {
            	setNextStepEditable(10013, false);
            	setNextStepEditable(10005, true);
		    	setDefaultButton(10005);
            } else {
            	setNextStepEditable(10013, true);
            	setNextStepEditable(10005, false);
		    	setDefaultButton(10013);
	        }
        }
    }
    
    
   	/**
     * Sets the default values.
     * This method sets a few default values retrieved from the panel properties.
     */
    protected void setDefaults() {
        // Each default is copied only when its property is set, so an unset property leaves the
        // field as it was.
        if (getProperty("PROP_ORCHHISTCREATE_STATUS_D") != null)
            setSimpleData("v1", getProperty("PROP_ORCHHISTCREATE_STATUS_D"));
        if (getProperty("PROP_ORCHHISTCREATE_REPEAT_S") != null)
            setSimpleData("v2", getProperty("PROP_ORCHHISTCREATE_REPEAT_S"));
        if (getProperty("PROP_ORCHHISTCREATE_INT_DAYS_D") != null)
            setSimpleData("v3", getProperty("PROP_ORCHHISTCREATE_INT_DAYS_D"));
    }
    
    /**
     * Looks up the user entered in the user ID field.
     */
    protected void onDisplay() {
    	// Selection and history count are reset before every lookup, so a failed lookup leaves
    	// nothing selected.
    	selectedHistory = null;
        numOfHistories = 0;
        setDisplayFlags();
        if (!missingRequiredSimpleData("UO")) {
            // Looks the user up by ID ("ALID") across all libraries ("ALL"), with the ID in UO as
            // the search value.
            setSimpleData("EB", "ALID");
            setSimpleData("UM", "ALL");
            
            setSimpleData("EA", getSimpleData("UO"));      
            if (sendCommandHandleError("ZA") == 0) {
            
                // An empty "LA" hit list is loaded as a single user. A filled list is rejected
                // with message 2 and the screen is reset.
                if (isListEmpty("LA")) {
                    findSingleUser(false);
                    if (foundUser)
                    	screenTitle = "$<item_lookup>";
                } else {
		            // More than one user matched.
                    displayExceptionMessage(2);
                    onAnother();
                }
            } else {
            	onAnother();
            }
        } else {
        	// With no user ID, message 16015 is shown and nothing is sent.
        	displayExceptionMessage(16015);
        }
    }
    
    /**
     * Clears all fields and clears the selected entry.
     */
    protected void onAnother() {
    	selectedHistory = null;
    	historyCreated = false;
    	numOfHistories = 0;
    	showFolders = true;
    	showFolders();
        // Standalone, all record data is cleared. Under a parent state only NQ and IQ are cleared,
        // so other fields, such as the user ID in UO, are kept.
        if (getParentState() == null)
            clearRecordData(true);
        else {    
	        clearSimpleData("NQ");
    	    clearSimpleData("IQ");
		}
		setSearchPreferences();
		setDefaults();
		updateButtons();
        updateScreenTitle();
        addHelpers();
        refreshScreen();
        clearSimpleData("wb");
        focusSimpleDataField("UO");
    }
    
    /**
     * Sets the initial display flags from the general display flags
     */
    protected void setDisplayFlags() {
        // Sets the display flags.
        setSimpleData("DK", "Y");
        // onDisplay and remapWindow both reset these flags before each ZA lookup, so a change here
        // affects both paths.
        setSimpleData("DD", "Y");
        setSimpleData("de", "Y");
        setSimpleData("DF", "Y");
        setSimpleData("DG", "N");
        setSimpleData("Dn", "Y");
        setSimpleData("Dz", "Y");
        setSimpleData("dd", "N");
        setSimpleData("DP", "N");
        setSimpleData("gx", "Y");
        setSimpleData("d6", "N");
        setSimpleData("d7", "Y");
        setSimpleData("d8", "Y");
    }
    
    /**
     * Refreshes the state after returning from another state.
     */
    public void remapWindow() {
        // Only a return from LookupUserHelperState repeats the onDisplay lookup. Keep the two
        // lookups in step when changing either.
        StateObject prevState = getReturnedFromState();

            // process the return from LookupUserHelperState
        if (prevState instanceof LookupUserHelperState) {
            
            // The old hit list is removed first, so the emptiness check below reflects only the
            // new ZA result.
            if (!isListEmpty("LA"))
                removeList("LA");
            selectedHistory = null;
            numOfHistories = 0;
            setDisplayFlags();
			// Without a user ID nothing is looked up here, and no message is shown, unlike
			// onDisplay.
			if (!missingRequiredSimpleData("UO")) {
	            setSimpleData("EB", "ALID");
	            setSimpleData("UM", "ALL");
	            
	            setSimpleData("EA", getSimpleData("UO"));      
	            if (sendCommandHandleError("ZA") == 0) {
	            
	                if (isListEmpty("LA")) {
	                    findSingleUser(false);
	                    if (foundUser)
	                    	screenTitle = "$<item_lookup>";
	                } else {
			            // More than one user matched.
	                    displayExceptionMessage(2);
	                    onAnother();
		        	}
	            } else {
	            	onAnother();
	            }
            }
        }
        
        addHelpers();
        updateButtons();
        
        refreshScreen();
        
        // The base class runs only after buttons and screen reflect the returned user.
        super.remapWindow();
    }
}
