/*
 * Provides the shared base for the MARC import and export wizard states. startState builds a state
 * in a fixed order (initialize, buttons, folders, helpers, then the screen), and handleUserAction
 * sends each user action to an overridable handler. The helpers pass values to server commands
 * through named simple-data keys and report failure as a nonzero exception number. The calls must
 * come in order: setSearchOrder before runSearchOrder or runReport, and downloadServerFile before
 * the file-transfer completion that handleFileTransfer receives.
 */
package Wizards.workflows.Sysutilwfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.subroutine.ShellLib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.verifylist.VerifyItem;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.FileTransferActionObject;

public abstract class MarcImportExportState extends StateObject
{
    protected abstract void initialize();

    protected abstract void addButtons();

    protected abstract void addFolders();

    protected abstract void addHelpers();

    protected abstract void drawScreen();

    /**
     * The screen is drawn last, so subclass fields set in drawScreen are not yet available in
     * initialize, addButtons, addFolders or addHelpers.
     */
    protected void startState()
    {
        initialize();
        addButtons();
        addFolders();
        addHelpers();
        drawScreen();
    }

    protected void handleUserAction(ActionObject actionObject)
    {
        // Next-step button, folder, file transfer, action helper and transparent actions go to their handlers. Any other type is ignored.
        switch (getActionType(actionObject))
        {
            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                handleNextStepButtons(actionObject);
                break;

            case ActionObject.ACTION_FOLDER:
                handleFolders(actionObject);
                break;

            case ActionObject.ACTION_FILE_TRANSFER:
                handleFileTransfer(actionObject);
                break;

            case ActionObject.ACTION_ACTION_HELPER:
                handleHelpers(actionObject);
                break;

            case ActionObject.ACTION_TRANSPARENT:
                handleTransparentAction(actionObject);
                break;

			default:
        }
    }

    protected void handleNextStepButtons(ActionObject actionObject)
    {
    }

    protected void handleHelpers(ActionObject actionObject)
    {
    }

    /**
     * Default folder handling only switches tabs; subclasses that also enable buttons override it.
     */
    protected void handleFolders(ActionObject actionObject)
    {
        changeFolder(getFolderActionId(actionObject));
    }

    protected void handleFileTransfer(ActionObject actionObject)
    {
        String localFile = null;

        // Determine what type of file transfer occurred.
        switch (getFileTransferActionId(actionObject))
        {
            case FileTransferActionObject.FILE_TRANSFER_TYPE_DOWNLOAD:
                localFile = getSimpleData("Wf");

                if (FileLib.fileExists(localFile) == true)
                {
                    if (FileLib.convertAsciiFile(localFile) == true)
                    {
                        ShellLib.openDocument(localFile);
                    }
                }

                // After a download the state is reinitialized and redrawn, so data that initialize
                // clears is reset for the next action.
                initialize();
                refreshScreen();
                break;

            default:
        }
    }

    protected void handleTransparentAction(ActionObject actionObject)
    {
    }

    /**
     * Fills the W* transfer keys and deletes any old local copy before fileDownload, so a file
     * found later at localFile comes from this transfer; completion returns through
     * handleFileTransfer.
     */
    protected void downloadServerFile(String serverFile, String exportedFile, String localFile,
                                      boolean isPreview, boolean binaryTransfer)
    {
        setSimpleData("WN", exportedFile);
        setSimpleData("Wf", localFile);
        setSimpleData("Wh", serverFile);
        clearSimpleData("Wx");
        clearSimpleData("YU");
        setSimpleData("Wl", Ulib.btoa(binaryTransfer));

        if (isPreview == true)
        {
            // The preview flag only changes Ww, "1" for preview and "0" otherwise.
            setSimpleData("Ww", "1");
        }
        else
        {
            setSimpleData("Ww", "0");
        }

        FileLib.fileDelete(getSimpleData("Wf"));

        fileDownload();
    }

    protected void downloadLogFile()
    {
        downloadServerFile(getSimpleData("GQ"), getSimpleData("WN"), StationPreference.getTempFullPath() + "log.txt",
                           true, false);
    }

    /**
     * Sends gM with the function name in GW and the table flag in Gv, and returns its exception
     * number.
     */
    protected int executeCommand(String function, boolean toTable)
    {
        int exceptionNumber = 0;

        setSimpleData("GW", function);
        setSimpleData("Gv", Ulib.btoa(toTable));
        exceptionNumber = sendCommand("gM");

        return (exceptionNumber);
    }

    protected int formatMarcRecord()
    {
        return (executeCommand("fmtmarc", true));
    }

    /**
     * Rebuilds list lD with one entry at FIRST whose ox is exportItem, and adds itemKeys paired
     * with itemData by index. If either array is null or their lengths differ, no items are added
     * and only ox is sent. It also clears oa and stores searchCriteria in ob for runSearchOrder.
     */
    protected int setSearchOrder(String searchCriteria, String exportItem, String itemKeys[], String itemData[])
    {
        int exceptionNumber = 0;

        createList("lD");
        clearSimpleData("oa");
        setSimpleData("o6", "Y");
        setSimpleData("ob", searchCriteria);

        DataList listItem = createListEntry("lD", FIRST);
        setEntryData(listItem, "ox", exportItem);

        if ((itemKeys != null) && (itemData != null) && (itemKeys.length == itemData.length))
        {
            for (int setCount = 0; setCount < itemKeys.length; setCount++)
            {
                setEntryData(listItem, itemKeys[setCount], itemData[setCount]);
            }
        }

        exceptionNumber = sendListCommand("go", "lD", true);

        return (exceptionNumber);
    }

    protected int runSearchOrder()
    {
        int exceptionNumber = 0;

        // Takes the criteria from ob, so it must follow setSearchOrder.
        setSimpleData("dS", getSimpleData("ob"));
        exceptionNumber = sendCommand("ec");

        return (exceptionNumber);
    }

    protected int runReport()
    {
        int exceptionNumber = 0;

        clearSimpleData(new String[] {"o3", "o4", "o5", "og"});

        // The report name is built from the current oa; for example, an oa of "123" gives
        // "marcexport_123", the value checkCompletion looks for.
        setSimpleData("oc", "marcexport_" + getSimpleData("oa"));
        setSimpleData("oL", "Y");
        setSimpleData("od", "a");

        exceptionNumber = sendCommand("ge");

        return (exceptionNumber);
    }

    protected void copyFiles(String folder, String subfolder, Object[] selectedFiles)
    {
        copyFiles(folder, subfolder, null, selectedFiles);
    }

    protected void copyFiles(String folder, String subfolder, String dest, Object[] selectedFiles)
    {
        int exceptionNumber = 0;

        // pushStack and popStack bracket the loop, and the loop stops at the first failing file;
        // the files after it are not copied.
        pushStack();
        setSimpleData("GZ", folder);

        for (int fileCount = 0; (exceptionNumber == 0) && (fileCount < selectedFiles.length); fileCount++)
        {
            // Gb is set again for each file; the shorter overload passes a null dest.
            setSimpleData("Gb", dest);

            // Each element of selectedFiles must be a VerifyItem, or the cast fails.
            String fileName = ((VerifyItem) selectedFiles[fileCount]).getValue();

            setFilePath(folder, subfolder, fileName);
            exceptionNumber = sendCommand("gN");
        }

        if (exceptionNumber > 0)
        {
            displayErrorMessage(getSimpleData("MA"));
        }

        popStack();
    }

    protected void removeFiles(String folder, String subfolder, Object[] selectedFiles)
    {
        int exceptionNumber = 0;

        // Nothing is removed unless the user answers yes to message 18183.
        if (Clib.strEqual(displayYesNoMessage("$(18183)"), "$<yes:u>") == true)
        {
            pushStack();

            for (int fileCount = 0; (exceptionNumber == 0) && (fileCount < selectedFiles.length); fileCount++)
            {
                String fileName = ((VerifyItem) selectedFiles[fileCount]).getValue();

                setFilePath(folder, subfolder, fileName);
                exceptionNumber = sendCommand("gL");
            }

            if (exceptionNumber > 0)
            {
                displayErrorMessage(getSimpleData("MA"));
            }

            popStack();
        }
    }

    protected void viewFile(String folder, String subfolder, Object selectedFiles, boolean formatFile)
    {
        int exceptionNumber = 0;

        clearSimpleData("GZ");
        setSimpleData("GQ", folder);
        setSimpleData("GR", subfolder);
        setSimpleData("WN", ((VerifyItem) selectedFiles).getValue());

        // Formatting sets Ww to "1" and runs fmtmarc on the server. Without formatting, WN gets
        // the subfolder as a prefix; for example, "sub" and "a.mrc" give "sub/a.mrc".
        if (formatFile == true)
        {
            setSimpleData("Ww", "1");
            exceptionNumber = formatMarcRecord();
        }
        else
        {
            setSimpleData("Ww", "0");

            if (subfolder != null)
            {
                setSimpleData("WN", subfolder + "/" + ((VerifyItem) selectedFiles).getValue());
            }
            else
            {
                setSimpleData("WN", ((VerifyItem) selectedFiles).getValue());
            }
        }

        if (exceptionNumber == 0)
        {
            setSimpleData("Wf", StationPreference.getTempFullPath() + "view.txt");
            setSimpleData("Wh", getSimpleData("GQ"));
            clearSimpleData("Wx");
            clearSimpleData("YU");
            // The view file is always fetched as text into view.txt in the temp folder.
            setSimpleData("Wl", "N");
            FileLib.fileDelete(getSimpleData("Wf"));

            fileDownload();
        }
        else
        {
            displayErrorMessage(getSimpleData("MA"));
        }
    }

    protected boolean isDisketteReady()
    {
        return (Clib.strEqual(displayYesNoMessage("$(16365)"), "$<yes:u>"));
    }

    protected boolean serverFileAlreadyExist()
    {
        // If the gI command fails, the file is reported as existing, so checkFile still asks
        // before overwriting.
        boolean nameFound = true;
        int exceptionNumber = sendCommand("gI");

        if (exceptionNumber == 0)
        {
            nameFound = Clib.strEqual(getSimpleData("GX"), "Y");
        }

        return (nameFound);
    }

    protected boolean overwriteFile()
    {
        return (Clib.strEqual(displayYesNoMessage("$(16380)"), "$<yes:u>"));
    }

    protected boolean moreFileToUpload()
    {
        return (Clib.strEqual(displayYesNoMessage("$(16350)"), "$<yes:u>"));
    }

    protected boolean checkFile(boolean fileExistCheck)
    {
        boolean fileOK = true;

        if (fileExistCheck == true)
        {
            if (serverFileAlreadyExist() == true)
            {
                // GU records the overwrite answer for the server, and a "no" also skips the
                // diskette prompt.
                fileOK = overwriteFile();

                if (fileOK == true)
                {
                    setSimpleData("GU", "Y");
                }
                else
                {
                    setSimpleData("GU", "N");
                }
            }
        }

        if (fileOK == true)
        {
            fileOK = isDisketteReady();
        }

        return (fileOK);
    }

    protected void uploadFileToImport(String folder, boolean checkFileExist, boolean isTextFile)
    {
        setSimpleData("Wh", folder);
        // Wl gets the inverse of isTextFile, so a non-text file is sent as a binary upload.
        setSimpleData("Wl", Ulib.btoa(!isTextFile));
        setSimpleData("Fw", Ulib.btoa(checkFileExist));
        fileUpload();
    }

    protected void setFilePath(String folder, String subfolder, String fileName)
    {
        setSimpleData("GQ", folder);
        setSimpleData("GR", subfolder);
        setSimpleData("WN", fileName);
    }
}
