/*
 * Abstract wizard state for vendor workflows: finding vendors, displaying one, modifying one and
 * preparing deletes, all on a shared composite screen. handleUserAction routes each screen event
 * to a handler, which fills simple-data codes, sends host commands (DG, GG, IG, IT, FT, YG, DE)
 * and rebuilds lists and folders from the replies. The chosen vendor or order is then pushed into
 * CurrentAPI. Flags such as foundVendor, displayingVendor and sendDisplay2 carry state between
 * handlers, and hitList keeps the result list for coming back to it. Subclasses supply defaults,
 * titles, folders and display flags, and many branches test currentScreen.currentState, so
 * startState must run before any handler.
 */
package Wizards.workflows.Vendorswfs;

import Screens.workflows.Vendorswfs.VendorCompositeScreen;

import Wizards.workflows.Invoicewfs.DisplayInvoiceState;
import Wizards.workflows.Orderwfs.OrderDisplayCycleSpecificHelperState;
import Wizards.workflows.Vendorswfs.print.VendorPrintTemplate;

import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.api.ResetListCode;
import com.velsanix.platform.api.ScreenAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TransparencyActionObject;
import com.velsanix.platform.wizard.WindowActionObject;
import com.velsanix.platform.wizard.TableRowAction;

/**
 * The vendor Composite State Presentation
 *  
 */

public abstract class VendorCommonState extends StateObject {


	/**
	 * Labels and data codes for the three search indexes. setExactCriterion, setSearchCriterion
	 * and sendBrowseVendor compare the "wa" index value against the lower-case forms (vendor_ID,
	 * vendor_Name, customer_Number).
	 */
	protected static final String	vendorID			= "VendorID";
	protected static final String	vendor_ID			= "vendor ID";
	protected static final String	vendorName			= "VendorName";
	protected static final String	vendor_Name			= "Vendor name";
	protected static final String	customerNumber		= "VendorCustomerNumber";
	protected static final String	customer_Number		= "customer number";
	/**
	 * Names of the lists this state builds. hitList holds a copy of "LK" so the state can return
	 * to a multi-row result; the others hold invoice rows and the all-cycles display rows, each
	 * built from a host reply list.
	 */
	protected static final String	hitList				= "VendorHitList";
	protected static final String	selectedList		= "SelectedVendorList";
	protected static final String	invoiceList			= "InvoiceList";
	protected static final String	amountsList			= "AmountsList";
	protected static final String	singleCycleList		= "SingleCycleList";
	protected static final String	accountList			= "DepositAccountList";
	protected static final String	countsList			= "CountsList";
	protected static final String	averagesList		= "AveragesList";
	protected static final String	creatingVendor		= "$(612)";
	/**
	 * ALL in "AH" asks for every cycle at once; sendDisplay1Vendor, getSpecificVendorRecord and
	 * the delete-state branches set or test it. NONE is compared with "VX" in onModify.
	 */
	protected static final String	AUTO				= "AUTO";
	protected static final String	ALL					= "ALL";
	protected static final String	NONE				= "NONE"; 

	/**
	 * Id of the folder last chosen in handleFolder. handleTableClick and handleFolder treat 8
	 * specially, and onAnother and onReturnToList reset it to 0.
	 */
	protected int					currentFolder		= 0;
	protected VendorCompositeScreen currentScreen		= null;
	/**
	 * Reply case recorded by sendDisplay1Vendor, 1 through 5, as described above
	 * createDisplayAllLists.
	 */
	protected int					currentResponce		= 0;
	/**
	 * Row of "LK" picked in onWizardAction; onReturnToList selects it again once the list is
	 * restored.
	 */
	protected int					vedorIndex			= 0;
	/**
	 * Row of "LL" opened in displayOrderTool; remapWindow selects it again when the window is
	 * remapped.
	 */
	protected int					orderIndex			= 0;
	/**
	 * Ids passed to addNextStepWithToolTip and matched in handleButtons. The two helper ids are
	 * matched in handleHelpers and handed to the file chooser.
	 */
	public static final int			NEXT_STEP_ACTION_WIZARD	= 55;
	public static final int			RETURN_TO_LIST		= 66;
	public static final int			SAVE_AVERAGES_HELPER	= 1;
	public static final int			SAVE_AMOUNTS_HELPER	= 2;

	/**
	 * Workflow flags. foundVendor and displayingVendor drive updateButtons. The three send flags
	 * let the GG, IG and FG commands be sent once until something re-arms them.
	 */
	protected boolean				foundVendor			= false;
	protected boolean				vendorModified		= false;
	protected boolean				vendorDeleted		= false;
	protected boolean				sendDisplay2		= true;
	protected boolean				sendEditVendorPartA	= true;
	protected boolean				sendRemoveVendorPartA	= true;
	protected boolean				displayingVendor	= false;
	protected boolean				enableReturnToList	= false;
	protected boolean				enableBrowseBackward = false;
	protected boolean				enableBrowseForward	= false;
	/**
	 * Browse paging state saved by enableReturnToList and written back into "ci/cj/cC" and
	 * "ch/ck/cD" by onReturnToList, so browse paging still works after leaving a displayed vendor.
	 */
	protected String				browseForwardKey	= null;
	protected String				browseBackwardKey	= null;
	protected String				firstBrowseTerm	= null;
	protected String				lastBrowseTerm		= null;

	/**
	 * Simple-data codes that createSingleCycleList copies into one list entry when the reply holds
	 * a single vendor record.
	 */
	static protected String[]		vendorCodes			= new String[] {
														"VA", "VZ", "AH", "Vb", "Vc",
														"Va", "Vf", "Vx", "Ve", "Vw", "Vg", "do",
														"Vy", "Vv", "VB", "VD",
														"Aj", "Ak", "AT", "Vd",
														"VO", "VE", "VC", "VF", "VQ", "VR", "VP"
												};

	/**
	 * Codes copied into the extra "LK" entry that case 44 of handleScreenButtons adds in the
	 * delete state when one cycle is chosen.
	 */
	static protected final String[]	singleCycleCodes	= new String[] {
														"AH", "VE",
														"Vv",
														"VB", "VD",
														"wa"
												};

	/**
	 * starts the state Machine
	 */

	protected void startState() {
		// Leftover vendor data and lists are dropped before the screen is built. currentScreen
		// must exist before setDefaults, drawScreen and any handler, since several methods read
		// currentScreen.currentState.
		clearVendorData();
		disablePrinting();
		currentScreen = new VendorCompositeScreen();
		addButtons();
		updateButtons();
		updateScreenTitle();
		setDefaults();
		drawScreen(currentScreen, true);
		setFocus();
	}

	/*
	 * **************************************************************** methods
	 * that extended class must implement
	 * ****************************************************************
	 */
	protected abstract void setDefaults();

	/**
	 * The abstract hooks are called from startState, onAnother, onSearch, getSpecificVendorRecord
	 * and sendDisplay1Vendor, so each subclass sets titles, folders and display flags at those
	 * points.
	 */
	protected abstract void updateScreenTitle();

	protected abstract void addFolders();

	protected abstract void setDisplayFlags();

	/**
	 * Add the next step buttons.
	 */
	protected void addButtons() {
		// Display-this-vendor and return-to-list start disabled. updateButtons enables them once a
		// vendor is found, while start-over (10015) and close (10009) stay enabled. Close is also
		// the dismiss button.
		addNextStepWithToolTip(NEXT_STEP_ACTION_WIZARD, "$<display_this_vendor_button>", "$<display_this_vendor_tooltip>");
		addNextStepWithToolTip(10015, "$<display_another_vendor_button>", "$<start_over_tooltip>");
		addNextStepWithToolTip(RETURN_TO_LIST, "$<return_to_vendor_list_button>", "$<return_to_vendor_list_tooltip>");
		addNextStepWithToolTip(10009, "$<nsbutton_close:u>", "$<close_tooltip>");
		setNextStepEditable(10015, true);
		setNextStepEditable(10009, true);
		setNextStepEditable(NEXT_STEP_ACTION_WIZARD, false);
		setNextStepEditable(RETURN_TO_LIST, false);
		setDismissButton(10009);
	}

	/**
	 * Update the next step buttons for the current vendor state.
	 */
	protected void updateButtons() {
		// Button rules: no vendor found leaves 33 as the default button, and handleScreenButtons
		// treats 33 as the search trigger. A found but not yet displayed vendor enables
		// display-this-vendor. A displayed vendor makes start-over the default and shows
		// return-to-list only when enableReturnToList is set.
		if (foundVendor) {
			if (displayingVendor) {
				setNextStepEditable(NEXT_STEP_ACTION_WIZARD, false);
				if (enableReturnToList) {
					setNextStepEditable(RETURN_TO_LIST, true);
				} else {
					setNextStepEditable(RETURN_TO_LIST, false);
				}
				setDefaultButton(10015);
			} else {
				setNextStepEditable(NEXT_STEP_ACTION_WIZARD, true);
				setNextStepEditable(RETURN_TO_LIST, false);
				setDefaultButton(NEXT_STEP_ACTION_WIZARD);
			}
		} else {
			setNextStepEditable(NEXT_STEP_ACTION_WIZARD, false);
			setNextStepEditable(RETURN_TO_LIST, false);
			setDefaultButton(33);
		}
	}

	/*
	 * ****************************************************************
	 * event/action handling
	 * ****************************************************************
	 */

	/**
	 * Handle All UI actions.
	 * 
	 * @param o The ActionObject.
	 */
	public void handleUserAction(ActionObject o) {
		// Transparent actions are followed by refreshScreen so the row marks set by
		// handleTransparentButtons appear at once. The other handlers refresh themselves where
		// needed, and unknown action types are ignored.
		switch (getActionType(o)) {
			case ActionObject.ACTION_TRANSPARENT:
				handleTransparentButtons(o);
				refreshScreen();
				break;
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				handleButtons(o);
				break;
			case ActionObject.ACTION_TABLE_ROW:
				handleTableRow(o);
				break;
			case ActionObject.ACTION_FOLDER:
				handleFolder(o);
				break;
			case ActionObject.ACTION_SCREEN_BUTTON:
				handleScreenButtons(o);
				break;
			case ActionObject.ACTION_ACTION_HELPER:
				handleHelpers(o);
				break;
			case ActionObject.ACTION_WINDOW:
				handleWindowAction(o);
				break;
		}
	}

	/**
	 * Handle Helper Actions.
	 * 
	 * @param o The ActionObject.
	 */
	private void handleHelpers(ActionObject o) {
		// Both helper ids open the same file chooser save dialog over the wizard panel. The helper
		// id is passed on so the chooser can tell the averages save from the amounts save.
		int helperID = getHelperActionId(o);
		switch (helperID) {
			case SAVE_AVERAGES_HELPER :
				VendorswfsFileChooser chooserAverages = new VendorswfsFileChooser(stack, helperID);
				chooserAverages.initialize();
				chooserAverages.showSaveDialog(wizardPanel);
				break;
			case SAVE_AMOUNTS_HELPER :
				VendorswfsFileChooser chooserAmounts = new VendorswfsFileChooser(stack, helperID);
				chooserAmounts.initialize();
				chooserAmounts.showSaveDialog(wizardPanel);
				break;
		}
	}

	/**
	 * Handles List Row Actions. A table row press (one click) or double click
	 * action has occured.
	 * 
	 * @param o The ActionObject.
	 */
	protected void handleTableRow(ActionObject o) {
		// A single click only updates context through handleTableClick. A double click acts like
		// display-this-vendor through handleTableDoubleClick.
		switch (getTableRowActionId(o)) {
			case TableRowAction.TABLE_ROW_ACTION_SELECT :
				handleTableClick();
				break;
			case TableRowAction.TABLE_ROW_ACTION_DOUBLE_CLICKED :
				handleTableDoubleClick();
				break;
			default :
		}
	}

	/**
	 * Handle Button Actions.
	 * 
	 * @param o The ActionObject.
	 */
	protected void handleButtons(ActionObject o) {
		// For display-this-vendor, onWizardAction sends the display request first. Only when
		// foundVendor is then true is printing enabled and the vendor pushed to CurrentAPI. The
		// duplicate state pushes only an edited displayed vendor, the review-all state takes the
		// first selected or first listed row, and every other state uses simple data.
		switch (getNextStepActionId(o)) {
			case NEXT_STEP_ACTION_WIZARD :
				onWizardAction();
				if (foundVendor) {
					enablePrinting();
					if (Clib.strEqual(currentScreen.currentState, "Wizards.workflows.Vendorswfs.DuplicateVendorState")) {
						if (displayingVendor && vendorModified) {
							setCurrentFromSimpleData();
						}
					} else if (Clib.strEqual(currentScreen.currentState, "Wizards.workflows.Vendorswfs.ReviewAllVendorsState")) {
						if (!isListEmpty(selectedList)) {
							setSelectedIndex(selectedList, 0);
							setCurrentFromEntry(getSelected(selectedList));
						} else if (isListPresent("LK")) {
							setSelectedIndex("LK", 0);
							setCurrentFromEntry(getSelected("LK"));
						}
					} else {
						setCurrentFromSimpleData();
					}
				}
				refreshScreen();
				// The first row of the selected list, or else of "LK", is selected after the
				// refresh so the redrawn table shows a selection.
				if (!isListEmpty(selectedList)) {
					setSelectedIndex(selectedList, 0);
				} else if (!isListEmpty("LK")) {
					setSelectedIndex("LK", 0);
				}
				break;
			case RETURN_TO_LIST :
				onReturnToList();
				break;
			case 10015 :
				onAnother();
				break;
			case 10009 :
				onClose();
				break;
			case 10005 :
				onModify();
				break;
			default :
		}
	}

	/**
	 * Handle Folder Actions.
	 * 
	 * @param o The ActionObject.
	 */
	protected void handleFolder(ActionObject o) {
		// Folders 8 and 9 need the GG detail reply, so "dq" and "DP" are set to Y before
		// sendDisplay2Vendor. That call sends only while sendDisplay2 is true, which happens once
		// per displayed vendor. Folder 10 sends DE for invoices on every entry.
		currentFolder = getFolderActionId(o);
		if (currentFolder == 8 || currentFolder == 9) {
			setSimpleData("dq", "Y");
			setSimpleData("DP", "Y");
			sendDisplay2Vendor();
		} else if (currentFolder == 10) {
			sendDisplay1Invoice();
		}
		changeFolder(currentFolder);
		if (!isListEmpty("LK")) {
			setSelectedIndex("LK", 0);
		}
		// On folder 8, the first row of "LL" is selected and its "QA" value, with the current "AH"
		// and "QT", becomes the CurrentAPI order.
		if (currentFolder == 8 && !isListEmpty("LL")) {
			setSelectedIndex("LL", 0);
			DataList le = getSelected("LL");
			if (le != null) {
				CurrentAPI.updateCurrentOrder(getEntryData(le, "QA"), getSimpleData("AH"), getSimpleData("QT"));
			}
		}
	}

	/**
	 * Handle Screen Button Actions.
	 * 
	 * @param o The ActionObject.
	 */
	private void handleScreenButtons(ActionObject o) {
		// Screen button ids: 66 opens the order tool, 33 searches, 55 opens invoice detail, 44
		// loads the vendor already held in CurrentAPI, and 22 and 11 page a browse forward and
		// backward.
		switch (getScreenButtonActionId(o)) {
			case 66 :
				//move to orders display state
				displayOrderTool();
				break;
			case 33 :
				onSearch();
				setCurrentFromEntry(getSelected("LK"));
				refreshScreen();
				if (!isListEmpty("LK")) {
					setSelectedIndex("LK", 0);
				}
				break;
			case 55 :
				if (isListPresent(invoiceList)) {
					DataList le1 = getSelected(invoiceList);
					if (le1 != null) {
						if (!missingRequiredEntryData(le1, "if")) {
							// The first invoice row is the synthetic total built by
							// sendDisplay1Invoice, with "if" set to "$<total>". It cannot be
							// opened, so the same exception as for no selection is shown instead.
							if (Clib.strEqual(getEntryData(le1, "if"), "$<total>")) {
								displayExceptionMessage(16311);
								break;
							}
							startActionHelper(new DisplayInvoiceState(le1));
						}
					} else {
						displayExceptionMessage(16311);
						refreshScreen();
					}
				}
				break;
			case 44 :
				// Case 44 works only if getCurrentAPIVendor finds both a vendor id and a library.
				// "VL" and "VZ" are cleared so the display request is keyed on "VA". The cycle
				// code "AH" is then set per workflow: cleared for add-cycle, ALL for delete, and
				// the PROP_ACQSESSION_CYCLE_D default for modify or display-specific when it is
				// missing or ALL.
				clearVendorLists();
				if (getCurrentAPIVendor()) {
					clearSimpleData("VL");
					clearSimpleData("VZ");
					if (Clib.strEqual(currentScreen.currentState, "Wizards.workflows.Vendorswfs.AddVendorCycleState")) {
						clearSimpleData("AH");
					} else if (Clib.strEqual(currentScreen.currentState, "Wizards.workflows.Vendorswfs.DeleteVendorState")) {
						setSimpleData("AH", ALL);
					} else if (Clib.strEqual(currentScreen.currentState, "Wizards.workflows.Vendorswfs.ModifyVendorState") || Clib.strEqual(currentScreen.currentState, "Wizards.workflows.Vendorswfs.DisplaySpecificVendorState")) {
						if (missingRequiredSimpleData("AH") || Clib.strEqual(getSimpleData("AH"), ALL)) {
							setSimpleData("AH", getProperty("PROP_ACQSESSION_CYCLE_D"));
						}
						if (Clib.strEqual(currentScreen.currentState, "Wizards.workflows.Vendorswfs.ModifyVendorState")) {
							// Re-arms the IG send so sendEditVendorPartA fetches fresh data for
							// the modify screen.
							sendEditVendorPartA = true;
						}
					}
					getSpecificVendorRecord();
					// In the delete state with one cycle, a row built from singleCycleCodes is
					// added at the top of "LK", so the chosen vendor cycle shows as a list entry.
					if (Clib.strEqual(currentScreen.currentState, "Wizards.workflows.Vendorswfs.DeleteVendorState") && !Clib.strEqual(getSimpleData("AH"), ALL)) {
						//add the item that vendor ID is being displayed on a list
						if (!isListPresent("LK")) {
							createList("LK");
						}
						DataList entry = createListEntry("LK", FIRST);
						copyToEntry(entry, singleCycleCodes);
					}
					enablePrinting();
					refreshScreen();
				}
				break;
			case 22 :
				// Forward paging starts from the key and term saved in "ck" and "cD"; backward
				// paging (case 11) uses "cj" and "cC". enableReturnToList then saves the new
				// page's limits for returning later.
				setSimpleData("DA", "FORWARD");
				setSimpleData("Vk", getSimpleData("ck"));
				setSimpleData("EA", getSimpleData("cD"));
				sendBrowseVendor();
				enableReturnToList();
				refreshScreen();
				break;
			case 11 :
				setSimpleData("DA", "BACKWARD");
				setSimpleData("Vk", getSimpleData("cj"));
				setSimpleData("EA", getSimpleData("cC"));
				sendBrowseVendor();
				enableReturnToList();
				refreshScreen();
				break;
		}
	}

	/**
	 * Handle Transparent Button Actions.
	 * 
	 * @param o The ActionObject.
	 */
	protected void handleTransparentButtons(ActionObject o) {
		// Screen values are fetched first so "wx" holds the checkbox's new state. Y marks every
		// "LK" row with "ws"=Y through SelectAllVendors, and any other value marks them N.
		fetchScreenData();
		String datacode = "";
		if (o instanceof TransparencyActionObject) {
			datacode = ((TransparencyActionObject) o).getActionDatacode();
		}
		if (Clib.strEqual(datacode, "wx")) {
			if (!isListEmpty("LK")) {
				if (Clib.strEqual(getSimpleData("wx"), "Y")) {
					markListEntries("LK", new SelectAllVendors());
				} else {
					markListEntries("LK", new UnselectAllVendors());
				}
			}
		} else if (Clib.strEqual(datacode, "VX")) {
		}
	}

	/**
	 * Handle Table Row Actions. A table row click action.
	 */
	protected void handleTableClick() {
		//update the current vendor or order as rows are selected
		if (!displayingVendor) {
			// Before a vendor is displayed, clicking a result row updates CurrentAPI and redraws
			// only the header screen. While a vendor is displayed, only clicks on folder 8's order
			// list matter, and they update the current order.
			if (isListPresent("LK")) {
				setCurrentFromEntry(getSelected("LK"));
				ScreenAPI.refreshCurrent(currentScreen.getHeaderScreen());
			}
		} else {
			if (currentFolder == 8) {
				DataList le = getSelected("LL");
				if (le != null) {
					CurrentAPI.updateCurrentOrder(getEntryData(le, "QA"), getSimpleData("AH"), getSimpleData("QT"));
				}
			}
		}
	}

	/**
	 * Handle Table Row Double Click actions.
	 */
	protected void handleTableDoubleClick() {
		// A double click on a result row does what display-this-vendor does, except for the
		// per-state choice in handleButtons. It is ignored while a vendor is already displayed,
		// though the screen is still refreshed.
		if (!displayingVendor) {
			onWizardAction();
			if (foundVendor) {
				enablePrinting();
				setCurrentFromSimpleData();
			}
		}
		refreshScreen();
	}

	/**
	 * Display windows actions.
	 * 
	 * @param o The ActionObject
	 */
	private void handleWindowAction(ActionObject o) {
		// Reactivating the window redraws the screen; other window actions are ignored.
		switch (getWindowActionId(o)) {
			case WindowActionObject.WINDOW_ACTION_ACTIVATED :
				refreshScreen();
				break;
			default :
		}
	}

	/*
	 * ****************************************************************
	 * actions handlers
	 * ****************************************************************
	 */

	/**
	 * Perform the Search.
	 */
	protected void onSearch() {
		// Resets display state before a new search so that GG and IG will be sent again for the
		// next vendor found.
		vendorDeleted = false;
		sendEditVendorPartA = true;
		displayingVendor = false;
		sendDisplay2 = true;
		enableReturnToList = false;
		currentScreen.setShowFolders(false);
		fetchScreenData();
		// With the "vendor ID" index, the search text in "wd" is upper-cased, e.g. "ab12" becomes
		// "AB12".
		if (!missingRequiredSimpleData("wd") && Clib.strEqual(getSimpleData("wa"), "vendor ID")) {
			setSimpleData("wd", getSimpleData("wd").toUpperCase());
		}
		clearVendorData();
		if (!isListEmpty(hitList)) {
			removeList(hitList);
		}
		removeFolders();
		currentScreen.setShowFolders(false);
		// The search mode in "wc" picks the request. SEARCH sends DG with wildcard criteria,
		// BROWSE pages with YG, and EXACT sends DG and pushes the result to CurrentAPI on success.
		// An unknown mode sends nothing, but the title, buttons and screen are still updated.
		if (searching()) {
			if (setSearchCriterion()) {
				setDisplayFlags();
				sendDisplay1Vendor();
			}
		} else if (browsing()) {
			browseSearch();
		} else if (exact()) {
			if (setExactCriterion()) {
				setDisplayFlags();
				if (sendDisplay1Vendor()) {
					setCurrentFromSimpleData();
				}
			}
		}

		updateScreenTitle();
		updateButtons();
		enableReturnToList();
		refreshScreen();
		// When the results are shown, the first result row is selected.
		if (!isListEmpty("LK")) {
			setSelectedIndex("LK", 0);
		}
	}

	/**
	 * show the return to list button.
	 */
	protected void enableReturnToList() {
		// Only a result of two or more rows is copied into hitList, since a single hit is shown
		// directly and there is nothing to return to. For browse results, the paging flags and
		// keys are saved into fields because later requests overwrite those simple-data codes.
		if (!isListEmpty("LK") && getListSize("LK") > 1) {
			if (isListPresent(hitList)) {
				removeList(hitList);
			}
			copyList("LK", hitList);
			if (!isListEmpty(hitList)) {
				if (browsing()) {
					enableBrowseBackward = false;
					enableBrowseForward = false;
					if (Clib.strEqual(getSimpleData("ci"), "Y")) {
						enableBrowseBackward = true;
						browseBackwardKey = getSimpleData("cj");
						firstBrowseTerm = getSimpleData("cC");
					}
					if (Clib.strEqual(getSimpleData("ch"), "Y")) {
						enableBrowseForward = true;
						browseForwardKey = getSimpleData("ck");
						lastBrowseTerm = getSimpleData("cD");
					}
				}
				enableReturnToList = true;
			}
		}
	}


	/**
	 * Handle modifying the vendor
	 */
	protected boolean onModify() {
		// vendorModified becomes true once the IT send for the vendor itself succeeds. A failure
		// in the later list saves is reported through handleVedListError and stops the chain, but
		// it does not change the return value.
		vendorModified = false;
		fetchScreenData();
		clearSimpleData("Ve");
		clearSimpleData("Vw");
		clearSimpleData("Vf");
		clearSimpleData("Vx");
		if (sendEditVendorPartB()) {
			// With "VX" set to NONE, the "Lq" discount list is dropped before the saves, so the
			// list command and the discount table save below find no rows.
			if (Clib.strEqual(getSimpleData("VX"), NONE) && !isListEmpty("Lq")) {
				removeList("Lq");
			}
			vendorModified = true;
			setCurrentFromSimpleData();
			// Lists are saved in the order LC, LD, LV, Lk, Ll, and each runs only if the one
			// before returned true. Then "Lq" goes through sendListCommand with IT, and a 0 result
			// leads to saving the edited discount rows one by one.
			if (editVedEntryList("LC")) {
				if (editVedEntryList("LD")) {
					if (editVedEntryList("LV")) {
						if (editVedEntryList("Lk")) {
							if (editVedEntryList("Ll")) {
								int success = sendListCommand("IT", "Lq", true);
								if (success == 0) {
									sendEditDiscountTable();
								} else {
									processExceptions(success);
								}
							}
						}
					}
				}
			}
		}
		refreshScreen();
		return vendorModified;
	}

	/**
	 * Handle starting over
	 */
	protected void onAnother() {
		// Returns the wizard to its first state. The search text, mode and index codes are cleared
		// so setDefaults can fill mode and index again, and focus goes back to the search field.
		disablePrinting();
		vendorDeleted = false;
		foundVendor = false;
		vendorModified = false;
		sendDisplay2 = true;
		sendEditVendorPartA = true;
		displayingVendor = false;
		enableReturnToList = false;
		currentFolder = 0;
		clearSimpleData("wd");
		clearSimpleData("wc");
		clearSimpleData("wa");
		clearVendorData();
		if (!isListEmpty(hitList)) {
			removeList(hitList);
		}
		removeFolders();
		setDefaults();
		currentScreen.setShowFolders(false);
		updateScreenTitle();
		updateButtons();
		refreshScreen();
		setFocus();
	}

	/**
	 * Handle returning to the list of vendors
	 */
	protected void onReturnToList() {
		// Like onAnother, but the search fields are kept and "LK" is rebuilt from the hitList
		// snapshot. In browse mode the saved paging flags are written back so the forward and back
		// buttons work on the restored page.
		disablePrinting();
		vendorDeleted = false;
		vendorModified = false;
		sendDisplay2 = true;
		sendEditVendorPartA = true;
		displayingVendor = false;
		enableReturnToList = false;
		currentFolder = 0;
		clearVendorData();
		removeFolders();
		currentScreen.setShowFolders(false);
		if (!isListEmpty(hitList)) {
			copyList(hitList, "LK");
		}
		if (browsing()) {
			if (enableBrowseBackward) {
				setSimpleData("ci", "Y");
				setSimpleData("cj", browseBackwardKey);
				setSimpleData("cC", firstBrowseTerm);
			}
			if (enableBrowseForward) {
				setSimpleData("ch", "Y");
				setSimpleData("ck", browseForwardKey);
				setSimpleData("cD", lastBrowseTerm);
			}
		}
		updateScreenTitle();
		updateButtons();
		// The saved row is selected and pushed to CurrentAPI before the final refresh. It is
		// selected again after that refresh so the redrawn list shows the same row.
		if (!isListEmpty("LK")) {
			refreshScreen();
			setSelectedIndex("LK", vedorIndex);
			setCurrentFromEntry(getSelected("LK"));
		}
		refreshScreen();
		if (!isListEmpty("LK")) {
			setSelectedIndex("LK", vedorIndex);
		}
	}

	/**
	 * Handle the close action
	 */
	protected void onClose() {
		super.close();
	}

	/**
	 * Handle the wizard action
	 */
	protected void onWizardAction() {
		// Uses the selected "LK" row and remembers its index for onReturnToList. In browse mode
		// the cycle comes from the row, or else from the "we" field, or else becomes ALL, and the
		// lists are cleared. Otherwise all vendor data is wiped except "VA", "QT" and "AH", which
		// are saved and restored around clearVendorData.
		displayingVendor = false;
		DataList le = getSelectedEntry();
		if (le != null) {
			vedorIndex = getSelectedIndex("LK");
			if (!missingRequiredEntryData(le, "VA")) {
				setSimpleData("VA", getEntryData(le, "VA"));
			}
			if (!missingRequiredEntryData(le, "AH")) {
				setSimpleData("AH", getEntryData(le, "AH"));
			}
			if (browsing()) {
				if (missingRequiredEntryData(le, "AH")) {
					if (!missingRequiredSimpleData("we")) {
						setSimpleData("AH", getSimpleData("we"));
					} else {
						setSimpleData("AH", ALL);
					}
				} else {
					setSimpleData("AH", getEntryData(le, "AH"));
				}
				clearVendorLists();
			} else {
				String vendorId = getSimpleData("VA");
				String library = getSimpleData("QT");
				String searchCycle = getSimpleData("AH");
				clearVendorData();
				setSimpleData("VA", vendorId);
				setSimpleData("QT", library);
				setSimpleData("AH", searchCycle);
			}
			getSpecificVendorRecord();
		}
	}

	/**
	 * go to the vendor request
	 */
	protected void getSpecificVendorRecord() {
		// The display flags are set by the subclass before the send. The all-cycles display state
		// always asks for ALL. On success the vendor is marked displayed, its folders are added
		// and the buttons updated; return-to-list is enabled only if an earlier result list was
		// kept in hitList.
		setDisplayFlags();
		if (Clib.strEqual(currentScreen.currentState, "Wizards.workflows.Vendorswfs.DisplayVendorAllCyclesState")) {
			setSimpleData("AH", ALL);
		}
		if (sendDisplay1Vendor()) {
			if (!isListEmpty(hitList)) {
				enableReturnToList = true;
			}
			displayingVendor = true;
			currentScreen.setShowFolders(true);
			updateButtons();
			addFolders();
		}
		updateScreenTitle();
	}

	/**
	 * ****************************************************************
	 * host actions
	 * ****************************************************************
	 */

	/**
	 * Send the IT command
	 * 
	 * @return
	 */
	protected boolean sendEditVendorPartB() {
		//IT
		boolean sent = false;
		// IT is sent only when "VA" holds a vendor id. Any nonzero result, after being reported,
		// counts as not sent.
		if (!missingRequiredSimpleData("VA")) {
			if (sendCommandHandleError("IT") == 0) {
				sent = true;
			}
		}
		return sent;
	}

	/**
	 * Send command to edit discount table
	 * 
	 * @return
	 */
	protected boolean sendEditDiscountTable() {
		//save the discount table.. for each entry
		DataList le = null;
		// Each edited "Lq" row is copied into "VU", "VV" and "VW" and sent with IT. A failed send
		// clears those three codes and moves to the next row. A row over the limit stops the loop
		// and forces saved to false, even if earlier rows were sent. If any row was saved and the
		// loop did not stop there, IG is re-armed and sent again to reload the edited vendor.
		boolean saved = false;
		fetchScreenData();
		if (isListPresent("Lq")) {
			int listSize = getListSize("Lq");
			if (listSize > 0) {
				for (int i = 0; i < listSize; i++) {
					le = getListEntry("Lq", i);
					if (le.edited()) {
						//validate the data
						if (discountTableValueExceeedLimit(le)) {
							saved = false;
							break;
						}
						setSimpleData("VU", getEntryData(le, "VU"));
						setSimpleData("VV", getEntryData(le, "VV"));
						setSimpleData("VW", getEntryData(le, "VW"));
						if (sendCommandHandleError("IT") == 0) {
							saved = true;
						} else {
							clearSimpleData("VU");
							clearSimpleData("VV");
							clearSimpleData("VW");
						}
					}
				}
			}
		}
		if (saved) {
			sendEditVendorPartA = true;
			sendEditVendorPartA();
			refreshScreen();
		}
		return saved;
	}

	/**
	 * A percent in "VW" over 100, e.g. 150, is rejected with a message. The amount in "VV" is
	 * rejected with exception 614 when above 2,000,000,000. A leading character equal to the first
	 * character of the configured _CFG_CURRENCY is stripped first, so with a currency beginning
	 * "X", "X3000000000" parses to 3e9 and fails. Text that does not parse counts as 0 and passes.
	 */
	private boolean discountTableValueExceeedLimit(DataList le) {
		boolean gtLimit = false;
		if (!missingRequiredEntryData(le, "VW")) {
			if (100.0f < Ulib.atof(getEntryData(le, "VW"))) {
				displayErrorMessage("$<discount_percent_greater_than_100>");
				gtLimit = true;
			}
		}
		if (!gtLimit) {
			if (!missingRequiredEntryData(le, "VV")) {
				String amount = getEntryData(le, "VV");
				if (amount != null && amount.length() > 0) {
					String currency = null;
					double amt = 0.0d;
					currency = ConfigLib.getConfig("_CFG_CURRENCY");
					try {
						if (amount.charAt(0) == currency.charAt(0)) {
							if (amount.length() > 1) {
								amt = Double.parseDouble(amount.substring(1));
							}
						} else {
							amt = Double.parseDouble(amount);
						}
					} catch (NumberFormatException e) {
						amt = 0.0d;
					}
					if (amt > 2000000000.0) {
						gtLimit = true;
						displayExceptionMessage(614);
					}
				}
			}
		}
		return gtLimit;
	}

	/**
	 * Send the IG command
	 * 
	 * @return
	 */
	protected boolean sendEditVendorPartA() {
		//IG
		int success = 0;
		// When sendEditVendorPartA is false, no IG is sent, success stays 0 and the vendor counts
		// as found. A successful send clears the flag, so later calls skip the host until
		// something sets it back to true.
		foundVendor = false;
		if (sendEditVendorPartA) {
			success = sendCommandHandleError("IG");
		}
		if (success == 0) {
			foundVendor = true;
			sendEditVendorPartA = false;
		}
		return foundVendor;
	}

	/**
	 * Send Command to remove the vendor part A
	 * 
	 * @return
	 */
	protected boolean sendRemoveVendorPartA() {
		//FG
		int success = 0;
		// Same pattern as sendEditVendorPartA for FG: a send that was skipped counts as success,
		// and a success disarms further sends.
		foundVendor = false;
		if (sendRemoveVendorPartA) {
			success = sendCommandHandleError("FG");
		}
		if (success == 0) {
			foundVendor = true;
			sendRemoveVendorPartA = false;
		}
		return foundVendor;
	}

	/**
	 * Send Command to remove vendor part B
	 * 
	 * @return
	 */
	protected boolean sendRemoveVendorPartB() {
		//FT
		int success = 1;
		// After a successful FT, the vendor counts as deleted only when the "MA" reply text equals
		// one of two set message strings. Any other reply, or a missing one, returns false.
		vendorDeleted = false;
		if (sendCommandHandleError("FT") == 0) {
			if (isSimpleDataPresent("MA")) {
				if (Clib.strEqual("$(624)", getSimpleData("MA"))) {
					vendorDeleted = true;
				} else if (Clib.strEqual("$(625)", getSimpleData("MA"))) {
					vendorDeleted = true;
				}
			}
		}
		return vendorDeleted;
	}

	/**
	 * Send command to browse vendor file
	 * 
	 */

	protected void browseSearch() {
		// Starts a browse from the search text, or from "0" when it is blank. DA is set to START,
		// DC to 15 and aw to 1. "Vk" is cleared because the paging handlers put a saved key there.
		// The cycle comes from "we" or is cleared.
		clearVendorLists();
		if (missingRequiredSimpleData("wd")) {
			setSimpleData("EA", "0");
		} else {
			setSimpleData("EA", getSimpleData("wd"));
		}
		setSimpleData("DA", "START");
		setSimpleData("DC", "15");
		setSimpleData("aw", "1");
		clearSimpleData("Vk");
		String searchCycle = getSimpleData("we");
		if (searchCycle == null || searchCycle.length() == 0) {
			clearSimpleData("AH");
		} else {
			setSimpleData("AH", getSimpleData("we"));
		}
		if (sendBrowseVendor()) {
			setNextStepEditable(NEXT_STEP_ACTION_WIZARD, true);
		}
	}

	/**
	 * Send command and handle its exceptions
	 * 
	 * @param command
	 * @return
	 */
	protected int sendCommandHandleError(String command) {
		// Only positive results are reported; zero and negative results pass back unchanged.
		// processExceptions returns the same number, so callers still see the failure.
		int result = 0;
		result = sendCommand(command);
		if (result > 0) {
			result = processExceptions(result);
		}
		return result;
	}

	/**
	 * what to do when when a request command throws an exception. If its possible
	 * reasons are known, it will attempt to display its message.
	 * 
	 * @param errorNumber
	 * @return
	 */
	protected int processExceptions(int errorNumber) {
		// For these five codes the host's own "MA" text is shown when present, with the numbered
		// exception message as fallback. Other codes always show the numbered exception.
		switch (errorNumber) {
			case 23 :
			case 59 :
			case 67 :
			case 191 :
			case 614 :
				displayTheErrorMessage(errorNumber);
				break;
			default :
				displayExceptionMessage(errorNumber);
		}
		return errorNumber;
	}

	/**
	 * Prefers the host reply text in "MA"; otherwise shows the numbered exception message.
	 */
	private void displayTheErrorMessage(int errorNumber) {
		if (isSimpleDataPresent("MA")) {
			displayErrorMessage(getSimpleData("MA"));
		} else {
			displayExceptionMessage(errorNumber);
		}
	}

	/**
	 * Handle the list errors
	 * 
	 * @param result
	 * @return
	 */
	protected int handleVedListError(String listname, int result) {
		// 16072 is mapped to success. 355 moves to the failing list's tab and focuses the "NH"
		// field of the row named by getErrorEntry, with no message. Any other nonzero code does
		// the same after showing the "MA" text or the numbered exception.
		switch (result) {
			case 0 :
				break;
			case 16072 :
				result = 0;
				break;
			case 355 :
				setListTab(listname);
				refreshScreen();
				focusEntryDataField(getListEntry(listname, getErrorEntry()), "NH");
				break;
			default :
				setListTab(listname);
				if (isSimpleDataPresent("MA")) {
					displayErrorMessage(getSimpleData("MA"));
				} else {
					displayExceptionMessage(result);
				}
				refreshScreen();
				focusEntryDataField(getListEntry(listname, getErrorEntry()), "NH");
		}
		return result;
	}

	/**
	 * Tab numbers for each saved list: LC on 2, LV, Lk and Ll on 3, LD on 4. Other names leave the
	 * tab unchanged.
	 */
	private void setListTab(String listname) {
		if (Clib.strEqual(listname, "LC")) {
			setTopTab(2);
		} else if (Clib.strEqual(listname, "LV")) {
			setTopTab(3);
		} else if (Clib.strEqual(listname, "Lk")) {
			setTopTab(3);
		} else if (Clib.strEqual(listname, "Ll")) {
			setTopTab(3);
		} else if (Clib.strEqual(listname, "LD")) {
			setTopTab(4);
		}
	}

	/**
	 * Remove vendor data from Simple Data and association lists
	 */
	protected void clearVendorData() {
		// Every simple datum except those named in VendorDef.SearchOptions is deleted, then every
		// vendor list, so a new request starts only from the user's search fields.
		deleteSimpleDataExcept(VendorDef.SearchOptions);
		clearVendorLists();
	}

	/**
	 * Clear the Vendor Lists
	 */
	protected void clearVendorLists() {
		// Each list is removed only if present, so calling this on an empty state does nothing.
		// hitList is not in this list and survives, which onReturnToList depends on.
		if (isListPresent("LV")) {
			removeList("LV");
		}
		if (isListPresent("Lk")) {
			removeList("Lk");
		}
		if (isListPresent("Ll")) {
			removeList("Ll");
		}
		if (isListPresent("LC")) {
			removeList("LC");
		}
		if (isListPresent("LD")) {
			removeList("LD");
		}
		if (isListPresent("LK")) {
			removeList("LK");
		}
		if (isListPresent("Lq")) {
			removeList("Lq");
		}
		if (isListPresent("Ln")) {
			removeList("Ln");
		}
		if (isListPresent("LL")) {
			removeList("LL");
		}
		if (isListPresent(invoiceList)) {
			removeList(invoiceList);
		}
		if (isListPresent("Lv")) {
			removeList("Lv");
		}
		if (isListPresent(singleCycleList)) {
			removeList(singleCycleList);
		}
		if (isListPresent(accountList)) {
			removeList(accountList);
		}
		if (isListPresent(countsList)) {
			removeList(countsList);
		}
		if (isListPresent(amountsList)) {
			removeList(amountsList);
		}
		if (isListPresent(averagesList)) {
			removeList(averagesList);
		}
		if (isListPresent(selectedList)) {
			removeList(selectedList);
		}
	}


	/**
	 * Edit the vendor list
	 * 
	 * @param listName
	 * @return
	 */
	protected boolean editVedEntryList(String listName) {
		// Without a vendor id in "VA" nothing is sent, result stays 0 and the save counts as done.
		// Besides 0, results -2 and 16072 also count as done, and any other code goes to
		// handleVedListError and returns false.
		int result = 0;
		boolean sentOK = false;
		if (!missingRequiredSimpleData("VA")) {
			result = saveVedEntryList(listName, "IT", true);
		}
		if (result != 0 && result != -2 && result != 16072) {
			handleVedListError(listName, result);
		} else {
			sentOK = true;
		}
		return sentOK;
	}

	/**
	 * Send command to display first screen of requested vendor
	 * 
	 * @return
	 */
	protected boolean sendDisplay1Vendor() {
		// Sends DG and sorts the reply. A result list "LK" with cycle ALL gives case 3. A first
		// row without a cycle gives case 4 (all cycles listed). A specific cycle gives case 5, and
		// a single row is displayed at once. With no "LK" the reply is one vendor in simple data:
		// case 1 without a cycle, case 2 with one, which also builds the single-cycle list.
		DataList vedlist = null;
		foundVendor = false;
		vendorDeleted = false;
		enableReturnToList = false;
		clearSimpleData("Vh");
		int success = sendCommand("DG");
		if (success == 0) {
			if (isListPresent("LK")) {
				setNextStepEditable(NEXT_STEP_ACTION_WIZARD, true);
				vedlist = getListEntry("LK", 0);
				if (Clib.strEqual(getSimpleData("AH"), ALL)) {
					currentResponce = 3;
					currentScreen.setShowFolders(true);
					addFolders();
					if (Clib.strEqual(currentScreen.currentState, "Wizards.workflows.Vendorswfs.DisplayVendorAllCyclesState")) {
						displayingVendor = true;
						createDisplayAllLists();
					} else if (Clib.strEqual(currentScreen.currentState, "Wizards.workflows.Vendorswfs.DeleteVendorState")) {
						displayingVendor = true;
					}
				} else if (missingRequiredEntryData(vedlist, "AH")) {
					//since the acq session is missing, then the search was across all cycles
					currentScreen.setShowFolders(false);
					currentResponce = 4;
				} else {
					//there is a requested cycle..
					currentResponce = 5;
					// displayOneVendor calls getSpecificVendorRecord, which calls this method
					// again, so a one-row result becomes a full display in a second DG request.
					if (getListSize("LK") == 1) {
						displayOneVendor();
						updateScreenTitle();
						refreshScreen();
					}
					// A customer-number search is recorded as case 3 even when a specific cycle
					// was returned.
					if (Clib.strEqual(getSimpleData("wa"), customer_Number)) {
						currentResponce = 3;
					}
				}
			} else {
				if (missingRequiredSimpleData("AH")) {
					currentResponce = 1;
					displayingVendor = true;
					setCurrentFromSimpleData();
				} else {
					currentResponce = 2;
					displayingVendor = true;
					createSingleCycleList();
					setCurrentFromSimpleData();
				}
				currentScreen.setShowFolders(true);
				addFolders();
			}
			foundVendor = true;
		} else if (success == 538) {
			// On 538 the cycle code is cleared and DG is sent again without it. The inner call
			// sets foundVendor, which this call then returns. Any other failure is reported and
			// all vendor data is cleared.
			clearSimpleData("AH");
			sendDisplay1Vendor();
		} else {
			processExceptions(success);
			clearVendorData();
		}
		return foundVendor;
	}

	/*
	 * Action flow for responses 0 to 5 0 nothing to display 1 display a specific
	 * vendor of initial cycle request using a cycle specific vendor rec 2 display
	 * single vendor with given cycle request using a cycle specific vendor rec 3
	 * display a vendor for all available cycles using a vendor rec 4 display all
	 * vendors of initial cycle request using vendor recs 5 display a vendor for a
	 * given cycle request with display 2 done
	 */
	protected void createDisplayAllLists() {
		// Each list is a copy of "LK" with a summary first row filled from simple data.
		// setNewEntryData puts the not-applicable placeholder in any field the reply lacks, and
		// "wz"=Y marks the row. The deposit list depends on displayDepositAcountFolder; amounts,
		// averages and counts depend on their PROP_VENDORDISP_ALL_* properties being "Y".
		if (!isListEmpty("LK")) {
			if (displayDepositAcountFolder()) {
				//Account List
				if (isListPresent(accountList)) {
					removeList(accountList);
				}
				copyList("LK", accountList);
				DataList la = createListEntry(accountList, FIRST);
				setEntryData(la, "AH", "$<average:c>");
				setNewEntryData(la, "Va");
				setNewEntryData(la, "Vf");
				setNewEntryData(la, "Vx");
				setNewEntryData(la, "Ve");
				setNewEntryData(la, "Vw");
				setNewEntryData(la, "Vg");
				setEntryData(la, "do", "$<not_applicable_s>");
				setEntryData(la, "wz", "Y");
			}
			if (Clib.strEqual(getProperty("PROP_VENDORDISP_ALL_AMOUNTS_D"), "Y")) {
				//Amounts List
				if (isListPresent(amountsList)) {
					removeList(amountsList);
				}
				copyList("LK", amountsList);
				DataList lb = createListEntry(amountsList, FIRST);
				setEntryData(lb, "AH", "$<total>");
				setNewEntryData(lb, "VA");
				setNewEntryData(lb, "VZ");
				setNewEntryData(lb, "Vy");
				setNewEntryData(lb, "Vv");
				setNewEntryData(lb, "VB");
				setNewEntryData(lb, "VD");
				setEntryData(lb, "wz", "Y");
			}
			if (Clib.strEqual(getProperty("PROP_VENDORDISP_ALL_AVERAGES_D"), "Y")) {
				if (isListPresent(averagesList)) {
					removeList(averagesList);
				}
				copyList("LK", averagesList);
				DataList lc = createListEntry(averagesList, FIRST);
				setEntryData(lc, "AH", "$<average:c>");
				setNewEntryData(lc, "VL");
				setNewEntryData(lc, "VZ");
				setNewEntryData(lc, "Aj");
				setNewEntryData(lc, "Ak");
				setNewEntryData(lc, "AT");
				setNewEntryData(lc, "Vd");
				setEntryData(lc, "wz", "Y");
			}
			if (Clib.strEqual(getProperty("PROP_VENDORDISP_ALL_COUNTS_D"), "Y")) {
				if (isListPresent(countsList)) {
					removeList(countsList);
				}
				copyList("LK", countsList);
				DataList le = createListEntry(countsList, FIRST);
				setEntryData(le, "AH", "$<total>");
				setNewEntryData(le, "VO");
				setNewEntryData(le, "VE");
				setNewEntryData(le, "VC");
				setNewEntryData(le, "VF");
				setNewEntryData(le, "VQ");
				setNewEntryData(le, "VR");
				setNewEntryData(le, "VP");
				setEntryData(le, "wz", "Y");
			}
		}
	}

	/*
	 * responce is single vendor date and is copying that data to a list entry so
	 * that extraction is simple
	 */
	protected void createSingleCycleList() {
		// Any old list is removed first. A new one is built only when a cycle code is present, as
		// one entry copied from the vendorCodes simple data.
		if (isListPresent(singleCycleList)) {
			removeList(singleCycleList);
		}
		if (!missingRequiredSimpleData("AH")) {
			createList(singleCycleList);
			if (isListPresent(singleCycleList)) {
				DataList le = createListEntry(singleCycleList, FIRST);
				if (le != null) {
					copyToEntry(le, vendorCodes);
				}
			}
		}
	}

	/**
	 * Handle displaying a specific vendor cycle
	 */
	protected void displayOneVendor() {
		// "VZ" and "VL" are cleared so the follow-up request is keyed on the row's "VA". In browse
		// mode the row's cycle is used, or ALL when the row has none. Outside browse mode the
		// lists are cleared before getSpecificVendorRecord sends DG again.
		DataList le = getListEntry("LK", 0);
		if (le != null) {
			if (!missingRequiredEntryData(le, "VA")) {
				clearSimpleData("VZ");
				clearSimpleData("VL");
				setSimpleData("VA", getEntryData(le, "VA"));
			}
			if (browsing()) {
				if (missingRequiredEntryData(le, "AH")) {
					setSimpleData("AH", ALL);
				} else {
					setSimpleData("AH", getEntryData(le, "AH"));
				}
			} else {
				clearVendorLists();
			}
			getSpecificVendorRecord();
		}
	}

	/**
	 * Send the second vendor display command (GG)
	 */

	protected boolean sendDisplay2Vendor() {
		// GG is sent only while sendDisplay2 is true and a cycle code is set, and the flag is
		// cleared after the first send. A skipped send keeps success at -1, which counts as found.
		// Codes 67 and 22 show the "MA" text only if present; other failures show the numbered
		// exception.
		int success = -1;
		if (sendDisplay2 && !missingRequiredSimpleData("AH")) {
			foundVendor = false;
			success = sendCommand("GG");
			sendDisplay2 = false;
		}
		if (success == 0) {
			foundVendor = true;
		} else {
			foundVendor = false;
			if (success == 67) {
				if (!missingRequiredSimpleData("MA")) {
					displayErrorMessage(getSimpleData("MA"));
				}
			} else if (success == 22) {
				if (!missingRequiredSimpleData("MA")) {
					displayErrorMessage(getSimpleData("MA"));
				}
			} else if (success == -1) {
				foundVendor = true;
			} else {
				displayExceptionMessage(success);
			}
		}
		return foundVendor;
	}

	/**
	 * Display all the Invoices
	 */
	protected boolean sendDisplay1Invoice() {
		//DE
		DataList le = null;
		// Asks for all invoices with the "df", "dg" and "dh" flags set. On success with rows in
		// "Lv", the invoice list is a copy of "Lv" with a total row on top. "ib", "ig" and "ic"
		// are cleared just before setNewEntryData, so the total row always shows the
		// not-applicable placeholder for them. On 526 "Lv" is removed; other failures return false
		// with no message.
		boolean displayed = false;
		setSimpleData("if", "ALL");
		setSimpleData("df", "Y");
		setSimpleData("dg", "Y");
		setSimpleData("dh", "Y");
		int success = sendCommand("DE");
		if (success == 0) {
			displayed = true;
			if (!isListEmpty("Lv")) {
				if (isListPresent(invoiceList)) {
					removeList(invoiceList);
				}
				copyList("Lv", invoiceList);
				le = createListEntry(invoiceList, FIRST);
				setEntryData(le, "if", "$<total>");
				setNewEntryData(le, "ii");
				setNewEntryData(le, "iG");
				setNewEntryData(le, "iH");
				setNewEntryData(le, "iD");
				setNewEntryData(le, "iE");
				setNewEntryData(le, "id");
				setNewEntryData(le, "ih");
				setNewEntryData(le, "iI");
				clearSimpleData("ib");
				setNewEntryData(le, "ib");
				clearSimpleData("ig");
				setNewEntryData(le, "ig");
				clearSimpleData("ic");
				setNewEntryData(le, "ic");
				setEntryData(le, "wz", "Y");
			}
		} else if (success == 526) {
			if (isListPresent("Lv")) {
				removeList("Lv");
			}
		}
		return displayed;
	}

	/**
	 * Handle command to perform a serial search on vendor list
	 */

	protected boolean sendBrowseVendor() {
		int success = 1;
		foundVendor = false;
		// The index in "wa" picks the "EB" key type for YG. An unknown index shows a message and
		// sends nothing, so success stays 1 and the result is false. A successful send counts as
		// found only if the reply created "LK".
		if (Clib.strEqual(getSimpleData("wa"), vendor_ID)) {
			setSimpleData("EB", "ID");
			success = sendCommandHandleError("YG");
		} else if (Clib.strEqual(getSimpleData("wa"), vendor_Name)) {
			setSimpleData("EB", "NAME");
			success = sendCommandHandleError("YG");
		} else if (Clib.strEqual(getSimpleData("wa"), customer_Number)) {
			setSimpleData("EB", "CUSTOMER");
			success = sendCommandHandleError("YG");
		} else {
			displayErrorMessage("$<select_an_index>");
		}
		if (success == 0) {
			if (isListPresent("LK")) {
				foundVendor = true;
			}
		}
		return foundVendor;
	}

	/*
	 * ****************************************************************
	 * other methods 
	 * ****************************************************************
	 */

	/**
	 * set the focus on the search field.
	 */
	protected void setFocus() {
		focusSimpleDataField("wd");
	}

	/**
	 * Get the selected entry from the vendor list
	 * 
	 * @return
	 */
	protected DataList getSelectedEntry() {
		// Returns null, after a message, when no row is selected or "LK" does not exist. Callers
		// such as onWizardAction then do nothing.
		DataList le = null;
		if (isListPresent("LK")) {
			le = getSelected("LK");
			if (le == null) {
				displayExceptionMessage(16311);
				refreshScreen();
			}
		} else {
			displayErrorMessage("$<cannot_continue:u>");
		}
		return le;
	}

	/**
	 * Search for specific vendor
	 */
	protected boolean setExactCriterion() {
		// The cycle comes from "we", but the delete state forces ALL. Exactly one of "VA", "VZ" or
		// "VL" receives the text, and the other two are cleared. A name shorter than 70 characters
		// gets "%" appended, e.g. "Parts" becomes "Parts%". The result is set true before the
		// index check, so an unknown index returns true after its message.
		boolean exact = false;
		setSimpleData("AH", getSimpleData("we"));
		if (!missingRequiredSimpleData("wd")) {
			if (Clib.strEqual(currentScreen.currentState, "Wizards.workflows.Vendorswfs.DeleteVendorState")) {
				setSimpleData("AH", ALL);
			}
			exact = true;
			if (Clib.strEqual(getSimpleData("wa"), vendor_ID)) {
				clearSimpleData("VL");
				clearSimpleData("VZ");
				setSimpleData("VA", getSimpleData("wd"));
			} else if (Clib.strEqual(getSimpleData("wa"), vendor_Name)) {
				clearSimpleData("VL");
				clearSimpleData("VA");
				StringBuffer nameSearch = new StringBuffer();
				nameSearch.append(getSimpleData("wd"));
				if (nameSearch.length() < 70) {
					nameSearch.append("%");
				}
				setSimpleData("VZ", nameSearch.toString());
			} else if (Clib.strEqual(getSimpleData("wa"), customer_Number)) {
				clearSimpleData("VA");
				clearSimpleData("VZ");
				setSimpleData("VL", getSimpleData("wd"));
			} else {
				displayErrorMessage("$<select_an_index>");
			}
		} else {
			displayErrorMessage("$<search_string_is_required_for_exact_lookups>");
		}
		return exact;
	}

	/**
	 * Search for a set of vendors or a specific vendor
	 */

	protected boolean setSearchCriterion() {
		boolean searching = true;
		// A library in "QT" is required unless _CFG_MULTI is "0", and a cycle in "we" is required
		// outside the delete state. Each failure shows a message, focuses the field and returns
		// false.
		if (missingRequiredSimpleData("QT") && !Clib.strEqual(ConfigLib.getConfig("_CFG_MULTI"), "0")) {
			searching = false;
			displayExceptionMessage(16503);
			focusSimpleDataField("QT");
		} else if (missingRequiredSimpleData("we") && !Clib.strEqual(currentScreen.currentState, "Wizards.workflows.Vendorswfs.DeleteVendorState")) {
			searching = false;
			displayExceptionMessage(16500);
			focusSimpleDataField("we");
		} else {
			setSimpleData("AH", getSimpleData("we"));
			// A blank search, or "ALL"/"all", becomes "VA"=ALL and forces the vendor ID index.
			// Otherwise ID and customer-number text shorter than 20 characters gets "$" appended,
			// e.g. "AB12" becomes "AB12$", while name text is sent as typed.
			if (missingRequiredSimpleData("wd")) {
				clearSimpleData("VZ");
				clearSimpleData("VL");
				setSimpleData("VA", "ALL");
				setSimpleData("wa", vendor_ID);
			} else {
				if (Clib.strEqual(getSimpleData("wd"), "ALL") || Clib.strEqual(getSimpleData("wd"), "all")) {
					clearSimpleData("VZ");
					clearSimpleData("VL");
					setSimpleData("VA", "ALL");
					setSimpleData("wa", vendor_ID);
				} else {
					if (Clib.strEqual(currentScreen.currentState, "Wizards.workflows.Vendorswfs.DeleteVendorState")) {
						setSimpleData("AH", ALL);
					}
					if (Clib.strEqual(getSimpleData("wa"), vendor_ID)) {
						clearSimpleData("VL");
						clearSimpleData("VZ");
						StringBuffer nameSearch = new StringBuffer();
						nameSearch.append(getSimpleData("wd"));
						if (nameSearch.length() < 20) {
							nameSearch.append("$");
						}
						setSimpleData("VA", nameSearch.toString());
					} else if (Clib.strEqual(getSimpleData("wa"), vendor_Name)) {
						clearSimpleData("VL");
						clearSimpleData("VA");
						setSimpleData("VZ", getSimpleData("wd"));
					} else if (Clib.strEqual(getSimpleData("wa"), customer_Number)) {
						clearSimpleData("VA");
						clearSimpleData("VZ");
						StringBuffer nameSearch = new StringBuffer();
						nameSearch.append(getSimpleData("wd"));
						if (nameSearch.length() < 20) {
							nameSearch.append("$");
						}
						setSimpleData("VL", nameSearch.toString());
					} else {
						displayErrorMessage("$<select_an_index>");
					}
				}
			}
		}
		return searching;
	}

	/**
	 * display the deposit account folder
	 * 
	 * @return
	 */
	protected boolean displayDepositAcountFolder() {
		// The deposit folder is shown only when "Va" holds a value other than "0". The
		// display-all-cycles and display-specific states also require their own deposit property
		// to be "Y"; other states skip the property check.
		boolean deposit = true;
		if (missingRequiredSimpleData("Va")) {
			deposit = false;
		} else if (Clib.strEqual(getSimpleData("Va"), null)) {
			deposit = false;
		} else if (Clib.strEqual(getSimpleData("Va"), "0")) {
			deposit = false;
		}
		if (Clib.strEqual(currentScreen.currentState, "Wizards.workflows.Vendorswfs.DisplayVendorAllCyclesState")) {
			if (!Clib.strEqual(getProperty("PROP_VENDORDISP_ALL_DEPOSIT_D"), "Y")) {
				deposit = false;
			}
		} else if (Clib.strEqual(currentScreen.currentState, "Wizards.workflows.Vendorswfs.DisplaySpecificVendorState")) {
			if (!Clib.strEqual(getProperty("PROP_VENDORDISP_DEPOSIT_D"), "Y")) {
				deposit = false;
			}
		}
		return deposit;
	}

	/**
	 * Set the new data
	 * 
	 * @param le
	 * @param datacode
	 */
	protected void setNewEntryData(DataList le, String datacode) {
		// Copies one simple-data code into the entry, using the not-applicable placeholder when
		// the code is missing, so summary rows never leave a field empty.
		if (missingRequiredSimpleData(datacode)) {
			setEntryData(le, datacode, "$<not_applicable_s>");
		} else {
			String newdata = getSimpleData(datacode);
			setEntryData(le, datacode, newdata);
		}
	}

	/**
	 * Set the new data from an entry
	 * 
	 * @param le
	 * @param datacode
	 * @param pullEntry
	 */
	protected void setNewEntryData(DataList le, String datacode, DataList pullEntry) {
		// Copies a field from another entry only when that entry exists and has a value; otherwise
		// the target entry is left as it was.
		String newdata = null;
		if (pullEntry != null) {
			newdata = getEntryData(pullEntry, datacode);
			if (newdata != null) {
				setEntryData(le, datacode, newdata);
			}
		}
	}

	/**
	 * Dispose of the state
	 */
	@Override
	public void dispose() {
		// The screen reference is dropped after the parent's dispose, so any handler called after
		// this would find currentScreen null.
		super.dispose();
		currentScreen = null;
	}

	/**
	 * Check if the search type is browse
	 * @return
	 */
	protected boolean browsing() {
		// browsing, searching and exact each compare the mode code "wc" with one literal. When
		// "wc" is empty none of them matches, and onSearch then sends nothing.
		boolean browsing = false;
		if (Clib.strEqual(getSimpleData("wc"), "BROWSE")) {
			browsing = true;
		}
		return browsing;
	}

	/**
	 * check if the search type is for searching
	 * @return
	 */
	protected boolean searching() {
		boolean searching = false;
		if (Clib.strEqual(getSimpleData("wc"), "SEARCH")) {
			searching = true;
		}
		return searching;
	}

	/**
	 * check if the search type is for an exact code
	 * @return
	 */
	protected boolean exact() {
		boolean exact = false;
		if (Clib.strEqual(getSimpleData("wc"), "EXACT")) {
			exact = true;
		}
		return exact;
	}

	/**
	 * set the default search type to get it off the screen
	 */
	protected void setDefaultSearchType(String propertyName) {
		// Sets the mode only when "wc" is still empty, taking the named property. When the
		// property returns null, SEARCH is used.
		if (missingRequiredSimpleData("wc")) {
			String searchtype = getProperty(propertyName);
			if (searchtype != null) {
				setSimpleData("wc", searchtype);
			} else if (Clib.strEqual(searchtype, "")) {
				setSimpleData("wc", "SEARCH");
			} else {
				setSimpleData("wc", "SEARCH");
			}
		}
	}
	/**
	 * set the default index search id to get it off the screen
	 */
	protected void setDefaultIndex(String propertyName) {
		// Same rule for the index code "wa", falling back to the vendor ID index when the property
		// is null.
		if (missingRequiredSimpleData("wa")) {
			String searchid = getProperty(propertyName);
			if (searchid != null) {
				setSimpleData("wa", searchid);
			} else if (Clib.strEqual(searchid, "")) {
				setSimpleData("wa", vendor_ID);
			} else {
				setSimpleData("wa", vendor_ID);
			}
		}
	}
	/*
	 * ****************************************************************
	 * context information API support 
	 * ****************************************************************
	 */
	/**
	 * sends the cycle id, fiscal library, and vendor to CurrentAPI
	 * 
	 * @param le
	 */
	public void setCurrentFromEntry(DataList le) {
		// The "$<total:u>" summary row is never pushed. The library is taken from the entry, or
		// else from simple data "QT"; with neither, CurrentAPI is not updated. Cycle and name may
		// be passed as null.
		String vendor = null;
		String cycle = null;
		String library = null;
		String name = null;
		if (le != null) {
			if (!missingRequiredEntryData(le, "VA")) {
				vendor = getEntryData(le, "VA");
				if (!Clib.strEqual(vendor, "$<total:u>")) {
					if (!missingRequiredEntryData(le, "AH")) {
						cycle = getEntryData(le, "AH");
					}
					if (!missingRequiredEntryData(le, "QT")) {
						library = getEntryData(le, "QT");
						if (!missingRequiredEntryData(le, "VZ")) {
							name = getEntryData(le, "VZ");
						}
						CurrentAPI.updateCurrentVendor(vendor, name, cycle, library);
					} else if (!missingRequiredSimpleData("QT")) {
						library = getSimpleData("QT");
						if (!missingRequiredEntryData(le, "VZ")) {
							name = getEntryData(le, "VZ");
						}
						CurrentAPI.updateCurrentVendor(vendor, name, cycle, library);
					}
				}
			}
		}
	}

	/**
	 * sends the cycle id, fiscal library, and vendor to CurrentAPI
	 * 
	 */
	public void setCurrentFromSimpleData() {
		// Pushes only when both "VA" and "QT" are present; cycle and name may be null.
		String vendor = null;
		String cycle = null;
		String library = null;
		String name = null;
		if (!missingRequiredSimpleData("VA")) {
			vendor = getSimpleData("VA");
			if (!missingRequiredSimpleData("QT")) {
				library = getSimpleData("QT");
				if (!missingRequiredSimpleData("AH")) {
					cycle = getSimpleData("AH");
				}
				if (!missingRequiredSimpleData("VZ")) {
					name = getSimpleData("VZ");
				}
				CurrentAPI.updateCurrentVendor(vendor, name, cycle, library);
			}
		}
	}

	/**
	 * acquire needed data from CurrentAPI
	 */
	public boolean getCurrentAPIVendor() {
		// Returns true only when CurrentAPI holds both a vendor id and a library. "VA" is written
		// as soon as the id is found, even if the library turns out to be missing and the result
		// is false. Name and cycle are copied only when not empty.
		boolean vendor = false;
		CurrentAPI.Vendor theVendor = CurrentAPI.getCurrentVendor();
		if (theVendor != null) {
			String value = theVendor.getVendorID();
			if (value != null && value.length() > 0) {
				setSimpleData("VA", value);
				value = theVendor.getAcqLibrary();
				if (value != null && value.length() > 0) {
					vendor = true;
					setSimpleData("QT", value);
					value = theVendor.getVendorName();
					if (value != null && value.length() > 0) {
						setSimpleData("VZ", value);
					}
					value = theVendor.getFiscalCycle();
					if (value != null && value.length() > 0) {
						setSimpleData("AH", value);
					}
				}
			}
		}
		return vendor;
	}

	/**
	 * Remaps the window.
	 */
	@Override
	public void remapWindow() {
		// Selects again the order row opened in displayOrderTool, since the child order state has
		// returned by the time the window is remapped.
		super.remapWindow();
		if (!isListEmpty("LL")) {
			setSelectedIndex("LL", orderIndex);
		}
	}

	/**
	 * go to the order display 
	 */

	protected void displayOrderTool() {
		// Any missing library or cycle on the chosen order row is filled from the vendor's simple
		// data, and "wa" is set to ORDER. The row index is saved for remapWindow, and the child
		// order state is started.
		if (isListPresent("LL")) {
			DataList le = getSelected("LL");
			if (le != null) {
				orderIndex = getSelectedIndex("LL");
				if (missingRequiredEntryData(le, "QT")) {
					setEntryData(le, "QT", getSimpleData("QT"));
				}
				if (missingRequiredEntryData(le, "AH")) {
					setEntryData(le, "AH", getSimpleData("AH"));
				}
				setEntryData(le, "wa", "ORDER");
				startChildState(new OrderDisplayCycleSpecificHelperState(le, 0, 0));
			} else {
				displayExceptionMessage(16311);
				refreshScreen();
			}
		}
	
	}	

	
	
	/*
	 * ****************************************************************
	 * Printing support 
	 * ****************************************************************
	 */
	

	/**
	 * Is the state supported for printing?
	 * 
	 * @return true
	 */
	@Override
	public boolean isSupported() {
		return true;
	}


	public VelsanixScreenPrintTemplate getPrintTemplate() {
		// Screen values are fetched first so the template prints what is shown on screen.
		fetchScreenData();	
		return new VendorPrintTemplate();
	}
	
	
	/**
	 * Disable the ability to print from this state.
	 * 
	 *  
	 */
	protected void disablePrinting() {

		enablePrintMenu(false);
		enablePrintToolbarButton(false);
	}

	/**
	 * Enable the ability to print from this state.
	 * 
	 *  
	 */
	protected void enablePrinting() {

		// Printing is enabled first and then turned off again for the display-all-cycles,
		// review-all and delete states. Because currentScreen is read here, this method must not
		// run before startState has built the screen.
		enablePrintMenu(true);
		enablePrintToolbarButton(true);
		if (Clib.strEqual(currentScreen.currentState, "Wizards.workflows.Vendorswfs.DisplayVendorAllCyclesState")) {
			enablePrintMenu(false);
			enablePrintToolbarButton(false);	
		} else if (Clib.strEqual(currentScreen.currentState, "Wizards.workflows.Vendorswfs.ReviewAllVendorsState")) {
			disablePrinting();
		} else if (Clib.strEqual(currentScreen.currentState, "Wizards.workflows.Vendorswfs.DeleteVendorState")) {
			disablePrinting();	
		} 
	}	
	


	/*
	 * ****************************************************************
	 * list reset actions
	 * ****************************************************************
	 */

	public class SelectAllVendors implements ResetListCode {
		/**
		 * Sets the list marking to 'Y'.
		 * 
		 * @param dl The list to reset.
		 */
		public void reset(DataList dl) {
			// Adds an edited "ws" datum set to Y to the entry passed in. Marking it edited lets
			// the change count as user input rather than host data.
			SimpleData sd = new SimpleData("ws", "Y");
			sd.setEdited();
			dl.add(sd);
		}
	}

	public class UnselectAllVendors implements ResetListCode {
		/**
		 * Sets the list marking to 'N'.
		 * 
		 * @param dl The list to reset.
		 */
		public void reset(DataList dl) {
			// Same as SelectAllVendors but with "ws" set to N, used when the select-all checkbox
			// is cleared.
			SimpleData sd = new SimpleData("ws", "N");
			sd.setEdited();
			dl.add(sd);
		}
	}
	
}
