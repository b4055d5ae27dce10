/*
 * Builds a receipt as three vectors of text lines (header, body and footer) from values on the
 * platform stack space, then prints it on the station's receipt printer. The protected
 * add...Fields helpers walk a delimited list of field names. For each field whose data is present,
 * they append one line that pairs a label with a value, ordered by the station's text direction.
 * Some stored codes are swapped for policy descriptions fetched from the server and cached in a
 * static map. Dot-matrix printers get the receipt through a background thread, in one piece or
 * several. Other printers get a print-framework document, and if that fails an on-screen preview
 * is shown instead; the body is cleared after each print.
 */
package Wizards.shared;

import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.communication.Request;
import com.velsanix.platform.communication.Session;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.printframework.PFDocument;
import com.velsanix.platform.printframework.PFInchUnit;
import com.velsanix.platform.printframework.PFParagraph;
import com.velsanix.platform.printframework.PFSize;
import com.velsanix.platform.property.VelsanixProperties;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;

import java.awt.Font;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * Abstract base for receipt builders. The constructor stores the given stack space in the
 * inherited stack field before it sets up the header and footer.
 */
abstract public class ReceiptPrintImpl extends StackSpaceAPI {
	/**
	 * Created by the first dot-matrix print and reused by later ones until reclaimResources drops
	 * the reference.
	 */
	ReceiptPrintThread receiptPrintThread = null;

	/** Receipt field names for patron and item fields **/
	public static final String USERID = "USERID";
	public static final String USERNAME = "USERNAME";
	public static final String USERADDRENTRYEMAIL = "USERADDRENTRYEMAIL";
	public static final String USERCAT1 = "USERCAT1";
	public static final String USERCAT2 = "USERCAT2";
	public static final String USERCAT3 = "USERCAT3";
	public static final String USERCAT4 = "USERCAT4";
	public static final String USERCAT5 = "USERCAT5";
	public static final String LIBRARYNAME = "LIBRARYNAME";
	public static final String ITEMID = "ITEMID";
	public static final String CALLNUMBER = "CALLNUMBER";
	public static final String COPY = "COPY";
	public static final String TITLE = "TITLE";
	public static final String AUTHOR = "AUTHOR";
	public static final String CLASS = "CLASS";
	public static final String RECEIPT = "RECEIPT";

	/** Receipt field names for billing fields **/
	public static final String OPERATOR = "OPERATOR";
	public static final String PAYMENTDATE = "PAYMENTDATE";
	public static final String AMOUNTBILLED = "AMOUNTBILLED";
	public static final String AMOUNTPAID = "AMOUNTPAID";
	public static final String PAYMENTCHANGE = "PAYMENTCHANGE";
	public static final String PAYMENTTYPE = "PAYMENTTYPE";
	public static final String PAYMENTINFO = "PAYMENTINFO";
	public static final String BILLREASON = "BILLREASON";
	public static final String DATEDUE = "DATEDUE";
	public static final String DATECHARGED = "DATECHARGED";
	public static final String DATEDISCHARGED = "DATEDISCHARGED";
	public static final String CURRENTTIME = "CURRENTTIME";

	/** Receipt field names for hold fields **/
	public static final String HOLDCOMMENT = "HOLDCOMMENT";
	public static final String HOLDEXPIRES = "HOLDEXPIRES";
	public static final String HOLDLEVEL = "HOLDLEVEL";
	public static final String HOLDPICKUPLIBRARY = "HOLDPICKUPLIBRARY";
	public static final String HOLDPICKUPEXPIRES = "HOLDPICKUPEXPIRES";
	public static final String HOLDPLACED = "HOLDPLACED";
	public static final String HOLDRANGE = "HOLDRANGE";
	public static final String HOLDUSERID = "HOLDUSERID";
	public static final String HOLDUSERNAME = "HOLDUSERNAME";
	public static final String HOLDUSERPHONE = "HOLDUSERPHONE";

	/** Receipt field names for transit fields **/
	public static final String ROUTETO = "ROUTETO";
	public static final String TRANSITLIBRARY = "TRANSITLIBRARY";
	public static final String TRANSITDATE = "TRANSITDATE";
	public static final String TRANSITTO = "TRANSITTO";
	public static final String TRANSITREASON = "TRANSITREASON";

	/** Receipt field names for credit fields **/
	public static final String BALANCE = "BALANCE";
	public static final String CREDITAMOUNT = "CREDITAMOUNT";
	public static final String CREDITREASON = "CREDITREASON";
	public static final String DATECREATED = "DATECREATED";
	public static final String CREDITPAYMENTTYPE = "CREDITPAYMENTTYPE";

	public static final String ONE_STRING = "1";
	public static final String TWO_STRING = "2";
	public static final String THREE_STRING = "3";

	/** Copies key */
	public static final String NUMBER_OF_COPIES = "COPIES";

	/** Receipt field names for routing fields **/
	public static final String EXPECTEDSERIALNUMERATION = "EXPECTEDSERIALNUMERATION";
	public static final String EXPECTEDSERIALNAME = "EXPECTEDSERIALNAME";
	public static final String PREDICTIONCOMMENTTEXT = "PREDICTIONCOMMENTTEXT";
	public static final String SERIALRECEIVEDDATE = "SERIALRECEIVEDDATE";

	/** fields specific to routing listing wizard */
	public static final String USERADDRESS = "USERADDRESS";
	public static final String USEREXTENDEDINFO = "USEREXTENDEDINFO";

	/**
	 * When false, addPatronFields adds nothing, and addReceiptFields skips the user ID, user name,
	 * email and library name fields; the hold user fields are still printed.
	 */
	private boolean patronInfoAvailable = true;
	/**
	 * Set by a dot-matrix print that starts but does not end a receipt, and cleared by the call
	 * that ends it. While it is set, an ending call is queued even with an empty body, so the
	 * thread still receives the end.
	 */
	private boolean receiptStarted = false;
	/**
	 * Static, so a description fetched by any instance is reused by all of them. Keys take the
	 * form definitionID|policyGroupID, for example PTYP|X for group X, and only successful lookups
	 * are stored.
	 */
	private static HashMap map = new HashMap();// currently only used for policy
												// names
	private static HashMap orientationMap = new HashMap();
	private static HashMap fontMap = new HashMap();

	// vHeader and vFooter can both be null if you do not use them
	protected Vector vHeader = null;
	/**
	 * Must hold the lines to print when a print method is called; print2 sets it back to null once
	 * a receipt printer is enabled, so each print starts from a fresh body.
	 */
	protected Vector vBody = null;
	protected Vector vFooter = null;

	/**
	 * Header and footer text are split on tabs into lines; a null argument leaves that vector
	 * null, and the preview document skips a null section.
	 */
	public ReceiptPrintImpl(StackSpace ss, String oneTimeHeader, String oneTimeFooter) {
		super();
		this.stack = ss;
		initialize(oneTimeHeader, oneTimeFooter);
	}

	/**
	 * Declared for subclasses. The print methods here never call it and print only what vBody
	 * holds at call time, so a caller has to fill vBody first.
	 */
	public abstract void populateBody();
	
	/**
	 * addHeader and addFooter append into vHeader and vFooter, so each vector is created just
	 * before its first lines are added.
	 */
	private void initialize(String oneTimeHeader, String oneTimeFooter) {
		if (oneTimeHeader != null) {
			vHeader = new Vector();
			addHeader(oneTimeHeader);
		}
		if (oneTimeFooter != null) {
			vFooter = new Vector();
			addFooter(oneTimeFooter);
		}
	}

	/**
	 * Passes true to the thread's requestNotify and forgets the thread, so the next dot-matrix
	 * print starts a new ReceiptPrintThread.
	 */
	public void reclaimResources() {
		if (receiptPrintThread != null) {
			receiptPrintThread.requestNotify(true);
			receiptPrintThread = null;
		}
	}

	/**
	 * Does nothing.
	 */
	public void setCashDrawer(boolean open) {
		// do nothing
	}

	/**
	 * Sets whether patron information should be included on the receipt.
	 */
	public void setPatronInfoAvailable(boolean paramPatronInfoAvailable) {
		patronInfoAvailable = paramPatronInfoAvailable;
	}

	/**
	 * Joins date and time with a comma: date first on left-to-right stations and time first
	 * otherwise, matching the order getPrintText uses for labels.
	 */
	private String getCurrentTime() {
		String date = Subroutine.getCurrentDateString();
		String time = Subroutine.getCurrentTimeString();
		if (StationPreference.getLeftToRight()) {
			return date + "," + time;
		} else {
			return time + "," + date;
		}
	}

	/**
	 * Only dot-matrix printers take partial receipts; on other printers the call does nothing.
	 * Example: printOnTheFly(true, false) with a filled body marks the receipt started and queues
	 * it. A later printOnTheFly(false, true) with a null body is still queued because
	 * receiptStarted is set, and that call closes the receipt.
	 */
	public void printOnTheFly(boolean start, boolean end) {
		if (StationPreference.isDotMatrixReceiptPrinter()) {
			print2(null, start, end, false);
		}
	}

	/**
	 * Synchronized so two calls on the same object never interleave their changes to
	 * receiptStarted, the thread reference and vBody. When the station has no receipt printer
	 * enabled, nothing happens and vBody is kept.
	 */
	synchronized private void print2(JFrame parentFrame, boolean start, boolean end, boolean showPreview) {
		if (StationPreference.getReceiptPrinter() == true) {
			if (StationPreference.isDotMatrixReceiptPrinter()) {
				// Only a start without an end opens a multi-part receipt; a call with both flags
				// true prints a complete receipt without touching the flag.
				if (start && !end) {
					receiptStarted = true;
				}
				// A call with an empty body is dropped unless it ends a receipt that was already
				// started.
				if ((vBody != null && vBody.size() > 0) || (receiptStarted && end)) {
					if (end) {
						receiptStarted = false;
					}
					// The thread is created on first use and kept for later calls.
					if (receiptPrintThread == null) {
						receiptPrintThread = new ReceiptPrintThread();
						receiptPrintThread.start();
					}
					try {
						receiptPrintThread.putReceipt(vHeader, vBody, vFooter, start, end);
					} catch (InterruptedException ie) {
						// An interrupted hand-off is only reported; the body is still cleared
						// below.
						Subroutine.printException(ie);
					}
				}
			} else { // !StationPreference.isDotMatrixReceiptPrinter()
				if (vBody != null && vBody.size() > 0) {
					ReceiptPrintDocument doc = new ReceiptPrintDocument();
					try {
						doc.add(vHeader, vBody, vFooter);
						// On macOS the print dialog is shown whatever the station preference says.
						doc.showPrintDialog(VelsanixProperties.isMacOS() || StationPreference.getDisplayReceiptPrinterDialog());
						// A preview needs a frame to attach to; without one the document is
						// printed directly.
						if (showPreview && parentFrame != null) {
							doc.printPreview(parentFrame);
						} else {
							doc.print();
						}
					} catch (Exception e) {
						Subroutine.printException(e);
						// Any failure while building or printing the document falls back to an
						// on-screen preview of the same three sections.
						PreviewReceiptPrintDocument previewDoc = new PreviewReceiptPrintDocument(parentFrame);
						previewDoc.show(vHeader, vBody, vFooter);
					}
				}
			}
			// Within the enabled-printer branch this runs on every path, including a skipped or
			// failed print, so the next receipt does not repeat this body.
			vBody = null;
		}
	}

	/**
	 * Prints a complete receipt in one call; showPreview only matters for non-dot-matrix printers.
	 */
	public void print(JFrame parentFrame, boolean showPreview) {
		print2(parentFrame, true, true, showPreview);
	}

	/**
	 * Same as print(null, false): a complete receipt with no preview.
	 */
	public void print() {
		print2(null, true, true, false);
	}

	/**
	 * Appends each token in order; a string that yields no tokens adds nothing.
	 */
	protected void addLines(String lines, String delimeter, Vector vector) {
		ScanToken scan = new ScanToken(lines, delimeter);
		if (scan.size() > 0) {
			while (scan.more()) {
				vector.add(scan.getString());
			}
		}
	}

	/**
	 * Picks a list by the category code under UL (1, 2 or 3) and returns the NE value of the entry
	 * whose NH equals key. Example: with UL equal to 2 the Lk list is scanned. The result is null
	 * if UL holds another code or no entry matches.
	 */
	private String getAddressVEDEntry(String key) {
		String result = null;
		int size;
		String listID = null;
		String categoryCode = getSimpleData("UL");
		if (Clib.strEqual(categoryCode, "1")) {
			listID = "LV";
		} else if (Clib.strEqual(categoryCode, "2")) {
			listID = "Lk";
		} else if (Clib.strEqual(categoryCode, "3")) {
			listID = "Ll";
		}
		if (listID != null) {
			size = getListSize(listID);
			// The loop stops at the first match, so any later entry with the same key is ignored.
			for (int i = 0; result == null && i < size; i++) {
				DataList dl = getListEntry(listID, i);
				if (Clib.strEqual(key, getEntryData(dl, "NH"))) {
					result = getEntryData(dl, "NE");
				}
			}
		}
		return result;
	}

	/**
	 * Builds a ZP request on a new stack space made from Subroutine.getBaseStackSpace(), carrying
	 * the definition and group IDs as WQ and WP. The description is read from uc in the response.
	 */
	private static String getPolicyDescription(String definitionID, String policyGroupID) {
		String returnValue = null;
		StackSpace stackSpace = new StackSpace(Subroutine.getBaseStackSpace());
		stackSpace.addSimpleData(new SimpleData("WQ", definitionID));
		stackSpace.addSimpleData(new SimpleData("WP", policyGroupID));

		Request request = new Request();
		request.addCommand("ZP");
		request.node(stackSpace, "FF");
		request.node(stackSpace, "FE"); // library
		request.node(stackSpace, "Fc");
		request.node(stackSpace, "Fb");
		request.node(stackSpace, "WQ"); // definition ID
		request.node(stackSpace, "WP"); // policy group ID
		request.finishRequest();

		// An error response or any exception leaves the result null, which the caller treats as
		// having no description.
		try {
			if (!Session.sendAndReceive(stackSpace, request).errorResponse()) {
				SimpleData simpleData = stackSpace.finddata("uc"); // policy
																	// name
				returnValue = simpleData.getData();
			}
		} catch (Exception e) {
			return returnValue;
		}
		return returnValue;
	}

	/**
	 * The group ID is replaced by its description only when _CFG_DISP_POLDESC is configured to
	 * one; otherwise the raw ID is printed. Example: for PTYP and group X, the first call asks the
	 * server and stores PTYP|X if a name comes back, and later calls read the map. A failed lookup
	 * is not stored, so the ID itself is printed and the lookup is tried again next time.
	 */
	protected static void addPolicyNameToVector(Vector vector, String key, String definitionID, String policyGroupID) {
		HashMap policyMap = map;
		String oldValue = policyGroupID;
		String mapKey = definitionID + "|" + policyGroupID;
		if (ConfigLib.isConfiguredToOne("_CFG_DISP_POLDESC")) {
			Object myobj = policyMap.get(mapKey);
			if (myobj == null) {
				policyGroupID = getPolicyDescription(definitionID, policyGroupID);
				if (policyGroupID != null) {
					policyMap.put(mapKey, policyGroupID);
				} else {
					policyGroupID = oldValue;
				}
			} else {
				policyGroupID = myobj.toString();
			}
		}
		addToVector(vector, key, policyGroupID);
	}

	/**
	 * Example: key K and value V give "K V" on left-to-right stations and "V K" otherwise. A null
	 * key gives V alone, which the routing helpers use for unlabeled lines.
	 */
	protected static String getPrintText(String key, String value) {
		boolean ltr = StationPreference.getLeftToRight();
		String returnValue;
		if (key != null) {
			if (ltr) {
				returnValue = key + " " + value;
			} else {
				returnValue = value + " " + key;
			}
		} else {
			returnValue = value;
		}
		return returnValue;
	}

	protected static void addToVector(Vector vector, String key, String value) {
		vector.add(getPrintText(key, value));
	}

	/**
	 * Add fields to vector from a delimited string.
	 */
	protected void addReceiptFields(String fields, String delimeter, Vector vector) {
		// Names are matched exactly and unknown names are skipped. Each field is added only when
		// its source value is present, so the lines follow the order of names in fields, and a
		// name listed twice prints twice.
		ScanToken scan = new ScanToken(fields, delimeter);
		while (scan.more()) {
			String field = scan.getString();
			if (Clib.strEqual(field, USERID)) {
				if (patronInfoAvailable && !missingRequiredSimpleData("UO")) {
					addToVector(vector, "$<receipt_field_user_id:3>", getSimpleData("UO"));
				}
			} else if (Clib.strEqual(field, USERNAME)) {
				if (patronInfoAvailable && !missingRequiredSimpleData("UA")) {
					addToVector(vector, "$<receipt_field_user_name:3>", getSimpleData("UA"));
				}
			} else if (Clib.strEqual(field, USERADDRENTRYEMAIL)) {
				if (patronInfoAvailable) {
					// The email line needs DK set to Y and a non-empty EMAIL entry in the address
					// list chosen by UL.
					if (Clib.strEqual(getSimpleData("DK"), "Y")) {
						String emailAddress = getAddressVEDEntry("EMAIL");
						if (emailAddress != null && emailAddress.length() > 0) {
							addToVector(vector, "$<receipt_field_email:3>", emailAddress);
						}
					}
				}
			} else if (Clib.strEqual(field, LIBRARYNAME)) {
				// Unlike addPatronFields, this prints the library value as stored, without a
				// policy-name lookup.
				if (patronInfoAvailable && !missingRequiredSimpleData("FE")) {
					addToVector(vector, "$<receipt_field_library_name:3>", getSimpleData("FE"));
				}
			} else if (Clib.strEqual(field, CURRENTTIME)) {
				addToVector(vector, "$<receipt_field_current_time:3>", getCurrentTime());
			} else if (Clib.strEqual(field, ITEMID)) {
				if (!missingRequiredSimpleData("NQ")) {
					addItemIDToVector(vector);
				}
			} else if (Clib.strEqual(field, CALLNUMBER)) {
				if (!missingRequiredSimpleData("I4")) {
					addToVector(vector, "$<receipt_field_call_number:3>", getSimpleData("I4"));
				}
			} else if (Clib.strEqual(field, TITLE)) {
				if (!missingRequiredSimpleData("IB")) {
					addTitleToVector(vector);
				}
			} else if (Clib.strEqual(field, AUTHOR)) {
				if (!missingRequiredSimpleData("IA")) {
					addToVector(vector, "$<receipt_field_author:3>", getSimpleData("IA"));
				}
			} else if (Clib.strEqual(field, PAYMENTDATE)) {
				if (!missingRequiredSimpleData("BL")) {
					addToVector(vector, "$<receipt_field_payment_date:3>", getSimpleData("BL"));
				}
			} else if (Clib.strEqual(field, AMOUNTBILLED)) {
				if (!missingRequiredSimpleData("BI")) {
					addToVector(vector, "$<receipt_field_amount_billed:3>", getSimpleData("BI"));
				}
			} else if (Clib.strEqual(field, AMOUNTPAID)) {
				if (!missingRequiredSimpleData("BA")) {
					addToVector(vector, "$<receipt_field_amount_paid:3>", getSimpleData("BA"));
				}

			} else if (Clib.strEqual(field, PAYMENTCHANGE)) {
				if (!missingRequiredSimpleData("BM")) {
					addToVector(vector, "$<receipt_field_change:3>", getSimpleData("BM"));
				}
			} else if (Clib.strEqual(field, PAYMENTTYPE)) {
				if (!missingRequiredSimpleData("BE")) {
					// Payment type, bill reason, pickup library, hold range, transit library,
					// transit to, transit reason and route fields go through
					// addPolicyNameToVector, so they may print a description instead of the stored
					// ID.
					addPolicyNameToVector(vector, "$<receipt_field_payment_type:3>", "PTYP", getSimpleData("BE"));
				}
			} else if (Clib.strEqual(field, PAYMENTINFO)) {
				if (!missingRequiredSimpleData("MA")) {
					addToVector(vector, "$<receipt_field_payment_info:3>", getSimpleData("MA"));
				}
			} else if (Clib.strEqual(field, BILLREASON)) {
				if (!missingRequiredSimpleData("BD")) {
					addPolicyNameToVector(vector, "$<receipt_field_bill_reason:3>", "BRSN", getSimpleData("BD"));
				}
			} else if (Clib.strEqual(field, DATEDUE)) {
				if (!missingRequiredSimpleData("CI")) {
					addToVector(vector, "$<receipt_field_date_due:3>", getSimpleData("CI"));
				}
			} else if (Clib.strEqual(field, DATECHARGED)) {
				if (!missingRequiredSimpleData("CA")) {
					addToVector(vector, "$<receipt_field_date_charged:3>", getSimpleData("CA"));
				}
			} else if (Clib.strEqual(field, DATEDISCHARGED)) {
				if (!missingRequiredSimpleData("CO")) {
					addToVector(vector, "$<receipt_field_date_discharged:3>", getSimpleData("CO"));
				}
			} else if (Clib.strEqual(field, HOLDUSERID)) {
				// Hold user fields are not gated by patronInfoAvailable, and they go through
				// overridable helpers so subclasses can change how they print.
				if (!missingRequiredSimpleData("HL")) {
					addUserIDReceiptField(vector, "$<receipt_field_user_id:3>", getSimpleData("HL"));
				}
			} else if (Clib.strEqual(field, HOLDUSERNAME)) {
				if (!missingRequiredSimpleData("HM")) {
					addUserNameReceiptField(vector, "$<receipt_field_user_name:3>", getSimpleData("HM"));
				}
			} else if (Clib.strEqual(field, HOLDPICKUPLIBRARY)) {
				if (!missingRequiredSimpleData("HO")) {
					addPolicyNameToVector(vector, "$<receipt_field_pickup_library:3>", "LIBR", getSimpleData("HO"));
				}
			} else if (Clib.strEqual(field, HOLDPLACED)) {
				if (!missingRequiredSimpleData("HA")) {
					addToVector(vector, "$<receipt_field_hold_placed:3>", getSimpleData("HA"));
				}
			} else if (Clib.strEqual(field, HOLDUSERPHONE)) {
				if (!missingRequiredSimpleData("HN")) {
					addToVector(vector, "$<receipt_field_phone_number:3>", getSimpleData("HN"));
				}
			} else if (Clib.strEqual(field, HOLDEXPIRES)) {
				if (!missingRequiredSimpleData("HB")) {
					addToVector(vector, "$<receipt_field_hold_expires:3>", getSimpleData("HB"));
				}
			} else if (Clib.strEqual(field, HOLDPICKUPEXPIRES)) {
				if (!missingRequiredSimpleData("GB")) {
					addToVector(vector, "$<pickup_by:c3>", getSimpleData("GB"));
				}
			} else if (Clib.strEqual(field, HOLDLEVEL)) {
				if (!missingRequiredSimpleData("HK")) {
					addToVector(vector, "$<receipt_field_hold_level:3>", getSimpleData("HK"));
				}
			} else if (Clib.strEqual(field, HOLDRANGE)) {
				if (!missingRequiredSimpleData("HE")) {
					addPolicyNameToVector(vector, "$<receipt_field_hold_range:3>", "HOLD_RANGE", getSimpleData("HE"));
				}
			} else if (Clib.strEqual(field, HOLDCOMMENT)) {
				if (!missingRequiredSimpleData("HG")) {
					addToVector(vector, "$<receipt_field_hold_comment:3>", getSimpleData("HG"));
				}
			} else if (Clib.strEqual(field, TRANSITLIBRARY)) {
				if (!missingRequiredSimpleData("nw")) {
					addPolicyNameToVector(vector, "$<receipt_field_transit_library:3>", "LIBR", getSimpleData("nw"));
				}
			} else if (Clib.strEqual(field, TRANSITDATE)) {
				if (!missingRequiredSimpleData("nv")) {
					addToVector(vector, "$<receipt_field_transit_date:3>", getSimpleData("nv"));
				}
			} else if (Clib.strEqual(field, TRANSITTO)) {
				if (!missingRequiredSimpleData("nu")) {
					addPolicyNameToVector(vector, "$<receipt_field_transit_to:3>", "LIBR", getSimpleData("nu"));
				} else if (!missingRequiredSimpleData("IL")) {
					addPolicyNameToVector(vector, "$<receipt_field_transit_to:3>", "LOCN", getSimpleData("IL"));
				}
			} else if (Clib.strEqual(field, TRANSITREASON)) {
				if (!missingRequiredSimpleData("nx")) {
					addPolicyNameToVector(vector, "$<receipt_field_transit_reason:3>", "TRANSIT_RSN", getSimpleData("nx"));
				}
			} else if (Clib.strEqual(field, ROUTETO)) {
				if (!missingRequiredSimpleData("IL")) {
					addPolicyNameToVector(vector, "$<receipt_field_route_to:3>", "LOCN", getSimpleData("IL"));
				}
			}
			// Need to check global preferences first
			else if (Clib.strEqual(field, USERCAT1)) {
				// Each user category prints only when its value is present and the matching
				// useusercatN_global system setting equals Y.
				if (!missingRequiredSimpleData("PG") && Clib.strEqual(ConfigLib.getSystem("useusercat1_global"), "Y")) {
					addUserCategoryToVector(vector, "$<user_cat1:3u>", "PG", "USERCAT1");
				}
			} else if (Clib.strEqual(field, USERCAT2)) {
				if (!missingRequiredSimpleData("PH") && Clib.strEqual(ConfigLib.getSystem("useusercat2_global"), "Y")) {
					addUserCategoryToVector(vector, "$<user_cat2:3u>", "PH", "USERCAT2");
				}
			} else if (Clib.strEqual(field, USERCAT3)) {
				if (!missingRequiredSimpleData("P3") && Clib.strEqual(ConfigLib.getSystem("useusercat3_global"), "Y")) {
					addUserCategoryToVector(vector, "$<user_cat3:3u>", "P3", "USERCAT3");
				}
			} else if (Clib.strEqual(field, USERCAT4)) {
				if (!missingRequiredSimpleData("P4") && Clib.strEqual(ConfigLib.getSystem("useusercat4_global"), "Y")) {
					addUserCategoryToVector(vector, "$<user_cat4:3u>", "P4", "USERCAT4");
				}
			} else if (Clib.strEqual(field, USERCAT5)) {
				if (!missingRequiredSimpleData("P5") && Clib.strEqual(ConfigLib.getSystem("useusercat5_global"), "Y")) {
					addUserCategoryToVector(vector, "$<user_cat5:3u>", "P5", "USERCAT5");
				}
			}
		}
	}

	/**
	 * Tab separates header and footer lines, both here and in the constructor.
	 */
	protected void addHeader(String data) {
		addLines(data, "\t", vHeader);
	}

	protected void addFooter(String data) {
		addLines(data, "\t", vFooter);
	}

	/**
	 * Hook for subclasses; by default the value is printed as given.
	 */
	protected void addUserIDReceiptField(Vector vector, String key, String data) {
		addToVector(vector, key, data);
	}

	/**
	 * Hook for subclasses; by default the value is printed as given.
	 */
	protected void addUserNameReceiptField(Vector vector, String key, String data) {
		addToVector(vector, key, data);
	}

	/**
	 * Subclasses can override this method.
	 */
	protected void addUserCategoryToVector(Vector vector, String key, String key2, String key3) {
		// The default ignores key3 and prints the value found under key2.
		addToVector(vector, key, getSimpleData(key2));
	}

	/**
	 * Reads IB without a presence check, so callers check it first, as addReceiptFields does. Long
	 * titles are shortened before they are added.
	 */
	protected void addTitleToVector(Vector vector) {
		String data = getSimpleData("IB");
		if (data.length() > 50) {
			data = data.substring(0, 49);
		}
		addToVector(vector, "$<receipt_field_title:3>", data);
	}

	protected void addItemIDToVector(Vector vector) {
		addToVector(vector, "$<receipt_field_item_id:3>", getSimpleData("NQ"));
	}

	/**
	 * patronInfoAvailable is checked before each token, so when it is false no field is added at
	 * all. Here the library name is shown through a LIBR policy lookup.
	 */
	protected void addPatronFields(String fields, String delimeter, Vector vector) {
		ScanToken scan = new ScanToken(fields, delimeter);
		while (patronInfoAvailable && scan.more()) {
			String field = scan.getString();
			if (Clib.strEqual(field, USERID)) {
				if (!missingRequiredSimpleData("UO")) {
					addToVector(vector, "$<receipt_field_user_id:3>", getSimpleData("UO"));
				}
			} else if (Clib.strEqual(field, USERNAME)) {
				if (!missingRequiredSimpleData("UA")) {
					addToVector(vector, "$<receipt_field_user_name:3>", getSimpleData("UA"));
				}
			} else if (Clib.strEqual(field, LIBRARYNAME)) {
				if (!missingRequiredSimpleData("FE")) {
					addPolicyNameToVector(vector, "$<receipt_field_library_name:3>", "LIBR", getSimpleData("FE"));
				}
			} else if (Clib.strEqual(field, OPERATOR)) {
				if (!missingRequiredSimpleData("FF")) {
					addToVector(vector, "$<receipt_field_operator:3>", getSimpleData("FF"));
				}
			}
		}
	}

	/**
	 * With a null dl every value is read from the stack's simple data; otherwise it comes from the
	 * entry dl. This lets one field list describe either the current item or one entry of a list.
	 */
	protected void addItemFields(DataList dl, String fields, String delimeter, Vector vector) {
		ScanToken scan = new ScanToken(fields, delimeter);
		while (scan.more()) {
			String field = scan.getString();
			if (Clib.strEqual(field, ITEMID)) {
				if (dl == null) {
					if (!missingRequiredSimpleData("NQ")) {
						addToVector(vector, "$<receipt_field_item_id:3>", getSimpleData("NQ"));
					}
				} else {
					if (!missingRequiredEntryData(dl, "NQ")) {
						addToVector(vector, "$<receipt_field_item_id:3>", getEntryData(dl, "NQ"));
					}
				}
			} else if (Clib.strEqual(field, COPY)) {
				if (dl == null) {
					if (!missingRequiredSimpleData("IS")) {
						addToVector(vector, "$<receipt_field_copy:3>", getSimpleData("IS"));
					}
				} else {
					if (!missingRequiredEntryData(dl, "IS")) {
						addToVector(vector, "$<receipt_field_copy:3>", getEntryData(dl, "IS"));
					}
				}
			} else if (Clib.strEqual(field, CALLNUMBER)) {
				if (dl == null) {
					if (!missingRequiredSimpleData("I4")) {
						addToVector(vector, "$<receipt_field_call_number:3>", getSimpleData("I4"));
					}
				} else {
					if (!missingRequiredEntryData(dl, "I4")) {
						addToVector(vector, "$<receipt_field_call_number:3>", getEntryData(dl, "I4"));
					}
				}
			} else if (Clib.strEqual(field, TITLE)) {
				if (dl == null) {
					if (!missingRequiredSimpleData("IB")) {
						String data = getSimpleData("IB");
						if (data.length() > 50) {
							data = data.substring(0, 49);
						}
						addToVector(vector, "$<receipt_field_title:3>", data);
					}
				} else {
					if (!missingRequiredEntryData(dl, "IB")) {
						String data = getEntryData(dl, "IB");
						if (data.length() > 50) {
							data = data.substring(0, 49);
						}
						addToVector(vector, "$<receipt_field_title:3>", data);
					}
				}
			} else if (Clib.strEqual(field, AUTHOR)) {
				if (dl == null) {
					if (!missingRequiredSimpleData("IA")) {
						addToVector(vector, "$<receipt_field_author:3>", getSimpleData("IA"));
					}
				} else {
					if (!missingRequiredEntryData(dl, "IA")) {
						addToVector(vector, "$<receipt_field_author:3>", getEntryData(dl, "IA"));
					}
				}
			} else if (Clib.strEqual(field, CURRENTTIME)) {
				addToVector(vector, "$<receipt_field_current_time:3>", getCurrentTime());
			} else if (Clib.strEqual(field, DATEDUE)) {
				if (dl == null) {
					if (!missingRequiredSimpleData("CI")) {
						addToVector(vector, "$<receipt_field_date_due:3>", getSimpleData("CI"));
					}
				} else {
					if (!missingRequiredEntryData(dl, "CI")) {
						addToVector(vector, "$<receipt_field_date_due:3>", getEntryData(dl, "CI"));
					}
				}
			} else if (Clib.strEqual(field, DATECHARGED)) {
				if (dl == null) {
					if (!missingRequiredSimpleData("CA")) {
						addToVector(vector, "$<receipt_field_date_charged:3>", getSimpleData("CA"));
					}
				} else {
					if (!missingRequiredEntryData(dl, "CA")) {
						addToVector(vector, "$<receipt_field_date_charged:3>", getEntryData(dl, "CA"));
					}
				}
			} else if (Clib.strEqual(field, DATEDISCHARGED)) {
				if (dl == null) {
					if (!missingRequiredSimpleData("CO")) {
						addToVector(vector, "$<receipt_field_date_discharged:3>", getSimpleData("CO"));
					}
				} else {
					if (!missingRequiredEntryData(dl, "CO")) {
						addToVector(vector, "$<receipt_field_date_discharged:3>", getEntryData(dl, "CO"));
					}
				}
			} else if (Clib.strEqual(field, NUMBER_OF_COPIES)) {
				// The two sources use different keys and labels for the copy count: wi for the
				// stack and wh for a list entry.
				if (dl == null) {
					if (!missingRequiredSimpleData("wi")) {
						addToVector(vector, "$<num_copies:3u>", getSimpleData("wi"));
					}
				} else {
					if (!missingRequiredEntryData(dl, "wh")) {
						addToVector(vector, "$<receipt_field_num_copies:3>", getEntryData(dl, "wh"));
					}
				}
			} else if (Clib.strEqual(field, CLASS)) {
				if (dl == null) {
					if (!missingRequiredSimpleData("gO")) {
						addToVector(vector, "$<receipt_field_class:3>", getSimpleData("gO"));
					}
				} else {
					if (!missingRequiredEntryData(dl, "gO")) {
						addToVector(vector, "$<receipt_field_class:3>", getEntryData(dl, "gO"));
					}
				}
			} else if (Clib.strEqual(field, RECEIPT)) {
				if (dl == null) {
					if (!missingRequiredSimpleData("ga")) {
						addToVector(vector, "$<receipt_field_receipt_num:3>", getSimpleData("ga"));
					}
				} else {
					if (!missingRequiredEntryData(dl, "ga")) {
						addToVector(vector, "$<receipt_field_receipt_num:3>", getEntryData(dl, "ga"));
					}
				}
			}
		}
	}

	/**
	 * Adds nothing when dl is null. Title, serial numeration and serial name print as bare values
	 * with no label.
	 */
	protected void addRoutingGeneralFields(DataList dl, String fields, String delimeter, Vector vector) {
		ScanToken scan = new ScanToken(fields, delimeter);
		while (dl != null && scan.more()) {
			String field = scan.getString();
			if (Clib.strEqual(field, TITLE)) {
				if (!missingRequiredEntryData(dl, "IB")) {
					String data = getEntryData(dl, "IB");
					if (data.length() > 50) {
						data = data.substring(0, 49);
					}
					addToVector(vector, null, data);
				}
			} else if (Clib.strEqual(field, COPY)) {
				if (!missingRequiredEntryData(dl, "IS")) {
					addToVector(vector, "$<receipt_field_copy:3>", getEntryData(dl, "IS"));
				}
			} else if (Clib.strEqual(field, EXPECTEDSERIALNUMERATION)) {
				if (!missingRequiredEntryData(dl, "TL")) {
					addToVector(vector, null, getEntryData(dl, "TL"));
				}
			} else if (Clib.strEqual(field, EXPECTEDSERIALNAME)) {
				if (!missingRequiredEntryData(dl, "TZ")) {
					addToVector(vector, null, getEntryData(dl, "TZ"));
				}
			} else if (Clib.strEqual(field, PREDICTIONCOMMENTTEXT)) {
				if (!missingRequiredEntryData(dl, "JA")) {
					addToVector(vector, "$<receipt_field_routing_comment:3>", getEntryData(dl, "JA"));
				}
			} else if (Clib.strEqual(field, SERIALRECEIVEDDATE)) {
				if (!missingRequiredEntryData(dl, "TO")) {
					addToVector(vector, "$<receipt_field_date_serial_received:3>", getEntryData(dl, "TO"));
				}
			} else if (Clib.strEqual(field, CURRENTTIME)) {
				addToVector(vector, "$<receipt_field_current_time:3>", getCurrentTime());
			}
		}
	}

	/**
	 * When dl is present and at least one name is given, a blank line and a "[  ]" line are added
	 * first. They appear even if no field turns out to have data.
	 */
	protected void addRoutingUserFields(DataList dl, String fields, String delimeter, Vector vector) {
		ScanToken scan = new ScanToken(fields, delimeter);
		if (dl != null && scan.more()) {
			vector.add(" ");
			vector.add("[  ]");
		}
		while (dl != null && scan.more()) {
			String field = scan.getString();
			if (Clib.strEqual(field, USERNAME)) {
				if (!missingRequiredEntryData(dl, "UA")) {
					addToVector(vector, null, getEntryData(dl, "UA"));
				}
			} else if (Clib.strEqual(field, USERADDRESS)) {
				// The address prints as up to four unlabeled lines, one for each of PI, PJ, PK and
				// PL that is present.
				if (!missingRequiredEntryData(dl, "PI")) {
					addToVector(vector, null, getEntryData(dl, "PI"));
				}
				if (!missingRequiredEntryData(dl, "PJ")) {
					addToVector(vector, null, getEntryData(dl, "PJ"));
				}
				if (!missingRequiredEntryData(dl, "PK")) {
					addToVector(vector, null, getEntryData(dl, "PK"));
				}
				if (!missingRequiredEntryData(dl, "PL")) {
					addToVector(vector, null, getEntryData(dl, "PL"));
				}
			} else if (Clib.strEqual(field, USEREXTENDEDINFO)) {
				// Each of PP, PQ, PR and PS prints on its own line. It is preceded by its
				// companion PT, PU, PV or PW when that is present; a companion without its value
				// prints nothing.
				if (!missingRequiredEntryData(dl, "PP")) {
					if (!missingRequiredEntryData(dl, "PT")) {
						addToVector(vector, null, getEntryData(dl, "PT"));
					}
					addToVector(vector, null, getEntryData(dl, "PP"));
				}
				if (!missingRequiredEntryData(dl, "PQ")) {
					if (!missingRequiredEntryData(dl, "PU")) {
						addToVector(vector, null, getEntryData(dl, "PU"));
					}
					addToVector(vector, null, getEntryData(dl, "PQ"));
				}
				if (!missingRequiredEntryData(dl, "PR")) {
					if (!missingRequiredEntryData(dl, "PV")) {
						addToVector(vector, null, getEntryData(dl, "PV"));
					}
					addToVector(vector, null, getEntryData(dl, "PR"));
				}
				if (!missingRequiredEntryData(dl, "PS")) {
					if (!missingRequiredEntryData(dl, "PW")) {
						addToVector(vector, null, getEntryData(dl, "PW"));
					}
					addToVector(vector, null, getEntryData(dl, "PS"));
				}
			}
		}
	}

	/**
	 * Preview document used when normal printing fails. It stacks the receipt lines as paragraphs
	 * and opens a print preview on a frame.
	 */
	public class PreviewReceiptPrintDocument extends PFDocument {

		/**
		 * One paragraph object serves every line; addText sets its text and adds it again for each
		 * line.
		 */
		private PFParagraph m_paragraph = null;
		private JFrame frame;

		public PreviewReceiptPrintDocument(JFrame frame) {
			this.frame = frame;
			initialize();
		}

		/**
		 * Paragraphs use the printable width, one inch of height and a plain 12-point font. With
		 * no frame given, the application frame is used so the preview has a parent.
		 */
		private void initialize() {
			setDocumentName(Translation.translate("$<receipt>"));
			m_paragraph = new PFParagraph();

			Font font = new java.awt.Font("Default", java.awt.Font.PLAIN, 12);
			m_paragraph.setFont(font);
			m_paragraph.setSize(new PFSize(getPrintableAreaSize().getWidth(), new PFInchUnit(1.0)));

			if (frame == null) {
				frame = Subroutine.getApplicationFrame().getApplicationFrame();
			}
		}

		private void addText(PFParagraph paragraph, String text) {
			// Null or empty lines are skipped, so a spacer has to be passed as a single space.
			// Each line goes through Translation.translate before it is added.
			if (paragraph != null && text != null && text.length() > 0) {
				paragraph.setText(Translation.translate(text));
				add(paragraph);
			}
		}

		/**
		 * A null section adds nothing; the alignment is set once for the whole section.
		 */
		private void addLines(PFParagraph paragraph, Vector vector, int align) {
			if (vector != null) {
				Iterator iter = vector.iterator();
				paragraph.setHorizontalAlignment(align);
				while (iter.hasNext()) {
					addText(paragraph, (String) iter.next());
				}
			}
		}

		/**
		 * A spacer follows the header only if the header has lines, and one separates body and
		 * footer only when both have lines. The dialog flag is turned on before the preview opens.
		 */
		public void show(Vector vHeader, Vector vBody, Vector vFooter) {
			addLines(m_paragraph, vHeader, 0);
			if (vHeader != null && vHeader.size() > 0) {
				addText(m_paragraph, " ");
			}

			addLines(m_paragraph, vBody, 0);
			if (vBody != null && vFooter != null && vBody.size() > 0 && vFooter.size() > 0) {
				addText(m_paragraph, " ");
			}

			addLines(m_paragraph, vFooter, 0);

			showPrintDialog(true);
			printPreview(frame);
		}
	}
}
