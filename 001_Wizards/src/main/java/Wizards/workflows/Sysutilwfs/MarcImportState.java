/*
 * Runs the MARC import screen, which has five folder tabs: one uploads a file for import, and the
 * other four list files for viewing, removing, copying or preparing. The top tab decides which
 * next-step buttons and which helper are enabled. It also picks the subdirectory, under the
 * MARCIMPORT_UPATH directory, that the file actions use. An import goes from the Import button
 * through importRecord and errorChecking to an upload. When handleFileTransfer sees that no files
 * remain, it runs sendImportCommand and fetches a log. The initial flag and q1 carry the
 * multi-file upload state between these calls, and verify-list caches are flushed after each
 * change so the lists reload.
 */
package Wizards.workflows.Sysutilwfs;

import Screens.workflows.Sysutilwfs.FileTypeScreen;
import Screens.workflows.Sysutilwfs.MarcImportScreen;

import com.velsanix.platform.screen.VelsanixScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.subroutine.ShellLib;
import com.velsanix.platform.verifylist.VerifyItem;
import com.velsanix.platform.verifylist.VerifyListCache;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.TransparencyActionObject;
import com.velsanix.platform.wizard.FileTransferActionObject;

/**
 * Relies on helpers inherited from MarcImportExportState (viewFile, removeFiles, copyFiles,
 * checkFile, uploadFileToImport, downloadLogFile) and always passes them the directory key
 * MARCIMPORT_UPATH.
 */
public class MarcImportState extends MarcImportExportState
{
    // Button constants
    public static final int NEXT_STEP_ACTION_IMPORT = 1;
    public static final int NEXT_STEP_ACTION_VIEW = 2;
    public static final int NEXT_STEP_ACTION_PREPARE = 3;
    /**
     * Folder ids reuse the values 1 to 3 of the next-step ids, but they are read through
     * getFolderActionId rather than getNextStepActionId, so the two sets never meet in one switch.
     */
    public static final int FOLDER_ACTION_IMPORT = 1;
    public static final int FOLDER_ACTION_BIB_LOAD = 2;
    public static final int FOLDER_ACTION_BIB_LOADED = 3;
    public static final int FOLDER_ACTION_BIB_ERROR = 4;
    public static final int FOLDER_ACTION_AUTH = 5;
    public static final int HELPER_ACTION_LIBRARY_POLICY_NUMBER = 1;

    public static final String IMPORT = "$<import:u>";
    public static final String VIEW = "$<nsbutton_view:u>";
    public static final String PREPARE = "$<prepare:u>";

    public static final String BIB_LOAD = "$<unloaded_bibs:c>";
    public static final String BIB_LOADED = "$<loaded_bibs_file:c>";
    public static final String BIB_ERROR = "$<bib_error_files:c>";
    public static final String AUTH = "$<authority_files:c>";
    public static final String LIBR_POLICY_NUMBER = "$<library_policy_num:u>";

    public static final String NS_TOOLTIP_IMPORT = "$<marcimport_ns_tooltip_import>";
    public static final String NS_TOOLTIP_VIEW = "$<marcimport_ns_tooltip_view>";
    public static final String NS_TOOLTIP_REMOVE = "$<marcimport_ns_tooltip_remove>";
    public static final String NS_TOOLTIP_COPY ="$<marcimport_ns_tooltip_copy>";
    public static final String NS_TOOLTIP_PREPARE = "$<marcimport_ns_tooltip_prepare>";
    public static final String NS_TOOLTIP_CANCEL = "$<ns_tooltip_cancel>";

    public static final String MARCIMPORT_UPATH = "marcimportdir";

    /**
     * Starts true and becomes false while an upload reports more files pending. It is passed to
     * checkFile as is and to uploadFileToImport negated. It returns to true once the import
     * command has been sent, whether or not that command failed.
     */
    private boolean initial = true;
    /**
     * Assigned only in drawScreen; the View, Prepare, Remove and Copy actions read their selection
     * from it, so the screen must be drawn first.
     */
    protected MarcImportScreen screen = null;

    //	Display the screen
    @Override
	protected void drawScreen()
	{
		screen = new MarcImportScreen();
		drawScreen(screen, true);
	}
	
	//	Initialize vals
    @Override
	protected void initialize()
	{
		// Clears the format (q0), the command fields and the source and destination. It also
		// resets q1 to N, the same value left after a finished upload. The download case calls
		// this again to empty the form once the log has been handled.
		clearSimpleData("q0");
		
		clearSimpleData("I1");
		clearSimpleData("IK");
		clearSimpleData("Wh");
		clearSimpleData("WN");
		clearSimpleData("Wf");
		setSimpleData("q1", "N");
		setSimpleData("GQ", MARCIMPORT_UPATH);
		setSimpleData("GZ", MARCIMPORT_UPATH);
		setSimpleData("Gw", "pcdiskette");
		setSimpleData("GU", "Y");
	}
	
	//	Initialize buttons
    @Override
	protected void addButtons()
	{
		addNextStepWithToolTip(NEXT_STEP_ACTION_IMPORT, IMPORT, NS_TOOLTIP_IMPORT);
		addNextStepWithToolTip(NEXT_STEP_ACTION_VIEW, VIEW, NS_TOOLTIP_VIEW);
	    // Remove (10007), Copy (10001) and Cancel (10008) use fixed ids, and handleNextStepButtons
	    // and handleFolders test these same literal values.
	    addNextStepWithToolTip(10007, "$<nsbutton_remove:u>", NS_TOOLTIP_REMOVE);
	    addNextStepWithToolTip(10001, "$<nsbutton_copy:u>", NS_TOOLTIP_COPY);
		addNextStepWithToolTip(NEXT_STEP_ACTION_PREPARE, PREPARE, NS_TOOLTIP_PREPARE);
	    addNextStepWithToolTip(10008, "$<nsbutton_cancel:u>", NS_TOOLTIP_CANCEL);
		setDefaultButton(NEXT_STEP_ACTION_IMPORT);
		
		// Only Import and Cancel start enabled, which matches the Import tab that addFolders puts
		// on top; handleFolders turns the others on per tab.
		setNextStepEditable(NEXT_STEP_ACTION_VIEW, false);
		setNextStepEditable(10007, false);
		setNextStepEditable(10001, false);
		setNextStepEditable(NEXT_STEP_ACTION_PREPARE, false);
	}
	
	//	Initialize folders
    @Override
	protected void addFolders()
	{
		addFolder(FOLDER_ACTION_IMPORT, IMPORT);
	    addFolder(FOLDER_ACTION_BIB_LOAD, BIB_LOAD);
	    addFolder(FOLDER_ACTION_BIB_LOADED, BIB_LOADED);
	    addFolder(FOLDER_ACTION_BIB_ERROR, BIB_ERROR);
		addFolder(FOLDER_ACTION_AUTH, AUTH);
		setTopTab(FOLDER_ACTION_IMPORT);
	}

	//	Initialize helpers
    @Override
	protected void addHelpers()
	{
		addActionHelper(HELPER_ACTION_LIBRARY_POLICY_NUMBER, "0librarypolicy", LIBR_POLICY_NUMBER);
		// The policy-number helper stays disabled until the Loaded or Error tab is chosen.
		setHelperEditable(HELPER_ACTION_LIBRARY_POLICY_NUMBER, false);
	}

	//	Button actions
    @Override
	protected void handleNextStepButtons(ActionObject action)
	{
		String[] dialogButtons = {"$<nsbutton_ok:u>", "$<nsbutton_cancel:u>"};
		// 1 means go ahead with the view. It is set to 0 only when the file-type dialog is
		// dismissed with any button but OK, which skips the view but still refreshes the screen.
		int result = 1;
	    boolean isMarc = false;
		Object[] selectedFiles;
	    Object selectedFile;
		VelsanixScreen fileTypeScreen;
		
	    switch (getNextStepActionId(action))
		{
	    	case NEXT_STEP_ACTION_IMPORT:
	    	{
	    		// Acts only when the Import tab is on top; on any other tab the Import button does
	    		// nothing here.
	    		if (isTopTab(FOLDER_ACTION_IMPORT))
	 			{
			    	// Runs before importRecord, which reads Wf, WN and q0 from simple data.
			    	fetchScreenData();
			    	importRecord();
	    		}
	    		break;
	    	}
	    	case NEXT_STEP_ACTION_VIEW:
	    	{
	    		clearSimpleData("Gb");
	    	    selectedFile = screen.getSelectedFile();
	    	    if (selectedFile != null)
	    	    {
			    	if (!isTopTab(FOLDER_ACTION_AUTH)) // if it is authorities, default the type to flat
			    	{
				    	fileTypeScreen = new FileTypeScreen();
						// The dialog returns the index of the pressed button, so 0 is OK. isMarc
						// becomes true only when q1 then equals MARC; any other answer views the
						// file as non-MARC.
						if (displayComplexMessageDialog("$<nsbutton_view:u>", fileTypeScreen, dialogButtons) == 0)
						{
							fileTypeScreen.readValue();
							isMarc = Clib.strEqual(getSimpleData("q1"), "MARC");
						}
						else
						{
							result = 0;
						}
		    	    }
			    	if (result == 1)
			    	{
				    	// Each list tab maps to a subdirectory: Auth to Authtemp, unloaded to
				    	// null, Loaded to Bibbackup and Error to Biberror. The Import tab matches
				    	// no branch, but View is disabled there.
				    	if (isTopTab(FOLDER_ACTION_AUTH))
				    	{
				    		viewFile(MARCIMPORT_UPATH, "Authtemp", selectedFile, isMarc);
				    	}
			    		else if (isTopTab(FOLDER_ACTION_BIB_LOAD))
				    	{
				    		viewFile(MARCIMPORT_UPATH, null, selectedFile, isMarc);
				    	}
				    	else if (isTopTab(FOLDER_ACTION_BIB_LOADED))
				    	{
				    		viewFile(MARCIMPORT_UPATH, "Bibbackup", selectedFile, isMarc);
				    	}
				    	else if (isTopTab(FOLDER_ACTION_BIB_ERROR))
				    	{
				    		viewFile(MARCIMPORT_UPATH, "Biberror", selectedFile, isMarc);
				    	}
				    }
		    	    refreshScreen();
	    	    }
		    	else
		    	{
		    		displayExceptionMessage(16964);
		    	}
	    		break;
	    	}
 	    	case NEXT_STEP_ACTION_PREPARE:
	    	{
	    	    selectedFile = screen.getSelectedFile();
	    	    if (selectedFile != null)
	    	    {
	    		    // Prepare is enabled only on the Auth tab. The selection is cast to
	    		    // VerifyItem, and its value is passed on as the file name.
	    		    if (isTopTab(FOLDER_ACTION_AUTH))
	    		    {
		    		    prepareAuthorityRecord(((VerifyItem)selectedFile).getValue());
			    	}
	    	    }
		    	else
		    	{
		    		displayExceptionMessage(16430);
		    	}
	    		break;
	    	}
	    	case 10007:
	    	{
	    	    // Remove and Copy work on a multiple selection, while View and Prepare take the
	    	    // single selected file.
	    	    selectedFiles = screen.getSelectedFiles();
	    	    if (selectedFiles != null && selectedFiles.length > 0)
	    	    {
	    	    	if (isTopTab(FOLDER_ACTION_AUTH))
	    		    {
	    	    		removeFiles(MARCIMPORT_UPATH, "Authtemp", selectedFiles);
	    	    		// Each branch flushes the cached list for its own tab, so the refresh
	    	    		// below rereads the directory instead of showing the removed files.
	    	    		VerifyListCache.flush("FLOW:Wizards.workflows.Verifywfs.FileList_MarcAuth");
	    		    }
	    	    	else if (isTopTab(FOLDER_ACTION_BIB_LOAD))
	    		    {
	    	    		removeFiles(MARCIMPORT_UPATH, null, selectedFiles);
	    	    		VerifyListCache.flush("FLOW:Wizards.workflows.Verifywfs.FileList_Marc");
	    		    }
	    	    	else if (isTopTab(FOLDER_ACTION_BIB_LOADED))
	    		    {
	    	    		removeFiles(MARCIMPORT_UPATH, "Bibbackup", selectedFiles);
	    	    		VerifyListCache.flush("FLOW:Wizards.workflows.Verifywfs.FileList_MarcLoaded");
	    		    }
	    	    	else if (isTopTab(FOLDER_ACTION_BIB_ERROR))
	    		    {
	    	    		removeFiles(MARCIMPORT_UPATH, "Biberror", selectedFiles);
	    	    		VerifyListCache.flush("FLOW:Wizards.workflows.Verifywfs.FileList_MarcError");
	    		    }
		    	    refreshScreen();
	    	    }
		    	else
		    	{
		    		displayExceptionMessage(16838);
		    	}
	    		break;
	    	}
	    	case 10001:
	    	{
	    	    selectedFiles = screen.getSelectedFiles();
	    	    if (selectedFiles != null && selectedFiles.length > 0)
	    	    {
	    	    	// Copy is enabled only on the Loaded and Error tabs. Afterwards the
	    	    	// FileList_Marc cache, which the unloaded tab reads, is flushed.
	    	    	if (isTopTab(FOLDER_ACTION_BIB_LOADED))
	    			{
		    	    	copyFiles(MARCIMPORT_UPATH, "Bibbackup", selectedFiles);
	    		    }
	    	    	else if (isTopTab(FOLDER_ACTION_BIB_ERROR))
	    		    {
		    	    	copyFiles(MARCIMPORT_UPATH, "Biberror", selectedFiles);
	    		    }
		    	    VerifyListCache.flush("FLOW:Wizards.workflows.Verifywfs.FileList_Marc");
		    	    refreshScreen();
	    	    }
		    	else
		    	{
		    		displayExceptionMessage(16430);
		    	}
	    		break;
	    	}
	    	case 10008: 
	    	{
	    		close();
	    		break;
	    	}
	    	default:
	    	{
	    		break;
	    	}
		}
	}

    @Override
	protected void handleFolders(ActionObject action)
	{
	    // Each tab case sets the full set of button and helper states. For example, Loaded enables
	    // View, Remove, Copy and the helper, while Auth enables View, Remove and Prepare. Every
	    // list tab first flushes its own list cache so it is reread on entry.
	    switch(getFolderActionId(action))
	    {
	    	case FOLDER_ACTION_IMPORT:
	    	{
	    		setNextStepEditable(NEXT_STEP_ACTION_IMPORT, true);
	    		setNextStepEditable(NEXT_STEP_ACTION_VIEW, false);
	    		setNextStepEditable(10007, false);
	    		setNextStepEditable(10001, false);
	    		setNextStepEditable(NEXT_STEP_ACTION_PREPARE, false);
	    		setHelperEditable(HELPER_ACTION_LIBRARY_POLICY_NUMBER, false);
	    		break;
	    	}
	    	case FOLDER_ACTION_BIB_LOAD:
	    	{
	    		VerifyListCache.flush("FLOW:Wizards.workflows.Verifywfs.FileList_Marc");
	    		setNextStepEditable(NEXT_STEP_ACTION_IMPORT, false);
	    		setNextStepEditable(NEXT_STEP_ACTION_VIEW, true);
	    		setNextStepEditable(10007, true);
	    		setNextStepEditable(10001, false);
	    		setNextStepEditable(NEXT_STEP_ACTION_PREPARE, false);
	    		setHelperEditable(HELPER_ACTION_LIBRARY_POLICY_NUMBER, false);
	    		break;
	    	}
	    	case FOLDER_ACTION_BIB_LOADED:
	    	{
	    		VerifyListCache.flush("FLOW:Wizards.workflows.Verifywfs.FileList_MarcLoaded");
	    		setNextStepEditable(NEXT_STEP_ACTION_IMPORT, false);
	    		setNextStepEditable(NEXT_STEP_ACTION_VIEW, true);
	    		setNextStepEditable(10007, true);
	    		setNextStepEditable(10001, true);
	    		setNextStepEditable(NEXT_STEP_ACTION_PREPARE, false);
	    		setHelperEditable(HELPER_ACTION_LIBRARY_POLICY_NUMBER, true);
	    		break;
	    	}
	    	case FOLDER_ACTION_BIB_ERROR:
	    	{
	    		VerifyListCache.flush("FLOW:Wizards.workflows.Verifywfs.FileList_MarcError");
	    		setNextStepEditable(NEXT_STEP_ACTION_IMPORT, false);
	    		setNextStepEditable(NEXT_STEP_ACTION_VIEW, true);
	    		setNextStepEditable(10007, true);
	    		setNextStepEditable(10001, true);
	    		setNextStepEditable(NEXT_STEP_ACTION_PREPARE, false);
	    		setHelperEditable(HELPER_ACTION_LIBRARY_POLICY_NUMBER, true);
	    		break;
	    	}
	    	case FOLDER_ACTION_AUTH:
	    	{
	    		VerifyListCache.flush("FLOW:Wizards.workflows.Verifywfs.FileList_MarcAuth");
	    		setNextStepEditable(NEXT_STEP_ACTION_IMPORT, false);
	    		setNextStepEditable(NEXT_STEP_ACTION_VIEW, true);
	    		setNextStepEditable(10007, true);
	    		setNextStepEditable(10001, false);
	    		setNextStepEditable(NEXT_STEP_ACTION_PREPARE, true);
	    		setHelperEditable(HELPER_ACTION_LIBRARY_POLICY_NUMBER, false);
	    		break;
	    	}
	    	default:
	    	{
	    		break;
	    	}
	    }
		// Runs for every folder id, including ids that no case handles, and only after the button
		// states are set.
		changeFolder(getFolderActionId(action));
	}

    @Override
	protected void handleFileTransfer(ActionObject deletedaction)
    {
		String fileName;
    	// One case follows an upload and the other follows a log download.
    	switch(getFileTransferActionId(deletedaction))
	    {
	    	case FileTransferActionObject.FILE_TRANSFER_TYPE_UPLOAD:
			{
	    		// If files remain, the state stays in a follow-on upload: initial becomes false,
	    		// q1 becomes Y, and focus returns to Wf for the next file. Once none remain, the
	    		// import command runs. A status above 0 shows the MA message; otherwise the log is
	    		// fetched. Either way, initial and q1 are reset.
	    		if (moreFileToUpload() == false)
				{
	    			if (sendImportCommand() > 0)
	        		{
	    				displayErrorMessage(getSimpleData("MA"));
	        		}
					else
					{
						downloadLogFile();
					}
	    			initial = true;
	    			setSimpleData("q1", "N");
				}
				else
				{
					initial = false;
					setSimpleData("q1", "Y");
	    			refreshScreen();
					focusSimpleDataField("Wf");
				}
				break;
			}
	    	case FileTransferActionObject.FILE_TRANSFER_TYPE_DOWNLOAD:
			{
				// Wf is taken as the local file name. The file is opened only if it exists and
				// convertAsciiFile returns true, and the form is reset in every case.
				fileName = getSimpleData("Wf");
				if (FileLib.fileExists(fileName) == true)
				{
					if (FileLib.convertAsciiFile(fileName) == true)
					{
						ShellLib.openDocument(fileName);
					}
				}
				initialize();
				refreshScreen();
				break;
			}
			default:
			{
				break;
			}
		}
	}
	
    @Override
	protected void handleTransparentAction(ActionObject action)
	{
		// The cast expects transparent actions to arrive as TransparencyActionObject; only the q2
		// field triggers a refresh.
		String transparency = ((TransparencyActionObject)action).getActionDatacode();
		if (Clib.strEqual(transparency, "q2"))
		{
	    	refreshScreen();
		}
	}

    @Override
	protected void handleHelpers(ActionObject action)
	{
		switch (getHelperActionId(action))
		{
			case HELPER_ACTION_LIBRARY_POLICY_NUMBER:
			{
				startChildState(new LibraryPolicyNumberHelper());
	    		break;
			}
			default:
			{
				break;
			}
		}
	}
	
	/**
	 * Runs only when errorChecking passes; otherwise it shows the MA text that errorChecking
	 * built. Even then, checkFile(initial) must succeed before the upload to rpttemp starts.
	 * isFlat is true only when q0 is exactly FLAT. The unloaded list cache is flushed so the new
	 * file shows there.
	 */
	protected void importRecord()
	{
		
		boolean isFlat;
		
		if (errorChecking())
		{
			if (checkFile(initial))
			{
				isFlat = Clib.strEqual(getSimpleData("q0"), "FLAT");
				uploadFileToImport("rpttemp", !initial, isFlat);
				VerifyListCache.flush("FLOW:Wizards.workflows.Verifywfs.FileList_Marc");
			}
		}
		else
		{
			displayErrorMessage(getSimpleData("MA"));
		}
	}

	/**
	 * Checks run in order, and each check after the first runs only while errorCode is 0, so the
	 * first failure wins. For example, a filled Wf with an empty WN gives code 22 and sets MA to
	 * "$(22) $<destination:u>". Returns true only when no check failed.
	 */
	private boolean errorChecking()
	{
		int errorCode = 0;
		String optString = null;
		
		if (missingRequiredSimpleData("Wf"))
		{
			errorCode = 22;
			optString = "$<source:u>";
		}
		if (errorCode == 0 && missingRequiredSimpleData("WN"))
		{
			errorCode = 22;
			optString = "$<destination:u>";
		}
		if (errorCode == 0 && !FileLib.isValidFilename(getSimpleData("WN")))
		{
			errorCode = 18184;
			optString = null;
		}
		if (errorCode == 0 && !FileLib.fileExists(getSimpleData("Wf")))
		{
			errorCode = 3918;
			optString = getSimpleData("Wf");
		}
		if (errorCode > 0)
		{
			if (optString != null)
			{
				setSimpleData("MA", "$(" + errorCode + ") " + optString);
			}
			else
			{
				setSimpleData("MA", "$(" + errorCode + ")");
			}
		}
		return errorCode == 0 ;
	}
	
	/**
	 * Maps the chosen format in q0 to I1 and IK, and copies the destination name into GY. For
	 * example, "bip" gives I1 "bip" and IK "MARC", and "FLAT" gives I1 "velsanix" and IK "FLAT".
	 * Returns the command status, where above 0 means failure.
	 */
	protected int sendImportCommand()
	{
		int status;
		String fileFormat = getSimpleData("q0");
		
		setSimpleData("GY", getSimpleData("WN"));
		
		if (Clib.strEqual(fileFormat, "bip") || Clib.strEqual(fileFormat, "microlif"))
		{
			setSimpleData("I1", fileFormat);
			setSimpleData("IK", "MARC");
		}
		else if(Clib.strEqual(fileFormat, "FLAT"))
		{
			setSimpleData("I1", "velsanix");
			setSimpleData("IK", fileFormat);
		}
		else
		{
			// Any other value, including the empty q0 left by initialize, also sets I1 to velsanix
			// and passes q0 through as IK.
			setSimpleData("I1", "velsanix");
			setSimpleData("IK", fileFormat);
		}

		// The status from sendCommand is returned unchanged, so callers treat any value above 0 as
		// failure.
		status = sendCommand("gQ");	
		return status;
	}

	private void prepareAuthorityRecord(String fileName)
	{
		int status;
		// Sets the prepauthload search order with p0 taken from JU and p1 set to the selected file
		// name. It runs only if setting the order returned 0. A status above 0 from either step
		// shows MA; otherwise the log is fetched.
		status = setSearchOrder("prepauthload", "flatskip", new String[]{"p0", "p1"}, new String[]{getSimpleData("JU"), fileName});
		if (status == 0)
		{
	    	status = runSearchOrder();
		}
		if (status > 0)
		{
			displayErrorMessage(getSimpleData("MA"));
		}
		else
		{
			downloadLogFile();
		}
	}

}
