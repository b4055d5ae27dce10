/*
 * Edits the routing info of a serial record. Starting the state copies all the record's fields and
 * draws the modify screen; the modify button fetches screen data and sends "fe", and the state
 * closes only when the result is zero. On failure it refreshes and stays open; the close button
 * always closes.
 */
package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.SerctlModRoutingScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class SerctlModRoutingState extends StateObject {

  private DataList serialRecord = null;

 /**
 * SerctlModRoutingState
 * @constructor declaration
 */
  public SerctlModRoutingState() {

  }

 /**
 * SerctlModRoutingState
 *  @param DataList serial
 * @constructor declaration
 */
  public SerctlModRoutingState(DataList serial) {
    serialRecord = serial;
  }

 /**
 * startState
 * @param void
 * @return void
 *
 */
  protected void startState() {
   addButtons();
   copyFromEntry(serialRecord, "_ALL" );
   setScreenTitle( "$<modifying_routing_info:u>");
   drawScreen( new SerctlModRoutingScreen(), true);
   focusSimpleDataField("hv");
 }

 /**
 * modifyingRoutingInfo
 * @param void
 * @return boolean
 *
 */
 protected boolean modifyingRoutingInfo() {
  boolean okSoFar = true;
  int errVal = 0;

  fetchScreenData();
  // Any nonzero result keeps the state open, including negative ones that show no message.
  errVal = sendCommandHandleError("fe");
  if (0 != errVal) {
    okSoFar = false;
    refreshScreen();
  }
  return okSoFar;
 }

/**
* addButtons
* @param void
* @return void
*/
 protected void addButtons() {
   addNextStep(10003, "$<modify_routing_button>");
   addNextStep(10009, "$<nsbutton_close:u>");
   setDismissButton(10009);
 }

 /**
 * handleUserAction
 * @param (ActionObject actionObject)
 * @return void
 */
  public void  handleUserAction (ActionObject actionObject ) {
    switch (getActionType(actionObject)) {
      case ActionObject.ACTION_NEXT_STEP_BUTTON:
        switch (getNextStepActionId(actionObject)) {
          case 10003:
            if (modifyingRoutingInfo()) {
              close();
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
  public int sendCommandHandleError(String commandStr)
  {
    int errVal = 0;
    errVal = sendCommand(commandStr);
    // Positive results show MA if present, else the generic message for the code; the value is
    // returned unchanged.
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
