/*
 * Runs the Review ILL request workflow on top of CommonRequestState. The constructor points the
 * inherited property-name fields at this workflow's keys. addButtons registers six next-step
 * buttons, and updateButtons enables them from the inherited flags foundRequests,
 * displayingRequest, modify and returnToListEnabled. onModify works in two presses: the first
 * enters edit mode and the second hands over to the base. onSend issues command fp either for the
 * displayed request or for each qualifying entry of the hit list.
 */
package Wizards.workflows.Requestwfs;

import Wizards.workflows.Circwfs.NewUserImpl;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;

/**
 * State for the Review ILL Request workflow.
 * It extends CommonRequestState.
 *
 */
public class ReviewILLRequestState extends CommonRequestState {
	
	public ReviewILLRequestState()
	{
		super();
		// Each inherited field receives the name of this workflow's own PROP_REQUEST_REVIEWILL_
		// property.
		searchIndexProperty = "PROP_REQUEST_REVIEWILL_SEARCH_INDEX";
		requestTypeProperty = "PROP_REQUEST_REVIEWILL_RTYP";
		statusProperty = "PROP_REQUEST_REVIEWILL_STATUS";
		serviceLibraryProperty = "PROP_REQUEST_REVIEWILL_LIBR";
		respondedFlagProperty = "PROP_REQUEST_REVIEWILL_RESPONDED";
		addBibHelperProperty = "PROP_REQUEST_REVIEWILL_BIBDESC_H";
		addItemHelperProperty = "PROP_REQUEST_REVIEWILL_ITEMHELPER";
		
	}
	
	protected void addButtons()
	{
        // Clears the button row before adding the six IDs that updateButtons switches on and off.
        removeNextStepButtons();
		addNextStep(10003, "$<reviewill_request>");
		addNextStep(3, "$<nsbutton_send>");		
		addNextStep(10005, "$<nsbutton_modify:u>");
        addNextStep(2, "$<return_to_list>");
        addNextStep(10015, "$<another:u>");
        addNextStep(10009, "$<nsbutton_close:u>");		
	}
	
	protected void updateButtons()
	{
		// Buttons 10015 and 10009 stay enabled in every case, and 10009 is also the dismiss
		// button.
		setNextStepEditable(10015, true);
		setNextStepEditable(10009, true);
		setDismissButton(10009);

		if (foundRequests) { 
									
			// Example: with a request shown and modify false, 10003 is off, 3 is on, and 10005 is
			// on and default.
			if (displayingRequest) {
			   //record is displayed
				
				if (modify) {
					// in edit (modify) mode
					setNextStepEditable(10003, false);
					setNextStepEditable(3, false);
				} else {
					setNextStepEditable(10003, false);
					setNextStepEditable(3, true);
				}
								
				setNextStepEditable(10005, true);
				setDefaultButton(10005);
				// Return to list (2) is only enabled while a displayed request allows it.
				if(returnToListEnabled) {
				    setNextStepEditable(2, true);
				} else {
				    setNextStepEditable(2, false);
				}
			} else {
				// list displayed
				setNextStepEditable(10003, true);
                //send button is enabled only if wt property is set to 'Y'
                if(Clib.strEqual(getProperty("PROP_REQUEST_REVIEWILL_SEND_ALL"), "Y")) {
                	setNextStepEditable(3, true);
                } else {
	                setNextStepEditable(3, false);
                }
				setNextStepEditable(10005, false);
                setNextStepEditable(2, false);
				setDefaultButton(10003);
			}
		} else {
		   //no found requests
			setNextStepEditable(10005, false);		
			setNextStepEditable(2, false);
			// With nothing found and an empty hit list, review and send are both off, and the
			// default goes to ID 11111, which addButtons never adds.
			if ( isListEmpty(RequestDef.RequestHitList) ) {
				setNextStepEditable(10003, false);
                setNextStepEditable(3, false);				
				setDefaultButton(11111);
			} else {
				setNextStepEditable(10003, true);
                //send button is enabled only if wt property is set to 'Y'
                if(Clib.strEqual(getProperty("PROP_REQUEST_REVIEWILL_SEND_ALL"), "Y")) {
                	setNextStepEditable(3, true);
                } else {
	                setNextStepEditable(3, false);
                }
				setDefaultButton(10003);
			}
		}
	}

    protected void getSpecificRecord()
    {
        // K9 and the API user are set only when the display request succeeds.
        if (sendDisplay1Request()) {
            setSimpleData("K9",getProperty("PROP_REQUEST_REVIEWILL_SUBMIT") );
            new NewUserImpl(stack).setCurrentAPIUser();
        }        
    }
    
    protected void onModify()
    {
		// If modify is already true, this is the second press, so the base onModify sends the
		// change.
		if (modify) { // send command
		  super.onModify();
		} else {
		   // set screen mode to edit.			
			sendEditRequestPartA();
			// Edit mode starts only if the edit request found the record; otherwise modify stays
			// false and the next press repeats part A.
			if (foundRequests) {
				currentScreen.setEditMode(true);
				showFolders(true);
				modify = true;
			}
		}
	}
    
	protected void onSend()
	{
		// Kp and K3 are refreshed from properties before any fp command in either branch.
		setSimpleData("Kp", getProperty("PROP_REQUEST_REVIEWILL_OCLCGATEWAY"));
		setSimpleData("K3", getProperty("PROP_REQUEST_REVIEWILL_LOGFILE"));

		if (displayingRequest) {
			// A displayed request is sent only when KA is present.
			if (!missingRequiredSimpleData("KA")) sendCommandHandleError("fp");
		} else {
			if ( !isListEmpty(RequestDef.RequestHitList) ) { 
			    // go through entire list and send if it is ill
				int sz = getListSize(RequestDef.RequestHitList);
				for (int j=0; sz >= j; j++)	{
					DataList requestList = getListEntry(RequestDef.RequestHitList, j);
					// Entries that come back null are skipped.
					if (requestList == null) continue;
					setSimpleData("UO",getEntryData(requestList, "UO"));
					// KA must be copied before the check below, which reads the simple-data KA
					// instead of the entry.
					setSimpleData("KA",getEntryData(requestList, "KA"));
                    boolean requestNeedToSendFlag = false;
                    // An entry is sent only when its ws is Y, its KF is ILL and KA is present. For
                    // example, an entry with KF set to BORROW is skipped.
                    if(Clib.strEqual(getEntryData(requestList, "ws"), "Y") && 
                            Clib.strEqual(getEntryData(requestList, "KF"), "ILL") &&
                           !missingRequiredSimpleData("KA")) {
                        
                        requestNeedToSendFlag = true;
                    }
                    if(requestNeedToSendFlag) {
                        sendCommandHandleError("fp");
                    }
				}				
			}
		}
	}

}
