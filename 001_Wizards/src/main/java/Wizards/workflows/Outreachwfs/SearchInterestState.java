package Wizards.workflows.Outreachwfs;

import Screens.workflows.Outreachwfs.InterestCompositeScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.subroutine.Clib;

/**
 * Searches for users and shows, modifies and creates their interests (suggestions and histories).
 */
public class SearchInterestState extends InterestState {

	public SearchInterestState() {
		// These property names must match entries in SearchInterestProperty.propertyList, or the
		// saved settings are not picked up.
		screenTitle = "$<display_search_interest_information>";
		indexProperty = "PROP_ORCHSRCHINT_USER_LKUP_RBD";
		libraryProperty = "PROP_ORCHSRCHINT_USER_LKUP_LIBR_D";
		lostCardHelperProperty = "PROP_ORCHSRCHINT_USER_LOST_CARD_H";
	}

	protected void startState() {
		//set correct layout
		currentScreen = new InterestCompositeScreen();
		addButtons();
		updateScreenTitle();
		addHelpers();
		
		setSearchPreferences();
		
		// clear record data
		clearRecordData(true);
		
		// wb is emptied only when it holds a value, then gets focus so each search starts blank.
		if ( !missingRequiredSimpleData("wb") )
			clearSimpleData("wb");
		
		drawScreen(currentScreen, true);
		focusSimpleDataField("wb");
	}

	/**
	 * Close (10009) and display-another-user (10015) start enabled; the other steps wait for a
	 * user to be found.
	 */
	protected void addButtons() {
		//remove all buttons and add the new ones
		removeNextStepButtons();
		addNextStep(55, "$<P1034>");
		addNextStep(10005, "$<nsbutton_modify>");
		addNextStep(10015, "$<display_another_users_interests_button>");
		addNextStep(66, "$<return_to_list_button>");
		addNextStep(10009, "$<nsbutton_close:u>");
		
		setNextStepEditable(55, false);
		setNextStepEditable(10013, false);
		setNextStepEditable(10005, false);
		setNextStepEditable(66, false);	
		setNextStepEditable(10015, true);	
		setNextStepEditable(10009, true);

		setDismissButton(10009);
		setDefaultButton(50);
		
	}

	/**
	 * Rules: close and another-user are always enabled. With folders shown, modify is enabled once
	 * SuggestionList exists. Without folders, 55 is enabled only when LA is present.
	 */
	protected void updateButtons() {
		setNextStepEditable(10015, true);	
		setNextStepEditable(10009, true);
		setDismissButton(10009);
		
		if ( currentScreen.getShowFolders() ) {
			setNextStepEditable(55, false);
			if ( !isListEmpty("LA") )
				setNextStepEditable(66, true);
			
			//enable modify once suggestions exist
			if ( isListPresent("SuggestionList") ) {
				setNextStepEditable(10005, true);
				setNextStepEditable(55, false);
	
				if ( isListPresent("LA") )
					setNextStepEditable(66, true);
				else
					setNextStepEditable(66, false);
			
				setDefaultButton(55);
			} 
			
		} else {
				// disable return to list
				setNextStepEditable(66, false);

				//display a user and interest
				// disable modify and suggest
				if ( isListPresent("LA") ) {
					setNextStepEditable(55, true);
					setNextStepEditable(10005, false);
		
					setDefaultButton(55);
				} 
				else {
					setNextStepEditable(55, false);
					setNextStepEditable(10005, false);
					
					setDefaultButton(50);
				}
			}		
	}	

	/**
	 * Folders are removed first so repeated calls do not add duplicate tabs. Tab 2 (summary) goes
	 * to the front.
	 */
	protected void showFolders(boolean b) {
		removeFolders();
		if ( currentScreen != null ) {
			currentScreen.showFolders(b);
			
			if ( b ) {
				addFolder(2, "$<summary:u>");
				addFolder(3, "$<suggestions:u>");
				addFolder(4, "$<histories:u>");
				this.setTopTab(2);
			}
		}
	}	
	
	/**
	 * Displays the user selected in LA. Steps run in order: user edit, then interest search, then
	 * the suggestion list and folders.
	 */
	protected void onDisplay() {
		displayed = false;

		//clean up lists
		if ( this.isListPresent(hitList) )
			this.removeList(hitList);
		if ( this.isListEmpty("LZ") == false )
			this.removeList("LZ");		
		
		if ( isListEmpty("LA") == false ) {
			DataList entry = getSelectedEntry("LA");
			if ( entry != null ) {
				if ( missingRequiredEntryData(entry, "UO") == false ) {
					//Set temp user to the correct user
					setDisplayFlags();
					// Display flags are set before UO so the edit-user request uses display
					// settings.
					setSimpleData("UO", getEntryData(entry, "UO") );
					
					if ( missingRequiredEntryData(entry, "Uk") == false )
						setSimpleData("Uk", getEntryData(entry, "Uk"));
					
					//send edit user
					if ( sendEditUserPartA() ) {
						//remove keys, not using the LZ
						if ( !this.isListEmpty("LZ") )
							this.removeList("LZ");
						
						//send edit interest
						if ( sendSearchInterest() ) {
							setSimpleData("ww", getProperty("PROP_ORCHSRCHINT_ACTION_RBD"));

							//create suggestion list
							createSuggestionList();
							
							updateButtons();
							showFolders(true);
							setCurrentUser();
						}
					} else {
						// After a failed user edit, UO and Uk are cleared so no stale user stays
						// in form data.
						clearSimpleData("UO");
						clearSimpleData("Uk");
					}

				} else
					displayExceptionMessage(16229);
			}
		}
	}

	/**
	 * Sent only for an outreach user with UO or Uk present. DJ falls back to "ALL" when the
	 * library property is null or empty. Returns true only when no error occurs and ZA differs
	 * from the response code.
	 */
	protected boolean sendSearchInterest() {
		int errorCode = 0;
		boolean sendSearchSuccessful = false;
		
		if ( OutreachUser && ( missingRequiredSimpleData("UO") == false || missingRequiredSimpleData("Uk") == false ) ) {	

			//based on the users selections
			String dj = getProperty("PROP_ORCHSRCHINT_LIBR_D");
			if ( dj != null ) {
				setSimpleData("DJ", dj);
				if ( missingRequiredSimpleData("DJ") )
					setSimpleData("DJ", "ALL");
			} else 
				setSimpleData("DJ", "ALL");
		
			errorCode = sendCommandHandleError("Sy");
			if ( errorCode == 0 ) {
				//an =ZA equal to the response code means no interests
				//were found for this user
				if ( !Clib.strEqual(getSimpleData("ZA"), getCurrentResponseCode()) )
					sendSearchSuccessful = true;
			}
		}		

		return sendSearchSuccessful;
	}
	
	//set all of the flags to what would be used for display, used for either
	//search or display.
	protected void setDisplayFlags() {
		setSimpleData("DK", "Y");
		setSimpleData("DD", "Y");
		setSimpleData("DF", "Y");
		setSimpleData("de", "Y");
		setSimpleData("d6", "N");
		setSimpleData("d8", "Y");
		setSimpleData("gx", "Y");
		setSimpleData("DG", "N"); 
		setSimpleData("Dn", "Y");
		setSimpleData("Dz", "Y");
		setSimpleData("dd", "N");
		setSimpleData("DP", "N");
	}
	
	//--- this method is the action for the onSearch button
	// sends ZA
	protected void onSearch() {
		// All state flags are reset so nothing left from a previous user affects this search.
		OutreachUser = false;
		displayed = false;
		created = false;
		removed = false;
		edited = false;
		createViaTemplate = false;
		selectedEntry = null;
		
		int errorCode = 0;
		clearRecordData(true);
		setDisplayFlags();
				
		//set the search box
		setSimpleData("EB", getSimpleData("wa"));
		
		//update the user and barcode fields
		if ( missingRequiredSimpleData("UM") == false ) {
			if ( missingRequiredSimpleData("wb") == false )
				setSimpleData("EA", getSimpleData("wb"));
			else {
				// -1 marks a local validation failure (UM or wb missing), so ZA is not sent. The
				// screen is still refreshed below.
				errorCode = -1;
				displayExceptionMessage(361);
			}
		} else {
			errorCode = -1;
			displayExceptionMessage(3687);
		}
		
		if ( errorCode == 0 )
			errorCode = sendCommandHandleError("ZA");

		// refresh screen
		if ( errorCode == 0 ) {
			//if there are 0 users found then we ignore for interests
			if ( isListEmpty("LA") ) {
				// select the single user
				findSingleUser();
			} else {
				// update screen title
				updateScreenTitle();
			}		
		}
		
		updateButtons();
		updateScreenTitle();
		refreshScreen();
	}

	/**
	 * Used when the search left LA empty. Tries to display a single user from UC/Uk directly.
	 */
	protected void findSingleUser() {
		// set params
		setDisplayFlags();
		
		//clear UC and Uk if they are not present
		if ( missingRequiredSimpleData("UC") )
			deleteSimpleData("UC");
		
		// Empty UC and Uk are deleted rather than sent as blank values.
		if ( missingRequiredSimpleData("Uk") )
			deleteSimpleData("Uk");		
		
		//send the search with display 2
		if ( sendDisplay2User() ) {
			//set edit fields
			setSimpleData("DK", "N");
			setSimpleData("DF", "N");
			setSimpleData("de", "N");			
						
			//send edit-user part a
			if ( sendEditUserPartA() ) {
				//send edit interest
				if ( sendSearchInterest() ) {
					setSimpleData("ww", getProperty("PROP_ORCHSRCHINT_ACTION_RBD"));
					
					//create suggestion list
					createSuggestionList();
					
					//update the buttons and display the tabs
					updateButtons();
					showFolders(true);
					updateScreenTitle();
					
					//set the user
					setCurrentUser();
				}
			} else {
				//make sure LZ exists
				if ( isListPresent("LZ") == false )
					createList("LZ");
				
				//create an entry in LZ and add the error information to it
				//make it available to create
				DataList entry = null;
				// When the user edit fails, UO and Uk are kept in a new LZ entry. MN 855 offers to
				// create an outreach user; MN 845 offers to reactivate one.
				entry = createListEntry("LZ", FIRST);
				if ( entry != null ) {
					copyToEntry(entry, "UO");
					copyToEntry(entry, "Uk");
				}

				//available to create an outreach 
				if ( Clib.strEqual(getSimpleData("MN"), "855") ) {
					startCreateOutreach(entry);
				} else if ( Clib.strEqual(getSimpleData("MN"), "845") ) {
					modifyOutreachStatus();
				}
				
				setSearchPreferences();
			}
		}
	}
	
	//create a list of LB objects that appear in either the suggestion list or histories list
	protected void createSuggestionList() {
		// Rebuilds SuggestionList from LB on every call. Entries with vc are copied as they are.
		// Entries with DO get a red error line in wo. Entries with WD get their fields copied and
		// v1 set from the action property. Other entries are dropped.
		if ( ! isListEmpty("LB") ) {
			DataList entry = null;
			DataList suggestionEntry;
			int entryCount = 0;
			int len = 0;
			int count = 0;
			StringBuffer sb = null;

			len = getListSize("LB");
			if ( len >= 1 ) {
				//clean SuggestionList if needed
				if ( isListPresent("SuggestionList") )
					removeList("SuggestionList");
				
				//create a local list for edit
				ListData toList = null;
				suggestionEntry = null;
				
				toList = new ListData("SuggestionList", null);
				stack.addListData(toList);

				//start adding the vc entries
				for(count = 0; len >= count; count++) {
					entry = getListEntry("LB", count);
					if ( entry != null ) {
						if ( missingRequiredEntryData(entry, "vc") == false ) {
							//add if the vc exists
							toList.add(entryCount, new DataList(entry));
							// entryCount counts only the entries that are kept, so the LB order is
							// preserved without gaps.
							entryCount++;
						} else if (missingRequiredEntryData(entry, "DO") == false) {
							//create a suggestion entry with the error message
							//add suggestion to the list
							suggestionEntry = new DataList( entry );
							toList.add(entryCount , suggestionEntry);
							entryCount++;
							
							//set the error message
							sb = null;
							sb = new StringBuffer("<html><FONT COLOR=red>");
							sb.append("--- $<D408> ");
							sb.append(getEntryData(entry, "DO"));
							sb.append(" $<D305> ---");
							sb.append("</u></FONT></html>");
							setEntryData(suggestionEntry, "wo", sb.toString());
						} else if (missingRequiredEntryData(entry, "WD") == false ) {
							//create a suggestion entry with the history message
							//add suggestion to the list
							suggestionEntry = new DataList( entry );
							toList.add(entryCount , suggestionEntry);
							
							//add default entries that won't be edits
							setEntryData(suggestionEntry, "IA", getEntryData(entry, "IA"));
							setEntryData(suggestionEntry, "IB", getEntryData(entry, "IB"));
							setEntryData(suggestionEntry, "IF", getEntryData(entry, "IF"));
							setEntryData(suggestionEntry, "IQ", getEntryData(entry, "IQ"));
							setEntryData(suggestionEntry, "NS", getEntryData(entry, "NS"));
							setEntryData(suggestionEntry, "NQ", getEntryData(entry, "NQ"));
							
							setOutreachStatus(suggestionEntry, entry);
							setEntryData(suggestionEntry, "IZ", getEntryData(entry, "IZ"));
							setEntryData(suggestionEntry, "IS", getEntryData(entry, "IS"));
							setEntryData(suggestionEntry, "IL", getEntryData(entry, "IL"));
							setEntryData(suggestionEntry, "IG", getEntryData(entry, "IG"));
							
							entryCount++;
						}
					}
				}
			}
		}
	}
	
	/**
	 * Order matters: suggestions become histories first, then histories are edited. The interest
	 * search is sent again so the rebuilt list shows both changes.
	 */
	protected void onModify() {
		//create histories from the suggestions
		editSuggestions();
		
		//update the histories
		editHistories();
		
		//send search editInterest
		sendSearchInterest();
		
		//create the suggestion list with the new histories and new suggestions
		createSuggestionList();
	}
	
	/**
	 * For each LY entry, ez is sent only when UO, NQ, v0, v2 and a v1 other than "SELECT" are
	 * present. Missing values are cleared so the previous entry's values are not sent.
	 */
	protected void editHistories() {
		boolean doEdit = true;
		if ( isListEmpty("LY") == false ) {
			boolean setData = false;
			int count = 0;
			int len = 0;
			DataList entry = null;

		
				len = getListSize("LY");
				for(count = 0; len > count; count++) {
					doEdit = true;
					
					entry = getListEntry("LY", count);
					if ( entry != null ) {
						if ( missingRequiredSimpleData("UO") )
							doEdit = false;
						
						if ( missingRequiredEntryData(entry, "NQ") ) {
							doEdit = false;
							clearSimpleData("NQ");
						} else 
							setSimpleData("NQ", getEntryData(entry, "NQ"));
						
						if ( missingRequiredEntryData(entry, "v0") ) {
							doEdit = false;
							clearSimpleData("v0");
						} else 
							setSimpleData("v0", getEntryData(entry, "v0"));

						if ( missingRequiredEntryData(entry, "v1") ) {
							doEdit = false;
							clearSimpleData("v1");
						} else {
							if ( Clib.strEqual("SELECT", getEntryData(entry, "v1")) )
								doEdit = false;
							else 
								setSimpleData("v1", getEntryData(entry, "v1"));
						}
						
						if ( missingRequiredEntryData(entry, "v2") ) {
							doEdit = false;
							clearSimpleData("v2");
						} else 
							setSimpleData("v2", getEntryData(entry, "v2"));
						
						if ( missingRequiredEntryData(entry, "v3") )
							clearSimpleData("v3");
						else 
							setSimpleData("v3", getEntryData(entry, "v3"));

						setSimpleData("va", getEntryData(entry, "va") );
						
						if ( doEdit ) {
							sendCommandHandleError("ez");
						}
					}
				}
		}
	}
		
	/**
	 * vc entries never create a history; they only load v2, v3 and va. For WD entries, doCreate
	 * also needs setStatus to succeed.
	 */
	protected void editSuggestions() {
		boolean doCreate = true;
		if ( isListEmpty("SuggestionList") == false ) {
			boolean setData = false;
			int errorCode = 0;
			int errorCode2 = 0;
			int count = 0;
			int len = 0;
			DataList entry = null;
			
			len = getListSize("SuggestionList");
			for(count = 0; len > count; count++) {
				//setting doCreate to true indicates that =ey should be sent for Suggest
				doCreate = true;
				
				entry = getListEntry("SuggestionList", count);
				if ( entry != null ) {
					//re-process, may not be able to create a edit
					if ( missingRequiredEntryData(entry, "vc") == false ) {
						//user is not allowed to change the itemkey and itemtype
						//set the notes under the suggest
						doCreate = false;
						if ( missingRequiredEntryData(entry, "vi") == false )
							setSimpleData("v2", getEntryData(entry, "vi"));						
						//Set the suggest notes to v3
						if ( missingRequiredEntryData(entry, "vj") )
							clearSimpleData("v3");
						else 
							setSimpleData("v3", getEntryData(entry, "vj"));

						// =va
						if ( missingRequiredEntryData(entry, "va") )
							clearSimpleData("va");
						else
							setSimpleData("va", getEntryData(entry, "va") );
					} else if ( missingRequiredEntryData(entry, "WD") == false ) {
						//can create edits
						if ( missingRequiredEntryData(entry, "NQ") ) {
							doCreate = false;
							clearSimpleData("NQ");
						} else 
							setSimpleData("NQ", getEntryData(entry, "NQ"));
						
						doCreate = setStatus(entry) && doCreate;
						
						if ( missingRequiredEntryData(entry, "IS") ) {
							doCreate = false;
							clearSimpleData("IS");
						} else 
							setSimpleData("IS", getEntryData(entry, "IS"));
					}
					
					//set the dismiss flags so that it acts like a modify
					if ( doCreate ) {
						// v9 "Y" makes the create act like a modify.
						setSimpleData("v9", "Y");
						createHistory();
					}
				}
			}
		}	
	}

	/**
	 * ww "SELECT" or "REJECT" applies to every entry, and "INDIV" uses the entry's own v1. Any
	 * other value leaves v1 unchanged. Returns false when v1 ends up empty.
	 */
	private boolean setStatus(DataList entry) {
		boolean success = true;
		// =ww is the status that was chosen by the user
		String choosenStatus = getSimpleData("ww");
		if ( Clib.strEqual(choosenStatus, "SELECT") ) {
			setSimpleData("v1", choosenStatus);
		} else if ( Clib.strEqual(choosenStatus, "REJECT") ) {
			setSimpleData("v1", choosenStatus);
		} else if ( Clib.strEqual(choosenStatus, "INDIV") ) {
			//set the status of the entry
			setSimpleData("v1", getEntryData(entry, "v1"));
		}
	
		if ( missingRequiredSimpleData("v1") ) {
			success = false;
			clearSimpleData("v1");
		}
	
		return success;
	}
	
	/**
	 * Uses the action property rather than ww. Only "SELECT" and "REJECT" override the entry's own
	 * v1.
	 */
	private void setOutreachStatus(DataList suggestionEntry, DataList entry ) {
		DataList oEntry = null;
		String choosenStatus = getProperty("PROP_ORCHSRCHINT_ACTION_RBD");
		if ( choosenStatus != null ) {
			if ( Clib.strEqual(choosenStatus, "SELECT") || Clib.strEqual(choosenStatus, "REJECT") )
				setEntryData(suggestionEntry, "v1", choosenStatus);
			else 
				setEntryData(suggestionEntry, "v1", getEntryData(entry, "v1"));
		} else 
			setEntryData(suggestionEntry, "v1", getEntryData(entry, "v1"));
	}	
	
	/**
	 * ey is sent only with UO, v2 and a v1 other than "IGNORE".
	 */
	protected void createHistory() {
		boolean doCreate = true;
		if ( missingRequiredSimpleData("UO") )
			doCreate = false;
		
		if ( doCreate ) {
			if ( missingRequiredSimpleData("v1") == false ) {
				if ( Clib.strEqual(getSimpleData("v1"), "IGNORE") == false ) {
					if ( missingRequiredSimpleData("v2") )
						doCreate = false;
				} else
					doCreate = false;
			}	else 
				doCreate = false;
		}
		
		if ( doCreate ) {
			sendCommandHandleError("ey");
		}
	}

	/**
	 * The code is returned unchanged, so callers still see the failure after the message is shown.
	 */
	protected int processExceptions(int errorCode) {
		switch (errorCode) {
			case 2:
			case 18086:
				displayUserMessage();
			break;
	
			case 845:
				handleInactiveOutreach();
			break;
			
			case 23:
			case 59:
			case 67:
				displayTheErrorMessage(errorCode);
			break;
			
			default:
				displayExceptionMessage(errorCode);
			break;
		}
		
		return errorCode;	
	}
		
	private void handleInactiveOutreach() {
		displayUserMessage();
		modifyOutreachStatus();
	}	

	protected void modifyOutreachStatus() {
		// The response is the index into buttons: 0 is make active, 1 is another, 2 is close.
		int response = 0;
		String[] buttons = { 
			"$<make_active_outreach_user_and_continue_button>",
			"$<another>", 
			"$<close>"
	   	};
		StringBuffer sb = new StringBuffer("");
		
		// The label uses the first one present of UA, UO or wb.
		if ( !missingRequiredSimpleData("UA") ) {
			sb.append(getSimpleData("UA"));
			sb.append(": ");
		} else if ( !missingRequiredSimpleData("UO") ){
			sb.append(getSimpleData("UO"));
			sb.append(": ");
		} else if ( !missingRequiredSimpleData("wb") ) {
			sb.append(getSimpleData("wb"));
			sb.append(": ");
		}
		
		sb.append(getSimpleData("MA"));
		response = displayCompletionDialog("$<display_interest>", sb.toString(), buttons);		
	
		if ( response == 2 ) {
			onClose();
		} else if ( response == 0 ) {
			response = 0;
			//make active and try to display again
			setSimpleData("vC", "Y");	
			// vC "Y" asks Eb to make the user active. MA is deleted on success so the old message
			// is not shown again.
			response = sendCommandHandleError("Eb");
			//subroutine failure quits
			if ( response == 0 ) {
				//display the user and interests
				deleteSimpleData("MA");
			}
		} else if ( response == 1 ) {
			//another
			onAnother();
		}	
	}
	
	protected void handleTableDoubleClick() {
		// the histories folder does not trigger a display
		if ( displayed == false && currentFolder != 4) {
			onDisplay();
		}
	}		
}
