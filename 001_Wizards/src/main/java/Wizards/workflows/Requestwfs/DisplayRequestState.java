/*
 * Drives the display-request screen by pointing the inherited request-state logic at the
 * PROP_REQUEST_DISPLAY_* settings and choosing its buttons. Modify is added and enabled only when
 * PROP_REQUEST_DISPLAY_MODIFY equals Y. updateButtons decides which buttons are enabled, and which
 * is the default, from the inherited flags foundRequests, displayingRequest and
 * returnToListEnabled.
 */
package Wizards.workflows.Requestwfs;

import com.velsanix.platform.subroutine.Clib;

public class DisplayRequestState extends CommonRequestState {
    /**
     * Inherited code reads these property keys, so each request state can reuse it with its own
     * keys.
     */
    public DisplayRequestState() {
	searchIndexProperty = "PROP_REQUEST_DISPLAY_SEARCH_INDEX";
	requestTypeProperty = "PROP_REQUEST_DISPLAY_RTYP";
	statusProperty = "PROP_REQUEST_DISPLAY_RQST";
	serviceLibraryProperty = "PROP_REQUEST_DISPLAY_LIBR";
	respondedFlagProperty = "PROP_REQUEST_DISPLAY_RESPONDED";
	addBibHelperProperty = "PROP_REQUEST_DISPLAY_BIBDESC_H";
    }

    protected void addButtons() {
	removeNextStepButtons();
	addNextStep(10003, "$<continue>");
	
	if (Clib.strEqual(getProperty("PROP_REQUEST_DISPLAY_MODIFY"), "Y")) {
	    addNextStep(10005, "$<nsbutton_modify:u>");
	}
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
		    setDefaultButton(2);
		} else {
		    setNextStepEditable(2, false);
		    setDefaultButton(10015);
		}

		// When Modify is offered, it replaces the default chosen above, even when Return to list
		// is enabled.
		if (Clib.strEqual(getProperty("PROP_REQUEST_DISPLAY_MODIFY"), "Y")) {
		    setNextStepEditable(10005, true);
		    setDefaultButton(10005);
		}
	    } else {
		setNextStepEditable(10003, true);
		if (Clib.strEqual(getProperty("PROP_REQUEST_DISPLAY_MODIFY"), "Y")) {
		    setNextStepEditable(10005, false);
		}
		setNextStepEditable(2, false);
		setDefaultButton(10003);
	    }
	} else {
	    setNextStepEditable(10003, true);
	    if (Clib.strEqual(getProperty("PROP_REQUEST_DISPLAY_MODIFY"), "Y")) {
		setNextStepEditable(10005, false);
	    }
	    setNextStepEditable(2, false);
	    // With nothing found and an empty hit list, Continue is disabled and the default goes to
	    // button 11111, which this state never adds.
	    if (isListEmpty("RequestHitList")) {
		setNextStepEditable(10003, false);
		setDefaultButton(11111);
	    } else {
		setNextStepEditable(10003, true);
		setDefaultButton(10003);
	    }
	}
    }

    protected void onModify() {
	// Set K0 before the first edit request is sent
	setSimpleData("K0", "1");

	// The first Modify sends the edit request; on success it switches the screen to edit mode and
	// sets modifiedRequest. Later presses go to the inherited handler.
	if (!modifiedRequest) {
	    if (sendEditRequestPartA()) {
		currentScreen.setEditMode(true);
		modifiedRequest = true;
	    }
	} else {
	    super.onModify();
	}
    }
}
