/*
 * Copies the routings a user selects from one user to another user, given by the values under UO
 * and UU. Starting the state loads UO from the serial record, sends "zC" with a fixed set of flags
 * and draws the selection screen over list "Lr". The duplicate button reads the target user, sends
 * "fd" once for each marked entry of "Lr", files failures in "ly" and successes in "LS", and then
 * shows the result dialogs. The inner screen reads "LS", "UO" and "UU", so UO must be restored to
 * the source user before it is drawn.
 */
package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.SerctlDuplicateRoutingsScreen;
import Screens.workflows.Serctlwfs.SerctlRoutingUnsuccessfulScreen;

import Wizards.shared.SelectAllEntries;
import Wizards.shared.UnselectAllEntries;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TransparencyActionObject;

public class SerctlDuplicateRoutingsState extends StateObject{

  /**
   * Entry given by the constructor; only its UO value is copied when the state starts.
   */
  private DataList serialRecord = null;
  private String oldUser = "";
  private String newUser = "";
  /**
   * Codes copied into each success entry of "LS"; they match the four columns of the completion
   * table.
   */
  private static String[] datacodeList = {"IB", "IQ", "IS", "ra"};
  /**
   * Codes copied into each failure entry of "ly".
   */
  private static String[] errcodeList = {"IB", "IS", "MA"};
  /**
   * The three counters live as long as the state and are not reset between presses of the
   * duplicate button.
   */
  private int routChangesErred = 0;
  private int routChangesAttempted = 0;
  private int routChanges = 0;

 /**
 * SerctlDuplicateRoutingsState
 * @constructor declaration
 */
  public SerctlDuplicateRoutingsState() {
  }

 /**
 * SerctlDuplicateRoutingsState
 * @param DataList serial
 * @constructor declaration
 */
  public SerctlDuplicateRoutingsState(DataList serial)  {
    serialRecord = serial;
  }

 /**
 * startState
 * @param void
 * @return void
 */
  protected void startState()   {
    addButtons();
    // UO must be in simple data before "zC" is sent in setUpRouting.
    copyFromEntry(serialRecord, "UO");
    // If "zC" fails, its error has already been shown, so the state closes before any screen is
    // drawn.
    if (!setUpRouting() ) {
      close();
      return;
    }
    setScreenTitle("$<select_routings_to_duplicate:u>");
    drawScreen(new SerctlDuplicateRoutingsScreen(), true);
    focusSimpleDataField("UU");
  }

 /**
 * setUpRouting
 * @param void
 * @return boolean
 */
  protected boolean setUpRouting() {
    boolean okSoFar = true;

    getSimpleData("UO");
    // Every flag sent with "zC" is "N" except Dz, which is "Y".
    setSimpleData("DK", "N");
    setSimpleData("DD", "N");
    setSimpleData("DF", "N");
    setSimpleData("DG", "N");
    setSimpleData("DP", "N");
    setSimpleData("Dn", "N");
    setSimpleData("Dz", "Y");
    setSimpleData("dd", "N");
    setSimpleData("de", "N");
    setSimpleData("d6", "N");
    setSimpleData("d7", "N");
    setSimpleData("d8", "N");
    setSimpleData("gx", "N");
    // Any nonzero result, negative ones included, counts as failure, though only positive ones
    // show a message.
    if ( 0 != sendCommandHandleError("zC")) {
      okSoFar = false;
    }
    getSimpleData("UU");
    return okSoFar;
  }
 /**
 * duplicateRoutings
 * @return boolean
 *
 */
  protected boolean duplicateRoutings() {
    boolean okSoFar = true;
    fetchScreenData();
    oldUser = getSimpleData("UO");
    // With no target user, message 17120 is shown and the method returns false, so
    // handleUserAction leaves the state open for another try.
    if ( !missingRequiredSimpleData("UU") ) {
      newUser = getSimpleData("UU");
    }
    else {
      okSoFar = false;
      setSimpleData("MA", "$(17120)");
      displayErrorMessage(getSimpleData("MA"));
      refreshScreen();
      focusSimpleDataField("UU");
    }

    if (okSoFar) {
      String[] btnList = new String[] {"$<nsbutton_ok:u>"};
      // The loop's result is ignored, and the completion dialog is shown after every pass; the
      // exception dialog appears only when some "fd" failed.
      duplicateRoutingsLoop();
      if ( 0 < getListSize("ly")) {
        displayComplexMessageDialog("$<duplicate_routings_exception_list>", new SerctlRoutingUnsuccessfulScreen(), btnList);
      }
      // duplicateThisRouting sets UO to the target user for each entry, so the source user is put
      // back for the completion screen.
      setSimpleData("UO", oldUser);
      displayComplexMessageDialog("$<routings_duplicated>", new SerctlRoutingCompleteScreen(), btnList);
    }

    return okSoFar;
  }

 /**
 * duplicateRoutingsLoop
 * @return boolean
 */
  protected boolean duplicateRoutingsLoop() {
    boolean okSoFar = true;
    DataList routRecord;
    int i = 0;
    int rStatus = 0;

    // Both result lists are created at the start of each pass.
    createList("ly");
    createList("LS");

    // The size of "Lr" is read once, before the loop.
    for (i= 0, rStatus = getListSize("Lr"); i < rStatus; i++ )    {
      routRecord = getListEntry("Lr", i);
      // Only entries whose wa is "Y", meaning marked on screen, are sent.
      if ( Clib.strEqual(getEntryData(routRecord, "wa"), "Y" )) {
          routChangesAttempted++;
          // Each marked entry overwrites okSoFar, so the result reflects only the last one; a
          // failure followed by a success returns true.
          okSoFar = duplicateThisRouting(routRecord);
      }
    }
    // Returns false when no entry was marked.
    if (0 == routChangesAttempted) {
        okSoFar = false;
    }
    return okSoFar;
  }

 /**
 * duplicateThisRouting
 * @param DataList routRecord
 * @return boolean
 */
  protected boolean duplicateThisRouting(DataList routRecord) {
    boolean okSoFar = true;
    DataList newRec = null;

    // All of the entry's data becomes simple data, then wa and UO are overridden so "fd" targets
    // the new user.
    copyFromEntry(routRecord, "_ALL");
    setSimpleData("wa", "Y");
    setSimpleData("UO", newUser);

    getSimpleData("wa");
    if (0 !=  sendCommandHandleError("fd")) {
      routChangesErred++;
      // Failures are appended in list order, while successes below are inserted at the front of
      // "LS".
      newRec = createListEntry("ly", LAST);
      copyToEntry(newRec, errcodeList);
      okSoFar = false;
    }
    else {
      routChanges++;
      newRec = createListEntry("LS", FIRST);
      copyToEntry(newRec, datacodeList);
    }
    return okSoFar;
  }

 /**
 * addButtons
 * @return void
 */
  protected void addButtons() {
    addNextStep(10003, "$<duplicate_routing_button>");
    addNextStep(10009, "$<nsbutton_close:u>");

    // 10009 closes the state and is also the dismiss button.
    setDismissButton(10009);
  }

  /**
  * handleUserAction
  * @param ActionObject actionObject
  * @return void
  */
  public void handleUserAction( ActionObject actionObject ) {
    switch (getActionType(actionObject)) {
      case ActionObject.ACTION_NEXT_STEP_BUTTON:
        switch (getNextStepActionId(actionObject)) {
          case 10003:
            // Closes only when a target user was given, even if some routings failed.
            if ( duplicateRoutings() ) {
              close();
            }
          break;
          case 10009:
            close();
          break;
        }
        break;
      case ActionObject.ACTION_TRANSPARENT:
        String sourceDc = "";
        // Screen data is fetched first so wd holds the checkbox state the user just set.
        fetchScreenData();
        if ( actionObject instanceof TransparencyActionObject ) {
          sourceDc = ((TransparencyActionObject)actionObject).getActionDatacode();
        }

        // Only the wd checkbox is handled; it marks or unmarks every entry of "Lr" at once.
        if (Clib.strEqual(sourceDc, "wd")) {
          boolean checked = Clib.strEqual(getSimpleData("wd"), "Y");
          if (checked) {
            markListEntries("Lr", new SelectAllEntries());
          }
          else {
           markListEntries("Lr", new UnselectAllEntries());
          }
          refreshScreen();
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
    int errorVal = 0;
    getSimpleData("FF");
    errorVal = sendCommand(commandStr);
    // Only positive results show a message, preferring the text in MA over the generic message for
    // the code; the value is returned unchanged.
    if (errorVal > 0) {
      if (isSimpleDataPresent("MA")) {
        displayErrorMessage(getSimpleData("MA"));
      }
      else {
        displayExceptionMessage(errorVal);
      }
    }
    return errorVal;
  }

  /**
  *
  * @class SerctlRoutingCompleteScreen
  * @superclass BasicScreen
  */
  public class SerctlRoutingCompleteScreen extends BasicScreen {

  /**
  * SerctlRoutingCompleteScreen
  * @constructor declaration
  */
    public SerctlRoutingCompleteScreen() {
      super(false, false);
    }

  /**
  * drawScreen
  * @param void
  * @return void
  */
    protected void drawScreen() {
      // Shows the source user, target user and copied routings when "LS" has entries; otherwise it
      // shows a notice that none were copied.
      if (!isListEmpty("LS")) {

        GroupBoxUnit groupBox0 = createGroupBox("", GROUPBOX_STYLE_FLAT);
        setGridSizeGroupBox(groupBox0, 1, 1);
        setExpandableGroupBox(groupBox0);
        addGroupBox(groupBox0);

        GroupBoxUnit groupBox1 = createGroupBoxInGroupBox(groupBox0, null, GROUPBOX_STYLE_NONE);
        setGridSizeGroupBox(groupBox1, 1, 1);
        addGroupBox(groupBox1);

        addLabeledComponentToGroupBox(groupBox1, "$<the_following_routings_were_copied_from_user>", RIGHT, null, "UO", new ReadFieldUnit(20));
        addLabeledComponentToGroupBox(groupBox1, "$<to_user>", RIGHT, null, "UU", new ReadFieldUnit(20));
        newline();

        TableUnit routingTable = createTable("LS", 0);
        sortTable(routingTable, false);
        setExpandableTable(routingTable);
        routingTable.setGridSize(3,1);

        // Columns use the same codes as datacodeList.
        addColumnTable(routingTable, "IB", "$<title:u>", 0, false);
        addColumnTable(routingTable, "IQ", "$<call_num:u>", 0, false);
        addColumnTable(routingTable, "IS", "$<copy:u>", 0, false);
        addColumnTable(routingTable, "ra", "$<rank:u>", 0, false);
        addTable(routingTable);
      } else {
          LabelFieldUnit infoMessage = createLabelField( "$<no_routings_were_duplicated>");
          infoMessage.setAnchor(LEFT);
          addLabelField(infoMessage);
      }
    }
  }

}
