/*
 * Moves the my-decisions workflow properties between property storage and the simple-data fields
 * edited on the property screen. initializeProperty loads them, drawPropertyScreen shows the
 * screen for editing, and finalizeProperty writes the edited values back.
 */
package Wizards.workflows.Selectionwfs;

import Screens.workflows.Selectionwfs.MyDecisionsPropertyScreen;

public class MyDecisionsPropertyState extends SelectionlistPropertyState {

    /**
     * Each property is loaded under its own short key, and finalizeProperty must use the same key
     * for the same property, or an edit would be saved to the wrong property.
     */
    public void initializeProperty()
    {
        setSimpleData("y1", getProperty("PROP_MYDECISIONS_USE_SEGMENTS_TEMPLATE_S"));

        setSimpleData("ym", getProperty("PROP_MYDECISIONS_DECISION_D"));
        setSimpleData("wq", getProperty("PROP_MYDECISIONS_DECISION_FUND_ID_D"));
        setSimpleData("wr", getProperty("PROP_MYDECISIONS_DECISION_HOLDING_CODE_D"));
        setSimpleData("yn", getProperty("PROP_MYDECISIONS_QUANTITY_D"));
        setSimpleData("yk", getProperty("PROP_MYDECISIONS_SELECTOR_D"));
        setSimpleData("wt", getProperty("PROP_MYDECISIONS_LKUP_RBD"));
        setSimpleData("ws", getProperty("PROP_MYDECISIONS_LKUP_TYPE_D"));
        setSimpleData("w4", getProperty("PROP_MYDECISIONS_SHOW_FIND_HLDC_HELPER_S"));
        setSimpleData("wm", getProperty("PROP_MYDECISIONS_SHOW_BIB_DESC_HELPER_S"));
    }

    protected boolean finalizeProperty()
    {
        // Writes back exactly the ten properties loaded in initializeProperty, in the same order.
        setProperty("PROP_MYDECISIONS_USE_SEGMENTS_TEMPLATE_S", getSimpleData("y1"));

        setProperty("PROP_MYDECISIONS_DECISION_D", getSimpleData("ym"));
        setProperty("PROP_MYDECISIONS_DECISION_FUND_ID_D", getSimpleData("wq"));
        setProperty("PROP_MYDECISIONS_DECISION_HOLDING_CODE_D", getSimpleData("wr"));
        setProperty("PROP_MYDECISIONS_QUANTITY_D", getSimpleData("yn"));
        setProperty("PROP_MYDECISIONS_SELECTOR_D", getSimpleData("yk"));
        setProperty("PROP_MYDECISIONS_LKUP_RBD", getSimpleData("wt"));
        setProperty("PROP_MYDECISIONS_LKUP_TYPE_D", getSimpleData("ws"));
        setProperty("PROP_MYDECISIONS_SHOW_FIND_HLDC_HELPER_S", getSimpleData("w4"));
        setProperty("PROP_MYDECISIONS_SHOW_BIB_DESC_HELPER_S", getSimpleData("wm"));

        // Always reports success, since no value is checked before saving.
        return true;
    }

    protected void drawPropertyScreen()
    {
        // "Set Properties"
        setScreenTitle(" $<set_properties>");
        drawScreen(new MyDecisionsPropertyScreen(), true);            
    }
}
