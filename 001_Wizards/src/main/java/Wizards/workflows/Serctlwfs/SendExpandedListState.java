/*
 * Sends each entry of the lx list through the eL command one at a time, then moves on to a
 * copies-created or issue-received follow-up screen. The position lxIndex survives between child
 * states. When an entry needs a holdings record picked, needs the copy list updated, or has items
 * to route, the loop pauses for a child state, and remapWindow then resumes or retries from
 * lxIndex. Routed items from every entry gather in lr.
 */
package Wizards.workflows.Serctlwfs;

import Wizards.workflows.Serctlwfs.print.SerialPrintInfo;

import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class SendExpandedListState extends StateObject {

	private static final String NUMERATION_STRING = "NUMERATION";
	private boolean copyList;
	private int actionID = -1;
	private int lxIndex = 0;  // keeps track of the current index of the expanded list
	private boolean bPrintRouting = false;

	public SendExpandedListState(boolean bCopyList) {
		this.copyList = bCopyList;
	}

	protected void startState()
	{
		// lr collects routed items across all entries of this run, so it is emptied once here and
		// not per entry.
		removeList("lr");   	//--used to store items received to investigate routing
		createList("lr");

		deleteSimpleData("tN");
		
		sendExpandedList(true);
	}
	
	private void sendExpandedList(boolean continueSending) {


		boolean printLabels = true;

		// lxIndex is advanced even for the entry that stopped the loop, which is why the 868 and
		// 187 retries in remapWindow step it back by one.
		while ((continueSending) && (lxIndex < getListSize("lx")) && (printLabels)) {
			printLabels = receiveItemC();
			lxIndex++;  // next item in the list
		}
		
		// Only a loop that ran to the end of lx reaches the follow-up screens. A call with
		// continueSending false and no entries left also lands here, because printLabels keeps its
		// initial true.
		if (printLabels == true) {
			if (copyList) {
				startChildState(new CopiesCreatedState());
			} else {
				startChildState(new IssueReceivedState());
			}			
		} else if (bPrintRouting) {
			bPrintRouting = false;
			startChildState(new PrintRoutingListState());
		}		
	}

	private boolean receiveItemC() {
		
		boolean continueSending = true;


		String localHoldingWarning = getSimpleData("NF");
		
		// "NF" is replaced for "eL" and restored from localHoldingWarning on the success and
		// plain-error paths. It is also restored on the 868 and 187 paths.
		setSimpleData("NF", getProperty("PROP_CHKINRECV_RTNG_EXTINFO_D"));

		removeList("Lr");
		setSimpleData("NQ","");
		
		DataList listEntry = getListEntry("Lx",Ulib.atoi(getSimpleData("ya")));
		if ((listEntry != null) && (!Clib.strEqual(getEntryData(listEntry,"tR"),"Y") ) ){
			setEntryData(listEntry,"tR","Y");
		}
		
		DataList listEntryLx = getListEntry("lx",lxIndex);
		// NR is deleted for non-AUTO entries so an AUTO mark set for an earlier entry does not
		// apply to this one.
		if (Clib.strEqual(getEntryData(listEntryLx,"NQ"),"AUTO")){
			setSimpleData("NR","AUTO");
			copyFromEntry(listEntryLx, "sAtKNRDzya");
		} else {
			deleteSimpleData("NR");
			copyFromEntry(listEntryLx, "sAtKDzya");
		}

		int eL_ERROR_CODE = sendCommand("eL");
		if (eL_ERROR_CODE > 0) {
			if (Clib.strEqual(getSimpleData("MN"), "868")) {	
				//--let the user pick the holdings record to update
				continueSending=false;
				setSimpleData("NF", localHoldingWarning);
				startChildState(new SelectMhldToUpdateState());
			} else {

			   	if (eL_ERROR_CODE == 187) {
			   		
			   		continueSending = false;
			   		setEntryData(listEntryLx,"NR","");    //--clear the "AUTO" directive to normal expected list item
			   		setSimpleData("NF", localHoldingWarning);
					startActionHelper(new UpdateCopyListState());
					
			   	} else {
			   		//--show the error and keep it on the list entry
					if (isSimpleDataPresent("MA")) {
						displayErrorMessage(getSimpleData("MA"));
					} else {
						displayExceptionMessage(eL_ERROR_CODE);
					}

					copyToEntry(listEntryLx, "MA");  
					setSimpleData("NF", localHoldingWarning);
				}
			}

		} else {

			copyToEntry(listEntryLx, "NQ");
			setSimpleData("NF", localHoldingWarning);
			
			if (!missingRequiredSimpleData("NQ")) {
				CurrentAPI.updateCurrentItem(getSimpleData("NQ"), getSimpleData("IQ"),getSimpleData("IB"),getSimpleData("IA"),getSimpleData("IS"),getSimpleData("IU"));
			}

			//--add any items from the list of Items we received that need to be rerouted to an overview list
			if (!isListEmpty("Lr")) {
				// Each Lr entry's IS and UA pass through simple data into a new entry appended to
				// lr.
				for (int iIndex = 0; iIndex < getListSize("Lr"); iIndex++) {
					DataList listEntryLr = getListEntry("Lr", iIndex);
					clearSimpleData("IS");
					clearSimpleData("UA");
					copyFromEntry(listEntryLr, "ISUA");

					DataList newEntryLr = createListEntry("lr", LAST);
					copyToEntry(newEntryLr, "ISUA");
				}
			}
			// The routing printout is deferred to a child state only when the station has a
			// receipt printer and the routing property is Y. The labels for this entry are then
			// printed after that state returns.
			if (!(isListEmpty("Lr")) && (Clib.strEqual(getProperty("PROP_CHKINRECV_ROUTING_NS"), "Y")) && StationPreference.getReceiptPrinter()) {
				continueSending = false;
				bPrintRouting = true;
			} else { 			
				printLabels();
			}

		}
	
		return continueSending;
	}

	private void printLabels() {
		
		//--print spine label
		if (Clib.strEqual(getProperty("PROP_CHKINRECV_LABEL_NS"), "Y")) {
			
			SerialPrintInfo spi = new SerialPrintInfo();
			
			spi.setCallNumber(getSimpleData("Td"));
			
			// Example: Tv NUMERATION gives numeration only. Otherwise TL equal to TZ gives
			// chronology only, and TL different from TZ gives both.
			if ((Clib.strEqual(getSimpleData("Tv"), NUMERATION_STRING)) || (!Clib.strEqual(getSimpleData("TL"), getSimpleData("TZ"))))  {
				spi.setNumeration(getSimpleData("TL"));
			}
			
			if (!(Clib.strEqual(getSimpleData("Tv"), NUMERATION_STRING))) {
				spi.setChronology(getSimpleData("TZ"));
			}
			
			spi.setDistributionHoldingCode(getSimpleData("sA"));
			
			boolean directPrint = false;
			if (Clib.strEqual(getProperty("PROP_CHKINRECV_DIRECTPRT_NS"), "P")) {
				directPrint = true;
			}
			
			startChildDialog(new SerctlSpineLabelPrintState(spi,directPrint), false);
		}
	}

	public int getAction() {
		return actionID;
	}

	protected void handleUserAction(ActionObject userAction) {	
		//--not used
	}

	public void remapWindow() {

		StateObject stateObj = getReturnedFromState();

		if (stateObj instanceof SelectMhldToUpdateState) {

			String wzMhld = ((SelectMhldToUpdateState)stateObj).getSelectedMhld();
			// Back up so the same lx entry is sent again, now with the chosen record in tN.
			lxIndex--;  //--prepare to run through this list item again

			setSimpleData("tN",wzMhld);
			sendExpandedList(true);
			
		} else if (stateObj instanceof UpdateCopyListState) {
			
			String wzErr = getSimpleData("MN");
			
			if ((Clib.strEqual(wzErr, "187"))) {
				lxIndex--;
				sendExpandedList(true);
				
			} 		
		} else if(stateObj instanceof CopiesCreatedState) {
			startChildState(new IssueReceivedState());
		} else if (stateObj instanceof IssueReceivedState) {
			actionID = ((IssueReceivedState)stateObj).getActionSelected();
			close();
		} else if (stateObj instanceof PrintRoutingListState) {
			// Prints the labels skipped for the routed entry, then continues only if lx has
			// entries left. Example: with three entries and routing on the second, lxIndex is 2
			// here, so the third is sent next.
			printLabels();
			sendExpandedList(lxIndex < getListSize("lx"));
		}
		super.remapWindow();
	}
}
