/*
 * Runs a circulation checkout screen. It identifies a user, then charges items to that user by
 * sending platform commands through the shared data stack and acting on their numeric return
 * codes. startState reads configuration, builds the user handler and the item handler, clears
 * leftover data, adds the helper and next-step buttons and draws the screen. handleUserAction then
 * sends helper buttons to child or helper states, and sends Check Out and Get User through
 * processForPreviouslyCheckedOut into processCheckOut or checkoutItem. User lookup repeats
 * GetUserImpl.getUserDetails and sendCommandChargeItemA until no resend is needed, and on success
 * getUser can go straight on to checkoutItem. remapWindow re-syncs the screen when a child state
 * returns, using flags such as "wh", "wa" and "wf" and the fields overrideExpected,
 * delinquentShown and alertShown, which carry state between these calls.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.AltCircRuleScreen;
import Screens.workflows.Circwfs.CheckOutItemScreen;
import Screens.workflows.Circwfs.ItemStatusDisplayScreen;
import Screens.workflows.Circwfs.RenewItemAlertScreen;
import Screens.workflows.Circwfs.RoutingMessageScreen;
import Screens.workflows.Circwfs.UserGroupMessageScreen;

import Wizards.shared.ReceiptDateDueImpl;
import Wizards.workflows.Circwfs.print.UserLabelPrint;

import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WindowActionObject;
import com.velsanix.platform.wizard.TableRowAction;

public class CheckOutItemState extends StateObject {
	/**
	 * Action ids given to addActionHelper and matched in handleUserAction. A helper is only added
	 * when its PROP_CHECKOUT_*_H property is "Y", so an id may exist with no button on the screen.
	 */
	public static final int LOOKUPUSER_HELPER = 1;
	public static final int DISPLAYUSER_HELPER = 2;
	public static final int REGNEWUSER_HELPER = 3;
	public static final int USERLOSTCARD_HELPER = 4;
	public static final int ADD_TMP_TITLE_HELPER = 5;
	public static final int ITEM_LOOKUP_HELPER = 6;
	public static final int CONFIRM_ADDRESS_HELPER = 7;
	public static final int REPLACE_ITEM_BARCODE_HELPER = 8;
	public static final int SPECIAL_DUE_DATE_HELPER = 9;
	public static final int PAY_BILL_HELPER = 10;
	public static final int RENEWPRIV_HELPER = 11;
	public static final int CHARGE_HISTORY_HELPER = 12;
	
	/**
	 * These two ids are private, while the other helper ids are public.
	 */
	private static final int PRINTUSERCARD_HELPER = 13;
	private static final int PRINTUSER_HELPER = 14;
	
	/**
	 * Set in startState from "_CFG_LOAN_HISTORY". It gates the charge history helper, the K7
	 * request flag in setLocalCommandCodes and the hR lookup in titlePreviouslyCheckedOut.
	 */
	private boolean configuredForLoanHistory = false;
	/**
	 * Button indexes returned by displayCompletionDialog in promptRenewUserPrivilege. In the
	 * lost-card button list the cancel button sits at index 1, so RENEW_PRIVILEGE only means renew
	 * when lostCard is false.
	 */
	public static final int REVIEW_USER_RECORD = 0;	
	public static final int RENEW_PRIVILEGE = 1;
	public static final int CANCEL_RENEW_PRIVILEGE = 2;
	
	/**
	 * Created by initializeUserInterface during startState. Nearly every method dereferences it,
	 * so startState must run before any user action is handled.
	 */
	protected INewUser iGetUser = null;
	/**
	 * Built in startState from the stack. It feeds the current API item on a table row selection
	 * and after a charge.
	 */
	protected NewItemImpl iNewItem = null;
	
	/**
	 * Sent on each pass of the checkoutItem loop and once for each extra piece of a multi-piece
	 * item. It is protected and not final, so a subclass may set another command.
	 */
	protected String chkCommandCode = "ct";
	
	// list of override field data codes
	protected static final String[] overrideDataCodes = {
		"OC","OO","OR","Of","Og","Op","OP"								
	};
	
	// list of data values to be kept when the rest is cleared before identifying the user
	static final String[] deleteCodesBeforeIdentifyUserExcept = {
		"UO", // user id
		"Uk", // password
		"NQ", // item id
		"CF", // from dialog due date field
		"OI", // due date field
		"wf", // item group icon date
		"CX", // from dialog alternate item circ. rule field
		 "wg", // item group icon alt circ rule
		"IQ", // call number
		"IS", // title
		"Lt",  // multi piece item icn
	};
	
	// list of data values to be cleared before chargeItemA command
	static final String[] deleteCodesBeforeChargeItemA = {
		"dA", // user message
		"dB", // user alerts
		"UI", // id number
		"UJ", // primary id
		"aD", // user status
		"aC", // identification type
		"Uo", // alternate lost card id
		"Up", // registered from
		"Uq", // user category01
		"Ur", // user category02
		"BI", // total bill amount
		"BN"  // total unpaid fees
	};
	
	// list of data values to be cleared before the charge command
	static final String[] deleteCodesBeforeCharge = {
		"IL",	// The item id
		"nu"	// The transit routing destination
	};
	
	// list of data values to be copied into the item list
	// after receiving an all clear (checkout) status
	static final String[] copyCodesIfCharged = {
		"BI", // total bill amount
		"CI", // item Due Date
		"CX", // user alternate circulation rule name
		"IA", // author
		"IB", // limit search string
		"IQ", // call number
		"IS", // title
		"MA", // message description
		"NQ", // item id
		"IG", // item type name
		"OC", // delinquent warning override
		"Og", // recall warning override
		"OD", // item overdue, warning override
		"OG", // not eligible for electronic rcpt
		"OI", // due date override
		"OK", // policy block from transit override
		"OP", // password override when remainder race situation occurs
		"OR", // max renewals allowed override
		"OS", // has fee override
		"Ob", // transit destination numeric bypass
		"Oc", // drop charge override
		"Od", // drop charge patron ID override
		"Oe", // password override for ineligible for phone renewal
		"Oq",
		"WW",  // media types
		"ga",  // copy number
		"gj",  // permanent location
		"gO",	// item user field 2
		"hM",	// item user field 3
		"hN",	// item user field 4
		"hO",	// item user field 5
		"hP",	// item user field 6
		"IP",	// hitlist number
		"BA",	// payment amount
		};
	
	// list of data values to be cleared from the input screen
	// before the next item
	static final String[] deleteCodesBetweenItems = {
		"OP", // remainder override in Adv Accounting
		"OG", // default material action override
		"IP", // hitlist number
		"Oe", // ineligible for phone renewal override
		"Oq",
		"Ob", // transit destination numeric bypass
		"OK", // policy block from transit override
		"OL", // multiple copy override
		"Od", // drop charge patron ID override
		"OD", // item overdue warning override
		"Oc", // drop charge override
		"BI", // total bill amount
		"RJ",
		"Op",
	};

	/** list of datacodes to be removed before a call to getStatus */
	static final String[] m_deleteCodesBeforeGetStatus = {
		"BH", "CA", "CB", "CC", "CD", "CE", "CI", "CJ", "CK", "CL",
		"CQ", "CV", "HB", "HD", "HI", "HJ", "HL", "HM", "HN", "HH",
		"I8", "IY", "Nl", "NX", "NY", "Nm", "Ob", "UO", "Ub", "nt",
		"nu", "nv", "IX"
	};

	/**
	 * The *_sound fields are compared with "Y" before playSound is called with the matching file.
	 * The hold-block pair is used for exceptions 252 and 18198 in processException, and the
	 * user-block pair for 218.
	 */
	protected String play_hldblock_sound;
	protected String play_usrblock_sound;
	protected String usrblock_sound_file;
	protected String hldblock_sound_file;
	
	/**
	 * Both start true when the constructor is told the delinquent notice was already shown. A
	 * prompt sets them once it shows one, and GetUserImpl.clearScreen resets them so the next user
	 * can see the prompts.
	 */
	private boolean delinquentShown = false;
	private boolean alertShown = false;
	/**
	 * Stays null unless the station has a receipt printer and the slip property is SLIP, RECT or
	 * ACNT. Every use checks for null first.
	 */
	private ReceiptDateDueImpl receipt = null;
	/**
	 * With printEachItem true, each charge prints its own receipt, and getUserCharges re-reads the
	 * user's charges before every charge.
	 */
	private boolean printEachItem = false;
	private boolean printListCharges = false;
	/**
	 * Makes getUserCharges send "eR" once per user. It is reset when the user screen is cleared.
	 */
	private boolean gotUserCharges = false;
	private boolean printReceiptTotals = false;
	/**
	 * Set by callOverrideState when the operator picks override-and-cancel-hold. cancelHold()
	 * consumes it after the charge.
	 */
	private boolean cancelHold = false;
	/**
	 * Set from "wg" when an alternate circulation rule is chosen. While true, clearSpecialDate
	 * leaves CX in place between items.
	 */
	private boolean keepAltCircRule = false;
	/**
	 * True while the override message xR and ME is shown on the screen waiting for an override
	 * value. It makes Get User the default button, disables the item helpers and changes how
	 * remapWindow and processCheckOut react.
	 */
	private boolean overrideExpected = false;
	/**
	 * Used for dot matrix printing: the header goes out with the first on-the-fly print for a
	 * patron, then stays off until that patron's receipt ends.
	 */
	private boolean bDisplayHeader = true;
	/**
	 * Cleared by a successful getUser and set again by clearUser. clearSpecialDate only clears the
	 * special due date once a user has been identified.
	 */
	private boolean noUser = true;
	public static final int KEEP_FOR_SESSION 	= 0;
	public static final int KEEP_FOR_USER 		= 1;
	public static final int KEEP_FOR_ITEM 		= 2;
	/**
	 * Chosen in remapWindow from "wf": "Y" keeps the due date for the session, "N" for one item,
	 * and any other value for the current user.
	 */
	private int keepDueDate = KEEP_FOR_ITEM;
	
	/**
	 * Family-card charging state. setupFamilyCardCharge sets these from the operator's answer.
	 * determineGroupCheckout false means "yes to all" or "no to all" was chosen, so no further
	 * question is asked until New User resets it.
	 */
	private boolean groupCheckout = false;
	private boolean checkoutToGroupHead = false;
	private boolean determineGroupCheckout = true;
	/**
	 * clearUser sets it true again, and setupFamilyCardCharge sets it false after fetching the
	 * head user's details once.
	 */
	private boolean checkHeadUser = true; // covers case where a configured message prevents us
	// from getting the head user display the first time around.
	
	private boolean anyAlert = false;
	/**
	 * Set when the head user was made current while an alert was pending. On message 0 in
	 * sendCommandChargeItemA, the current user is then restored.
	 */
	private boolean sendingHeadUser = false;
	/**
	 * The item id last passed through setupFamilyCardCharge. Later passes of the charge loop with
	 * the same NQ do not ask the group question again.
	 */
	private String chargingID;

	/**
	 * Passed on to the status and override states. checkoutItem turns family-card handling off
	 * only when it equals 49.
	 */
	private int calledFrom = 4;
	
	public CheckOutItemState() {
	    this(4, false);
	}
	
	public CheckOutItemState(int calledFrom) {
	    this(calledFrom, false);
	}
	
	public CheckOutItemState(boolean delinquentHasDisplayed) {
		this(4, delinquentHasDisplayed);
	}
	
	/**
	 * delinquentHasDisplayed suppresses both the delinquent notice and the user alert prompt for
	 * the first user looked up.
	 */
	public CheckOutItemState(int calledFrom, boolean delinquentHasDisplayed) {
		super();
		this.calledFrom = calledFrom;
		delinquentShown = delinquentHasDisplayed;
		alertShown = delinquentHasDisplayed;
	}

	/**
	 * Each getter returns the station property this workflow reads for one setting. They are
	 * protected, so a subclass can supply different property names.
	 */
	protected String getPrintSlipProperty() {
		return getProperty("PROP_CHECKOUT_SLIP_PRT");
	}

	protected String getDisplayCircNoteProperty() {
		return getProperty("PROP_CHECKOUT_DISP_CIRC_NOTE");
	}

	protected String getPrivilegeProperty() {
		return getProperty("PROP_CHECKOUT_PRIVILEGE_NS");
	}

	protected String getUserBlockDialogProperty() {
		return getProperty("PROP_CHECKOUT_DIALOG_USERBLOCK_NS");
	}

	protected String getReserveProperty() {
		return getProperty("PROP_CHECKOUT_RESV_NS");
	}

	protected String getPaymentTypeProperty() {
		return getProperty("PROP_CHECKOUT_PAYMENT_TYPE");
	}

	protected String getCreditReasonProperty() {
		return getProperty("PROP_CHECKOUT_CREDIT_REASON");
	}

	protected String getAltCircRuleProperty() {
		return getProperty("PROP_CHECKOUT_CIRCRULE_H");
	}

	protected String getLoanAlertProperty() {
		return getProperty("PROP_CHECKOUT_LOAN_ALERT_H");
	}
	
	/**
	 * The loan-history flag is read first because addHelpers and updateHelpers test it. User
	 * handling must exist before the item handler and the init step, which use it.
	 */
	protected void startState() {
		// check if base products item charge history supported
		configuredForLoanHistory = ConfigLib.isConfiguredToOne("_CFG_LOAN_HISTORY");

		// sets up the user handling
		initializeUserInterface();
		
		// looks in the item number and item list for an INewItem
		iNewItem = new NewItemImpl(stack); 
		
		// when started from a parent state, get the user details again if a user was entered
		if (isHelper()) {
			setScreenTitle("$<checkout_item>");	
			if (!missingRequiredSimpleData("UO") || !missingRequiredSimpleData("Uk")) {
				iGetUser.getUserDetails();
			}
		}
		
		// clear fields, lists etc from previous transaction.
		checkoutInitState();
		
		// add the various helper forms to the screen 
		addHelpers();
		
		// add checkout specific buttons to the screen and set Get User button the default.  
		addButtons();

		// show the screen
		drawScreen( new CheckOutItemScreen(), true );
		
		// Set focus accordingly
		if (!isHelper() && Clib.strEqual(getProperty("PROP_CHECKOUT_LOOKUP_FIRST"), "Y"))
		{
			focusSimpleDataField("NQ");
			startActionHelper(new LookupUserHelperState(4, iGetUser));
		} else if (!iGetUser.isUserEntryEmpty()) {
			// check if we have user input and then set the focus.
			focusSimpleDataField("NQ");
		} else {
			focusSimpleDataField(iGetUser.getUserIDField());
		}
	}
	
	/**
	 * Protected hook: an override must still assign iGetUser, since every other method uses it
	 * without a null check.
	 */
	protected void initializeUserInterface() {
		iGetUser = new GetUserImpl(stack);
	}
	
	/**
	 * There is a parent state when getParentState is not null.
	 */
	private boolean isHelper() {
		// true if started from a parent state
		return (getParentState()==null) ? false : true;
	}
	
	/**
	 * Resets a previous transaction's item data, and its user data when there is no parent state.
	 */
	private void checkoutInitState() {
		// deletes the user fields if not started from a parent state
		if (!isHelper()) {
			clearUser();
		}
		// deletes the item fields
 		clearItem();
 		
 		// When reserves are not configured, the reserve property is forced to "N". Exception 45 in
 		// checkoutItem then takes the plain error path instead of the reserve check.
 		if (!Clib.strEqual(ConfigLib.getConfig("_CFG_RESERVES"), "1")) {
			setProperty("PROP_CHECKOUT_RESV_NS","N");
		}
 		
 		// "wf" is set to "N", which remapWindow maps to KEEP_FOR_ITEM.
 		setReceiptInfo();
 		setSounds();
 		setSimpleData("wf", "N");
 		clearSimpleData("RJ");
 		deleteSimpleData("RI");
 		deleteSimpleData("U1");
	}
	
	/**
	 * Builds the receipt from the slip property. SLIP uses the due-date header, footer and fields
	 * and its three print flags. RECT uses the charge receipt properties with all flags false.
	 * ACNT forces printEachItem and prints every item. Any other value leaves receipt null.
	 */
	protected void setReceiptInfo() {
		// Get the print receipt property
 		if (StationPreference.getReceiptPrinter()) {
	 		String printSlip = getPrintSlipProperty();
	 		String dateFreeText = null;
 			if (Clib.strEqual(printSlip, "SLIP")) {
				// The three flags are only assigned on the SLIP path, so under RECT they keep
				// their earlier values, which are false when the state is new.
				printEachItem =  Clib.strEqual(getProperty("PROP_DUEDATE_EACHITEM_PRT"), "Y");
				printListCharges = Clib.strEqual(getProperty("PROP_DUEDATE_LISTCHARGES_PRT"), "Y");
				printReceiptTotals = Clib.strEqual(getProperty("PROP_DUEDATE_TOTALS_PRT"), "Y");
				// The free date text is only taken when the matching ALLOW property is "Y";
				// otherwise null is passed to the receipt.
				if ( Clib.strEqual( "Y", getProperty("PROP_DUEDATE_RECEIPT_ALLOW_DATE_FREE_TEXT")) ) {
					dateFreeText = getProperty("PROP_DUEDATE_RECEIPT_DATE_FREE_TEXT");
				}
			
				receipt = new CheckOutReceipt(
					stack,
					getProperty("PROP_DUEDATE_RECEIPT_HEADER"),
					getProperty("PROP_DUEDATE_RECEIPT_FOOTER"),
					getProperty("PROP_DUEDATE_RECEIPT_FIELDS"),
					dateFreeText,
					printEachItem, printListCharges, printReceiptTotals);
 			} else if (Clib.strEqual(printSlip, "RECT")) {
 				if ( Clib.strEqual( "Y", 
 					getProperty("PROP_CHARGE_RECEIPT_ALLOW_DATE_FREE_TEXT")) ) {
 					dateFreeText = getProperty("PROP_CHARGE_RECEIPT_DATE_FREE_TEXT");
 				}

				receipt = new CheckOutReceipt(
					stack,
					getProperty("PROP_CHARGE_RECEIPT_HEADER"),
					getProperty("PROP_CHARGE_RECEIPT_FOOTER"),
					getProperty("PROP_CHARGE_RECEIPT_FIELDS"),
					dateFreeText,
					false, false, false);
 			} else if (Clib.strEqual(printSlip, "ACNT")) {
				// printEachItem is also set on the field, so printReceiptSlip prints after every
				// item in ACNT mode.
				printEachItem =  true; // force print each item
				receipt = new CheckOutReceipt(
					stack,
					getProperty("PROP_ACNT_RECEIPT_HEADER"),
					getProperty("PROP_ACNT_RECEIPT_FOOTER"),
					getProperty("PROP_ACNT_RECEIPT_FIELDS"),
					dateFreeText,
					true, false, false);
 			}
 		}
	}
	
	/**
	 * Besides blanking the user id, alternate id and PIN and deleting the group fields P2 and V9,
	 * this resets the head-user flags. The next user's group charging is then worked out afresh.
	 */
	protected void clearUser() {
		clearSimpleData("UO");
		clearSimpleData("UI"); 
		clearSimpleData("UA"); 
		clearSimpleData("Uk");
		deleteSimpleData("P2");
		deleteSimpleData("V9");
		checkoutToGroupHead = false;
		checkHeadUser = true;
		sendingHeadUser = false;
		noUser = true;
	}
	
	/**
	 * LE is removed unless the global user-lists setting is "Y". It is also kept when receipt
	 * totals or a charge list are wanted and items are not printed one by one. For example, with
	 * totals on and printEachItem off, LE survives for the end-of-patron receipt; with
	 * printEachItem on, it is removed.
	 */
	protected void clearItem() { 
		deleteSimpleData(CircState.itemCodesToDelete);
		removeList(CircState.itemListsToRemove);
		
		// the summary list is kept when the receipt still needs it
		if (!Clib.strEqual(ConfigLib.getSystem("dspuserlists_global"), "Y")) {
			if (!(printReceiptTotals||printListCharges) || printEachItem) {
				removeList("LE");
			}
		}
	}
	
	/**
	 * Clear the override item warning fields and take the focus off of them.
	 */
	private void clearOverrideDisplay() {
		deleteSimpleData("xR");
		deleteSimpleData("ME");
		overrideExpected = false;
	}
	
	/**
	 * cancelHold runs before the item fields are cleared, because it reads HL and the first LQ
	 * entry. After clearing, helpers and buttons are re-evaluated and the screen is refreshed.
	 */
	protected void clearAfterCharge() { 
		// check if hold to be cancelled
		cancelHold();
		cancelHold = false;
		
		clearItem();
		clearSpecialDate(false);
		clearOverrideDisplay();
		updateHelpers();
		updateButtons();
		refreshScreen();
	}
	
	/**
	 * Read once per transaction start. The flag values are compared with "Y" where the sounds are
	 * played.
	 */
	protected void setSounds() {
		play_hldblock_sound = getProperty("PROP_CHECKOUT_ITEMHOLDBLOCK_WAV");
		hldblock_sound_file = getProperty("PROP_CHECKOUT_ITEMHOLDBLOCK_WAVFILE");
		play_usrblock_sound = getProperty("PROP_CHECKOUT_USERBLOCK_WAV");
		usrblock_sound_file = getProperty("PROP_CHECKOUT_USERBLOCK_WAVFILE");
	}
	
	/**
	 * Re-evaluates which configured helpers can be used in the current user and override state.
	 * Lost card is always usable while LQ is empty, but only with no user once items are charged.
	 * Pay bill needs UI present and not "0" plus a defined user.
	 */
	protected void updateHelpers() {
		boolean userDefined = iGetUser.isUserDefined();
		
	   	if (Clib.strEqual(getProperty("PROP_CHECKOUT_DISPLAYUSER_H"), "Y"))
			setHelperEditable( DISPLAYUSER_HELPER, userDefined);

		if (Clib.strEqual(getProperty("PROP_CHECKOUT_LOSTCARD_H"), "Y"))
			setHelperEditable( USERLOSTCARD_HELPER,	getListSize("LQ") > 0 ? !userDefined : true);			
		
		if (Clib.strEqual(getProperty("PROP_CHECKOUT_CONFADDR_H"), "Y"))
			setHelperEditable( CONFIRM_ADDRESS_HELPER, userDefined);			
			
		if (Clib.strEqual(getProperty("PROP_CHECKOUT_PAYBILL_H"), "Y"))
			setHelperEditable( PAY_BILL_HELPER,
				!missingRequiredSimpleData("UI") &&
				!Clib.strEqual(getSimpleData("UI"), "0") && userDefined);			
			
		if (Clib.strEqual(getProperty("PROP_CHECKOUT_PRIVILEGE_H"), "Y"))
			setHelperEditable( RENEWPRIV_HELPER, isSimpleDataPresent("dB"));
		
		if (configuredForLoanHistory && 
				Clib.strEqual(getProperty("PROP_CHECKOUT_CHARGEHIST_H"), "Y"))
			setHelperEditable( CHARGE_HISTORY_HELPER, !isListEmpty("Le"));

		if (Clib.strEqual(getProperty("PROP_CHECKOUT_PRINTUSERCARD_H"), "Y"))
		    setHelperEditable( PRINTUSERCARD_HELPER, userDefined );
		
		if (Clib.strEqual(getProperty("PROP_CHECKOUT_PRINTUSER_H"), "Y"))
		    setHelperEditable( PRINTUSER_HELPER, userDefined );

		// The item helpers stay disabled while an inline override answer is expected.
		setHelperEditable( ADD_TMP_TITLE_HELPER, !overrideExpected);
		setHelperEditable( ITEM_LOOKUP_HELPER, !overrideExpected);
		setHelperEditable( REPLACE_ITEM_BARCODE_HELPER, !overrideExpected);
		
	}

	/**
	 * Adds each helper whose property is "Y", then calls updateHelpers so the first enabled states
	 * match the current data.
	 */
	private void addHelpers() {
		// LOOKUP USER HELPER
		if ( Clib.strEqual(getProperty("PROP_CHECKOUT_LOOKUPUSER_H"), "Y") ) {
			addActionHelper(LOOKUPUSER_HELPER, "1lookusr", "$<circ_all_wfs3_balloon>");
		}
		
		// DISPLAY USER HELPER
		if ( Clib.strEqual(getProperty("PROP_CHECKOUT_DISPLAYUSER_H"), "Y") ) {
	 		addActionHelper(DISPLAYUSER_HELPER, "1usrdsp", "$<circ_all_wfs1_balloon>");
		}
		
		// REGISTER NEW USER HELPER
		if ( Clib.strEqual(getProperty("PROP_CHECKOUT_USERREG_H"), "Y") ) {
			addActionHelper(REGNEWUSER_HELPER, "1regiusr", "$<circ_ckout_wfsl2_balloon>");
		}
		
		// LOST CARD USER HELPER
		if ( Clib.strEqual(getProperty("PROP_CHECKOUT_LOSTCARD_H"), "Y") ) {
			addActionHelper(USERLOSTCARD_HELPER, "1userlst", "$<circ_ckout_wfsl3_balloon>");
		}
		
		// RENEW PRIVILEGE HELPER
		if ( Clib.strEqual(getProperty("PROP_CHECKOUT_PRIVILEGE_H"), "Y") ) {
			addActionHelper(RENEWPRIV_HELPER, "1renewp", "$<renew_privilege:c>");
		}
		
		// CONFIRM ADDRESS HELPER
		if ( Clib.strEqual(getProperty("PROP_CHECKOUT_CONFADDR_H"), "Y") ) {
			addActionHelper(CONFIRM_ADDRESS_HELPER, "1confadd", "$<circ_ckout_wfsl8_balloon>");
		}
		
		//	PAY BILL HELPER
		if ( Clib.strEqual(getProperty("PROP_CHECKOUT_PAYBILL_H"), "Y")) {
			addActionHelper(PAY_BILL_HELPER, "1paybill", "$<circ_ckout_wfsl4_balloon>");
		}

		// ADD TEMPORARY TITLE HELPER
		if ( Clib.strEqual(getProperty("PROP_CHECKOUT_ADDTITLE_H"), "Y")) {
			addActionHelper(ADD_TMP_TITLE_HELPER, "1addnew", "$<circ_titbrd_wfsf_balloon>");
		}
		
		// LOOKUP ITEM HELPER
		if ( Clib.strEqual(getProperty("PROP_CHECKOUT_LOOKUPITEM_H"), "Y")) {
			addActionHelper(ITEM_LOOKUP_HELPER, "1itmd1", "$<circ_all_wfs2_balloon>");
		}
		
		// CHANGE ITEM BARCODE HELPER
		if ( Clib.strEqual(getProperty("PROP_CHECKOUT_BARCODE_H"), "Y")) {
			addActionHelper(REPLACE_ITEM_BARCODE_HELPER, "ChangeItemId", "$<change_item_barcode>");
		}

		// SPECIAL DUE DATE HELPER
		if ( Clib.strEqual(getProperty("PROP_CHECKOUT_DUEDATE_H"), "Y")) {
			addActionHelper(SPECIAL_DUE_DATE_HELPER, "1date", "$<circ_ckout_wfsl10_balloon>");
		}
		
		// Charge history needs both the configuration and the property, the same test
		// updateHelpers and setLocalCommandCodes use.
		if (configuredForLoanHistory && 
				Clib.strEqual(getProperty("PROP_CHECKOUT_CHARGEHIST_H"), "Y")) {
			addActionHelper(CHARGE_HISTORY_HELPER, "0loanhistdisp", "$<charge_history>"); 
		}
		
		if (Clib.strEqual(getProperty("PROP_CHECKOUT_PRINTUSERCARD_H"), "Y"))  {
		    addActionHelper(PRINTUSERCARD_HELPER, "PrintLabels", "$<print_user_card>");
		}
		
		if (Clib.strEqual(getProperty("PROP_CHECKOUT_PRINTUSER_H"), "Y"))  {
		    addActionHelper(PRINTUSER_HELPER, "print", "$<P919>");
		}
		
		updateHelpers();
	}
	
	/**
	 * With no user id, or while an override is expected, only Get User is enabled and it is the
	 * default. Otherwise Check Out and New User are enabled and Check Out is the default. Close is
	 * not touched here.
	 */
	protected void updateButtons() {
		if (missingRequiredSimpleData("UO") || overrideExpected) {
			setNextStepEditable(10014, true);
			setNextStepEditable(10003, false);
			setNextStepEditable(10015, false);
			setDefaultButton(10014);
		} else {
			setNextStepEditable(10014, false);
			setNextStepEditable(10003, true);
			setNextStepEditable(10015, true);
			setDefaultButton(10003);
		}	
	}
	
	protected void addButtons() {
		// GET USER Button
		addNextStep(10014, "$<get_user_information_button>");
		
		// CHECK OUT Button
		addNextStep(10003, "$<check_out_item_to_user_button>");
		
		// CHECK OUT NEW USER Button
		addNextStep(10015, "$<check_out_to_new_user_button>");
		
		// CLOSE Button
		addNextStep(10009, "$<nsbutton_close>");
		// Close is the dismiss button, so dismissing the window follows the same 10009 path in
		// handleUserAction.
		setDismissButton(10009);
		
		updateButtons();
	}
	
	/**
	 * Re-syncs the screen after a child or helper state returns, based on which state it was and
	 * on "wh". The fixed steps at the end refresh the screen and clear "wh", so a later return
	 * does not see a stale value.
	 */
	public void remapWindow() {
		boolean focusUserId = false; 
		
		// Get the state that's returning from
		StateObject returningState = getReturnedFromState();
		
		// If the user is returning from PayBillsState update screen with latest user data
		if (returningState instanceof PayBillsState) {
		
			// A bill payment may change the user's totals, so the user is looked up again and the
			// pay-bill helper re-evaluated.
			iGetUser.getUserDetails();
			updateHelpers();
			
		} else if (returningState instanceof RegisterNewUserState) { {
			// When registration left "wh" as "Y", the screen is cleared but the user entry kept,
			// and the user is looked up. Otherwise the whole user is cleared.
			if (Clib.strEqual(getSimpleData("wh"),"Y")) {
				iGetUser.clearScreen(true);
				iGetUser.getUserDetails();
			} else {
				iGetUser.clearScreen(false);
			}
		}

		} else if (returningState instanceof UserAlertDisplayState ) {

			iGetUser.getUserDetails();

		} else if (returningState instanceof MultipleUserSelectionState ) {

			// "wa" is "Y" when a user was picked from the list; otherwise the ambiguous id is
			// blanked.
			if (Clib.strEqual(getSimpleData("wa"), "Y")) {
				iGetUser.getUserDetails();
			} else {
				clearSimpleData("UO");
			}
			updateHelpers();
			updateButtons();
			
		} else if (returningState instanceof SpecialDueDateHelperState) {
			// For example, "wf" = "Y" keeps the special due date for the session, "N" for one
			// item, and anything else (such as empty) for the current user.
			if (Clib.strEqual(getSimpleData("wf"),"Y")) {
				keepDueDate = KEEP_FOR_SESSION;
			} else if (Clib.strEqual(getSimpleData("wf"),"N")) {
				keepDueDate = KEEP_FOR_ITEM;
			} else {
				keepDueDate = KEEP_FOR_USER;
			}
		} else if (returningState instanceof PrintUserHelperState) {
		    // do nothing
		}else if (!Clib.strEqual(getSimpleData("wh"),"Y")) {
				if (returningState instanceof UserStatusState || 
						returningState instanceof UserBarredMessageState || 
				    	returningState instanceof RenewUserPrivilegeState ||
				    	returningState instanceof RenewUserPrivilegePromptState ||
				    	returningState instanceof UGRPStatusState ||
				    	returningState instanceof UGRPBarredStatusState ||
				    	returningState instanceof UserLoanHistoryAlertState){
					if (isListPresent("Le")) {
						removeList("Le");
					}
					// After a declined loan-history alert, only the item is cleared. The user
					// stays on the screen, and focus goes to the item field after reset.
					if (returningState instanceof UserLoanHistoryAlertState) { 
						// keep the user information on the screen
						clearItem();
						focusUserId = true;
					} else {
						clearScreen(false, false);
						focusSimpleDataField(iGetUser.getUserIDField());
					} 
				} else if(returningState instanceof LookupUserHelperState &&
					missingRequiredSimpleData(iGetUser.getUserIDField())) {
					focusSimpleDataField(iGetUser.getUserIDField());
				}
			} else {
				if (Clib.strEqual(getSimpleData("wh"),"Y")) {
	
					if ( returningState instanceof UserStatusState || 
						 returningState instanceof UserLoanHistoryAlertState ||
						 returningState instanceof UserBarredMessageState ||
						 returningState instanceof UGRPStatusState) {
	
						// When the status prompt was answered through the OC override, an empty OC
						// is deleted so it is not sent, and the user is looked up again.
						if (isSimpleDataPresent("OC")) {
							if (missingRequiredSimpleData("OC"))
								deleteSimpleData("OC");
							
							iGetUser.getUserDetails();
						} else {
							delinquentShown = true;
							if (Clib.strEqual(getSimpleData("wh"), "Y")){
								boolean getUser = true;
			    				// Message 145 needs its override before the user can be fetched.
			    				// Refusing it, or refusing override 230 when Og is present, clears
			    				// the screen for the same user instead of fetching.
			    				if (Ulib.atoi(getSimpleData("MN")) == 145) {
									if (!callOverrideState(145)) {
										iGetUser.clearScreen(true);
										getUser = false;
									}
			    				}
								if (isSimpleDataPresent("Og") && 
									!callOverrideState(230)) {
									iGetUser.clearScreen(true);
									getUser = false;
								}
								if (getUser) {
									iGetUser.getUserDetails();
								}
							}
						}
					} else if(returningState instanceof RenewUserPrivilegeState) {
						// After a privilege renewal for a registered user, the screen is cleared
						// but the user kept, then the user is re-read. Focus moves to the item
						// field once a user entry exists and no override is pending.
						if (iGetUser.isNewUser()) {
							iGetUser.getUserDetails();
						} else {
							clearScreen(true, true);
							iGetUser.getUserDetails();
							updateHelpers();
						}
						
						if (!iGetUser.isUserEntryEmpty() && !overrideExpected) {
							focusSimpleDataField("NQ");
						}
						
					} else if (returningState instanceof LookupUserHelperState ||
					   returningState instanceof UserLostCardState) {
	
						clearScreen(true, true);
						iGetUser.getUserDetails();
						
					} else if (returningState instanceof LookupItemHelper ||
							returningState instanceof AddBriefTitleState ||
							returningState instanceof ChangeItemBarcodeState) {
	
						// If returning from add temp title, or item lookup or barcode change helper
						if (userIsDefined()) {
							if (overrideExpected) {
								clearOverrideDisplay();
								iGetUser.getUserDetails();
							} else {
								processForPreviouslyCheckedOut(false, noHeadUserExists());
							}
						} else {
							removeList("LN");
							focusSimpleDataField(iGetUser.getUserIDField());
						}
					}
				}
			}
		
		refreshScreen();
		// Clearing "wh" here means each return sees only the flag set by the state that just
		// ended.
		clearSimpleData("wh");
		reset();
		if (focusUserId) {
			// The item field focus is requested after reset, so it is not replaced by the refresh
			// and reset above.
			BasicScreen.requestFocus(focusSimpleDataField("NQ"));
		}
	}
	
	/**
	 * Checks if a the current user is defined.
	 * @return True if defined else false.
	 */
	private boolean userIsDefined() {
		// A user counts as defined only when it is not a new registration, the user handler has
		// one defined and the entry fields are not empty.
		return !iGetUser.isNewUser() && iGetUser.isUserDefined() && !iGetUser.isUserEntryEmpty();
	}
	
	/**
	 * The item is cleared here only when both flags are false. The first argument is passed on as
	 * the user handler's sameUser flag. For example, clearScreen(false, false) clears the item and
	 * then the whole user; clearScreen(true, true) only clears the user screen, keeping the user.
	 */
	protected void clearScreen(boolean clearUser, boolean sameUser) {
		if (!clearUser && !sameUser) {
			clearItem();
		}
		iGetUser.clearScreen(clearUser);
	}
	
	/**
	 * Clears the user area and puts focus back on whichever field the user handler uses for the
	 * id.
	 */
	protected void clearUserScreen(boolean sameUser) {
		iGetUser.clearScreen(sameUser);
		focusSimpleDataField(iGetUser.getUserIDField());
	}
	
	protected void handleUserAction(ActionObject triggerObject) {
		switch (getActionType(triggerObject)) {
			case ActionObject.ACTION_ACTION_HELPER: // helper button
				// Screen values are copied into the stack before any helper starts, so the helper
				// sees what the operator typed.
				fetchScreenData();
				
				switch (getHelperActionId(triggerObject)) {
						
					case LOOKUPUSER_HELPER: 
						startActionHelper( new LookupUserHelperState(4, iGetUser));
						break;
						
					case DISPLAYUSER_HELPER: 
						startChildState(new DisplayUserState());
						break;
						
					case REGNEWUSER_HELPER: 
						startActionHelper( new RegisterNewUserState());
						break;
					
					case PAY_BILL_HELPER:
						startActionHelper( new PayBillsState(4, false) );
						break;
				
					case USERLOSTCARD_HELPER:
						startActionHelper( new UserLostCardState());
						break;
				
					case CONFIRM_ADDRESS_HELPER: 
						startChildState(new UserAddressState( true ));
						break;
				
					case SPECIAL_DUE_DATE_HELPER:
						startActionHelper( new SpecialDueDateHelperState());
						break;
				
					case RENEWPRIV_HELPER:
						startActionHelper( new RenewUserPrivilegeState() );
						break;
					
					case ADD_TMP_TITLE_HELPER:
						startActionHelper( new AddBriefTitleState());
						break;
				
					case ITEM_LOOKUP_HELPER:
						startActionHelper( new LookupItemHelper( 4 ));
						break;
				
					case REPLACE_ITEM_BARCODE_HELPER:
						startActionHelper( new ChangeItemBarcodeState());
						break;
					case CHARGE_HISTORY_HELPER:
						// With no item id, the IB search string is cleared and any Le list removed
						// before the history helper starts.
						if (missingRequiredSimpleData("NQ")) {
							clearSimpleData("IB");

							if (missingRequiredSimpleData("NQ") && isListPresent("Le")) {
								removeList("Le");
							}
						}
						startActionHelper(new ChargeHistoryHelperState());
						break;

					case PRINTUSERCARD_HELPER:
                        // The print card child gets the current user id and the label template and
                        // preview properties.
                        startChildState(new UserLabelPrint(getSimpleData("UO"),
								getProperty("PROP_SR_PRINTUSERLABEL_TEMPLATE"),
								getProperty("PROP_SR_PRINTUSERLABEL_PREVIEW")));
                        break;
					case PRINTUSER_HELPER:
					    startChildState(new PrintUserHelperState(iGetUser));
					    break;
						
				}
			
				break;
			case ActionObject.ACTION_NEXT_STEP_BUTTON: // next step button
				switch(getNextStepActionId(triggerObject)) {
					// Check Out and Get User share one path; processCheckOut decides from the data
					// whether to look up the user or charge the item.
					case 10003: // Check Out Item to User
					case 10014: // Get User
						fetchScreenData();
						processForPreviouslyCheckedOut(true, noHeadUserExists());
 						break;
					
					// Starts a new patron. The previous patron's receipt is finished first, then
					// the user is cleared, and the group question is asked again for the next
					// user.
					case 10015: // Check out item to 'NEW USER' screen
						
						if (isListPresent("Le")) {
							removeList("Le");
						}
						
						// print the receipt for the previous patron 	
						printReceiptSlip(true);
						
						iGetUser.clearScreen(false);
						updateButtons();
						if ( Clib.strEqual(getProperty("PROP_CHECKOUT_LOOKUP_FIRST"), "Y"))
						{
							startActionHelper( new LookupUserHelperState(4, iGetUser));
						} else 
						{
							focusSimpleDataField(iGetUser.getUserIDField());
						}
						determineGroupCheckout = true;
 						break;
					
					// The receipt is finished after close is requested, then its resources are
					// released when one exists.
					case 10009: // Close Button
						close();
						printReceiptSlip(true);
						if (receipt != null) {
							receipt.reclaimResources();
						}
						break;
				}
				
				break;
			case ActionObject.ACTION_SCREEN_BUTTON: // screen button
				HandleScreenButton(triggerObject);
				break;
			case ActionObject.ACTION_TABLE_ROW: // table row
			    switch (getTableRowActionId(triggerObject)) {
					case TableRowAction.TABLE_ROW_ACTION_SELECT:
						// Selecting a row in the charged list only sets the current API item when
						// the item field is empty.
						if (missingRequiredSimpleData("NQ")) {
							DataList dlEntry = getListEntry("LQ", getSelectedIndex("LQ"));
							iNewItem.setCurrentAPIItemFromEntry(dlEntry);
					}
					break;
				}
				break;
			case ActionObject.ACTION_WINDOW: // window button
			    switch (getWindowActionId(triggerObject)) {
					case WindowActionObject.WINDOW_ACTION_ACTIVATED:
						// When the window is activated, the shared current user and item are
						// pushed to the platform API.
						iGetUser.setCurrentAPIUser();
						setCurrentItem();
						refreshCurrent();
						break;
				}
				break;
		}
	}
	
	/**
	 * Handles the shared Check Out and Get User button. A defined user with an item leads to a
	 * charge. A defined user without an item leads to a new lookup, or to error 16220 on a true
	 * Check Out press. An item with no user id or PIN is checked as a possible user id. Anything
	 * else looks the user up.
	 */
	private void processCheckOut(boolean checkoutButton) {
		boolean userRequestRefresh = true;

		if (userIsDefined()) {
			// An override answer pending makes Check Out behave like Get User, so a missing item
			// does not raise 16220.
			boolean truepass = checkoutButton && !overrideExpected;
			if (truepass && missingRequiredSimpleData("NQ")) {
				displayExceptionMessage(16220);
			} else {
				if (missingRequiredSimpleData("NQ") ) {
					iGetUser.getUserDetails();
				} else {
					checkForUserIdInItemIdBox(true);
					userRequestRefresh = false;	// already got the user details
				}
			}
			// anyAlert means an alert helper was just started, so the refresh is left to
			// remapWindow when it returns.
			if (!anyAlert && userRequestRefresh) {
				updateHelpers();
				refreshScreen();
			}
		} else if (missingRequiredSimpleData("UO") && // user id is empty
			missingRequiredSimpleData("Uk") &&	// user pin is empty
			!missingRequiredSimpleData("NQ")	) {	// item barcode has value

			// No user id and no PIN but an item is present: checkForUserIdInItemIdBox may treat
			// the scanned value as a user id, without checking out.
			checkForUserIdInItemIdBox(false);  
			refreshScreen();
		} else {
			// A newly entered user must get the family-card group question again.
			determineGroupCheckout = true;
			iGetUser.getUserDetails();

			if (!anyAlert) {
				refreshScreen();
			}
		}
	}
	
	/**
	 * Takes care of handling ScreenButton in the user action event
	 * @param triggerObject the trigger action object
	 */
	protected void HandleScreenButton(ActionObject triggerObject) {
		switch (getNextStepActionId(triggerObject)){
			case 507:
				fetchScreenData();
				iGetUser.getCurrentAPIUser();
				iGetUser.getUserDetails();
				refreshScreen();
				break;
			case 508:
				fetchScreenData();
				setSimpleData("NQ", CurrentAPI.getCurrentItem().getItemID());
				if (missingRequiredSimpleData("UO") && 
					missingRequiredSimpleData("Uk") &&
					!missingRequiredSimpleData("NQ") ) {
					focusSimpleDataField(iGetUser.getUserIDField());
				} else {
					iGetUser.getUserDetails();				
				}
				refreshScreen();
				break;
		}
	}
	
	/**
	 * Clears the special due date and alternate rule according to keepDueDate. With a due date and
	 * an identified user: KEEP_FOR_ITEM clears after every item; KEEP_FOR_USER clears only when
	 * called with clearScreen true, as the user handler does on a user change; KEEP_FOR_SESSION is
	 * not cleared here.
	 */
	private void clearSpecialDate(boolean clearScreen) {
		// due date field
		if (!missingRequiredSimpleData("CF") && 
			!noUser && (
			keepDueDate==KEEP_FOR_ITEM || (clearScreen && keepDueDate != KEEP_FOR_SESSION)) ) {
			clearSimpleData("CF");
			deleteSimpleData("OI");
			// After a clear, the mode goes back to one item and "wf" to "N", matching the mapping
			// in remapWindow.
			keepDueDate = KEEP_FOR_ITEM;
			setSimpleData("wf", "N");
		}
		// alternate circ rule field
		if (!missingRequiredSimpleData("CX") && !keepAltCircRule) {
			clearSimpleData("CX");
		}
		// A kept due date in OI is marked edited, so it goes out with the next command.
		if (!missingRequiredSimpleData("OI") && keepDueDate != KEEP_FOR_ITEM) { 
			setSimpleDataEdited("OI");
		}
	}
	
	/**
	 * Called from addItemToCheckoutList before the new list entry is made, so the receipt body is
	 * built from the charge's current data.
	 */
	private void processReceiptInfo() {
		if (receipt != null) {
			receipt.populateBody();
			printReceiptSlip(false);
		}
	}
	
	/**
	 * With printEachItem, every call prints. Otherwise dot matrix printers print on the fly per
	 * item: the header goes with the first item, then is suppressed until endPatron prints the
	 * last part and turns the header back on. Other printers print only when endPatron is true.
	 */
	protected void printReceiptSlip(boolean endPatron) {
		if (receipt != null) {
			if (printEachItem) {
				receipt.print();				
			} else {
				if (endPatron) {
					if (StationPreference.isDotMatrixReceiptPrinter()) {
						receipt.printOnTheFly(bDisplayHeader, true);
						bDisplayHeader = true;
					} else {
						receipt.print();
					}
				} else {
					if (StationPreference.isDotMatrixReceiptPrinter()) {
						receipt.printOnTheFly(bDisplayHeader, false);
						bDisplayHeader = false;
					}
				}
			}
			// At the end of a patron, the receipt is reset with the header matching the slip type:
			// RECT uses the charge header, ACNT the account header, anything else the due-date
			// header.
			if (endPatron) {
				String printSlip = getPrintSlipProperty();
				receipt.newPatron(getProperty(Clib.strEqual(printSlip, "RECT") ? "PROP_CHARGE_RECEIPT_HEADER"
					: Clib.strEqual(printSlip, "ACNT") ? "PROP_ACNT_RECEIPT_HEADER"
					: "PROP_DUEDATE_RECEIPT_HEADER"));
			}
		}
	}
	
	/**
	 * Scans list lt for an entry whose nq equals statusValue and stops at the first match. It
	 * returns false when lt is empty or absent.
	 */
	private boolean statusFound(String statusValue) {
		boolean found = false;
		
		for (int i=0; !found && i<getListSize("lt");i++) {
			DataList dlEntry = getListEntry("lt", i);
			
			if (Clib.strEqual(getEntryData(dlEntry, "nq"), statusValue)) {
				found = true;
			}
		}
		
		return found;
	}
	
	protected void setCurrentItem() {
		iNewItem.setCurrentAPIItem();
	}
	
	/**
	 * Called for exceptions during the checkout; displays the exception
	 * message when requested.
	 */
	protected void displayCheckoutItemException(DataList pChargeItem, boolean logException, int exceptionCode, boolean displayMessage) {
		if (displayMessage) {
			displayExceptionMessage(exceptionCode);
		}
		
	}
	
	/**
	 * Used for unexpected return codes from the charge command. displayError prefers the command's
	 * own message text.
	 */
	protected void displayCheckoutItemError(DataList pChargeItem, int exceptionCode) {
		displayError(exceptionCode);
	}
	
	protected void checkoutItem() {
		checkoutItem(null);
	}
	
	/**
	 * Charges the item in NQ to the current user by resending chkCommandCode until a pass sets
	 * doneCheckOut. Passes repeat after an accepted override or exception handler, after the
	 * account warning with property "N", after a multi-piece confirmation, and after a successful
	 * reserve check. After the loop, any hold flagged for cancel is cancelled and family-card
	 * changes are undone.
	 */
	protected void checkoutItem(DataList pChargeItem) {
		boolean doneCheckOut = false;
		boolean switchedUser = false;
		boolean resetGroupId = false;
		String iGId = "";
		StringBuffer sbPayment = new StringBuffer();

		// False only when calledFrom is 49; it turns off every family-card step in this method.
		boolean familyCardEnabled = calledFrom != 49;
		
		
		if ( missingRequiredSimpleData("NQ") ) {
			displayExceptionMessage(16220);
		} else {
			// jz is set once before the loop; the multi-piece branch deletes it before the outer
			// loop sends the charge again.
			setSimpleData("jz", "1");
			
			// Initially the charge item list will not be present.
			if (!isListPresent("LQ")) {
				createList("LQ");
			}

			// Each pass first deletes the previous item id and routing destination and marks the
			// override fields edited, so override answers from the last pass go out with the
			// resend.
			while (!doneCheckOut) {
				deleteSimpleData(deleteCodesBeforeCharge);
				setSimpleDataEdited(overrideDataCodes);
				setSimpleData("dC", "3");
				if(ConfigLib.isConfiguredToOne("_CFG_FAMILY_CARD") && familyCardEnabled){
					// The group question runs only while the decision is open and NQ differs from
					// chargingID. For example, an item resent after an override keeps the first
					// answer instead of asking again.
					if(determineGroupCheckout && (chargingID == null || (chargingID !=null && !chargingID.equals(getSimpleData("NQ"))))){
						setupFamilyCardCharge();
						chargingID = getSimpleData("NQ");
					}
					// switchedUser makes sure the original user is restored after the loop.
					if(checkoutToGroupHead){
						iGetUser.setUserToHeadUser();
						switchedUser = true;
					}
					// With a head user, only the loan-history alert check runs here; proceed is
					// false, so no nested checkout starts.
					if (!noHeadUserExists()) {
						processForPreviouslyCheckedOut(false, true, false);
					}
					// When not charging to the group, P2 is blanked for this charge and put back
					// after the loop, so the charge goes to the individual.
					if(!groupCheckout && !missingRequiredSimpleData("P2") ){
						iGId = getSimpleData("P2");
						clearSimpleData("P2");
						resetGroupId = true;
					}
				}
				
				// Receipt totals and charge lists need the user's charges, which getUserCharges
				// fetches before the charge.
				if (receipt != null && (printReceiptTotals || printListCharges)) {
					getUserCharges();
				}
				
				int exReturn = sendCommand(chkCommandCode);
				// set when the result goes on to the general exception handling
				boolean checkException = false;
				
				switch (exReturn) {
					// Success path: record the item, warn on a shortened loan, add it to LQ, take
					// automatic payments, then read the item's status after the charge to decide
					// on transit or making a hold available.
					case 0: 	// All Clear Status
						setCurrentItem();
						checkShortenedLoanWarning();
						addItemToCheckoutList();
						
						int autoRetVal = automaticPayment(sbPayment);
						
						// BA gets the formatted total of the automatic payments, or an empty
						// string when nothing was paid. The new LQ entry is then updated to match.
						setSimpleData("BA", sbPayment.toString());
						updateCheckoutListPaymentAmount(sbPayment);
						
						if(0 != autoRetVal) {
							displayCheckoutItemException(pChargeItem, true, autoRetVal, true);
						}
						
						// UO is in the list deleted before the status request, so the user ids are
						// saved here and restored after "hD".
						String sUserID = getSimpleData("UO");
						String sAltID = getSimpleData("UA");
						
						// The old status list lt is removed so statusFound only sees statuses
						// returned by this "hD".
						removeList("lt");
					
						// get the status of the item after the charge
						deleteSimpleData(m_deleteCodesBeforeGetStatus);
						
						int stReturn = sendCommand("hD");
						
						setSimpleData("UO", sUserID);
						setSimpleData("UA", sAltID);
						
						switch(stReturn) {
							case 0:
								boolean bTransitRequired = false;
								// When nr is "Y" and nx is OPERATOR or HOLD, transit_global
								// decides: AUTO puts the item in transit, NO skips it, and any
								// other value asks the operator.
								if (Clib.strEqual(getSimpleData("nr"), "Y") && 
									(Clib.strEqual(getSimpleData("nx"), "OPERATOR") || 
									 Clib.strEqual(getSimpleData("nx"), "HOLD"))) {

									if (Clib.strEqual(ConfigLib.getSystem("transit_global"), "AUTO")) {
										bTransitRequired = true;
									} else if (!Clib.strEqual(ConfigLib.getSystem("transit_global"), "NO")) {
										bTransitRequired = showTransitDialog(false);
									}

									// put the item in transit if required
									if (bTransitRequired) { 
										// The transit destination nt is taken from FE and OM is
										// sent empty. The routing message is shown only if "hE"
										// succeeds.
										setSimpleData("nt", getSimpleData("FE"));
										
										setSimpleData("OM", "");
										int nReturn = sendCommand("hE");
										if (nReturn == 0) {
											showRoutingMessage();
										} else {
											displayCheckoutItemException(pChargeItem, true, nReturn, true);
										}
									} 
									
								} else {
									// offer to make a hold available when the item is on hold and charged
									if (statusFound("ONHOLD") && statusFound("CHARGED") &&
											Clib.strEqual(getSimpleData("IX"), "Y")) 
									{
										bTransitRequired = showTransitDialog(true);
										if (bTransitRequired) {
											int nReturn = sendCommand("fZ");
											if (nReturn != 0) {
												displayCheckoutItemException(pChargeItem, true, nReturn, true);
											}
										} 
									}
								}

								if (Clib.strEqual(getDisplayCircNoteProperty(),"Y")) { 
									startChildDialog(new CircNoteState("$<checkout:3> "), true);
								}
			
								break;
							default:
								displayCheckoutItemException(pChargeItem, true, stReturn, true);
								break;
						}

						// Clears the item whether or not the status request succeeded; either way
						// this item's loop ends.
						clearAfterCharge();
						doneCheckOut = true;
						break;
					
					// These codes go to processException after the switch; a false result ends the
					// checkout and clears the item.
					case 18:
					case 19:
					case 145:
					case 252:
					case 442:
					case 485:
					case 490:
					case 491:
					case 492:
					case 493:
					case 494:
					case 495:
					case 496:
					case 497:
					case 560:
					case 18198:
						// For account warning 490: property "N" adjusts OG and Op and resends with
						// no prompt, "W" adjusts them and still runs the exception handling, and
						// other values leave them alone.
						if (exReturn == 490) {
							// if account tracking
							if (Clib.strEqual(getProperty("PROP_CHECKOUT_ACCT_WARNING"), "N")) {
								deleteSimpleData("OG");
								setSimpleData("Op", "");
								break;
							} else if (Clib.strEqual(getProperty("PROP_CHECKOUT_ACCT_WARNING"), "W")) {
								deleteSimpleData("OG");
								setSimpleData("Op", "");
							}
						}
						checkException = true;
						break;
					
					case 45:	
						// With reserves on, exception 45 triggers an item status check and then
						// "cR". A zero MN, or an accepted override for MN, leads to the alternate
						// rule check and a resend. Any refusal ends the loop, clearing the item
						// unless an inline override is now expected.
						if (Clib.strEqual(getReserveProperty(),"Y")) {
							int nReserveBooksCheck = sendCommand("hD");
							switch(nReserveBooksCheck) {
								case 0: 
									int nReserveBooks = sendCommand("cR");
									switch (nReserveBooks) {
										case 0:
											int nMsgNumber = Ulib.atoi(getSimpleData("MN"));
											
											switch(nMsgNumber) {
												case 0:
													checkAltCircRule();
													break;
													
												default:
													if (processValidateUserException(nMsgNumber)) {
														checkAltCircRule();
													} else {
														displayCheckoutItemException(pChargeItem, false,
															nReserveBooks, false);
														if (!overrideExpected) {
															clearAfterCharge();
														}
														doneCheckOut = true;
													}
													break;
											}
											break;
										default:
											if (!processValidateUserException(nReserveBooks)) {
												displayCheckoutItemException(pChargeItem, false, nReserveBooks, false);
												if (!overrideExpected) {
													clearAfterCharge();
												}
												doneCheckOut = true;
											}
											break;
									}
									break;
								default:
									if (!processException(nReserveBooksCheck)) {
										displayCheckoutItemException(pChargeItem, false, nReserveBooksCheck, false);
										clearAfterCharge();
										doneCheckOut = true;
									}
									break;
							}
							
						} else {
							doneCheckOut = true;
							displayCheckoutItemException(pChargeItem, false, exReturn, true);
							clearAfterCharge();
						}				
						break;
				
					case 91:
					case 18194:
						// With the privilege property on, processPrivilegeException decides
						// whether the loop ends. Otherwise the error is shown and the item
						// cleared.
						if (Clib.strEqual(getPrivilegeProperty(),"Y")) {
							doneCheckOut = processPrivilegeException(pChargeItem, exReturn);
						} else {
							doneCheckOut = true;
							displayCheckoutItemException(pChargeItem, false, exReturn, true);
							clearAfterCharge();
						}
						break;
					
					case 218:
						if (Clib.strEqual(play_usrblock_sound,"Y")) { 
							playSound( usrblock_sound_file);
						}
					
						// For the user block 218, refusing the status prompt ends the checkout and
						// clears the user screen while keeping the user.
						if (!callOverrideState(exReturn)) {
							displayCheckoutItemException(pChargeItem, false, exReturn, false);
							doneCheckOut = true;
							clearUserScreen(true);
						}
						break;
					
					case 238:
						String seligibilityflag = getSimpleData("OL");
						
						// The exception handler runs only when OL holds an empty value. When OL is
						// absent or filled, the error is shown and the checkout ends.
						if (seligibilityflag != null && Clib.strEqual(seligibilityflag, "")) {
							checkException = true;
						} else {
							displayCheckoutItemException(pChargeItem, false, exReturn, true);
							clearAfterCharge();
							doneCheckOut = true;
						}
						break;
					case 792:
						doneCheckOut = true;
						// The item is already charged; onItemChargedError may renew it instead.
						onItemChargedError(exReturn, pChargeItem);
						break;
					case 807:
					case 830:
					case 831:
					case 1090:
						checkException = true;
						break;
					case 808:	// CHECKOUT ALL PIECES?
						MultiPieceItemState dialog = new MultiPieceItemState();
						startChildDialog(dialog, true);
						if (dialog.checkOutItem()) { 
							deleteSimpleData("jz");
							// Each extra piece is charged with Jw set to "1"; for example, 3
							// pieces give 2 extra sends. The outer loop then sends the charge once
							// more, now without jz.
							for (int i=1; i<dialog.numberOfPieces(); i++) {          // Charge each piece
								setSimpleData("Jw","1");
								sendCommand(chkCommandCode);
							}
							deleteSimpleData("Jw"); 
						} else {
							doneCheckOut = true;
						} 
						break;
						
					default:
						displayCheckoutItemError(pChargeItem, exReturn);
						doneCheckOut = true;
						deleteSimpleData(deleteCodesBetweenItems);
						clearAfterCharge();
						break;
				}
				
				// Shared ending for codes routed to processException: if the exception is not
				// handled, the checkout stops and the item is cleared.
				if (checkException && !processException(exReturn)) {
					displayCheckoutItemException(pChargeItem, false, exReturn, false);
					clearAfterCharge();
					doneCheckOut = true;
				}
			}
			
			// this removes any holds that might have been for a MultiParaTitle from
			// user, so that next item in list is not affected
			cancelHold();
			// Restores the user that was current before switching to the group head for this
			// charge.
			if(switchedUser && familyCardEnabled){	
				iGetUser.resetUserToCurrentUser();
			}
			//Family Card
			if(resetGroupId) {
				setSimpleData("P2", iGId);
			}
		}
	}


	/**
	 * Returns true when the checkout loop should stop. If the privilege prompt set "wh" to "Y",
	 * the charge is resent, unless there is no head user, the loan alert is on and the title was
	 * charged before, in which case the loan-history alert helper starts instead. A declined
	 * prompt clears the item and user and stops.
	 */
	private boolean processPrivilegeException(DataList pChargeItem, int exReturn) {
		boolean doneCheckOut = false;
		promptRenewUserPrivilege(true);
		if (Clib.strEqual(getSimpleData("wh"),"Y")) {
			clearSimpleData("wh");		

			if (noHeadUserExists() && Clib.strEqual(getLoanAlertProperty(), "Y") && titlePreviouslyCheckedOut()){
				doneCheckOut = true;
				startActionHelper(new UserLoanHistoryAlertState());
			}
		} else {
			if (isListPresent("Le")) {
				removeList("Le");
			} 
			clearScreen(false, false);
			focusSimpleDataField(iGetUser.getUserIDField());
			doneCheckOut = true;
			// The failure is only reported for a list entry when one was passed in; the plain
			// checkoutItem() passes null.
			if (pChargeItem != null)  {
				displayCheckoutItemException(pChargeItem, false, exReturn, false);
			}
		}
		return doneCheckOut;
	}

	/**
	 * Auto renew "Y" or "U", or an accepted override for the error, leads to up to 3 renewItem
	 * attempts. Only renewItem returning false causes another try. "Y" also sets PY before
	 * renewing. The item is cleared afterwards unless an inline override is waiting.
	 */
	protected void onItemChargedError(int exReturn, DataList pChargeItem) {
	
		// the item is already charged: try to renew it instead
		if (Clib.strEqual(getProperty("PROP_CHECKOUT_AUTO_RENEW"), "Y") || 
			Clib.strEqual(getProperty("PROP_CHECKOUT_AUTO_RENEW"), "U") || 
			processValidateUserException(exReturn)) {
			
			int tries = 0;
			if (Clib.strEqual(getProperty("PROP_CHECKOUT_AUTO_RENEW"), "Y")) {
				setSimpleData("PY", "Y");
			}
			while (tries < 3 && !renewItem()) {
				tries++;
			}
		}
		
		if (!overrideExpected)
		{
			clearAfterCharge();
		}
	}
	
	/**
	 * Works out group charging when the user belongs to a group (P2 present). With P6 "Y" the
	 * operator chooses: 0 yes, 1 no, 2 yes to all, 3 no to all. The last two stop further
	 * questions. Without P6 "Y", the group is charged by default.
	 */
	private void setupFamilyCardCharge() {
		String[] asButtons;
		String[] asMessage = {"","",""};
		int nButton;		
		if (!missingRequiredSimpleData("P2")){			
			// ask if we checkout to group or not
			if (determineGroupCheckout) {
				if (Clib.strEqual(getSimpleData("P6"),"Y")) {
					asButtons = new String[4]; // group choice
					asButtons[0] = "$<yes:u>";
					asButtons[1] = "$<no:u>";
					asButtons[2] = "$<yes_to_all:u>";
					asButtons[3] = "$<no_to_all:u>";
					asMessage[0] = "$<checkout>";
					asMessage[1] = "$<usergroup:3u>" + getSimpleData("P2");
					if (!missingRequiredSimpleData("V9") && 
						!Clib.strEqual(getSimpleData("V9"), getSimpleData("UO"))) {
						asMessage[2] = "$<usergroup_head:3u>: " + getSimpleData("V9");
					}
					
					nButton = displayComplexMessageDialog("$(18554)", new UserGroupMessageScreen(asMessage), asButtons);
					
					if (nButton == 0) {//yes
						groupCheckout = true;
						// The head user V9 is charged only when it differs from the current user
						// UO; when they are equal, checkoutToGroupHead is left as it was.
						if (!missingRequiredSimpleData("V9") &&
							!Clib.strEqual(getSimpleData("V9"), getSimpleData("UO"))) {
							checkoutToGroupHead = true;						
						}						
					} else if (nButton == 1) {//no
						groupCheckout = false;
						if (!missingRequiredSimpleData("V9") &&
							!Clib.strEqual(getSimpleData("V9"), getSimpleData("UO"))) {
							checkoutToGroupHead = false;						
						}										
					} else if (nButton == 2) {//yes to all
						groupCheckout = true;
						determineGroupCheckout = false;
						if (!missingRequiredSimpleData("V9") &&
							!Clib.strEqual(getSimpleData("V9"), getSimpleData("UO"))) {
							checkoutToGroupHead = true;						
						}
					} else if (nButton == 3) {// no to all
						groupCheckout = false;
						determineGroupCheckout = false;
						if (!missingRequiredSimpleData("V9") &&
							!Clib.strEqual(getSimpleData("V9"), getSimpleData("UO"))) {
							checkoutToGroupHead = false;						
						}
					}				
				} else {
					// no pop-up dialog, default checkout for the group
					groupCheckout = true;
					if (!missingRequiredSimpleData("V9") &&
						!Clib.strEqual(getSimpleData("V9"), getSimpleData("UO"))) {
						checkoutToGroupHead = true;					
					}				
				}
			}
			// if we are checking out to group, then group head exists and group head is not
			// current user then display the user.
			if (checkoutToGroupHead && !missingRequiredSimpleData("V9") &&
				!Clib.strEqual(getSimpleData("V9"), getSimpleData("UO"))) {
					displayMessage("$<user_group_cs>", "$<all_charges_to_head>");
			}
			// Head user details are fetched once per user; checkHeadUser is set true again only by
			// clearUser.
			if(checkoutToGroupHead && checkHeadUser) {
				iGetUser.getHeadUserDetails();
				checkHeadUser = false;
			}
		}


	}	
	
	/**
	 * Shows the command's own message text in MA when present; otherwise shows the message for the
	 * return code.
	 */
	protected void displayError(int exReturn) {
		// show the message received from the command when there is one
		if (!missingRequiredSimpleData("MA")) {
			displayErrorMessage(getSimpleData("MA"));
		} else {
			displayExceptionMessage(exReturn);
		}
	}

	/**
	 * "wo" is only set when a destination nu is present; the dialog is shown either way.
	 */
	private void showRoutingMessage() {
		StringBuffer sbMessage = new StringBuffer("$<route_transit_to_c> ");
		
		if (!missingRequiredSimpleData("nu")) {
			sbMessage.append(getSimpleData("nu"));
			setSimpleData("wo", sbMessage.toString());
		}
		displayComplexMessageDialog("$<item_in_transit>", new RoutingMessageScreen(), 
				new String[]{"$<nsbutton_ok:u>"});
		
	}

	/**
	 * Returns true only when the first button (put in transit, or make hold available) is chosen.
	 * The title and button text depend on onHold, and "wo" gets the destination nu or the hold
	 * field HM when that field is present.
	 */
	private boolean showTransitDialog(boolean onHold) {
		int nButton;
		boolean bTransitRequired = false;
		String sTitle, sButton;

		if (!onHold) {
			sTitle = "$<send_to> " + getSimpleData("nu");
			sButton = "$<put_item_in_transit>";
			StringBuffer sbMessage = new StringBuffer("$<route_transit_to_c> ");
		
			if (!missingRequiredSimpleData("nu")) {
				sbMessage.append(getSimpleData("nu"));
				setSimpleData("wo", sbMessage.toString());
			}
		} else {
			sButton = "$<make_hold_available>";
			sTitle = "$<make_hold_available>";
			StringBuffer sbMessage = new StringBuffer("$<D260> ");
		
			if (!missingRequiredSimpleData("HM")) {
				sbMessage.append(getSimpleData("HM"));
				setSimpleData("wo", sbMessage.toString());
			}
		}

		nButton = displayComplexMessageDialog(sTitle, new ItemStatusDisplayScreen(), new String[]{sButton, "$<nsbutton_cancel>"});
		if (nButton == 0) { //yes
			bTransitRequired = true;
		}
		
		return bTransitRequired;
	}
	
	/**
	 * With auto restart "Y", the value in NQ is checked as an item with "hD". If no item is found,
	 * it is moved into the user id field and the user is fetched with a forced refresh. If it is
	 * an item, it is checked out, or when doCheckout is false the user is cleared with NQ kept and
	 * the user id focused.
	 */
	private void checkForUserIdInItemIdBox(boolean doCheckout) {
		// The value entered in the item ID field may in fact be a user ID.
		int nReturnValue;
		if (Clib.strEqual(getProperty("PROP_CHECKOUT_AUTORESTART_NS"), "Y")) {
			nReturnValue = sendCommand("hD"); 
			
			if (nReturnValue != 0) { 
				// If the item ID entered can't be found, then assume it to be a user ID.
				String sItemID = getSimpleData("NQ");
				
				setSimpleData(iGetUser.getUserIDField(), sItemID);
				getUser(true);

			} else  { // there is a title for which we do a checkout
				if (doCheckout) {
					// RJ is removed before charging an item found this way.
					deleteSimpleData("RJ"); 
					checkoutItem();
				} else  { //need a user, not an item id
					String sItemID = getSimpleData("NQ");
					
					iGetUser.clearScreen(false);
 					
					setSimpleData("NQ", sItemID);
					focusSimpleDataField(iGetUser.getUserIDField());
				}
			}
		} else {
			if (doCheckout) {
				checkoutItem();
			} else {
				focusSimpleDataField(iGetUser.getUserIDField()); 	// Set user id focus
			}
		}
	}
	
	/**
	 * Cancels the hold flagged by an override. HL becomes the user id for "zL". A positive return
	 * shows an error and leaves the flag set. On success the proxy hold bill dialog runs and its
	 * amount is added to BI of the newest LQ entry; for example, 2.00 entered plus an existing
	 * 1.50 stores 3.50 formatted by Ulib.dtocurr.
	 */
	private void cancelHold() {
		if (cancelHold) {
			setSimpleData("UO",getSimpleData("HL"));
			deleteSimpleData("HH");
			setSimpleData("us", "N");
			
			int nReturn = sendCommand("zL");
			if (nReturn > 0) {
				displayError(nReturn);
			} else {
				cancelHold = false;
				// set the user to the current user.
				iGetUser.getCurrentUser(); 
			
				BillForProxyHoldState billDialog = new BillForProxyHoldState();
				startChildDialog( billDialog, true );
				String billAmt = billDialog.getBillAmount();
				DataList chargedItem = getListEntry("LQ", FIRST);
				if (billAmt != null && chargedItem != null) {
					if (!missingRequiredEntryData(chargedItem, "BI")) {
						billAmt = Ulib.dtocurr(Subroutine.parseAmount(stack, billAmt) + 
							Subroutine.parseAmount(stack, getEntryData(chargedItem, "BI")));				
					}
					setEntryData(chargedItem, "BI", billAmt);
					deleteSimpleData("BI");
				}
			}
	
			// reset the user to the current user
			iGetUser.getCurrentUser();
		}
	}
	
	/**
	 * Offered only when the charge returned a rule list (RI) and the alternate rule property is
	 * "Y". OK copies the chosen RN into CX, and "wg" decides whether the rule is kept for later
	 * items.
	 */
	private void checkAltCircRule() {
		String[] asButtons;
		if (isSimpleDataPresent("RI") && 
			Clib.strEqual(getAltCircRuleProperty(), "Y")) {
			asButtons = new String[2];
			asButtons[0] = "$<nsbutton_ok:u>";
			asButtons[1] = "$<nsbutton_cancel:u>";
			
			if (displayComplexMessageDialog("$<select_alternate_circulation_rule>", 
				new AltCircRuleScreen(), asButtons) == 0) {
					
				setSimpleData("CX", getSimpleData("RN"));
				if (Clib.strEqual(getSimpleData("wg"),"Y")) {
					keepAltCircRule = true;
				} else {
					keepAltCircRule = false;
				}

			}
		}
	}
	
	/**
	 * The newest charge goes at the front of LQ, which is why other code reads the just-charged
	 * item with FIRST. Only fields present in copyCodesIfCharged are copied.
	 */
	protected void addItemToCheckoutList() {
		DataList dlItemListEntry;					
		
		processReceiptInfo();
		
		dlItemListEntry = createListEntry("LQ", FIRST);
		
		// move field as is -- want one field per field, but dont do any 
		// relation checks (other than the fact they exist or not).
		copyToEntry(dlItemListEntry, copyCodesIfCharged);
		
		// remove fields between items/that are not part of charge response data
		deleteSimpleData(deleteCodesBetweenItems);

	}
		
	/**
	 * Puts the payment total on the newest LQ entry. A missing BA is added only for a non-empty
	 * total, and an existing BA is overwritten even with an empty one. For example, "" with no BA
	 * leaves the entry unchanged.
	 */
	private void updateCheckoutListPaymentAmount(StringBuffer sbPayment) {
		if (sbPayment != null) {
			DataList dl = getListEntry("LQ", FIRST);
			if (dl != null) {
		    	SimpleData sd = dl.finddata("BA");
		    	if (sd == null) {
		        	if (sbPayment.length() > 0) {
						dl.add(new SimpleData("BA", sbPayment.toString()));
		        	}
		    	} else {
		        	sd.setData(sbPayment.toString());
		    	}
		    }
		}
	}
	
	/**
	 * MN comes from the last charge or renew command; any other message number shows nothing.
	 */
	private void checkShortenedLoanWarning() {
		// alert the operator for the due date change messages 934, 1143, 3600, 3699 and 3700
		switch (Ulib.atoi(getSimpleData("MN"))) {
			
			case 934:
			case 1143:
			case 3600:
			case 3699:
			case 3700:
				displayComplexMessageDialog("$<alert:u>", 
					new RenewItemAlertScreen(),
					new String[] {"$<nsbutton_ok>"} );
				break;
			default:
				break;
		}
	}
	
	/**
	 * Renews an already charged item with "zS" and takes automatic payments on success. It returns
	 * false only when a listed retryable code gets an accepted override, which makes
	 * onItemChargedError try again. Any other failure shows the error and returns true, ending the
	 * retries.
	 */
	private boolean renewItem() {
		boolean itemCharged = true;
		
		setSimpleData("dC","3");
		setSimpleData("BE", getPaymentTypeProperty());
		setSimpleData("z2", getCreditReasonProperty());
		
		int nReturn = sendCommand("zS");
		if (nReturn == 0) {
			StringBuffer sbPayment = new StringBuffer();
			// A failed automatic payment replaces the renew result, so that failure goes through
			// the same code checks below.
			nReturn = automaticPayment(sbPayment); 
			setSimpleData("BA", sbPayment.toString());
		} 
		
		if (nReturn == 0) {
			setCurrentItem();
			checkShortenedLoanWarning();
			addItemToCheckoutList();
			
			if (Clib.strEqual(getDisplayCircNoteProperty(),"Y")) {
				startChildDialog(new CircNoteState("$<checkout:3> "), true);
			}

		} else if (nReturn == 141 ||
			nReturn == 7703 ||
			nReturn == 238 ||
			nReturn == 252 ||
			nReturn == 18198 ||
		    nReturn == 1090) {
			
			if (processValidateUserException(nReturn, true)) {
				itemCharged = false;
			}
		} else {
			displayError(nReturn);
		}
		
		return itemCharged;
	}
	
	/**
	 * Returns whether the charge may be resent after the exception. The reset fields and "zz" run
	 * first, and the failed command's MA and MN are saved and restored around "zz" so the dialogs
	 * below show the original message.
	 */
	private boolean processException(int exReturn) {
		boolean handled = false;
		
		setSimpleData("JD", "N");
		setSimpleData("DE", "N");
		setSimpleData("nJ", "NONE");
		deleteSimpleData("N2");
		setSimpleData("Nf", "NONE");

		// keep the message of the failed command while the exception is reported
		String sMessage = getSimpleData("MA");
		String sMessageNumber = getSimpleData("MN");

		int re = sendCommand("zz");
		if (re > 0) {
			displayExceptionMessage(re);
		} else {
			// re-establish the message of the failed command
			setSimpleData("MA", sMessage);
			setSimpleData("MN", sMessageNumber);
		
			switch (exReturn) {
				case 485:
					if (exReturn == 485) {
						// For transit exception 485: with transit_global neither AUTO nor PROMPT,
						// the message is shown and false returned. With PROMPT, the result of
						// override 485 is returned. With AUTO, control falls through to the shared
						// handling at the end.
						String sTransit = ConfigLib.getSystem("transit_global");
						if (!Clib.strEqual(sTransit, "AUTO") && !Clib.strEqual(sTransit, "PROMPT")) {
							displayExceptionMessage(exReturn);
							return handled;
						}
						// For AUTO or PROMPT, Ob is given an empty value when missing.
						if (missingRequiredSimpleData("Ob")) {
							setSimpleData("Ob", "");
						}
						if (Clib.strEqual(sTransit, "PROMPT")) {
							return callOverrideState(exReturn);
						}
					}
					// falls through
				case 18:
				case 560:
					if (exReturn == 18 || exReturn == 560) {
						// For clear-charge exceptions 18 and 560, clear_charge_global picks the
						// path. PROMPT asks override 560 with Oc set. NO asks the override for 18,
						// or for 560 uses Od and copies it into Oc. Any other value removes both
						// fields. Then "Ez" is sent.
						String sClearCharge = ConfigLib.getSystem("clear_charge_global");
						if (Clib.strEqual(sClearCharge, "PROMPT")) {
							setSimpleData("MA", "$(560)");
							deleteSimpleData("Od");
							setSimpleData("Oc", "");
							if (!callOverrideState(560)) {
								deleteSimpleData("Oc");
								clearSimpleData("NQ");
								return handled;
							}
						} else if (Clib.strEqual(sClearCharge, "NO")) {
							if (exReturn != 560) {
								return callOverrideState(exReturn);
							}
							setSimpleData("MA", "$(18)");
							deleteSimpleData("Oc");
							setSimpleData("Od", "");
							if (!callOverrideState(560)) {
								return handled;
							}
							setSimpleData("Oc", getSimpleData("Od"));
							setSimpleData("Od", "");
						} else {
							deleteSimpleData("Od");
							deleteSimpleData("Oc");
						}
						
						// keep the user fields, the clear charge may change them
						String sUserId = getSimpleData("UO");
						String sUserPin = getSimpleData("Uk");
						String sUserField = getSimpleData("Uf");
						int nClearCharge = sendCommand("Ez");
						switch (nClearCharge) {
							case 0:
								handled = true;
								break;
							// 807 after "Ez" needs an accepted override and a successful second
							// "Ez"; 1090 is retried once without asking.
							case 807:
								handled = processValidateUserException(nClearCharge);
								if (handled) {
									int nRetry = sendCommand("Ez");
									if (nRetry != 0) {
										displayError(nRetry);
										handled = false;
										break;
									}
									setSimpleDataEdited("OP");
								}
								break;
							case 1090:
								if (sendCommand("Ez") == 0) {
									handled = true;
								}
								break;
							default:
								displayError(nClearCharge);
								break;
						}
						if (Clib.strEqual(sUserId, getSimpleData("UO")) &&
							Clib.strEqual(sUserPin, getSimpleData("Uk")) &&
							Clib.strEqual(sUserField, getSimpleData("Uf"))) {
							return handled;
						}
						setSimpleData("UO", sUserId);
						setSimpleData("Uk", sUserPin);
						setSimpleData("Uf", sUserField);
						return handled;
					}
					// falls through
				case 19:
				case 145:
				case 238:
				case 252:
				case 442:
				case 490:
				case 491:
				case 492:
				case 493:
				case 494:
				case 495:
				case 496:
				case 497:
				case 807:
				case 830:
				case 831:
				case 17511:
				case 18198:
					// Only 252 and 18198 play the hold-block sound. Every code in this group, and
					// any other code, then goes to processValidateUserException.
					if ((252 == exReturn || 18198 == exReturn) && 
						Clib.strEqual(play_hldblock_sound,"Y")) {
						playSound( hldblock_sound_file);
					}
					break;
				default:
					break;
			}
			
			handled = processValidateUserException(exReturn);
		}
	
		return handled;
	}

	/**
	* Brings up the override dialog for the exception code.
	*/
	private boolean callOverrideState(int exReturn) {
		return callOverrideState(exReturn, false);
	}
	
	/**
	 * User block 218 opens a status dialog instead of an item override: the group status when
	 * family cards are on and 4t is set and not "OK", otherwise the user status. It returns true
	 * when that dialog left "wh" as "Y". Other codes use ItemOverrideState, with calledFrom
	 * replaced by 30 when pbCancelIsOk.
	 */
	private boolean callOverrideState(int exReturn, boolean pbCancelIsOk) {
		boolean keepGoing=false;

		 if (exReturn != 218) {
				
			int nCalledFrom = pbCancelIsOk ? 30 : calledFrom;
			
			ItemOverrideState overrideFlow = new ItemOverrideState(exReturn, nCalledFrom);
			startChildDialog(overrideFlow, false);
			if (overrideFlow.isOverrideCancelled()) {
				// operator canceled the override
			} else if (overrideFlow.isOverrideAndCancelHold()) {
				// Override-and-cancel-hold both allows the resend and flags the hold for
				// cancelHold after the charge.
				cancelHold = true; 
				keepGoing=true;
			} else {
				keepGoing=true;
			}

		} else if(ConfigLib.isConfiguredToOne("_CFG_FAMILY_CARD") && 
				!missingRequiredSimpleData("4t") && !Clib.strEqual(getSimpleData("4t"), "OK")){
			
			startChildDialog(new UGRPStatusState(calledFrom, false), false);	
			if (Clib.strEqual(getSimpleData("wh"),"Y")) { 
				keepGoing=true;
			}
		} else {

			startChildDialog(new UserStatusState(calledFrom), false);
			if (Clib.strEqual(getSimpleData("wh"),"Y")) { 
				keepGoing=true;
			}
		}

		return keepGoing;
	}
	
	private boolean processValidateUserException(int PatronIdentificationExceptionMessage) {
		return processValidateUserException(PatronIdentificationExceptionMessage, false);
	}

	
	/**
	 * For 145, 830 and 831, when the block dialog property is not "Y" and no item is entered, the
	 * message is shown in the override fields on the screen and false is returned. With an item or
	 * with the dialog property on, these codes fall through to the override dialog.
	 */
	private boolean processValidateUserException(int PatronIdentificationExceptionMessage,boolean pbCancelIsOk) {
		boolean handled = false;
		
		switch (PatronIdentificationExceptionMessage) {
			case 145:
			case 830:
			case 831:
				// without the user block dialog and without an item, show the override fields on the screen
				if (!Clib.strEqual(getUserBlockDialogProperty(),"Y") && 
					missingRequiredSimpleData("NQ"))  {
					
					setSimpleData("xR", getSimpleData("MN"));
					setSimpleData("ME", getSimpleData("MA"));
					overrideExpected = true;
					break;
				}

			default:
				handled = callOverrideState(PatronIdentificationExceptionMessage, pbCancelIsOk);
				break;
		} 
		
		return handled;
	}


	/**
	* Set data fields for local use instead of having the client
	* set them externally in a setup routine
	*/
	private void setLocalCommandCodes() {
		setSimpleData("UG", "0");
		setSimpleData("UI", "0");
		setSimpleData("Ua", "0");
		setSimpleData("Ud", "0");
		setSimpleData("Ue", "0");
		setSimpleData("Uo", "0");
		setSimpleData("Uq", "0");
		setSimpleData("Ur", "0");
		setSimpleData("Uw", "0");
		setSimpleData("Uy", "0");
		setSimpleData("gx", "N");
		
		setSimpleData("DK", ConfigLib.getSystem("dspuseraddress_global"));
		setSimpleData("DD", "Y");
		setSimpleData("DF", "Y");
		setSimpleData("DG", "Y");
		setSimpleData("Bq", "Y");
		setSimpleData("d6", "N");
		setSimpleData("d7", "N");
		setSimpleData("DP", "N");
		setSimpleData("dd", "N");
		setSimpleData("Dn", "Y");
		setSimpleData("Dz", "Y");
		setSimpleData("de", "Y");
		setSimpleData("d8", "N");
		
		// if charge history is selected to be displayed
		if (configuredForLoanHistory &&
			Clib.strEqual(getProperty("PROP_CHECKOUT_CHARGEHIST_H"), "Y")) {
			setSimpleData("K7", "Y");
		}
	}
	
	
	/**
	 * Sends "zC" only when forceRefresh is true or a global status-header or user-lists setting is
	 * "Y"; otherwise the error code stays 0. A forced refresh clears the screen, keeps UO and Uk,
	 * and looks the user up again. On failure the user is cleared, and codes 2 and 19486 are shown
	 * as message 12915.
	 */
	public boolean getUser(boolean forceRefresh) {
		int nErrorCode = 0;
		
		if (forceRefresh || Clib.strEqual(ConfigLib.getSystem("dspstatushdr_global"), "Y")
		|| Clib.strEqual(ConfigLib.getSystem("dspuserlists_global"), "Y")) {

			setLocalCommandCodes();
			setSimpleData("By", "Y");
			
			nErrorCode = sendCommand("zC");

			if (nErrorCode == 0) {
				if (forceRefresh) {
					String sUserId = getSimpleData("UO");
					String sUserKey = getSimpleData("Uk");
					
					iGetUser.clearScreen(false);
					clearItem();
					setSimpleData("UO", sUserId);
					setSimpleData("Uk", sUserKey);
					iGetUser.getUserDetails();
				}
			} else {
				clearUser(); // clear the user if it was not found
				
				iGetUser.getCurrentUser();
				iGetUser.getCurrentUserGroup();
				clearItem();
				
				if ((nErrorCode == 2) || (nErrorCode==19486)) {
					displayExceptionMessage(12915);
				} else {
					displayExceptionMessage(nErrorCode);
				}
			}
		}

		if (nErrorCode == 0) {
			if (!iGetUser.isUserDefined()) {
				iGetUser.setCurrentUser();
			}
			noUser = false;
		}
		
		// On success without a forced refresh, an item already in NQ is checked out right away;
		// this is how a lookup through sendCommandChargeItemA goes straight on to the charge.
		if (!missingRequiredSimpleData("NQ") && !forceRefresh && nErrorCode == 0) {
			checkoutItem();
			focusSimpleDataField("NQ");
		} else if (!forceRefresh) {
			if (!isSimpleDataPresent("NQ")) {
				setSimpleData("NQ", "");
			}
			focusSimpleDataField("NQ");
			updateButtons();
			updateHelpers();
			refreshScreen();
		} else {
			refreshScreen();
		}
		// Returns true when the error code is zero, including when "zC" was not sent.
		return (nErrorCode<=0);
	}

	
	/**
	 * setFocusOverrideField
	 * Sets the focus to the correct override field based on the message number
	 * kept in the SimpleData element xR
	 */
	private void setFocusOverrideField() {
		if (!missingRequiredSimpleData("xR")) {
			String sFieldName;
			switch (Ulib.atoi(getSimpleData("xR"))) {
				case 145:
					sFieldName = "OR";
					break;
				case 830:
					sFieldName = "OO";
					break;
				case 831:
					sFieldName = "Of";
					break;
				default:
					sFieldName = "OC";
					break;
			}

			focusSimpleDataField(sFieldName);
		}
	}
	
	/**
	 * sendCommandChargeItemA
	 * Sends the first part of the charge process, the user lookup and its
	 * status checks, and handles the result.
	 * 
	 * @return <code>false</code> when the command should be sent again,
	 * 		   otherwise <code>true</code>.
	 */
	public boolean sendCommandChargeItemA() {
		boolean isClear = true;
		boolean locbarcodevalidation = false;

		anyAlert = false;
		deleteSimpleData(deleteCodesBeforeChargeItemA);
		removeList("Lb");
		
		setSimpleData("DK", ConfigLib.getSystem("dspuseraddress_global"));
		
		// Temporarily turn off barcode validation since we're giving it a user id.
		if ("2".equals(ConfigLib.getConfig("_CFG_BARCODE_VALIDATION")) && 
			!missingRequiredSimpleData("NQ") && 
			Clib.strEqual(getSimpleData("NQ"), 
			getProperty("PROP_BARCODE_PREFIX_ITEM"))) {

			deleteSimpleData("NQ");
			locbarcodevalidation = true;
		}

		int nEffectiveCommandCode = sendCommand("ca");
		switch (nEffectiveCommandCode) {
			case 0:	
					// we dont's want the override fields to be effected by warnings
					// we are having after doing the corresponding overrides.
					if (overrideExpected) {
						clearOverrideDisplay();
					}
					
					int nMessageNumber = Ulib.atoi(getSimpleData("MN"));
				
					// The delinquent notice is shown once, when the property is "Y". The user must
					// be DELINQUENT without 4s, or the group status 4t must be DELINQUENT while
					// the user status is empty, OK or DELINQUENT. A DELINQUENT group status opens
					// the group status state; otherwise the user status state opens.
					if (((Clib.strEqual(getSimpleData("aD"), "DELINQUENT")) && 
						 missingRequiredSimpleData("4s")
						 ||
						(missingRequiredSimpleData("aD") ||
						(Clib.strEqual(getSimpleData("aD"), "OK")) ||
						 (Clib.strEqual(getSimpleData("aD"), "DELINQUENT"))) && 
						 Clib.strEqual(getSimpleData("4t"), "DELINQUENT")) &&
						 Clib.strEqual(getProperty("PROP_CHECKOUT_SHOWDELINQ_NS"), "Y") && !delinquentShown) {
						
						// delinquent status alert
						delinquentShown = true;
						alertShown = true;
                        anyAlert = true;
						if (Clib.strEqual(getSimpleData("4t"), "DELINQUENT")) {
							startActionHelper(new UGRPStatusState(calledFrom, true));
						} else {
							startActionHelper(new UserStatusState(calledFrom));
						}
					} else if (isSimpleDataPresent("dA")	&& 
						Clib.strEqual(getProperty("PROP_CHECKOUT_USERALERTS_H"), "Y") &&
						nMessageNumber != 17
						&& nMessageNumber != 18558
                        && nMessageNumber != 218
                            && nMessageNumber != 145
							&& nMessageNumber != 830
							&& nMessageNumber != 831
                            && nMessageNumber != 230
                            && !alertShown) {
					
						alertShown = true;
						anyAlert = true;
						startActionHelper(new UserAlertDisplayState());
					} else {
						switch (nMessageNumber) {
							case 0:
								// A head user was sent only to read its alerts, so the current
								// user is restored before the checkout continues.
								if (sendingHeadUser) {
									iGetUser.resetUserToCurrentUser();
								}
								
								// user was found and no delinquent or blocked
								// status
								getUser(false);
								break;
							
							case 830:
							case 145:
							case 831:
							case 230:
							case 218:
								
								if (nMessageNumber == 218) {
									if (Clib.strEqual(play_usrblock_sound,"Y")) { 
										playSound( usrblock_sound_file);
									}
								}
							
								// With no block dialog and a status header not set to "N", the
								// block is shown in the override fields and focus moves to the
								// matching field. The charge waits for the operator's override
								// input.
								if (!Clib.strEqual(getUserBlockDialogProperty(),"Y") &&
									!Clib.strEqual(ConfigLib.getSystem("dspstatushdr_global"), "N")) {
									// show the override fields on the screen
									setSimpleData("xR", getSimpleData("MN"));
									setSimpleData("ME", getSimpleData("MA"));
									overrideExpected = true;
									iGetUser.setCurrentUser();
									refreshScreen();
									setFocusOverrideField();
								} else if (nMessageNumber == 218) {
									alertShown = true;
									anyAlert = true;
									if (ConfigLib.isConfiguredToOne("_CFG_FAMILY_CARD") &&
										!missingRequiredSimpleData("4t") &&
										!Clib.strEqual(getSimpleData("4t"), "OK")) {
										startActionHelper(new UGRPStatusState(calledFrom, false));
									} else {
										startActionHelper(new UserStatusState(calledFrom));
									}
								} else if (!callOverrideState(nMessageNumber)) {
									iGetUser.clearScreen(true);
									focusSimpleDataField(iGetUser.getUserIDField());
								} else { // the override was accepted, send the command again
									isClear = false;
								}
								break;
								
							default:
								displayError(nMessageNumber);
								break;
						}
					}
					break;
				
			case 2: // the id key does not match any key in DB 
				// The id may be an old one. Success warns unless EB is "IDAC" and resends. 18334
				// means several matches, so the selection state opens.
				int lr = iGetUser.findUserByPreviousId(2);
				
				if (lr == 0) {	
					if (!"IDAC".equals(getSimpleData("EB"))) {
						displayWarningMessage("$(18333)");
					}
					isClear = false;
				} else if (lr == 18334) {
					// more than one user with the same key, let the operator choose
					startActionHelper(new MultipleUserSelectionState());
				} else {
					displayError(lr);
					refreshScreen();
				}
				
				break;
			
			case 17:
				startActionHelper(new UserBarredMessageState());
				break;
			
			case 23:
				if (isSimpleDataPresent("MA")) {
					boolean bClearedField = true;
					// Error 23 names an override field in MA. That field is blanked and the
					// message shown; an unknown text shows the plain exception.
					if (Clib.strEqual("$<datacode_OC> $(23)", getSimpleData("MA"))) {
						clearSimpleData("OC");
					} else if (Clib.strEqual("$<datacode_OR> $(23)", getSimpleData("MA"))) {
						clearSimpleData("OR");
					} else if (Clib.strEqual("$<datacode_OO> $(23)", getSimpleData("MA"))) {
						clearSimpleData("OO");
					} else if (Clib.strEqual("$<datacode_Of> $(23)", getSimpleData("MA"))) {
						clearSimpleData("Of");
					} else if (Clib.strEqual("$<datacode_Og> $(23)", getSimpleData("MA"))) {
						clearSimpleData("Og");
					} else {
						displayExceptionMessage(nEffectiveCommandCode);
						bClearedField = false;
					}
					if (bClearedField) {
						displayErrorMessage(getSimpleData("MA"));
					}
				}
				break;
			
			case 85:
				// user invalid
				displayError(nEffectiveCommandCode);
				
				iGetUser.clearScreen(true);
				focusSimpleDataField(iGetUser.getUserIDField());
				break;

			case 91:
			case 92:
				// With the privilege property on, 91, or 92 when the normal privilege property is
				// "Y", goes to the renew prompt. Otherwise 92 opens the renew state directly.
				if (Clib.strEqual(getPrivilegeProperty(),"Y")) {
					if (nEffectiveCommandCode == 91 ||
						Clib.strEqual(getProperty("PROP_SR_USERPRIV_NORMPRIV_D"),"Y")) {
						
						promptRenewUserPrivilege(false);
					} else {
						startActionHelper(new RenewUserPrivilegeState());
					}
				} else {
					displayError(nEffectiveCommandCode);
					refreshScreen();
				}
				break;
			
			case 18558:
				startActionHelper(new UGRPBarredStatusState(calledFrom));
                anyAlert = true;
				break;
			default:
				// user invalid
				displayError(nEffectiveCommandCode);
				refreshScreen();
				break;
		}
		
		// turn barcode validation back on
		if (locbarcodevalidation) {
			setSimpleData("NQ", getProperty("PROP_BARCODE_PREFIX_ITEM"));
		}
		
		return isClear;
	}

	/**
	 * Fetches the user's charges for the receipt with "eR": once per user, or before every item
	 * when printEachItem is set. Nothing is sent without a user id. A positive return shows the
	 * error and leaves gotUserCharges false, so the next call tries again.
	 */
	protected int getUserCharges() {
		int nReturn = 0;
		if (!missingRequiredSimpleData(iGetUser.getUserIDField()) && (!gotUserCharges || printEachItem)) {
			setSimpleData("gx", getProperty("PROP_SR_USERLOOKUP_ACNT_D"));
			setSimpleData("DK", ConfigLib.getSystem("dspuseraddress_global"));
			setSimpleData("DD", "N");
			setSimpleData("de", "Y");
			setSimpleData("DF", "Y");
			setSimpleData("DG", "N");
			setSimpleData("Dn", "N");
			setSimpleData("Dz", "N");
			setSimpleData("dd", "N");
			setSimpleData("DP", "N");
			setSimpleData("d6", "N");
			setSimpleData("d7", "N");
			setSimpleData("d8", "N");
			nReturn = sendCommand("eR");
			if (nReturn > 0) {
				displayError(nReturn);
			} else {
				gotUserCharges = true;
			}
		}
		return nReturn;
	}

	/**
	 * Offers to review the user record or update the privilege. A lost card, with PE set to
	 * "LOSTCARD", only offers review or cancel. For example, a lost card with button 1 counts as
	 * cancel, while a normal card with button 1 opens the renew prompt. fromCheckout runs the
	 * prompt as a child dialog, so processPrivilegeException can read "wh" right after.
	 */
	protected void promptRenewUserPrivilege(boolean fromCheckout) {
		boolean lostCard = false;
		StringBuffer sbMessage = new StringBuffer(getSimpleData("MA"));
		int nButton;
		if (Clib.strEqual(getSimpleData("PE"), "LOSTCARD")) {
			lostCard = true;
			sbMessage.append(": $<CMAP_desc_lostcard>");
			String[] asButtons = {"$<review_user_record>", "$<nsbutton_cancel>"};
			nButton = displayCompletionDialog("$<error:u>", sbMessage.toString(), asButtons);
		} else {
			String[] asButtons = {"$<review_user_record>", "$<update_privilege>", "$<nsbutton_cancel>"};
			nButton = displayCompletionDialog("$<error:u>", sbMessage.toString(), asButtons);
		}
		if (nButton != REVIEW_USER_RECORD && (lostCard || nButton != RENEW_PRIVILEGE)) {
			// cancelled
			clearScreen(false, false);
			focusSimpleDataField(iGetUser.getUserIDField());
		} else {
			boolean reviewUser = nButton == REVIEW_USER_RECORD;
			if (fromCheckout) {
				startChildDialog(new RenewUserPrivilegePromptState(!lostCard, reviewUser), false);
			} else {
				startActionHelper(new RenewUserPrivilegePromptState(!lostCard, reviewUser));
			}
		}
	}

	/**
	 * True only with loan history configured, item and user ids present, a successful "hR" and a
	 * YC count above 0. "hR" is sent only when the earlier checks pass.
	 */
	private boolean titlePreviouslyCheckedOut() {
		boolean previouslyCheckedOut = false;
		if (configuredForLoanHistory && !missingRequiredSimpleData("NQ") && !missingRequiredSimpleData("UO")
				&& sendCommand("hR") == 0 && !missingRequiredSimpleData("YC")
				&& Ulib.atoi(getSimpleData("YC")) > 0) {
			previouslyCheckedOut = true;
		}
		return previouslyCheckedOut;
	}

	/**
	 * A group head is known when V9 is present.
	 */
	private boolean noHeadUserExists() {
		return missingRequiredSimpleData("V9");
	}

	private void processForPreviouslyCheckedOut(boolean checkoutButton, boolean checkLoanHistory) {
		processForPreviouslyCheckedOut(checkoutButton, checkLoanHistory, true);
	}

	/**
	 * When the loan alert property is "Y" and the title was charged before, the alert helper
	 * starts and nothing else happens here. Otherwise, with proceed true, the button path or a
	 * direct checkout follows. checkoutItem passes proceed false, so from inside its loop this
	 * only does the alert check.
	 */
	private void processForPreviouslyCheckedOut(boolean checkoutButton, boolean checkLoanHistory, boolean proceed) {
		// show the loan history alert when the title was checked out before
		if (checkLoanHistory && Clib.strEqual(getProperty("PROP_CHECKOUT_LOAN_ALERT_H"), "Y")
				&& titlePreviouslyCheckedOut()) {
			startActionHelper(new UserLoanHistoryAlertState());
		} else if (proceed) {
			if (checkoutButton) {
				processCheckOut(checkoutButton);
			} else {
				checkoutItem();
			}
		}
	}

	/**
	 * When Z7 is "Y", pays each bill in l5 with "fL" in order, stopping at the first failure, and
	 * returns that command's code. For example, bills of 1.00 and 2.50 both paid give a total of
	 * 3.5, formatted into sbPayment. If nothing is paid, the buffer stays empty.
	 */
	private int automaticPayment(StringBuffer sbPayment) {
		double dTotal = 0.0;
		sbPayment.setLength(0);
		int nReturn = 0;
		if (Clib.strEqual(getSimpleData("Z7"), "Y") && getListSize("l5") > 0) {
			// pay each bill of the list until a payment fails
			for (int i = 0; nReturn == 0 && i < getListSize("l5"); i++) {
				DataList dlEntry = getListEntry("l5", i);
				setSimpleData("BE", getPaymentTypeProperty());
				setSimpleData("UI", "1");
				setSimpleData("BD", getEntryData(dlEntry, "BD"));
				setSimpleData("BJ", getEntryData(dlEntry, "BJ"));
				setSimpleData("BA", getEntryData(dlEntry, "BI"));
				setSimpleData("BN", getEntryData(dlEntry, "BI"));
				setSimpleData("BH", getEntryData(dlEntry, "BI"));
				setSimpleData("z2", getCreditReasonProperty());
				nReturn = sendCommand("fL");
				if (nReturn == 0) {
					// The total adds BA as read after "fL", not the bill amount copied in before
					// the command.
					dTotal += Ulib.atod(getSimpleData("BA"));
				}
			}
			if (dTotal > 0.0) {
				sbPayment.append(Subroutine.formatAmount(stack, dTotal));
			}
		}
		return nReturn;
	}
	
	/**
	 * The three trailing flags receive printEachItem, printListCharges and printReceiptTotals, in
	 * that order, from setReceiptInfo.
	 */
	private class CheckOutReceipt extends ReceiptDateDueImpl {
		public CheckOutReceipt(StackSpace stack, String header, 
			String footer, String parameters, String dateText,
			boolean printTitle, boolean listTitles, boolean dueDate) {
		
			
			super(stack, header, footer, parameters, dateText,
				printTitle, listTitles, dueDate);
		}
	}

	/**
	 * User handler tied to this state. Its methods read and set the outer state's alert and
	 * head-user fields, and call the outer lookup, clearing and refresh methods directly.
	 */
	class GetUserImpl extends NewUserImpl implements INewUser {
		public GetUserImpl(StackSpace stack) {
			super(stack);
		}

		/**
		 * Makes the group head the user for the next command. The current user is recorded first
		 * if none is defined. With no alert pending, the original user is restored at once;
		 * otherwise sendingHeadUser defers that until the lookup returns message 0.
		 */
		public boolean getHeadUserDetails() {
			if (!iGetUser.isUserDefined()) {
				iGetUser.setCurrentUser();
			}
			iGetUser.setUserToHeadUser();

			// without an alert, go back to the current user right away
			if (!anyAlert) {
				iGetUser.resetUserToCurrentUser();
			} else {
				sendingHeadUser = true;
			}
			return true;
		}
		
		/**
		 * Reports which id is missing when the entry is empty: message 11726 when only the
		 * alternate id key is in use, 16229 otherwise. Otherwise it resends the lookup while
		 * sendCommandChargeItemA returns false. It returns true in both cases.
		 */
		public boolean getUserDetails() {
			// if the user ID field is empty, then do nothing
			if ( isUserEntryEmpty() ) {     // Check which User ID field to use
				if (Clib.strEqual(ConfigLib.getSystem("useuserid_global"), "N") &&
					Clib.strEqual(ConfigLib.getSystem("usealtidkey_global"), "Y")) {

					CheckOutItemState.this.displayExceptionMessage(11726);
				} else {
					CheckOutItemState.this.displayExceptionMessage(16229);
				}

			} else {
				do {
					setSimpleDataEdited(overrideDataCodes);

					// repeat while the command has to be sent again
				} while (!CheckOutItemState.this.sendCommandChargeItemA());
			}
			
			return true;
		}
		
		public void clearScreen(boolean sameUser) {
			// A different user deletes everything except the kept user and item fields, clears the
			// special date and alternate rule, and clears the user.
			if (!sameUser) {
				deleteSimpleDataExcept(deleteCodesBeforeIdentifyUserExcept);

				CheckOutItemState.this.clearSpecialDate(true);
				CheckOutItemState.this.clearUser();
			} else {
				// For the same user, which id survives depends on the global settings: with user
				// ids in use, the PIN is removed; with alternate ids in use, the user id is
				// removed when a PIN is present. A defined user also loses the item id.
				if (Clib.strEqual(ConfigLib.getSystem("useuserid_global"), "Y")) {
					deleteSimpleDataExcept(deleteCodesBeforeIdentifyUserExcept);
					deleteSimpleData("Uk");
				} else if (Clib.strEqual(ConfigLib.getSystem("usealtid_global"), "Y")) {
					deleteSimpleDataExcept(deleteCodesBeforeIdentifyUserExcept);
					if (!missingRequiredSimpleData("Uk")) {
						deleteSimpleData("UO");
					}
				}
				
				if (isUserDefined()) {
					deleteSimpleData("NQ");

					if (!sameUser()) {
						CheckOutItemState.this.clearSpecialDate(true);
					}
				}
			}
			// removing the defined user.
			clearCurrentUser();
			// Resetting these lets the next user see the delinquent and alert prompts and have
			// charges fetched again for the receipt.
			delinquentShown = false;
			alertShown = false;
			gotUserCharges = false;
			
			removeList("LQ");
			removeList("Lb");
			removeList("LC");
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
			CheckOutItemState.this.refreshScreen();
			CheckOutItemState.this.updateHelpers();
		}
	}
}
