/*
 * Runs the duplicate-request workflow. getSpecificRecord gets a new ID in KH, either AUTO or from
 * the InitNewRequestState dialog, then sends command Zh, followed by Zi or Zp to create the
 * request. onDuplicate then edits it through the inherited modifyRequest and sets
 * duplicatedRequest. On close, return to list or another, if createdRequest is set but
 * duplicatedRequest is not, sendRemoveRequestPartB runs and the current API request is set to
 * null.
 */
package Wizards.workflows.Requestwfs;

import Screens.workflows.Requestwfs.RequestCompositeScreen;

import Wizards.workflows.Circwfs.NewUserImpl;

import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;

public class DuplicateRequestState extends CommonRequestState {
    public DuplicateRequestState() {
	searchIndexProperty = "PROP_REQUEST_DUPLICATE_SEARCH_INDEX";
	requestTypeProperty = "PROP_REQUEST_DUPLICATE_RTYP";
	statusProperty = "PROP_REQUEST_DUPLICATE_RQST";
	serviceLibraryProperty = "PROP_REQUEST_DUPLICATE_LIBR";
	respondedFlagProperty = "PROP_REQUEST_DUPLICATE_RESPONDED";
	addBibHelperProperty = "PROP_REQUEST_DUPLICATE_BIBDESC_H";
    }

    /**
     * addButtons must run before updateButtons, which only enables, disables or picks a default
     * among buttons already added. KB defaults to TODAY before the first draw.
     */
    protected void startState() {
	clearData(true);
	addButtons();
	setSearchPreferences();
	currentScreen = new RequestCompositeScreen();
	updateButtons();

	setSimpleData("KB", "TODAY");
	updateScreenTitle(screenTitle);
	drawScreen(currentScreen, true);
     }

    protected void addFolders() {
	addFolder(1, "$<basic:u>");
	addFolder(2, "$<request:u>");
	addFolder(3, "$<reply:u>");
	setTopTab(1);
    }

    protected void addButtons() {
	removeNextStepButtons();
	addNextStep(10003, "$<continue>");
	addNextStep(10001, "$<nsbutton_duplicate>");
	addNextStep(10005, "$<nsbutton_modify:u>");
	addNextStep(2, "$<return_to_list>");
	addNextStep(10015, "$<another:u>");
	addNextStep(10009, "$<nsbutton_close:u>");
    }

    protected void updateButtons() {
	setNextStepEditable(10015, true);
	setNextStepEditable(10009, true);
	setDismissButton(10009);

	if (foundRequests) {
	    if (displayingRequest) {
		setNextStepEditable(10003, false);
		
		if (returnToListEnabled) {
		    setNextStepEditable(2, true);
		} else {
		    setNextStepEditable(2, false);
		}
		
		// Once onDuplicate has succeeded, Duplicate is disabled and Modify becomes the enabled
		// default. Before that, the reverse holds.
		if (duplicatedRequest) {
		    setNextStepEditable(10001, false);
		    setNextStepEditable(10005, true);
		    setDefaultButton(10005);
		} else {
		    setNextStepEditable(10001, true);
		    setNextStepEditable(10005, false);
		    setDefaultButton(10001);
		}
	     } else {
		setNextStepEditable(10003, true);
		setNextStepEditable(10001, false);
		setNextStepEditable(10005, false);
		setNextStepEditable(2, false);

		setDefaultButton(10003);
	    }
	} else {
	    setNextStepEditable(10001, false);
	    setNextStepEditable(10005, false);
	    setNextStepEditable(2, false);
	    if (isListEmpty("RequestHitList")) {
		setNextStepEditable(10003, false);
		setDefaultButton(11111);
	    } else {
		setNextStepEditable(10003, true);
		setDefaultButton(10003);
	    }
	}
    }

    /**
     * Needs the new ID in KH. Without it, MA is cleared, so displayErrorMessage falls back to the
     * exception message for code 16270.
     */
    protected void onDuplicate() {
	if (!missingRequiredSimpleData("KH")) {
	    modifyRequest();
	    // Success is read from modifiedRequest after modifyRequest. It is then cleared, so the
	    // next onModify again fills missing KJ, KC, KG and KB defaults.
	    if (modifiedRequest) {
		currentScreen.setEditMode(true);
		duplicatedRequest = true;
		modifiedRequest = false;

		setCurrentRequest();
		new NewUserImpl(stack).setCurrentAPIUser();

		// Refresh the screen title
		if (!missingRequiredSimpleData("KA")) {
		    updateScreenTitle(getSimpleData("KA"));
		}
	    }
	} else {	    
	    clearSimpleData("MA");
	    displayErrorMessage(16270);
	}
    }
    
    protected void onModify() {
	// Before the first edit, empty KJ, KC and KG get NEVER and an empty KB gets TODAY. The
	// inherited handler then runs in every case.
	if (!modifiedRequest) {
	    if (missingRequiredSimpleData("KJ")) {
		setSimpleData("KJ", "NEVER");
	    }
	    if (missingRequiredSimpleData("KC")) {
		setSimpleData("KC", "NEVER");
	    }
	    if (missingRequiredSimpleData("KG")) {
		setSimpleData("KG", "NEVER");
	    }
	    if (missingRequiredSimpleData("KB")) {
		setSimpleData("KB", "TODAY");
	    }
	}
	super.onModify();
    }

    protected void getSpecificRecord() {
	String savedKc = null;
	String savedKb = null;

	boolean autoIdEnabled = Clib.strEqual(getProperty("PROP_REQUEST_DUPLICATE_AUTOID"), "Y");
	int completed = 0;

	// With auto ID on, KH becomes AUTO and no dialog appears. Otherwise, cancelling the
	// InitNewRequestState dialog leaves isValid false, and the method ends with foundRequests
	// false.
	if (autoIdEnabled) {
	    setSimpleData("KH", "AUTO");
	    completed = 1;
	} else {
	    InitNewRequestState st = new InitNewRequestState();
	    startChildDialog(st, false);
	    if (st.isValid()) {
		setSimpleData("we", getSimpleData("KA"));
		focusSimpleDataField("KH");
		completed = 1;
	    }
	}

	if (completed == 0) {
	    foundRequests = false;
	    return;
	}

	// Kc and Kb are saved before Zh, because a successful reply may leave them missing. They are
	// restored afterwards, or cleared when nothing was saved.
	if (!missingRequiredSimpleData("Kc")) {
	    savedKc = getSimpleData("Kc");
	}
	if (!missingRequiredSimpleData("Kb")) {
	    savedKb = getSimpleData("Kb");
	}

	setSimpleData("K0", "1");
	sendDuplicateRequestPartA();
	
	if (foundRequests) {
	    setSimpleData("we", getSimpleData("KA"));
	    currentScreen.setEditMode(true);

	    if (missingRequiredSimpleData("Kc")) {
		if (savedKc != null) {
		    setSimpleData("Kc", savedKc);
		} else {
		    clearSimpleData("Kc");
		}
	    }
	    if (missingRequiredSimpleData("Kb")) {
		if (savedKb != null) {
		    setSimpleData("Kb", savedKb);
		} else {
		    clearSimpleData("Kb");
		}
	    }

	    // On success, NewUserImpl updates the current API user from the stack.
	    if (sendDuplicateRequestPartB()) {
		new NewUserImpl(stack).setCurrentAPIUser();
	    }
	}
    }

    /**
     * Resets foundRequests and sets it only when KA and KH are both present and Zh returns 0.
     * getSpecificRecord reads that shared field.
     */
    private boolean sendDuplicateRequestPartA() {
	foundRequests = false;

	if (!missingRequiredSimpleData("KA") && !missingRequiredSimpleData("KH")) {
	    if (sendCommandHandleError("Zh") == 0) {
		foundRequests = true;
	    }
	}
	return foundRequests;
    }

    private boolean sendDuplicateRequestPartB() {
	createdRequest = false;

	if (!missingRequiredSimpleData("KA") && !missingRequiredSimpleData("KH") &&
	    !missingRequiredSimpleData("KF") && !missingRequiredSimpleData("KE")) {

	    setSimpleData("K0", "1");
	    int status;

	    // Zi is sent when both Kb and Kc are missing, and Zp when either is present. For example,
	    // Kb filled and Kc empty sends Zp.
	    if (missingRequiredSimpleData("Kb") && missingRequiredSimpleData("Kc")) { 
		status = sendCommandHandleError("Zi");
	    } else {
		status = sendCommandHandleError("Zp");
	    }
	    // Success needs status 0 and an MA equal to $(648). A zero status with any other MA leaves
	    // createdRequest false.
	    if ((status == 0) && isSimpleDataPresent("MA") && Clib.strEqual("$(648)", getSimpleData("MA"))) {
		createdRequest = true;
	    }
	}
	return createdRequest;
    }

    /**
     * With MA and KA present, the message joins the failure prefix, the KA value saved in we, a
     * newline, the label, the new ID from KH and MA. With only MA it shows MA alone; with no MA it
     * shows the exception for errorCode.
     */
    protected void displayErrorMessage(int errorCode) {
	if (isSimpleDataPresent("MA")) {
	    if (!missingRequiredSimpleData("KA")) {
		StringBuffer nvds = new StringBuffer("$<duplicating_request_failed>");
		nvds.append(getSimpleData("we"));
		nvds.append("\n");
		nvds.append("$<D190:3u>  ");
		nvds.append(getSimpleData("KH"));
		nvds.append(", ");
		nvds.append(getSimpleData("MA"));
		displayErrorMessage(nvds.toString());
	    } else {
		displayErrorMessage(getSimpleData("MA"));
	    }
	} else {
	    displayExceptionMessage(errorCode);
	}
    }

    /**
     * If a request was created but onDuplicate never succeeded, sendRemoveRequestPartB runs and
     * the current API request is set to null before closing. onReturnToList and onAnother repeat
     * this check.
     */
    protected void onClose() {
	if (createdRequest && !duplicatedRequest) {
	    sendRemoveRequestPartB();
	    CurrentAPI.updateCurrentRequest((DataList) null);
	}
	super.close();
    }

    protected void onReturnToList() {
	if (createdRequest && !duplicatedRequest) {
	    sendRemoveRequestPartB();
	    CurrentAPI.updateCurrentRequest((DataList) null);
	}
	super.onReturnToList();
    }

    protected void onAnother() {
	if (createdRequest && !duplicatedRequest) {
	    sendRemoveRequestPartB();
	    CurrentAPI.updateCurrentRequest((DataList) null);
	}
	super.onAnother();
    }
}
