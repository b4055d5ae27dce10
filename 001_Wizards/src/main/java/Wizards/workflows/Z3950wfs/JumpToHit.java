package Wizards.workflows.Z3950wfs;

import Screens.workflows.Z3950wfs.JumpToHitScreen;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

/**
 *
 * <pre>
 * Purpose:    To Jump To another Hit
 * </pre>
 *
 */

class JumpToHit extends StateObject {

	public JumpToHit() {
	}
	/**
	 * Instantiates the components required for this Screen.
	 */
	protected void startState() {
		setScreenTitle("$<jump_hit:u>");
		addButtons();
		drawScreen(new JumpToHitScreen(), true);		  
	}

	/**
	 * Adds the buttons required for this screen.
	 */
	protected void addButtons() {
		addNextStep(10003, "$<nsbutton_ok:u>");
		addNextStep(10008, "$<nsbutton_cancel:u>");
		setDismissButton(10008);
	}

	/**
	 * Method to handle user actions like button click, dropdown item select,
	 * etc.
	 *
	 * @param actionObj the action to handle
	 */
	public void handleUserAction(ActionObject actionObj) {
		switch(getActionType(actionObj)) {
		case ActionObject.ACTION_NEXT_STEP_BUTTON:
			switch(getNextStepActionId(actionObj)) {
			case 10003:
				fetchScreenData();
				// Ca is rejected both when it is absent and when it holds an empty string.
				if(isSimpleDataEmpty("Ca") || Clib.strEqual(getSimpleData("Ca"), "") ) {
					displayErrorMessage("$<enter_valid_number:u>");
					return;
				}
				int jb = Ulib.atoi(getSimpleData("cg"));
				int JumpHit = Ulib.atoi(getSimpleData("Ca"));		
				// The hit count key is "rc" followed by the cg value, so cg "2" reads rc2.
				int rawHits = Ulib.atoi(getSimpleData("rc"+jb));
				
				// Valid hits run from 1 to rawHits inclusive. On anything else Ca is cleared, so
				// the field comes back empty.
				if(JumpHit >= 1 && JumpHit <= rawHits)
					close();
				else{
					displayErrorMessage("$<enter_valid_number:u>");
					clearSimpleData("Ca");
					return;
				}				
				break;

			case 10008:
				close();
				break;

			default:
			}
			break;
		}
	}
}
