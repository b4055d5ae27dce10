package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.ChangeLinkingNumberHelperScreen;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

/**
 *  Let user search for a serial control record identified by a linking item number.
 *  OJ * Target Order Record Key - requires verify
 *  tO * Target Item Record Key - requires verify
 */
public class ChangeLinkingNumberHelperState extends StateObject{
	private String stringOJ = "";  // * Target Order Record Key - requires verify
	private String stringtO = "";  // * Target Item Record Key - requires verify
    
	/**
	 * OJ is cleared on each start so an earlier target does not carry over. Input focus starts on
	 * tO.
	 */
	protected void startState() {
		addButtons();
		setSimpleData("OJ", "");
		drawScreen(new ChangeLinkingNumberHelperScreen(), true);
		focusSimpleDataField("tO");
	}
    
	protected void addButtons() {
		addNextStep(10003,"$<nsbutton_ok:u>");
		addNextStep(10009,"$<nsbutton_cancel>");
	}

	public String getStringOJ() {
		return stringOJ;
	}

	public String getStringtO() {
		return stringtO;
	}
       
	////////////////////////
	private boolean changeLinkingNumber () {
		boolean result = true;
		int error = 0;             
        
		// A missing OJ skips sending eK. Error then stays 0, so only message 17039 is shown.
		if(missingRequiredSimpleData("OJ"))  {
			result = false;
			displayExceptionMessage(17039);//"You must supply a target linking number.");
			refreshScreen();
			focusSimpleDataField("OJ");
		}
        
		if ( result == true ) {       	    
			error = sendCommandHandleError("eK");
		}
            
		// sendCommandHandleError does not display result 23, so it is reported here as no records
		// found.
		if ( 23 == error )  {
			result = false;
			displayExceptionMessage(17074); //No records were found for that query.
			refreshScreen();
			focusSimpleDataField("OJ");
		} else if ( 0 != error )	{
			result = false;
		}
		return result;
	}
        
	protected void handleUserAction(ActionObject actionObj) {
		switch (getActionType(actionObj)){
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				switch (getNextStepActionId(actionObj)){
					case 10003:
						fetchScreenData();

						//eK_0_
						if( changeLinkingNumber()) {
							// The getters return these values only after a successful OK. After
							// cancel they stay empty.
							stringOJ = getSimpleData("OJ");
							stringtO = getSimpleData("tO");
							close();
						}
						break;

					case 10009:
						close();
						break;
				}
				break;
		}
	}

	/**
	 * Displays only results above zero other than 23, preferring the MA message when present.
	 * Negative results are not shown, but changeLinkingNumber still treats them as failure.
	 */
	public int sendCommandHandleError(String command){
		int result = 0;
		getSimpleData("FF");
                
		result = sendCommand(command);
               
		if ( result != 23 && result > 0 ) {
			if(isSimpleDataPresent("MA")){// Get generic error message from Definitions Server.
				displayErrorMessage(getSimpleData("MA"));
			} else {
				displayExceptionMessage(result);
			}
		}
		return result;
	}
}
