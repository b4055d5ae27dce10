package com.velsanix.platform.multimedia.print;

import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

/**
 * <p>
 * The VelsanixScreenPrintPageSetupState controls the layout for the page setup.</p></br>
 *
 */
public class VelsanixScreenPrintPageSetupState extends StateObject {
	/**
	 * Call from Framework entry.
	 * 
	 */
	protected void startState() {
		setScreenTitle("$<page_setup:c>");
		addButtons();
		drawScreen( new VelsanixScreenPrintPageSetupScreen(), true);
	}

	private void addButtons() {
		// These ids must match the cases in handleUserAction. OK is the default button.
		addNextStep( 10003, "$<nsbutton_ok:u>");
		addNextStep( 10008, "$<nsbutton_cancel:u>");
		setDefaultButton( 10003 );
	}

	/**
	 * Call from Framework entry. Do not call from within your application.
	 * 
	 * @param actionObject - the incoming action object.
	 */
	protected void handleUserAction(ActionObject actionObject) 
	{
		switch (getActionType(actionObject))
		{
			// Only next-step button actions are handled; any other action leaves the state open.
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				switch (getNextStepActionId(actionObject))
				{
				case 10003:
					// Screen data is fetched before the preferences are saved. Cancel closes
					// without doing either.
					fetchScreenData();
					Subroutine.getApplicationFrame().savePreference();
					close();
					break;
				case 10008:
					close();
					break;
				}
				break;
			}
	}

}
