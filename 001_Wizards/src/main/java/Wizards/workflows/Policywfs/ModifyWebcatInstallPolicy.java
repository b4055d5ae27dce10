/*
 * Edits the single WEBCAT_INSTALL policy, creating it when the lookup returns a nonzero status,
 * and closes with a message if neither step returns zero. processDataAction fills screen fields
 * with paths resolved through the getpath search order, a Y or N flag from a gK listing, and
 * configuration values. After the base save, generateCGIVelsanix runs a chain of gN and gM
 * commands unless the platform is INTEL_NT4.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayWebcatInstall;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;

public class ModifyWebcatInstallPolicy extends ModifySingleInstancePolicy {
    public static final int FOLDER_ID = 1;

    public ModifyWebcatInstallPolicy(boolean writable) {
        super(writable);
    }

    protected void startState() {
        addButtons();
        addFolder(ModifyWebcatInstallPolicy.FOLDER_ID, "$<opac_admin>");
        addHelpers();

        int singleInstancePolicy = getSingleInstancePolicy("WEBCAT_INSTALL");

        // The screen is drawn only when the lookup or createPolicy returns zero. Otherwise that
        // status is shown and the state closes.
        if (singleInstancePolicy != 0)
            singleInstancePolicy = createPolicy();

        if (singleInstancePolicy == 0)
            drawScreen(new DisplayWebcatInstall(), writable);
        else {
            displayExceptionMessage(singleInstancePolicy);
            close();
        }
    }

    protected int createPolicy() {
        // WQ names the policy sent with Za, and the status of the command is returned unchanged.
        setSimpleData("WQ", "WEBCAT_INSTALL");

        return sendCommand("Za");
    }

    protected void addHelpers() {
        addActionHelper(113, "0opacgateway", "$<gateway:u>");
    }

    protected void handleActionHelpers(ActionObject object) {
        switch (getNextStepActionId(object)) {
        case 113:
            flushCacheSimpleData("uh");
            startChildState(new ListGatewayPolicy());
            break;
        }
    }

    private String getPaths(String searchPath) {
        int searchOrder = 0;
        String paths = null;

        // pushStack and popStack bracket the lookup, and popStack runs on every path. Each step
        // runs only after a zero status, and any nonzero status makes the result null.
        pushStack();

        searchOrder = getSearchOrder("getpath");

        if (searchOrder == 0)
            searchOrder = setSearchOrder("getpath", searchPath);

        if (searchOrder == 0)
            searchOrder = runSearchOrder();

        if (searchOrder == 0)
            paths = getSimpleData("WN");

        popStack();

        return paths;
    }

    private boolean checkReferenceLibrarian() {
        int i = 0;
        int sendCommand = 0;
        boolean flag = false;

        pushStack();

        setSimpleData("GQ", "webcatdir");
        setSimpleData("GR", "Images_deliv/" + StationPreference.getCurrentLanguage() + "/Reflib");
        sendCommand = sendCommand("gK");

        // A failed gK shows its error and yields false. Success yields true only when list lf has
        // at least one row.
        if (sendCommand == 0)
            flag = (getListSize("lf") > 0);
        else
            displayExceptionMessage(sendCommand);

        popStack();

        return flag;
    }

    protected void processDataAction() {
        setSimpleData("WP", getSimpleData("uc"));
        setSimpleData("ui", getPaths("webcatdir"));
        setSimpleData("up", getPaths("wwwarchdir"));
        setSimpleData("ul", getPaths("archconfig"));
        setSimpleData("un", getPaths("clients"));

        if (checkReferenceLibrarian())
            setSimpleData("uj", "Y");
        else
            setSimpleData("uj", "N");

        if (ConfigLib.isConfiguredToOne("_CFG_ARCHIVE"))
            setSimpleData("uk", "Y");
        else
            setSimpleData("uk", "N");

        setSimpleData("um", ConfigLib.getConfig("_CFG_IBISTRO_LEVEL"));
        setSimpleData("uo", Ulib.dtoa(ConfigLib.getUnicornVersionMajor()));
        setSimpleData("uq", getPaths("bin"));
    }

    protected void saveAction() {
        super.saveAction();

        // The base save always runs first. Generation is skipped only when _CFG_PLATFORM equals
        // INTEL_NT4.
        if (!(Clib.strEqual(ConfigLib.getConfig("_CFG_PLATFORM"), "INTEL_NT4")))
            generateCGIVelsanix();
    }

    private void generateCGIVelsanix() {
        int sendCommand = 0;
        int i = 0;
        setSimpleData("GQ", "config");
        setSimpleData("WN", "webcat_install");
        setSimpleData("GU", "Y");
        setSimpleData("GZ", "tmp");
        clearSimpleData("GR");
        // Each later command runs only after a zero status, so the first failure ends the chain
        // and is the one displayed. GU and the cleared GR carry through all four commands.
        sendCommand = sendCommand("gN");

        if (sendCommand == 0) {
            setSimpleData("GQ", "bin");
            setSimpleData("WN", "webcat_install.awk");
            sendCommand = sendCommand("gN");
        }

        if (sendCommand == 0) {
            setSimpleData("GZ", "bin");
            setSimpleData("GW", "generate_cgisirsi");
            sendCommand = sendCommand("gM");
        }

        if (sendCommand == 0) {
            setSimpleData("GZ", "bin");
            setSimpleData("GW", "generate_cgipi");
            sendCommand = sendCommand("gM");
        }

        if (sendCommand != 0)
            displayExceptionMessage(sendCommand);
    }
}
