/*
 * Exports records for MARCMagician. On start, the state runs the eztransout report, then waits for
 * the user to press the transfer button. That button checks the input, sends report options, runs
 * the search order, and downloads the server file named by oa as .mrc into the Acc2MM folder. The
 * mrcDownloaded field orders the two downloads: it is cleared before the .mrc download, set when
 * that download completes, and the .ini download that follows then leads to the optional viewer
 * and to close.
 */
package Wizards.workflows.K12wfs;

import Wizards.workflows.Reportwfs.DisplaySingleReport;

import com.velsanix.platform.api.GetProfileString;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.subroutine.ShellLib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.FileTransferActionObject;

public class EZTransferOut
    extends BasicWizard
{
    /**
     * Reads the folder path from MARCMagician.ini each time the state starts.
     */
    private GetProfileString getProfile = new GetProfileString();
    private String marcMagicianPath = null;
    /**
     * False while the .mrc download is pending, and true once the .ini download has been started.
     */
    private boolean mrcDownloaded = false;

    //[ <p>
    //  NAME: EZTransferOutState <p>
    //  DESC: Defines flow of EZTransferOut <p>
    //  INHERIT: DisplaySingleReport <p>
    //  SCREEN: one screen with next step buttons <p>
    //]
    class EZTransferOutState
        extends DisplaySingleReport
    {
        public EZTransferOutState()
        {
            super(17);
        }

        protected void startState()
        {
            // Files are saved in Acc2MM; the trailing backslash lets names be appended directly.
            marcMagicianPath = getProfile.get("MARCMagician.ini",
                    "Accent", "data") + "\\Acc2MM\\";

            // The report is requested before the base class starts the state.
            getSingleSystemReport();
            super.startState();
        }

        //{ NAME: .handleUserAction
        //}
        protected void handleUserAction(ActionObject actionob)
        {
            // File transfer actions go to this class's own handler, and every other action goes to
            // the base class.
            switch (getActionType(actionob))
            {
            case ActionObject.ACTION_FILE_TRANSFER:
                this.handleFileTransfer(actionob);
                break;
            default:
                super.handleUserAction(actionob);
                break;
            }
        }

        /* handleFileTransfer - Download files from the server
         *
         * @param actionob The current action object
         */
        //{ NAME: .handleFileTransfer
        //
        protected void handleFileTransfer(ActionObject actionob)
        {
            int intError = 0;

            // Only download completions are handled here; other transfer types leave the switch
            // with no action.
            switch (getFileTransferActionId(actionob))
            {
            case FileTransferActionObject.FILE_TRANSFER_TYPE_DOWNLOAD:
                // After the MARC file, download the associated *.ini file
                //
                if (!mrcDownloaded)
                {
                    // With oa set to "exp1": the first completion, for exp1.mrc, sets the flag and
                    // starts the exp1.ini download. The second completion takes the else branch.
                    mrcDownloaded = true;
                    String fileName = getSimpleData("oa");
                    downloadServerFile(fileName + ".ini",
                        marcMagicianPath + fileName + ".ini");
                }
                // Both files are down: run the configured viewer
                //
                else
                {
                    String viewerExec = getProperty("PROP_EZTRANSFEROUT_VIEW_EXEC");
                    String cmds[] = new String[1];
                    // The viewer runs only when the property is non-empty, but the wizard closes
                    // either way.
                    if (Clib.strLength(viewerExec) > 0)
                    {
                        cmds[0] = viewerExec;
                        ShellLib.executeCommand(cmds);
                    }
                    close();
                }
                return;
            }
        }

        /* getSingleSystemReport - verify system controls for single reports.
         *
         * @return result
         */
        //{ NAME: .getSingleSystemReport
        //}
        private int getSingleSystemReport()
        {
            // oa is cleared before the gl command and is later read as the base name for both
            // downloads.
            clearSimpleData(new String[] { "oa", });
            setSimpleData("ob", "eztransout");
            setSimpleData("ox", "Y");
            int result = sendCommand("gl");
            clearSimpleData("og");
            return result;
        }

        //{ NAME: .addButtons
        //}
        protected void addButtons()
        {
            addNextStep(10003, "$<eztransfer>");
            addNextStep(10009, "$<nsbutton_close:u>");
            setDefaultButton(10003);
            setDismissButton(10009);
        }

        //{ NAME: .handleNextStepButtons
        //}
        protected void handleNextStepButtons(ActionObject actionob)
        {
            // Button 10003 runs errorChecking, sendReportOptions with o6 set to "Y", and
            // runSearchOrder, stopping at the first non-zero result. A failure shows the MA
            // message and downloads nothing.
            int intResult;

            switch (getNextStepActionId(actionob))
            {
            case 10003:
                fetchScreenData();
                intResult = errorChecking();
                if(intResult == 0)
                {
                    setSimpleData("o6", "Y");
                    intResult = sendReportOptions();
                }
                if (intResult == 0)
                {
                    intResult = runSearchOrder();
                }
                if (intResult == 0)
                {
                    String fileName = getSimpleData("oa");
                    // The flag is reset before the .mrc download starts, so that download's
                    // completion is handled as the first file.
                    mrcDownloaded = false;
                    downloadServerFile(fileName + ".mrc",
                            marcMagicianPath + fileName + ".mrc");
                }
                else
                {
                    displayErrorMessage(getSimpleData("MA"));
                }
                break;
            // The close button ends the wizard without any transfer.
            case 10009:
                close();
                break;
           }
       }

        /**
         * Copies the report name from ob, which is "eztransout" here, into dS before sending the
         * ec command.
         */
        protected int runSearchOrder()
        {
            setSimpleData("dS", getSimpleData("ob"));
            return sendCommand("ec");
        }

        /**
         * Fills the transfer codes: WN is the server name, Wf the local path, and Wh is
         * "rptprint". It also clears Wx and YU.
         */
        protected void downloadServerFile(String serverFileName, String localFileName)
        {
            setSimpleData("WN", serverFileName);
            setSimpleData("Wf", localFileName);
            setSimpleData("Wh", "rptprint");
            clearSimpleData("Wx");
            clearSimpleData("YU");
            setSimpleData("Wl", "Y");
            setSimpleData("Ww", "0");
            // Any existing file at the local path is removed before the download starts.
            FileLib.fileDelete( getSimpleData("Wf") );
            fileDownload();
        }
    }

    protected StateObject wizardStart()
    {
        return new EZTransferOutState();
    }
}
