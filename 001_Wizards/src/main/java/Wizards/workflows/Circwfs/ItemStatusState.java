/*
 * Looks up the status of one item, shows it with one recommended next action, and offers buttons
 * that carry that action out. startState reads the print and instruction settings and calls
 * getItemStatus; on a 0 return, checkStatus writes the recommendation to data code wo, and
 * addButtons and handleUserAction then read wo to choose which steps to offer and run. Each action
 * sends one command; on success it may start slip-printing child states and an instruction dialog,
 * then updateItemList records the item in list lq, clears its data and closes the state. A nonzero
 * return code goes to displayError and leaves the state open. Status flags such as isInTransit,
 * isOnHold and needTransit are inherited fields that this class reads but never sets.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.IntransitReceiptScreen;
import Screens.workflows.Circwfs.ItemStatusScreen;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

import java.util.HashSet;

public class ItemStatusState extends TransitCommands {

	/**
	 * Next-step ids for the buttons built in addButtons; handleUserAction switches on the same
	 * values, and 10009 is the close button.
	 */
	public final static int NEXT_STEP_TRANSIT = 1;
	public final static int NEXT_STEP_RECEIVE = 2;
	public final static int NEXT_STEP_HOLD = 3;
	public final static int NEXT_STEP_REMOVE_HOLD = 4;
	public final static int NEXT_STEP_CHECK_ANOTHER = 5;
	public final static int NEXT_STEP_TRANSFER = 6;
	public final static int NEXT_STEP_ROUTE = 7;

	/**
	 * Codes copied from simple data into the new lq entry that updateItemList creates after each
	 * completed action.
	 */
	protected final static String ITEMS_RECEIVED_DATACODES = "NQIQISIAIBCKCLCICAHJHLHMHNHOILI8RJnrntnunvnx";

	/**
	 * Created in startState from the shared stack and used once, after a successful lookup, to
	 * mark the current API item.
	 */
	private NewItemImpl iNewItem = null;

	protected void startState() {
		iNewItem = new NewItemImpl(stack);

		setScreenTitle("$<current_status_of_item:c> " + getSimpleData("NQ"));

		// Must run before any action, because these flags decide which slip child states and
		// instruction dialogs start.
		getPropertyDefaults();

		// On a failed lookup, wh is set to N and the state closes without drawing a screen; on
		// success wh is Y.
		if(displayItem()) {
			addButtons();
			drawScreen(new ItemStatusScreen(), true);
			setSimpleData("wh","Y");
			iNewItem.setCurrentAPIItem();
		}
		else {
			setSimpleData("wh","N");
			close();
		}

	}

	/**
	 * Each flag is true only when its property equals Y exactly; any other value gives false.
	 */
	private void getPropertyDefaults() {
		propPrintTransitSlip = 				Clib.strEqual(getProperty("PROP_ITEMSTATUS_TRANSIT_PRT"),"Y");
		propPrintAvailableHoldSlip = 		Clib.strEqual(getProperty("PROP_ITEMSTATUS_AVAILHOLD_PRT"),"Y");
		propPrintReshelvingSlip = 			Clib.strEqual(getProperty("PROP_ITEMSTATUS_SHELVING_PRT"),"Y");
		propPrintHoldWrapperSlip = 			Clib.strEqual(getProperty("PROP_ITEMSTATUS_HOLD_WRAPPER_PRT"),"Y");
		propShowInstructions = 				Clib.strEqual(getProperty("PROP_ITEMSTATUS_INSTRUCTIONS_NS"),"Y");
		propShowHoldInstructions = 			Clib.strEqual(getProperty("PROP_INSTRUCTION_HOLD_ITEMSTATUS"), "Y");
		propShowTransitInstructions = 		Clib.strEqual(getProperty("PROP_INSTRUCTION_INTRANSIT_ITEMSTATUS"), "Y");
	}

	/**
	 * Reads wo, so checkStatus must have run first. For example, an item in transit whose
	 * destination nu equals FE gets Receive, and an item with nr=Y gets Transit and never Route.
	 * Check another and Close are added in every case, with Check another as the default button
	 * and Close as the dismiss button.
	 */
	protected void addButtons() {
		if(Clib.strEqual(getSimpleData("nr"),"Y")) {
			addNextStep(NEXT_STEP_TRANSIT, "$<put_item_in_transit_button>");
		}
		if(isInTransit && Clib.strEqual(getSimpleData("nu"),getSimpleData("FE"))) {
			addNextStep(NEXT_STEP_RECEIVE, "$<receive_item_button>");
		}
		if(isAvailableSoon && !isInTransit && !Clib.strEqual(getSimpleData("nr"),"Y")) {
				addNextStep(NEXT_STEP_ROUTE, "$<route_item_button>");
		}
		if(Clib.strEqual(getSimpleData("wo"),"$<make_hold_available>")) {
			addNextStep(NEXT_STEP_HOLD, "$<make_hold_available_button>");
		}
		if(Clib.strEqual(getSimpleData("wo"),"$<remv_from_hld_shlf>")) {
			addNextStep(NEXT_STEP_REMOVE_HOLD, "$<remv_from_hld_shlf_button>");
		}
		if(Clib.strEqual(getSimpleData("jx"),"Y")) {
			addNextStep(NEXT_STEP_TRANSFER, "$<transfer_item_button>");
		}
		addNextStep(NEXT_STEP_CHECK_ANOTHER, "$<check_another_item_button>");
		addNextStep(10009, "$<nsbutton_close>");
		setDefaultButton(NEXT_STEP_CHECK_ANOTHER);
		setDismissButton(10009);
	}

	/**
	 * Returns true only when getItemStatus returns 0. checkStatus runs only on that path, so wo is
	 * left untouched when the lookup fails.
	 */
	private boolean displayItem() {
		boolean displayItemSuccessful = false;
		int returnCode = getItemStatus(null);
		if(returnCode == 0) {
			checkStatus();
			displayItemSuccessful = true;
		}
		return displayItemSuccessful;
	}

	/**
	 * Sets exactly one recommendation in wo. The branches are tested in order, so the first match
	 * wins: an item with nr=Y gets the route-to-transit message with destination nu even if it is
	 * also on hold.
	 */
	private void checkStatus() {
		if(Clib.strEqual(getSimpleData("nr"),"Y")) {
			setSimpleData("wo", "$<route_transit_cs> "+getSimpleData("nu"));
		}
		else if (isInTransit){
			// In transit, the receive prompt appears only when the destination nu equals FE;
			// otherwise the recommendation is NONE.
			if(Clib.strEqual(getSimpleData("nu"),getSimpleData("FE")))
				setSimpleData("wo","$<A137:c>");
			else setSimpleData("wo","$<NONE>");
		}
		else if (isOnHold == true && (isCharged == false) && !Clib.strEqual(getSimpleData("HJ"),"Y")) {
			// The hold branch needs the item to be uncharged and HJ not equal to Y.
			setSimpleData("wo","$<make_hold_available>");
		}

		else if (isBooked == true && isOnHold == false && isCharged == false ) {
			setSimpleData("wo","$<route_to_media_desk>");
		}

		else if (isOnReserve == true && isBooked == false && isOnHold == false && isCharged == false) {
			setSimpleData("wo","$<route_to_reserve_desk>");
		}
		else if(isHoldCancelled == true && isOnReserve == false && isBooked == false && isOnHold == false && isCharged == false) {
			// Reached only when the hold was cancelled and no reserve, booking, hold or charge
			// applies.
			setSimpleData("wo","$<remv_from_hld_shlf>");
		}
		else if(isAvailableSoon == true) {
			// Items that will be available soon are routed to location IN.
			setSimpleData("wo","$<route_to_cs> " + getSimpleData("IN"));
		}
		else if(!(isCharged == true || isHoldCancelled == true || Clib.strEqual(getSimpleData("IL"), getSimpleData("FC")))) {
			// Routes to the current location IL unless the item is charged, its hold was
			// cancelled, or IL already equals FC, which falls through to NONE.
			setSimpleData("wo","$<route_to_cs> " + getSimpleData("IL"));
		}
		else {
			setSimpleData("wo","$<NONE>");
		}
	}

	/**
	 * Empties the item-specific lists and data codes so the next lookup starts clean;
	 * codesToClearBeforeItemStatusCheck is inherited.
	 */
	private void clearData(){
		removeList("LB");
		removeList("LC");
		removeList("LD");
		removeList("LN");
		removeList("LT");
		removeList("Lc");
		deleteSimpleData(codesToClearBeforeItemStatusCheck);
		clearSimpleData("NQ");
		clearSimpleData("IQ");
		clearSimpleData("IS");
		clearSimpleData("IB");
		clearSimpleData("IA");
	}

	/**
	 * Creates lq on first use, then copies the item's codes into a new entry at the FIRST
	 * position. The copy must come before clearData, which empties those codes; the state then
	 * closes.
	 */
	private void updateItemList(){
		if(!isListPresent("lq")){
			createList("lq");
		}
		copyToEntry(createListEntry("lq", FIRST),ITEMS_RECEIVED_DATACODES);
		clearData();
		close();
	}

	protected void setupReceipts() {

	}

	/**
	 * Puts the current item in transit.
	 */
	private void putItemInTransit() {
		// Inputs for command hE: the destination nt takes FE and OM is emptied.
		setSimpleData("nt",getSimpleData("FE"));
		setSimpleData("OM","");
		int returnCode = sendCommand("hE");
		if(returnCode == 0) {
			if(propPrintTransitSlip){
				// The slip child state receives a set that holds only this item's NQ.
				HashSet<String> printForvalues = new HashSet<String>();
				printForvalues.add(getSimpleData("NQ"));
				startChildState(new PrintTransitSlips(printForvalues));
			}
			// The dialog must come before updateItemList, because its title reads NQ and clearData
			// clears NQ.
			if(displayInstructions()){
				displayIntransitReceiptModalDialog("$<item_routed> - ");
			}
			updateItemList();
		}
		else displayError(returnCode);
	}

	/**
	 * Receives the item in transit and checks its status again.
	 */
	private void receiveItem() {
		setSimpleData("OM","");
		// After hF succeeds the item is looked up again, since receiving can leave it needing
		// transit or hold handling.
		int returnCode = sendCommand("hF");
		if(returnCode == 0) {
			recheckStatus("$<item_received> - ");
		}
		else displayError(returnCode);
	}

	private void makeHoldAvailable(){
		int returnCode = sendCommand("fZ");
		if(returnCode == 0) {
			// The available-hold slip and the wrapper slip are gated separately, so either, both
			// or neither may start, in that order.
			if(propPrintAvailableHoldSlip){
				HashSet<String> printForvalues = new HashSet<String>();
				printForvalues.add(getSimpleData("NQ"));
				startChildState(new PrintAvailableHoldSlips(printForvalues));
			}
			if(propPrintHoldWrapperSlip) {
				startChildState(new HoldWrapperSlipState(getProperty("PROP_HOLD_WRAPPER_RECEIPT_HEADER"),
						getProperty("PROP_HOLD_WRAPPER_RECEIPT_FOOTER"), getProperty("PROP_HOLD_WRAPPER_RECEIPT_FIELDS")));
			}
			if(displayInstructions()){
				displayIntransitReceiptModalDialog("$<make_hold_available> - ");
			}
			updateItemList();
		}
		else displayError(returnCode);
	}

	private void removeItemFromHold() {
		// On success, recheckStatus chooses the next action, as it does after receiving.
		int returnCode = sendCommand("hM");
		if(returnCode == 0) {
			recheckStatus("$<item_routed> - ");
		}
		else {
			displayError(returnCode);
		}
	}

	/**
	 * Refreshes the status and wo, then chains on: needTransit leads to putItemInTransit, being on
	 * hold leads to makeHoldAvailable, and any other case prints an optional reshelving slip and
	 * shows the given message. Each path ends in updateItemList or in an error display.
	 */
	private void recheckStatus(String message) {
		int returnValue = getItemStatus(null);
		if(returnValue == 0) {
			checkStatus();
			if(needTransit == true) {
				putItemInTransit();
			}
			else if (isOnHold == true) {
				makeHoldAvailable();
			}
			else {
				if(propPrintReshelvingSlip){
					HashSet<String> printForvalues = new HashSet<String>();
					printForvalues.add(getSimpleData("NQ"));
					startChildState(new PrintReshelvingSlips(printForvalues));
				}
				if(displayInstructions()){
					displayIntransitReceiptModalDialog(message);
				}
				updateItemList();
			}
		}
		else displayError(returnValue);
	}

	private void transerItem() {
		// Inputs for zQ: nN takes FE and Ok is emptied.
		setSimpleData("nN",getSimpleData("FE"));
		setSimpleData("Ok", "");
		int returnCode = sendCommand("zQ");

		if(returnCode == 0) {
			// Reshelving slip only when the setting is on, IL is present and differs from FC, and
			// HJ is not Y.
			if(propPrintReshelvingSlip && !(missingRequiredSimpleData("IL") || Clib.strEqual(getSimpleData("IL"), getSimpleData("FC")))
					&& !Clib.strEqual(getSimpleData("HJ"), "Y")){
				HashSet<String> printForvalues = new HashSet<String>();
				printForvalues.add(getSimpleData("NQ"));
				startChildState(new PrintReshelvingSlips(printForvalues));
			}
			if(displayInstructions()){
				displayIntransitReceiptModalDialog("$<item_transferred:c> - ");
			}
			updateItemList();
		}
		else displayError(returnCode);
}

	protected void changeCurrentLocation() {
		// The current location IL takes IN before fu is sent; this serves the Route step for items
		// available soon.
		setSimpleData("IL", getSimpleData("IN"));
		int returnCode = sendCommand("fu");

		if(returnCode == 0) {
			if(propPrintReshelvingSlip){
				HashSet<String> printForvalues = new HashSet<String>();
				printForvalues.add(getSimpleData("NQ"));
				startChildState(new PrintReshelvingSlips(printForvalues));
			}
			if(displayInstructions()){
				displayIntransitReceiptModalDialog("$<item_routed> - ");
			}
			updateItemList();
		}
		else displayError(returnCode);
	}

	/**
	 * Shows a dialog with a single OK button, titled with the action text followed by the item's
	 * NQ, so it must run before NQ is cleared.
	 */
	private void displayIntransitReceiptModalDialog(String action){
		displayComplexMessageDialog(action + getSimpleData("NQ"),
				new IntransitReceiptScreen(),
				new String[]{"$<nsbutton_ok:u>"}
				);
	}

	/**
	 * Handles the user's action on the screen.
	 * @param action is an ActionObject that encapsulates the basic information of user selected action.
	 */
	protected void handleUserAction( ActionObject action ) {


			// Only next-step button actions are handled, and all other types are ignored. Screen data is
			// fetched before any step reads it.
			switch (getActionType(action)) {
				case ActionObject.ACTION_NEXT_STEP_BUTTON:
				{
					fetchScreenData();
					switch (getNextStepActionId(action)) {
					// Works out the action again from current data: transit when nr=Y, otherwise
					// receive when in transit to FE, otherwise make the hold available only if wo
					// asks for it; if none match, nothing happens.
					case NEXT_STEP_TRANSIT:
						if(Clib.strEqual(getSimpleData("nr"),"Y")) {
							putItemInTransit();
						}
						else if(isInTransit && Clib.strEqual(getSimpleData("nu"),getSimpleData("FE"))) {
							receiveItem();
						}
						else {
							if(Clib.strEqual(getSimpleData("wo"),"$<make_hold_available>"))
								{makeHoldAvailable();}
							}
						break;
					case NEXT_STEP_RECEIVE:
						receiveItem();
						break;
					case NEXT_STEP_HOLD:
						makeHoldAvailable();
						break;
					case NEXT_STEP_REMOVE_HOLD:
						removeItemFromHold();
						break;
					case NEXT_STEP_CHECK_ANOTHER:
						// Called from ItemStatusCheckState, nu is cleared and the item is recorded
						// in lq; from any other state the data is cleared and the state closes
						// without recording.
						if(this.getCalledFromState() instanceof ItemStatusCheckState){
							clearSimpleData("nu");
							updateItemList();
						}
						else {
							clearData();
							close();
						}
						break;
					case NEXT_STEP_TRANSFER:
						transerItem();
						break;
					case NEXT_STEP_ROUTE:
						changeCurrentLocation();
						break;
					case 10009:
						// Only this exit sets wa to CLOSE before closing.
						setSimpleData("wa","CLOSE");
						close();
						break;
					} //end inner switch

				}
  			break;  
						
			} // end outter switch

	} //end handleUserAction

}
