/*
 * Runs a wizard workflow that looks up a user, checks that user's outreach registration through
 * server commands, and then lists, displays, creates, edits and removes the user's interests.
 * handleUserAction is the single entry point for screen events. It dispatches to the on* handlers,
 * which fill simple data fields, send two-letter commands and read the reply codes left in MN and
 * MA. The handlers share a set of flags (displayed, created, OutreachUser and others) and the
 * lists LA, LZ, hitList and templateList on the stack, so most of them reset those flags first.
 * startState must run before any action, because it builds the screen every handler draws on;
 * subclasses supply the buttons and the property names that switch features on.
 */
package Wizards.workflows.Outreachwfs;

import Screens.workflows.Outreachwfs.InterestCompositeScreen;

import Wizards.workflows.Circwfs.NewUserImpl;
import Wizards.workflows.Circwfs.RegisterNewUserState;
import Wizards.workflows.Circwfs.UserLostCardState;

import com.velsanix.platform.api.ResetListCode;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TransparencyActionObject;
import com.velsanix.platform.wizard.TableRowAction;

/**
 * Abstract because addButtons and updateButtons are left to subclasses. startState calls
 * addButtons once, and nearly every handler calls updateButtons after changing the flags, so the
 * next-step buttons follow the current state.
 */
public abstract class InterestState extends StateObject {
	
	/**
	 * Created in startState. Most handlers use it without a null check, so startState has to run
	 * before any user action reaches this state.
	 */
	protected InterestCompositeScreen currentScreen = null;
	/**
	 * Folder id from the last folder action; search, Another and Return to List put it back to 0.
	 */
	protected int currentFolder = 0;
	/**
	 * Size of hitList after userHasInterests rebuilds it. A size of 1 loads that interest straight
	 * into the record view; more than 1 shows the list.
	 */
	protected int numOfInterests = 0;
	
	/**
	 * Names of the lists this state builds on the stack: hitList holds the user's interests copied
	 * from LZ, and templateList holds the template user's interests read by checkForTemplates.
	 */
	protected String hitList = "InterestHitList";
	protected String templateList = "TemplateHitList";
	
	/**
	 * The hitList entry whose values are loaded into simple data. onModify writes successful edits
	 * back into it, so the list shows them without a new lookup. Search, Another and Return to
	 * List clear it.
	 */
	protected DataList selectedEntry = null;
	
	/**
	 * handleButtons matches RETURN_TO_LIST by name. Its literal 55 has the same value as
	 * NEXT_STEP_ACTION_WIZARD and runs onDisplay.
	 */
	public static final int NEXT_STEP_ACTION_WIZARD = 55;
	public static final int RETURN_TO_LIST  = 66;
	
	/**
	 * These share their values with the button positions in modifyOutreachStatus, which compares
	 * the dialog result against the literals 0 and 1.
	 */
	public static final int MAKE_ACTIVE = 0;
	public static final int ANOTHER_OUTREACH = 1;
	/**
	 * MANUALLY, VIA_TEMPLATE and CLOSE_WIZARD line up with the positions of the three buttons
	 * built in promptViaTemplate, and onCreate compares the returned choice against them. Because
	 * MANUALLY is 0, an unset or unknown prompt property ends up as a manual create.
	 */
	public static final int MANUALLY = 0;
	public static final int VIA_TEMPLATE = 1;
	public static final int CLOSE_WIZARD = 2;
	
	/**
	 * Ids given to addActionHelper in addHelpers and matched in handleHelpers to pick the helper
	 * state to start.
	 */
	public static final int REGISTER_NEW_USER_HELPER_ID = 1,
    USER_LOST_CARD_HELPER_ID = 2,
    DISPLAY_USER_INTEREST_HELPER_ID = 3;
   
	/**
	 * Property names filled in by subclasses and read through getProperty when used. A null name
	 * switches the related behaviour off or falls back: for example, no lost-card helper, d6 set
	 * to Y, or the user id cleared instead of a child state being started.
	 */
	protected String screenTitle = null;
	protected String displayProperty = null;
	protected String indexProperty = null;
	protected String libraryProperty = null;
	protected String lostCardHelperProperty = null;
	protected String regNewUserHelperProperty = null;
	protected String displayInterestsHelperProperty = null;
	protected String createOutreachUserProperty = null;
	protected String createInterestProperty = null;
	protected String manualOrTemplateProperty = null;
	protected String removeAllProperty = null;
	


	/**
	 * State shared between handlers. created, removed and edited hold the outcome of the last ev,
	 * ex and ew command. displayed means one interest is loaded into simple data. OutreachUser is
	 * set when the eB lookup returns no MN, templateExist is set by checkForTemplates, and
	 * createViaTemplate sends the next Create to createFromTemplates.
	 */
	protected boolean  created            = false;
	protected boolean  displayed          = false;
	protected boolean  removed            = false;
    protected boolean  edited             = false;
	protected boolean  templateExist      = false;
	protected boolean  OutreachUser       = false;
	protected boolean  createViaTemplate  = false;
	/**
	 * Most handlers reset this to 10003. removeSelectedInterests overwrites it with the
	 * confirmation result and sets 10015 after a removal run.
	 */
	protected int  selection  = 10003;

	protected abstract void addButtons();
	protected abstract void updateButtons();
	
	/**
	 *  This is called when it is time to initialize any 
	 *  variable defaults.  
	 */
	
	 protected void setDefaults() { }
	 
	 /**
	  *  This method is used by the Wizard Framework.
	  *  It initializes the workflow screen.
	  */
	  
      protected void startState() {
    	  
    	 // The screen is built first because addButtons, showFolders and drawScreen below all work
    	 // on it.
    	 currentScreen = new InterestCompositeScreen();
    	 
    	 // A search value left in wb is cleared, so each start opens on an empty search field.
    	 if (!missingRequiredSimpleData("wb")) {
    		 clearSimpleData("wb");
      	  }
    	
    	 // Removes the simple data (except search options) and every list. Search preferences are
    	 // then written back from the properties before buttons and helpers are added and the
    	 // screen is drawn with focus in the search field.
    	 clearRecordData(true);
    	 setSearchPreferences();
    	 addButtons();
    	 addHelpers();
    	 updateScreenTitle();
    	 drawScreen(currentScreen, true);
    	 focusSimpleDataField("wb");   
    	
       }
       
      /**
       * With folders shown, the stored screenTitle is used, and a null screenTitle leaves the
       * previous title in place. Otherwise a non-empty user list LA gives the user-list title and
       * an empty one the lookup title. drawScreenTitle runs in every case.
       */
      protected void updateScreenTitle() {
      	  if (currentScreen.getShowFolders()) {
      		 if (screenTitle != null) {
      			setScreenTitle(screenTitle);
      		 }
      	  }
      	  else if (!isListEmpty("LA")){
      		 setScreenTitle("$<list_of_users_cs>");
      	  } else {
      		 setScreenTitle("$<lookup_user>");
      	  }
      	  drawScreenTitle();
        }
        
        /**
         * Copies the configured index and library into wa and UM. onSearch later copies wa into EB
         * and refuses to search while UM is missing.
         */
        protected void setSearchPreferences() {
           if (indexProperty != null) {	 
		 		   setSimpleData("wa", getProperty(indexProperty));
		 	  }
		 	  if (libraryProperty != null) {	   
		 		   setSimpleData("UM", getProperty(libraryProperty));
		 	  }
        }
        
        /**
         * Existing folders are removed even when no screen exists. With show true, a single folder
         * 1 is added and made the top tab, so repeated calls never stack folders.
         */
        protected void showFolders(boolean show) {
         	  removeFolders();
         	  if (currentScreen != null) {
         		 currentScreen.showFolders(show);
         		 if (show){
         		 	addFolder(1, "$<interest:u>");
         		 	setTopTab(1);
         	     }
         	  }
         }
	
       /**
        * Helpers are removed and re-added on each call, so this can run after every change of
        * user. Each helper needs its property to be exactly Y. The display-interests helper also
        * needs a user id in UO, which is why this runs again after Create, Another and Return to
        * List change UO.
        */
       protected void addHelpers() {
    	   
    	   removeHelperButtons();
    	   
       	  if ((lostCardHelperProperty != null) && Clib.strEqual(getProperty(lostCardHelperProperty), "Y")) {
    		 addActionHelper(USER_LOST_CARD_HELPER_ID, "1userlst", "$<circ_ckout_wfsl3_balloon>");
    	  }
    	  if ((regNewUserHelperProperty != null) && Clib.strEqual(getProperty(regNewUserHelperProperty), "Y")) {
    		 addActionHelper(REGISTER_NEW_USER_HELPER_ID, "1regiusr", "$<circ_ckout_wfsl2_balloon>");
    	  }
    	  if ((displayInterestsHelperProperty != null) && Clib.strEqual(getProperty(displayInterestsHelperProperty), "Y")) {
    		 if (!missingRequiredSimpleData("UO")) {
    			addActionHelper(DISPLAY_USER_INTEREST_HELPER_ID, "0intdis", "$<orch_icre_wfsl_balloon>");
    		 }
    	  } 
        }

    /**
     * Sets the display flags sent with the user lookup commands: DK, DF and de off, d6 from
     * displayProperty or Y by default, and d8 and gx on. findSingleUser turns the first three off
     * again after eR.
     */
    protected void setDisplayFlags() {
       	setSimpleData("DK", "N");
	    setSimpleData("DF", "N");
	    setSimpleData("de", "N");
	    if (displayProperty != null) {
		   setSimpleData("d6", getProperty(displayProperty));
	    } else {
		   setSimpleData("d6", "Y");
	    }
	    setSimpleData("d8", "Y");
	    setSimpleData("gx", "Y");
    }
	
	 /**
	  *  This method gets called when the user clicks on
	  *  a button on the workflow screen.
	  *
	  *  param - action 
	  */
	 
	 public void handleUserAction(ActionObject action) {
	 
	    // Screen-button and transparent actions fetch the screen fields first, so the handlers
	    // read what the user typed. Next-step buttons fetch case by case inside handleButtons, and
	    // Close does not fetch at all. Transparent actions are followed by a screen refresh here.
	    switch(getActionType(action)) {
       		case ActionObject.ACTION_ACTION_HELPER:
       			handleHelpers(action);
       			break;
       		case ActionObject.ACTION_FOLDER:
       		 	handleFolder(action);
       		   break;
       		case ActionObject.ACTION_NEXT_STEP_BUTTON:
       		   handleButtons(action);
       		   break;
       		case ActionObject.ACTION_SCREEN_BUTTON:
       		   fetchScreenData();
       		   handleScreenButtons(action);
       		   break;
       		case ActionObject.ACTION_TRANSPARENT:
       		   fetchScreenData();
       		   handleTransparentButtons(action);
       		   refreshScreen();
       		   break;
       		case ActionObject.ACTION_TABLE_ROW:
       		   handleTableRow(action);
       		   break;
	    }
      }
		
	/**
	 * Remembers the chosen folder before switching, so currentFolder matches the shown tab until a
	 * reset.
	 */
	protected void handleFolder(ActionObject action) {
		  	currentFolder= getFolderActionId(action);
		  	changeFolder(currentFolder);
	}		
   

	protected void handleButtons(ActionObject action) {
        
		 // Dispatch on the next-step id: 50 searches, 55 displays, 10005 modifies, 10007 removes,
		 // 10013 creates, 10009 closes, 10015 starts over and RETURN_TO_LIST goes back to the
		 // list. After most cases the first row of hitList, or failing that of LA, is selected, so
		 // a following action has a row to work on.
		 switch(getNextStepActionId(action)) {
		   case 50:
		 	  fetchScreenData();
		 	  onSearch();
		 	  // After a search that loaded no single interest, the first user row is preselected
		 	  // so Display or Create can use it at once.
		 	  if (!displayed && isListPresent("LA")) {
		 		 setSelectedIndex("LA", 0);
		 	  }
		 	  break;
		   case 55:
		      fetchScreenData();
		      onDisplay();
		      updateButtons();
		      updateScreenTitle();
		      refreshScreen();
		      if (isListPresent(hitList)) {
		      	 setSelectedIndex(hitList, 0);
		      } else if (isListPresent("LA")) {
		      	 setSelectedIndex("LA", 0);
		      }
		  	  break;
		  case 10005:
		  	fetchScreenData();
		    onModify();
		    // The user whose interest was edited becomes the current user, and focus goes to the
		    // vc field of the record view.
		    setCurrentUser();
		    updateButtons();
		 	updateScreenTitle();
		 	refreshScreen();
		 	focusSimpleDataField("vc");
		 	break;
		  case 10007:
		  	fetchScreenData();
		  	onRemove();
		 	updateButtons();
		 	updateScreenTitle();
		 	refreshScreen();
		 	if (isListPresent(hitList)) {
		 	   setSelectedIndex(hitList, 0);
		 	}
		 	break;
		  case 10013:
		 	fetchScreenData();
		 	// onCreate refreshes the screen itself on each of its branches, so nothing follows it
		 	// here.
		 	onCreate();
		 	break;
		  case 10009:
		 	onClose();
		 	break;
		  case 10015:
		 	fetchScreenData();
		 	onAnother();
		 	// Helpers are rebuilt because onAnother dropped the user that the display-interests
		 	// helper depends on.
		 	addHelpers();
		 	updateButtons();
		 	updateScreenTitle();
		 	refreshScreen();
		 	focusSimpleDataField("wb");
		 	break;
		  case RETURN_TO_LIST:
			fetchScreenData();
			onReturnToList();
			refreshScreen();
			focusSimpleDataField("wb");
			if (isListPresent(hitList)) {
			   setSelectedIndex(hitList, 0);
			} else if (isListPresent("LA")) {
			   setSelectedIndex("LA", 0);
			}
			break;
		  default:
			break;
		}
	    	
	}
        
        private void handleScreenButtons(ActionObject action) {
            
        	 // Screen-button ids: 50 searches like the next-step Search, with the screen data
        	 // already fetched by handleUserAction; 53 takes over the current user.
        	 switch(getScreenButtonActionId(action)) {
        	 	case 50:
        		   onSearch();
        		   if (!displayed && isListPresent("LA")) {
        			  setSelectedIndex("LA", 0);
        		   }
        		   break;
        	 	case 53:
        	 		onCurrent();
        	 		updateButtons();
        	 		refreshScreen();
		 			focusSimpleDataField("vc");
        	 		break;
        	 	default:
        			break;

        	 }
        	 
         }
    
    private void handleHelpers(ActionObject action) {
    	  
    	  // Each helper id starts a fresh helper state. When some of these helpers return,
    	  // remapWindow clears the user id.
    	  switch(getHelperActionId(action)) {
    	     case  REGISTER_NEW_USER_HELPER_ID:
    		    startActionHelper(new RegisterNewUserState());
    		    break;
	         case USER_LOST_CARD_HELPER_ID:
		        startActionHelper(new UserLostCardState());
		        break;
	         case DISPLAY_USER_INTEREST_HELPER_ID:
		        startActionHelper(new DisplayInterestState());
		        break;
	      }
      
      }
        
	protected void handleTransparentButtons(ActionObject action) {
	      
	     // Stays empty when the action is not a TransparencyActionObject, so neither list is
	     // touched.
	     String datacode = "";
        	
         if (action instanceof TransparencyActionObject) {
            datacode = ((TransparencyActionObject) action).getActionDatacode();		
         }
       		 
         // The wx checkbox marks or unmarks every hitList row through the ws field, and wy does
         // the same for templateList. Y selects all rows, any other value unselects them, and an
         // empty list is left alone.
         if (Clib.strEqual(datacode, "wx")) {
        	if (!isListEmpty(hitList)) {
        		if (Clib.strEqual(getSimpleData("wx"), "Y")) {
        		   markListEntries(hitList, new SelectAllInterests());
        	 	} else {
        	 	   markListEntries(hitList, new UnselectAllInterests());
        	 	}	 
        	 }
          } else if (Clib.strEqual(datacode, "wy")) {
          	if (!isListEmpty(templateList)) {
          		if (Clib.strEqual(getSimpleData("wy"), "Y")) {
           			markListEntries(templateList, new SelectAllInterests());
           		} else {
           			markListEntries(templateList, new UnselectAllInterests());
            	}
         	}
         }
	}

	 protected void handleTableRow(ActionObject action) {

	    // Only a double click is handled. After the subclass hook runs, the view is refreshed and
	    // the first interest or user row is reselected, as after Display.
	    switch(getTableRowActionId(action)){
	  	   case TableRowAction.TABLE_ROW_ACTION_DOUBLE_CLICKED:
	  	      handleTableDoubleClick();
	  	      updateButtons();
	 		   updateScreenTitle();
	 		   refreshScreen();
	 		   if (isListPresent(hitList)) {
	 		     setSelectedIndex(hitList, 0);
	 		   } else if (isListPresent("LA")) {
	 		     setSelectedIndex("LA", 0);
	 		   }
		  	   break;
	      default:
		  	   break;
		 }
		   
	 }	   

   /**
    * Empty hook; only a subclass override gives a double click any effect beyond the refresh done
    * in handleTableRow.
    */
   protected	void handleTableDoubleClick() {}
    
          
	/**
	 *  This method is called when the user clicks
	 *  the 'ANOTHER' button.
	 */
        
    protected void onAnother() {
    	
  	     // Resets the same flags as onSearch, so no state from the previous user carries into the
  	     // next search.
  	     OutreachUser = false;
 	     created = false;
 	     displayed = false;
 	     removed = false;
 	     edited = false;
 	     createViaTemplate = false;
 	     selectedEntry = null;
 	     currentFolder = 0;
 	     selection = 10003;
 	     
 	     showFolders(false);
 	     currentScreen.editMode(false);
 	     // Record data is cleared only when this state runs on its own; under a parent state the
 	     // data is left in place.
 	     if (getParentState() == null) {
 		    clearRecordData(true);
 	     }
 	     // Search preferences are restored and the search value cleared, leaving the screen ready
 	     // for a new lookup.
 	     setSearchPreferences();
 	     clearSimpleData("wb");
  	}
    
    /**
     *  This method is used to shut down the workflow.
     */
    
    protected void onClose() {
       super.close();
    }
    
  /**
   *  This method is called when the user 
   *  selects the 'Create Interests' button.
   *
   *  (1) If the user is already known as an outreach user,
   *  the interest is created either manually (command 'ev')
   *  or from the selected templates.
   *  
   *  (2) Otherwise the selected user from the user list is
   *  looked up first.  If that user turns out to be an
   *  outreach user, the workflow asks whether the interest
   *  should be created manually or via template, or closes
   *  the workflow.
   */
  
    protected void onCreate() {
    	
    	 // Old interest lists and the raw LZ entries are dropped before each attempt, so a failed
    	 // create leaves no stale rows behind.
    	 created = false;
    	 
         if (isListPresent(hitList)) {
		    removeList(hitList);
    	 }
    	 if (isListPresent("LY")) {
			removeList("LY");
		 }
    	 if (isListPresent("LB")) {
            removeList("LB");
    	 }
		 if (!isListEmpty("LZ")) {
		    removeList("LZ");
		 }
		 
		 // Path for a user already flagged as an outreach user. A template create sends one ev per
		 // marked template; otherwise a single ev is sent with the record fields. The user becomes
		 // the current user only when the server confirmed the create.
		 if (OutreachUser) {

    		if (createViaTemplate) {
    			createFromTemplates();
    		} else if (sendCreate(true)){
    			if (created) {
    				setCurrentUser();
    			}
    			displayed = true;
    		}
    		addHelpers();
 		    updateButtons();
 		    updateScreenTitle();
 		    refreshScreen();
 		    focusSimpleDataField("vc");
	  	} else {
    		// Path for a user picked from the user list. displaySelectedUserRecords runs the eB
    		// lookup, which sets OutreachUser, and only then is the user asked how to create. A
    		// user that is not flagged just gets the screen refreshed with whatever message the
    		// lookup showed.
    		displaySelectedUserRecords();
    		if (OutreachUser) {
    			int dialogChoice = promptViaTemplate();
       		    // Close ends the wizard. Manually hides the list and opens the record for input.
       		    // Via Template needs templateExist from the last checkForTemplates run; without
       		    // it, the outreach flag is dropped, the folders are hidden and message 17260 is
       		    // shown, so the next Create starts from the user list again.
       		    if (dialogChoice == CLOSE_WIZARD) {
       		       onClose();	
       		    } else if (dialogChoice == MANUALLY) {	
         		        currentScreen.showHitList(false);
         		        createViaTemplate = false;
         		        setCurrentUser();
         		        addHelpers();
         		 	    updateButtons();
         		 	    updateScreenTitle();
         		 	    refreshScreen();
         		 	    focusSimpleDataField("vc");
         		}  else if (dialogChoice == VIA_TEMPLATE) {
         	 		 	if (templateExist) {
         	 		 		// setCreateViaTemplate shows the list and sets createViaTemplate, so
         	 		 		// the next Create goes to createFromTemplates.
         	 		 		setCreateViaTemplate();
         	 		 		setCurrentUser();
         	 		 		addHelpers();
         	 		 		updateButtons();
         	 		 		updateScreenTitle();
         	 		 		refreshScreen();
         	 		 		focusSimpleDataField("vc");
         	 		 	} else {
         	 		 		OutreachUser = false;
         	 		 		showFolders(false);
         			 		displayExceptionMessage(17260);	
         	 			}
         		 	}
    		} else {
    				refreshScreen();
    		}
    	}
    }
    
    /**
     * This method is called when the user clicks
     *  the 'Current User' button.  
     */
    
	public void onCurrent() {
		// Keeps the lists but clears the record, calls NewUserImpl.getCurrentAPIUser on the shared
		// stack, and then runs the same single-user lookup as a search that found one user.
		clearRecordData(false);
		NewUserImpl userImpl = new NewUserImpl(stack);
		userImpl.getCurrentAPIUser();
		findSingleUser();
	}
	
    /**
     *  This method is called when the user 
     *  clicks the 'Display Interest' button.
     *  If the interests list is present, the selected
     *  interest is displayed; otherwise the interests of
     *  the user selected in the user list are looked up.
     */
        
  protected void onDisplay() {
	     
 	     // With an interest list present, the selected interest is loaded; otherwise the interests
 	     // of the selected user row are fetched from the server.
 	     displayed = false;
 	     selection = 10003;
 	     
        if (isListPresent(hitList)) { 
 		   displaySelectedRecord();
 	    } else {
 		  displaySelectedUserRecords();
 	    }
   }
    
   
 	 /**
 	  *  This method is called when the user 
 	  *  clicks the 'Modify' button.  When an interest
 	  *  is displayed, the changes are sent to the server
 	  *  and copied back into the selected list entry;
 	  *  otherwise the interest is displayed first.
 	  */
    
      protected void onModify() {
        	 
 		// When nothing is displayed, two presses are needed: the first loads the interest and the
 		// second sends the ew edit. With a list, a successful edit is copied back into
 		// selectedEntry; without a list, the single interest stays displayed.
 		edited = false;
 		 if (displayed) {
 		 	 if (!isListEmpty(hitList)) {
 		 		if (displayed) { 		    
 		 	  		if (sendEdit()) {
 		 				if (selectedEntry != null) {
 		 			   		setEntryFromSimpleData(selectedEntry);
 		     			}
 		     		} 		  
 		 		} else {
 		 		   setNextStepEditable(10014, false);
 		 		   displaySelectedRecord();
 		 		} 
 		 	 } else {
 		 			// No list means a single interest is being edited straight from simple data.
 		 			if (sendEdit()) {
 		 	   	   		displayed = true;
 		 	   	   		if (selectedEntry != null) {
 		 	   	   			setEntryFromSimpleData(selectedEntry);
 		    		    }
 		    		} 		
 		   	 }
 		} else {
 			onDisplay();
 		}
     }
    
       
     protected void onRemove() {
    	 
    	 // Choice of removal: a displayed record with a list removes the marked rows, and a
    	 // displayed record without a list removes the one interest in simple data. When nothing
    	 // is displayed, an empty list leads to Display first and a filled list removes the marked
    	 // rows.
    	 if (displayed) {
           	 if (!isListEmpty(hitList)) {
                removeSelectedInterests();
             } else {
        		removeSingleInterest(); 
        	 }
    	 } else {
    	 	 if (isListEmpty(hitList)) {
    	 		onDisplay();
             } else {    	         
    	    	removeSelectedInterests();
    		 }	 	 
    	 }
     }
    
    /**
	 *  This method is called when the user
	 *  clicks the 'Return to List' button
	 *  from the Current Interest Screen
	 *  to display the list of entries 
	 *  in the 'Interests List' screen.
	 *
	 */
    
	protected void onReturnToList() {
		   
		    // displayed is kept at this point, because it decides below whether a single interest
		    // or the list was on show.
		    OutreachUser = false;
        	created = false;
	 		removed = false;
	        edited = false;
	        createViaTemplate = false;
			selectedEntry = null;
			currentFolder = 0;
			selection = 10003;
			 
			if (isListPresent(hitList)) {
			   if (displayed) {
				  displayed = false;
				  if (!isListEmpty(hitList)) {
					 int listSize = getListSize(hitList);
					 // A list of one entry has no list view to return to, so the record and
					 // interest lists are cleared and the user view is shown. With more entries,
					 // the list is shown again under the interest-list title.
					 if (listSize == 1) {
						showFolders(false);
					    currentScreen.showHitList(false);
						clearRecordData(false);
						if (isListPresent(hitList)) {
						   removeList(hitList);
						}
						if (isListPresent("LY")) {
						   removeList("LY");
						}
						if (isListPresent("LB")) {
						   removeList("LB");
						}
					 } else if (listSize > 1) {
					 	screenTitle = "$<list_of_interests>";
					 	showFolders(true);
						currentScreen.showHitList(true);
					 }
				  }
			   } else {
				  // No interest was displayed while a list exists: the list and record are dropped
				  // and the view goes back to the users.
				  showFolders(false);
				  clearRecordData(false);
				  if (isListPresent(hitList)) {
					 removeList(hitList);
				  }
				  if (isListPresent("LY")) {
					 removeList("LY");
				  }
				  if (isListPresent("LB")) {
					 removeList("LB");
				  }  
			   }
			} else {
			   showFolders(false);
			   clearRecordData(false);
			   if (isListPresent(hitList)) {
					removeList(hitList);
			   }
			   if (isListPresent("LY")) {
					removeList("LY");
			   }
			   if (isListPresent("LB")) {
					  removeList("LB");
			   } 
		   }
			   
		   // Always ends out of edit mode with no interest displayed; the caller in handleButtons
		   // refreshes the screen and sets focus.
		   displayed = false;
		   currentScreen.editMode(false);
		   addHelpers();
		   updateButtons();
		   updateScreenTitle();	
	   }
	     
 	/**
 	 *  This method is called when the user clicks
 	 *  the 'Search' button.  The search command 'ZA'
 	 *  is sent with the entered search value.  If no
 	 *  user list is returned, the single found user is
 	 *  looked up; otherwise the user list is shown.
 	 */

    protected void onSearch() {
    	 	    	  
	      	// Every new search starts from a clean state: flags reset, all lists removed and the
	      	// display flags set for the lookup.
	      	OutreachUser = false;
	        created = false;
		 	displayed = false;
		 	removed = false;
	        edited = false;
	        createViaTemplate = false;
	        selectedEntry = null;
	        currentFolder = 0;
	        selection = 10003;
	        int errorCode = 0;
	        
	        clearRecordData(true);
	        setDisplayFlags();
	        // The index from wa is sent in EB. The library in UM is checked before the search
	        // value in wb, so a missing library gives message 3687 and a missing value gives 361;
	        // either one stops the ZA command from being sent.
	        setSimpleData("EB", getSimpleData("wa"));
	        if (!missingRequiredSimpleData("UM")) {
       		   if (!missingRequiredSimpleData("wb")) {
			      setSimpleData("EA", getSimpleData("wb"));
       		   } else {
       			  errorCode = -1;
	              displayExceptionMessage(361);
       		   }
       	    } else {
       		   errorCode = -1;
	           displayExceptionMessage(3687);
       	    }
	        if (errorCode == 0) {
			   errorCode = sendCommandHandleError("ZA");
	        }
	        
	        if (errorCode == 0){
	           // An empty LA after ZA means the server returned a single user, who is then looked
	           // up directly; otherwise the user list is shown for selection.
	           if (isListEmpty("LA")) { 
			      findSingleUser();
	           } else {
		  		  updateScreenTitle();
	           }
		    } 
			updateButtons();
			updateScreenTitle();
			refreshScreen();	
    	}
    
         /**
          * MA is cleared first, so any message read after the call belongs to this command.
          * Positive codes are shown through processExceptions but still returned, so callers treat
          * any non-zero result as a failure.
          */
         protected int sendCommandHandleError(String action) {
	        int errorCode = 0;
	        clearSimpleData("MA");
	        errorCode = sendCommand(action);
	        if (errorCode > 0) {
		       errorCode = processExceptions(errorCode);
			}
			return errorCode;	
    
         } 
    
    	protected int processExceptions(int errorCode) {
	
	        // Codes 18086 and 2 show MA prefixed with UA, UO or wb. Codes 23, 59 and 67 prefer the
	        // server text in MA. Every other code shows the stock message for that number, and the
	        // code is returned unchanged.
	        switch(errorCode) {
	            case 18086:
	            case 2:
	  			   displayUserMessage();
	   			   break;
		     	case 23:
				   displayTheErrorMessage(errorCode);
		     	   break;
		    	case 59:
		           displayTheErrorMessage(errorCode);
		    	   break;
		        case 67:
			       displayTheErrorMessage(errorCode);
		    	   break;
		        default:
        	       displayExceptionMessage(errorCode);
        	       break;	
	       }
           return errorCode;
        }
    
    	protected void displayTheErrorMessage(int errorCode) {
	  	    if (isSimpleDataPresent("MA")) {
	            displayErrorMessage(getSimpleData("MA"));
	        } else {
	            displayExceptionMessage(errorCode);
	        }       
        }
    
    
   		/**
    	 * This method clears all the data from the 
    	 * SimpleDataList, data lists and hitlists.  Only the search
    	 * options data is retained.
    	 * @param removeLists
    	 */
    
    protected void clearRecordData(boolean removeLists) {
        	
		   // Deletes everything in simple data except the InterestDef.SearchOptions fields. With
		   // removeLists set, LA and LZ are removed only when non-empty, while hitList, LY and LB
		   // are removed whenever they exist. Callers pass false to keep the user list in view.
		   deleteSimpleDataExcept(InterestDef.SearchOptions);
           if (removeLists) {	
			  if (!isListEmpty("LA")) {
			 	 removeList("LA");
			  }
			  if (!isListEmpty("LZ")) {
			 	 removeList("LZ");
			  }
			  if (isListPresent(hitList)) {
			 	 removeList(hitList);
			  } 
			  if (isListPresent("LY")) {
			 	 removeList("LY");
			  }
			  if (isListPresent("LB")) {
			 	 removeList("LB");
			  }
           }
    }
        
    /**
     * Returns null when the list has no selection (message 16311) or does not exist
     * (cannot-continue message). The local variable shadows the field, so the caller decides
     * whether to store the result.
     */
    protected DataList getSelectedEntry(String hitlistname) {
    	
        	DataList selectedEntry = null;
        	
        	 if (isListPresent(hitlistname)) {
        		selectedEntry = getSelected(hitlistname);
        		if (selectedEntry == null) {
        		   displayExceptionMessage(16311);
        		}
			 } else {
			 	displayErrorMessage("$<cannot_continue:u>");  
			 }
        	return selectedEntry;
		}
    
    /**
     * Copies one interest entry into the record fields. The entry must carry WD, otherwise message
     * 465 is shown and false returned; a null entry gives false without a message. ve and vi go
     * through the converters that turn list labels back into Y or N.
     */
    protected boolean setSimpleDataFromEntry(DataList selectedEntry) {
	   boolean success = false;
	   if (selectedEntry != null) {
		 if (!missingRequiredEntryData(selectedEntry, "WD")) {
			setSimpleData("va", getEntryData(selectedEntry, "va"));
			setSimpleData("vc", getEntryData(selectedEntry, "vc"));
			setSimpleData("vp", getEntryData(selectedEntry, "vp"));
			setSimpleData("vb", getEntryData(selectedEntry, "vb"));
			setSimpleData("vg", getEntryData(selectedEntry, "vg"));
			setSimpleDataStatus(selectedEntry);
			setSimpleDataRepeat(selectedEntry);
			setSimpleData("vj", getEntryData(selectedEntry, "vj"));
			setSimpleData("Ib", getEntryData(selectedEntry, "Ib"));
			setSimpleData("IK", getEntryData(selectedEntry, "IK"));
			setSimpleData("IG", getEntryData(selectedEntry, "IG"));
			setSimpleData("IN", getEntryData(selectedEntry, "IN"));
			setSimpleData("NX", getEntryData(selectedEntry, "NX"));
			setSimpleData("NY", getEntryData(selectedEntry, "NY"));
			setSimpleData("cs", getEntryData(selectedEntry, "cs"));
			setSimpleData("vd", getEntryData(selectedEntry, "vd"));
			setSimpleData("vl", getEntryData(selectedEntry, "vl"));
			setSimpleData("vm", getEntryData(selectedEntry, "vm"));
			setSimpleData("vf", getEntryData(selectedEntry, "vf"));
            setSimpleData("IF", getEntryData(selectedEntry, "IF"));
	    	success = true;
		 } else {
		 	   displayExceptionMessage(465);		
		 }
	   }
	   return success;
    }
   
    
   /**
   	* This method is called when the search for a library 
   	* user returns only one hit and when the current user
   	* is taken over.
   	* 
   	* The user is displayed and checked for an outreach
   	* registration.  If the user has interests, they are
   	* shown; otherwise an outreach registration may be
   	* started or the outreach status changed.
   	*/
    
   protected void findSingleUser() {
   	  
   	 // Looks up a single user: eR is sent first, then eB in sendEditUserPartA. A user flagged as
   	 // an outreach user has their interests shown. Otherwise the user goes into LZ and, depending
   	 // on MN, an outreach registration is started or a status change is offered.
   	 setDisplayFlags();
   	 // UC is deleted when it counts as missing, so it is not sent with eR.
   	 if (missingRequiredSimpleData("UC")) {
   		deleteSimpleData("UC");
 	 } 
 	 if (sendDisplay2User()) {
 	    // Reset the display flags before the eB lookup.
 		setSimpleData("DK", "N");
	    setSimpleData("DF", "N");
	    setSimpleData("de", "N");
 		if (sendEditUserPartA()) {
 		   if (userHasInterests()) {
 			  showFolders(true);
			  updateScreenTitle();
              setCurrentUser();
			}
	    } else {
		  // The user id and Uk are stored as the first LZ entry, which startCreateOutreach hands
		  // to the child state.
		  if (!isListPresent("LZ")) {
	   		 createList("LZ");
	   	  }
		  DataList entry = null;
		  entry = createListEntry("LZ", FIRST);
		  if (entry != null) {
			 copyToEntry(entry, "UO");
			 copyToEntry(entry, "Uk");
	      }
		  // sendEditUserPartA returned false here. With MN 855 that only happens when UA was
		  // present, after displayUserMessage has already shown the server text.
		  if (Clib.strEqual(getSimpleData("MN"), "855")){
		   	 startCreateOutreach(entry);
		  } else if (Clib.strEqual(getSimpleData("MN"), "845")){
		   	 modifyOutreachStatus();
		  }
		   setSearchPreferences(); // Restore the search index and library
	    }	
  	 }  
   }
   
    /**
     * A child CreateOutreachState is started only when the property is Y and an entry exists. In
     * every other case except a null entry with the property Y, UO and Uk are cleared so the user
     * is not reused.
     */
    protected void startCreateOutreach(DataList outreachUserEntry) {
    
	   if (createOutreachUserProperty != null) {
       		 if (Clib.strEqual(getProperty(createOutreachUserProperty), "Y")) {
       		    if (outreachUserEntry != null) {
       		   	   startChildState(new CreateOutreachState(outreachUserEntry));
       			}
       		 } else {
                clearSimpleData("UO");
                clearSimpleData("Uk");
       		 }
       	} else {
            clearSimpleData("UO");
            clearSimpleData("Uk");
       	}
    }
    
    /**
     * vn carries the interest count from the lookup. A missing vn returns false with nothing
     * shown, and "0" runs processNoInterests. Any other value builds hitList from LZ and returns
     * true, even if no LZ entry had vc. Exactly one interest is loaded straight into the record
     * view; more than one shows the list.
     */
    protected boolean userHasInterests() {
    	numOfInterests = 0;
		boolean returnValue = false;
		
		if (!missingRequiredSimpleData("vn")) {
	 			if (!Clib.strEqual(getSimpleData("vn"), "0")) {	
	 				returnValue = true;
	 				createHitList(hitList);
            	    numOfInterests = getListSize(hitList);
	 			    if (numOfInterests == 1) {
	 			   	  // Assigned to a local variable, so the selectedEntry field is not set by
	 			   	  // this path.
	 			   	  DataList selectedEntry = getSingleEntry(hitList);
	 				  if (selectedEntry != null) {
	 				     setSimpleDataFromEntry(selectedEntry);
	 				     showFolders(true);
	 			 	     currentScreen.showHitList(false);
	 			         displayed = true;
	 				  }
	 			   } else if (numOfInterests > 1){
	 			  	  screenTitle = "$<list_of_interests>";
	 				  showFolders(true);
	 			      currentScreen.showHitList(true);
	 		       }   
	 			} else {
	 				processNoInterests();
	 			}
		}
		return returnValue;
	 }

     /**
      * When UA is present, shows UA followed by the has_no_interests text. Then it either starts
      * the create-interest helper (property Y) or clears the user id. Folders are hidden only when
      * no property name is set.
      */
     protected void processNoInterests() {
    	 
   	  	  StringBuffer temp = null;
   	  	  
		  if (!missingRequiredSimpleData("UA")) {
			 temp = new StringBuffer(getSimpleData("UA"));
			 temp.append(" ");
			 temp.append("$<has_no_interests>");
			 displayErrorMessage(temp.toString());
		  }
		  if (createInterestProperty != null) {
       		 if (Clib.strEqual(getProperty(createInterestProperty), "Y")) {
               	startActionHelper(new CreateInterestState());
       		 } else {
           	 	clearSimpleData("UO");
           	 	clearSimpleData("Uk");
       		 }
       	} else {
        	showFolders(false);
        	clearSimpleData("UO");
        	clearSimpleData("Uk");
       	}

    }

 	/**
 	 * Sends eR. On any error the user id and Uk are cleared, so later commands do not run for a
 	 * user that failed this step.
 	 */
 	protected boolean sendDisplay2User(){
 	    int errorCode = 0;
 	    boolean returnValue = false;
 	    errorCode = sendCommandHandleError("eR");
 	    if (errorCode == 0) {
		   returnValue = true;
 	     } else {
 		   clearSimpleData("UO");
 		   clearSimpleData("Uk");
 	    }
 	    return returnValue;
 	}

    /**
     * Builds "<prefix>: <MA>" using the first present value of UA, UO or the search value wb; when
     * none is present the text starts with ": ".
     */
    protected void displayUserMessage() {
        	
        	StringBuffer errorMessage = new StringBuffer("");
        	
			if (!missingRequiredSimpleData("UA")) {
			   errorMessage.append(getSimpleData("UA"));
			} else if (!missingRequiredSimpleData("UO")) {
			   errorMessage.append(getSimpleData("UO"));
			} else if (!missingRequiredSimpleData("wb")) {
			   errorMessage.append(getSimpleData("wb"));
			}
			errorMessage.append(": ");
			errorMessage.append(getSimpleData("MA"));
			displayErrorMessage(errorMessage.toString());
		}
        
        /**
         * MN is cleared before eB, so an old value cannot be mistaken for the reply. No MN marks
         * an outreach user and returns true. MN 855 returns true unless UA is present, in which
         * case the server message is shown and false returned. 845 returns false, and any other MN
         * is shown as an exception number. A command error returns false with OutreachUser left
         * false.
         */
        protected boolean sendEditUserPartA(){
           	
           	int errorCode = 0;
           	boolean returnValue = false;
			OutreachUser = false;
			clearSimpleData("MN");
			errorCode = sendCommandHandleError("eB");
			if (errorCode == 0) {
			   if (missingRequiredSimpleData("MN")) {
			   	  OutreachUser = true;
			   	  returnValue = true;
			   } else if (Clib.strEqual(getSimpleData("MN"), "855")){
	   			  returnValue = true;
	   			  if (!missingRequiredSimpleData("UA")) {
	  				 returnValue = false;
	  				 displayUserMessage();
	   			  }
			   } else if (Clib.strEqual(getSimpleData("MN"), "845")){
	   			  returnValue = false;
			   } else {
	   			  displayExceptionMessage(Ulib.atoi(getSimpleData("MN")));
	   			  returnValue = false;
			   }
			}
			return returnValue;
		}
        
    /**
     * Needs vc and vp plus at least one of UO or Uk, checked in that order (messages 17271, 17277,
     * 13165). created is set only when ev succeeds with MN 839 and text in MA. A displayFlag of
     * false silences the per-create message during template loops.
     */
    private boolean sendCreate(boolean displayFlag){
		int errorCode = 0;
		created = false;
		
	   	if (!missingRequiredSimpleData("vc" )) {
         	if (!missingRequiredSimpleData("vp" )) {
  		   		if (!missingRequiredSimpleData("UO") || !missingRequiredSimpleData("Uk")) {
			   		errorCode = sendCommandHandleError("ev");
			   		if (errorCode == 0) {
			   			if (Clib.strEqual(getSimpleData("MN"), "839") && (isSimpleDataPresent("MA"))) {
			   				created = true;
			   				if (displayFlag){
			   				   displayMessage("$<create_interest>", getSimpleData("MA"));	
			   				}
			   			}	
			   		}
		   		} else {
		   			displayExceptionMessage(13165);
				}
     		}else {
	   	  	   displayExceptionMessage(17277);
	  	  	}
	   } else {
  	  	  displayExceptionMessage(17271);
	  }	
   	 return created;
   	}
	
    /**
     * Needs va and UO; if either is missing, nothing is sent and false is returned without a
     * message. removed is set only for MN 840 with text in MA.
     */
    private boolean sendRemove(boolean displayFlag){
	   	 
    	int errorCode = 0;
		removed = false;
		
		if (!missingRequiredSimpleData("va") &&   
	  		!missingRequiredSimpleData("UO")) {
			   errorCode = sendCommandHandleError("ex");
			   if (errorCode == 0) {
			   	  if (Clib.strEqual(getSimpleData("MN"), "840") && (isSimpleDataPresent("MA"))) {
			   		  removed = true;
			   		  if (displayFlag){
			   		     displayErrorMessage(getSimpleData("MA"));  
			   		  }
			   	  }
			  }
 		 }
		return removed;
   }   


    /**
     * Validates before sending ew. vg is required (17280), and vj is required (17272) and read as
     * an integer that must lie from 0 to 32000 (17263 above, 913 below). When vi is Y the value
     * must be at least 1; for example, vj "0" gives the message "$(17266)0".
     */
    private boolean sendEdit(){
    	    	
     	int errorCode = 0;
     	edited = false;
     	int reviewDate = 0;
     	boolean validDates = true; 
     	
        if (!missingRequiredSimpleData("vg" )) {
         	if (!missingRequiredSimpleData("vj")) {
         		// Verify the value of Review Frequency is limited to 32000
            	int n_reviewDate = 32000;
            	int l_reviewDate = 0;
            	String reviewDate_s = getSimpleData("vj");
            	reviewDate = Ulib.atoi(reviewDate_s);
            	if (reviewDate > n_reviewDate) {
               		validDates = false;
               		displayExceptionMessage(17263);
               	} else if (reviewDate < l_reviewDate) {
					validDates = false;
					displayExceptionMessage(913);
            	} else if (Clib.strEqual(getSimpleData("vi"), "Y")) {
            	   if (reviewDate < 1) {
               	 	  StringBuffer errorMsg = new StringBuffer("$(17266)");
               	  	  errorMsg.append(reviewDate_s);  
               	  	  displayErrorMessage(errorMsg.toString() );
               	  	  validDates = false;
                   }
            	}
         	} else {
    		      displayExceptionMessage(17272);
    		      validDates = false;
    	   	}
        } else {
        	   displayExceptionMessage(17280);
        	   validDates = false;
        } 	 	
         // The edit is sent only when va, vi, ve and vc are all present; otherwise false is
         // returned with no message. Success requires MA to equal $(207), which is then shown
         // under the current screen title.
         if (validDates) {
			if (!missingRequiredSimpleData("va" ) && !missingRequiredSimpleData("vi")
			   	&& !missingRequiredSimpleData("ve") && !missingRequiredSimpleData("vc" )){
					errorCode = sendCommandHandleError("ew");
					if (errorCode == 0) {
					   if (isSimpleDataPresent("MA") && Clib.strEqual("$(207)", getSimpleData("MA"))) {
						  edited = true;
					      displayMessage(screenTitle, getSimpleData("MA"));
					   }
					}
			}
         }
        return edited;
	}
	
    /**
     * Clears all interest lists, takes the selected LA row and requires a UO on it (message
     * 16229). It then follows findSingleUser without the eR step: eB decides between showing
     * interests, starting outreach creation with the LA row itself, or offering a status change.
     */
    protected void displaySelectedUserRecords() {
   	  		
   	   if (isListPresent(hitList)) {
		   removeList(hitList);
	   }
	   if (isListPresent("LY")) {
		   removeList("LY");
	   }
	   if (isListPresent("LB")) {
		   removeList("LB");
	   }
	   if (!isListEmpty("LZ")) {
		  removeList("LZ");
	   }
   	   if (!isListEmpty("LA")) {
   		  DataList selectedUser = getSelectedEntry("LA");
		  if (selectedUser != null){
		  	if (!missingRequiredEntryData(selectedUser, "UO")) {
		  		setDisplayFlags();
			    setSimpleData("UO", getEntryData(selectedUser, "UO"));
			    if (!missingRequiredEntryData(selectedUser, "Uk")) {
			       setSimpleData("Uk", getEntryData(selectedUser, "Uk"));
				}
			    if (sendEditUserPartA()) { // to check the outreach user info
			    	if (userHasInterests()) {
			    	  	showFolders(true);
					    updateScreenTitle();
					    setCurrentUser();
			    	}
				} else {
                   if (Clib.strEqual(getSimpleData("MN"), "855")){
                      startCreateOutreach(selectedUser);
                   } else if (Clib.strEqual(getSimpleData("MN"), "845")){
                      modifyOutreachStatus();
                   }
                   setSearchPreferences(); // Restore the search index and library
                }
		  	 } else {
		         displayExceptionMessage(16229);
			 }
		   }
		}
	}
   	
    /**
     * Stores the chosen hitList row in the selectedEntry field and, if its data loads, switches to
     * the single-interest view with the list hidden. Returns the new value of displayed.
     */
    protected boolean displaySelectedRecord() {
	   
    	   displayed = false;
   		   selectedEntry = getSelectedEntry(hitList);
   		   if (selectedEntry != null) {
	  		  if(setSimpleDataFromEntry(selectedEntry)) {
				 showFolders(true);
	  			 currentScreen.showHitList(false);
				 displayed = true; 
	  		  }     	 
   		   }
	   return displayed;
    }
    
    /**
     * Returns the first entry that carries WD; setting i to the size stops the loop. If no entry
     * has WD, the last entry read is returned; for example, size 3 with no WD rows returns entry
     * 2. An empty list returns null.
     */
    protected DataList getSingleEntry(String hitlistname) {
       	 
       	   DataList singleEntry = null;
           int highPos_1 = getListSize(hitlistname);
           
           for (int i = 0; i < highPos_1; i++) {
	     	  singleEntry = getListEntry(hitlistname, i);
	     	  if (singleEntry != null && !missingRequiredEntryData(singleEntry, "WD")) {
				 i = highPos_1;
	     	  }
           }
           return singleEntry;
     }
	  
    /**
     * Reads the template user's interests. UO is swapped for the id in PROP_ORCH_USER_ID and eB is
     * sent through sendCommand directly, so processExceptions is not applied. A reply with no MN
     * or with MN 855 counts as success, and the real user id is put back at the end on every path.
     */
    protected boolean checkForTemplates() {
	   	
    	templateExist = false;
	    int interestIndex = 0;
	    boolean returnValue = false;
	    boolean selectAll = false;
        
		String templatePrompt = getProperty("PROP_ORCHINTCREATE_ALL_OR_SEL_TEMP_RBD");
		if (templatePrompt != null) {
          if (Clib.strEqual(templatePrompt, "Y")){
          	selectAll = true;
          }
		}
	   
		String curruser  = getSimpleData("UO");
	    setSimpleData("UO", getProperty("PROP_ORCH_USER_ID"));
	    clearSimpleData("MA");
	    
	    int errorCode = sendCommand("eB"); // Look up the template user
		
	   	if (errorCode == 0) {
	   	   if (missingRequiredSimpleData("MN")) {
		       returnValue = true;
		   } else if (Clib.strEqual(getSimpleData("MN"), "855")){
			   returnValue = true;
		   }
	   }	   

	   if (returnValue &&  !isListEmpty("LZ")) {
	   	
		   // The loop runs i from 0 through highPos inclusive and skips entries that come back
		   // null. Only entries with vc are copied, so templateList positions stay contiguous.
		   int i = 0 ;
		   int highPos = getListSize("LZ");
		   if (highPos >= 1) {
	          DataList entry = null;
	          ListData templateListData;
			  if (isListPresent(templateList)) {
			  	  removeList(templateList);
			  }		  
		   	  templateListData = new ListData(templateList, null);
		   	  stack.addListData(templateListData);
		   	  
		   	  while (highPos >= i) {
		   		   entry = getListEntry("LZ", i);
		   		   if (entry != null) {
		   			  if (!missingRequiredEntryData(entry, "vc")) {
		   				 DataList copiedEntry  = new DataList(entry);
		 				 templateExist = true;
		 				 templateListData.add(interestIndex, copiedEntry);
		 				 // The ve value is turned into the display label, and when the
		 				 // all-templates property is set the copy is preselected through ws; both
		 				 // happen only for entries that carry ve.
		 				 if (!missingRequiredEntryData(copiedEntry, "ve")) {
		 				 	setActiveStatus(copiedEntry, getEntryData(copiedEntry, "ve"));
		 				 	if (selectAll) {
		 				 	   setEntryData(copiedEntry, "ws", "Y");
		 				 	}
		 				 }
		 				 interestIndex++;
		   			  }
		   		   }
		 		   i++;	
          	   }
	  	  }
     }	 
	 setSimpleData("UO", curruser);
	 return templateExist;
	}

   /**
    * S shows a three-button dialog and returns its result. T picks templates and, when the
    * all-templates property is Y, preselects them through wy. M picks manual entry. A null
    * property name or any other value returns 0, which equals MANUALLY.
    */
   protected int promptViaTemplate() {
	   	 int returnValue = 0;
	     String[] buttons  = null;
	     
	     if (manualOrTemplateProperty != null) {
           if (Clib.strEqual(getProperty(manualOrTemplateProperty), "S")) {  // let user choose
          	    buttons = new String[3];
    		    buttons[0] = "$<manually>";
    		    buttons[1] = "$<via_template>";
    		    buttons[2] = "$<close>";
		   		returnValue = displayCompletionDialog("$<create_interest_profile>","$<create_interest:3u>", buttons);
         	} else if (Clib.strEqual(getProperty(manualOrTemplateProperty), "T")) { // via template
		   	    returnValue = VIA_TEMPLATE;
		   	    String templatePrompt = getProperty("PROP_ORCHINTCREATE_ALL_OR_SEL_TEMP_RBD");
		   	    if (templatePrompt != null) {
                   if (Clib.strEqual(templatePrompt, "Y")){
                	  setSimpleData("wy", "Y");
                   }
            	}
	        } else if (Clib.strEqual(getProperty(manualOrTemplateProperty), "M")) { // manually
		   	    returnValue = MANUALLY;
            }
		   }
		   return returnValue;
	   }
    
   /**
    * Reverse of setActiveStatus: the active and inactive labels become Y and N, and any other
    * value is copied as is. A missing ve or a null entry clears the field.
    */
   protected void setSimpleDataStatus(DataList entry){
    	if(entry != null) {
    	   String status = null;
    	   if (!missingRequiredEntryData(entry, "ve")) {
    	  	   status = getEntryData(entry, "ve");
    	   	  if (Clib.strEqual(status, "$<active_uc>")) {
    	   		 setSimpleData("ve", "Y");
    	   	   } else if (Clib.strEqual(status, "$<inactive_uc>")) {
    	   		  setSimpleData("ve", "N");
    	   	   } else {
    	   		 setSimpleData("ve", status);   
    	   	   }
    	   	 } else {
    	   	    clearSimpleData("ve");
    	    }
    	 } else {
    		clearSimpleData("ve");   
    	 }
    }
   
   /**
    * Same conversion for the repeat flag vi: the yes and no labels become Y and N, other values
    * pass through, and missing values clear vi.
    */
   protected void setSimpleDataRepeat(DataList entry){
   	if(entry != null) {
   	   String repeat = null;
   	   if (!missingRequiredEntryData(entry, "vi")) {
   	  	   repeat = getEntryData(entry, "vi");
   	   	  if (Clib.strEqual(repeat, "$<yes_uc>")) {
   	  		 setSimpleData("vi", "Y");
   	   	   } else if (Clib.strEqual(repeat, "$<no_uc>")) {
   	   		  setSimpleData("vi", "N");
   	   	   } else {
   	   		 setSimpleData("vi", repeat);   
   	   	   }
   	   	 } else {
   	   	    clearSimpleData("vi");
   	    }
   	 } else {
   		clearSimpleData("vi");   
   	 }
   }
   
  
   /**
    * Inverse of setSimpleDataFromEntry for the same fields, used after a successful edit. ve is
    * turned back into a label through setActiveStatus, while vi is written as the raw simple-data
    * value. No WD check is made; only a null entry returns false.
    */
   protected boolean setEntryFromSimpleData(DataList selectedEntry) {
	   boolean success = false;
	   if (selectedEntry != null) {
		 setEntryData(selectedEntry, "va", getSimpleData("va"));
		 setEntryData(selectedEntry, "vc", getSimpleData("vc"));
		 setEntryData(selectedEntry, "vp", getSimpleData("vp"));
		 setEntryData(selectedEntry, "vb", getSimpleData("vb"));
		 setEntryData(selectedEntry, "vg", getSimpleData("vg"));
		 setActiveStatus(selectedEntry, getSimpleData("ve"));
		 setEntryData(selectedEntry, "vi", getSimpleData("vi"));
		 setEntryData(selectedEntry, "vj", getSimpleData("vj"));
		 setEntryData(selectedEntry, "Ib", getSimpleData("Ib"));
		 setEntryData(selectedEntry, "IK", getSimpleData("IK"));
		 setEntryData(selectedEntry, "IG", getSimpleData("IG"));
		 setEntryData(selectedEntry, "IN", getSimpleData("IN"));
		 setEntryData(selectedEntry, "NX", getSimpleData("NX"));
		 setEntryData(selectedEntry, "NY", getSimpleData("NY"));
		 setEntryData(selectedEntry, "cs", getSimpleData("cs"));
		 setEntryData(selectedEntry, "vd", getSimpleData("vd"));
		 setEntryData(selectedEntry, "vl", getSimpleData("vl"));
		 setEntryData(selectedEntry, "vm", getSimpleData("vm"));
		 setEntryData(selectedEntry, "vf", getSimpleData("vf"));
         setEntryData(selectedEntry, "IF", getSimpleData("IF"));
	    	success = true;
	   }
	   return success;
   }
   
   /**
    * Y becomes the active label and N the inactive label; any other value leaves the entry's ve as
    * it was.
    */
   protected void setActiveStatus(DataList entry, String status){
	   if (Clib.strEqual(status, "Y")) {
		   setEntryData(entry, "ve", "$<active_uc>");
	   } else if (Clib.strEqual(status, "N")) {
		   setEntryData(entry, "ve", "$<inactive_uc>");  
	   }
   }

   /**
    * Rebuilds the named list from the LZ entries that carry vc, copying each one so edits do not
    * touch LZ. interestIndex counts only copied entries; for example, LZ rows 0 (vc), 1 (no vc)
    * and 2 (vc) become list rows 0 and 1. An empty LZ leaves any existing list in place.
    */
   protected void createHitList(String hitlistname){
         int i = 0 ;
         int interestIndex = 0;
  		 boolean selectAll = false;
         
  		 if (!isListEmpty("LZ")) {
  		    // With removeAllProperty Y, every copied row that carries ve is marked in ws, and the
  		    // wx checkbox is set to Y to match.
  		    if (removeAllProperty != null && Clib.strEqual(getProperty(removeAllProperty), "Y")) {
		   		selectAll = true;
		   		setSimpleData("wx", "Y");
		    }
	
		   	int highPos = getListSize("LZ");  // Outreach Interest Profile entries
		   	if (highPos >= 1) {
	          DataList entry = null;
	          ListData  listData;
			  if (isListPresent(hitlistname)) {
			     removeList(hitlistname);
			  }		  
			  listData = new ListData(hitlistname, null);
			  stack.addListData(listData);
		   	  while (highPos >= i) {
		   		   entry = getListEntry("LZ", i);
		   		   if (entry != null) {
		   			  if (!missingRequiredEntryData(entry, "vc")) {
		   				 DataList copiedEntry  = new DataList(entry);
	 					 listData.add(interestIndex, copiedEntry);
	 					 if (!missingRequiredEntryData(copiedEntry, "ve")) {
	 					 	setActiveStatus(copiedEntry, getEntryData(copiedEntry, "ve"));
	 					 	if (selectAll) {
	 					 	   setEntryData(copiedEntry, "ws", "Y");
	 					 	}
	 					 }
	 					 interestIndex++;
		   			  }
		   		   }
		 		   i++;	
          	   }
	  	  }
      }   
   }
   
   /**
    * This method creates an interest for every template
    * entry that is marked as selected and reports how
    * many interests were created.
    */
   
   protected void createFromTemplates(){
	   	 // Sends one ev for each templateList row marked Y in ws, loading that row into the record
	   	 // fields first; the user id stays in simple data throughout. Only confirmed creates are
	   	 // counted, and the count message is shown only when at least one succeeded.
	   	 int i = 0;
	   	 if (!isListEmpty(templateList)) {
	   		int highPos = getListSize(templateList);
	   		if (highPos >= 1) {
                 int counter = 0;
                 DataList entry = null;
                 String curruser  = "N";
                 while (highPos >= i) {
                 	entry = getListEntry(templateList, i);	
                 	if (entry != null) {
                      if (Clib.strEqual(getEntryData(entry, "ws"), "Y")) {
                    	 setSimpleDataFromEntry(entry);
						 sendCreate(false);
						 if (created) {
							counter++;
						 }
					  }
	   		 	    }
                    i++;
		 		 }
                 if (counter > 0) {
                    StringBuffer errorMsg = new StringBuffer("$<P763>");
                    errorMsg.append(" ");
                    errorMsg.append(Ulib.itoa(counter));
                    displayMessage("$<orch_icre_wfsf_balloon>", errorMsg.toString());	 
                 }	 
              }
		   }
	   }  
   
   
   /**
    * Asks for confirmation, and only 10003 proceeds. A one-row list is marked automatically, so
    * the user need not tick it. Each marked row with va is removed through ex, the count is
    * reported even when zero, and onAnother then resets the workflow for a new search. Returns
    * 10015 after a run, or the dialog result when declined.
    */
   protected int removeSelectedInterests(){
	   DataList entry = null;
	   int i = 0 ;
	   int counter = 0;
	   selection = 10008;
	   selection = displayOptionMessage("$<orch_irmv_wfsf_balloon>?");
	   if (selection == 10003){
		  int listSize = getListSize(hitList);
		  if (listSize  == 1) {
			  DataList singleEntry = getListEntry(hitList, 0);
			  setEntryData(singleEntry, "ws", "Y");
		  }
		  
		  while (listSize >= i) {
				entry = getListEntry(hitList, i);
		 	    if (entry != null && !missingRequiredEntryData(entry, "va")) {
                   if (Clib.strEqual(getEntryData(entry, "ws"), "Y")) {
                      setSimpleData("va", getEntryData(entry, "va"));
 				      sendRemove(false);
				      if (removed) {
				    	 counter++;
				      }
				   }
			    }
		        i++;
		   }   
		   StringBuffer errorMsg = new StringBuffer("$<P763>");
           errorMsg.append(" ");
           errorMsg.append(Ulib.itoa(counter));
           displayMessage("$<orch_irmv_wfsf_balloon>", errorMsg.toString());  
           selection = 10015;
           onAnother();
	   }
	   return selection;
	}
   
   /**
    * After confirmation, removes the interest whose va is already in simple data. On success the
    * view goes back to the user list when LA has rows, and otherwise to a fresh search.
    */
   private void removeSingleInterest(){
	   int choice = displayOptionMessage("$<orch_irmv_wfsf_balloon>?");
	   if (choice == 10003){
        		if (sendRemove(true)) {
	 		   		if (!isListEmpty("LA")) {
	 		   		   onReturnToList();
	 		   		} else {
	 		   		   onAnother();
	 		   		}
	   		   	} 
           } 
    }
    
   /**
    * ResetListCode callback given to markListEntries; each row receives a ws field set to Y and
    * marked edited.
    */
   public class SelectAllInterests implements ResetListCode {
       public void reset(DataList entry) {
          SimpleData  markEntry = new SimpleData("ws", "Y");
     	  markEntry.setEdited();
          entry.add(markEntry);
       }
	 }
    
	/**
	 * Counterpart of SelectAllInterests that sets ws to N.
	 */
	public class UnselectAllInterests implements ResetListCode {
	   public void reset(DataList entry) {
          SimpleData markEntry = new SimpleData("ws", "N");
          markEntry.setEdited();
          entry.add(markEntry);
       }
	}
	

   /**
    * Shows the server text in MA, prefixed like displayUserMessage, with three buttons. Result 2
    * closes, 1 starts over, and 0 sets vC to Y and sends Eb; only a successful Eb deletes MA and
    * clears the user id.
    */
   protected void modifyOutreachStatus(){
	   int status = 0;
	   String[] buttons = new String[3];
	   StringBuffer buf = new StringBuffer("");
       
	   buttons[0] = "$<make_active_outreach_user_and_continue_button>";
	   buttons[1] = "$<another>";
	   buttons[2] = "$<close>";
       
	   if (!missingRequiredSimpleData("UA")) {
		  buf.append(getSimpleData("UA"));
		  buf.append(": ");
   	   } else if (!missingRequiredSimpleData("UO")) {
	 	  buf.append(getSimpleData("UO"));
	 	  buf.append(": ");
   	   } else if (!missingRequiredSimpleData("wb")) {
   		  buf.append(getSimpleData("wb"));
   		  buf.append(": ");
       }
	   buf.append(getSimpleData("MA"));
       status = displayCompletionDialog("$<display_interest>", buf.toString(), buttons);
       if (status == 2) {
	      onClose();
       } else if (status == 0)  {
    	  setSimpleData("vC", "Y");
          int errorCode = 0;
   	      errorCode = sendCommandHandleError("Eb");
   	      if (errorCode == 0) {
   	         deleteSimpleData("MA");
   	         clearSimpleData("UO");
   	      	 clearSimpleData("Uk");
   	      }     
       } else if (status == 1) {
	   	 onAnother();
       }
   }
   
   /**
    * Clears the current user after returning from one of
    * the create or modify helpers.
    */
   
    public void  remapWindow(){
    	// After a create-interest, modify-interest or create-outreach state returns, the user id
    	// and Uk are cleared so the next action does not reuse that user. super.remapWindow runs
    	// in every case.
    	StateObject helper = getReturnedFromState();
		if(helper instanceof CreateInterestState) {
		   clearSimpleData("UO");
	   	   clearSimpleData("Uk");
		} else if (helper instanceof ModifyInterestState) {
		   clearSimpleData("UO");
	   	   clearSimpleData("Uk");	 
		} else if (helper instanceof CreateOutreachState) {
		   clearSimpleData("UO");
	   	   clearSimpleData("Uk");	
		}
		super.remapWindow();
	 }
    
    /**
     * Passes the shared stack to NewUserImpl.setCurrentAPIUser; called once a user's interests are
     * shown, created or edited.
     */
    protected void setCurrentUser() {
        NewUserImpl userImpl = new NewUserImpl(stack);
		userImpl.setCurrentAPIUser();
     }
    
    /**
     * Shows the list for choosing templates, preselects wy when the all-templates property is Y,
     * and sets createViaTemplate so the next Create runs createFromTemplates.
     */
    protected void setCreateViaTemplate() {
        currentScreen.showHitList(true);
	    String templatePrompt = getProperty("PROP_ORCHINTCREATE_ALL_OR_SEL_TEMP_RBD");
	    if (templatePrompt != null) {
          if (Clib.strEqual(templatePrompt, "Y")){
       	     setSimpleData("wy", "Y");
          }
       }
	   createViaTemplate = true;
    }
    
}
