package Wizards.workflows.Reservewfs;

import Screens.workflows.Reservewfs.ReserveCommonScreen;

import Wizards.workflows.Circwfs.LookupItemHelper;
import Wizards.workflows.Circwfs.NewUserImpl;

import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;

/**
 * Create step of the reserve workflow. The screen type moves from NewReserve to ExistingReserve
 * once a reserve exists for the item. setEditableButtons decides the live buttons from that type
 * plus the flags below.
 */
public class ReserveCreateState extends ReserveModifyState {

	/**
	 * True only after the "cf" command succeeds in sendCreateReservePartA. clearData and every new
	 * part A attempt reset it, so Create stays disabled until a fresh lookup succeeds.
	 */
	private boolean readyToCreate;	
	/**
	 * Both are set from whether the last "cf" reply held RI and RN. setRequiredValues fills the RI
	 * and RN defaults only while these are true.
	 */
	private boolean altCircRuleAllowed;		
	private boolean altCircRuleAutoApplied;
	
	public ReserveCreateState() {
		
		readyToCreate = false;
		altCircRuleAllowed = false;
		altCircRuleAutoApplied = false;
				
		// Property names read through getProperty. The lookup helper property stays null in this
		// state.
		reserveDeskProperty = "PROP_RESVSESSION_DESK_D";
		reserveSessionProperty = "PROP_RESVCREATE_LOOKUP_FIRST";
		reserveLookupHelperProperty = null;
		itemLookupHelperProperty = "PROP_RESVCREATE_LOOKUPITEM_H";
	}
	
	/**
	 * <pre>
	 *  &lt;!NS-START.Start-&gt;
	 * 	call getCurrentCourse
	 * 	call getCurrentUser
	 * 	if (there is a parent state)
	 * 		call addFolders
	 * 		call addHelpers
	 * 		set currentScreen type to ReserveCommonScreen
	 * 		set screen type to NewReserveControlRecord
	 * 		call addButtons
	 * 		call drawScreen with true
	 * 		if (no reserve desk property is set)
	 * 			display exception message 16905
	 * 			focus on RJ
	 * 		else
	 * 			set RJ to the reserve desk property
	 * 		endif
	 * 		call onLookup
	 * 	else
	 * 		call clearData
	 * 		call addFolders
	 * 		call addHelpers
	 * 		set currentScreen type to ReserveCommonScreen
	 * 		set screen type to NewReserveControlRecord
	 * 		call addButtons
	 * 		call drawScreen with true
	 * 		call setFocus
	 * 		call missingReserveDesk
	 * 	endif
	 * 	&lt;!NS-FINISH.Start-&gt;
	 * </pre>     
	 */  
	protected void startState() {
		getCurrentCourse();
		getCurrentUser();
		// With no parent state the form is wiped and the user starts empty. With one, fields the
		// parent left in place are kept and the lookup runs at once.
		if (getParentState() == null) {
			// clearData runs before currentScreen is assigned, which is why clearData checks for a
			// null screen.
			clearData();
			addFolders();
			addHelpers();
			currentScreen = new ReserveCommonScreen();
			currentScreen.SetScreenType(ReserveDef.NewReserve);
			addButtons();
			drawScreen(currentScreen, true);
			setFocus();
			missingReserveDesk();
		} else {
			addFolders();
			addHelpers();
			currentScreen = new ReserveCommonScreen();
			currentScreen.SetScreenType(ReserveDef.NewReserve);
			addButtons();
			drawScreen(currentScreen, true);
			// With no desk configured, message 16905 is shown and focus goes to RJ, but the lookup
			// below still runs.
			if (Clib.strEqual(getProperty(reserveDeskProperty), null)) {
				displayExceptionMessage(16905);
				focusSimpleDataField("RJ");
			} else {
				setSimpleData("RJ", getProperty(reserveDeskProperty));
			}
			onLookup();
		}
		
	}
	
	/** 
	 * <pre>
	 *  &lt;!NS-START.addFolders-&gt;
	 * 	call removeFolders
	 * 	call addFolder with 1, $<P85:c>
	 * 	call addFolder with 2, $<individual_reserve:c>
	 * 	call addFolder with 3, $<copies:c>
	 * 	if (the reserve been created for this item and this list is present)
	 * 		call addFolder with 4, $<extnded_information:c>
	 * 	endif
	 * 	set current folder to 1
	 * 	call setTopTab
	 * 	&lt;!NS-FINISH.addFolders-&gt;
	 * </pre>
	 */
	protected void addFolders() {
		
		// Existing folders are removed first so repeated calls, which every action handler makes,
		// do not stack tabs.
		removeFolders();
		addFolder(1, "$<P85:c>");
		addFolder(2, "$<individual_reserve:c>");
		addFolder(3, "$<copies:c>");
		// The fourth tab appears only once a reserve exists and list LC is present.
		if (reserveCreated && isListPresent("LC")) {
			addFolder(4, "$<extnded_information:c>");
		}
		// Every call returns to the first tab, so after lookup, create or modify the user lands on
		// folder 1, unless a field asked for then is on another folder.
		currentFolder = 1;
		setTopTab(currentFolder);
		
	}
	
	/**
	 * <pre>
	 *  &lt;!NS-START.addButtons-&gt;
	 * 	this button is always there so add it all the time
	 * 	call addNextStep with 10014, $<get_reserve_information_button>
	 * 	this button is always there so add it all the time
	 * 	call addNextStep with 10013, $<nsbutton_create:u>
	 * 	this button is always there so add it all the time
	 * 	call addNextStep with 10005, $<nsbutton_modify:u>
	 * 	this button is always there so add it all the time
	 * 	call addNextStep with 10015, $<another:u>
	 * 	this button is always there so add it all the time
	 * 	call addNextStep with 10009, $<nsbutton_close:u>
	 * 	call setEditableButtons
	 * 	&lt;!NS-FINISH.addButtons-&gt;
	 * </pre>
	 */
	protected void addButtons() {

		// Button IDs used throughout: 10014 get information, 10013 create, 10005 modify, 10015
		// another, 10009 close. All five are always added, and setEditableButtons decides which
		// are live.
		addNextStep(10014, "$<get_reserve_information_button>");
		addNextStep(10013, "$<nsbutton_create:u>");
		addNextStep(10005, "$<nsbutton_modify:u>");
		addNextStep(10015, "$<another:u>");
		addNextStep(10009, "$<nsbutton_close:u>");
		setEditableButtons();
	}
	
	
	/**
	 * <pre>
	 *  &lt;!NS-START.setEditableButtons-&gt;
	 * 	if (this is a newreserve)
	 * 		if (ready to create)
	 * 			call setNextStepEditable with 10014, False
	 * 			call setNextStepEditable with 10013, True
	 * 			call setNextStepEditable with 10005, False
	 * 			call setNextStepEditable with 10015,True
	 * 			call setNextStepEditable with 10009, True
	 * 			call setDefaultButton with 10013
	 * 		else
	 * 			call setNextStepEditable with 10014, True
	 * 			call setNextStepEditable with 10013, False
	 * 			call setNextStepEditable with 10005, False
	 * 			call setNextStepEditable with 10015, False
	 * 			call setNextStepEditable with 10009, True
	 * 			call setDefaultButton with 10014
	 * 		endif
	 * 	else 
	 * 		if (this is a existingreserve)
	 * 			if (a reserve been created for this item)
	 * 				call setNextStepEditable with 10014, False
	 * 				call setNextStepEditable with 10013, False
	 * 				call setNextStepEditable with 10005, True
	 * 				call setNextStepEditable with 10015, True
	 * 				call setNextStepEditable with 10009, True
	 * 				call setDefaultButton with 10005
	 * 			else
	 * 				call setNextStepEditable with 10014, False
	 * 				call setNextStepEditable with 10013, True
	 * 				call setNextStepEditable with 10005, False
	 * 				call setNextStepEditable with 10015, True
	 * 				call setNextStepEditable with 10009, True
	 * 				call setDefaultButton with 10013
	 * 			endif
	 * 		endif
	 * 	endif
	 * 	call setDismissButton with 10009
	 * 	&lt;!NS-FINISH.setEditableButtons-&gt;
	 * </pre>
	 */
	protected void setEditableButtons() {
		// In each branch exactly one of get information, create or modify is enabled and made the
		// default. A screen type that is neither NewReserve nor ExistingReserve leaves enablement
		// untouched and only sets the dismiss button.
		if (Clib.strEqual(currentScreen.GetScreenType(), ReserveDef.NewReserve)) {
			if (readyToCreate) {
				setNextStepEditable(10014, false);
				setNextStepEditable(10013, true);
				setNextStepEditable(10005, false);
				setNextStepEditable(10015,true);
				setNextStepEditable(10009, true);
				setDefaultButton(10013);
			} else {
				setNextStepEditable(10014, true);
				setNextStepEditable(10013, false);
				setNextStepEditable(10005, false);
				setNextStepEditable(10015, false);
				setNextStepEditable(10009, true);
				setDefaultButton(10014);
			}
		} else if (Clib.strEqual(currentScreen.GetScreenType(), ReserveDef.ExistingReserve)) {
			if (reserveCreated) {
				setNextStepEditable(10014, false);
				setNextStepEditable(10013, false);
				setNextStepEditable(10005, true);
				setNextStepEditable(10015, true);
				setNextStepEditable(10009, true);
				setDefaultButton(10005);
			} else {
				setNextStepEditable(10014, false);
				setNextStepEditable(10013, true);
				setNextStepEditable(10005, false);
				setNextStepEditable(10015, true);
				setNextStepEditable(10009, true);
				setDefaultButton(10013);
			}
		}
		setDismissButton(10009);
	}

	/**
	 * <pre>
	 *  &lt;!NS-START.onLookup-&gt;
	 * 	call setRequiredValues
	 * 	if (this is a newreserve)
	 * 		if (there is no missing required simple data in NQ)
	 * 			if (no reserve found for this item)
	 * 				if (successfully find a reserve for this item)
	 * 					call setRequiredValues
	 * 					call setEditableButtons
	 * 					call addHelpers
	 * 				else
	 * 					if (the reserve ready to create)
	 * 						call setEditableButtons
	 * 					endif
	 * 				endif
	 * 			endif
	 * 		else
	 * 			display exception message 13276
	 * 		endif
	 * 	endif
	 * 	call addFolders
	 * 	call refreshScreen
	 * 	call setFocus
	 * 	&lt;!NS-FINISH.onLookup-&gt;
	 * </pre>
	 */
	protected void onLookup() {
		
		// Defaults are filled before the NQ check, so the fields are populated even when the
		// lookup is refused.
		setRequiredValues();
		if (Clib.strEqual(currentScreen.GetScreenType(), ReserveDef.NewReserve)) {
			if (!missingRequiredSimpleData("NQ")) {
				// reserveFound stays true after a successful lookup until clearData runs, so a
				// second lookup on the same form sends nothing.
				if (!reserveFound) {
					if (findReserve()) {
						// Called again because the "cf" reply has just reset the alternate rule
						// flags that decide whether RN and RI get defaults.
						setRequiredValues();
						setEditableButtons();
						addHelpers();
					} else {
						if (readyToCreate) {
							setEditableButtons();
						}  
					}  
				}
			} else {
				displayExceptionMessage(13276);
			}
		}
		addFolders();
		refreshScreen();
		setFocus();

	}

	/**
	 * <pre>
	 *  &lt;!NS-START.onCreate-&gt;
	 * 	set dfield to data field RD
	 * 	set reserve created to false
	 * 	if (no missing data)
	 * 		if (successfully create the reserve PART B for that item)
	 * 			set current itemID to NQ
	 * 			if (we have a itemID)
	 * 				call editCopies
	 * 				if (successfully edit the reserve PART A)
	 * 					call sendEditReservePartB with 6
	 * 					set reserve created to true
	 * 					set de to Y
	 * 					set screen type to ExistingReserve
	 * 					call editExpirationDate with dfield
	 * 					call sendEditReservePartA
	 * 				endif
	 * 			endif
	 * 			call addHelpers
	 * 		else 
	 * 			clear the data by calling clearData
	 * 		endif
	 * 	endif
	 * 	call setEditableButtons
	 * 	call addFolders
	 * 	call refreshScreen
	 * 	if (RE is missing required data)
	 * 		focus on RE
	 * 	else
	 * 		if (RH is missing required data)
	 * 			focus on RH
	 * 		else
	 * 			if (UO is missing required data)
	 * 				focus on UO
	 * 			else
	 * 				if (kA is missing required data)
	 * 					focus on kA
	 * 				endif
	 * 			endif
	 * 		endif
	 * 	endif
	 * 	&lt;!NS-FINISH.onCreate-&gt;
	 * </pre>
	 */
	protected void onCreate() {

		// RD is read before any command runs. editExpirationDate writes this one value into RD for
		// every individual reserve in LG.
		String dfield = getSimpleData("RD");
		// Cleared up front so that a failure anywhere below leaves the state not created and
		// Create stays enabled.
		reserveCreated = false;
		if (!missingData()) {
			if (sendCreateReservePartB()) {
				currentItemID = getSimpleData("NQ");
				if (currentItemID != null) {
					editCopies();
					// If this edit fails, reserveCreated stays false and the screen stays
					// NewReserve, even though part B was already created.
					if (sendEditReservePartA()) {	// need to re-edit partA here	
						sendEditReservePartB("6");
						reserveCreated = true;
						setSimpleData("de", "Y");
						// Switching to ExistingReserve here makes setEditableButtons enable Modify
						// instead of Create.
						currentScreen.SetScreenType(ReserveDef.ExistingReserve);
						editExpirationDate(dfield);
						sendEditReservePartA();	// must re-edit partA
					}
				}
				addHelpers();
			} else {
				// A failed part B wipes the whole form, including the item ID and, unless carried
				// over, the user and course.
				clearData();
			}
		}	
		setEditableButtons();
		addFolders();
		refreshScreen();
		// The fields are checked in the same order as missingData, so focus lands on the field
		// named by the message shown.
		if (missingRequiredSimpleData("RE")) {
			focusSimpleDataField("RE");  
		} else {
			if (missingRequiredSimpleData("RH")) {
				focusSimpleDataField("RH");  
			} else {
				if (missingRequiredSimpleData("UO")) {
					focusSimpleDataField("UO");           
				} else {
					if (missingRequiredSimpleData("kA")) {
						focusSimpleDataField("kA");                
					} 
				}
			}
		}
	
	}

	/**
	 * <pre>
	 *  &lt;!NS-START.onModify-&gt;
	 * 	set ok to the result of modifying an individual reserve
	 * 	call addFolders
	 * 	call refreshScreen
	 * 	return ok
	 * 	&lt;!NS-FINISH.onModify-&gt;
	 * </pre>
	 */
	protected boolean onModify() {
		
		// Folders and screen are refreshed even when the modify fails. The result is passed back
		// unchanged.
		boolean ok = modifySingleReserve();
		addFolders();
		refreshScreen();
		return ok;
	}

	/**
	 * <pre>
	 *  &lt;!NS-START.onAnother-&gt;
	 * 	call clearData
	 * 	call setRequiredValues
	 * 	set screen type to NewReserveControlRecord
	 * 	call setEditableButtons
	 * 	call addHelpers
	 * 	call addFolders
	 * 	call refreshScreen
	 * 	call setFocus
	 * 	&lt;!NS-Finish.onAnother-&gt;
	 * </pre>
	 */
	protected void onAnother() {
	
		// Resets to an empty NewReserve form. The user and course survive only if their carry-over
		// properties are Y.
		clearData();
		setRequiredValues();
		currentScreen.SetScreenType(ReserveDef.NewReserve);
		setEditableButtons();
		addHelpers();
		addFolders();
		refreshScreen();
		setFocus();
	}
	
	/**
	 * <pre>
	 *  &lt;!NS-START.missingData-&gt;
	 * 	if (missing required data in RE)
	 * 		set missingData to true
	 * 		display exception message 16901
	 * 	else
	 * 		if (missing required data in RH)
	 * 			set missingData to true
	 * 			display exception message 16903
	 * 		else 
	 * 			if (missing required data in UO)
	 * 				set missingData to true
	 * 				display exception message 16904
	 * 			else 
	 * 				if (missing required data in kA)
	 * 					set missingData to true
	 * 					display exception message 16902
	 * 				endif
	 * 			endif
	 * 		endif
	 * 	endif
	 * 	&lt;!NS-END.missingData-&gt;
	 * </pre>
	 */
	private boolean missingData() {
		
		// Only the first missing field is reported, checked in the order RE, RH, UO, kA, so there
		// is one message per attempt.
		boolean missingData = false;
			
		if (missingRequiredSimpleData("RE")) {	// circulation rule
			missingData = true;
			displayExceptionMessage(16901);
		} else if (missingRequiredSimpleData("RH")) {	// expires
			missingData = true;
			displayExceptionMessage(16903);
		} else if (missingRequiredSimpleData("UO")) {	// user ID
			missingData = true;
			displayExceptionMessage(16904);
		} else if (missingRequiredSimpleData("kA")) {	// course ID
			missingData = true;
			displayExceptionMessage(16902);
		}
		return missingData;
	}

	/**
	 * <pre>
	 *  &lt;!NS-START.setRequiredValues-&gt;
	 * 	if (missing required data in RE)
	 * 		set data in RE to PROP_RESVCREATE_CIRC_RULE_D
	 * 	endif
	 * 	if (missing required data in RH)
	 * 		set data in RH to PROP_RESVCREATE_EXPIRES_D
	 * 	endif
	 *	if (missing required data in RD)
	 *		set data in RD PROP_RESVCREATE_INDIV_EXPIRES_D
	 *	endif
	 * 	if (missing required data in RN and a alternate circulation rule was applied)
	 * 		set data in RN to PROP_RESVCREATE_ALT_CIRC_RULE_D
	 * 	endif
	 * 	if (missing required data in RI and alternate circulation rule is allowed)
	 * 		set data in RI to PROP_RESVCREATE_ALLOW_MANUAL_CIRC_S
	 * 	endif
	 * 	if (missing required data in RX)
	 * 		set data in RX to PROP_RESVCREATE_AUTO_SELECT_COPIES_S
	 * 	endif
	 * 	if (missing required data in RV)
	 * 		set data in RV to PROP_RESVCREATE_CONTROL_STATUS_D
	 * 	endif
	 * 	if (missing required data in RY)
	 * 		set data in RY to PROP_RESVCREATE_KEEP_COPIES_AT_DESK_S
	 * 	endif
	 * 	if (missing required data in RK)
	 * 		set data in RK to PROP_RESVCREATE_INDIV_STAGE_D
	 * 	endif
	 * 	if (missing required data in we)
	 * 		set we to PROP_RESVCREATE_COPIES_STATUS_ALL_D
	 * 	endif
	 * 	if (copies list (LB) is not empty)
	 * 		loop till the end of the list
	 * 			set extended information we to PROP_RESVCREATE_COPIES_STATUS_D
	 *		endloop
	 *	endif
	 *	if (missing required data in wl)
	 *		set data in wl to PROP_RESVCREATE_INDIV_STAGE_ALL_D
	 *	endif
	 *	if (missing required data in bW)
	 *		set data in bW to PROP_RESVCREATE_BOOKING_PROFILE_D
	 *	endif
	 *	if (missing required data in JO)
	 *		set data in JO to Y
	 *	endif
	 *	if (missing required data in NN)
	 *		set data in NN to Y
	 *	endif
	 *	if (missing required data in NC)
	 *		set data in NC to Y
	 *	endif
	 *	if (missing required data in DP)
	 *		set data in DP to Y
	 *	endif
	 *	if (missing required data in Nl)
	 *		set data in Nl to ASCENDING
	 *	endif
	 *	if (missing required data in Nd)
	 *		set data in Nd to BOTH
	 *	endif
	 *	if (missing required data in NF)
	 *		set data in NF to ALL
	 *	endif
	 * 	&lt;!NS-FINISH.setRequiredValues-&gt;
	 * </pre>
	 */
	private void setRequiredValues() {
		
		// set entry data
		if (missingRequiredSimpleData("RE")) {	// circulation rule
			// Each default fills a field only when it is empty, so values the user typed are kept.
			setSimpleData("RE", getProperty("PROP_RESVCREATE_CIRC_RULE_D"));
		}
		
		if (missingRequiredSimpleData("RH")) {	// expires
			setSimpleData("RH", getProperty("PROP_RESVCREATE_EXPIRES_D"));
		}
		
		if (missingRequiredSimpleData("RD")) {	// individual expires
			setSimpleData("RD", getProperty("PROP_RESVCREATE_INDIV_EXPIRES_D"));
		}
		
		// The RN and RI defaults depend on flags from the last "cf" reply. Before any lookup both
		// flags are false, so these fields stay empty.
		if (missingRequiredSimpleData("RN") && altCircRuleAutoApplied) {	// alternate circulation rule
			setSimpleData("RN", getProperty("PROP_RESVCREATE_ALT_CIRC_RULE_D"));
		}
		
		if (missingRequiredSimpleData("RI") && altCircRuleAllowed) {	// allow manual select of alternate circulation rule
			setSimpleData("RI", getProperty("PROP_RESVCREATE_ALLOW_MANUAL_CIRC_S"));
		}
		
		if (missingRequiredSimpleData("RX")) {	// auto select copies
			setSimpleData("RX", getProperty("PROP_RESVCREATE_AUTO_SELECT_COPIES_S"));
		}
		
		if (missingRequiredSimpleData("RV")) {	// control status
			setSimpleData("RV", getProperty("PROP_RESVCREATE_CONTROL_STATUS_D"));
		}
		
		if (missingRequiredSimpleData("RY")) {	// keep copies at desk
			setSimpleData("RY", getProperty("PROP_RESVCREATE_KEEP_COPIES_AT_DESK_S"));
		}
		
		if (missingRequiredSimpleData("RK")) {	// individual stage
			setSimpleData("RK", getProperty("PROP_RESVCREATE_INDIV_STAGE_D"));
		}
		
		if (missingRequiredSimpleData("we")) {	// copies status default
			setSimpleData("we", getProperty("PROP_RESVCREATE_COPIES_STATUS_ALL_D"));
		}
		
		// set extended info data
		
	
		if (!isListEmpty("LB")) {
	 		// Unlike the fields above, the we of every LB entry is overwritten with the default on
	 		// each call, even when already set.
	 		int listSize = getListSize("LB");
			DataList ce = null;
			for (int i=0; i < listSize; i++) {
				ce = getListEntry("LB", i);
				setEntryData(ce, "we", getProperty("PROP_RESVCREATE_COPIES_STATUS_D"));
					// copies status
			}
		}
		
		if (missingRequiredSimpleData("wl")) {	// individual stage default
			setSimpleData("wl", getProperty("PROP_RESVCREATE_INDIV_STAGE_ALL_D"));
		}
		
		if (missingRequiredSimpleData("bW")) {	// booking profile
			setSimpleData("bW", getProperty("PROP_RESVCREATE_BOOKING_PROFILE_D"));
		}
	
		// JO, NN, NC and DP default to Y, and Nl, Nd and NF to fixed words. clearData empties
		// them, and they come back only when this method runs again.
		if (missingRequiredSimpleData("JO")) {
			setSimpleData("JO", "Y");
		}  
	
	
		if (missingRequiredSimpleData("NN")) {
			setSimpleData("NN", "Y");
		}	
	
		if (missingRequiredSimpleData("NC")) {
			setSimpleData("NC", "Y");
		}	
	
		if (missingRequiredSimpleData("DP")) {
			setSimpleData("DP", "Y");
		}  
	
	
		if (missingRequiredSimpleData("Nl")) {
			setSimpleData("Nl", "ASCENDING");
		}	
	
		if (missingRequiredSimpleData("Nd")) {
			setSimpleData("Nd", "BOTH");
		}  
	
		if (missingRequiredSimpleData("NF")) {
			setSimpleData("NF", "ALL");
		}  
	}

	/**
	 * <pre>
	 *  &lt;!NS-START.findReserve-&gt;
	 * 	set reserveFound false
	 * 	set rn to RN
	 * 	set ri to RI
	 * 	if (we successfully display NQ)
	 * 		call setCurrentItem
	 * 		if (we successfully set the reserve desk and successfully create the reserve PART A)
	 * 			if (we found a reserve for this item)
	 * 				set de to Y
	 * 				if (successfully edit the reserve PART A)
	 * 					set reserve created to true
	 * 					set screen type to ExistingReserve
	 * 					call setIndividualReserveData
	 * 				endif
	 * 			else 
	 * 				set reserveFound to true 
	 * 				if (we have rn)
	 * 					set RN to rn
	 * 				endif
	 * 				if (we have ri and alternate circulation rule is allowed)
	 * 					set RI to ri
	 * 				endif
	 * 			endif
	 * 		endif
	 * 	endif
	 * 	&lt;!NS-FINISH.findReserve-&gt;
	 * </pre>
	 */
	protected boolean findReserve() {
		// Returns true whenever the item display, desk and part A commands all succeed, whether or
		// not LG held an existing reserve. False means one of those commands failed.
		reserveFound = false;
		// RN and RI are saved before the commands because the "cf" reply can replace them. The
		// user's values are put back only when no existing reserve came back.
		String rn = getSimpleData("RN");
		String ri = getSimpleData("RI");
		if (sendDisplay1Item()) {
			setCurrentItem();
			if (setReserveDesk() && sendCreateReservePartA()) {
				// Set by sendCreateReservePartA when LG came back non-empty, meaning reserves
				// already exist for this item.
				if (reserveFound) {
					setSimpleData("de", "Y");
					if (sendEditReservePartA()) {
						reserveCreated = true;
						currentScreen.SetScreenType(ReserveDef.ExistingReserve);
						setIndividualReserveData();
					}
				} else {
					reserveFound = true;
					if (rn != null) {
						setSimpleData("RN", rn);
					}
					// RI is restored only if the new reply still allows a manual alternate rule.
					if (ri != null && altCircRuleAllowed) {
						setSimpleData("RI", ri);
					}
				}  
			}
		}
		return reserveFound;	
	}

	/**
	 * <pre>
	 *  &lt;!NS-START.sendCreateReservePartA-&gt;
	 * 	set reserve ready to create to false
	 * 	if (list LG is present)
	 * 		remove list LG
	 * 	endif
	 * 	set alternate circulation rule allowed and auto applied to false
	 * 	call sendCreateReserve PART A
	 * 	if (command send is a success)
	 * 		if (there is a list)
	 * 			set reserve found to true
	 *		endif
	 * 		set reserve ready to create to true
	 * 		if (RI is present)
	 * 			set alternate circulation rule allowed to true
	 * 		endif
	 * 		if (RN is present)
	 * 			set alternate circulation rule auto applied to true
	 * 		endif
	 * 	else
	 * 		clear the data by calling clearData
	 * 	endif
	 * 	&lt;!NS-FINISH.sendCreateReservePartA-&gt;
	 * </pre>
	 */
	private boolean sendCreateReservePartA() {
		readyToCreate = false;
		
		// LG left over from a previous item is removed first, so only this reply's LG can set
		// reserveFound.
		if (isListPresent("LG")) {
			removeList("LG");
		}
		
		// Reset before sending so that a failed command leaves both flags false.
		altCircRuleAllowed = false;
		altCircRuleAutoApplied = false;
		if (sendCommandHandleError("cf") == 0) {
			if (!isListEmpty("LG")) {
				reserveFound = true;
			}
			readyToCreate = true;
			if (isSimpleDataPresent("RI")) {
				altCircRuleAllowed = true;
			}
			if (isSimpleDataPresent("RN")) {
				altCircRuleAutoApplied = true;
			}
		} else {
			// On failure the whole form is cleared, which also resets reserveFound and the item
			// ID.
			clearData();
		}
		return readyToCreate;
	}

	/**
	 * <pre>
	 *  &lt;!NS-START.sendCreateReservePartB-&gt;
	 * 	if (there is no missing required simple data in NQ)
	 * 		call clearSimpleData for IQ
	 * 	endif
	 * 	call sendCreateReserve PART B 
	 * 	if (send command is a success and we have a message MA and $(215) equals MA data)
	 * 		set status to true
	 * 	else
	 * 		set status to false
	 * 	endif
	 *	&lt;!NS-FINISH.sendCreateReservePartB-&gt;
	 * </pre>
	 */
	private boolean sendCreateReservePartB() {
		boolean status = false;

		// IQ is cleared only when NQ holds a value. With NQ empty, IQ is sent as it stands.
		if (!missingRequiredSimpleData("NQ")) {
			clearSimpleData("IQ");
		}
		// Success needs both a zero return and MA matching the "$(215)" token exactly. Any other
		// message counts as failure even when the command returned 0.
		if (sendCommandHandleError("cg") == 0 && isSimpleDataPresent("MA")
			&& Clib.strEqual("$(215)", getSimpleData("MA"))) {
			status = true;
		} 
		return status;
	}
	
	/**
	 *	<pre>
	 *  &lt;!NS-START.returnFromReserveSession-&gt;
	 * 	if (the property for lookup item is set to Y)
	 * 		start the itemlookup helper
	 * 	endif
	 * 	call refreshScreen
	 *	call setFocus
	 * 	&lt;!NS-FINISH.returnFromReserveSession-&gt;
	 * </pre>
	 */
	protected void returnFromReserveSession() {
		
		// Only the exact value "Y" starts the item lookup helper. Anything else just redraws.
		if (Clib.strEqual(getProperty(reserveSessionProperty), "Y")) {
			startActionHelper(new LookupItemHelper());
		}
		refreshScreen();
		setFocus();
		
	}
	
	/**
	 * <pre>
	 *  &lt;!NS-START.returnFromLookupItem-&gt;
	 * 	if (missing required simple data in NQ)
	 * 		call refreshScreen
	 * 		call setFocus
	 * 	else
	 * 		if (NQ is not equal current itemID)
	 * 			set itemID to NQ
	 * 			set user to UO
	 * 			set course to kA
	 * 			call clearData
	 * 			set NQ to itemID
	 * 			set screen type to NewReserveControlRecord
	 * 			call setDisplayOptionDefaults
	 * 			set UO to user
	 * 			set kA to course
	 * 			if (we successfully display NQ)
	 * 				call findReserve
	 * 				if (reserve found)
	 * 					call setRequiredValues
					 	call setEditableButtons
			 		 	call addHelpers
			 		 else
			 		 	if(reserve the reserve ready to create)
			 		 		call setEditableButtons
			 		 	endif
					 endif
	 * 			endif
	 * 		endif
	 * 	endif
	 * 	&lt;!NS-FINISH.returnFromLookupItem-&gt;
	 * </pre>
	 */
	protected void returnFromLookupItem() {
		
		// With no item entered nothing is sent; the screen is only redrawn and focus reset.
		if (missingRequiredSimpleData("NQ")) {
			refreshScreen();
			setFocus();
		} else {
			// Selecting the current item again does nothing, not even a redraw.
			if (!Clib.strEqual(getSimpleData("NQ"), currentItemID)) {
				// Item, user and course are saved because clearData may erase them. They are put
				// back whatever the carry-over properties say.
				String itemID = getSimpleData("NQ");
				String user = getSimpleData("UO");
				String course = getSimpleData("kA");
				clearData();
				setSimpleData("NQ", itemID);
				currentScreen.SetScreenType(ReserveDef.NewReserve);
				setDisplayOptionDefaults();
				setSimpleData("UO", user);
				setSimpleData("kA", course);
				// findReserve sends the item display a second time itself.
				if (sendDisplay1Item()) {
					if (findReserve()) {
						setRequiredValues();
						setEditableButtons();
						addHelpers();
					} else 	if (readyToCreate) {
								setEditableButtons();
					}
				}
			}
		}
			
	}

	/** 
	 * <pre>
	 *  &lt;!NS-START.clearData-&gt;
	 * 	set reserve ready to create to false
	 * 	set reserve found to false
	 * 	set reserve removed to false
	 * 	set reserve renewed to false
	 * 	set reserve created to false
	 * 	set reserve received to false
	 * 	set currentItemID to empty
	 * 	call clearSimpleData for RQ
	 * 	call clearSimpleData for wk
	 * 	call clearSimpleData for RM
	 * 	call clearSimpleData for Nd
	 * 	call clearSimpleData for MA
	 * 	call clearSimpleData for wg
	 * 	call clearSimpleData for wl
	 * 	call clearSimpleData for wm
	 * 	call clearSimpleData for JO
	 * 	call clearSimpleData for NN
	 * 	call clearSimpleData for NC
	 * 	call clearSimpleData for DP
	 * 	call clearSimpleData for Nl
	 * 	call clearSimpleData for NF
	 * 	call clearSimpleData for da
	 * 	call clearSimpleData for RC
	 * 	call clearSimpleData for RB
	 * 	call clearSimpleData for RU
	 * 	call clearSimpleData for IQ
	 * 	call clearSimpleData for IA 
	 * 	call clearSimpleData for IB
	 * 	call clearSimpleData for RT
	 * 	call clearSimpleData for IN
	 * 	call clearSimpleData for IL
	 * 	call clearSimpleData for I5
	 * 	call clearSimpleData for HL
	 * 	call clearSimpleData for HM
	 * 	call clearSimpleData for HN
	 * 	call clearSimpleData for DH
	 * 	call clearSimpleData for RJ
	 * 	call clearSimpleData for RG
	 * 	call clearSimpleData for RH
	 * 	call clearSimpleData for RD
	 * 	call clearSimpleData for RE
	 * 	call clearSimpleData for RN
	 * 	call clearSimpleData for RI
	 * 	call clearSimpleData for RW
	 * 	call clearSimpleData for RX
	 * 	call clearSimpleData for RV
	 * 	call clearSimpleData for RY
	 * 	call clearSimpleData for bW
	 * 	call clearSimpleData for Rc
	 * 	call clearSimpleData for RO
	 * 	call clearSimpleData for RK
	 * 	call clearSimpleData for wd
	 * 	call clearSimpleData for we
	 * 	call clearSimpleData for wf
	 * 	call clearSimpleData for wt
	 * 	call clearSimpleData for IS
	 * 	call clearSimpleData for NQ
	 * 	call clearSimpleData for de
	 * 	if (we do not carry over the user ID in this session)
	 * 		clear simple data for UO
	 * 		call clearSimpleData for UA
	 * 		call clearSimpleData for UN
	 * 	endif
	 * 	if (we do not carry over the course ID in this session)
	 * 		clear simple data for kA
	 * 		call clearSimpleData for kB
	 * 		call clearSimpleData for kC
	 * 	endif
	 * 	if (we have currentScreen)
	 * 		set the screen type to NewReserve
	 * 	endif
	 * 	call clearLists
	 * 	&lt;!NS-FINISH.clearData-&gt;
	 * </pre>
	 */
	protected void clearData() {
		
		// currentItemID becomes an empty string, not null, so any entered item ID differs from it
		// in returnFromLookupItem.
		readyToCreate = false;
		reserveFound = false;
		reserveRemoved = false;
		reserveRenewed = false;
		reserveCreated = false;
		reserveReceived = false;
		currentItemID = "";
		clearSimpleData("RQ");
		clearSimpleData("wk");
		clearSimpleData("RM");
		clearSimpleData("Nd");
		clearSimpleData("MA");
		clearSimpleData("wg");
		clearSimpleData("wl");
		clearSimpleData("wm");
		clearSimpleData("JO");
		clearSimpleData("NN");
		clearSimpleData("NC");
		clearSimpleData("DP");
		clearSimpleData("Nl");
		clearSimpleData("NF");
		clearSimpleData("da");
		clearSimpleData("RC");
		clearSimpleData("RB");
		clearSimpleData("RU");
		clearSimpleData("IQ");
		clearSimpleData("IA");
		clearSimpleData("IB");
		clearSimpleData("RT");
		clearSimpleData("IN");
		clearSimpleData("IL");
		clearSimpleData("I5");
		clearSimpleData("HL");
		clearSimpleData("HM");
		clearSimpleData("HN");
		clearSimpleData("DH");
		clearSimpleData("RJ");
		clearSimpleData("RG");
		clearSimpleData("RH");
		clearSimpleData("RD");
		clearSimpleData("RE");
		clearSimpleData("RN");
		clearSimpleData("RI");
		clearSimpleData("RW");
		clearSimpleData("RX");
		clearSimpleData("RV");
		clearSimpleData("RY");
		clearSimpleData("bW");
		clearSimpleData("Rc");
		clearSimpleData("RO");
		clearSimpleData("RK");
		clearSimpleData("wd");
		clearSimpleData("we");
		clearSimpleData("wf");
		clearSimpleData("wt");
		clearSimpleData("IS");
		clearSimpleData("NQ");
		clearSimpleData("de");
		// UO, UA and UN survive only when the carry-over property is exactly "Y". The course
		// fields below follow the same rule.
		if (!Clib.strEqual(getProperty("PROP_RESVCREATE_CARRYOVER_USER_ID_S"),"Y")) {
			clearSimpleData("UO");
			clearSimpleData("UA");
			clearSimpleData("UN");
		}
		if (!Clib.strEqual(getProperty("PROP_RESVCREATE_CARRYOVER_COURSE_ID_S"),"Y")) {
			clearSimpleData("kA");
			clearSimpleData("kB");
			clearSimpleData("kC");
		}
		// This check is needed because startState calls clearData before the screen exists.
		if (currentScreen != null){
			currentScreen.SetScreenType(ReserveDef.NewReserve);
		}
		clearLists();        

	}
	
	/**
	 * <pre>
	 * 	&lt;!NS-START.editExpirationDate-&gt;
	 * 	set expires to RH
	 * 	set courseID to UO
	 * 	set userID to kA
	 * 	set stageID to RK
	 * 	if (list LG is present)
	 * 		set size to LG list size		
	 * 		call getListEntry for LG
	 * 			if (list is not a null)
	 * 				set RB simple data entry
	 * 				set UO simple data entry
	 * 				if list is not missing required data we
	 * 					set RK simple data entry from we
	 * 				else 
	 * 					set RK simple data entry
	 * 				endif
	 * 				set kA simple data entry
	 * 				set RD simple data entry
	 * 				set updateStatus by calling sendEditReservePartB with 3B
	 * 		finish loop
	 * 	endif
	 * 	set RH simple data entry
	 * 	set UO simple data entry
	 * 	set kA simple data entry
	 * 	set RK simple data entry
	 * 	set result to updateStatus
	 * 	&lt;!NS-FINISH.editExpirationDate-&gt;
	 * </pre>
	 */
	protected boolean editExpirationDate(String dfield) {
		// Returns only the result of the last sendEditReservePartB, so earlier failures are
		// overwritten. An absent or empty LG sends nothing and returns false.
		boolean result = false;
		// RH, UO, kA and RK are saved here and restored after the loop, which writes per-entry
		// values into them for each send.
		String expires = getSimpleData("RH");	
		String courseID = getSimpleData("UO");	
		String userID = getSimpleData("kA");
		String stageID = getSimpleData("RK");
		if (isListPresent("LG")) {
	 		int listSize = 0;
			DataList le = null;
			listSize = getListSize("LG");
			for (int i=0; i < listSize; i++) {
				le = getListEntry("LG", i);
				if (le != null) {
					setSimpleData("RB", getEntryData(le, "RB"));
					setSimpleData("UO", getEntryData(le, "UO").toUpperCase());
					// RK is taken from the entry's we when present, otherwise from the entry's own
					// RK.
					if (!missingRequiredEntryData(le, "we")) {
						setSimpleData("RK", getEntryData(le, "we")); 
					} else {
						setSimpleData("RK", getEntryData(le, "RK"));
					}
					setSimpleData("kA", getEntryData(le, "kA").toUpperCase());
					// Every entry gets the same RD, the value the caller captured.
					setSimpleData("RD", dfield);
					boolean updateStatus = sendEditReservePartB("3B");
					result = updateStatus;
				}
			}
		}
		setSimpleData("RH", expires);
		setSimpleData("UO", courseID);
		setSimpleData("kA", userID);
		setSimpleData("RK", stageID);
		return result;
	}

	/**
	 * <pre>
	 *  &lt;!NS-START.editIndividualReserve-&gt;
	 * 	set result to false
	 * 	set expires to RH
	 * 	set courseID to UO
	 * 	set userID to kA
	 * 	set stageID to RK
	 * 	set ctlStatus to RV
	 * 	if (list LG is present)
	 * 		set size to LG list size		
	 * 		if (listSize is greater than 0)
	 * 			call getListEntry for LG
	 *  		if (list is not a null)
	 *  			set RB simple data entry
	 *  			set UO simple data entry
	 *  			if list is not missing required data we
	 *  				set RK simple data entry from we
	 * 				else 
	 * 					set RK simple data entry
	 * 				endif
	 * 			set kA simple data entry
	 * 			set RD simple data entry
	 * 			set updateStatus by calling sendEditReservePartB with 3B
	 * 			set result to updateStatus
	 * 		else
	 * 			set updateStatus by calling sendEditReservePartB with 3B
	 * 			set result to updateStatus
	 * 		finish loop
	 * 	endif
	 * 	set RH simple data entry
	 * 	set UO simple data entry
	 * 	set kA simple data entry
	 * 	set RK simple data entry
	 * 	set RV simple data entry
	 * 	&lt;!NS-FINISH.editIndividualReserve-&gt;
	 * </pre>
	 */
	protected boolean editIndividualReserve() {
		// Unlike editExpirationDate, RD comes from each entry and RV is saved too. An empty LG
		// still sends one part B edit with the current form data, while an absent LG sends nothing
		// and returns false.
		boolean result = false;
		String expires = getSimpleData("RH");	
		String courseID = getSimpleData("UO");	
		String userID = getSimpleData("kA");
		String stageID = getSimpleData("RK");
		String ctlStatus = getSimpleData("RV");
		
		if (isListPresent("LG")) {
	 		int listSize = 0;
			DataList le = null;
			listSize = getListSize("LG");
			if (listSize > 0) {
				for (int i=0; i < listSize; i++) {
					le = getListEntry("LG", i);
					if (le != null) {
						setSimpleData("RB", getEntryData(le, "RB"));
						setSimpleData("UO", getEntryData(le, "UO").toUpperCase());
						if (!missingRequiredEntryData(le, "we")) {
							setSimpleData("RK", getEntryData(le, "we"));
						} else {
							setSimpleData("RK", getEntryData(le, "RK"));
						}
						setSimpleData("kA", getEntryData(le, "kA").toUpperCase());
						setSimpleData("RD", getEntryData(le, "RD"));
						// Only the result of the last send survives.
						boolean updateStatus = sendEditReservePartB("3B");
						result = updateStatus;
					}
				}
			} else {
				boolean updateStatus = sendEditReservePartB("3B");
				result = updateStatus;
			}
		}
		setSimpleData("RH", expires);
		setSimpleData("UO", courseID);
		setSimpleData("kA", userID);
		setSimpleData("RK", stageID);
		setSimpleData("RV", ctlStatus);
		return result;
	}

	/**
	 * <pre>
	 *  &lt;!NS-START.getCurrentCourse-&gt;
	 * 	if (carryover course id is set to Y in properties)
	 * 		set course to null
	 * 		call the static getCurrentCourse to get the course ID
	 * 		if (we get a course ID)
	 * 			if (we have a course ID)
	 * 				set kA to course ID string
	 * 			endif
	 * 		endif
	 * 	endif	
	 * 	&lt;!NS-FINISH.getCurrentCourse-&gt;
	 * </pre>
	 */
	public void getCurrentCourse() {
		
		// get current course if CARRYOVER_COURSE_ID is set to Y in properties
		if (Clib.strEqual(getProperty("PROP_RESVCREATE_CARRYOVER_COURSE_ID_S"),"Y")) {
			CurrentAPI.Course course = null;
			course = CurrentAPI.getCurrentCourse();
			if (course != null){
				String id = course.getCourseID();
				// A null or empty course ID leaves kA as it was.
				if (id != null && id.length() > 0){
					setSimpleData("kA", id);
				}
			}
		}
	}
	
	/**
	 * <pre>
	 *  &lt;!NS-START.getCurrentUser-&gt;
	 * 	call setCurrentAPIUser
	 * 	&lt;!NS-FINISH.getCurrentUser-&gt;
	 * </pre>
	 */
	public void getCurrentUser() {
		// Runs only for its effect on the current API user. The object is not kept.
		NewUserImpl user = new NewUserImpl(stack);
		user.setCurrentAPIUser();
	}
	
} 		// ReserveCreateState
