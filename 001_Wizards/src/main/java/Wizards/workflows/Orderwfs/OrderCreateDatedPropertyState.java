/*
 * Lets the stored properties of the dated order-creation workflow be viewed and edited on a
 * property screen. initializeProperty copies each stored property into screen data under a short
 * key, and drawPropertyScreen shows the screen on which that data is edited. finalizeProperty then
 * writes every key back to its property, so the two methods must pair each property with the same
 * key. handleUserAction saves the current screen data when a screen button is pressed, then starts
 * a child property state for one of four helpers. The property names handled here are the ones
 * OrderCreateDatedState reads when the workflow runs.
 */
package Wizards.workflows.Orderwfs;

import Screens.workflows.Orderwfs.OrderCreatePropertyScreen;

import Wizards.shared.BibliographicDescriptionHelperProperty;
import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.wizard.ActionObject;

/**
 * Relies on inherited getProperty, setProperty, getSimpleData and setSimpleData to move values
 * between stored properties and screen data.
 */
public class OrderCreateDatedPropertyState extends SubroutineProperty
{

  /**
   * Each of the three isPresent methods returns true unconditionally, reporting that defaults,
   * helpers and behaviors are all present for this property set.
   */
  public boolean isPresentDefaults()
  {
    return true;
  }

  public boolean isPresentHelpers()
  {
    return true;
  }

  public boolean isPresentBehaviors()
  {
    return true;
  }

  /**
   * Loads 35 properties into screen data, one fixed key per property. The same key must be used in
   * finalizeProperty. A property added here without a matching write there would be shown but its
   * edits would not be saved.
   */
  public void initializeProperty()
  {
    setSimpleData("ye", getProperty("PROP_ORDERCREATE_DATED_ALLOW_ADD_TEMP_TITLE_FLOW_S"));
    setSimpleData("yd", getProperty("PROP_ORDERCREATE_DATED_ALLOW_ITEM_LOOKUP_RBD"));
    setSimpleData("yb", getProperty("PROP_ORDERCREATE_DATED_ALLOW_GET_ITEM_FROM_SEARCH_SOURCE_S"));
    setSimpleData("y0", getProperty("PROP_ORDERCREATE_DATED_ALLOW_SKIP_ITEM_LOOKUP_S"));
    setSimpleData("yg", getProperty("PROP_ORDERCREATE_DATED_AUTO_GENERATE_ID_S"));
    setSimpleData("y1", getProperty("PROP_ORDERCREATE_DATED_USE_QTY_MATCH_FOR_ORDMAP_S"));
    setSimpleData("yy", getProperty("PROP_ORDERCREATE_DATED_ALLOW_EXT_INFO_FLOW_S"));
    setSimpleData("zg", getProperty("PROP_ORDERCREATE_DATED_ISXNDIALOG_NS"));


    setSimpleData("wh", getProperty("PROP_ORDERCREATE_DATED_BIB_ENTRIES_D"));
    setSimpleData("wc", getProperty("PROP_ORDERCREATE_DATED_DATE_READY_D"));
    setSimpleData("wd", getProperty("PROP_ORDERCREATE_DATED_DATE_MAILED_D"));
    setSimpleData("wy", getProperty("PROP_ORDERCREATE_DATED_ALLOW_LINE_DATE_MAILED_D"));
    setSimpleData("wp", getProperty("PROP_ORDERCREATE_DATED_LINE_DATE_MAILED_D"));
    setSimpleData("wk", getProperty("PROP_ORDERCREATE_DATED_LINE_DISCOUNT_D"));
    setSimpleData("wn", getProperty("PROP_ORDERCREATE_DATED_LINE_MULTI_PARTS_D"));
    setSimpleData("wj", getProperty("PROP_ORDERCREATE_DATED_LINE_NUM_COPIES_D"));
    setSimpleData("yh", getProperty("PROP_ORDERCREATE_DATED_LINE_RENEW_DATE_D"));
    setSimpleData("wo", getProperty("PROP_ORDERCREATE_DATED_LINE_REQ_USER_ID_D"));
    setSimpleData("wi", getProperty("PROP_ORDERCREATE_DATED_LINE_REQNO_D"));
    setSimpleData("yi", getProperty("PROP_ORDERCREATE_DATED_LINE_SUB_PERIOD_D"));
    setSimpleData("wg", getProperty("PROP_ORDERCREATE_DATED_LINE_UNIT_PRICE_D"));
    setSimpleData("yj", getProperty("PROP_ORDERCREATE_DATED_LKUP_LIBR"));
    setSimpleData("wt", getProperty("PROP_ORDERCREATE_DATED_LKUP_RBD"));
    setSimpleData("ws", getProperty("PROP_ORDERCREATE_DATED_LKUP_TYPE_D"));

    setSimpleData("wq", getProperty("PROP_ORDERCREATE_DATED_SEGMENT_FUND_ID_D"));
    setSimpleData("wr", getProperty("PROP_ORDERCREATE_DATED_SEGMENT_HOLDING_CODE_D"));
    setSimpleData("w9", getProperty("PROP_ORDERCREATE_DATED_SEGMENT_LOADING_D"));
    setSimpleData("w7", getProperty("PROP_ORDERCREATE_DATED_SEGMENT_PREPAY_D"));
    setSimpleData("w8", getProperty("PROP_ORDERCREATE_DATED_SEGMENT_RECEIVING_D"));
    setSimpleData("wb", getProperty("PROP_ORDERCREATE_DATED_TYPE_D"));
    setSimpleData("wa", getProperty("PROP_ORDERCREATE_DATED_VENDOR_ID_D"));

    // These last four carry helper switches. The properties behind xx and xw are also the ones
    // named by the two report helpers that OrderCreateDatedState adds when it has no parent state.
    setSimpleData("wm", getProperty("PROP_ORDERCREATE_DATED_SHOW_BIB_DESC_HELPER_S"));
    setSimpleData("xx", getProperty("PROP_ORDERCREATE_DATED_ORDER_REPORT_HELPER_S"));
    setSimpleData("xw", getProperty("PROP_ORDERCREATE_DATED_VIEW_ORDER_REPORT_HELPER_S"));
    setSimpleData("zt", getProperty("PROP_ORDERCREATE_DATED_RECALCULATE_HELPER_S"));
  }

  /**
   * Writes each of the 35 keys back to the property it was loaded from. Every write targets a
   * different property, so their order does not affect the result. Returns true in every case.
   */
  protected boolean finalizeProperty()
  {
    setProperty("PROP_ORDERCREATE_DATED_ALLOW_ADD_TEMP_TITLE_FLOW_S", getSimpleData("ye"));
    setProperty("PROP_ORDERCREATE_DATED_ALLOW_ITEM_LOOKUP_RBD", getSimpleData("yd"));
    setProperty("PROP_ORDERCREATE_DATED_ALLOW_GET_ITEM_FROM_SEARCH_SOURCE_S", getSimpleData("yb"));
    setProperty("PROP_ORDERCREATE_DATED_ALLOW_SKIP_ITEM_LOOKUP_S", getSimpleData("y0"));
    setProperty("PROP_ORDERCREATE_DATED_AUTO_GENERATE_ID_S", getSimpleData("yg"));
    setProperty("PROP_ORDERCREATE_DATED_USE_QTY_MATCH_FOR_ORDMAP_S", getSimpleData("y1"));
    setProperty("PROP_ORDERCREATE_DATED_ALLOW_EXT_INFO_FLOW_S", getSimpleData("yy"));
    setProperty("PROP_ORDERCREATE_DATED_ISXNDIALOG_NS", getSimpleData("zg"));

    setProperty("PROP_ORDERCREATE_DATED_BIB_ENTRIES_D", getSimpleData("wh"));
    setProperty("PROP_ORDERCREATE_DATED_DATE_READY_D", getSimpleData("wc"));
    setProperty("PROP_ORDERCREATE_DATED_DATE_MAILED_D", getSimpleData("wd"));
    setProperty("PROP_ORDERCREATE_DATED_ALLOW_LINE_DATE_MAILED_D", getSimpleData("wy"));
    setProperty("PROP_ORDERCREATE_DATED_LINE_DATE_MAILED_D", getSimpleData("wp"));
    setProperty("PROP_ORDERCREATE_DATED_LINE_DISCOUNT_D", getSimpleData("wk"));
    setProperty("PROP_ORDERCREATE_DATED_LINE_MULTI_PARTS_D", getSimpleData("wn"));
    setProperty("PROP_ORDERCREATE_DATED_LINE_NUM_COPIES_D", getSimpleData("wj"));
    setProperty("PROP_ORDERCREATE_DATED_LINE_RENEW_DATE_D", getSimpleData("yh"));
    setProperty("PROP_ORDERCREATE_DATED_LINE_REQ_USER_ID_D", getSimpleData("wo"));
    setProperty("PROP_ORDERCREATE_DATED_LINE_REQNO_D", getSimpleData("wi"));
    setProperty("PROP_ORDERCREATE_DATED_LINE_SUB_PERIOD_D", getSimpleData("yi"));
    setProperty("PROP_ORDERCREATE_DATED_LINE_UNIT_PRICE_D", getSimpleData("wg"));
    setProperty("PROP_ORDERCREATE_DATED_LKUP_RBD", getSimpleData("wt"));
    setProperty("PROP_ORDERCREATE_DATED_LKUP_TYPE_D", getSimpleData("ws"));
    setProperty("PROP_ORDERCREATE_DATED_LKUP_LIBR", getSimpleData("yj"));

    setProperty("PROP_ORDERCREATE_DATED_TYPE_D", getSimpleData("wb"));
    setProperty("PROP_ORDERCREATE_DATED_VENDOR_ID_D", getSimpleData("wa"));

    setProperty("PROP_ORDERCREATE_DATED_SEGMENT_FUND_ID_D", getSimpleData("wq"));
    setProperty("PROP_ORDERCREATE_DATED_SEGMENT_HOLDING_CODE_D", getSimpleData("wr"));
    setProperty("PROP_ORDERCREATE_DATED_SEGMENT_LOADING_D", getSimpleData("w9"));
    setProperty("PROP_ORDERCREATE_DATED_SEGMENT_PREPAY_D", getSimpleData("w7"));
    setProperty("PROP_ORDERCREATE_DATED_SEGMENT_RECEIVING_D", getSimpleData("w8"));

    setProperty("PROP_ORDERCREATE_DATED_SHOW_BIB_DESC_HELPER_S", getSimpleData("wm"));
    setProperty("PROP_ORDERCREATE_DATED_ORDER_REPORT_HELPER_S", getSimpleData("xx"));
    setProperty("PROP_ORDERCREATE_DATED_VIEW_ORDER_REPORT_HELPER_S", getSimpleData("xw"));
    setProperty("PROP_ORDERCREATE_DATED_RECALCULATE_HELPER_S", getSimpleData("zt"));
    return true;
  }

  /**
   * Sets the title before drawing, so the screen appears with it. The screen is built with the
   * argument 2 and the flag true.
   */
  protected void drawPropertyScreen()
  {
    setScreenTitle(" $<set_properties>");
    drawScreen(new OrderCreatePropertyScreen(2), true);
  }

  //overridden method to handle action objects
  protected void handleUserAction(ActionObject action)
  {
    // The base handler runs first for every action. The code below only adds handling for screen
    // buttons.
    super.handleUserAction(action);

    // Other action types get only the base handling above.
    switch (getActionType(action))
    {
      case ActionObject.ACTION_SCREEN_BUTTON :
        // Pulls the current screen values into simple data before any child state starts, so edits
        // made so far are kept when control passes to the child. This runs for every screen
        // button, including ids with no case below.
        fetchScreenData();
        // Button 1 opens the bibliographic description helper, 8 the temporary-title property, 16
        // the Z3950 helper and 1024 the order-report property. Any other id starts nothing.
        switch (getScreenButtonActionId(action))
        {
          case 1:
            startChildState(new BibliographicDescriptionHelperProperty());
            break;
          case 8:
            startChildState(new AddTemporaryTitleProperty());
            break;
          case 16:
            startChildState(new Z3950HelperProperty());
            break;
          case 1024:
            startChildState(new ProduceOrderReportProperty());
          break;
        }
    }

  }

}
