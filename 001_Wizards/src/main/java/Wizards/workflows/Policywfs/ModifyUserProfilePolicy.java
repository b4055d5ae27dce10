/*
 * Edits a user profile policy on a six-folder screen, moving values between stored fields and
 * screen-only helper codes. On start, initDatacodes copies ui into one of yw, yx, yy or yz
 * according to uh and merges uQ and uR into wd. processDataAction reverses both steps and clears
 * the helper codes again. Folder changes set which action helpers are editable, helper clicks
 * flush cached fields before opening child list states, and errorChecking reports only the first
 * missing or out-of-range field.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayUserProfile;

import Wizards.workflows.Policywfs.print.UserProfilePrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;

public class ModifyUserProfilePolicy extends ModifyPolicy {
    /**
     * Screen-only codes that initDatacodes fills and processDataAction clears when it finishes.
     */
    private String[] datacodes = { "yw", "yx", "yy", "yz", "wd" };

    private BasicScreen screen;

    public ModifyUserProfilePolicy(boolean writable) {
        super(writable);
    }

    /**
     * The helper codes are filled before drawScreen so the screen shows them, and folders and
     * helpers are registered before the screen is drawn.
     */
    protected void startState() {
        initDatacodes();
        addButtons();
        screen = new DisplayUserProfile();
        addFolders();
        addHelpers();
        drawScreen(screen, writable);
    }

    private void addFolders() {
        addFolder(10, "$<general:u>");
        addFolder(12, "$<circulation:u>");
        addFolder(17, "$<materials_booking:u>");
        addFolder(18, "$<login_attributes:u>");
        addFolder(25, "$<reserves:u>");
        addFolder(16, "$<miscellaneous:u>");

        // Opens on folder 10. For helpers 135, 115 and 114, the read-only state set in addHelpers
        // matches what handleFolders sets for folder 10.
        setTopTab(10);
    }

    private void initDatacodes() {
        // Clearing first leaves only the code chosen below with a value. For example, uh of WEEKS
        // with ui of 3 sets yx to 3 and leaves yw, yy and yz empty.
        clearSimpleData(datacodes);

        if (Clib.strEqual(getSimpleData("uh"), "DAYS"))
            setSimpleData("yw", getSimpleData("ui"));
        else if (Clib.strEqual(getSimpleData("uh"), "WEEKS"))
            setSimpleData("yx", getSimpleData("ui"));
        else if (Clib.strEqual(getSimpleData("uh"), "MONTHS"))
            setSimpleData("yy", getSimpleData("ui"));
        else if (Clib.strEqual(getSimpleData("uh"), "YEARS"))
            setSimpleData("yz", getSimpleData("ui"));

        // When mergeDateRanges returns null, wd keeps the empty value from the clear above.
        String mergedRange = Policy.mergeDateRanges(getSimpleData("uQ"), getSimpleData("uR"));

        if (mergedRange != null)
            setSimpleData("wd", mergedRange);
    }

    protected void processDataAction() {
        // Both halves are parsed from the same wd value. uQ and uR are written only as a pair, and
        // if either half is null both are cleared.
        String start = Policy.parseDateRanges(getSimpleData("wd"), true);
        String end = Policy.parseDateRanges(getSimpleData("wd"), false);

        if ((start != null) && (end != null)) {
            setSimpleData("uQ", start);
            setSimpleData("uR", end);
        } else {
            clearSimpleData("uQ");
            clearSimpleData("uR");
        }

        // For SPECIFIC, ui is blanked but uN is kept, and errorChecking then requires uN. Any uh
        // outside the five named values blanks both ui and uN.
        if (Clib.strEqual(getSimpleData("uh"), "SPECIFIC")) {
            setSimpleData("ui", "");
        } else {
            // The reverse of initDatacodes: uh picks which helper code is copied back, so uh of
            // MONTHS with yy of 6 stores 6 in ui.
            if (Clib.strEqual(getSimpleData("uh"), "DAYS"))
                setSimpleData("ui", getSimpleData("yw"));
            else if (Clib.strEqual(getSimpleData("uh"), "WEEKS"))
                setSimpleData("ui", getSimpleData("yx"));
            else if (Clib.strEqual(getSimpleData("uh"), "MONTHS"))
                setSimpleData("ui", getSimpleData("yy"));
            else if (Clib.strEqual(getSimpleData("uh"), "YEARS"))
                setSimpleData("ui", getSimpleData("yz"));
            else {
                setSimpleData("ui", "");
                setSimpleData("uN", "");
            }
        }

        clearSimpleData(datacodes);
    }

    protected void addHelpers() {
        // Helper 101 is added only when _CFG_PROFILE_TYPE equals "1". The other three are always
        // added and start read-only.
        if (Clib.strEqual(ConfigLib.getConfig("_CFG_PROFILE_TYPE"), "1")) {
            addActionHelper(101, "0locationpolicy", "$<locn:u>");
        }

        addActionHelper(135, "0shippingschedule", "$<shipping:u>");
        addActionHelper(115, "0useraccess", "$<user_access:c>");
        addActionHelper(114, "0environment", "$<envn:u>");

        setHelperEditable(135, false);
        setHelperEditable(115, false);
        setHelperEditable(114, false);
    }

    protected void handleFolders(ActionObject object) {
        // Each listed case sets all four helpers, so no setting from an earlier folder carries
        // over. Folder 10 enables 101, 17 enables 135, 18 enables 115 and 114, and 12 and 16
        // disable all four. Folder 25 has no case and keeps the previous settings.
        switch (getFolderActionId(object)) {
        case 10:
            setHelperEditable(101, true);
            setHelperEditable(135, false);
            setHelperEditable(115, false);
            setHelperEditable(114, false);
            break;

        case 12:
        case 16:
            setHelperEditable(101, false);
            setHelperEditable(135, false);
            setHelperEditable(115, false);
            setHelperEditable(114, false);
            break;

        case 17:
            setHelperEditable(101, false);
            setHelperEditable(135, true);
            setHelperEditable(115, false);
            setHelperEditable(114, false);
            break;

        case 18:
            setHelperEditable(101, false);
            setHelperEditable(135, false);
            setHelperEditable(115, true);
            setHelperEditable(114, true);
            break;
        }

        super.handleFolders(object);
    }

    protected void handleActionHelpers(ActionObject object) {
        // Each case flushes the cached fields tied to that helper before the child list starts.
        // Case 101 flushes nothing here.
        switch (getNextStepActionId(object)) {
        case 101:
            startChildState(new ListLocationPolicy());
            break;

        case 114:
            flushCacheSimpleData("uF");
            startChildState(new ListEnvironmentPolicy());
            break;

        case 115:
            flushCacheSimpleData("uE");
            startChildState(new ListUserAccessPolicy());
            break;

        case 135:
            flushCacheSimpleData("uL");
            flushCacheSimpleData("uM");
            startChildState(new ListBookShippingPolicy());
            break;

        case 117:
            flushCacheSimpleData("uK");
            startChildState(new ListUserProfilePolicy());
            break;
        }
    }

    public void remapWindow() {
        // Only a return from a ModifyLocationPolicy state flushes uD. Returns from any other state
        // go straight to the base remap.
        if (getReturnedFromState() instanceof ModifyLocationPolicy)
            flushCacheSimpleData("uD");

        super.remapWindow();
    }

    protected boolean errorChecking() {
        // Zero means no error. Each later check runs only while errorCode is still zero, so only
        // the first failure is reported.
        int errorCode = 0;
        String errorField = null;

        // The uD, uE and uF checks apply only when _CFG_PROFILE_TYPE is configured to one.
        if (ConfigLib.isConfiguredToOne("_CFG_PROFILE_TYPE")) {
            if (missingRequiredSimpleData("uD")) {
                errorCode = 22;
                errorField = "$<locn:u>";
            } else if (missingRequiredSimpleData("uE")) {
                errorCode = 22;
                errorField = "$<user_access:u>";
            } else if (missingRequiredSimpleData("uF")) {
                errorCode = 22;
                errorField = "$<envn:u>";
            }
        }

        if (errorCode == 0) {
            // The required field depends on uh: ui for DAYS, WEEKS, MONTHS or YEARS, uN for
            // SPECIFIC, and neither for any other value.
            if ((Clib.strEqual(getSimpleData("uh"), "DAYS") || Clib.strEqual(getSimpleData("uh"), "WEEKS") || Clib
                    .strEqual(getSimpleData("uh"), "MONTHS")) || Clib.strEqual(getSimpleData("uh"), "YEARS")) {
                if (missingRequiredSimpleData("ui")) {
                    errorCode = 22;
                    errorField = "$<privilege_limit>";
                }
            } else if (Clib.strEqual(getSimpleData("uh"), "SPECIFIC")) {
                if (missingRequiredSimpleData("uN")) {
                    errorCode = 22;
                    errorField = "$<privilege_limit>";
                }
            }
        }

        if ((errorCode == 0) && missingRequiredSimpleData("un")) {
            errorCode = 22;
            errorField = "$<privilege_fee>";
        }

        if ((errorCode == 0) && missingRequiredSimpleData("ul")) {
            errorCode = 22;
            errorField = "$<charge_limit>";
        }

        if ((errorCode == 0) && missingRequiredSimpleData("ue")) {
            errorCode = 22;
            errorField = "$<D109:u>";
        }

        if ((errorCode == 0) && missingRequiredSimpleData("uB")) {
            errorCode = 22;
            errorField = "$<hold_limit>";
        }

        if (errorCode == 0) {
            if (missingRequiredSimpleData("uf")) {
                errorCode = 22;
                errorField = "$<hold_rank>";
            } else if (Ulib.atoi(getSimpleData("uf")) < 100) {
                errorCode = 952;
                errorField = "$<hold_rank>";
            } else if (Ulib.atoi(getSimpleData("uf")) > 199) {
                errorCode = 191;
                errorField = "$<hold_rank>";
            }
        }

        if ((errorCode == 0) && missingRequiredSimpleData("uj")) {
            errorCode = 22;
            errorField = "$<overdue_threshold>";
        }

        // up is required only when _CFG_BOOKING is configured to one.
        if ((errorCode == 0) && ConfigLib.isConfiguredToOne("_CFG_BOOKING") && missingRequiredSimpleData("up")) {
            errorCode = 22;
            errorField = "$<booking_limit>";
        }

        if ((errorCode == 0) && missingRequiredSimpleData("uI")) {
            errorCode = 22;
            errorField = "$<overdue_recall_threshold>";
        }

        if (errorCode > 0) {
            // MA receives the code and the field label, for example "$(22) : $<hold_limit>" when
            // uB is missing.
            setSimpleData("MA", "$(" + errorCode + ") : " + errorField);
        }

        return (errorCode == 0);
    }

    public boolean isSupported() {
        return true;
    }

    public VelsanixScreenPrintTemplate getPrintTemplate() {
        return new UserProfilePrintTemplate();
    }
}
