/*
 * Shows the predicted-issue receiving screen with Check in and Cancel steps. Check in reads the
 * screen data and closes. Cancel closes and records the cancel so isCancelled returns true. Screen
 * button 509 opens the comments state as a child.
 */
package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.ReceivingPredictedIssueScreen;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class ReceiveOutOfSequenceState extends StateObject {
	/**
	 * Set only by the Cancel step.
	 */
	private boolean cancelAction = false;

	public boolean isCancelled() {
		return this.cancelAction;	
	}
	
	
	protected void startState(){
		setScreenTitle("$<receive_a_predicted_issue>");
		addButtons();
		drawScreen(new ReceivingPredictedIssueScreen(), true);
	}

	protected void addButtons(){
		addNextStep(10003, "$<check_in:c>");
		addNextStep(10009, "$<nsbutton_cancel>");
	}

	protected void handleUserAction(ActionObject ao){
		switch(getActionType(ao)){
		case ActionObject.ACTION_NEXT_STEP_BUTTON:
			switch (getNextStepActionId(ao)){
			case 10003: 
				fetchScreenData();
				close();
				break;
			case 10009:
				cancelAction = true;
				close();
				break;
			}
			// falls through to the screen button check

		case ActionObject.ACTION_SCREEN_BUTTON:
			switch (getScreenButtonActionId(ao)){
			case 509: 
				DisplayCommentsState dcs = new DisplayCommentsState();
				startChildState(dcs);
				break;
			}
			break;
		}
	}
}
