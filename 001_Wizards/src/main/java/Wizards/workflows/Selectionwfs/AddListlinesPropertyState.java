/*
 * Lets a user view and change the stored settings of the add-listlines workflow on a property
 * screen. initializeProperty copies each stored property into a two-character simple-data field,
 * drawPropertyScreen shows those fields on AddListlinesPropertyScreen, and finalizeProperty copies
 * the same fields back into the same properties. Both methods must use the same field-to-property
 * pairs: a pair added only to initializeProperty is shown but never saved, and one added only to
 * finalizeProperty saves a field that was never filled from the stored value.
 */
package Wizards.workflows.Selectionwfs;

import Screens.workflows.Selectionwfs.AddListlinesPropertyScreen;

/**
 * Perform function set property.
 */
public class AddListlinesPropertyState extends SelectionlistPropertyState {


    /**
     * Initialize property.
     */
    public void initializeProperty() {
        // Each call pairs one screen field code with one property name, and finalizeProperty
        // repeats these pairs in the same order, so any change here has to be made there too.
        setSimpleData("yb", getProperty("PROP_ADDLISTLINES_ALLOW_GET_ITEM_FROM_SEARCH_SOURCE_S"));
        setSimpleData("ye", getProperty("PROP_ADDLISTLINES_ALLOW_ADD_TEMP_TITLE_FLOW_S"));
        setSimpleData("yh", getProperty("PROP_ADDLISTLINES_PROMPT_SELECTOR_NS"));
        setSimpleData("ys", getProperty("PROP_ADDLISTLINES_ISXNDIALOG_NS"));
        setSimpleData("y1", getProperty("PROP_ADDLISTLINES_USE_SEGMENTS_TEMPLATE_S"));

        // Line defaults: each trailing code is the listline field that
        // AddListlineState.setDefaults fills from the matching property. For example, the vendor
        // edited here under wa becomes field E4 when a new listline is primed.
        setSimpleData("wa", getProperty("PROP_ADDLISTLINES_LINE_VENDOR_D"));//SDE E4
        setSimpleData("wg", getProperty("PROP_ADDLISTLINES_LINE_UNIT_PRICE_D"));//C3
        setSimpleData("wh", getProperty("PROP_ADDLISTLINES_BIB_ENTRIES_D"));//E7
        setSimpleData("wi", getProperty("PROP_ADDLISTLINES_LINE_REQNO_D"));//B7
        setSimpleData("wj", getProperty("PROP_ADDLISTLINES_LINE_CURRENCY_D"));//C5
        setSimpleData("wk", getProperty("PROP_ADDLISTLINES_LINE_DISCOUNT_D"));//C4
        setSimpleData("wn", getProperty("PROP_ADDLISTLINES_LINE_MULTI_PARTS_D"));//E0
        setSimpleData("wp", getProperty("PROP_ADDLISTLINES_LINE_BINDING_D"));//E1

        // Decision, quantity and selector defaults, which AddListlinesState maps from DECISION,
        // DECISION_QUANTITY, DECISION_FUND_ID, DECISION_HOLDING_CODE and SELECTOR.
        setSimpleData("ym", getProperty("PROP_ADDLISTLINES_DECISION_D"));
        setSimpleData("wq", getProperty("PROP_ADDLISTLINES_DECISION_FUND_ID_D"));
        setSimpleData("wr", getProperty("PROP_ADDLISTLINES_DECISION_HOLDING_CODE_D"));
        setSimpleData("yn", getProperty("PROP_ADDLISTLINES_QUANTITY_D"));
        setSimpleData("yk", getProperty("PROP_ADDLISTLINES_SELECTOR_D"));

        // Lookup settings. LKUP_RBD and LKUP_TYPE_D are the two names
        // AddListlinesState.setLookupDefaults passes on, and CATLKUP_RBD, CATLKUP_TYPE_D and
        // LKUP_LIBR_D back its CATLKUPRBD, CATLKUPTYPE and CATLKUPLIB entries.
        setSimpleData("wt", getProperty("PROP_ADDLISTLINES_LKUP_RBD"));
        setSimpleData("ws", getProperty("PROP_ADDLISTLINES_LKUP_TYPE_D"));
        setSimpleData("wu", getProperty("PROP_ADDLISTLINES_CATLKUP_TYPE_D"));
        setSimpleData("wv", getProperty("PROP_ADDLISTLINES_CATLKUP_RBD"));
        setSimpleData("yj", getProperty("PROP_ADDLISTLINES_LKUP_LIBR_D"));

        setSimpleData("w4", getProperty("PROP_ADDLISTLINES_SHOW_FIND_HLDC_HELPER_S"));
        setSimpleData("wm", getProperty("PROP_ADDLISTLINES_SHOW_BIB_DESC_HELPER_S"));
        setSimpleData("yf", getProperty("PROP_ADDLISTLINES_SHOW_ITEM_LOOKUP_HELPER_S"));
    }

    /**
     * Finalize property.
     */
    protected boolean finalizeProperty() {
        // Writes each field back to its property as entered; no value is checked or converted on
        // the way.
        setProperty("PROP_ADDLISTLINES_ALLOW_GET_ITEM_FROM_SEARCH_SOURCE_S", getSimpleData("yb"));
        setProperty("PROP_ADDLISTLINES_ALLOW_ADD_TEMP_TITLE_FLOW_S", getSimpleData("ye"));
        setProperty("PROP_ADDLISTLINES_PROMPT_SELECTOR_NS", getSimpleData("yh"));
        setProperty("PROP_ADDLISTLINES_ISXNDIALOG_NS", getSimpleData("ys"));
        setProperty("PROP_ADDLISTLINES_USE_SEGMENTS_TEMPLATE_S", getSimpleData("y1"));

        setProperty("PROP_ADDLISTLINES_LINE_VENDOR_D", getSimpleData("wa"));//SDE E4
        setProperty("PROP_ADDLISTLINES_LINE_UNIT_PRICE_D", getSimpleData("wg"));//C3
        setProperty("PROP_ADDLISTLINES_BIB_ENTRIES_D", getSimpleData("wh"));//E7
        setProperty("PROP_ADDLISTLINES_LINE_REQNO_D", getSimpleData("wi"));//B7
        setProperty("PROP_ADDLISTLINES_LINE_CURRENCY_D", getSimpleData("wj"));//C5
        setProperty("PROP_ADDLISTLINES_LINE_DISCOUNT_D", getSimpleData("wk"));//C4
        setProperty("PROP_ADDLISTLINES_LINE_MULTI_PARTS_D", getSimpleData("wn"));//E0
        setProperty("PROP_ADDLISTLINES_LINE_BINDING_D", getSimpleData("wp"));//E1

        setProperty("PROP_ADDLISTLINES_DECISION_D", getSimpleData("ym"));
        setProperty("PROP_ADDLISTLINES_DECISION_FUND_ID_D", getSimpleData("wq"));
        setProperty("PROP_ADDLISTLINES_DECISION_HOLDING_CODE_D", getSimpleData("wr"));
        setProperty("PROP_ADDLISTLINES_QUANTITY_D", getSimpleData("yn"));
        setProperty("PROP_ADDLISTLINES_SELECTOR_D", getSimpleData("yk"));

        setProperty("PROP_ADDLISTLINES_LKUP_RBD", getSimpleData("wt"));
        setProperty("PROP_ADDLISTLINES_LKUP_TYPE_D", getSimpleData("ws"));
        setProperty("PROP_ADDLISTLINES_CATLKUP_TYPE_D", getSimpleData("wu"));
        setProperty("PROP_ADDLISTLINES_CATLKUP_RBD", getSimpleData("wv"));
        setProperty("PROP_ADDLISTLINES_LKUP_LIBR_D", getSimpleData("yj"));

        setProperty("PROP_ADDLISTLINES_SHOW_FIND_HLDC_HELPER_S", getSimpleData("w4"));
        setProperty("PROP_ADDLISTLINES_SHOW_BIB_DESC_HELPER_S", getSimpleData("wm"));
        setProperty("PROP_ADDLISTLINES_SHOW_ITEM_LOOKUP_HELPER_S", getSimpleData("yf"));

        // Always returns true, since no value on this screen is rejected here.
        return true;
    }

    /**
     * Draw property screen.
     */
    protected void drawPropertyScreen() {
        String title = " $<set_properties>";

        setScreenTitle(title);

        drawScreen(new AddListlinesPropertyScreen(), true);
    }
}
