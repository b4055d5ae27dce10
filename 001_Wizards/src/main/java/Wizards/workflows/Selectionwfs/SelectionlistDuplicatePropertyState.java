/*
 * Edits the stored settings of the selection list duplicate workflow. initializeProperty copies
 * each property value into a screen data code, and drawPropertyScreen shows
 * SelectionlistDuplicatePropertyScreen. finalizeProperty then copies those codes back into the
 * same properties. The two copy methods work as a matched pair, so every property name must be
 * linked to the same data code in both of them. If the links drift apart, an edited value is saved
 * under the wrong property.
 */
package Wizards.workflows.Selectionwfs;

import Screens.workflows.Selectionwfs.SelectionlistDuplicatePropertyScreen;

public class SelectionlistDuplicatePropertyState extends SelectionlistPropertyState {

  /*
   * (non-Javadoc)
   * @see Wizards.workflows.Selectionwfs.SelectionlistPropertyState#initializeProperty()
   */
  public void initializeProperty() {
    // Duplicate
    setSimpleData("yb", getProperty("PROP_SELECTLISTDUP_ALLOW_GET_ITEM_FROM_SEARCH_SOURCE_S"));
    setSimpleData("ye", getProperty("PROP_SELECTLISTDUP_ALLOW_ADD_TEMP_TITLE_FLOW_S"));
    setSimpleData("yh", getProperty("PROP_SELECTLISTDUP_PROMPT_SELECTOR_NS"));
    setSimpleData("ys", getProperty("PROP_SELECTLISTDUP_ISXNDIALOG_NS"));
    setSimpleData("y1", getProperty("PROP_SELECTLISTDUP_USE_SEGMENTS_TEMPLATE_S"));
    setSimpleData("zg", getProperty("PROP_SELECTLISTDUP_ISXNDIALOG_NS"));

    // Listline fields
    setSimpleData("wa", getProperty("PROP_SELECTLISTDUP_LINE_VENDOR_D"));
    // Each listline property, such as vendor, unit price, currency, discount or binding, gets its
    // own data code. Reusing a code anywhere in this method would overwrite the value copied into
    // it earlier.
    setSimpleData("wb", getProperty("PROP_SELECTLISTDUP_STATUS_D"));
    setSimpleData("wg", getProperty("PROP_SELECTLISTDUP_LINE_UNIT_PRICE_D"));
    setSimpleData("wh", getProperty("PROP_SELECTLISTDUP_BIB_ENTRIES_D"));
    setSimpleData("wi", getProperty("PROP_SELECTLISTDUP_LINE_REQNO_D"));
    setSimpleData("wj", getProperty("PROP_SELECTLISTDUP_LINE_CURRENCY_D"));
    setSimpleData("wk", getProperty("PROP_SELECTLISTDUP_LINE_DISCOUNT_D"));
    setSimpleData("wn", getProperty("PROP_SELECTLISTDUP_LINE_MULTI_PARTS_D"));
    setSimpleData("wp", getProperty("PROP_SELECTLISTDUP_LINE_BINDING_D"));

    // Decision fields
    setSimpleData("ym", getProperty("PROP_SELECTLISTDUP_DECISION_D"));
    // Decision properties follow the same one-to-one mapping. The code letters carry no ordering,
    // so a new property needs an unused code here and a matching setProperty line in
    // finalizeProperty.
    setSimpleData("wq", getProperty("PROP_SELECTLISTDUP_DECISION_FUND_ID_D"));
    setSimpleData("wr", getProperty("PROP_SELECTLISTDUP_DECISION_HOLDING_CODE_D"));
    setSimpleData("yn", getProperty("PROP_SELECTLISTDUP_QUANTITY_D"));
    setSimpleData("yk", getProperty("PROP_SELECTLISTDUP_SELECTOR_D"));

    // Lookup fields
    setSimpleData("wt", getProperty("PROP_SELECTLISTDUP_LKUP_RBD"));
    // The plain lookup (LKUP) and the catalog lookup (CATLKUP) each have a type property and an
    // RBD property. All four are written to separate codes, so both lookups can be set on their
    // own.
    setSimpleData("ws", getProperty("PROP_SELECTLISTDUP_LKUP_TYPE_D"));
    setSimpleData("wu", getProperty("PROP_SELECTLISTDUP_CATLKUP_TYPE_D"));
    setSimpleData("wv", getProperty("PROP_SELECTLISTDUP_CATLKUP_RBD"));
    setSimpleData("yj", getProperty("PROP_SELECTLISTDUP_LKUP_LIBR_D"));

    // Helpers
    setSimpleData("w4", getProperty("PROP_SELECTLISTDUP_SHOW_FIND_HLDC_HELPER_S"));
    // Helper properties likewise get one code each, and finalizeProperty reads the same three
    // codes back.
    setSimpleData("wm", getProperty("PROP_SELECTLISTDUP_SHOW_BIB_DESC_HELPER_S"));
    setSimpleData("yf", getProperty("PROP_SELECTLISTDUP_SHOW_ITEM_LOOKUP_HELPER_S"));
  }

  /*
   * (non-Javadoc)
   * @see Wizards.workflows.Selectionwfs.SelectionlistPropertyState#finalizeProperty()
   */
  protected boolean finalizeProperty() {
    // Duplicate
    setProperty("PROP_SELECTLISTDUP_ALLOW_GET_ITEM_FROM_SEARCH_SOURCE_S", getSimpleData("yb"));
    // Each setProperty here undoes one copy from initializeProperty. It stores whatever value the
    // screen left in that data code.
    setProperty("PROP_SELECTLISTDUP_ALLOW_ADD_TEMP_TITLE_FLOW_S", getSimpleData("ye"));
    setProperty("PROP_SELECTLISTDUP_PROMPT_SELECTOR_NS", getSimpleData("yh"));
    setProperty("PROP_SELECTLISTDUP_ISXNDIALOG_NS", getSimpleData("ys"));
    setProperty("PROP_SELECTLISTDUP_USE_SEGMENTS_TEMPLATE_S", getSimpleData("y1"));
    setProperty("PROP_SELECTLISTDUP_ISXNDIALOG_NS", getSimpleData("zg"));

    // Listline fields
    setProperty("PROP_SELECTLISTDUP_LINE_VENDOR_D", getSimpleData("wa"));
    // Every listline property is written back, not only the ones that were edited. A code the
    // screen did not change is stored with the value it was loaded with.
    setProperty("PROP_SELECTLISTDUP_STATUS_D", getSimpleData("wb"));
    setProperty("PROP_SELECTLISTDUP_LINE_UNIT_PRICE_D", getSimpleData("wg"));
    setProperty("PROP_SELECTLISTDUP_BIB_ENTRIES_D", getSimpleData("wh"));
    setProperty("PROP_SELECTLISTDUP_LINE_REQNO_D", getSimpleData("wi"));
    setProperty("PROP_SELECTLISTDUP_LINE_CURRENCY_D", getSimpleData("wj"));
    setProperty("PROP_SELECTLISTDUP_LINE_DISCOUNT_D", getSimpleData("wk"));
    setProperty("PROP_SELECTLISTDUP_LINE_MULTI_PARTS_D", getSimpleData("wn"));
    setProperty("PROP_SELECTLISTDUP_LINE_BINDING_D", getSimpleData("wp"));

    // Decision fields
    setProperty("PROP_SELECTLISTDUP_DECISION_D", getSimpleData("ym"));
    // The decision codes are read back in the same grouping used when they were filled, which
    // keeps the pairs easy to check against each other.
    setProperty("PROP_SELECTLISTDUP_DECISION_FUND_ID_D", getSimpleData("wq"));
    setProperty("PROP_SELECTLISTDUP_DECISION_HOLDING_CODE_D", getSimpleData("wr"));
    setProperty("PROP_SELECTLISTDUP_QUANTITY_D", getSimpleData("yn"));
    setProperty("PROP_SELECTLISTDUP_SELECTOR_D", getSimpleData("yk"));

    // Lookup fields
    setProperty("PROP_SELECTLISTDUP_LKUP_RBD", getSimpleData("wt"));
    setProperty("PROP_SELECTLISTDUP_LKUP_TYPE_D", getSimpleData("ws"));
    setProperty("PROP_SELECTLISTDUP_CATLKUP_TYPE_D", getSimpleData("wu"));
    setProperty("PROP_SELECTLISTDUP_CATLKUP_RBD", getSimpleData("wv"));
    setProperty("PROP_SELECTLISTDUP_LKUP_LIBR_D", getSimpleData("yj"));

    // Helpers
    setProperty("PROP_SELECTLISTDUP_SHOW_FIND_HLDC_HELPER_S", getSimpleData("w4"));
    setProperty("PROP_SELECTLISTDUP_SHOW_BIB_DESC_HELPER_S", getSimpleData("wm"));
    setProperty("PROP_SELECTLISTDUP_SHOW_ITEM_LOOKUP_HELPER_S", getSimpleData("yf"));
    // This always reports success, because no value is checked before it is stored.
    return true;
  }

  /**
   * Draw the duplicate property screen.
   */
  protected void drawPropertyScreen() {
    // The title is set before drawScreen is called, and its leading space is kept as part of the
    // string.
    setScreenTitle(" $<set_properties>");
    drawScreen(new SelectionlistDuplicatePropertyScreen(), true);
  }

}
