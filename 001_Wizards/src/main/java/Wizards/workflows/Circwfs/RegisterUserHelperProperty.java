/*
 * Lets a user edit a group of stored properties on a screen. initializeProperty first builds a
 * list of search criteria the user can select, "l1", from entries the "gq" command leaves in "Lp".
 * It then copies each stored property into a simple-data field. finalizeProperty turns the flagged
 * list entries into a comma-separated string in "co" and copies every field back to its property.
 * The list flags set by initializeSearchCriteriaList are the state that getSelectedSearchCriteria
 * reads when the user saves. The property-to-field pairs in the load and save methods match key
 * for key, so adding a property to one method needs the same key in the other.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.RegisterUserPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.wizard.StateObject;

public class RegisterUserHelperProperty extends SubroutineProperty {

    public RegisterUserHelperProperty() {}

    /**
     * The caller argument is not stored, so this constructor ends up in the same state as the
     * no-argument one.
     */
    public RegisterUserHelperProperty(StateObject caller) {
        super();
    }


    /**
     * The criteria list is built before the fields are loaded. It reads
     * PROP_USERREG_SEARCH_DUPL_CRITERIA on its own to pre-flag entries, separately from the copy
     * of that property into "co" further down.
     */
    public void initializeProperty() {

        initializeSearchCriteriaList();

        // Each line copies one stored property into the field key beside it, and finalizeProperty
        // writes the same key back to the same property. The load order here differs from the save
        // order, for example for "wk" and "wl", but the set of pairs is identical.
        setSimpleData("ws", getProperty("PROP_SR_USERREG_LIBR_D"));
        setSimpleData("wn", getProperty("PROP_SR_USERREG_USERPROF_D"));
        setSimpleData("wd", getProperty("PROP_SR_USERREG_USERLOCN_D"));
        setSimpleData("wt", getProperty("PROP_SR_USERREG_USERACCS_D"));
        setSimpleData("wu", getProperty("PROP_SR_USERREG_USERENVN_D"));
        setSimpleData("wb", getProperty("PROP_SR_USERREG_USRADDRFLG_D"));
        setSimpleData("wo", getProperty("PROP_SR_USERREG_USERCAT1_D"));
        setSimpleData("wp", getProperty("PROP_SR_USERREG_USERCAT2_D"));
        setSimpleData("ww", getProperty("PROP_SR_USERREG_USERCAT3_D"));
        setSimpleData("ya", getProperty("PROP_SR_USERREG_USERCAT4_D"));
        setSimpleData("yb", getProperty("PROP_SR_USERREG_USERCAT5_D"));
        setSimpleData("wq", getProperty("PROP_SR_USERREG_USERDEPT_D"));
        setSimpleData("wr", getProperty("PROP_SR_USERREG_USERBYR_D"));
        setSimpleData("wj", getProperty("PROP_SR_USERREG_USRCLRNCE_D"));
        setSimpleData("wx", getProperty("PROP_SR_USERREG_OUTRCHROUTE_D"));
        setSimpleData("wm", getProperty("PROP_SR_USERREG_OUTRCHNUM_D"));
        setSimpleData("wk", getProperty("PROP_SR_USERREG_USRRTGFLG_D"));
        setSimpleData("wl", getProperty("PROP_SR_USERREG_OUTRCHUSR_D"));
        setSimpleData("ye", getProperty("PROP_SR_USERREG_RSPB_D"));
		setSimpleData("w1", getProperty("PROP_SR_USERREG_LANGUAGE_D"));
        setSimpleData("wa", getProperty("PROP_SR_USERREG_USEAUTOID_NS"));
        setSimpleData("wy", getProperty("PROP_SR_USERREG_IDPREFIX_D"));

        setSimpleData("wg", getProperty("PROP_SR_USERREG_ADDRESSES_FT"));
        setSimpleData("we", getProperty("PROP_SR_USERREG_PRIVILEGE_FT"));
        setSimpleData("wh", getProperty("PROP_SR_USERREG_EXTENDED_FT"));
        setSimpleData("wf", getProperty("PROP_SR_USERREG_DEMOGRAPHICS_FT"));
        setSimpleData("wi", getProperty("PROP_SR_USERREG_ACNTBILITY_FT"));
        setSimpleData("wz", getProperty("PROP_SR_USERREG_OUTREACH_FT"));
        setSimpleData("yd", getProperty("PROP_SR_USERREG_USERGROUPS_FT"));
        setSimpleData("zm", getProperty("PROP_SR_USERREG_HLPREND_RBD"));
        setSimpleData("zn", getProperty("PROP_SR_USERREG_HLPREND_WIZTASK_NS"));
        setSimpleData("zo", getProperty("PROP_SR_USERREG_HLPREND_REVIEW_NS"));
        setSimpleData("zp", getProperty("PROP_SR_USERREG_HLPREND_CHANGE_NS"));
        setSimpleData("zr", getProperty("PROP_SR_USERREG_HLPREND_GO_RBD"));
        setSimpleData("wc", getProperty("PROP_SR_USERREG_HLPREND_CLONE_NS"));

        // These two property names have no PROP_SR_ prefix, so they are the same names
        // RegisterUserProperty loads and saves.
        setSimpleData("cm", getProperty("PROP_USERREG_SEARCH_DUPL_NONE"));
        setSimpleData("co", getProperty("PROP_USERREG_SEARCH_DUPL_CRITERIA"));
    }

    protected void drawPropertyScreen() {
        // The title adds a prefix that RegisterUserProperty's title lacks, and the screen is built
        // with true, whereas RegisterUserProperty uses the no-argument constructor.
        setScreenTitle("$<reg_new_user_helper:1>$<set_properties>");
        drawScreen(new RegisterUserPropertyScreen(true), true);
    }

    protected boolean finalizeProperty() {
        // The returned flag comes only from the criteria check, and the property writes below run
        // whatever that check returns.
        boolean return_value = true;

        // get the selected search criteria and create comma delimited string
        return_value = getSelectedSearchCriteria();

        // finalize Helper Properties

        setProperty("PROP_SR_USERREG_LIBR_D", getSimpleData("ws"));
        setProperty("PROP_SR_USERREG_USERPROF_D", getSimpleData("wn"));
        setProperty("PROP_SR_USERREG_USERLOCN_D", getSimpleData("wd"));
        setProperty("PROP_SR_USERREG_USERACCS_D", getSimpleData("wt"));
        setProperty("PROP_SR_USERREG_USERENVN_D", getSimpleData("wu"));
        setProperty("PROP_SR_USERREG_USRADDRFLG_D", getSimpleData("wb"));
        setProperty("PROP_SR_USERREG_USERCAT1_D", getSimpleData("wo"));
        setProperty("PROP_SR_USERREG_USERCAT2_D", getSimpleData("wp"));
        setProperty("PROP_SR_USERREG_USERCAT3_D", getSimpleData("ww"));
        setProperty("PROP_SR_USERREG_USERCAT4_D", getSimpleData("ya"));
        setProperty("PROP_SR_USERREG_USERCAT5_D", getSimpleData("yb"));
        setProperty("PROP_SR_USERREG_USERDEPT_D", getSimpleData("wq"));
        setProperty("PROP_SR_USERREG_USERBYR_D", getSimpleData("wr"));
        setProperty("PROP_SR_USERREG_USRCLRNCE_D", getSimpleData("wj"));
        setProperty("PROP_SR_USERREG_OUTRCHROUTE_D", getSimpleData("wx"));
        setProperty("PROP_SR_USERREG_OUTRCHNUM_D", getSimpleData("wm"));
        setProperty("PROP_SR_USERREG_RSPB_D", getSimpleData("ye"));
		setProperty("PROP_SR_USERREG_LANGUAGE_D", getSimpleData("w1"));
        setProperty("PROP_SR_USERREG_USEAUTOID_NS", getSimpleData("wa"));
        setProperty("PROP_SR_USERREG_IDPREFIX_D", getSimpleData("wy"));

        setProperty("PROP_SR_USERREG_ADDRESSES_FT", getSimpleData("wg"));
        setProperty("PROP_SR_USERREG_PRIVILEGE_FT", getSimpleData("we"));
        setProperty("PROP_SR_USERREG_EXTENDED_FT", getSimpleData("wh"));
        setProperty("PROP_SR_USERREG_DEMOGRAPHICS_FT", getSimpleData("wf"));
        setProperty("PROP_SR_USERREG_ACNTBILITY_FT", getSimpleData("wi"));
        setProperty("PROP_SR_USERREG_USRRTGFLG_D", getSimpleData("wk"));
        setProperty("PROP_SR_USERREG_OUTREACH_FT", getSimpleData("wz"));
        setProperty("PROP_SR_USERREG_OUTRCHUSR_D", getSimpleData("wl"));
        setProperty("PROP_SR_USERREG_USERGROUPS_FT", getSimpleData("yd"));
        setProperty("PROP_SR_USERREG_HLPREND_RBD", getSimpleData("zm"));
        setProperty("PROP_SR_USERREG_HLPREND_WIZTASK_NS", getSimpleData("zn"));
        setProperty("PROP_SR_USERREG_HLPREND_REVIEW_NS", getSimpleData("zo"));
        setProperty("PROP_SR_USERREG_HLPREND_CHANGE_NS", getSimpleData("zp"));
        setProperty("PROP_SR_USERREG_HLPREND_GO_RBD", getSimpleData("zr"));
        setProperty("PROP_SR_USERREG_HLPREND_CLONE_NS", getSimpleData("wc"));

        setProperty("PROP_USERREG_SEARCH_DUPL_NONE", getSimpleData("cm"));
        setProperty("PROP_USERREG_SEARCH_DUPL_CRITERIA", getSimpleData("co"));

        return return_value;
    }

    public boolean isPresentDefaults() {
        return true;
    }

    /**
     * This class reports no helpers, while RegisterUserProperty returns true here. Both report
     * defaults and behaviors as present.
     */
    public boolean isPresentHelpers() {
        return false;
    }

    public boolean isPresentBehaviors() {
        return true;
    }


    private void initializeSearchCriteriaList() {
        // "WQ" and "Wb" are set before sendCommand("gq"). The list is built only when the command
        // returns zero; with any other code "l1" is not created here and no entry gets flagged.
        setSimpleData("WQ", "USERLOOKUP");
        setSimpleData("Wb", "");

        int retcd = sendCommand("gq");
        if (retcd == 0) {
            createList("l1");
            ListData list = getList("l1");
            DataList entry;

            StringBuffer dispUlbb1 = null;
            String dispUlbb1SubCd = "";
            String subCd;

            // Each "Lp" entry gets copyToEntry with "zwzv" and its "zw" text set before the filter
            // below decides whether it is added to "l1".
            for (int cnt = 0; cnt < getListSize("Lp"); cnt++) {
                entry = getListEntry("Lp", cnt);

                subCd = getEntryData(entry, "uf");

                copyToEntry(entry, "zwzv");

                String descrPrint = getEntryData(entry, "ud");

                //Setting UE field against ZW.
                if (ConfigLib.isConfiguredToOne("_CFG_DISP_POLDESC") && (descrPrint.length() > 0)) {
                    setEntryData(entry, "zw", descrPrint);
                }
                else {
                    setEntryData(entry, "zw", getEntryData(entry, "ue"));
                }

                // Entries whose "uf" code is any of these five still get "zw" set above, but they
                // never reach "l1". They therefore cannot be selected, and they never appear in
                // the saved criteria.
                if (Clib.strEqual(subCd, "USID") || Clib.strEqual(subCd, "ALID")
                    || Clib.strEqual(subCd, "ATID") || Clib.strEqual(subCd, "PID1")
                    || Clib.strEqual(subCd, "PID2")) {
                    continue;
                }
                list.add(entry);
            }

            // setup flags for lib entries previously selected
            final String crit = getProperty("PROP_USERREG_SEARCH_DUPL_CRITERIA");
            // Stored criteria are split on commas, and each token is compared with the "uc" of
            // every "l1" entry; a match sets "zv" to "Y". For stored "AB,CD" and a list holding
            // only AB, AB is flagged and CD matches nothing, so the next save no longer contains
            // CD. A repeated token just sets the same flag again.
            final ScanToken st = new ScanToken(crit, ",");
            int cntToken = st.size();
            String cdToken = null;
            StringBuffer list_ct = new StringBuffer();
            while (st.more()) {
                cdToken = st.getString();
                for (int i = 0; i < getListSize("l1"); i++) {
                    entry = getListEntry("l1", i);

                    if (Clib.strEqual(cdToken, getEntryData(entry, "uc"))) {
                        setEntryData(entry, "zv", "Y");
                    }
                }
            }
        }


    }


    /**
     * Appends the "uc" code of each "l1" entry whose "zv" equals "Y", in list order, and counts
     * them. It returns false when more than eight are flagged.
     */
    private boolean getSelectedSearchCriteria() {
        boolean return_value = true;

        StringBuffer duplSearchCrit = new StringBuffer();

        DataList entry;
        String cd = null;
        int matchCnt = 0;

        for (int i = 0; i < getListSize("l1"); i++) {
            entry = getListEntry("l1", i);
            cd = getEntryData(entry, "zv");

            if (Clib.strEqual(cd, "Y")) {
                cd = getEntryData(entry, "uc");
                matchCnt++;
                duplSearchCrit.append(cd);
                duplSearchCrit.append(',');
            }
        }

        // The trailing comma is removed: flags on AB and CD give "AB,CD," and then "AB,CD". With
        // nothing flagged, "co" keeps the value loaded in initializeProperty, so the old criteria
        // are saved unchanged.
        if (duplSearchCrit.length() != 0) {
            duplSearchCrit.deleteCharAt(duplSearchCrit.length() - 1);
            setSimpleData("co", duplSearchCrit.toString());
        }

        // Nine or more flagged entries fail with an error and a screen refresh, while exactly
        // eight passes. "co" has already been updated before this check.
        if (matchCnt > 8) {
            return_value = false;
            displayErrorMessage("$<too_many_criteria>");
            refreshScreen();
        }

        return return_value;
    }

}
