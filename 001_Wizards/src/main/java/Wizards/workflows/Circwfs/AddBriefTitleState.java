/*
 * Drives the screen step that creates a brief title record and its item, either as its own wizard
 * or as a helper inside another wizard. startState fills in any missing station properties and
 * checks them, then obtainItemInfo seeds default field values and sends server commands that start
 * the record and load the template fields into list "LT" before the screen is drawn.
 * handleUserAction sends the user's buttons to onOK (save), to the close path, or to addAnother,
 * all of which share the recordSaved flag and the snapshot fields. validateProperties must run
 * before obtainItemInfo, and fetchScreenData must run before any button logic reads field values.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.AddBriefTitleScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

import java.util.Enumeration;

public class AddBriefTitleState extends StateObject {
    /**
     * Set true only after the "zH" command succeeds in onOK; it decides which of buttons
     * 10003/10005 is editable and whether close and add-another send "fv" or restore the snapshot.
     */
    private boolean recordSaved = false;
    /**
     * True whenever the associated wizard is not AddBriefTitleWizard; it selects the PROP_SR_
     * property set instead of PROP_TITLEBRADD_, hides the add-another button and makes a
     * successful save close the state.
     */
    private boolean isHelper = false;
    /**
     * Codes cleared after "fv" so the next record does not inherit them; NQ and IQ are the
     * baselines onOK compares NR and NA against.
     */
    private static final String[] clearIfCancel = {"NQ", "IQ", "IS", "NX", "NY", "IU", "IA", "IB"};
    /**
     * Cleared by addAnother before obtainItemInfo seeds them again for a fresh record.
     */
    private static final String[] clearIfAnother = {"NA", "NB", "NR", "Nc", "IK", "IP", "IF", "If", "I6", "IU"};
    /**
     * itemType and homeLocation are set by saveCurrentData after a save, then put back and nulled
     * by restoreCurrentData.
     */
    private String itemType = null;
    private String homeLocation = null;
    /**
     * Zero when nothing is pending; otherwise holds 3963 or 3964 from validateISXN until
     * handleUserAction reports it after a save that succeeds, and validateISXN is not run again
     * while it is nonzero.
     */
    private int invalidISXNError = 0;

    protected void startState() {
        // The wizard name is the only thing that decides helper mode, so a rename of that wizard
        // class would turn every use into helper mode.
        isHelper = !Clib.strEqual(this.getAssociatedWizard(), "Wizards.workflows.Circwfs.AddBriefTitleWizard");

        // Either failure closes the state without drawing anything, because obtainItemInfo reads
        // the properties that validateProperties fills with defaults.
        if (validateProperties()) {
            if (obtainItemInfo()) {
                if (isHelper) {
                    setScreenTitle("$<enter_brief_item_info>");
                }
                addButtons();
                updateButtons();
                drawScreen(new AddBriefTitleScreen(isHelper), true);

                // NR holds "AUTO" unless the auto-ID property is "N", in which case obtainItemInfo
                // blanks it and the cursor starts there.
                if (missingRequiredSimpleData("NR"))
                    focusSimpleDataField("NR");
            } else {
                close();
            }
        } else {
            close();
        }
    }

    private boolean obtainItemInfo() {
        // Returns false if "ja" or "fz" gives a positive code; the auto-ID step at the end runs
        // even then.
        boolean ok = true;

        if (isHelper) {
            // "wa" is a scratch field: the property is copied into it so missingRequiredSimpleData
            // can test whether the property is empty, and if so the property itself is defaulted.
            // validateProperties uses the same pattern.
            setSimpleData("wa", getProperty("PROP_SR_TITLEBRADD_CLASSSCHEME_D"));
            if (missingRequiredSimpleData("wa")) {
                setProperty("PROP_SR_TITLEBRADD_CLASSSCHEME_D", "AUTO");
            }
        }

        // The loops below and the save path read "LT", so it must exist before "fz" fills it.
        if (!isListPresent("LT"))
            createList("LT");

        setSimpleData("JD", "N");
        setSimpleData("nJ", "NONE");

        if (isHelper) {
            // When the template property is "SELECT ENTRIES" the explicit entries list is sent as
            // Nc; otherwise the template value itself is sent.
            if (Clib.strEqual(getProperty("PROP_SR_TITLEBRADD_TEMPLATE_D"), "SELECT ENTRIES")) {
                setSimpleData("Nc", getProperty("PROP_SR_TITLEBRADD_TEMPLATE_ENTRIES_D"));
            } else {
                setSimpleData("Nc", getProperty("PROP_SR_TITLEBRADD_TEMPLATE_D"));
            }
        } else {
            if (Clib.strEqual(getProperty("PROP_TITLEBRADD_TEMPLATE_D"), "SELECT ENTRIES")) {
                setSimpleData("Nc", getProperty("PROP_TITLEBRADD_TEMPLATE_ENTRIES_D"));
            } else {
                setSimpleData("Nc", getProperty("PROP_TITLEBRADD_TEMPLATE_D"));
            }
        }
        setSimpleData("NR", "AUTO");
        setSimpleData("NB", "1");
        // NQ and IQ start empty; onOK compares NR and NA with them to decide whether "fu" is
        // needed.
        setSimpleData("NQ", "");
        setSimpleData("IQ", "");
        setSimpleData("NW", "TITLE");
        setSimpleData("dw", "S");
        setSimpleData("NA", "AUTO");
        setSimpleData("Ir", "AUTO");

        // A positive return is an error code; displayError shows the server text in MA when
        // present, otherwise the message for the code.
        int sendCommand = sendCommand("ja");
        if (sendCommand > 0) {
            ok = false;
            displayError(sendCommand);
        } else {
            boolean hasSubformat = false;

            // In helper mode getDefaults sets Nc, JD and nJ again with the same values as above.
            getDefaults();

            // The subformat and prefix are sent only when the config value is exactly "2" and the
            // subformat property is non-empty; the prefix is sent only together with a subformat.
            if ("2".equals(ConfigLib.getConfig("_CFG_BARCODE_VALIDATION"))) {
                String subformat = getProperty("PROP_BARCODE_SUBFORMAT_ITEM");
                if (Clib.strLength(subformat) > 0) {
                    hasSubformat = true;
                    setSimpleData("1s", subformat);
                    String prefix = getProperty("PROP_BARCODE_PREFIX_ITEM");
                    if (Clib.strLength(prefix) > 0) {
                        setSimpleData("1p", prefix);
                    }
                }
            }

            // Only code 187 with a subformat present triggers a retry, and only one: e.g. the
            // first "fz" returns 187, so 1s and 1p are deleted and "fz" is sent again; if that
            // returns 0, ok stays true. Any other code or a second failure falls into the error
            // branch.
            int retryResult = sendCommand("fz");

            // Retry without the barcode subformat/prefix if the server rejected them
            if (retryResult == 187 && hasSubformat) {
                deleteSimpleData("1s");
                deleteSimpleData("1p");
                retryResult = sendCommand("fz");
            }

            if (retryResult > 0) {
                // On failure the started record is dropped with "fv" (wa and NO set to "Y") and
                // the cancel fields are cleared, and the false result makes the caller close or
                // skip the refresh.
                ok = false;
                displayError(retryResult);
                setSimpleData("wa", "Y");
                setSimpleData("NO", "Y");
                sendCommand("fv");
                clearSimpleData(clearIfCancel);
            } else {
                // Localize the server's required-field placeholder text
                if (!Clib.strEqual(StationPreference.getLanguage(), "ENGLISH")) {
                    // Each "LT" entry that has NE gets the placeholder replaced by the translated
                    // text; entries without NE are skipped. This only happens when the station
                    // language is not English.
                    for (int i = 0; i < getListSize("LT"); i++) {
                        DataList le = getListEntry("LT", i);
                        if (!missingRequiredEntryData(le, "NE")) {
                            String s = getEntryData(le, "NE");
                            if (s.indexOf("**REQUIRED FIELD**") >= 0) {
                                s = s.replace("**REQUIRED FIELD**", Translation.translate("$<required_field>"));
                                setEntryData(le, "NE", s);
                            }
                        }
                    }

                    // IB gets the same replacement as the list entries.
                    if (!missingRequiredSimpleData("IB")) {
                        String s = this.getSimpleData("IB");
                        if (s != null && s.indexOf("**REQUIRED FIELD**") >= 0) {
                            s = s.replace("**REQUIRED FIELD**", Translation.translate("$<required_field>"));
                            this.setSimpleData("IB", s);
                        }
                    }
                }
            }
        }

        // With auto-ID set to "N" for the current mode, NR is blanked so the user must enter the
        // identifier; onOK rejects a blank NR with 16109.
        if ((isHelper && Clib.strEqual(getProperty("PROP_SR_TITLEBRADD_AUTOID_NS"), "N")) ||
                (!isHelper && Clib.strEqual(getProperty("PROP_TITLEBRADD_AUTOID_NS"), "N"))) {
            setSimpleData("NR", "");
        }

        return ok;
    }

    /**
     * Fills the item fields from the property set of the current mode, which validateProperties
     * has already given defaults. IU is always "AUTO". NS comes from the library property when
     * _CFG_MULTI is configured to one, and from FE otherwise.
     */
    private void getDefaults() {
        setSimpleData("IU", "AUTO");
        if (isHelper) {
            setSimpleData("IK", getProperty("PROP_SR_TITLEBRADD_FORMAT_D"));
            if (Clib.strEqual(getProperty("PROP_SR_TITLEBRADD_TEMPLATE_D"), "SELECT ENTRIES")) {
                setSimpleData("Nc", getProperty("PROP_SR_TITLEBRADD_TEMPLATE_ENTRIES_D"));
            } else {
                setSimpleData("Nc", getProperty("PROP_SR_TITLEBRADD_TEMPLATE_D"));
            }
            setSimpleData("JE", getProperty("PROP_SR_TITLEBRADD_TITLSHAD_D"));
            setSimpleData("JD", "N");
            setSimpleData("nJ", "NONE");

            if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
                setSimpleData("NS", getProperty("PROP_SR_TITLEBRADD_LIB_D"));
            } else {
                setSimpleData("NS", getSimpleData("FE"));
            }
            setSimpleData("JF", "N");
            setSimpleData("IN", getProperty("PROP_SR_TITLEBRADD_HOMELOCN_D"));
            setSimpleData("IT", getProperty("PROP_SR_TITLEBRADD_PERM_D"));
            setSimpleData("IX", getProperty("PROP_SR_TITLEBRADD_CIRC_D"));
            setSimpleData("IG", getProperty("PROP_SR_TITLEBRADD_ITEMTYPE_D"));

            setSimpleData("NX", getProperty("PROP_SR_TITLEBRADD_ICAT1_D"));
            setSimpleData("NY", getProperty("PROP_SR_TITLEBRADD_ICAT2_D"));
        } else {
            setSimpleData("IK", getProperty("PROP_TITLEBRADD_FORMAT_D"));
            setSimpleData("JE", getProperty("PROP_TITLEBRADD_TITLSHAD_D"));
            if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
                setSimpleData("NS", getProperty("PROP_TITLEBRADD_LIB_D"));
            } else {
                setSimpleData("NS", getSimpleData("FE"));
            }
            setSimpleData("IG", getProperty("PROP_TITLEBRADD_ITEMTYPE_D"));
            setSimpleData("IN", getProperty("PROP_TITLEBRADD_HOMELOCN_D"));
            setSimpleData("IT", getProperty("PROP_TITLEBRADD_PERM_D"));
            setSimpleData("IX", getProperty("PROP_TITLEBRADD_CIRC_D"));
            setSimpleData("NX", getProperty("PROP_TITLEBRADD_ICAT1_D"));
            setSimpleData("NY", getProperty("PROP_TITLEBRADD_ICAT2_D"));
        }
    }

    /**
     * Fills empty properties with defaults, then in standalone mode checks the required ones one
     * after another. Every check after a failure is guarded by ok, so only the first failing
     * message is shown. Helper mode only fills format and template defaults and always returns
     * true.
     */
    private boolean validateProperties() {
        boolean ok = true;

        if (!isHelper) {
            setSimpleData("wa", getProperty("PROP_TITLEBRADD_FORMAT_D"));
            if (missingRequiredSimpleData("wa")) {
                setProperty("PROP_TITLEBRADD_FORMAT_D", "MARC");
            }

            setSimpleData("wa", getProperty("PROP_TITLEBRADD_TEMPLATE_D"));
            if (missingRequiredSimpleData("wa")) {
                setProperty("PROP_TITLEBRADD_TEMPLATE_D", "SELECT ENTRIES");
            }

            setSimpleData("wa", getProperty("PROP_TITLEBRADD_TEMPLATE_ENTRIES_D"));
            // The entries default applies only when the template is "SELECT ENTRIES"; because an
            // empty template was just set to that value, an empty template also gets the "100,
            // 245" entries.
            if (missingRequiredSimpleData("wa") &&
                    Clib.strEqual(getProperty("PROP_TITLEBRADD_TEMPLATE_D"), "SELECT ENTRIES")) {
                setProperty("PROP_TITLEBRADD_TEMPLATE_ENTRIES_D", "100, 245");
            }

            setSimpleData("wa", getProperty("PROP_TITLEBRADD_LIB_D"));
            if (missingRequiredSimpleData("wa")) {
                setProperty("PROP_TITLEBRADD_LIB_D", getSimpleData("FE"));
            }

            setSimpleData("wa", getProperty("PROP_TITLEBRADD_TITLSHAD_D"));
            if (missingRequiredSimpleData("wa")) {
                setProperty("PROP_TITLEBRADD_TITLSHAD_D", "N");
            }

            // The circulation and permanent defaults apply unless add-copy is exactly "N"; an
            // empty add-copy property counts as not "N".
            if (!Clib.strEqual(getProperty("PROP_TITLEBRADD_ADD_COPY_ON_CREATE_NS"), "N")) {
                setSimpleData("wa", getProperty("PROP_TITLEBRADD_CIRC_D"));
                if (missingRequiredSimpleData("wa")) {
                    setProperty("PROP_TITLEBRADD_CIRC_D", "Y");
                }

                setSimpleData("wa", getProperty("PROP_TITLEBRADD_PERM_D"));
                if (missingRequiredSimpleData("wa")) {
                    setProperty("PROP_TITLEBRADD_PERM_D", "Y");
                }
            }

            // No default exists for home location or item type, so an empty value stops the wizard
            // with 16066 or 16068.
            setSimpleData("wa", getProperty("PROP_TITLEBRADD_HOMELOCN_D"));
            if (missingRequiredSimpleData("wa")) {
                displayExceptionMessage(16066);
                ok = false;
            }

            if (ok) {
                setSimpleData("wa", getProperty("PROP_TITLEBRADD_ITEMTYPE_D"));
                if (missingRequiredSimpleData("wa")) {
                    displayExceptionMessage(16068);
                    ok = false;
                }
            }

            // Library and location are checked on the server only under the _CFG_MULTI setting;
            // item type is always checked.
            if (ok && ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
                if (!validateProperty("LIBR", "PROP_TITLEBRADD_LIB_D")) {
                    displayExceptionMessage(16070);
                    ok = false;
                }

                if (ok && !validateProperty("LOCN", "PROP_TITLEBRADD_HOMELOCN_D")) {
                    displayExceptionMessage(16071);
                    ok = false;
                }
            }

            if (ok && !validateProperty("ITYP", "PROP_TITLEBRADD_ITEMTYPE_D")) {
                displayExceptionMessage(16069);
                ok = false;
            }

            // Item category 1 is checked only when set, and category 2 only after category 1 is
            // set and valid; an empty category is never an error.
            if (ok) {
                setSimpleData("wa", getProperty("PROP_TITLEBRADD_ICAT1_D"));
                if (!missingRequiredSimpleData("wa")) {
                    if (!validateProperty("ICT1", "PROP_TITLEBRADD_ICAT1_D")) {
                        displayExceptionMessage(16064);
                        ok = false;
                    }

                    if (ok) {
                        setSimpleData("wa", getProperty("PROP_TITLEBRADD_ICAT2_D"));
                        if (!missingRequiredSimpleData("wa") && !validateProperty("ICT2", "PROP_TITLEBRADD_ICAT2_D")) {
                            displayExceptionMessage(16065);
                            ok = false;
                        }
                    }
                }
            }
        } else {
            setSimpleData("wa", getProperty("PROP_SR_TITLEBRADD_FORMAT_D"));
            if (missingRequiredSimpleData("wa")) {
                setProperty("PROP_SR_TITLEBRADD_FORMAT_D", "MARC");
            }

            setSimpleData("wa", getProperty("PROP_SR_TITLEBRADD_TEMPLATE_D"));
            if (missingRequiredSimpleData("wa")) {
                setProperty("PROP_SR_TITLEBRADD_TEMPLATE_D", "SELECT ENTRIES");
            }

            setSimpleData("wa", getProperty("PROP_SR_TITLEBRADD_TEMPLATE_ENTRIES_D"));
            if (missingRequiredSimpleData("wa") &&
                    Clib.strEqual(getProperty("PROP_SR_TITLEBRADD_TEMPLATE_D"), "SELECT ENTRIES")) {
                setProperty("PROP_SR_TITLEBRADD_TEMPLATE_ENTRIES_D", "100, 245");
            }
        }

        return ok;
    }

    /**
     * Sends the category code in WQ and the property value in WP with "Eu"; a positive result is
     * shown and reported as invalid.
     */
    private boolean validateProperty(String category, String propertyName) {
        setSimpleData("WQ", category);
        setSimpleData("WP", getProperty(propertyName));
        int result = sendCommand("Eu");

        if (result > 0) {
            displayError(result);
            return false;
        }

        return true;
    }

    /**
     * The ids added here are the ones handleUserAction switches on: 10003 and 10005 both save,
     * 10015 adds another (standalone only) and 10009 closes.
     */
    protected void addButtons() {
        addNextStep(10003, "$<add_brief_title_button>");
        addNextStep(10005, "$<nsbutton_modify:u>");

        if (!isHelper) {
            addNextStep(10015, "$<add_another_title_button>");
        }

        addNextStep(10009, "$<nsbutton_close:u>");
    }

    /**
     * Exactly one of save (10003) and modify (10005) is editable: save before the first successful
     * save, modify after it.
     */
    private void updateButtons() {
        setNextStepEditable(10003, !recordSaved);
        setNextStepEditable(10005, recordSaved);
    }

    /**
     * An unsaved record is dropped with "fv" first. Then the fields, both lists, the snapshot and
     * any pending ISXN error are reset, and obtainItemInfo builds a new record. If that fails,
     * recordSaved, the buttons and the screen are left unchanged.
     */
    private void addAnother() {
        if (!recordSaved) {
            setSimpleData("wa", "Y");
            setSimpleData("NO", "Y");
            int sendCommand = sendCommand("fv");
            if (sendCommand > 0) {
                displayError(sendCommand);
            }
            // The cancel fields are cleared here even when "fv" fails, unlike the close path,
            // which clears them only on success.
            clearSimpleData(clearIfCancel);
        }

        clearSimpleData(clearIfAnother);
        removeList("LT");
        itemType = null;
        homeLocation = null;
        invalidISXNError = 0;
        removeList("ly");

        if (obtainItemInfo()) {
            recordSaved = false;
            setSimpleData("wh", "Y");
            updateButtons();
            refreshScreen();
        }
    }

    /**
     * Returns 0 or an error code. It rejects a blank NR, prepares the "LT" entries, then sends
     * "fu" when the identifiers or item fields changed, sends the list with "fo", then "zH", and
     * "zI" when ne is set. Each step runs only if the earlier ones gave 0.
     */
    private int onOK() {
        int error = 0;
        if (missingRequiredSimpleData("NR")) {
            error = 16109;
            // MA is deleted so displayError shows the message for this code rather than an older
            // server text.
            deleteSimpleData("MA");
            focusSimpleDataField("NR");
        } else {
            for (int i = 0; i < getListSize("LT"); i++) {
                int changed = 0;
                DataList le = getListEntry("LT", i);
                // Only entries that have ND are examined; the MARC-specific handling runs only
                // when Iz is "MARC".
                if (!missingRequiredEntryData(le, "ND")) {
                    if (Clib.strEqual(getSimpleData("Iz"), "MARC")) {
                        if (!missingRequiredEntryData(le, "NE")) {
                            // An entry whose NE still equals the translated required-field text
                            // fails with 22, gets focus, and stops the scan.
                            if (Clib.strEqual(getEntryData(le, "NE"), Translation.translate("$<required_field>"))) {
                                error = 22;
                                deleteSimpleData("MA");
                                focusEntryDataField(le, "NE");
                                break;
                            } else {
                                // Before the first save any entry with NE counts as changed; after
                                // it, only entries whose NE was edited.
                                if (!recordSaved || (recordSaved && isEntryDataEdited(le, "NE")))
                                    changed = 1;
                            }
                        }
                        // Combine the two indicators into a single "NG" value
                        if (isEntryDataEdited(le, "IND1") || isEntryDataEdited(le, "IND2")) {
                            // Examples: IND1 "1", IND2 "" gives "1 "; IND1 "", IND2 "4" gives "
                            // 4"; both empty gives "", which is written only if NE already marked
                            // the entry changed.
                            StringBuffer b = new StringBuffer();
                            String ind1 = getEntryData(le, "IND1");
                            String ind2 = getEntryData(le, "IND2");

                            if (ind1 != null && ind1.length() > 0) {
                                b.append(ind1);
                                if (changed == 0)
                                    changed = 1;
                            }

                            if (ind2 != null && ind2.length() > 0) {
                                if (b.length() < 1)
                                    b.append(" ");
                                b.append(ind2);
                                if (changed == 0)
                                    changed = 1;
                            } else if (b.length() > 0)
                                b.append(" ");
                            if (changed != 0)
                                setEntryData(le, "NG", b.toString());
                        }
                    }

                    // Changed entries that lack NI or Nz get position values from their neighbours
                    // before the list is sent.
                    if (changed != 0) {
                        if (missingRequiredEntryData(le, "NI") || missingRequiredEntryData(le, "Nz")) {
                            addAbsPosition(le, i);
                        }
                    }
                }
            }
        }

        if (error == 0) {
            if (!Clib.strEqual(getSimpleData("NR"), getSimpleData("NQ")) ||
                    !Clib.strEqual(getSimpleData("NA"), getSimpleData("IQ")) ||
                    isSimpleDataEdited("IG") ||
                    isSimpleDataEdited("IN") ||
                    isSimpleDataEdited("NX") ||
                    isSimpleDataEdited("NY")
            ) {
                error = sendCommand("fu");
            }
            if (error == 0) {
                int restoreNe = 0;
                // When NS equals ne, ne is removed for the list and "zH" commands and the flag
                // makes sure it is put back from NS at the end.
                if (Clib.strEqual(getSimpleData("NS"), getSimpleData("ne"))) {
                    deleteSimpleData("ne");
                    restoreNe = 1;
                }

                setSimpleData("da", "LT");
                error = sendListCommand("fo", "LT", false);

                if (error == 0) {
                    // The ISXN result does not fail the save; it is kept and reported by
                    // handleUserAction only after the whole save succeeds.
                    if (invalidISXNError == 0) {
                        invalidISXNError = validateISXN();
                    }

                    error = sendCommand("zH");
                }

                if (error == 0) {
                    // recordSaved is set before "zI", so a "zI" failure still leaves the record
                    // counted as saved.
                    recordSaved = true;
                    new NewItemImpl(stack).setCurrentAPIItem();
                    // "zI" runs only when ne is set; on success NS takes the value from nN, and on
                    // failure ne is restored from NS.
                    if (!missingRequiredSimpleData("ne")) {
                        error = sendCommand("zI");
                        if (error > 0) {
                            restoreNe = 1;
                        } else {
                            setSimpleData("NS", getSimpleData("nN"));
                            new NewItemImpl(stack).setCurrentAPIItem();
                        }
                    }
                }

                if (restoreNe != 0) {
                    setSimpleData("ne", getSimpleData("NS"));
                    // The buttons and screen are refreshed here only on error; on success
                    // handleUserAction moves the state on.
                    if (error > 0) {
                        updateButtons();
                        refreshScreen();
                    }
                }
            }
        }

        return error;
    }

    protected void handleUserAction(ActionObject ao) {
        // Screen values must be fetched first so onOK and the close path read the user's edits.
        fetchScreenData();

        switch (getActionType(ao)) {
            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                switch (getNextStepActionId(ao)) {
                    case 10003:
                    case 10005:
                        int onOK = onOK();
                        // A pending ISXN warning is shown only after a save with no other error,
                        // then cleared so it is shown once.
                        if (onOK == 0 && invalidISXNError != 0) {
                            onOK = invalidISXNError;
                            invalidISXNError = 0;
                        }

                        if (onOK > 0) {
                            displayError(onOK);
                            // 187 puts the cursor on NR and 19210 on ne; other codes leave focus
                            // where it is.
                            if (onOK == 187)
                                focusSimpleDataField("NR");
                            else if (onOK == 19210)
                                focusSimpleDataField("ne");
                            updateButtons();
                        } else {
                            // Standalone mode takes a snapshot and shows the completion choices;
                            // helper mode sets wh and hands control back by closing.
                            if (!isHelper) {
                                saveCurrentData();
                                setSimpleData("wh", "Y");
                                displayCompletionMessage();
                            } else {
                                setSimpleData("wh", "Y");
                                close();
                            }
                        }
                        break;
                    case 10009:
                        // An unsaved record is dropped with "fv", and the cancel fields are
                        // cleared only if that succeeds. A saved record is reset to the snapshot
                        // from the last save. The state closes in both cases.
                        if (!recordSaved) {
                            setSimpleData("wa", "Y");
                            setSimpleData("NO", "Y");
                            int sendCommand = sendCommand("fv");
                            if (sendCommand > 0) {
                                displayError(sendCommand);
                            } else {
                                clearSimpleData(clearIfCancel);
                            }
                        } else {
                            restoreCurrentData();
                            setSimpleData("wh", "Y");
                        }
                        close();
                        break;
                    case 10015:
                        addAnother();
                        break;

                }
                break;
        }
    }

    /**
     * Snapshot used by the close path: "ly" must exist before copyList fills it from "LT".
     */
    private void saveCurrentData() {
        itemType = getSimpleData("IG");
        homeLocation = getSimpleData("IN");
        if (!isListPresent("ly"))
            createList("ly");
        copyList("LT", "ly");
    }

    /**
     * Copies the snapshot back into "LT", discards "ly", and resets NR, NA and ne from their
     * baselines NQ, IQ and NS.
     */
    private void restoreCurrentData() {
        copyList("ly", "LT");
        removeList("ly");
        setSimpleData("IG", itemType);
        setSimpleData("IN", homeLocation);
        itemType = null;
        homeLocation = null;
        setSimpleData("NR", getSimpleData("NQ"));
        setSimpleData("NA", getSimpleData("IQ"));
        setSimpleData("ne", getSimpleData("NS"));
    }

    /**
     * NI gets ND of the nearest earlier entry with data and Nz gets ND of the nearest later one,
     * or "0" when there is none or its ND is empty. E.g. entry 0 has ND "5" and NE, entry 1 is
     * empty, entry 2 is current and last: NI is "5" and Nz is "0".
     */
    private void addAbsPosition(DataList cle, int currentEntryIndex) {
        DataList le = getPreviousEntry(currentEntryIndex);
        if (le != null) {
            if (Clib.strLength(getEntryData(le, "ND")) > 0) {
                setEntryData(cle, "NI", getEntryData(le, "ND"));
            } else {
                setEntryData(cle, "NI", "0");
            }
        } else {
            setEntryData(cle, "NI", "0");
        }

        le = getNextEntry(currentEntryIndex);
        if (le != null) {
            if (Clib.strLength(getEntryData(le, "ND")) > 0) {
                setEntryData(cle, "Nz", getEntryData(le, "ND"));
            } else {
                setEntryData(cle, "Nz", "0");
            }
        } else {
            setEntryData(cle, "Nz", "0");
        }
    }

    /**
     * Scans backward from the entry before the current index and returns null for index 0 or when
     * no earlier entry holds data.
     */
    private DataList getPreviousEntry(int currentEntryIndex) {
        DataList pe = null;

        for (; currentEntryIndex - 1 >= 0; currentEntryIndex--) {
            pe = getListEntry("LT", currentEntryIndex - 1);
            if (entryContainsData(pe)) {
                break;
            }
            pe = null;
        }
        return pe;
    }

    /**
     * Scans forward from the entry after the current index and returns null when none holds data.
     */
    private DataList getNextEntry(int currentEntryIndex) {
        DataList ne = null;

        for (int i = currentEntryIndex; i + 1 < getListSize("LT"); i++) {
            ne = getListEntry("LT", i + 1);
            if (entryContainsData(ne))
                return ne;
        }
        return null;
    }

    /**
     * True if any of NE, NH, NG or NJ has non-null data; only null is tested, so an empty string
     * counts as data.
     */
    private boolean entryContainsData(DataList l) {
        Enumeration e = l.elements();

        while (e.hasMoreElements()) {
            SimpleData sd = (SimpleData) e.nextElement();
            if ((sd.getCode().equals("NE") ||
                    sd.getCode().equals("NH") ||
                    sd.getCode().equals("NG") ||
                    sd.getCode().equals("NJ")
            ) && sd.getData() != null)
                return true;
        }
        return false;
    }

    /**
     * The server message in MA, when present, takes priority over the message for the numeric
     * code.
     */
    private void displayError(int errorCode) {
        if (!missingRequiredSimpleData("MA")) {
            displayErrorMessage(getSimpleData("MA"));
        } else {
            displayExceptionMessage(errorCode);
        }
    }

    /**
     * Runs only when dZ is set and the ISXN dialog property of the current mode is "Y". The first
     * "LT" entry whose NE equals dZ gets focus and gives 3964 when its NP matches that translation
     * key, otherwise 3963. No match gives 0. dZ is deleted after each check, so a value is
     * reported once.
     */
    private int validateISXN() {
        int result = 0;

        if (!missingRequiredSimpleData("dZ") && (
                (!isHelper && Clib.strEqual(getProperty("PROP_TITLEBRADD_ISXNDIALOG_NS"), "Y")) ||
                        (isHelper && Clib.strEqual(getProperty("PROP_SR_TITLEBRADD_ISXNDIALOG_NS"), "Y")))) {
            for (int i = 0; i < getListSize("LT"); i++) {
                DataList le = getListEntry("LT", i);
                if (Clib.strEqual(getEntryData(le, "NE"), getSimpleData("dZ"))) {
                    if (Clib.strEqual(getEntryData(le, "NP"), "$<cat_usmarc_022v1>")) {
                        result = 3964;
                    } else {
                        result = 3963;
                    }

                    focusEntryDataField(le, "NE");
                    break;
                }
            }
            deleteSimpleData("dZ");
        }

        return result;
    }

    private void displayCompletionMessage() {
        // With the "GO" setting the next action is 10015 only for "ANOTHER", and 10009 otherwise.
        // Without it, the dialog offers up to three choices; if getButtons returns null, no dialog
        // is shown and the default 10009 closes.
        int nextAction = 10009;
        if (Clib.strEqual(getProperty("PROP_TITLEBRADD_WIZEND_RBD"), "GO")) {
            if (Clib.strEqual(getProperty("PROP_TITLEBRADD_WIZEND_GO_RBD"), "ANOTHER"))
                nextAction = 10015;
            else if (Clib.strEqual(getProperty("PROP_USERREG_WIZEND_GO_RBD"), "CLOSE"))
                nextAction = 10009;
        } else {
            CompletionDialogHelper cdh = new CompletionDialogHelper();
            cdh.addButton(getProperty("PROP_TITLEBRADD_WIZEND_ANOTHER_NS"), 10015, "$<add_another_brief_title>");
            cdh.addButton(getProperty("PROP_TITLEBRADD_WIZEND_CHANGE_NS"), 10005, "$<make_more_changes>");
            cdh.addButton(getProperty("PROP_TITLEBRADD_WIZEND_CLOSE_NS"), 10009, "$<nsbutton_close:u>");

            String[] buttons = cdh.getButtons();

            if (buttons != null) {
                int button = displayCompletionDialog("$<complete:u>", "$<record_updated>", buttons);
                nextAction = cdh.getButtonValue(button);
            }
        }

        // 10015 starts a new record, 10005 keeps the saved record open with modify enabled, and
        // anything else sets wh and closes.
        if (nextAction == 10015) {
            addAnother();
        } else if (nextAction == 10005) {
            updateButtons();
        } else {
            setSimpleData("wh", "Y");
            close();
        }
    }
}
