/*
 * Runs the trap holds screen. Each scanned barcode (NQ) is sent with hD, and the statuses returned
 * in the lt list pick the next step: transit to another library, release from transit, re-trap
 * after hM, or make the hold available with fZ. Each successful trap goes to the top of the ld
 * table, and the item fields are then cleared for the next scan. Dialogs ask the user to choose an
 * action or to authenticate an override through ZP. Lookup and barcode-change helpers come back
 * through remapWindow, which retries the trap or updates the selected row when wh is Y.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.ItemStatusDisplayScreen;
import Screens.workflows.Circwfs.TransitOverrideScreen;
import Screens.workflows.Circwfs.TrapHoldsScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WindowActionObject;
import com.velsanix.platform.wizard.TableRowAction;

import java.util.HashSet;
import java.util.Vector;

public class TrapHoldsState extends StateObject {

  // Helper IDs
  public static final int ITEM_LOOKUP_HELPER = 1;
  public static final int REPLACE_ITEM_BARCODE_HELPER = 2;
  /**
   * Next-step ID of the clear-list button; updateButtons enables it only while ld has entries.
   */
  public static final int NEXT_STEP_ACTION_CLEAR = 3;

  /**
   * Created in startState from the stack; reloads the current item after a trap, a row selection,
   * screen button 508 or window activation.
   */
  private NewItemImpl iNewItem = null;
  /**
   * Set when a barcode change starts from a selected ld row; remapWindow reads it to choose
   * between updating that row and retrying the trap, then resets it.
   */
  private boolean fromList = false;

  /**
   * Item fields copied into each ld entry, copied back when a row's barcode is replaced, and
   * cleared after every trap.
   */
  private static final String[] itemDataCodes =
    {"NQ", "IQ", "IS", "IB", "IA"};

  protected void startState() {
    iNewItem = new NewItemImpl(stack);
    // Buttons and helpers are registered before the screen is drawn; updateButtons, called inside
    // addButtons, disables Clear while ld is still empty.
    addButtons();
    addHelpers();
    drawScreen(new TrapHoldsScreen(),
               true);
    focusSimpleDataField("NQ");
  }

  protected void updateButtons() {
    // Re-run after every change to ld so the Clear button follows the list.
    if (isListEmpty("ld")) {
      setNextStepEditable(NEXT_STEP_ACTION_CLEAR,
                          false);
    }
    else {
      setNextStepEditable(NEXT_STEP_ACTION_CLEAR,
                          true);
    }
  }

  protected void addButtons() {
    addNextStep(10003,
                "$<trap_holds>");
    addNextStep(NEXT_STEP_ACTION_CLEAR,
                "$<clear_list>");
    addNextStep(10009,
                "$<nsbutton_close>");
    setDefaultButton(10003);
    setDismissButton(10009);
    updateButtons();
  }

  protected void addHelpers() {
    // Each helper is offered only when its property is exactly Y.
    if (Clib.strEqual(getProperty("PROP_HOLDTRAP_LOOKUPITEM_H"),
                      "Y")) {
      addActionHelper(ITEM_LOOKUP_HELPER,
                      "1itmd1",
                      "$<circ_all_wfs2_balloon>");
    }
    if (Clib.strEqual(getProperty("PROP_HOLDTRAP_BARCODE_H"),
                      "Y")) {
      addActionHelper(REPLACE_ITEM_BARCODE_HELPER,
                      "ChangeItemId",
                      "$<change_item_barcode>");
    }
  }

  private void clearData() {
    // Blanks the item and display fields for the next scan; empty UO and NQ are also what let a
    // later row selection load data from the entry.
    clearSimpleData(itemDataCodes);
    clearSimpleData("CL");
    clearSimpleData("HL");
    clearSimpleData("HM");
    clearSimpleData("UO");
    clearSimpleData("IL");
    clearSimpleData("nu");
    clearSimpleData("Us");
  }

  // trapHold()
  // Hold trap process
  //   Pre: none
  //   Post: none
  //   Return: boolean-true if successful, false if not
  private boolean trapHold() {
    // Stays false on every failure path; only a transit, a make-available, or a retried trap can
    // make it true.
    boolean success = false;

    // Without NQ nothing is sent; 16016 is shown and the method falls through to the shared
    // clean-up, returning false.
    if (missingRequiredSimpleData("NQ")) {
      displayExceptionMessage(16016);
      refreshScreen();
    }
    else {
      // Keeps only NQ, so leftovers from a previous trap are not sent with hD.
      deleteSimpleDataExcept("NQ");

      // Emptied so isStatusFound sees only the statuses returned by this hD.
      removeList("lt");

      int errCode = sendCommand("hD");

      // An errCode of 0 or below counts as success throughout this class.
      if (errCode <= 0) {
        // Success = false, until determined otherwise
        String transitOpt = ConfigLib.getSystem("transit_global");
	boolean transitRequested =
	  Clib.strEqual(getSimpleData("nr"),"Y");

        // Branches are tried in order: a requested transit wins over INTRANSIT, which wins over
        // HOLD_CANCELLED. A transit_global of NO disables the first branch even when nr is Y.
        if (transitRequested &&
	    !Clib.strEqual(transitOpt,
                           "NO")) {
	  // Crossing libraries
	  success = transitToOtherLibrary(transitOpt);
        }
	else if (isStatusFound("INTRANSIT")) {
	  // After a release the whole trap runs again. Its result is returned directly, and the inner
	  // call does the clean-up.
	  success = itemInTransit();
          if (success) {
            // Retry the trap after the release
            return trapHold();
          }
	}
        else if (isStatusFound("HOLD_CANCELLED")) {
          // After hM the whole trap is retried; if hM fails, success stays false.
          errCode = sendCommand("hM");
          if (errCode <= 0) {
            // Now trap the item again
            return trapHold();
          }
          else {
            handleStandardError(errCode);
          }
        }
        else {
	  // Reached when no transit applies and lt holds neither INTRANSIT nor HOLD_CANCELLED.
	  success = makeItemAvailable();
	}

        if (success) {
          // Passes the same transit test, so the row's wb column shows nu for a transit and IL
          // otherwise.
          addItemToList(transitRequested &&
                        !Clib.strEqual(transitOpt,
                                       "NO"));
        }
      }
      else {
        handleStandardError(errCode);
      }
    }

    if (success) {
      // Runs before clearData, while the item fields from this trap are still set.
      iNewItem.setCurrentAPIItem();
    }
    clearData();
    updateButtons();
    refreshScreen();
    return success;
  }

  private boolean isStatusFound(String status) {
    boolean found = false;
    // Linear scan of lt comparing each entry's nq with status; an empty lt gives false.
    for (int i = 0; i < getListSize("lt"); i++) {
      if (Clib.strEqual(getEntryData(getListEntry("lt",
                                                  i),
                                     "nq"),
                        status)) {
        found = true;
        break;
      }
    }
    return found;
  }

  private boolean transitToOtherLibrary(String transitSetting) {
    // With AUTO the item goes straight to putInTransit with no dialog; any other setting reaches
    // the dialog.
    boolean goodTransit = false;
    boolean goodAvailable = false;
    boolean success = false;

    // Determine if item transit is desired
    if (Clib.strEqual(transitSetting,
                      "AUTO")) {
      // Transit is automatic
      goodTransit = true;
    }
    else {
      // Give the user a choice between transit and make item available (if
      // allowed)
      StringBuffer m = new StringBuffer();
      Vector v = new Vector();
      // Making the hold available is offered unless the property equals N.
      boolean allowMakeAvailable = !Clib.strEqual(getProperty("PROP_HOLDTRAP_SKIPTRANSIT_NS"),
                                                  "N");

      m.append("$<send_to> ");
      // The message and wo use nu when present, else HO. With neither, the message is just the
      // prefix and wo is left unchanged.
      if (!missingRequiredSimpleData("nu")) {
        m.append(getSimpleData("nu"));
        setSimpleData("wo",
                      "$<route_transit_cs> " + getSimpleData("nu"));
      }
      else if (!missingRequiredSimpleData("HO")) {
        m.append(getSimpleData("HO"));
        setSimpleData("wo",
                      "$<make_hold_available>");
      }

      if (allowMakeAvailable) {
        v.add("$<put_item_in_transit>");
        v.add("$<make_hold_available>");
        v.add("$<nsbutton_cancel>");
      }
      else {
        v.add("$<put_item_in_transit>");
        v.add("$<nsbutton_cancel>");
      }

      String[] buttons = new String[v.size()];

      // Initialize the buttons
      initializeButtons(buttons,
                        v);

      int result = displayComplexMessageDialog(m.toString(),
                                               new ItemStatusDisplayScreen(),
                                               buttons);

      // Index 0 is always transit. Index 1 means make available only when three buttons are shown;
      // with two buttons it is Cancel. Index 1 in that case, and any other result, leaves both
      // flags false and returns false.
      switch (result) {
        case 0:
          goodTransit = true;
          break;
        case 1:
          if (allowMakeAvailable) {
            goodAvailable = true;
          }
          break;
      }
    }

    if (goodTransit) {
      success = putInTransit();
    }
    else if (goodAvailable) {
      success = makeItemAvailable();
    }
    return success;
  }

  private void initializeButtons(String[] buttons,
                                 Vector v) {
    // buttons must be at least v.size() long; a null argument leaves buttons untouched.
    if ((v != null) &&
        (buttons != null)) {
      for (int i = 0; i < v.size(); i++) {
        buttons[i] = (String) v.get(i);
      }
    }
  }

  private boolean putInTransit() {
    // nt is taken from FE and OM is removed before hE is sent.
    setSimpleData("nt",
                  getSimpleData("FE"));
    deleteSimpleData("OM");
    int errCode = sendCommand("hE");

    if (errCode <= 0) {
      // A slip prints only after hE succeeds.
      printTransitSlip();
    }
    else {
      handleStandardError(errCode);
    }
    return (errCode <= 0);
  }

  private boolean makeItemAvailable() {
    int errCode = sendCommand("fZ");

    if (errCode <= 0) {
      printAvailableSlip();
    }
    else {
      handleStandardError(errCode);
      // After a failure, an AVAILABLE_SOON status in lt leads to the routing dialog.
      if (isStatusFound("AVAILABLE_SOON")) {
        changeCurrentLocation();
      }
    }
    return (errCode <= 0);
  }

  private void handleStandardError(int errCode) {
    // A message in MA is shown in preference to the generic exception text for errCode.
    if (isSimpleDataPresent("MA")) {
      displayErrorMessage(getSimpleData("MA"));
    }
    else {
      displayExceptionMessage(errCode);
    }
    refreshScreen();
  }

  protected void changeCurrentLocation() {
    Vector v = new Vector();
    StringBuffer m = new StringBuffer();
    m.append("$<route_item>");

    v.add("$<route_item_button>");
    v.add("$<nsbutton_cancel>");

    String[] buttons = new String[v.size()];

    // Initialize the buttons
    initializeButtons(buttons,
                      v);

    // wo carries the routing target IN for the dialog.
    setSimpleData("wo",
                  "$<route_to_cs> " + getSimpleData("IN"));
    int result = displayComplexMessageDialog(m.toString(),
                                             new ItemStatusDisplayScreen(),
                                             buttons);

    // Handle the user's selection
    switch (result) {
      // Only the first button acts; Cancel or any other result changes nothing.
      case 0: {
        // IL is switched to IN before fu is sent, and restored from previousLocation if fu fails,
        // so the fields keep the old location.
        String previousLocation = getSimpleData("IL");

        // Change current location to expected routing location
        setSimpleData("IL",
                      getSimpleData("IN"));
        int errCode = sendCommand("fu");

        // If there is an error, we will have to change it back and display an
        // error message
        if (errCode > 0) {
          handleStandardError(errCode);

          // Reset the current location
          setSimpleData("IL",
                        previousLocation);
        }
        break;
      }
    }
  }

  private boolean itemInTransit() {
    boolean releaseSuccess = false;
    boolean holdBehindItem = false;
    // True whenever nu differs from FE.
    boolean transitAtFE =
      !Clib.strEqual(getSimpleData("nu"),
                     getSimpleData("FE"));

    // holdBehindItem becomes true only when transitAtFE is false, HO is present and nu differs
    // from HO. Example: nu equal to both FE and HO leaves both flags false, so the button reads
    // make hold available.
    if ((transitAtFE ||
         missingRequiredSimpleData("HO") ||
         Clib.strEqual(getSimpleData("nu"),
                       getSimpleData("HO")))) {
    }
    else {
      holdBehindItem = true;
    }
    Vector v = new Vector();
    StringBuffer m = new StringBuffer();
    m.append("$<item_in_transit>");

    // Both labels lead to the same hF release in case 0.
    if (transitAtFE ||
        holdBehindItem) {
      v.add("$<release_item:c>");
    }
    else {
      v.add("$<make_hold_available>");
    }
    v.add("$<nsbutton_cancel>");

    String[] buttons = new String[v.size()];

    // Initialize the buttons
    initializeButtons(buttons,
                      v);

    int result = displayComplexMessageDialog(m.toString(),
                                             new ItemStatusDisplayScreen(),
                                             buttons);

    // Handle the user's selection
    switch (result) {
      case 0: {
        boolean isOverridableError = false;
        int errCode;
        // hF is resent while it returns 1069 and the override was authenticated. Success (0),
        // another error, or a cancelled override ends the loop. Example: 1069, then an
        // authenticated override, then 0 gives releaseSuccess true.
        do {
          errCode = sendCommand("hF");
          switch (errCode) {
            case 0:
              // Successful release
              releaseSuccess = true;
              break;
            case 1069:
              isOverridableError = overrideRequired(transitAtFE);
              break;

            default: {
              // Display error
              handleStandardError(errCode);
            }
          }
        } while (((errCode == 1069))
                 && isOverridableError);
        break;
      }
    }
    return releaseSuccess;
  }

  private boolean overrideRequired(boolean releaseOverride) {
    boolean success = false;
    int result = -1;

    // Allow user to override library or to override making hold available
    String[] buttons = new String[2];

    // The make-available path also sets MA to $(1065) before the dialog is shown.
    if (releaseOverride) {
      buttons[0] = "$<override_and_release_item>";
    }
    else {
      setSimpleData("MA",
                    "$(1065)");
      buttons[0] = "$<override_and_make_hold_available>";
    }
    buttons[1] = "$<nsbutton_cancel:u>";

    // Repeats until ZP accepts the password in Ob (returns true) or the user picks anything but
    // the first button (returns false). A missing password shows 16014 and redisplays; a ZP error
    // is shown and the dialog comes back. WQ and WP are overwritten for each attempt.
    while (!success) {
      // Display message to user indicating an override is needed
      result = displayComplexOverrideDialog("$<override_required>",
                                            new TransitOverrideScreen(),
                                            buttons);
      if ((result == 0)) {
        if (missingRequiredSimpleData("Ob")) {
          displayExceptionMessage(16014);
          continue;
        }

        // Authenticate the override password
        setSimpleData("WQ",
                      "OPER");
        setSimpleData("WP",
                      getSimpleData("Ob"));
        int errCode = sendCommand("ZP");
        if ((errCode > 0)) {
          handleStandardError(errCode);
          continue;
        }
        success = true;
      }

      if ((result != 0)) {
        break;
      }
    }
    return success;
  }

  private void addItemToList(boolean UseNU) {
    // ld is created on first use.
    if (isListEmpty("ld")) {
      createList("ld");
    }

    // New rows are inserted at FIRST, so the most recent trap is listed first.
    DataList de = createListEntry("ld",
                                  FIRST);
    copyToEntry(de,
                itemDataCodes);

    // The row data field is constructed as "holding library - collection"
    StringBuffer col = new StringBuffer();

    // wa example: HL MAIN and HM FICTION give "MAIN - FICTION"; a missing HM gives "MAIN"; a
    // missing HL gives " - FICTION".
    if (!missingRequiredSimpleData("HL")) {
      col.append(getSimpleData("HL"));
    }
    if (!missingRequiredSimpleData("HM")) {
      col.append(" - ");
      col.append(getSimpleData("HM"));
    }
    setSimpleData("wa",
                  col.toString());
    copyToEntry(de,
                "wa");

    // Use the holding library as the status label
    setSimpleData("UO",
                  getSimpleData("HL"));
    // UO was just set from HL, so the row's status label is the holding library.
    copyToEntry(de,
                "UO");

    // The entry gets nu when present, otherwise IL. wb follows UseNU separately, so a non-transit
    // row can carry nu yet show IL in wb.
    if (!missingRequiredSimpleData("nu")) {
      copyToEntry(de,
                  "nu");
    }
    else {
      copyToEntry(de,
                  "IL");
    }
    if (UseNU) {
      setSimpleData("wb",
                    getSimpleData("nu"));
    }
    else {
      setSimpleData("wb",
                    getSimpleData("IL"));
    }
    copyToEntry(de,
                "wb");
  }

  private void printTransitSlip() {
    // Runs only when the property is Y; the child state receives a set holding just this NQ.
    if (Clib.strEqual(getProperty("PROP_HOLDTRAP_TRANSIT_PRT"),
                      "Y")) {
      HashSet hs = new HashSet();
      hs.add(getSimpleData("NQ"));
      startChildState(new PrintTransitSlips(hs));
    }
  }

  private void printAvailableSlip() {
    if (Clib.strEqual(getProperty("PROP_HOLDTRAP_AVAILHOLD_PRT"),
                      "Y")) {
      HashSet hs = new HashSet();
      hs.add(getSimpleData("NQ"));
      startChildState(new PrintAvailableHoldSlips(hs));
    }
    // Checked independently of the available-slip property, so both children can start for one
    // trap.
    if (Clib.strEqual(getProperty("PROP_HOLDTRAP_HOLD_WRAPPER_PRT"),
                      "Y")) {
      startChildState(new HoldWrapperSlipState(getProperty("PROP_HOLD_WRAPPER_RECEIPT_HEADER"),
                                               getProperty("PROP_HOLD_WRAPPER_RECEIPT_FOOTER"),
                                               getProperty("PROP_HOLD_WRAPPER_RECEIPT_FIELDS")));
    }
  }

  // Action Handling
  public void handleUserAction(ActionObject a) {
    switch (getActionType(a)) {
      case ActionObject.ACTION_ACTION_HELPER: {
        switch (getHelperActionId(a)) {
          case ITEM_LOOKUP_HELPER: {
            // The helper's outcome comes back through remapWindow.
            startActionHelper(new LookupItemHelper(33));
            break;
          }
          case REPLACE_ITEM_BARCODE_HELPER: {
            // Check to see if the user is replacing a barcode from the list
            DataList de = getSelected("ld");
            // A selected row with NQ copies its item codes into the fields and sets fromList;
            // otherwise the barcode in the entry field is changed.
            if (!(missingRequiredEntryData(de,
                                           "NQ"))) {
              // We are replacing a barcode from the list
              copyFromEntry(de,
                            itemDataCodes);
              fromList = true;
            }
            else {
              // We are just changing the barcode in field on the screen
              fromList = false;
            }
            startActionHelper(new ChangeItemBarcodeState());
            break;
          }
        }
        break;
      }

      case ActionObject.ACTION_NEXT_STEP_BUTTON: {
        switch (getNextStepActionId(a)) {
          case 10003: {
            // Screen values are fetched first so trapHold sees the typed NQ.
            fetchScreenData();
            trapHold();
            break;
          }
          case 10009: {
            close();
            break;
          }
          case NEXT_STEP_ACTION_CLEAR: {
            // Both lists are removed and Clear is disabled again through updateButtons.
            removeList("lt");
            removeList("ld");
            updateButtons();
            refreshScreen();
            break;
          }
        }
        break;
      }

      case ActionObject.ACTION_TABLE_ROW: {
        switch (getTableRowActionId(a)) {
          case TableRowAction.TABLE_ROW_ACTION_SELECT: {
            // Update the patron and item information from the list entry
            DataList de = getSelected("ld");
            // After clearData these fields are normally empty, so a selection loads the row's user
            // and item. A part whose field is still filled is skipped.
            if ((missingRequiredSimpleData("UO"))) {
              NewUserImpl userFromEntry = new NewUserImpl(stack);
              userFromEntry.setCurrentAPIUserFromEntry(de);
            }
            if ((missingRequiredSimpleData("NQ"))) {
              iNewItem.setCurrentAPIItemFromEntry(de);
            }
            break;
          }
        }
        break;
      }

      case ActionObject.ACTION_SCREEN_BUTTON: {
        switch (getScreenButtonActionId(a)) {
          case 508: {
            // Force the trap hold behavior
            iNewItem.getCurrentAPIItem();
            // The current item is loaded into the fields just before the trap is forced.
            trapHold();
            break;
          }
        }
        break;
      }

      case ActionObject.ACTION_WINDOW: {
        switch (getWindowActionId(a)) {
          case WindowActionObject.WINDOW_ACTION_ACTIVATED: {
            // Reload and refresh the item currently in memory
            iNewItem.setCurrentAPIItem();

            refreshCurrent();
            break;
          }
        }
        break;
      }
    }
  }

  public void remapWindow() {
    StateObject so = getReturnedFromState();

    if (so instanceof LookupItemHelper) {
      // A lookup retries the trap only when the helper set wh to Y.
      if (Clib.strEqual(getSimpleData("wh"),
                        "Y")) {
        trapHold();
      }
    }
    else if (so instanceof ChangeItemBarcodeState) {
      // For a row replacement, the new NQ is written to the selected entry when wh is Y. The
      // fields are cleared, the flag reset and the selection removed whatever the outcome.
      if (fromList) {
        // Refresh the bar code in the list
        if (Clib.strEqual(getSimpleData("wh"),
                          "Y")) {
          setEntryData(getSelected("ld"),
                       "NQ",
                       getSimpleData("NQ"));
        }
        clearData();
        fromList = false;

        // Clear the list selection
        setSelectedIndex("ld",
                         -1);
      }
      else {
        // Retry the trap hold behavior with the replaced barcode
        if (Clib.strEqual(getSimpleData("wh"),
                          "Y")) {
          // For the entry field, the trap is retried with the new barcode when wh is Y.
          trapHold();
        }
      }
    }
    // Buttons are re-evaluated after any helper returns, since ld may have changed.
    updateButtons();
    super.remapWindow();
  }
}
