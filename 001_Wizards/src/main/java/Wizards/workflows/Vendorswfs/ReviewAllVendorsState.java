package Wizards.workflows.Vendorswfs;

import Screens.workflows.Vendorswfs.VendorCompositeScreen;

import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.api.ScreenAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;

/**
 * Lets the user search for vendors and review the amounts, averages and quantities
 * of a single vendor or the totals of several vendors selected from the search list
 * or from the browse list.
 */

public class ReviewAllVendorsState extends VendorCommonState {

	//  Totals variables
	public static double totalAmountOrdered = 0.0;
	/**
	 * These totals are static, so every instance of this state and both selection paths share
	 * them. The two view methods zero them before summing. The ave fields hold plain sums until
	 * createTotals divides them.
	 */
	public static double amountInvoiced = 0.0;
	public static double encumbrance = 0.0;
	public static double paidCode = 0.0;
	public static double totalAmountListPrice = 0.0;
	public static double aveOrderedPrice = 0.0;
	public static double aveDiscount = 0.0;
	public static double avePaidPrice = 0.0;
	public static int aveDaysToReceive = 0;
	public static int daysToReceiveCount = 0;
	public static int totalPurchaseOrders = 0;
	public static int totalCopiesOrdered = 0;
	public static int numberPaid = 0;
	public static int numberOutstanding = 0;
	public static int numberClaimsSent = 0;
	public static int numberItemsClaimed = 0;
	public static int numberCanceled = 0;
	public static String strAmount = null;

	@Override
	protected void startState() {

		super.clearVendorData();
		super.disablePrinting();
		currentScreen = new VendorCompositeScreen();
		addButtons();
		addHelpers();
		super.updateButtons();
		updateScreenTitle();
		setDefaults();

		// Folders are shown from the start only when the selection step is skipped.
		if(Clib.strEqual(super.getProperty("PROP_VENDORREVIEWALL_SKIP_ALL_SELECTED_STEP_S"), "Y")){
			currentScreen.setShowFolders(true);
			addFolders();
		}
		super.drawScreen(currentScreen, true);
		super.setFocus();
	}

	/**
	 * Add contextual help (balloons) for this state
	 */
	protected void addHelpers(){
		// Ids 1 and 2 are the handles updateHelpers enables and disables.
		super.addActionHelper(1, "0averagesdata",  "$<vendor_frvw_wfs2_balloon>");
		super.addActionHelper(2,  "0amtsqtsdata",  "$<vendor_frvw_wfs1_balloon>");
		updateHelpers();
	}

	/**
	 * Update contextual help (balloons) for this state
	 */
	protected void updateHelpers(){

		/*
		 * If the search list is empty, the contextual help depends on the single cycle list.
		 */
		if(isListEmpty("LK")){
			/*
			 * If the single cycle list is not empty enable the contextual help.
			 */
			if(!isListEmpty("SingleCycleList")){
				setHelperEditable(1, true);
				setHelperEditable(2, true);
			} else {
				setHelperEditable(1, false);
				setHelperEditable(2, false);
			}
		} else if (folders != null) {

			/* 
			 * If the folders are displayed, enable the folder
			 * specific contextual help.
			 */
			setHelperEditable(1, true);
			setHelperEditable(2, true);
		} else {
			/* 
			 * If the folders are null and there is vendor data,
			 * disable the folder specific contextual help.
			 */
			setHelperEditable(1, false);
			setHelperEditable(2, false);
		}
	}

	/**
	 * Update the Vendor Screen Title.
	 */
	@Override
	protected void updateScreenTitle() {

		if (displayingVendor) {
			StringBuffer bf = null;
			String tmp = null;

			if(Clib.strEqual(super.getProperty("PROP_VENDORREVIEWALL_SKIP_ALL_SELECTED_STEP_S"), "Y")
					&& Clib.strEqual(super.getSimpleData("wx"), "Y")){
				bf = new StringBuffer("$<review_all_vendors_for> ");
				tmp = super.getSimpleData("AH"); 
				// A missing AH leaves the title as the bare prefix.
				if (super.missingRequiredSimpleData("AH")) {
					tmp = new String("");
				}
				bf.append(tmp);
				super.setScreenTitle(bf.toString());
			} else if (Clib.strEqual(super.getSimpleData("wx"), "Y")) {

				bf = new StringBuffer("$<review_all_vendors_for> ");
				tmp = super.getSimpleData("AH"); 
				if (super.missingRequiredSimpleData("AH")) {
					tmp = new String("");
				}
				bf.append(tmp);
				super.setScreenTitle(bf.toString());

			} else if(!super.isListEmpty("LK")) {
				// A single match is titled with its VA; several matches use the generic title.
				if(super.getListSize("LK") == 1) {
					bf = new StringBuffer("$<reviewing_info_for> ");
					tmp = super.getSimpleData("VA"); 
					if (super.missingRequiredSimpleData("VA")) {
						tmp = new String("");
					}
					bf.append(tmp);
					super.setScreenTitle(bf.toString());
				} else {
					super.setScreenTitle("$<reviewing_selected_vendors>");
				}
			} else if(!super.isListEmpty("SingleCycleList")){


				bf = new StringBuffer("$<reviewing_info_for> ");
				tmp = super.getSimpleData("VA"); 
				if (super.missingRequiredSimpleData("VA")) {
					tmp = new String("");
				}
				bf.append(tmp);
				super.setScreenTitle(bf.toString());
			}
		} else {
			super.setScreenTitle("$<vendor_lookup>");
		}
		// Redrawn on every path, even when no branch above changed the title.
		super.drawScreenTitle();
	}

	@Override
	protected void addFolders() {

		// Cleared first so that repeated calls rebuild the folders instead of adding to them.
		super.removeFolders();
		if (Clib.strEqual(super.getProperty("PROP_VENDOR_REVIEWALL_AMOUNTS_D"), "Y")) {
			super.addFolder(11, "$<amounts:c>");
		} 
		if (Clib.strEqual(super.getProperty("PROP_VENDOR_REVIEWALL_AVERAGES_D"), "Y")) {
			super.addFolder(12, "$<averages:c>");
		} 
		if (Clib.strEqual(super.getProperty("PROP_VENDOR_REVIEWALL_QUANTITIES_D"), "Y")) {
			super.addFolder(13, "$<quantities:c>");
		} 

		// The top tab is the first enabled folder in the order amounts, averages, quantities. With
		// none enabled, no tab is set.
		if (Clib.strEqual(super.getProperty("PROP_VENDOR_REVIEWALL_AMOUNTS_D"), "Y")) {
			super.setTopTab(11); 
		} else if (Clib.strEqual(super.getProperty("PROP_VENDOR_REVIEWALL_AVERAGES_D"), "Y")) {
			super.setTopTab(12); 
		} else if (Clib.strEqual(super.getProperty("PROP_VENDOR_REVIEWALL_QUANTITIES_D"), "Y")) {
			super.setTopTab(13); 
		}
	}

	@Override
	protected void addButtons() {

		super.addNextStepWithToolTip(55, "$<review_selected_vendors_button>", "$<review_selected_vendors_tooltip>");
		super.addNextStepWithToolTip(66, "$<return_to_vendor_list_button>", "$<return_to_vendor_list_tooltip>");	
		super.addNextStepWithToolTip(10015, "$<new_search>", "$<start_over_tooltip>");	
		super.addNextStepWithToolTip(10009, "$<nsbutton_close:u>", "$<close_tooltip>"); 

		super.setNextStepEditable(10015, true);
		super.setNextStepEditable(10009, true); 
		// 55 and 66 start disabled; 10009 also serves as the dismiss button.
		super.setNextStepEditable(55, false);
		super.setNextStepEditable(66, false);
		super.setDismissButton(10009);
	}

	@Override
	protected void onAnother() {
		/*
		 * Initialize our flags to indicate that we're not  
		 * displaying a vendor and that the screen should be cleared.
		 * Clear the search fields when changing search criteria.
		 */
		super.foundVendor = false;
		super.vendorModified = false;
		super.sendDisplay2 = true;
		super.sendEditVendorPartA = true;
		super.displayingVendor = false;
		super.enableReturnToList = false;
		super.currentFolder = 0;
		super.clearSimpleData("wd");
		super.clearSimpleData("wc");
		super.clearSimpleData("wa");

		super.clearVendorData();

		/*
		 * If there is data in the vendor hit list, remove it.
		 */
		if(!super.isListEmpty("VendorHitList")){
			// The saved hit list belongs to the previous search, so it is dropped before a new one
			// can be saved.
			removeList("VendorHitList");
		}

		super.removeFolders();
		setDefaults();

		if(Clib.strEqual(super.getProperty("PROP_VENDORREVIEWALL_SKIP_ALL_SELECTED_STEP_S"), "Y")){
			currentScreen.setShowFolders(true);
			addFolders();
		} else {
			currentScreen.setShowFolders(false);
		}

		updateScreenTitle();
		super.updateButtons();
		super.refreshScreen();

		updateHelpers();
		super.setFocus();
	}

	@Override
	protected void onReturnToList() {

		// wx is read before the resets and written back after changeFolder. The multi-vendor flag
		// therefore keeps the value it had on entry.
		String tmpMultiVendor = super.getSimpleData("wx");
		super.vendorModified = false;
		super.sendDisplay2 = true;
		super.sendEditVendorPartA = true;
		super.displayingVendor = false;
		super.enableReturnToList = false;
		super.changeFolder(1); // Change the folder back if necessary.

		super.setSimpleData("wx", tmpMultiVendor);
		super.removeFolders();

		currentScreen.setShowFolders ( false ); // Do not show folders when we display multiple vendors.

		/*
		 * If the saved hit list has vendors, drop a first entry without a vendor key
		 * and restore the hit list as the search list.
		 */
		if(!super.isListEmpty("VendorHitList")){
			// reviewAllVendors puts a totals entry with no VA into LK through
			// getTotalsFromSimpleData, before enableReturnToList copies LK here. Only index 0 is
			// checked, so at most one entry is dropped before the list is restored into LK.
			DataList entry = super.getListEntry("VendorHitList", 0);
			if(entry != null){
				if (super.getEntryData(entry, "VA") == null) 
					super.removeEntry("VendorHitList", 0);
			}
			super.copyList("VendorHitList", "LK");
		}
		/*
		 * If the SelectedVendorList is present, remove it.
		 */
		if(super.isListPresent("SelectedVendorList")){
			super.removeList("SelectedVendorList");
		}

		/*
		 * If the user is browsing set up the browse flags.
		 */
		if(super.browsing()){
			if(super.enableBrowseBackward){
				super.setSimpleData("ci", "Y");
				super.setSimpleData("cj", super.browseBackwardKey);
				super.setSimpleData("cC", super.firstBrowseTerm);
			}
			if(super.enableBrowseForward){
				super.setSimpleData("ch", "Y");
				super.setSimpleData("ck", super.browseForwardKey);
				super.setSimpleData("cD", super.lastBrowseTerm);
			}
		}

		updateScreenTitle();
		super.updateButtons();

		if (!super.isListEmpty("LK")) {
			super.refreshScreen();
			// The first LK entry becomes current before the refresh so the header shows it.
			super.setSelectedIndex("LK", 0);
			super.setCurrentFromEntry(super.getSelected("LK"));
		}

		super.refreshScreen();
		if (!super.isListEmpty("LK")) {
			super.setSelectedIndex("LK", 0);
		}
		updateHelpers();
	}

	@Override
	protected void onWizardAction() {

		/*
		 * If we're browsing, view the vendors that have been selected.
		 */
		if(super.browsing()){

			viewVendorsSelectedFromBrowseList();
		} else {

			/*
			 * If all the vendors in the search list have been checked, bypass
			 * displaying the search results and display the totals of all checked vendors.
			 */
			if(allVendorsAreSelected()){
				reviewAllVendors();
			} else {
				/*
				 * If we're searching, create a new list based on the entries that were
				 * selected.
				 */
				viewVendorsSelectedFromSearchList();
			}
		}
		updateHelpers();
	}

	@Override
	protected void onSearch() {

		super.sendEditVendorPartA = true;
		super.displayingVendor = false;
		super.sendDisplay2 = true;
		super.enableReturnToList = false;

		currentScreen.setShowFolders ( false ); // Do not show folders when we display multiple vendors.

		super.fetchScreenData();

		/*
		 * Convert the vendor id searched to uppercase
		 */
		if ((!super.missingRequiredSimpleData("wd")) && 
				Clib.strEqual(super.getSimpleData("wa"), "vendor ID")) {
			// Only vendor ID searches are uppercased; other search types keep the case as typed.
			super.setSimpleData("wd", super.getSimpleData("wd").toUpperCase());
		}

		super.clearVendorData();
		super.removeFolders();

		/*
		 * Run the search according to the selected lookup mode.
		 */
		if(searching()){
			if(setSearchCriterion()){
				setDisplayFlags();

				if(super.sendDisplay1Vendor()){

					/*
					 * If the skip selection option is enabled, mark all the vendors found
					 * and display their totals; a single match is displayed directly.
					 */
					if(Clib.strEqual(super.getProperty("PROP_VENDORREVIEWALL_SKIP_ALL_SELECTED_STEP_S"), "Y")){

						if(!super.isListEmpty("LK")){
							// Marks every match so the totals cover the whole result without a
							// selection step.
							super.markListEntries("LK", new VendorCommonState.SelectAllVendors());
							reviewAllVendors();
						} else if((super.currentResponce == 1) || (super.currentResponce == 2)) {
							viewSingleVendors();
						}
					} else {
						if((super.currentResponce == 1) || (super.currentResponce == 2)) {
							viewSingleVendors();
						} else if((super.currentResponce == 3) && (Clib.strEqual(super.getSimpleData("wa"), "customer number"))) {
							/*
							 * If we are searching by customer number we display the vendor found.
							 */
							viewSingleVendors();
						}
					}
				}
			}
		} else if(browsing()){
			/*
			 * If we're browsing the Vendor list, call the browseSearch method.
			 */
			browseSearch();
		} else if(exact()){
			if(setExactCriterion()){
				setDisplayFlags();
				super.sendDisplay1Vendor();
			}
		}

		updateScreenTitle();
		super.updateButtons();
		enableReturnToList();

		super.refreshScreen();
		updateHelpers();

		/*
		 * if the search list is not empty, select the first entry since there are many matches.
		 */
		if(!super.isListEmpty("LK")){
			super.setSelectedIndex("LK", 0);
		}
	}

	/**
	 * reviewAllVendors
	 * 
	 * Display the totals for all the vendors of the search list.
	 * 
	 * 
	 */
	protected void reviewAllVendors() {

		super.displayingVendor = true;

		// Must run before enableReturnToList, so that the totals entry is part of the hit list
		// copied from LK.
		getTotalsFromSimpleData();

		// Dropping the selection list makes handleFolder read from LK, which now holds the totals
		// entry.
		if(super.isListPresent("SelectedVendorList")){
			super.removeList("SelectedVendorList");
		}

		enableReturnToList();
		currentScreen.setShowFolders ( true );
		super.updateButtons();

		addFolders();
		// Set before updateScreenTitle, which picks the review-all title from wx.
		super.setSimpleData("wx", "Y");
		updateScreenTitle();
	}

	/**
	 * getTotalsFromSimpleData
	 * 
	 * Get the fields needed for totals directly from the simple data and create 
	 * an entry for the totals in the search list.
	 * 
	 * 
	 */
	private void getTotalsFromSimpleData() {

		if(super.isListPresent("LK")){
			DataList dl = super.createListEntry("LK", FIRST);
			if(dl != null){

				if (Clib.strEqual(super.getProperty("PROP_VENDOR_REVIEWALL_AMOUNTS_D"), "Y")) {
					super.setNewEntryData(dl, "Vv");
					super.setNewEntryData(dl, "Vy");
					super.setNewEntryData(dl, "VB");
					super.setNewEntryData(dl, "VD");
				}
				if (Clib.strEqual(super.getProperty("PROP_VENDOR_REVIEWALL_AVERAGES_D"), "Y")) {
					super.setNewEntryData(dl, "Aj");
					super.setNewEntryData(dl, "Ak");
					super.setNewEntryData(dl, "AT");
					super.setNewEntryData(dl, "Vd");
				}
				if (Clib.strEqual(super.getProperty("PROP_VENDOR_REVIEWALL_QUANTITIES_D"), "Y")) {
					super.setNewEntryData(dl, "VO");
					super.setNewEntryData(dl, "VE");
					super.setNewEntryData(dl, "VC");
					super.setNewEntryData(dl, "VF");
					super.setNewEntryData(dl, "VQ");
					super.setNewEntryData(dl, "VR");
					super.setNewEntryData(dl, "VP");
				}
			}
		}

	}

	/**
	 * viewSingleVendors
	 * 
	 * Create the single cycle list with the data of the vendor found and display the folders.
	 * 
	 * 
	 */
	protected boolean viewSingleVendors(){
		DataList dl = null;
		ListData pList = null;
		boolean success = true;

		// Any earlier list is deleted, so the list holds exactly one entry, for the vendor just
		// found.
		pList = stack.findlist("SingleCycleList");
		if(pList != null)
			stack.deleteList(pList);

		createList("SingleCycleList");
		pList = stack.findlist("SingleCycleList");
		if(pList != null){ 	//List exists
			dl = super.createListEntry("SingleCycleList", FIRST);
			if(dl != null){ 		//we have an entry

				super.setNewEntryData(dl, "VA");
				super.setNewEntryData(dl, "VZ");
				super.setNewEntryData(dl, "VL");
				super.setNewEntryData(dl, "AH");
				super.setNewEntryData(dl, "Al");
				super.setNewEntryData(dl, "Vt");

				/*
				 * Set the data for each field shown in the folders.
				 */
				super.setNewEntryData(dl, "Vy");
				super.setNewEntryData(dl, "Vv");
				super.setNewEntryData(dl, "VB");
				super.setNewEntryData(dl, "VD");
				super.setNewEntryData(dl, "Aj");
				super.setNewEntryData(dl, "Ak");
				super.setNewEntryData(dl, "AT");
				super.setNewEntryData(dl, "Vd");
				super.setNewEntryData(dl, "VO");
				super.setNewEntryData(dl, "VE");
				super.setNewEntryData(dl, "VC");
				super.setNewEntryData(dl, "VF");
				super.setNewEntryData(dl, "VQ");
				super.setNewEntryData(dl, "VR");
				super.setNewEntryData(dl, "VP");
				super.setNewEntryData(dl, "Vu");
				super.setNewEntryData(dl, "VY");
				super.setNewEntryData(dl, "VG");
				super.setNewEntryData(dl, "VH");
				super.setNewEntryData(dl, "VS");
				super.setNewEntryData(dl, "VI");
				super.setNewEntryData(dl, "VJ");
				super.setNewEntryData(dl, "VK");
				super.setNewEntryData(dl, "Iz");
			}
			success = true;
		}	// List exists

		currentScreen.setShowFolders ( true );
		super.updateButtons();
		addFolders();
		updateScreenTitle();

		// Returns true on every path, including when the list could not be created.
		return success;
	}

	/**
	 * setDefaults
	 * 
	 * Initialize default values for the specific state where we are going to
	 * change or overwrite the default source.
	 * 
	 */
	@Override
	protected void setDefaults() {

		setDefaultSearchType("PROP_VENDOR_REVIEWALL_LKUP_RBD");
		setDefaultIndex("PROP_VENDOR_REVIEWALL_LKUP_TYPE_D");

		/*
		 * Set the default cycle to be the current open cycle.
		 */
		if(super.missingRequiredSimpleData("we"))
			super.setSimpleData("we", super.getProperty("PROP_ACQSESSION_CYCLE_D"));	

		// Only a missing cycle is defaulted, keeping one already chosen, while QT is overwritten
		// on every call.
		super.setSimpleData("QT", super.getProperty("PROP_ACQSESSION_DISP_LIBR_D"));
		setDisplayFlags(); 	/* Add fields for replies */
	}

	/**
	 * setDisplayFlags
	 * 
	 * Add fields for replies
	 * 
	 */
	@Override
	protected void setDisplayFlags() {

		super.setSimpleData("df", "Y");
		super.setSimpleData("dg", "Y");
		super.setSimpleData("dj", "Y");
		super.setSimpleData("dm", "Y");
		super.setSimpleData("dn", "Y");
		super.setSimpleData("dp", "Y");
	}

	/**
	 * enableReturnToList
	 * 
	 * Enable the return to list option when the search found more than one vendor.
	 * It is set to false if the skip selection option is enabled.
	 * 
	 */
	@Override
	protected void enableReturnToList(){
		// With the skip step on there is no list to return to, so the flag is forced off and no
		// hit list is saved.
		if(Clib.strEqual(super.getProperty("PROP_VENDORREVIEWALL_SKIP_ALL_SELECTED_STEP_S"), "Y")){
			super.enableReturnToList = false;
		} else {
			if(!super.isListEmpty("LK")){
				if(super.getListSize("LK") > 1){
					// The hit list saved here is what onReturnToList restores into LK. It is saved
					// only when more than one vendor matched. This method only ever sets the flag
					// to true, so callers reset it to false beforehand.
					super.copyList("LK", "VendorHitList");
					if(!super.isListEmpty("VendorHitList")){
						super.enableReturnToList = true;
					}
				}
			}
		}
	}

	/**
	 * allVendorsAreSelected
	 * 
	 * Checks that all the vendors on the search list have been marked.
	 * 
	 * @return boolean
	 *  
	 */
	private boolean allVendorsAreSelected() {

		// Starts true, so an empty LK counts as all selected and onWizardAction goes to
		// reviewAllVendors. An entry without ws counts as unmarked, and the loop still runs to the
		// end.
		boolean selectAll = true;

		int listSize = super.getListSize("LK");

		/*
		 * Iterate the list to find out the elements that were marked.
		 */
		for(int i = 0;  i<listSize; i++){
			DataList dl = super.getListEntry("LK", i); 
			if (!super.missingRequiredEntryData(dl, "ws")) { 
				if (!Clib.strEqual(super.getEntryData(dl, "ws"), "Y")) { 
					selectAll = false; 
				}
			} else {
				selectAll = false;
			}
		}
		return(selectAll);
	}

	/**
	 * viewVendorsSelectedFromSearchList
	 * 
	 * Create a list of vendors based on the ones selected from the search list.
	 * 
	 * 
	 */
	protected void viewVendorsSelectedFromSearchList() {

		DataList dl = null;
		DataList entry = null;
		boolean found = false;

		super.displayingVendor = false;

		if(super.isListPresent("SelectedVendorList")){
			super.removeList("SelectedVendorList");
		}

		super.createList("SelectedVendorList");

		if(super.isListPresent("SelectedVendorList")){

			// Zeroed on every pass, because the static fields would otherwise carry over the
			// previous review.
			totalAmountOrdered = 0; amountInvoiced = 0; encumbrance = 0; paidCode = 0;
			totalAmountListPrice = 0; aveOrderedPrice = 0; aveDiscount = 0; avePaidPrice = 0; aveDaysToReceive = 0; daysToReceiveCount = 0;
			totalPurchaseOrders = 0; totalCopiesOrdered = 0; numberPaid = 0; numberOutstanding = 0; numberClaimsSent = 0;
			numberItemsClaimed = 0 ; numberCanceled = 0;

			int listSize = super.getListSize("LK");
			Object obj = null;
			Object oorder = null;
			for(int i=0; i<listSize; i++){
				obj = null;
				entry = super.getListEntry("LK", i);

				/*
				 * Create entries only for the items that were selected in the search list.
				 */
				if(Clib.strEqual(super.getEntryData(entry, "ws"), "Y")){ 

					found = true; obj = null;
					dl = super.createListEntry("SelectedVendorList", i);
					super.setCurrentFromEntry(dl);

					// Add the fields needed for totals.
					if(dl != null){
						super.setEntryData(dl, "VA", super.getEntryData(entry, "VA"));
						super.setEntryData(dl, "VZ", super.getEntryData(entry, "VZ"));
						super.setEntryData(dl, "VL", super.getEntryData(entry, "VL"));

						/*
						 * Set the data needed for the totals from the search list entry.
						 */
						setSelectedEntryDataFromEntry(dl, entry);

					}
				}
			}

			/*
			 * If there are items selected, create an additional entry with the totals for all vendors.
			 */
			if (found){  // Display list if everything is fine

				super.displayingVendor = true;
				createTotals();

				enableReturnToList();

				currentScreen.setShowFolders ( true );
				super.updateButtons();
				addFolders();
				updateScreenTitle();

			} else {
				// Nothing was marked, so both lists are removed and handleFolder falls back to LK.
				super.displayExceptionMessage(16311);

				/*
				 * If the user selected a vendor but then decided to deselect it,
				 * remove the previous list created.
				 */
				if(super.isListPresent("SelectedVendorList")){
					super.removeList("SelectedVendorList");
				}
				/*
				 * Remove totals.
				 */
				if(super.isListPresent("TotalsList")){
					super.removeList("TotalsList");
				}
			}
		}
	}

	/**
	 * viewVendorsSelectedFromBrowseList
	 * 
	 * Display the selected vendors from the browse list.
	 * 
	 * 
	 */
	protected void viewVendorsSelectedFromBrowseList(){

		DataList dl = null;
		DataList entry = null;
		boolean found = false;

		super.displayingVendor = false;


		if(super.isListPresent("SelectedVendorList")){
			super.removeList("SelectedVendorList");
		}

		super.createList("SelectedVendorList");

		if(super.isListPresent("SelectedVendorList")){

			totalAmountOrdered = 0; amountInvoiced = 0; encumbrance = 0; paidCode = 0;
			totalAmountListPrice = 0; aveOrderedPrice = 0; aveDiscount = 0; avePaidPrice = 0; aveDaysToReceive = 0; daysToReceiveCount = 0;
			totalPurchaseOrders = 0; totalCopiesOrdered = 0; numberPaid = 0; numberOutstanding = 0; numberClaimsSent = 0;
			numberItemsClaimed = 0 ; numberCanceled = 0;

			int listSize = super.getListSize("LK"); // Check the size of the browse list

			Object obj = null;
			Object oorder = null;

			for(int i=0; i<listSize; i++)  // Scan the List Data for all entries of the list.
			{
				obj = null;
				entry = super.getListEntry("LK", i);
				if(Clib.strEqual(super.getEntryData(entry, "ws"), "Y")){

					found = true; obj = null;
					dl = super.createListEntry("SelectedVendorList", i);// Create new entry to hold only marked entries
					if(dl != null){
						super.setEntryData(dl, "VA", super.getEntryData(entry, "VA"));
						super.setEntryData(dl, "VZ", super.getEntryData(entry, "VZ"));
						super.setEntryData(dl, "VL", super.getEntryData(entry, "VL"));

						/*
						 * Clear simple data for fields that need to be added in a single background session.
						 */
						super.clearSimpleData("VZ");
						super.clearSimpleData("VL");
						super.clearSimpleData("VA");

						// VA was just cleared and is set again only from this entry. An entry
						// without VA is therefore skipped rather than displayed under the previous
						// vendor's key.
						if (!super.missingRequiredEntryData(dl, "VA")) {
							super.setSimpleData("VA", super.getEntryData(dl, "VA"));

							/*
							 * Call sendDisplay1Vendor for each entry
							 */
							if(super.sendDisplay1Vendor()){
								// Get the required data from the simple data fields
								setSelectedEntryDataFromSimpleData(dl);
							}
						}
					}
				}
			}

			/*
			 * If there are items selected, create an additional entry with the totals for all vendors.
			 */
			if (found){  // Display list if everything is fine

				super.displayingVendor = true;
				createTotals();

				enableReturnToList();

				currentScreen.setShowFolders ( true );
				super.updateButtons();
				addFolders();
				updateScreenTitle();

			} else {
				super.displayExceptionMessage(16311);

				/*
				 * If the user selected a vendor but then decided to deselect it,
				 * remove the previous list created.
				 */
				if(super.isListPresent("SelectedVendorList")){
					super.removeList("SelectedVendorList");
				}
				/*
				 * Remove totals.
				 */
				if(super.isListPresent("TotalsList")){
					super.removeList("TotalsList");
				}
			}
		}
	}

	/**
	 * setSelectedEntryDataFromEntry
	 * 
	 * Set the data of the selected entry from an entry of the search list and add it to the totals.
	 * 
	 * @param dlDest
	 * @param dlSource
	 */
	private void setSelectedEntryDataFromEntry(DataList dlDest, DataList dlSource){

		if (Clib.strEqual(super.getProperty("PROP_VENDOR_REVIEWALL_AMOUNTS_D"), "Y")) {

			if (!super.missingRequiredEntryData(dlSource, "Vy")) {
				// A value is copied to dlDest and added only when it is present in the source.
				// Fields of a folder whose property is not Y are neither copied nor summed.
				totalAmountOrdered += getDoubleAmount(dlDest, "Vy", dlSource);	
			}
			if (!super.missingRequiredEntryData(dlSource, "Vv")) {
				amountInvoiced += getDoubleAmount(dlDest, "Vv", dlSource);
			}
			if (!super.missingRequiredEntryData(dlSource, "VB")) {
				encumbrance += getDoubleAmount(dlDest, "VB", dlSource);
			}
			if (!super.missingRequiredEntryData(dlSource, "VD")) {
				paidCode += getDoubleAmount(dlDest, "VD", dlSource);
			}
		}

		if (Clib.strEqual(super.getProperty("PROP_VENDOR_REVIEWALL_AVERAGES_D"), "Y")) {
			if (!super.missingRequiredEntryData(dlSource, "Vi")) {
				totalAmountListPrice += getDoubleAmount(dlDest, "Vi", dlSource);	
			}
			if (!super.missingRequiredEntryData(dlSource, "Aj")) {
				aveOrderedPrice += getDoubleAmount(dlDest, "Aj", dlSource);
			}
			if (!super.missingRequiredEntryData(dlSource, "Ak")) {
				aveDiscount += getDoubleAmount(dlDest, "Ak", dlSource);
			}
			if (!super.missingRequiredEntryData(dlSource, "AT")) {
				avePaidPrice += getDoubleAmount(dlDest, "AT", dlSource);
			}
			if (!super.missingRequiredEntryData(dlSource, "Vd")) {
				aveDaysToReceive += getIntAmount(dlDest, "Vd", dlSource);
				// Counts only vendors that supplied Vd; createTotals uses this count as the
				// divisor.
				daysToReceiveCount++;
			}
		}

		if (Clib.strEqual(super.getProperty("PROP_VENDOR_REVIEWALL_QUANTITIES_D"), "Y")) {
			if (!super.missingRequiredEntryData(dlSource, "VO")) {
				totalPurchaseOrders += getIntAmount(dlDest, "VO", dlSource);
			}
			if (!super.missingRequiredEntryData(dlSource, "VE")) {
				totalCopiesOrdered += getIntAmount(dlDest, "VE", dlSource);
			}
			if (!super.missingRequiredEntryData(dlSource, "VC")) {
				numberPaid += getIntAmount(dlDest, "VC", dlSource);
			}
			if (!super.missingRequiredEntryData(dlSource, "VF")) {
				numberOutstanding += getIntAmount(dlDest, "VF", dlSource);
			}
			if (!super.missingRequiredEntryData(dlSource, "VQ")) {
				numberClaimsSent += getIntAmount(dlDest, "VQ", dlSource);
			}
			if (!super.missingRequiredEntryData(dlSource, "VR")) {
				numberItemsClaimed += getIntAmount(dlDest, "VR", dlSource);
			}
			if (!super.missingRequiredEntryData(dlSource, "VP")) {
				numberCanceled += getIntAmount(dlDest, "VP", dlSource);
			}

		}
	}

	/**
	 * setSelectedEntryDataFromSimpleData
	 * 
	 * Set the data of the selected entry from the simple data fields filled by a vendor display
	 * and add it to the totals.
	 * 
	 * @param dlDest
	 */
	private void setSelectedEntryDataFromSimpleData(DataList dlDest){

		if (Clib.strEqual(super.getProperty("PROP_VENDOR_REVIEWALL_AMOUNTS_D"), "Y")) {

			if (!super.missingRequiredSimpleData("Vy")) {
				totalAmountOrdered += getDoubleAmount(dlDest, "Vy");	
			}
			if (!super.missingRequiredSimpleData("Vv")) {
				amountInvoiced += getDoubleAmount(dlDest, "Vv");
			}
			if (!super.missingRequiredSimpleData("VB")) {
				encumbrance += getDoubleAmount(dlDest, "VB");
			}
			if (!super.missingRequiredSimpleData("VD")) {
				paidCode += getDoubleAmount(dlDest, "VD");
			}
		}

		if (Clib.strEqual(super.getProperty("PROP_VENDOR_REVIEWALL_AVERAGES_D"), "Y")) {
			if (!super.missingRequiredSimpleData("Vi")) {
				totalAmountListPrice += getDoubleAmount(dlDest, "Vi");	
			}
			if (!super.missingRequiredSimpleData("Aj")) {
				aveOrderedPrice += getDoubleAmount(dlDest, "Aj");
			}
			if (!super.missingRequiredSimpleData("Ak")) {
				aveDiscount += getDoubleAmount(dlDest, "Ak");
			}
			if (!super.missingRequiredSimpleData("AT")) {
				avePaidPrice += getDoubleAmount(dlDest, "AT");
			}
			if (!super.missingRequiredSimpleData("Vd")) {
				// Same counting rule as the entry path: only vendors whose display returned Vd add
				// to the divisor.
				aveDaysToReceive += getIntAmount(dlDest, "Vd");
				daysToReceiveCount++;
			}
		}

		if (Clib.strEqual(super.getProperty("PROP_VENDOR_REVIEWALL_QUANTITIES_D"), "Y")) {
			if (!super.missingRequiredSimpleData("VO")) {
				totalPurchaseOrders += getIntAmount(dlDest, "VO");
			}
			if (!super.missingRequiredSimpleData("VE")) {
				totalCopiesOrdered += getIntAmount(dlDest, "VE");
			}
			if (!super.missingRequiredSimpleData("VC")) {
				numberPaid += getIntAmount(dlDest, "VC");
			}
			if (!super.missingRequiredSimpleData("VF")) {
				numberOutstanding += getIntAmount(dlDest, "VF");
			}
			if (!super.missingRequiredSimpleData("VQ")) {
				numberClaimsSent += getIntAmount(dlDest, "VQ");
			}
			if (!super.missingRequiredSimpleData("VR")) {
				numberItemsClaimed += getIntAmount(dlDest, "VR");
			}
			if (!super.missingRequiredSimpleData("VP")) {
				numberCanceled += getIntAmount(dlDest, "VP");
			}

		}
	}

	/**
	 * getDoubleAmount
	 * 
	 * Copy an amount from the source entry to the destination entry and return it as a double.
	 * 
	 * @param dlDest
	 * @param strKey
	 * @param dlSource
	 * @return
	 */	
	private double getDoubleAmount(DataList dlDest, String strKey, DataList dlSource){
		double amount = 0;
		// Callers check that the key is present first. The raw string is copied to dlDest
		// unchanged and is also left in the static strAmount.
		strAmount = super.getEntryData(dlSource, strKey);
		super.setEntryData(dlDest, strKey, strAmount );
		amount = Ulib.atod(strAmount);
		return amount;
	}

	/**
	 * getDoubleAmount
	 * 
	 * Copy an amount from the simple data to the destination entry and return it as a double.
	 * 
	 * @param dlDest
	 * @param strKey
	 * @return
	 */
	private double getDoubleAmount(DataList dlDest, String strKey){
		double amount = 0;
		// Reads the simple data filled by the last sendDisplay1Vendor, so it must be called right
		// after that display for the same vendor.
		strAmount = super.getSimpleData(strKey);
		super.setEntryData(dlDest, strKey, strAmount );
		amount = Ulib.atod(strAmount);
		return amount;
	}

	/**
	 * getIntAmount
	 * 
	 * Copy a number from the source entry to the destination entry and return it as an int.
	 * 
	 * @param dlDest
	 * @param strKey
	 * @param dlSource
	 * @return
	 */
	private int getIntAmount(DataList dlDest, String strKey, DataList dlSource){
		int amount = 0;
		strAmount = super.getEntryData(dlSource, strKey);
		super.setEntryData(dlDest, strKey, strAmount);
		amount = Ulib.atoi(strAmount);
		return amount;
	}

	/**
	 * getIntAmount
	 * 
	 * Copy a number from the simple data to the destination entry and return it as an int.
	 * 
	 * @param dlDest
	 * @param strKey
	 * @return
	 */
	private int getIntAmount(DataList dlDest, String strKey){
		int amount = 0;
		strAmount = super.getSimpleData(strKey);
		super.setEntryData(dlDest, strKey, strAmount);
		amount = Ulib.atoi(strAmount);
		return amount;
	}

	/**
	 * createTotals
	 * 
	 * Add an entry with the totals to the selected vendor list.
	 */
	private void createTotals(){

		// Called only after the selection loop, so the static sums are complete. Each block writes
		// only when its property is Y, matching the folders addFolders shows.
		DataList dl = super.createListEntry("SelectedVendorList", FIRST);

		if(dl != null){

			if(Clib.strEqual(super.getProperty("PROP_VENDOR_REVIEWALL_AVERAGES_D"), "Y")){
				// Averages are finished here from the sums gathered per vendor. Paid average is
				// paid amount over paid count, e.g. 180.00 / 4 = 45.00. numberPaid is summed only
				// when the quantities property is Y and paidCode only when the amounts property is
				// Y. Without both, the sum of the vendors' own AT values is written unchanged.
				if(numberPaid > 0 && paidCode != 0)
					avePaidPrice = paidCode / numberPaid;

				super.setEntryData(dl, "AT", Ulib.dtocurr(avePaidPrice));

				// Ordered average is list price over copies, e.g. 500.00 / 10 = 50.00. Vi is
				// summed only under the averages property and copies only under the quantities
				// property. When the guard fails, the summed Aj values stay as they are.
				if(totalCopiesOrdered > 0 && totalAmountListPrice > 0)
					aveOrderedPrice = totalAmountListPrice / totalCopiesOrdered;

				super.setEntryData(dl, "Aj", Ulib.dtocurr(aveOrderedPrice));

				/*
				 * Calculate aveDiscount
				 */
				if(totalCopiesOrdered > 0 && numberPaid > 0 && aveOrderedPrice > 0){
					// This must follow the two divisions above because it reads their results.
					// With 50.00 and 45.00 it gives (50 - 45) / 50 * 100 = 10. When the guard
					// fails, the summed Ak values are written instead.
					aveDiscount = ((aveOrderedPrice - avePaidPrice)/aveOrderedPrice) * 100;
				}

				// Formatted with formatAmount rather than dtocurr, since the value is a
				// percentage.
				super.setEntryData(dl, "Ak", Subroutine.formatAmount(stack, aveDiscount));

				// Integer division over the vendors that supplied Vd, not over all selected
				// vendors. For example, 10 and 15 from two of three vendors give 25 / 2 = 12, with
				// the fraction dropped.
				if(daysToReceiveCount != 0)
					aveDaysToReceive = aveDaysToReceive/daysToReceiveCount;

				super.setEntryData(dl, "Vd", Ulib.itoa(aveDaysToReceive));
			}

			if (Clib.strEqual(super.getProperty("PROP_VENDOR_REVIEWALL_QUANTITIES_D"), "Y")) {

				super.setEntryData(dl, "VO", Ulib.itoa(totalPurchaseOrders));
				super.setEntryData(dl, "VE", Ulib.itoa(totalCopiesOrdered));
				super.setEntryData(dl, "VC", Ulib.itoa(numberPaid));
				super.setEntryData(dl, "VF", Ulib.itoa(numberOutstanding));
				super.setEntryData(dl, "VQ", Ulib.itoa(numberClaimsSent));
				super.setEntryData(dl, "VR", Ulib.itoa(numberItemsClaimed));
				super.setEntryData(dl, "VP", Ulib.itoa(numberCanceled));
			}

			if (Clib.strEqual(super.getProperty("PROP_VENDOR_REVIEWALL_AMOUNTS_D"), "Y")) {

				super.setEntryData(dl, "Vy", Ulib.dtocurr(totalAmountOrdered));
				super.setEntryData(dl, "Vv", Ulib.dtocurr(amountInvoiced));
				super.setEntryData(dl, "VB", Ulib.dtocurr(encumbrance));
				super.setEntryData(dl, "VD", Ulib.dtocurr(paidCode));
			}
		}
	}

	/**
	 * handleTableClick
	 * 
	 * Handles a table click and make the simple data of the
	 * select entry current for display.
	 */
	@Override
	protected void handleTableClick() {

		// The selected vendor list takes precedence whether or not a vendor is displayed.
		if(super.isListPresent("SelectedVendorList")){
			super.setCurrentFromEntry(super.getSelected("SelectedVendorList"));
			ScreenAPI.refreshCurrent(currentScreen.getHeaderScreen());
		} else if(!displayingVendor){
			if(super.isListPresent("LK")){
				super.setCurrentFromEntry(super.getSelected("LK"));
				ScreenAPI.refreshCurrent(currentScreen.getHeaderScreen());
			}
		} else {
			// Only folder 8 with a selected LL entry updates the current order; clicks in other
			// folders do nothing here.
			if(currentFolder == 8) {	
				DataList listEntry = super.getSelected ( "LL" );
				if ( listEntry != null ) {  
					CurrentAPI.updateCurrentOrder ( super.getEntryData ( listEntry, "QA" ),
							super.getSimpleData ( "AH" ), 
							super.getSimpleData ( "QT" ) );
				}
			}
		}
	}

	/**
	 * Nothing to do on a double click
	 */
	@Override
	protected void handleTableDoubleClick() {
		// Nothing to do on a double click
	}

	/**
	 * Switch to the folder that was clicked and show the first entry of the
	 * selected vendor list or of the search list.
	 * 
	 * @param action
	 *            The Action Object that contains the information about the action that was performed
	 *            by the user
	 */
	@Override
	protected void handleFolder(ActionObject action) {

		currentFolder = super.getFolderActionId(action);
		super.changeFolder(currentFolder);

		// After a folder change the view always starts at index 0, whatever was selected before.
		vedorIndex = 0;

		if (super.isListPresent ( "SelectedVendorList" )) {
			super.setCurrentFromEntry(super.getListEntry ( "SelectedVendorList",vedorIndex ));
			super.refreshScreen(); // Show the first entry of each folder
			super.setSelectedIndex("SelectedVendorList", vedorIndex);
		} else if(super.isListPresent ( "LK" )){
			super.setCurrentFromEntry(super.getListEntry ( "LK",vedorIndex ));
			super.refreshScreen(); // Show the first entry of each folder
			super.setSelectedIndex ( "LK", vedorIndex );
		}
	}
}
