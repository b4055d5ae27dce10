package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayFileContent;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.verifylist.VerifyListCache;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.FileTransferActionObject;

import java.io.File;

/***
 * This abstract wizard class is responsible for the modification of files
 * in the web catalog.
**/
public abstract class ModifyFileContent
   extends StateObject
{
   protected String             title;
   protected DisplayFileContent screen;
   /**
    * currentFilename is set only by downloadFileContent.
    */
   protected String             currentFilename = null;

   //--------------------------------------------------------------------------

   protected abstract Object getFileList();
   public    abstract void   retrieveFile(String filename);
   public    abstract void   saveFile(String filename);
   protected abstract String getSuffix();

   //--------------------------------------------------------------------------

   public ModifyFileContent(String title)
   {
      this.title = title;
   }

   //--------------------------------------------------------------------------
   /***
    * This method creates a screen that contains two list boxes that are used
    * to select a file and to display the selected file.
   **/
   protected void startState()
   {
      // The file list is fetched before the screen is built, because DisplayFileContent takes it
      // as input; the screen is always drawn writable.
      Object fileList = getFileList();
      setScreenTitle(title);
      addButtons();
      screen = new DisplayFileContent(fileList);
      drawScreen(screen, true);
   }

   //--------------------------------------------------------------------------
   /***
    * This method creates the required default buttons.
   **/
   protected void addButtons()
   {
      addNextStep(10002,   "$<nsbutton_save:u>");
      addNextStep(10013,   "$<nsbutton_create:u>");
      addNextStep(10008,   "$<nsbutton_cancel:u>");
      setDefaultButton(10002);

      // Create starts enabled and Save disabled; Save is enabled only after a file is retrieved or
      // a create is attempted.
      setNextStepEditable(10013, true);
      setNextStepEditable(10002, false);
   }

   //--------------------------------------------------------------------------
   /***
    * This method is called automatically within the execution loop, and in this
    * it forwards the handling towards the appropriate handling method for a
    * certain action.
    * @param action  The action to process.
   **/
   protected void handleUserAction(ActionObject action)
   {
      switch( getActionType(action) )
      {
         case ActionObject.ACTION_FILE_TRANSFER:                     // file transfer
            handleFileTransfer(action);
            break;

         case ActionObject.ACTION_NEXT_STEP_BUTTON:                      // next step button
            handleNextStepButtons(action);
            break;

         default:
            break;
      }
   }

   //--------------------------------------------------------------------------
   /***
    * This method implements the behavior when handling the buttons on the
    * screen.
    * @param action  The action to process.
   **/
   protected void handleNextStepButtons(ActionObject action)
   {
      switch( getNextStepActionId(action) )
      {
         case 10002:                  // After Save from File Content:
            // The screen content is read before the cache is flushed, so the list rebuilt from
            // getFileList() includes the saved file. Afterwards the screen returns to its start
            // state: cleared, Create on and Save off.
            screen.readContent();
            // Flush the content of the directory
            VerifyListCache.flush(getFileList());
            screen.clearContent();
            refreshScreen();
            setNextStepEditable(10013, true);
            setNextStepEditable(10002, false);
            break;

         case 10008:                  // After Cancel from File Content:
            cancel();
            break;

         case 10013:
            screen.clearContent();
            // A null suffix means names are used as typed.
            String suffix = getSuffix();
            if (suffix != null)
            {
              suffix = "." + suffix;
            }
            String filename = displayInputDialog(title, "$<enter_file_name:1>");
            // A closed dialog gives null and creates nothing.
            if (filename == null)
               break;
            if (!FileLib.isValidFilename(filename))
            {
               displayErrorMessage("$(18184)");
               break;
            }
            // A dialog result of "uninitializedValue" or an empty string creates nothing and
            // leaves the buttons unchanged.
            if (!Clib.strEqual(filename,"uninitializedValue") && !Clib.strEqual(filename,""))
            {
               // The suffix is added only when missing: "news" becomes "news.ftr", and "news.ftr"
               // stays as it is.
               if (filename!=null && suffix!=null && !filename.endsWith(suffix))
               {
                  filename+=suffix;
               }
               boolean created = screen.createFile(filename);
               if (created)
               {
                  // Create is disabled only when a file was actually created. Save is enabled in
                  // both cases, so an existing file can still be saved.
                  setNextStepEditable(10013, false);
               }
               else
               {
                  displayWarningMessage("$(969)"); // file exists
               }
               setNextStepEditable(10002, true);
            }
            break;

         default:
            break;
      }
   }
   
   //--------------------------------------------------------------------------
   /***
    * This method implements the behavior when handling the file transfer
    * operations.
    * @param action  The action to process.
   **/
   protected void handleFileTransfer(ActionObject action)
   {
      switch( getFileTransferActionId(action) )
      {
         case FileTransferActionObject.FILE_TRANSFER_TYPE_UPLOAD:                      // after a file was updated:
            displayMessage(title, "$<hld_ff_updated:u>");
            break;
         case FileTransferActionObject.FILE_TRANSFER_TYPE_DOWNLOAD:                      // after retrieve a file:
            // The downloaded local file named in "Wf" is loaded into the screen before Save is
            // enabled.
            screen.updateContent(getSimpleData("Wf"));
            setNextStepEditable(10002, true);
            break;
         default:
            break;
      }
   }

   //--------------------------------------------------------------------------
   /***
    * This method executes the getFileList command in order to retrieve a list
    * of files from the web catalog.
    * @param listName  The name of the list where to store the file names.
    * @param pathname  The path of the directory where to search for files.
    * @param filter    The file filter to use for the search.
   **/
   protected void getFileList(String listName, String pathname, String filter)
   {
      // These fields are set as inputs to the "gK" command. Errors are shown to the user and not
      // returned to the caller.
      setSimpleData("GQ", listName);
      setSimpleData("WN", filter);
      setSimpleData("GR", pathname);
      setSimpleData("GV", "0");
      setSimpleData("GT", "N");

      int errorCode = sendCommand("gK");
      if (errorCode != 0)
      {
         //***** The error's behind us. Display the error message.

         displayExceptionMessage(errorCode);
      }
   }

   //--------------------------------------------------------------------------
   /***
    * This method downloads the content of a file from the web catalog.
    * @param catalogDir  The path of the web catalog directory.
    * @param infodir     Sub directory of the web catalog directory.
    * @param filename    The name of the file to retrieve.
   **/
   protected void downloadFileContent(String catalogDir, String infodir,
                                      String filename)
   {
      // The remote path is infodir/filename, for example "Webftr" and "a.ftr" give "Webftr/a.ftr";
      // a null infodir uses the name alone.
      currentFilename = filename;
      setSimpleData("Wh", catalogDir);
      setSimpleData("Wf", screen.getLocalFilename());
      if (infodir != null)
      {
         setSimpleData("WN", infodir + "/" + filename);
      }
      else
      {
         setSimpleData("WN", filename);
      }
      // "Wx" and "YU" are cleared so no value from an earlier transfer is sent.
      clearSimpleData("Wx");
      clearSimpleData("YU");
      setSimpleData("Wl", "Y");

      fileDownload();
   }

   //--------------------------------------------------------------------------
   /***
    * This method uploads the new file content to the web catalog.
    * @param catalogDir  The path of the web catalog directory where to upload
    *                    the file.
    * @param infodir     Sub directory of the web catalog directory where the
    *                    file will be stored.
    * @param filename    The filename to use for the uploaded file.
   **/
   protected void uploadFileContent(String catalogDir, String infodir,
                                    String filename)
   {
      ////// Update the file

      File file = new File(screen.getLocalFilename());

      setSimpleData("Wh", catalogDir);
      if (infodir != null)
      {
         setSimpleData("WN", infodir + "/" + filename);
      }
      else
      {
         setSimpleData("WN", filename);
      }
      setSimpleData("Wf", screen.getLocalFilename());
      // The upload size is the local file length in bytes; File.length returns 0 when the file
      // does not exist.
      setSimpleData("Wy", Long.toString(file.length()));
      setSimpleData("Wl", "Y");
      setSimpleData("Fw", "N");
      fileUpload();
   }

   //--------------------------------------------------------------------------
} // ModifyFileContent

//------------------------------------------------------------------------------
