/*
 * Lets an operator identify a user, find, create or reopen that user's credit account through
 * backend commands, then post positive credit amounts to it and optionally print receipt slips.
 * Screen buttons, next-step buttons, helpers and helpers that return through remapWindow all feed
 * the same findCreditAccount, createUserAccount and reopenAccount steps and branch on the status
 * code these return. The inner GetUserImpl loads user details into the same simple-data fields the
 * screen shows, and its clearScreen resets those fields and lists between users. refreshScreen
 * always runs updateButtons, so the enabled buttons follow whether UO holds a value.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.CreatePatronCreditScreen;

import Wizards.shared.ReceiptPatronCreditImpl;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WindowActionObject;

public class CreatePatronCreditState extends StateObject {

	/**
	 * These ids are the cases handled under ACTION_ACTION_HELPER and the ids given to
	 * setHelperEditable in updateButtons.
	 */
	public static final int LOOKUPUSER_HELPER = 1;
	public static final int MANUAL_REFUND_HELPER = 2;
	public static final int MANUAL_WITHDRAWAL_HELPER = 3;

	public static final int NEXT_STEP_ACTION_CREDIT_USER = 1;

	public static final String LIST_CREDIT_HISTORY = "LI";

	/**
	 * The same instance is passed to the lookup, refund and withdrawal helper states, so they work
	 * on the user this state has loaded.
	 */
	protected INewUser iGetUser = null;

	/**
	 * Stays null unless setReceiptInfo finds a receipt printer and the slip property, and every
	 * print path checks for null first.
	 */
	private ReceiptPatronCreditImpl receipt = null;
	private boolean printEachItem = false;
	private boolean printListCharges = false;
	private boolean printReceiptTotals = false;
	/**
	 * True means the next on-the-fly print includes the header. It is cleared after an
	 * intermediate dot-matrix print and set again after the final one.
	 */
	private boolean bDisplayHeader = true;


	//------------------------------------------------------------------------------
	// Start this state
	//	 
	protected void startState() {
		iGetUser = new GetUserImpl(stack);
		setReceiptInfo();
		this.addHelpers();
		this.addButtons();
		// Seed the amount, payment-type and reason fields; the same defaults are restored after
		// each posted credit and in clearScreen.
		this.setSimpleData("z4", "0");
		this.setSimpleData("z1", getProperty("PROP_PATRONCREDIT_PAYMENT_TYPE"));
		this.setSimpleData("z2", getProperty("PROP_PATRONCREDIT_CREDIT_REASON"));
		
		CreatePatronCreditScreen screen = new CreatePatronCreditScreen();
		drawScreen(screen, true);
		this.focusSimpleDataField("UO");
		// When the property is "Y", the lookup helper opens at once, and its result comes back
		// through remapWindow.
		if (Clib.strEqual(this.getProperty("PROP_USERDISP_LOOKUP_FIRST"), "Y")) {
			this.startActionHelper(new LookupUserHelperState(47, "$<display_user_credit_button>", this.iGetUser));
		}
	}

	//------------------------------------------------------------------------------





	//------------------------------------------------------------------------------
	// Add helpers
	//
	private void addHelpers() {
		if (Clib.strEqual(this.getProperty("PROP_USERDISP_LOOKUP_H"), "Y")) {
			this.addActionHelper(LOOKUPUSER_HELPER, "1lookusr", "$<circ_all_wfs3_balloon>");
		} 
		if (Clib.strEqual(this.getProperty("PROP_PATRONCREDIT_MANUAL_REFUND_H"), "Y")) {
			this.addActionHelper(MANUAL_REFUND_HELPER, "manualrefund", "$<manual_refund_helper>");
		}
		if (Clib.strEqual(this.getProperty("PROP_PATRONCREDIT_MANUAL_WITHDRAWAL_H"), "Y")) {
			this.addActionHelper(MANUAL_WITHDRAWAL_HELPER, "manualwithdrawal", "$<manual_withdrawal_helper>");
		}
	}

	//------------------------------------------------------------------------------

	//------------------------------------------------------------------------------
	// Add buttons
	//
	protected void addButtons() {
		this.addNextStep(10003, "$<display_user_credit_button>");
		this.addNextStep(NEXT_STEP_ACTION_CREDIT_USER, "$<create_credit_button>");
		this.addNextStep(10015, "$<display_another_user_button>");
		this.addNextStep(10009, "$<nsbutton_close:u>");

		this.updateButtons();
		this.setDismissButton(10009);

	}

	protected void updateButtons() {
		// With UO empty, only 10003 can be pressed. Once UO has a value, 10003 is disabled and
		// 10015 and the create-credit step are enabled and made the default.
		if (missingRequiredSimpleData("UO")) {
			this.setNextStepEditable(10015, false);
			this.setNextStepEditable(NEXT_STEP_ACTION_CREDIT_USER, false);
			this.setNextStepEditable(10003, true);
			this.setDefaultButton(10003);
		} else {
			this.setNextStepEditable(10003, false);
			this.setNextStepEditable(10015, true);
			this.setNextStepEditable(NEXT_STEP_ACTION_CREDIT_USER, true);
			this.setDefaultButton(NEXT_STEP_ACTION_CREDIT_USER);
		}
		if (Clib.strEqual(this.getProperty("PROP_PATRONCREDIT_MANUAL_REFUND_H"), "Y")) {
			if (missingRequiredSimpleData("UO")) {
				this.setHelperEditable(MANUAL_REFUND_HELPER, false);
			} else {
				this.setHelperEditable(MANUAL_REFUND_HELPER, true);
			}
		}
		if (Clib.strEqual(this.getProperty("PROP_PATRONCREDIT_MANUAL_WITHDRAWAL_H"), "Y")) {
			// By precedence this reads: UO missing, OR (Z5 parses to zero or less AND Z6 equals
			// "C"). For example, Z5 "0.00" with Z6 "D" leaves withdrawal enabled.
			if (missingRequiredSimpleData("UO") || (Subroutine.parseAmount(stack, this.getSimpleData("Z5")) <= 0.0d) && Clib.strEqual(this.getSimpleData("Z6"), "C") ) {
				this.setHelperEditable(MANUAL_WITHDRAWAL_HELPER, false);
			} else {
				this.setHelperEditable(MANUAL_WITHDRAWAL_HELPER, true);
			}
		}
	}

	//------------------------------------------------------------------------------


	//------------------------------------------------------------------------------
	// Handle user actions 
	//	
	protected void handleUserAction(ActionObject object) {
		int status = 0;
		switch (this.getActionType(object)) {
		case ActionObject.ACTION_SCREEN_BUTTON:
			switch (this.getScreenButtonActionId(object)) {
			// Reloads the current API user, then handles status as the 10003 step does, except
			// that one error check at the end covers every branch.
			case 507:
				this.iGetUser.getCurrentAPIUser();
				if (this.iGetUser.getUserDetails()) {
					status = this.findCreditAccount();
					if (status == 0) {
						this.refreshScreen();
						this.focusSimpleDataField("z4");
					} else if (status == 21000) {
						this.displayExceptionMessage(21004);
						status = this.createUserAccount();
						if (status == 0) {
							this.createList(LIST_CREDIT_HISTORY);
							this.refreshScreen();
							this.focusSimpleDataField("z4");
						}
					} else if (status == 21034) {
						// Yes reopens the account and runs findCreditAccount again so its data
						// loads. No clears the user and sets status to 0 so no error follows.
						String answer = this.displayYesNoMessage("$(21034)");
						if (Clib.strEqual(answer, "$<yes:u>")) {
							status = this.reopenAccount();
							if (status == 0) {
								status = this.findCreditAccount();
							}
							if (status == 0) {
								this.refreshScreen();
								this.focusSimpleDataField("z4");
							}
						} else {
							this.iGetUser.clearScreen(false);
							this.removeList(LIST_CREDIT_HISTORY);
							this.setSimpleData("z4", "0");
							status = 0;
						}
					}
					// Catches a nonzero status from any branch above, including a failed create or
					// reopen.
					if (status != 0) {
						this.displayExceptionMessage(status);
						this.focusSimpleDataField("UO");
					}
				}
				break;
			}
			break;
		case ActionObject.ACTION_WINDOW:
			switch (this.getWindowActionId(object)) {
			case WindowActionObject.WINDOW_ACTION_ACTIVATED:
				// On activation, make this window's user the current API user again before
				// refreshing.
				this.iGetUser.setCurrentAPIUser();
				this.refreshCurrent();
				break;
			}
			break;
		case ActionObject.ACTION_NEXT_STEP_BUTTON:
			switch (this.getNextStepActionId(object)) {
			case 10003:
				status = findCreditAccount();
				if (status == 0) {
					this.refreshScreen();
					this.focusSimpleDataField("z4");
				} else if (status == 21000) {
					this.displayExceptionMessage(21004);
					status = this.createUserAccount();
					if (status == 0) {
						this.createList(LIST_CREDIT_HISTORY);
						this.refreshScreen();
						this.focusSimpleDataField("z4");
					} else {
						this.displayExceptionMessage(status);
						this.focusSimpleDataField("UO");
					} 
				} else if (status == 21034) {
					String answer = this.displayYesNoMessage("$(21034)");
					if (Clib.strEqual(answer, "$<yes:u>")) {
						status = this.reopenAccount();
						if (status == 0) {
							status = this.findCreditAccount();
						}
						if (status == 0) {
							this.refreshScreen();
							this.focusSimpleDataField("z4");
						} else {
							this.displayExceptionMessage(status);
							this.focusSimpleDataField("UO");
						}
					} else {
						this.iGetUser.clearScreen(false);
						this.removeList(LIST_CREDIT_HISTORY);
						this.setSimpleData("z4", "0");
						this.refreshScreen();
						this.focusSimpleDataField("UO");
					} 
				} else if (status >= 21000) {
					this.displayExceptionMessage(status);
					this.focusSimpleDataField("UO");
				} else {
					this.updateButtons();
					this.refreshScreen();
					this.focusSimpleDataField("UO");
				}
				break;
			case NEXT_STEP_ACTION_CREDIT_USER:
				// Screen values must be pulled into simple data before posting, or the typed
				// amount would not be seen.
				fetchScreenData();
				status = this.addCreditTransactionHistory();
				if (status == 0) {
					this.clearSimpleData("z2");
					this.setSimpleData("z1", this.getProperty("PROP_PATRONCREDIT_PAYMENT_TYPE"));
					this.setSimpleData("z2", this.getProperty("PROP_PATRONCREDIT_CREDIT_REASON"));
					this.setSimpleData("z4", "0");
					this.updateButtons();
					this.refreshScreen();
					this.focusSimpleDataField("z4");
				} else {
					this.displayExceptionMessage(status);
					this.focusSimpleDataField("z4");
				}
				break;
			case 10015:
				// The final print for this user runs before the user data is cleared.
				this.printReceiptSlip(true);
				if (this.receipt != null) {
					this.receipt.reclaimResources();
				}	
				this.iGetUser.clearScreen(false);	
				this.removeList(LIST_CREDIT_HISTORY);
				this.setSimpleData("z4", "0");
				this.refreshScreen();
				this.focusSimpleDataField("UO");
				if (Clib.strEqual(this.getProperty("PROP_USERDISP_LOOKUP_FIRST"), "Y")) {
					this.startActionHelper(new LookupUserHelperState(47, "$<display_user_credit_button>", this.iGetUser));
				}
				break;
			case 10009:
				// Closes the window, then prints the final slip and frees the receipt resources.
				this.close();
				this.printReceiptSlip(true);
				if (this.receipt != null) {
					this.receipt.reclaimResources();
				}
				break;
			}
			break;
		case ActionObject.ACTION_ACTION_HELPER:
			switch (this.getHelperActionId(object)) {
			case LOOKUPUSER_HELPER:
				this.startActionHelper(new LookupUserHelperState(47, "$<display_user_credit_button>", this.iGetUser));
				break;
			case MANUAL_REFUND_HELPER:
				this.startActionHelper(new PatronCreditManualRefundState(this.iGetUser));
				break;
			case MANUAL_WITHDRAWAL_HELPER:
				this.startActionHelper(new PatronCreditManualWithdrawalState(this.iGetUser));
				break;
			}
			break;
		}
	}
	//------------------------------------------------------------------------------

	private int getCreditTransactionHistory() {
		// Sends "ac" only if "aa" succeeded, and returns the first nonzero status or 0.
		int status = 0;

		status = this.sendCommand("aa");

		if (status == 0) {
			status = this.sendCommand("ac");
		}

		return status;
	}

	/**
	 * Returns 16015 when UO is empty. Otherwise it clears user data but keeps the identifier,
	 * reloads details and sends "aa". If the reload fails, it returns GetUserImpl's last
	 * exception.
	 */
	private int findCreditAccount() {
		int status = 0;
	
		boolean createList = Clib.strEqual(this.getProperty("PROP_PATRONCREDIT_DISP_HISTORY"),"Y");

		this.fetchScreenData();

		if (missingRequiredSimpleData("UO")) {
			status = 16015;
		} else {
			this.iGetUser.clearScreen(true);
			if (this.iGetUser.getUserDetails()) {
				status = this.sendCommand("aa");
			} else {
				status = ((GetUserImpl)this.iGetUser).getLastException();
			} 
		}

		if (status == 0) { 
			// With the history property "Y", an empty list is created only when the history fetch
			// returns nonzero. With any other value, it is always created.
			if (createList) {
				if (getCreditTransactionHistory() != 0) {
					this.createList(LIST_CREDIT_HISTORY);
				}		
			} else {
				this.createList(LIST_CREDIT_HISTORY);
			}
		}

		return status;
	}

	private int createUserAccount() {
		int status = 0;

		status = this.sendCommand("ab");

		return status;
	}

	private int addCreditTransactionHistory() {
		int status = 0;

		// The amount must parse above zero. "0" or "-5" returns 21003 without sending "ad".
		if (Subroutine.parseAmount(this.stack, this.getSimpleData("z4")) > 0.0d) {		
			status = this.sendCommand("ad");
			if (status == 0) {
				// The receipt body is filled and printed before the new entry is inserted first in
				// the history list. The entry's Z3 column takes the value of Z4.
				this.processReceiptInfo();
				DataList dl = createListEntry(LIST_CREDIT_HISTORY, FIRST);
				setEntryData(dl, "z4", getSimpleData("z4"));
				setEntryData(dl, "z2", getSimpleData("z2"));
				setEntryData(dl, "z1", getSimpleData("z1"));
				setEntryData(dl, "Z3", getSimpleData("Z4"));
			}
		} else {
			status = 21003;	
		}

		return status;
	}

	private int reopenAccount() {
		int status = 0;

		// Reopening is createUserAccount with z6 set. Clearing z6 afterward keeps later create
		// calls from carrying the flag.
		this.setSimpleData("z6", "Y");//Yes to reopen account
		status = this.createUserAccount();
		this.clearSimpleData("z6");

		return status;
	}

	/**
	 * Runs when a helper state returns, and branches on which helper type it was.
	 */
	public void remapWindow() {
		int status = 0;
		StateObject returnState = this.getReturnedFromState();
		if (returnState instanceof LookupUserHelperState) {
			// Reloads and looks up the account only when wh is "Y". The status handling mirrors
			// the 10003 step.
			if (Clib.strEqual(this.getSimpleData("wh"), "Y")) {
				this.iGetUser.clearScreen(true);
				if (this.iGetUser.getUserDetails()) {
					status = this.findCreditAccount();
					if (status == 0) {
						super.remapWindow();
						this.focusSimpleDataField("z4");
					} else if (status == 21000) {
						this.displayExceptionMessage(21004);
						status = this.createUserAccount();
						if (status == 0) {
							this.createList(LIST_CREDIT_HISTORY);
							super.remapWindow();
							this.focusSimpleDataField("z4");
						} else {
							this.displayExceptionMessage(status);
							this.focusSimpleDataField("UO");
						}
					} else if (status >= 21000) {
						this.displayExceptionMessage(status);
						this.focusSimpleDataField("UO");
					}
				}
			}
		} else if (returnState instanceof PatronCreditManualRefundState) {
			// After a refund, clear BJ, refetch history if it is displayed, and reset the amount
			// field.
			this.clearSimpleData("BJ");				
			if (Clib.strEqual(this.getProperty("PROP_PATRONCREDIT_DISP_HISTORY"), "Y")) {
				this.getCreditTransactionHistory();
			} 
			this.setSimpleData("z4", "0");
			super.remapWindow();
		} else if (returnState instanceof PatronCreditManualWithdrawalState) {
			// A withdrawal that closed the account resets for a new user as 10015 does, but
			// without printing.
			if (((PatronCreditManualWithdrawalState)returnState).isAccountClosed()) {
				this.iGetUser.clearScreen(false);	
				this.removeList(LIST_CREDIT_HISTORY);
				this.setSimpleData("z4", "0");
				this.refreshScreen();
				this.focusSimpleDataField("UO");
				if (Clib.strEqual(this.getProperty("PROP_USERDISP_LOOKUP_FIRST"), "Y")) {
					this.startActionHelper(new LookupUserHelperState(47, "$<display_user_credit_button>", this.iGetUser));
				}
			} else {
				this.clearSimpleData("BJ");				
				if (Clib.strEqual(this.getProperty("PROP_PATRONCREDIT_DISP_HISTORY"), "Y")) {
					this.getCreditTransactionHistory();
				} 
				this.setSimpleData("z4", "0");
				super.remapWindow();
			}
		} else if (returnState instanceof MultipleUserSelectionState) {
			if (Clib.strEqual(this.getSimpleData("wa"), "Y")) {
				if (this.iGetUser.getUserDetails()) {
					status = this.findCreditAccount();
					if (status == 0) {
						super.remapWindow();
						this.focusSimpleDataField("z4");
					} else if (status == 21000) {
						this.displayExceptionMessage(21004);
						status = this.createUserAccount();
						if (status == 0) {
							this.createList(LIST_CREDIT_HISTORY);
							super.remapWindow();
							this.focusSimpleDataField("z4");
						} else {
							this.displayExceptionMessage(status);
							this.focusSimpleDataField("UO");
						}
					} else if (status >= 21000) {
						this.displayExceptionMessage(status);
						this.focusSimpleDataField("UO");
					}
				}
			} else {
				// If wa is not "Y", UO is cleared so the user must be entered again.
				this.clearSimpleData("UO");
			}
			this.updateButtons();
		}
		// Runs for every return, including branches that already called it above.
		super.remapWindow();
	}

	public void refreshScreen() {
		// Keeps button states in step with data on every refresh.
		this.updateButtons();
		super.refreshScreen();
	}

	private void setReceiptInfo() {
		String freeText = null;
		// A receipt object exists only with a receipt printer and the slip property "SLIP";
		// otherwise no slip is ever printed.
		if (StationPreference.getReceiptPrinter() && Clib.strEqual(this.getProperty("PROP_PATRONCREDIT_SLIP_PRT"), "SLIP")) {
			this.printEachItem = Clib.strEqual(this.getProperty("PROP_PATRONCREDIT_EACHITEM_PRT"), "Y");
			if (Clib.strEqual("Y", this.getProperty("PROP_PATRONCREDIT_RECEIPT_ALLOW_DATE_FREE_TEXT")) ) {
				freeText = this.getProperty("PROP_PATRONCREDIT_RECEIPT_DATE_FREE_TEXT");
			}
			this.receipt = new PatronCreditReceipt(this.stack, this.getProperty("PROP_PATRONCREDIT_RECEIPT_HEADER"), this.getProperty("PROP_PATRONCREDIT_RECEIPT_FOOTER"), this.getProperty("PROP_PATRONCREDIT_RECEIPT_FIELDS"), freeText, this.printEachItem);
		}
	}

	/**
	 * With printEachItem, every call prints. Otherwise, a final call prints on the fly on a
	 * dot-matrix printer and in full elsewhere. An intermediate call prints only on dot matrix,
	 * with the header on the first such print. A final call also starts a new header and opens the
	 * cash drawer.
	 */
	private void printReceiptSlip(boolean lastPrint) {
		if (this.receipt != null) {
			if (this.printEachItem) {
				this.receipt.print( );
			} else if (lastPrint) {
				if (StationPreference.isDotMatrixReceiptPrinter()) {
					this.receipt.printOnTheFly(this.bDisplayHeader, true);
					this.bDisplayHeader = true;
				} else {
					this.receipt.print( );
				}
			} else if (StationPreference.isDotMatrixReceiptPrinter()) {
				this.receipt.printOnTheFly(this.bDisplayHeader, false);
				this.bDisplayHeader = false;
			}
			if (lastPrint) {	
				this.receipt.newPatron(this.getProperty("PROP_PATRONCREDIT_RECEIPT_HEADER"));
				openCashDrawer();
			}
		}
	}

	/**
	 * Called after each successful "ad" to add the entry to the receipt body and print an
	 * intermediate slip.
	 */
	private void processReceiptInfo() {
		if (this.receipt != null) {
			this.receipt.populateBody();
			this.printReceiptSlip(false);
		}
	}

	//-----------------------------------------------------------------------------------
	// Show exception message
	//
	//
	private void displayError(int err) {
		// Prefers the message text in MA over the numeric code.
		if (this.isSimpleDataPresent("MA")) {
			super.displayErrorMessage(this.getSimpleData("MA"));

		} else {
			super.displayExceptionMessage(err);
		}	
	}
	//-----------------------------------------------------------------------------------

	class GetUserImpl extends NewUserImpl implements INewUser {

		/**
		 * Holds the status of the last failed getUserDetails, read by findCreditAccount.
		 * clearScreen resets it to 0.
		 */
		private int lastException = 0;

		public GetUserImpl(StackSpace s) {
			super(s);
		}

		public boolean getUserDetails() {
			int status = 0;
			boolean entryStatus = true;
			boolean ans;

			// Status 2 from "zh" tries findUserByPreviousId. A 0 result warns (unless EB is
			// "IDAC") and loops to resend "zh". A 18334 result opens the selection helper and
			// counts as success.
			do {
				entryStatus = true;
				setSimpleData("DK", ConfigLib.getSystem("dspuseraddress_global"));
				status = sendCommand("zh");
				if (status != 0) {
					if (status == 2) {
						status = findUserByPreviousId(2);
						if (status == 0) {
							if (! "IDAC".equals(getSimpleData("EB"))) {
								CreatePatronCreditState.this.displayWarningMessage ("$(18333)");
							}
							entryStatus = false;
						} else if (status == 18334) {	// More than one user found; let the operator choose.
							CreatePatronCreditState.this.startActionHelper(new MultipleUserSelectionState());
							status = 0;
						}
					}
					if (status != 0) {
						CreatePatronCreditState.this.displayError(status);
						// For status 898, the entered data is kept instead of cleared.
						if (status != 898) {
							this.clearScreen(false);
						}
					}
				} else if ( ! missingRequiredSimpleData("MA") ) {
					if ( ! missingRequiredSimpleData("DT") ) {
						if (Ulib.atoi(getSimpleData("DT")) == 1) {
							CreatePatronCreditState.this.displayError(status);
						}
					}
				}
			}
			while ( entryStatus == false );

			// Only a positive status counts as failure. Otherwise the loaded user becomes the
			// current user.
			if ( status > 0) {
				lastException = status;
				ans = false;
			} else {
				this.setCurrentUser();
				ans =  true;
			}

			return ans;
		}

		public int getLastException() {
			return this.lastException;
		}

		public void clearScreen( boolean keepBlockList )  {

			lastException = 0;
			// False removes all simple data, UO included. True keeps UO or Uk, depending on the
			// system id settings.
			if (! keepBlockList) {
				deleteSimpleDataExcept("UO");
				deleteSimpleData("UO");
			} else {
				if (Clib.strEqual(ConfigLib.getSystem("useuserid_global"), "Y")) {
					deleteSimpleDataExcept("UO");
				} else if (Clib.strEqual(ConfigLib.getSystem("usealtid_global"), "Y")) {
					deleteSimpleDataExcept("Uk");
				}
			}

			this.clearCurrentUser();
			//Lists for get user info
			removeList("LC");
			removeList("LE");
			removeList("LF");
			removeList("LD");
			removeList("LZ");
			removeList("LY");
			removeList("LL");
			removeList("LV");
			removeList("Lc");
			removeList("Li");
			removeList("Lj");
			removeList("Lk");
			removeList("Ll");
			removeList("Lr");
			removeList("Ls");
			removeList("LN");
			removeList("Le");
			removeList("l0");
			removeList("l1");
			removeList("Lb");

			// Restores the same defaults startState sets.
			setSimpleData("z4", "0");
			setSimpleData("z1", CreatePatronCreditState.this.getProperty("PROP_PATRONCREDIT_PAYMENT_TYPE"));
			setSimpleData("z2", CreatePatronCreditState.this.getProperty("PROP_PATRONCREDIT_CREDIT_REASON"));
		}
	}

	/**
	 * Adds nothing to its superclass beyond forwarding the constructor arguments.
	 */
	private class PatronCreditReceipt extends ReceiptPatronCreditImpl {

		public PatronCreditReceipt(StackSpace s, String startHeader, String footer, String receiptFields, String dateFreeText, boolean printEachItem) {
			super(s, startHeader, footer, receiptFields, dateFreeText, printEachItem);
		}
	}
}
