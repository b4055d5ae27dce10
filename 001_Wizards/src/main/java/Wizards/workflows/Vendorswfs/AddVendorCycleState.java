/*
 * Runs a vendor lookup and cycle-entry screen on top of AddVendorState, whose shared flags
 * (displayingVendor, vendorInitialized, foundVendor, enableReturnToList) decide the title and
 * which next-step buttons are live. startState draws the composite screen and seeds fields from
 * PROP_VENDORADDCYC_* properties. onSearch builds a one-entry "lD" criterion list, sends it with
 * "go", then issues "ec" and reads results from list "LK"; a single hit is shown directly, and
 * failures go through determineFailure. onWizardAction either initializes the vendor on display or
 * loads the row the user selected.
 */
package Wizards.workflows.Vendorswfs;

import Screens.workflows.Vendorswfs.VendorCompositeScreen;

import Wizards.workflows.Vendorswfs.print.VendorPrintTemplate;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Ulib;

/**
 * State Object that performs the Add Vendor Cycle work flow
 */
public class AddVendorCycleState extends AddVendorState
{
	/**
	 * Used both as the lookup names in the criterion entry and as the dS value sent before the ec
	 * command.
	 */
	protected static final String vendorlookup = "vendorlookup";
	protected static final String lookupAction = "create";

	/**
	 * Class constructor
	 */
	public AddVendorCycleState() {}

	protected void startState()
	{
		clearVendorData();

		disablePrinting();

		currentScreen = new VendorCompositeScreen();
		addButtons();
		updateButtons();
		updateScreenTitle();
		// Defaults are filled in before drawScreen, so the first paint already shows the property
		// values.
		setDefaults();
 		drawScreen(currentScreen, true);
 		setFocus();
	}

	protected void updateScreenTitle()
	{
		// There are three title forms: vendor shown but not initialized, vendor initialized, or
		// neither. The first two join VA, QT and AH with semicolons, so VA=V100, QT=MAIN, AH=FY1
		// gives "... V100; MAIN; FY1".
		if ( !missingRequiredSimpleData("VA") && displayingVendor && !vendorInitialized )
		{
			String title = null;
			StringBuffer sb = new StringBuffer("$<entering_cycle_information_for> ");
	
			sb.append( getSimpleData("VA") );
			sb.append("; ");
			sb.append(getSimpleData("QT"));
			sb.append("; ");
			sb.append(getSimpleData("AH"));
			setScreenTitle(sb.toString());
		}
		else if ( vendorInitialized )
		{
			String title = null;
			StringBuffer sb = new StringBuffer("$<modifying_info_for> ");
	
			sb.append( getSimpleData("VA") );
			sb.append("; ");
			sb.append(getSimpleData("QT"));
			sb.append("; ");
			sb.append(getSimpleData("AH"));
			setScreenTitle(sb.toString());
		}
		else
			setScreenTitle("$<vendor_lookup>");

		drawScreenTitle();
	}

	protected void addFolders()
	{
		// Clearing first means each call starts from an empty folder set; tab 5 is then brought to
		// the top.
		removeFolders();
		addFolder(1, "$<P1242:c>");
   		addFolder(5, "$<P1233:c>");
   		addFolder(6, "$<deposit_account:c>");
   		addFolder(7, "$<P312:c>");
  		setTopTab(5);
	}

	protected void addButtons()
	{
		// Button 55 adds, 10005 modifies, 66 returns to the list and 10009 closes. Only close
		// starts enabled and is the dismiss button; updateButtons turns the others on as the state
		// changes.
		addNextStepWithToolTip(55, "$<add_vendor_cycle_button>", "$<add_vendor_cycle_tooltip>");
		addNextStepWithToolTip(10005, "$<modify_vendor_cycle_button>", "$<modify_vendor_cycle_tooltip>");
		addNextStepWithToolTip(66, "$<return_to_vendor_list_button>", "$<return_to_vendor_list_tooltip>");
		addNextStepWithToolTip(10009, "$<nsbutton_close:u>", "$<close_tooltip>");
		setNextStepEditable(55,  false);
		setNextStepEditable(10005, false);
		setNextStepEditable(66, false);
		setNextStepEditable(10009, true);
		setDismissButton(10009);
	}

	/**
	 * The checks run in priority order. Initialized and shown enables modify (default 10005);
	 * shown but not initialized enables add (default 55); found but not shown enables add only;
	 * otherwise 55, 10005 and 66 are all disabled. 66 is enabled only in the two shown states, and
	 * only when enableReturnToList is true.
	 */
	protected void updateButtons()
	{
		if ( vendorInitialized && displayingVendor )
		{
			setNextStepEditable(55,  false);
			setNextStepEditable(10005, true);
			if ( enableReturnToList )
				setNextStepEditable(66, true);
			else
				setNextStepEditable(66, false);
			setDefaultButton(10005);
		}
		else if ( !vendorInitialized && displayingVendor )
		{
			setNextStepEditable(55,  true);
			setNextStepEditable(10005, false);
			if ( enableReturnToList )
				setNextStepEditable(66, true);
			else
				setNextStepEditable(66, false);
			setDefaultButton(55);
		}
		else if ( foundVendor )
		{
			setNextStepEditable(55,  true);
			setNextStepEditable(10005, false);
			setNextStepEditable(66, false);
			setDefaultButton(55);
		}
		else
		{
			setNextStepEditable(55,  false);
			setNextStepEditable(10005, false);
			setNextStepEditable(66, false);
			setDefaultButton(33);
		}
	}

	protected void onClose()
	{
		close();
	}

	protected void onSearch()
	{
		//
		// run the vendor lookup; if exactly one vendor is found, display its record
		//

		sendEditVendorPartA = true;
		displayingVendor = false;
		sendDisplay2 = true;
		enableReturnToList = false;
		foundVendor = false;

		fetchScreenData();
		// AH is reloaded from the property on every search, overwriting whatever fetchScreenData
		// read into it.
		setSimpleData("AH", getProperty("PROP_VENDORADDCYC_FISCAL_CYC"));

		if ( missingRequiredSimpleData("AH") )
			displayErrorMessage("$<fiscal_cycle_required>");
		else
		{
			// Search text is uppercased only when wa is "vendor ID" and wd has a value; names and
			// customer numbers keep their case.
			if ( !missingRequiredSimpleData("wd") && Clib.strEqual(getSimpleData("wa"), "vendor ID") )
				setSimpleData("wd", getSimpleData("wd").toUpperCase());
	
			clearVendorData();
			removeFolders();
			currentScreen.setShowFolders(false);
	
			if ( setSearchCriterion() )
			{
				// A positive return from the send counts as failure; zero or less goes on to the
				// ec step.
				if ( sendListCommand("go", "lD", true) > 0 )
					determineFailure();
				else
				{
					// Leftover LK results are removed before ec, so the emptiness check below sees
					// only this lookup's entries.
					if ( isListPresent("LK") )
						removeList("LK");
	
					setSimpleData("dS", vendorlookup);
					if ( sendCommand("ec") > 0 )
						determineFailure();
					else
					{
						// if exactly one vendor was found, display it
						if ( !isListEmpty("LK") )
						{
							foundVendor = true;
							enableReturnToList = true;
							int listSize = getListSize("LK");
							// Vh gets the hit count only when it is still empty; for example,
							// three hits with an empty Vh store "3".
							if ( missingRequiredSimpleData("Vh") )
								setSimpleData("Vh", Ulib.itoa(listSize));
							// With exactly one hit the vendor is displayed at once, so
							// return-to-list stays disabled.
							if ( listSize == 1 )
							{
								enableReturnToList = false;
								displaySingleVendor();
							}
						}
						else
						{
							determineFailure();
							removeFolders();
							currentScreen.setShowFolders(false);
						}
					}
				}
			}
	
			updateScreenTitle();
			updateButtons();
			refreshScreen();
	
			// When results are present, the first row is selected.
			if ( !isListEmpty("LK") )
				setSelectedIndex("LK", 0);
	
			enableReturnToList();
		}
	}


	/**
	 * Reports a failed lookup. If MN is "122", exception 122 is shown and MN cleared. Otherwise AH
	 * and the one search field named by p3 are restored from p0 and p2, the other two search
	 * fields are cleared, LK is dropped, and sendDisplay1Vendor runs again.
	 */
	private void determineFailure()
	{
		if ( Clib.strEqual(getSimpleData("MN"), "122") )
		{
			displayExceptionMessage(122);
			clearSimpleData("MN");
		}
		else
		{
			setSimpleData("AH", getSimpleData("p0"));

			String type = getSimpleData("p3");
			if ( Clib.strEqual(type, "VendorID"))
			{
				clearSimpleData("VL");
				clearSimpleData("VZ");
				setSimpleData("VA", getSimpleData("p2"));
			}
			else if ( Clib.strEqual(type, "VendorName"))
			{
				clearSimpleData("VL");
				clearSimpleData("VA");
				setSimpleData("VZ", getSimpleData("p2"));
			}
			else if ( Clib.strEqual(type, "VendorCustomerNumber"))
			{
				clearSimpleData("VZ");
				clearSimpleData("VA");
				setSimpleData("VL", getSimpleData("p2"));
			}
	
			if ( isListPresent("LK") )
				removeList("LK");
	
			sendDisplay1Vendor();
	
			// Only a search that had found results shows a message here. It is 543 when LK is
			// missing, empty or single; with two or more entries it is 122, and LK is removed.
			if ( foundVendor )
			{
				if ( isListPresent("LK") )
				{
					int listSize = getListSize("LK");
					if ( listSize == 1 )
						displayExceptionMessage(543);
					else if ( listSize == 0 )
						displayExceptionMessage(543);
					else
					{
						displayExceptionMessage(122);
						if ( isListPresent("LK") )
							removeList("LK");
					}
				}
				else
					displayExceptionMessage(543);
			}
		}
	}


	/**
	 * Takes LK row 0 if it has a VA, clears the other search fields and AH, and fetches the full
	 * record. displayingVendor is reset first, so the return is true only if the fetch set it.
	 */
	protected boolean displaySingleVendor()
	{
		//
		// if only one entry returned select that item in multi-vendor case
		// show the screen as if the user made the selection
		//

		displayingVendor = false;
		DataList d = getListEntry("LK", 0);

		if ( d != null && !missingRequiredEntryData(d, "VA") )
		{
			setSimpleData("VA",getEntryData(d,"VA"));
	
			setSimpleData("QT", getEntryData(d, "QT"));
	
			if ( !missingRequiredSimpleData("VA") )
			{
				clearVendorLists();
				clearSimpleData("VZ");
				clearSimpleData("VL");
				clearSimpleData("Va");
				clearSimpleData("AH");
				getSpecificVendorRecord();
			}
		}
		return(displayingVendor);
	}

	protected void onWizardAction()
	{
		fetchScreenData();
		// Reset here so that updateButtons and the title see an initialized vendor only if
		// initializeVendor sets it during this action.
		vendorInitialized = false;

		if ( displayingVendor )
		{
   			// A non-null property overwrites AH. A null one leaves AH as fetched and shows
   			// exception 16604.
   			String cycle = null;
   			cycle = getProperty("PROP_VENDORADDCYC_FISCAL_CYC");

    		// use the fiscal cycle from the properties
   			if ( cycle != null )
    			setSimpleData("AH", cycle);
    		else if (Clib.strEqual(cycle, "") )
				displayExceptionMessage(16604);
    		else
	       		displayExceptionMessage(16604);

   			// Buttons are updated only when initialization succeeds, but the title is refreshed
   			// either way.
   			if ( initializeVendor() )
       			updateButtons();

   			updateScreenTitle();
		}
		else
		{
			displayingVendor = false;
			DataList d = getSelectedEntry();
			if ( d != null )
			{
				if ( !missingRequiredEntryData(d, "VA") )
					setSimpleData("VA",getEntryData(d,"VA"));
	
				clearVendorLists();
				clearSimpleData("Va");
		   		clearSimpleData("AH");
				getSpecificVendorRecord();
			}
		}
	}

	protected void getSpecificVendorRecord()
	{
		// After the inherited fetch, the lists are cleared and AH, Vb, Vc and Vg are reset from
		// the cycle properties, so the entry fields start from the property values whatever the
		// fetch put there.
		super.getSpecificVendorRecord();

		clearVendorLists();

		clearSimpleData("Va");
		clearSimpleData("Vg");
		setSimpleData("AH", getProperty("PROP_VENDORADDCYC_FISCAL_CYC"));
		setSimpleData("Vb", getProperty("PROP_VENDORADDCYC_CLAIM_PERIOD"));
		setSimpleData("Vc", getProperty("PROP_VENDORADDCYC_CANCEL_PERIOD"));
		setSimpleData("Vg", getProperty("PROP_VENDORADDCYC_ENCUMBRANCE_ALLOWED"));
	}

	protected void setDefaults()
	{
		setDefaultIndex("PROP_VENDORADDCYC_LKUP_TYPE_D");

		setSimpleData("AH", getProperty("PROP_VENDORADDCYC_FISCAL_CYC"));
		// QT comes from an acquisitions-session property; setSearchCriterion also uses it as the
		// lookup library when _CFG_MULTI is not "0".
		setSimpleData("QT", getProperty("PROP_ACQSESSION_MAINT_LIBR_D") );

		if ( isListPresent("LV") )
			removeList("LV");
		if ( isListPresent("Lk") )
			removeList("Lk");
		if ( isListPresent("Ll") )
			removeList("Ll");
		if ( isListPresent("LC") )
			removeList("LC");
		if ( isListPresent("LD") )
			removeList("LD");
		if ( isListPresent("Lq") )
			removeList("Lq");
		if ( isListPresent("Ln") )
			removeList("Ln");
		if ( isListPresent("LL") )
			removeList("LL");
		if ( isListPresent("Lv") )
			removeList("Lv");

		clearSimpleData("Va");

		setSimpleData("Vb", getProperty("PROP_VENDORADDCYC_CLAIM_PERIOD"));
		setSimpleData("Vc", getProperty("PROP_VENDORADDCYC_CANCEL_PERIOD"));
		setSimpleData("Vg", getProperty("PROP_VENDORADDCYC_ENCUMBRANCE_ALLOWED"));
	}	
	
	/**
	 * Rebuilds lD as a single entry: p0 is the fiscal-cycle property, p2 the search text wd, p3
	 * the field type mapped from wa, p4 the library, and p5 "create". retval is never changed, so
	 * this always returns true.
	 */
	protected boolean setSearchCriterion()
	{
		boolean retval = true;

		if ( isListPresent("lD") )
			removeList("lD");

		createList("lD");

		DataList d = createListEntry("lD", 0);

		setEntryData(d, "o6", "Y");
		setEntryData(d, "ob", vendorlookup);
		setEntryData(d, "ox", vendorlookup);
		setEntryData(d, "p0", getProperty("PROP_VENDORADDCYC_FISCAL_CYC"));
		setEntryData(d, "p1",  null);
		setEntryData(d, "p2", getSimpleData("wd"));

		// A wa value other than these three leaves p3 unset.
		if ( Clib.strEqual(getSimpleData("wa"), "vendor ID") )
			setEntryData(d, "p3", "VendorID");
		else if (Clib.strEqual( getSimpleData("wa"), "Vendor name") )
			setEntryData(d, "p3", "VendorName");
		else if (Clib.strEqual( getSimpleData("wa"), "customer number") )
			setEntryData(d, "p3", "VendorCustomerNumber");

		// if _CFG_MULTI is 0, look up against the library in FE; otherwise use the library in QT

		if ( Clib.strEqual(ConfigLib.getConfig("_CFG_MULTI"), "0") )
			setEntryData(d, "p4", getSimpleData("FE"));
		else
			setEntryData(d, "p4",  getSimpleData("QT"));

		setEntryData(d, "p5", lookupAction);
		return retval;
	}
	
 	public VelsanixScreenPrintTemplate getPrintTemplate()
	{
		// Fetching first puts the current field values into data before the print template is
		// built.
		fetchScreenData();
		return new VendorPrintTemplate();
	}
}
