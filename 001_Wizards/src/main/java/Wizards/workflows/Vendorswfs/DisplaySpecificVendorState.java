package Wizards.workflows.Vendorswfs;

import Wizards.workflows.Vendorswfs.print.PrintSpecificVendor;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.subroutine.Clib;

/**
 * This state displays vendor information and allows access to several subroutines belonging to the vendor branch meanu.
 * <p>
 * The folders contain specific vendor information
 * <p>
 * The first data needed to locate a vendor may be entered on the first screen. e.g. The vendor code.
 * <p>
 * Additional information for display purposes may be entered as either display purposes or search criterion. e.g. acquistion cycle. If left blank these items will be determined by the configured default values.
 * <p>
 * @label	Display Specific Vendor
 */

public class DisplaySpecificVendorState extends VendorCommonState {
 
	/** 
 	*This changes the title of the screen to reflect that the vendor record is currently being displayed.
 	*/
	protected void updateScreenTitle()
	{
		// The lookup title is shown until a vendor is being displayed and "VA" holds a value.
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
			// "AH" and "QT" are appended only when they are present.
			if (!missingRequiredSimpleData("AH"))
			{
				sy.append(getSimpleData("AH"));
				sy.append("; ");
			}
			if (!missingRequiredSimpleData("QT"))
			{
				sy.append(getSimpleData("QT"));
			}
			setScreenTitle(sy.toString());
		}
		drawScreenTitle();
	}
	/**
	* This resets folders and adds only those that are relevant to the current vendor. Folders are created based on the branch menu properties.
	*/
	protected void addFolders()
	{
		// Folders are rebuilt from scratch on each call. Folder 1 is always added; ids 2 to 9 are
		// added only when the matching property is exactly "Y".
		removeFolders();
		addFolder(1,"$<P1242:c>");
		if (Clib.strEqual(getProperty("PROP_VENDORDISP_EXTINFO_D"),"Y"))
		{			
			addFolder(2,"$<PURPOSELIST_desc_VENDOREXT:c>");
		}
		if (Clib.strEqual(getProperty("PROP_VENDORDISP_ADDRESS_D"),"Y"))
		{
			addFolder(3,"$<addrs:c>");
		}
		if (Clib.strEqual(getProperty("PROP_VENDORDISP_EDIADDRESS_D"),"Y"))
		{
			addFolder(4,"$<edi_address:c>");
		}
		if (Clib.strEqual(getProperty("PROP_VENDORDISP_CYCLE_D"),"Y"))
		{
			addFolder(5,"$<P1233:c>");
		}
		// Unlike the other folders, this one does not depend on a property read here;
		// displayDepositAcountFolder decides.
		if (displayDepositAcountFolder())
		{
			addFolder(6,"$<deposit_account:c>");
		}		
		if (Clib.strEqual(getProperty("PROP_VENDORDISP_DISCOUNT_D"),"Y"))
		{
			addFolder(7,"$<P312:c>");
		}
		if (Clib.strEqual(getProperty("PROP_VENDORDISP_ORDERS_D"),"Y"))
		{
			addFolder(8,"$<orders:c>");
		}
		if (Clib.strEqual(getProperty("PROP_VENDORDISP_SERIALS_D"),"Y"))
		{
			addFolder(9,"$<A146:c>");
		}
		// Folder 1 is the only folder that is always added, so it can always be put on top.
		setTopTab(1);
	}	
	/**
	* This sets default values based on the value of the subroutine properties
	*/
	protected void setDefaults()
	{
		// "we" and "QT" are filled from session properties only when empty, so values the user
		// entered are kept.
		setDefaultSearchType("PROP_VENDORDISP_LKUP_RBD");
		setDefaultIndex("PROP_VENDORDISP_LKUP_TYPE_D");
		if (missingRequiredSimpleData("we"))
		{
			setSimpleData("we",getProperty("PROP_ACQSESSION_CYCLE_D"));
		}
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
	* display deposit accounts <br>
	* display serials <br>
	* display addresses <br>
	* display orders <br>
	*/
	protected void setDisplayFlags()
	{
		// Each flag copies its property and falls back to "N" when the property is empty, so every
		// flag always holds a value afterwards.
		setSimpleData("de",getProperty("PROP_VENDORDISP_EXTINFO_D"));	//Display extended info
		if (missingRequiredSimpleData("de"))
		{
			deleteSimpleData("de");
			setSimpleData("de","N");
		}
		
		setSimpleData("dp",getProperty("PROP_VENDORDISP_DEPOSIT_D"));	//Display deposit account(s)
		if (missingRequiredSimpleData("dp"))
		{
			deleteSimpleData("dp");
			setSimpleData("dp","N");
		}

		setSimpleData("dq",getProperty("PROP_VENDORDISP_SERIALS_D"));	//Display serial notes
		if (missingRequiredSimpleData("dq"))
		{
			deleteSimpleData("dq");
			setSimpleData("dq","N");
		}

		setSimpleData("DK",getProperty("PROP_VENDORDISP_ADDRESS_D"));	//Display addresses
		if (missingRequiredSimpleData("DK"))
		{
			deleteSimpleData("DK");
			setSimpleData("DK","N");
		}

		setSimpleData("DP",getProperty("PROP_VENDORDISP_ORDERS_D"));	//Display orders
		if (missingRequiredSimpleData("DP"))
		{
			deleteSimpleData("DP");
			setSimpleData("DP","N");
		}
				
		// These flags are always "Y" here, whatever the properties say.
		setSimpleData("df","Y");	//Display amounts
		setSimpleData("dg","Y");	//Display averages
		setSimpleData("dj","Y");	//Display EDI info
		setSimpleData("dm","Y");	//Display counts
		setSimpleData("dn","Y");	//Display invoices
		setSimpleData("DC","15");	//Display number of orders on the Vendor Order List Tool
		setSimpleData("aw","1");	
	}

	public VelsanixScreenPrintTemplate getPrintTemplate()
	{
		return new PrintSpecificVendor();
	}
	
	/**
	* This method is called whenever a double click is detected on a table
	*/
	protected void handleTableDoubleClick()
	{
		// Before a vendor is displayed, a double click runs the lookup. Afterwards it acts only in
		// folder 8.
		if (displayingVendor == false)
		{
			onWizardAction();
			if (foundVendor == true)
			{
				// Printing and the current values are set only when a vendor was found; the screen
				// is refreshed either way.
				enablePrinting();
				setCurrentFromSimpleData();
			}
			refreshScreen();
		}
		else
		{
			//if order is selected
			if (currentFolder == 8)
			{		
				//send to especific order display
				displayOrderTool();
			}
		}
	}
}
