package Wizards.workflows.Bookingwfs;

import Screens.workflows.Bookingwfs.ModifyItemBookingScreen;

import Wizards.workflows.Circwfs.RenewUserPrivilegePromptState;

import com.velsanix.components.lookup.CatalogingTreeCallNumberElement;
import com.velsanix.components.lookup.CatalogingTreeElement;
import com.velsanix.components.lookup.CatalogingTreeItemElement;
import com.velsanix.components.lookup.CatalogingTreeNode;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.screen.VelsanixScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

import java.util.ArrayList;

/**
 * Modify-booking state reached through item lookup. Validation and saving are delegated to
 * ModifyBookingUtils.
 */
public class ModifyItemBookingState extends ItemBookingState {

	private ModifyBookingUtils utils;

	/**
	 * Constructor
	 */
	public ModifyItemBookingState() {

		super(true);
	}

	/**
	 * Called when this state is first started; creates the booking utilities.
	 */
	protected void startState() {

		super.startState();
		// Created here so it works on this state's stack. The handlers below assume startState has
		// run.
		utils = new ModifyBookingUtils(stack);
	}

	/**
	 * Add the Modify Booking, Return to Lookup, New Lookup and Close buttons
	 * to the screen.
	 */
	protected void addButtons() {

		// Ids 1, 2, 3 and 10009 are the ones handleUserAction and setNextStepPressed rely on.
		// 10009 also serves as the dismiss button.
		addNextStep(1, "$<modify_booking_btn>");
		addNextStep(2, "$<return_to_lookup_btn>");
		addNextStep(3, "$<new_lookup_button>");	
		addNextStep(10009, "$<nsbutton_close:u>");
		setDismissButton(10009);
	}
	
	/**
	 * Add helper buttons to screen (Consider Another Item helper)
	 */
	protected void addHelpers() {

		// Helper 9 is offered only when the replace-item property is "Y".
		if (Clib.strEqual(getProperty(ModifyItemBookingProperty.EDIT_ITEMID_H), "Y"))
			addActionHelper(9,
				BookingDef.helperIdToInfo.get(
				Integer.toString(9)).getImage(),
				"$<replace_item_for_booking>");
	}

	/**
	 * Adds the folders for the various components for the modify item booking
	 * screen.
	 */
	protected void addFolders() {
			
		addFolder(4, BookingDef.tabIdToName.get(Integer.toString(4)));
		addFolder(5, BookingDef.tabIdToName.get(Integer
				.toString(5)));
		setTopTab(4);
	}

	/**
	 * Sets default search settings for this instance of the catalog lookup
	 * 
	 * @param searchPrefs
	 *            Default search preferences object
	 * 
	 * @return Altered search preferences object for this particular instance
	 */
	protected SearchPreferences getSearchDefaults(SearchPreferences searchPrefs) {

		if (searchPrefs != null) {
			searchPrefs.setType(getProperty(ModifyItemBookingProperty.LOOKUP_ITEM_TYPE_D));
			searchPrefs.setIndex(getProperty(ModifyItemBookingProperty.LOOKUP_ITEM_INDEX_D));
			searchPrefs.setLibrary(getProperty(ModifyItemBookingProperty.LOOKUP_ITEM_LIBRARY_D));
		}

		return searchPrefs;
	}	

	/**
	 * Sets modify booking specific settings for the start button presented when
	 * this wizard is initialized.
	 * 
	 * @param buttonInfo
	 *            Default button properties object
	 * 
	 * @return Altered button properties object for this particular instance
	 */
	protected ButtonInfo getWizardButton(ButtonInfo buttonInfo) {

		if (buttonInfo != null) {
			buttonInfo.setText("$<modify_booking_cs>");
			buttonInfo.setTooltip("");
			buttonInfo.setMnemonics("");
		}

		return buttonInfo;
	}

	/**
	 * Creates the bookings screen
	 * 
	 * @return ModifyItemBookingScreen
	 */
	protected VelsanixScreen createScreen() {

		return new ModifyItemBookingScreen();
	}

	/**
	 * Override the function that is called when the user presses the Enter key
	 * on the catalog lookup.
	 */
	protected void onWizardAction() {

		// With no bw yet, the user must first pick a booking from the hitlist. Defaults are set
		// only when the hitlist is not already being shown.
		if (getSelectedHitlistEntry()) {
			if (missingRequiredSimpleData("bw")) {
				// Display the bookings hitlist
				if (!bDisplayBookingHitlist) {
					// Set the default pickup library and dates
					setDefaults();
				}
				startActionHelper(new BookingHitlistState());
			} else {			
				if (getModifyBookingInfo()) {
					refreshScreen();
					reset();
				}
			}
		}
	}

	/**
	 * Handles user action requests.
	 * 
	 * @param action
	 *            Current action object
	 */
	public void handleUserAction(ActionObject action) {

		switch (getActionType(action)) {
		case ActionObject.ACTION_ACTION_HELPER: // Helper action
			switch (getHelperActionId(action)) {
			case 9: // Consider another item
				// Replacing the copy needs both NQ and IQ. Without them the press does nothing.
				if (!missingRequiredSimpleData("NQ")
						&& !missingRequiredSimpleData("IQ")) {
					startChildState(new ReplaceBookedCopyHelper());
				}				
				break;
			default:
				super.handleUserAction(action);
				break;
			}
			break;
		case ActionObject.ACTION_NEXT_STEP_BUTTON: // Next step action
			switch (getNextStepActionId(action)) {
			case 1: // Modify booking
				fetchScreenData();
				// The renew prompt is offered only when the property is "Y". That choice also
				// decides how USER_PRIVILEGE_EXCEPTION is treated below.
				boolean allowRenewPrompt = 
					Clib.strEqual(getProperty(ModifyItemBookingProperty.ALLOW_EXTEND_USER_PRIV), "Y");
				int error = utils.saveBooking(allowRenewPrompt, container);
				switch (error) {
				case ModifyBookingUtils.NO_ERROR:
					current.setCurrentInfo(null);
					showBookingCompleteDialog();
					break;
				case ModifyBookingUtils.INVALID_DATES:
					// MA and wz are read first and then deleted, so they do not carry into the
					// next save.
					displayErrorMessage(getSimpleData("MA"));
					refreshScreen();
					focusSimpleDataField(getSimpleData("wz"));
					deleteSimpleData("MA");
					deleteSimpleData("wz");
					break;
				case ModifyBookingUtils.REVIEW_USER_RECORD:
				case ModifyBookingUtils.RENEW_PRIVILEGE:
					boolean lostCard = Clib.strEqual(getSimpleData("PE"), "LOSTCARD");
					startActionHelper(new RenewUserPrivilegePromptState(!lostCard, 
							error == ModifyBookingUtils.REVIEW_USER_RECORD));
					break;
				case ModifyBookingUtils.OVERRIDE_LOAN_PERIOD:
					startChildState(new BookingsEndTimeOverrideState());
					break;
				default:
					// With prompting allowed, this code means the user cancelled the prompt.
					// Without prompting it is reported like any other error.
					if (allowRenewPrompt && 
						error == ModifyBookingUtils.USER_PRIVILEGE_EXCEPTION) { 
						// The privilege prompt was cancelled
						break;
					} else {
						handleStandardError(error);
					}
				}
				break;
			case 10009: // Close
				close();
				break;
			default:
				super.handleUserAction(action);
				break;
			}
			break;
		default:
			super.handleUserAction(action);
			break;
		}
	}

	/**
	 * Display completion dialog box and update other state conditions when
	 * user makes a selection
	 * 
	 * @return The integer corresponding to the user button selection.
	 */
	private int showBookingCompleteDialog() {

		ArrayList<String> list = new ArrayList<String>();
		list.add("$<make_more_changes>");
		list.add("$<cattb_tm_search>");
		list.add("$<new_lookup>");
		list.add("$<close>");
		String[] options = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			options[i] = list.get(i);
		}
		
		// Title reads "<wizard title>: <translated complete>".
		StringBuffer title  = new StringBuffer(wizard.getWizardTitle());
		title.append(": ");
		title.append(Translation.translate("$<complete:u>"));
		int userSelection = displayCompletionDialog(title.toString(),
				getSimpleData("MA"), options);
		
		// Choices 1 to 3 map onto next-step ids 2, 3 and 10009, so they follow the button paths.
		// Choice 0 reloads the booking. MA is cleared whatever the choice.
		switch (userSelection) {
		case 0:
			getModifyBookingInfo();
			refreshScreen();
			break;
		case 1:
			setNextStepPressed(2);
			break;
		case 2:
			setNextStepPressed(3);
			break;
		case 3:
			setNextStepPressed(10009);
			break;
		}
		deleteSimpleData("MA");
		
		return userSelection;
	}

	/**
	 * Sets default properties based on user selection
	 */
	private void setDefaults() {

		if (!missingRequiredSimpleData("NQ")
				&& !missingRequiredSimpleData("IQ")) {
			// The pickup library is set only in a multi-library configuration. An empty property
			// becomes "ALL".
			if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
				String defaultSearchLibrary = getProperty(ModifyItemBookingProperty.PICKUP_LIBRARY_D);
				if (defaultSearchLibrary == null
						|| defaultSearchLibrary.length() <= 0)
					defaultSearchLibrary = "ALL";
				setSimpleData("ya", defaultSearchLibrary); // Pickup library
			}
			setSimpleData("yb", getProperty(ModifyItemBookingProperty.START_DATE_D)); // Prefered start date
			setSimpleData("yc", getProperty(ModifyItemBookingProperty.END_DATE_D)); // Prefered end date
		}
	}

	/**
	 * Remaps data returning from a child state to the current screen.
	 */
	public void remapWindow() {

		boolean noticesAck = false;
		StateObject childState = getReturnedFromState();
		
		if (childState instanceof ReplaceBookedCopyHelper) {
			CatalogingTreeNode selectedNode = 
				((ReplaceBookedCopyHelper) childState).getSelectedNode();
			if (selectedNode != null) {
				Object object = selectedNode.getUserObject();
				// Assumes every tree node holds a CatalogingTreeElement and that an item node's
				// parent holds the call number element.
				CatalogingTreeElement element = (CatalogingTreeElement) object;
				// Type 2 is an item element
				if ((element.getType() == 2)
						&& !Clib.strEqual(((CatalogingTreeItemElement) element)
						.getItemID(), getSimpleData("NQ"))) {
					// A different copy was chosen. NR always takes its id, while wg, wq and ws are
					// set only where the new copy differs from the current one.
					deleteSimpleData("NR");
					deleteSimpleData("wg");
					deleteSimpleData("wq");
					deleteSimpleData("ws");
					CatalogingTreeItemElement itemElement = (CatalogingTreeItemElement) element;
					CatalogingTreeCallNumberElement callNumberElement = 
						(CatalogingTreeCallNumberElement) ((CatalogingTreeNode) selectedNode.getParent()).getUserObject();
					setSimpleData("NR", itemElement.getItemID()); // Item id
					if (!Clib.strEqual(itemElement.getData("IG"), getSimpleData("IG")))
						setSimpleData("wg", itemElement.getData("IG")); // Item library
					if (!Clib.strEqual(callNumberElement.getCallNumber(), getSimpleData("IQ")))
						setSimpleData("wq", callNumberElement.getCallNumber()); // Local Call Number
					if (!Clib.strEqual(itemElement.getData("IS"), getSimpleData("IS")))
						setSimpleData("ws", itemElement.getData("IS")); // Item shelf location
				} else if ((element.getType() == 2)
						&& Clib.strEqual(((CatalogingTreeItemElement) element).getItemID(), 
						getSimpleData("NQ"))) {
					// Choosing the booked copy again discards any earlier replacement.
					deleteSimpleData("NR");
					deleteSimpleData("wg");
					deleteSimpleData("wq");
					deleteSimpleData("ws");
				}
			}
		} else if (childState instanceof BookingHitlistState) {
			DataList dlCurrentEntry = ((BookingHitlistState) childState)
					.getSelectedBooking();
			if (dlCurrentEntry != null) {
				copyFromEntry(dlCurrentEntry, "_ALL");
				// If loading the chosen booking fails, the state falls back to Return to Lookup.
				if (getModifyBookingInfo())
					setDisplayBookingHitlist(true);
				else {
					setDisplayBookingHitlist(false);
					setNextStepPressed(2);
				}
			} else {
				setDisplayBookingHitlist(false);
				int pressed = ((BookingHitlistState) childState)
						.getNextStepActionID();
				switch (pressed) {
				case -1:
					// With no booking loaded, all simple data is cleared. Otherwise the current
					// booking is reloaded.
					if (missingRequiredSimpleData("bw")) {
						deleteSimpleDataExcept((String) null);
					} else {
						getModifyBookingInfo();
					}
					break;
				case 2:
				case 3:
				case 10009:
					setNextStepPressed(pressed);
					break;
				}
			}
		} else if (childState instanceof BookingsEndTimeOverrideState) {
			String override = 
				((BookingsEndTimeOverrideState) childState).getOverride();
			if (override != null) {
				setSimpleData("OX", override.toUpperCase());
				noticesAck = true;
			}
		} else if (childState instanceof RenewUserPrivilegePromptState) {
			noticesAck = Clib.strEqual(getSimpleData("wh"), "Y");
		}
		// Modify is re-pressed only after super.remapWindow, so the retried save sees the override
		// or renewed privilege.
		super.remapWindow();
		if (noticesAck)
			setNextStepPressed(1);
	}

	/**
	 * Issues get item booking command to the server then inserts all the
	 * relevant information from the get item booking command response to screen
	 * after success
	 * 
	 * @return True if no errors reported, false otherwise
	 */
	private boolean getModifyBookingInfo() {
		
		int error;
		setSimpleData("bi", "Y");
		if ((error = sendCommand("cb")) == 0) {
			utils.formatBookingTitle();
			current.setCurrentInfo(null);
			StringBuffer panelTitle = new StringBuffer("$<modify_booking:u> ");
			setPanel(false);
			setScreenTitle(panelTitle.toString());
			drawScreenTitle();
		} else {
			// On failure all simple data is cleared before the error is shown.
			deleteSimpleDataExcept((String) null);
			handleStandardError(error);
		}
		
		return (error == 0);	
	}
}
