package Wizards.workflows.Outreachwfs;

import Screens.workflows.Outreachwfs.InterestCompositeScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;

/**
 * Displays an Outreach user's interest records, either for one user handed over by a parent state
 * or through a user search.
 */
public class DisplayInterestState extends InterestState {

	public DisplayInterestState ()
	{
		screenTitle	= 							"$<display_interest_profile>";
		displayProperty = 						"PROP_ORCHINTDISPLAY_DISPLAY_RBD";			// Display interests for: One user or Search results
		indexProperty = 						"PROP_ORCHINTDISPLAY_USER_LKUP_RBD";		// Index to use to access Outreach user: Name, Barcode, Lost card
		libraryProperty = 						"PROP_ORCHINTDISPLAY_USER_LKUP_LIBR_D";		// Default library profile to use on user lookup screen
		lostCardHelperProperty = 				"PROP_ORCHINTDISPLAY_USER_LOST_CARD_H";		// Do you want Lost Patron Helper Data
		createOutreachUserProperty =			"PROP_ORCHINTDISPLAY_CREATE_OUTREACH";		// Do you want the ability to create an Outreach user?
		createInterestProperty =			"PROP_ORCHINTDISPLAY_CREATE_INTEREST";		// Do you want the ability to create an interest record?
	}

	/**
	 * From a parent state the user's interests are shown directly and a user without interests
	 * closes this state; otherwise a search screen is drawn.
	 */
	protected void startState()
	{
		currentScreen = new InterestCompositeScreen ();
		if (!missingRequiredSimpleData ("wb")) {
			clearSimpleData ("wb");
		}
		addButtons ();

		if (getParentState() != null) {

			// These sort and filter values are set before sendEditUserPartA so they are in place
			// when the user is looked up.
			setSimpleData("d6","Y");				// Activate "Show Active Interest" checkbox
			setSimpleData("d8","Y");				// Checkbox to indicate to sort by status (i.e. active first)
			setSimpleData("gx","Y");				// Select description as the default secondary sort.
			setSimpleData("DK","N");
			setSimpleData("DF","N");
			setSimpleData("de","N");

			if (sendEditUserPartA ()) {
				if (userHasInterests ()) {
					showFolders (true);
					updateScreenTitle ();
					drawScreen (currentScreen, true);
				} else {
					// No interests
					onClose ();
				}
			}
		} else {
			updateScreenTitle ();
			addHelpers ();
			setSearchPreferences ();
			clearRecordData (true);
			drawScreen (currentScreen, true);
			focusSimpleDataField ("wb");
		}
	}

	protected void addButtons()
	{
		// remove the previously added buttons
		removeNextStepButtons();
		if (getParentState() != null) {
				addNextStep (10009,"$<nsbutton_close:u>");
				setDefaultButton (10009);
		} else {
			addNextStep (55,"$<display_interest>");

			// Create appears when either Outreach-user or interest creation is allowed, but starts
			// disabled like Display and Return.
			if (Clib.strEqual(getProperty(createOutreachUserProperty), "Y") ||
				Clib.strEqual(getProperty(createInterestProperty), "Y")) {
				addNextStep (10013,"$<nsbutton_create:u>");
			}
			addNextStep (10015,"$<display_another_users_interests_button>");
			addNextStep (66,"$<return_to_interest_list_button>");
			addNextStep (10009,"$<nsbutton_close:u>");

			setNextStepEditable (55, false);
			setNextStepEditable (10013, false);
			setNextStepEditable (66, false);
			setNextStepEditable (10015, true);
			setNextStepEditable (10009, true);
			setDismissButton (10009);
			setDefaultButton (50);
		}
	}

	protected void updateButtons()
	{
		setNextStepEditable (66, false);
		setNextStepEditable (10015, true);
		setNextStepEditable (10009, true);
		setDismissButton (10009);

		// Folders shown: with one user displayed, Return is enabled when "LA" exists or the hit
		// list holds more than one entry; with none displayed, Display becomes the default.
		if (currentScreen.getShowFolders ())	{
			setNextStepEditable (55,false);

			setDefaultButton (10015);			// Display another users interest is always enabled

			if (isListPresent (hitList)) {
				if (displayed) {						// If one user's interest is displayed
					int listSize = getListSize(hitList);
					if (listSize == 1) {
						// Enable Return to Interest List button, if its used
						if (isListPresent("LA")) {
							setNextStepEditable(66, true);
						}
					}
					else if (listSize > 1) {
						// Multiple records exist
						// Enable Return to Interest List button, if its used
						setNextStepEditable(66, true);
					}

				} else {
					setNextStepEditable (55, true);
					setDefaultButton (55);					// default is Display Interest.

					if (isListPresent ("LA")) {				// If the status list is not empty, enable the Return to Otu Status List button
						setNextStepEditable (66, true);
					}
				}
			}
			else {
				// No list of summaries, so no user
				if (isListPresent ("LA")) {				// If the status list is not empty
					setNextStepEditable (66, true);	//	enable the Return to Otu Status List button
				}
			}
		}
		else {
			// Search screen: Display is enabled only when "LA" exists.
			if (isListPresent ("LA")) {				// If the status list is not empty
				setNextStepEditable (55, true);
				setDefaultButton (55);					// default is Display Interest.
			} else {
				setNextStepEditable (55, false);
				setDefaultButton (50);
			}
		}
	}

	/**
	 * Maps the "ve" flag for display: "Y" shows as active, "N" as inactive, any other value as is.
	 * A null list or missing entry clears the field.
	 */
	protected void setSimpleDataStatus(DataList dataList)
	{
		if (dataList != null) {
			String status = null;
			if (!missingRequiredEntryData (dataList, "ve")) {
				status = getEntryData (dataList, "ve");

				if (Clib.strEqual (status, "Y")) {
					setSimpleData ("ve", "$<active_uc>");
				} else if (Clib.strEqual (status, "N")) {
					setSimpleData ("ve", "$<inactive_uc>");
				} else {
					setSimpleData ("ve", status);
				}
			} else {
				clearSimpleData ("ve");
			}
		} else {
			clearSimpleData ("ve");
		}
	}

	/**
	 * Same mapping for "vi": "Y" to yes, "N" to no, other values unchanged, missing entry or null
	 * list cleared.
	 */
	protected void setSimpleDataRepeat(DataList dataList)
	{
		if (dataList != null) {

			String repeat = null;
			if (!missingRequiredEntryData (dataList, "vi")) {
				repeat = getEntryData (dataList, "vi");

				if (Clib.strEqual (repeat, "Y")) {
					setSimpleData ("vi", "$<yes_uc>");
				} else if (Clib.strEqual (repeat, "N")) {
					setSimpleData ("vi", "$<no_uc>");
				} else {
					setSimpleData ("vi", repeat);
				}
			} else {
				clearSimpleData ("vi");
			}
		} else {
			clearSimpleData ("vi");
		}
	}

	protected boolean displaySelectedRecord()
	{
		// The super result is ignored; only "displayed" decides the title and the return value.
		super.displaySelectedRecord();

		if (displayed) {											// If the selected record is displayed
			screenTitle = "$<display_interest_profile>";			// Update the screen title to Display Interest Profile
		}
		return displayed;
	}

	protected void handleTableDoubleClick()
	{
		// A double-click only opens the current interest; with one already shown it does nothing.
		if (!displayed) {											// If the selected record is not displayed
			onDisplay();											// Display current interest
		}
	}

}
