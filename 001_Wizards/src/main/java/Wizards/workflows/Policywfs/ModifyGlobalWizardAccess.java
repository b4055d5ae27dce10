/*
 * Lists the wizards for selection and opens a child state to add the selected ones to, or remove
 * them from, access control. startState clears both lists, recreates the access list empty, loads
 * the module names into LM via a "gq" request and then draws the selection screen. The Add and
 * Remove buttons read the screen's access list only after fetchScreenData.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.SelectWizardList;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class ModifyGlobalWizardAccess extends StateObject {
	public static final String ADD_WIZARD = "$<add_wizard_to_uacs>";
	public static final String REMOVE_WIZARD = "$<remove_wizard_from_uacs>";
	
	public static final String MODULE_LIST = "LM";
	public static final String ACCESS_LIST = "LJ";
	
	private SelectWizardList screen;
	
    protected void startState() {
    	setScreenTitle("$<list_of_wizards:c>");
    	// Removing both lists first means no selection or module names from an earlier run carry
    	// over.
    	removeList(ACCESS_LIST);
    	removeList(MODULE_LIST);
    	createList(ACCESS_LIST);
    	
        addButtons();
        getModuleList();
        screen = new SelectWizardList();
        drawScreen(screen, true);
    }
    
    private void addButtons() {
    	addNextStep(10004, ADD_WIZARD);
    	addNextStep(10007, REMOVE_WIZARD);
        addNextStep(10009, "$<nsbutton_close:u>");
        setDefaultButton(10004);
        setDismissButton(10009);
    }
    
    private void getModuleList() {
    	int error = 0;
    	
    	setSimpleData("WQ", "WIZARD_MODULE_NAME");
    	// On failure the error is shown and LM is left empty; the screen is still drawn.
    	error = sendCommand("gq");
    	
    	if (error == 0) {
    		copyList("Lp", MODULE_LIST);
    	} else {
    		displayExceptionMessage(error);
    	}
    }
    
    protected void handleUserAction(ActionObject action) {
        switch (getActionType(action)) {
        	case ActionObject.ACTION_NEXT_STEP_BUTTON :
        		handleNextStepAction(action);
        		break;
        	default :
        		break;
        }
    }
    
	private void handleNextStepAction(ActionObject action) {
		switch (getNextStepActionId(action)) {
			case 10004 :
				fetchScreenData();
				// fetchScreenData must come first so that the access list reflects the current
				// selection on screen.
				startChildState(new AddGlobalWizardAccess(screen.getAccessList()));
				break;
			case 10007 :
				fetchScreenData();
				startChildState(new RemoveGlobalWizardAccess(screen.getAccessList()));
				break;
			case 10009 :
				close();
				break;
			default :
				break;
		}
	}
}
