package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.LookupUserScreen;

import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.TableRowAction;

import java.util.Enumeration;

public class LookupUserHelperState extends LookupUserState {

	public static final int NEXT_STEP_WIZARD_TYPE = 1;
	public static final int DISPLAY_USER_HELPER = 2;
	public static final int NEXT_STEP_WIZARD_UGRP = 3;
	public static final int NEXT_STEP_UGRP_BACK = 4;
	protected DataList datacodesToRestore;
	private boolean singleHit = false;
	private LookupUserScreen screen = null;
	private boolean cancelCallingHelper = false;
	/**
	 * The calling state's getUser interface
	 */
	protected INewUser interfaceGetUser = null;
	/**
	 * The label for the finish button
	 */
	protected String buttonLabel = "$<OK>";
	/**
	 * flag to indicate if the lookup user helper is being called within the context of a "real" wizard
	 * like checkin or confirm address.  default false.
	 */
	protected boolean wizardContext = false;
	/**
	 * Whether user group lists passed in from the caller should just be displayed in the usergroup list screen instead of being
	 * passed back
	 */
	private boolean keepCurrentUserUGRPList = false;

	/**
	 * These codes are snapshotted at start, restored on cancel and cleared when a user or group is
	 * selected.
	 */
	protected static final String[] userDataCodes = { "UO", "UA", "Uk", "UC", "PE", "UM", "P2", "4c", "QT", "dM", "BS",
			"dK", "BR", "vQ", "HQ", "bg", "P1", "Br", "By" };

	/**
	 * Constructor for the state.
	 * 
	 * @param calledFrom the calling state flag
	 */
	public LookupUserHelperState(int calledFrom) {
		this(calledFrom, null);
	}

	public LookupUserHelperState(int calledFrom, boolean keepCurrentUserUGRPList, INewUser interfaceGetUser) {
		this(calledFrom, interfaceGetUser);
		this.keepCurrentUserUGRPList = keepCurrentUserUGRPList;
	}

	/**
	 * Constructor for the state.
	 * 
	 * @param calledFrom the calling state flag
	 * @param interfaceGetUser the calling state's getUser interface
	 */
	public LookupUserHelperState(int calledFrom, INewUser interfaceGetUser) {
		this.calledFrom = calledFrom;
		this.interfaceGetUser = interfaceGetUser;
	}

	/**
	 * Constructor for the state.
	 * 
	 * @param calledFrom the calling state flag
	 * @param interfaceGetUser the calling state's getUser interface
	 * @param wizardContext - true if the lookup user helper is being called within the context of a "real" wizard
	 * like checkin or confirm address.  Set to false if just a non-wizard popup stand alone.
	 */
	public LookupUserHelperState(int calledFrom, INewUser interfaceGetUser, boolean wizardContext) {
		this(calledFrom, interfaceGetUser);
		this.wizardContext = wizardContext;
	}

	/**
	 * Constructor for the state.
	 * 
	 * @param calledFrom the calling state flag
	 * @param buttonLabel The label for the custom finish
	 * @param interfaceGetUser the calling state's getUser interface
	 */
	public LookupUserHelperState(int calledFrom, String buttonLabel, INewUser interfaceGetUser) {
		this(calledFrom, interfaceGetUser);
		this.buttonLabel = buttonLabel;
	}

	/**
	 * Returns the display value shown by the lookup screen.
	 */
	@Override
	protected String getDisplayValue() {
		// screen is null until startState draws it, so this must not be called before the state
		// has started.
		return screen.getDisplayValue();
	}

	protected void saveDatacodes() {
		datacodesToRestore = new DataList(null);
		for (int i = 0; i < userDataCodes.length; i++) {
			datacodesToRestore.add(new SimpleData(userDataCodes[i], getSimpleData(userDataCodes[i])));
		}
	}

	protected void restoreDatacodes() {
		Enumeration enumeration = datacodesToRestore.elements();
		while (enumeration.hasMoreElements()) {
			SimpleData simpleData = (SimpleData) enumeration.nextElement();
			setSimpleData(simpleData.getCode(), simpleData.getData());
		}
	}

	/**
	 * Starts the initial screen state for this state. This is called from the startStateCallback to start up this
	 * state.
	 */
	protected void startState() {

		if (calledFrom != 39) {
			deleteSimpleData("wy");
			deleteSimpleData(multipleSearchDataCodes);
		}

		// The snapshot is taken after "wy" and the multiple-search codes are cleared, but before
		// the property defaults overwrite "UM" and "P2" is deleted. A cancel through
		// restoreDatacodes therefore hands the caller back its own "UM" and "P2" values, not the
		// lookup defaults.
		saveDatacodes();

		getPropertyDefaults();

		if (!keepCurrentUserUGRPList) {
			removeList("LA");
			removeList("LJ");
			deleteSimpleData("P2");
		}
		else {
			// possibly passed in lists from the caller's interface.
			if (this.getList("LJ") != null && this.getList("LJ").size() > 0) {
				removeList("LA");
				this.copyList("LJ", "lz");	// save for "back" button
			}
			else if (this.getList("lu") != null && this.getList("lu").size() > 0) {
				this.copyList("lu", "LA");
			}
		}
		// "wb" is cleared only when it already holds a value.
		if (!missingRequiredSimpleData("wb")) {
			clearSimpleData("wb");
		}

		setScreenTitle("$<lookup_user>");

		addLookupHelpers();

		updateHelpers();

		addButtons();

		// Work with GetUser interface to copy any existing hit list coming from a
		// calling state.
		if (calledFrom != 39 && interfaceGetUser != null) {
			ListData listData = new ListData("LA", interfaceGetUser.getUserHitList());
			if (listData != null && listData.size() > 0) {
				stack.addListData(listData);
				// Passing false skips refreshScreen and the row selection because the screen is
				// not drawn until drawScreen below.
				processHitList(false);
			}
		}

		screen = new LookupUserScreen(calledFrom);
		drawScreen(screen, true);

		focusSimpleDataField("wb");

		// Search right away with a temporary search type, then restore the previous one.
		if (calledFrom == 39) {
			String searchType = getSimpleData("k0");
			setSimpleData("k0", "Search");
			performSearch();
			setSimpleData("k0", searchType);
			setDefaultButton(10008);
		}
	}

	@Override
	public String getContext() {
		StringBuffer context;

		// Inside a wizard the parent's context is reported, so this helper shares the wizard's
		// context.
		if (wizardContext) {
			context = new StringBuffer(getParentState().getContext());
		}
		else {
			context = new StringBuffer(super.getContext());
		}

		return context.toString();
	}

	/**
	 * Add the helper buttons
	 */
	protected void addLookupHelpers() {

		if (calledFrom != 9) {
			if (Clib.strEqual(getProperty("PROP_SR_USERLOOKUP_USERDISP_H"), "Y")) {
				addActionHelper(DISPLAY_USER_HELPER, "1usrdsp", "$<circ_all_wfs1_balloon>");
			}
		}
	}

	/**
	 * Update the helper buttons using the current state data
	 */
	protected void updateHelpers() {
		if (calledFrom != 9) {
			if (Clib.strEqual(getProperty("PROP_SR_USERLOOKUP_USERDISP_H"), "Y")) {

				setHelperEditable(DISPLAY_USER_HELPER, getListSize("LA") > 0);
			}
		}
	}

	/**
	 * Add the next step buttons
	 */
	protected void addButtons() {
		addWizardButton();

		// The group steps exist only with family cards configured and outside 46 and 39. They
		// start disabled until a group list arrives.
		if (ConfigLib.isConfiguredToOne("_CFG_FAMILY_CARD") && calledFrom != 46 &&
			calledFrom != 39) {
			addNextStep(NEXT_STEP_WIZARD_UGRP, "$<display_this_usergroup>");
			setNextStepEditable(NEXT_STEP_WIZARD_UGRP, false);
			addNextStep(NEXT_STEP_UGRP_BACK, "$<return_to_group_list>");
			setNextStepEditable(NEXT_STEP_UGRP_BACK, false);
		}

		setNextStepEditable(NEXT_STEP_WIZARD_TYPE, false);
		addNextStep(10008, "$<nsbutton_cancel:u>");
		setDismissButton(10008);

		updateButtons();
	}

	/**
	 * Update the next step buttons using the current state data
	 */
	protected void updateButtons() {
		// Only 46 toggles the finish step here, based on either list having rows. Other callers
		// rely on processHitList and processUGRPHitList.
		if (calledFrom == 46) {
			if (getListSize("LJ") <= 0 && getListSize("LA") <= 0) {

				setNextStepEditable(NEXT_STEP_WIZARD_TYPE, false);
			}
			else {

				setNextStepEditable(NEXT_STEP_WIZARD_TYPE, true);
			}
		}
	}

	/**
	 * Add the finish button based on the calling state
	 */
	protected void addWizardButton() {
		switch (calledFrom) {
			case 1:
				addNextStep(NEXT_STEP_WIZARD_TYPE, "$<bill_user_button>");
				break;
			case 4:
				addNextStep(NEXT_STEP_WIZARD_TYPE, "$<checkout_to_user>");
				break;
			case 5:
				addNextStep(NEXT_STEP_WIZARD_TYPE, "$<clone_copy_user:u>");
				break;
			case 6:
				addNextStep(NEXT_STEP_WIZARD_TYPE, "$<create_request:u>");
				break;
			case 7:
				addNextStep(NEXT_STEP_WIZARD_TYPE, "$<add_remove_individual_reserves_button:u>");
				break;
			case 9:
				addNextStep(NEXT_STEP_WIZARD_TYPE, "$<display_this_user_button>");
				break;
			case 11:
				addNextStep(NEXT_STEP_WIZARD_TYPE, "$<display_this_users_holds_button>");
				break;
			case 12:
				addNextStep(NEXT_STEP_WIZARD_TYPE, "$<checkout_to_user:u>");
				break;
			case 18:
				addNextStep(NEXT_STEP_WIZARD_TYPE, "$<modify_user>");
				break;
			case 19:
				addNextStep(NEXT_STEP_WIZARD_TYPE, "$<modify_this_users_holds_button:u>");
				break;
			case 20:
				addNextStep(NEXT_STEP_WIZARD_TYPE, "$<pay_bills_for_this_user_button>");
				break;
			case 23:
			case 41:
				addNextStep(NEXT_STEP_WIZARD_TYPE, "$<place_hold_for_this_user_button:u>");
				break;
			case 26:
				addNextStep(NEXT_STEP_WIZARD_TYPE, "$<remove_this_user_button>");
				break;
			case 27:
				addNextStep(NEXT_STEP_WIZARD_TYPE, "$<remove_user_hold>");
				break;
			case 30:
				addNextStep(NEXT_STEP_WIZARD_TYPE, "$<renew_items_for_user_button>");
				break;
			case 31:
				addNextStep(NEXT_STEP_WIZARD_TYPE, "$<renew_privilege:u>");
				break;
			case 32:
				addNextStep(NEXT_STEP_WIZARD_TYPE, "$<send_message_to_this_user_button:u>");
				break;
			case 35:
				addNextStep(NEXT_STEP_WIZARD_TYPE, "$<confirm_address>");
				break;
			case 36:
				addNextStep(NEXT_STEP_WIZARD_TYPE, "$<modify_user_due_dates_button>");
				break;
			case 37:
				addNextStep(NEXT_STEP_WIZARD_TYPE, "$<mark_charges_claimed_returned_button>");
				break;
			case 38:
				addNextStep(NEXT_STEP_WIZARD_TYPE, "$<assign_new_card_button>");
				break;
			case 39:
				if (Clib.strEqual(getAssociatedWizard(), "Wizards.workflows.Circwfs.CheckOutWizard")) {
					addNextStep(NEXT_STEP_WIZARD_TYPE, "$<return_to_checkout_button>");
				}
				break;
			case 40:
				addNextStep(NEXT_STEP_WIZARD_TYPE, "$<suspend_user>");
				break;
			case 42:
				addNextStep(NEXT_STEP_WIZARD_TYPE, "$<unsuspend_user>");
				break;
			case 46:
				addNextStep(NEXT_STEP_WIZARD_TYPE, "$<find_ugrp_info>");
				break;
			case 48:
				addNextStep(NEXT_STEP_WIZARD_TYPE, "$<create_booking_button>");
				break;
			case 49:
				addNextStep(NEXT_STEP_WIZARD_TYPE, "$<checkout_booking_btn>");
				break;
			case 52:
				addNextStep(NEXT_STEP_WIZARD_TYPE, "$<modify_booking_due_dates_button>");
				break;
			default:
				if (buttonLabel != null)
					addNextStep(NEXT_STEP_WIZARD_TYPE, buttonLabel);
				break;
		}
	}

	private void getPropertyDefaults() {

		setSimpleData("wa", getProperty("PROP_SR_USERLOOKUP_RBD"));
		setSimpleData("UM", getProperty("PROP_SR_USERLOOKUP_LIBR_D"));
		setSimpleData("k0", getProperty("PROP_SR_USERLOOKUP_SEARCHTYPE_RBD"));
		// default the sort by value from the sort by property
		setSimpleData("cP", getProperty("PROP_SORTBY"));
	}

	/**
	 * Checks for a user/s selected. If one is selected then we are to the implied context of the wizard and ready to
	 * finish.
	 * 
	 * @return true if the user/s selected and we know which user list is selected.
	 */
	protected boolean isUserSelected() {
		return isUserSelected(true);
	}

	protected boolean isUserSelected(boolean checkUGRP) {
		boolean userSelected = false;

		// Copy it to entry, and validate one is selected
		DataList list = getSelected("LA");
		// A selection clears the other result lists and every user data code, so only the chosen
		// user's key reaches the caller.
		if (list != null) {
			// remove other lists
			removeList("LQ");
			removeList("Lb");
			removeList("LC");
			removeList("LE");
			removeList("LF");
			removeList("LD");
			removeList("LZ");
			removeList("LY");
			// The alternate ID becomes the key only when user IDs are off, alt-ID keys are on, and
			// "Uk" already holds a value. That check runs before deleteSimpleData clears "Uk".
			// Otherwise "UO" from the selected row is used.
			if (Clib.strEqual(ConfigLib.getSystem("useuserid_global"), "N") &&
				Clib.strEqual(ConfigLib.getSystem("usealtidkey_global"), "Y") &&
				!missingRequiredSimpleData("Uk")) {

				deleteSimpleData(userDataCodes);
				setSimpleData("Uk", getEntryData(list, "Uk"));
			}
			else {
				deleteSimpleData(userDataCodes);
				setSimpleData("UO", getEntryData(list, "UO"));
			}

			if (calledFrom == 46) {
				setSimpleData("P2", getEntryData(list, "P2"));
			}
			userSelected = true;
		}
		else if (getListSize("LA") > 0 && checkUGRP) {
			displayExceptionMessage(16311);
		}
		return userSelected;
	}

	protected boolean isUGRPSelected() {
		return isUGRPSelected(true);
	}

	protected boolean isUGRPSelected(boolean checkUser) {
		boolean ugrpSelected = false;

		// Copy it to entry, and validate one is selected
		DataList list = getSelected("LJ");
		if (list != null) {
			// remove other lists
			removeList("LQ");
			removeList("Lb");
			removeList("LC");
			removeList("LE");
			removeList("LF");
			removeList("LD");
			removeList("LZ");
			removeList("LY");
			deleteSimpleData(userDataCodes);
			setSimpleData("4c", getEntryData(list, "4c"));
			setSimpleData("P2", getEntryData(list, "P2"));
			ugrpSelected = true;
		}
		else if (getListSize("LJ") > 0 && checkUser) {
			displayExceptionMessage(16311);
		}
		return ugrpSelected;
	}

	/**
	 * Refetch the user list after a state returns...
	 */
	@Override
	public void remapWindow() {
		// The selection is read before super.remapWindow refetches the list, so the same row can
		// be reselected afterwards.
		int selectedIndex = getSelectedIndex("LA");

		// Show User State might cause this state to be closed
		if (getReturnedFromState() instanceof DisplayUserState && calledFrom == 39 &&
			(singleHit || cancelCallingHelper)) {
			singleHit = false;
			if (cancelCallingHelper) {
				((RegisterNewUserState) getParentState()).cancelReturnToCallingWizard(getSimpleData("UO"));
			}
			close();
		}
		else {
			super.remapWindow();
			setSelectedIndex("LA", selectedIndex);
			doSecondPaneSearch();
		}
	}

	@Override
	public void handleUserAction(ActionObject action) {
		switch (getActionType(action)) {
			case ActionObject.ACTION_ACTION_HELPER:
				switch (getHelperActionId(action)) {

					case DISPLAY_USER_HELPER:
						if (isUserSelected(true)) {
							startChildState(new DisplayUserState(calledFrom));
						}
						break;
				}

				break;
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				int id = getNextStepActionId(action);
				switch (id) {
					case NEXT_STEP_WIZARD_TYPE:
						// Pending search text takes precedence, so the finish button searches
						// rather than acting on a stale selection.
						if (prepareSearchString(null, false)) {
							performSearch();
						}
						else if (isUserSelected()) {
							if (calledFrom == 46) {
								copyList("LA", "lu");
								getUserGroupInfo(true);
							}
							else {
								onWizardAction();
							}
						}
						else if (isUGRPSelected()) {
							getUserGroupInfo(false);
						}
						break;
					case NEXT_STEP_WIZARD_UGRP:
						if (isUGRPSelected()) {
							if (calledFrom == 46) {
								close();
							}
							else {
								doUserSearchByUGRPKey();
							}
						}
						break;
					case NEXT_STEP_UGRP_BACK:
						setNextStepEditable(NEXT_STEP_UGRP_BACK, false);
						// The saved group list is restored from "lz", or an empty "LJ" is created
						// when none was saved. "LA" is removed so the group list shows again.
						if (getList("lz") != null && getList("lz").size() > 0)
							copyList("lz", "LJ");
						else
							createList("LJ");

						removeList("LA");
						processUGRPHitList();
						break;
					case 10003:
						super.handleUserAction(action);
						break;

					// Cancel marks "wh" as "N" and puts the saved user data codes back before
					// closing, so the caller sees its original values.
					case 10008:
						setSimpleData("wh", "N");
						removeList("LE");
						clearSimpleData("wr");
						restoreDatacodes();
						close();

						break;
				}
				break;
			case ActionObject.ACTION_SCREEN_BUTTON:
				super.handleUserAction(action);
				break;
			case ActionObject.ACTION_TABLE_ROW:
				switch (getTableRowActionId(action)) {
					case TableRowAction.TABLE_ROW_ACTION_DOUBLE_CLICKED:
						if (isUserSelected()) {
							if (calledFrom == 39) {
								startChildState(new DisplayUserState());
							}
							else if (calledFrom == 46) {
								copyList("LA", "lu");
								getUserGroupInfo(true);
							}
							else {
								onWizardAction();
							}
						}
						else if (isUGRPSelected()) {
							if (calledFrom == 46) {
								close();
							}
							else {
								doUserSearchByUGRPKey();
							}
						}
						break;
				}
				break;
			case ActionObject.ACTION_TRANSPARENT:
				super.handleUserAction(action);
				break;
		}
	}

	private void getUserGroupInfo(boolean checkUser) {
	
		// "eR" is sent only when checkUser is true. When only a group row was selected, "P2" is
		// already set and is checked directly.
		int error = 0;
		if (checkUser)
			error = sendCommand("eR");
	
		if (error == 0) {
			// A user found without a group key counts as a search error (18557) rather than a
			// finish.
			if (missingRequiredSimpleData("P2")) {
				setSimpleData("MA", "$(18557)"); // This user has no usergroup key
				handleSearchError(18557);
			}
			else {
				close();
			}
		}
		else {
			handleSearchError(error);
		}
	}

	/**
	 * Checks to see if the search type is a browse of user groups.
	 * 
	 * @return true if the search type is a user group browse
	 */
	@Override
	protected boolean isBrowseUGRP() {
		return Clib.strEqual(getSimpleData("k0"), "BrowseUGRP");
	}

	/**
	 * Copies the currently logged on user into the user data codes.
	 */
	protected void setUserData() {
		CurrentAPI.User user = CurrentAPI.getCurrentUser();
		String name = user.getName();
		String userKey = user.getID();
		String userAltID = user.getAltID();
		String userGrpKey = user.getGroupName();

		// Only non-null values overwrite, so a missing field keeps whatever the data code held
		// before.
		if (name != null) {
			setSimpleData("UA", name);
		}
		if (userKey != null) {
			setSimpleData("UO", userKey);
		}
		if (userAltID != null) {
			setSimpleData("Uk", userAltID);
		}
		if (userGrpKey != null) {
			setSimpleData("P2", userGrpKey);
		}
	}

	/**
	 * The currently logged on user/staffkey is the actual "user".
	 */
	@Override
	protected void onCurrentAction() {
		setUserData();
		if (calledFrom == 46) {
			this.getUserGroupInfo(true);
		}
		else {
			onWizardAction();
		}
	}

	private void onWizardAction() {

		// The hit list is handed back through the caller's interface only when "LA" has rows, and
		// never for 39.
		if (interfaceGetUser != null && calledFrom != 39) {
			if (getListSize("LA") > 0)
				interfaceGetUser.setUserHitList();
		}

		// "wh" is set to "Y" on every finish path, while cancel sets it to "N".
		setSimpleData("wh", "Y");
		// When called with 39 the parent must be a RegisterNewUserState, or this cast fails.
		if (calledFrom == 39) {
			// Hand the user key back to the calling wizard
			((RegisterNewUserState) getParentState()).cancelReturnToCallingWizard(
					getSimpleData("UO"));
		}
		if (calledFrom == 46) {
			if (!missingRequiredSimpleData("P2")) {
				close();
			}
			else {
				displayExceptionMessage(18557); // This user has no usergroup key
			}
		}
		else {
			close();
		}
	}

	@Override
	protected void handleSearchError(int errorCode) {
		// "UO" is cleared so a failed search leaves no stale user key. When called with 39 the
		// state closes after the message instead of re-arming the search field.
		clearSimpleData("UO");
		fetchScreenData();
		if (errorCode == 18086 && calledFrom == 39) {
			displayWarningMessage("$(18247)");
		}
		else {
			displayErrorMessage(getSimpleData("MA"));
		}
		if (calledFrom == 39) {
			close();
		}
		else {
			setNextStepEditable(NEXT_STEP_WIZARD_TYPE, false);
			setDefaultButton(10003);
			updateHelpers();
			updateButtons();
			clearSimpleData("wb");
			refreshScreen();
			focusSimpleDataField("wb");
		}

		// "P2" is cleared only after the message has been shown.
		if (errorCode == 19856) {
			clearSimpleData("P2");
		}
	}

	public void setCancelCallingHelper(boolean cancelCallingHelper) {
		this.cancelCallingHelper = cancelCallingHelper;
	}

	/**
	 * Process the results of the backend search.
	 */
	@Override
	protected void processSearchResults() {
		if (getListSize("LA") > 0) {
			processHitList();
		}
		else if (getListSize("LJ") > 0) {
			// The group hit list is kept in "lz" so that NEXT_STEP_UGRP_BACK can rebuild "LJ"
			// after a drill-down replaces it.
			copyList("LJ", "lz");	// save for "back" button
			processUGRPHitList();
		}
		else {
			// Otherwise we're gonna go where we need to go.
			processSingleHit();
		}
	}

	protected void processSingleHit() {
		// Single grouped hit so that's it, just finish automagically
		setSimpleData("wh", "Y");
		if (calledFrom == 39) {

			// singleHit makes remapWindow close this state once the DisplayUserState started here
			// returns.
			singleHit = true;
			startChildState(new DisplayUserState(39));

		}
		else if (calledFrom == 46) {
			this.getUserGroupInfo(true);
		}
		else {
			close();
		}
	}

	protected void processHitList() {
		processHitList(true);
	}

	protected void processHitList(boolean performRefresh) {
		setNextStepEditable(NEXT_STEP_WIZARD_TYPE, true);
		setNextStepEditable(NEXT_STEP_WIZARD_UGRP, false);
		setDefaultButton(1);
		updateHelpers();
		if (performRefresh) {
			refreshScreen();
			setSelectedIndex("LA", 0);
		}
		doSecondPaneSearch();
	}

	protected void processUGRPHitList() {
		// With 46 a group row is itself the result, so the finish step is enabled. Other callers
		// must drill down through NEXT_STEP_WIZARD_UGRP.
		if (calledFrom == 46) {
			setNextStepEditable(NEXT_STEP_WIZARD_TYPE, true);
		}
		else {
			setNextStepEditable(NEXT_STEP_WIZARD_UGRP, true);
			setNextStepEditable(NEXT_STEP_WIZARD_TYPE, false);
		}
		updateHelpers();
		refreshScreen();
		setSelectedIndex("LJ", 0);
		doSecondPaneSearch();
	}
	
	protected void doSecondPaneSearch() {
	}

	private void doUserSearchByUGRPKey() {
		getSimpleData("4c");
		// "LJ" is removed before "DU" so the user hit list, and not the group list, is what
		// processHitList sees.
		removeList("LJ");
		int error = sendCommand("DU");
		// Only a positive code counts as a command failure. Zero with no rows also shows the
		// message in "MA".
		if (error > 0)
			// Unexpected problem.
			displayErrorMessage(getSimpleData("MA"));
		else if (getListSize("LA") > 0) {
			// Found the user
			processHitList();
			setNextStepEditable(NEXT_STEP_UGRP_BACK, true);
		}
		else {
			displayErrorMessage(getSimpleData("MA"));
		}
	}
}
