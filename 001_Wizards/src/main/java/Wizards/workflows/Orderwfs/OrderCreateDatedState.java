/*
 * Runs the dated variant of order creation by configuring the shared OrderCreateState with
 * dated-order property names. A static table maps each order-line option name to the property that
 * sets it. The constructor hands that table to the parent along with two fixed numbers. The
 * overridden hooks read the same dated properties for ID auto-generation, date ready, vendor,
 * type, funding and date mailed. They add the two report helpers only when the workflow has no
 * parent state.
 */
package Wizards.workflows.Orderwfs;

import com.velsanix.platform.subroutine.Clib;

import java.util.HashMap;

public class OrderCreateDatedState extends OrderCreateState
{

  /**
   * Built once when the class loads and shared by every instance. Each of the 28 values names a
   * property that OrderCreateDatedPropertyState also loads and saves, so changes made on that
   * property screen reach this workflow through these names.
   */
  private static final HashMap orderlineProps = new HashMap();
  static
  {
    orderlineProps.put("SEARCHTYPE",          "PROP_ORDERCREATE_DATED_LKUP_RBD");
    orderlineProps.put("SEARCHINDEX",         "PROP_ORDERCREATE_DATED_LKUP_TYPE_D");
    orderlineProps.put("SEARCHLIBRARY",       "PROP_ORDERCREATE_DATED_LKUP_LIBR");
    orderlineProps.put("TITLEOPTIONS",        "PROP_ORDERCREATE_DATED_ALLOW_ITEM_LOOKUP_RBD");
    orderlineProps.put("FROMSEARCHSOURCE",    "PROP_ORDERCREATE_DATED_ALLOW_GET_ITEM_FROM_SEARCH_SOURCE_S");
    orderlineProps.put("ADDTEMPTITLE",        "PROP_ORDERCREATE_DATED_ALLOW_ADD_TEMP_TITLE_FLOW_S");
    orderlineProps.put("SKIPLOOKUP",          "PROP_ORDERCREATE_DATED_ALLOW_SKIP_ITEM_LOOKUP_S");
    orderlineProps.put("QUANTITY",            "PROP_ORDERCREATE_DATED_LINE_NUM_COPIES_D");
    orderlineProps.put("BIBENTRIES",          "PROP_ORDERCREATE_DATED_BIB_ENTRIES_D");
    orderlineProps.put("UNITPRICE",           "PROP_ORDERCREATE_DATED_LINE_UNIT_PRICE_D");
    orderlineProps.put("DISCOUNT",            "PROP_ORDERCREATE_DATED_LINE_DISCOUNT_D");
    orderlineProps.put("REQUSERID",           "PROP_ORDERCREATE_DATED_LINE_REQ_USER_ID_D");
    orderlineProps.put("REQNUMBER",           "PROP_ORDERCREATE_DATED_LINE_REQNO_D");
    orderlineProps.put("PARTSINSET",          "PROP_ORDERCREATE_DATED_LINE_MULTI_PARTS_D");
    orderlineProps.put("ISXNVALIDATE",        "PROP_ORDERCREATE_DATED_ISXNDIALOG_NS");
    orderlineProps.put("ALLOWDATEMAILED",     "PROP_ORDERCREATE_DATED_ALLOW_LINE_DATE_MAILED_D");
    orderlineProps.put("DATEMAILED",          "PROP_ORDERCREATE_DATED_LINE_DATE_MAILED_D");
    orderlineProps.put("EXTINFOBUTTON",       "PROP_ORDERCREATE_DATED_ALLOW_EXT_INFO_FLOW_S");
    orderlineProps.put("SEGMENTTEMPLATE",     "PROP_ORDERCREATE_DATED_USE_QTY_MATCH_FOR_ORDMAP_S");
    orderlineProps.put("FUNDID",              "PROP_ORDERCREATE_DATED_SEGMENT_FUND_ID_D");
    orderlineProps.put("HOLDCODE",            "PROP_ORDERCREATE_DATED_SEGMENT_HOLDING_CODE_D");
    orderlineProps.put("PREPAY",              "PROP_ORDERCREATE_DATED_SEGMENT_PREPAY_D");
    orderlineProps.put("RECEIVING",           "PROP_ORDERCREATE_DATED_SEGMENT_RECEIVING_D");
    orderlineProps.put("LOADING",             "PROP_ORDERCREATE_DATED_SEGMENT_LOADING_D");
    orderlineProps.put("DAYSINSUBPERIOD",     "PROP_ORDERCREATE_DATED_LINE_SUB_PERIOD_D");
    orderlineProps.put("RENEWALDATE",         "PROP_ORDERCREATE_DATED_LINE_RENEW_DATE_D");
    orderlineProps.put("BIBDESCRIPTION",      "PROP_ORDERCREATE_DATED_SHOW_BIB_DESC_HELPER_S");
    orderlineProps.put("RECALCULATE_QUANTITY","PROP_ORDERCREATE_DATED_RECALCULATE_HELPER_S");
  }

  public OrderCreateDatedState()
  {
    super(2, 8, orderlineProps);
  }

  @Override
  protected void addHelpers()
  {
    // No parent state means the workflow was started on its own, for example by
    // OrderCreateDatedWizard, rather than as a child. Only then are the produce and view
    // order-report helpers offered.
    if ( getParentState() == null )
    {
      addHelper(15, "PROP_ORDERCREATE_DATED_ORDER_REPORT_HELPER_S", "0ordproduce", "$<produce_order_report:c>");
      addHelper(16, "PROP_ORDERCREATE_DATED_VIEW_ORDER_REPORT_HELPER_S", "0ordrevrept", "$<view_order_reports:c>");
    }
  }

  @Override
  protected boolean getAutoGenerateId()
  {
    // Only the exact value "Y" turns auto-generation on; "N" or any other text leaves it off.
    return Clib.strEqual(getProperty("PROP_ORDERCREATE_DATED_AUTO_GENERATE_ID_S"), "Y");
  }

  @Override
  protected String getDateReady()
  {
    return getProperty("PROP_ORDERCREATE_DATED_DATE_READY_D");
  }

  @Override
  protected void setDefaultData()
  {
    // The parent's defaults are set first, so the three values below replace anything the parent
    // put under VA, QH or du.
    super.setDefaultData();

    setSimpleData("VA", getProperty("PROP_ORDERCREATE_DATED_VENDOR_ID_D"));
    setSimpleData("QH", getProperty("PROP_ORDERCREATE_DATED_TYPE_D"));
    setSimpleData("du", getProperty("PROP_ORDERCREATE_DATED_FUNDING_D"));
  }

  @Override
  protected void setupForCreateOrder()
  {
    super.setupForCreateOrder();

    // Funding is written here as well as in setDefaultData. At order creation du is therefore set
    // again from the property, overwriting any value it took in between.
    setSimpleData("QC", getProperty("PROP_ORDERCREATE_DATED_DATE_MAILED_D"));
    setSimpleData("du", getProperty("PROP_ORDERCREATE_DATED_FUNDING_D"));
  }

  @Override
  protected String getScreenTitle()
  {
    return "$<order_orddat_wfsf_balloon>";
  }
}
