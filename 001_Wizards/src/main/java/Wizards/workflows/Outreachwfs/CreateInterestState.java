/*
 * Runs the interest-profile creation screen: it finds a user, asks whether to build the interest
 * manually or by template, and keeps the next-step buttons in step with the result. startState,
 * onCurrent and onSearch each handle the template prompt the same way: result 2 ends the state, 0
 * means manual entry, and 1 uses a template when templateExist is set. Flags inherited from
 * InterestState, such as OutreachUser, created, createViaTemplate and displayed, are shared state
 * that updateButtons reads to enable buttons and pick the default. remapWindow clears fields
 * according to the state that just returned.
 */
package Wizards.workflows.Outreachwfs;

import Screens.workflows.Outreachwfs.InterestCompositeScreen;

import Wizards.workflows.Circwfs.NewUserImpl;

import com.velsanix.platform.wizard.StateObject;

public class CreateInterestState extends InterestState { 
 
	public CreateInterestState() {
		super();
		screenTitle = "$<create_interest_profile>";
		
	    // These property names point the inherited lookup and helper code at this wizard's
	    // settings.
	    indexProperty = "PROP_ORCHINTCREATE_USER_LKUP_RBD";
	    libraryProperty = "PROP_ORCHINTCREATE_USER_LKUP_LIBR_D";
	    regNewUserHelperProperty = "PROP_ORCHINTCREATE_REG_USER_H";
	    displayInterestsHelperProperty = "PROP_ORCHINTCREATE_DISPLAY_INTERESTS_H";
	    createOutreachUserProperty = "PROP_ORCHINTCREATE_CREATE_OUTREACH";
	    // A non-null value here makes startState run its setup block.
	    manualOrTemplateProperty = "PROP_ORCHINTCREATE_MAN_OR_TEMP_RBD";				
    }
    protected void startState() {
        // ok becomes false when the template prompt returns 2, or 1 with no template. In that case nothing is drawn
        // and the state closes.
        boolean ok = true;
        currentScreen = new InterestCompositeScreen();
        if (!missingRequiredSimpleData("wb"))
            clearSimpleData("wb");
        if (currentScreen != null) {
            if (manualOrTemplateProperty != null) {
                setDisplayFlags();
                checkForTemplates();
                setDefaults();

                // With a parent state the user comes from the parent, so the template prompt shows
                // at once. Without a parent, the form is cleared for a fresh lookup.
                if (getParentState() != null) {
	                int result = promptViaTemplate();
		            if (result == 2) {
		            	ok = false;
		            } else if (result == 0) {
			            currentScreen.showHitList(false);
		            	createViaTemplate = false;			            	
		                // Defaults are applied again and folders shown only when the user loads.
		                if (sendEditUserPartA()) {
			            	setDefaults();
		                	showFolders(true);
		                }
	                } else if (result == 1) {
                        if (templateExist) {
                        	setCreateViaTemplate();
			                if (sendEditUserPartA()) {
				            	setDefaults();
			                	showFolders(true);			                	            
			                }
                        } else {
                            // Template entry was chosen but none exists, so a message shows and
                            // the state closes.
                            displayExceptionMessage(17260);                            
                            ok = false;
                        }
	            	}
                } else {
                    if (!missingRequiredSimpleData("wb"))
                        clearSimpleData("wb");
	                clearRecordData(true);
                    setSearchPreferences();
				}
			}
            // When ok is false nothing is drawn, and onClose ends the state.
            if (ok) {
                addButtons();		       
		        addHelpers();
		        updateScreenTitle();
		        drawScreen(currentScreen, true);		        
		        // Put the cursor in the user lookup field.
		        if (getParentState() == null)
		            focusSimpleDataField("wb");
	  		} else
	  			onClose();
    	}
    }    
    
	/**
	 * Button 66 is added only without a parent state. The closing updateButtons call sets enabled
	 * states from the current flags.
	 */
	protected void addButtons() {
        removeNextStepButtons();        
        addNextStep(10013, "$<create_interest>");
        addNextStep(10005, "$<modify_interest>");
        addNextStep(10015, "$<create_another_interest_button>");       
        if (getParentState() == null)
        	addNextStep(66, "$<return_to_interest_list_button>"); 	        
        addNextStep(10009, "$<nsbutton_close:u>");       
        updateButtons();
	}
	
	/**
	 * With folders shown, an outreach user not yet created gets create; after creation, modify is
	 * enabled unless a template was used. Non-outreach users get only close. Example: OutreachUser
	 * true, created true, createViaTemplate false enables 10005 and makes it the default.
	 */
	protected void updateButtons() {
		setNextStepEditable(10015, true);
		setNextStepEditable(10009, true);
		setDismissButton(10009);
	    if (currentScreen.getShowFolders()) {
	    	if (OutreachUser) {
    	    	if (created) {	    		
		    		setNextStepEditable(10013, false);	    		
		    		if (createViaTemplate) {
			    		setNextStepEditable(10005, false);		    			
			    		setDefaultButton(10009);
		    		} else {
			    		setNextStepEditable(10005, true);
		    			setDefaultButton(10005);
		    		}
	    		}
	    		else {
		    		setNextStepEditable(10013, true);
				    setNextStepEditable(10005, false);
				    setDefaultButton(10013);
	    		}	    			    		
	    	} else {
	    		setNextStepEditable(10013, false);
	    		setNextStepEditable(10005, false);
	    		setDefaultButton(10009);
	    	}
	    	// Returning to the list needs a hit list in "LA", and button 66 exists only without a
	    	// parent.
	    	if (!isListEmpty("LA") && getParentState() == null) {
		    	setNextStepEditable(66, true);
		    } 
	    } else {
		    // Without folders, create is enabled only when "LA" holds matches; otherwise 50
		    // becomes the default.
		    if (getParentState() == null)
		    	setNextStepEditable(66, false);
		    if (!isListEmpty("LA")) {
    	    	setNextStepEditable(10013, true);
	    	    setNextStepEditable(10005, false);
		    	setDefaultButton(10013);
    		} else {
    	    	setNextStepEditable(10013, false);
		    	setNextStepEditable(10005, false);		    	
		    	setDefaultButton(50);
		    }				    
		}
	}    
    /**
     * Sets the default values.
     * This method sets default values retrieved from the panel properties.
     */
    protected void setDefaults() {
        // Properties are copied with no null check, so whatever getProperty returns is passed on.
        setSimpleData("vb", getProperty("PROP_ORCHINTCREATE_RANK_D"));
        setSimpleData("vg", getProperty("PROP_ORCHINTCREATE_NUM_REQUESTED_D"));
        setSimpleData("ve", getProperty("PROP_ORCHINTCREATE_ACTIVE_STATUS_S"));
        setSimpleData("vi", getProperty("PROP_ORCHINTCREATE_REPEAT_S"));
        setSimpleData("vj", getProperty("PROP_ORCHINTCREATE_INT_DAYS_D"));        
        setSimpleData("Ib", getProperty("PROP_ORCHINTCREATE_LANGUAGE_D"));
        setSimpleData("IK", getProperty("PROP_ORCHINTCREATE_FORMAT_D"));
        setSimpleData("IG", getProperty("PROP_ORCHINTCREATE_ITEM_TYPE_D"));
        setSimpleData("IN", getProperty("PROP_ORCHINTCREATE_LOCATION_D"));
        setSimpleData("NX", getProperty("PROP_ORCHINTCREATE_ITEM_CAT1_D"));
        setSimpleData("NY", getProperty("PROP_ORCHINTCREATE_ITEM_CAT2_D"));
        setSimpleData("cs", getProperty("PROP_ORCHINTCREATE_KEYWORD_INDEX_D"));
        setSimpleData("vd", getProperty("PROP_ORCHINTCREATE_SORT_RULE_D"));        
    }
    /**
     * Resets the default values; the user is always treated as having interests.
     */
    protected boolean userHasInterests() {
  	    // Always returns true after reapplying defaults.
  	    boolean result = true;
     	setDefaults();
        return result;
    }
    protected void onAnother() {
    	super.onAnother();
    	// A child state keeps its user after the base reset, so it is marked as an outreach user
    	// again, folders reappear, and "vc" and "vp" are cleared.
    	if (getParentState() != null) {
    		OutreachUser = true;
	    	showFolders(true);
			clearSimpleData("vc");
			clearSimpleData("vp");
   		}	    	
    }    
    /**
     * Performs the current user function.
     */
    public void onCurrent() {
        // Loads the current API user through NewUserImpl on the shared stack, then handles the
        // template prompt. Unlike startState, a missing template only shows the message and leaves
        // the state open.
        clearRecordData(false);
        NewUserImpl userHelper = new NewUserImpl(stack);
        userHelper.getCurrentAPIUser();
        findSingleUser();
    	if (OutreachUser) {
			int result = promptViaTemplate();
            if (result == 2) {
            	onClose();
            } else if (result == 0) {
	            currentScreen.showHitList(false);
            	createViaTemplate = false;
            	updateScreenTitle();
            } else if (result == 1) {
                if (templateExist) {
		        	setCreateViaTemplate();
                	updateButtons();
                	updateScreenTitle();
                	refreshScreen();
                } else {
                	displayExceptionMessage(17260);                            
                }                        
            }           
        }       
    }
    protected void onSearch() {
        // Flags are reset first so that updateButtons sees a fresh search.
        OutreachUser = false;
        displayed = false;
        created = false;
        removed = false;
        edited = false;
        createViaTemplate = false;
         // Clears all fields and clears the selected entry.
        boolean ok = true;        
        selectedEntry = null;        
        clearRecordData(true);
        // i is the status: -1 for missing input, otherwise the result of the "ZA" command, which
        // is sent only while i is still 0.
        int i = 0;
        setDisplayFlags();
        setSimpleData("EB", getSimpleData("wa"));
        // "UM" must be present (else message 3687), then the lookup text in "wb" (else message
        // 361).
        if (!missingRequiredSimpleData("UM")) {
	        if (!missingRequiredSimpleData("wb")) {
	            setSimpleData("EA", getSimpleData("wb"));
	        } else {
		        displayExceptionMessage(361);
	            i = -1;
	        }
        } else {
	        displayExceptionMessage(3687);            
	        i = -1;
        }  
        if (i == 0)
            i = sendCommandHandleError("ZA");
        if (i == 0) {
        	// An empty "LA" means one match, which findSingleUser handles. Several matches stay as
        	// a hit list.
        	if (isListEmpty("LA")) {
		        findSingleUser();
		        if (OutreachUser) {		           
		        	int result = promptViaTemplate();
		            if (result == 2) {
		            	ok = false;
		            } else if (result == 0) {
			            currentScreen.showHitList(false);
		            	createViaTemplate = false;
		            } else if (result == 1) {
		                if (templateExist) {
		                	showFolders(true);
		    	        	setCreateViaTemplate();
	                    } else
	                        displayExceptionMessage(17260);                            
		            }           
		        }
        	} else

        		updateScreenTitle();
        }
        if (ok) {
        	updateButtons();
	        updateScreenTitle();
    	    refreshScreen();      
	        focusSimpleDataField("vc");
    	    // With several matches, the first row is selected.
    	    if (!isListEmpty("LA"))        
        	    setSelectedIndex("LA", 0);
    	} else
    		onClose();    	   
    }
    public void remapWindow() {
        
        StateObject prevState = getReturnedFromState();
				
		// Returning from display clears "vc" and "vp" and restores defaults. Returning from modify
		// or outreach creation clears the user fields "UO" and "Uk".
		if (prevState instanceof DisplayInterestState) {			
			clearSimpleData("vc");
			clearSimpleData("vp");
	    	setDefaults();			
		} else if (prevState instanceof ModifyInterestState) {
			clearSimpleData("UO");
			clearSimpleData("Uk");
		} else if (prevState instanceof CreateOutreachState) {
			clearSimpleData("UO");
			clearSimpleData("Uk");
		}
		refreshScreen();	
	}
	protected void handleTableDoubleClick() {
		// A double-click creates an interest only when nothing is displayed.
		if (!displayed) 
			onCreate();
	}	
	     
}
