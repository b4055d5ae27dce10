/*
 * Base state for dialogs that act on a finished report. startState sends "gi" and then draws the
 * given screen with OK, Cancel and, when configured, a change-format button. OK stores the station
 * language in "MQ" and runs the subclass's process. A download started through
 * downloadFinishedReport returns as a file-transfer action; there finalizeFileTransfer handles the
 * local file named in "Wf", after which "oa" and "oc" are cleared and the state closes. The
 * default finalizeFileTransfer opens the file with ShellLib.openDocument, and subclasses override
 * it to print or parse the file.
 */
package Wizards.workflows.Reportwfs;

import com.velsanix.platform.property.VelsanixProperties;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.subroutine.ShellLib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.FileTransferActionObject;

/**
 * Retrieves and processes finished reports.
 * 
 */
public abstract class ProcessFinished extends StateObject {

    private String         title;
    private BasicScreen    screen;

    /**
     * Returns 0 on success; any other value is reported by handleUserAction, using "MA" text when
     * present.
     */
    protected abstract int process();

    
    public ProcessFinished(String title, BasicScreen screen) {
        this.title = title;
        this.screen = screen;
    }

    
    /**
     * The command result is not checked by startState.
     */
    protected int getFinishedReports() {
        return sendCommand("gi");
    }
    
        
    /**
     *  Start initial state with "OK" button enabled
     */
    protected void startState() {

        // Run before drawing, so the screen is built after "gi" returns.
        getFinishedReports();
        setScreenTitle(title);
        addButtons();
        drawScreen(screen, true);
    }


    protected void addButtons() {

        addNextStep(10003, "$<nsbutton_ok:u>");

        // The change-format button exists only when PROP_REPORT_DISP_FORMAT is "Y" and direct
        // email or print is on. It is enabled only while "o0" is "Y", which is rechecked on each
        // transparent action.
        if (Clib.strEqual(getProperty("PROP_REPORT_DISP_FORMAT"), "Y") 
                && (Report.directEmail || Report.directPrint)) {
            
            addNextStep(10, "$<nsbutton_change_format>");
            setNextStepEditable(10, enableChangeFormat());
        }

        addNextStep(10008, "$<nsbutton_cancel:u>");
        setDefaultButton(10003);
    }

    
    public void handleUserAction(ActionObject action) {

        int result = 0;
        switch (getActionType(action)) {

            case ActionObject.ACTION_TRANSPARENT:
                // Screen data is fetched first so that "o0" reflects the screen before button 10
                // is re-enabled or disabled.
                fetchScreenData();
                setNextStepEditable(10, enableChangeFormat());
                break;

            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                switch (getNextStepActionId(action)) {

                    case 10003:
                        fetchScreenData();
                        // Set right before process, so any command it sends carries the current
                        // station language.
                        setSimpleData("MQ", StationPreference.getLanguage());
                        result = process();
                        if (result != 0) {
                            if (Clib.strLength(getSimpleData("MA")) > 0) {
                                displayErrorMessage(getSimpleData("MA"));
                            } else {
                                displayExceptionMessage(result);
                            }
                        }
                        break;
                    
                    case 10008:
                        close();
                        break;
    
                    case 10:
                        fetchScreenData();
                        // Screen data is read first so ChangeReportFormat starts from the values
                        // on screen.
                        startActionHelper(new ChangeReportFormat());
                        break;
                        
                    default:
                        break;
                }
                break;
                
            case ActionObject.ACTION_FILE_TRANSFER:

                switch (getFileTransferActionId(action)) {

                    case FileTransferActionObject.FILE_TRANSFER_TYPE_DOWNLOAD:
                        // Must run before close and before "oa" and "oc" are cleared, since
                        // overrides read simple data such as "Wf".
                        finalizeFileTransfer();
                        clearSimpleData("oa");
                        clearSimpleData("oc");
                        close();
                        break;

                    // Only downloads are handled; the case then falls through to the outer
                    // default, which only breaks.
                    default:
                        break;
                }
                
            default:
                break;
        }
    }
    
    
    /**
     * A nonzero result from opening the file shows "MA" when it is non-empty, else the message for
     * the code.
     */
    protected void finalizeFileTransfer() {
        
        int result = ShellLib.openDocument(getSimpleData("Wf"));
        if (result != 0) {
            if (Clib.strLength(getSimpleData("MA")) > 0) {
                displayErrorMessage(getSimpleData("MA"));
            } else {
                displayExceptionMessage(result);
            }

        }
    }

    /**
     * Starts prog on file in the form each OS expects: on macOS through "open -a", on Windows as
     * one command string with the file in double quotes so that spaces survive, and elsewhere as a
     * two-element argument array. Returns the ShellLib result.
     */
    public static int openFile(String prog, String file) {
        
        int result = 0;

        if (VelsanixProperties.isMacOS()) {
            result = ShellLib.executeCommand(new String[] {"open", "-a", prog, file});
        } else if (VelsanixProperties.isWindowsOS()) {
            StringBuffer str = new StringBuffer();
            str.append(prog);
            str.append(" \"");
            str.append(file);
            str.append("\"");
            result = ShellLib.executeCommand(str.toString());
        } else {
            result = ShellLib.executeCommand(new String[] {prog, file});
        }

        return result;    
    }
    
    /**
     * The report type is stored in "o1" before "gj" is sent; the command's result is returned
     * unchanged.
     */
    protected int processFinishedReport(String reportType) {
        
        setSimpleData("o1", reportType);
    
        return sendCommand("gj");
    }
    
    /**
     * Example: prefix "view" with "oa" = "42" asks for a temp file based on "view_42" with ".txt";
     * an empty or null "oa" uses just "view". If createTempFile returns null, no download starts
     * and 0 is still returned.
     */
    protected int downloadFinishedReport(String reportType, String prefix, String suffix) {
        int result = 0;
        result = processFinishedReport(reportType);
        
        if (result == 0) {
            StringBuffer buf = new StringBuffer(prefix);
            
            String jobId = getSimpleData("oa");
            if (jobId != null && jobId.length() > 0) {
                buf.append('_');
                buf.append(jobId);
            }
            
            String fileName = FileLib.createTempFile(buf.toString(), suffix);
            if (fileName != null) {
                // The transfer fields are filled in before fileDownload; "Wf" is the local path
                // that finalizeFileTransfer later reads.
                setSimpleData("Wf", fileName);
                clearSimpleData("Wx");
                setSimpleData("Wl", "N");
                setSimpleData("Ww", "1");
                setSimpleData("Wh", "rpttemp");
                setSimpleData("WN", getSimpleData("oU"));
                fileDownload();
            }
        }

        return result;
    }
    
    /**
     * True only when "o0" is exactly "Y".
     */
    private boolean enableChangeFormat() {
        return Clib.strEqual(getSimpleData("o0"), "Y");
    }
}
