/*
 * Static constants, lookup tables and one CurrentAPI helper shared by the invoice workflow states;
 * every member is static. Integer ids name actions, tabs, next steps, buttons, helpers and tools.
 * The folder, helper, tool and context-help maps are filled once at class load and are read only
 * through four getters, which convert an id with Integer.toString before the lookup.
 * setInvoicelineCurrentInfo takes an invoice line's link type, classifies it with isOrderLink and
 * isFundLink, and updates either the current order and item or the current fund in CurrentAPI.
 */
package Wizards.workflows.Invoicewfs;

import Wizards.shared.HelperInfo;

import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;

import java.util.HashMap;

// Acquisition Invoicewfs Commmon state
public class InvoiceCommon 
{
	
    /** Workflow actions */
    public static final int UNDEFINED = 0; // No valid action requested
    /**
     * Consecutive ids 0 to 9; one value names one action.
     */
    public static final int ADD_INVOICELINE = 1; // Add Invoiceline
    public static final int DELETE_INVOICE = 2; // Delete Invoiceor Invoiceline
    public static final int DISPLAY_INVOICE = 3; // Display Invoice or Invoiceline
    public static final int MODIFY_INVOICE = 4; // Modify Invoice or Invoiceline
    public static final int PAY_INVOICE = 5; // Pay Invoice
    public static final int REVERSE_PAYMENT = 6; // Reverse Payment
    public static final int ADD_INVOICE = 7;
    public static final int ADD_INVOICELINES = 8;
    public static final int UNLOCK_INVOICE = 9;
    
    /** Folder constants */
    public static final int CREATEINVOICE_TAB = 0;
    /**
     * Tab indexes; folderIdToName has names for 1 to 6 only, so getFolderName(CREATEINVOICE_TAB)
     * returns null.
     */
    public static final int INVOICE_TAB = 1;
    public static final int INVOICELINE_TAB = 2;
    public static final int INVOICELINES_TAB = 3;
    public static final int ORDERLINES_INVOICELINES_TAB = 4;
    public static final int SUMMARY_TAB = 5;
    public static final int INVOICES_TAB = 6;
    
    /**  Next step button constants */
    public static final int NEXT_STEP_ACTION_EXTINFO = 100;
    /**
     * FundLookupGadget uses the same numbers 100 and 101 for its own next steps, so what an id
     * means depends on the state that registered it.
     */
    public static final int NEXT_STEP_ACTION_INVOICEORDER = 101;

    /** Recommended buttons constants */
    public static final int BROWSEBACKWARD_BUTTON = 201;
    public static final int BROWSEFORWARD_BUTTON = 202;
    public static final int SEARCH_BUTTON = 203;
    public static final int CURRENT_BUTTON = 204;
    
    /** Helper constants */
    public static final int BIBDESCRIPTION_HELPER = 0x0001;
    /**
     * Each helper id is a single bit from 0x0001 to 0x0100, so several can be ORed into one int
     * and tested with &; for example BIBDESCRIPTION_HELPER | PRORATEINVOICE_HELPER is 0x0021.
     */
    public static final int CREATEINVLINESFORORDER_HELPER = 0x0002;
    public static final int DISPLAYALLINVLINES_HELPER = 0x0004;
    public static final int DISPLAYFUNDSSUMMARY_HELPER = 0x0008;
    public static final int MODIFYINVEXTINFO_HELPER = 0x0010;
    public static final int PRORATEINVOICE_HELPER = 0x0020;
    public static final int SAVEFUNDSSUMMARYTOFILE_HELPER = 0x0040;
    public static final int MODIFYINVLINE_EXTINFO_HELPER = 0x0080;
    public static final int LOCKINVOICE_HELPER = 0x0100;

    /** Tool constants */
    public static final int BIBDESCRIPTION_TOOL = 0x0001;
    /**
     * Tool ids are single bits too; getToolInfo knows only the ten ids put into toolIdToInfo, so
     * SPACER, ORDER_GADGET_BTN and FUND_GADGET_BTN return null.
     */
    public static final int DISPLAYINVLINE_TOOL = 0x0002;
    public static final int DISPLAYORDERLINE_TOOL = 0x0004;
    public static final int ADDINVLINE_TOOL = 0x0008;
    public static final int MODIFYINVLINE_TOOL = 0x0010;
    public static final int DELETEINVLINE_TOOL = 0x0020;
    public static final int PAYINVLINE_TOOL = 0x0040;
    public static final int REVERSEPAYINVLINE_TOOL = 0x0080;
    public static final int DISPLAYINVOICE_TOOL = 0x0200;
    public static final int SPACER = 0x0400;
    public static final int MODIFYORDERLINE_TOOL = 0x2000;
    public static final int ORDER_GADGET_BTN = 0x0800;
    public static final int FUND_GADGET_BTN = 0x1000;
    
    /** Encoded verification lists */
    public static final String VERIFYEXCHANGE = "|+TABLE|%.*";
    /**
     * Blank final assigned once in the static block below, so its content is fixed at class load
     * and a later change to the tax-rate setting is not reflected.
     */
    public static final String VERIFYLINK;
    static
    {
    	StringBuffer sb = new StringBuffer();
        // Entries are separated by | and each pairs a label with a value after ;. The values
        // ORDER, FUND, ADJUST, TAXFUND and TAXADJUST are the same strings that isOrderLink and
        // isFundLink test.
        sb.append("+$<order_uc>;ORDER|+$<fund_uc>;FUND|+$<ACQINVLINE_desc_COPYPRORA>;COPY_PRORA|+$<ACQINVLINE_desc_LINEPRORA>;LINE_PRORA|+$<ACQINVLINE_desc_PRICEPROR>;PRICE_PROR|+$<adjust_uc>;ADJUST");
        // Tax link types are offered only when tax rates are configured
        if (ConfigLib.isConfiguredToOne("_CFG_ACQ_TAXRATE"))
        {
            // Leading | keeps the separator pattern, with the tax entries placed last.
            sb.append("|+$<tax_fund>;TAXFUND|+$<tax_adjust>;TAXADJUST");
        }
        VERIFYLINK = sb.toString();
    }
    public static final String VERIFY_EXCHANGE = "+$<table_uc>;TABLE|";
    public static final String VERIFY_DATE = "+$<never>;NEVER|+$<today_uc>;TODAY";

    // Types of invoice detail lines:
    // I Invoice line
    // O Order line
    // F Funding
    // A Fund
    // T Tax fund
    // X Tax adjustment
    // P Payment
    // C Audit line
    public static final String INVLINETYPE = "I";
    public static final String ORDERLINETYPE = "O";
    public static final String FUNDINGTYPE = "F";
    public static final String FUNDTYPE = "A";
    public static final String TAXFUNDTYPE = "T";
    public static final String TAXADJUSTTYPE = "X";
    public static final String PAYLINETYPE = "P";
    public static final String AUDITLINETYPE = "C";

    /** Arrays of data codes */
    public static final String[] invoicelineDataCodes = { 
    	"ik", "ip", "Sa",
        "in", "ie", "ia", 
        "iF", "QA", "SA", 
        "AH", "AC", "NQ",
    	"IQ", "IB", "IA", 
    	"Sg", "R9", "PU", 
    	"PS", "PT", "PV", 
    	"LC"
   };
   /**
    * Some codes appear in several arrays, such as ik in four of them and AC and AH in both the
    * fund and invoice line arrays; a renamed code has to be changed in each.
    */
   public static final String[] invoiceDataCodes = { 
	   "QT", "if", "im", 
	   "VA", "ik" 
   };
   public static final String[] fundDataCodes = { "AC", "AH" };
   public static final String[] orderDataCodes = { "QA", "AH", "SA" };
   public static final String[] paymentDataCodes = { "im", "in", "ik" };
   public static final String[] invoiceSegmentDataCodes = { 
	    "ik", "ie", "ia", "is" };
   
   // Invoice/Invoiceline folder titles
   private static  HashMap folderIdToName = null;
   
   // Invoice/Invoiceline helper -> (HelpId, HelpLabel)
   private static  HashMap helperIdToInfo = null;
   
   // Invoice/Invoiceline tool titles
   private static  HashMap toolIdToInfo = null;
   
   // Wizard to toolbar ContextHelpId
   private static  HashMap wizardToToolContextHelpId = null;

   
   // Static initializer for the folder, helper and tool maps
   static 
   {
	   // Invoice/Invoiceline folders
	   folderIdToName = new HashMap();
	   // Keys are strings from Integer.toString, so every lookup must convert the same way; an
	   // Integer key would find nothing.
	   folderIdToName.put( Integer.toString( INVOICE_TAB ), "$<invoice:u>" );
	   folderIdToName.put( Integer.toString( INVOICELINE_TAB ), "$<invoice_line:u>" );
	   folderIdToName.put( Integer.toString( INVOICELINES_TAB ), "$<invlines:c>" );
	   folderIdToName.put( Integer.toString( ORDERLINES_INVOICELINES_TAB ), "$<ordlins:u>/$<invlines:u>" );
	   folderIdToName.put( Integer.toString( SUMMARY_TAB ), "$<summary_ordctl>" );
	   folderIdToName.put( Integer.toString( INVOICES_TAB ), "$<invoices:u>" );
	   
	   // Invoice/Invoiceline helpers
	   helperIdToInfo = new HashMap();
	   helperIdToInfo.put( Integer.toString( BIBDESCRIPTION_HELPER ), new HelperInfo( "0bib", "$<display_description>" ) );
	   helperIdToInfo.put( Integer.toString( CREATEINVLINESFORORDER_HELPER ), new HelperInfo( "0addinvfrmorder", "$<create_invlines_fororder_helper>" ) );
	   helperIdToInfo.put( Integer.toString( DISPLAYALLINVLINES_HELPER ), new HelperInfo( "0invlindisall", "$<display_all_invlines_helper>" ) );
	   helperIdToInfo.put( Integer.toString( DISPLAYFUNDSSUMMARY_HELPER ), new HelperInfo( "0fndsumdisp", "$<disp_fund_summary_helper>" ) );
	   helperIdToInfo.put( Integer.toString( MODIFYINVEXTINFO_HELPER ), new HelperInfo( "0invextinfomod", "$<modify_inv_extinfo_helper>" ) );
	   helperIdToInfo.put( Integer.toString( PRORATEINVOICE_HELPER ), new HelperInfo( "0invpro", "$<prorate_invoice_helper>" ) );
	   helperIdToInfo.put( Integer.toString( SAVEFUNDSSUMMARYTOFILE_HELPER ), new HelperInfo( "0fndsumsav", "$<save_funds_summary_helper>" ) );
	   helperIdToInfo.put( Integer.toString( MODIFYINVLINE_EXTINFO_HELPER ), new HelperInfo( "0blankimage", "$<modify_invline_extinfo_helper>" ) );
	   helperIdToInfo.put( Integer.toString( LOCKINVOICE_HELPER ), new HelperInfo( "0invlock", "$<lock_invoice_helper>" ) );

	   // Invoice/Invoiceline tools
	   toolIdToInfo = new HashMap();
	   // Each entry pairs an image path with a label key; DISPLAYINVLINE_TOOL and
	   // DISPLAYINVOICE_TOOL share one image.
	   toolIdToInfo.put( Integer.toString( BIBDESCRIPTION_TOOL ), new HelperInfo( "Images/Menus/0bib1.gif", "$<display_description:c>" ) );
	   toolIdToInfo.put( Integer.toString( DISPLAYINVLINE_TOOL ), new HelperInfo( "Images/Menus/0invdisp1.gif", "$<display_invoiceline>" ) );
	   toolIdToInfo.put( Integer.toString( DISPLAYORDERLINE_TOOL ), new HelperInfo( "Images/Menus/0orddisall1.gif", "$<display_orderline>" ) );
	   toolIdToInfo.put( Integer.toString( ADDINVLINE_TOOL ), new HelperInfo( "Images/Menus/0invlinadd1.gif", "$<add_invoiceline_tool>" ) );
	   toolIdToInfo.put( Integer.toString( MODIFYINVLINE_TOOL ), new HelperInfo( "Images/Menus/0inved1.gif", "$<modify_invoiceline_tool>" ) );
	   toolIdToInfo.put( Integer.toString( DELETEINVLINE_TOOL ), new HelperInfo( "Images/Menus/0invrem1.gif", "$<delete_invoiceline_tool>" ) );
	   toolIdToInfo.put( Integer.toString( PAYINVLINE_TOOL ), new HelperInfo( "Images/Menus/0invpay1.gif", "$<pay_invoiceline_tool>" ) );
	   toolIdToInfo.put( Integer.toString( REVERSEPAYINVLINE_TOOL ), new HelperInfo( "Images/Menus/0invunpay1.gif", "$<reverse_pay_invoiceline_tool>" ) );
	   toolIdToInfo.put( Integer.toString( DISPLAYINVOICE_TOOL ), new HelperInfo( "Images/Menus/0invdisp1.gif", "$<display_invoice>" ) );
	   toolIdToInfo.put( Integer.toString( MODIFYORDERLINE_TOOL ), new HelperInfo( "Images/Menus/0sermod1.gif", "$<modify_orderline_tool>" ) );
	   
	   // Wizard to toolbar ContextHelpId
	   wizardToToolContextHelpId = new HashMap();
	   // Keyed by fully qualified class name; only DisplayInvoiceState has an entry, so any other
	   // name returns null.
	   wizardToToolContextHelpId.put( "Wizards.workflows.Invoicewfs.DisplayInvoiceState", "Wizards.workflows.Invoicewfs.DisplayInvoiceStateTool" );
   }
   
   // Get invoice/invoiceline folder name from folder index (folderIndex is following the TAB ordering)
   public static String getFolderName( int folderIndex )
   {
	   // Returns null for any index without a put above, such as 0 or 7.
	   return( (String) folderIdToName.get( Integer.toString( folderIndex ) ) );
   }
   
   // Get helper (icon,helptext) from helperIndex (follows the HELPER ordering)
   public static HelperInfo getHelperInfo( int helperIndex )
   {
	   // A combined mask such as 0x0003 is not a key and returns null; look up one helper bit at a
	   // time.
	   return( (HelperInfo) helperIdToInfo.get( Integer.toString( helperIndex ) ) );
   }
   
   // Get tool (icon,toolname) from toolIndex (follows the TOOL ordering)
   public static HelperInfo getToolInfo( int toolIndex )
   {
	   // Same string-key lookup as getHelperInfo; ids absent from toolIdToInfo return null.
	   return( (HelperInfo) toolIdToInfo.get( Integer.toString( toolIndex ) ) );
   }
   
   // Get Wizard To Toolbar ContextHelpId 
   public static String getToolContextHelpId( String wizardName )
   {
	   return( (String) wizardToToolContextHelpId.get( wizardName ) );
   }

    // Update CurrentAPI
    public static void setInvoicelineCurrentInfo(DataList invoiceLineEntry, String acq_lib) 
    {
    	// A null or empty library falls back to the current invoice's acquisition library; with no
    	// current invoice, acq_lib stays as passed.
    	if((acq_lib == null) || (acq_lib.length() == 0))
    	{
    		CurrentAPI.Invoice inv = CurrentAPI.getCurrentInvoice();
    		if(inv != null)
    		{
    			acq_lib = inv.getAcqLibrary();
    		}
    	}
    	
        // The link type under ip decides which CurrentAPI object is updated; a type that is
        // neither an order nor a fund link changes nothing.
        String lineType = StackSpaceAPI.getEntryData(invoiceLineEntry, "ip");

        if(InvoiceCommon.isOrderLink(lineType)) 
        {
            // Without QA the current order is cleared and the current item is left as it was.
            if(!StackSpaceAPI.missingRequiredEntryData(invoiceLineEntry, "QA"))
            {
                CurrentAPI.updateCurrentOrder(InvoiceCommon.getEntryData(invoiceLineEntry, "QA"),
                                               InvoiceCommon.getEntryData(invoiceLineEntry, "AH"),
                                               acq_lib);
                
                // The item is cleared only when both NQ and IQ are missing; if either is present,
                // all six item fields are passed on.
                if(StackSpaceAPI.missingRequiredEntryData(invoiceLineEntry, "NQ") && 
                		StackSpaceAPI.missingRequiredEntryData(invoiceLineEntry, "IQ"))
                {
                    CurrentAPI.updateCurrentItem(null, null, null, null, null, null);
                }
                else
                {
                    CurrentAPI.updateCurrentItem(InvoiceCommon.getEntryData(invoiceLineEntry, "NQ"),
                                                   InvoiceCommon.getEntryData(invoiceLineEntry, "IQ"),
                                                   InvoiceCommon.getEntryData(invoiceLineEntry, "IB"),
                                                   InvoiceCommon.getEntryData(invoiceLineEntry, "IA"),
                                                   InvoiceCommon.getEntryData(invoiceLineEntry, "IS"),
                                                   InvoiceCommon.getEntryData(invoiceLineEntry, "IU"));
                }
            }
            else
            {
                CurrentAPI.updateCurrentOrder(null, null, null);
            }
        }
        else if(InvoiceCommon.isFundLink(lineType))
        {
            // Uses the private wrapper, which makes the same StackSpaceAPI check as the order
            // branch; without AC the current fund is cleared.
            if(!missingRequiredEntryData(invoiceLineEntry, "AC"))
            {
                CurrentAPI.updateCurrentFund(InvoiceCommon.getEntryData(invoiceLineEntry, "AC"), 
                                              InvoiceCommon.getEntryData(invoiceLineEntry, "AH"), 
                                              acq_lib);
            }
            else
            {
                CurrentAPI.updateCurrentFund(null, null, null);
            }
        }
    }
	
	/**
	 * Private wrapper over StackSpaceAPI.getEntryData.
	 */
	private static String getEntryData(DataList dl, String key) 
	{
		return StackSpaceAPI.getEntryData( dl, key );
	}

	private static boolean missingRequiredEntryData(DataList dl, String itemKey) 
	{
		return StackSpaceAPI.missingRequiredEntryData( dl, itemKey );
	}

    // Static utility methods
    public static boolean isOrderLink(String lineType) 
    {
        // ADJUST and TAXADJUST count as order links, so those lines update the current order, not
        // the fund.
        return ( Clib.strEqual( lineType, "ORDER") || Clib.strEqual( lineType, "ADJUST") || Clib.strEqual( lineType, "TAXADJUST") );
    }

    public static boolean isFundLink(String lineType) 
    {
        // FUND and TAXFUND lines update the current fund; the tax types appear in VERIFYLINK only
        // when tax rates are configured.
        return (Clib.strEqual( lineType, "FUND") || Clib.strEqual( lineType, "TAXFUND"));
    }
}
