/*
 * Runs a discharge screen. Each scanned item is sent to the server with the Ez command, added at
 * the top of the list "lQ", and then checked with an item-status lookup that branches into user
 * alerts, fine handling, holds, transit, routing dialogs, slips and sounds. Properties loaded in
 * setupProperties decide which of these steps happen, with a separate property set when fines are
 * ignored. Child states return through remapWindow, which picks up where the discharge left off
 * according to the state type. The steps share simple data values, the list rows and the flags
 * userStatusShown, accumulateFines, alertUser and patronUser, so the order of calls matters.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.DischargeScreen;
import Screens.workflows.Circwfs.ItemStatusDisplayScreen;
import Screens.workflows.Circwfs.RoutingMessageScreen;
import Screens.workflows.Circwfs.SuspensionStatusScreen;
import Screens.workflows.Circwfs.UserTransactionsDisplayScreen;

import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WindowActionObject;
import com.velsanix.platform.wizard.TableRowAction;

import java.util.HashSet;
import java.util.Vector;

/**
 * Reads status flags such as isInTransit, isOnHold, needTransit, isCharged, isBooked, isOnReserve,
 * isAvailableSoon and isHoldCancelled, none of which are declared in this class; checkItemStatus
 * reads them after getItemStatus returns.
 */
public class DischargeState extends TransitCommands{

	/**
	 * A next-step id. It shares the value 1 with ITEM_LOOKUP_HELPER_ID without clashing, because
	 * handleUserAction reads helper ids and next-step ids under different action types.
	 */
	private static final int NEXT_STEP_ACTION_CLEAR_LIST = 1;

	/**
	 * Helper ids registered in addHelpers and matched again in handleUserAction; each helper
	 * exists only when its property is "Y".
	 */
	public static final int ITEM_LOOKUP_HELPER_ID = 1;
	public static final int PAY_BILL_HELPER_ID = 2;
	public static final int REPLACE_ITEM_BARCODE_HELPER_ID = 3;
	public static final int CHECK_STATUS_HELPER_ID = 4;
	private static final int PRINTUSER_HELPER_ID = 5;

	/**
	 * Sound ids passed to playDischargeSound, which maps each one to its own on/off property and
	 * sound-file property.
	 */
	private static final int DELINQUENT_SOUND = 1;
	private static final int HOLD_AVAILABLE_SOUND = 2;
	private static final int ITEM_NOT_CHARGED_SOUND = 3;
	private static final int ITEM_NOT_FOUND_SOUND = 4;
	private static final int TRANSIT_SOUND = 5;

	/**
	 * True when this state was started with a parent state; addButtons then labels button 10009
	 * Cancel instead of Close.
	 */
	private boolean helperState = false;

	//added for itemlookup helper
	protected boolean fromList = false;
	/**
	 * Set when checkItemStatus starts a user or group status child state. While it is set,
	 * sendCmdEz, onOK and remapWindow skip refreshing, routing and clearing NQ; the
	 * UserStatusState return branch of remapWindow clears it.
	 */
	protected boolean userStatusShown = false;

	/**
	 * Created in startState from the shared stack and used to push the current item to the API
	 * after list changes.
	 */
	protected NewItemImpl iNewItem = null;
	/**
	 * Fixed by the constructor. It selects the fine-free property set, state number 45 from
	 * whatState, the ".FineFree" context, and sets PO to "N" before each Ez.
	 */
	private boolean ignoreFines = false; //I dont care about fines
	/**
	 * When true, simple data "wr" is kept at "Y" across the data clears, new rows with a nonzero
	 * BI are checked, and the pay-bill helper can pay all checked rows together.
	 */
	private boolean accumulateFines = false; //accumulate the current set of items so I can pay and then accummulate

	/**
	 * Set when the accumulate property is neither "Y" nor "N". checkItemStatus then asks the
	 * operator once, the first time a billed item comes up, and resets the flag whatever the
	 * answer.
	 */
	private boolean accumulateFinesPrompt = false;

	/**
	 * Stops the 1090 branch of sendCmdEz from resending Ez more than once for the same item.
	 */
	private boolean ezResentAfter1090 = false;

	/**
	 * Kept so that a "Yes" to the accumulate prompt can be pushed to the screen that is already
	 * drawn.
	 */
	private DischargeScreen dischargeScreen = null;

	/**
	 * Raw property strings filled by setupProperties; each feature checks for the exact value "Y",
	 * and any other value, including null, leaves it off.
	 */
	protected String checkStatusProp = null;
	protected String dialogBilledProp = null;
	protected String barcodeProp = null;
	protected String accumFinesProp = null;
	protected String dialogNotChargedProp = null;
	protected String dispCircNoteProp = null;
	protected String showDelinqProp = null;
	protected String payBillProp = null;
	protected String printUserProp = null;
	protected String availHoldPRTProp = null;
	protected String availHoldWavFileProp = null;
	protected String availHoldWavProp = null;
	protected String delinqWavFileProp = null;
	protected String delinqWavProp = null;
	protected String displayUserProp = null;
	protected String instrucIntransDischrgProp = null;
	protected String instructionHoldDschgProp = null;
	protected String instructionNSProp = null;
	protected String itmNotChrgWavFileProp = null;
	protected String itmNotChrgWavProp = null;
	protected String itmNotClogWavFileProp = null;
	protected String itmNotClogWavProp = null;
	protected String lookupItemProp = null;
	protected String printHoldWrapperProp = null;
	protected String shelvingPRTProp = null;
	protected String transitPRTProp = null;
	protected String transitWavFileProp = null;
	protected String transitWavProp = null;
	protected String clearItemNSProp = null;
	protected String dischargeUserInListNSProp = null;

	/**
	 * Codes copied from the selected row into simple data before the change-barcode and
	 * check-status helpers start.
	 */
	protected static final String[]itemDataCodes = {"NQ", "IQ", "IS", "IB", "IA", "UO"};

	/**
	 * alertUser is the user last alerted about, and patronUser is the user of the most recent
	 * discharge. checkItemStatus alerts only when the two differ, unless billed alerts are forced,
	 * so consecutive items for one user raise one alert. Clearing the list resets alertUser.
	 */
	private String alertUser = null;
	private String patronUser = null;

	/**
	 * Codes copied onto the newest row after the fZ command succeeds for an item on hold.
	 */
	private static String[]onHoldInfo =
	{
		"NQ", "IQ", "IS",
		"IB", "MA", "IL",
		"HL", "HM", "HN",
		"HO"
	};

	/**
	 * Codes copied onto a new row after a successful Ez: item codes plus the user and bill codes
	 * shown in the list.
	 */
	private static String[]dischargeInfo =
	{
		"NQ", "IQ", "IS",
		"IB", "MA", "IL", "NS",
		"UO", "UA", "PE",
		"UC", "UM", "PG",
		"PH", "P3", "P4",
		"P5", "UI", "Ur",
		"Uo", "UJ", "Uq",
		"Up","dB","U1","Bt"

	};

	/**
	 * User codes shown beside the list. They are deleted before each discharge or row selection so
	 * that a previous user's details do not remain on screen.
	 */
	private static String[] userDisplayInfo =
	{
		"UO","UA","PE",
		"UC","UM","PG",
		"PH","P3","P4",
		"P5","UH","UI",
		"UG","Ur","Ua",
		"Ud","Uo","UJ",
		"Uq","Up","Z5","dB","U1","Bt"
	};

	/**
	 * Codes for a row added when the item was not charged, that is, when checkItemStatus runs with
	 * alreadyOnList false.
	 */
	private static String[] notChargedInfo =
	{
		"NQ", "IQ", "IS",
		"IB", "IL","RJ",
		"nr","nt","nu",
		"nv","nx","wk"
	};

	/**
	 * Codes refreshed on the existing top row after transit, location or booking changes.
	 */
	private static String[] inTransitUpdateInfo =
	{
		"HJ",
		"HL", "HM", "HN",
		"HO", "IL", "I8",
		"RJ",
		"nr", "nt", "nu",
		"nv", "nx"
	};

	/**
	 * Codes for a new row when a transit command succeeds for an item not yet listed.
	 */
	private static String[] inTransitCreateInfo =
	{
		"NQ", "IQ", "IS",
		"IA", "IB",
		"HJ",
		"HL", "HM", "HN",
		"HO", "IL", "I8",
		"RJ",
		"nr", "nt", "nu",
		"nv", "nx"
	};

	/**
	 * Bill codes refreshed on the top row after billing is handled in checkItemStatus.
	 */
	private static String[] billUpdateInfo =
	{
		"HL",
		"BI", "BA", "BD",
		"BJ"
	};

	/**
	 * Codes refreshed on the top row after putInTransit succeeds.
	 */
	private static String[] afterTransitInfo =
	{
		"nr", "nt", "nu",
		"nv", "nx"
	};


	/**
	 * Each of these four accessors reports whether its property string equals "Y".
	 */
	public boolean dispUserProp()
{
	return (Clib.strEqual(displayUserProp,"Y"));
}

	public boolean clearItemNSProp()
{
	return (Clib.strEqual(clearItemNSProp,"Y"));
}

	public boolean dischargeUserInListNSProp()
{
	return (Clib.strEqual(dischargeUserInListNSProp,"Y"));
}

	public boolean dialogNotChargedProp()
{
	return (Clib.strEqual(dialogNotChargedProp,"Y"));
}


	public DischargeState()
{
	super();
	// The no-argument form discharges with fines, using the regular property set.
	this.ignoreFines = false;
}


	public DischargeState (boolean ignoreFines)
{
	super();
	this.ignoreFines = ignoreFines;
}


	/**
	 * Properties must be loaded first, because the accumulate decision, the helpers and the
	 * buttons all read them. helperState must be set before addButtons chooses the Cancel or Close
	 * label.
	 */
	@Override
	protected void startState()
{
	iNewItem = new NewItemImpl(stack);

		setScreenTitle("$<identify_item:c>");

	setupProperties();

	helperState = (getParentState() != null);



	// Clears "wr" so an accumulate setting from an earlier run of this state does not carry over.
	clearSimpleData("wr"); //clear this value for state lifecycle

	// Three-way choice: with ignoreFines set or the property "N", fines are not accumulated. With
	// "Y", they are accumulated and "wr" is set. Any other value, such as empty or null, defers to
	// a prompt. For example, a property of "P" leaves accumulateFines false and sets
	// accumulateFinesPrompt.
	if(ignoreFines || Clib.strEqual(accumFinesProp,"N"))
{
	accumulateFines = false;
}
	else if(Clib.strEqual(accumFinesProp,"Y"))
{
	accumulateFines = true;
	setSimpleData("wr","Y");
}
	else
{
	//allow user to change
	//do this after screen is drawn
	accumulateFinesPrompt = true;
}
	addHelpers();

	addButtons();

	// The screen is built with both fine flags so it can show or hide the accumulate checkbox.
	dischargeScreen = new DischargeScreen(accumulateFines,ignoreFines);

	drawScreen(dischargeScreen,true);

	focusSimpleDataField("NQ");
}

	
	/**
	 * Returns 45 when fines are ignored and 8 otherwise; the number is passed to every child state
	 * that takes a state number.
	 */
	protected int whatState ()
{
	if(ignoreFines)
{
	return 45;
}
	return 8;
}

	/**
	 * Recomputes whether each helper is enabled from the selected row and simple data. It is
	 * called after any change of selection or list.
	 */
	protected void updateHelpers ()
{
	if(Clib.strEqual(payBillProp,"Y"))
{
	DataList selectedj = null;
	if (currentScreen != null)
{
	selectedj = getSelected("lQ");
}
	// Pay-bill is enabled when the selected row has BI, a UI count above zero and BI not equal to
	// BA, or when accumulating with a wx total above zero. For example, BI "5.00" with BA "5.00"
	// and wx "0" leaves it disabled.
	if ((selectedj != null && (!missingRequiredEntryData(selectedj,"BI") && (Ulib.atoi(getEntryData(selectedj,"UI")) > 0) && !Clib.strEqual(getEntryData(selectedj,"BI"),getEntryData(selectedj,"BA"))))
|| (accumulateFines && !missingRequiredSimpleData("wx") && Ulib.atod(getSimpleData("wx")) > 0))
{
	setHelperEditable(PAY_BILL_HELPER_ID,true);
}
	else
{
	setHelperEditable(PAY_BILL_HELPER_ID,false);
}
}

	if(Clib.strEqual(checkStatusProp,"Y"))
{
	DataList selectedj = null;
	if (currentScreen != null)
{
	selectedj = getSelected("lQ");
}
	setHelperEditable(CHECK_STATUS_HELPER_ID,selectedj != null);
}

	if(Clib.strEqual(printUserProp,"Y"))
{
	// Print-user works only when user display is on and a user UO is present.
	setHelperEditable(PRINTUSER_HELPER_ID,Clib.strEqual(displayUserProp,"Y") && (!missingRequiredSimpleData("UO")));
}
}


	/**
	 * Registers only the helpers whose property is "Y". It then calls updateHelpers so each helper
	 * starts with the correct enabled state.
	 */
	protected void addHelpers ()
{
	if(Clib.strEqual(lookupItemProp,"Y"))
{
	addActionHelper(ITEM_LOOKUP_HELPER_ID, "1itmd1", "$<circ_all_wfs2_balloon>");
}

	if(Clib.strEqual(barcodeProp,"Y"))
{
	addActionHelper(REPLACE_ITEM_BARCODE_HELPER_ID, "ChangeItemId", "$<change_item_barcode>");
}

	if(Clib.strEqual(checkStatusProp,"Y"))
{
	addActionHelper(CHECK_STATUS_HELPER_ID, "1checkstatus", "$<circ_itstat_wfsf_balloon>");

}
	if(Clib.strEqual(payBillProp,"Y"))
{
	addActionHelper(PAY_BILL_HELPER_ID, "1paybill", "$<circ_all_wfs4_balloon>");

}
	// add Printuser helper
	if(Clib.strEqual(printUserProp,"Y"))
{
	addActionHelper(PRINTUSER_HELPER_ID, "print", "$<P919>");
}
	updateHelpers();
}

	/**
	 * Clear-list is enabled only while "lQ" has entries.
	 */
	protected void updateButtons ()
{
	if(isListEmpty("lQ"))
{
	setNextStepEditable(NEXT_STEP_ACTION_CLEAR_LIST,false);
}
	else
{
	setNextStepEditable(NEXT_STEP_ACTION_CLEAR_LIST,true);
}
}


	protected void addButtons ()
{
	// 10003 runs a discharge through onOK and is the default button. 10009 closes and is the
	// dismiss button.
	addNextStep(10003,"$<discharge_item_button>");
	addNextStep(NEXT_STEP_ACTION_CLEAR_LIST,"$<clear_discharge_list_button>");
	if(helperState)
{
	addNextStep(10009,"$<nsbutton_cancel>");
}
	else
{
	addNextStep(10009,"$<nsbutton_close>");
}
	setDefaultButton(10003);
	setDismissButton(10009);
	updateButtons();
}


	@Override
	public void remapWindow()
{
	// Only the InvestigateUserState branch sets disp. A nonzero disp starts another investigate
	// state, so the final refresh is skipped.
	int disp = 0;
	StateObject stateReturnedFrom = getReturnedFromState();
	int selectedIndex = getSelectedIndex("lQ");
	// On return from the user status alert, the item's status processing resumes with
	// skipBillingAndStatusCheck true, so the same alert is not raised again. The row is already
	// listed.
	if(stateReturnedFrom instanceof UserStatusState)
{
	userStatusShown = false;

	if (selectedIndex == -1)
{
	selectedIndex = 0;
}

	checkItemStatus(true,true,true);
	if(Clib.strEqual(dispCircNoteProp,"Y"))
{
	CircNoteState circNotestate = new CircNoteState("$<discharging:3> ");
	startChildDialog(circNotestate, true);
}

	deleteSimpleData("NQ");

}
	else if(stateReturnedFrom instanceof PayAccumulatedFinesState)
{
	for(int i=0;i<getListSize("LF");i++)
{
	DataList dlfj = getListEntry("LF",i);
	if(!missingRequiredEntryData(dlfj,"BJ"))
{
	boolean billFound = false;
	for(int j=0;j<getListSize("lQ") && !billFound;j++)
{
	DataList dlj = getListEntry("lQ",j);
	if(!missingRequiredEntryData(dlfj,"BJ") && !missingRequiredEntryData(dlfj,"BA") && Clib.strEqual(getEntryData(dlfj,"BJ"),getEntryData(dlj,"BJ")) && Clib.strEqual(getEntryData(dlfj,"UO"),getEntryData(dlj,"UO")))
{
	//a new amount due
	double newBillAmount = Ulib.atod(getEntryData(dlfj,"BA"));
	if(!missingRequiredEntryData(dlfj,"BM"))
{
	newBillAmount -= Ulib.atod(getEntryData(dlfj,"BM"));
}
	if(!missingRequiredEntryData(dlj,"BA"))
{
	newBillAmount += Ulib.atod(getEntryData(dlj,"BA"));
}
	setEntryData(dlj,"BA",Ulib.dtocurr(newBillAmount));
	setEntryData(dlj,"wb","N");
	billFound = true;
}
}
}
}
}
	else if(stateReturnedFrom instanceof PayBillsState)
{
	//if in display user only Display User is turned on then I always want to clear the fines
	if(fromList || (Clib.strEqual(displayUserProp, "Y") && (selectedIndex > -1)))
{
	deleteSimpleDataExcept("wr");
	if(!accumulateFines)
{
	clearSimpleData("wr");
}
	fromList = false;
	selectedIndex = -1;
}
}
	else if(stateReturnedFrom instanceof ChangeItemBarcodeState)
{

	if(fromList || (Clib.strEqual(displayUserProp, "Y") && (selectedIndex > -1)))
{
	//I did a displayOnly or plain change, so reset what I did
	if(fromList && Clib.strEqual(getSimpleData("wh"),"Y"))
{
	setEntryData(getSelected("lQ"),"NQ",getSimpleData("NQ"));
}

	deleteSimpleDataExcept("wr");
	if(!accumulateFines)
{
	clearSimpleData("wr");
}
	fromList = false;

	selectedIndex = -1;

}
}
	else if(stateReturnedFrom instanceof LookupItemHelper)
{
	// A "Y" in "wh" means an item was picked in the lookup helper. Its NQ is kept and discharged
	// right away, and the new top row is selected.
	if(Clib.strEqual(getSimpleData("wh"),"Y"))
{
	//just did a lookup
	deleteSimpleDataExcept(new String[] { "NQ", "wr" } );
	if(!accumulateFines)
{
	clearSimpleData("wr");
}
	sendCmdEz();
	updateButtons();
	selectedIndex = 0;

}
}
	else if(stateReturnedFrom instanceof InvestigateUserState)
{

	// Asks again whether to discharge or investigate: 1 starts another investigate state; any
	// other answer resumes status processing as for a listed item.
	disp = displaySelectionDialog();
	if(disp == 1)
{
	InvestigateUserState investigateUserState = new InvestigateUserState();
	startChildState(investigateUserState);
}
	else
{
	checkItemStatus(true,true,true);
	if(Clib.strEqual(dispCircNoteProp,"Y"))
{
	CircNoteState circNotestate = new CircNoteState("$<discharging:3> ");
	startChildDialog(circNotestate, true);

}
	deleteSimpleData("NQ");

}
}

	// The screen is refreshed, the selection restored and NQ refocused only if no new child state
	// was chosen here and no user status child is open.
	if(disp == 0 && !userStatusShown)
{
	super.remapWindow();
	setSelectedIndex("lQ",selectedIndex);
	updateHelpers();
	focusSimpleDataField("NQ");
}
}


	/**
	 * Opens the override dialog for the error code and reports true unless the operator cancelled
	 * it, as read from the dialog object once startChildDialog returns.
	 */
	private boolean callOverrideState (int errCode)
{
	boolean override = false;
	ItemOverrideState itemOverrideState = new ItemOverrideState(errCode,whatState());
	startChildDialog(itemOverrideState,false);

	if (itemOverrideState.isOverrideCancelled() == false)
{
	override = true;
}
	return override;
}


	/**
	 * Discharges the item identified in the simple data and handles the
	 * result of the discharge command.
	 */
	protected void sendCmdEz() {
		int returnCode;

		// At least one of NQ, IQ or IS must hold an item identifier; otherwise message 16217 is
		// shown and nothing is sent.
		if(missingRequiredSimpleData("NQ") && missingRequiredSimpleData("IQ") &&  missingRequiredSimpleData("IS"))
{
	displayExceptionMessage(16217);
}
	else
{

	//turn off the fines if needed
	if(ignoreFines)
{
	setSimpleData("PO","N");
}
	else
{
	// PO is deleted rather than set to "Y", so that a value left from a fine-free run is not sent.
	deleteSimpleData("PO"); //we need to delete this, in case the setting changed
}

	// With user display on, the previous user's codes and user lists are removed before the new
	// discharge fills them again.
	if(Clib.strEqual(displayUserProp, "Y"))
{
	deleteSimpleData(userDisplayInfo);
	removeList("LC");
	removeList("LC");
	removeList("Lb");
	removeList("LF");
	removeList("LE");
}

	// call discharge item immediate
	if((returnCode = sendCommand("Ez")) == 0)
{
	boolean doInvest = true;

	String btString = getSimpleData("Bt");
	// A user check is made when "Bt" is not empty, which shows the suspension dialog, or when user
	// display is on and a user came back. With user display on, zC is sent even if the operator
	// chose discharge.
	if(Clib.strLength(btString) > 0 || (Clib.strEqual(displayUserProp, "Y") && !missingRequiredSimpleData("UO")))
{
	int investigate = 0;
	if(Clib.strLength(btString) > 0)
{
	investigate = displaySelectionDialog();
}
	if(investigate == 1 || (Clib.strEqual(displayUserProp, "Y")))
{

	// MN and MA are saved and restored around zC, so the later 1090 check and message use the
	// values left by Ez.
	String tempMN = getSimpleData("MN");
	String tempMA = getSimpleData("MA");
	setSimpleData("DD","Y");
	setSimpleData("DF","O");

	setSimpleData("gx","N");

	setSimpleData("d6","N");
	setSimpleData("d7","N");
	setSimpleData("d8","N");
	setSimpleData("DK","N");
	setSimpleData("Dn","N");
	setSimpleData("DG","N");
	setSimpleData("dd","N");
	setSimpleData("DP","N");

	setSimpleData("By","Y");

	int zcReturnCode = sendCommand("zC");

	if(zcReturnCode > 0)
{
	displayError(zcReturnCode);
}
	else if(investigate == 1)
{

	// When Uw and Uv are both "0" and there is no "LC" list, message 16317 is shown instead of
	// opening the investigate screen.
	if(Clib.strEqual(getSimpleData("Uw"), "0") && Clib.strEqual(getSimpleData("Uv"), "0") && (!isListPresent("LC")))
{
	displayExceptionMessage(16317);
}
	else
{
	//display the InvestigateUser screen
			startChildState(new InvestigateUserState());
	// When the investigate state opens, the item-status step and the NQ clear below are skipped;
	// the InvestigateUserState branch of remapWindow resumes them on return.
	doInvest = false;
}
}

	setSimpleData("MN",tempMN);
	setSimpleData("MA",tempMA);

}
}

	// item is discharged, update the appropriate list for screen
	addToDischargeList(true);

	// An MN of 1090 after a successful Ez can come with a refund. When Z8 is "Y", processRefund
	// runs and decides whether the saved MA message is still shown.
	if(Ulib.atoi(getSimpleData("MN")) == 1090)
{
	boolean showMA = true;
	String msgSuppressedByRefund = getSimpleData("MA");
	if(Clib.strEqual(getSimpleData("Z8"),"Y"))
{
	showMA = processRefund();
}
	if(showMA)
{
	displayErrorMessage(msgSuppressedByRefund);
}
}

	// patronUser is taken from this discharge so checkItemStatus can compare it with alertUser. It
	// is written back to UO below because getItemStatus and the alert code can change UO.
	if(isDelinquentAlert())
{
	//remember the patron user
	patronUser = getSimpleData("UO");
}

	deleteSimpleData("OP");
	deleteSimpleData("Oh");
	// check item status
	if(doInvest)
{
	// The row was just added, so status is checked as listed and already on the list.
	checkItemStatus(true);
	if(!userStatusShown)
{
	if(Clib.strEqual(dispCircNoteProp,"Y"))
{
	CircNoteState circNotestate = new CircNoteState("$<discharging:3> ");
	startChildDialog(circNotestate, true);

}
}
}

	// get back patron user for future item discharge
	setSimpleData("UO", patronUser);


	// clear NQ but keep display user present
	if(!userStatusShown && doInvest)
{
	deleteSimpleData("NQ");
}
}

else if(returnCode == 807)
{
	// Error 807 can be overridden. If the override dialog is not cancelled, Ez is sent again
	// recursively for the same item.
	if(callOverrideState(returnCode)) // call override state for exceptionMessage error messages
{
	sendCmdEz();
}
}

else if(returnCode == 11)
{
	// save the item is not charged expected error message in wk and skip the error dialog since we call item status display instead
	if(Clib.strEqual(dialogNotChargedProp,"N"))
{
	setSimpleData("wk", getSimpleData("MA"));
}
	else
{
	// display error message dialog
	playDischargeSound(ITEM_NOT_CHARGED_SOUND);
	displayExceptionMessage(returnCode);
}

	checkItemStatus(true,false);
	if(Clib.strEqual(dispCircNoteProp,"Y"))
{
	CircNoteState circNotestate = new CircNoteState("$<discharging:3> ");
	startChildDialog(circNotestate, true);

}
	// Clears everything except "wr" and the receipt transit data before NQ is removed, so the next
	// scan starts clean.
	deleteDataCodes();
	deleteSimpleData("NQ");
}

else if(returnCode == 1090)
{
	// The flag is set only around the recursive call, so an inner call that gets 1090 again shows
	// the message without sending a third Ez. Resetting it afterwards lets the next item resend
	// once.
	displayExceptionMessage(returnCode);
	// The message is shown and Ez is resent once for the same item.
	if(!ezResentAfter1090)
{
	ezResentAfter1090 = true;
	sendCmdEz();
	ezResentAfter1090 = false;
}
}

else if (returnCode == 7) {
	// clear item barcode if EZ error code is 'No such item'
	playDischargeSound(ITEM_NOT_FOUND_SOUND);
	deleteSimpleData("NQ");
	// display error message dialog
	displayExceptionMessage(returnCode);
}

else if (returnCode == 1065) {
	// Error 1065 runs the status check as not listed and without adding a row.
	checkItemStatus(false);
	if (!userStatusShown) {
		if (Clib.strEqual(dispCircNoteProp, "Y")) {
			CircNoteState circNotestate = new CircNoteState(
					"$<discharging:3> ");
			startChildDialog(circNotestate, true);

		}
		deleteSimpleData("NQ");
	}

}

else {
	// display error message dialog
	displayExceptionMessage(returnCode);
}
}
}


	/**
	 * Shows the suspension dialog with Discharge first and Investigate second; callers treat 1 as
	 * Investigate. The current UO becomes alertUser, so this user is not alerted again for the
	 * next item.
	 */
	private int displaySelectionDialog() {
		new StringBuffer();
		String message = "$<user_is_suspended:c>";
		String[] selectButtons = new String[2];

		alertUser =  getSimpleData("UO");

		selectButtons[0] = "$<discharge:u>";
		selectButtons[1] = "$<investigate:u>";

		return displayComplexMessageDialog(message, new SuspensionStatusScreen() , selectButtons);
	}




	/**
	 * Inserts at FIRST, so the newest discharge is always index 0. updateItem and the selection
	 * reset in onOK depend on this. normalDischarge picks the code set, and only a normal
	 * discharge clears receipt transit data.
	 */
	private void addToDischargeList (boolean normalDischarge)
{
	if (isListEmpty("lQ"))
{
	createList("lQ");
}
	DataList workList = null;
	workList = createListEntry("lQ",FIRST);

	// copy item info to list
	if(workList != null)
{
	// copy item info to list screen
	if(normalDischarge)
{
	copyToEntry(workList,dischargeInfo);
	clearReceiptTransitData();

}
	else
{
	copyToEntry(workList,notChargedInfo);
}

	//also copy current to API, so I can check fines and clear data
	iNewItem.setCurrentAPIItem();
	(new NewUserImpl(stack)).setCurrentAPIUser();

	formatList(workList);
}
}


	/**
	 * Adds a row with the given codes at the top, without publishing the item or user to the API.
	 */
	private void addItemToDischargeList (String[] codes)
{
	if (isListEmpty("lQ"))
{
	createList("lQ");
}
	DataList workList = null;
	workList = createListEntry("lQ",FIRST);

	// copy item info to list
	if(workList != null)
{
	// copy item info to list screen
	copyToEntry(workList,codes);

	formatList(workList);
}
}


	/**
	 * Always rewrites the top row, index 0, which is the most recent discharge. It does nothing
	 * when the list is empty and always unchecks the row's fine box.
	 */
	private void updateItem(String[] codes)
{

	if(!isListEmpty("lQ"))
{
	DataList workList = getListEntry("lQ",0);
	copyToEntry(workList,codes);
	//always uncheck
	setEntryData(workList,"wb","N");
	formatList(workList);
}
}


	/**
	 * Fills the row's "wp" display column from the first present of nu, I8 or IL, falling back to
	 * MA. For example, a row with no nu but I8 "X" shows "X". The row is checked for payment when
	 * "wr" is "Y" and BI is nonzero.
	 */
	private void formatList(DataList workList)
{
	if(workList != null)
{
	// copy item info to list screen
	if(!missingRequiredEntryData(workList,"nu"))
{
	setEntryData(workList,"wp",getEntryData(workList,"nu"));
}
	else if(!missingRequiredEntryData(workList,"I8"))
{
	setEntryData(workList,"wp",getEntryData(workList,"I8"));
}
	else if(!missingRequiredEntryData(workList,"IL"))
{
	setEntryData(workList,"wp",getEntryData(workList,"IL"));
}
	else
{
	setEntryData(workList,"wp",getEntryData(workList,"MA"));
}
	if(!ignoreFines)
{
	setEntryData(workList,"BA",getSimpleData("BA"));
}
	if(Clib.strEqual(getSimpleData("wr"),"Y") && !missingRequiredEntryData(workList,"BI") && (Ulib.atod(getEntryData(workList,"BI")) != 0))
{
	setEntryData(workList,"wb","Y");
}
}
}


	// clean off the data codes after usage

	protected void deleteDataCodes()
{
	deleteSimpleDataExcept("wr");
	if(!accumulateFines)
{
	clearSimpleData("wr");
}
	clearReceiptTransitData();
}


	private void checkItemStatus (boolean listed)
{
	checkItemStatus(listed,true,false);
}

	private void checkItemStatus (boolean listed, boolean alreadyOnList)
{
	checkItemStatus(listed,alreadyOnList,false);
}

	/**
	 * The save and restore of UO and UI around getItemStatus keep the discharge's user and loan
	 * values for the alert and payment code below. A returnCode of zero or less is treated as
	 * success.
	 */
	private void checkItemStatus (boolean listed, boolean alreadyOnList, boolean skipBillingAndStatusCheck)
{
	int returnCode = 0;
	double amountPaid = 0;

	// save user info
	String savedUser = getSimpleData("UO");
	String savedLoan = getSimpleData("UI");

	// use item status to display statuses
	returnCode = getItemStatus(null);

	// restore user info
	setSimpleData("UO", savedUser);
	setSimpleData("UI", savedLoan);

	if(returnCode <= 0)
{

	// An unlisted item gets a row now; listed is set true so the bill update below applies to that
	// row.
	if(!alreadyOnList)
{
	addToDischargeList(false);
	listed = true;
}

	// The transit mode drives three behaviours: "NO" skips transit, "AUTO" acts without prompting,
	// and any other value asks the operator.
	String transitMode =  ConfigLib.getSystem("transit_global");
	// check if item is not in transit and not already cancelled
	if(!isInTransit && !isHoldCancelled)
{
	// update the display info
	if (isBooked)
	updateItem(inTransitUpdateInfo);

	// The user has a bill. An alert is raised when this user differs from the last one alerted, or
	// when the billed-dialog property forces it and the call is not a resumed one.
	if(!missingRequiredSimpleData("BI")) {
		
		// alert if the user differs from the previously alerted user,
		// or if billed users are always to be alerted
		if (!Clib.strEqual(alertUser, patronUser)
				|| (!skipBillingAndStatusCheck && dialogBilledProp != null
						&& Clib.strEqual(dialogBilledProp, "Y"))) {

			// updating user who has bill for alerting
			alertUser = patronUser;
			// patron id must be set before sending the command
			if (missingRequiredSimpleData("UO")) {
				setSimpleData("UO", patronUser);
			}
			// Auto-pay from credit runs when Z7 is "Y" and there are "l5" bills: each is paid in
			// turn with fL, and the BA read back after each success is added up. For example,
			// bills of 3.00 and 2.50 that both succeed total 5.50 in BA, with a warning shown.
			if(Clib.strEqual(getSimpleData("Z7"),"Y") && getListSize("l5") > 0) {
				//try to auto-pay user
				for(int n=0;n<getListSize("l5");n++) {
					DataList dln = getListEntry("l5",n);
					setSimpleData("BE",
							getProperty("PROP_DISCHARGING_PAYMENT_TYPE"));
					setSimpleData("UI","1");
					setSimpleData("BD",getEntryData(dln,"BD"));
					setSimpleData("BJ",getEntryData(dln,"BJ"));
					setSimpleData("BA",getEntryData(dln,"BI"));
					setSimpleData("BN",getEntryData(dln,"BI"));
					setSimpleData("BH",getEntryData(dln,"BI"));
					setSimpleData("z2",getProperty("PROP_DISCHARGING_CREDIT_REASON"));
					int billError = sendCommand("fL");
					if(billError > 0) {
						displayExceptionMessage(billError);
					} else {
						amountPaid += Ulib.atod(getSimpleData("BA"));
					}
				}
				if(amountPaid > 0) {
					setSimpleData("BA",Subroutine.formatAmount(stack,amountPaid));
					displayWarningMessage("$<bill_amount_autopaid_from_credit_account>");
				}
			} else {
				// Without auto-pay, a family-card group status other than "OK" opens the group
				// status state. Otherwise the user status state opens, with the delinquent sound
				// when "aD" is not "OK" and the property allows it.
				if(ConfigLib.isConfiguredToOne("_CFG_FAMILY_CARD") && (
						!missingRequiredSimpleData("4t")) && !Clib.strEqual(getSimpleData("4t"), "OK") ) {
										
					startChildState(new UGRPStatusState(whatState(), true ));
					userStatusShown = true;
				} else {
					
					if ((!missingRequiredSimpleData("aD") && (!Clib.strEqual(getSimpleData("aD"), "OK")) && Clib.strEqual(showDelinqProp,"Y"))) {

						playDischargeSound(DELINQUENT_SOUND);

					}

					startChildState(new UserStatusState(whatState()));

					userStatusShown = true;
				}
			}

		}

		// Refreshes the top row's bill codes only when it is listed and not resumed from a status
		// screen.
		if (listed && (!skipBillingAndStatusCheck)) {
			updateItem(billUpdateInfo);

		}
		
		// The deferred accumulate question is asked here once. A "Yes" turns on accumulation,
		// updates the screen and sets "wr"; any answer clears the prompt flag.
		if(accumulateFinesPrompt)
{
	String choice = displayYesNoMessage("$<accumulate_fines:7>");
	if(Clib.strEqual(choice,"$<yes:u>"))
{
	accumulateFines = true;
	dischargeScreen.setAccumulateFines(accumulateFines);
	setSimpleData("wr","Y");
}
	accumulateFinesPrompt = false;
}
}
	else if ( ( (!missingRequiredSimpleData("aD") && (!Clib.strEqual(getSimpleData("aD"), "OK")))
				|| (ConfigLib.isConfiguredToOne("_CFG_FAMILY_CARD") && 
					(!missingRequiredSimpleData("4t")) && !Clib.strEqual(getSimpleData("4t"), "OK") )   )
					&& Clib.strEqual(showDelinqProp,"Y") && (!Clib.strEqual(alertUser, patronUser))  && !skipBillingAndStatusCheck) {
			
			
			if (ConfigLib.isConfiguredToOne("_CFG_FAMILY_CARD") && 
					(!missingRequiredSimpleData("4t")) && !Clib.strEqual(getSimpleData("4t"), "OK") )	{
			
					startChildState(new UGRPStatusState(whatState(), true ));				
			} else {
					
						playDischargeSound(DELINQUENT_SOUND);
		
						// Builds MA as UA, then " $<is> ", then UJ, leaving out any value that is
						// missing, for the status screen.
						StringBuffer statusMessage=new StringBuffer();
		
						// reset alert user to patron user who has the delinquent status
						alertUser = patronUser;
						setSimpleData("UO", patronUser);
		
						if(!missingRequiredSimpleData("UA")) {
							statusMessage.append(getSimpleData("UA"));
						}
						statusMessage.append(" $<is> ");
						if(!missingRequiredSimpleData("UJ")) {
							statusMessage.append(getSimpleData("UJ"));
						}
		
						setSimpleData("MA", statusMessage.toString());
		
						startChildState(new UserStatusState(whatState()));
			}

			userStatusShown = true;
		}

		// The item needs transit, but transit mode is "NO". The destination nu is dropped and only
		// a reshelving slip may print.
		if(!userStatusShown && needTransit && Clib.strEqual(transitMode, "NO"))
{
	// remove transit info if it exists
	deleteSimpleData("nu");
	if (Clib.strEqual(shelvingPRTProp,"Y"))
{
	printReshelvingSlip();

}
}

		else if (!userStatusShown && needTransit) {
			boolean putIntransit = true;
			playDischargeSound(TRANSIT_SOUND);
			StringBuffer routeTo = new StringBuffer("$<route_transit_to_c> ");
			if (!missingRequiredSimpleData("nu")) {
				routeTo.append(getSimpleData("nu"));
				setSimpleData("wo", routeTo.toString());
			}

			// Outside "AUTO", the operator chooses. putIntransit starts false and only a choice of
			// the put-in-transit button sets it back.
			if (!Clib.strEqual(transitMode, "AUTO")) {

				putIntransit = false;

				StringBuffer allStatuses = new StringBuffer();
				String buttonSetContext = "$<current_status_of_item> ";
				Vector buttonInfo = new Vector();

				// add current status to dialog text
				allStatuses.append(buttonSetContext);
				if (!missingRequiredSimpleData("NQ")) {
					allStatuses.append(getSimpleData("NQ"));
				}

				if(!isInTransit && (needTransit || (! isCharged) || (! isOnHold) || isBooked || isOnReserve )) {
					buttonInfo.add("$<put_item_in_transit>");
				}

				if (isCharged)
					buttonInfo.add("$<discharge_item_button>");

				// Cancel button is last
				buttonInfo.add("$<nsbutton_cancel>");

				// setup-button text
				int buttonNumber = buttonInfo.size();
				String[] buttonNames = new String[buttonNumber];
				initializeButtons(buttonNames, buttonInfo);
				int response = displayComplexMessageDialog(allStatuses
						.toString(), new ItemStatusDisplayScreen(), buttonNames);
				// response is the index of the chosen label. 0 puts the item in transit when that
				// label came first, otherwise Ez is resent and the method returns. 1 prints a
				// reshelving slip when IL differs from FC. For a charged item the labels are put
				// in transit, discharge and cancel, so 1 is discharge.
				switch(response) {
					case 0:
						if (Clib.strEqual(buttonNames[0], "$<put_item_in_transit>"))
{
	putIntransit = true;
}
	else
{
	sendCmdEz();
				return;
}
	break;
	case 1:
			if (Clib.strEqual(shelvingPRTProp, "Y") && !Clib.strEqual(getSimpleData("IL"), getSimpleData("FC")))
{
	printReshelvingSlip();
}
	break;
}
}

				if (putIntransit) {
					putInTransit();
				}

			} else if (!userStatusShown
					&& Clib.strEqual(getSimpleData("jx"), "Y")
					&& !Clib.strEqual(transitMode, "NO")) {
				// forced move option set
				int response = 0;

				// In "AUTO" mode no dialog is shown and response stays 0, so the forced move goes
				// ahead without asking.
				if (!Clib.strEqual(transitMode, "AUTO")) {
					StringBuffer forcedMovePrompt = new StringBuffer();
					String[] buttonLabels = new String[2];
					forcedMovePrompt.append("$<D620:u> ");
					if (!missingRequiredSimpleData("NQ")) {
						forcedMovePrompt.append(getSimpleData("NQ"));
					}
					forcedMovePrompt.append(" $<from> ");
					if (!missingRequiredSimpleData("NS")) {
						forcedMovePrompt.append(getSimpleData("NS"));
					}
					forcedMovePrompt.append(" $<to> ");
					if (!missingRequiredSimpleData("FE")) {
						forcedMovePrompt.append(getSimpleData("FE"));
					}

					buttonLabels[0] = "$<nsbutton_ok>";
					buttonLabels[1] = "$<nsbutton_cancel>";
					response = displayComplexMessageDialog(
							forcedMovePrompt.toString(),
							new ItemStatusDisplayScreen(), buttonLabels);
				}

				switch (response) {

					case 0: // ok
						// now do forced move
						setSimpleData("nN", getSimpleData("FE"));
						setSimpleData("Ok", "");
						int returnCodeForcedMove = sendCommand("zQ");
						if (returnCodeForcedMove > 0) {
							displayExceptionMessage(returnCodeForcedMove);
						} else if (Clib.strEqual(shelvingPRTProp, "Y"
						) && !missingRequiredSimpleData("IL")
								&& !Clib.strEqual(getSimpleData("IL"),
								getSimpleData("FC"))
								&& !Clib.strEqual(getSimpleData("HJ"), "Y")) {
							printReshelvingSlip();
						}

						break;

					case 1: // cancel
						// in this case we just print just reshelving
						if (Clib.strEqual(shelvingPRTProp, "Y")
								&& !Clib.strEqual(getSimpleData("IL"),
								getSimpleData("FC"))) {
							printReshelvingSlip();
						}
						break;
				}// end of confirmation switch
			}

			else if (!userStatusShown && isOnHold) {
				// hold available for pick-up
				int returnCodeFZ = sendCommand("fZ");
				if (returnCodeFZ <= 0) {
					updateItem(onHoldInfo);
					playDischargeSound(HOLD_AVAILABLE_SOUND);
					if (displayInstructions()) {
						// add make on hold available information to make
						// available dialog
						if (!needTransit && !isInTransit && !isCharged && !Clib.strEqual(getSimpleData("HJ"), "Y") )
						{
							setSimpleData("wo", "$<make_hold_available>");
						}
						displayRoutingDialog();
					}
					printAvailableHoldSlip();
					// print hold wrapper slip if configured
					printHoldWrapperSlip();
				} else {
					displayExceptionMessage(returnCodeFZ);
				}
			} else if (!userStatusShown && !isCharged
					&& (isBooked || isOnReserve) && displayInstructions()) {
				// add route information to prompt
				if (!needTransit && !isInTransit && !isCharged && !isOnHold) {
					if (isBooked) {
						setSimpleData("wo", "$<route_to:c> $<media_desk:c>");
					} else if (isOnReserve) {
						setSimpleData("wo", "$<route_to:c> $<P993:c>");
					}
				}
				displayRoutingDialog();
			} else if (!userStatusShown && isAvailableSoon) {
				// finish discharge: change current location command = fu
				changeCurrentLocation();
			} else if (!userStatusShown
					&& Clib.strEqual(shelvingPRTProp, "Y")
					&& !Clib.strEqual(getSimpleData("IL"), getSimpleData("FC"))) {
				printReshelvingSlip();
			}
	} else {
		// item in transit check
		int inTransitReturnCode = 0;
		// The item is in transit or its hold was cancelled. hF is sent for an in-transit item,
		// with "OM" emptied first; hM is sent otherwise. On success the row is updated or added,
		// and status is checked again as listed.
		if (isInTransit) {
			setSimpleData("OM", "");
			inTransitReturnCode = sendCommand("hF");
		} else {
			inTransitReturnCode = sendCommand("hM");
		}

		if (inTransitReturnCode <= 0) {
			if (listed)
				updateItem(inTransitUpdateInfo);
			else
				// add new transit item to discharge list
				addItemToDischargeList(inTransitCreateInfo);
			// check item status after it's added to the list
			checkItemStatus(true);

		} else {
			displayExceptionMessage(inTransitReturnCode);
		}
	}
}

else // error message dialog
{
	displayExceptionMessage(returnCode);
}
}


	/**
	 * Copies the labels in order; the caller sizes buttonNames to buttonInfo.size(), so the
	 * indexes of dialog responses match positions in buttonInfo.
	 */
	private void initializeButtons (String[] buttonNames, Vector buttonInfo)
{
	if ((buttonInfo != null) && (buttonNames != null))
{
	for (int i = 0; i < buttonInfo.size(); i++)
{
	buttonNames[i] = (String)buttonInfo.get(i);
}
}
}


	private void putInTransit ()
{
	int returnCodeEix = 0;

	deleteSimpleData("OM");
	// The transit destination nt is taken from FE before hE is sent. On success isInTransit is
	// set, so displayInstructions uses its in-transit rule for the routing dialog.
	setSimpleData("nt", getSimpleData("FE"));
	returnCodeEix = sendCommand("hE");
	if(returnCodeEix <= 0)
{
	// indicate item is in transit
	isInTransit = true;
	if(displayInstructions())
{
	displayRoutingDialog();
}
	if(Clib.strEqual(transitPRTProp,"Y"))
{
	printTransitSlip();
}

	deleteSimpleData("nr");
	updateItem(afterTransitInfo);
}
else if(Clib.strEqual("Y", getSimpleData("4M")) && returnCodeEix == 22 && missingRequiredSimpleData("nu") )
{
	displayExceptionMessage(21192);
}
else
{
	displayExceptionMessage(returnCodeEix);
}
}


	/* Routing info screen */
	private void displayRoutingDialog ()
{
	// Read before the dialog so the slip decision comes after the operator closes it.
	boolean shelvingPRT = Clib.strEqual(shelvingPRTProp,"Y");
	// don't print the reshelving slip until exit discharge complete dialog
	String[]dialogCodes = { "$<nsbutton_ok:u>" };

	StringBuffer buf = new StringBuffer();

	buf.append("$<item_discharged> - ");
	if(!missingRequiredSimpleData("NQ"))
{
	buf.append(getSimpleData("NQ"));
}
	displayComplexMessageDialog(buf.toString(), new RoutingMessageScreen(), dialogCodes);

	// A reshelving slip prints after the dialog unless MN is 1071, IL is missing, IL equals FC, or
	// HJ is "Y".
	if(shelvingPRT && Ulib.atoi(getSimpleData("MN"))!= 1071 && !missingRequiredSimpleData("IL") && (!Clib.strEqual(getSimpleData("IL"),getSimpleData("FC"))) && (!Clib.strEqual(getSimpleData("HJ"),"Y")) )
{
	printReshelvingSlip();
}
}


	protected void changeCurrentLocation ()
{
	// The current location IL is replaced with IN before fu is sent. On return code 0 the routing
	// text names IN and the top row is refreshed.
	setSimpleData("IL", getSimpleData("IN"));
	int returnCodeFu = sendCommand("fu");
	if (returnCodeFu == 0) {
		if (displayInstructions()) {
			setSimpleData("wo", "$<route_to_cs> " + getSimpleData("IN"));
			displayRoutingDialog();
		}
		// update transit list
		updateItem(inTransitUpdateInfo);
	} else {
		// print out error message dialog
		displayError(returnCodeFu);
	}
}

/**
 * Stops at the first row whose "wb" is "Y"; an empty list gives false.
 */
private boolean anyFinesSelected() {
	boolean anySelected = false;
	for(int i=0;!anySelected && i<getListSize("lQ");i++) {
		DataList entry = getListEntry("lQ",i);
		anySelected = !missingRequiredEntryData(entry,"wb") && Clib.strEqual(getEntryData(entry,"wb"),"Y");
	}
	return anySelected;
}

/**
 * Dispatches first on the action type, then on the helper, button, screen-button, row or window
 * id. Ids that are not matched fall through to break and do nothing.
 */
@Override
public void handleUserAction(ActionObject action) {

		DataList selectedTN = null;

		switch (getActionType(action))
{
/********************** Helper Processing **********************/
case ActionObject.ACTION_ACTION_HELPER:

	switch (getHelperActionId(action))
{
case ITEM_LOOKUP_HELPER_ID:
	startActionHelper(new LookupItemHelper(whatState()));
	break;

	case PAY_BILL_HELPER_ID:

	// With accumulation on and at least one row checked, all checked rows are paid together.
	// Otherwise only the selected row's user is paid, and only when that row has a UO.
	if(accumulateFines && anyFinesSelected())
{
	startActionHelper(new PayAccumulatedFinesState(whatState(),"lQ"));
}
	else
{
	selectedTN = getSelected("lQ");
	if (!missingRequiredEntryData(selectedTN,"UO"))
{
	copyFromEntry(selectedTN,"UO");
	startChildState(new PayBillsState(whatState(),false));
}
}
	break;

	case REPLACE_ITEM_BARCODE_HELPER_ID:

	// fromList records whether the barcode change started from a list row; remapWindow uses it to
	// write the new NQ back to that row.
	selectedTN = getSelected("lQ");
	if(!missingRequiredEntryData(selectedTN,"NQ"))
{
	copyFromEntry(selectedTN,itemDataCodes);
	fromList = true;
}
	else
{
	fromList = false;
}
	startActionHelper(new ChangeItemBarcodeState());


	break;

	case CHECK_STATUS_HELPER_ID:
	selectedTN = getSelected("lQ");
	if(!missingRequiredEntryData(selectedTN,"NQ"))
{
	copyFromEntry(selectedTN,itemDataCodes);

	startChildState(new ItemStatusCheckState());
}
	break;

	case PRINTUSER_HELPER_ID:
	startChildState(new PrintUserHelperState());
	break;

	default:
	break;

}	// end HELPER_ACTION
	break;

/********************** Button Processing **********************/
case ActionObject.ACTION_NEXT_STEP_BUTTON:

	switch (getNextStepActionId(action))
{
	case NEXT_STEP_ACTION_CLEAR_LIST:

	boolean okToClearList = true;
	// With accumulated fines above zero in "wx", the operator is asked first; answering No keeps
	// the list.
	if(accumulateFines && (!missingRequiredSimpleData("wx") ) && Ulib.atod(getSimpleData("wx")) > 0 )
{
	//prompt
	String choice = displayYesNoMessage("$<ignore_fines:7>");
	if(Clib.strEqual(choice,"$<no:u>"))
{
	okToClearList = false;
}
}
	if(okToClearList)
{
	removeList("lQ");
	removeList("LC");
	removeList("LC");
	removeList("Lb");
	removeList("LF");
	removeList("LE");
	deleteDataCodes();
	// alertUser is reset, so the next discharge for the same user alerts again.
	alertUser = null;
	updateHelpers();
	updateButtons();
	refreshScreen();
	focusSimpleDataField("NQ");
}
	break;

case 10003:
	// Screen fields must be read into simple data before onOK sends Ez.
	fetchScreenData();
	onOK();
	break;

	case 10009:
	close();
	break;

	default:
	break;
}	// end BUTTON_ACTION

	break;

/******************** Current Item Processing ******************/
case ActionObject.ACTION_SCREEN_BUTTON:

	switch (getNextStepActionId(action))
{
	case 508:
	// discharge the current item
	setSimpleData("NQ", CurrentAPI.getCurrentItem().getItemID());
	sendCommand("zl");
	iNewItem.setCurrentAPIItem();
	onOK();
	break;

	default:
	break;
}
	break;

/********************* Table Processing **********************/
case ActionObject.ACTION_TABLE_ROW:

	// selectedTN item
	selectedTN = getSelected("lQ");
	if(selectedTN != null)
{
	switch (getTableRowActionId(action))
{
case TableRowAction.TABLE_ROW_ACTION_SELECT:
	// show user
	deleteSimpleData(userDisplayInfo);
	removeList("LC");
	removeList("LC");
	removeList("Lb");
	removeList("LF");
	removeList("LE");
	// The row index is saved before the user data is loaded and restored afterwards, so the
	// refresh does not lose the selection. The item comes from the row only when no barcode is
	// typed in NQ.
	int selectedRow = getSelectedIndex("lQ");
	(new NewUserImpl(stack)).setCurrentAPIUserFromEntry(selectedTN);
	if(missingRequiredSimpleData("NQ"))
{
	iNewItem.setCurrentAPIItemFromEntry(selectedTN);
}
	copyFromEntry(selectedTN, userDisplayInfo);
	updateHelpers();
	if(Clib.strEqual(displayUserProp, "Y"))
{
	refreshScreen();
}
	setSelectedIndex("lQ",selectedRow);
	focusSimpleDataField("NQ");
	break;




case TableRowAction.TABLE_ROW_ACTION_BUTTON_CLICKED:
	// show user transactions
	if(!missingRequiredEntryData(selectedTN,"UO"))
{
	copyFromEntry(selectedTN,"UO");
	setSimpleData("DK",ConfigLib.getSystem("dspuseraddress_global"));
	setSimpleData("DD","Y");
	setSimpleData("DF","Y");
	setSimpleData("DG","Y");
	setSimpleData("Bq","Y");
	int eqCode = sendCommand("eR");
	if(eqCode > 0)
{
	displayExceptionMessage(eqCode);
}
	else
{
	String[] closeLabel = { "$<nsbutton_ok:u>" };
	displayComplexMessageDialog("",new UserTransactionsDisplayScreen(),closeLabel);
}
}
	break;

	default:
	break;
}	// end TABLE_ACTION
}
	break;

/******************** Select All Processing ********************/
case ActionObject.ACTION_TRANSPARENT:
	fetchScreenData();
	// The "wr" checkbox value, just read from the screen, decides whether all billed rows are
	// checked or all checked rows are cleared.
	if(Clib.strEqual(getSimpleData("wr"),"Y"))
{
	selectAll();
}
	else
{
	uncheckSelectedEntries();
}
	refreshScreen();
	break;

/********************* Windows Processing ************************/
case ActionObject.ACTION_WINDOW:

	switch(getWindowActionId(action))
{
		case WindowActionObject.WINDOW_ACTION_ACTIVATED:
	// refresh
	iNewItem.setCurrentAPIItem();
	// refreshCurrent can reset the list selection, so the index is saved and restored around it.
	int currentIndex = getSelectedIndex("lQ");
	refreshCurrent();
	setSelectedIndex("lQ",currentIndex);
	break;
	default:
	break;
}
	break;

/********************** Default Processing *********************/

default:
	break;

}	// end switch

	return;

}	//end handleUserAction


	private void onOK ()
{

	// Everything except the typed NQ and "wr" is cleared so the new discharge starts from clean
	// data. If a user status child opened, remapWindow does the refresh when it returns.
	deleteSimpleDataExcept(new String[] { "NQ", "wr" });
	if(!accumulateFines)
{
	clearSimpleData("wr");
}
	sendCmdEz();
	updateButtons();
	if(!userStatusShown)
{
	refreshScreen();
	setSelectedIndex("lQ",0);
	updateHelpers();
	focusSimpleDataField("NQ");
}
}



	@Override
	protected boolean displayInstructions ()
{
	// display instructions
	//only display instructions if
	//not charged
	//and item is in transit or onhold or booked

	boolean displayInstructions = false;

	// Instructions apply in three cases. The first is an uncharged item that is booked, on reserve
	// or available soon, but neither on hold nor in transit. The second is an item on hold. The
	// third is an item that is not on hold but is in transit or needs transit. Each case has its
	// own property, which must be "Y".
	if ((!isCharged && (isBooked || isOnReserve || isAvailableSoon) && Clib.strEqual(instructionNSProp,"Y") && (!isOnHold) && (!isInTransit)) ||
			(Clib.strEqual(instructionHoldDschgProp,"Y") && isOnHold) ||
			(Clib.strEqual(instrucIntransDischrgProp,"Y") && (!isOnHold) && (isInTransit || needTransit)) )
{
	displayInstructions = true;
}
	return displayInstructions;
}


	protected void printAvailableHoldSlip ()
{
	// Prints only when the station has a receipt printer and the property is "Y".
	if (StationPreference.getReceiptPrinter() && Clib.strEqual(availHoldPRTProp,"Y"))
{
	HoldSlipState holdSlipState = null;
	holdSlipState = new HoldSlipState(getProperty("PROP_HOLD_RECEIPT_HEADER"),getProperty("PROP_HOLD_RECEIPT_FOOTER"),getProperty("PROP_HOLD_RECEIPT_FIELDS"));
	startChildState(holdSlipState);
}
}


	protected void printTransitSlip ()
{
	if (StationPreference.getReceiptPrinter() && Clib.strEqual(transitPRTProp,"Y"))
{
	// Both slip methods send a one-element set holding the current NQ.
	HashSet itemIDs = new HashSet ();
	itemIDs.add (getSimpleData ("NQ"));

	startChildState(new PrintTransitSlips(itemIDs));
}
}


	protected void printReshelvingSlip ()
{
	if (StationPreference.getReceiptPrinter() && Clib.strEqual(shelvingPRTProp,"Y"))
{
	HashSet itemIDs = new HashSet ();
	itemIDs.add (getSimpleData ("NQ"));

	startChildState(new PrintReshelvingSlips(itemIDs));
}
}


	protected void printHoldWrapperSlip() {
		// Unlike the other slips, this checks only the property and not the receipt printer.
		if (Clib.strEqual(printHoldWrapperProp,"Y")) {
			startChildState(new HoldWrapperSlipState(getProperty("PROP_HOLD_WRAPPER_RECEIPT_HEADER"),getProperty("PROP_HOLD_WRAPPER_RECEIPT_FOOTER"),getProperty("PROP_HOLD_WRAPPER_RECEIPT_FIELDS")));
		}
	}


	/**
	 * Plays a sound only when that sound's on/off property is "Y"; an unknown id plays nothing.
	 */
	protected void playDischargeSound (int soundId)
{
	switch (soundId)
{
case DELINQUENT_SOUND:
	if (Clib.strEqual(delinqWavProp,"Y"))
{
	playSound(delinqWavFileProp);
}
	break;

	case HOLD_AVAILABLE_SOUND:
	if (Clib.strEqual(availHoldWavProp,"Y"))
{
	playSound(availHoldWavFileProp);
}
	break;

	case ITEM_NOT_CHARGED_SOUND:
	if (Clib.strEqual(itmNotChrgWavProp,"Y"))
{
	playSound(itmNotChrgWavFileProp);
}
	break;

	case ITEM_NOT_FOUND_SOUND:
	if (Clib.strEqual(itmNotClogWavProp,"Y"))
{
	playSound(itmNotClogWavFileProp);
}
	break;

	case TRANSIT_SOUND:
	if (Clib.strEqual(transitWavProp,"Y"))
{
	playSound(transitWavFileProp);
}
	break;
	default:
	break;
}
}


	/**
	 * Decides whether sendCmdEz records patronUser. It returns true here, and as a protected
	 * method a subclass can override it.
	 */
	protected boolean isDelinquentAlert ()
{
	return true;
}


	/**
	 * Checks only rows whose BI is present and nonzero; other rows keep their current box state.
	 */
	protected void selectAll ()
{
	// set all entries with fines as selected
	for (int i = 0; i < getListSize("lQ"); i++)
{
	DataList dl = getListEntry("lQ", i);
	if (!missingRequiredEntryData(dl,"BI") && Ulib.atod(getEntryData(dl,"BI")) != 0)
{
	setEntryData(dl,"wb","Y");
}
}
}


	protected void uncheckSelectedEntries ()
{
	for (int i = 0; i < getListSize("lQ"); i++)
{
	DataList dl = getListEntry("lQ", i);
	if(Clib.strEqual(getEntryData(dl,"wb"),"Y"))
{
	setEntryData(dl,"wb","N");
}
}
}


	/**
	 * The fine-free branch reads the DISCHARGINGFF keys, and the regular branch the DISCHARGING
	 * keys. dialogBilledProp is read only in the regular branch, so it stays null when fines are
	 * ignored, and the forced billed alert in checkItemStatus never applies then.
	 */
	protected void setupProperties() {
		if (ignoreFines) {
			accumFinesProp = getProperty("PROP_DISCHARGINGFF_ACCUMULATE_FINES");
			availHoldPRTProp = getProperty("PROP_DISCHARGINGFF_AVAILHOLD_PRT");
			availHoldWavFileProp = getProperty(
					"PROP_DISCHARGINGFF_AVAILHOLD_WAVFILE");
			availHoldWavProp = getProperty("PROP_DISCHARGINGFF_AVAILHOLD_WAV");
			barcodeProp = getProperty("PROP_DISCHARGINGFF_BARCODE_H");
			checkStatusProp = getProperty("PROP_DISCHARGINGFF_CHECKSTATUS_H");
			delinqWavFileProp = getProperty("PROP_DISCHARGINGFF_DELINQ_WAVFILE");
			delinqWavProp = getProperty("PROP_DISCHARGINGFF_DELINQ_WAV");
			dialogNotChargedProp = getProperty(
					"PROP_DISCHARGINGFF_DIALOG_NOTCHARGED_NS");
			dispCircNoteProp = getProperty("PROP_DISCHARGINGFF_DISP_CIRC_NOTE");
			displayUserProp = getProperty("PROP_DISCHARGINGFF_DISPLAY_USER");
			instrucIntransDischrgProp = getProperty(
					"PROP_INSTRUCTION_INTRANSIT_DISCHARGINGFF");
			instructionHoldDschgProp = getProperty(
					"PROP_INSTRUCTION_HOLD_DISCHARGINGFF");
			instructionNSProp = getProperty(
					"PROP_DISCHARGINGFF_INSTRUCTIONS_NS");
			itmNotChrgWavFileProp = getProperty(
					"PROP_DISCHARGINGFF_ITEMNOTCHRG_WAVFILE");
			itmNotChrgWavProp = getProperty(
					"PROP_DISCHARGINGFF_ITEMNOTCHRG_WAV");
			itmNotClogWavFileProp = getProperty(
					"PROP_DISCHARGINGFF_ITEMNOTCLOG_WAVFILE");
			itmNotClogWavProp = getProperty(
					"PROP_DISCHARGINGFF_ITEMNOTCLOG_WAV");
			lookupItemProp = getProperty("PROP_DISCHARGINGFF_LOOKUPITEM_H");
			payBillProp = getProperty("PROP_DISCHARGINGFF_PAYBILL_H");
			printUserProp = getProperty("PROP_DISCHARGINGFF_PRINTUSER_H");
			printHoldWrapperProp = getProperty(
					"PROP_DISCHARGINGFF_HOLD_WRAPPER_PRT");
			shelvingPRTProp = getProperty("PROP_DISCHARGINGFF_SHELVING_PRT");
			showDelinqProp = getProperty("PROP_DISCHARGINGFF_SHOWDELINQ_NS");
			transitPRTProp = getProperty("PROP_DISCHARGINGFF_TRANSIT_PRT");
			transitWavFileProp = getProperty(
					"PROP_DISCHARGINGFF_TRANSIT_WAVFILE");
			transitWavProp = getProperty("PROP_DISCHARGINGFF_TRANSIT_WAV");
			clearItemNSProp = getProperty(
					"PROP_DISCHARGINGFF_CLEARITEM_NS");
			dischargeUserInListNSProp = getProperty(
					"PROP_DISCHARGINGFF_USERINLIST_NS");
		} else {
			accumFinesProp = getProperty( "PROP_DISCHARGING_ACCUMULATE_FINES");
			availHoldPRTProp = getProperty( "PROP_DISCHARGING_AVAILHOLD_PRT");
			availHoldWavFileProp = getProperty( "PROP_DISCHARGING_AVAILHOLD_WAVFILE");
			availHoldWavProp = getProperty( "PROP_DISCHARGING_AVAILHOLD_WAV");
			barcodeProp = getProperty( "PROP_DISCHARGING_BARCODE_H");
			checkStatusProp = getProperty( "PROP_DISCHARGING_CHECKSTATUS_H");
			delinqWavFileProp = getProperty( "PROP_DISCHARGING_DELINQ_WAVFILE");
			delinqWavProp = getProperty( "PROP_DISCHARGING_DELINQ_WAV");
			dialogNotChargedProp = getProperty( "PROP_DISCHARGING_DIALOG_NOTCHARGED_NS");
			dialogBilledProp = getProperty( "PROP_DISCHARGING_DIALOG_BILLED_NS");
			dispCircNoteProp = getProperty( "PROP_DISCHARGING_DISP_CIRC_NOTE");
			displayUserProp = getProperty( "PROP_DISCHARGING_DISPLAY_USER");
			instrucIntransDischrgProp = getProperty("PROP_INSTRUCTION_INTRANSIT_DISCHARGING");
			instructionHoldDschgProp = getProperty( "PROP_INSTRUCTION_HOLD_DISCHARGING");
			instructionNSProp = getProperty( "PROP_DISCHARGING_INSTRUCTIONS_NS");
			itmNotChrgWavFileProp = getProperty( "PROP_DISCHARGING_ITEMNOTCHRG_WAVFILE");
			itmNotChrgWavProp = getProperty( "PROP_DISCHARGING_ITEMNOTCHRG_WAV");
			itmNotClogWavFileProp = getProperty( "PROP_DISCHARGING_ITEMNOTCLOG_WAVFILE");
			itmNotClogWavProp = getProperty( "PROP_DISCHARGING_ITEMNOTCLOG_WAV");
			lookupItemProp = getProperty( "PROP_DISCHARGING_LOOKUPITEM_H");
			payBillProp = getProperty( "PROP_DISCHARGING_PAYBILL_H");
			printUserProp = getProperty( "PROP_DISCHARGING_PRINTUSER_H");
			printHoldWrapperProp = getProperty( "PROP_DISCHARGING_HOLD_WRAPPER_PRT");
			shelvingPRTProp = getProperty( "PROP_DISCHARGING_SHELVING_PRT");
			showDelinqProp = getProperty( "PROP_DISCHARGING_SHOWDELINQ_NS");
			transitPRTProp = getProperty( "PROP_DISCHARGING_TRANSIT_PRT");
			transitWavFileProp = getProperty( "PROP_DISCHARGING_TRANSIT_WAVFILE");
			transitWavProp = getProperty( "PROP_DISCHARGING_TRANSIT_WAV");
			clearItemNSProp = getProperty("PROP_DISCHARGING_CLEARITEM_NS");
			dischargeUserInListNSProp = getProperty("PROP_DISCHARGING_USERINLIST_NS");
		}
	}

	@Override
	public String getContext (){
		// Fine-free runs append ".FineFree" to the inherited context.
		StringBuffer context = new StringBuffer(super.getContext());
		if(ignoreFines) {
			context.append(".FineFree");
		}
		return context.toString();
	}



	/**
	 * Returns whether the caller should still show the saved 1090 message. The result is false
	 * once aa, or ab after a Yes, returns 0, even if ae then fails.
	 */
	private boolean processRefund ()
{
	int refundCode = 0;
	boolean showMA = true;

	refundCode = sendCommand("aa");
	// 21000 and 21034 each need a Yes before ab is sent. For 21034, "z6" is set to "Y" only around
	// that ab call.
	if(refundCode == 21000)
{
	String retVal = displayYesNoMessage("$(21029)");
	if(Clib.strEqual(retVal, "$<yes:u>"))
{
	refundCode = sendCommand("ab");
}
}
	else if(refundCode == 21034)
{
	String retVal = displayYesNoMessage("$(21034)");
	if(Clib.strEqual(retVal, "$<yes:u>"))
{
	setSimpleData("z6","Y");
	refundCode = sendCommand("ab");
	clearSimpleData("z6");
}
}
	if(refundCode == 0)
{
	showMA = false;
	// The refund amount Z9 becomes z4, and the credit reason and payment type come from properties
	// before ae is sent.
	setSimpleData("z4",getSimpleData("Z9"));
	setSimpleData("z2",getProperty("PROP_DISCHARGING_REFUND_CREDIT_REASON"));
	setSimpleData("z1",getProperty("PROP_DISCHARGING_REFUND_PAYMENT_TYPE"));
	refundCode = sendCommand("ae");
}

	if(refundCode == 0)
{
	displayMessage("$<discharging:u>","$(21030) : " + getSimpleData("Z9"));
}
	else if(refundCode != 21034)
{
	displayError(refundCode);
}
	return showMA;
}


}
