/*
 * Drives the modify-request screen by pointing the inherited request-state logic at the
 * PROP_REQUEST_EDIT_* settings and the PROP_REQUEST_MODIFY_BIBDESC_H helper. It adds Next (4) and
 * Previous (5) buttons, which are enabled only while a found request is shown and
 * returnToListEnabled is set. Fetching a record sends the edit request directly.
 */
package Wizards.workflows.Requestwfs;

import Wizards.workflows.Circwfs.NewUserImpl;

public class ModifyRequestState extends CommonRequestState {
    public ModifyRequestState() {
	searchIndexProperty = "PROP_REQUEST_EDIT_SEARCH_INDEX";
	requestTypeProperty = "PROP_REQUEST_EDIT_RTYP";
	statusProperty = "PROP_REQUEST_EDIT_RQST";
	serviceLibraryProperty = "PROP_REQUEST_EDIT_LIBR";
	respondedFlagProperty = "PROP_REQUEST_EDIT_RESPONDED";
	addBibHelperProperty = "PROP_REQUEST_MODIFY_BIBDESC_H";
    }

    protected void addButtons() {
	removeNextStepButtons();
	addNextStep(10003, "$<continue>");
	addNextStep(10005, "$<nsbutton_modify:u>");
	addNextStep(2, "$<return_to_list>");
	addNextStep(4, "$<nsbutton_next>");
	addNextStep(5,"$<nsbutton_previous>");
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
		setNextStepEditable(10005, true);
		// Next, Previous and Return to list share one rule: they follow returnToListEnabled.
		setNextStepEditable(4, returnToListEnabled);
		setNextStepEditable(5, returnToListEnabled);
		setNextStepEditable(2, returnToListEnabled);

		setDefaultButton(10005);
	    } else {
		setNextStepEditable(10003, true);

		setNextStepEditable(10005, false);
		setNextStepEditable(4, false);
		setNextStepEditable(5, false);
		setNextStepEditable(2, false);

		setDefaultButton(10003);
	    }
	} else {
	    setNextStepEditable(10005, false);
	    setNextStepEditable(4, false);
	    setNextStepEditable(5, false);
	    setNextStepEditable(2, false);

	    // With nothing found and an empty hit list, the default goes to button 11111, which is not
	    // among the buttons added.
	    if (isListEmpty("RequestHitList")) {
		setNextStepEditable(10003, false);
		setDefaultButton(11111);
	    } else {
		setNextStepEditable(10003, true);
		setDefaultButton(10003);
	    }
	}
    }

    protected void getSpecificRecord() {
	// Set K0 before sending the edit request
	setSimpleData("K0", "1");
	
	// Only when sendEditRequestPartA succeeds does NewUserImpl update the current API user from
	// the stack; on failure nothing further happens here.
	if (sendEditRequestPartA()) {
	    new NewUserImpl(stack).setCurrentAPIUser();
	}
    }

    /**
     * The failure text joins the prefix, KA, a blank line, the label and MA. Without KA only MA
     * shows; without MA it shows the exception for errorCode.
     */
    protected void displayErrorMessage(int errorCode) {
	if (isSimpleDataPresent("MA")) {
	    if (!missingRequiredSimpleData("KA")) {
		StringBuffer nvds = null;
		nvds = new StringBuffer("$<modifying_request_failed>");
		nvds.append(getSimpleData("KA"));
		nvds.append("\n");
		nvds.append("\n");
		nvds.append("$<D190:3u>  ");
		nvds.append(getSimpleData("MA"));
		displayErrorMessage(nvds.toString());
	    } else {
		displayErrorMessage(getSimpleData("MA"));
	    }
	} else {
	    displayExceptionMessage(errorCode);
	}
    }
}
