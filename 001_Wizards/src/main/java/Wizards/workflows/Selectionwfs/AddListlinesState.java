/*
 * Runs the add-listlines workflow on an existing selectlist by giving SelectionlistModifyState a
 * fixed map from short property names to stored property keys. The map is static, so every
 * instance shares it, and setDefaultCurrency adds the native currency to it at run time. The other
 * overrides supply the tools list and the two lookup property keys.
 */
package Wizards.workflows.Selectionwfs;

import java.util.HashMap;

/**
 * Interactive State Class of Add (up to) one to many items to an
 * already existing selectlist.
 */
public class AddListlinesState extends SelectionlistModifyState {

    /**
     * Maps the property names used by the add listlines workflow
     * to their property keys.
     *
     */
    private static final HashMap<String, String> properties;

    static {
        // Built once when the class loads. Short names such as BINDING or BIBENTRIES are the ones
        // AddListlineState passes to getPropertyValue.
        properties = new HashMap<String, String>();
        properties.put("CATLKUPRBD", "PROP_ADDLISTLINES_CATLKUP_RBD");
        properties.put("CATLKUPTYPE", "PROP_ADDLISTLINES_CATLKUP_TYPE_D");
        properties.put("ADDTEMPTITLE", "PROP_ADDLISTLINES_ALLOW_ADD_TEMP_TITLE_FLOW_S");
        properties.put("FROMSEARCHSOURCE", "PROP_ADDLISTLINES_ALLOW_GET_ITEM_FROM_SEARCH_SOURCE_S");
        properties.put("BIBENTRIES", "PROP_ADDLISTLINES_BIB_ENTRIES_D");
        properties.put("CATLKUPLIB", "PROP_ADDLISTLINES_LKUP_LIBR_D");
        properties.put("BINDING", "PROP_ADDLISTLINES_LINE_BINDING_D");
        properties.put("CURRENCY", "PROP_ADDLISTLINES_LINE_CURRENCY_D");
        properties.put("DISCOUNT", "PROP_ADDLISTLINES_LINE_DISCOUNT_D");
        properties.put("MULTI_PARTS", "PROP_ADDLISTLINES_LINE_MULTI_PARTS_D");
        properties.put("REQNO", "PROP_ADDLISTLINES_LINE_REQNO_D");
        properties.put("PRICE", "PROP_ADDLISTLINES_LINE_UNIT_PRICE_D");
        properties.put("VENDOR", "PROP_ADDLISTLINES_LINE_VENDOR_D");
        properties.put("DECISION", "PROP_ADDLISTLINES_DECISION_D");
        properties.put("DECISION_QUANTITY", "PROP_ADDLISTLINES_QUANTITY_D");
        properties.put("DECISION_FUND_ID", "PROP_ADDLISTLINES_DECISION_FUND_ID_D");
        properties.put("DECISION_HOLDING_CODE", "PROP_ADDLISTLINES_DECISION_HOLDING_CODE_D");
        properties.put("DIST", "PROP_ADDLISTLINES_DIST_D");
        properties.put("FUNDING", "PROP_ADDLISTLINES_FUNDING_D");
        properties.put("PROMPT_SELECTOR", "PROP_ADDLISTLINES_PROMPT_SELECTOR_NS");
        properties.put("SELECTOR", "PROP_ADDLISTLINES_SELECTOR_D");
        properties.put("SEGMENTTEMPLATE", "PROP_ADDLISTLINES_USE_SEGMENTS_TEMPLATE_S");
        properties.put("SHOW_BIBDESCRIPTION_HELPER", "PROP_ADDLISTLINES_SHOW_BIB_DESC_HELPER_S");
        properties.put("ISXNVALIDATE", "PROP_ADDLISTLINES_ISXNDIALOG_NS");

    }


    /**
     * Create AddListlinesState object for adding items to a selectlist.
     *
     */
    public AddListlinesState() {
        // Passes the shared static map itself, not a per-instance copy.
        super(8, properties);
    }

    /**
     * Initialize a Tools List.
     */
    protected Integer[] initializeToolsList() {
        // A new array is built on each call. Entries keep the order listed, and the value 400
        // appears twice rather than once.
        Integer addList[] = new Integer[]{
                2,
                26,
                400,
                3,
                4,
                400,
                1,
                5,
        };

        return addList;
    }

    /**
     * Set lookup defaults.
     */
    @Override
    protected void setLookupDefaults() {
        // Passes the two lookup property names that AddListlinesPropertyState edits under fields
        // wt and ws.
        super.setLookupDefaults("PROP_ADDLISTLINES_LKUP_RBD", "PROP_ADDLISTLINES_LKUP_TYPE_D");
    }

    /**
     * Set default currency.
     */
    @Override
    protected void setDefaultCurrency() {
        // Stores the value under NATIVE_CURRENCY, the key AddListlineState.setDefaults reads when
        // the CURRENCY property is blank. Because the map is static, each call replaces the
        // earlier value for every instance.
        properties.put("NATIVE_CURRENCY", getNativeCurrency());
    }

}
