package Wizards.workflows.Fundwfs;

import Screens.workflows.Fundwfs.FundCompositeScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.TableRowAction;

import java.text.NumberFormat;
import java.util.HashMap;

/**
 * This is the review all wizard state that does the review lookup and allows
 * multiple funds to be reviewed at the same time.
 */
public class FundReviewAllState extends FundLookupState {
	/**
	 * processCustom and the next-step handlers also pass the literal 1 for this button, so a new
	 * value here must be made there too.
	 */
	private static final int NEXT_STEP_ACTION_RETURN_TO_LIST = 1;

	// flag used trigger a different title when lookup returns multiple fund records
	private boolean multipleRecordsTitle = false;

	// Fields copied into the summary entry when reviewing multiple funds
	private static final String[] reviewAllDataCodes =
		{"AT","Aj","Ak","AA","AB","AR","AE","AQ","AP","AF","AD","AW","AG", "AZ", "AY", "AQ", "AP" };
		
	/**
	 * Fields copied from the eT reply into each fund's list entry after a successful lookup.
	 */
	private static final String[] browseDataCodes =
		{"AT","Aj","Ak","AA","AB","AR","AE","AQ","AP","AF","AD","AW","AG", "AZ", "AY", "AJ", "AI", "AK", "AL" };
	
	// totals calculated for each folder

	// used to differentiate funds whose data fields are empty (not displayed)
	private HashMap currencyTotalsMap;
	/**
	 * Per-code integer sums for the copies folder; codes with no numeric value in any entry stay
	 * absent.
	 */
	private HashMap copiesTotalsMap;

	// used to set the total funds divisor for total/average calulations
	private int paidPriceFunds = 0;
	/**
	 * Count of entries that had a value for AT, Aj or Ak, used as the divisor for the average.
	 * Each is reset to zero once its average is set.
	 */
	private int orderPriceFunds = 0;
	private int discountFunds = 0;
	
	/**
	 * Summary row taken out of the list while folder 9 is shown, and put back at index 0 when
	 * another folder is chosen.
	 */
	private DataList firstEntry;
	
	public FundReviewAllState(int id) {
		super(id);
	}
	
	/**
	 * Called before either export helper runs. It covers every entry, the summary row at index 0
	 * included, and skips null entries.
	 */
	public void prepareListForDisplay(String listId) {
		for (int i = 0; i < getListSize(listId); ++i) {
			DataList entry = getListEntry(listId, i);
			if (entry == null) {
				continue;
			}
			
			setNotApplicable(entry, "AT", "AT");
			setNotApplicable(entry, "Aj", "Aj");
			setNotApplicable(entry, "Ak", "Ak");		
		}		
	}

	/**
	 * Not much needed to start the wizard, basic full screen stuff
	 */
	@Override
	protected void startState() {
		addButtons();
		addHelpers();
		
		// When properties skip the hitlist, folders are shown from the first screen.
		if (skipHitlist(true)) {
			setHitlist(false);
			addFolders();
		}
				
		// sets default displays
		setLookupPreferences();

		// the title of the opening screen should be "Lookup" and have no folders
		updateScreenTitle("LH");
		
		drawScreen(new FundCompositeScreen(), true);
		focusSimpleDataField("k1");
	}
	
	/**
	 * Overrides the base class definition, it adds the funds folders
	 * in the order we want them to appear
	 */	
	@Override
	protected void addFolders() {
		// Tabs appear in call order. Folder 4 labels the summary row as an average, and folder 9
		// removes the summary row.
		addTab(5, "PROP_FUNDREVIEWALL_SHOW_FINANCIAL_TAB_S");
		addTab(4, "PROP_FUNDREVIEWALL_SHOW_PERFORMANCE_TAB_S");
		addTab(3, "PROP_FUNDREVIEWALL_SHOW_COPIES_TAB_S");
		addTab(9, "PROP_FUNDREVIEWALL_SHOW_LEVELS_TAB_S");
		
		setTopTab(activeFolderId);
	}

	/**
	 * Calls the base class with the proper tags and creates the helper and footer buttons.
	 */
	protected void addButtons() {
		// Disabled until a lookup returns more than one fund.
		addNextStepWithToolTip(100, "$<review_selected_funds_btn>", "$<review_selected_funds_tooltip>");
		setNextStepEditable(100, false);
		
		addNextStepWithToolTip(NEXT_STEP_ACTION_RETURN_TO_LIST, "$<return_to_list>", "$<return_to_fund_list_tooltip>");
		setNextStepEditable(NEXT_STEP_ACTION_RETURN_TO_LIST, false);
		
		addNextStepWithToolTip(101, "$<review_all_funds_another_cycle_button>", "$<start_over_tooltip>");
		
		addNextStepWithToolTip(10008, "$<nsbutton_close:u>", "$<close_tooltip>");
		setDismissButton(10008);
	}	

	/**
	 * Calls for parent's method, and adds the data export helpers
	 */	
	@Override
	protected void addHelpers() {
		super.addHelpers();		
		addActionHelper(6, "0findata", "$<fund_frvw_wfs1_balloon>");
		addActionHelper(7, "0perfdata", "$<fund_frvw_wfs2_balloon>");
		// Export helpers stay disabled until a summary has been built.
		setHelperEditable(6, false);
		setHelperEditable(7, false);
	}
	
	// Clears all the values used while reviewing the budget.
	@Override
	protected void clearDataSpace() {
		super.clearDataSpace();
		// Dropped so that a summary row from an earlier cycle is never reinserted.
		firstEntry = null;
	}
	/**
	 * Opening screen only has one item in the hitlist, no folders.
	 * When a user completes a lookup, a new list containing the data retrieved is
	 * created, folders are drawn and a summary is calculated.
	 */
	private void updateScreenTitle(String listId) {
		
		// set up the screen title.
		if (multipleRecordsTitle) {
			// One-shot flag, cleared here so the next title depends on the list again.
			setScreenTitle("$<multiple_fund_records>");
			multipleRecordsTitle = false;
		}
		else if (!isListEmpty(listId)) {
			StringBuffer buffer = new StringBuffer(" $<review_all_funds_for> ");
					
			buffer.append(" ");
			buffer.append(getLastSearchCriterion("k3")); 
			setScreenTitle(buffer.toString());
		} 
		else {
			setScreenTitle("$<fund_lookup>");
		}

		drawScreenTitle();
	}

	/**
	 * Populate all selected funds (in list) with the requested data
	 * returned by the eT command.
	 */
	private void getFundInfo(String listId) {
		
		// populate the funds info fields
		String[] codesToLookup =	{ "Ad", "AM", "AC" };
		
		int listSize = getListSize(listId);
		
		// Recreated on each call so it holds only the failures from this pass.
		removeList("l6");
		createList("l6");

		if (listSize > 0) {
			for (int i = 0; i < listSize; ++i) {

				// remove previoius info from search
				deleteSimpleDataExcept(searchCriteria);

				DataList entry = getListEntry(listId, i);
				setSimpleData("AC", getEntryData(entry, "AC"));
				setSimpleData("AH", getLastSearchCriterion("k3"));
				setSimpleData("QT", getLastSearchCriterion("k4"));
				setSimpleData("dm", "Y");	
				
				// A status of 0 means success, and the reply fields are then copied into the same
				// entry.
				int status = sendCommand("eT");
				if (status == 0) {
					copyToEntry(entry, browseDataCodes);
				} 
				else {
					// command failed, store the failed status in the list entry
					DataList newEntry = createListEntry("l6", FIRST);
					setEntryData(newEntry, "AC", getSimpleData("AC"));
					setEntryData(newEntry, "MA", getSimpleData("MA"));
				}
			}
			
			// report the funds whose lookup failed, then discard the list
			if (isListEmpty("l6"))
				removeList("l6");
			else {
				displayFundsErrorMessage();
				removeList("l6");
			}
		}
	}

	/**
	 * Easier to read if code placed into this method
	 * @post returns whether value true iff action should be skipped and go directly
	 *       to selected funds summary date.
	 */
	private boolean skipHitlist(boolean fromLookup) {
		// Skips only when the lookup is not a browse, the list-all property is Y or A, and the
		// skip property is Y. With fromLookup the mode comes from the property; otherwise it comes
		// from the k0 screen field.
		boolean skip = false;
		boolean useBrowse = fromLookup ? Clib.strEqual(getProperty("PROP_FUNDREVIEWALL_LKUP_RBD"), "Browse") : 
										 Clib.strEqual(getSimpleData("k0"), "Browse");
		String property = getProperty("PROP_FUNDREVIEWALL_LIST_ALL_SEL_RBD");
		if (!useBrowse &&
				(Clib.strEqual(property, "Y") ||
				 Clib.strEqual(property, "A")) &&
				Clib.strEqual(getProperty("PROP_FUNDREVIEWALL_SKIP_ALL_SELECTED_STEP_S"),
						 "Y")) {
			skip = true;
		}
			
		return skip;
	}
	
	/**
	 * User has clicked on the next step button after a successfull look up.
	 * Prepare to process choice of single or mulitple fund workflow
	 */
	@Override
	protected boolean processCustom() {
		boolean dataOK = false;
		int listSize = getListSize("LH");
		
		// user has requested to skip hitlist or lookup generated a single result
		if (skipHitlist(false) || listSize == 1) {
			dataOK = true;
			processHitlist("LH");
			setNextStepEditable(100, false);
			setNextStepEditable(1, false);
			setHelperEditable(6, true);
			setHelperEditable(7, true);
		}
		else {	
			// do not let funds folders be visible while user is choosing selected funds	
			removeFolders();			
			// Review is offered only when the lookup found something.
			setNextStepEditable(100, listSize > 0);
			setNextStepEditable(NEXT_STEP_ACTION_RETURN_TO_LIST, false);			
		}

		return dataOK;
	}
	
	public boolean areFoldersPresent() {
		return (folders != null ? true : false);
	}
	

	/**
	 * Builds the summary and folders for the given list when it has data.
	 */
	private void processHitlist(String listId) {
		// Folders are rebuilt so the tab order from addFolders always holds.
		removeList("lt");
		removeFolders();
		addFolders();
		
		if (getListSize(listId) > 0) {
			if (!display1) {
				getFundInfo(listId);
			}
			
			// The summary is computed unless display1 is set and the list is LH.
			if (!display1 || !Clib.strEqual(listId, "LH")) {
				processSelectedFundsSummary(listId);
			}
			// Must follow the summary, because it reads the AA, AQ and AP totals that the summary
			// writes.
			setPercentDataTotals();
			getList(listId);
			// The summary row sits at index 0, built from the totals in simple data. Selecting
			// index 1 therefore picks the first real fund.
			DataList delimitEntry = createListEntry(listId, FIRST);
			copyToEntry(delimitEntry, reviewAllDataCodes);
			setEntryData(delimitEntry, "AC", (activeFolderId == 4 ? "$<average:u>" : "$<total:u>"));
			setHitlist(false);
			refreshScreen();
			updateScreenTitle(listId);
			setSelectedIndex(listId, 1);
			updateCurrentFund(listId);			
		}
	}

	/**
	 * Tacked on processing.  What AQ/AA*100 = AZ, AP/AA*100 = AY.
	 */
	private void setPercentDataTotals() {
		// AZ = AQ/AA and AY = AP/AA, formatted as percents. For example AQ 250 and AA 1000 give
		// 0.25, shown as "25%". When AA is zero nothing is set, and a zero ratio leaves the field
		// as it was.
		double aa = 0.0;
		double aq = 0.0;
		double ap = 0.0;
		double value = 0.0;
		
		if (!missingRequiredSimpleData("AA"))
			aa = Subroutine.parseAmount(stack, getSimpleData("AA"));
		
		if (!missingRequiredSimpleData("AQ"))
			aq = Subroutine.parseAmount(stack, getSimpleData("AQ"));
		
		if (!missingRequiredSimpleData("AP"))
			ap = Subroutine.parseAmount(stack, getSimpleData("AP"));

		if (aa != 0) {
			NumberFormat percent = NumberFormat.getPercentInstance();
			
			value = aq / aa;
			if (value != 0)
				setSimpleData("AZ", percent.format(value));
				
			value = ap / aa;
			if (value != 0)
				setSimpleData("AY", percent.format(value));
		}
	}


	/**
	 * sets the status screen up again for user input.
	 */
	private void displayHitList() {
		removeFolders();
		removeList("lt");
		removeList("LL");
		deleteSimpleDataExcept(searchCriteria);
		setHitlist(true);
	}


	/**
	 * Utility method to clear standard fund lists
	 */
	@Override
	protected void removeFundLists() {
		super.removeFundLists();
		removeList("lt");		
		removeList("l6");
	}
	/**
	 * Accept user actions in lookup state.
	 */
	@Override
	public void handleUserAction(ActionObject ao) {
		switch(getActionType(ao)) {
			case ActionObject.ACTION_ACTION_HELPER: {
				int helperAction = 0;
				
				switch (helperAction = getHelperActionId(ao)) {
					case 6: 
					case 7:				
						// LL is preferred whenever it exists, in every action below.
						String listId = isListPresent("LL") ? "LL" : "LH"; 
						prepareListForDisplay(listId);
						// The helper id, 6 or 7, selects which data is exported.
						FundwfsFileChooser fileChooser = new FundwfsFileChooser(stack, helperAction);
						fileChooser.initialize();					
						fileChooser.showSaveDialog(wizardPanel);
						break;
					default:
						super.handleUserAction(ao);	
						break;
				}
				break;	
			}
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				switch (getNextStepActionId(ao)) {
					case NEXT_STEP_ACTION_RETURN_TO_LIST:
						// Shows the multiple-records title once on the next title update.
						multipleRecordsTitle = true;
						displayHitList();
						// The saved summary row belongs to the list just left.
						firstEntry = null;
						refreshScreen();
						setNextStepEditable(100, true);
						setNextStepEditable(NEXT_STEP_ACTION_RETURN_TO_LIST, false);
						setHelperEditable(6, false);
						setHelperEditable(7, false);
						updateScreenTitle("LL");
						
						// make sure the current fund is set
						if (!isListEmpty("LH")) {
							setSelectedIndex("LH", 0);
							updateCurrentFund("LH");
						}
						break;	
						
					case 100:
						super.handleUserAction(ao);
						// The parent handles the selection. If MA reports no funds selected, no
						// summary is built.
						if (!Clib.strEqual(getSimpleData("MA"), NO_FUNDS_SELECTED)) {
							processHitlist(isListPresent("LL") ? "LL" : "LH");
							setNextStepEditable(100, false);
							setNextStepEditable(1, true);	
							setHelperEditable(6, true);
							setHelperEditable(7, true);
						}
						break;
					case 101:
						super.handleUserAction(ao);
						// the title of the next cycle's state should be "Lookup" and NO folders
						updateScreenTitle("LH");
						
						if (skipHitlist(true)) {
							addFolders();
							setHitlist(false);
							refreshScreen();
						}
						
						setHelperEditable(6, false);
						setHelperEditable(7, false);
						setNextStepEditable(1, false);
						
						focusSimpleDataField("k1");
						break;						
					default:
						super.handleUserAction(ao);
						break;
				}			
				break;		
			case ActionObject.ACTION_SCREEN_BUTTON:
				super.handleUserAction(ao);
				if (!skipHitlist(true)) {
					multipleRecordsTitle = true;
				}
				updateScreenTitle("LH");
				break;
			case ActionObject.ACTION_FOLDER: {
				// Entering folder 9 removes the summary row only once, even on repeated clicks.
				// Leaving it restores the row, relabels it for the new folder and selects the
				// first fund.
				activeFolderId = getFolderActionId(ao);
				String listId = isListPresent("LL") ? "LL" : "LH";
				int selectIndex = 0; 
				
				if (!isListEmpty(listId)) {
					if (activeFolderId == 9) {
						if (firstEntry == null) {
							firstEntry = getListEntry(listId, 0);
							removeEntry(listId, 0);
						}
					}
					else {
						String title = (activeFolderId == 4 ? "$<average:u>" : "$<total:u>");  
						if (firstEntry != null) {
							DataList entry = createListEntry(listId, 0);
							entry.copy(firstEntry);
							firstEntry = null;
						}
						
						DataList delimitEntry = getListEntry(listId, 0);
						setEntryData(delimitEntry, "AC", title);
					
						// this is not a level 9 screen we want a record selected
						if (getListSize(listId) > 1)
							selectIndex = 1;
					}
				}
				
				changeFolder(activeFolderId);	
				
				if (getListSize(listId) > 0)				
					setSelectedIndex(listId, selectIndex);
				break;			
			}
			case ActionObject.ACTION_TABLE_ROW:
				switch (getTableRowActionId(ao)) {
					case TableRowAction.TABLE_ROW_ACTION_SELECT:
						// Selecting a row changes the current fund only after the hitlist is gone.
						if (!isHitlist()) {
							String listId = !isListEmpty("LL") ? "LL" : "LH"; 
							updateCurrentFund(listId);
						}
						break;
				}
				break;
			default:		
				super.handleUserAction(ao);		
				break;
		}
	}

	@Override
	protected boolean isDoubleClickAllowed() {
		return true;
	}

	/**
	 * walks through the list of selected funds and figures out cummulative totals
	 * for the folders displayed in this class
	 * @result only folders displayed in this class and set totals for the list.
	 * 		   totals and average do not consider empty fields in their calculations.
	 */
	private void processSelectedFundsSummary(String listId) {
		
		// used to differentiate funds whose data fields are empty (not displayed)
		currencyTotalsMap = new HashMap(10);	
		copiesTotalsMap = new HashMap(4);

		for (int i = 0; i < getListSize(listId); ++i) {
			DataList entry = getListEntry(listId, i);
			
			// addition codes to list and set value
			calculateCurrencyTotals(entry, "AT");
			calculateCurrencyTotals(entry, "Aj");
			calculateCurrencyTotals(entry, "Ak");
			calculateCurrencyTotals(entry, "AA");
			calculateCurrencyTotals(entry, "AB");
			calculateCurrencyTotals(entry, "AR");
			calculateCurrencyTotals(entry, "AE");
			calculateCurrencyTotals(entry, "AQ");
			calculateCurrencyTotals(entry, "AP");
			
			calculateCopiesTotals(entry, "AF");
			calculateCopiesTotals(entry, "AD");
			calculateCopiesTotals(entry, "AW");
			calculateCopiesTotals(entry, "AG");
		}
		
		// calculate the averages and apply total not average logic
		setCurrencyFundsTotals("AT");
		setCurrencyFundsTotals("Aj");
		setCurrencyFundsTotals("Ak");
		setCurrencyFundsTotals("AA");
		setCurrencyFundsTotals("AB");
		setCurrencyFundsTotals("AR");
		setCurrencyFundsTotals("AE");
		setCurrencyFundsTotals("AQ");
		setCurrencyFundsTotals("AP");
	
		setCopiesFundsTotals("AF");
		setCopiesFundsTotals("AD");
		setCopiesFundsTotals("AW");
		setCopiesFundsTotals("AG");

	}

	
	/**
	 * Specialized field to calculate totals for currency fields.
	 */
	private void calculateCurrencyTotals(DataList entry, String code) {
		// Empty fields are skipped, so they neither add zero to the sum nor count toward the
		// average divisor.
		if (missingRequiredEntryData(entry, code)) {
			return;
		}
		
		double total = 0.0;
		String monyStr = getEntryData(entry, code);
		double moneyLevel = Subroutine.parseAmount(stack, monyStr);
		Double value = (Double) currencyTotalsMap.get(code);
		if (value != null) 
			total = value.doubleValue() + moneyLevel;
		else 
			total = moneyLevel;
		
		value = new Double(total);

		currencyTotalsMap.put(code, value);		
		
		// note all funds that have performance values, exclude if empty
		if (isPerformanceDataCode(code)) {
			// Only AT, Aj and Ak are averaged. For example, AT values 10 and 20 plus one empty
			// entry give a count of 2 and an average of 15.
			if (Clib.strEqual(code, "AT")) paidPriceFunds++;
			if (Clib.strEqual(code, "Aj")) orderPriceFunds++;
			if (Clib.strEqual(code, "Ak")) discountFunds++;
		}
	}
	
	/**
	 * Display sums in the summary list entry
	 */
	private void setCopiesFundsTotals(String code) {
		// If no entry had a numeric value for the code, the simple data field is left unchanged.
		Integer value = (Integer) copiesTotalsMap.get(code);
		if (value != null) {
			setSimpleData(code, value.toString());
		}		
	}
	
	/**
	 * Specialized field to calculate totals for copies folder.
	 */
	private void calculateCopiesTotals(DataList entry, String code) {
		if (missingRequiredEntryData(entry, code)) {
			return;
		}
		
		int total = 0;
		String copiesStr = getEntryData(entry, code);
	
		// Non-numeric copies values are ignored rather than counted as zero.
		if (Ulib.isNumberString(copiesStr)) {
			int copiesLevel = Ulib.atoi(copiesStr);
			Integer value = (Integer) copiesTotalsMap.get(code);
			if (value != null)
				total = value.intValue() + copiesLevel;
			else
				total = copiesLevel;
			
			value = new Integer(total);
			copiesTotalsMap.put(code, value);						
		}		
	}	
	
	
	private boolean isPerformanceDataCode(String code) {
		boolean value = false;
		if (Clib.strEqual(code, "AT") || Clib.strEqual(code, "Aj") || Clib.strEqual(code, "Ak")) {
			value = true;
		}
		
		return value;
	}
		
	private boolean isCopiesDataCode(String code) {
		boolean value = false;
		if (Clib.strEqual(code, "AF") || Clib.strEqual(code, "AD") || 
			Clib.strEqual(code, "AW") || Clib.strEqual(code, "AG")) {
			value = true;
		}
		
		return value;
	}
		

	/**
	 * Display sums in the summary list entry
	 */
	private void setCurrencyFundsTotals(String code) {
		Double value;
		Object obj = currencyTotalsMap.get(code);
		if (obj != null && obj instanceof Double) {
			value = (Double) obj;
			double total, standardizedValue;

			if (value != null) {
				total = standardizedValue = value.doubleValue();
				
				// note all funds that have performance values, exclude if 0
				if (isPerformanceDataCode(code)) {
					// The divisor applies only when at least one entry had the value. Otherwise
					// the plain total is shown.
					if (Clib.strEqual(code, "AT") && paidPriceFunds != 0) {
						standardizedValue = total / paidPriceFunds;						
						paidPriceFunds = 0;
					}
	
					if (Clib.strEqual(code, "Aj") && orderPriceFunds != 0) {
						standardizedValue = total / orderPriceFunds;						
						orderPriceFunds = 0;
					}
	
					if (Clib.strEqual(code, "Ak") && discountFunds != 0) {
						standardizedValue = total / discountFunds;						
						discountFunds = 0;
					}					
				}
				
				setSimpleData(code, Subroutine.formatAmount(stack, standardizedValue));			
			}
		}
	}	
}
