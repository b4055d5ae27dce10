/*
 * Lets a user edit the stored user-registration properties on RegisterUserPropertyScreen. It
 * follows the same load, edit and save path as RegisterUserHelperProperty but uses PROP_USERREG_
 * names and a few extra fields. initializeProperty builds the list of search criteria the user can
 * select, "l1", and copies each property into a simple-data field. finalizeProperty checks the
 * criteria selection and the "wr" field, and writes every field back only when both checks pass.
 * handleUserAction adds a screen button that opens PrintUserCardHelperProperty as a child state.
 * The "zv" flags set during initialization are what getSelectedSearchCriteria reads back at save
 * time.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.RegisterUserPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.DataTypeBirthDate;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class RegisterUserProperty extends SubroutineProperty {

    /**
     * The caller argument is not stored; only the superclass constructor runs.
     */
    public RegisterUserProperty(StateObject caller) {
        super();
    }


    /**
     * The criteria list is built first and pre-flags entries from
     * PROP_USERREG_SEARCH_DUPL_CRITERIA, independently of the copy of that property into "co"
     * below.
     */
    public void initializeProperty() {

        initializeSearchCriteriaList();

        // Each line loads one property into the field key beside it. finalizeProperty writes the
        // same key back to the same property, and the two sets of pairs match exactly.
        setSimpleData("gw", getProperty("PROP_USERREG_PATRON_D"));
        setSimpleData("ws", getProperty("PROP_USERREG_LIBR_D"));
        setSimpleData("wn", getProperty("PROP_USERREG_PROFILE_D"));
        setSimpleData("wd", getProperty("PROP_USERREG_LOCN_D"));
        setSimpleData("wt", getProperty("PROP_USERREG_ACCS_D"));
        setSimpleData("wu", getProperty("PROP_USERREG_ENVN_D"));
        setSimpleData("yc", getProperty("PROP_USERREG_CHG_HIST_RULE_D"));
        setSimpleData("wb", getProperty("PROP_USERREG_ADDRFLG_D"));
        setSimpleData("wo", getProperty("PROP_USERREG_CAT1_D"));
        setSimpleData("wp", getProperty("PROP_USERREG_CAT2_D"));
        setSimpleData("ww", getProperty("PROP_USERREG_CAT3_D"));
        setSimpleData("ya", getProperty("PROP_USERREG_CAT4_D"));
        setSimpleData("yb", getProperty("PROP_USERREG_CAT5_D"));
        setSimpleData("wq", getProperty("PROP_USERREG_DEPT_D"));
        setSimpleData("wr", getProperty("PROP_USERREG_YEAR_D"));
        setSimpleData("wj", getProperty("PROP_USERREG_CLRNCE_D"));
        setSimpleData("wx", getProperty("PROP_USERREG_OUTRCHROUTE_D"));
        setSimpleData("ye", getProperty("PROP_USERREG_RSPB_D"));
        setSimpleData("wm", getProperty("PROP_USERREG_OUTRCHNUM_D"));
		setSimpleData("w1", getProperty("PROP_USERREG_LANGUAGE_D"));
        setSimpleData("wa", getProperty("PROP_USERREG_USEAUTOID_NS"));
        setSimpleData("wy", getProperty("PROP_USERREG_IDPREFIX_D"));

        setSimpleData("wg", getProperty("PROP_USERREG_ADDRESSES_FT"));
        setSimpleData("we", getProperty("PROP_USERREG_PRIVILEGE_FT"));
        setSimpleData("wh", getProperty("PROP_USERREG_EXTENDED_FT"));
        setSimpleData("wf", getProperty("PROP_USERREG_DEMOGRAPHICS_FT"));
        setSimpleData("wi", getProperty("PROP_USERREG_ACNTBILITY_FT"));
        setSimpleData("wk", getProperty("PROP_USERREG_ROUTFLG_D"));

        setSimpleData("cm", getProperty("PROP_USERREG_SEARCH_DUPL_NONE"));
        setSimpleData("co", getProperty("PROP_USERREG_SEARCH_DUPL_CRITERIA"));
        setSimpleData("wz", getProperty("PROP_USERREG_OUTREACH_FT"));
        setSimpleData("wl", getProperty("PROP_USERREG_OUTRCHUSR_D"));
        setSimpleData("wv", getProperty("PROP_USERREG_OUTREACHINT_FT"));
        setSimpleData("yd", getProperty("PROP_USERREG_USERGROUPS_FT"));


        // Some keys here pair with other properties than in RegisterUserHelperProperty. "zo" holds
        // the clone choice here but a review property there, and "zq" is used only in this class.
        setSimpleData("zm", getProperty("PROP_USERREG_WIZEND_RBD"));
        setSimpleData("zn", getProperty("PROP_USERREG_WIZEND_ANOTHER_NS"));
        setSimpleData("zp", getProperty("PROP_USERREG_WIZEND_CHANGE_NS"));
        setSimpleData("zo", getProperty("PROP_USERREG_WIZEND_CLONE_NS"));
        setSimpleData("zq", getProperty("PROP_USERREG_WIZEND_CLOSE_NS"));
        setSimpleData("zr", getProperty("PROP_USERREG_WIZEND_GO_RBD"));
        setSimpleData("wc", getProperty("PROP_USERREG_CLONEUSER_NS"));

        // "yf" and "ym" exist only in this class and are written back as the last step of a
        // successful save.
        setSimpleData("yf", getProperty("PROP_USERREG_PRINTUSERCARD_H"));
        setSimpleData("ym", getProperty("PROP_USERREG_IDMANAGER_H") );



    }

    protected void drawPropertyScreen() {
        // The plain title and no-argument screen constructor differ from
        // RegisterUserHelperProperty, which passes true.
        setScreenTitle("$<set_properties>");
        drawScreen(new RegisterUserPropertyScreen(), true);
    }

    protected boolean finalizeProperty() {
        boolean return_value = true;

        // get the selected search criteria and create comma delimited string
        return_value = getSelectedSearchCriteria();

        // The "wr" check runs only when the criteria check passed, so one save attempt shows at
        // most one of these errors.
        if (return_value) {
            // An empty "wr" is accepted; only a non-empty value goes through DataTypeBirthDate. A
            // rejected value shows the exception, moves focus to "wr" and stops the save.
            if (!missingRequiredSimpleData("wr") && !new DataTypeBirthDate().validateData(getSimpleData("wr"))) {
                displayExceptionMessage(17992); // user byr invalid
                focusSimpleDataField("wr");
                return_value = false;
            }
        }

        // Properties are written only when both checks passed. On any failure no property is
        // written, although "co" may already have been changed by the criteria check.
        if (return_value) {


            setProperty("PROP_USERREG_PATRON_D", getSimpleData("gw"));
            setProperty("PROP_USERREG_LIBR_D", getSimpleData("ws"));
            setProperty("PROP_USERREG_PROFILE_D", getSimpleData("wn"));
            setProperty("PROP_USERREG_LOCN_D", getSimpleData("wd"));
            setProperty("PROP_USERREG_ACCS_D", getSimpleData("wt"));
            setProperty("PROP_USERREG_ENVN_D", getSimpleData("wu"));
            setProperty("PROP_USERREG_CHG_HIST_RULE_D", getSimpleData("yc"));
            setProperty("PROP_USERREG_ADDRFLG_D", getSimpleData("wb"));
            setProperty("PROP_USERREG_CAT1_D", getSimpleData("wo"));
            setProperty("PROP_USERREG_CAT2_D", getSimpleData("wp"));
            setProperty("PROP_USERREG_CAT3_D", getSimpleData("ww"));
            setProperty("PROP_USERREG_CAT4_D", getSimpleData("ya"));
            setProperty("PROP_USERREG_CAT5_D", getSimpleData("yb"));
            setProperty("PROP_USERREG_DEPT_D", getSimpleData("wq"));
            setProperty("PROP_USERREG_YEAR_D", getSimpleData("wr"));
            setProperty("PROP_USERREG_CLRNCE_D", getSimpleData("wj"));
            setProperty("PROP_USERREG_OUTRCHROUTE_D", getSimpleData("wx"));
            setProperty("PROP_USERREG_OUTRCHNUM_D", getSimpleData("wm"));
            setProperty("PROP_USERREG_RSPB_D", getSimpleData("ye"));
			setProperty("PROP_USERREG_LANGUAGE_D", getSimpleData("w1"));
            setProperty("PROP_USERREG_USEAUTOID_NS", getSimpleData("wa"));
            setProperty("PROP_USERREG_IDPREFIX_D", getSimpleData("wy"));

            setProperty("PROP_USERREG_ADDRESSES_FT", getSimpleData("wg"));
            setProperty("PROP_USERREG_PRIVILEGE_FT", getSimpleData("we"));
            setProperty("PROP_USERREG_EXTENDED_FT", getSimpleData("wh"));
            setProperty("PROP_USERREG_DEMOGRAPHICS_FT", getSimpleData("wf"));
            setProperty("PROP_USERREG_ACNTBILITY_FT", getSimpleData("wi"));
            setProperty("PROP_USERREG_ROUTFLG_D", getSimpleData("wk"));

            setProperty("PROP_USERREG_SEARCH_DUPL_NONE", getSimpleData("cm"));
            setProperty("PROP_USERREG_SEARCH_DUPL_CRITERIA", getSimpleData("co"));

            setProperty("PROP_USERREG_OUTREACH_FT", getSimpleData("wz"));
            setProperty("PROP_USERREG_OUTRCHUSR_D", getSimpleData("wl"));
            setProperty("PROP_USERREG_OUTREACHINT_FT", getSimpleData("wv"));
            setProperty("PROP_USERREG_USERGROUPS_FT", getSimpleData("yd"));

            setProperty("PROP_USERREG_WIZEND_RBD", getSimpleData("zm"));
            setProperty("PROP_USERREG_WIZEND_ANOTHER_NS", getSimpleData("zn"));
            setProperty("PROP_USERREG_WIZEND_CHANGE_NS", getSimpleData("zp"));
            setProperty("PROP_USERREG_WIZEND_CLONE_NS", getSimpleData("zo"));
            setProperty("PROP_USERREG_WIZEND_CLOSE_NS", getSimpleData("zq"));
            setProperty("PROP_USERREG_WIZEND_GO_RBD", getSimpleData("zr"));
            setProperty("PROP_USERREG_CLONEUSER_NS", getSimpleData("wc"));

            setProperty("PROP_USERREG_PRINTUSERCARD_H", getSimpleData("yf"));
            setProperty("PROP_USERREG_IDMANAGER_H", getSimpleData("ym") );


        }

        return return_value;
    }


    private void initializeSearchCriteriaList() {
        // "WQ" and "Wb" are set before sendCommand("gq"), and "l1" is built only on a zero return
        // code.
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

            // Every "Lp" entry gets copyToEntry with "zwzv" and its "zw" text before the filter
            // below decides whether it joins "l1".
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

                // Entries with these five "uf" codes are left out of "l1", so they can never be
                // selected or saved as criteria.
                if (Clib.strEqual(subCd, "USID") || Clib.strEqual(subCd, "ALID")
                    || Clib.strEqual(subCd, "ATID") || Clib.strEqual(subCd, "PID1")
                    || Clib.strEqual(subCd, "PID2")) {
                    continue;
                }
                list.add(entry);
            }

            // setup flags for lib entries previously selected
            final String crit = getProperty("PROP_USERREG_SEARCH_DUPL_CRITERIA");
            // Each stored comma-separated token flags every "l1" entry with an equal "uc". Tokens
            // matching no entry are dropped and disappear on the next save.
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
     * Collects the "uc" codes of the entries flagged "Y", in list order, and checks the count
     * against both limits below.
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

        // Unlike the helper version, "co" is also rewritten when "cm" is "Y". With nothing
        // flagged, "co" then becomes the empty string and the saved criteria are cleared. With
        // nothing flagged and "cm" anything other than "Y", "co" keeps its loaded value.
        if (duplSearchCrit.length() != 0 || Clib.strEqual(getSimpleData("cm"), "Y")) {

            if (duplSearchCrit.length() != 0) {
                // The trailing comma is removed, turning "AB,CD," into "AB,CD".
                duplSearchCrit.deleteCharAt(duplSearchCrit.length() - 1);
            }

            setSimpleData("co", duplSearchCrit.toString());
        }
        // More than eight flagged is checked first, so the else branch runs only for zero flagged
        // with "cm" equal to "N". With no flags and "cm" empty or any other value, the method
        // still returns true.
        if (matchCnt > 8) {
            return_value = false;
            displayErrorMessage("$<too_many_criteria>");
            refreshScreen();
        }
        else if (matchCnt == 0 && Clib.strEqual(getSimpleData("cm"), "N")) {
            return_value = false;
            displayErrorMessage("$<please_select>");
            refreshScreen();
        }

        return return_value;
    }

    public boolean isPresentDefaults() {
        return true;
    }

    /**
     * Reports helpers as present, while RegisterUserHelperProperty returns false here.
     */
    public boolean isPresentHelpers() {
        return true;
    }

    public boolean isPresentBehaviors() {
        return true;
    }

    /**
     * super.handleUserAction runs first for every action. Only screen-button actions get extra
     * handling, and fetchScreenData runs for any button before its id is examined.
     */
    protected void handleUserAction(ActionObject action) {
        super.handleUserAction(action);

        switch (getActionType(action)) {
            case ActionObject.ACTION_SCREEN_BUTTON:     // screen button pressed
                fetchScreenData();
                switch (getScreenButtonActionId(action)) {

                    // Button id 1 opens PrintUserCardHelperProperty as a child state. Other button
                    // ids do nothing beyond the fetch above.
                    case 1:     // print user card helper properties
                        startChildState(new PrintUserCardHelperProperty());
                        break;
                }
                break;
        }
    }

}
