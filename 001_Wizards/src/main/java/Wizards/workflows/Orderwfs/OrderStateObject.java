/*
 * Abstract base wizard state shared by the acquisition order workflows. It keeps order, orderline
 * and segment data in the state's data space as coded simple data and lists, and sends it to the
 * server through sendCommand. A lookup panel (ItemSearchPanel or OrderSearchPanel) picks a title
 * or an order, and onWizardAction turns that pick into either a record shown with getRecord and
 * showRecord or a list child state. remapWindow handles each child state when it returns,
 * refreshing order information or editing the segments tree. Saves go through updateOrder and
 * updateOrderLine, which check the funding and distribution clusters in the "Ls" list first. The
 * bPanel flag records whether a lookup or add-title panel or the wizard screen fills the internal
 * frame, and that decides how errors refresh and where focus goes.
 */
package Wizards.workflows.Orderwfs;

import Screens.workflows.Orderwfs.OrderModifyScreen;

import Wizards.shared.BibliographicDescriptionHelper;
import Wizards.shared.LookupDetailedDisplayState;
import Wizards.shared.SegmentsTree;
import Wizards.workflows.Catwfs.Authority.ViewGlobalChangeOptionState;
import Wizards.workflows.Catwfs.BasicLookupPanel;
import Wizards.workflows.Catwfs.LookupProperties;
import Wizards.workflows.Invoicewfs.DisplayInvoiceState;
import Wizards.workflows.Orderwfs.print.OrderPrintTemplate;
import Wizards.workflows.Z3950wfs.SelectDestinationState;

import com.velsanix.components.lookup.DisplayItemTabPanel;
import com.velsanix.components.lookup.HitlistPanel;
import com.velsanix.components.lookup.ItemLookupPanel;
import com.velsanix.components.lookup.ItemLookupResultPanel;
import com.velsanix.components.lookup.LookupPanel;
import com.velsanix.components.lookup.OrderLookupPanel;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.IRecordSet;
import com.velsanix.hatwrapper.IRecordSetElement;
import com.velsanix.hatwrapper.RecordType;
import com.velsanix.hatwrapper.acq.browse.AcquisitionBrowseResultSet;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.hatwrapper.item.browse.CallNumberBrowseResultSet;
import com.velsanix.hatwrapper.item.browse.CatalogBrowseResultSet;
import com.velsanix.hatwrapper.item.browse.HeadingBrowseResultSet;
import com.velsanix.hatwrapper.item.lookup.ItemSearchResult;
import com.velsanix.hatwrapper.policies.item.OrderSearchQualifier;
import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.property.DefaultProperties;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.HelperActionObject;
import com.velsanix.platform.wizard.MenuAction;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TransparencyActionObject;
import com.velsanix.platform.wizard.WindowActionObject;
import com.velsanix.uiextensions.utils.BasicWizardPanel;
import com.velsanix.uiextensions.utils.ButtonsPanel;
import com.velsanix.util.Utils;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

/**
 * Several members have empty or fixed defaults that a subclass can override: getRecord,
 * getScreenTitle, showPanel, updateHelpers, enablePrinting, getDateReady and
 * displayGetOrderInfoError. The search panel must be set before onWizardAction, isSelected or the
 * return-to-search step run, because they use searchPanel without a null check.
 */
public abstract class OrderStateObject extends StateObject {
	// actions to perform
	public static final int UNDEFINED = 0;
	/**
	 * Action codes kept in the action field. The code below tests DISPLAY_ORDER, RECEIVE_ORDER,
	 * ADD_ORDERLINES, ADD_ORDERED_ITEMS and DUPLICATE_ORDER to change how unsaved-change checks,
	 * focus and returning child states behave.
	 */
	public static final int DISPLAY_ORDER = 1;
	public static final int MODIFY_ORDER = 2;
	public static final int RECEIVE_ORDER = 3;
	public static final int DELETE_ORDER = 4;
	public static final int ADD_ORDERLINES = 5;
	public static final int ADD_ORDERED_ITEMS = 6;
	public static final int ADD_BASIC_ORDER = 7;
	public static final int ADD_DATED_ORDER = 8;
	public static final int ADD_RECURRING_ORDER = 9;
	public static final int DUPLICATE_ORDER = 10;

	// The identifiers of the selected tabs
	public static final int ORDER_TAB = 1;
	/**
	 * Tab identifiers compared with topTab and passed to setTopTab; an error in a save step
	 * switches to the tab that holds the failing field.
	 */
	public static final int ORDERLINES_TAB = 2;
	public static final int ORDERLINE_TAB = 3;
	public static final int INVOICES_TAB = 4;
	public static final int ORDERHISTORY_TAB = 5;
	public static final int SERIALCTRL_TAB = 6;
	public static final int SEGMENTS_TAB = 7;
	public static final int LISTLINE_TAB = 8;
	public static final int TITLEINFO_TAB = 9;
	public static final int RECEIVING_TAB = 10;
	public static final int RECEIVED_TAB = 11;


	// dialogs
	protected static final int WIZARD_ACTION = 1;
	/**
	 * Next-step button and dialog identifiers. handleNextStepButtons and handleTableRowAction
	 * dispatch on them, and remapWindow enables or disables them with setNextStepEditable.
	 */
	protected static final int SKIP_LOOKUP = 2;
	protected static final int DETAILED_DISPLAY = 3;

	protected static final int NEXT_STEP_NEW_SEARCH = 4;
	protected static final int NEXT_STEP_RETURN_TO_SEARCH = 5;
	protected static final int NEXT_STEP_ORDER_LINE = 6;
	protected static final int NEXT_STEP_FINISH = 7;

	protected static final int NEXT_STEP_RECEIVE_ORDERLINE = 8;
	protected static final int NEXT_STEP_ADD_UPDATE_ITEM = 9;
	protected static final int NEXT_STEP_ACTION_CONTINUE = 10;
	protected static final int NEXT_STEP_ACTION_CONFIRM = 11;
	protected static final int NEXT_STEP_DELETE = 12;
	protected static final int NEXT_STEP_ACTION_EXTINFO = 13;
	protected static final int NEXT_STEP_ACTION_DUPLICATE = 14;
	protected static final int NEXT_STEP_INVOICEORDERLINE = 15;

    /**
     * Same value as wizard button 16, which OrderSearchPanel adds for displaying all order cycles.
     */
    protected static final int DISPLAY_ALL = 16;

	// identifiers for the image buttons
	public static final int DISPORDLINE_IBTN = 1;
	/**
	 * Screen (image) button identifiers dispatched by handleImageButtons; several are also passed
	 * to callOrderlineState to choose which orderline child state opens.
	 */
	public static final int ADDORDERLINE_IBTN = 2;
	public static final int MODIFYORDERLINE_IBTN = 3;
	public static final int REMOVEORDERLINE_IBTN = 4;
	public static final int DISPLAYDESC_IBTN = 5;
	public static final int DISPINVLINE_IBTN = 6;
	public static final int ADDINVOICE_IBTN = 7;
	public static final int ADDINVLINES_IBTN = 8;
	public static final int DUPLICATEORDERLINE_IBTN = 9;
	public static final int DELETESEGMENT_IBTN = 10;
	public static final int ADDFUNDDISTCLUSTER_IBTN = 11;
	public static final int ADDSPLIT_IBTN = 12;
	public static final int ADDHOLDDIST_IBTN = 13;
	public static final int ADDUSERDIST_IBTN = 14;
	public static final int ADDCLAIM_IBTN = 15;
	public static final int ADDCANCEL_IBTN = 16;
	public static final int EDIT_ORDER_XINFO_IBTN = 17;

	public static final int EDIT_ORDLINE_XINFO_IBTN = 18;

	public static final int SEGMENTS_WARNING_IBTN = 19;

	public static final int ORDERLINE_SAVE_TO_FILE_IBTN = 20;

	// identifiers for the helper methods
	public static final int BIBDESCRIPTION_HELPER = 1;
	/**
	 * Helper identifiers dispatched by handleHelpers when the wizard screen, not a lookup panel,
	 * is in the frame.
	 */
	public static final int LINEDETAILS_HELPER = 2;
	public static final int ORDERMAP_HELPER = 3;
	public static final int CHANGELINK_HELPER = 4;
	public static final int MODIFYORDERLINE_HELPER = 5;


	public static final int GLOBALCOPYEDIT_HELPER = 7;
	public static final int BREAKLINK_HELPER = 8;
	public static final int ADDINVOICE_HELPER = 9;
	public static final int ADDINVLINES_HELPER = 10;
	public static final int EDITITEMGLOBAL_HELPER = 11;
	public static final int DISPPACKINGLIST_HELPER = 12;
	public static final int MODIFYTITLE_HELPER = 13;
	public static final int LIST_THE_CATALOG_HELPER = 14;

	public static final int PRODUCE_ORDER_REPORT_HELPER = 15;
	public static final int VIEW_REPORTS_HELPER = 16;
	public static final int ORDERLINE_SAVE_TO_FILE_HELPER = 17;
	public static final int PRINTPREVIEW_SPINE_LABEL_HELPER = 18;
    public static final int PRINT_SPINE_LABEL_HELPER = 19;

    /**
     * Helper that asks the segments tree to recompute orderline quantities and then redraws the
     * screen.
     */
    public static final int RECALCULATE_FUNDING_ORDERLINE_QUANTITIES = 20;



	/**
	 * Lists removed by clearDataSpace and refreshOrderInfo so that data from a previous order
	 * cannot leak into the next one.
	 */
	public static final String[] orderListsToRemove = { "LL", "Ly", "LC", "Ls", "Lw", "LT" };
	private String recurringOrderline;
	/**
	 * Simple-data codes that clearDataSpace(true) keeps, so a title picked from a search list
	 * stays available when the user returns to that list.
	 */
	private static String[] retainDataCodes = { "IQ", "IS", "NQ", "IB" };

	/**
	 * Lists and, on the next line, simple-data codes that clearItemData removes together to drop
	 * the current item's data.
	 */
	protected static final String[] itemListsToDelete = { "LT", "LN", "Lz", "Ln","LC" };
	protected static final String[] itemDataCodesToDelete = { "NQ", "IQ", "IU", "IS", "IA", "IB", "I4", "IK", "TR", "Nm","Km","tJ" };

	// helper codes kept on the segments entries
	private static String[] segmentsEntryHelpCodes = {"yy", "y3", "yz","y4","yw"};


	// This is for ACQ list lines
	protected static String[] orderLineData = { "SA", "SW", "Qj", "Qk", "Sk",
			"St", "Su", "Sv", "Sh", "Sw", "Sx", "Sy", "Sq", "SN", "SD", "Sf",
			"Sg", "IQ", "I4", "NQ", "IA", "IB", "AC", "sD", "sA" };

	/**
	 * Orderline simple-data codes deleted along with orderLineData when refreshOrderInfo reduces a
	 * single-line order to header data.
	 */
	private static String[] additionalOrderLineData = { "SY", "SL", "SZ", "Sa",
			"Q1", "Ss", "Sr", "Sb", "UA", "Sd", "iL", "Nm", "Qi", "IE" };


    /**
     * Maps a segment type name, as stored in a segment entry's SV field or named by SegmentsTree,
     * to the data code of the field that should get focus. It is used after a segment is added and
     * when a segment fails validation.
     */
    private static HashMap<String, String> segmentTypeToFocusMap = new HashMap<String, String>();

	static {
		// Both split kinds and single funding focus the AC field; multiple funding focuses sa, and
		// each distribution type focuses its own code field.
		segmentTypeToFocusMap.put("AMOUNT_SPLIT", "AC");
		segmentTypeToFocusMap.put("PERCENT_SPLIT", "AC");
		segmentTypeToFocusMap.put("CANCEL", "sW");
		segmentTypeToFocusMap.put("CLAIM", "SG");
		segmentTypeToFocusMap.put("HOLDING_DISTRIBUTION", "sA");
		segmentTypeToFocusMap.put("MULTI_FUNDING", "sa");
		segmentTypeToFocusMap.put("SINGLE_FUNDING", "AC");
		segmentTypeToFocusMap.put("USER_DISTRIBUTION", "sD");
		segmentTypeToFocusMap.put("VOLUME_DISTRIBUTION", "sI");

	}

	static final String[] segmentDataCodes = { "ND", "AC", "SV", "SX", "sA",
			"sB", "sD", "sT", "sa", "sb", "sc" };

	/**
	 * Item chosen in the volume/copies viewer of the search results; isSelected prefers it over
	 * the hit list selection. The wizard button and double-click handlers set it back to null when
	 * the viewer is hidden, so a stale choice is not reused.
	 */
	private ItemIdentifier selectedItemId;

	/**
	 * Lookup panel shown before an order is loaded. It is swapped in and out of the internal frame
	 * by activate and showRecord, and released in dispose.
	 */
	protected ItemSearchPanel searchPanel;
	/**
	 * Panel for entering a brief title; while it exists, isSelected ignores the search panel's
	 * selection.
	 */
	protected AddTemporaryTitle addTemporaryTitle;
	/**
	 * True while a lookup or add-title panel fills the frame, false once showRecord puts the
	 * wizard screen back. handleStandardError and remapWindow branch on it.
	 */
	protected boolean bPanel = true;
	/**
	 * Order kind as returned by getOrderKind: 1 basic, 2 dated, 3 recurring, 0 when unknown.
	 * setFocus and setISSN_ISBN read it.
	 */
	protected int orderType = 0;
	/**
	 * Row of the "LL" orderline list that button actions work on; -1 means no row, and
	 * clearDataSpace resets it to -1.
	 */
	protected int selectedIndex = -1;
	protected int action = -1;
	protected boolean displayHeader = false;
	protected SegmentsTree segmentsTree;
	private int dividerLocation1;
	private int dividerLocation2;
	/**
	 * Set when an orders list child returned without error; the return-to-search step then keeps
	 * item codes and reopens the title list.
	 */
	private boolean searchList = false;
	/**
	 * One-shot flag set by setSimpleDataFromItemIdentifier so the next isSelected call uses the NQ
	 * and IQ values already set instead of the search panel's hit; isSelected clears it again.
	 */
	private boolean ignoreSearchResults = false;
	/**
	 * Maps logical option names such as TITLEOPTIONS or SEARCHTYPE to property keys;
	 * getPropertyValue resolves the key and then reads the property. May be null.
	 */
	protected HashMap properties;
	/**
	 * Ensures validateISXN warns only once per state; after the first warning, the same check lets
	 * the user through.
	 */
	private boolean isxnWarningDisplayed = false;
	/**
	 * Orderline number remembered from a search or a list pick; showRecord uses it to open that
	 * line directly, and clearDataSpace resets it to "".
	 */
	private String orderlineNumber = "";

	/**
	 * Uses order type 0 and no property map, so getPropertyValue returns null for every name.
	 */
	public OrderStateObject(int action) {
		this(0, action, null);
	}

	public OrderStateObject(int orderType, int action, HashMap properties) {
		super();
		this.orderType = orderType;
		this.action = action;
		this.properties = properties;

	}

	public boolean displayHeader() {
		return displayHeader;
	}

	public int getDividerLocation1() {
		return dividerLocation1;
	}

	public int getDividerLocation2() {
		return dividerLocation2;
	}

	protected String getOrderlineNumber() {
		return orderlineNumber;
	}

	public SegmentsTree getSegmentsTree() {
		return segmentsTree;
	}




	/**
	 * The SEGMENTS_TAB tree refreshes the screen on selection only in single-segment mode. Mode is
	 * on when the property is "Y", or when the "Ls" list has more entries than the configured
	 * limit. A limit of 0 or over 100 becomes 100; for example a limit of 0 with 120 segment
	 * entries gives true.
	 */
	public boolean isSingleSegmentDisplay() {
		boolean retVal = Clib.strEqual(getProperty("PROP_ACQSESSION_DISPLAY_SINGLE_SEGMENT_D"), "Y");
		if (!retVal) {
			int maxSegments = Ulib.atoi(getProperty("PROP_ACQSESSION_SEGMENTS_NUMBER_D"));
			if (maxSegments == 0 || maxSegments > 100)
				maxSegments = 100;
			retVal = (maxSegments < getListSize("Ls"));
		}
		return retVal;
	}

	public void setDividerLocation1(int dividerLocation) {
		this.dividerLocation1 = dividerLocation;
	}

	public void setDividerLocation2(int dividerLocation) {
		this.dividerLocation2 = dividerLocation;
	}

	protected void setOrderlineNumber(String orderlineNumber) {
		this.orderlineNumber = orderlineNumber;
	}

	/**
	 * Asks the server for the kind of the order type held in QH: WQ, WP and Wz name the request,
	 * command "mp" answers in "ue", and Wz is deleted right after the command. "BASIC" gives 1,
	 * "DATED" 2, "RECURRING" 3. Missing QH, a command error (which is reported) or any other
	 * answer gives 0.
	 */
	public int getOrderKind() {
		int kind = 0;
		if (!missingRequiredSimpleData("QH")) {
			setSimpleData("WQ", "OTYP");
			setSimpleData("WP", getSimpleData("QH"));
			setSimpleData("Wz", "KIND");
			int errorcode = sendCommand("mp");
			deleteSimpleData("Wz");
			if (errorcode == 0) {
				String value = getSimpleData("ue");
				if (Clib.strEqual(value, "BASIC"))
					kind = 1;
				else if (Clib.strEqual(value, "DATED"))
					kind = 2;
				else if (Clib.strEqual(value, "RECURRING"))
					kind = 3;
			} else
				handleStandardError(errorcode);
		}
		return kind;
	}

	protected void updateHelpers() {
	}

	/**
	 * Two-step lookup: the logical name is first mapped through the properties map to a property
	 * key, and that key is then read. Returns null when the map is null or has no entry for the
	 * name.
	 */
	public String getPropertyValue(String propertyName) {
		String value = null;
		String propertyKey = (properties != null) ? (String) properties
				.get(propertyName) : null;
		if (propertyKey != null) {
			value = getProperty(propertyKey);
		}

		return value;
	}

	protected void clearItemData() {
		deleteSimpleData(itemDataCodesToDelete);
		removeList(itemListsToDelete);
	}

	/**
	 * Builds a new SegmentsTree over the shared data stack and wires its two listeners. Event id 1
	 * (selection changed) redraws only in single-segment display on the segments tab. Menu items 1
	 * to 7 add funding clusters, holding or user segments, or change a distribution's category;
	 * odd and even ids of each pair pass 0 or 1 as the position. Each menu action first fetches
	 * screen data so that edits made on screen are in the data space before the tree changes the
	 * "Ls" list.
	 */
	protected void createSegmentTree(boolean bDisplaced) {
		segmentsTree = new SegmentsTree(stack, this, bDisplaced);
		segmentsTree.setActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				switch (e.getID()) {
				// tree selection changed
				case 1: {
					if (topTab == OrderStateObject.SEGMENTS_TAB
							&& isSingleSegmentDisplay()) {
						fetchScreenData();
						refreshScreen();
						BasicScreen.requestFocus(segmentsTree.tree);
					}
					break;
				}
				default:
					break;
				}
			}
		});

		segmentsTree.setMenuItemActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int menuItemID = segmentsTree.getMenuItemID(e.getSource());
				switch (menuItemID) {
					// add funding segments before / after
					case 1:
					case 2: {
						fetchScreenData();
						// Menu id 1 passes 0 and id 2 passes 1 as the insertion position; the
						// cluster itself is added in remapWindow when this child state returns.
						startChildState(new AddFundDistClusterState(
								menuItemID == 1 ? 0 : 1));
						break;
					}

					// add holding segment before / after
					case 3:
					case 4: {
						fetchScreenData();
						int newListEntryNum = segmentsTree.addHoldingSegment(
								(menuItemID == 3 ? 0 : 1));
						// The tree returns the "Ls" index of the new entry, or a value of 0 or
						// less when nothing was added; only a positive index is refreshed and
						// focused.
						if (newListEntryNum > 0) {
							DataList newEntry = getListEntry("Ls", newListEntryNum);
							refreshScreen();
							BasicScreen.requestFocus(focusEntryDataField(newEntry, segmentTypeToFocusMap
									.get("HOLDING_DISTRIBUTION")));
						}
					}
					break;

					// add user segment before / after
					case 5:
					case 6: {
						fetchScreenData();
						int newListEntryNum = segmentsTree.addUserSegment(
								(menuItemID == 5 ? 0 : 1));
						if (newListEntryNum > 0) {
							DataList newEntry = getListEntry("Ls", newListEntryNum);
							refreshScreen();
							BasicScreen.requestFocus(focusEntryDataField(newEntry, segmentTypeToFocusMap
									.get("USER_DISTRIBUTION")));
						}
						break;
					}

					// change the distribution category
					case 7: {
						fetchScreenData();
						// After the category changes, the entry's numeric SX type is turned into a
						// type name with SegmentsTree.segmentTypeMap and then into a focus code
						// with segmentTypeToFocusMap.
						int listEntryNum = segmentsTree.changeDistributionSegment();
						if (listEntryNum > 0) {
							DataList listEntry = getListEntry("Ls", listEntryNum);
							String segmentType = StackSpaceAPI.getEntryData(listEntry, "SX");
							refreshScreen();
							BasicScreen.requestFocus(focusEntryDataField(listEntry, segmentTypeToFocusMap
									.get(SegmentsTree.segmentTypeMap.get(new Integer(segmentType)))));
						}
						break;
					}
					default:
						break;
				}
			}
		});

		// Initial focus is set only when createSegmentsTree builds a tree; a null result leaves
		// focus where it is.
		if (segmentsTree == null || segmentsTree.createSegmentsTree() == null)
			;
		else {
			segmentsTree.setInitialFocus();
		}
	}

	/**
	 * Appends order details to the title, each only when present: two spaces then QA; "/" and SA
	 * when QO is missing or SA is "NEW", sA is present and SA is not "ALL"; then "; " before each
	 * of AH, QT and VA. For example, title "Order", QA "100", AH "V1" and QT "MAIN", with SA
	 * "ALL", give "Order  100; V1; MAIN".
	 */
	protected String formatScreenTitle(String titleText) {
		StringBuffer scrTitle = new StringBuffer(titleText);
		scrTitle.append("  ");
		if (!missingRequiredSimpleData("QA"))
			scrTitle.append(getSimpleData("QA"));
		if ((missingRequiredSimpleData("QO") || Clib.strEqual(
				getSimpleData("SA"), "NEW"))
				&& !missingRequiredSimpleData("sA")
				&& !Clib.strEqual(getSimpleData("SA"), "ALL")) {
			scrTitle.append("/");
			scrTitle.append(getSimpleData("SA"));
		}

		if (!missingRequiredSimpleData("AH")) {
			scrTitle.append("; ");
			scrTitle.append(getSimpleData("AH"));
		}

		if (!missingRequiredSimpleData("QT")) {
			scrTitle.append("; ");
			scrTitle.append(getSimpleData("QT"));
		}

		if (!missingRequiredSimpleData("VA")) {
			scrTitle.append("; ");
			scrTitle.append(getSimpleData("VA"));
		}
		return scrTitle.toString();
	}

	protected String getScreenTitle() {
		return " ";
	}

	/**
	 * Saves the order header with command "iR" and then the "Ly" list with "iS". When auto-cancel
	 * on order hold is on, Qm is set to "Y" only around each command and removed after it, so the
	 * flag never stays in the data space. The result reflects only the "iR" command; a failing
	 * "Ly" save is reported and focused but still returns true.
	 */
	protected boolean updateOrder() {
		boolean bResult = false;
		boolean autoCancelOnOrderHold = OrderCommon.isAutoCancelOnOrderHold();
		if (autoCancelOnOrderHold) {
			setSimpleData("Qm", "Y");
		}
		int errorcode = sendCommand("iR");
		if (autoCancelOnOrderHold) {
			deleteSimpleData("Qm");
		}

		if (errorcode != 0) {

			handleStandardError(errorcode);
		} else {
			bResult = true;
			//update current order
			setCurrentOrderInfo();
			if (autoCancelOnOrderHold) {
				setSimpleData("Qm", "Y");
			}

			errorcode = saveVedEntryList("Ly", "iS", true);
			if (autoCancelOnOrderHold){
				deleteSimpleData("Qm");
			}
			// Code 16072 from the list save is treated as success; any other error puts focus on
			// the NH field of the list entry the server reported.
			if(errorcode != 0  && errorcode != 16072 ) {
				handleStandardError(errorcode);
				focusEntryDataField(getListEntry("Ly", getErrorEntry()), "NH");
			}

		}
		return bResult;
	}

	/**
	 * Saves an orderline in up to four stages, each running only if the ones before returned 0.
	 * First the orderline itself ("iT"), then the "LC" lines ("iW"), then the segments after
	 * validateSegments and validateFundLibraryAuthorization ("iU"), and last a balance check
	 * ("iV"). Flags choose which stages run; the final check runs only when bSaveSegments is set
	 * and the orderline was sent or the segments were checked. Returns true only when every stage
	 * that ran returned 0.
	 */
	protected boolean updateOrderLine(boolean bSendOrderline,
			boolean bSaveLines, boolean bCheckSegments, boolean bSaveSegments) {
		String buttons[] = { "$<nsbutton_ok>" };
		boolean bResult = false;
		int errSend = 0;
		int errOrderlines = 0;
		int errSegments = 0;
		boolean autoCancelOnOrderHold = OrderCommon.isAutoCancelOnOrderHold();
		if (bSendOrderline) {
			// Sf is flagged "Y" whenever Sg holds a value, before the orderline is sent.
			if (!missingRequiredSimpleData("Sg"))
				setSimpleData("Sf", "Y");
			if (autoCancelOnOrderHold) {
				setSimpleData("Qm", "Y");
			}

			errSend = sendCommand("iT");

			if (autoCancelOnOrderHold) {
				deleteSimpleData("Qm");
			}
		}

		// A failed send moves to the orderline tab before the message; error 2 also puts focus on
		// the Sb field.
		if (errSend != 0) {
			setTopTab(OrderStateObject.ORDERLINE_TAB);

			handleStandardError(errSend);
			if (errSend == 2)
				focusSimpleDataField("Sb");
		} else {
			if (bSaveLines) {
				if (autoCancelOnOrderHold) {
					setSimpleData("Qm", "Y");
				}

				errOrderlines = saveVedEntryList("LC", "iW", true);
				if (autoCancelOnOrderHold) {
					deleteSimpleData("Qm");
				}
				// As in updateOrder, 16072 from a list save counts as success.
				if (errOrderlines == 16072)
					errOrderlines = 0;
			}

			if (errOrderlines != 0) {
				setTopTab(OrderStateObject.ORDERLINE_TAB);
				handleStandardError(errOrderlines);
				int entry = getErrorEntry();
				if (entry > -1) {
					DataList newEntry = getListEntry("LC", entry);
					if (newEntry != null) {
						focusEntryDataField(newEntry, "NH");
					}
				}

			} else if (bCheckSegments) {
				// Validation runs before anything is saved: cluster quantities first, then fund
				// and holding authorization; the "Ls" save happens only when both return 0.
				errSegments = validateSegments();
				if (errSegments == 0) {
					errSegments = validateFundLibraryAuthorization();
				}
				if (errSegments == 0) {
					if (autoCancelOnOrderHold) {
						setSimpleData("Qm", "Y");
					}

					errSegments = saveVedEntryList("Ls", "iU", true);
					if (autoCancelOnOrderHold) {
						deleteSimpleData("Qm");
					}
					if (errSegments == 16072) {
						errSegments = 0;
					}

					if (errSegments != 0) {
						setTopTab(OrderStateObject.SEGMENTS_TAB);
						// Code 67 from the segments save is shown as code 486.
						if (errSegments == 67) {
							errSegments = 486;
						}
						handleStandardError(errSegments);

						int entry = getErrorEntry();
						if (entry > -1) {
							DataList newEntry = getListEntry("Ls", entry);
							if (newEntry != null) {
								// The failing segment's SV type name picks which field gets focus
								// through segmentTypeToFocusMap.
								String segType = getEntryData(newEntry, "SV");
								focusEntryDataField(newEntry, segmentTypeToFocusMap.get(segType));
							}
						}
					}
				}
			}
		}

		if (errSend == 0 && errOrderlines == 0 && errSegments == 0) {
			if (bSaveSegments && (bSendOrderline || bCheckSegments)) {

				if (autoCancelOnOrderHold) {
					setSimpleData("Qm", "Y");
				}
				// Se asks "iV" for the balance check; "Lw" is removed first so that only warnings
				// from this call are shown, and Se is deleted again right after.
				setSimpleData("Se", "Y");
				removeList("Lw");
				errSend = sendCommand("iV");
				deleteSimpleData("Se");
				if (autoCancelOnOrderHold) {
					deleteSimpleData("Qm");
				}
				if (errSend != 0) {
					handleStandardError(errSend);
				} else {

					// A returned "Lw" list holds one warning per entry; they are shown together in
					// a single dialog with only an OK button.
					ListData problemList = getList("Lw");
					if (problemList != null) {
						displayComplexMessageDialog("$<warning_segs_not_bal>", new OrderlineWarningScreen(problemList), buttons);
					}
				}
			}
			if (errSend == 0) {
				bResult = true;
			}
		}

		return bResult;
	}

	/**
	 * Read-only dialog body listing, one row per entry, the MA text of each warning entry in the
	 * list it is given.
	 */
	class OrderlineWarningScreen extends BasicScreen {
		private ListData warningsList = null;

		public OrderlineWarningScreen(ListData warningsList) {
			super();
			this.warningsList = warningsList;
		}

		protected void drawScreen() {
			GroupBoxUnit gb = createGroupBox(null, GROUPBOX_STYLE_FLAT);
			setExpandableGroupBox(gb);
			addGroupBox(gb);
			GroupBoxUnit subGb = createGroupBoxInGroupBox(gb, null, GROUPBOX_STYLE_NONE);
			addGroupBox(subGb);

			for (int i = 0; i < warningsList.size(); i++) {
				ReadFieldUnit rfu = new ReadFieldUnit(80);
				addLabeledComponentToGroupBox(subGb, "$<status_alert:3u>",
						LEFT, warningsList.getEntry(i), "MA", rfu);
				newlineToGroupBox(subGb);
			}

		}
	}

	/**
	 * Linked when either NQ or IQ holds a value.
	 */
	protected boolean isOrderlineLinkedToCatalog() {
		return !missingRequiredSimpleData("NQ")
				|| !missingRequiredSimpleData("IQ");
	}

	/**
	 * Sets the listed flags to "N" and sends "fC", returning its error code with 0 meaning
	 * success. When AS holds a value, it replaces AH only for the duration of the command and the
	 * earlier AH value is put back afterwards.
	 */
	protected int vendorCycleExists() {
		String vendorKey = null;
		setSimpleData("DK", "N");
		setSimpleData("de", "N");
		setSimpleData("df", "N");
		setSimpleData("dg", "N");
		setSimpleData("dj", "N");
		setSimpleData("dl", "N");
		setSimpleData("dm", "N");
		setSimpleData("dn", "N");
		setSimpleData("dp", "N");
		if (!missingRequiredSimpleData("AS")) {
			vendorKey = getSimpleData("AH");
			setSimpleData("AH", getSimpleData("AS"));
		}

		int errcode = sendCommand("fC");
		if (vendorKey != null) {
			setSimpleData("AH", vendorKey);
		}
		return errcode;
	}

	/*
	 * checks whether the segment entry has the given segment type number
	 */
	private boolean isSegmentType(DataList entry, int selected) {
		String segType = getEntryData(entry, "SX");
		boolean retVal = false;
		if (segType != null) {
			// The type number is read from SX with atoi; an entry without SX never matches.
			retVal = Ulib.atoi(segType) == selected;
		}
		return retVal;
	}

	/**
	 * Returns the index of the first single (0) or multiple (1) funding entry at or after index,
	 * or the last index scanned when there is none. For types [0:x, 1:funding, 2:holding,
	 * 3:funding, 4:holding], calls with 0, 2 and 4 give 1, 3 and 4. Callers treat the result as
	 * the cluster end as well as the next start, and test start > 0, so index 0 never starts a
	 * cluster.
	 */
	private int findNextCluster(int index) {
		int clusterIndex = -1;
		int entries = getListSize("Ls");
		int i;
		for (i = index; i < entries; i++) {
			if (clusterIndex == -1) {
				DataList entry = getListEntry("Ls", i);
				// single (0) or multiple (1) funding segment starts a cluster
				if (isSegmentType(entry, 0)
						|| isSegmentType(entry, 1))
					clusterIndex = i;
			}
		}

		if (clusterIndex == -1)
			clusterIndex = i - 1;

		return clusterIndex;
	}

	/**
	 * Returns the copies a cluster head funds, or -1 after showing an error and focusing the field
	 * at fault. A single funding head needs AC; any head needs sa. "ALL" resolves to the ordered
	 * copies in SW only when there is just one funding cluster; with more, it cannot be resolved.
	 * For example, sa "3" gives 3, and "ALL" with SW "5" and one cluster gives 5.
	 */
	private int isFundingSegmentValid(DataList entry, int clusters) {
		int result = -1;
		int errcode = 0;
		String compNum = null;
		if (isSegmentType(entry, 0)
				&& missingRequiredEntryData(entry, "AC")) {
			errcode = 16605;
			compNum = "AC";
		} else if (missingRequiredEntryData(entry, "sa")) {
			errcode = 16608;
			compNum = "sa";
		} else {
			String strQty = getEntryData(entry, "sa");
			if (Clib.strEqual(strQty, "ALL")) {
				if (clusters > 1) {
					errcode = -1;
					compNum = "sa";
				} else
					result = getOrderedCopies();
			} else
				result = Ulib.atoi(strQty);
		}

		// A negative code stands for the unresolved "ALL" case and shows a text message; positive
		// codes show the matching exception message.
		if (errcode != 0) {
			if (errcode < 0)
				displayErrorMessage("$<unable_to_resolve_funded_quantity>");
			else
				displayExceptionMessage(errcode);
			if (topTab != OrderStateObject.SEGMENTS_TAB) {
				setTopTab(OrderStateObject.SEGMENTS_TAB);
				refreshScreen();
			}
			focusEntryDataField(entry, compNum);
		}
		return result;
	}

	/**
	 * Sums the copies of the holding (4) and user (5) distribution entries in (start, end] and
	 * requires the sum to equal the cluster's funded qty. Each needs its code field (sA or sD) and
	 * sB. "ALL" is allowed only on the first distribution and then means qty. Returns the sum, or
	 * -1 after reporting the first problem.
	 */
	private int areDistSegmentsValid(int start, int end, int qty) {
		int distQty = 0;
		int errcode = 0;
		int entries = 0;
		DataList entry = null;
		DataList lastAll = null;
		String compNum = null;
		for (int i = start + 1; i <= end && errcode == 0; i++) {
			entry = getListEntry("Ls", i);
			boolean isHolding = isSegmentType(entry, 4);
			boolean isUser = isSegmentType(entry, 5);
			if (isHolding || isUser) {
				entries++;
				if (isHolding
						&& missingRequiredEntryData(entry, "sA")) {
					errcode = 16606;
					compNum = "sA";
				} else if (isUser
						&& missingRequiredEntryData(entry, "sD")) {
					errcode = 16617;
					compNum = "sD";
				} else if (missingRequiredEntryData(entry, "sB")) {
					errcode = 16608;
					compNum = "sB";
				} else {
					String value = getEntryData(entry, "sB");
					int distCopies = -1;
					// With "ALL" on a later entry, focus goes to the earlier "ALL" entry if there
					// is one, otherwise to this one. For example, "ALL" then "2" with qty 5 sums
					// to 7 and fails the total check below.
					if (Clib.strEqual(value, "ALL")) {
						if (entries > 1) {
							errcode = -1;
							compNum = "sB";
							if (lastAll != null)
								entry = lastAll;
						} else {
							distCopies = getDistCopies(entry, qty);
							lastAll = entry;
						}
					} else
						distCopies = Ulib.atoi(value);

					if (distCopies != -1)
						distQty += distCopies;
				}
			}
		}

		if (errcode == 0) {
			// A mismatch such as qty 5 against distributions "2" and "2" gives 16623, focused on
			// the cluster head's AC (single funding) or sa field.
			if (qty != distQty) {
				errcode = 16623;
				entry = getListEntry("Ls", start);
				compNum = (isSegmentType(entry, 0) ? "AC" : "sa");
			}
		}

		if (errcode != 0) {
			if (errcode < 0)
				displayErrorMessage("$<unable_to_resolve_distributed_quantity>");
			else
				displayExceptionMessage(errcode);
			if (topTab != OrderStateObject.SEGMENTS_TAB) {
				setTopTab(OrderStateObject.SEGMENTS_TAB);
				refreshScreen();
			}
			focusEntryDataField(entry, compNum);
			distQty = -1;
		}

		return distQty;
	}

	/**
	 * Checks the percent split entries (type 2) in (start, end] of a multiple-funding cluster:
	 * each needs AC and an sb from 0 to 100, and the sum may not exceed 100. For example, 60 and
	 * 50 give 110, which reports 16622 on the cluster head.
	 */
	private boolean arePercentSplitSegmentsValid(int start, int end) {
		int result = 0;
		DataList entry = null;
		int errcode = 0;
		String compNum = null;
		for (int i = start + 1; i <= end && errcode == 0; i++) {
			entry = getListEntry("Ls", i);
			if (isSegmentType(entry, 2)) {
				if (missingRequiredEntryData(entry, "AC")) {
					errcode = 16605;
					compNum = "AC";
				} else if (missingRequiredEntryData(entry, "sb")) {
					errcode = 486;
					compNum = "sb";
				} else {
					int percent = Ulib.atoi(getEntryData(entry, "sb"));
					if (percent > 100 || percent < 0) {
						errcode = 486;
						compNum = "sb";
					} else {
						result += percent;
					}
				}
			}
		}

		if (result < 0 || result > 100) {
			errcode = 16622;
			entry = getListEntry("Ls", start);
			compNum = (isSegmentType(entry, 0) ? "AC" : "sa");
		}

		if (errcode != 0) {
			displayExceptionMessage(errcode);
			if (topTab != OrderStateObject.SEGMENTS_TAB) {
				setTopTab(OrderStateObject.SEGMENTS_TAB);
				refreshScreen();
			}
			focusEntryDataField(entry, compNum);

		}
		return errcode == 0;
	}

	/**
	 * Appends to the builder the AC fund of the first split entry (type 2 or 3) in (start, end]
	 * whose AC is edited. Once the builder holds text, later entries add nothing, so at most one
	 * fund id is collected for the authorization check.
	 */
	private void getMultipleFundingFundId(StringBuilder sbFundIds, int start,
			int end) {
		DataList entry = null;
		for (int i = start + 1; i <= end; i++) {
			entry = getListEntry("Ls", i);
			if (isSegmentType(entry, 3)
					|| isSegmentType(entry, 2)) {
				if (sbFundIds.length() == 0) { // to make sure that we only have
												// 1 fund order in string
					if (isEntryDataEdited(entry, "AC")){
						sbFundIds.append(getEntryData(entry, "AC"));
					}else if(isEntryDataEdited(entry, "AC")){
						sbFundIds.append("|");
						sbFundIds.append(getEntryData(entry, "AC"));
					}
				}
			}
		}
	}

	/**
	 * Walks the split entries in (start, end] and stops at the first with an edited AC equal to
	 * the given fund id. Without a match it returns the last entry visited, or null when the range
	 * is empty.
	 */
	private DataList getMultipleFundingEntry(StringBuffer sbFundIds,
			int start, int end) {
		DataList entry = null;
		for (int i = start + 1; i <= end; i++) {
			entry = getListEntry("Ls", i);
			if (isSegmentType(entry, 3)
					|| isSegmentType(entry, 2)) {
				if (isEntryDataEdited(entry, "AC")) {
					if (sbFundIds.toString().equals(getEntryData(entry, "AC")))
						break;
				}
			}
		}
		return entry;

	}

	
	private void setFundLibraryAuthorizationFocus(DataList entry, String compNum) {
		if (getTopTab() != OrderStateObject.SEGMENTS_TAB) {
			setTopTab(OrderStateObject.SEGMENTS_TAB);
			refreshScreen();
		}

		focusEntryDataField(entry, compNum);
	}

	/**
	 * Joins the sA codes of the holding entries (type 4) in (start, end] with "|", for example
	 * "A|B" for two holdings, for the authorization request.
	 */
	private void getDistHolding(StringBuilder sbHoldCodes, int start, int end) {
		DataList entry = null;
		for (int i = start + 1; i <= end; i++) {
			entry = getListEntry("Ls", i);
			if (isSegmentType(entry, 4)) {
				if (sbHoldCodes.toString().length() == 0) {
					sbHoldCodes.append(getEntryData(entry, "sA"));
				} else {
					sbHoldCodes.append("|");
					sbHoldCodes.append(getEntryData(entry, "sA"));
				}
			}
		}
	}

	/**
	 * Checks the amount split entries (type 3) in (start, end]. Each needs AC, exactly one may be
	 * marked "REST" in sc or sg, and the last one must carry "REST" in sc. An sg value is copied
	 * into sc as "REST" before the last-entry test. For example, "10", "20", "REST" pass; "REST",
	 * "10", "20" report 5068 on the last entry's sc; two REST entries report 5068 on the cluster
	 * head's sa.
	 */
	private boolean areAmountSplitSegmentsValid(int start, int end) {

		DataList entry = null;
		DataList lastAmtSplit = null;// we need this for entry to focus on if
										// for some reason need to put cursor on
										// 'rest' of last amount split
		int errcode = 0;
		String compNum = null;
		int numberOfREST = 0;

		for (int i = start + 1; i <= end && errcode == 0; i++) {
			entry = getListEntry("Ls", i);
			if (isSegmentType(entry, 3)) {
				if (missingRequiredEntryData(entry, "AC")) {
					errcode = 16605;
					compNum = "AC";
				} else if (Clib.strEqual(getEntryData(entry, "sc"), "REST")||Clib.strEqual(getEntryData(entry,"sg"),"REST")){
					numberOfREST ++;
					if(!missingRequiredEntryData(entry,"sg")) {
						setEntryData(entry, "sc", "REST");
					}
				}
					lastAmtSplit = entry;
				}

		}
		if(errcode== 0 && lastAmtSplit != null){
			String restValue =  getEntryData(lastAmtSplit, "sc");
			if (numberOfREST > 1) {
				errcode = 5068;
				compNum = "sa";
				entry = getListEntry("Ls", start);
			}else if (!Clib.strEqual(restValue, "REST")) {
                 errcode =	5068;
                 compNum = "sc";
				 entry = lastAmtSplit;
			}
		}

		if (errcode != 0) {

			displayExceptionMessage(errcode);
			if (topTab != OrderStateObject.SEGMENTS_TAB) {
				setTopTab(OrderStateObject.SEGMENTS_TAB);
				refreshScreen();
			}
			focusEntryDataField(entry, compNum);

		}
		return errcode == 0;

	}

	/**
	 * Walks the "Ls" funding clusters and checks each head, the splits of multiple-funding heads
	 * and the distributions, adding up funded and distributed copies. Both totals must equal the
	 * ordered copies in SW; otherwise an over- or under-funded or distributed warning is shown.
	 * Returns 0 when valid and 1 otherwise; with no funding entries at all it returns 0 without
	 * checks. For example, SW 5 and clusters funding 2 and 3, each fully distributed, pass.
	 */
	private int validateSegments() {
		ListData segList = getList("Ls");
		int entries = 0;
		int start = findNextCluster(0);
		// No end is looked up when the first cluster start is not above 0.
		int end = (start > 0 ? findNextCluster(start + 1) : -1);
		int fundQty = 0;
		int distQty = 0;
		boolean retVal = true;

		// The number of funding heads is passed to isFundingSegmentValid, where "ALL" is accepted
		// only if it is 1.
		for (int i = 0; i < getListSize("Ls"); i++) {
			DataList entry = getListEntry("Ls", i);
			if (isSegmentType(entry, 0)
					|| isSegmentType(entry, 1))
				entries++;
		}

		if (entries != 0) {
			do {
				if (start > 0) {
					DataList qtyEntry = segList.getEntry(start);
					if (qtyEntry != null) {
						int thisFundQty = isFundingSegmentValid(qtyEntry,
								entries);
						if (thisFundQty < 0)
							retVal = false;

						// for a multiple funding cluster verify the percent
						// split and the amount split entries
						if (retVal && isSegmentType(qtyEntry, 1)) {
							// Split checks apply only to multiple-funding heads (type 1), and
							// amount splits are checked only after percent splits pass.
							retVal = arePercentSplitSegmentsValid(start, end );
							if(retVal){
								retVal = areAmountSplitSegmentsValid(start, end);
								}
							}
						
						
						if (retVal) {
							fundQty += thisFundQty;
							int distribution = areDistSegmentsValid(start, end, thisFundQty);
							if (distribution < 0)
								retVal = false;
							if (retVal)
						
								distQty += distribution;
						}
					}
					if (retVal) {
						// Moves to the next cluster: the current end becomes the new start when
						// entries remain after it, otherwise the walk stops with -1.
						start = ((getListSize("Ls") > (end + 1)) ? end
								: -1);
						end = (start > 0 ? findNextCluster(start + 1) : -1);
					}

				}
			} while (start > 0 && retVal);
			if (retVal) {
				int numberOfCopies = getOrderedCopies();
				if (fundQty != numberOfCopies) {
					retVal = false;
					if (fundQty > numberOfCopies) {
						BuiltinDialog.displayMessage(
								segmentsTree.tree.getRootPane(),
								"$<warning:u>",
								"$<order_over_funded_new>");
					} else {
						BuiltinDialog.displayMessage(segmentsTree.tree
								.getRootPane(),
								"$<warning:u>",
								"$<order_under_funded_new>");
					}
				}

				if (retVal && distQty != numberOfCopies) {
					retVal = false;
					if (distQty > numberOfCopies) {
						BuiltinDialog.displayMessage(
								segmentsTree.tree.getRootPane(),
								"$<warning:u>",
								"$<order_over_dist_new>");
					} else {
						BuiltinDialog.displayMessage(segmentsTree.tree
								.getRootPane(),
								"$<warning:u>",
								"$<order_under_dist_new>");
					}
				}
			}

		}

		return retVal ? 0 : 1;
	}

	/**
	 * Copies for one distribution: missing sB gives 0, "ALL" gives the funded qty, anything else
	 * is read with atoi.
	 */
	private int getDistCopies(DataList entry, int qty) {
		String strQty = getEntryData(entry, "sB");
		if (strQty == null)
			return 0;
		else if (Clib.strEqual(strQty, "ALL"))
			return qty;
		else
			return Ulib.atoi(strQty);
	}

	/**
	 * For each funding cluster, collects one fund id and the "|"-joined holding codes and asks the
	 * server with command "RL" whether they may be used together. Clusters lacking either a fund
	 * id or a holding code are not sent. Returns 0 when every request passes, 1 after the first
	 * refusal or command error.
	 */
	private int validateFundLibraryAuthorization() {
		ListData segList = getList("Ls");
		int entries = 0;
		int start = findNextCluster(0);
		int end = (start > 0 ? findNextCluster(start + 1) : -1);
		boolean retVal = true;
		DataList entry;

		// temp sb to hold fund order that we have stored
		StringBuilder fundCode_sb = new StringBuilder();
		StringBuilder holdingCode_sb = new StringBuilder();

		StringBuffer sBuffer = null;

		for (int i = 0; i < getListSize("Ls"); i++) {
			DataList numEntry = getListEntry("Ls", i);
			if (isSegmentType(numEntry, 0)
					|| isSegmentType(numEntry, 1))
				entries++;
		}

		if (entries != 0) {
			do {
				// Both builders are emptied at the start of each cluster so codes from the
				// previous cluster are not sent again.
				fundCode_sb.setLength(0); // set it's length to 0 in order to
											// make sure it is empty
				holdingCode_sb.setLength(0);
				if (start > 0) {
					DataList qtyEntry = segList.getEntry(start);
					if (qtyEntry != null) {
						// A single funding head contributes its own AC, and only when that field
						// is edited; a multiple-funding head contributes the first edited split
						// fund.
						if (isSegmentType(qtyEntry, 0)
								&& isEntryDataEdited(qtyEntry, "AC")) {
							fundCode_sb.append(getEntryData(qtyEntry, "AC"));
						}

						if (isSegmentType(qtyEntry, 1)) {
							getMultipleFundingFundId(fundCode_sb, start, end);
						}
						getDistHolding(holdingCode_sb, start, end);
					
						
						if (fundCode_sb.length() != 0
								&& holdingCode_sb.length() != 0) {
							setSimpleData("sq", fundCode_sb.toString());
							setSimpleData("sr", holdingCode_sb.toString());

							int errcode = sendCommand("RL");
									// A refusal comes back as success with MN set. The message
									// joins the server's MA text with the fund and holding codes,
									// MN and MA are cleared, and focus goes to the AC field of the
									// head or of the matching split.
									if (errcode == 0
										&& !missingRequiredSimpleData("MN")) {
									retVal = false; // we set it to false if one
													// of fund/holding library
													// can not be authorized
									// get error message, stuff it together to
									// print out to user
									StringBuilder message = new StringBuilder(
											getSimpleData("MA"));
									message.append(" ");
									message
											.append("$<fundID_cs> ");
									message.append(getSimpleData("sq"));
									message.append(" ");
									message
											.append("$<holding_code_cs> ");
									message.append(getSimpleData("sr"));

									// reset the data used by this command
									clearSimpleData("MN");
									clearSimpleData("MA");

									displayErrorMessage(message.toString());

									// set entry as needed in order make sure the
									// correct entry is focused
									entry = null;
									if (isSegmentType(qtyEntry, 0)) {
										entry = qtyEntry;

									} else if (isSegmentType(qtyEntry, 1)) {
										sBuffer = new StringBuffer(
												getSimpleData("sq"));
										entry = getMultipleFundingEntry(
												sBuffer, start, end);
									}

									if (entry != null) {
										setFundLibraryAuthorizationFocus(entry, "AC");
									}
								}
								// must clear these strings so that they don't get misused
								clearSimpleData("sq");
							    // sq and sr are cleared after every request so they are not sent
							    // with a later command.
							    clearSimpleData("sr");
								if (errcode != 0) {
									retVal = false;
									handleStandardError(errcode);
								}

							}

							if (retVal) {

								start = ((getListSize("Ls") > (end + 1)) ? end
										: -1);
								end = (start > 0 ? findNextCluster(start + 1)
										: -1);
							}

						}
				}
				} while (start > 0 && retVal);
			}	
			if (retVal)
				return 0;
			else
				return 1;
	}

	/**
	 * Ordered copies from SW, or 0 when SW is missing.
	 */
	private int getOrderedCopies() {
		int qty;
		if (!missingRequiredSimpleData("SW"))
			qty = Ulib.atoi(getSimpleData("SW"));
		else
			qty = 0;
		return qty;
	}

	protected void activate(BasicWizardPanel pnl) {
		activate(pnl, true);
	}

	/**
	 * Shows pnl as the frame's content and marks panel mode with bPanel. Keyboard actions are
	 * unregistered before being registered for this state, so repeat activations do not stack
	 * them. reset then takes helper menu entries and button states from the panel. Exceptions from
	 * showing or selecting the frame, such as a vetoed selection, are only logged.
	 */
	protected void activate(BasicWizardPanel pnl, boolean setFocus) {
		pnl.unregisterKeyboardActions();
		pnl.registerKeyboardActions(this);
		((JInternalFrame) container).setContentPane(pnl);
		try {
			bPanel = true;
			((JInternalFrame) container).show();
			container.setVisible(true);
			((JInternalFrame) container).setSelected(true);
			reset();
			if (setFocus)
				BasicScreen.requestFocus(pnl);
		} catch (Exception e) {
			Subroutine.printDebug("exception");
			Subroutine.printException(e);
		}
	}

	/**
	 * With a BasicWizardPanel in the frame, the helper menu comes from that panel's list and its
	 * buttons are enabled; otherwise the base reset applies.
	 */
	public void reset() {
		Container pane;
		if (container instanceof JInternalFrame
				&& (pane = ((JInternalFrame) container).getContentPane()) instanceof BasicWizardPanel) {
			resetFromList(((BasicWizardPanel) pane).getHelpersMenuList());
			((BasicWizardPanel) pane).enableButtons();
		} else
			super.reset();
	}

	/**
	 * Clears the state's order data between searches. With searchOnly, the codes in
	 * retainDataCodes survive so the picked title is kept; the remembered orderline number and row
	 * selection are always cleared.
	 */
	protected void clearDataSpace(boolean searchOnly) {
		selectedIndex = -1;
		displayHeader = false;
		removeList(orderListsToRemove);
		if (searchOnly)
			deleteSimpleDataExcept(retainDataCodes);
		else
			deleteSimpleDataExcept((String) null);
		orderlineNumber = "";
	}

	protected void showPanel() {
	}

	/**
	 * Puts a title created in the add-title panel into NQ and IQ and sets ignoreSearchResults, so
	 * the next isSelected uses these values instead of reading the search panel. Empty values are
	 * deleted; a null identifier deletes both.
	 */
	protected void setSimpleDataFromItemIdentifier(ItemIdentifier identifier) {
		ignoreSearchResults = true;
		if (identifier != null) {
			setSimpleData("NQ", identifier.getItemID());
			setSimpleData("IQ", identifier.getCallNumber());
			if (missingRequiredSimpleData("NQ"))
				deleteSimpleData("NQ");
			if (missingRequiredSimpleData("IQ"))
				deleteSimpleData("IQ");
		} else {
			deleteSimpleData("NQ");
			deleteSimpleData("IQ");
		}
	}

	/**
	 * Shows the brief title entry panel only when the TITLEOPTIONS property resolves to "A";
	 * returns whether it did. On a creation error it shows a message and closes the state.
	 */
	protected boolean showAddTitlePanel() {
		boolean bHandled = false;
		String titleMode = (properties != null) ? getProperty((String) properties
				.get("TITLEOPTIONS"))
				: null;
		if (Clib.strEqual(titleMode, "A")) {
			bHandled = true;
			setScreenTitle("$<enter_brief_item_info>");
			drawScreenTitle();
			addTemporaryTitle = new AddTemporaryTitle();
			try {
				addTemporaryTitle.createAddTitlePanel();
				BasicWizardPanel wPanel = addTemporaryTitle.getAddTitlePanel();

				if (wPanel != null) {
					wPanel.addWizardButtonsActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							// The "FormatChange" command is mapped to 15; every other command is a
							// button number.
							int actionID = Clib.strEqual(e.getActionCommand(),
									"FormatChange") ? 15
									: Integer.parseInt(e.getActionCommand());

							switch (actionID) {
							// cancel
							case 2: {
								if (addTemporaryTitle.canClose())
									close();
								break;
							}

							// create the new title
							case 14: {
								// Create (14): the new title's identifier is stored and
								// onWizardAction continues exactly as if a search hit had been
								// picked.
								if (addTemporaryTitle.canClose()) {
									ItemIdentifier identifier = addTemporaryTitle
											.getItemIdentifier();
									setSimpleDataFromItemIdentifier(identifier);
									onWizardAction();
								}
								break;
							}

							// format change
							case 15: {
								if (addTemporaryTitle.changeFormat(e,
										((JInternalFrame) container)
												.getContentPane())) {
									BasicWizardPanel wPanel = addTemporaryTitle
											.getAddTitlePanel();
									// changeFormat builds a new panel, so this same listener is
									// attached to it again before it is activated.
									wPanel
											.addWizardButtonsActionListener(this);
									activate(wPanel);
								}
								break;
							}
							default:
								break;
							}
						}
					});
					// Activated without focus so that a warning from the title helper can be shown
					// first; focus is then put on the panel after the warning.
					activate(addTemporaryTitle.getAddTitlePanel(), false);
					String warningMessage = addTemporaryTitle
							.getCreateWarningMessage();
					if (warningMessage != null) {
						displayWarningMessage(warningMessage);
						BasicScreen.requestFocus(wPanel);
					}
				}
			} catch (HatWrapperException hwe) {
				displayErrorMessage(hwe.getMessage());
				close();
			} catch (Exception e) {
				displayErrorMessage("$<cattb_ta_serios_creation_error_occured>");
				e.printStackTrace();
				close();
			}
		}
		return bHandled;
	}

	/**
	 * Loads the picked record; onWizardAction and remapWindow go on to show it only when this
	 * returns true. The default loads nothing.
	 */
	protected boolean getRecord(DataList selectedRecord) {
		return false;
	}

	/**
	 * Value handed to FinishOrderDatesState by the finish step; null by default.
	 */
	protected String getDateReady() {
		return null;
	}

	/**
	 * Dispatches each user action by type.
	 */
	protected void handleUserAction(ActionObject action) {
		switch (getActionType(action)) {
		// Helper Actions
		case ActionObject.ACTION_ACTION_HELPER:
			handleHelpers(action);
			break;
		// Next Step Buttons
		case ActionObject.ACTION_NEXT_STEP_BUTTON:
			handleNextStepButtons(action);
			break;
		// Screen Buttons
		case ActionObject.ACTION_SCREEN_BUTTON:
			int buttonID = getScreenButtonActionId(action);
			// Except in display mode, a screen button is refused while the order header ("iR") or
			// the "Ly" list ("iS") has unsaved edits; the user gets a dialog instead.
			if (this.action != DISPLAY_ORDER
					&& (modifiedSimpleData("iR") ||
						modifiedListData("iS", "Ly"))) {
				String[] buttons = { "$<nsbutton_ok:u>" };
				displayComplexMessageDialog("$<order_changes_not_saved_msg:c>", new OrderChangedScreen(), buttons);
			} else {
				handleImageButtons(buttonID);
			}
			break;
		// Folder Actions
		case ActionObject.ACTION_FOLDER:
			handleFolderAction(action);
			break;
		// Table Row Action
		case ActionObject.ACTION_TABLE_ROW:
			selectedIndex = getSelectedIndex("LL");
			handleTableRowAction(action);
			break;
		// Menu or Toolbar Actions
		case ActionObject.ACTION_MENU_ITEM:
			// A menu or toolbar action is routed to the toolbar component with the same id on the
			// wizard panel in the frame and clicked, so menu and toolbar share one handler.
			Container pane = ((JInternalFrame) container).getContentPane();
			if (pane instanceof BasicWizardPanel) {
				JComponent c = ((BasicWizardPanel) pane)
						.getToolBarComponent(((MenuAction) (Object) action).getActionId());
				if (c instanceof JButton) {
					((JButton) c).doClick();
				} else if (c instanceof JToggleButton) {
					((JToggleButton) c).doClick();
				}
			}
			break;
		// segments data changed
		case ActionObject.ACTION_TRANSPARENT:
			// An edit on the segments tab updates the orderline quantity and reloads the tree.
			if (getTopTab() == SEGMENTS_TAB) {
				updateOrderlineQuantity(((TransparencyActionObject) (Object) action)
						.getActionSimpleData());
				segmentsTree.reload();
			}
			break;

		// segments entry selected
		case ActionObject.ACTION_FOCUS:
			// Index 0 or less returns focus to the tree; a real entry focuses the field that suits
			// its SV type.
			int entryIndex = ((Integer) action.getActionObject()).intValue();
			if (entryIndex > 0) {
				DataList entry = getListEntry("Ls", entryIndex);
				String segmentType = getEntryData(entry, "SV");
				if (segmentType != null && segmentType.length() > 0) {
					BasicScreen.requestFocus(focusEntryDataField(entry, segmentTypeToFocusMap
							.get(segmentType)));
				}
			} else
				segmentsTree.setFocus();
			break;
		// Window Actions
		case ActionObject.ACTION_WINDOW:
			switch (getWindowActionId(action)) {
			case WindowActionObject.WINDOW_ACTION_ACTIVATED:
				updateCurrentOnLookupPanel();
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
	 * Acts only on the segments tab when y0 is "Y" and the edited value is an sB field of a
	 * segment entry. The tree recomputes the quantity, and the result goes to an OrderModifyScreen
	 * when that is the current screen.
	 */
	private void updateOrderlineQuantity(SimpleData sDataUsed) {
		if (getTopTab() == OrderStateObject.SEGMENTS_TAB) {
			if (Clib.strEqual(getSimpleData("y0"), "Y")) {
				if (sDataUsed != null && Clib.strEqual(sDataUsed.getCode(), "sB")) {
					Object sourceObject = sDataUsed.getParentObject();

					if (sourceObject instanceof DataList) {
						SimpleData qtyData = segmentsTree
								.updateOrderlineQuantity((DataList) sourceObject);
						if (currentScreen instanceof OrderModifyScreen)
							((OrderModifyScreen) currentScreen)
									.updateFundingQuantity(qtyData);
					}
				}
			}
		}
	}

	protected void handleFolderAction(ActionObject action) {
		// The row selection resets to 0 before the folder changes, and printing, helpers and focus
		// are then updated for the new tab.
		selectedIndex = 0;
		changeFolder(getFolderActionId(action));
		// printing
		enablePrinting();
		updateHelpers();
		setInitialFolderFocus();

	}

	/**
	 * Focus after a tab change: the orderline row, the segment tree's first item, the orderline
	 * field chosen by setFocus, or the selected invoice row when "Lv" has entries.
	 */
	protected void setInitialFolderFocus() {
		if (topTab == ORDERLINES_TAB) {
			setSelectedIndex("LL", selectedIndex);
		} else if (topTab == SEGMENTS_TAB && segmentsTree != null) {
			segmentsTree.setInitialFocus();
		} else if (topTab == ORDERLINE_TAB) {
			setFocus();
		} else if (topTab == INVOICES_TAB && !isListEmpty("Lv")) {
			setSelectedIndex("Lv", selectedIndex);
		}
	}

	/**
	 * While a lookup or add-title panel fills the frame, the helper id is the id of a toolbar
	 * component on that panel and is clicked instead. Otherwise screen data is fetched first, so a
	 * child state or command sees what is on screen.
	 */
	protected void handleHelpers(ActionObject action) {
		Container pane = ((JInternalFrame) container).getContentPane();
		if (pane instanceof BasicWizardPanel) {
			JComponent c = ((BasicWizardPanel) pane)
					.getToolBarComponent(((HelperActionObject) action).getActionId());
			if (c instanceof JButton) {
				((JButton) c).doClick();
			} else if (c instanceof JToggleButton) {
				((JToggleButton) c).doClick();
			}
		} else {

			fetchScreenData();
			switch (getHelperActionId(action)) {
			case BIBDESCRIPTION_HELPER: {
				displayBibDescription(getSimpleData("IQ"),
						getSimpleData("NQ"));
				break;
			}
			case LINEDETAILS_HELPER: {
				startChildState(new DisplayAllOrderlinesHelperState());
				break;
			}
			case ORDERMAP_HELPER: {
				startChildState(new OrderMapsHelperState());
			}
				break;
			case CHANGELINK_HELPER: {
				startChildState(new ChangeLinkHelperState());
			}
				break;
			case BREAKLINK_HELPER: {
				// Breaking the link runs only after confirmation (10003). NQ and IQ are blanked,
				// "LT" removed and only the orderline is sent. If SM comes back missing, the value
				// read before the update is put back.
				if (displayOptionMessage("$<break_link_confirm>") == 10003) {
					setSimpleData("NQ", "");
					setSimpleData("IQ", "");
					removeList("LT");
					String overrideFlag = getSimpleData("SM");
					if (updateOrderLine(true, false, false, false)) {
						if (missingRequiredSimpleData("SM"))
							setSimpleData("SM", overrideFlag);

						displayMessage("$<complete:c>", "$<title_link_broken_msg>");
						updateHelpers();
						refreshScreen();
					}
				}
			}
				break;
			case PRODUCE_ORDER_REPORT_HELPER: {
				startChildState(new ProduceOrderReportHelperState());
				break;
			}
			case VIEW_REPORTS_HELPER: {
				String reportSetId = getSimpleData("QT");
				String jobStreamReportStr = "Wizards.workflows.Orderwfs.ViewOrderReportHelperState";
				// Report viewing starts only when QT holds a library; the class name string tells
				// the child state which report state to use.
				if (reportSetId != null && reportSetId.length() > 0)
					startChildState(new ViewGlobalChangeOptionState(reportSetId,jobStreamReportStr));
				break;

			}
			case ORDERLINE_SAVE_TO_FILE_HELPER:
				String order = getSimpleData("QA");
				String vendor = getSimpleData("AH");
				String orderline = getSimpleData("SA");
				startChildState(new OrderLineSaveToFileHelper(order,vendor,orderline));
			    break;
			case RECALCULATE_FUNDING_ORDERLINE_QUANTITIES:
                if (segmentsTree != null) {
                    segmentsTree.updateOrderlineQuantity(null);
                    refreshScreen();
                }
                break;
			default:
				break;
			}
		}

	}

	/**
	 * Dispatches next-step buttons; 10009 closes the state.
	 */
	protected void handleNextStepButtons(ActionObject action) {
		switch (getNextStepActionId(action)) {
		case NEXT_STEP_RETURN_TO_SEARCH: {
			enablePrintMenu(false);
			enablePrintToolbarButton(false);
			// Returning from a search list keeps the item codes, and the same title's order list
			// is reopened once the lookup panel is back.
			clearDataSpace(searchList);
			setScreenTitle("$<select_search>");
			drawScreenTitle();
			updateCurrentOnLookupPanel();
			activate(searchPanel);
			if (searchList && searchPanel.isItemSearch() && isSelected()) {
				searchPanel.setAcquisitionLibrary();
				startChildState(new TitleOrderListState(this.action, true));
			}
			break;
		}
		case NEXT_STEP_FINISH: {
			startActionHelper(new FinishOrderDatesState(this.action, getDateReady()));
			break;
		}
		case NEXT_STEP_NEW_SEARCH: {
			onNewSearch();
			break;
		}
		// close
		case 10009: {
			displayHeader = false;
			close();
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Opens the modify state for the picked row only while the orderlines tab is on top.
	 */
	protected void handleTableRowAction(ActionObject action) {
		switch (getTableRowActionId(action)) {
		case NEXT_STEP_ORDER_LINE:
			if (getTopTab() == OrderStateObject.ORDERLINES_TAB) {
				callOrderlineState(null, MODIFYORDERLINE_IBTN);
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Replaces the segments in "Ls" with those of the named template. It asks with WQ and the
	 * field list in Wz, and command "mq" returns template entries in "Lp". The first and last "Ls"
	 * entries are kept, and every entry between them is removed before new ones are inserted
	 * before the last. A failed request is reported and leaves "Ls" unchanged.
	 */
	protected void defaultSegmentsFromTemplate(String tName) {
		int quantity = 0;
		setSimpleData("WQ", tName);
		setSimpleData("Wz", "COPIES|TYPE|SHIPPING|FUND_ID|HOLDING_CODE|USER_ID|FUND_AMT|FUND_PERCENT");
		deleteSimpleData("Wb");
		removeList("Lp");
		int errcode = sendCommand("mq");

		if (errcode != 0)
			handleStandardError(errcode);
		else {
			// remove current segments from orderline to the CUSTOMdist
			int segNumber = 0;
			DataList entry;
			DataList currCustomDist;
			if (isListPresent("Ls")) {
				// The last entry's NK holds the highest segment number so far; numbering of the
				// new segments continues from it.
				entry = getListEntry("Ls", LAST);
				segNumber = Ulib.atoi(getEntryData(entry, "NK"));

				// Removes entry 1 until only the first and last remain. The ND number of each
				// removed entry without nA, unless its wa is "Y" with a number of 0, is appended
				// to the last entry's NJ followed by ":". For example, ND values 2 and 3 give NJ
				// "2:3:".
				while (getListSize("Ls") > 2) {
					currCustomDist = getListEntry("Ls", 1);
					if (!isEntryDataPresent(currCustomDist, "nA")) {
						int currSegQty = Ulib.atoi(getEntryData(currCustomDist, "ND"));
						if ((!Clib.strEqual(
								getEntryData(currCustomDist, "wa"),
								"Y"))
								|| (currSegQty > 0)) {

							if (!isEntryDataPresent(entry, "NJ"))
								setEntryData(entry, "NJ", "");

							setEntryData(entry, "NJ",
									getEntryData(entry, "NJ")
											+ Ulib.itoa(currSegQty) + ":");
						}
					}
					removeEntry("Ls", 1);
				}
			} else {
				// With no "Ls" list, one is built with a first entry (empty Nk) and a last entry,
				// so insertion before the last works as above.
				createList("Ls");
				DataList firstEntry = createListEntry("Ls", FIRST);
				setEntryData(firstEntry, "Nk", "");
				entry = createListEntry("Ls", LAST);
			}
			// now we have all distributions in CUST_DIST entry; will fill and
			// install others
			ListData segmentTemplateList = getList("Lp");
			if (segmentTemplateList != null) {
				for (int i = 0; i < segmentTemplateList.size(); i++) {
					currCustomDist = segmentTemplateList.getEntry(i);
					if (currCustomDist != null) {
						String nameCode = getEntryData(currCustomDist, "uf");
						if (nameCode != null && nameCode.length() > 0) {
							int segType = -1;
							// Template names not in SegmentsTree.segmentNumMap are skipped.
							Integer mappedValue = SegmentsTree.segmentNumMap
									.get(nameCode);
							if (mappedValue != null)
								segType = (SegmentsTree.segmentNumMap
										.get(nameCode)).intValue();
							if (segType != -1) {
								DataList newSegment = createListEntry("Ls",
										getListSize("Ls") - 1);
								setEntryData(newSegment, "SV", nameCode);
								setEntryData(newSegment, "SX", Ulib.itoa(segType));
								// Funding heads (0, 1) take copies from ue, which are also added
								// to the total quantity; percent splits (2) take sb from ul and
								// amount splits (3) take sc from uk. Holding (4) takes sA from ui,
								// user (5) sD from uj, and both take sB from ue and sT from ug.
								switch (segType) {
								// funding and split segments
								case 0:
								case 1:
								case 2:
								case 3:
									if (!missingRequiredEntryData(currCustomDist, "uh"))
										setEntryData(newSegment, "AC", getEntryData(currCustomDist, "uh"));
									if ((segType == 0 || segType == 1)
											&& !missingRequiredEntryData(currCustomDist, "ue")) {
										setEntryData(newSegment, "sa", getEntryData(currCustomDist, "ue"));
										quantity += Ulib.atoi(getEntryData(currCustomDist, "ue"));
									} else if (segType == 2 && !missingRequiredEntryData(currCustomDist, "ul")) {
										setEntryData(newSegment, "sb", getEntryData(currCustomDist, "ul"));
									}else if(segType == 3 && !missingRequiredEntryData(currCustomDist, "uk")){
										setEntryData(newSegment, "sc", getEntryData(currCustomDist, "uk"));
									}
									break;

								// holding and user distribution segments
								case 4:
								case 5:
									if ((segType == 4)
											&& !missingRequiredEntryData(currCustomDist, "ui"))
										setEntryData(newSegment, "sA",
												getEntryData(currCustomDist, "ui"));
									else if ((segType == 5)&& !missingRequiredEntryData(currCustomDist, "uj"))
										setEntryData(newSegment, "sD", getEntryData(currCustomDist, "uj"));
									if (!missingRequiredEntryData(currCustomDist, "ue"))
										setEntryData(newSegment, "sB",
												getEntryData(currCustomDist, "ue"));
									if (!missingRequiredEntryData(currCustomDist, "ug"))
										setEntryData(newSegment, "sT",
												getEntryData(currCustomDist, "ug"));
									break;
								default:
									break;
								}
								segNumber++;
								setEntryData(newSegment, "ND", String.valueOf(segNumber));
							}
						}
					}
				}
			}
			// The last entry records the final segment number, so later additions continue from
			// it.
			setEntryData(entry, "NK", String.valueOf(segNumber));
		}
		// When y0 is "Y", SW becomes the funding copies added up above; for example heads with ue
		// "2" and "3" give SW "5".
		if (Clib.strEqual(getSimpleData("y0"), "Y")) {
			setSimpleData("SW", Integer.toString(quantity));
		}

	}

	/**
	 * The selected "LL" row is read before every button, so row-based actions use the current
	 * selection.
	 */
	protected void handleImageButtons(int buttonID) {
		selectedIndex = getSelectedIndex("LL");
		switch (buttonID) {
		case DISPORDLINE_IBTN: {
			callOrderlineState(null, DISPORDLINE_IBTN);
			break;
		}
		case ADDORDERLINE_IBTN: {
			addOrderline(true);
			break;
		}
		case MODIFYORDERLINE_IBTN: {
			callOrderlineState(null, MODIFYORDERLINE_IBTN);
			break;
		}
		case REMOVEORDERLINE_IBTN: {
			// Removing the only remaining orderline asks to remove the whole order instead.
			if (removingLastOrderline()) {
				startChildState(new PromptRemoveOrderState());
			} else {
				callOrderlineState(null, REMOVEORDERLINE_IBTN);
			}
			break;
		}
		case DISPLAYDESC_IBTN: {
			DataList selected = getSelected("LL");
			if (selected != null) {
				setCurrentItem(selected);
				displayBibDescription(
						getEntryData(selected, "IQ"),
						getEntryData(selected, "NQ"));
			} else {
				// Without a selected row, message 6928 is shown.
				displayExceptionMessage(6928);
				refreshScreen();
			}
			break;
		}
		case DISPINVLINE_IBTN: {
			selectedIndex = getSelectedIndex("Lv");
			DataList selected = getSelected("Lv");
			if (selected != null) {
				// The order's VA is copied into the invoice entry before the invoice display
				// starts.
				setEntryData(selected, "VA", getSimpleData("VA"));
				startChildState(new DisplayInvoiceState(selected));
			} else {
				displayExceptionMessage(16311);
				refreshScreen();
			}
			break;
		}
		case DUPLICATEORDERLINE_IBTN: {
			callOrderlineState(null, DUPLICATEORDERLINE_IBTN);
			break;
		}
		case ADDFUNDDISTCLUSTER_IBTN: {
			fetchScreenData();
			startChildState(new AddFundDistClusterState());
			break;
		}
		case ADDSPLIT_IBTN: {
			fetchScreenData();
			int newListEntryNum;
			if (segmentsTree != null
					&& (newListEntryNum = segmentsTree.addSplitSegment()) > 0) {
				DataList newEntry = getListEntry("Ls", newListEntryNum);
				refreshScreen();
				BasicScreen.requestFocus(focusEntryDataField(newEntry, segmentTypeToFocusMap
						.get("AMOUNT_SPLIT")));
			}
			break;
		}
		case ADDHOLDDIST_IBTN: {
			fetchScreenData();
			int newListEntryNum;
			if (segmentsTree != null
					&& (newListEntryNum = segmentsTree.addHoldingSegment(-1)) > 0) {
				DataList newEntry = getListEntry("Ls", newListEntryNum);
				refreshScreen();
				BasicScreen.requestFocus(focusEntryDataField(newEntry, segmentTypeToFocusMap
						.get("HOLDING_DISTRIBUTION")));
			}
			break;
		}
		case ADDUSERDIST_IBTN: {
			fetchScreenData();
			int newListEntryNum;
			if (segmentsTree != null
					&& (newListEntryNum = segmentsTree.addUserSegment(-1)) > 0) {
				DataList newEntry = getListEntry("Ls", newListEntryNum);
				refreshScreen();
				BasicScreen.requestFocus(focusEntryDataField(newEntry, segmentTypeToFocusMap
						.get("USER_DISTRIBUTION")));
			}
			break;
		}
		case ADDCLAIM_IBTN: {
			fetchScreenData();
			int newListEntryNum;
			if (segmentsTree != null
					&& (newListEntryNum = segmentsTree.addClaimSegment()) > 0) {
				DataList newEntry = getListEntry("Ls", newListEntryNum);
				refreshScreen();
				BasicScreen.requestFocus(focusEntryDataField(newEntry, segmentTypeToFocusMap
						.get("CLAIM")));
			}
			break;
		}
		case ADDCANCEL_IBTN: {
			fetchScreenData();
			// With no Sg value, the user picks fundings to cancel directly; otherwise a
			// cancellation action is chosen first, and remapWindow continues from its answer.
			if (missingRequiredSimpleData("Sg")) {
				startActionHelper(new SelectFundingsToCancelState());
			} else {
				startChildState(new SelectCancellationActionState());
			}
			break;
		}
		case DELETESEGMENT_IBTN: {
			if (segmentsTree != null) {
				// Deletion runs only when segments are marked under the tree root; otherwise
				// message 16372 is shown. Either way the screen redraws with focus on the tree.
				if (segmentsTree.isMarked(segmentsTree.getRoot())) {
					segmentsTree.deleteMarkedSegments();
				} else {
					displayErrorMessage("$(16372)");
				}
				refreshScreen();
				BasicScreen.requestFocus(segmentsTree.tree);
			}
			break;
		}
		case SEGMENTS_WARNING_IBTN: {
			setTopTab(SEGMENTS_TAB);
			refreshScreen();
			break;
		}
		case ORDERLINE_SAVE_TO_FILE_IBTN: {
			callOrderlineState(null,ORDERLINE_SAVE_TO_FILE_IBTN);

			break;
		}
		default:
			break;
		}
	}

	protected void callOrderlineState() {
		callOrderlineState(null, DISPORDLINE_IBTN);
	}

	/**
	 * Opens a child state for the row at selectedIndex in the given list ("LL" when null). The row
	 * is marked wa "ORDERLINE", and missing QT, QA and AH are filled from the header so the child
	 * has the order's keys. With no row there, message 6928 is shown.
	 */
	protected void callOrderlineState(String orderList, int operation) {
		if (orderList == null)
			orderList = "LL";
		DataList selected = getListEntry(orderList, selectedIndex);
		if (selected != null) {
			setEntryData(selected, "wa", "ORDERLINE");
			if (missingRequiredEntryData(selected, "QT"))
				setEntryData(selected, "QT", getSimpleData("QT"));
			if (missingRequiredEntryData(selected, "QA"))
				setEntryData(selected, "QA", getSimpleData("QA"));
			if (missingRequiredEntryData(selected, "AH"))
				setEntryData(selected, "AH", getSimpleData("AH"));
			setCurrentItem(selected);
			switch (operation) {
			case DISPORDLINE_IBTN:
				startChildState(new OrderDisplayCycleSpecificHelperState(
						selected, orderType, action));
				break;
			case MODIFYORDERLINE_IBTN:
				startChildState(new OrderlineModifyHelperState(selected,
						orderType, action, properties));
				break;
			case REMOVEORDERLINE_IBTN:
				startChildState(new OrderLineRemoveState(selected, orderType,
						action));
				break;
			case DUPLICATEORDERLINE_IBTN:
				// Duplication takes its data from the data space after a fetch rather than from
				// the row.
				fetchScreenData();
				startChildState(new OrderlineDuplicateHelperState(orderType,
						action, properties));
				break;
			case ORDERLINE_SAVE_TO_FILE_IBTN:
				String order = getEntryData(selected, "QA");
				String vendor = getEntryData(selected, "AH");
				String orderline = getEntryData(selected, "SA");
				startChildState(new OrderLineSaveToFileHelper(order,vendor,orderline));
			    break;
			default:
				break;
			}
		} else {
			displayExceptionMessage(6928);
			refreshScreen();
		}
	}

	protected void addOrderline(boolean allowBack) {
		startChildState(new OrderLineAddState(allowBack, orderType, action,
				properties));
	}

	/**
	 * An IllegalArgumentException from building the identifier is caught and nothing is shown.
	 */
	protected void displayBibDescription(String callNumber, String item_id) {
		try {
			fetchScreenData();
			ItemIdentifier identifier = new ItemIdentifier(item_id, callNumber);
			startChildState(new BibliographicDescriptionHelper(identifier));
		} catch (IllegalArgumentException e) {
		}
	}

	/**
	 * With no property name the helper is always added; otherwise only when that property is "Y".
	 */
	protected void addHelper(int helper, String skiplookupid, String iconName,
			String text) {
		boolean addHelper = true;
		if (skiplookupid != null && !Clib.strEqual(getProperty(skiplookupid), "Y"))
			addHelper = false;
		if (addHelper)
			addActionHelper(helper, iconName, text);
	}

	/**
	 * Fills the three display columns of each orderline row: zy shows IB, zv shows AC, and zw
	 * shows sA or else sD. An absent value is replaced by a "click for info" or "more" text.
	 */
	protected void prepareOrderlinesListForDisplay() {
		int len = getListSize("LL");

		for (int i = 0; i < len; i++) {
			DataList olList = getListEntry("LL", i);
			if (missingRequiredEntryData(olList, "IB"))
				setEntryData(olList, "zy", "$<click_for_info>");
			else
				setEntryData(olList, "zy", getEntryData(olList, "IB"));

			if (missingRequiredEntryData(olList, "AC"))
				setEntryData(olList, "zv", "$<more>");
			else
				setEntryData(olList, "zv", getEntryData(olList, "AC"));

			if (missingRequiredEntryData(olList, "sA")
					&& missingRequiredEntryData(olList, "sD"))
				setEntryData(olList, "zw", "$<more>");
			else if (!missingRequiredEntryData(olList, "sA"))
				setEntryData(olList, "zw", getEntryData(olList, "sA"));
			else if (!missingRequiredEntryData(olList, "sD"))
				setEntryData(olList, "zw", getEntryData(olList, "sD"));

		}
	}

	/**
	 * Summarises the "Ls" segments into simple data for a single-line order. AC takes the first
	 * funding or split fund and becomes "$<multi>" when another follows. sA or sD takes the first
	 * holding or user code, and any second distribution sets sA to "$<multi>". The walk stops once
	 * both are "$<multi>"; entries without SX get type 99 and are skipped.
	 */
	protected void processSingleOrderlineFundDistributionData() {
		if (!isListEmpty("Ls")) {
			deleteSimpleData("AC");
			deleteSimpleData("sA");
			deleteSimpleData("sD");
			DataList entry;
			int len = getListSize("Ls");
			boolean bStop = false;
			int segType = 0;
			for (int i = 0; i < len && !bStop; i++) {
				entry = getListEntry("Ls", i);
				segType = 99;
				if (!missingRequiredEntryData(entry, "SX")) {
					segType = Ulib.atoi(getEntryData(entry, "SX"));
				}
				switch (segType) {
				// funding and split segments
				case 0:
				case 1:
				case 2:
				case 3: {
					if (!isSimpleDataPresent("AC"))
						setSimpleData("AC", getEntryData(entry, "AC"));
					else
						setSimpleData("AC", "$<multi>");
				}
					break;
				// holding and user distribution segments
				case 4:
				case 5: {
					if (!isSimpleDataPresent("sA")
							&& !isSimpleDataPresent("sD"))
						if (segType == 4)
							setSimpleData("sA", getEntryData(entry, "sA"));
						else
							setSimpleData("sD", getEntryData(entry, "sD"));
					else {
						setSimpleData("sA", "$<multi>");
					}
				}
					break;
				default:
					break;
				}
				bStop = (Clib.strEqual(getSimpleData("AC"), "$<multi>"))
						&& (Clib.strEqual(getSimpleData("sA"), "$<multi>"));
			}
		}
	}

	/**
	 * Loads the order of a picked record with command "fk" for all orderlines; returns whether it
	 * loaded. An order with one orderline (QO 1) is marked to be handled as an orderline,
	 * otherwise the list is prepared for display. When the record names an orderline, "fk" runs
	 * again for it, and the second-level display follows for a specific line or an orderline
	 * record.
	 */
	protected boolean getOrderInfo(DataList selectedRecord) {
		int errcode = -1;
		boolean bHandled = false;
		removeList("Ln");
		removeList("LL");
		copyFromEntry(selectedRecord, "QAQTAHsCSd");
		setSimpleData("SA", "ALL");
		setSimpleData("de", "Y");
		setSimpleData("df", "Y");
		setSimpleData("dg", "Y");
		setSimpleData("dh", "Y");
		setSimpleData("dj", "Y");
		setSimpleData("Xj", "ALL");

		errcode = sendCommand("fk");
		if (errcode == 0) {
			bHandled = true;
			if (Ulib.atoi(getSimpleData("QO")) == 1)
			{
				// keep this as order line for further processing
				setEntryData(selectedRecord, "wa", "ORDERLINE");
			} else {
				prepareOrderlinesListForDisplay();
			}
			if (!missingRequiredEntryData(selectedRecord, "SA")) {
				copyFromEntry(selectedRecord, "SA");
				errcode = sendCommand("fk");
				if (errcode != 0) {
					bHandled = false;
					handleStandardError(errcode);
				}
			}
			if ((bHandled && !Clib.strEqual(getSimpleData("SA"), "ALL"))
					|| Clib.strEqual(getEntryData(selectedRecord, "wa"), "ORDERLINE"))
				bHandled = executeDisplay2();

		} else if (errcode == 562
				&& action != RECEIVE_ORDER) {
			// in this case user pressed 'continue' button and has to have data
			// in display tabs
			setSimpleData("SA", "NO");
			// Error 562 outside receiving retries with SA "NO" and, on success, marks the record
			// as a whole order so the display tabs still get data.
			errcode = sendCommand("fk");
			if (errcode != 0)
				handleStandardError(errcode);
			else {
				bHandled = true;
				setEntryData(selectedRecord, "wa", "ORDER");
			}
		} else {
			if (displayGetOrderInfoError())
				handleStandardError(errcode);
		}
		return bHandled;
	}

	protected boolean displayGetOrderInfoError() {
		return true;
	}

	/**
	 * Fetches the second-level display data with command "fB" after removing the lists it fills
	 * and clearing Al; returns whether it succeeded.
	 */
	protected boolean executeDisplay2() {
		int errcode;
		boolean bHandled = false;
		removeList("Ln");
		removeList("Lu");
		removeList("Lv");
		setSimpleData("dq", "Y");
		setSimpleData("dr", "Y");
		setSimpleData("ds", "Y");
		clearSimpleData("Al");
		errcode = sendCommand("fB");
		if (errcode != 0) {
			handleStandardError(errcode);
		} else
			bHandled = true;
		return bHandled;
	}

	/**
	 * Refreshes orderType from the server; for a recurring order (3), the SA of the first "LL" row
	 * is remembered.
	 */
	protected void setRecurringOrderline() {
		orderType = getOrderKind();
		if (orderType == 3
				&& getListSize("LL") > 0) {
			recurringOrderline = getEntryData(
					getListEntry("LL", 0), "SA");
		}
	}

	protected String getRecurringOrderline() {
		return recurringOrderline;
	}

	protected void onWizardAction() {
		onWizardAction(false);
	}

	/**
	 * Continues from the search panel's pick after clearing all order data. For an order search, a
	 * new record is built from the hit, and the result set's qualifier chooses packing-list or
	 * requisition fields. With allowBack (button 16) all cycles are listed; otherwise the record
	 * is loaded and shown. For a title search, the order list for the title opens once a title is
	 * chosen.
	 */
	protected void onWizardAction(boolean allowBack) {
		clearDataSpace(false);
		searchList = false;
		if (!searchPanel.isItemSearch()) {
			IRecordSetElement element = searchPanel
					.getSelectedElement();
			if (element != null) {
				DataList selectedRecord = new DataList(null);
				setEntryData(selectedRecord, "QA", element.getField("QA"));
				setEntryData(selectedRecord, "AH", element.getField("AH"));
				setEntryData(selectedRecord, "QT",
						((OrderLookupPanel) searchPanel.getLookupPanel())
								.getSearchAcqLibrary());
				setEntryData(selectedRecord, "QH", element.getField("QH"));
				setEntryData(selectedRecord, "wa", "ORDER");
				setEntryData(selectedRecord, "SA",
						((OrderLookupPanel) searchPanel.getLookupPanel())
								.getSearchOrderline());

				IRecordSet recordSet = searchPanel.getRecordSet();
				OrderSearchQualifier searchType = null;

				// Which qualifier applies depends on the result-set type; any other type leaves it
				// null and the extra fields unset.
				if (recordSet instanceof ItemSearchResult) {
					searchType = ((ItemSearchResult) recordSet)
							.getOrderSearchQualifier();

				} else if (recordSet instanceof AcquisitionBrowseResultSet) {
					searchType = (OrderSearchQualifier) (Object) ((AcquisitionBrowseResultSet) recordSet)
							.getQualifier();
				}
				if (searchType == OrderSearchQualifier.PACKING_LIST) {
					setEntryData(selectedRecord, "sC", element.getField("sC"));
					setEntryData(selectedRecord, "SA", element.getField("SA"));

				} else if (searchType == OrderSearchQualifier.REQUISITION_NUMBER) {
					setEntryData(selectedRecord, "sD", element.getField("sD"));
					setEntryData(selectedRecord, "SA", element.getField("SA"));

				}
				if (!missingRequiredEntryData(selectedRecord, "SA"))
					orderlineNumber = getEntryData(selectedRecord, "SA");
				if (allowBack) {
					setSimpleData("QA", element.getField("QA"));
					startChildState(new OrderAllCyclesListState(selectedRecord,
							action));
				} else if (getRecord(selectedRecord)) {
					setCurrentOrderInfo();
					setCurrentItem(getListEntry("LL", 0));
					showRecord();
				}

			}

		} else {
			if (isSelected()) {
				searchPanel.setAcquisitionLibrary();
				startChildState(new TitleOrderListState(action,
						(action == DISPLAY_ORDER), properties));
			}
		}

	}

	/**
	 * The server's MA text is preferred over the numeric code; the screen is redrawn only when the
	 * wizard screen, not a panel, is showing.
	 */
	protected void handleStandardError(int errCode) {
		if (isSimpleDataPresent("MA"))
			displayErrorMessage(getSimpleData("MA"));
		else
			displayExceptionMessage(errCode);

		if (!bPanel)
			refreshScreen();
	}

	/**
	 * Decides whether a title is chosen and sets NQ and IQ from it. The search panel is skipped
	 * while an add-title panel exists, or once after setSimpleDataFromItemIdentifier. The viewer's
	 * volume/copies choice wins over the hit. Returns true whenever NQ or IQ holds a value, even
	 * one set before this call.
	 */
	protected boolean isSelected() {
		boolean bHandled = false;
		IRecordSetElement element = null;
		if (addTemporaryTitle == null && !ignoreSearchResults) {
			element = searchPanel.getSelectedElement();
			if (element != null) {
                IRecordSet recordSet = searchPanel.getRecordSet();
				if (selectedItemId != null)
				{
					setSimpleData("NQ", selectedItemId.getItemID());
			        setSimpleData("IQ", selectedItemId.getCallNumber());
				}
				else if(recordSet instanceof ItemSearchResult || recordSet instanceof HeadingBrowseResultSet 
						|| recordSet instanceof CatalogBrowseResultSet || recordSet instanceof CallNumberBrowseResultSet){
			        setSimpleData("IQ", element.getField("IQ"));
					setSimpleData("NQ", element.getField("NQ"));
				}
				if (missingRequiredSimpleData("NQ"))
					deleteSimpleData("NQ");
				if (missingRequiredSimpleData("IQ"))
					deleteSimpleData("IQ");
			}
		} else if (ignoreSearchResults)
			ignoreSearchResults = false;

		if (!missingRequiredSimpleData("NQ")
				|| !missingRequiredSimpleData("IQ")) {
			bHandled = true;
			// The current item is updated only for a hit from the panel, mixing hit fields with
			// NQ, IQ and IS.
			if (element != null) {
				CurrentAPI.updateCurrentItem(
						getSimpleData("NQ"),
						getSimpleData("IQ"),
						element.getField("IB"),
						element.getField("IA"),
						getSimpleData("IS"),
						element.getField("IU"));
			}
		}
		return bHandled;
	}

	/**
	 * Requests all copies when copy is null, then loads the item.
	 */
	protected boolean itemSelected(String copy) {
		boolean bHandled = false;
		if (isSelected()) {
			if (copy == null)
				setSimpleData("Nf", "ALL");
			else
				setSimpleData("Nf", copy);
			bHandled = retrieveItem();
		}
		return bHandled;
	}

	/**
	 * Fills Q1 only when empty. TR is used for a dated order (2) or when Km is missing; otherwise
	 * Km. For example, with both present, type 2 takes TR and type 1 takes Km.
	 */
	protected void setISSN_ISBN() {
		if (missingRequiredSimpleData("Q1")) {
			if (!missingRequiredSimpleData("TR")
					&& (orderType == 2 || missingRequiredSimpleData("Km"))) {
				setSimpleData("Q1", getSimpleData("TR"));
			}
			if (missingRequiredSimpleData("Q1")
					&& !missingRequiredSimpleData("Km")
					&& (orderType != 2 || missingRequiredSimpleData("TR"))) {
				setSimpleData("Q1", getSimpleData("Km"));
			}
		}
	}

	/**
	 * Searches with command "zA" for orders of the current title across libraries (QT "ALL") and
	 * returns true when "LL" comes back non-empty. QA, AH and QT are saved first and put back only
	 * if they held values, so a QT missing before stays "ALL". SA is set to "NEW" only after a
	 * successful search.
	 */
	protected boolean isTitleOnOrder() {
		boolean bHandled = false;
		String orderNum = null;
		String vendor = null;
		String library = null;
		if (!missingRequiredSimpleData("QA"))
			orderNum = getSimpleData("QA");
		if (!missingRequiredSimpleData("AH"))
			vendor = getSimpleData("AH");
		if (!missingRequiredSimpleData("QT"))
			library = getSimpleData("QT");
		setSimpleData("NF", "ALL");
		setSimpleData("DD", "N");
		setSimpleData("Dn", "N");
		setSimpleData("DF", "N");
		setSimpleData("DE", "N");
		setSimpleData("DG", "N");
		setSimpleData("dq", "N");
		setSimpleData("QT", "ALL");
		setSimpleData("DP", "O");
		removeList("LL");
		int errcode = sendCommand("zA");
		if (errcode != 0)
			handleStandardError(errcode);
		else {
			setISSN_ISBN();
			if (!isListEmpty("LL"))
				bHandled = true;
			setSimpleData("SA", "NEW");
		}
		if (orderNum != null)
			setSimpleData("QA", orderNum);
		if (vendor != null)
			setSimpleData("AH", vendor);
		if (library != null)
			setSimpleData("QT", library);
		return bHandled;
	}

	protected void onNewSearch() {
		enablePrintMenu(false);
		enablePrintToolbarButton(false);
		clearDataSpace(false);
		setScreenTitle("$<select_search>");
		drawScreenTitle();
		updateCurrentOnLookupPanel();
		showPanel();

	}

	/**
	 * True only when the order has exactly one orderline (QO 1).
	 */
	protected boolean removingLastOrderline() {
		boolean bLastOneLeft = false;
		if (Ulib.atoi(getSimpleData("QO")) == 1)
			bLastOneLeft = true;
		return bLastOneLeft;
	}

	protected boolean retrieveItem() {
		return retrieveItem(false);
	}

	/**
	 * Loads the item for NQ and IQ with command "zz" after removing empty ones. A positive error
	 * is reported and returns false, except in quiet mode, where it is ignored and the result
	 * stays true.
	 */
	protected boolean retrieveItem(boolean bQuiet) {
		boolean bHandled = true;
		int errcode = 0;
		if (missingRequiredSimpleData("NQ"))
			deleteSimpleData("NQ");
		if (missingRequiredSimpleData("IQ"))
			deleteSimpleData("IQ");

		setSimpleData("Ne", "N");
		setSimpleData("JD", "N");
		setSimpleData("DF", "N");
		setSimpleData("DE", "N");
		setSimpleData("db", "N");
		setSimpleData("NC", "N");
		setSimpleData("NN", "Y");
		setSimpleData("DP", "N");
		setSimpleData("JK", "N");
		setSimpleData("DX", "ALL");
		setSimpleData("JO", "N");
		setSimpleData("dk", "N");

		errcode = sendCommand("zz");
		if (errcode > 0) {
			if (!bQuiet) {
				bHandled = false;
				handleStandardError(errcode);
			}
		}
		return bHandled;
	}

	protected void showRecord() {
		// In add and duplicate actions, the remembered orderline is not opened directly.
		boolean setOrderlineFocus = !(action == ADD_ORDERED_ITEMS || action == ADD_ORDERLINES || action == DUPLICATE_ORDER);
		// From here the wizard screen fills the frame, so errors redraw it.
		bPanel = false;
		((JInternalFrame) container).setContentPane(wizardPanel);
		if (!isListEmpty("LL"))
			selectedIndex = 0;
		setScreenTitle(formatScreenTitle(getScreenTitle()));
		drawScreenTitle();
		refreshScreen();
		reset();
		BasicScreen.requestFocus(wizardPanel);
		setSelectedIndex("LL", selectedIndex);
		setFocus();
		// A remembered orderline number above 0 selects its row and opens its display; an order
		// without lines shows the invalid-segment warning instead.
		if (setOrderlineFocus && Ulib.atoi(orderlineNumber) > 0
				&& !isListEmpty("LL")) {
			setOrderlineIndex();
			setSelectedIndex("LL", selectedIndex);
			callOrderlineState();
		} else if (isListEmpty("LL")) {
			showInvalidSegmentWarning();
		}
	}

	protected void showInvalidSegmentWarning() {
		if (segmentsTree != null && segmentsTree.isInvalidSegment()) {
			displayWarningMessage("$<orderline_has_invalid_segments>");
		}
	}

	protected void setFocus() {
		if (getTopTab() == OrderStateObject.ORDERLINE_TAB) {
			// Recurring orders (3) focus SW, other kinds SY.
			focusSimpleDataField(orderType == 3 ? "SW" : "SY");
		}
	}

	protected void setOrderlineIndex() {
		if (!isListEmpty("LL")) {
			selectedIndex = 0;
			int len = getListSize("LL");
			// With more than one line, the row whose SA equals the remembered number is picked;
			// when several match, the last one wins, and with none, row 0 stays.
			if (len > 1 && Ulib.atoi(orderlineNumber) > 0) {
				for (int i = 0; i < len; i++) {
					DataList olLine = getListEntry("LL", i);
					if (Clib.strEqual(getEntryData(olLine, "SA"),
							orderlineNumber)) {
						selectedIndex = i;
					}
				}
			}
		}
	}

	/**
	 * Removes the whole order ("fR" with SA "ALL"), setting Qm around the command when auto-cancel
	 * on order hold is on. On success the current order is cleared.
	 */
	protected boolean removeOrder() {
		boolean bHandled = false;
		int errcode = -1;
		boolean autoCancelOnOrderHold = OrderCommon.isAutoCancelOnOrderHold();
		if(autoCancelOnOrderHold){
			setSimpleData("Qm", "Y");
		}
		setSimpleData("SA", "ALL");
		errcode = sendCommand("fR");
		if(autoCancelOnOrderHold){
			deleteSimpleData("Qm");
		}
		if (errcode == 0) {
			bHandled = true;
			CurrentAPI.updateCurrentOrder(null, null, null);
		} else
			handleStandardError(errcode);
		return bHandled;
	}

	/**
	 * Reloads the order after a child state changed it and returns whether both commands
	 * succeeded. "fk" is sent for all lines, and error 562 retries with SA "NO". Then "iI" runs
	 * with SA "NO" and Qb "N".
	 */
	protected boolean refreshOrderInfo() {
		boolean bHandled = false;
		int errcode = -1;
		removeList(orderListsToRemove);
		clearItemData();
		setSimpleData("SA", "ALL");
		setSimpleData("Xj", "ALL");
		errcode = sendCommand("fk");
		if (errcode == 562) {
			setSimpleData("SA", "NO");
			errcode = sendCommand("fk");
		}
		if (errcode == 0) {
			// QO is the number of orderlines. With 0 nothing is prepared; with more than 1, the
			// first row's SA is copied to simple data.
			switch (Ulib.atoi(getSimpleData("QO"))) {
			case 0: {
				break;
			}
			case 1: {
				// With one line, its data comes back as simple data. The item is loaded quietly if
				// IB is missing, segments are summarised, and a single "LL" row is built from
				// orderLineData. The orderline data and lists are then removed, leaving only
				// header data.
				if (missingRequiredSimpleData("IB")) {
					setSimpleData("Nf", "ALL");
					retrieveItem(true);
				}
				processSingleOrderlineFundDistributionData();
				if (isListEmpty("LL"))
					createList("LL");
				DataList entry = createListEntry("LL", FIRST);
				copyToEntry(entry, orderLineData);
				prepareOrderlinesListForDisplay();
				clearItemData();
				removeList("LC");
                removeList("Ls");
                removeList("Lw");    
                deleteSimpleData(orderLineData);
				deleteSimpleData(additionalOrderLineData);
				break;
			}
			default: {
				ListData orderlines = getList("LL");
				if (orderlines != null) {
					DataList entry = orderlines.getEntry(0);
					copyFromEntry(entry, "SA");
					prepareOrderlinesListForDisplay();
				}
			}
			}
			setSimpleData("SA", "NO");
			setSimpleData("Qb", "N");
			errcode = sendCommand("iI");
			if (errcode == 0) {
				bHandled = true;
				setSelectedIndex("LL", selectedIndex);
			} else {
				displayExceptionMessage(errcode);

				refreshScreen();

			}
		} else {

			displayExceptionMessage(errcode);

			refreshScreen();

		}

		return bHandled;
	}

	/**
	 * Returns 3964 when "dZ" is shorter than 10 characters, 3963 when it is 10 or longer, and 0 when it
	 * is empty.
	 */
	private int checkISXNValidation() {
		int errCode = 0;

		if (!missingRequiredSimpleData("dZ")) {
			if (getSimpleData("dZ").length() < 10) {
				errCode = 3964;
			} else {
				errCode = 3963;
			}
		}

		return errCode;
	}

	/**
	 * When the ISXNVALIDATE option resolves to "Y", a dZ value raises the warning from
	 * checkISXNValidation once per state. On that first warning dZ is cleared, the orderline tab
	 * is shown, focus goes to Q1 and false is returned; later calls pass.
	 */
	protected boolean validateISXN() {
		boolean bOk = true;
		int errCode = 0;
		if (Clib.strEqual(getPropertyValue("ISXNVALIDATE"), "Y"))
			errCode = checkISXNValidation();
		if (errCode != 0 && !isxnWarningDisplayed) {
			displayExceptionMessage(errCode);
			if (errCode == 3963 || errCode == 3964) {
				isxnWarningDisplayed = true;
				bOk = false;
				// clear the isxn number so that cursor remains in the field and
				// the focus tab remains 'receive orderline'
				deleteSimpleData("dZ");
				setTopTab(OrderStateObject.ORDERLINE_TAB);
				refreshScreen();
				focusSimpleDataField("Q1");
			}
		}
		return bOk;
	}

	/**
	 * Sets the shared current item from an orderline entry, or from simple data when line is null.
	 */
	protected void setCurrentItem(DataList line) {
		if (line != null)
			CurrentAPI
					.updateCurrentItem(
							getEntryData(line, "NQ"),
							getEntryData(line, "IQ"),
							getEntryData(line, "IB"),
							getEntryData(line, "IA"),
							getEntryData(line, "IS"),
							getEntryData(line, "IU"));
		else
			CurrentAPI.updateCurrentItem(getSimpleData("NQ"),
					getSimpleData("IQ"),
					getSimpleData("IB"),
					getSimpleData("IA"),
					getSimpleData("IS"),
					getSimpleData("IU"));
	}

	/**
	 * The current order is set only when QA, QT and AH all hold values, otherwise cleared; the
	 * vendor is updated only when VA also holds a value.
	 */
	protected void setCurrentOrderInfo() {
		if (missingRequiredSimpleData("QA")
				|| missingRequiredSimpleData("QT")||missingRequiredSimpleData("AH")) {
			CurrentAPI.updateCurrentOrder(null, null, null);
		} else {
			CurrentAPI.updateCurrentOrder(getSimpleData("QA"),
					getSimpleData("AH"),getSimpleData("QT"));
			if (!missingRequiredSimpleData("VA")){
				CurrentAPI.updateCurrentVendor(getSimpleData("VA"),
						getSimpleData("VZ"),
						getSimpleData("AH"),
						getSimpleData("QT"));
			}
		}
	}

	/**
	 * Refreshes the lookup panel's view of the current order and item.
	 */
	private void updateCurrentOnLookupPanel() {
		if (searchPanel != null) {
			if (searchPanel.getLookupPanel() instanceof OrderLookupPanel)
				((OrderLookupPanel) searchPanel.getLookupPanel())
						.updateCurrentOrder();
			searchPanel.getLookupPanel().updateCurrent();
		}
	}

	/**
	 * Handles each child state when it returns, then applies one follow-up. The local values
	 * collect what to do after the matching branch: a segment index and field to focus, whether to
	 * show the record, and which cancellation step to start next.
	 */
	public void remapWindow() {
		StateObject childState = getReturnedFromState();
		int setFocusSegment = -1;
		String compNum = "";
		boolean setOrderlineFocus = false;
		int cancelAction = -1;
		int cntPart = 0;
		boolean cntSets = false;

		if (childState instanceof OrdersListState) {
			// A list error is shown with the child's message through MA.
			searchList = (((OrdersListState) childState).getError() == 0);
			if (!searchList) {
				setSimpleData("MA",
						((OrdersListState) childState).getErrorMessage());
				handleStandardError(((OrdersListState) childState).getError());
			} else {
				updateCurrentOnLookupPanel();

				switch (((OrdersListState) childState).getSelectedButtonID()) {
				// continue
				case 10003: {
					DataList selectedRecord = ((OrdersListState) childState)
							.getSelectedEntry();

					if (selectedRecord != null) {

						// A picked orderline is remembered and the record is loaded as a whole
						// order; showRecord later opens that line.
						if (Clib.strEqual(getEntryData(selectedRecord, "wa"),
								"ORDERLINE")) {
							orderlineNumber = getEntryData(selectedRecord, "SA");
							setEntryData(selectedRecord, "wa", "ORDER");
						}
						if (getRecord(selectedRecord)) {
							setSimpleData("QT",
									getEntryData(selectedRecord, "QT"));
							setCurrentOrderInfo();
							bPanel = false;
							setOrderlineFocus = true;
						}
					}
					break;
				}
				// back to the search
				case 10015: {
					// Back to the search (10015) clears all order data and shows the panel again.
					searchList = false;
					clearDataSpace(false);
					setScreenTitle("$<select_search>");
					drawScreenTitle();
					showPanel();
					break;
				}
				default:
					break;
				}
			}

		} else if (childState instanceof AddFundDistClusterState) {
			AddFundDistClusterState fundDistClState = (AddFundDistClusterState) childState;
			if (!fundDistClState.isCancelled()) {
				boolean bSingleFundCl = fundDistClState.isSingleFundingCluster();
				compNum = segmentTypeToFocusMap.get(bSingleFundCl ? "SINGLE_FUNDING" : "MULTI_FUNDING");
				// The tree adds the cluster as chosen and returns the entry to focus, focused on
				// AC for a single funding or sa for multiple funding.
				setFocusSegment = segmentsTree.addFundingCluster(
						bSingleFundCl, fundDistClState.getNumberOfClusters(),
						fundDistClState.isAmountSplit(), fundDistClState
								.getNumberOfSplits(), fundDistClState
								.isHoldingDistribution(), fundDistClState
								.getNumberOfDistributions(), fundDistClState
								.getInsertionPoint());
			}

		} else if (childState instanceof OrderMapsHelperState) {
			OrderMapsHelperState orderMapHstate = (OrderMapsHelperState) childState;
			if (!orderMapHstate.isCancelled()) {
				// A chosen template replaces the segments and the tree is rebuilt; then the
				// segments tab is added if needed and the next-step buttons switch to confirm.
				DataList tempEntry = orderMapHstate.getSelectedTemplateEntry();
				if (tempEntry != null) {
					defaultSegmentsFromTemplate(getEntryData(tempEntry, "uf"));
					createSegmentTree(true);
				}
				if (getTopTab() != SEGMENTS_TAB)
					addFolder(SEGMENTS_TAB, "$<segments:u>");
				refreshScreen();
				setScreenTitle(formatScreenTitle("$<enter_fundings_and_distributions>"));
				drawScreenTitle();
				setNextStepEditable(NEXT_STEP_ACTION_CONTINUE, false);
				setNextStepEditable(NEXT_STEP_ACTION_CONFIRM, true);
				setDefaultButton(NEXT_STEP_ACTION_CONFIRM);
				setNextStepEditable(10015, false);

			}
		} else if (childState instanceof OrderLineAddState) {
			if (!((OrderLineAddState) childState).isClosed()) {
				int currentCount = Ulib.atoi(getSimpleData("QO"));
				refreshOrderInfo();
				setScreenTitle(formatScreenTitle("$<order:u>"));
				drawScreenTitle();
				int newCount = Ulib.atoi(getSimpleData("QO"));
				// Line counts before and after the refresh show whether a line was added; for
				// example QO 2 becoming 3 selects row 2 and enables finish.
				if (currentCount < newCount) {
					selectedIndex = (newCount - 1);
					setNextStepEditable(NEXT_STEP_FINISH, true);
				}

			}
		} else if (childState instanceof OrderlineDuplicateHelperState) {
			if (!((OrderlineDuplicateHelperState) childState).isClosed()) {
				int currentCount = Ulib.atoi(getSimpleData("QO"));
				refreshOrderInfo();
				setScreenTitle(formatScreenTitle("$<order:u>"));
				drawScreenTitle();
				int newCount = Ulib.atoi(getSimpleData("QO"));
				if (currentCount < newCount) {
					selectedIndex = (newCount - 1);
					setNextStepEditable(NEXT_STEP_FINISH, true);
				}
			}

		} else if (childState instanceof FinishOrderDatesState) {
			if (!((FinishOrderDatesState) childState).isCancelled()) {
				// Finishing saves the order header; a failed save keeps the state open. Cancelling
				// the dates closes the state.
				if (updateOrder()) {
					if (((FinishOrderDatesState) childState).isAnother())
						onNewSearch();
					else
						close();
				}
			} else
				close();
		} else if (childState instanceof OrderLineRemoveState) {
			refreshOrderInfo();
			// Finish is disabled once no orderlines remain.
			if (Ulib.atoi(getSimpleData("QO")) == 0) {
				setNextStepEditable(NEXT_STEP_FINISH, false);
			}

		} else if (action != RECEIVE_ORDER
				&& childState instanceof OrderlineModifyHelperState) {
			if (!((OrderlineModifyHelperState) childState).isClosed())
				refreshOrderInfo();
			else
				close();
		} else if (childState instanceof ChangeLinkHelperState) {
			ChangeLinkHelperState linkState = (ChangeLinkHelperState) childState;
			if (linkState.isContinue()) {
				DataList entry = linkState.getItemInfoEntry();
				// The old NQ, IQ and SM are saved, so they can be put back if sending the new link
				// with "iT" fails; values that were empty before are deleted instead.
				String oldItemId = getSimpleData("NQ");
				String oldCallNumber = getSimpleData("IQ");
				String oldTitleCtrl = getSimpleData("SM");

				if (!missingRequiredEntryData(entry, "NQ"))
					setSimpleData("NQ", getEntryData(entry, "NQ"));
				else
					deleteSimpleData("NQ");

				setSimpleData("IQ", getEntryData(entry, "IQ"));
				setSimpleData("SM", getEntryData(entry, "SM"));
				boolean autoCancelOnOrderHold = OrderCommon.isAutoCancelOnOrderHold();
				if(autoCancelOnOrderHold){
					setSimpleData("Qm", "Y");
				}

				int errcode = sendCommand("iT");
				if(autoCancelOnOrderHold){
					deleteSimpleData("Qm");
				}

				if (errcode != 0) {
					if (errcode == 464)
						displayErrorMessage("$<invalid_bib_entry_format>");
					else
						displayErrorMessage(getSimpleData("MA"));
					// reset the item
					if (oldItemId != null && oldItemId.length() > 0)
						setSimpleData("NQ", oldItemId);
					else
						deleteSimpleData("NQ");
					if (oldCallNumber != null && oldCallNumber.length() > 0)
						setSimpleData("IQ", oldCallNumber);
					else
						deleteSimpleData("IQ");
					if (oldTitleCtrl != null && oldTitleCtrl.length() > 0)
						setSimpleData("SM", oldTitleCtrl);
					else
						deleteSimpleData("SM");
				} else {
					updateHelpers();
					setCurrentItem(entry);
				}
			}
		}else if (childState instanceof SelectCancellationActionState){
			SelectCancellationActionState fundsToCancelState = (SelectCancellationActionState) childState;
			if(!fundsToCancelState.isCancelled()){
				cancelAction = fundsToCancelState.getCancellationAction();
				// Actions 1 and 3 lead to choosing funding sets (action 1 passes true), and action
				// 2 to choosing part of a set.
				switch(cancelAction){
				case 1:
				case 3: {
					cntSets = true;
					break;
				}
				case 2: {
					cntPart = 1;
					break;
				}
				default:
					break;
				}

			}

		}else if (childState instanceof PartOfSetToCancelState){
			PartOfSetToCancelState cntState = (PartOfSetToCancelState) childState;
			if(!cntState.isCancelled()){
				DataList returnedEntry = cntState.getReturnedDataEntry();
				if (returnedEntry != null){
					// The returned entry supplies Sg and the count (sX) and SU for the new
					// cancellation segment.
					setSimpleData("Sg", getEntryData(returnedEntry, "Sg"));
					setFocusSegment = segmentsTree.addCancellationSegment( Ulib.atoi(getEntryData(returnedEntry, "sX")), getEntryData(returnedEntry, "SU"));
				}
			}
		}else if (childState instanceof SelectFundingsToCancelState){
			SelectFundingsToCancelState cntState = (SelectFundingsToCancelState) childState;
			if(!cntState.isCancelled()){
				int currentCount = Ulib.atoi(getSimpleData("SW"));
				// SW drops by the cancelled copies; for example 10 with 3 cancelled becomes 7. For
				// a whole set, Sg moves into the new cancellation segment and is cleared.
				int cancels = cancelFundings();
				if(cancels != 0){
					setSimpleData("SW", Ulib.itoa(currentCount - cancels));
					if(cntState.isWholeSetCancelled()){
						String cancelSegs = getSimpleData("Sg");
						setSimpleData("Sg","");
						setFocusSegment = segmentsTree.addCancellationSegment(cancels,cancelSegs);
					}
					else{
					setFocusSegment = segmentsTree.addFundingCancellationSegment(cancels);
					}
				}
			}

		}
		// Only one follow-up runs, in this order: focus a new segment, show the record, start the
		// next cancellation step, or focus the tree. In panel mode the menu bar is reset and the
		// search panel gets focus instead.
		if (!bPanel) {
			super.remapWindow();
			setSelectedIndex("LL", selectedIndex);
			if (setFocusSegment > 0) {
				refreshScreen();
				DataList entry = getListEntry("Ls", setFocusSegment);
				BasicScreen.requestFocus(focusEntryDataField(entry, compNum));
			} else if (setOrderlineFocus)
				showRecord();
			//fire another panel for selected funding segs to cancel
			else if (cntPart == 1){
				startChildState(new PartOfSetToCancelState());
			}
			else if (cntSets){
				startActionHelper(new SelectFundingsToCancelState(cancelAction == 1));
			}
			else if (topTab == SEGMENTS_TAB && segmentsTree != null)
				segmentsTree.setFocus();
		} else {
			resetMenuBar();
			BasicScreen.requestFocus(searchPanel);
		}
	}
	
	/**
	 * For each segment entry, subtracts the yy count from sa and the yz count from sB, and returns
	 * the total of the yy counts. For example, sa "5" with yy "2" becomes "3" and adds 2. The
	 * helper codes are then deleted from every entry so they are not sent out.
	 */
	private int cancelFundings(){
		int allCancels = 0;
		int numFlags = getListSize("Ls");
		for(int i = 0; i < numFlags ; i++){
			DataList entry = getListEntry("Ls",i);
			int shipCount = Ulib.atoi(getEntryData(entry,"yy"));
			int nackCount = Ulib.atoi(getEntryData(entry,"yz"));
			if(shipCount > 0){
				setEntryData(entry,"sa",Ulib.itoa((Ulib.atoi(getEntryData(entry,"sa"))) - shipCount));
				allCancels += shipCount;
			}
			if(nackCount > 0){
				setEntryData(entry,"sB",Ulib.itoa((Ulib.atoi(getEntryData(entry,"sB"))) - nackCount));
			}
			//remove the segment helper codes so they will not be sent out of the instance
			deleteEntryData(entry,segmentsEntryHelpCodes);
			
		}
		return allCancels;
		
	}


	/**
	 * Releases panels and the tree before the base dispose. When a lookup panel is in the frame,
	 * the wizard panel is put back first; otherwise an add-title panel is removed and cleaned up.
	 */
	protected void dispose() {
		if (searchPanel != null) {
			if (((JInternalFrame) container).getContentPane() instanceof BasicLookupPanel) {
				((JInternalFrame) container).setContentPane(wizardPanel);
			}
			searchPanel.removeListeners();
			searchPanel = null;
		} else if (addTemporaryTitle != null) {
			Container pane = ((JInternalFrame) container).getContentPane();
			if (pane instanceof BasicWizardPanel)
				container.remove(pane);
			addTemporaryTitle.cleanup();
			addTemporaryTitle = null;
		}
		if (segmentsTree != null) {
			segmentsTree.cleanup();
			segmentsTree = null;
		}
		super.dispose();
	}

	public boolean isSupported() {
		return true;
	}

	public VelsanixScreenPrintTemplate getPrintTemplate() {
		// Screen data is fetched first so the print template sees the latest edits.
		fetchScreenData();
		return new OrderPrintTemplate();
	}

	protected void enablePrinting() {
	}

	/**
	 * While a panel fills the frame, the panel prints itself; otherwise the base screen prints.
	 */
	public void printScreen(BufferedWriter writer) throws Exception {
		Container pane = ((JInternalFrame) container).getContentPane();
		if (pane instanceof BasicWizardPanel) {
			((BasicWizardPanel) pane).printScreen(writer);
		} else {
			super.printScreen(writer);
		}
	}

	/**
	 * Dialog body telling the user that order information changed and must be saved; used by the
	 * screen-button check in handleUserAction.
	 */
	public class OrderChangedScreen extends BasicScreen {
		protected void drawScreen() {
			LabelFieldUnit msg = createLabelField("$<order_info_modified_msg>");
			msg.setAnchor(CENTER);
			addLabelField(msg);
			newline();
			msg = createLabelField("$<you_must_save_changes_msg>");
			msg.setAnchor(CENTER);
			addLabelField(msg);
		}
	}

	/**
	 * Bibliographic lookup panel for choosing a title. Its buttons and double-click route into
	 * onWizardAction or child states of the enclosing order state.
	 */
	class ItemSearchPanel extends BasicLookupPanel {
		private boolean addTitleOptions = false;
		private SearchPreferences searchPreferences;
		private ButtonInfo buttonInfo;

		/**
		 * Search preferences come from the SEARCHTYPE, SEARCHINDEX and SEARCHLIBRARY options. Only
		 * this constructor turns on the title options that add the skip-lookup button and the
		 * extra toolbar buttons.
		 */
		public ItemSearchPanel() {
			this(new SearchPreferences(OrderStateObject.this.getPropertyValue("SEARCHTYPE"),
					OrderStateObject.this.getPropertyValue("SEARCHINDEX"),
					OrderStateObject.this.getPropertyValue("SEARCHLIBRARY")));
			addTitleOptions = true;
		}

		public ItemSearchPanel(SearchPreferences searchPreferences) {
			this(
					searchPreferences,
					new ButtonInfo(
							"$<cattb_tm_order_this_title>",
							"$<cattb_tm_order_this_title>",
							"$<cattb_tm_mnm2_order_this_title>"));
		}

		public ItemSearchPanel(SearchPreferences searchPreferences,
				ButtonInfo buttonInfo) {
			super(OrderStateObject.this.getAssociatedWizard(), RecordType.BIBLIOGRAPHIC,
					213, 0);
			this.searchPreferences = searchPreferences;
			this.buttonInfo = buttonInfo;
		}

		/**
		 * Applies the default lookup properties to the item search, display and call-number browse
		 * options, and gives the viewer the display options.
		 */
		protected void initializeLookupResultsPanel() {
			super.initializeLookupResultsPanel();
			LookupProperties properties = new LookupProperties();
			properties.initializeProperty();
			DefaultProperties defaultProperties = properties.getDefaults();
			LookupPanel lookupPanel = getLookupPanel();
			if ((Object) lookupPanel instanceof ItemLookupPanel) {
				((ItemLookupPanel) (Object) lookupPanel).getSearchItemOptions()
						.initialize(defaultProperties);
				((ItemLookupPanel) (Object) lookupPanel).getDisplayItemOptions()
						.initialize(defaultProperties);
				((ItemLookupPanel) (Object) lookupPanel).getBrowseCallNumberOptions()
						.initialize(defaultProperties);
			}

			Object result = getLookupResultPanel().getRecordViewer();

			if (result instanceof DisplayItemTabPanel)
				((DisplayItemTabPanel) result).setDisplayItemOptions(
						((ItemLookupPanel) (Object) lookupPanel).getDisplayItemOptions(),
						false);

		}

		protected void configureWizardButtons(ButtonsPanel buttons) {
			configureWizardSpecificButtons(buttons);

			// The skip-lookup button (2) is added only with title options on, TITLEOPTIONS "O" and
			// SKIPLOOKUP "Y".
			if (OrderStateObject.this.properties != null && addTitleOptions
					&& Clib.strEqual(OrderStateObject.this.getPropertyValue("TITLEOPTIONS"), "O")
					&& Clib.strEqual(OrderStateObject.this.getPropertyValue("SKIPLOOKUP"), "Y"))
				buttons.addButton(2, "$<skip_item_lookup>",
						"$<skip_item_lookup_mnm>", "$<skip_item_lookup>", true);

			buttons.addButton(3, "$<cat_isd_detailed_display>",
					"$<cat_isd_mnm_detailed_display>",
					"$<cat_tt_detailed_display>", false);

			buttons.addButton(10009, "$<cattb_tm_close>",
					"$<cattb_tm_mnm_close>", "$<cattb_tm_tt_close>", true);
		}

		protected void configureWizardSpecificButtons(ButtonsPanel buttons) {
			// Button 1 takes its texts from buttonInfo so each panel can label the main action.
			buttons.addButton(1, buttonInfo.text, buttonInfo.mnm,
					buttonInfo.tt, false);
		}

		protected void configureToolBarButtons(JToolBar toolBar) {
			super.configureToolBarButtons(toolBar);
			String packageName = "Images/Helpers";

			toolBar.addSeparator();
			// With title options on and TITLEOPTIONS "O", toolbar button 4096 is added when
			// ADDTEMPTITLE is "Y" and 8192 when FROMSEARCHSOURCE is "Y".
			if (OrderStateObject.this.properties != null
					&& addTitleOptions
					&& Clib.strEqual(OrderStateObject.this.getPropertyValue("TITLEOPTIONS"), "O")) {

				// add temporary title
				if (Clib.strEqual(OrderStateObject.this.getPropertyValue("ADDTEMPTITLE"), "Y"))
					addToolBarButton(4096,
							packageName, "0titcre", "$<add_temp_title>");

				// search source
				if (Clib.strEqual(OrderStateObject.this.getPropertyValue("FROMSEARCHSOURCE"), "Y"))
					addToolBarButton(8192,
							packageName, "0source",
							"$<smartport_balloon_help>");
			}
		}

		public IRecordSetElement getSelectedElement() {
			IRecordSetElement elem = null;
			if (m_pnlLookupResults != null) {
				HitlistPanel hitlist = m_pnlLookupResults.getHitlist();
				if (hitlist != null)
					elem = hitlist.getSelectedElement();
				// A heading browse row counts as picked only when its XX field is "*"; other
				// heading rows give null, so the buttons stay disabled.
				if (elem != null
						&& elem.getRecordSet() instanceof HeadingBrowseResultSet
						&& !Utils.equals(elem.getField("XX"), "*"))
					return null;
				elem = super.getSelectedElement();
			}
			return elem;
		}

		protected boolean isItemSearch() {
			return true;
		}

		protected boolean isDisplayAll() {
			return false;
		}

		/**
		 * Wires the results panel, the viewer, the wizard buttons and the toolbar to the enclosing
		 * order state, and then applies the search defaults.
		 */
		public void addListeners() {
			initialize();
			if (m_pnlLookupResults != null) {
				m_pnlLookupResults.showViewer(true);
				final DisplayItemTabPanel viewer = (DisplayItemTabPanel) m_pnlLookupResults
						.getRecordViewer();
				viewer
						.addItemSelectionListener(new ActionListener() {

							public void actionPerformed(ActionEvent e) {
								OrderStateObject.this.selectedItemId = viewer
										.getVolumeCopiesPanel().getSelected();
							}
						});
				m_pnlLookupResults.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						switch (evt.getID()) {
						// selection changed / record displayed
						case 1:
						case 3:
							IRecordSetElement element = getSelectedElement();
							// Event 1 (selection changed) and 3 (record displayed) enable button 1
							// for any pick, button 3 only for item searches, and 16 only where
							// display-all applies.
							enableWizardButton(1,
									element != null);
							enableWizardButton(3,
									element != null && isItemSearch());
							enableWizardButton(16,
									element != null && isDisplayAll());
							if (evt.getID() == 1) {
								IRecordSet records = getRecordSet();
								// A result set with exactly one record clicks button 1 by itself,
								// so a single hit proceeds without another click.
								if (records != null && records.getCount() ==1) {
									AbstractButton okButton = getWizardButton(1);
									if(okButton != null) {
										okButton.doClick();
									}
								}
							}
							break;
						// double clicked
						case 4:
							if (!m_pnlLookupResults.isViewerShown())
								OrderStateObject.this.selectedItemId = null;
							OrderStateObject.this.onWizardAction();
							break;
						default:
							break;
						}
					}
				});
			}
			addWizardButtonsActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					int actionID = Integer.parseInt(e.getActionCommand());
					IRecordSetElement element = getSelectedElement();
					switch (actionID) {

					case 1:
					case 16: {

						// With the viewer hidden, an old volume/copies pick is dropped so
						// isSelected reads the hit instead; button 16 continues with allowBack to
						// list all cycles.
						if (!m_pnlLookupResults.isViewerShown())
							OrderStateObject.this.selectedItemId = null;
						if (element != null)
							if (actionID != 16)
								OrderStateObject.this.onWizardAction();
							else {
								OrderStateObject.this.onWizardAction(true);
							}
						else {
							OrderStateObject.this.displayErrorMessage("$<please_select>");
						}
						break;
					}

					case 3:
						if (element != null && OrderStateObject.this.searchPanel.isItemSearch())
							OrderStateObject.this.startChildState(new LookupDetailedDisplayState(
									element, null));
						break;
					case 10009:
						OrderStateObject.this.close();
						break;
					default:
						break;
					}

				}

			});

			addToolBarButtonsActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					int actionID = Integer.parseInt(e.getActionCommand());
					switch (actionID) {
					// add temporary title
					case 4096:
						OrderStateObject.this.startChildState(new AddTemporaryTitleState());
						break;

					// search source
					case 8192:
						// Copies the search-source properties into a parameter map under the keys
						// the destination state reads.
						HashMap hmParameters = new HashMap();
						hmParameters.put("shl",
								OrderStateObject.this.getProperty("PROP_SR_Z3950_SINGLE_SERVER_HIT_LIMIT"));
						hmParameters.put("mhl",
								OrderStateObject.this.getProperty("PROP_SR_Z3950_MULTI_SERVER_HIT_LIMIT"));
						hmParameters.put("btl",
								OrderStateObject.this.getProperty("PROP_SR_Z3950_BROWSE_TERMS_LIMIT"));
						hmParameters.put("gto",
								OrderStateObject.this.getProperty("PROP_SR_Z3950_GATEWAY_TIMEOUT"));
						hmParameters.put("Jq",
								OrderStateObject.this.getProperty("PROP_SR_Z3950_STRIP_JUNKTAGS"));
						hmParameters.put("Az",
								OrderStateObject.this.getProperty("PROP_SR_Z3950_STRIP_SUBJHDNGS"));
						hmParameters.put("Jo",
								OrderStateObject.this.getProperty("PROP_SR_Z3950_INDEX_MATCH"));
						hmParameters.put("Jp",
								OrderStateObject.this.getProperty("PROP_SR_Z3950_STRICT_MATCH"));
						hmParameters.put("vo",
								OrderStateObject.this.getProperty("PROP_SR_Z3950_LOAD_VERIFY_OPTIONS"));
						hmParameters.put("opt",
								OrderStateObject.this.getProperty("PROP_SR_Z3950_LOAD_BIB_RECORD"));
						hmParameters.put(
								"I2t",
								OrderStateObject.this.getProperty("PROP_SR_Z3950_LOAD_TITLE_CTRL_SOURCE"));
						hmParameters.put("I3",
								OrderStateObject.this.getProperty("PROP_SR_Z3950_LOAD_CALL_SOURCE"));
						hmParameters.put("NS",
								OrderStateObject.this.getProperty("PROP_SR_Z3950_LOAD_LIBRARY"));
						hmParameters.put("IK",
								OrderStateObject.this.getProperty("PROP_SR_Z3950_LOAD_BIB_FORMAT"));
						hmParameters.put(
								"Jz",
								OrderStateObject.this.getProperty("PROP_SR_Z3950_LOAD_BIB_FORMAT_FAMILY"));
						hmParameters
								.put(
										"dS",
										OrderStateObject.this.getProperty("PROP_SR_Z3950_LOAD_SPL_PROC_SCRIPT"));
						hmParameters
								.put(
										"fm",
										OrderStateObject.this.getProperty("PROP_SR_Z3950_FORMATTED_FULL_DISPLAY"));

						OrderStateObject.this.startChildState(new SelectDestinationState(hmParameters));
						break;
					default:
						break;
					}

				}

			});

			setDefaults((ItemLookupPanel) (Object) getLookupPanel());

		}

		protected void setDefaults(ItemLookupPanel lookupPanel) {
			// Only preferences that hold a value override the lookup panel's defaults.
			if (!searchPreferences.isMissingType())
				lookupPanel.setLookupType(searchPreferences.type);
			if (!searchPreferences.isMissingIndex())
				lookupPanel.setLookupIndex(searchPreferences.index);
			if (!searchPreferences.isMissingLibrary())
				lookupPanel.setLibrary(searchPreferences.library);
		}

		/**
		 * Sets QT from the display library property before a title's orders are listed.
		 */
		protected void setAcquisitionLibrary() {
			OrderStateObject.this.setSimpleData("QT", OrderStateObject.this.getProperty("PROP_ACQSESSION_DISP_LIBR_D"));
		}

		public void removeListeners() {
			super.removeListeners();
			searchPreferences = null;
			buttonInfo = null;
		}

	}

	/**
	 * Order lookup panel: replaces the results panel with one built on an OrderLookupPanel and
	 * sets up its options in the constructor. bMaintenance chooses which default acquisition
	 * library applies.
	 */
	protected class OrderSearchPanel extends ItemSearchPanel {
		private boolean bMaintenance;

		public OrderSearchPanel(SearchPreferences searchPreferences,
				ButtonInfo buttonInfo, boolean bMaintenance) {
			super(searchPreferences, buttonInfo);
			this.bMaintenance = bMaintenance;
			OrderLookupPanel lookupPanel = new OrderLookupPanel(bMaintenance);
			DisplayItemTabPanel display = new DisplayItemTabPanel(
					OrderStateObject.this.getAssociatedWizard());
			m_pnlLookupResults = new ItemLookupResultPanel(
					OrderStateObject.this.getAssociatedWizard(), lookupPanel, display, false);
			if (m_pnlLookupResults != null) {
				m_pnlLookupResults.initialize();
				LookupProperties properties = new LookupProperties();
				properties.initializeProperty();
				DefaultProperties defaultProperties = properties.getDefaults();
				lookupPanel.getSearchItemOptions().initialize(
						defaultProperties);
				lookupPanel.getDisplayItemOptions().initialize(
						defaultProperties);
				lookupPanel.getBrowseCallNumberOptions().initialize(
						defaultProperties);

				display.setDisplayItemOptions(
						lookupPanel.getDisplayItemOptions(), false);
			}

		}

		/**
		 * An item result with no order qualifier, or any other result type, counts as an item
		 * search; an acquisition browse result never does.
		 */
		protected boolean isItemSearch() {
			boolean isItemSearch = true;
			if (m_recordSet instanceof ItemSearchResult)
				isItemSearch = ((ItemSearchResult) m_recordSet)
						.getOrderSearchQualifier() == null;
			else if (m_recordSet instanceof AcquisitionBrowseResultSet)
				isItemSearch = false;
			return isItemSearch;
		}

		protected boolean isDisplayAll() {
			// Button 16 applies only to an order search that is not already across all cycles.
			return !isItemSearch()
					&& !((OrderLookupPanel) getLookupPanel()).isAllCyclesSearch();
		}

		protected void configureWizardSpecificButtons(ButtonsPanel buttons) {
			super.configureWizardSpecificButtons(buttons);
			buttons.addButton(16,
					"$<display_all_order_cycles_uc>",
					"$<mnm_display_all_order_cycles>",
					"$<display_all_order_cycles_tt>", false);
		}

		/**
		 * The cycle is set first, then the shared preferences, then the maintenance or display
		 * acquisition library.
		 */
		protected void setDefaults(ItemLookupPanel lookupPanel) {
			((OrderLookupPanel) (Object) lookupPanel)
					.setCycle(OrderStateObject.this.getProperty("PROP_ACQSESSION_CYCLE_D"));
			super.setDefaults(lookupPanel);
			((OrderLookupPanel) (Object) lookupPanel)
					.setAcqLibrary(bMaintenance ? OrderStateObject.this.getProperty("PROP_ACQSESSION_MAINT_LIBR_D")
							: OrderStateObject.this.getProperty("PROP_ACQSESSION_DISP_LIBR_D"));
		}

		/**
		 * Left empty; the constructor already set up the options on the order lookup panel.
		 */
		protected void initializeLookupResultsPanel() {
		}

		protected void setAcquisitionLibrary() {
			OrderStateObject.this.setSimpleData("QT",((OrderLookupPanel) getLookupPanel()).getSearchAcqLibrary());
		}

		public void enableButtons() {
			super.enableButtons();
			// Order searches disable toolbar controls 8 and 64 and hide the viewer; item searches
			// show the viewer only while toggle 8 is selected.
			if (!isItemSearch()) {
				enableToolBarControl(8, false);
				enableToolBarControl(64, false);
				m_pnlLookupResults.showViewer(false);
			} else {
				JToggleButton toggleSelected = (JToggleButton) getToolBarComponent(8);
				m_pnlLookupResults.showViewer(toggleSelected != null
						&& toggleSelected.isSelected());
			}

		}

		public void enableButtons(int recordCount) {
			// Button 1 is enabled whenever the search returned any records.
			enableWizardButton(1,
					(recordCount != 0));
		}

	}

	/**
	 * Confirmation step for removing the whole order. Yes (10003) calls removeOrder and closes
	 * only when it succeeds, clearing continueOrder; cancel (10008) closes without change.
	 */
	class PromptRemoveOrderState extends StateObject {
		private boolean continueOrder = true;

		public PromptRemoveOrderState() {
		}

		class PromptRemoveOrderScreen extends BasicScreen {
			public PromptRemoveOrderScreen() {
			}

			protected void drawScreen() {
				LabelFieldUnit htmlLabel = createLabelField("$(16611)");
				htmlLabel.setAnchor(CENTER);
				addLabelField(htmlLabel);
				newline();

				htmlLabel = createLabelField("$(16601)");
				htmlLabel.setAnchor(CENTER);
				addLabelField(htmlLabel);
			}
		}

		protected void startState() {
			enablePrintMenu(false);
			enablePrintToolbarButton(false);
			setScreenTitle("$<remove_confirmation>");
			addNextStep(10003, "$<yes_remove_this_order_button>");
			addNextStep(10008, "$<nsbutton_cancel:u>");
			setDefaultButton(10003);
			drawScreen(new PromptRemoveOrderScreen(), true);
		}

		public boolean continueOrder() {
			return continueOrder;
		}

		protected void handleUserAction(ActionObject action) {
			switch (getActionType(action)) {

			// Next Step Buttons
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				switch (getNextStepActionId(action)) {
				case 10003: {
					if (OrderStateObject.this.removeOrder()) {
						continueOrder = false;
						close();
					}
					break;
				}
				case 10008: {
					close();
					break;
				}
				default:
					break;
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Default search type, index and library for ItemSearchPanel; a null or empty value counts as
	 * missing and leaves the lookup panel's own default.
	 */
	protected class SearchPreferences {

		private String type;
		private String index;
		private String library;

		public SearchPreferences(String type, String index, String library) {
			this.type = type;
			this.index = index;
			this.library = library;
		}

		public boolean isMissingType() {
			return type == null || type.length() == 0;
		}

		public boolean isMissingIndex() {
			return index == null || index.length() == 0;
		}

		public boolean isMissingLibrary() {
			return library == null || library.length() == 0;
		}
	}

	/**
	 * Text, tooltip and mnemonic for wizard button 1 of a search panel.
	 */
	protected class ButtonInfo {
		private String text;
		private String tt;
		private String mnm;

		public ButtonInfo(String text, String tt, String mnm) {
			this.text = text;
			this.tt = tt;
			this.mnm = mnm;
		}
	}
}
