/*
 * A wizard state that shows a location picker with OK and Cancel. On OK it passes the chosen
 * location either to a location editing state, together with the step, or, when built with
 * PROGRESS_STEP, to an exchange state that also receives the location's name.
 */
package Wizards.workflows.CEwfs;

import Screens.workflows.CEwfs.SelectLocationScreen;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class SelectLocationState extends StateObject {

	public static final int LOCATION_STEP = 10;
	public static final int PROFILE_STEP = 11;
	public static final int PROGRESS_STEP = 12;
	
	/**
	 * Decides where OK leads: PROGRESS_STEP goes to the exchange state, and any other value goes
	 * to location editing and is passed on there.
	 */
	private int nextStep;
	private SelectLocationScreen screen;
	
	public SelectLocationState(int nextStep) {
		
		this.nextStep = nextStep;

	}
	
	protected void startState() {
		addNextStep(10003, "$<nsbutton_ok:u>");
		setDefaultButton(10003);
		addNextStep(10008, "$<nsbutton_cancel:u>");
		setDismissButton(10008);
		screen = new SelectLocationScreen();
		drawScreen(screen, true);	
	}
	
	protected void handleUserAction(ActionObject actionObject) {
		switch (this.getActionType(actionObject)) {
			case ActionObject.ACTION_NEXT_STEP_BUTTON: {
				switch (this.getNextStepActionId(actionObject)) {
					case 10003: {
						// Both the location and its name are read before branching, though only
						// the exchange path uses the name.
						int location = screen.getSelectedLocation();
						String locName = screen.getSelectedLocationName();
						if (nextStep != PROGRESS_STEP) {
							call(ModifyLocationState.createEditLocationState(location, nextStep));
						} else {
							call(ExchangeStateState.createExchangeStateState(location, locName));
						}
						break;
					}
					// Cancel closes this state without calling any other state.
					case 10008: {
						this.close();
						break;
					}
					default:
						break;
				}
			}
		}
	}
	
}
