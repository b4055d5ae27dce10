package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.SuspendUserScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.WindowActionObject;
import com.velsanix.platform.wizard.TableRowAction;

/**
 * Workflow state for suspending a user, by date or by number of days.
 */
public class SuspendUserState extends BillUserState {

  /**
   * Helper ids are passed to addActionHelper and matched in the helper branch of handleUserAction.
   * A helper is only added when its property is "Y".
   */
  public static final int      LOOKUPUSER_HELPER              = 1;
  public static final int      DISPLAYUSER_HELPER             = 2;
  public static final int      LOOKUPITEM_HELPER              = 3;
  
  public static final int      NEXT_STEP_ACTION_SUSPENDUSER   = 1;
  
  /**
   * These are the values of m_suspendOption. PROP_SUSPEND_BY "2" selects days; any other value,
   * including an empty one, selects date.
   */
  public static final int      SUSPENDBYDATE                  = 1;
  public static final int      SUSPENDBYDAYS                  = 2;

  private boolean              itemFlag                       = false;
  private int                  m_suspendOption                = SUSPENDBYDATE;
  private String               defaultBillReason              = "";
  // nextAllowedLoanDate keeps the previous next allowed loan date so that it can be
  // restored if the suspension attempt fails
  private String               nextAllowedLoanDate            = "";

  /** The Constant m_displayListDataCodes. */
  final static String[] m_displayListDataCodes = new String[] { 
    "UO", 
    "UA", 
    "Uk", 
    "IB", 
    "NQ", 
    "IQ", 
    "IS", 
    "BD", 
    "Bt", 
    "Bu", 
    "Bv" 
    };

  /** The Constant m_deleteListDataCodes. */
  final static String[] m_deleteListDataCodes = new String[] { 
    "IB", 
    "NQ", 
    "IQ", 
    "IS" 
      };

  protected void startState() {
    // iGetUser must exist before addHelpers and addButtons, because updateHelpers and
    // updateButtons query it.
    iGetUser = new GetUserImpl(stack);
    addHelpers();
    addButtons();
    // Retrieves and stores the default bill reason for when screen is cleared.
    defaultBillReason = getProperty("PROP_SUSPEND_SUSP_REASON");
    // Sets the default bill reason.
    setSimpleData("BD", defaultBillReason);
    // Sets the suspend option, by date or by days.
    if (Clib.strEqual(getProperty("PROP_SUSPEND_BY"), "2")) {
      m_suspendOption = SUSPENDBYDAYS;
    } else {
      m_suspendOption = SUSPENDBYDATE;
    }
    drawScreen(new SuspendUserScreen(), true);
    focusSimpleDataField(iGetUser.getUserIDField());
    // The lookup helper is started only after the screen is drawn and focused, so it opens over
    // the suspend screen.
    if (Clib.strEqual(getProperty("PROP_SUSPEND_LOOKUP_FIRST"), "Y")) {
      startActionHelper(new LookupUserHelperState(40, iGetUser));
    }
  }

  protected void updateHelpers() {
    if (Clib.strEqual(getProperty("PROP_SUSPEND_DISPLAYUSER_H"), "Y")) {
      setHelperEditable(DISPLAYUSER_HELPER, iGetUser.isUserDefined());
    }
  }

  private void addHelpers() {
    if (Clib.strEqual(getProperty("PROP_SUSPEND_LOOKUPUSER_H"), "Y")) {
      addActionHelper(LOOKUPUSER_HELPER, "1lookusr", "$<circ_all_wfs3_balloon>");
    }
    if (Clib.strEqual(getProperty("PROP_SUSPEND_DISPLAYUSER_H"), "Y")) {
      addActionHelper(DISPLAYUSER_HELPER, "1usrdsp", "$<circ_all_wfs1_balloon>");
    }
    if (Clib.strEqual(getProperty("PROP_SUSPEND_LOOKUPITEM_H"), "Y")) {
      addActionHelper(LOOKUPITEM_HELPER, "1itmd1", "$<circ_all_wfs2_balloon>");
    }
    updateHelpers();
  }

  /**
   * Updates the status of the "Suspend" button based on user information entered by staff. If all user information is
   * entered, the "Suspend" button is enabled.
   */
  protected void updateButtons() {
    // The Suspend and Suspend Another buttons are enabled only when UO is present and a user is
    // defined. Button 10014 is always the opposite, so exactly one group is editable.
    if ((missingRequiredSimpleData("UO")) || (!iGetUser.isUserDefined())) {
      setNextStepEditable(10014, true);
      setNextStepEditable(NEXT_STEP_ACTION_SUSPENDUSER, false);
      setNextStepEditable(10015, false);
    } else {
      setNextStepEditable(NEXT_STEP_ACTION_SUSPENDUSER, true);
      setNextStepEditable(10015, true);
      setNextStepEditable(10014, false);
    }
  }

  protected void addButtons() {
    addNextStep(10014, "$<get_user_information_button>");
    addNextStep(NEXT_STEP_ACTION_SUSPENDUSER, "$<suspend_user>");
    addNextStep(10015, "$<suspend_another_user>");
    addNextStep(10009, "$<nsbutton_close:u>");
    setDismissButton(10009);
    setDefaultButton(10014);
    updateButtons();
  }

  public void remapWindow() {
    // User details are reloaded only after returning from MultipleUserSelectionState with wa set
    // to "Y", and the screen is refreshed only if the lookup found the user.
    if ((getReturnedFromState() instanceof MultipleUserSelectionState) && (Clib.strEqual(getSimpleData("wa"), "Y"))) {
      if (iGetUser.getUserDetails()) {
        refreshScreen();
      }
    }
    super.remapWindow();
  }

  protected void displayUserMissingMessage() {
    displayExceptionMessage(16286);
  }
  
  /**
   * BD is checked before wu. Only the first missing field is reported and focused, and the method
   * returns true when either one is missing.
   */
  public boolean isMissingRequiredData() {
    boolean missing = false;
    if (missingRequiredSimpleData("BD")) {
      displayExceptionMessage(16285);
      missing = true;
      focusSimpleDataField("BD");
    } else if (missingRequiredSimpleData("wu")) {
      missing = true;
      //Displays the message depending on whether the suspend date is determined by date or by days.
      if (m_suspendOption == SUSPENDBYDAYS ) {
        displayExceptionMessage(16289);
      } 
      else {
        displayExceptionMessage(16290);
      }  
      focusSimpleDataField("wu");
    } 
    return missing;
  }
  
  /**
   * Copies wu into Bv when suspending by days, or into Bt when suspending by date, and clears the
   * other field so only one form is sent.
   */
  private void getSuspensionDate() {
    //The next allowed loan date is stored so that it may be used if the suspension attempt fails.
    nextAllowedLoanDate = getSimpleData("Bt");
    if (m_suspendOption == SUSPENDBYDAYS) {
      //Transfers the number of days from the user-entered field.
      setSimpleData("Bv", getSimpleData("wu"));
      clearSimpleData("Bt");
    } 
    else {
      //Clears the number of days for suspension attempts determined by date since it is not needed.
      clearSimpleData("Bv");
      //Transfers the suspension date from the user-entered field.
      // Truncates the date at the first comma if there is a date range.
      int delimiterIndex = getSimpleData("wu").indexOf(',');
      if (delimiterIndex == -1) {
          setSimpleData("Bt", getSimpleData("wu"));
      }
      else {
          setSimpleData("Bt", getSimpleData("wu").substring(0,delimiterIndex));
      }
    }
  }
  
  private void displayListOfSuspends() {
    // While itemFlag is false, NQ and IB are blanked before the row is copied.
    if (!itemFlag) {
      setSimpleData("NQ", "");
      setSimpleData("IB", "");
    }
    addToList();
  }
  
  private void addToList() {
    // Copies the display codes into a new lz entry created at FIRST, then deletes the item fields
    // so they do not carry into the next suspension.
    copyToEntry(createListEntry("lz", FIRST), m_displayListDataCodes);
    deleteSimpleData(m_deleteListDataCodes);
  }

  /**
   * listOnly empties only the list, and suspendOnly keeps both the user and the list. When neither
   * is set, everything is cleared, including the current user, and focus returns to the user ID
   * field. Item and suspension fields are cleared in every case.
   */
  private void clearScreenData(boolean listOnly, boolean suspendOnly) {
    if (listOnly || suspendOnly) {
      if (listOnly) {
        clearListEntries();
      }
    } else { // full clear of user and list
      // The stored suspension date is reset so that a different date
      // can be sent later in the same session.
      nextAllowedLoanDate = "";
      deleteSimpleDataExcept((String)null);
      clearListEntries();
      iGetUser.clearCurrentUser();
      focusSimpleDataField(iGetUser.getUserIDField());
    }
    clearItem();
    clearSuspendInfo(suspendOnly);
  }
  
  private void clearScreen(boolean suspendOnly) {
    this.clearScreenData(false, suspendOnly) ;
  }
  
  private void clearSuspendInfo(boolean keepInfo) {
    // restores the default bill reason and clears the suspension fields
    setSimpleData("BD", defaultBillReason);
    clearSimpleData("ud");
    clearSimpleData("wu");
  }

  private void clearItem() {
    clearSimpleData("IB");
    clearSimpleData("NQ");
    clearSimpleData("IQ");
    clearSimpleData("IS");
  }

  private void clearListEntries() {
    // Removes index 0 until the list is empty. Nothing happens on an empty list.
    while (getListSize("lz") > 0) {
      removeEntry("lz", 0);
    }
  }

  /**
   * Process suspension.
   */
  public void processSuspension() {
    // The checks short-circuit in order: user, required fields, policy, then send. On success only
    // the suspension fields are cleared, so the user and list stay for another suspension.
    if ((!isMissingUserData())
        && (!isMissingRequiredData())
        && (processPolicyCommand())
        && (sendSuspensionCommand())) {
      this.clearScreen(true);
    }
  }

  /**
   * Send suspension command.
   * 
   * @return true, if successful
   */
  public boolean sendSuspensionCommand() {
    // A nonzero status restores Bt from the saved value and shows MA. Status 7 also clears the
    // item fields. On success, MA is shown only if present, and a row is added to the list.
    boolean sent = false;
    if (!isMissingItemInfo()) {
      int status = 0;
      // The suspension date is taken from the screen before the command is sent.
      getSuspensionDate();
      status = sendCommand("zP");
      if (status != 0) {
        setSimpleData("Bt", nextAllowedLoanDate);
        displayErrorMessage(getSimpleData("MA"));
        if (status == 7) {
          clearItem();
        }
      } else {
        sent = true;
        if (!missingRequiredSimpleData("MA")) {
          displayErrorMessage(getSimpleData("MA"));
        }
      }
    }
    if (sent) {
      displayListOfSuspends();
    }
    return sent;
  }

  public void handleUserAction(ActionObject action) {
    // The lz list is created on first use so that the list calls below find it.
    if (!isListPresent("lz")) {
      createList("lz");
    }
    switch (getActionType(action)) {
      case ActionObject.ACTION_TABLE_ROW: // table row action
        int subActionId = getTableRowActionId(action);
        switch (subActionId) {
          case TableRowAction.TABLE_ROW_ACTION_SELECT: {
            fetchScreenData();
            if (missingRequiredSimpleData("NQ")) {
              DataList entry = getSelected("lz");
              NewItemImpl newItem = new NewItemImpl(stack);
              newItem.setCurrentAPIItemFromEntry(entry);
            }
            break;
          }
        }
        break;
      case ActionObject.ACTION_SCREEN_BUTTON: // screen button action
        subActionId = getScreenButtonActionId(action);
        switch (subActionId) {
          case 507: {
            // The user is cleared and BD is reset to the default before the details are fetched
            // again.
            iGetUser.getCurrentAPIUser();
            iGetUser.clearCurrentUser();
            setSimpleData("BD", defaultBillReason);
            iGetUser.getUserDetails();
            refreshScreen();
            break;
          }
        }
        break;
      case ActionObject.ACTION_ACTION_HELPER: // helper action
        fetchScreenData();
        int helperId = getHelperActionId(action);
        switch (helperId) {
          case LOOKUPITEM_HELPER:
            startActionHelper(new LookupItemHelper(40));
            break;
          case LOOKUPUSER_HELPER:
            // A full clear runs first so that no data from the previous user remains when a new
            // user is looked up.
            this.clearScreen(false);
            startActionHelper(new LookupUserHelperState(40, iGetUser));
            break;
          case DISPLAYUSER_HELPER:
            startChildState(new DisplayUserState());
            break;
        }
        break;
      case ActionObject.ACTION_NEXT_STEP_BUTTON: // next step action
        switch (getNextStepActionId(action)) {
          case 10009:
            this.clearScreen(false);
            close();
            break;
          case NEXT_STEP_ACTION_SUSPENDUSER:
            this.fetchScreenData();
            // A defined, existing user goes straight to suspension. Otherwise the details are
            // fetched, and getUserDetails itself runs processSuspension for an existing user.
            if (iGetUser.isUserDefined() && !iGetUser.isNewUser()) {
              processSuspension();
            } else if (!isMissingUserData()) {
              iGetUser.getUserDetails();
            }
            refreshScreen();
            break;
          case 10014:
            this.fetchScreenData();
            if (!isMissingUserData()) {
              iGetUser.getUserDetails();
            }
            refreshScreen();
            break;
          case 10015:
            this.clearScreen(false);
            refreshScreen();
            if (Clib.strEqual(getProperty("PROP_SUSPEND_LOOKUP_FIRST"), "Y")) {
              startActionHelper(new LookupUserHelperState(40, iGetUser));
            }
            break;
        }
        break;
      case ActionObject.ACTION_WINDOW: // window action
        switch (getWindowActionId(action)) {
          case WindowActionObject.WINDOW_ACTION_ACTIVATED:
            iGetUser.setCurrentAPIUser();
            refreshCurrent();
            break;
        }
        break;
      case ActionObject.ACTION_TRANSPARENT:
        super.handleUserAction(action);
        break;
      default:
        break;
    }
  }

  class GetUserImpl extends NewUserImpl implements INewUser {
    public GetUserImpl(StackSpace space) {
      super(space);
    }

    /**
     * Sends zh until finished. Status 0 focuses wu for a new user, or runs processSuspension for
     * an existing one. Status 2 retries by previous id: a 0 result loops again with a warning
     * (unless EB is "IDAC"), and 18334 opens user selection with no error shown. Returns true only
     * when zh returned 0.
     */
    public boolean getUserDetails() {
      boolean found = false;
      boolean finished;
      do {
        finished = true;
        // DK is set on every pass because a retry resends zh.
        setSimpleData("DK", ConfigLib.getSystem("dspuseraddress_global"));
        int action = sendCommand("zh");
        if (action == 0) {
          if (isNewUser()) {
            focusSimpleDataField("wu");
          } else {
            processSuspension();
          }
          this.setCurrentUser();
          found = true;
        } else {
          if (action == 2) {
            action = this.findUserByPreviousId(2);
            if (action == 0) {
              if (!"IDAC".equals(getSimpleData("EB"))) {
                displayWarningMessage("$(18333)");
              }
              finished = false;
            } else if (action == 18334) {
              startActionHelper(new MultipleUserSelectionState());
              action = 0;
            }
          }
          if (action != 0) {
            if (isSimpleDataPresent("MA")) {
              displayErrorMessage(getSimpleData("MA"));
            } else {
              displayExceptionMessage(action);
            }
          }
        }
      } while (!finished);
      return found;
    }
    
    public void clearScreen(boolean suspendOnly) {
      // This version keeps the current user and clears only the list, item and suspension fields.
      SuspendUserState.this.clearScreenData(true, suspendOnly);
    }
  }
}
