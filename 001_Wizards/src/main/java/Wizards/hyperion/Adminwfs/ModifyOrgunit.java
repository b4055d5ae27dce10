/*
 * Edits the record selected by key. startState loads it with Eo after emptying list lo, then draws
 * ModifyScreen with focus on Pm. On OK, handleUserAction checks the alternate id and the extended
 * metadata rows, then maps the privilege name in Pw to the code Px. It then saves with En, writes
 * the rows of lo with Er, and finishes with Ep before closing.
 */
package Wizards.hyperion.Adminwfs;

import Screens.hyperion.Adminwfs.ModifyScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

class ModifyOrgunit extends StateObject {
	
	/**
	 * Shared by the row check and the switch: the loop sets 1 so the outer case can stop after the
	 * loop ends.
	 */
	private int error;

	public static  final int HELPER_CREATE_FIRST_ROW = 1;
		

	public ModifyOrgunit(){}

	protected void startState(){
		
		// Pl carries the selected key into Eo.
		setSimpleData("Pl", getSimpleData("key"));
		removeList("lo");
    error = sendCommand("Eo");
    if (error!=0){
			displayExceptionMessage(error);
			setSimpleData("can", "cancel");
			close();
    }
    else{
	    setScreenTitle("$<modify_orgunit:c>");
	    addButtons();
	    drawScreen(new ModifyScreen(),true);
		  this.focusSimpleDataField("Pm");
    }	
	}

	protected void addButtons(){
		addNextStep(10003, "$<nsbutton_ok:u>");
    addNextStep(10008, "$<nsbutton_cancel:u>");
	}

	public void handleUserAction(ActionObject actionObject){
		error = 0;
		switch(getActionType(actionObject)){
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				
				switch(getNextStepActionId(actionObject)){	
					case 10003:
						fetchScreenData();
				
						//Alternate id must not be negative
						if(!isSimpleDataEmpty("Pq") && !Clib.strEqual(getSimpleData("Pq"),"")){
							// Only a leading minus sign is rejected; other text passes this check.
							char ch = Clib.charAt(getSimpleData("Pq"),0);
							if(ch=='-'){
								displayMessage("$<error:u>","$<enter_altid_positive:u>");
								break;
							}
						}
						
						//Check for missing extended metadata type
						for (int counter = 1; counter < getListSize("lo") - 1; counter++){
							DataList tempRow = getListEntry("lo", counter);
							if (Clib.strLength(getEntryData(tempRow,"NH")) < 1){
								displayMessage("$<error:u>", "$<enter_extended_metadata_type:u>");
								error = 1;
								break;
							}
						}
						if (error == 1)
							break;
						
						// The name is compared in upper case; an unknown name leaves Px at
						// whatever value it already held.
						String privilege = Clib.toUpperCase(getSimpleData("Pw"));
						if (Clib.strEqual(privilege, "EXTEND_PUB"))
							setSimpleData("Px", "1");
						else if (Clib.strEqual(privilege,"PUBLIC"))
							setSimpleData("Px", "2");
						else if (Clib.strEqual(privilege, "STAFF"))
							setSimpleData("Px", "3");
						else if (Clib.strEqual(privilege, "SUPERVISOR"))
							setSimpleData("Px", "4");
						else if (Clib.strEqual(privilege, "SYSADMIN"))
							setSimpleData("Px", "5");
						
						error = sendCommand("En");
						if(error!=0){
							displayExceptionMessage(error);
							break;
						}			
						// Code 16072 from the row save is not shown; neither that code nor an Ep
						// failure stops the success message and the close.
						error = saveVedEntryList("lo", "Er", false);
	        	if (error!=0 && error!=16072)
	            	displayExceptionMessage(error);
						error = sendCommand("Ep");
            	if (error!=0)
            		displayExceptionMessage(error);
	            	
	            displayStatusMessage("$<orgunit_modified:c>");
	            close();
						break;
					case 10008:
						setSimpleData("can", "cancel");
						close();
						break;
				}
				break;
		}
	}
}
