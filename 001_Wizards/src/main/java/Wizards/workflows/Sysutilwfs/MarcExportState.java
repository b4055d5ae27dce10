/*
 * Runs the wizard state that exports MARC records to the workstation or shows a preview of them,
 * using an Export tab and a Preview tab that each pair with a next-step button of the same id. On
 * export, the screen fields are checked, then the settings and p3 to p5 go as one list entry to a
 * marcexport report, and the job list is polled until that report appears, which starts the log
 * download. Each download completion comes back through handleFileTransfer, which may request the
 * export file as a second download before the run finishes. The export and exportUpath fields
 * carry the pending export file from checkCompletion to that next completion. Preview runs a
 * previewrecord search and downloads the result to a temp file, and the base class handles that
 * download's completion.
 */
package Wizards.workflows.Sysutilwfs;

import Screens.workflows.Sysutilwfs.MarcExportScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.subroutine.ShellLib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.FileTransferActionObject;

import java.io.File;

public class MarcExportState extends MarcImportExportState
{
    /**
     * Button ids and folder ids share the values 1 and 2 but go to different calls, so each
     * next-step button pairs with the folder of the same number.
     */
    public static final int NEXT_STEP_ACTION_EXPORT = 1;
    public static final int NEXT_STEP_ACTION_PREVIEW = 2;

    public static final int FOLDER_ACTION_EXPORT = 1;
    public static final int FOLDER_ACTION_PREVIEW = 2;

    public static final String EXPORT = "$<export:u>";
    public static final String PREVIEW = "$<preview:u>";
    public static final String NS_TOOLTIP_EXPORT = "$<marcexport_ns_tooltip_export>";
    public static final String NS_TOOLTIP_PREVIEW = "$<marcexport_ns_tooltip_preview>";
    public static final String NS_TOOLTIP_CANCEL = "$<ns_tooltip_cancel>";

    public static final String MARCEXPORT_UPATH = "xferdir";

    private MarcExportScreen screen = null;
    /**
     * Holds the server name of the finished report (job id plus ".prn") and, in exportUpath, its
     * folder; a non-null value means the download now completing is the log and the export file
     * still has to follow.
     */
    private String export = null;
    private String exportUpath = null;

    protected void drawScreen()
    {
        // Kept in a field because the handlers later ask it for splitExportVolume and
        // splitPreviewVolume; drawScreen runs last in startState, so the field is still null
        // during initialize and addButtons.
        screen = new MarcExportScreen();
        drawScreen(screen, true);
    }

    protected void initialize()
    {
        // Default p4 to "N".
        if (isSimpleDataPresent("p4") == false)
        {
            setSimpleData("p4", "N");
        }

        // Clear data left from a previous run.
        clearSimpleData("GQ");
        clearSimpleData("oP");
        clearSimpleData("ot");

        // Run the disp_export command.
        executeCommand("disp_export", true);
    }

    protected void addButtons()
    {
        // Set up next step buttons.
        addNextStepWithToolTip(NEXT_STEP_ACTION_EXPORT, EXPORT, NS_TOOLTIP_EXPORT);
        addNextStepWithToolTip(NEXT_STEP_ACTION_PREVIEW, PREVIEW, NS_TOOLTIP_PREVIEW);
        // Id 10008 is the cancel button, and handleNextStepButtons closes the wizard on it.
        addNextStepWithToolTip(10008, "$<nsbutton_cancel:u>", NS_TOOLTIP_CANCEL);
        setDefaultButton(NEXT_STEP_ACTION_EXPORT);
        // Preview starts disabled because addFolders puts the Export tab on top; handleFolders
        // switches the two buttons whenever the tab changes.
        setNextStepEditable(NEXT_STEP_ACTION_PREVIEW, false);
    }

    protected void addFolders()
    {
        // Set up folders.
        addFolder(FOLDER_ACTION_EXPORT, EXPORT);
        addFolder(FOLDER_ACTION_PREVIEW, PREVIEW);
        setTopTab(FOLDER_ACTION_EXPORT);
    }

    protected void addHelpers()
    {
    }

    protected void handleNextStepButtons(ActionObject actionObject)
    {
        // Keys and data are matched by index, and both arrays must stay the same length (nine) or
        // setSearchOrder sets no item data; slots 3 to 5 (p3, p4, p5) stay null until validated
        // screen data fills them.
        String[] itemKeys = {"p0", "p1", "p2", "p3", "p4", "p5", "p6", "p7", "p9"};
        String[] itemData = {getProperty("PROP_MARCEXPORT_INCLUDE_999_HOLDINGS"),
                        getProperty("PROP_MARCEXPORT_INCLUDE_LOCAL_JUNK"),
                        getProperty("PROP_MARCEXPORT_OUTPUT_FORMAT"), null, null, null,
                        getProperty("PROP_MARCEXPORT_ENCODING_SCHEME"),
                        getProperty("PROP_MARCEXPORT_INCLUDE_CATKEY"),
                        getProperty("PROP_MARCEXPORT_CATKEY_ENID")};
        int exceptionCode = 0;

        switch (getNextStepActionId(actionObject))
        {
            case NEXT_STEP_ACTION_EXPORT:
                // Each button acts only while its own tab is on top, so a press from the other tab
                // does nothing.
                if (isTopTab(FOLDER_ACTION_EXPORT))
                {
                    fetchScreenData();

                    // When p4 is "N", a GY path whose parent chain never reaches a filesystem root
                    // is replaced by FileLib.makeBasePath of it before validation.
                    if (Clib.strEqual(getSimpleData("p4"), "N") == true)
                    {
                        String fileToExportFullPath = getSimpleData("GY");

                        if ((fileToExportFullPath == null) || (isDirectorySpecified(fileToExportFullPath) == false))
                        {
                            // Replace with the base path of the file name.
                            setSimpleData("GY",
                                          FileLib.makeBasePath(fileToExportFullPath));
                        }
                    }

                    if (errorCheckingForExport() == true)
                    {
                        // Set p3 in case in file export has been selected.
                        if (screen.splitExportVolume() == false)
                        {
                            setSimpleData("p3", "dumpkeys");
                        }

                        itemData[3] = getSimpleData("p3");
                        itemData[4] = getSimpleData("p4");
                        itemData[5] = getSimpleData("p5");

                        exceptionCode = exportRecords(itemKeys, itemData);

                        if (exceptionCode > 0)
                        {
                            displayExceptionMessage(exceptionCode);
                        }
                        else
                        {
                            // Blocks this handler while it polls the job list, which can take many
                            // seconds (see checkCompletion).
                            checkCompletion();
                        }
                    }
                    else
                    {
                        // MA was filled by errorCheckingForExport with the exception number and
                        // any replacement text.
                        displayErrorMessage(getSimpleData("MA"));
                    }
                }
                break;

            case NEXT_STEP_ACTION_PREVIEW:
                if (isTopTab(FOLDER_ACTION_PREVIEW))
                {
                    fetchScreenData();

                    if (errorCheckingForPreview() == true)
                    {
                        // Set p3 in case in file preview has been selected.
                        if (screen.splitPreviewVolume() == false)
                        {
                            setSimpleData("p3", "dumpkeys");
                        }

                        itemData[3] = getSimpleData("p3");
                        itemData[4] = getSimpleData("p4");
                        itemData[5] = getSimpleData("p5");

                        previewRecords(itemKeys, itemData);
                    }
                    else
                    {
                        displayErrorMessage(getSimpleData("MA"));
                    }
                }
                break;

            case 10008:
                close();
                break;

			default:
        }
    }

    protected void handleFolders(ActionObject actionObject)
    {
        // Determine what tab was selected.
        switch (getFolderActionId(actionObject))
        {
            case FOLDER_ACTION_EXPORT:
                setNextStepEditable(NEXT_STEP_ACTION_EXPORT, true);
                setNextStepEditable(NEXT_STEP_ACTION_PREVIEW, false);
                break;

            case FOLDER_ACTION_PREVIEW:
                setNextStepEditable(NEXT_STEP_ACTION_EXPORT, false);
                setNextStepEditable(NEXT_STEP_ACTION_PREVIEW, true);
                break;

			default:
        }

        // Change folder.
        changeFolder(getFolderActionId(actionObject));
    }

    private boolean errorCheckingForExport()
    {
        int exceptionNumber = 0;
        String replacement = null;

        // Code 22 carries a replacement naming the missing field; it is checked first, and the
        // filename checks run only when it is not raised.
        if ((screen.splitExportVolume() == true) && (missingRequiredSimpleData("p3") == true))
        {
            exceptionNumber = 22;
            replacement = "$<file_to_export:u>";
        }

        if (exceptionNumber == 0)
        {
            if (Clib.strEqual(getSimpleData("p4"), "Y") == true)
            {
                String fileToExportFullPath = getSimpleData("p5");

                // With p4 "Y" the name part of p5 is checked, and a null p5 also fails with 18184;
                // otherwise the name part of GY is checked.
                if ((fileToExportFullPath == null)
                    || (FileLib.isValidFilename((new File(fileToExportFullPath)).getName()) == false))
                {
                    exceptionNumber = 18184;
                }
            }
            else
            {
                String fileToExportFullPath = getSimpleData("GY");
                String fileToExportFileName = (new File(fileToExportFullPath)).getName();

                if (FileLib.isValidFilename(fileToExportFileName) == false)
                {
                    exceptionNumber = 18184;
                }
            }
        }

        if (exceptionNumber > 0)
        {
            if (replacement != null)
            {
                // For example, a missing p3 stores "$(22) $<file_to_export:u>", while a bad
                // filename stores "$(18184)".
                setSimpleData("MA", "$(" + exceptionNumber + ") " + replacement);
            }
            else
            {
                setSimpleData("MA", "$(" + exceptionNumber + ")");
            }
        }

        return (exceptionNumber == 0);
    }

    /**
     * Returns true when currentParentFile equals any entry of File.listRoots(), stopping at the
     * first match; a null root list gives false.
     */
    private static boolean isRoot(File testFile, File currentParentFile)
    {
        boolean rootFound = false;
        File[] rootFiles = File.listRoots();

        if (rootFiles != null)
        {
            for (int rootCount = 0; (rootFound == false) && (rootCount < rootFiles.length); rootCount++)
            {
                rootFound = currentParentFile.equals(rootFiles[rootCount]);
            }
        }

        return rootFound;
    }

    /**
     * Returns true when the file exists or an ancestor of it is a filesystem root. For example, a
     * missing "/out/a.mrc" climbs "/out" then "/", which is a root, so it gives true; a missing
     * relative "a.mrc" has no parent and gives false.
     */
    private static boolean isDirectorySpecified(String fileToExportFullPath)
    {
        boolean directorySpecified = true;
        File testFile = new File(fileToExportFullPath);

        if (testFile.exists() == false)
        {
            File currentParentFile = testFile.getParentFile();

            while ((currentParentFile != null) && (isRoot(testFile, currentParentFile) == false))
            {
                currentParentFile = currentParentFile.getParentFile();
            }

            if (currentParentFile == null)
            {
                directorySpecified = false;
            }
        }

        return directorySpecified;
    }

    private boolean errorCheckingForPreview()
    {
        int exceptionNumber = 0;
        String replacement = null;

        if ((screen.splitPreviewVolume() == true) && (missingRequiredSimpleData("p3") == true))
        {
            exceptionNumber = 22;
            replacement = "$<file_to_view:u>";
        }

        // replacement is set whenever exceptionNumber is 22, the only code raised here.
        if (exceptionNumber > 0)
        {
            setSimpleData("MA", "$(" + exceptionNumber + ") " + replacement);
        }

        return (exceptionNumber == 0);
    }

    /**
     * Runs the split_volume search for the volume number and joins the WN value of each "lf" entry
     * as "+name", separated by "|". For example, entries "x1" and "x2" give "+x1|+x2". An empty
     * list gives "", and a failed call gives null.
     */
    public Object getExportFileList(int exportVolume)
    {
        String[] keys = new String[1];
        String[] data = new String[1];
        int exceptionNumber = 0;

        keys[0] = "p0";
        data[0] = Ulib.itoa(exportVolume);

        StringBuffer saveFileList = new StringBuffer();
        String fileList = null;

        exceptionNumber = setSearchOrder("split_volume", "record_vol", keys, data);

        if (exceptionNumber == 0)
        {
            exceptionNumber = runSearchOrder();
        }

        if (exceptionNumber == 0)
        {
            for (int exportRecCount = 0; exportRecCount < getListSize("lf"); exportRecCount++)
            {
                DataList listItem = getListEntry("lf", exportRecCount);

                if (exportRecCount > 0)
                {
                    saveFileList.append("|");
                }

                saveFileList.append("+");
                saveFileList.append(getEntryData(listItem, "WN"));
            }

            fileList = saveFileList.toString();
        }

        return (fileList);
    }

    private int exportRecords(String itemKeys[], String itemData[])
    {
        // The report runs only if the search order was accepted, and the first nonzero exception
        // code is returned.
        int exceptionNumber = setSearchOrder("marcexport", "export", itemKeys, itemData);

        if (exceptionNumber == 0)
        {
            exceptionNumber = runReport();
        }

        return (exceptionNumber);
    }

    /**
     * Only a download transfer is handled. Preview transfers go to the base class. When p4 is "N", the
     * log download is followed by the export file download. Otherwise the single download finishes
     * the export.
     */
    protected void handleFileTransfer(ActionObject actionObject)
    {
        // Determine what type of file transfer occurred.
        switch (getFileTransferActionId(actionObject))
        {
            case FileTransferActionObject.FILE_TRANSFER_TYPE_DOWNLOAD:
                // While the Preview tab is on top, completion goes to the base class, which
                // reinitializes the state.
                if (isTopTab(FOLDER_ACTION_PREVIEW) == false)
                {
                    if (Clib.strEqual(getSimpleData("p4"), "N") == true)
                    {
                        // A non-null export means this completion is the log download started by
                        // checkCompletion: the log is shown, and then the export file is
                        // requested.
                        if (export != null)
                        {
                            String textFile = getSimpleData("Wf");

                            if (FileLib.fileExists(textFile) == true)
                            {
                                if (FileLib.convertAsciiFile(textFile) == true)
                                {
                                    ShellLib.openDocument(textFile);
                                }
                            }

                            // Download the export file.
                            downloadExportFile(exportUpath, export);
                            // Clearing these makes the export file's own completion take the
                            // branch below that finishes the run.
                            export = null;
                            exportUpath = null;
                        }
                        else
                        {
                            if (FileLib.fileExists(getSimpleData("Wf")) == true)
                            {
                                displayMessage("$<marcexport:c>", "$<completed:u>");
                                // The report is removed only when the downloaded export file
                                // exists locally; otherwise exception 16355 is shown and the
                                // report is left.
                                removeReport();
                            }
                            else
                            {
                                displayExceptionMessage(16355);
                            }

                            // An unsplit export closes the wizard, while a split one clears GY and
                            // stays open so another volume can be exported.
                            if (screen.splitExportVolume() == false)
                            {
                                close();
                            }
                            else
                            {
                                clearSimpleData("GY");
                                refreshScreen();
                            }
                        }
                    }
                    else
                    {
                        // With p4 not "N" no second file is requested, so this single completion
                        // ends the export.
                        displayMessage("$<marcexport:c>", "$<completed:u>");

                        String textFile = getSimpleData("Wf");

                        if (FileLib.fileExists(textFile) == true)
                        {
                            if (FileLib.convertAsciiFile(textFile) == true)
                            {
                                ShellLib.openDocument(textFile);
                            }
                        }

                        if (screen.splitExportVolume() == false)
                        {
                            close();
                        }
                        else
                        {
                            clearSimpleData("GY");
                            refreshScreen();
                        }
                    }
                }
                else  // topTab == FOLDER_ACTION_PREVIEW
                {
                    super.handleFileTransfer(actionObject);
                }
                break;

            default:
        }
    }

    private void previewRecords(String itemKeys[], String itemData[])
    {
        // The preview file is downloaded only when both the search order and the search succeed.
        int exceptionNumber = setSearchOrder("previewrecord", "export", itemKeys, itemData);

        if (exceptionNumber == 0)
        {
            exceptionNumber = runSearchOrder();
        }

        if (exceptionNumber == 0)
        {
            downloadPreviewFile();
        }
    }

    protected void downloadPreviewFile()
    {
        String serverFile = getSimpleData("GQ");
        String localFile = getSimpleData("WM");

        // The true preview flag makes downloadServerFile set Ww to "1", and the file is written to
        // preview.txt in the station temp folder.
        downloadServerFile(serverFile, localFile, StationPreference.getTempFullPath() + "preview.txt", true,
                           false);
    }

    protected void downloadExportFile(String uPath, String exportFile)
    {
        String saveAsFile = getSimpleData("GY");

        // The export file is fetched as a binary transfer only when the output format property
        // matches "MARC" by Clib.strAlike; any other format is fetched as text.
        if (Clib.strAlike("MARC", getProperty("PROP_MARCEXPORT_OUTPUT_FORMAT")) == true)
        {
            downloadServerFile(uPath, exportFile, saveAsFile, false, true);
        }
        else
        {
            downloadServerFile(uPath, exportFile, saveAsFile, false, false);
        }
    }

    protected void downloadExportLogFile(String exportLog)
    {
        // Fetches the named log from folder GQ into log.txt in the temp folder, as text without
        // the preview flag.
        downloadServerFile(getSimpleData("GQ"), exportLog,
                           StationPreference.getTempFullPath() + "log.txt", false, false);
    }

    private void checkCompletion()
    {
        int sleepCount = 0;
        boolean commandCompleted = false;
        boolean jobFound = false;
        String jobId = null;
        // The sleep grows by 1000 ms after each miss, and polling stops after 100 misses: 1000 +
        // 2000 + ... + 100000 ms, about 84 minutes at most.
        int bpmAlehLevel = 1000;

        try
        {
            // Poll for the export job, waiting longer each time, until it is found or the retry limit is reached.
            while (commandCompleted == false)
            {
                Thread.sleep(bpmAlehLevel);
                clearSimpleData("oa");
                clearSimpleData("oP");
                setSimpleData("ob", "marcexport");
                setSimpleData("o7", WorkstationSettings.getUserID());

                int exceptionNumber = sendCommand("gi");

                if (exceptionNumber == 0)
                {
                    jobFound = false;
                    jobId = null;

                    for (int jobCount = 0; (jobFound == false) && (jobCount < getListSize("lB")); jobCount++)
                    {
                        DataList jobEntry = getListEntry("lB", jobCount);
                        // A job matches when its oc equals the simple-data oc that runReport set
                        // to "marcexport_" plus oa.
                        jobFound = Clib.strEqual(getEntryData(jobEntry, "oc"), getSimpleData("oc"));

                        if (jobFound == true)
                        {
                            jobId = getEntryData(jobEntry, "oa");
                        }
                    }

                    if (jobFound == true)
                    {
                        commandCompleted = true;
                        // These are read by handleFileTransfer when the log download completes.
                        export = jobId + ".prn";
                        exportUpath = "rptprint";
                        setSimpleData("kc", "Y");
                        setSimpleData("oa", jobId);
                        setSimpleData("o1", "view");
                        setSimpleData("MQ", StationPreference.getLanguage());
                        setSimpleData("o0", "Y");

                        exceptionNumber = sendCommand("gj");

                        if (exceptionNumber == 0)
                        {
                            // The log comes from folder rpttemp under the name returned in oU;
                            // downloadLogFile sends it with the preview flag, and its completion
                            // arrives at handleFileTransfer.
                            setSimpleData("GQ", "rpttemp");
                            setSimpleData("WN", getSimpleData("oU"));
                            downloadLogFile();
                        }
                    }
                    else
                    {
                        sleepCount++;
                        bpmAlehLevel = bpmAlehLevel + 1000;

                        if (sleepCount >= 100)
                        {
                            commandCompleted = true;
                        }
                    }
                }
                else
                {
                    // Any failure of the gi command ends polling without a message.
                    commandCompleted = true;
                }
            }
        }
        catch (InterruptedException ie)
        {
        }
    }

    private void removeReport()
    {
        // Relies on oa still holding the job id set in checkCompletion; the shown download code
        // does not change oa.
        sendCommand("gk");
    }
}
