/*
 * Lists policy types open to customization and, once the user picks one, opens the editor for its
 * verify-string policies. getAllPolicyList loads the types. doAction uses isAlreadyCustomized to
 * decide whether to ask for confirmation, then starts a library-based or a plain customize child
 * state depending on the ug flag.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.CustomizePolicyConfirmation;
import Screens.workflows.Policywfs.CustomizeVerifyStringScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Ulib;

public class CustomizeVerifyStringState extends ControlAllPolicyState {
    public static final String CUSTOMIZE = "$<customize:u>";

    @Override
    protected void drawControlScreen() {
        drawScreen(new CustomizeVerifyStringScreen(), true);
    }

    @Override
    protected String getButtonName() {
        return CUSTOMIZE;
    }

    @Override
    protected int getAllPolicyList() {
        int returncode = 0;
        int code;

        // The ENABLE_CUSTOM option in Wb narrows the gq query to customizable types. It is cleared
        // afterwards so later gq queries are not filtered, and LA is filled only when the query
        // returns 0.
        setSimpleData("WQ", "POLICY_TYPE");
        setSimpleData("Wb", "ENABLE_CUSTOM|Y");
        if ((code = sendCommand("gq")) == 0)
            copyList("Lp", "LA");
        clearSimpleData("Wb");

        return (code);
    }

    private int discardPolicy() {
        setSimpleData("WQ", "POLICY_TYPE");
        return (sendCommand("gx"));
    }

    private boolean isAlreadyCustomized(DataList entry) {
        boolean result = false;
        int code;

        // Returns true only when a VERIFY_<code> query succeeds and returns at least one entry.
        // popStack runs whether or not the query failed, so the pushed frame is always released.
        pushStack();
        clearSimpleData("Wn");
        setSimpleData("WQ", "VERIFY_" + getEntryData(entry, "uc"));
        if ((code = sendCommand("gq")) == 0)
            result = (getListSize("Lp") > 0);
        popStack();

        return (result);
    }

    @Override
    protected void copyEntries(DataList source, DataList target) {
        setEntryData(target, "ua", getEntryData(source, "ua"));
        setEntryData(target, "ub", getEntryData(source, "ub"));
        setEntryData(target, "uc", getEntryData(source, "uc"));
        setEntryData(target, "ud", getEntryData(source, "ud"));
        setEntryData(target, "ue", getEntryData(source, "ue"));
        setEntryData(target, "uf", getEntryData(source, "uf"));
        setEntryData(target, "ug", getEntryData(source, "ug"));
    }

    @Override
    protected void doAction() {
        int returncode = 0;
        DataList entry;
        String[] buttons = new String[] { "$<nsbutton_ok:u>", "$<nsbutton_cancel:u>" };
        boolean allowCustom = false;
        boolean confirm = true;

        selectedIndex = getSelectedIndex("Lp");

        if ((entry = getSelected("Lp")) != null) {
            // ug is cleared first so a value left from an earlier pick cannot be read as this
            // dialog's answer. A new customization needs OK (button 0), takes ug from the dialog
            // data and passes confirm as true. An existing one skips the dialog, reuses the
            // entry's own ug and passes confirm as false.
            clearSimpleData("ug");
            confirm = (!isAlreadyCustomized(entry));
            if (confirm) {
                if ((displayComplexMessageDialog("$<confirmation>", new CustomizePolicyConfirmation(), buttons) == 0)) {
                    allowCustom = Ulib.atob(getSimpleData("ug"));
                    returncode = 1;
                }
            } else {
                allowCustom = Ulib.atob(getEntryData(entry, "ug"));
                returncode = 1;
            }
            if (returncode != 0) {
                if (allowCustom) {
                    startChildState(new CustomizePolicyByLibraryState(getEntryData(entry, "uc"), null, getEntryData(
                            entry, "ud"), confirm));
                } else {
                    startChildState(new CustomizePolicyState(getEntryData(entry, "uc"), null,
                            getEntryData(entry, "ud"), confirm));
                }
            }
        }
    }
}
