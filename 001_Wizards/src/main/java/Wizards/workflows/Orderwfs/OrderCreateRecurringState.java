/*
 * Recurring-order variant of OrderCreateState. It passes the parent a fixed table that links
 * orderline setting names to recurring property names. It also supplies recurring values for auto
 * ID generation, date ready, vendor, type, funding and date mailed. The parent's setDefaultData
 * and setupForCreateOrder run first, and the recurring properties then overwrite the keys they
 * share. Report helpers are added only when the state runs at top level.
 */
package Wizards.workflows.Orderwfs;

import com.velsanix.platform.subroutine.Clib;

import java.util.HashMap;

public class OrderCreateRecurringState extends OrderCreateState {
   	
    /**
     * Raw static map, filled once when the class loads and shared by every instance. Keys are the
     * setting names handed to the parent, and values are the recurring property names.
     */
    private static final HashMap orderlineProps = new HashMap();
    static {
        orderlineProps.put("SEARCHTYPE", "PROP_ORDERCREATE_RECURRING_LKUP_RBD");
        orderlineProps.put("SEARCHINDEX", "PROP_ORDERCREATE_RECURRING_LKUP_TYPE_D");
        orderlineProps.put("SEARCHLIBRARY", "PROP_ORDERCREATE_RECURRING_LKUP_LIBR");
        orderlineProps.put("TITLEOPTIONS", "PROP_ORDERCREATE_RECURRING_ALLOW_ITEM_LOOKUP_RBD");
        orderlineProps.put("FROMSEARCHSOURCE", "PROP_ORDERCREATE_RECURRING_ALLOW_GET_ITEM_FROM_SEARCH_SOURCE_S");
        orderlineProps.put("ADDTEMPTITLE", "PROP_ORDERCREATE_RECURRING_ALLOW_ADD_TEMP_TITLE_FLOW_S");
        orderlineProps.put("SKIPLOOKUP", "PROP_ORDERCREATE_RECURRING_ALLOW_SKIP_ITEM_LOOKUP_S");
        orderlineProps.put("QUANTITY", "PROP_ORDERCREATE_RECURRING_LINE_NUM_COPIES_D");
        orderlineProps.put("BIBENTRIES", "PROP_ORDERCREATE_RECURRING_BIB_ENTRIES_D");
        orderlineProps.put("UNITPRICE", "PROP_ORDERCREATE_RECURRING_LINE_UNIT_PRICE_D");
        orderlineProps.put("DISCOUNT", "PROP_ORDERCREATE_RECURRING_LINE_DISCOUNT_D");
        orderlineProps.put("REQUSERID", "PROP_ORDERCREATE_RECURRING_LINE_REQ_USER_ID_D");
        orderlineProps.put("REQNUMBER", "PROP_ORDERCREATE_RECURRING_LINE_REQNO_D");
        orderlineProps.put("PARTSINSET", "PROP_ORDERCREATE_RECURRING_LINE_MULTI_PARTS_D");
        orderlineProps.put("ISXNVALIDATE", "PROP_ORDERCREATE_RECURRING_ISXNDIALOG_NS");
        orderlineProps.put("ALLOWDATEMAILED", "PROP_ORDERCREATE_RECURRING_ALLOW_LINE_DATE_MAILED_D");
        orderlineProps.put("DATEMAILED", "PROP_ORDERCREATE_RECURRING_LINE_DATE_MAILED_D");
        orderlineProps.put("EXTINFOBUTTON", "PROP_ORDERCREATE_RECURRING_ALLOW_EXT_INFO_FLOW_S");
        orderlineProps.put("SEGMENTTEMPLATE", "PROP_ORDERCREATE_RECURRING_USE_QTY_MATCH_FOR_ORDMAP_S");
        orderlineProps.put("FUNDID", "PROP_ORDERCREATE_RECURRING_SEGMENT_FUND_ID_D");
        orderlineProps.put("HOLDCODE", "PROP_ORDERCREATE_RECURRING_SEGMENT_HOLDING_CODE_D");
        orderlineProps.put("PREPAY", "PROP_ORDERCREATE_RECURRING_SEGMENT_PREPAY_D");
        orderlineProps.put("RECEIVING", "PROP_ORDERCREATE_RECURRING_SEGMENT_RECEIVING_D");
        orderlineProps.put("LOADING", "PROP_ORDERCREATE_RECURRING_SEGMENT_LOADING_D");
        orderlineProps.put("BIBDESCRIPTION", "PROP_ORDERCREATE_RECURRING_SHOW_BIB_DESC_HELPER_S");
        orderlineProps.put("RECALCULATE_QUANTITY", "PROP_ORDERCREATE_RECURRING_RECALCULATE_HELPER_S");
    }

    public OrderCreateRecurringState() {
        // Every instance passes the same 3, 9 and shared map to the parent.
        super(3, 9, orderlineProps);
    }

    protected void addHelpers() {
        // A null parent state means this state is the wizard's root and not a child. Only then are
        // the produce-report and view-report helpers added.
        if (getParentState() == null) {
            // Arguments are helper id, the property that controls the helper, a code string and
            // the label token.
            addHelper(15, "PROP_ORDERCREATE_RECURRING_ORDER_REPORT_HELPER_S", "0ordproduce", "$<produce_order_report:c>");
            addHelper(16, "PROP_ORDERCREATE_RECURRING_VIEW_ORDER_REPORT_HELPER_S", "0ordrevrept", "$<view_order_reports:c>");
        }
    }

    protected boolean getAutoGenerateId() {
        // Only the exact value "Y" turns auto generation on; "N" or any other value gives false.
        return Clib.strEqual(getProperty("PROP_ORDERCREATE_RECURRING_AUTO_GENERATE_ID_S"), "Y");
    }

    protected String getDateReady() {
        return getProperty("PROP_ORDERCREATE_RECURRING_DATE_READY_D");
    }

    /**
     * super.setDefaultData runs first, so the vendor, type and funding values below replace
     * anything it stored under "VA", "QH" or "du".
     */
    protected void setDefaultData() {
        super.setDefaultData();
        setSimpleData("VA", getProperty("PROP_ORDERCREATE_RECURRING_VENDOR_ID_D"));
        setSimpleData("QH", getProperty("PROP_ORDERCREATE_RECURRING_TYPE_D"));
        setSimpleData("du",getProperty("PROP_ORDERCREATE_RECURRING_FUNDING_D"));
        
    }

	/**
	 * Runs after the parent's setup, so date mailed ("QC") and funding ("du") come from the
	 * recurring properties. Funding is re-read here, which overrides any "du" value set since
	 * setDefaultData.
	 */
	protected void setupForCreateOrder() {
        super.setupForCreateOrder();
        setSimpleData("QC", getProperty("PROP_ORDERCREATE_RECURRING_DATE_MAILED_D"));
        setSimpleData("du",getProperty("PROP_ORDERCREATE_RECURRING_FUNDING_D"));
      
	}

    /**
     * Returns the screen title as a token, not as literal text.
     */
    protected String getScreenTitle() {
        return "$<order_ordrcr_wfsf_balloon>";
    }
}
