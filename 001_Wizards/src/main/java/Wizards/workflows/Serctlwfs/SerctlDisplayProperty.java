/*
 * Edits the defaults used by the serial control display. initializeProperty copies twenty-one
 * stored PROP_CONTROLDISP_* properties into two-letter screen fields, and drawPropertyScreen shows
 * them. finalizeProperty writes each field back to the property it came from. Screen button 1
 * opens the bibliographic description helper as a child state. The field-to-property pairs in the
 * two methods must stay matched, or saving would move values from one setting into another.
 */
package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.SerctlDisplayPropertyScreen;

import Wizards.shared.BibliographicDescriptionHelperProperty;
import Wizards.shared.LookupPropertiesConversion;
import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class SerctlDisplayProperty
    extends SubroutineProperty {

	/**
	 * The state argument is not stored; the constructor does nothing.
	 */
	public SerctlDisplayProperty(StateObject aState) {
	}



    /**
     * With the two methods below, this reports that the property set offers defaults and helpers
     * but no behaviors.
     */
    public boolean isPresentDefaults() {
        return true;
    }

    public boolean isPresentHelpers() {
        return true;
    }

    public boolean isPresentBehaviors() {
        return false;
    }

    public void initializeProperty() {
        // The lookup index is the only property passed through LookupPropertiesConversion before
        // display. finalizeProperty writes wi back as it stands, so saving stores the converted
        // value.
        String lookupOnIndex =
            LookupPropertiesConversion
                .convertOldIndexValue(getProperty("PROP_CONTROLDISP_LKUPTYPE_D"));

        setSimpleData("wa", getProperty("PROP_CONTROLDISP_BASIC_D"));
        setSimpleData("wc", getProperty("PROP_CONTROLDISP_BINDING_D"));
        setSimpleData("wd", getProperty("PROP_CONTROLDISP_CLMD_D"));
        setSimpleData("we", getProperty("PROP_CONTROLDISP_DIST_D"));
        setSimpleData("wf", getProperty("PROP_CONTROLDISP_EXPD_D"));
        setSimpleData("wg", getProperty("PROP_CONTROLDISP_EXTINFO_D"));
        setSimpleData("wh", getProperty("PROP_CONTROLDISP_HLDG_D"));
        setSimpleData("wi", lookupOnIndex);
        setSimpleData("wj", getProperty("PROP_CONTROLDISP_LKUP_LIBR_D"));
        setSimpleData("wk", getProperty("PROP_CONTROLDISP_LKUP_RBD"));
        setSimpleData("wl", getProperty("PROP_CONTROLDISP_NUMISSUES_D"));
        setSimpleData("wm", getProperty("PROP_CONTROLDISP_OPAC_D"));
        setSimpleData("wn", getProperty("PROP_CONTROLDISP_ORDERS_D"));
        setSimpleData("wo", getProperty("PROP_CONTROLDISP_PATTERNS_D"));
        setSimpleData("wp", getProperty("PROP_CONTROLDISP_RCVD_D"));
        setSimpleData("wq", getProperty("PROP_CONTROLDISP_RTNGS_D"));
        setSimpleData("wr", getProperty("PROP_CONTROLDISP_SIBLINGS_D"));
        setSimpleData("ws", getProperty("PROP_CONTROLDISP_SUBSCRPT_D"));
        // SerctlDisplayState.setRecSortOrder reads these same two properties into the same fields,
        // w1 and wz.
        setSimpleData("w1", getProperty("PROP_CONTROLDISP_ORDISSUES_RBD"));
        setSimpleData("wz", getProperty("PROP_CONTROLDISP_SORTISSUES_RBD"));
        setSimpleData("wb", getProperty("PROP_CONTROLDISP_BIBDESC_H"));
    }

    protected void drawPropertyScreen() {
        setScreenTitle("$<set_properties>");
        drawScreen(new SerctlDisplayPropertyScreen(),true);
    }

    /**
     * Always returns true, so no value entered on the screen is rejected at save time.
     */
    protected boolean finalizeProperty() {

        setProperty("PROP_CONTROLDISP_BASIC_D", getSimpleData("wa"));
        setProperty("PROP_CONTROLDISP_BINDING_D", getSimpleData("wc"));
        setProperty("PROP_CONTROLDISP_CLMD_D", getSimpleData("wd"));
        setProperty("PROP_CONTROLDISP_DIST_D", getSimpleData("we"));
        setProperty("PROP_CONTROLDISP_EXPD_D", getSimpleData("wf"));
        setProperty("PROP_CONTROLDISP_EXTINFO_D", getSimpleData("wg"));
        setProperty("PROP_CONTROLDISP_HLDG_D", getSimpleData("wh"));
        setProperty("PROP_CONTROLDISP_LKUPTYPE_D", getSimpleData("wi"));
        setProperty("PROP_CONTROLDISP_LKUP_LIBR_D", getSimpleData("wj"));
        setProperty("PROP_CONTROLDISP_LKUP_RBD", getSimpleData("wk"));
        setProperty("PROP_CONTROLDISP_NUMISSUES_D", getSimpleData("wl"));
        setProperty("PROP_CONTROLDISP_OPAC_D", getSimpleData("wm"));
        setProperty("PROP_CONTROLDISP_ORDERS_D", getSimpleData("wn"));
        setProperty("PROP_CONTROLDISP_PATTERNS_D", getSimpleData("wo"));
        setProperty("PROP_CONTROLDISP_RCVD_D", getSimpleData("wp"));
        setProperty("PROP_CONTROLDISP_RTNGS_D", getSimpleData("wq"));
        setProperty("PROP_CONTROLDISP_SIBLINGS_D", getSimpleData("wr"));
        setProperty("PROP_CONTROLDISP_SUBSCRPT_D", getSimpleData("ws"));
        setProperty("PROP_CONTROLDISP_ORDISSUES_RBD", getSimpleData("w1"));
        setProperty("PROP_CONTROLDISP_SORTISSUES_RBD", getSimpleData("wz"));
        setProperty("PROP_CONTROLDISP_BIBDESC_H", getSimpleData("wb"));

        return true;
    }

    protected void handleUserAction(ActionObject aObj) {

        // The superclass sees every action first, so its buttons keep working. Only screen button
        // 1 is added here, and it starts BibliographicDescriptionHelperProperty as a child state.
        super.handleUserAction(aObj);

        int clickType = getActionType(aObj);

        switch (clickType) {
        case ActionObject.ACTION_SCREEN_BUTTON: // screen button
            switch (getScreenButtonActionId(aObj)) {
            case 1: // bibliographic description helper
                startChildState(new BibliographicDescriptionHelperProperty());
                break;
            }
        }
    }
}
