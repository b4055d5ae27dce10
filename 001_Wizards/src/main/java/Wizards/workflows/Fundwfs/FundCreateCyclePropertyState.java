/*
 * Maps eleven fund create-cycle properties to simple data codes for the property screen, and
 * writes the same codes back to the same property names on finalize. initializeProperty and
 * finalizeProperty must list identical property-to-code pairs, or settings are saved under the
 * wrong name. Only the defaults section is reported present; helpers and behaviors are reported
 * absent. Several codes here, such as "AA", "AU" and "An", are simple data set from properties
 * rather than entry fields.
 */
package Wizards.workflows.Fundwfs;

import Screens.workflows.Fundwfs.FundCreateCyclePropertyScreen;

import Wizards.shared.SubroutineProperty;

public class FundCreateCyclePropertyState extends SubroutineProperty {

    public boolean isPresentDefaults() {
        return true;
    }

    public boolean isPresentHelpers() {
        return false;
    }

    public boolean isPresentBehaviors() {
        return false;
    }

    public void initializeProperty() {
        setSimpleData("wn", getProperty("PROP_FUNDCREATECYCLE_LKUP_BY_D"));
        setSimpleData("wo", getProperty("PROP_FUNDCREATECYCLE_LKUP_LIBR_D"));
        setSimpleData("AA", getProperty("PROP_FUNDCREATECYCLE_LIMIT_D"));
        setSimpleData("AU", getProperty("PROP_FUNDCREATECYCLE_ENCUMB_ALLOW_D"));
        setSimpleData("An", getProperty("PROP_FUNDCREATECYCLE_EXPEND_ALLOW_D"));
        setSimpleData("Af", getProperty("PROP_FUNDCREATECYCLE_BLOCK_OVER_ENCUMB_S"));
        setSimpleData("Ao", getProperty("PROP_FUNDCREATECYCLE_BLOCK_OVER_EXPEND_S"));
        setSimpleData("Ag", getProperty("PROP_FUNDCREATECYCLE_ALLOW_ORDER_S"));
        setSimpleData("Ah", getProperty("PROP_FUNDCREATECYCLE_ALLOW_PAY_S"));
        setSimpleData("wh", getProperty("PROP_FUNDCREATECYCLE_LIST_ALL_SEL_RBD"));
        setSimpleData("wq", getProperty("PROP_FUNDCREATECYCLE_NEW_FISCAL_D"));
    }

    /**
     * Always returns true; every value is saved as entered, with no range or format check.
     */
    protected boolean finalizeProperty() {
        setProperty("PROP_FUNDCREATECYCLE_LKUP_BY_D", getSimpleData("wn"));
        setProperty("PROP_FUNDCREATECYCLE_LKUP_LIBR_D", getSimpleData("wo"));
        setProperty("PROP_FUNDCREATECYCLE_LIMIT_D", getSimpleData("AA"));
        setProperty("PROP_FUNDCREATECYCLE_ENCUMB_ALLOW_D", getSimpleData("AU"));
        setProperty("PROP_FUNDCREATECYCLE_EXPEND_ALLOW_D", getSimpleData("An"));
        setProperty("PROP_FUNDCREATECYCLE_BLOCK_OVER_ENCUMB_S", getSimpleData("Af"));
        setProperty("PROP_FUNDCREATECYCLE_BLOCK_OVER_EXPEND_S", getSimpleData("Ao"));
        setProperty("PROP_FUNDCREATECYCLE_ALLOW_ORDER_S", getSimpleData("Ag"));
        setProperty("PROP_FUNDCREATECYCLE_ALLOW_PAY_S", getSimpleData("Ah"));
        setProperty("PROP_FUNDCREATECYCLE_LIST_ALL_SEL_RBD", getSimpleData("wh"));
        setProperty("PROP_FUNDCREATECYCLE_NEW_FISCAL_D", getSimpleData("wq"));
        return true;
    }

    /**
     * The screen is expected to bind its fields to the same eleven codes loaded in
     * initializeProperty.
     */
    protected void drawPropertyScreen() {
        setScreenTitle(" $<set_properties>");
        drawScreen(new FundCreateCyclePropertyScreen(), true);
    }
}
