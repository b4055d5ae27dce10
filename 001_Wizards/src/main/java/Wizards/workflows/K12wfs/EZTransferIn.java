/*
 * Imports a MARC file that MARCMagician left in its MM2Acc folder. drawScreen sets the folder
 * path, and importRecord turns the chosen base name into a full .mrc path and starts the upload.
 * When the upload completes, handleFileTransfer sends the import command, requests the report,
 * sets the search order and runs it, each step only if the one before returned 0. On success it
 * deletes the .mrc and .ini pair and resets the file name shown on screen. The outer fields
 * marcMagicianPath and ezFilename carry state between these steps, so drawScreen must run before
 * importRecord, and importRecord before the upload completes.
 */
package Wizards.workflows.K12wfs;

import Screens.workflows.K12wfs.EZTransferInScreen;

import Wizards.workflows.Sysutilwfs.MarcImportState;

import com.velsanix.platform.api.GetProfileString;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.FileTransferActionObject;

import java.io.File;

public class EZTransferIn
  extends BasicWizard
{
  private GetProfileString getProfile = new GetProfileString();

  private String marcMagicianPath = null;

  private String ezFilename = null;
  //{ NAME: EZTransferIn_EZTransferInState
  //  DESC: Defines EZTransferIn workflow  <p>
  //  INHERIT: MarcImportState              <p>
  //  SCREEN: EZTransferInScreen            <p>
  //}
  class EZTransferInState
    extends MarcImportState
  {
    public EZTransferInState()
    {
    }

    /**
     * Copies the catalog, authority and load format properties into JT, JU and JV after the base
     * setup.
     */
    protected void initialize()
    {
      super.initialize();

      setSimpleData("JT", getProperty("PROP_MARCMAGICIAN_CATALOG_FORMAT"));
      setSimpleData("JU", getProperty("PROP_MARCMAGICIAN_AUTHORITY_FORMAT"));
      setSimpleData("JV", getProperty("PROP_MARCMAGICIAN_LOAD_FORMAT"));
    }

    protected void drawScreen()
    {
      // The path ends with a backslash, so file names are appended to it directly.
      marcMagicianPath = getProfile.get(
        "MARCMagician.ini", "Accent", "data") + "\\MM2Acc\\";
      setSimpleData("WN", "accent.marc");
      screen = new EZTransferInScreen();
      drawScreen(screen, true);
    }

    protected void addFolders()
    {
      addFolder(1, "$<import:u>");
      addFolder(3, "$<loaded_bibs_file:c>");
      addFolder(4, "$<bib_error_files:c>");
      setTopTab(1);
    }


    protected void importRecord()
    {
      ezFilename = getSimpleData("Wf");

      // Wf is overwritten with the full path, for example the folder plus "books" gives
      // ...\\MM2Acc\\books.mrc, while ezFilename keeps "books" for the later deletes.
      setSimpleData("Wf", marcMagicianPath + ezFilename + ".mrc");
      uploadFileToImport("rpttemp", false, false);
    }

    //{ NAME: .handleFileTransfer
    //}
    protected void handleFileTransfer(ActionObject action)
    {
      int error = 0;
      String searchFields[] =
      {
        "pS", "pL"
      };
      // Paired by index with searchFields: pS gets the WN file name, and pL gets the title control
      // property.
      String searchValues[] =
      {
        getSimpleData("WN"),
        getProperty("PROP_MARCMAGICIAN_TITLE_CONTROL")
      };

      switch (getFileTransferActionId(action))
      {
        // Each step runs only if every earlier one returned 0. A failure leaves both files in
        // place and shows nothing here.
        case FileTransferActionObject.FILE_TRANSFER_TYPE_UPLOAD:
          error = sendImportCommand();
          if (error == 0)
          {
            error = getReport();
          }
          if (error == 0)
          {
            error = setSearchOrder( "eztransin", "load", searchFields, searchValues);
          }
          if (error == 0)
          {
            error = runSearchOrder();
          }
          // Remove the transferred files once the load has run
          if (error == 0 && ezFilename != null)
          {
            // Results of the delete calls are ignored. WN goes back to the same default that
            // drawScreen sets.
            new File(marcMagicianPath + ezFilename + ".mrc").delete();
            new File(marcMagicianPath + ezFilename + ".ini").delete();
            setSimpleData("WN", "accent.marc");
            refreshScreen();
          }
          // Returns so an upload never reaches the superclass.
          return;

        default:
          super.handleFileTransfer(action);
          break;
      }
    }
    //{ NAME: .sendImportCommand
    //}
    /**
     * Sends the 'gQ' command to import the uploaded MARC file.
     */
    protected int sendImportCommand()
    {
      // GY takes the uploaded file name currently held in WN.
      setSimpleData("GY", getSimpleData("WN"));
      setSimpleData("I1", "accent");
      setSimpleData("IK", "MARC");
      return sendCommand("gQ");
    }
	/**
	 * Requests the eztransin report through command gl with ox set to "Y". The same report name is
	 * used for the search order.
	 */
	private int getReport()
	{
	  setSimpleData("ob", "eztransin");
	  setSimpleData("ox", "Y");
	  return sendCommand("gl");
	}

  }

  /**
   * Each run of the wizard starts in a new import state.
   */
  protected StateObject wizardStart()
  {
    return new EZTransferInState();
  }

}
