/*
 * Edits a user's active and inactive ID lists through UserIdManagerScreen. startState finds or
 * creates the ACTIVEID and INACTVID entries in list LC and seeds w2, w1 and w3 from them and from
 * UO and UU. Screen buttons move IDs between the lists, and Add validates and looks up the ID
 * typed in w7. OK writes w3, w2 and w1 back into UU and the two entries and sets wz to "Y". Cancel
 * closes without writing anything.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.UserIdManagerScreen;

import com.velsanix.platform.barcode.BarcodeEntry;
import com.velsanix.platform.barcode.BarcodeType;
import com.velsanix.platform.barcode.BarcodeValidation;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class UserIdManagerState extends  StateObject {

  INewUser  iGetUser = null;

  // Buttons
  public static final int BUTTON_ACTION_ACTIVATE   			= 1;
  public static final int BUTTON_ACTION_DEACTIVATE 			= 2;
  public static final int BUTTON_ACTION_DISCARD    			= 3;
  public static final int BUTTON_ACTION_UNDISCARD     		= 4;
  public static final int BUTTON_ACTION_ADD        			= 5;

  public static final int ACTION_MOVE_RIGHT       			= 6;
  public static final int ACTION_MOVE_LEFT        			= 7;


  /**
   * OK refuses to save when either list holds more than 100 IDs; exactly 100 is allowed.
   */
  public static final int LIST_LIMIT                        = 100;

  /**
   * Set in startState and written in updateUserIds, so startState must run first.
   */
  DataList activeEntry;
  DataList inactiveEntry;

  /**
   * Assigned in startState; refreshScreen and every button handler dereference it.
   */
  UserIdManagerScreen screen;

  protected void startState() {
    String primaryId = getSimpleData("UO");
    String defaultId = getSimpleData("UU");

    // For example, primary "A" and default "B" give "A,B", while equal IDs give just "A". A stored
    // NE of "X,Y" is then prepended, giving "X,Y,A,B".
    String activeIds = primaryId;
    if ( ! primaryId.equals(defaultId) )
      activeIds += "," + defaultId;

    // The loop runs from last to first, so when several entries share an NH value, the one nearest
    // the start wins.
    for ( int i = getListSize("LC")-1; i >= 0; i-- ) {
      DataList list = getListEntry("LC", i );
      if ( Clib.strEqual( getEntryData(list, "NH"), "ACTIVEID") ) {
        activeEntry = list;
      }
      else if ( Clib.strEqual( getEntryData(list, "NH"), "INACTVID") ) {
        inactiveEntry = list;
      }
    }

    // Missing entries are appended so that updateUserIds always has an entry to write into.
    if ( activeEntry == null ) {
      activeEntry = createListEntry( "LC" , LAST );
      setEntryData( activeEntry , "NH" , "ACTIVEID" );
    }
    if ( inactiveEntry == null ) {
      inactiveEntry = createListEntry( "LC" , LAST );
      setEntryData( inactiveEntry , "NH" , "INACTVID" );
    }


    if ( getEntryData( activeEntry , "NE") != null ) {
      activeIds = getEntryData( activeEntry, "NE") + "," + activeIds;
    }

    setSimpleData( "w2" , activeIds );
    setSimpleData( "w1" , getEntryData( inactiveEntry, "NE") );
    setSimpleData( "w0" , "" );
    setSimpleData( "w3" , getSimpleData( "UU" ) );
    // wz stays "N" until updateUserIds sets it to "Y", so it records whether OK saved the lists.
    setSimpleData( "wz" , "N" );

    setScreenTitle( "$<userID_manager>" );
    screen = new UserIdManagerScreen();
    drawScreen( screen, true );
    focusSimpleDataField("w7");
    addButtons();
  }


  protected void addButtons() {
    addNextStep(10003, "$<nsbutton_ok:u>");
    addNextStep(10008, "$<nsbutton_cancel:u>");
    setDismissButton( 10008 );
  }

  public void refreshScreen() {

    screen.saveData();
    super.refreshScreen();
  }


  public void remapWindow() {
    super.remapWindow();
  }

  protected void updateUserIds() {
    setSimpleData("UU", getSimpleData("w3"));

    setEntryData( activeEntry , "NE" , getSimpleData( "w2" ) );
    setEntryData( inactiveEntry , "NE" , getSimpleData( "w1" ) );
    setSimpleData( "wz" , "Y" );

  }

  /**
   * Returns true only when the ID reaches screen.addID, even if addID reports an error. It returns
   * false for an empty w7, an invalid barcode, or an ID found on another user.
   */
  boolean addNewId() {
    boolean addClosesParentWizard = false;
    int screenErr = 0;
    if ( ! missingRequiredSimpleData( "w7" ) ) {
      String id = getSimpleData("w7");
      String primaryId = getSimpleData("UO");
      // Validation runs only when _CFG_BARCODE_VALIDATION is configured as "2". A valid result may
      // replace the ID, and the new value is written back to w7. An invalid one shows its message
      // and skips the lookup, leaving w7 as typed. A null result keeps the ID unchanged.
      if (ConfigLib.isConfigured("_CFG_BARCODE_VALIDATION", "2")) {
        BarcodeEntry be = BarcodeValidation.getInstance().verifyBarcode(id, BarcodeType.PATRON);
        if (be != null) {
          if (be.isValid()) {
            id = be.getBarcode();
            setSimpleData("w7", id);
          }
          else {
              screenErr = be.getMessageNumber();
              displayErrorMessage(id + " $(" + be.getMessageNumber() + ')');
          }
        }
      }
     if (screenErr == 0) {
      // pushStack and the popStack below bracket the UM, EA and EB lookup codes; both branches
      // reach popStack.
      pushStack();
      setSimpleData("UM", "ALL_LIBS");
      setSimpleData("EA", id);
      setSimpleData("EB", "ALID");

      // The lookup found the id on another user.
      if ( sendCommand( "yS" ) == 0 && !Clib.strEqual(primaryId, getSimpleData("UO")) ) {
        setDefaultButton(BUTTON_ACTION_ADD);
        focusSimpleDataField("w7");
        displayExceptionMessage(30);
      }
      else {
       screenErr = screen.addID( getSimpleData("w7") );

      if ( screenErr != 0 )
        displayExceptionMessage( screenErr );
      addClosesParentWizard = true;
      }
      popStack();

      // w7 is cleared whether the ID was added or rejected, so the next OK saves instead of adding
      // again.
      clearSimpleData("w7");
      refreshScreen();
     }
    }
    return addClosesParentWizard;
  }



  public void handleUserAction( ActionObject action ) {
	int screenErr=0;

    switch (getActionType(action)) {

    case ActionObject.ACTION_SCREEN_BUTTON: // screen button
       // Any screen button makes OK the default button again.
       setDefaultButton(10003);

       switch (getScreenButtonActionId(action)) {


       case BUTTON_ACTION_ACTIVATE:
         fetchScreenData();
         screen.activate();
         refreshScreen();
         break;

       case BUTTON_ACTION_DEACTIVATE:
         fetchScreenData();
         screenErr = screen.deactivate();
         if ( screenErr != 0 )
           displayExceptionMessage( screenErr );
         refreshScreen();
         break;

       case BUTTON_ACTION_DISCARD:
         fetchScreenData();
         screen.discard();
         refreshScreen();
         break;

       case BUTTON_ACTION_UNDISCARD:
         fetchScreenData();
         screen.undiscard();
         refreshScreen();
         break;

       case BUTTON_ACTION_ADD:
         fetchScreenData();
      		addNewId();
           break;

       // Moving right combines discard and deactivate; only deactivate's error code is reported.
       case ACTION_MOVE_RIGHT:
         fetchScreenData();
         screen.discard();
         screenErr = screen.deactivate();
         if ( screenErr != 0 )
           displayExceptionMessage( screenErr );
         refreshScreen();
         break;

       case ACTION_MOVE_LEFT:
         fetchScreenData();
         screen.activate();
         screen.undiscard();
         refreshScreen();
         break;
       }

       break;


     case ActionObject.ACTION_ACTION_HELPER: // helper

       switch (getHelperActionId(action)) {

       default:
         break;
     }

       break;

     case ActionObject.ACTION_NEXT_STEP_BUTTON: // next step
       switch (getNextStepActionId(action)) {

       case 10003: // $<nsbutton_ok>

         fetchScreenData();

         // OK with text in w7 adds that ID instead of saving, so a second OK is needed to save and
         // close. For example, 103 active IDs shows the limit message followed by 3.
         if ( missingRequiredSimpleData( "w7" ) == true ) {

           if ( screen.activeSize() > LIST_LIMIT )
             displayErrorMessage("$<max_active_exceeded:3c> " + ( screen.activeSize() - LIST_LIMIT ) );
           else if ( screen.inactiveSize() > LIST_LIMIT )
             displayErrorMessage("$<max_inactive_exceeded:3c> " + ( screen.inactiveSize() - LIST_LIMIT ) );
           else {
             screen.saveData();
             updateUserIds();
             close();
           }
         }
         else {
           addNewId();
         }

         break;

       // Closes without calling updateUserIds, so UU, the LC entries and wz keep their values.
       case 10008: // $<nsbutton_cancel>
         close();
         break;
      }

      break;
    }
  }
}
