package Wizards.workflows.Bookingwfs;

import Screens.workflows.Bookingwfs.UserBookingCompositeScreen;

import Wizards.shared.HelperInfo;
import Wizards.workflows.Circwfs.DisplayUserState;
import Wizards.workflows.Circwfs.LookupUserState;
import Wizards.workflows.Circwfs.RegisterNewUserState;
import Wizards.workflows.Circwfs.RenewUserPrivilegeState;
import Wizards.workflows.Circwfs.UserLostCardState;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.TableRowAction;

/**
 * Base state for booking wizard states that look up a user.
 *
 */
public abstract class UserBookingState extends LookupUserState {

	/**
	 * -1 means no row has been chosen. A new search then selects row 0 instead.
	 */
	private int selectedUserIndex = -1;
	private boolean bSearch = true;
	private int action = 0;

	protected boolean bDisplayBookingHitlist = false;

	protected CurrentUtils current;

	/**
	 * Search criteria kept when a new search starts or a search fails, so the user can adjust them
	 * rather than retype them.
	 */
	protected final static String[] retainSearch = { "ya", "yb", "yc", "wa", "wb", "wy",
		"UM", "k0" };

	/**
	 * An action that BookingDef rejects leaves action at 0.
	 */
	public UserBookingState(int action) {
		if (BookingDef.isActionValid(action))
			this.action = action;
	}

	/**
	 * Sets up the state object.
	 */
	protected void startState() {
		// null keeps no datacode, so every simple datacode is cleared.
		deleteSimpleDataExcept((String) null);

		setScreenTitle("$<lookup_user>");

		addHelpers();
		addButtons();
		setUserLookupDefaults();

		current = new CurrentUtils(stack);

		drawScreen(new UserBookingCompositeScreen(action), true);
	}

	/**
	 * Helper method handling checking whether the helper is enabled and adding it to the state.
	 *
	 * @param helperId
	 *            Id of the helper
	 * @param propertyName
	 *            Name of the property which contains the readiness of the helper ("Y"); Use null in case the
	 *            property doesn't need to be checked.
	 */
	protected void addHelper(int helperId, String propertyName) {
		boolean add = true;

		if (propertyName != null && !Clib.strEqual(getProperty(propertyName), "Y")) {
			add = false;
		}

		if (add) {
			// helperId must have an entry in helperIdToInfo under its decimal string, e.g. 7 as
			// "7".
			HelperInfo helperInfo = BookingDef.helperIdToInfo.get(Integer.toString(helperId));
			addActionHelper(helperId, helperInfo.getImage(), helperInfo.getTooltip());
		}
	}

	/**
	 * Method returns the current search state.
	 *
	 * @return True when performing a search, otherwise false.
	 */
	public boolean isSearch() {
		return bSearch;
	}

	/**
	 * Method setting the search state.
	 *
	 * @param bState
	 *            True when performing a search, otherwise false.
	 */
	protected void setSearch(boolean bState) {
		bSearch = bState;
	}

	/**
	 * Sets whether the wizard action is performed again after starting a new search.
	 *
	 * @param mode
	 *            true to perform the wizard action again after a new search, otherwise false.
	 */
	protected void setDisplayBookingHitlist(boolean mode) {
		bDisplayBookingHitlist = mode;
	}

	/**
	 * Handles the search results remapping the user list.
	 */
	@Override
	protected void processSearchResults() {
		// With no hits, one entry is built from the current user datacodes. It is selected and
		// step 1 is pressed, so onWizardAction runs without a list choice.
		if (isListEmpty("LA")) {
			if (!isListPresent("LA")) {
				createList("LA");
			}

			copyToEntry(createListEntry("LA", LAST), "UOUkUAUP");
			refreshScreen();
			setSelectedIndex("LA", 0);
			selectedUserIndex = 0;
			setNextStepPressed(1);
		} else {
			refreshScreen();

			if (!isListEmpty("LA")) {
				setSelectedIndex("LA", 0);
				selectedUserIndex = 0;
			}

			updateHelpers();
		}
	}

	@Override
	protected void handleSearchError(int rc) {
		displayErrorMessage(getSimpleData("MA"));
		deleteSimpleDataExcept(retainSearch);

		updateHelpers();
		// The search term is emptied and focused so a new value can be typed at once.
		setSimpleData("wb", "");
		refreshScreen();
		focusSimpleDataField("wb");

	}

	@Override
	protected String getDisplayValue() {
		return ((UserBookingCompositeScreen) currentScreen).getDisplayValue();
	}

	/**
	 * Sets the currently selected user from the search results, and displays an error if no user was selected
	 * and the search results contain any users.
	 *
	 * @param bShowError
	 *            True to display error if no search result was selected otherwise false.
	 * @return True when the user was selected otherwise false.
	 */
	protected boolean isUserSelected(boolean bShowError) {
		// Besides returning the result, a selection also sets the current user and the id datacode
		// that the child states read.
		boolean selected = false;
		DataList item = getSelected("LA");

		if (item != null) {
			current.setCurrentUser(item);

			if (Clib.strEqual(ConfigLib.getSystem("useuserid_global"), "Y")) {
				setSimpleData("UO", getEntryData(item, "UO"));
			} else if (Clib.strEqual(ConfigLib.getSystem("usealtid_global"), "Y")) {
				setSimpleData("Uk", getEntryData(item, "Uk"));
			}

			selected = true;
		} else if ((getListSize("LA") > 0) && bShowError) {
			displayExceptionMessage(16311);
		}

		return selected;
	}

	@Override
	public void handleUserAction(ActionObject action_obj) {
		switch (getActionType(action_obj)) {
			case ActionObject.ACTION_ACTION_HELPER:
				switch (getHelperActionId(action_obj)) {
					case 1: // display user info
						if (isUserSelected(true)) {
							startChildState(new DisplayUserState(-1));
						}
						break;
					case 2: // register new user
						startChildState(new RegisterNewUserState());
						break;
					case 3: // renew a privilege
						if (isUserSelected(true)) {
							startChildState(new RenewUserPrivilegeState());
						}
						break;
					case 7: // barcode replacement
						if (isUserSelected(true)) {
							startChildState(new UserLostCardState());
						}
						break;
				}
				break;
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				switch (getNextStepActionId(action_obj)) {
					case 1:
						onWizardAction();
						break;
					case 2:
						// New search keeps the criteria and reselects the last chosen row.
						deleteSimpleDataExcept(retainSearch); // new search
						setSearch(true);

						setScreenTitle("$<lookup_user>");
						drawScreenTitle();
						removeFolders();
						addHelpers();
						addButtons();
						refreshScreen();

						setSelectedIndex("LA",
							(selectedUserIndex != -1) ? selectedUserIndex : 0);
						focusSimpleDataField("wb");

						if (bDisplayBookingHitlist) {
							onWizardAction();
						}
						break;
					case 3: // Clear list
						// Clearing the list also stops the wizard action from rerunning on the
						// next new search.
						setDisplayBookingHitlist(false);
						removeList("LA");
						deleteSimpleDataExcept((String) null);
						setUserLookupDefaults();
						setSearch(true);

						setScreenTitle("$<lookup_user>");
						drawScreenTitle();
						removeFolders();
						addHelpers();
						addButtons();
						refreshScreen();

						focusSimpleDataField("wb");
						break;
					case 10003:
						super.handleUserAction(action_obj);
						break;
					case 10009:
						close();
						break;
				}
				break;
			case ActionObject.ACTION_SCREEN_BUTTON:
				super.handleUserAction(action_obj);
				break;
			case ActionObject.ACTION_TABLE_ROW:
				switch (getTableRowActionId(action_obj)) {
					case TableRowAction.TABLE_ROW_ACTION_SELECT:
						selectedUserIndex = getSelectedIndex("LA");
						DataList info = getListEntry("LA", selectedUserIndex);

						current.setCurrentUser(info);
						updateHelpers();
						break;
					case TableRowAction.TABLE_ROW_ACTION_DOUBLE_CLICKED:
						onWizardAction();
						break;
				}
				break;
			case ActionObject.ACTION_TRANSPARENT:
				super.handleUserAction(action_obj);
				break;
		}
	}

	/**
	 * Method handles setting the error message based on the command error and/or return code.
	 *
	 * @param rc command return code
	 */
	protected void handleStandardError(int rc) {
		if (isSimpleDataPresent("MA")) {
			displayErrorMessage(getSimpleData("MA"));
		}
		else {
			displayExceptionMessage(rc);
		}

		refreshScreen();
	}

	/**
	 * Method that handles remap window when some child state is completed
	 */
	@Override
	public void remapWindow() {
		super.remapWindow();
		// Restores the row chosen before the child state ran.
		setSelectedIndex("LA", selectedUserIndex);
	}

	/**
	 * Performs wizard specific action.
	 */
	protected abstract void onWizardAction();

	/**
	 * Used to initialize the wizard specific search result settings.
	 */
	protected abstract void setUserLookupDefaults();

	/**
	 * Add all the helpers to the wizard.
	 */
	protected abstract void addHelpers();

	/**
	 * Add all the buttons to the wizard.
	 */
	protected abstract void addButtons();

	/**
	 * Update all the helpers.
	 */
	protected abstract void updateHelpers();

}
