/*
 * Loads each serial check-in property into a two-character screen datacode before the property
 * screen is drawn, and writes those datacodes back into the same properties when the screen is
 * saved. initializeProperty and finalizeProperty work as mirror images over the same set of pairs,
 * so adding or renaming a pair means changing both. The three isPresent checks report every
 * section as present. handleUserAction lets the superclass handle each action first, then opens a
 * helper child state for two of the screen buttons.
 */
package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.SerialCheckinPropertyScreen;

import Wizards.shared.BibliographicDescriptionHelperProperty;
import Wizards.shared.LookupPropertiesConversion;
import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

// ************************************************************************
// * Serial Checkin Property State Class                                  *
// ************************************************************************
public class SerialCheckinProperty extends SubroutineProperty {

    /**
     * The StateObject argument is neither stored nor used, and SerialCheckinPropertyWizard passes
     * null here.
     */
    public SerialCheckinProperty(StateObject wiz) {
    }

    /**
     * This check and the two below return a fixed true, with no condition on the wizard's data or
     * properties.
     */
    public boolean isPresentDefaults() {
        return true;
    }

    public boolean isPresentHelpers() {
        return true;
    }

    public boolean isPresentBehaviors() {
        return true;
    }

    /**
     * Initialize property values
     */
    public void initializeProperty() {

        //maps property values to datacodes
        setSimpleData("wg", getProperty("PROP_CHKINRECV_CREACTL_NS"));
        // Each line copies one named property into the datacode the property screen edits.
        // finalizeProperty writes the same datacode back to the same property name.
        setSimpleData("wr", getProperty("PROP_CHKINRECV_SHOWCMNT_D"));
        setSimpleData("wl", getProperty("PROP_CHKINRECV_SERCTL_EXTINFO_D"));
        setSimpleData("ye", getProperty("PROP_CHKINRECV_AUTOCREATE_NS"));
        setSimpleData("yf", getProperty("PROP_CHKINRECV_ROUTING_NS"));
        setSimpleData("yr", getProperty("PROP_CHKINRECV_LABEL_NS"));
        setSimpleData("yq", getProperty("PROP_CHKINRECV_DIRECTPRT_NS"));
        setSimpleData("yi", getProperty("PROP_CHKINRECV_AUTODIST_NS"));
        setSimpleData("yl", getProperty("PROP_CHKINRECV_MODCTL_NS"));
        setSimpleData("ym", getProperty("PROP_CHKINRECV_MOD_MHLD_NS"));
        setSimpleData("yn", getProperty("PROP_CHKINRECV_SPECISSUE_NS"));
        setSimpleData("yo", getProperty("PROP_CHKINRECV_COMBISSUE_NS"));
        setSimpleData("yp", getProperty("PROP_CHKINRECV_MODISSUE_NS"));
        setSimpleData("w1", getProperty("PROP_CHKINRECV_ORDISSUES_RBD"));
        setSimpleData("wz", getProperty("PROP_CHKINRECV_SORTISSUES_RBD"));

        // The wave setting and its file name are kept as separate datacodes, wv and wc, and both
        // are saved back as a pair.
        setSimpleData("wv", getProperty("PROP_CHKINRECV_LASTISSUERECEIVED_WAV"));
        setSimpleData("wc", getProperty("PROP_CHKINRECV_LASTISSUERECEIVED_WAVFILE"));

        setSimpleData("zm", getProperty("PROP_CHKINRECV_WIZEND_RBD"));
        setSimpleData("zn", getProperty("PROP_CHKINRECV_WIZEND_ANOTHER_NS"));
        setSimpleData("zo", getProperty("PROP_CHKINRECV_WIZEND_SAME_NS"));
        setSimpleData("zq", getProperty("PROP_CHKINRECV_WIZEND_CLOSE_NS"));
        setSimpleData("zr", getProperty("PROP_CHKINRECV_WIZEND_GO_RBD"));

        // The lookup type is passed through convertOldIndexValue before it reaches wf.
        // finalizeProperty saves wf without converting it back, so after one save the stored
        // property holds the converted value.
        String c = getProperty("PROP_CHKINRECV_LKUPTYPE_D");
        c = LookupPropertiesConversion.convertOldIndexValue(c);

        // we receives the raw lookup property, while wf, set on the next line, holds the converted
        // lookup type from above.
        setSimpleData("we", getProperty("PROP_CHKINRECV_LKUP_RBD"));
        setSimpleData("wf", c);

        setSimpleData("wh", getProperty("PROP_CHKINRECV_BASIC_D"));

        setSimpleData("wo", getProperty("PROP_CHKINRECV_EXPD_D"));
        setSimpleData("wp", getProperty("PROP_CHKINRECV_RCVD_D"));
        setSimpleData("wq", getProperty("PROP_CHKINRECV_CLMD_D"));
        setSimpleData("ht", getProperty("PROP_CHKINRECV_COMBENUM_D"));
        setSimpleData("hu", getProperty("PROP_CHKINRECV_COMBCHRON_D"));
        setSimpleData("yc", getProperty("PROP_CHKINRECV_HLDG_D"));
        setSimpleData("yh", getProperty("PROP_CHKINRECV_DIST_D"));
        setSimpleData("yj", getProperty("PROP_CHKINRECV_LKUP_LIBR_D"));
        setSimpleData("yk", getProperty("PROP_CHKINRECV_NUMISSUES_D"));
        setSimpleData("wn", getProperty("PROP_CHKINRECV_RTNG_EXTINFO_D"));


        // wm and yd hold the values of the two helper settings. The bibliographic description
        // helper is opened from screen button 1 in handleUserAction.
        setSimpleData("wm", getProperty("PROP_CHKINRECV_BIBDESC_H"));

        setSimpleData("yd", getProperty("PROP_CHKINRECV_COMBOPT_H"));


   }

    /**
     * Launch the property screen
     */
    protected void drawPropertyScreen() {
        // The title is set before drawScreen so the property screen opens with it.
        setScreenTitle("$<set_properties>");
        drawScreen(new SerialCheckinPropertyScreen(), true);
    }

    /**
     * Save property values
     */
    protected boolean finalizeProperty() {

        //reverse of initialize

        //maps datacodes back to property values
        setProperty("PROP_CHKINRECV_CREACTL_NS", getSimpleData("wg"));
        // These pairs are written in a different order from the reads in initializeProperty, but
        // each datacode still maps back to the property it was loaded from.
        setProperty("PROP_CHKINRECV_SHOWCMNT_D", getSimpleData("wr"));
        setProperty("PROP_CHKINRECV_SERCTL_EXTINFO_D", getSimpleData("wl"));
        setProperty("PROP_CHKINRECV_AUTOCREATE_NS", getSimpleData("ye"));
        setProperty("PROP_CHKINRECV_ROUTING_NS", getSimpleData("yf"));
        setProperty("PROP_CHKINRECV_LABEL_NS", getSimpleData("yr"));
        setProperty("PROP_CHKINRECV_DIRECTPRT_NS", getSimpleData("yq"));
        setProperty("PROP_CHKINRECV_AUTODIST_NS", getSimpleData("yi"));
        setProperty("PROP_CHKINRECV_MODCTL_NS", getSimpleData("yl"));
        setProperty("PROP_CHKINRECV_MOD_MHLD_NS", getSimpleData("ym"));
        setProperty("PROP_CHKINRECV_SPECISSUE_NS", getSimpleData("yn"));
        setProperty("PROP_CHKINRECV_COMBISSUE_NS", getSimpleData("yo"));
        setProperty("PROP_CHKINRECV_MODISSUE_NS", getSimpleData("yp"));

        setProperty("PROP_CHKINRECV_WIZEND_RBD", getSimpleData("zm"));
        setProperty("PROP_CHKINRECV_WIZEND_ANOTHER_NS", getSimpleData("zn"));
        setProperty("PROP_CHKINRECV_WIZEND_SAME_NS", getSimpleData("zo"));
        setProperty("PROP_CHKINRECV_WIZEND_CLOSE_NS", getSimpleData("zq"));
        setProperty("PROP_CHKINRECV_WIZEND_GO_RBD", getSimpleData("zr"));

        setProperty("PROP_CHKINRECV_LASTISSUERECEIVED_WAV", getSimpleData("wv"));
        setProperty("PROP_CHKINRECV_LASTISSUERECEIVED_WAVFILE", getSimpleData("wc"));

        setProperty("PROP_CHKINRECV_LKUP_RBD", getSimpleData("we"));
        // wf is saved exactly as it stands, which is the value produced by convertOldIndexValue
        // unless the user changed it on the screen.
        setProperty("PROP_CHKINRECV_LKUPTYPE_D", getSimpleData("wf"));

        setProperty("PROP_CHKINRECV_BASIC_D", getSimpleData("wh"));

        setProperty("PROP_CHKINRECV_EXPD_D", getSimpleData("wo"));
        setProperty("PROP_CHKINRECV_RCVD_D", getSimpleData("wp"));
        setProperty("PROP_CHKINRECV_CLMD_D", getSimpleData("wq"));
        setProperty("PROP_CHKINRECV_COMBENUM_D", getSimpleData("ht"));
        setProperty("PROP_CHKINRECV_COMBCHRON_D", getSimpleData("hu"));
        setProperty("PROP_CHKINRECV_HLDG_D", getSimpleData("yc"));
        setProperty("PROP_CHKINRECV_DIST_D", getSimpleData("yh"));
        setProperty("PROP_CHKINRECV_LKUP_LIBR_D", getSimpleData("yj"));
        setProperty("PROP_CHKINRECV_NUMISSUES_D", getSimpleData("yk"));
        setProperty("PROP_CHKINRECV_RTNG_EXTINFO_D", getSimpleData("wn"));
        setProperty("PROP_CHKINRECV_ORDISSUES_RBD", getSimpleData("w1"));
        setProperty("PROP_CHKINRECV_SORTISSUES_RBD", getSimpleData("wz"));
        setProperty("PROP_CHKINRECV_BIBDESC_H", getSimpleData("wm"));
        setProperty("PROP_CHKINRECV_COMBOPT_H", getSimpleData("yd"));


        // The method always reports success and checks none of the screen values before they are
        // saved.
        return true;
    }

    /**
     * Handle buttons and other events
     */
    protected void handleUserAction(ActionObject act) {

        // The superclass receives every action first. The switch below only adds handling for
        // screen buttons 1 and 3.
        super.handleUserAction(act);

        switch (getActionType(act)) {
            case ActionObject.ACTION_SCREEN_BUTTON: //screen button
                switch (getScreenButtonActionId(act)) {
                    // Button 1 opens the bibliographic description helper as a child state of this
                    // property state.
                    case 1: //bibliographic description
                        startChildState(new BibliographicDescriptionHelperProperty());
                        break;
                    // Button 3 opens the routing slip properties. Any other screen button id,
                    // including 2, takes no action in this switch.
                    case 3: //routing slip
                        startChildState(new RoutingSlipProperty());
                        break;
                }
                break;
        }
    }
}
