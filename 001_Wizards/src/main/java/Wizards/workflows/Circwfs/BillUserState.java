/*
 * Runs a billing screen that loads a user, checks the bill reason in BD against policy with the ZP
 * command, and then sends the zY command either as a bill (m_payStatus 21) or as a payment
 * (m_payStatus 22). handleUserAction is the entry point for button, helper, transparent and window
 * events. It sets m_payStatus, runs processPolicyCommand while havePolicy is false, and then calls
 * sendBillingCommand. The inner GetUserImpl fetches the user with zh and, once every bill field is
 * present, may run the policy check and billing itself. Each successful bill is copied to the
 * front of the lz list and its fields are deleted. itemFlag, taken from the policy reply, decides
 * whether item fields are required.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.BillUserScreen;

import Wizards.shared.ReceiptPrintImpl;

import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WindowActionObject;

import java.util.Vector;

public class BillUserState extends StateObject {

	
	/**
	 * Helper ids passed to addActionHelper and matched again in the ACTION_ACTION_HELPER branch of
	 * handleUserAction.
	 */
	public static final int LOOKUPUSER_HELPER = 1;
	public static final int DISPLAYUSER_HELPER = 2;
	public static final int LOOKUPITEM_HELPER = 3;
	
	/**
	 * Next-step ids that share one id space with the literal 10014, 10015 and 10009 buttons, so
	 * they must not collide with those values.
	 */
	public static final int NEXT_STEP_ACTION_BILLUSER = 1;
	public static final int NEXT_STEP_ACTION_PAYNOW = 2;
		
	/**
	 * Created in startState and null before it; updateButtons and updateHelpers dereference it, so
	 * startState must run first.
	 */
	protected INewUser iGetUser = null;
	/**
	 * Set by setItemFlag after a successful policy check; when true, isMissingItemInfo requires IQ
	 * or NQ before billing.
	 */
	protected boolean itemFlag = false;
	/**
	 * Caches a successful checkBillReasonPolicy so the ZP command is not resent; reset by
	 * clearBillInfo, by a failed item check and by every transparent action.
	 */
	protected boolean havePolicy = false;
	/**
	 * Stays -1 until a next-step button sets 21 (bill) or 22 (pay). At -1, for example when the
	 * 507 button loads a user, sendBillingCommand leaves BG and wt untouched and skips the
	 * receipt.
	 */
	private int m_payStatus = -1;
	/**
	 * Read once in startState; when it is null, BillUserReceipt.populateBody builds no body.
	 */
	private String receiptFields = null;
	
	/**
	 * Fields copied into each new lz entry by addToList.
	 */
	static final String[] displayListDataCodes =
			new String[] {
						"UO",
						"UI",
						"UA",
						"Uk",
						"NQ",	
						"IQ",
						"IS", 
						"IB", 
						"BI",
						"BD",
						"wt"	
					};

	/**
	 * Deleted after each bill is listed. Unlike the display list, it omits UO, UI, UA and Uk, so
	 * the user stays loaded for the next bill.
	 */
	static final String[] deleteListDataCodes =
			new String[] {
						"NQ",	
						"IQ",
						"IS", 
						"IB", 
						"BI",
						"BD",
						"wt"	
					};

	/**
	 * The item-only subset cleared by clearItem when no item is used, when zY returns 7, or when
	 * the screen is cleared.
	 */
	static final String[] deleteItemDataCodes =
			new String[] {
						"NQ",	
						"IQ",
						"IS", 
						"IB"
					};
	
	/**
	 * Order matters here: iGetUser must exist before addHelpers and addButtons, because both end
	 * in update calls that ask whether a user is defined. The BE and z2 defaults are set before
	 * drawScreen so they appear on first draw.
	 */
	protected void startState() {
		
		iGetUser = new GetUserImpl(stack);
		receiptFields = getProperty("PROP_BILLINGUSER_RECEIPT_FIELDS");
		
		// Add yourself as a help client
		addHelpers();

		// Add existing buttons
		addButtons();
		
		setSimpleData("BE", getProperty("PROP_BILLINGUSER_PMTTYPE_D"));
		setSimpleData("z2", getProperty("PROP_BILLINGUSER_CREDIT_REASON"));

		// Draw the screen
		drawScreen(new BillUserScreen(),true);
		focusSimpleDataField(iGetUser.getUserIDField());
		}
		
	/**
	 * The display-user helper can be used only while a user is loaded. It is touched only when the
	 * same property added it.
	 */
	protected void updateHelpers() {
		if ( Clib.strEqual( getProperty("PROP_BILLINGUSER_DISPLAYUSER_H"), "Y") ) {
			setHelperEditable(DISPLAYUSER_HELPER, iGetUser.isUserDefined());
		}
	}

	/**
	 * Each helper is added only when its property is exactly "Y"; updateHelpers then sets the
	 * initial enabled state.
	 */
	private void addHelpers() {
		if ( Clib.strEqual( getProperty("PROP_BILLINGUSER_LOOKUPUSER_H"), "Y") ) {
			addActionHelper(LOOKUPUSER_HELPER, "1lookusr", "$<circ_all_wfs3_balloon>");
		}
		if ( Clib.strEqual( getProperty("PROP_BILLINGUSER_DISPLAYUSER_H"), "Y") ) {
			addActionHelper(DISPLAYUSER_HELPER, "1usrdsp", "$<circ_all_wfs1_balloon>");
		}
		if ( Clib.strEqual( getProperty("PROP_BILLINGUSER_LOOKUPITEM_H"), "Y") ) {
			addActionHelper(LOOKUPITEM_HELPER, "1itmd1", "$<circ_all_wfs2_balloon>");
		}
		
		updateHelpers();
	}
		
	/**
	 * With UO missing or no user defined, only 10014 is enabled and it is the default. With a
	 * user, 10014 is disabled, 10015 is enabled, and the default is the first added of BILLUSER,
	 * PAYNOW, 10015. For example, PAYLATER_NS "N" and PAYNOW_NS "Y" make PAYNOW the default.
	 */
	protected void updateButtons() {
		
		boolean addBillUserButton = Clib.strEqual( getProperty("PROP_BILLINGUSER_PAYLATER_NS"), "Y");
		boolean addPayNowButton = Clib.strEqual( getProperty("PROP_BILLINGUSER_PAYNOW_NS"), "Y");

		if (  missingRequiredSimpleData("UO") || !iGetUser.isUserDefined() ) {
			//  User is not defined
			if(addBillUserButton) {
				// Only buttons that addButtons added are toggled, because both methods test the
				// same properties.
				setNextStepEditable(NEXT_STEP_ACTION_BILLUSER, false);
			}
			if(addPayNowButton) {
				setNextStepEditable(NEXT_STEP_ACTION_PAYNOW, false);
			}
			
			setNextStepEditable(10014, true);
			setNextStepEditable(10015, false);
			setDefaultButton(10014);
	
		} else {
			//  User is defined
			int defaultButtonActionId = -1;
			setNextStepEditable(10014, false);
			setNextStepEditable(10015, true);
			
			if (addBillUserButton) {
				defaultButtonActionId = NEXT_STEP_ACTION_BILLUSER;
				setNextStepEditable(NEXT_STEP_ACTION_BILLUSER, true);
				}

			if(addPayNowButton) {
				if(defaultButtonActionId < 0) {
					defaultButtonActionId = NEXT_STEP_ACTION_PAYNOW;
				}
				setNextStepEditable(NEXT_STEP_ACTION_PAYNOW, true);
			}

			if(defaultButtonActionId < 0) {
				defaultButtonActionId = 10015;
			}
			setDefaultButton(defaultButtonActionId);
						
		}
	}

	/**
	 * 10009 closes the screen and is also registered as the dismiss button; the closing
	 * updateButtons sets the initial enabled state.
	 */
	protected void addButtons() {
		
		addNextStep(10014 ,"$<get_user_information_button>");		
		if ( Clib.strEqual( getProperty("PROP_BILLINGUSER_PAYLATER_NS"), "Y") ) {
			addNextStep(NEXT_STEP_ACTION_BILLUSER, "$<bill_user>");
		}
		if ( Clib.strEqual( getProperty("PROP_BILLINGUSER_PAYNOW_NS"), "Y") ) {
			addNextStep(NEXT_STEP_ACTION_PAYNOW, "$<pay_now>");
		}
		addNextStep(10015, "$<bill_another_user_button>");		
		addNextStep(10009, "$<nsbutton_close:u>");
		
		setDismissButton(10009);
		
		updateButtons();
	}
		
	
	/**
	 * Returns true only when BD is present, UO or Uk is present, and the policy is either cached
	 * or checkBillReasonPolicy succeeds. Each failed check shows its own message.
	 */
	public boolean processPolicyCommand() {
		boolean continueProcessing = false;

		if( !isMissingRequiredData() ) {
			
			continueProcessing = !isMissingUserData();
			if ( continueProcessing  && !havePolicy) {
				continueProcessing = checkBillReasonPolicy();
			}
		}
		return continueProcessing;
	}

	/**
	 * Sends ZP with WQ "BRSN" and the BD value in both WP and w0. Status 0 caches the policy and
	 * reads itemFlag from ud, status 23 shows exception 16202, and any other status goes to
	 * displayError.
	 */
	protected boolean checkBillReasonPolicy() {

		boolean continueProcessing = false;

		setSimpleData("WQ", "BRSN");
		setSimpleData("WP", getSimpleData("BD"));
		setSimpleData("w0", getSimpleData("BD"));
			
		int status = sendCommand("ZP");
	
		switch (status) {
			case 0:
				// Get what the policy determines the item to be ("Y"/"N")
				setItemFlag();
				havePolicy = true;
				continueProcessing = true;
			break;
			
			case 23:
				displayExceptionMessage(16202);
			break;
			
			default:
				displayError(status);
			break;
		}
		return continueProcessing;
	}
		
	protected void displayUserMissingMessage() {
		displayExceptionMessage(16222);
	}

	/**
	 * Reads the screen first so typed values count. Data is missing only when both UO and Uk are
	 * absent.
	 */
	public boolean isMissingUserData() {
		boolean missing = false;
		fetchScreenData();
		if ( missingRequiredSimpleData("UO") && missingRequiredSimpleData("Uk")) {
			displayUserMissingMessage();
			missing = true;
		}
		return missing;
	}
	
	public boolean isMissingRequiredData() {
		boolean missing = false;
		if ( missingRequiredSimpleData("BD")) {
			displayExceptionMessage(16224);
			missing = true;
		}
		return missing;
	}
	
	/**
	 * Only an exact "Y" in ud sets the flag; null or any other value clears it.
	 */
	protected void setItemFlag() {
		String s = getSimpleData("ud");
		if ( s != null && Clib.strEqual(s, "Y") ) {
			itemFlag = true;
		} else {
			itemFlag = false;
		}
	}

	
	/**
	 * True when the LC list has entries, the Lb list has entries, or dA is present. It is false
	 * only when all three are empty.
	 */
	private boolean displayAlerts() {
		boolean alert = false;
		int status1, status2;
		
		if ( isListEmpty("LC")) {
			status1 = 0;
		} else {
			status1 = 1;
		}
		
		if ( isListEmpty("Lb")  && missingRequiredSimpleData("dA")) {
			status2 = 0;
		} else {
			status2 = 1;
		}
		
		if ( status1 != 0 || status2 != 0 ) {
			alert = true;
		}
		return alert;
	}
	
	/**
	 * Check if UGRP status alerts should be displayed - the FAMILY_CARD config setting is set to one
	 * and UGRP status exists for the user (UGRP status field 4t is present).
	 * @return boolean alert - TRUE if the UGRP status alert should be displayed.
	 */
	private boolean displayUGRPAlerts() {
		boolean alert = false;
		if ( ConfigLib.isConfiguredToOne("_CFG_FAMILY_CARD")) {
			if (!missingRequiredSimpleData("4t")) {
				alert = true;
			}
		}
		return alert;
	}
	
	/**
	 * The payment type BE is checked only by the pay-now path; bill-later does not need it.
	 */
	private boolean isMissingPaymentType() {
		boolean missing = false;
		if ( missingRequiredSimpleData("BE")) {
			displayExceptionMessage(16218);
			missing = true;
		}
		return missing;
	}

	/**
	 * Guards are checked in order: BI must be present, then item data when itemFlag is set. BG is
	 * set to "Y" for a payment or "N" for a bill before zY is sent. Status 7 also clears the item
	 * fields. On success, a payment may print a receipt and opens the cash drawer, and any success
	 * lists the bill.
	 */
	public boolean sendBillingCommand() {
		boolean status = false;
			
		if (!isMissingBillAmount()) {
	
			if (!isMissingItemInfo()) {
					
					if (m_payStatus == 22) {
						setSimpleData("BG", "Y");
						} 
					else if (m_payStatus == 21)  {
							setSimpleData("BG", "N");
						}
						
					int result = sendCommand("zY");
					if ((result != 0)) {
						displayError(result);
						if ( result == 7 ) {
							status = false;
							clearItem();
						}
					} else {
						status = true;
						if (m_payStatus == 22) {
								
							// A receipt prints only when the station has a receipt printer and
							// SLIP_PRT is "Y". BA holds the BI amount just for the print and is
							// deleted afterwards.
							if (StationPreference.getReceiptPrinter() && Clib.strEqual(getProperty("PROP_BILLINGUSER_SLIP_PRT"), "Y")) {
								setSimpleData("BA", getSimpleData("BI"));

								String freeText = null;
								// Free text is passed only when the allow property is "Y";
								// otherwise it stays null and populateBody skips it.
								if ( Clib.strEqual("Y", getProperty("PROP_BILLINGUSER_RECEIPT_ALLOW_DATE_FREE_TEXT"))) {
									freeText = getProperty("PROP_BILLINGUSER_RECEIPT_DATE_FREE_TEXT");
								}
								
								BillUserReceipt receipt = 
									new BillUserReceipt(stack,
													getProperty("PROP_BILLINGUSER_RECEIPT_HEADER"),
													getProperty("PROP_BILLINGUSER_RECEIPT_FOOTER"),
													freeText );
								receipt.populateBody();
								receipt.print();
								deleteSimpleData("BA");
							}
							// Runs for every successful payment, whether or not a receipt printed.
							openCashDrawer();
						}
					}
				}
		}
		
		if(status) {
			displayListOfBills();
		}
		
		return status;
	}

	
	/**
	 * wt receives the paid or billed label according to m_payStatus; with -1 it keeps its prior
	 * value.
	 */
	private void displayListOfBills() {
		if (m_payStatus == 22) {
			setSimpleData("wt", "$<paid:u>");
		} else if (m_payStatus == 21) {
			setSimpleData("wt", "$<billed:u>");
		}
		if (!itemFlag) {
		clearItem();	// When no item is used clear NQ, IQ, IS,IB
		}
			
		addToList();
	}
	
	/**
	 * The new entry is created at the FIRST position of lz before the bill fields are deleted, so
	 * later bills appear ahead of earlier ones.
	 */
	private void addToList(){
		copyToEntry(createListEntry("lz", FIRST), displayListDataCodes);
		deleteSimpleData(deleteListDataCodes);
	}
	
	/**
	 * Checks in the same order as setFocus: UO or Uk, BD, BI, BE, then item data. Only the item
	 * check shows a message and resets havePolicy.
	 */
	private boolean isAllBillDataPresent(){
		boolean allRequiredDataPresent = true; 
		if ( missingRequiredSimpleData("UO") && missingRequiredSimpleData("Uk")) {
			allRequiredDataPresent = false;
		} else {
			if ( missingRequiredSimpleData("BD")){
				allRequiredDataPresent = false;
			} else {
				if ( missingRequiredSimpleData("BI")) {
					allRequiredDataPresent = false;
				} else {
					if ( missingRequiredSimpleData("BE")) {
						allRequiredDataPresent = false;
					} else if (isMissingItemInfo()) {
						allRequiredDataPresent = false;
					}
				}
			}
		}
		
		return allRequiredDataPresent;
	}
	
	public boolean isMissingBillAmount() {
		boolean missing = false;
		if ( missingRequiredSimpleData("BI")) {
			displayExceptionMessage(16215);
			missing = true;
		}
		return missing;
	}
	
	/**
	 * Item data is required only when itemFlag is set, and either IQ or NQ satisfies it. A failure
	 * drops havePolicy so ZP runs again on the next attempt.
	 */
	public boolean isMissingItemInfo() {
		boolean missing = false;
		if ( itemFlag && missingRequiredSimpleData("IQ") && missingRequiredSimpleData("NQ")) {
			displayExceptionMessage(16219);
			missing = true;
			havePolicy = false;
		}
		return missing;
	}

	/**
	 * Restores the BE and z2 defaults exactly as startState sets them, so the next bill starts
	 * from the configured values.
	 */
	private void clearBillInfo() {
		clearSimpleData("BI");
		clearSimpleData("BD");
		clearSimpleData("ud");
		setSimpleData("BE", getProperty("PROP_BILLINGUSER_PMTTYPE_D"));
		setSimpleData("z2", getProperty("PROP_BILLINGUSER_CREDIT_REASON"));
		havePolicy = false;
	}
	
	private void clearItem() {
		clearSimpleData(deleteItemDataCodes);
	}
	
	/**
	 * Removes index 0 until the list size reaches zero.
	 */
	private void clearListEntries(){
		while( getListSize("lz") > 0) {
		   removeEntry("lz",0);
		}
	}

	/**
	 * Runs on return from a child state. After LookupUserHelperState with wh "Y", it loads details
	 * and skips the normal remap when getUserDetails returns false, for example when an alert
	 * helper was started. After MultipleUserSelectionState, wa "Y" loads the chosen user, and
	 * otherwise UO is cleared.
	 */
	public void remapWindow() {

		StateObject child = getReturnedFromState();
		boolean doComplete = true;
		
		if (child instanceof LookupUserHelperState) {
			if (Clib.strEqual(getSimpleData("wh"), "Y")) {
				doComplete = iGetUser.getUserDetails();
			}
		} else if (child instanceof MultipleUserSelectionState) {
			if (Clib.strEqual(getSimpleData("wa"), "Y")) {
				iGetUser.getUserDetails();
			} else {
				clearSimpleData("UO");
			}
			updateHelpers();
			updateButtons();
		}
		
		if (doComplete) {
			super.remapWindow();
			setFocus();
		}
	}
	
	/**
	 * Buttons and helpers are recomputed before the base redraw so their enabled state matches the
	 * current data.
	 */
	public void refreshScreen() {
		updateButtons();
		updateHelpers();
		super.refreshScreen();
	}

	/**
	 * Focuses the first missing field in order: UO or Uk (via the user id field), BD, BI;
	 * otherwise BE.
	 */
	private void setFocus() {
		
		if ( missingRequiredSimpleData("UO") && missingRequiredSimpleData("Uk")) {
			focusSimpleDataField(iGetUser.getUserIDField());
		} else {
			if ( missingRequiredSimpleData("BD")) {
				focusSimpleDataField("BD");
			} else {
				if ( missingRequiredSimpleData("BI")) {
					focusSimpleDataField("BI");
				} else {
					focusSimpleDataField("BE");
				}
			}
		}
	}
	
	/**
	 * lz is created lazily on the first action, so addToList and clearListEntries can rely on it
	 * existing.
	 */
	public void handleUserAction ( ActionObject action ) {
		
		if (!isListPresent("lz")) {
			createList("lz");
		}
				
		switch(getActionType(action)) {
			
			case ActionObject.ACTION_SCREEN_BUTTON:
				switch(getScreenButtonActionId(action)) {
					
					// 507 takes the current API user and loads its details. 508 copies the current
					// API item id into NQ after reading the screen.
					case 507:
						iGetUser.getCurrentAPIUser();
						if( iGetUser.getUserDetails() ) {
							refreshScreen();
						}
						break;
						
					case 508:
						// copy default search item string
						fetchScreenData();
						setSimpleData("NQ", CurrentAPI.getCurrentItem().getItemID());
						refreshScreen();
						setFocus();
						break;
						
					default:
						break;
					}
				break;
				
			// The screen is read before a helper starts; helper results are handled in
			// remapWindow.
			case ActionObject.ACTION_ACTION_HELPER:
				fetchScreenData();
				switch( getHelperActionId(action) ) {	
					
					case LOOKUPUSER_HELPER:
						// clearScreen(false) removes the current user and all its data before the
						// lookup starts.
						iGetUser.clearScreen(false);
						startActionHelper(new LookupUserHelperState(1, iGetUser));
						break;
						
					case LOOKUPITEM_HELPER:
						startActionHelper(new LookupItemHelper(1));
						break;
						
					case DISPLAYUSER_HELPER:
						startChildState(new DisplayUserState());
						break;
						
					default:
						break;
				}
				break;
			
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				
				switch( getNextStepActionId(action) ) {
					// Sets bill mode so that, if getUserDetails finds every bill field present,
					// the bill it sends is a bill rather than a payment.
					case 10014:
						fetchScreenData();
						m_payStatus = 21;
						if (!isMissingUserData()) {
							if (iGetUser.getUserDetails()) {
								refreshScreen();
							} 
						}
						break;
						
					// Clears everything, including the user and the lz entries, and returns focus
					// to the user id field.
					case 10015:
						iGetUser.clearScreen(false);
						refreshScreen();
						focusSimpleDataField(iGetUser.getUserIDField());
						break;
						
					case 10009:
						iGetUser.clearScreen(false);
						close();
						break;
					
					// With a loaded, existing user, this checks policy if it is not cached, bills,
					// and on success clears only the item and bill fields so the same user can be
					// billed again. Otherwise it behaves like 10014 and loads the user.
					case NEXT_STEP_ACTION_BILLUSER:
						fetchScreenData();
						m_payStatus = 21;
						if(iGetUser.isUserDefined() && !iGetUser.isNewUser()) {
							if (!havePolicy)
								processPolicyCommand();
							if(sendBillingCommand()) {
								iGetUser.clearScreen(true);
								}
							setFocus();
							refreshScreen();
						} 
						else {
							if (!isMissingUserData()) {
								if (iGetUser.getUserDetails()) {
									refreshScreen();
								} 
							}
						}
						break;

					// Same flow as bill-later, but a payment type is required first, and focus is
					// not reset afterwards.
					case NEXT_STEP_ACTION_PAYNOW:
						fetchScreenData();
						m_payStatus = 22;
						if(iGetUser.isUserDefined() && !iGetUser.isNewUser()) {
							if (!isMissingPaymentType()) {
								if (!havePolicy)
									processPolicyCommand();
								
								if(sendBillingCommand()) {
									iGetUser.clearScreen(true);
									}
								}
							refreshScreen();
						} 
						else {
							if (!isMissingUserData()) {
								if (iGetUser.getUserDetails()) {
									refreshScreen();
								} 
							}
						}
						break;

					default:
						break;
					
				}
				break;
				
			// When BD is present, the policy is always rechecked because havePolicy is reset.
			// Success redraws through the base refreshScreen without recomputing buttons.
			case ActionObject.ACTION_TRANSPARENT:
				fetchScreenData();
				if( !missingRequiredSimpleData("BD")) {
					havePolicy = false;					
					if( checkBillReasonPolicy() ) {
						super.refreshScreen();
						setFocus();
					}
				}
				break;

			// On window activation, the loaded user is published as the current API user and the
			// screen is refreshed.
			case ActionObject.ACTION_WINDOW:
				switch(getWindowActionId(action)) {
					case WindowActionObject.WINDOW_ACTION_ACTIVATED:
						iGetUser.setCurrentAPIUser();
						refreshCurrent();
						break;

					default:
						break;
				}
			break;
			
			default:
			break;
		}
	}
	
	/**
	 * A message in MA takes precedence over the numeric exception code.
	 */
	private void displayError(int errorCode) {
		if(isSimpleDataPresent("MA"))
			displayErrorMessage(getSimpleData("MA"));
		else 
			displayExceptionMessage(errorCode);
	}
	
	/**
	 * User access for this screen; lookup by phrase is not supported, so getUserLookup always
	 * returns false.
	 */
	class GetUserImpl extends NewUserImpl implements INewUser {

		public GetUserImpl(StackSpace stack) {
			super(stack);
		}
		
		public boolean getUserLookup() {
			// Do not support user lookup by Phrase
			return false;
		}
		
		/**
		 * Sends zh with DK from the dspuseraddress_global system setting. On status 0, it may
		 * start a UGRP or general alert helper, runs the policy check or focuses BD, bills when
		 * all data is present, and sets the current user. It returns true only when no alert
		 * helper started. Status 2 retries by previous id: 0 warns unless EB is "IDAC" and loops
		 * again, and 18334 opens multiple-user selection and suppresses the error.
		 */
		public boolean getUserDetails() {
			boolean retry;
			boolean result = false;
			
			do {	// at least once
				retry = false;
				setSimpleData("DK", ConfigLib.getSystem("dspuseraddress_global"));
				int status = sendCommand("zh");
				
				if (status == 0) {
					boolean dispAlerts = false;
					if ( BillUserState.this.displayUGRPAlerts() ){
						BillUserState.this.startActionHelper( new UGRPStatusState(1,true));
						dispAlerts = true;
					}  else if (BillUserState.this.displayAlerts() ) {
						 BillUserState.this.startActionHelper(new UserAlertDisplayState());
						 dispAlerts = true;
					 }
					if (!missingRequiredSimpleData("BD")) {
						BillUserState.this.processPolicyCommand();
					} 
					else {
						if (!dispAlerts) {
							BillUserState.this.focusSimpleDataField("BD");
						}
					}
					
					if (BillUserState.this.isAllBillDataPresent()) {
						BillUserState.this.sendBillingCommand();
					}
	
					setCurrentUser();
					if (!dispAlerts) {
						result = true;
					}
					
				} else if (status == 2) {
					status = findUserByPreviousId(2);
					if (status == 0) {
						// Found by previous ID, read the user record again
						if(!"IDAC".equals(getSimpleData("EB"))) {
							BillUserState.this.displayWarningMessage("$(18333)");
						}
						retry = true;
					} else if (status==18334) {  // several users match
						BillUserState.this.startActionHelper(new MultipleUserSelectionState());
						status = 0;
					}
				}

				if (status != 0) {
					BillUserState.this.displayError(status);
				}
			} while (retry);

			return result;
		}
		
		/**
		 * Both modes clear item and bill info. false also removes all simple data including UO,
		 * the LC and Lb lists, every lz entry and the current user.
		 */
		public void clearScreen(boolean forNewUser) {
			if (!forNewUser) {
				deleteSimpleDataExcept("UO");
				deleteSimpleData("UO");
				removeList("LC");
				removeList("Lb");
				BillUserState.this.clearListEntries();
				clearCurrentUser();
			}
			BillUserState.this.clearItem();
			BillUserState.this.clearBillInfo();
		}
	}
	
	/**
	 * Receipt printer for a payment, adding optional free text ahead of the configured fields.
	 */
	private class BillUserReceipt extends ReceiptPrintImpl {

		//Additional data member
		protected String freeText = null;

		public BillUserReceipt(StackSpace stack, String headerString, String footerString, String freeTextData) {
			super(stack, headerString, footerString);
			
			//Additional property
			freeText = freeTextData;
			
		}

		/**
		 * Body order is free text, patron fields, a blank line only if something was already
		 * added, then receipt fields with patron info marked unavailable. A null receiptFields
		 * leaves vBody untouched.
		 */
		public void populateBody() {
			if (BillUserState.this.receiptFields == null)
				return;
			
			// setup the print object
			vBody = new Vector<>();
				
			if (freeText != null) {
				addToVector(vBody, null, freeText);
				}
	
			addPatronFields(BillUserState.this.receiptFields, ",", vBody);
			if (!vBody.isEmpty()) vBody.add(" ");
			setPatronInfoAvailable(false);
			addReceiptFields(BillUserState.this.receiptFields, ",", vBody);
		}
	}
}
