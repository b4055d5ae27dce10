/*
 * Edits one global policy record shown in a screen and saves it, with Save and Cancel as the only
 * actions. Saving copies the fields WP, WQ and ue between the entry and the screen data around an
 * edit command, then commits and unlocks. The command wrappers each show any error themselves and
 * return its code. After a successful save of a "UPDWFBYLIBRARY" policy whose ue value changed to
 * "Y", postAction starts an update run.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.GlobalScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class ModifyGlobalPolicy extends StateObject {
    /**
     * Built from the entry at construction so postAction can tell whether ue changed during the
     * edit.
     */
    private DataList savedEntry;
    
    protected DataList entry;
    
    private static String [] datacodes = {"WP", "WQ", "ue",};
    
    public ModifyGlobalPolicy(DataList entry) {
    	this.entry = entry;
    	//Save the entry to be able to compare values
    	savedEntry = new DataList(entry);
    }

    protected void addButtons() {
        addNextStep(10002,   "$<nsbutton_save:u>");
        addNextStep(10008, "$<nsbutton_cancel:u>");
        setDefaultButton(10002);
    }

    protected void startState() {
        addButtons();
        drawScreen(new GlobalScreen(entry), true);
    }

    protected void handleUserAction(ActionObject action) {
        switch (getActionType(action)) {
            case ActionObject.ACTION_NEXT_STEP_BUTTON :
                handleNextStepButtons(action);
                break;
        }
    }

    protected void handleNextStepButtons(ActionObject action) {
        switch (getNextStepActionId(action)) {
        	case 10008  : 
        		// Cancel discards and unlocks without checking either result, then closes.
        		discardPolicy();
        		unlockPolicy();
        		close();
        		break;
        	case 10002    :
        		fetchScreenData();
        		saveAction(datacodes);
        		break;
		}
    }

    protected int unlockPolicy() {
        int error = sendCommand("gw");
        if (error != 0) {
            displayExceptionMessage(error);
        }
        return error;
    }
    
    protected int editPolicy() {
        int error = sendCommand("gs");
        if (error != 0) {
            displayExceptionMessage(error);
        }
        return error;
    }

    protected int savePolicy() {
        int error = sendCommand("Zd");
        if (error != 0) {
            displayExceptionMessage(error);
        }
        return error;
    }
    
    protected int discardPolicy() {
        int error = sendCommand("gx");
        if (error != 0) {
            displayExceptionMessage(error);
        }
        return error;
    }

    protected void saveAction(String [] datacodes) {
        copyFromEntry(entry, datacodes);
        int error = 0;
        // If the edit command fails, the policy is only discarded and the state stays open.
        if (((error = editPolicy()) == 0)) {
            copyToEntry(entry, datacodes);
            error = savePolicy();
        	if (error == 0) {
        		unlockPolicy();
        	} else {
        		discardPolicy();
        		unlockPolicy();
        	}
        	
        	if (error == 0) {
        		// Runs only after a successful commit, so the update run never starts for an
        		// unsaved change.
        		postAction();
        	}
        	
        	close();
        } else {
            discardPolicy();
        }
    }
    
    protected void postAction() {
		if (Clib.strEqual(getSimpleData("WQ"), "UPDWFBYLIBRARY")) {
	    	// Fires only when ue moved to "Y", not when it already was "Y" or changed to anything
	    	// else.
	    	if (!Clib.strEqual(getEntryData(savedEntry, "ue"), getSimpleData("ue")) &&
	    			Clib.strEqual(getSimpleData("ue"), "Y")) {

	    		createList("lD");
	 			DataList newEntry = createListEntry("lD", LAST);
	 			setEntryData(newEntry, "p2", getSimpleData("ue"));
	 			setEntryData(newEntry, "ox", "upd_client");
	 			
	 			setSimpleData("ob", "initupdstamp");
	 			clearSimpleData("oa");
	 			setSimpleData("o6", "Y");
	 			
	 			// The one-entry list lD carries the new ue value and the "upd_client" tag. The
	 			// search order runs only if this list command succeeds, and an error from either
	 			// step is shown once.
	 			int error = sendListCommand("go", "lD", true);
		    	if (error == 0) 
		    		error = runSearchOrder();
		    	
		    	if (error != 0) {
		    		displayExceptionMessage(error);
		    	}
	    	}
		}
    }
    
    protected int runSearchOrder() {
        // The order name placed in "ob" above is passed on through "dS" before "ec" is sent.
        setSimpleData("dS", getSimpleData("ob"));
    	return sendCommand("ec");
    }
    
    public String getContext() {
        // The entry's WP value is added to the context, so that each policy's state is kept apart.
        return super.getContext() + "." + getEntryData(entry, "WP");
    }
}
