package Wizards.workflows.Vendorswfs;

import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.api.ScreenAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.ActionObject;

/**
 * This state presents vendor information for all acquisition cycles
 * <p>
 * The first data needed to locate a vendor may be entered on the first screen. e.g. The vendor code.
 * <p>
 * Additional information for display purposes may be entered as either display purposes or search criterion. e.g. acquistion cycle. If left blank these items will be determined by the configured default values.
 *<p>
 * If the vendor has more than one cycle all will be displayed on the acquisition cycle folder. Otherwise the information for the single cycle will be displayed here.
 * @label	Display Vendor All Cycles
 */

public class DisplayVendorAllCyclesState extends VendorCommonState {  
	/**
	 * Row last selected in list "LK". It is reset to 0 whenever folder 5 is opened.
	 */
	protected int listIndex=0;

 	/** 
 	*This changes the title of the screen to reflect that the vendor record is currently being displayed.
 	*/
	protected void updateScreenTitle()
	{
		// Unlike DisplaySpecificVendorState, "QT" is appended unconditionally and "AH" is never
		// shown.
		if (missingRequiredSimpleData("VA") || !displayingVendor)
		{
			setScreenTitle("$<vendor_lookup>");
		}
		else
		{
			Object vendorWidget = null;
			StringBuffer sy = new StringBuffer("$<displaying_information_for> ");
			sy.append(getSimpleData("VA"));
			sy.append("; ");
			sy.append(getSimpleData("QT"));
			setScreenTitle(sy.toString());
		}
		drawScreenTitle();
	}
	/**
	* This resets folders and adds only those that are relevant to the current vendor. Folders are created based on the branch menu properties.
	*/
	protected void addFolders()
	{
		// Folder ids 1, 2, 5 and 6 match DisplaySpecificVendorState; ids 10 to 13 are used only
		// here.
		removeFolders();
		addFolder(1,"$<P1242:c>");
		if (Clib.strEqual(getProperty("PROP_VENDORDISP_ALL_EXTINFO_D"),"Y"))
		{			
			addFolder(2,"$<PURPOSELIST_desc_VENDOREXT:c>");
		}
		if (Clib.strEqual(getProperty("PROP_VENDORDISP_ALL_CYCLE_D"),"Y"))
		{
			addFolder(5,"$<P1233:c>");
		}
		if (displayDepositAcountFolder())
		{
			addFolder(6,"$<deposit_account:c>");
		}		
		if (Clib.strEqual(getProperty("PROP_VENDORDISP_ALL_INVOICES_D"),"Y"))
		{
			addFolder(10,"$<invoices:c>");
		}
		if (Clib.strEqual(getProperty("PROP_VENDORDISP_ALL_AMOUNTS_D"),"Y"))
		{
			addFolder(11,"$<amounts:c>");
		}
		if (Clib.strEqual(getProperty("PROP_VENDORDISP_ALL_AVERAGES_D"),"Y"))
		{
			addFolder(12,"$<averages:c>");
		}
		if (Clib.strEqual(getProperty("PROP_VENDORDISP_ALL_COUNTS_D"),"Y"))
		{
			addFolder(13,"$<counts>");
		}
		setTopTab(1);
	}	
	/**
	* This sets default values based on the value of the subroutine properties
	*/
	protected void setDefaults()
	{
		setDefaultSearchType("PROP_VENDORDISP_ALL_LKUP_RBD");
		setDefaultIndex("PROP_VENDORDISP_ALL_LKUP_TYPE_D");

		// Only "QT" is defaulted here; "we" is left as entered.
		if (missingRequiredSimpleData("QT"))
		{
			setSimpleData("QT",getProperty("PROP_ACQSESSION_DISP_LIBR_D"));
		}

		//display properties
		setDisplayFlags();
	}
	/**
	* This sets the display properties:<br>
	* display extended information <br>
	* display amounts <br>
	* display deposit accounts <br>
	*/
	protected void setDisplayFlags()
	{

		// Only "de", "df" and "dp" follow properties. "dq" and "DP" are always "N", and the
		// remaining flags are always "Y".
		setSimpleData("aw","1");


		setSimpleData("de",getProperty("PROP_VENDORDISP_ALL_EXTINFO_D"));	//Display extended info
		if (missingRequiredSimpleData("de"))
		{
			deleteSimpleData("de");
			setSimpleData("de","N");
		}
		
		setSimpleData("df",getProperty("PROP_VENDORDISP_ALL_AMOUNTS_D"));	//Display amounts
		if (missingRequiredSimpleData("df"))
		{
			deleteSimpleData("df");
			setSimpleData("df","N");
		}

		setSimpleData("dp",getProperty("PROP_VENDORDISP_ALL_DEPOSIT_D"));	//Display deposit account(s)
		if (missingRequiredSimpleData("dp"))
		{
			deleteSimpleData("dp");
			setSimpleData("dp","N");
		}
				
		setSimpleData("dg","Y");	//Display averages
		setSimpleData("dh","Y");
		setSimpleData("dj","Y");	//Display info
		setSimpleData("dm","Y");	//Display counts
		setSimpleData("dn","Y");	//Display invoices
		setSimpleData("dq","N");	//Display serial
		setSimpleData("DP","N");	//Display orders		

	}

	/**
	 * Turns the entry in "wd" into search keys. Returns false only when the "QT" check fails.
	 */
	protected boolean setSearchCriterion()
	{
		boolean isValid=true;

//check fields for values
		if (missingRequiredSimpleData("QT") && !Clib.strEqual(ConfigLib.getConfig("_CFG_MULTI"),"0"))
		{
			isValid=false;
			displayExceptionMessage(16503);
			focusSimpleDataField("QT");
		}
		else if(missingRequiredSimpleData("wd"))
		{
			
			clearSimpleData("VZ");
			clearSimpleData("VL");
			
			setSimpleData("VA","ALL");
			setSimpleData("wa","vendor ID");
			clearSimpleData("AH");
			
		}
		
		else if (Clib.strEqual(getSimpleData("wd"),"ALL") || Clib.strEqual(getSimpleData("wd"),"all"))
		{

			clearSimpleData("VZ");
			clearSimpleData("VL");
			
			setSimpleData("VA","ALL");
			setSimpleData("wa","vendor ID");
			clearSimpleData("AH");
			
		}		
		else
		{
			// Each lookup type sets exactly one of "VA", "VZ" or "VL" and clears the other two,
			// then sets "AH" to "ALL". A "wa" value matching none of the three leaves all of them
			// unchanged.
			if (Clib.strEqual(getSimpleData("wa"),"vendor ID"))
			{
				clearSimpleData("VL");
				clearSimpleData("VZ");

				StringBuffer vendorWidget= new StringBuffer();
				vendorWidget.append(getSimpleData("wd"));
				// Entries shorter than 20 characters get a trailing "$". For example, "ABC"
				// becomes "ABC$", while a 20-character entry is passed unchanged.
				if (vendorWidget.length() < 20)
				{
					vendorWidget.append("$");
				}				
				setSimpleData("VA",vendorWidget.toString());
				setSimpleData("AH","ALL");
				
			}
			else if (Clib.strEqual(getSimpleData("wa"),"Vendor name"))
			{
				clearSimpleData("VL");
				clearSimpleData("VA");

				setSimpleData("VZ",getSimpleData("wd"));
				setSimpleData("AH","ALL");
				
			}
			else if (Clib.strEqual(getSimpleData("wa"),"customer number"))
			{
				clearSimpleData("VA");
				clearSimpleData("VZ");
				
				StringBuffer vendorWidget= new StringBuffer();
				vendorWidget.append(getSimpleData("wd"));
				if (vendorWidget.length() < 20)
				{
					vendorWidget.append("$");
				}
				setSimpleData("VL",vendorWidget.toString());
				setSimpleData("AH","ALL");
				
			}
		}



		return isValid;

	}
	protected boolean setExactCriterion()
	{
		int lengthTy=0;
		boolean isValid=false;
		// Runs the shared exact lookup, then forces "AH" to "ALL" whatever that lookup returned.
		isValid=super.setExactCriterion();
				
		setSimpleData("AH","ALL");
		
		return isValid;		
	
	}	
	/**
	* This method is called whenever a single click is detected on a table
	*/
	protected void handleTableClick()
	{
		// Before a vendor is displayed, a click makes the selected "LK" row current and refreshes
		// only the header screen.
		if (displayingVendor == false)
		{
			if (isListPresent("LK"))
			{
				setCurrentFromEntry(getSelected("LK"));
				ScreenAPI.refreshCurrent(currentScreen.getHeaderScreen());
			}
		}
		else
		{
			//if cycle is selected
			if (currentFolder == 5)
			{
				if(!isListEmpty("LK"))
				{
					// The index is saved before refreshScreen and reapplied after it, so the same
					// cycle row stays selected.
					listIndex=getSelectedIndex("LK");
					DataList entry = getListEntry("LK",listIndex);
					if (entry != null) 
					{
						// Rows without "AH" do not change the current vendor, but the screen is
						// still refreshed.
						if (missingRequiredEntryData(entry,"AH")==false)
						{
							CurrentAPI.updateCurrentVendor(getSimpleData("VA"),getSimpleData("VZ"),getEntryData(entry,"AH"),getSimpleData("QT"));							
						}
						refreshScreen();
						setSelectedIndex("LK",listIndex);
						
					}					
				}
				else if(!isListEmpty("SingleCycleList"))
				{
					DataList entry = getListEntry("SingleCycleList",0);
					if (entry != null) 
					{
						if (missingRequiredEntryData(entry,"AH")==false)
						{
							CurrentAPI.updateCurrentVendor(getSimpleData("VA"),getSimpleData("VZ"),getEntryData(entry,"AH"),getSimpleData("QT"));
						}
					}
				}					
			
			}
			//if order is selected
			else if (currentFolder == 8)
			{		
				//send to especific order display
				DataList entry = getSelected("LL");
				if (entry != null)
				{
					CurrentAPI.updateCurrentOrder(getEntryData(entry,"QA"),getSimpleData("AH"),getSimpleData("QT"));
				}
			}
		}
	}
	/**
	* This is invoked whenever the user selects a new folder. Note that folders are the tabs at the top
	* the data displayed on the screen at any one time.
	* @param wizardAction	Action object associated with the selected folder. The folder identifier is obtained from it by calling getFolderActionId(ActionObject).
	* @see	getFolderActionId
	*/

 	protected void handleFolder(ActionObject wizardAction)
	{
		// currentFolder is set before changeFolder, so the branches below see the new folder.
		currentFolder = getFolderActionId(wizardAction);
		if (currentFolder == 10)
		{
			sendDisplay1Invoice();
		}
		else if (currentFolder == 5)
		{
			// Opening folder 5 makes row 0 the current cycle. This matches the selection of row 0
			// made after changeFolder.
			listIndex=0;

			// "VA" must also be present, so the current vendor is not updated before a lookup has
			// filled it.
			if(isListEmpty("LK") == false && missingRequiredSimpleData("VA") == false)
			{
				DataList entry = getListEntry("LK",listIndex);					
				if (entry != null) 
				{
					CurrentAPI.updateCurrentVendor(getSimpleData("VA"),getSimpleData("VZ"),getEntryData(entry,"AH"),getSimpleData("QT"));
				}
			}
		}
		changeFolder(currentFolder);
	   // After every folder change, the first "LK" row is selected when the list has any rows.
	   if (isListEmpty("LK") == false)
		{
			setSelectedIndex("LK",0);
		}	
	}	
	
}
