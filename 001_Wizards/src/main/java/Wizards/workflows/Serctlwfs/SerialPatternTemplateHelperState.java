/*
 * Drives a wizard step that builds a new serial pattern template. On start it runs the zl command,
 * takes the FREQUN entry from list Lt, loads that frequency policy with Gp, and copies its active
 * levels and other fields into the u datacodes the screen edits. Saving checks the name and each
 * enabled level's label against their own policy types, then creates, locks, saves, unlocks and
 * discards the policy before closing. The policy-type datacode WQ is shared state: each lookup
 * switches it to another type and must set it back to SERIAL_PATTERN afterwards.
 */
package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.SerialPatternTemplateHelperScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class SerialPatternTemplateHelperState extends StateObject {
    /**
     * Holds TT as it was when the state began; initializeState writes it back after the zl command
     * and the list scan, so TT after start matches its value on entry.
     */
    private String newID=null;

    /**
     * Datacodes cleared before a policy is loaded into the template. The level flags uf, uk, up,
     * uu, uz and uE are not listed here because loadPolicyFromPattern sets them to N instead. ue
     * is also absent, so the value initializeState just wrote to it survives the clear.
     */
    private static final String[] policyCodes = {
            "uc", "ud", "ug", "ul", "um", "un", "uo", "uq", "ur", "us", "ut", "uv",
            "uw", "ux", "uy", "uA", "uB", "uC", "uD", "uF", "uG", "uH", "uI",
    };

    /**
     * Datacodes cleared before loadPolicyFromPattern copies the non-level fields.
     */
    private static final String[] otherFieldsCodes = {
            "uJ", "uK", "uL", "uM", "uN", "uT",
    };

    private String msgNumber = null;

    /**
     * If initializeState fails, it has already shown the error and closed the wizard, so nothing
     * is drawn.
     */
    protected void startState() {
        newID = getSimpleData("TT");
        if (!initializeState()) {
            return;
        }

        // initializeState leaves WQ at FREQ, so the pattern type is restored before the screen and
        // the save commands use it.
        setSimpleData("WQ", "SERIAL_PATTERN");

        addButtons();
        setScreenTitle("$<create_a_new_pattern_template>");
        drawScreen(new SerialPatternTemplateHelperScreen(),true);
    }

    /**
     * Both ids are handled in handleUserAction: 10002 validates and saves, and 10009 discards and
     * closes. Save is the default button.
     */
    protected void addButtons() {
        addNextStep(10002, "$<save_template>");
        addNextStep(10009, "$<nsbutton_close:u>");
        setDefaultButton(10002);
    }

    /**
     * Returns false only after showing an error and closing the wizard, when either the zl or the
     * Gp command returns a positive code.
     */
    private boolean initializeState() {
        setSimpleData("JD", "Y");
        int errCode1;
        errCode1 = sendCommand("zl");
        if (errCode1 > 0) {
            displayExceptionMessage(errCode1);
            close();
            return false;
        }
        // Clearing Nj first stops a value from an earlier run from surviving when no list entry
        // matches.
        deleteSimpleData("Nj");

        // Every entry is scanned, so if several have Ni equal to FREQUN, the last one's Nj wins.
        for(int i=0; i < getListSize("Lt"); i++){
            DataList dl = getListEntry("Lt",i);
            if(Clib.strEqual(getEntryData(dl,"Ni"), "FREQUN")){
                copyFromEntry(dl,"Nj");
            }
        }

        setSimpleData("TT", newID);
        // Falls back to "u" when no entry supplied Nj or it holds a single blank.
        if(missingRequiredSimpleData("Nj")
                || Clib.strEqual(getSimpleData("Nj"), " ")){
            setSimpleData("Nj","u");
        }
        // Sets up Gp to fetch a FREQ policy with WP cleared and ue taken from Nj.
        deleteSimpleData("WP");
        setSimpleData("WQ", "FREQ");
        setSimpleData("Wn", "CODE");
        setSimpleData("ue", getSimpleData("Nj"));
	    int error_code;
        error_code = sendCommand("Gp");
	    if (error_code > 0) {
	        // Any positive code shows the fixed message 17061, not the code Gp returned.
	        displayExceptionMessage(17061);
	        close();
	        return false;
	    }
        // After the load, ue is overwritten with the uc value present once Gp has run.
        setSimpleData("ue", getSimpleData("uc"));
        loadPolicyFromPattern();
        return true;
    }

    /**
     * True only for exactly "Y"; an empty or other value counts as inactive.
     */
    private boolean isLevelActived(String code) {
        return Clib.strEqual(getSimpleData(code),"Y");
    }

    /**
     * Resets every level to inactive, with uh, ui and uj set to fixed defaults that are never
     * loaded. Each of the six levels whose source flag is Y then copies its flag and values. For
     * example, with Te = N and Ti = Y, uf stays N and ug stays cleared, while uk becomes Y and ul,
     * um, un and uo get Tj, Tk, Tl and tn. The first level copies one value; the others copy four.
     */
    private void loadPolicyFromPattern() {
        clearSimpleData(policyCodes);
        setSimpleData("uf","N");
        setSimpleData("uk","N");
        setSimpleData("up","N");
        setSimpleData("uu","N");
        setSimpleData("uz","N");
        setSimpleData("uE","N");
        setSimpleData("uh","1");
        setSimpleData("ui","Y");
        setSimpleData("uj","N");

        if(isLevelActived("Te")){
            setSimpleData("uf",getSimpleData("Te"));
            setSimpleData("ug",getSimpleData("Tf"));
        }
        if(isLevelActived("Ti")){
            setSimpleData("uk",getSimpleData("Ti"));
            setSimpleData("ul",getSimpleData("Tj"));
            setSimpleData("um",getSimpleData("Tk"));
            setSimpleData("un",getSimpleData("Tl"));
            setSimpleData("uo",getSimpleData("tn"));
        }
        if(isLevelActived("Tm")){
            setSimpleData("up",getSimpleData("Tm"));
            setSimpleData("uq",getSimpleData("Tn"));
            setSimpleData("ur",getSimpleData("To"));
            setSimpleData("us",getSimpleData("Tp"));
            setSimpleData("ut",getSimpleData("to"));
        }
        if(isLevelActived("Tq")){
            setSimpleData("uu",getSimpleData("Tq"));
            setSimpleData("uv",getSimpleData("Tr"));
            setSimpleData("uw",getSimpleData("Ts"));
            setSimpleData("ux",getSimpleData("Tt"));
            setSimpleData("uy",getSimpleData("tp"));
        }
        if(isLevelActived("TG")){
            setSimpleData("uz",getSimpleData("TG"));
            setSimpleData("uA",getSimpleData("TH"));
            setSimpleData("uB",getSimpleData("TI"));
            setSimpleData("uC",getSimpleData("TJ"));
            setSimpleData("uD",getSimpleData("TM"));
        }
        if(isLevelActived("tE")){
            setSimpleData("uE",getSimpleData("tE"));
            setSimpleData("uF",getSimpleData("tF"));
            setSimpleData("uG",getSimpleData("tG"));
            setSimpleData("uH",getSimpleData("tH"));
            setSimpleData("uI",getSimpleData("TN"));
        }

        // set other fields
        clearSimpleData(otherFieldsCodes);

        // These six fields are copied whatever the level flags say.
        setSimpleData("uJ",getSimpleData("Tv"));
        setSimpleData("uK",getSimpleData("ts"));
        setSimpleData("uL",getSimpleData("t2"));
        setSimpleData("uM",getSimpleData("TU"));
        setSimpleData("uN",getSimpleData("GM"));
        setSimpleData("uT",getSimpleData("Tx"));
    }

    /**
     * Checks that the name in uJ exists as an SRNT policy by running Gp with WQ = SRNT and WP =
     * uJ. uc through ug are saved before the lookup and restored after it, so the template keeps
     * them whatever Gp leaves there. Returns -1 unless Gp returns a positive status, which gives
     * 17041; a negative status counts as success.
     */
    private int validateName() {
        int errCode = -1;
        setSimpleData("WQ", "SRNT");
        setSimpleData("WP", getSimpleData("uJ"));
		String temp1, temp2, temp3, temp4, temp5;
		temp1 = getSimpleData("uc");
		temp2 = getSimpleData("ud");
		temp3 = getSimpleData("ue");
		temp4 = getSimpleData("uf");
		temp5 = getSimpleData("ug");

        int status = sendCommand("Gp");

        setSimpleData("WQ", "SERIAL_PATTERN");
        setSimpleData("uc",temp1);
        setSimpleData("ud",temp2);
        setSimpleData("ue",temp3);
        setSimpleData("uf",temp4);
        setSimpleData("ug",temp5);

        if (status > 0) {
            errCode = 17041;
        }

        return errCode;
    }

    /**
     * Same lookup as validateName, but against SERIAL_LABEL with the value of the given datacode.
     * Only uc and ud are saved and restored. Returns 17076 on a positive status, otherwise -1.
     */
    private int validateLabel(String labelCode) {
        int errCode = -1;
        setSimpleData("WQ", "SERIAL_LABEL");
        setSimpleData("WP", getSimpleData(labelCode));
        String temp1 = getSimpleData("uc");
        String temp2 = getSimpleData("ud");
        int status = sendCommand("Gp");
        setSimpleData("WQ", "SERIAL_PATTERN");
        setSimpleData("uc",temp1);
        setSimpleData("ud",temp2);

        if (status > 0) {
            errCode = 17076;
        }
        return errCode;
    }

    /**
     * Runs the checks in a fixed order, and each later check runs only while returnFlag is still
     * true, so only the first failure is reported. uc is required. uJ and each level label are
     * checked only when filled, and a label only when its level flag is Y. For example, with uc
     * set, uJ empty, uf = Y and a ug that SERIAL_LABEL does not know, validateLabel returns 17076
     * and focus moves to ug.
     */
    protected boolean checkData() {
        boolean returnFlag = true;
        String entryFld = null;
        int errCode = -1;

        if (missingRequiredSimpleData("uc")) {
            errCode = 17118;
            entryFld = "uc";
            returnFlag = false;
        }

        if (! missingRequiredSimpleData("uJ") && returnFlag) {
            errCode = validateName();
            if (errCode != -1){
                entryFld = "uJ";
                returnFlag = false;
            }
        }

        if(returnFlag && !missingRequiredSimpleData("ug") && Clib.strEqual(getSimpleData("uf"),"Y")){
            errCode = validateLabel("ug");
            if (errCode != -1){
                entryFld = "ug";
                returnFlag = false;
            }
        }

        if(returnFlag && !missingRequiredSimpleData("ul") && Clib.strEqual(getSimpleData("uk"),"Y")){
            errCode = validateLabel("ul");
            if (errCode != -1){
                entryFld = "ul";
                returnFlag = false;
            }
        }

        if(returnFlag && !missingRequiredSimpleData("uq") && Clib.strEqual(getSimpleData("up"),"Y")){
            errCode = validateLabel("uq");
            if (errCode != -1){
                entryFld = "uq";
                returnFlag = false;
            }
        }

        if(returnFlag && !missingRequiredSimpleData("uv") && Clib.strEqual(getSimpleData("uu"),"Y")){
            errCode = validateLabel("uv");
            if (errCode != -1){
                entryFld = "uv";
                returnFlag = false;
            }
        }

        if(returnFlag && !missingRequiredSimpleData("uA") && Clib.strEqual(getSimpleData("uz"),"Y")){
            errCode = validateLabel("uA");
            if (errCode != -1){
                entryFld = "uA";
                returnFlag = false;
            }
        }

        if(returnFlag && !missingRequiredSimpleData("uF") && Clib.strEqual(getSimpleData("uE"),"Y")){
            errCode = validateLabel("uF");
            if (errCode != -1){
                entryFld = "uF";
                returnFlag = false;
            }
        }


        if(returnFlag){
            // On success, WP is given the new template's uc value, ready for the create and save
            // commands.
            setSimpleData("WP", getSimpleData("uc"));
        } else {
            displayExceptionMessage(errCode);
            refreshScreen();
            focusSimpleDataField(entryFld);
        }
        
        return returnFlag;
    }

    /**
     * Each wrapper runs one policy command and returns its status; the callers treat 0 as success
     * and a positive value as an error code.
     */
    private int createPolicy() {
        return sendCommand("Za");
    }

    private int discardPolicy() {
        return sendCommand("gx");
    }

    private int savePolicy() {
        return sendCommand("Zd");
    }

    private int unlockPolicy() {
        return sendCommand("gw");
    }

    private int lockPolicy() {
        return sendCommand("gv");
    }


    /**
     * Runs save, unlock and discard in turn, each only when the step before returned 0. When all
     * three succeed, it shows the confirmation with the wizard title as a prefix (none if the
     * title is null) and closes. A positive code from any step is shown, and then the policy is
     * discarded and the wizard closed.
     */
    protected void savePatternTemplate() {
        int n = savePolicy();
        if (n == 0)
            n = unlockPolicy();
        if (n == 0) {
            n = discardPolicy();
            if (n == 0) {
                String title = wizard.getWizardTitle();
                if (title != null)
                    title = title + " : ";
                else
                    title = "";
                displayMessage(title + "$<confirmation:u>", "$(17137)");
                close();
            }
        }

        if (n > 0) {

                    displayExceptionMessage(n);
                    discardPolicy();
                    close();
        }
    }

    /**
     * Creates then locks; returns true only when both return 0, and shows the MA message on a
     * positive code.
     */
    private boolean createPatternTemplate() {
        int n = createPolicy();
        if (n == 0)
            n = lockPolicy();

        if (n > 0) {
            displayErrorMessage(getSimpleData("MA"));
        }
        return (n == 0);
    }

    /**
     * Save first copies the screen fields into datacodes, then validates. If creating or locking
     * fails, it unlocks and discards and redraws so the user can try again. Close discards and
     * ends the wizard. Other actions are ignored.
     */
    protected void handleUserAction(ActionObject action) {
        switch (getActionType(action)) {
        case ActionObject.ACTION_NEXT_STEP_BUTTON:

            switch (getNextStepActionId(action)) {
            case 10002:
                fetchScreenData();

                if (checkData()) {
                    if (createPatternTemplate()) {
                        savePatternTemplate();
                    } else {
                        unlockPolicy();
                        discardPolicy();
                        refreshScreen();
                    }
                }
                break;
            case 10009:
                discardPolicy();
                close();
                break;
            default:
                break;
            }
            break;

        default:
            break;
        }
    }
}
