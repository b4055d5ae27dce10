/*
 * Runs a wizard state for MARC selection-list imports with seven tabs: one uploads a local file
 * into the import upath, and six list server files in the unloaded, loaded (Backup) and Error sub
 * folders under Bibs and Sellists. Button clicks go to handleNextStepButtons, which acts according
 * to the top tab, while handleFolders decides which buttons and the helper are enabled for each
 * tab. Uploads and downloads finish in handleFileTransfer, which either imports after the last
 * file of a batch or continues an edit. The edit path keeps state across calls in editMode and
 * editFilename: Edit downloads a sellist, the download completion swaps in the Upload button, and
 * Upload sends the file back.
 */
package Wizards.workflows.Sysutilwfs;

import Screens.workflows.Sysutilwfs.MarcSelectionImportScreen;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.subroutine.ShellLib;
import com.velsanix.platform.verifylist.VerifyItem;
import com.velsanix.platform.verifylist.VerifyListCache;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.TransparencyActionObject;
import com.velsanix.platform.wizard.FileTransferActionObject;

public class MarcSelectionImportState extends MarcImportExportState
{
    // -----------------------------------------------------------------------
    // Button action IDs
    // -----------------------------------------------------------------------
    public static final int NEXT_STEP_ACTION_IMPORT   = 1;
    /**
     * Button ids 1 to 4 share numbers with the folder ids below, but they are read through
     * getNextStepActionId and the folder ids through getFolderActionId, so the two sets do not
     * clash. The Upload button exists only after addUploadButtons.
     */
    public static final int NEXT_STEP_ACTION_VIEW     = 2;
    public static final int NEXT_STEP_ACTION_EDIT     = 3;
    public static final int NEXT_STEP_ACTION_UPLOAD   = 4;

    // -----------------------------------------------------------------------
    // Folder IDs
    // -----------------------------------------------------------------------
    public static final int FOLDER_ACTION_IMPORT          = 1;
    /**
     * Folder ids are the tab ids given to addFolder, and handleFolders and isTopTab match on them
     * to pick the sub path for each tab.
     */
    public static final int FOLDER_ACTION_BIB_LOAD        = 2;
    public static final int FOLDER_ACTION_BIB_LOADED      = 3;
    public static final int FOLDER_ACTION_BIB_ERROR       = 4;
    public static final int FOLDER_ACTION_SELLIST_LOAD    = 5;
    public static final int FOLDER_ACTION_SELLIST_LOADED  = 6;
    public static final int FOLDER_ACTION_SELLIST_ERROR   = 7;

    // -----------------------------------------------------------------------
    // Helper IDs
    // -----------------------------------------------------------------------
    public static final int HELPER_ACTION_LIBRARY_POLICY_NUMBER = 1;

    // -----------------------------------------------------------------------
    // Folder prompts
    // -----------------------------------------------------------------------
    public static final String IMPORT                   = "$<import:u>";
    /**
     * Labels used both as button text and as tab titles; IMPORT serves as both.
     */
    public static final String VIEW                     = "$<nsbutton_view:u>";
    public static final String EDIT                     = "$<nsbutton_edit:u>";
    public static final String UPLOAD                   = "$<upload:u>";
    /**
     * The six tab titles map one to one onto the sub paths that the view, remove and copy branches
     * use: Bibs, Bibs/Backup, Bibs/Error, Sellists, Sellists/Backup and Sellists/Error.
     */
    public static final String BIB_LOAD                 = "$<unloaded_bibs:c>";
    public static final String BIB_LOADED               = "$<loaded_bibs_file:c>";
    public static final String BIB_ERROR                = "$<bib_error_files:c>";
    public static final String SELLIST_LOAD             = "$<unloaded_sellists:c>";
    public static final String SELLIST_LOADED           = "$<loaded_sellists_file:c>";
    public static final String SELLIST_ERROR            = "$<sellist_error_files:c>";

    // -----------------------------------------------------------------------
    // Helper prompt
    // -----------------------------------------------------------------------
    public static final String LIBR_POLICY_NUMBER = "$<library_policy_num:u>";

    // -----------------------------------------------------------------------
    // Tool Tips
    // -----------------------------------------------------------------------
    public static final String NS_TOOLTIP_IMPORT  = "$<marcimport_ns_tooltip_import>";
    /**
     * NS_TOOLTIP_UPLOAD reuses the same token as the UPLOAD label.
     */
    public static final String NS_TOOLTIP_VIEW    = "$<marcimport_ns_tooltip_view>";
    public static final String NS_TOOLTIP_REMOVE  = "$<marcimport_ns_tooltip_remove>";
    public static final String NS_TOOLTIP_COPY    = "$<marcimport_ns_tooltip_copy>";
    public static final String NS_TOOLTIP_EDIT    = "$<marcsellistimport_ns_tooltip_edit>";
    public static final String NS_TOOLTIP_UPLOAD  = "$<upload:u>";
    public static final String NS_TOOLTIP_CANCEL  = "$<ns_tooltip_cancel>";

    // -----------------------------------------------------------------------
    // Settings
    // -----------------------------------------------------------------------
    public static final String MARC_SELLIST_IMPORT_UPATH = "marcselimpdir";

    // -----------------------------------------------------------------------
    // MARC file format
    // -----------------------------------------------------------------------
    public static final String FILE_FORMAT  = "MARC";

    // -----------------------------------------------------------------------
    // Instance Variables
    // -----------------------------------------------------------------------
    private boolean     initial     = true;
    /**
     * Stays null until drawScreen runs, and handleNextStepButtons dereferences it, so the screen
     * must be drawn before any button is handled.
     */
    private MarcSelectionImportScreen screen      = null;
    /**
     * Set to true just before an Edit download and back to false when the matching upload
     * completes; both transfer cases branch on it.
     */
    private boolean     editMode    = false;
    /**
     * Holds the name of the sellist being edited between the Edit click and the Upload click;
     * Upload consumes it and sets it back to null.
     */
    private String      editFilename = null;

    /**
     * Override the drawScreen method
     *
     **/
    @Override
    protected void drawScreen()
    {
        // A new screen object replaces any earlier one, so later getSelectedFile calls read from
        // the screen drawn most recently.
        screen = new MarcSelectionImportScreen();
        drawScreen(screen, true);
    }

    /**
     * Override the initialize method
     *
     **/
    @Override
    protected void initialize()
    {
        // Clears the source (Wf), destination (WN) and Wh fields, plus the format and option
        // fields that sendImportCommand fills, so a new pass starts empty. handleFileTransfer also
        // calls this after every download.
        clearSimpleData("I1");
        clearSimpleData("IK");
        clearSimpleData("Wh");
        clearSimpleData("WN");
        clearSimpleData("Wf");
        // Points both GQ and GZ at the marcselimpdir setting name; setFilePath writes the same
        // value to GQ again.
        setSimpleData("GQ", MARC_SELLIST_IMPORT_UPATH);
        setSimpleData("GZ", MARC_SELLIST_IMPORT_UPATH);
        setSimpleData("Gw", "pcdiskette");
        setSimpleData("GU", "Y");
    }

    /**
     * Override the addButtons method
     *
     **/
    @Override
    protected void addButtons()
    {
        // Only Import and Cancel are left enabled here, which matches the Import tab that
        // addFolders makes the top tab; handleFolders enables the rest per tab.
        addNextStepWithToolTip(NEXT_STEP_ACTION_IMPORT, IMPORT, NS_TOOLTIP_IMPORT);
        addNextStepWithToolTip(NEXT_STEP_ACTION_VIEW, VIEW, NS_TOOLTIP_VIEW);
        addNextStepWithToolTip(NEXT_STEP_ACTION_EDIT, EDIT, NS_TOOLTIP_EDIT);
        // The literal ids 10007, 10001 and 10008 are the buttons added with the remove, copy and
        // cancel prompts, and handleNextStepButtons switches on the same literals.
        addNextStepWithToolTip(10007, "$<nsbutton_remove:u>", NS_TOOLTIP_REMOVE);
        addNextStepWithToolTip(10001, "$<nsbutton_copy:u>", NS_TOOLTIP_COPY);
        addNextStepWithToolTip(10008, "$<nsbutton_cancel:u>", NS_TOOLTIP_CANCEL);

        setDefaultButton(NEXT_STEP_ACTION_IMPORT);
        setNextStepEditable(NEXT_STEP_ACTION_VIEW, false);
        setNextStepEditable(NEXT_STEP_ACTION_EDIT, false);
        setNextStepEditable(10007, false);
        setNextStepEditable(10001, false);
    }

    /**
     * Add Upload button.
     */
    protected void addUploadButtons()
    {
        // Rebuilds the button row with Upload in the place of Edit, then enables only Upload among
        // the listed ids, so the edited file is sent back before Import, View, remove or copy can
        // be used. Cancel's state is not set here.
        removeNextStepButtons();
        addNextStepWithToolTip(NEXT_STEP_ACTION_IMPORT, IMPORT, NS_TOOLTIP_IMPORT);
        addNextStepWithToolTip(NEXT_STEP_ACTION_VIEW, VIEW, NS_TOOLTIP_VIEW);
        addNextStepWithToolTip(NEXT_STEP_ACTION_UPLOAD, UPLOAD, NS_TOOLTIP_UPLOAD);
        addNextStepWithToolTip(10007, "$<nsbutton_remove:u>", NS_TOOLTIP_REMOVE);
        addNextStepWithToolTip(10001, "$<nsbutton_copy:u>", NS_TOOLTIP_COPY);
        addNextStepWithToolTip(10008, "$<nsbutton_cancel:u>", NS_TOOLTIP_CANCEL);

        setDefaultButton(NEXT_STEP_ACTION_IMPORT);
        setNextStepEditable(NEXT_STEP_ACTION_IMPORT, false);
        setNextStepEditable(NEXT_STEP_ACTION_VIEW, false);
        setNextStepEditable(NEXT_STEP_ACTION_UPLOAD, true);
        setNextStepEditable(10007, false);
        setNextStepEditable(10001, false);
    }

    /**
     * Add Edit button.
     */
    protected void addEditButtons()
    {
        // Restores the row with Edit after an edit upload completes, enabling View, Edit and
        // remove, the same set handleFolders gives the unloaded sellists tab where Edit starts.
        removeNextStepButtons();
        addNextStepWithToolTip(NEXT_STEP_ACTION_IMPORT, IMPORT, NS_TOOLTIP_IMPORT);
        addNextStepWithToolTip(NEXT_STEP_ACTION_VIEW, VIEW, NS_TOOLTIP_VIEW);
        addNextStepWithToolTip(NEXT_STEP_ACTION_EDIT, EDIT, NS_TOOLTIP_EDIT);
        addNextStepWithToolTip(10007, "$<nsbutton_remove:u>", NS_TOOLTIP_REMOVE);
        addNextStepWithToolTip(10001, "$<nsbutton_copy:u>", NS_TOOLTIP_COPY);
        addNextStepWithToolTip(10008, "$<nsbutton_cancel:u>", NS_TOOLTIP_CANCEL);

        setDefaultButton(NEXT_STEP_ACTION_IMPORT);
        setNextStepEditable(NEXT_STEP_ACTION_IMPORT, false);
        setNextStepEditable(NEXT_STEP_ACTION_VIEW, true);
        setNextStepEditable(NEXT_STEP_ACTION_EDIT, true);
        setNextStepEditable(10007, true);
        setNextStepEditable(10001, false);
    }

    /**
     * Override the addFolders method
     *
     **/
    @Override
    protected void addFolders()
    {
        // Tab order on screen follows the order of these calls.
        addFolder(FOLDER_ACTION_IMPORT, IMPORT);
        addFolder(FOLDER_ACTION_BIB_LOAD, BIB_LOAD);
        addFolder(FOLDER_ACTION_BIB_LOADED, BIB_LOADED);
        addFolder(FOLDER_ACTION_BIB_ERROR, BIB_ERROR);
        addFolder(FOLDER_ACTION_SELLIST_LOAD, SELLIST_LOAD);
        addFolder(FOLDER_ACTION_SELLIST_LOADED, SELLIST_LOADED);
        addFolder(FOLDER_ACTION_SELLIST_ERROR, SELLIST_ERROR);

        // setTopTab does not go through handleFolders, so the starting button state comes from
        // addButtons and not from the Import case there.
        setTopTab(FOLDER_ACTION_IMPORT);
    }

    /**
     * Add helpers
     */
    @Override
    protected void addHelpers()
    {
        // Library/Policy Number
        addActionHelper(HELPER_ACTION_LIBRARY_POLICY_NUMBER, "0librarypolicy", LIBR_POLICY_NUMBER);
        // Disabled at start; handleFolders enables it on every tab except Import and unloaded
        // Bibs.
        setHelperEditable(HELPER_ACTION_LIBRARY_POLICY_NUMBER, false);
    }

    /**
     * Override the serverFileAlreadyExist method
     *
     */
    @Override
    protected boolean serverFileAlreadyExist()
    {
        // Sets the sub path field GR to Bibs, the same field setFilePath fills from its first
        // argument, so the parent's existence check runs against the Bibs sub path.
        setSimpleData("GR","Bibs");
        return super.serverFileAlreadyExist();
    }

    /**
     * Override the handleNextStepButton method
     *
     * <br><br><b>Overview:</b><br>
     * This routine is to handle the buttons click event.
     *
     **/
    @Override
    protected void handleNextStepButtons(ActionObject actionObject)
    {
        // files is shared by the remove and copy cases, which both take multi-selection, while
        // view and edit use a single selection.
        int     actionId  = getNextStepActionId(actionObject);
        Object[] files    = null;

        switch(actionId)
        {
            case NEXT_STEP_ACTION_IMPORT:
                // Import only acts on the Import tab; on any other tab the click falls through to
                // break and does nothing.
                if (isTopTab(FOLDER_ACTION_IMPORT))
                {
                    // Pull the current values from the screen
                    fetchScreenData();
                    // If require fields are empty, return
                    if (!errorChecking())
                    {
                        // Shows the message that errorChecking built in MA, for example "$(22)
                        // $<source:u>" when no source is given.
                        displayErrorMessage(getSimpleData("MA"));
                        break;
                    }

                    // Check if the file need to be overwritten if it already exists in destination folder
                    if (checkFile(initial))
                    {
                        // Upload the file to defined upload path
                        uploadFileToImport("rpttemp", !initial, false);
                        // Tell VerifyList to reload next retrieve
                        VerifyListCache.flush("FLOW:Wizards.workflows.Verifywfs.FileList_MarcSellistBib");
                    }
                }
                break;

            case NEXT_STEP_ACTION_VIEW:
                // Clears Gb, which sendImportCommand sets to Bibs, before a file is viewed.
                clearSimpleData("Gb");

                // Get the selected file object
                Object selectedObj = screen.getSelectedFile();

                // If the Import tab is on top with a selection, no viewFile branch matches and
                // only refreshScreen runs. The last viewFile argument is true for Bibs tabs and
                // false for Sellists tabs.
                if (selectedObj != null)
                {
                    // Figure out sub path for selected folder
                    if (isTopTab(FOLDER_ACTION_BIB_LOAD))
                        viewFile(MARC_SELLIST_IMPORT_UPATH, "Bibs", selectedObj, true);
                    else if (isTopTab(FOLDER_ACTION_BIB_LOADED))
                        viewFile(MARC_SELLIST_IMPORT_UPATH, "Bibs/Backup", selectedObj, true);
                    else if (isTopTab(FOLDER_ACTION_BIB_ERROR))
                        viewFile(MARC_SELLIST_IMPORT_UPATH, "Bibs/Error", selectedObj, true);
                    else if (isTopTab(FOLDER_ACTION_SELLIST_LOAD))
                        viewFile(MARC_SELLIST_IMPORT_UPATH, "Sellists", selectedObj, false);
                    else if (isTopTab(FOLDER_ACTION_SELLIST_LOADED))
                        viewFile(MARC_SELLIST_IMPORT_UPATH, "Sellists/Backup", selectedObj, false);
                    else if (isTopTab(FOLDER_ACTION_SELLIST_ERROR))
                        viewFile(MARC_SELLIST_IMPORT_UPATH, "Sellists/Error", selectedObj, false);

                    refreshScreen();
                }
                else
                {
                    // No selection reports this exception code and leaves the screen as it is.
                    displayExceptionMessage(16964);
                }
                break;

            case NEXT_STEP_ACTION_EDIT:
                // Get the selected file object
                selectedObj = screen.getSelectedFile();

                // Editing only happens on the unloaded sellists tab; a selection on any other tab
                // passes through without action or message.
                if (selectedObj != null)
                {
                    // Figure out sub path for selected folder
                    if (isTopTab(FOLDER_ACTION_SELLIST_LOAD))
                    {
                        // editMode has to be set before the download starts, because
                        // handleFileTransfer's download case picks the edit path by this flag.
                        editMode = true;
                        // The selected object is cast to VerifyItem, and its value is used as the
                        // file name under Sellists.
                        editFilename = ((VerifyItem)selectedObj).getValue();
                        // For a selection named a.txt, downloads Sellists/a.txt from the
                        // marcselimpdir upath into sellist.txt in the station temp folder. Every
                        // edit reuses that one local name, so each download replaces the previous
                        // one.
                        downloadServerFile(MARC_SELLIST_IMPORT_UPATH, "Sellists/" + editFilename, StationPreference.getTempFullPath() + "sellist.txt", false, false);
                    }
                }
                else
                {
                    displayExceptionMessage(16430);
                }
                break;

            case NEXT_STEP_ACTION_UPLOAD:
                // Does nothing unless an Edit download stored a name. The name is cleared before
                // the upload starts, so a second click does nothing until another Edit.
                if (editFilename != null)
                {
                    // Get the sellist file path
                    setSimpleData("WN", "Sellists/" + editFilename);
                    // This upload goes to the marcselimpdir upath with WN set to Sellists/<name>,
                    // so it writes back over the file that was downloaded. Import instead uploads
                    // to rpttemp.
                    editFilename = null;
                    // Upload the edited file
                    uploadFileToImport(MARC_SELLIST_IMPORT_UPATH, false, true);
                }
                break;

            case 10007:
                // Get the selected file object
                files = screen.getSelectedFiles();
                // A null or empty selection reports an exception code instead of removing
                // anything.
                if (files != null && files.length > 0)
                {
                    // Figure out sub path for selected folder
                    if (isTopTab(FOLDER_ACTION_BIB_LOAD))
                    {
                        // Each branch removes from the sub path of the top tab and then flushes
                        // only that tab's list cache, so the next retrieve reloads that list.
                        removeFiles(MARC_SELLIST_IMPORT_UPATH, "Bibs", files);
                        VerifyListCache.flush("FLOW:Wizards.workflows.Verifywfs.FileList_MarcSellistBib");
                    }
                    else if (isTopTab(FOLDER_ACTION_BIB_LOADED))
                    {
                        removeFiles(MARC_SELLIST_IMPORT_UPATH, "Bibs/Backup", files);
                        VerifyListCache.flush("FLOW:Wizards.workflows.Verifywfs.FileList_MarcSellistBibLoaded");
                    }
                    else if (isTopTab(FOLDER_ACTION_BIB_ERROR))
                    {
                        removeFiles(MARC_SELLIST_IMPORT_UPATH, "Bibs/Error", files);
                        VerifyListCache.flush("FLOW:Wizards.workflows.Verifywfs.FileList_MarcSellistBibError");
                    }
                    else if (isTopTab(FOLDER_ACTION_SELLIST_LOAD))
                    {
                        removeFiles(MARC_SELLIST_IMPORT_UPATH, "Sellists", files);
                        VerifyListCache.flush("FLOW:Wizards.workflows.Verifywfs.FileList_MarcSellist");
                    }
                    else if (isTopTab(FOLDER_ACTION_SELLIST_LOADED))
                    {
                        removeFiles(MARC_SELLIST_IMPORT_UPATH, "Sellists/Backup", files);
                        VerifyListCache.flush("FLOW:Wizards.workflows.Verifywfs.FileList_MarcSellistLoaded");
                    }
                    else if (isTopTab(FOLDER_ACTION_SELLIST_ERROR))
                    {
                        removeFiles(MARC_SELLIST_IMPORT_UPATH, "Sellists/Error", files);
                        VerifyListCache.flush("FLOW:Wizards.workflows.Verifywfs.FileList_MarcSellistError");
                    }

                    // Runs even when no branch matched, for example the Import tab, where nothing
                    // is removed.
                    refreshScreen();
                }
                else
                {
                    displayExceptionMessage(16838);
                }
                break;

            case 10001:
                // Get the selected file object
                files = screen.getSelectedFiles();
                if (files != null && files.length > 0)
                {
                    // Figure out sub path for selected folder
                    if (isTopTab(FOLDER_ACTION_BIB_LOADED))
                    {
                        // Copy moves files back from Backup or Error into the unloaded folder of
                        // the same kind, so the cache flushed is the destination's list, not the
                        // source tab's. On the unloaded tabs no branch matches; handleFolders
                        // keeps copy disabled there.
                        copyFiles(MARC_SELLIST_IMPORT_UPATH, "Bibs/Backup", "Bibs", files);
                        VerifyListCache.flush("FLOW:Wizards.workflows.Verifywfs.FileList_MarcSellistBib");
                    }
                    else if (isTopTab(FOLDER_ACTION_BIB_ERROR))
                    {
                        copyFiles(MARC_SELLIST_IMPORT_UPATH, "Bibs/Error", "Bibs", files);
                        VerifyListCache.flush("FLOW:Wizards.workflows.Verifywfs.FileList_MarcSellistBib");
                    }
                    else if (isTopTab(FOLDER_ACTION_SELLIST_LOADED))
                    {
                        copyFiles(MARC_SELLIST_IMPORT_UPATH, "Sellists/Backup", "Sellists", files);
                        VerifyListCache.flush("FLOW:Wizards.workflows.Verifywfs.FileList_MarcSellist");
                    }
                    else if (isTopTab(FOLDER_ACTION_SELLIST_ERROR))
                    {
                        copyFiles(MARC_SELLIST_IMPORT_UPATH, "Sellists/Error", "Sellists", files);
                        VerifyListCache.flush("FLOW:Wizards.workflows.Verifywfs.FileList_MarcSellist");
                    }

                    refreshScreen();
                }
                else
                {
                    // Empty copy selection reports the same exception code as a missing Edit
                    // selection.
                    displayExceptionMessage(16430);
                }
                break;

            case 10008:
                // Cancel closes the state from any tab, without checking a transfer in progress or
                // edit mode.
                close();
                break;
        }
    }

    /**
     * Override the handleFolders method
     *
     * <br><br><b>Overview:</b><br>
     * This routine is to handle the tab click event.
     *
     **/
    @Override
    protected void handleFolders(ActionObject actionObject)
    {
        // Every tab except Import flushes its own file list cache, so switching tabs always
        // reloads the server listing. After the switch, changeFolder runs with the folder id even
        // when no case matched.
        switch (getFolderActionId(actionObject))
        {
            case FOLDER_ACTION_IMPORT:
                // Import enables only the Import button, because the other buttons act on a
                // selected server file.
                setNextStepEditable(NEXT_STEP_ACTION_IMPORT, true);
                setNextStepEditable(NEXT_STEP_ACTION_VIEW, false);
                setNextStepEditable(NEXT_STEP_ACTION_EDIT, false);
                setNextStepEditable(10007, false);
                setNextStepEditable(10001, false);
                setHelperEditable(HELPER_ACTION_LIBRARY_POLICY_NUMBER, false);
                break;

            case FOLDER_ACTION_BIB_LOAD:
                // Unloaded Bibs allows View and remove but keeps copy off, since copy targets this
                // folder, and keeps the helper off.
                VerifyListCache.flush("FLOW:Wizards.workflows.Verifywfs.FileList_MarcSellistBib");
                setNextStepEditable(NEXT_STEP_ACTION_IMPORT, false);
                setNextStepEditable(NEXT_STEP_ACTION_VIEW, true);
                setNextStepEditable(NEXT_STEP_ACTION_EDIT, false);
                setNextStepEditable(10007, true);
                setNextStepEditable(10001, false);
                setHelperEditable(HELPER_ACTION_LIBRARY_POLICY_NUMBER, false);
                break;

            case FOLDER_ACTION_BIB_LOADED:
                // Loaded and Error tabs enable copy, since copy moves their files back into the
                // unloaded folder.
                VerifyListCache.flush("FLOW:Wizards.workflows.Verifywfs.FileList_MarcSellistBibLoaded");
                setNextStepEditable(NEXT_STEP_ACTION_IMPORT, false);
                setNextStepEditable(NEXT_STEP_ACTION_VIEW, true);
                setNextStepEditable(NEXT_STEP_ACTION_EDIT, false);
                setNextStepEditable(10007, true);
                setNextStepEditable(10001, true);
                setHelperEditable(HELPER_ACTION_LIBRARY_POLICY_NUMBER, true);
                break;

            case FOLDER_ACTION_BIB_ERROR:
                VerifyListCache.flush("FLOW:Wizards.workflows.Verifywfs.FileList_MarcSellistBibError");
                setNextStepEditable(NEXT_STEP_ACTION_IMPORT, false);
                setNextStepEditable(NEXT_STEP_ACTION_VIEW, true);
                setNextStepEditable(NEXT_STEP_ACTION_EDIT, false);
                setNextStepEditable(10007, true);
                setNextStepEditable(10001, true);
                setHelperEditable(HELPER_ACTION_LIBRARY_POLICY_NUMBER, true);
                break;

            case FOLDER_ACTION_SELLIST_LOAD:
                // Unloaded sellists is the only tab that enables Edit, matching the single tab the
                // Edit handler acts on.
                VerifyListCache.flush("FLOW:Wizards.workflows.Verifywfs.FileList_MarcSellist");
                setNextStepEditable(NEXT_STEP_ACTION_IMPORT, false);
                setNextStepEditable(NEXT_STEP_ACTION_VIEW, true);
                setNextStepEditable(NEXT_STEP_ACTION_EDIT, true);
                setNextStepEditable(10007, true);
                setNextStepEditable(10001, false);
                setHelperEditable(HELPER_ACTION_LIBRARY_POLICY_NUMBER, true);
                break;

            case FOLDER_ACTION_SELLIST_LOADED:
                VerifyListCache.flush("FLOW:Wizards.workflows.Verifywfs.FileList_MarcSellistLoaded");
                setNextStepEditable(NEXT_STEP_ACTION_IMPORT, false);
                setNextStepEditable(NEXT_STEP_ACTION_VIEW, true);
                setNextStepEditable(NEXT_STEP_ACTION_EDIT, false);
                setNextStepEditable(10007, true);
                setNextStepEditable(10001, true);
                setHelperEditable(HELPER_ACTION_LIBRARY_POLICY_NUMBER, true);
                break;

            case FOLDER_ACTION_SELLIST_ERROR:
                VerifyListCache.flush("FLOW:Wizards.workflows.Verifywfs.FileList_MarcSellistError");
                setNextStepEditable(NEXT_STEP_ACTION_IMPORT, false);
                setNextStepEditable(NEXT_STEP_ACTION_VIEW, true);
                setNextStepEditable(NEXT_STEP_ACTION_EDIT, false);
                setNextStepEditable(10007, true);
                setNextStepEditable(10001, true);
                setHelperEditable(HELPER_ACTION_LIBRARY_POLICY_NUMBER, true);
                break;
        }

        // Now take action based on the current tab
        changeFolder(getFolderActionId(actionObject));
    }

    /**
     * Override the handleFileTransfer method
     *
     **/
    @Override
    protected void handleFileTransfer(ActionObject actionObject)
    {
        // One case follows an upload and the other follows a download: the upload case asks moreFileToUpload,
        // and the download case opens the local file named in Wf.
        switch(getFileTransferActionId(actionObject))
        {
            // editMode is checked before moreFileToUpload, so finishing an edit upload never
            // triggers an import.
            case FileTransferActionObject.FILE_TRANSFER_TYPE_UPLOAD:
                // Edit file mode
                if (editMode)
                {
                    // Clear source and destination simple data fields
                    clearSimpleData("Wf");
                    // Clearing source and destination after an edit upload keeps them from feeding
                    // a later Import.
                    clearSimpleData("Wh");
                    clearSimpleData("WN");
                    // Reset here together with the button swap, so the next download is treated as
                    // a plain view again.
                    editMode = false;
                    addEditButtons();
                    break;
                }
                else
                {
                    // When the last file of a batch is done, sendImportCommand runs once; a result
                    // above 0 is shown from MA.
                    if (!moreFileToUpload())
                    {
                        // No more files to upload so we will stop
                        if (sendImportCommand() > 0)
                            displayErrorMessage(getSimpleData("MA"));

                        // Clear source and destination simple data fields
                        clearSimpleData("Wf");
                        clearSimpleData("Wh");
                        clearSimpleData("WN");
                        // Setting initial back to true means the next Import click starts a new
                        // batch, passing initial to checkFile and !initial (false) to
                        // uploadFileToImport.
                        initial = true;
                        // Keeps the q1 flag in step with initial: N at the end of a batch, Y while
                        // files remain.
                        setSimpleData("q1", "N");
                    }
                    else
                    {
                        // More files remain, so the next Import in this batch passes false to
                        // checkFile and true to uploadFileToImport.
                        initial = false;
                        setSimpleData("q1", "Y");
                    }
                }
                // Runs after both outcomes of a non-edit upload, then focus goes back to the
                // source field for the next file.
                refreshScreen();
                // Set the focus to the source field
                focusSimpleDataField("Wf");
                break;

            case FileTransferActionObject.FILE_TRANSFER_TYPE_DOWNLOAD:
                // Open the transferred file if it is there
                String TEMP_FILE_FULL_PATH = getSimpleData("Wf");
                // A missing local file is skipped silently, and the file is only opened if
                // convertAsciiFile returns true.
                if (FileLib.fileExists(TEMP_FILE_FULL_PATH))
                {
                    if (FileLib.convertAsciiFile(TEMP_FILE_FULL_PATH))
                        ShellLib.openDocument(TEMP_FILE_FULL_PATH);
                }
                // In edit mode, buttons switch to the upload set while editMode stays true, so the
                // following upload completion takes the edit branch.
                if (editMode)
                {
                    addUploadButtons();
                }
                else
                {
                    // Clear source and destination simple data fields
                    clearSimpleData("Wf");
                    clearSimpleData("Wh");
                    clearSimpleData("WN");
                }
                // initialize clears Wf, WN and Wh on both paths, including edit mode; editFilename
                // is an instance field and survives for the Upload click.
                initialize();
                refreshScreen();
                break;
        }
    }

    /**
     * Refresh the screen when the trigger field changes.
     *
     **/
    @Override
    protected void handleTransparentAction(ActionObject actionObject)
    {
        // Assumes any transparent action here is a TransparencyActionObject; the cast throws
        // otherwise.
        String modifier = ((TransparencyActionObject) actionObject).getActionDatacode();
        // Only a change to the q2 field refreshes the screen; other data codes are ignored.
        if (Clib.strEqual(modifier,"q2"))
        {
            refreshScreen();
        }
    }

    /**
     * Handle action from Helper
     *
     **/
    @Override
    protected void handleHelpers(ActionObject actionObject)
    {
        // One helper is registered, so any other id falls through and does nothing.
        int helperActionID = getHelperActionId(actionObject);
        switch (helperActionID)
        {
            case HELPER_ACTION_LIBRARY_POLICY_NUMBER:
                // The helper runs as a child state of this wizard.
                startChildState(new LibraryPolicyNumberHelper());
                break;
        }
    }

    /**
     * Checks that source and destination are given and the source file exists.
     * On error the message is put in the message area.
     *
     * @return boolean - true if there is no error
     */
    private boolean errorChecking()
    {
        // The checks run in order, and each one runs only while errorCode is 0, so only the first
        // failure is reported.
        int errorCode = 0;
        String placeHolder = null;

        if (missingRequiredSimpleData("Wf"))
        {
            // Code 22 with the source placeholder when Wf is empty; code 22 with the destination
            // placeholder when WN is empty.
            errorCode = 22;
            placeHolder = "$<source:u>";
        }

        // Check destination
        if (errorCode == 0 && missingRequiredSimpleData("WN"))
        {
            errorCode = 22;
            placeHolder = "$<destination:u>";
        }

        // Runs only when both fields are present and checks that the local source path exists,
        // reporting that path itself after code 3918.
        if (errorCode == 0 && !FileLib.fileExists(getSimpleData("Wf")))
        {
            errorCode = 3918;
            placeHolder = getSimpleData("Wf");
        }

        // Any errors?  Build the error message.
        if (errorCode > 0)
        {
            // Builds MA as "$(code) placeholder", for example "$(3918) " followed by the Wf path;
            // callers display MA when this method returns false.
            setSimpleData("MA", "$(" + errorCode + ") " + placeHolder);
        }

        // True only when every check passed; MA is left untouched in that case and may still hold
        // an older message.
        return (errorCode == 0);
    }

    /**
     * Sends the import command for the uploaded Bibs file.
     *
     * @return int - error code
     *
     **/
    protected int sendImportCommand()
    {
        // Process the Bibs sub path
        setSimpleData("Gb", "Bibs");

        // File name
        setSimpleData("GY", getSimpleData("WN"));

        // File format
        setSimpleData("IK", FILE_FORMAT);

        // Sub path, file name (copied from WN), format and option are all set before the command,
        // since sendCommand reads them from simple data. The returned code is above 0 on failure.
        setSimpleData("I1", "asis");

        // The gQ command's result is passed back unchanged to handleFileTransfer.
        return sendCommand("gQ");
    }

    /**
     * Sets the upath, sub path and file name of the selected file.
     *
     */
    protected void setFilePath(String upath, String file)
    {
        // Always resets GQ to the marcselimpdir setting, whatever was stored there before.
        setSimpleData("GQ", MARC_SELLIST_IMPORT_UPATH);
        // Despite the parameter name, the value is stored in GR, the sub path field, while GQ
        // holds the upath setting.
        setSimpleData("GR", upath);
        // The file name goes into WN, the same destination field that errorChecking requires and
        // sendImportCommand copies into GY.
        setSimpleData("WN", file);
    }
}
