package Wizards.workflows.Reportwfs;

import Screens.workflows.Reportwfs.DisplayReportFixedFmtManager;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.FileTransferActionObject;

/**
 * Manager for the fixed-format files listed in "lf". Offers view, email and remove on the selected
 * row.
 */
public class ReportFixedFmtManager extends StateObject {

  protected int selected = 0;

  protected void startState() {
    addButtons();
    sendCommand("g0");
    setScreenTitle("$<fixed_format_manager:u>");
    drawScreen(new DisplayReportFixedFmtManager(), true);
  }

  protected void handleUserAction(ActionObject action) {
    switch ( getActionType( action ) ) {
      case ActionObject.ACTION_NEXT_STEP_BUTTON:
        switch (getNextStepActionId(action)) {
          // Remove copies the selected row, then sends g2 and redraws. g2 is sent only when
          // a row is selected.
          case 10007:
            selected = getSelectedIndex( "lf" );
            initData();
            if ( getSelected( "lf" ) != null ) {
              sendCommand("g2");
            }
            super.refreshScreen();
            break;
          case 6: {
                          setSimpleData( "MQ", StationPreference.getLanguage() );
                          selected = getSelectedIndex( "lf" );
                          initData();
                          emailPipe();
          }
            break;
          // View reports the file in WN as o1/FM, sends gj, then downloads the file named by oU
          // into a temporary ".pipe" file.
          case 3: {
                          setSimpleData( "MQ", StationPreference.getLanguage() );
                          setSimpleData( "oz", "N" );
                          selected = getSelectedIndex( "lf" );
                          initData();
                          if ( getSelected( "lf" ) == null ) {
                            break;
                          }
                          // Read WN only after initData has copied it from the row.
                          // downloadFixedFiles overwrites WN later.
                          String fileNameToView = getSimpleData( "WN" );
                          setSimpleData( "o1", "view" );
                          setSimpleData( "FM", fileNameToView );
                          sendCommand("gj");
                          downloadFixedFiles( getSimpleData( "oU" ), "pipe" );
          }
            break;
          case 10009:
            deleteSimpleData( "FM" );
            close();
            break;
          default:
            break;
        }
        break;
      // File transfer events. A download opens the downloaded temporary file Wf with the view
      // program property and then clears FM.
      case ActionObject.ACTION_FILE_TRANSFER:
        switch ( getFileTransferActionId( action ) ) {
          case FileTransferActionObject.FILE_TRANSFER_TYPE_DOWNLOAD:
            //allows subroutines to act on result file
            ProcessFinished.openFile( getProperty( "PROP_REPORT_VIEW_EXEC", true ), getSimpleData( "Wf" ) );
            clearSimpleData( "FM" );
            break;
          default:
            break;
        }
        break;
      default:
        break;
    }
  }

  protected void addButtons() {
    addNextStep(3, "$<view:u>");
    addNextStep(6, "$<nsbutton_email>");
    addNextStep(10007, "$<nsbutton_remove:u>");
    addNextStep(10009, "$<nsbutton_close:u>");
    setDefaultButton(3);
    setDismissButton(10009);
  }

  //check that a file was selected on screen to be viewed or emailed
  protected boolean isFileSelected() {
    if ( getSelected( "lf" ) != null ) {
      return true;
    } else {
      displayExceptionMessage( 0x4165 );
      return false;
    }
  }

  protected void initData() {
    if ( isFileSelected() ) {
      DataList list = getSelected( "lf" );
      copyFromEntry( list, "WN" );
      copyFromEntry( list, "oe" );
    }
  }

  /*
  Downloads the file to the client and displays it in an external viewer.
  Does not interfere with the existing 'download' field o.s. stuff
  */
  protected void downloadFixedFiles( final String filenameToDownload, final String ext ) {
    // If createTempFile returns null, nothing is downloaded and no message is shown.
    String fqfp = FileLib.createTempFile( "view", ext );
    if ( fqfp != null ) {
      setSimpleData( "WN", filenameToDownload );// filetoview
      setSimpleData( "Wf", fqfp );              // fq pathname
      clearSimpleData( "Wx" );                    // reconstitute from slashes
      setSimpleData( "Wl", "N" );                 // Don't save on completion
      setSimpleData( "Ww", "1" );               // File close timeout
      setSimpleData( "Wh", "rpttemp" );
      fileDownload();
    }
  }

  /**
   * The email helper starts only when a row is selected.
   */
  protected void emailPipe() {
    if ( isFileSelected() ) {
      startActionHelper(new EmailFixedFiles());
    }
  }
}
