/*
 * Drives a wizard screen for loading MARC order files. An Import tab uploads a local file and then
 * sends a server import command. Six more tabs list server files under Bibs and Orders and their
 * Backup and Error subfolders, where files can be viewed, copied back, removed or, for unloaded
 * orders, edited. Button presses arrive in handleNextStepButtons, tab changes in handleFolders,
 * and finished transfers in handleFileTransfer, which completes each multi-step flow. The initial,
 * editMode and editFilename fields carry state between these callbacks: an edit runs as download,
 * local open, then upload, and the button set is swapped at each step.
 */
package Wizards.workflows.Sysutilwfs;

import Screens.workflows.Sysutilwfs.MarcOrderImportScreen;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.subroutine.ShellLib;
import com.velsanix.platform.verifylist.VerifyItem;
import com.velsanix.platform.verifylist.VerifyListCache;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.TransparencyActionObject;
import com.velsanix.platform.wizard.FileTransferActionObject;

public class MarcOrderImportState extends MarcImportExportState
{
  /**
   * Next-step button ids. UPLOAD chains to 3 + 1 = 4, so it stays distinct from 1 to 3 and from
   * the 10001, 10007 and 10008 ids used below, as switch case labels must be.
   */
  public static final int NEXT_STEP_ACTION_IMPORT = 1;
  public static final int NEXT_STEP_ACTION_VIEW = 2;
  public static final int NEXT_STEP_ACTION_EDIT = 3;
  public static final int NEXT_STEP_ACTION_UPLOAD = (NEXT_STEP_ACTION_EDIT + 1);

  /**
   * Tab ids chained by one: BIB_ERROR = 3 + 1 = 4, ORDER_LOAD = 5, ORDER_LOADED = 6, ORDER_ERROR =
   * 7. The isTopTab tests and the handleFolders switch depend on all seven being distinct.
   */
  public static final int FOLDER_ACTION_IMPORT = 1;
  public static final int FOLDER_ACTION_BIB_LOAD = 2;
  public static final int FOLDER_ACTION_BIB_LOADED = 3;
  public static final int FOLDER_ACTION_BIB_ERROR = (FOLDER_ACTION_BIB_LOADED + 1);
  public static final int FOLDER_ACTION_ORDER_LOAD = (FOLDER_ACTION_BIB_ERROR + 1);
  public static final int FOLDER_ACTION_ORDER_LOADED = (FOLDER_ACTION_ORDER_LOAD + 1);
  public static final int FOLDER_ACTION_ORDER_ERROR = (FOLDER_ACTION_ORDER_LOADED + 1);

  public static final int HELPER_ACTION_LIBRARY_POLICY_NUMBER = 1;

  /**
   * Label tokens in the $<...> form used for button, tab and helper captions. IMPORT labels both
   * the Import button and the Import tab.
   */
  public static final String IMPORT = "$<import:u>";
  public static final String VIEW = "$<nsbutton_view:u>";
  public static final String EDIT = "$<nsbutton_edit:u>";
  public static final String UPLOAD = "$<upload:u>";
  public static final String BIB_LOAD = "$<unloaded_bibs:c>";
  public static final String BIB_LOADED = "$<loaded_bibs_file:c>";
  public static final String BIB_ERROR = "$<bib_error_files:c>";
  public static final String ORDER_LOAD = "$<unloaded_orders:c>";
  public static final String ORDER_LOADED = "$<loaded_orders_file:c>";
  public static final String ORDER_ERROR = "$<order_error_files:c>";
  public static final String LIBR_POLICY_NUMBER = "$<library_policy_num:u>";

  public static final String NS_TOOLTIP_IMPORT = "$<marcimport_ns_tooltip_import>";
  public static final String NS_TOOLTIP_VIEW = "$<marcimport_ns_tooltip_view>";
  public static final String NS_TOOLTIP_REMOVE = "$<marcimport_ns_tooltip_remove>";
  public static final String NS_TOOLTIP_COPY = "$<marcimport_ns_tooltip_copy>";
  public static final String NS_TOOLTIP_EDIT = "$<marcorderimport_ns_tooltip_edit>";
  /**
   * Reuses the Upload label token as its tooltip rather than a separate tooltip token.
   */
  public static final String NS_TOOLTIP_UPLOAD = UPLOAD;
  public static final String NS_TOOLTIP_CANCEL = "$<ns_tooltip_cancel>";

  /**
   * Server path key stored into GQ and GZ and passed to every server-folder call: view, copy,
   * remove, edit download and edit upload. The Import tab upload is the exception and uses rpttemp
   * instead.
   */
  public static final String MARC_ORDER_IMPORT_UPATH = "marcordimpdir";
  /**
   * Stored into IK by sendImportCommand.
   */
  public static final String FILE_FORMAT = "MARC";

  /**
   * True until an upload reports more files to come; it is restored to true once the import
   * command is sent. checkFile receives it, and uploadFileToImport receives its negation.
   */
  private boolean initial;
  /**
   * Set only by drawScreen, and read by the View, Edit, Copy and Remove cases to get the
   * selection.
   */
  private MarcOrderImportScreen screen;
  /**
   * True from the start of an edit's download until that edit's upload completes. It steers both
   * branches of handleFileTransfer.
   */
  private boolean editMode;
  /**
   * Name of the order file under Orders being edited. It is cleared as soon as its upload starts.
   */
  private String editFilename;

  public MarcOrderImportState()
  {
    super();
    initial = true;
    screen = null;
    editMode = false;
    editFilename = null;
  }

  protected void drawScreen()
  {
    // Kept so the selection cases in handleNextStepButtons can ask which files are picked.
    screen = new MarcOrderImportScreen();
    drawScreen(screen, true);
  }

  protected void initialize()
  {
    // Also rerun after every finished download, so the source and destination fields and the path
    // data are reset each time. This is why the Upload case must set WN and Wf again.
    clearSimpleData("I1");
    clearSimpleData("IK");
    clearSimpleData("Wh");
    clearSimpleData("WN");
    clearSimpleData("Wf");
    setSimpleData("GQ", MARC_ORDER_IMPORT_UPATH);
    setSimpleData("GZ", MARC_ORDER_IMPORT_UPATH);
    setSimpleData("Gw", "pcdiskette");
    setSimpleData("GU", "Y");
  }

  /**
   * Starting button set: only Import is usable, apart from Cancel, matching the Import tab that
   * addFolders puts on top. The 10007, 10001 and 10008 ids carry the remove, copy and cancel
   * labels and are matched by number in handleNextStepButtons.
   */
  protected void addButtons()
  {
    addNextStepWithToolTip(NEXT_STEP_ACTION_IMPORT, IMPORT, NS_TOOLTIP_IMPORT);
    addNextStepWithToolTip(NEXT_STEP_ACTION_VIEW, VIEW, NS_TOOLTIP_VIEW);
    addNextStepWithToolTip(NEXT_STEP_ACTION_EDIT, EDIT, NS_TOOLTIP_EDIT);
    addNextStepWithToolTip(10007,
                           "$<nsbutton_remove:u>",
                           NS_TOOLTIP_REMOVE);
    addNextStepWithToolTip(10001,
                           "$<nsbutton_copy:u>",
                           NS_TOOLTIP_COPY);
    addNextStepWithToolTip(10008,
                           "$<nsbutton_cancel:u>",
                           NS_TOOLTIP_CANCEL);
    setDefaultButton(NEXT_STEP_ACTION_IMPORT);
    setNextStepEditable(NEXT_STEP_ACTION_VIEW, false);
    setNextStepEditable(NEXT_STEP_ACTION_EDIT, false);
    setNextStepEditable(10007, false);
    setNextStepEditable(10001, false);
  }

  protected void addUploadButtons()
  {
    // Used while an edited order file waits to go back. Edit is replaced by Upload, Upload is
    // enabled, and Import, View, Remove and Copy are disabled. The current buttons are removed
    // first.
    removeNextStepButtons();
    addNextStepWithToolTip(NEXT_STEP_ACTION_IMPORT, IMPORT, NS_TOOLTIP_IMPORT);
    addNextStepWithToolTip(NEXT_STEP_ACTION_VIEW, VIEW, NS_TOOLTIP_VIEW);
    addNextStepWithToolTip(NEXT_STEP_ACTION_UPLOAD, UPLOAD, NS_TOOLTIP_UPLOAD);
    addNextStepWithToolTip(10007,
                           "$<nsbutton_remove:u>",
                           NS_TOOLTIP_REMOVE);
    addNextStepWithToolTip(10001,
                           "$<nsbutton_copy:u>",
                           NS_TOOLTIP_COPY);
    addNextStepWithToolTip(10008,
                           "$<nsbutton_cancel:u>",
                           NS_TOOLTIP_CANCEL);
    setDefaultButton(NEXT_STEP_ACTION_IMPORT);
    setNextStepEditable(NEXT_STEP_ACTION_IMPORT, false);
    setNextStepEditable(NEXT_STEP_ACTION_VIEW, false);
    setNextStepEditable(NEXT_STEP_ACTION_UPLOAD, true);
    setNextStepEditable(10007, false);
    setNextStepEditable(10001, false);
  }

  protected void addEditButtons()
  {
    // Restores the edit-ready set after an edit's upload finishes. Its editability matches the
    // ORDER_LOAD case in handleFolders, the only tab where an edit can begin.
    removeNextStepButtons();
    addNextStepWithToolTip(NEXT_STEP_ACTION_IMPORT, IMPORT, NS_TOOLTIP_IMPORT);
    addNextStepWithToolTip(NEXT_STEP_ACTION_VIEW, VIEW, NS_TOOLTIP_VIEW);
    addNextStepWithToolTip(NEXT_STEP_ACTION_EDIT, EDIT, NS_TOOLTIP_EDIT);
    addNextStepWithToolTip(10007,
                           "$<nsbutton_remove:u>",
                           NS_TOOLTIP_REMOVE);
    addNextStepWithToolTip(10001,
                           "$<nsbutton_copy:u>",
                           NS_TOOLTIP_COPY);
    addNextStepWithToolTip(10008,
                           "$<nsbutton_cancel:u>",
                           NS_TOOLTIP_CANCEL);
    setDefaultButton(NEXT_STEP_ACTION_IMPORT);
    setNextStepEditable(NEXT_STEP_ACTION_IMPORT, false);
    setNextStepEditable(NEXT_STEP_ACTION_VIEW, true);
    setNextStepEditable(NEXT_STEP_ACTION_EDIT, true);
    setNextStepEditable(10007, true);
    setNextStepEditable(10001, false);
  }

  protected void addFolders()
  {
    // Seven tabs keyed by the FOLDER_ACTION ids. The top tab is Import, which the editability in
    // addButtons assumes.
    addFolder(FOLDER_ACTION_IMPORT, IMPORT);
    addFolder(FOLDER_ACTION_BIB_LOAD, BIB_LOAD);
    addFolder(FOLDER_ACTION_BIB_LOADED, BIB_LOADED);
    addFolder(FOLDER_ACTION_BIB_ERROR, BIB_ERROR);
    addFolder(FOLDER_ACTION_ORDER_LOAD, ORDER_LOAD);
    addFolder(FOLDER_ACTION_ORDER_LOADED, ORDER_LOADED);
    addFolder(FOLDER_ACTION_ORDER_ERROR, ORDER_ERROR);
    setTopTab(FOLDER_ACTION_IMPORT);
  }

  protected void addHelpers()
  {
    addActionHelper(HELPER_ACTION_LIBRARY_POLICY_NUMBER, "0librarypolicy", LIBR_POLICY_NUMBER);
    // Starts disabled; handleFolders enables it on every tab except Import and BIB_LOAD.
    setHelperEditable(HELPER_ACTION_LIBRARY_POLICY_NUMBER, false);
  }

  protected boolean serverFileAlreadyExist()
  {
    // Any GR value written earlier, for example a dir from setFilePath, is overwritten with Bibs
    // before the inherited check runs.
    setSimpleData("GR", "Bibs");
    return super.serverFileAlreadyExist();
  }

  protected void handleNextStepButtons(ActionObject actionObject)
  {
    Object object;

    // Dispatches by next-step id. The Import, View and selection cases act only for the top tabs
    // they test; on any other tab they skip the action but still run their refresh.
    switch (getNextStepActionId(actionObject))
    {
      case NEXT_STEP_ACTION_IMPORT:
        if (isTopTab(FOLDER_ACTION_IMPORT))
        {
          // Screen values are fetched before errorChecking so the checks see what the user
          // entered.
          fetchScreenData();

          if (errorChecking())
          {
            if (checkFile(initial))
            {
              // Only starts the upload. The import command is sent later from handleFileTransfer,
              // once no more files remain.
              uploadFileToImport("rpttemp", !initial, false);
              VerifyListCache.flush("FLOW:Wizards.workflows.Verifywfs.FileList_MarcOrderBib");
            }
          }
          else
            displayErrorMessage(getSimpleData("MA"));
        }
        break;

      case NEXT_STEP_ACTION_VIEW:
        // Cleared before every view; sendImportCommand is the other place that writes Gb.
        clearSimpleData("Gb");

        if ((object = screen.getSelectedFile()) != null)
        {
          // Each tab maps to its own subfolder. The last argument is true for the Bib folders and
          // false for the Order folders. On the Import tab no branch matches, so only the refresh
          // runs.
          if (isTopTab(FOLDER_ACTION_BIB_LOAD))
            viewFile(MARC_ORDER_IMPORT_UPATH, "Bibs", object, true);
          else if (isTopTab(FOLDER_ACTION_BIB_LOADED))
            viewFile(MARC_ORDER_IMPORT_UPATH, "Bibs/Backup", object, true);
          else if (isTopTab(FOLDER_ACTION_BIB_ERROR))
            viewFile(MARC_ORDER_IMPORT_UPATH, "Bibs/Error", object, true);
          else if (isTopTab(FOLDER_ACTION_ORDER_LOAD))
            viewFile(MARC_ORDER_IMPORT_UPATH, "Orders", object, false);
          else if (isTopTab(FOLDER_ACTION_ORDER_LOADED))
            viewFile(MARC_ORDER_IMPORT_UPATH, "Orders/Backup", object, false);
          else if (isTopTab(FOLDER_ACTION_ORDER_ERROR))
            viewFile(MARC_ORDER_IMPORT_UPATH, "Orders/Error", object, false);

          refreshScreen();
        }
        else
          displayExceptionMessage(16964);
        break;

      case NEXT_STEP_ACTION_EDIT:
        if ((object = screen.getSelectedFile()) != null)
        {
          // An edit only starts from ORDER_LOAD. A chosen name such as a.mrc is fetched from
          // Orders/a.mrc to order.txt in the station temp path, and the download branch of
          // handleFileTransfer carries on from there.
          if (isTopTab(FOLDER_ACTION_ORDER_LOAD))
          {
            editMode = true;
            editFilename = ((VerifyItem)object).getValue();
            downloadServerFile(MARC_ORDER_IMPORT_UPATH, "Orders/" + editFilename, StationPreference.getTempFullPath() + "order.txt", false, false);
          }
        }
        else
          displayExceptionMessage(16430);
        break;

      case NEXT_STEP_ACTION_UPLOAD:
        // Acts only while an edit is pending. Clearing editFilename before the upload turns a
        // second press into a no-op.
        if (editFilename != null)
        {
          setSimpleData("WN", "Orders/" + editFilename);
          setSimpleData("Wf", StationPreference.getTempFullPath() + "order.txt");
          editFilename = null;
          uploadFileToImport(MARC_ORDER_IMPORT_UPATH, false, true);
        }
        break;

      case 10001:
        // A null or empty selection shows the exception message instead of copying.
        if ((object = screen.getSelectedFiles()) != null  &&
             ((Object[])object).length > 0)
        {
          // Backup and Error files are copied back into their parent Bibs or Orders folder. The
          // cache that is flushed belongs to the destination list, which gained files.
          if (isTopTab(FOLDER_ACTION_BIB_LOADED))
          {
            copyFiles(MARC_ORDER_IMPORT_UPATH, "Bibs/Backup", "Bibs", (Object[])object);
            VerifyListCache.flush("FLOW:Wizards.workflows.Verifywfs.FileList_MarcOrderBib");
          }
          else if (isTopTab(FOLDER_ACTION_BIB_ERROR))
          {
            copyFiles(MARC_ORDER_IMPORT_UPATH, "Bibs/Error", "Bibs", (Object[])object);
            VerifyListCache.flush("FLOW:Wizards.workflows.Verifywfs.FileList_MarcOrderBib");
          }
          else if (isTopTab(FOLDER_ACTION_ORDER_LOADED))
          {
            copyFiles(MARC_ORDER_IMPORT_UPATH, "Orders/Backup", "Orders", (Object[])object);
            VerifyListCache.flush("FLOW:Wizards.workflows.Verifywfs.FileList_MarcOrder");
          }
          else if (isTopTab(FOLDER_ACTION_ORDER_ERROR))
          {
            copyFiles(MARC_ORDER_IMPORT_UPATH, "Orders/Error", "Orders", (Object[])object);
            VerifyListCache.flush("FLOW:Wizards.workflows.Verifywfs.FileList_MarcOrder");
          }

          refreshScreen();
        }
        else
          displayExceptionMessage(16430);
        break;

      case 10007:
        if ((object = screen.getSelectedFiles()) != null  &&
            ((Object[])object).length > 0)
        {
          // Each branch removes from the top tab's own folder and flushes that same tab's list
          // flow.
          if (isTopTab(FOLDER_ACTION_BIB_LOAD))
          {
            removeFiles(MARC_ORDER_IMPORT_UPATH, "Bibs", (Object[])object);
            VerifyListCache.flush("FLOW:Wizards.workflows.Verifywfs.FileList_MarcOrderBib");
          }
          else if (isTopTab(FOLDER_ACTION_BIB_LOADED))
          {
            removeFiles(MARC_ORDER_IMPORT_UPATH, "Bibs/Backup", (Object[])object);
            VerifyListCache.flush("FLOW:Wizards.workflows.Verifywfs.FileList_MarcOrderBibLoaded");
          }
          else if (isTopTab(FOLDER_ACTION_BIB_ERROR))
          {
            removeFiles(MARC_ORDER_IMPORT_UPATH, "Bibs/Error", (Object[])object);
            VerifyListCache.flush("FLOW:Wizards.workflows.Verifywfs.FileList_MarcOrderBibError");
          }
          else if (isTopTab(FOLDER_ACTION_ORDER_LOAD))
          {
            removeFiles(MARC_ORDER_IMPORT_UPATH, "Orders", (Object[])object);
            VerifyListCache.flush("FLOW:Wizards.workflows.Verifywfs.FileList_MarcOrder");
          }
          else if (isTopTab(FOLDER_ACTION_ORDER_LOADED))
          {
            removeFiles(MARC_ORDER_IMPORT_UPATH, "Orders/Backup", (Object[])object);
            VerifyListCache.flush("FLOW:Wizards.workflows.Verifywfs.FileList_MarcOrderLoaded");
          }
          else if (isTopTab(FOLDER_ACTION_ORDER_ERROR))
          {
            removeFiles(MARC_ORDER_IMPORT_UPATH, "Orders/Error", (Object[])object);
            VerifyListCache.flush("FLOW:Wizards.workflows.Verifywfs.FileList_MarcOrderError");
          }

          refreshScreen();
        }
        else
          displayExceptionMessage(16838);
        break;

      case 10008:
        close();
        break;
    }
  }

  protected void handleFolders(ActionObject actionObject)
  {
    // Sets which buttons and the helper are usable for the chosen tab, and flushes that tab's
    // cached list. Import enables only Import. Every listing tab enables View and Remove. Copy is
    // enabled only on Backup and Error tabs, Edit only on ORDER_LOAD, and the helper on all tabs
    // but Import and BIB_LOAD.
    switch (getFolderActionId(actionObject))
    {
      case FOLDER_ACTION_IMPORT:
        setNextStepEditable(NEXT_STEP_ACTION_IMPORT, true);
        setNextStepEditable(NEXT_STEP_ACTION_VIEW, false);
        setNextStepEditable(NEXT_STEP_ACTION_EDIT, false);
        setNextStepEditable(10007, false);
        setNextStepEditable(10001, false);
        setHelperEditable(HELPER_ACTION_LIBRARY_POLICY_NUMBER, false);
        break;

      case FOLDER_ACTION_BIB_LOAD:
        VerifyListCache.flush("FLOW:Wizards.workflows.Verifywfs.FileList_MarcOrderBib");
        setNextStepEditable(NEXT_STEP_ACTION_IMPORT, false);
        setNextStepEditable(NEXT_STEP_ACTION_VIEW, true);
        setNextStepEditable(NEXT_STEP_ACTION_EDIT, false);
        setNextStepEditable(10007, true);
        setNextStepEditable(10001, false);
        setHelperEditable(HELPER_ACTION_LIBRARY_POLICY_NUMBER, false);
        break;

      case FOLDER_ACTION_BIB_LOADED:
        VerifyListCache.flush("FLOW:Wizards.workflows.Verifywfs.FileList_MarcOrderBibLoaded");
        setNextStepEditable(NEXT_STEP_ACTION_IMPORT, false);
        setNextStepEditable(NEXT_STEP_ACTION_VIEW, true);
        setNextStepEditable(NEXT_STEP_ACTION_EDIT, false);
        setNextStepEditable(10007, true);
        setNextStepEditable(10001, true);
        setHelperEditable(HELPER_ACTION_LIBRARY_POLICY_NUMBER, true);
        break;

      case FOLDER_ACTION_BIB_ERROR:
        VerifyListCache.flush("FLOW:Wizards.workflows.Verifywfs.FileList_MarcOrderBibError");
        setNextStepEditable(NEXT_STEP_ACTION_IMPORT, false);
        setNextStepEditable(NEXT_STEP_ACTION_VIEW, true);
        setNextStepEditable(NEXT_STEP_ACTION_EDIT, false);
        setNextStepEditable(10007, true);
        setNextStepEditable(10001, true);
        setHelperEditable(HELPER_ACTION_LIBRARY_POLICY_NUMBER, true);
        break;

      case FOLDER_ACTION_ORDER_LOAD:
        VerifyListCache.flush("FLOW:Wizards.workflows.Verifywfs.FileList_MarcOrder");
        setNextStepEditable(NEXT_STEP_ACTION_IMPORT, false);
        setNextStepEditable(NEXT_STEP_ACTION_VIEW, true);
        setNextStepEditable(NEXT_STEP_ACTION_EDIT, true);
        setNextStepEditable(10007, true);
        setNextStepEditable(10001, false);
        setHelperEditable(HELPER_ACTION_LIBRARY_POLICY_NUMBER, true);
        break;

      case FOLDER_ACTION_ORDER_LOADED:
        VerifyListCache.flush("FLOW:Wizards.workflows.Verifywfs.FileList_MarcOrderLoaded");
        setNextStepEditable(NEXT_STEP_ACTION_IMPORT, false);
        setNextStepEditable(NEXT_STEP_ACTION_VIEW, true);
        setNextStepEditable(NEXT_STEP_ACTION_EDIT, false);
        setNextStepEditable(10007, true);
        setNextStepEditable(10001, true);
        setHelperEditable(HELPER_ACTION_LIBRARY_POLICY_NUMBER, true);
        break;

      case FOLDER_ACTION_ORDER_ERROR:
        VerifyListCache.flush("FLOW:Wizards.workflows.Verifywfs.FileList_MarcOrderError");
        setNextStepEditable(NEXT_STEP_ACTION_IMPORT, false);
        setNextStepEditable(NEXT_STEP_ACTION_VIEW, true);
        setNextStepEditable(NEXT_STEP_ACTION_EDIT, false);
        setNextStepEditable(10007, true);
        setNextStepEditable(10001, true);
        setHelperEditable(HELPER_ACTION_LIBRARY_POLICY_NUMBER, true);
        break;
    }

    // Runs after the switch for any folder id, including one no case matched.
    changeFolder(getFolderActionId(actionObject));
  }

  protected void handleFileTransfer(ActionObject actionObject)
  {
    switch (getFileTransferActionId(actionObject))
    {
      case FileTransferActionObject.FILE_TRANSFER_TYPE_UPLOAD:
        // An edit's upload has finished. The edit buttons are restored and the break leaves the
        // switch early, so no import is sent and the refresh and focus below are skipped.
        if (editMode) // return from editing
        {
          clearSimpleData("Wf");
          clearSimpleData("Wh");
          clearSimpleData("WN");
          editMode = false;
          addEditButtons();
          break;
        }
        else if (!moreFileToUpload()) // no more file to upload so start import
        {
          // send import command
          if (sendImportCommand() > 0)
            displayErrorMessage(getSimpleData("MA"));

          // clear data
          clearSimpleData("Wf");
          // At this point the batch's import command has already been sent; a result above zero
          // shows the MA message. The transfer fields are cleared either way.
          clearSimpleData("Wh");
          clearSimpleData("WN");
          // Returning to true makes the next Import press start a new batch. q1 gets N here, and Y
          // when more files remain.
          initial = true;
          setSimpleData("q1", "N");
        }
        else // more file uploaded
        {
          // More files remain, so the next Import press passes false to checkFile and true to
          // uploadFileToImport.
          initial = false;
          setSimpleData("q1", "Y");
        }

        refreshScreen();
        focusSimpleDataField("Wf");
        break;

      case FileTransferActionObject.FILE_TRANSFER_TYPE_DOWNLOAD:
        String str = getSimpleData("Wf");

        // The local file named in Wf is opened only if it exists and the conversion returns true.
        if (FileLib.fileExists(str))
          if (FileLib.convertAsciiFile(str))
            ShellLib.openDocument(str);

        // In edit mode the upload buttons replace the normal set so the opened file can be sent
        // back.
        if (editMode) // return from editing
          addUploadButtons();
        else // reset data
        {
          clearSimpleData("Wf");
          clearSimpleData("Wh");
          clearSimpleData("WN");
        }

        // Runs in both branches, so in edit mode Wf and WN are cleared here too.
        initialize();
        refreshScreen();
        break;
    }
  }

  protected void handleTransparentAction(ActionObject actionObject)
  {
    // Only a transparent action on the q2 datacode causes a refresh.
    if (Clib.strEqual(((TransparencyActionObject)actionObject).getActionDatacode(), "q2"))
      refreshScreen();
  }

  protected void handleHelpers(ActionObject actionObject)
  {
    switch (getHelperActionId(actionObject))
    {
      case HELPER_ACTION_LIBRARY_POLICY_NUMBER:
        // Other helper ids are ignored.
        startChildState(new LibraryPolicyNumberHelper());
        break;
    }
  }

  /**
   * Checks the source, then the destination, then that the source exists locally. Each later check
   * runs only while errcod is 0, so the first failure is the one reported. Example: with Wf empty,
   * errcod is 22 and MA becomes "$(22) $<source:u>", even if WN is also empty. Returns true only
   * when all three checks pass.
   */
  private boolean errorChecking()
  {
    int errcod = 0;
    String errdat = null;

    if (missingRequiredSimpleData("Wf"))
    {
      errcod = 22;
      errdat = "$<source:u>";
    }

    if (errcod == 0  &&  missingRequiredSimpleData("WN"))
    {
      errcod = 22;
      errdat = "$<destination:u>";
    }

    if (errcod == 0  &&  !FileLib.fileExists(getSimpleData("Wf")))
    {
      errcod = 3918;
      errdat = getSimpleData("Wf");
    }

    if (errcod > 0)
      setSimpleData("MA", "$(" + errcod + ") " + errdat);

    return (errcod == 0);
  }

  protected int sendImportCommand()
  {
    setSimpleData("Gb", "Bibs");
    // The destination name in WN becomes GY. The sendCommand result is returned, and
    // handleFileTransfer treats any value above zero as failure.
    setSimpleData("GY", getSimpleData("WN"));
    setSimpleData("IK", FILE_FORMAT);
    setSimpleData("I1", "asis");
    return sendCommand("gQ");
  }

  protected void setFilePath(String dir, String file)
  {
    // GQ is always reset to the order-import path; only dir and file come from the arguments.
    setSimpleData("GQ", MARC_ORDER_IMPORT_UPATH);
    setSimpleData("GR", dir);
    setSimpleData("WN", file);
  }
}
