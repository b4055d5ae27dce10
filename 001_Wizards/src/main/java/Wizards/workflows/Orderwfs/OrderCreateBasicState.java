package Wizards.workflows.Orderwfs;

import com.velsanix.platform.subroutine.Clib;

import java.util.HashMap;

/**
 * State for creating a basic order for firm orders. This will allow the staff to enter a new order onto the system.
 */
public class OrderCreateBasicState extends OrderCreateState
{
	/**
	 * Mapping for each of the properties with their order line or segment field.
	 */
	private final static HashMap orderlineProps;
	/**
	 * Keys are order line or segment field names. Values are property names and must match those
	 * read and written in OrderCreateBasicPropertyState. The map is built once at class load and
	 * shared by every instance.
	 */
	static
	{
		orderlineProps = new HashMap();
		orderlineProps.put("SEARCHTYPE", "PROP_ORDERCREATE_FIRM_LKUP_RBD");
		orderlineProps.put("SEARCHINDEX", "PROP_ORDERCREATE_FIRM_LKUP_TYPE_D");
		orderlineProps.put("SEARCHLIBRARY", "PROP_ORDERCREATE_FIRM_LKUP_LIBR");
		orderlineProps.put("TITLEOPTIONS", "PROP_ORDERCREATE_FIRM_ALLOW_ITEM_LOOKUP_RBD");
		orderlineProps.put("FROMSEARCHSOURCE", "PROP_ORDERCREATE_FIRM_ALLOW_GET_ITEM_FROM_SEARCH_SOURCE_S");
		orderlineProps.put("ADDTEMPTITLE", "PROP_ORDERCREATE_FIRM_ALLOW_ADD_TEMP_TITLE_FLOW_S");
		orderlineProps.put("SKIPLOOKUP", "PROP_ORDERCREATE_FIRM_ALLOW_SKIP_ITEM_LOOKUP_S");
		orderlineProps.put("QUANTITY", "PROP_ORDERCREATE_FIRM_LINE_NUM_COPIES_D");
		orderlineProps.put("BIBENTRIES", "PROP_ORDERCREATE_FIRM_BIB_ENTRIES_D");
		orderlineProps.put("UNITPRICE", "PROP_ORDERCREATE_FIRM_LINE_UNIT_PRICE_D");
		orderlineProps.put("DISCOUNT", "PROP_ORDERCREATE_FIRM_LINE_DISCOUNT_D");
		orderlineProps.put("REQUSERID", "PROP_ORDERCREATE_FIRM_LINE_REQ_USER_ID_D");
		orderlineProps.put("REQNUMBER", "PROP_ORDERCREATE_FIRM_LINE_REQNO_D");
		orderlineProps.put("PARTSINSET", "PROP_ORDERCREATE_FIRM_LINE_MULTI_PARTS_D");
		orderlineProps.put("ISXNVALIDATE", "PROP_ORDERCREATE_FIRM_ISXNDIALOG_NS");
		orderlineProps.put("ALLOWDATEMAILED", "PROP_ORDERCREATE_FIRM_ALLOW_LINE_DATE_MAILED_D");
		// Uses the line date mailed property. The order-level date mailed is applied separately in
		// setupForCreateOrder.
		orderlineProps.put("DATEMAILED", "PROP_ORDERCREATE_FIRM_LINE_DATE_MAILED_D");
		orderlineProps.put("EXTINFOBUTTON", "PROP_ORDERCREATE_FIRM_ALLOW_EXT_INFO_FLOW_S");
		// SEGMENTTEMPLATE is driven by the quantity-match property, not by a property named after
		// templates.
		orderlineProps.put("SEGMENTTEMPLATE", "PROP_ORDERCREATE_FIRM_USE_QTY_MATCH_FOR_ORDMAP_S");
		orderlineProps.put("FUNDID", "PROP_ORDERCREATE_FIRM_SEGMENT_FUND_ID_D");
		orderlineProps.put("HOLDCODE", "PROP_ORDERCREATE_FIRM_SEGMENT_HOLDING_CODE_D");
		orderlineProps.put("PREPAY", "PROP_ORDERCREATE_FIRM_SEGMENT_PREPAY_D");
		orderlineProps.put("RECEIVING", "PROP_ORDERCREATE_FIRM_SEGMENT_RECEIVING_D");
		orderlineProps.put("LOADING", "PROP_ORDERCREATE_FIRM_SEGMENT_LOADING_D");
		orderlineProps.put("BIBDESCRIPTION", "PROP_ORDERCREATE_FIRM_SHOW_BIB_DESC_HELPER_S");
                orderlineProps.put("RECALCULATE_QUANTITY","PROP_ORDERCREATE_FIRM_RECALCULATE_HELPER_S");
		
	}
	
	/**
	 *  Constructor for the wizard.
	 */
	public OrderCreateBasicState()
	{
		super(1, 7, orderlineProps);
	}
	
	/**
	 * Add the report helpers only when the wizard is used on its own and not as part of another wizard.
	 */
	protected void addHelpers()
	{
		// When this state runs under another state, the report helpers are not added.
		if (getParentState() == null)
		{
			// These two properties are edited on the property screen under keys "xx" and "xw".
			addHelper(15, "PROP_ORDERCREATE_FIRM_ORDER_REPORT_HELPER_S", 
					"0ordproduce", "$<produce_order_report:c>");
			
			addHelper(16, "PROP_ORDERCREATE_FIRM_VIEW_ORDER_REPORT_HELPER_S",
						"0ordrevrept", "$<view_order_reports:c>");
		}		
	}

	/**
	 * To check whether the id has to be self generated.
	 * @return true if the order id is generated automatically
	 */
	protected boolean getAutoGenerateId()
	{
		// Only a value equal to "Y" turns on generated ids. Any other value leaves them off.
		return Clib.strEqual(getProperty("PROP_ORDERCREATE_FIRM_AUTO_GENERATE_ID_S"), "Y");
	}
	
	/**
	 * To return the default date ready.
	 * @return the date ready property value
	 */
	protected String getDateReady()
	{
		return getProperty("PROP_ORDERCREATE_FIRM_DATE_READY_D");
	}
	
	/**
	 * To set the default vendor id, type and funding.
	 */
	protected void setDefaultData()
	{
		// The superclass defaults are set first, so the vendor, type and funding properties below
		// replace them.
		super.setDefaultData();
		setSimpleData("VA", getProperty("PROP_ORDERCREATE_FIRM_VENDOR_ID_D"));
		setSimpleData("QH", getProperty("PROP_ORDERCREATE_FIRM_TYPE_D"));
		setSimpleData("du", getProperty("PROP_ORDERCREATE_FIRM_FUNDING_D"));
	}	
	
	/**
	 * Override the setup method to set the default date mailed and funding.
	 */
	protected void setupForCreateOrder()
	{
		super.setupForCreateOrder();
		// Order-level date mailed, distinct from the line date mailed.
		setSimpleData("QC", getProperty("PROP_ORDERCREATE_FIRM_DATE_MAILED_D"));	
		// Funding is applied again here, not only in setDefaultData.
		setSimpleData("du", getProperty("PROP_ORDERCREATE_FIRM_FUNDING_D"));
		
	}	
	
	/**
	 * This method returns the title for the balloon help. Overridden to return the title which shows it is basic state.
	 * @return  The method that returns the string with the title of screen.
	 */
	protected String getScreenTitle()
	{
		return "$<order_ordbasic_wfsf_balloon>";
	}
	
}
