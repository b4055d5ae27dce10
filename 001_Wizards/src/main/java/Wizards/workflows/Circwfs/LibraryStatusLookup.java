/*
 * Dialog for choosing an alternate library: it shows the lookup screen with OK and Cancel. OK
 * fetches the screen data before closing, and Cancel closes without fetching, so only OK reads the
 * screen's values. Both buttons close the state.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.LibraryStatusLookupScreen;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class LibraryStatusLookup extends StateObject {
	
	protected void startState() {
		
		setScreenTitle("$<select_alternate_library>");
		
		addButtons();
		
		drawScreen(new LibraryStatusLookupScreen(),true);
	}
	
	protected void addButtons() {
		addNextStep(10003, "$<nsbutton_ok:u>");
		addNextStep(10008, "$<nsbutton_cancel:u>");
		setDefaultButton(10003);
		setDismissButton(10008);
	}
	
	public void handleUserAction(ActionObject action) {
		
		switch (getActionType(action)) {
			case ActionObject.ACTION_NEXT_STEP_BUTTON :
				switch (getNextStepActionId(action)) {
					case 10003 :
						// The fetch must come before close so the entered values are read from the
						// screen.
						fetchScreenData();
						
						close();
						break;
					case 10008 :
						close();
						break;
				}
				break;
		}
	}
}
