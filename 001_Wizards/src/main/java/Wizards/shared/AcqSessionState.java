/*
 * Backs the acquisition session property dialog: it copies stored session properties into
 * two-letter simple-data fields, writes them back when finalized, and validates what was entered
 * when the dialog's next-step action fires. A static table maps fully qualified wizard class names
 * to a display or maintenance library type. canRun reads that table to choose which library list
 * to check after the "Qf" command, and stores the type in librType. checkMissingSessionVariables
 * later reads librType to decide which library property or field is required. The wizard's package
 * segment gives an object type that only selects which message canRun shows. librType is assigned
 * only in canRun, so until canRun has run, the library checks are skipped and only the cycle is
 * required.
 */
package Wizards.shared;

import Screens.shared.AcqSessionScreen;

import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.BasicSessionState;

import java.util.Hashtable;

/**
 * It contains all the logic for initialization/querying/storing properties of
 * the acquisition session property dialog
 */
public class AcqSessionState extends BasicSessionState {
	// undefined library or object type
	public static final int UNDEFINED = 0;

	/**
	 * Assigned only in canRun from the associated wizard; while it is UNDEFINED,
	 * checkMissingSessionVariables requires neither library and checks only the cycle.
	 */
	private int librType = UNDEFINED;

	/**
	 * Upper bound for the segments number field "wz"; handleUserAction enforces it unless "wy" is
	 * exactly "Y", and getSegmentNumberErrorMessage prints it beside the message.
	 */
	public static final int MAX_NUMBER_OF_SEGMENTS = 100;

	/**
	 * Value stored in wizardNameToLibrTypeMap; getLibraryType turns it into DISP_LIBR (1), and
	 * MAINT_LIBR_S below into MAINT_LIBR (2).
	 */
	private static final String DISP_LIBR_S = "DISP_LIBR";

	private static final String MAINT_LIBR_S = "MAINT_LIBR";

	public static final int DISP_LIBR = 1;

	public static final int MAINT_LIBR = 2;

	/**
	 * Object-type codes returned by getObjectType; canRun uses them only to choose which message
	 * number to show when the library list is empty.
	 */
	private static final int FUND = 1;

	private static final int VENDOR = 2;

	private static final int ORDER = 3;

	private static final int INVOICE = 4;

	private static final int SELECTIONLIST = 5;

	/**
	 * Keyed by fully qualified wizard class name; a wizard not registered here gets library type
	 * UNDEFINED, and canRun then shows a generic error and returns false once "Qf" succeeds.
	 */
	private static Hashtable<String, String> wizardNameToLibrTypeMap =
			new Hashtable<String, String>();
	static {
		// Filled once when the class loads; a new workflow wizard must be added here to get a
		// library list check in canRun.
		wizardNameToLibrTypeMap.put(
			"Wizards.workflows.Fundwfs.FundReviewAllWizard", DISP_LIBR_S);
		wizardNameToLibrTypeMap.put(
			"Wizards.workflows.Fundwfs.FundReviewAvailableWizard", DISP_LIBR_S);
		wizardNameToLibrTypeMap.put(
			"Wizards.workflows.Fundwfs.FundDisplayCycleAllWizard", DISP_LIBR_S);
		wizardNameToLibrTypeMap.put(
			"Wizards.workflows.Fundwfs.FundDisplayCycleSpecificWizard",
			DISP_LIBR_S);
		wizardNameToLibrTypeMap.put(
			"Wizards.workflows.Fundwfs.FundCreateWizard", MAINT_LIBR_S);
		wizardNameToLibrTypeMap.put(
			"Wizards.workflows.Fundwfs.FundDuplicateWizard", MAINT_LIBR_S);
		wizardNameToLibrTypeMap.put(
			"Wizards.workflows.Fundwfs.FundModifyWizard", MAINT_LIBR_S);
		wizardNameToLibrTypeMap.put(
			"Wizards.workflows.Fundwfs.FundCreateCycleWizard", MAINT_LIBR_S);
		wizardNameToLibrTypeMap.put(
			"Wizards.workflows.Fundwfs.FundAdjustWizard", MAINT_LIBR_S);
		wizardNameToLibrTypeMap.put(
			"Wizards.workflows.Fundwfs.FundTransferBudgetWizard", DISP_LIBR_S);
		wizardNameToLibrTypeMap.put(
			"Wizards.workflows.Fundwfs.FundRolloverWizard", MAINT_LIBR_S);
		wizardNameToLibrTypeMap.put(
			"Wizards.workflows.Fundwfs.FundRemoveWizard", MAINT_LIBR_S);
		wizardNameToLibrTypeMap.put(
			"Wizards.workflows.Vendorswfs.AddVendorCycleWizard", MAINT_LIBR_S);
		wizardNameToLibrTypeMap.put(
			"Wizards.workflows.Vendorswfs.AddVendorWizard", MAINT_LIBR_S);
		wizardNameToLibrTypeMap.put(
			"Wizards.workflows.Vendorswfs.DisplaySpecificVendorWizard", DISP_LIBR_S);
		wizardNameToLibrTypeMap.put(
			"Wizards.workflows.Vendorswfs.DisplayVendorAllCyclesWizard", DISP_LIBR_S);
		wizardNameToLibrTypeMap.put(
			"Wizards.workflows.Vendorswfs.DuplicateVendorWizard", MAINT_LIBR_S);
		wizardNameToLibrTypeMap.put(
			"Wizards.workflows.Vendorswfs.ModifyVendorWizard", MAINT_LIBR_S);
		wizardNameToLibrTypeMap.put(
			"Wizards.workflows.Vendorswfs.ReviewAllVendorsWizard", DISP_LIBR_S);
		wizardNameToLibrTypeMap.put(
			"Wizards.workflows.Vendorswfs.DeleteVendorWizard", MAINT_LIBR_S);
		wizardNameToLibrTypeMap.put(
			"Wizards.workflows.Orderwfs.OrderCreateBasicWizard", MAINT_LIBR_S);
		wizardNameToLibrTypeMap.put(
			"Wizards.workflows.Orderwfs.OrderCreateDatedWizard", MAINT_LIBR_S);
		wizardNameToLibrTypeMap.put(
			"Wizards.workflows.Orderwfs.OrderCreateRecurringWizard",
			MAINT_LIBR_S);
		wizardNameToLibrTypeMap.put(
			"Wizards.workflows.Orderwfs.OrderDuplicateWizard", MAINT_LIBR_S);
		wizardNameToLibrTypeMap.put(
			"Wizards.workflows.Orderwfs.OrderModifyWizard", MAINT_LIBR_S);
		wizardNameToLibrTypeMap.put(
			"Wizards.workflows.Orderwfs.OrderDisplayCycleSpecificWizard",
			DISP_LIBR_S);
		wizardNameToLibrTypeMap.put(
			"Wizards.workflows.Orderwfs.OrderReceiveWizard", MAINT_LIBR_S);
		wizardNameToLibrTypeMap.put(
			"Wizards.workflows.Orderwfs.AddOrderedItemsWizard", MAINT_LIBR_S);
		wizardNameToLibrTypeMap.put(
			"Wizards.workflows.Orderwfs.AddOrderlinesWizard", MAINT_LIBR_S);
		wizardNameToLibrTypeMap.put(
			"Wizards.workflows.Orderwfs.OrderDeleteWizard", MAINT_LIBR_S);
		wizardNameToLibrTypeMap.put(
			"Wizards.workflows.Invoicewfs.InvoiceReviewWizard", DISP_LIBR_S);
		wizardNameToLibrTypeMap.put(
			"Wizards.workflows.Invoicewfs.DisplayInvoiceWizard", DISP_LIBR_S);
		wizardNameToLibrTypeMap.put(
			"Wizards.workflows.Invoicewfs.AddInvoiceWizard", MAINT_LIBR_S);
		wizardNameToLibrTypeMap.put(
			"Wizards.workflows.Invoicewfs.AddInvoicelinesWizard", MAINT_LIBR_S);
		wizardNameToLibrTypeMap.put(
			"Wizards.workflows.Invoicewfs.ModifyInvoiceWizard", MAINT_LIBR_S);
		wizardNameToLibrTypeMap.put(
			"Wizards.workflows.Invoicewfs.PayInvoiceWizard", MAINT_LIBR_S);
		wizardNameToLibrTypeMap.put(
			"Wizards.workflows.Invoicewfs.ReversePaymentInvoiceWizard",
			MAINT_LIBR_S);
		wizardNameToLibrTypeMap.put(
			"Wizards.workflows.Invoicewfs.DeleteInvoiceWizard", MAINT_LIBR_S);
		wizardNameToLibrTypeMap.put(
			"Wizards.workflows.Invoicewfs.UnlockInvoiceWizard", MAINT_LIBR_S);
		wizardNameToLibrTypeMap.put(
			"Wizards.workflows.Selectionwfs.SelectionlistDisplayWizard",
			DISP_LIBR_S);
		wizardNameToLibrTypeMap.put(
			"Wizards.workflows.Selectionwfs.SelectionlistCreateWizard", MAINT_LIBR_S);
		wizardNameToLibrTypeMap.put(
			"Wizards.workflows.Selectionwfs.SelectionlistDuplicateWizard",
			MAINT_LIBR_S);
		wizardNameToLibrTypeMap.put(
			"Wizards.workflows.Selectionwfs.AddListlinesWizard", MAINT_LIBR_S);
		wizardNameToLibrTypeMap.put(
			"Wizards.workflows.Selectionwfs.MyDecisionsWizard", MAINT_LIBR_S);
		wizardNameToLibrTypeMap.put(
			"Wizards.workflows.Selectionwfs.SelectionlistModifyWizard", 
			MAINT_LIBR_S);
		wizardNameToLibrTypeMap.put(
			"Wizards.workflows.Selectionwfs.SelectionlistOrderWizard", 
			MAINT_LIBR_S);
		wizardNameToLibrTypeMap.put(
			"Wizards.workflows.Selectionwfs.SelectionlistDeleteWizard", 
			MAINT_LIBR_S);
	}

	/**
	 * initialize id of library corresponding to session type
	 * @param wizard  name of the wizard this session belongs to
	 * @return        id of the library type established according to session type
	 */
	public static int getLibraryType(String wizard) {
		// Hashtable.get throws NullPointerException on a null key, so callers must pass a non-null
		// name; a name not in the table gives null rather than either stored string.
		String libraryTypeName = wizardNameToLibrTypeMap.get(wizard);

		// Example: "Wizards.workflows.Fundwfs.FundCreateWizard" maps to "MAINT_LIBR", so the
		// second comparison matches and 2 is returned; an unregistered wizard matches neither and
		// stays 0.
		int libraryType = AcqSessionState.UNDEFINED;
		if (Clib.strEqual(libraryTypeName, DISP_LIBR_S)) {
			libraryType = AcqSessionState.DISP_LIBR;
		}
		else if (Clib.strEqual(libraryTypeName, MAINT_LIBR_S)) {
			libraryType = AcqSessionState.MAINT_LIBR;
		}
		return libraryType;
	}

	/**
	 * Find and return object code for this wizard: 1-->Fund, 2-->Vendor, 3-->Order,
	 * 4-->Invoice, 5-->Selection list, 0 otherwise.
	 */
	private int getObjectType(String wizard) {
		int objectType = AcqSessionState.UNDEFINED;
		// The tests run in order and the first match wins; "> 0" needs the segment to follow some
		// prefix, e.g. in "Wizards.workflows.Orderwfs.OrderModifyWizard" ".Orderwfs." sits at
		// index 17, giving ORDER.
		if (wizard.indexOf(".Fundwfs.") > 0) {
			objectType = FUND;
		}
		else if (wizard.indexOf(".Vendorswfs.") > 0) {
			objectType = VENDOR;
		}
		else if (wizard.indexOf(".Orderwfs.") > 0) {
			objectType = ORDER;
		}
		else if (wizard.indexOf(".Invoicewfs.") > 0) {
			objectType = INVOICE;
		}
		else if (wizard.indexOf(".Selectionwfs.") > 0) {
			objectType = SELECTIONLIST;
		}
		return objectType;
	}

	/**
	 * initialize task session property
	 */
	public void initializeProperty() {
		// Each two-letter code is paired with one session property; finalizeProperty writes the
		// same pairs back, so a new setting must be added to both methods with the same code.
		setSimpleData("ya",
			getProperty("PROP_ACQSESSION_ENTER_DATE_READY_S"));
		setSimpleData("wa", getProperty("PROP_ACQSESSION_MAINT_LIBR_D"));
		setSimpleData("wd", getProperty("PROP_ACQSESSION_DISP_LIBR_D"));
		setSimpleData("wb", getProperty("PROP_ACQSESSION_CYCLE_D"));
		setSimpleData("wc",
			getProperty("PROP_ACQSESSION_INITIAL_REVIEW_S"));
		setSimpleData("wj",
			getProperty("PROP_ACQSESSION_AUDIT_TRAIL_S"));
		setSimpleData("wk",
			getProperty("PROP_ACQSESSION_AUDIT_TRAIL_D"));
		setSimpleData("we",
			getProperty("PROP_ACQSESSION_LIBRARY_AUTH_D"));
		setSimpleData("wl",
			getProperty("PROP_ACQSESSION_ORDER_OVERRIDE_DATES_S"));
		setSimpleData("w1",
			getProperty("PROP_ACQSESSION_FOREIGN_CURRENCY_D"));
		setSimpleData("w2",
			getProperty("PROP_ACQSESSION_SPECIFY_DISCOUNT_D"));
		setSimpleData("w3", getProperty("PROP_ACQSESSION_REQNO_D"));
		setSimpleData("w4",
			getProperty("PROP_ACQSESSION_SHIPTO_D"));
		setSimpleData("w5",
			getProperty("PROP_ACQSESSION_REQID_D"));
		setSimpleData("w6",
			getProperty("PROP_ACQSESSION_EXT_PRICE_D"));
		setSimpleData("wp",
			getProperty("PROP_ACQSESSION_HOLD_ACTION"));
		setSimpleData("wq",
			getProperty("PROP_ACQSESSION_PROMPT_CANCEL_HOLD"));
		setSimpleData("wy", getProperty("PROP_ACQSESSION_DISPLAY_SINGLE_SEGMENT_D"));
		setSimpleData("wz", getProperty("PROP_ACQSESSION_SEGMENTS_NUMBER_D"));
		setSimpleData("wf", getProperty("PROP_ACQSESSION_EXPAND_XINFOALERT_S"));
		setSimpleData("wg", getProperty("PROP_ACQSESSION_EXPAND_DIST_S"));
		setSimpleData("wh", getProperty("PROP_ACQSESSION_EXPAND_CLMCANCEL_S"));
		setSimpleData("wi", getProperty("PROP_ACQSESSION_TITLESORT_S"));
		setSimpleData("w7", getProperty("PROP_ACQSESSION_AUTONUMBER_INVOICELINE_D"));
		setSimpleData("w8", getProperty("PROP_ACQSESSION_WARN_INVOICEAMOUNT_EXCEEDS_ORDERAMOUNT_D"));
		setSimpleData("w9", getProperty("PROP_ACQSESSION_EXCEED_PERCENT_D"));
		setSimpleData("wr", getProperty("PROP_ACQSESSION_EXCEED_AMOUNT_D"));
		setSimpleData("y5", getProperty("PROP_ACQSESSION_WARN_INVOICEQUANTITY_EXCEEDS_RECEIVEDQUANTITY_D"));
		setSimpleData("zb", getProperty("PROP_ACQSESSION_INVORDLINES_DSPDIALOG_D"));
		setSimpleData("zc", getProperty("PROP_ACQSESSION_INVORDLINES_ERRENTRYID_D"));
		setSimpleData("zd", getProperty("PROP_ACQSESSION_INVORDLINES_SETPRICE_D"));
		setSimpleData("ze", getProperty("PROP_ACQSESSION_INVORDLINES_ALL_RCV_SEL_D"));
		setSimpleData("ws", getProperty("PROP_ACQSESSION_LISTLINE_VENDOR_S"));
		setSimpleData("y0", getProperty("PROP_ACQSESSION_SUM_FUNDING_QUANTITIES"));
		setSimpleData("wt", getProperty("PROP_ACQSESSION_FINDHLDC_LIBR_D"));
		setSimpleData("wm", getProperty("PROP_ACQSESSION_FUNDING_D"));
		setSimpleData("wn", getProperty("PROP_ACQSESSION_SPLITFUNDING_D"));
		setSimpleData("wo", getProperty("PROP_ACQSESSION_DISTRIBUTION_D"));
		setSimpleData("y7", getProperty("PROP_ACQSESSION_CLAIM_REASON"));
		setSimpleData("y8", getProperty("PROP_ACQSESSION_CLAIM_ON"));
		setSimpleData("y9", getProperty("PROP_ACQSESSION_CANCEL_REASON_D"));
		setSimpleData("y1", getProperty("PROP_ACQSESSION_AUTO_TAXCALC"));
		setSimpleData("y2", getProperty("PROP_ACQSESSION_INVL_LINKTYPE"));
		setSimpleData("y3", getProperty("PROP_ACQSESSION_DEF_TAXFUND"));
		setSimpleData("y4", getProperty("PROP_ACQSESSION_ALLOW_EDIT_CALC_AMTS"));
	}

	/**
	 * copies the values of the screen data into the session properties
	 * @return        boolean value indicating whether property was successfully stored (always true)
	 */
	protected boolean finalizeProperty() {
		// Every screen value overwrites its property, whether or not the user changed it, in the
		// same pairing as initializeProperty.
		setProperty("PROP_ACQSESSION_ENTER_DATE_READY_S",
			getSimpleData("ya"));
		setProperty("PROP_ACQSESSION_MAINT_LIBR_D",
			getSimpleData("wa"));
		setProperty("PROP_ACQSESSION_DISP_LIBR_D",
			getSimpleData("wd"));
		setProperty("PROP_ACQSESSION_CYCLE_D", getSimpleData("wb"));
		setProperty("PROP_ACQSESSION_INITIAL_REVIEW_S",
			getSimpleData("wc"));
		setProperty("PROP_ACQSESSION_AUDIT_TRAIL_S",
			getSimpleData("wj"));
		setProperty("PROP_ACQSESSION_AUDIT_TRAIL_D",
			getSimpleData("wk"));
		setProperty("PROP_ACQSESSION_LIBRARY_AUTH_D",
			getSimpleData("we"));
		setProperty("PROP_ACQSESSION_ORDER_OVERRIDE_DATES_S",
			getSimpleData("wl"));
		setProperty("PROP_ACQSESSION_FOREIGN_CURRENCY_D",
			getSimpleData("w1"));
		setProperty("PROP_ACQSESSION_SPECIFY_DISCOUNT_D",
			getSimpleData("w2"));
		setProperty("PROP_ACQSESSION_REQNO_D",
			getSimpleData("w3"));
		setProperty("PROP_ACQSESSION_SHIPTO_D",
			getSimpleData("w4"));
		setProperty("PROP_ACQSESSION_REQID_D", getSimpleData("w5"));
		setProperty("PROP_ACQSESSION_EXT_PRICE_D",
			getSimpleData("w6"));
		setProperty("PROP_ACQSESSION_HOLD_ACTION", getSimpleData("wp"));
		setProperty("PROP_ACQSESSION_PROMPT_CANCEL_HOLD",
			getSimpleData("wq"));
		setProperty("PROP_ACQSESSION_DISPLAY_SINGLE_SEGMENT_D",
			getSimpleData("wy"));
		setProperty("PROP_ACQSESSION_SEGMENTS_NUMBER_D",
			getSimpleData("wz"));
		setProperty("PROP_ACQSESSION_EXPAND_XINFOALERT_S",
			getSimpleData("wf"));
		setProperty("PROP_ACQSESSION_EXPAND_DIST_S", 
			getSimpleData("wg"));
		setProperty("PROP_ACQSESSION_EXPAND_CLMCANCEL_S",
			getSimpleData("wh"));
		setProperty("PROP_ACQSESSION_TITLESORT_S",
			getSimpleData("wi"));
		setProperty("PROP_ACQSESSION_AUTONUMBER_INVOICELINE_D",
			getSimpleData("w7"));
		setProperty("PROP_ACQSESSION_WARN_INVOICEAMOUNT_EXCEEDS_ORDERAMOUNT_D",
			getSimpleData("w8"));
		setProperty("PROP_ACQSESSION_EXCEED_PERCENT_D",
			getSimpleData("w9"));
		setProperty("PROP_ACQSESSION_EXCEED_AMOUNT_D",
			getSimpleData("wr"));
		setProperty("PROP_ACQSESSION_WARN_INVOICEQUANTITY_EXCEEDS_RECEIVEDQUANTITY_D",
			getSimpleData("y5"));
		setProperty("PROP_ACQSESSION_INVORDLINES_DSPDIALOG_D",
			getSimpleData("zb"));
		setProperty("PROP_ACQSESSION_INVORDLINES_ERRENTRYID_D",
			getSimpleData("zc"));
		setProperty("PROP_ACQSESSION_INVORDLINES_SETPRICE_D",
			getSimpleData("zd"));
		setProperty("PROP_ACQSESSION_INVORDLINES_ALL_RCV_SEL_D",
			getSimpleData("ze"));
		setProperty("PROP_ACQSESSION_LISTLINE_VENDOR_S",
			getSimpleData("ws"));
		setProperty("PROP_ACQSESSION_SUM_FUNDING_QUANTITIES",
			getSimpleData("y0"));
		setProperty("PROP_ACQSESSION_FINDHLDC_LIBR_D",
			getSimpleData("wt"));
		setProperty("PROP_ACQSESSION_FUNDING_D",
			getSimpleData("wm"));
		setProperty("PROP_ACQSESSION_SPLITFUNDING_D",
			getSimpleData("wn"));
		setProperty("PROP_ACQSESSION_DISTRIBUTION_D",
			getSimpleData("wo"));
		setProperty("PROP_ACQSESSION_CLAIM_REASON",
			getSimpleData("y7"));
		setProperty("PROP_ACQSESSION_CLAIM_ON",
			getSimpleData("y8"));
		setProperty("PROP_ACQSESSION_CANCEL_REASON_D",
			getSimpleData("y9"));
		setProperty("PROP_ACQSESSION_AUTO_TAXCALC",
		getSimpleData("y1"));
	setProperty("PROP_ACQSESSION_INVL_LINKTYPE",
		getSimpleData("y2"));
	setProperty("PROP_ACQSESSION_DEF_TAXFUND",
		getSimpleData("y3"));
		setProperty("PROP_ACQSESSION_ALLOW_EDIT_CALC_AMTS",
		getSimpleData("y4"));
		
		return true;
	}

	/**
	 * draws the screen for entering session properties
	 */
	protected void drawPropertyScreen() {
		drawScreen(new AcqSessionScreen(), true);
	}

	/**
	 * method which checks the session review property
	 * @return     true - If session is configured to review session (i.e. display screen with session property),
	 *             false - otherwise
	 */
	public boolean checkReviewSessionProperty() {
		// Only an exact "Y" counts as enabled; any other stored value gives false.
		return Clib.strEqual(
			getProperty("PROP_ACQSESSION_INITIAL_REVIEW_S"),
			"Y");
	}

	/**
	 * checks that the library list for the library type of the associated
	 * wizard is not empty. if it is, a corresponding message is displayed
	 * and the task is not allowed to run
	 * @return     true in case the task may run, false otherwise
	 */
	public boolean canRun() {
		boolean result = true;

		// Stores the associated wizard in the inherited wizardName field; a null wizard skips
		// every check below and the task may run.
		wizardName = getAssociatedWizard();

		if (wizardName != null) {
			// Seeded with the wizard name so the generic error reads as the wizard name followed
			// by ": $(16546)" or ": $(16547)".
			StringBuffer buffer = new StringBuffer(wizardName);

			/* determine the library type of the wizard */
			librType = getLibraryType(wizardName);
			// "lj" is checked for maintenance-library wizards and "li" for display-library
			// wizards; it stays null for an unregistered wizard.
			String listField = null;
			if (librType == MAINT_LIBR) {
				listField = "lj";
			} else if (librType == DISP_LIBR) {
				listField = "li";
			}

			// The list sizes are read only after "Qf" returns 0; any other return code leaves
			// result false and shows no message.
			int returnCode = sendCommand("Qf");
			// Once a wizard is known, the task is refused unless a library type exists and its
			// list has at least one entry.
			result = false;
			if (returnCode == 0) {
				if (listField != null) {
					result = getListSize(listField) > 0;
				}
				if (!result) {
					int objectType = getObjectType(wizardName);
					// A null list field means the wizard is not in the table, so the generic error
					// is shown instead of an object-specific message.
					if (listField == null) {
						buffer.append(": $(16546)");
						BuiltinDialog.displayErrorMessage(Subroutine.getApplicationFrame().
							getApplicationFrame(), null, buffer.toString());
					} else if (librType == MAINT_LIBR) {
						// Maintenance-library wizards get one message number per object type; a
						// wizard outside the five packages falls to the generic error.
						switch (objectType) {
							case FUND:
								BuiltinDialog.displayExceptionMessage(Subroutine.getApplicationFrame().
									getApplicationFrame(), null, 16525);
								break;
							case VENDOR:
								BuiltinDialog.displayExceptionMessage(Subroutine.getApplicationFrame().
									getApplicationFrame(), null, 16540);
								break;
							case ORDER:
								BuiltinDialog.displayExceptionMessage(Subroutine.getApplicationFrame().
									getApplicationFrame(), null, 16526);
								break;
							case INVOICE:
								BuiltinDialog.displayExceptionMessage(Subroutine.getApplicationFrame().
									getApplicationFrame(), null, 16541);
								break;
							case SELECTIONLIST:
								BuiltinDialog.displayExceptionMessage(Subroutine.getApplicationFrame().
									getApplicationFrame(), null, 16544);
								break;
							default:
								buffer.append(": $(16546)");
								BuiltinDialog.displayErrorMessage(Subroutine.getApplicationFrame().
									getApplicationFrame(), null, buffer.toString());
						}
					} else {
						// Reached only for DISP_LIBR, because listField is non-null and librType
						// is not MAINT_LIBR.
						switch (objectType) {
							case FUND:
								BuiltinDialog.displayExceptionMessage(Subroutine.getApplicationFrame().
									getApplicationFrame(), null, 16523);
								break;
							case VENDOR:
								BuiltinDialog.displayExceptionMessage(Subroutine.getApplicationFrame().
									getApplicationFrame(), null, 16542);
								break;
							case ORDER:
								BuiltinDialog.displayExceptionMessage(Subroutine.getApplicationFrame().
									getApplicationFrame(), null, 16524);
								break;
							case INVOICE:
								BuiltinDialog.displayExceptionMessage(Subroutine.getApplicationFrame().
									getApplicationFrame(), null, 16543);
								break;
							case SELECTIONLIST:
								BuiltinDialog.displayExceptionMessage(Subroutine.getApplicationFrame().
									getApplicationFrame(), null, 16545);
								break;
							default:
								// The display-library fallback uses $(16547), while the two
								// fallbacks above use $(16546).
								buffer.append(": $(16547)");
								BuiltinDialog.displayErrorMessage(Subroutine.getApplicationFrame().
									getApplicationFrame(), null, buffer.toString());
						}
					}
				}
			}
		} else {
			result = true;
		}

		return result;
	}

	/**
	 * checks whether the current session has all the needed variables to run
	 * correctly the task. when validating the screen data, it displays an
	 * error message alerting the user.
	 * @param validate  true to check the screen data, false to check the session properties
	 * @return     true in case there are missing variables, false otherwise
	 */
	public boolean checkMissingSessionVariables(boolean validate) {
		// With validate false, only the stored properties are checked and no message is shown;
		// with validate true, the screen fields are checked and the first missing one gets a
		// message and the focus.
		boolean missing = false;

		if (!validate) {
			// A library is required only when "_CFG_MULTI" is configured to one, and only the one
			// matching librType; UNDEFINED skips both.
			if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
				if (librType == DISP_LIBR
					&& Clib.strLength(
					getProperty("PROP_ACQSESSION_DISP_LIBR_D"))
					== 0) {
					missing = true;
				} else if (librType == MAINT_LIBR
					&& Clib.strLength(
					getProperty("PROP_ACQSESSION_MAINT_LIBR_D"))
					== 0) {
					missing = true;
				}
			}

			// The cycle is always required but is tested only when no library is missing, so the
			// result marks the first gap found.
			if (!missing
				&& Clib.strLength(
				getProperty("PROP_ACQSESSION_CYCLE_D"))
				== 0) {
				missing = true;
			}
		} else {
			if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
				if (librType == DISP_LIBR
					&& missingRequiredSimpleData("wd")) {
						missing = true;
						displayExceptionMessage(16521);
						// focusFieldCode is an inherited field; it records the first missing field
						// so that the single focus call below targets it.
						focusFieldCode = "wd";
				} else if (
					librType == MAINT_LIBR
					&& missingRequiredSimpleData("wa")) {
						missing = true;
						displayExceptionMessage(16521);
						focusFieldCode = "wa";
	
				}
			}

			// The "!missing" guard keeps this method to at most one message per call.
			if (!missing
				&& missingRequiredSimpleData("wb")) {
					missing = true;
					displayExceptionMessage(16521);
					focusFieldCode = "wb";
			}

			if (missing) {
				focusSimpleDataField(focusFieldCode);
			}
		}				
		return missing;
	}

	/**
	 * clears the screen data fields of this state
	 */
	@Override
	public void clearData() {
		// Empties the segments number, cancel-hold prompt and cycle fields, then lets the base
		// class clear the rest.
		clearSimpleData("wz");
		clearSimpleData("wq");
		clearSimpleData("wb");
		super.clearData();
	}

	/**
	 * handles the actions of the property dialog: validates the entered values
	 * on the next step action and stores cycle and maintenance library on the
	 * special action
	 * @param         actionObject: it indicates source of action
	 */
	@Override
	protected void handleUserAction(ActionObject actionObject) {

		// Collects the result of every check below; all checks run, so one click can show several
		// messages.
		boolean hasError = false;

		switch (getActionType(actionObject)) {
			case ActionObject.ACTION_NEXT_STEP_BUTTON :
				switch (getNextStepActionId(actionObject)) {
					// Only next-step action id 10003 is validated here; any other next-step id
					// goes straight to the base handler.
					case 10003 :
						// Must come before the checks so getSimpleData reads what the user typed
						// rather than the values set by initializeProperty.
						fetchScreenData();

						// The "wk" field is required unless "wj" is exactly "N"; an empty "wj"
						// still requires it.
						if (!Clib.strEqual(getSimpleData("wj"), "N") && missingRequiredSimpleData("wk")) {
									hasError = true;
									displayExceptionMessage(16536);
									focusSimpleDataField("wk");
						}

						if (checkMissingSessionVariables(true)) {
							hasError = true;
						}

						// Example: "wy" = "N" and "wz" = "150" gives 150 > 100 and an error; "100"
						// passes, and with "wy" = "Y" any count passes.
						if (!Clib.strEqual(getSimpleData("wy"), "Y") && Ulib.atoi(
							getSimpleData("wz")) > MAX_NUMBER_OF_SEGMENTS) {
								hasError = true;
								displayErrorMessage(getSegmentNumberErrorMessage());
								focusSimpleDataField("wz");
						}

						// "y3" is required only when "y1" is exactly "Y"; this check shows a
						// message but does not move the focus.
						if (Clib.strEqual(getSimpleData("y1"), "Y") && missingRequiredSimpleData("y3")) {
									hasError = true;
									displayErrorMessage("$(6932)");  
						} 

						if (!hasError) {
							// The settings are marked reviewed and the dialog advances only when
							// every check passed; otherwise the focus is left where the last
							// failing check put it.
							this.setInitialSettingsReviewed(true);
							super.handleNextStepButton(actionObject);
						}

						// Every path of the inner switch returns, so control never falls through
						// into the transparent-action case.
						return;

					// Action ids other than 10003 advance without any validation.
					default :
						super.handleNextStepButton(actionObject);
						return;
				}

			// Stores the cycle and maintenance library in the properties at once, without the
			// required-field checks, so later steps can read them before finalizeProperty runs.
			case ActionObject.ACTION_TRANSPARENT :
				fetchScreenData();
				setProperty("PROP_ACQSESSION_CYCLE_D",
					getSimpleData("wb"));
				setProperty("PROP_ACQSESSION_MAINT_LIBR_D",
					getSimpleData("wa"));
				break;

			// All other action types are handled by the base class.
			default :
				super.handleUserAction(actionObject);
				break;
		}
	}

	/**
	 * Return the error message shown when the segments number field of the
	 * acquisition session state exceeds the limit. The limit is appended as
	 * " (100)" or prepended as "(100) " according to the language character
	 * orientation.
	 * @return     the translated message together with the limit
	 */
	private String getSegmentNumberErrorMessage() {
		// Example: in left-to-right mode the result is the message followed by " (100)"; otherwise
		// the three inserts at index 0 run in reverse order (") ", then 100, then "(") and build
		// "(100) " in front of the message.
		StringBuffer buffer = new StringBuffer(
			Translation.translate("$<prop_value_exceeds_limit>")
		);

		if (StationPreference.getLeftToRight()) {
			buffer.append(" (");
			buffer.append(MAX_NUMBER_OF_SEGMENTS);
			buffer.append(")");
		} else {
			buffer.insert(0, ") ");
			buffer.insert(0, MAX_NUMBER_OF_SEGMENTS);
			buffer.insert(0, "(");
		}

		return buffer.toString();
	}

	/**
	 * Returns true whatever the session state or wizard.
	 */
	public boolean isPresentBehaviors(){
		return true;
	}
}
