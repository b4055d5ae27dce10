package Wizards.workflows.Outreachwfs;

import com.velsanix.platform.subroutine.Clib;

/**
 * Displays an Outreach record found by user lookup, and can switch into creating one when the
 * lookup fails and creation is allowed.
 */
public class DisplayOutreachState extends OutreachCommonState {

public DisplayOutreachState ()
{
	screenTitle	= 							"$<display_outreach_information>";
	indexProperty = 						"PROP_ORCHDISPLAY_USER_LKUP_RBD";			// Index to use to access Outreach user: Name, Barcode, Lost card
	libraryProperty = 						"PROP_ORCHDISPLAY_USER_LKUP_LIBR_D";		// Default library profile to use on user lookup screen
	lostCardHelperProperty = 				"PROP_ORCHDISPLAY_USER_LOST_CARD_H";		// Do you want Lost Patron Helper Data
}



protected void addButtons()
{
	// remove the previously added buttons
	removeNextStepButtons();

	addNextStepWithToolTip (10003,"$<display_outreach>","$<display_outreach>");

	// Create exists only when PROP_ORCHDISPLAY_CREATE_OUTREACH is "Y"; every later use of 10013
	// checks the same property first.
	if (Clib.strEqual(getProperty ("PROP_ORCHDISPLAY_CREATE_OUTREACH"), "Y")) {
		addNextStepWithToolTip (10013,"$<create_outreach>","$<create_outreach>");
	}

	addNextStepWithToolTip (10015,"$<display_another_outreach_user_button>","$<start_over_tooltip>");
	addNextStepWithToolTip (66,"$<return_to_list>","$<return_to_list>");
	addNextStepWithToolTip (10009,"$<nsbutton_close:u>","$<close_tooltip>");

	setNextStepEditable (10003, false);
	setNextStepEditable (10013, false);
	setNextStepEditable (66, false);
	setNextStepEditable (10015, true);
	setNextStepEditable (10009, true);
	setDismissButton (10009);
	setDefaultButton (50);
}

/**
	This routine rebuilds the Next Step Buttons and sets which of them are
	enabled according to what is currently displayed.
*/
protected void updateButtons()
{
	// remove the previously added buttons
	removeNextStepButtons();
	// The full set is rebuilt on each update, so the Create button follows the create setting as
	// it stands at that call.
	addNextStepWithToolTip (10003,"$<display_outreach>","$<display_outreach>");
	if (Clib.strEqual(getProperty ("PROP_ORCHDISPLAY_CREATE_OUTREACH"), "Y")) {
		addNextStepWithToolTip (10013,"$<create_outreach>","$<create_outreach>");
	}
	addNextStepWithToolTip (10015,"$<display_another_outreach_user_button>","$<start_over_tooltip>");
	addNextStepWithToolTip (66,"$<return_to_list>","$<return_to_list>");
	addNextStepWithToolTip (10009,"$<nsbutton_close:u>","$<close_tooltip>");

	setNextStepEditable (10015, true);
	setNextStepEditable (10009, true);
	setDismissButton (10009);

	if (currentScreen.getShowFolders ())
	{
		setNextStepEditable (10003, false);
		// Here Create is disabled only when an Outreach user is also present.
		if (Clib.strEqual(getProperty ("PROP_ORCHDISPLAY_CREATE_OUTREACH"), "Y") && OutreachUser) {
			setNextStepEditable (10013, false);
		}
		setDefaultButton (10015);			// display another otu user is always enabled
		if (!isListEmpty ("LA")) {
			setNextStepEditable (66, true);
		}
	}
	else
	{
		setNextStepEditable (66, false);
		if (Clib.strEqual(getProperty ("PROP_ORCHDISPLAY_CREATE_OUTREACH"), "Y")) {
			setNextStepEditable (10013, false);
		}
		if (!isListEmpty ("LA"))
		{
			setNextStepEditable (10003, true);
			setDefaultButton (10003);
		}
		else
		{
			setNextStepEditable (10003, false);
			setDefaultButton (50);
		}
	}
}


/**
 * On failure with creation allowed, the create defaults are loaded, edit mode starts and true is
 * returned so the operation goes on as a create. Otherwise "UO" and "Uk" are cleared and false is
 * returned.
 */
protected boolean proceedWithOperation (boolean success)
{
	if (!success) {
		displayUserMessage ();
		if (Clib.strEqual(getProperty ("PROP_ORCHDISPLAY_CREATE_OUTREACH"), "Y")) {
			setNextStepEditable (10013, true);
			setSimpleData ("vA", getProperty("PROP_ORCHCREATE_ROUTE_D"));
			setSimpleData ("vE", getProperty("PROP_ORCHCREATE_TOTAL_ITEMS_REQUESTED_D"));
			setSimpleData ("vI", getProperty("PROP_ORCHCREATE_LAST_DEL_DATE_D"));
			setSimpleData ("vM", getProperty("PROP_ORCHCREATE_START_SKIP_DATE_D"));
			setSimpleData ("vN", getProperty("PROP_ORCHCREATE_END_SKIP_DATE_D"));
			setSimpleData ("vC", getProperty("PROP_ORCHCREATE_ACTIVE_STATUS_S"));
			success = true;
			currentScreen.editMode (true);
		} else {
			clearSimpleData ( "UO" );
			clearSimpleData ( "Uk" );
		}
	}
	return success;
}

protected void handleTableDoubleClick()
{
if (!displayingOutreach) {					// If an outreach is not displayed.
		// Display the selected status.
	onDisplay();
	// The screen is refreshed only when onDisplay actually showed a record.
	if (displayingOutreach) {
		// reset compositescreen
		refreshScreen();
	}
}

}

}
