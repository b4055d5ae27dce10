/*
 * Handles the create-routing screen. startState seeds the fields, draws the screen and focuses IS.
 * The create button reads the screen back and checks IS against the copy count in TE, then sends
 * command fd. The state closes only when createRouting returns true, so a failed check or a
 * nonzero status leaves the screen open with focus on the field to correct.
 */
package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.SerctlCreateRoutingScreen;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class SerctlCreateRoutingState extends StateObject {
    
    private int totalCopiesDistVal = 0;
    
    protected void startState() {
        addButtons();
        setupRoutings();
        setScreenTitle("$<creating_a_new_routing:u>");
        drawScreen(new SerctlCreateRoutingScreen(), true);
        focusSimpleDataField("IS");
    }
    
    /**
     * IS defaults to "1". When TE is exactly "0" it becomes "TOC" instead, the one non-numeric
     * value createRouting lets through.
     */
    protected void setupRoutings() {
        setSimpleData("IS", "1");
        setSimpleData("UO", "");
        setSimpleData("hv", getSimpleData("FE"));
        if (Clib.strEqual(getSimpleData("TE"), "0")) {
            setSimpleData("IS", "TOC");
        }
    }
    
    protected boolean createRouting() {
        int status = 0;
        boolean goOn = true;
        
        int totalCopies = Ulib.atoi(getSimpleData("TE"));
        String fTstartDate = getSimpleData("IS");
        int fstartDate = Ulib.atoi(fTstartDate);
        
        // The next if is the whole body of this unbraced if, so the lower-bound check on IS runs
        // only when TE is positive; the check after it runs for every TE.
        if(totalCopies>0)
	    if((fTstartDate==null || fstartDate<1) && !Clib.strEqual(getSimpleData("IS"),"TOC"))	{
		goOn = false;
		setSimpleData("MA", "$(17128)");
		displayErrorMessage(getSimpleData("MA"));
		refreshScreen();
		focusSimpleDataField("IS");
	    } 

	// Both checks can fire on one click, each showing its message. Example: TE="3" with IS="5"
	// fails here with 17080, and TE="0" with IS="1" fails too, since 1 > 0.
	if(fstartDate>totalCopies||(totalCopies==0 && fTstartDate!=null && !Clib.strEqual(fTstartDate,"TOC"))){
		goOn = false;
		setSimpleData("MA", "$(17080)");
		displayErrorMessage(getSimpleData("MA"));
		refreshScreen();
		focusSimpleDataField("IS");
	}

		if (goOn) status = sendCommandHandleError("fd");

		// A failed check leaves status at 0, so the focus moves below follow only command results:
		// status 2 focuses UO and 420 focuses IS.
		if (0 != status) {
			goOn = false;
		}

		if (2 == status) {
			refreshScreen();
			focusSimpleDataField("UO");
		} else if (420 == status) {
			refreshScreen();
			focusSimpleDataField("IS");
		}
        return goOn;
    }
    
    protected void addButtons() {
        addNextStep(10003,
                "$<create_routing_button>");
        addNextStep(10009, "$<nsbutton_close:u>");
        setDismissButton(10009);
    }
    
    public void handleUserAction(ActionObject aObj) {
        int clickType = getActionType(aObj);
        switch (clickType) {
        case ActionObject.ACTION_NEXT_STEP_BUTTON: // next step button
            switch (getNextStepActionId(aObj)) {
            case 10009:
                close();
                break;
            case 10003:
                // Screen values must be fetched first, or createRouting would check TE and IS as
                // they were before the user's edits.
                fetchScreenData();
                if (createRouting())
                    close();
                break;
            }
        }
    }
    
    /**
     * <P>
     * Wrapper that calls the CPI and processes the return code sent.
     * </P>
     * 
     * @param aStatus
     *            the command to send.
     * @return status status of the CPI run.
     */
    public int sendCommandHandleError(String aStatus) {
        int status = 0;
        String errMsg = getSimpleData("FF");
        status = sendCommand(aStatus);
        // A positive status shows MA when the command set it, otherwise the generic message for
        // the code; zero and negative statuses are returned silently.
        if (status > 0) {
            if (isSimpleDataPresent("MA")) {
                displayErrorMessage(getSimpleData("MA"));
            } else {
                displayExceptionMessage(status);
            }
        }
        return status;
    }
}
