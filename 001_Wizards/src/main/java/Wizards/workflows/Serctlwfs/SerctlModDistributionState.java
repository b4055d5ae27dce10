/*
 * Edits one serial distribution, then either closes or moves on to creating another one. Starting
 * the state copies the serial record and sends "gS"; the modify button validates GD and hr, sends
 * "gT" and then "gU". totalCopiesDistVal is a running total shared by these steps: setup removes
 * this distribution's GD, sending adds the entered GD back, and the result is compared to TE.
 * okAct sets closeFlag or createFlag, and handleUserAction acts on them, passing the total to
 * SerctlCreateDistributionState.
 */
package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.SerctlDistributionScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class SerctlModDistributionState extends StateObject{

  private DataList serialRecord = null;
  /**
   * Example: passed 10 with GD 4 gives 6 after setup; entering GD 5 and sending gives 11.
   */
  private int totalCopiesDistVal = 0;
  /**
   * Initial GD and hr values, written back into their fields when validation or sending rejects
   * them.
   */
  private int intiValGD = 0;
  private int intiValhr = 0;
  /**
   * closeFlag is set when the total reaches TE after "gT"; createFlag is set when all three steps
   * succeed.
   */
  private boolean closeFlag = false;
  private boolean createFlag = false;

 /**
 * SerctlModDistributionState
 * @constructor declaration
 */
  public SerctlModDistributionState() {
  }

 /**
 * SerctlModDistributionState
 * @param DataList serial
 * @param int totalCopies
 * @constructor declaration
 */
  public SerctlModDistributionState(DataList serial, int totalCopies)   {
    serialRecord = serial;
    totalCopiesDistVal = totalCopies;
  }

 /**
 * startState
 * @param void
 * @return void
 */
  protected void startState() {
    // All serial fields must be loaded before setup reads GD and hr.
    copyFromEntry(serialRecord, "_ALL");

    if (!state22317toSetupSerialDistribution()) {
      close();
    }
    else {
      setScreenTitle("$<modifying_a_serial_distribution:u>");
      addButtons();
      drawScreen( new SerctlDistributionScreen(), true);
      focusSimpleDataField("sA");
    }
  }

 /**
 * okAct
 * @param void
 * @return void
 */
 protected void okAct() {
    boolean okSoFar = false;

    fetchScreenData();
    okSoFar = state22349toValidateSerialDistribution();
    //if the fields are invalid then do not proceed
    if(okSoFar)  {
      okSoFar = state22350toSendSerialDistribution();
      if (okSoFar)  {
         okSoFar  = state22362toRefreshDistributionList();
         if(okSoFar) {
            createFlag = true;
         }
      }
      else {
        refreshScreen();
      }
    }
    refreshScreen();
  }

 /**
 * state22317toSetupSerialDistribution
 * @param void
 * @return boolean
 *
 */
  protected boolean state22317toSetupSerialDistribution() {
    boolean okSoFar = true;

    // Initial values are captured before "gS" runs.
    intiValGD = Ulib.atoi( getSimpleData("GD") );
    intiValhr = Ulib.atoi( getSimpleData("hr") );
    setSimpleData("hp", "1");
    if ( 0 != sendCommandHandleError("gS") ) {
          okSoFar = false;
    }
    else {
      // wt gets the passed total and ws gets TE minus it; with TE 12 and total 10, ws is 2.
      setSimpleData("wt", Integer.toString(totalCopiesDistVal));
      setSimpleData("ws", getSimpleData("TE"));
      setSimpleData("ws", Ulib.itoa ( Ulib.atoi(getSimpleData("ws")) - totalCopiesDistVal ) );
      // From here on, the total excludes this distribution's own copies.
      totalCopiesDistVal = totalCopiesDistVal - Ulib.atoi( getSimpleData("GD") );
    }
    return okSoFar;
  }

 /**
 * state22349toValidateSerialDistribution
 * @param void
 * @return boolean
 *
 */
  protected boolean state22349toValidateSerialDistribution() {
     boolean okSoFar = true;
     // An empty GD restores the initial value, shows message 17122 and fails.
     if ( Clib.strEqual(getSimpleData("GD"), "")) {

       totalCopiesDistVal = totalCopiesDistVal - Ulib.atoi( getSimpleData("GD") );
       okSoFar = false;
       setSimpleData("GD", Ulib.itoa( intiValGD ));
       displayExceptionMessage(17122);
       refreshScreen();
       focusSimpleDataField("GD");
     }

     // Fails with message 17096 when the total of the other distributions already exceeds TE.
     if (okSoFar && totalCopiesDistVal > Ulib.atoi(getSimpleData("TE")) ){

         okSoFar = false;
         setSimpleData("GD", Ulib.itoa( intiValGD ));
         displayExceptionMessage(17096);
         refreshScreen();
         focusSimpleDataField("GD");
     }

     // hr may not exceed GD; the initial hr is restored and message 17094 is shown.
     if(okSoFar &&  Ulib.atoi( getSimpleData("hr") ) > Ulib.atoi(getSimpleData("GD")) ){

       okSoFar = false;
       setSimpleData("hr", Ulib.itoa ( intiValhr ));
       displayExceptionMessage(17094);
       refreshScreen();
       focusSimpleDataField("hr");
     }
    return okSoFar;
  }

 /**
 * state22350toSendSerialDistribution
 * @param void
 * @return boolean
 *
 */
  protected boolean state22350toSendSerialDistribution() {
   int errVal = 0;
   boolean okSoFar = true;

   // hp is set to "1" before each of "gS", "gT" and "gU".
   setSimpleData("hp", "1");
   errVal = sendCommandHandleError("gT");
   if ( 0 == errVal ) {
     // Example: other copies 6 plus GD 5 gives 11; with TE 12 the fields are reset for one more
     // distribution.
     totalCopiesDistVal = totalCopiesDistVal + Ulib.atoi ( getSimpleData("GD") );
     if ( totalCopiesDistVal < Ulib.atoi(getSimpleData("TE"))) {
       setSimpleData("wt", Ulib.itoa(totalCopiesDistVal) );
       setSimpleData("ws", getSimpleData("TE"));
       setSimpleData("ws", Ulib.itoa ( Ulib.atoi(getSimpleData("ws")) - totalCopiesDistVal ));
       // GD becomes TE minus the total, the copies still free; in the example, 12 minus 11 is 1.
       setSimpleData("GD", getSimpleData("TE"));

       int defaultValue = Ulib.atoi( getSimpleData("GD") );
       int increment = defaultValue - totalCopiesDistVal;
       setSimpleData("GD", Ulib.itoa( increment ) );
       setSimpleData("wt", Ulib.itoa(totalCopiesDistVal) );
       setSimpleData("hs", getSimpleData("tK"));
       setSimpleData("sA", getProperty("PROP_CONTROLEDIT_HLDC_D"));
       setSimpleData("hr", getProperty("PROP_CONTROLEDIT_ADDTOBIB_D"));
     }
     else {
       // Once the total reaches TE, no distribution can be added, so the state closes.
       closeFlag = true;
     }
   }
   else if (10017 == errVal) {
     okSoFar = false;
     setSimpleData("GD", Ulib.itoa( intiValGD ));
     refreshScreen();
     focusSimpleDataField("GD");
   } else {
      okSoFar = false;
   }
   return okSoFar;
  }

 /**
 * state22362toRefreshDistributionList
 * @param void
 * @return boolean
 *
 */
  protected boolean state22362toRefreshDistributionList() {
    int errVal = 0;
    boolean okSoFar = true;

    setSimpleData("hp", "1");
    errVal = sendCommandHandleError("gU");
    if ( 0 == errVal) {
      setSimpleData("hq", "NEW");
    }
    else if ( 10006 == errVal) {
      totalCopiesDistVal = 0;
      setSimpleData("wt", Integer.toString(totalCopiesDistVal) );
    }
    else {
     okSoFar = false;
    }
    // Fails when no copies remain, so createFlag stays false.
    if ( okSoFar && (totalCopiesDistVal >= Ulib.atoi(getSimpleData("TE"))) ){
     okSoFar = false;
    }
    return okSoFar;
  }

 /**
 * addButtons
 * @return void
 */
 protected void addButtons() {
   addNextStep(10003, "$<modify_distribution_button>");
   addNextStep(10009, "$<nsbutton_close:u>");
   setDismissButton(10009);
 }

 /**
 * handleUserAction
 * @param ActionObject actionObject
 * @return void
 */
  public void handleUserAction(ActionObject actionObject) {

    switch (getActionType(actionObject)) {
      case ActionObject.ACTION_NEXT_STEP_BUTTON:
        switch (getNextStepActionId(actionObject)) {
        case 10003:
          okAct();
          // closeFlag is checked first; otherwise createFlag opens the create state with the
          // current total.
          if( closeFlag) {
            close();
          }
          else if (createFlag) {
            call(new SerctlCreateDistributionState(totalCopiesDistVal));
          }
          break;
        case 10009:
          close();
          break;
        }
        break;
    }
  }

 /**
 * sendCommandHandleError
 * @param String commandStr
 * @return int
 */
  public int sendCommandHandleError(String commandStr) {
    // Positive results show MA if present, else the generic message for the code.
    int errVal = 0;
    errVal = sendCommand(commandStr);
    if ( errVal > 0 ) {
      if ( isSimpleDataPresent("MA") ) {
        displayErrorMessage(getSimpleData("MA"));
      }
      else {
        displayExceptionMessage(errVal);
      }
    }
    return errVal;
  }
}
