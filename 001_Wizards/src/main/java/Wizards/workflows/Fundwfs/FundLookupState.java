/*
 * Base wizard state for fund lookups, parameterised by one of twelve action codes that select
 * defaults, validation rules and follow-up behaviour. A user event enters handleUserAction, which
 * dispatches to lookup, browsing, mark or selection processing, helpers and folder changes. lookup
 * resets state, validates the criteria, sends a selection-tool, browse or search request, records
 * the criteria it used and calls showResults, which advances on its own when one row comes back.
 * Browsed pages are cached in browseResults so paging back reuses them, and mark flags are kept in
 * step across the row that neighbouring pages share. Later methods save funds, check adjustments
 * and add audit-trail entries to list LC.
 */
package Wizards.workflows.Fundwfs;

import Screens.workflows.Fundwfs.FundsErrorListScreen;

import Wizards.shared.SelectAllEntries;
import Wizards.shared.UnselectAllEntries;

import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.graphics.NextStepButton;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.NextStepActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TableRowAction;
import com.velsanix.platform.wizard.TransparencyActionObject;
import com.velsanix.platform.wizard.WindowActionObject;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The {@code FundLookupState} class is the base state for all fund lookups.
 */
public abstract class FundLookupState extends StateObject {

	/**
	 * One cached browse page: the list as returned, and whether the request returned more than
	 * MAX_FUND_HITLIST_ROWS rows.
	 */
	class BrowseResult {
		public ListData list = null;
		public boolean more = false;

		public BrowseResult(ListData list, boolean more) {
			this.list = list;
			this.more = more;
		}
	}

	// *************************************************************************
	// ** Folder variables **/
	// *************************************************************************
	private static Hashtable folderIdToNameMap = new Hashtable();

	static {
		// Keys are decimal strings, so getFolderName must convert its int id the same way; ids
		// outside 1–9 find no entry and yield null.
		folderIdToNameMap.put(Integer.toString(1), "$<P454:c>");
		folderIdToNameMap.put(Integer.toString(2), "$<P449:c>");
		folderIdToNameMap.put(Integer.toString(3), "$<copies:u>");
		folderIdToNameMap.put(Integer.toString(4), "$<performance:u>");
		folderIdToNameMap.put(Integer.toString(5), "$<financial>");
		folderIdToNameMap.put(Integer.toString(6), "$<invoices:u>");
		folderIdToNameMap.put(Integer.toString(7), "$<orders:u>");
		folderIdToNameMap.put(Integer.toString(8), "$<extended_information:c>");
		folderIdToNameMap.put(Integer.toString(9), "$<fund_levels_tab>");
	}

	/**
	 * Action codes passed to the constructor; most behaviour switches on them, and UNDEFINED falls
	 * into every switch's default path.
	 */
	public static final int UNDEFINED = 0;
	public static final int REVIEWALL = 1;
	public static final int REVIEWAVAILABLE = 2;
	public static final int DISPLAYALL = 3;
	public static final int DISPLAYSPECIFIC = 4;
	public static final int CREATE = 5;
	public static final int DUPLICATE = 6;
	public static final int MODIFY = 7;
	public static final int ADDCYCLE = 8;
	public static final int ADJUST = 9;
	public static final int ROLLOVER = 10;
	public static final int REMOVE = 11;
	public static final int TRANSFER = 12;

	protected int action = UNDEFINED;
	/**
	 * Simple-data keys of the lookup form. Other methods also use the literals k0–k8 directly, so
	 * a key changed here must also be changed there.
	 */
	public static final String SEARCHTYPE = "k0";
	public static final String SEARCHEXPR = "k1";
	public static final String SEARCHINDEX = "k2";
	public static final String SEARCHCYCLE = "k3";
	public static final String SEARCHLIBRARY = "k4";
	public static final String SEARCHLEVEL1 = "k5";
	public static final String SEARCHLEVEL2 = "k6";
	public static final String SEARCHLEVEL3 = "k7";
	public static final String SEARCHLEVEL4 = "k8";

	/**
	 * Rows per browse page; browse asks for one more (13) so that a thirteenth row can signal that
	 * more rows follow.
	 */
	public static final int MAX_FUND_HITLIST_ROWS = 12;

	/**
	 * Screen and next-step button ids; they share values with the internal next-step ids below and
	 * are told apart by the action type that carries them.
	 */
	public static final int SEARCH_BUTTON = 100;
	public static final int BROWSEBACKWARD_BUTTON = 101;
	public static final int BROWSEFORWARD_BUTTON = 102;
	public static final int CURRENT_BUTTON = 103;

	public static final int DISPLAYORDLINE_TOOL = 104;
	public static final int DISPLAYINVLINE_TOOL = 105;

	/*************************************************************************
	 ** Internal variables and constants:
	 *************************************************************************/
	protected static final int NEXT_STEP_WIZARD_TYPE = 100;
	/**
	 * Next-step id handled in handleUserAction by resetting the state for another lookup.
	 */
	protected static final int NEXT_STEP_ACTION_ANOTHER = 101;

	/**
	 * Action-helper ids; only FUNDLOOKUPOPTIONS_HELPER is added or dispatched in this class.
	 */
	protected static final int FUNDLOOKUPOPTIONS_HELPER = 1;
	protected static final int DISPALLCYCLES_HELPER = 2;

	protected static final int ADDFUNDCYCLE_HELPER = 4;
	protected static final int ADJUSTOPTIONS_HELPER = 5;
	public static final int SAVEFINCOPIESDATA_HELPER = 6;
	public static final int SAVEPERFORMANCEDATA_HELPER = 7;
	public static final int DISPSPECCCYCLE_HELPER = 8;

	// *************************************************************************
	// ** Direction variables: **
	// *************************************************************************
	public static final int BROWSENONE = 0;
	/**
	 * Values of direction; BROWSESTART opens a new browse sequence at page 0.
	 */
	public static final int BROWSESTART = 1;
	public static final int BROWSEBACKWARD = 2;
	public static final int BROWSEFORWARD = 3;
	/**
	 * Direction of the latest browse call, read by browseMore.
	 */
	private int direction = BROWSENONE;
	/**
	 * Set only when lookup takes the search path and cleared at the start of every lookup.
	 */
	protected boolean display1 = false;
	/**
	 * Turned on after a save that did not fail and off by performAnotherFundActions.
	 */
	protected boolean isEditableMode = false;

	protected static String NO_FUNDS_SELECTED = "$(16513)";

	/**
	 * True while the user is choosing from the results; processSelected clears it once a fund is
	 * chosen, so later SEARCH presses stop re-selecting.
	 */
	private boolean isHitlist = true;

	/**
	 * Folder last chosen by the user, or the top tab set by addTab while it is still 0.
	 */
	protected int activeFolderId = 0;
	/**
	 * Snapshot of the non-null criteria of the last valid lookup; updateCurrentFund and
	 * processSelected read the library (k4) from it, not from the live form.
	 */
	private Hashtable lastSearchCriteria = new Hashtable();
	/**
	 * Set by the Current button and cleared by processSelected after the current fund is read.
	 */
	private boolean isCurrentFundClicked = false;
	
	/**
	 * Fund picked by the user (AC id, AH cycle, QT library), or null while none is picked.
	 */
	protected DataList fundIdEntry = null;

	/**
	 * Keys that survive clearDataSpace and that lookup copies into lastSearchCriteria.
	 */
	protected static String[] searchCriteria = { "k0", "k1", "k2", "k3", "k4", "k5", "k6", "k7", "k8", "w1", "w2", "wx" };
	/**
	 * Passed to copyToEntry when a search returns no rows.
	 */
	private static String[] fundCodes = { "AC", "AM", "AH", "Al", "Ad", "AJ", "AI", "AK", "AL", "AG", "AF", "AD", "AW", "AU",
			"Af", "Ah", "AA", "AQ", "AP", "AZ", "AY", "AB", "AR", "AE", "AT", "Aj", "Ak" };
	/**
	 * Pages cached by browse, in order; empty unless the last lookup was a browse.
	 */
	private ArrayList browseResults = new ArrayList();
	/**
	 * Index of the shown page in browseResults, -1 when not browsing.
	 */
	private int browseIndex = -1;

	/**
	 * The action is fixed for the life of the state and drives every switch below.
	 */
	public FundLookupState(int action) {
		super();
		this.action = action;
	}

	public int getBrowseDirection() {
		return direction;
	}

	/**
	 * Returns null for keys that the last lookup did not record.
	 */
	public String getLastSearchCriterion(String key) {
		return (String) lastSearchCriteria.get(key);
	}

	/**
	 * List scanned by isAdjustInfoValid and collectEdited; subclasses may return another code.
	 */
	public String getListCode() {
		return "LL";
	}

	public void setLastSearchCriterion(String key, String value) {
		lastSearchCriteria.put(key, value);
	}

	/**
	 * Copies field from to field to, putting the translated not-applicable text in its place when
	 * the source is missing.
	 */
	public void setNotApplicable(DataList entry, String from, String to) {
		if (missingRequiredEntryData(entry, from))
			setEntryData(entry, to, Translation.translate("$<not_applicable_s>"));
		else
			setEntryData(entry, to, getEntryData(entry, from));
	}

	/**
	 * Subclass entry point for starting the state.
	 */
	protected abstract void startState();

	protected void addFolders() {
	}

	/**
	 * True for the seven actions whose form offers a FundLevel search type; for them the options
	 * helper is not added and changing the search type clears the level fields.
	 */
	private boolean isFundLevelLookupAvailable() {
		boolean available = false;
		switch (action) {
		case REMOVE:
		case REVIEWALL:
		case DUPLICATE:
		case MODIFY:
		case ADJUST:
		case DISPLAYSPECIFIC:
		case TRANSFER:
			available = true;
			break;
		default:
			break;
		}
		return available;
	}

	/**
	 * The options helper exists only for actions without fund-level lookup, so updateHelpers
	 * touches it only under the same condition.
	 */
	protected void addHelpers() {
		if (!isFundLevelLookupAvailable())
			addActionHelper(FUNDLOOKUPOPTIONS_HELPER, "1optsrch", "$<fund_fsub_wfsl2_balloon>");
	}

	protected void updateHelpers() {
		if (!isFundLevelLookupAvailable()) {
			// The helper is editable only while the search type is exactly Search.
			boolean search = Clib.strEqual(getSimpleData("k0"), "Search");
			setHelperEditable(FUNDLOOKUPOPTIONS_HELPER, search);
		}
	}

	protected void removeFundLists() {
		removeList("LH");
		removeList("LL");
		removeList("LC");
	}

	public boolean isEditableMode() {
		return isEditableMode;
	}

	/**
	 * Order matters: lists, recorded criteria and simple data are cleared before the property
	 * defaults are seeded, so the seeded values survive. Then k2 falls back to FID, the library
	 * comes from a maintenance or display property when _CFG_MULTI is 1 and otherwise from FE, and
	 * the cycle default is set only for actions that need a cycle.
	 */
	protected void setLookupPreferences() {
		removeFundLists();
		lastSearchCriteria.clear();
		deleteSimpleDataExcept((String) null);
		setSearchSimpleDataFromProperties();
		if (missingRequiredSimpleData(SEARCHINDEX))
			setSimpleData(SEARCHINDEX, "FID");

		if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
			if (isMaintenanceLibrary())
				setSimpleData("k4", getProperty("PROP_ACQSESSION_MAINT_LIBR_D"));
			else
				setSimpleData("k4", getProperty("PROP_ACQSESSION_DISP_LIBR_D"));
		} else {
			String value = getSimpleData("FE");
			if (value != null)
				setSimpleData("k4", value);
		}
		if (isCycleRequired())
			setSimpleData("k3", getProperty("PROP_ACQSESSION_CYCLE_D"));

		updateHelpers();
	}

	/**
	 * Copies per-action defaults from properties into the form. ADDCYCLE and ROLLOVER set no
	 * search type and seed w1 instead; CREATE and UNDEFINED set nothing; wx is seeded only for
	 * actions that allow marking and for ADDCYCLE.
	 */
	protected void setSearchSimpleDataFromProperties() {
		switch (action) {
		case REVIEWALL:
			setSimpleData(SEARCHTYPE, getProperty("PROP_FUNDREVIEWALL_LKUP_RBD"));
			setSimpleData(SEARCHINDEX, getProperty("PROP_FUNDREVIEWALL_LKUP_BY_D"));
			setSimpleData("wx", getProperty("PROP_FUNDREVIEWALL_LIST_ALL_SEL_RBD"));
			break;
		case REVIEWAVAILABLE:
			setSimpleData(SEARCHTYPE, getProperty("PROP_FUNDREVIEWAVAIL_LKUP_RBD"));
			setSimpleData(SEARCHINDEX, getProperty("PROP_FUNDREVIEWAVAIL_LKUP_BY_D"));
			setSimpleData("wx", getProperty("PROP_FUNDREVIEWAVAIL_LIST_ALL_SEL_RBD"));
			break;
		case DISPLAYALL:
			setSimpleData(SEARCHTYPE, getProperty("PROP_FUNDDISPLAY_ALL_LKUP_RBD"));
			setSimpleData(SEARCHINDEX, getProperty("PROP_FUNDDISPLAY_ALL_LKUP_BY_D"));
			break;
		case DISPLAYSPECIFIC:
			setSimpleData(SEARCHTYPE, getProperty("PROP_FUNDDISPLAY_SPECIFIC_LKUP_RBD"));
			setSimpleData(SEARCHINDEX, getProperty("PROP_FUNDDISPLAY_SPECIFIC_LKUP_BY_D"));
			break;
		case DUPLICATE:
			setSimpleData(SEARCHTYPE, getProperty("PROP_FUNDDUPLICATE_LKUP_RBD"));
			setSimpleData(SEARCHINDEX, getProperty("PROP_FUNDDUPLICATE_LKUP_BY_D"));
			break;
		case MODIFY:
			setSimpleData(SEARCHTYPE, getProperty("PROP_FUNDMODIFY_LKUP_RBD"));
			setSimpleData(SEARCHINDEX, getProperty("PROP_FUNDMODIFY_LKUP_BY_D"));
			break;
		case ADDCYCLE:
			setSimpleData(SEARCHINDEX, getProperty("PROP_FUNDCREATECYCLE_LKUP_BY_D"));
			setSimpleData("w1", getProperty("PROP_FUNDCREATECYCLE_NEW_FISCAL_D"));
			setSimpleData("wx", getProperty("PROP_FUNDCREATECYCLE_LIST_ALL_SEL_RBD"));
			break;
		case ADJUST:
			setSimpleData(SEARCHTYPE, getProperty("PROP_FUNDADJUST_LKUP_RBD"));
			setSimpleData(SEARCHINDEX, getProperty("PROP_FUNDADJUST_LKUP_BY_D"));
			setSimpleData("wx", getProperty("PROP_FUNDADJUST_LIST_ALL_SEL_RBD"));
			break;
		case ROLLOVER:
			setSimpleData(SEARCHINDEX, getProperty("PROP_FUNDROLLOVER_LKUP_BY_D"));
			setSimpleData("w1", getProperty("PROP_ACQSESSION_CYCLE_D"));
			setSimpleData("wx", getProperty("PROP_FUNDROLLOVER_LIST_ALL_SEL_RBD"));
			break;
		case REMOVE:
			setSimpleData(SEARCHTYPE, getProperty("PROP_FUNDREMOVE_LKUP_RBD"));
			setSimpleData(SEARCHINDEX, getProperty("PROP_FUNDREMOVE_LKUP_BY_D"));
			break;
		case TRANSFER:
			setSimpleData(SEARCHTYPE, getProperty("PROP_FUNDTRANSFER_BUDGET_LKUP_RBD"));
			setSimpleData(SEARCHINDEX, getProperty("PROP_FUNDTRANSFER_BUDGET_LKUP_BY_D"));
			break;
		}
	}

	/**
	 * An entry counts as marked only when its wa value is present and equals Y.
	 */
	private boolean isMarked(DataList entry) {
		boolean marked = false;
		if (!missingRequiredEntryData(entry, "wa"))
			marked = Clib.strEqual(getEntryData(entry, "wa"), "Y");
		return marked;
	}

	/**
	 * Counts marks over all cached browse pages when there are any, or otherwise over the named
	 * list. When row 0 of a page and row 11 of the page before are both marked, row 0 is set to N
	 * so the fund the pages share counts once. For example, if page 0 has rows 3 and 11 marked and
	 * page 1 has row 0 marked, the count is 2 and page 1 row 0 is left unmarked.
	 */
	private int getMarked(String listCode) {
		int marked = 0;
		ListData list = null;
		if (browseResults.size() > 0) {
			ListData prevList = null;
			for (int i = 0; i < browseResults.size(); i++, prevList = list) {
				list = ((BrowseResult) browseResults.get(i)).list;
				// This changes the cached page itself, so addMarked later copies the shared fund
				// only from the earlier page.
				if (prevList != null && isMarked((DataList) list.get(0)) && isMarked((DataList) prevList.get(MAX_FUND_HITLIST_ROWS - 1)))
					setEntryData((DataList) list.get(0), "wa", "N");
				marked += getMarked(list);
			}
		} else {
			list = getList(listCode);
			marked = getMarked(list);
		}
		return marked;
	}

	private int getMarked(ListData list) {
		int marked = 0;
		for (int i = 0; i < list.size(); i++) {
			if (isMarked((DataList) list.get(i)))
				marked++;
		}
		return marked;
	}

	/**
	 * Appends a new DataList built from each marked entry of listD to listC, keeping listD's
	 * order.
	 */
	private void addMarked(ListData listD, ListData listC) {
		for (int i = 0; i < listD.size(); i++) {
			DataList entry = (DataList) listD.get(i);
			if (isMarked(entry))
				listC.add(new DataList(entry));
		}
	}

	/**
	 * Builds list LL from the marks. It is removed first, so a stale LL never survives. An empty
	 * LH does nothing more; no marks raises the no-funds error; all rows marked with no browse
	 * pages copies LH whole for ADJUST, REVIEWALL and REVIEWAVAILABLE only. Otherwise LL gets the
	 * marked rows of every cached page, or of LH. For example, 12 rows with 3 marked give an LL of
	 * 3 entries.
	 */
	private void processMarked() {
		int total = getListSize("LH");
		// total is the size of the shown page only, while marked spans every cached page, so the
		// all-marked shortcut is limited to the case with no browse pages.
		int marked = getMarked("LH");
		if (isListPresent("LL"))
			removeList("LL");
		deleteSimpleData("MA");
		if (total > 0) {
			if (marked == 0) {
				setSimpleData("MA", NO_FUNDS_SELECTED);
				displayErrorMessage(NO_FUNDS_SELECTED);
				refreshScreen();
			} else if (marked == total && browseResults.size() == 0) {
				if (action == ADJUST || action == REVIEWALL || action == REVIEWAVAILABLE)
					copyList("LH", "LL");
			} else {
				createList("LL");
				ListData listC = getList("LL");
				if (browseResults.size() > 0) {
					for (int i = 0; i < browseResults.size(); i++)
						addMarked(((BrowseResult) browseResults.get(i)).list, listC);
				} else
					addMarked(getList("LH"), listC);
			}
		}
	}

	/**
	 * Runs only while on the hit list or after the Current button. It builds fundIdEntry from the
	 * current fund, or else from the selected LH row, using the row's cycle or the AH field and
	 * the library recorded at lookup time.
	 */
	private void processSelected() {
		if (isHitlist || isCurrentFundClicked) {
			if (isCurrentFundClicked) {
				CurrentAPI.Fund fund = CurrentAPI.getCurrentFund();
				if (fund != null)
					initializeFundIdEntry(fund.getFundID(), fund.getFiscalCycle(), fund.getAcqLibrary());
				isCurrentFundClicked = false;
			} else {
				DataList entry = getSelected("LH");
				if (entry != null) {
					String code = getEntryData(entry, "AH");
					if (code == null)
						code = getSimpleData("AH");
					initializeFundIdEntry(getEntryData(entry, "AC"), code, getLastSearchCriterion("k4"));
				}
			}
			// A chosen fund sets wh and leaves hit-list mode; with rows present but nothing
			// chosen, message 16534 is shown instead.
			if (fundIdEntry != null) {
				setSimpleData("wh", "Y");
				isHitlist = false;
			} else if (getListSize("LH") > 0)
				displayExceptionMessage(16534);
		}
	}

	/**
	 * Replaces any earlier fundIdEntry with a new entry holding id, cycle and library.
	 */
	protected void initializeFundIdEntry(String fundId, String fyId, String library) {
		fundIdEntry = new DataList(null);
		if (fundIdEntry != null) {
			setEntryData(fundIdEntry, "AC", fundId);
			setEntryData(fundIdEntry, "AH", fyId);
			setEntryData(fundIdEntry, "QT", library);
		}
	}
	
	/**
	 * Copies only the fund fields that are present, so a missing one leaves the existing simple
	 * data as it is.
	 */
	protected void setFundIdData() {
		if (fundIdEntry != null) {
			if (!missingRequiredEntryData(fundIdEntry, "AC"))
				setSimpleData("AC", getEntryData(fundIdEntry, "AC"));
			if (!missingRequiredEntryData(fundIdEntry, "QT"))
				setSimpleData("QT", getEntryData(fundIdEntry, "QT"));
			if (!missingRequiredEntryData(fundIdEntry, "AH"))
				setSimpleData("AH", getEntryData(fundIdEntry, "AH"));
		}
	}

	/**
	 * True only for REVIEWALL, REVIEWAVAILABLE, ADJUST and ROLLOVER. It picks processMarked over
	 * processSelected and turns on mark syncing across browse pages.
	 */
	public boolean allowMarkEntries() {
		boolean allow = true;
		switch (action) {
		case REVIEWALL:
		case REVIEWAVAILABLE:
		case ADJUST:
		case ROLLOVER:
			break;
		default:
			allow = false;
			break;
		}
		return allow;
	}

	protected void displayFundsErrorMessage() {
		String[] buttons = new String[1];
		buttons[0] = "$<nsbutton_ok:u>";
		displayComplexMessageDialog("$<error:u>", new FundsErrorListScreen(), buttons);
	}

	/**
	 * When MN equals 557, the MA text is moved into oz; oz is deleted first so no earlier value
	 * remains.
	 */
	protected void setFundAlert() {
		if (Clib.strEqual(getSimpleData("MN"), "557")) {
			deleteSimpleData("oz");
			setSimpleData("oz", getSimpleData("MA"));
		}
	}

	protected void updateScreen() {
	}

	/**
	 * Reads AC from fundIdEntry, which stays null until a fund is picked.
	 */
	public String getFundId() {
		return getEntryData(fundIdEntry, "AC");
	}

	protected void removeFund() {
	}

	/**
	 * Returns the state to a fresh lookup. Preferences are reseeded after folders are removed, and
	 * the SEARCH step and printing stay disabled until new results re-enable the step through
	 * selectFirst.
	 */
	protected void performAnotherFundActions() {
		removeFund();
		isHitlist = true;
		fundIdEntry = null;
		removeFolders();
		setLookupPreferences();
		refreshScreen();
		isEditableMode = false;
		setNextStepEditable(SEARCH_BUTTON, false);
		enablePrintMenu(false);
		enablePrintToolbarButton(false);
		updateScreen();
		focusSimpleDataField(SEARCHEXPR);
	}

	/**
	 * Central dispatcher for every user event. Some branches call it again with built action
	 * objects, as the Current button, double clicks, selectFirst and showResults do, so a change
	 * here alters those paths too.
	 */
	protected void handleUserAction(ActionObject actionObject) {
		switch (getActionType(actionObject)) {
		// screen button
		case ActionObject.ACTION_SCREEN_BUTTON:
			switch (getScreenButtonActionId(actionObject)) {
			case SEARCH_BUTTON:
				lookup();
				break;
			case BROWSEBACKWARD_BUTTON:
				browse(BROWSEBACKWARD);
				break;
			case BROWSEFORWARD_BUTTON:
				browse(BROWSEFORWARD);
				break;
			case CURRENT_BUTTON:
				// The flag has to be set before re-dispatching as a SEARCH step, because
				// processSelected reads it.
				isCurrentFundClicked = true;
				handleUserAction(new NextStepActionObject(new NextStepButton(SEARCH_BUTTON, "")));
				break;
			}
			break;
		// folder
		case ActionObject.ACTION_FOLDER:
			activeFolderId = getFolderActionId(actionObject);
			changeFolder(activeFolderId);
			break;
		// table row
		case ActionObject.ACTION_TABLE_ROW:
			switch (getTableRowActionId(actionObject)) {
			case TableRowAction.TABLE_ROW_ACTION_SELECT:
				// Row selection updates the current fund only on the hit list, falling back to LL
				// when LH is empty.
				if (isHitlist())
					updateCurrentFund(!isListEmpty("LH") ? "LH" : "LL");
				break;
			case TableRowAction.TABLE_ROW_ACTION_DOUBLE_CLICKED:
				if (isDoubleClickAllowed())
					handleUserAction(new NextStepActionObject(new NextStepButton(SEARCH_BUTTON, "")));
				break;
			}
			break;
		// next step
		case ActionObject.ACTION_NEXT_STEP_BUTTON:
			switch (getNextStepActionId(actionObject)) {
			case SEARCH_BUTTON:
				if (allowMarkEntries())
					processMarked();
				else
					processSelected();
				break;
			case 10008:
				// For DUPLICATE, the removeFund hook runs before the state closes.
				if (action == DUPLICATE)
					removeFund();
				close();
				break;
			case 10003:
				lookup();
				break;
			case NEXT_STEP_ACTION_ANOTHER:
				performAnotherFundActions();
				break;
			}
			break;
		// helper
		case ActionObject.ACTION_ACTION_HELPER:
			// Screen values are fetched before the helper starts so that it sees what the user
			// typed.
			fetchScreenData();
			switch (getHelperActionId(actionObject)) {
			case FUNDLOOKUPOPTIONS_HELPER:
				startActionHelper(new FundLookupOptionsHelperState());
				break;
			default:
				break;
			}
			break;
		// window
		case ActionObject.ACTION_WINDOW:
			switch (getWindowActionId(actionObject)) {
			case WindowActionObject.WINDOW_ACTION_ACTIVATED:
				refreshCurrent();
				break;
			}
			break;
		// transparency
		case ActionObject.ACTION_TRANSPARENT:
			fetchScreenData();
			String command = "";
			if (actionObject instanceof TransparencyActionObject)
				command = ((TransparencyActionObject) actionObject).getActionDatacode();
			if (Clib.strEqual(command, SEARCHTYPE)) {
				// Leaving the FundLevel type clears the four level fields, so hidden level values
				// do not reach the next lookup.
				if (isFundLevelLookupAvailable() && !Clib.strEqual(getSimpleData(SEARCHTYPE), "FundLevel")) {
					deleteSimpleData(SEARCHLEVEL1);
					deleteSimpleData(SEARCHLEVEL2);
					deleteSimpleData(SEARCHLEVEL3);
					deleteSimpleData(SEARCHLEVEL4);
				}
				updateHelpers();
				refreshScreen();
			} else if (Clib.strEqual(command, "wx")) {
				// The wx checkbox marks or unmarks every LH row at once.
				if (Clib.strEqual(getSimpleData("wx"), "Y"))
					markListEntries("LH", new SelectAllEntries());
				else
					markListEntries("LH", new UnselectAllEntries());
				refreshScreen();
				placeFocus();
			}
			break;
		}
	}

	protected boolean isDoubleClickAllowed() {
		return true;
	}

	/**
	 * Publishes the selected row as the current fund. The library comes from the recorded k4, and
	 * a row without a cycle takes the session cycle property. Nothing happens for a null code or
	 * no selection.
	 */
	protected void updateCurrentFund(String listCode) {
		if (listCode != null) {
			DataList entry = new DataList(null);
			DataList selected = getSelected(listCode);
			if (selected != null) {
				setEntryData(entry, "QT", getLastSearchCriterion("k4"));
				setEntryData(entry, "AC", getEntryData(selected, "AC"));
				if (!missingRequiredEntryData(selected, "AH"))
					setEntryData(entry, "AH", getEntryData(selected, "AH"));
				else
					setEntryData(entry, "AH", getProperty("PROP_ACQSESSION_CYCLE_D"));
				CurrentAPI.updateCurrentFund(entry);
				updateHelpers();
				refreshCurrent();
			}
		}
	}

	/**
	 * Removes the fund lists and all simple data except the keys in searchCriteria, so the user's
	 * criteria outlast a new lookup.
	 */
	protected void clearDataSpace() {
		removeFundLists();
		deleteSimpleDataExcept(searchCriteria);
	}

	/**
	 * True unless a picked fund with an AC id exists.
	 */
	protected boolean missingFundId() {
		boolean fundIdData = true;
		if (fundIdEntry != null && !missingRequiredEntryData(fundIdEntry, "AC"))
			fundIdData = false;
		return fundIdData;
	}

	/**
	 * Steps in order: run the removeFund hook, fetch the screen, clear data and folders, then
	 * reset browse and selection state. The criteria are recorded before showResults because its
	 * automatic row selection and initializeHitListTable read them back through
	 * getLastSearchCriterion.
	 */
	private void lookup() {
		removeFund();
		fetchScreenData();
		clearDataSpace();
		removeFolders();
		direction = BROWSENONE;
		fundIdEntry = null;
		isHitlist = true;
		display1 = false;
		browseResults.clear();
		browseIndex = -1;
		if (isSearchCriteriaValid()) {
			// The selection tool handles ADDCYCLE and ROLLOVER, and also level criteria on actions
			// without fund-level lookup. Otherwise the Browse type pages the results and any other
			// type runs a search.
			if ((!isFundLevelLookupAvailable() && (!missingRequiredSimpleData(SEARCHLEVEL1) || !missingRequiredSimpleData(SEARCHLEVEL2)
					|| !missingRequiredSimpleData(SEARCHLEVEL3) || !missingRequiredSimpleData(SEARCHLEVEL4))) || (action == ADDCYCLE || action == ROLLOVER))
				selTools();
			else if (Clib.strEqual(getSimpleData(SEARCHTYPE), "Browse"))
				browse(BROWSESTART);
			else {
				display1 = true;
				search();
			}
			lastSearchCriteria.clear();
			for (int i = 0; i < searchCriteria.length; i++) {
				if (getSimpleData(searchCriteria[i]) != null)
					lastSearchCriteria.put(searchCriteria[i], getSimpleData(searchCriteria[i]));
			}
			// Level fields are kept only for a FundLevel search, so the next form starts without
			// them.
			if (!Clib.strEqual(getSimpleData(SEARCHTYPE), "FundLevel")) {
				deleteSimpleData(SEARCHLEVEL1);
				deleteSimpleData(SEARCHLEVEL2);
				deleteSimpleData(SEARCHLEVEL3);
				deleteSimpleData(SEARCHLEVEL4);
			}
			showResults();
		}
	}

	protected boolean processCustom() {
		return false;
	}

	/**
	 * Applies the per-action select-all default: wx always takes the property value (empty for
	 * other actions), and all LH rows are marked only when it is Y. Existing marks are never
	 * removed here.
	 */
	private void markListEntries() {
		String value = "";
		switch (action) {
		case REVIEWALL:
			value = getProperty("PROP_FUNDREVIEWALL_LIST_ALL_SEL_RBD");
			break;
		case REVIEWAVAILABLE:
			value = getProperty("PROP_FUNDREVIEWAVAIL_LIST_ALL_SEL_RBD");
			break;
		case ADJUST:
			value = getProperty("PROP_FUNDADJUST_LIST_ALL_SEL_RBD");
			break;
		case ROLLOVER:
			value = getProperty("PROP_FUNDROLLOVER_LIST_ALL_SEL_RBD");
			break;
		}
		setSimpleData("wx", value);
		if (Clib.strEqual(value, "Y"))
			markListEntries("LH", new SelectAllEntries());
	}

	/**
	 * Prepares the rows, lets review and rollover subclasses take over through processCustom, and
	 * applies default marks. Unless processCustom returns true, it selects the first row; a single
	 * row outside ADJUST and ROLLOVER is also submitted as a SEARCH step at once.
	 */
	private void showResults() {
		boolean custom = false;
		initializeHitListTable();
		if (action == REVIEWALL || action == REVIEWAVAILABLE || action == ROLLOVER)
			custom = processCustom();
		markListEntries();
		if (!custom) {
			if (getListSize("LH") == 1 && action != ADJUST && action != ROLLOVER) {
				selectFirst();
				NextStepButton stepButton = new NextStepButton(SEARCH_BUTTON, "");
				NextStepActionObject actionObject = new NextStepActionObject(stepButton);
				handleUserAction(actionObject);
			} else
				selectFirst();
		}
	}

	protected void placeFocus() {
	}

	/**
	 * Enables the SEARCH step only when LH has rows, then selects row 0 and dispatches a select
	 * action so the current fund follows it.
	 */
	protected void selectFirst() {
		refreshScreen();
		int size = getListSize("LH");
		setNextStepEditable(SEARCH_BUTTON, (size == 0 ? false : true));
		if (size > 0) {
			setSelectedIndex("LH", 0);
			// 4 is the table row select action
			TableRowAction action = new TableRowAction(4);
			handleUserAction(action);
		}
	}

	/**
	 * Normalises the form before checking it. A blank expression becomes a space for Browse, a
	 * blank Search with no level fields sets AC to ALL, and a blank library takes FE when
	 * _CFG_MULTI is 0. The first failing check reports and focuses its field: bad cycle (16613),
	 * missing cycle where one is required (16500), blank Exact expression (16004), missing library
	 * (16503).
	 */
	protected boolean isSearchCriteriaValid() {
		boolean search = false;
		String cycle = getSimpleData(SEARCHCYCLE);
		if (missingRequiredSimpleData(SEARCHEXPR) && Clib.strEqual(getSimpleData(SEARCHTYPE), "Browse"))
			setSimpleData(SEARCHEXPR, " ");
		if (missingRequiredSimpleData(SEARCHEXPR) && Clib.strEqual(getSimpleData(SEARCHTYPE), "Search") && missingRequiredSimpleData(SEARCHLEVEL1)
				&& missingRequiredSimpleData(SEARCHLEVEL2) && missingRequiredSimpleData(SEARCHLEVEL3) && missingRequiredSimpleData(SEARCHLEVEL4))
			setSimpleData("AC", "ALL");
		if (missingRequiredSimpleData(SEARCHLIBRARY) && Clib.strEqual(ConfigLib.getConfig("_CFG_MULTI"), "0"))
			setSimpleData("k4", getSimpleData("FE"));
		// A cycle such as 12-1 fails because of the '-' even when the number check accepts it.
		if (!missingRequiredSimpleData(SEARCHCYCLE) && (!Ulib.isNumberString(cycle) || cycle.indexOf("-") >= 0)) {
			displayExceptionMessage(16613);
			focusSimpleDataField(SEARCHCYCLE);
		} else if (missingRequiredSimpleData(SEARCHCYCLE) && (action == DUPLICATE || action == MODIFY || action == ADJUST || action == DISPLAYSPECIFIC || action == TRANSFER)) {
			displayExceptionMessage(16500);
			focusSimpleDataField(SEARCHCYCLE);
		} else if (missingRequiredSimpleData(SEARCHEXPR) && Clib.strEqual(getSimpleData(SEARCHTYPE), "Exact")) {
			displayExceptionMessage(16004);
			focusSimpleDataField(SEARCHEXPR);
		} else if (missingRequiredSimpleData(SEARCHLIBRARY)) {
			displayExceptionMessage(16503);
			focusSimpleDataField(SEARCHLIBRARY);
		} else {
			// Only a valid form copies the library to QT and, where a cycle is required, the cycle
			// to AH, which selTools then reads.
			search = true;
			setSimpleData("QT", getSimpleData(SEARCHLIBRARY));
			if (isCycleRequired())
				setSimpleData("AH", getSimpleData(SEARCHCYCLE));
		}
		return search;
	}

	/**
	 * Fails when the field is blank or equal to the translated ALL text, reporting the caller's
	 * message; otherwise it fails with 16613 when the value is not numeric or contains '-'.
	 */
	protected boolean isCycleValid(String code, int errorMessage) {
		boolean valid = true;
		if (missingRequiredSimpleData(code) || Clib.strEqual(getSimpleData(code), Translation.translate("$<ALL>"))) {
			valid = false;
			displayExceptionMessage(errorMessage);
			refreshScreen();
			focusSimpleDataField(code);
		} else {
			String value = getSimpleData(code);
			if (!Ulib.isNumberString(value) || value.indexOf("-") >= 0) {
				valid = false;
				displayExceptionMessage(16613);
				refreshScreen();
				focusSimpleDataField(code);
			}
		}
		return valid;
	}

	/**
	 * Sends a one-entry list lD with the cycles, expression and options through go, then ec.
	 * ADDCYCLE takes w1 as cycle, ROLLOVER takes w1 and w2, and other actions take AH. Returns
	 * true only when ec yields exactly one LH row, whose id is then copied to AC.
	 */
	private boolean selTools() {
		boolean selected = false;
		String expr = getSimpleData(SEARCHEXPR);
		if (Clib.strEqual(getSimpleData(SEARCHINDEX), "FID"))
			expr = Clib.toUpperCase(expr);
		String cycle1 = "";
		String cycle2 = "";
		switch (action) {
		case ADDCYCLE:
			cycle1 = getSimpleData("w1");
			break;
		case ROLLOVER:
			cycle1 = getSimpleData("w1");
			cycle2 = getSimpleData("w2");
			break;
		default:
			cycle1 = getSimpleData("AH");
			break;
		}
		setSimpleData("ob", "fundlookup");
		// o6 is preset to Y so that only a reply that sets it to N counts as success.
		setSimpleData("o6", "Y");
		setSimpleData("ox", "fundlookup");
		int rc = 0;
		createList("lD");
		DataList entry = createListEntry("lD", 0);
		setEntryData(entry, "ox", "fundlookup");
		setEntryData(entry, "p0", cycle1);
		setEntryData(entry, "p1", cycle2);
		if (expr != null)
			setEntryData(entry, "p2", expr);
		setSelToolOptions(entry);
		setSimpleData("oa", "");
		rc = sendListCommand("go", "lD", true);
		if (rc > 0) {
			displayExceptionMessage(16010);
			refreshScreen();
		} else if (!Clib.strEqual(getSimpleData("o6"), "N")) {
			displayExceptionMessage(16000);
			refreshScreen();
			updateScreen();
		} else {
			setSimpleData("dS", getSimpleData("ob"));
			rc = sendCommand("ec");
			if (rc > 0) {
				StringBuffer message = new StringBuffer();
				message.append("$(16511)");
				message.append(getSimpleData("w1"));
				displayErrorMessage(message.toString());
				refreshScreen();
			} else {
				int size = getListSize("LH");
				if (size == 0) {
					displayExceptionMessage(542);
					refreshScreen();
				} else if (size == 1) {
					setSimpleData("wh", "Y");
					entry = getListEntry("LH", 0);
					if (entry != null)
						setSimpleData("AC", getEntryData(entry, "AC"));
					selected = true;
				}
			}
		}
		// rc holds the result of the last command sent, so updateScreen runs again only after a
		// failed go or ec.
		if (rc > 0)
			updateScreen();
		return selected;
	}

	/**
	 * Fills options p3 to p9. Level fields that are absent are left unset rather than sent empty;
	 * subclasses may override.
	 */
	protected void setSelToolOptions(DataList entry) {
		setEntryData(entry, "p3", getSimpleData(SEARCHINDEX));
		if (!missingRequiredSimpleData(SEARCHLEVEL1))
			setEntryData(entry, "p4", getSimpleData(SEARCHLEVEL1));
		if (!missingRequiredSimpleData(SEARCHLEVEL2))
			setEntryData(entry, "p5", getSimpleData(SEARCHLEVEL2));
		if (!missingRequiredSimpleData(SEARCHLEVEL3))
			setEntryData(entry, "p6", getSimpleData(SEARCHLEVEL3));
		if (!missingRequiredSimpleData(SEARCHLEVEL4))
			setEntryData(entry, "p7", getSimpleData(SEARCHLEVEL4));
		setEntryData(entry, "p8", getSimpleData(SEARCHLIBRARY));
		setEntryData(entry, "p9", getActionName());
	}

	/**
	 * Copies the wa mark between the row that two neighbouring pages share. With position FIRST,
	 * row 11 of firstList goes to row 0 of lastList; with LAST, row 0 of firstList goes to row 11
	 * of lastList.
	 */
	private void updateOverlap(ListData firstList, ListData lastList, int position) {
		if (firstList != null && lastList != null) {
			DataList firstEntry = (DataList) firstList.get(position == FIRST ? MAX_FUND_HITLIST_ROWS - 1 : 0);
			DataList lastEntry = (DataList) lastList.get(position == LAST ? MAX_FUND_HITLIST_ROWS - 1 : 0);
			setEntryData(lastEntry, "wa", getEntryData(firstEntry, "wa"));
		}
	}

	/**
	 * False when not browsing, when the index is past the cache, or at page 0 after a backward
	 * step; otherwise the cached page's more flag.
	 */
	public boolean browseMore() {
		boolean more = false;
		if (browseIndex >= 0) {
			if (browseIndex == 0 && getBrowseDirection() == BROWSEBACKWARD)
				more = false;
			else {
				if (browseIndex < browseResults.size())
					more = ((BrowseResult) browseResults.get(browseIndex)).more;
			}
		}
		return more;
	}

	/**
	 * Moves browseIndex in the given direction and sends YH only when that page is not cached. For
	 * example: start gives index 0 with an empty cache, so it requests; forward gives index 1 with
	 * cache size 1 < 2, so it requests; back gives index 0, cached, so it reuses. Returns false on
	 * every path, and callers ignore it.
	 */
	private boolean browse(int browseAction) {
		int code = 0;
		direction = browseAction;
		String index = getSimpleData(SEARCHINDEX);
		String expr = getSimpleData(SEARCHEXPR);
		String maxListSize = new Integer(MAX_FUND_HITLIST_ROWS + 1).toString();
		switch (direction) {
		case BROWSESTART:
			browseIndex = 0;
			break;
		case BROWSEBACKWARD:
			browseIndex--;
			break;
		case BROWSEFORWARD:
			browseIndex++;
			break;
		default:
			browseIndex = -1;
			break;
		}
		if (browseResults.size() < browseIndex + 1) {
			if (direction == BROWSESTART) {
				// A new browse keys on id, name or account by index type, with the upper-cased
				// expression as start value and 13 rows requested.
				if (Clib.strEqual(index, "FID")) {
					setSimpleData("AC", expr.toUpperCase());
					deleteSimpleData("AM");
					deleteSimpleData("Ad");
					setSimpleData("EA", getSimpleData("AC"));
					setSimpleData("EB", "ID");
					setSimpleData("DA", "START");
					setSimpleData("DC", maxListSize);
					setSimpleData("aw", "1");
				} else if (Clib.strEqual(index, "FName")) {
					setSimpleData("AM", expr.toUpperCase());
					deleteSimpleData("AC");
					deleteSimpleData("Ad");
					setSimpleData("EA", getSimpleData("AM"));
					setSimpleData("EB", "NAME");
					setSimpleData("DA", "START");
					setSimpleData("DC", maxListSize);
					setSimpleData("aw", "1");
				} else if (Clib.strEqual(index, "Acct")) {
					setSimpleData("Ad", expr.toUpperCase());
					deleteSimpleData("AM");
					deleteSimpleData("AC");
					setSimpleData("EA", getSimpleData("Ad"));
					setSimpleData("EB", "ACCOUNT");
					setSimpleData("DA", "START");
					setSimpleData("DC", maxListSize);
					setSimpleData("aw", "1");
				}
			} else {
				DataList lastEntry;
				if (direction == BROWSEBACKWARD) {
					// Backward paging keys on row 1 of the shown page and forward paging on row
					// 11, taking the Vk value and the sort value of that row.
					lastEntry = getListEntry("LH", 1);
					setSimpleData("aw", "1");
					setSimpleData("DA", "BACKWARD");
					setSimpleData("DC", "13");
				} else {
					lastEntry = getListEntry("LH", MAX_FUND_HITLIST_ROWS - 1);
					setSimpleData("aw", "1");
					setSimpleData("DA", "FORWARD");
					setSimpleData("DC", "13");
				}
				if (lastEntry != null) {
					if (Clib.strEqual(index, "FID")) {
						setSimpleData("Vk", getEntryData(lastEntry, "Vk"));
						setSimpleData("EA", getEntryData(lastEntry, "AC"));
						deleteSimpleData("AC");
					} else if (Clib.strEqual(index, "FName")) {
						setSimpleData("Vk", getEntryData(lastEntry, "Vk"));
						setSimpleData("EA", getEntryData(lastEntry, "AM"));
						deleteSimpleData("AM");
					} else if (Clib.strEqual(index, "Acct")) {
						setSimpleData("Vk", getEntryData(lastEntry, "Vk"));
						setSimpleData("EA", getEntryData(lastEntry, "Ad"));
						deleteSimpleData("Ad");
					}
					// A key row without a sort value sends a single space as EA.
					if (missingRequiredSimpleData("EA"))
						setSimpleData("EA", " ");
				}
			}
			code = sendCommand("YH");
		}
		clearSimpleData(SEARCHEXPR);
		if (code > 0) {
			handleStandardError(code);
			updateScreen();
		} else {
			if (getListSize("LH") > 0) {
				// A new page first takes the mark of the row it shares with the page before, then
				// the default marks, and is cached with more set when over 12 rows came back.
				if (browseResults.size() < browseIndex + 1) {
					if (allowMarkEntries() && browseIndex > 0)
						updateOverlap(((BrowseResult) browseResults.get(browseIndex - 1)).list, getList("LH"), FIRST);
					markListEntries();
					BrowseResult browseResult = new BrowseResult(getList("LH"), (getListSize("LH") > MAX_FUND_HITLIST_ROWS));
					browseResults.add(browseResult);
				} else {
					ListData list = ((BrowseResult) browseResults.get(browseIndex)).list;
					// A cached page is pushed back as the shown list, and its shared row takes the
					// mark from the neighbour the user came from.
					stack.addListData(list);
					if (allowMarkEntries() && direction != BROWSESTART) {
						if (direction == BROWSEBACKWARD)
							updateOverlap(((BrowseResult) browseResults.get(browseIndex + 1)).list, list, LAST);
						else if (direction == BROWSEFORWARD)
							updateOverlap(((BrowseResult) browseResults.get(browseIndex - 1)).list, list, FIRST);
					}
				}
			}
			// BROWSESTART skips selectFirst because lookup's showResults selects the first row
			// afterwards.
			if (direction != BROWSESTART)
				selectFirst();
		}
		if (Clib.strEqual(getSimpleData("wc"), " "))
			clearSimpleData("wc");
		return false;
	}

	/**
	 * Sets the request fields and sends eT. FundLevel copies level fields into AJ, AI, AK and AL,
	 * or sets AC to ALL when all four are empty. Other types upper-case the expression into AC, AM
	 * or Ad by index and delete the other two. A blank expression sets AC to ALL; the Current type
	 * with an expression sets none of these.
	 */
	private boolean search() {
		boolean searched = false;
		String type = getSimpleData(SEARCHTYPE);
		if (Clib.strEqual(type, "FundLevel")) {
			if (missingRequiredSimpleData(SEARCHLEVEL1) && missingRequiredSimpleData(SEARCHLEVEL2) && missingRequiredSimpleData(SEARCHLEVEL3) && missingRequiredSimpleData(SEARCHLEVEL4))
				setSimpleData("AC", "ALL");
			else {
				if (!missingRequiredSimpleData(SEARCHLEVEL1))
					setSimpleData("AJ", getSimpleData(SEARCHLEVEL1));
				if (!missingRequiredSimpleData(SEARCHLEVEL2))
					setSimpleData("AI", getSimpleData(SEARCHLEVEL2));
				if (!missingRequiredSimpleData(SEARCHLEVEL3))
					setSimpleData("AK", getSimpleData(SEARCHLEVEL3));
				if (!missingRequiredSimpleData(SEARCHLEVEL4))
					setSimpleData("AL", getSimpleData(SEARCHLEVEL4));
			}
		} else {
			if (!missingRequiredSimpleData(SEARCHEXPR) && !Clib.strEqual(type, "Current")) {
				String expr = getSimpleData(SEARCHEXPR);
				String index = getSimpleData(SEARCHINDEX);
				// Search on id or account adds '$' to expressions shorter than 20 chars without
				// one, for example ab becomes AB$; Exact on name adds '%' when there is none.
				if (Clib.strEqual(type, "Search") && (Clib.strEqual(index, "FID") || Clib.strEqual(index, "Acct")) && expr.indexOf('$') < 0) {
					if (expr.length() < 20)
						expr = expr + '$';
				} else if (Clib.strEqual(type, "Exact") && Clib.strEqual(index, "FName") && expr.indexOf('%') < 0)
					expr = expr + '%';

				if (Clib.strEqual(index, "FID")) {
					setSimpleData("AC", Clib.toUpperCase(expr));
					deleteSimpleData("AM");
					deleteSimpleData("Ad");
				} else if (Clib.strEqual(index, "FName")) {
					setSimpleData("AM", Clib.toUpperCase(expr));
					deleteSimpleData("AC");
					deleteSimpleData("Ad");
				} else if (Clib.strEqual(index, "Acct")) {
					setSimpleData("Ad", Clib.toUpperCase(expr));
					deleteSimpleData("AC");
					deleteSimpleData("AM");
				}
			} else if (missingRequiredSimpleData(SEARCHEXPR)) {
				setSimpleData("AC", "ALL");
				deleteSimpleData("Ad");
				deleteSimpleData("AM");
			}
		}
		if (action == REVIEWALL) {
			setSimpleData("dn", "Y");
			setSimpleData("dj", "Y");
		}
		setDisplayFlags();
		int rc = sendCommand("eT");
		if (rc > 0) {
			// For REVIEWAVAILABLE, return code 123 shows no error; updateScreen runs after every
			// failure.
			if (action != REVIEWAVAILABLE || rc != 123)
				handleStandardError(rc);
			updateScreen();
		} else if (getListSize("LH") == 0) {
			if (!isListPresent("LH"))
				createList("LH");
			DataList entry = createListEntry("LH", FIRST);
			copyToEntry(entry, fundCodes);
			searched = true;
		}
		return searched;
	}

	protected void setDisplayFlags() {
		setSimpleData("dm", "Y");
		setSimpleData("dg", "Y");
		setSimpleData("df", "Y");
		setSimpleData("dl", "Y");
		setSimpleData("de", "Y");
	}

	/**
	 * For each LH row, yc takes the fund name, or the translated more placeholder when the row has
	 * no name, and pz is set from the row.
	 */
	private void initializeHitListTable() {
		int size = getListSize("LH");
		for (int i = 0; i < size; i++) {
			DataList entry = getListEntry("LH", i);
			if (entry != null) {
				String index = getLastSearchCriterion("k2");
				if (!Clib.strEqual(index, "FName") || !Clib.strEqual(index, "Fund Name")) {
					String name = null;
					if (missingRequiredEntryData(entry, "AM"))
						name = "($<more>)";
					else
						name = getEntryData(entry, "AM");
					setEntryData(entry, "yc", name);
				}
				setOverencumberedData(entry);
			}
		}
	}

	/**
	 * pz is Y only when do holds exactly >, else N.
	 */
	protected void setOverencumberedData(DataList entry) {
		String data = "N";
		if (Clib.strEqual(getEntryData(entry, "do"), ">"))
			data = "Y";
		setEntryData(entry, "pz", data);
	}

	/**
	 * A null option adds the folder without condition; otherwise the option property must equal Y.
	 * The first folder added while activeFolderId is 0 sets it to the top tab.
	 */
	protected void addTab(int folderId, String folderOption) {
		if (folderOption == null || Clib.strEqual(getProperty(folderOption), "Y")) {
			addFolder(folderId, getFolderName(folderId));
			if (activeFolderId == 0)
				activeFolderId = folders.getTopTab();
		}
	}

	private static String getFolderName(int id) {
		return (String) folderIdToNameMap.get(Integer.toString(id));
	}

	public boolean isHitlist() {
		return isHitlist;
	}

	public void setHitlist(boolean isHitlist) {
		this.isHitlist = isHitlist;
	}

	public int getAction() {
		return action;
	}

	/**
	 * Only DISPLAYALL, CREATE, ADDCYCLE, ROLLOVER and REMOVE work without a cycle; any other
	 * action, UNDEFINED included, requires one.
	 */
	public boolean isCycleRequired() {
		boolean required = true;
		switch (action) {
		case DISPLAYALL:
		case CREATE:
		case ADDCYCLE:
		case ROLLOVER:
		case REMOVE:
			required = false;
			break;
		}
		return required;
	}

	/**
	 * False for review, display and transfer actions, which use the display library property; true
	 * for all others.
	 */
	public boolean isMaintenanceLibrary() {
		boolean maintenance = true;
		switch (action) {
		case REVIEWALL:
		case REVIEWAVAILABLE:
		case DISPLAYALL:
		case DISPLAYSPECIFIC:
		case TRANSFER:
			maintenance = false;
			break;
		}
		return maintenance;
	}

	/**
	 * Label sent as p9 to the selection tool; empty for actions other than review, ADDCYCLE and
	 * ROLLOVER.
	 */
	private String getActionName() {
		String actionName = "";
		switch (action) {
		case REVIEWALL:
		case REVIEWAVAILABLE:
			actionName = "$<review:u>";
			break;
		case ADDCYCLE:
			actionName = "$<create:u>";
			break;
		case ROLLOVER:
			actionName = "$<rollover:u>";
			break;
		}
		return actionName;
	}

	/**
	 * Prefers the server's MA text over the numeric code.
	 */
	protected void handleStandardError(int code) {
		if (isSimpleDataPresent("MA"))
			displayErrorMessage(getSimpleData("MA"));
		else
			displayExceptionMessage(code);
		refreshScreen();
	}

	/**
	 * A positive return code is an error; on success the fund alert is checked.
	 */
	protected boolean display1Fund() {
		int rc = sendCommand("eT");
		if (rc > 0)
			handleStandardError(rc);
		else
			setFundAlert();
		return (rc <= 0);
	}

	protected boolean display2Fund() {
		int rc = sendCommand("eS");
		if (rc > 0)
			handleStandardError(rc);
		return (rc <= 0);
	}

	/**
	 * Sends IS, or is when the current fund is not being updated; 16072 from it means nothing
	 * changed. A real error shows MA with the fund id for ADJUST or a standard error otherwise.
	 * Any other result sets rc to 16072, publishes the fund, and may save list LC, whose result
	 * replaces rc. Returns false only when an error remains.
	 */
	protected boolean saveFund(boolean saveLongDescription, boolean updateCurrent) {
		int rc = 0;
		final int rc1 = 16072;
		boolean noChanges = false;
		boolean showExtendedMessage = false;
		if (updateCurrent)
			rc = sendCommand("IS");
		else
			rc = sendCommand("is", false);

		if (rc == rc1) {
			noChanges = true;
		}

		if (rc > 0 && rc1 != rc) {
			if (action == ADJUST && isSimpleDataPresent("MA")) {
				StringBuffer message = new StringBuffer(getSimpleData("MA"));
				message.append(" (");
				message.append(getSimpleData("AC"));
				message.append(")");
				displayErrorMessage(message.toString());
				refreshScreen();
			} else
				handleStandardError(rc);
		} else {
			deleteSimpleData("MA");
			// Presetting rc to 16072 means that when LC is not saved, the switch reports success
			// or no changes under the 16072 case.
			rc = rc1;
			boolean saveLongText = true;
			isEditableMode = true;
			CurrentAPI.updateCurrentFund(getSimpleData("AC"), getSimpleData("AH"), getSimpleData("QT"));
			if (updateCurrent && action == DUPLICATE) {
				rc = saveVedEntryList("LC", "IQ", false);
			} else {
				if (saveLongDescription || action == ADJUST || action == ROLLOVER) {
					rc = saveVedEntryList("LC", "IQ", saveLongText);
				}
			}
			String message = "";
			// 0 and 16072 after a real save both report success (839 for CREATE or DUPLICATE
			// without wa, else 207 with MB added); 16072 from the first command reports no
			// changes. Other codes show MA or the code and focus NE on the failing LC entry.
			switch (rc) {
			case 0:
				if ((action == CREATE || action == DUPLICATE) && missingRequiredSimpleData("wa")) {
					message = "$(839)";
				} else {
					StringBuffer buffer = new StringBuffer("$(207)");
					if (!missingRequiredSimpleData("MB")) {
						showExtendedMessage = true;
						buffer.append("; ");
						buffer.append(getSimpleData("MB"));
						deleteSimpleData("MB");
					}
					message = buffer.toString();
				}
				break;
			case rc1:
				if (noChanges) {
					message = "$<no_changes_to_send>";
					rc = 0;
				} else {
					if ((action == CREATE || action == DUPLICATE) && missingRequiredSimpleData("wa")) {
						message = "$(839)";
					} else {
						StringBuffer buffer = new StringBuffer("$(207)");
						if (!missingRequiredSimpleData("MB")) {
							showExtendedMessage = true;
							buffer.append("; ");
							buffer.append(getSimpleData("MB"));
							deleteSimpleData("MB");
						}
						message = buffer.toString();
					}
					rc = 0;
				}
				break;
			default:
				if (isSimpleDataPresent("MA"))
					message = getSimpleData("MA");
				else {
					StringBuffer buffer = new StringBuffer("$(");
					buffer.append(rc);
					buffer.append(")");
					message = buffer.toString();
				}
				focusEntryDataField(getListEntry("LC", getErrorEntry()), "NE");
				break;
			}
			// ROLLOVER shows nothing here, and ADJUST shows a message only when MB added text;
			// other actions show the wizard title with complete.
			if (action == ADJUST || action == ROLLOVER) {
				if (action == ADJUST && showExtendedMessage) {
					StringBuffer buffer = new StringBuffer(message);
					buffer.append(" (");
					buffer.append(getSimpleData("AC"));
					buffer.append(")");
					displayMessage(wizard.getWizardTitle(), buffer.toString());
					refreshScreen();
				}
			} else {
				StringBuffer buffer = new StringBuffer(wizard.getWizardTitle());
				buffer.append(" ");
				buffer.append("$<complete:u>");
				displayMessage(buffer.toString(), message);
				refreshScreen();
			}
		}
		return (rc <= 0);
	}

	/**
	 * Only ADJUST and ROLLOVER scan the list, checking each edited wb that is not a no-limit value
	 * for a valid amount and a wc option. The first failure selects its row and stops the scan. If
	 * no wb was edited, including every call for other actions, it reports nothing to adjust.
	 */
	protected boolean isAdjustInfoValid() {
		boolean valid = true;
		boolean has_data = false;
		String listCode = getListCode();
		if (action == ADJUST || action == ROLLOVER) {
			for (int i = 0; i < getListSize(listCode) && valid; i++) {
				DataList entry = getListEntry(listCode, i);
				if (entry != null && entry.edited()) {
					SimpleData wb = entry.finddata("wb");
					if (wb != null && wb.edited()) {
						has_data = true;
						String value = wb.getData();
						if (!AcqCommon.isNOLIMIT(value)) {
							if (!Subroutine.isValidAmount(stack, value)) {
								valid = false;
								StringBuffer message = new StringBuffer(Translation.translate("$<invalid_amount_entered:3> "));
								message.append(value);
								displayErrorMessage(message.toString());
								refreshScreen();
							} else if (missingRequiredEntryData(entry, "wc")) {
								valid = false;
								displayErrorMessage("$<option_is_not_specified>");
								refreshScreen();
							}
						}
					}
				}
				if (!valid)
					setSelectedIndex(listCode, i);
			}
		}
		if (valid && !has_data) {
			valid = false;
			displayErrorMessage("$<nothing_to_adjust>");
			refreshScreen();
		}
		return valid;
	}

	/**
	 * Returns null for actions other than ADJUST and ROLLOVER, and an empty vector when the list
	 * is missing.
	 */
	protected Vector collectEdited() {
		if (action != ADJUST && action != ROLLOVER)
			return null;
		ListData list = getList(getListCode());
		Vector entries = new Vector();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				DataList entry = list.getEntry(i);
				if (entry != null) {
					SimpleData wb = entry.finddata("wb");
					if (wb != null && wb.edited())
						entries.add(entry);
				}
			}
		}
		return entries;
	}

	/**
	 * Asks zn for today's date and joins oF, oG and oH with /: type 1 gives oH/oG/oF, type 2 gives
	 * oF/oG/oH, and any other type gives oG/oH/oF. A failed request reports the error and returns
	 * an empty string.
	 */
	protected String getCurrentDate() {
		StringBuffer data = new StringBuffer();
		setSimpleData("WQ", "DATE");
		setSimpleData("Wb", ":TODAY");
		int rc = sendCommand("zn");
		if (rc <= 0) {
			switch (Ulib.atoi(ConfigLib.getConfig("_CFG_DATE_TYPE"))) {
			case 1:
				data.append(getSimpleData("oH"));
				data.append("/");
				data.append(getSimpleData("oG"));
				data.append("/");
				data.append(getSimpleData("oF"));
				break;
			case 2:
				data.append(getSimpleData("oF"));
				data.append("/");
				data.append(getSimpleData("oG"));
				data.append("/");
				data.append(getSimpleData("oH"));
				break;
			default:
				data.append(getSimpleData("oG"));
				data.append("/");
				data.append(getSimpleData("oH"));
				data.append("/");
				data.append(getSimpleData("oF"));
				break;
			}
		} else
			handleStandardError(rc);
		return data.toString();
	}

	/**
	 * Add adjustments done to a fund cycle to the audit trail.
	 */
	protected void addAuditTrail(String value) {
		addAuditTrail(null, null, null, value);
	}

	protected void addAuditTrail(String selectedCycle, String action, DataList entry) {
		addAuditTrail(selectedCycle, action, entry, null);
	}

	/**
	 * Writes only when the audit-trail property is Y. The line holds date, cycle (default: the
	 * last searched cycle), user FW, action text (default: replaced with) and amount (the entry's
	 * wb, or else the parsed value). An empty LC gets a first entry numbered 1.
	 */
	protected void addAuditTrail(String selectedCycle, String action, DataList entry, String value) {
		if (Clib.strEqual(getProperty("PROP_ACQSESSION_AUDIT_TRAIL_S"), "Y")) {
			StringBuffer message = new StringBuffer(getCurrentDate());
			message.append(" -- $<cycle>: ");
			if (selectedCycle == null)
				selectedCycle = getLastSearchCriterion(SEARCHCYCLE);
			message.append(selectedCycle);
			message.append(" -- $<user_id>: ");
			message.append(getSimpleData("FW"));
			message.append(" -- ");
			if (action == null)
				action = "$<replaced_with> ";
			message.append(action);
			String amount = null;
			if (entry != null)
				amount = getEntryData(entry, "wb");
			if (amount == null && value != null)
				amount = AcqCommon.parseCurrencyString(value);
			message.append(amount);
			int size = getListSize("LC");
			if (size <= 0) {
				if (!isListPresent("LC"))
					createList("LC");
				DataList answerEntry = createListEntry("LC", FIRST);
				setEntryData(answerEntry, "Nz", "0");
				setEntryData(answerEntry, "NI", "0");
				setEntryData(answerEntry, "ND", "1");
				setEntryData(answerEntry, "NH", getProperty("PROP_ACQSESSION_AUDIT_TRAIL_D"));
				setEntryData(answerEntry, "NE", message.toString());
			} else {
				// Otherwise the last LC entry's NK is raised by one and the new entry is created
				// at size - 1 with that number. For example, NK 3 becomes 4 and the new entry gets
				// ND 4. Without NK nothing is added.
				int number = -1;
				DataList lastEntry = getListEntry("LC", size - 1);
				if (isEntryDataPresent(lastEntry, "NK")) {
					number = (Ulib.atoi(getEntryData(lastEntry, "NK")) + 1);
					setEntryData(lastEntry, "NK", Ulib.itoa(number));
				}
				if (number > 0) {
					DataList answerEntry = createListEntry("LC", size - 1);
					setEntryData(answerEntry, "ND", Ulib.itoa(number));
					setEntryData(answerEntry, "NH", getProperty("PROP_ACQSESSION_AUDIT_TRAIL_D"));
					setEntryData(answerEntry, "NE", message.toString());
					setVedEntryPosition(getList("LC"), size - 1, true);
				}
			}
		}
	}
}
