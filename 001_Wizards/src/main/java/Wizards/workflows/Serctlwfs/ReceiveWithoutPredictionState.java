/*
 * Lets the operator receive a serial issue that has no prediction, entering its enumeration and
 * chronology directly or building the enumeration from pattern pieces. startState fills a column
 * of list lq and opens the screen. On Check in, receiveWithoutPrediction checks and completes Tz
 * and Tw, and the state copies the results into a new DataList that getData returns. After Cancel,
 * getData still returns null.
 */
package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.ReceiveWithoutPredictionScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class ReceiveWithoutPredictionState extends StateObject {
	private DataList returnedData;
	
	protected void startState(){
		addButtons();
		prepareTable();
		setScreenTitle("$<receive_without_prediction:u>");
		drawScreen(new ReceiveWithoutPredictionScreen(), true);
		// Focus starts on the enumeration field Tz, or on piece Ta when Te is "Y".
		if (!Clib.strEqual(getSimpleData("Te"), "Y")){
			focusSimpleDataField("Tz");	
		}
		else
			focusSimpleDataField("Ta");			
	}

	protected void addButtons(){
		addNextStep(10003, "$<check_in:c>");
		addNextStep(10009, "$<nsbutton_cancel>");
	}

	private void prepareTable(){
		// Each lq row gets wa set to three spaces when its Tz equals its Tw, and to a copy of Tz
		// otherwise, so wa repeats Tz only when it differs from Tw.
		if(!isListEmpty("lq")){
			for( int i = 0; i < getListSize("lq"); i++){
				DataList dataList = getListEntry("lq", i);
				if(Clib.strEqual(getEntryData(dataList, "Tz"), getEntryData(dataList, "Tw")))
					setEntryData(dataList, "wa", "   "); // make this field blank 
				else{
					setEntryData(dataList, "wa", getEntryData(dataList,"Tz"));
				}
			}	
		}
	}

	public DataList getData(){
		return this.returnedData;
	}
	private boolean receiveWithoutPrediction(){
		boolean valid=true;
		int ret=0;
		String temp_ta="", temp_to="";	

		// Checks run in order and stop at the first failure, which gets its own exception message
		// and focus. Tz may be left empty only when wd is "PATTERN", and Tw only when Tv is not
		// "NUMERATION".
		if (missingRequiredSimpleData("Tz") && !Clib.strEqual(getSimpleData("wd"), "PATTERN")){
			valid=false;
			displayExceptionMessage(17135); //enumeration is required
			refreshScreen();
			focusSimpleDataField("Tz");
		}
		if (valid && missingRequiredSimpleData("Tw") && !Clib.strEqual(getSimpleData("Tv"), "NUMERATION")) {
			valid=false;
			displayExceptionMessage(17132); //chronology is required
			refreshScreen();
			focusSimpleDataField("Tw");
		}
		// An empty Tz is built from the pattern pieces, and then an empty Tw takes Tz's value.
		if (valid && missingRequiredSimpleData("Tz"))
			valid=buildEnumerationFromPattern(); 
		if (valid && missingRequiredSimpleData("Tw"))
			setSimpleData("Tw", getSimpleData("Tz"));

		if (valid){ 
			// TA and TO are held aside and blanked, then written back after TL and TZ take Tz and
			// Tw, so they end with the values they had on entry.
			temp_ta= getSimpleData("TA");
			temp_to= getSimpleData("TO");
			//clean up previous simple data object
			setSimpleData("TA", "");
			setSimpleData("TO", "");
			ret=0;
		}
		if (0 != ret)
			valid=false;
		if (valid)
		{
			setSimpleData("TL", getSimpleData("Tz"));
			setSimpleData("TZ", getSimpleData("Tw"));
			setSimpleData("TA", temp_ta);
			setSimpleData("TO", temp_to);
		}
		return valid;
	}

	/**
	 * Each enabled level adds to Tz. Level a sets Tz to Tf, a space and Ta, and levels b to f each
	 * append a space, a label tag, a space and the value. For example, Tf "v.", Ta "12", Tj "no."
	 * and Tb "3" give "v. 12 no. 3". A level is enabled when its flag (Te, Ti, Tm, Tq, TG or tE)
	 * is "Y", and a missing value stops the build with that piece's message and focus.
	 */
	private boolean buildEnumerationFromPattern(){
		boolean valid=true;
		int ret=0;
		StringBuffer build_str = new StringBuffer();
		if (Clib.strEqual(getSimpleData("Te"), "Y")){
			if (missingRequiredSimpleData("Ta")) {	
				valid=false;
				displayExceptionMessage(17053); //enumeration piece a is required
				refreshScreen();
				focusSimpleDataField("Ta");
			}
			else {
				build_str.append(getSimpleData("Tf"));
				build_str.append(" ");
				build_str.append(getSimpleData("Ta"));
				setSimpleData("Tz", build_str.toString());
			}
		}
		// Later levels build on Tz's current text, so when Te is not "Y" they append to whatever
		// Tz already held.
		if (valid && Clib.strEqual(getSimpleData("Ti"), "Y")){
			if (missingRequiredSimpleData("Tb")) {
				valid=false;
				displayExceptionMessage(17054); //enumeration piece b is required
				refreshScreen();
				focusSimpleDataField("Tb");
			}
			else {
				build_str = new StringBuffer();
				build_str.append(getSimpleData("Tz"));
				build_str.append(" ");
				build_str.append(getSimpleData("Tj"));
				build_str.append(" ");
				build_str.append(getSimpleData("Tb"));
				setSimpleData("Tz", build_str.toString());
			}	
		}
		if (valid && Clib.strEqual(getSimpleData("Tm"), "Y")){
			if (missingRequiredSimpleData("Tc"))
			{
				valid=false;
				displayExceptionMessage(17055); //enumeration piece c is required
				refreshScreen();
				focusSimpleDataField("Tc");
			}
			else {
				build_str = new StringBuffer();
				build_str.append(getSimpleData("Tz"));
				build_str.append(" ");
				build_str.append(getSimpleData("Tn"));
				build_str.append(" ");
				build_str.append(getSimpleData("Tc"));
				setSimpleData("Tz", build_str.toString());
			}
		}
		if (valid && Clib.strEqual(getSimpleData("Tq"), "Y")) {
			if (missingRequiredSimpleData("Tu")) {
				valid=false;
				displayExceptionMessage(17056); //enumeration piece d is required
				refreshScreen();
				focusSimpleDataField("Tu");
			}
			else {
				build_str = new StringBuffer();
				build_str.append(getSimpleData("Tz"));
				build_str.append(" ");
				build_str.append(getSimpleData("Tr"));
				build_str.append(" ");
				build_str.append(getSimpleData("Tu"));
				setSimpleData("Tz", build_str.toString());
			}
		}
		if (valid && Clib.strEqual(getSimpleData("TG"), "Y")) {
			if (missingRequiredSimpleData("TQ")) {
				valid=false;
				displayExceptionMessage(17057); //enumeration piece e is required
				refreshScreen();
				focusSimpleDataField("TQ");
			}
			else {
				build_str = new StringBuffer();
				build_str.append(getSimpleData("Tz"));
				build_str.append(" ");
				build_str.append(getSimpleData("TH"));
				build_str.append(" ");
				build_str.append(getSimpleData("TQ"));
				setSimpleData("Tz", build_str.toString());
			}
		}
		if (valid && Clib.strEqual(getSimpleData("tE"), "Y")) {
			if (missingRequiredSimpleData("TS")) {
				valid=false;
				displayExceptionMessage(17058); //enumeration piece f is required
				refreshScreen();
				focusSimpleDataField("TS");
			}
			else {
				build_str = new StringBuffer();
				build_str.append(getSimpleData("Tz"));
				build_str.append(" ");
				build_str.append(getSimpleData("tF"));
				build_str.append(" ");
				build_str.append(getSimpleData("TS"));
				setSimpleData("Tz", build_str.toString());
			}
		}
		return valid;
	}
	protected void handleUserAction(ActionObject ao){
		switch(getActionType(ao)){
		case ActionObject.ACTION_NEXT_STEP_BUTTON:
			switch (getNextStepActionId(ao)){
			case 10003: 
				fetchScreenData();
				if(receiveWithoutPrediction()){
					// On success a new DataList receives Tz, Tw, TL, TZ, JC, GA, TE, TA and t5 for
					// getData. A failed check keeps the screen open for correction.
					returnedData = new DataList(null);
					copyToEntry(returnedData, "TzTwTLTZJCGATETAt5");
					close();
				}	
				break;
			// Cancel leaves returnedData unassigned.
			case 10009:
				close();
				break;
			}	
			break;			
		case ActionObject.ACTION_SCREEN_BUTTON:
			switch (getScreenButtonActionId(ao)){
				case 509: 
					DisplayCommentsState dcs = new DisplayCommentsState();
					startChildState(dcs);
					break;
			}
			break;
		}
	}

	/**
	 * Sends the command and returns its error number unchanged. Positive errors other than 23 are
	 * reported with the MA text when present, or else with the exception message for that number.
	 * Zero, 23 and negative values show nothing.
	 */
	public int sendCommandHandleError(String command){
		int heldStep = 0;
		String origScript = "";
		int errNumber = 0;
		origScript = getSimpleData("FF");
		
		errNumber = sendCommand(command);
		
		if (errNumber != 0x17) { // error 23 is not reported
			if (errNumber > 0) { //script error
				if (isSimpleDataPresent("MA"))
					displayErrorMessage(getSimpleData("MA"));
				else
					displayExceptionMessage(errNumber);
			}
		}
		return errNumber;
	}
}
