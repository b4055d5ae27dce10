/*
 * Shows a user group's status screen and, unless it is display only, lets an operator override a
 * block with a password before closing. startState sets the title from P2 and 4s, builds the
 * buttons, defaults UJ to OK and draws the screen. Pressing 10008 sets wh through
 * initializeReturnValue, clears the status data and closes. A cancelled override sets wh to N.
 * Other next-step buttons go to UserStatusState, and other action types are ignored here.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.UGRPBlockedOverrideScreen;
import Screens.workflows.Circwfs.UserStatusScreen;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

public class UGRPStatusState
  extends UserStatusState {

  /**
   * Passed to the screen and checked when adding buttons; callers 2 and 20 never get the pay-bills
   * button.
   */
  private int m_calledFrom = -1;
  /**
   * Switches the buttons to OK and Investigate, skips the override prompt, and makes
   * initializeReturnValue give Y instead of N.
   */
  private boolean displayOnly = false;

  public UGRPStatusState(int calledFrom) {
    this(calledFrom,
         false);

  }

  public UGRPStatusState(int calledFrom,
                         boolean displayOnly) {
    super(calledFrom);

    m_calledFrom = calledFrom;
    this.displayOnly = displayOnly;
  }

  protected void startState() {

    setScreenTitle();

    addButtons();
    setUserStatus();
    drawScreen(new UserStatusScreen(m_calledFrom),
               true);
  }

  protected void setScreenTitle() {
    super.setScreenTitle("$<usergroup:c> " + getSimpleData("P2") + " " +
                         getSimpleData("4s"));

  }


  protected void addButtons() {
    if (displayOnly) {
      addNextStep(10008,
                  "$<nsbutton_ok>");
      setDefaultButton(10008);

      addNextStep(2,
                  "$<investigate>");
    }
    else {
      addNextStep(1,
                  stateActionButton());
      setDefaultButton(1);

      addNextStep(2,
                  "$<investigate>");
      addNextStep(10008,
                  "$<nsbutton_cancel>");
    }

    // The pay-bills button needs the property to be Y, existing bills, and a caller other than 2
    // or 20.
    if (Clib.strEqual(getPayBillPropertyValue(),
                      "Y") &&
        billsExist()
        && m_calledFrom != 2
        && m_calledFrom != 20
        ) {
      addNextStep(3,
                  "$<pay_bills_behavior>");
    }
    setDismissButton(10008);

  }

  /**
   * Loops on the override dialog until ZP accepts the OC password (returns true) or the user picks
   * anything but OK (returns false). A missing password shows 16014 and redisplays. WQ and WP are
   * overwritten for the check.
   */
  private boolean UGRPBlockedOverride() {
    int displayResult;
    boolean overrideSuccess = false;
    UGRPBlockedOverrideScreen uUgrpBlockedOverrideScreen = new UGRPBlockedOverrideScreen();

    String[] buttonNames = new String[2];
    buttonNames[0] = "$<nsbutton_ok:u>";
    buttonNames[1] = "$<nsbutton_cancel:u>";

    while (!overrideSuccess) {

      displayResult = displayComplexOverrideDialog("$<usergroup:c> " + getSimpleData("P2") +
                                                   " $<is_blocked>",
                                                   uUgrpBlockedOverrideScreen,
                                                   buttonNames);
      if ((displayResult == 0)) {
        //user hit the OK button
        if (missingRequiredSimpleData("OC")) {
          displayExceptionMessage(16014);
          continue;
        }

        //overwrite WQ and WP for the authentication
        setSimpleData("WQ",
                      "OPER");
        setSimpleData("WP",
                      getSimpleData("OC"));

        int errCode = sendCommand("ZP");

        // OC is cleared so the rejected password is not resubmitted on the next pass.
        if ((errCode > 0)) {
          //authentication failed
          displayExceptionMessage(16002);
          clearSimpleData("OC");
          continue;
        }
        overrideSuccess = true;
      }

      if ((displayResult != 0)) {
        //user hit the cancel button, overrideSuccess will still be false
        break;
      }
    }
    return overrideSuccess;
  }

  /**
   * Asks for an override unless the state is display only; a cancelled
   * override sets the return value to not passed.
   */
  protected void performNextStepStateAction() {
    // Only the non-display path prompts; close runs either way.
    if (!displayOnly) {
      if (!UGRPBlockedOverride()) {
        //user cancelled overridable stat dialog
        setSimpleData("wh",
                      "N");
      }
    }
    close();
  }

  /**
   * Overridden investigate method. Sends the investigate command and opens
   * the investigate state.
   */
  protected void onInvestigate() {

    // On failure an MA message is preferred over the generic exception text; on success
    // InvestigateUGRPState opens as a child.
    int errorCode = sendCommand("DU");

    // Check for error...
    if (errorCode > 0) {
      if (isSimpleDataPresent("MA")) {
        displayErrorMessage(getSimpleData("MA"));
      }
      else {
        displayExceptionMessage(errorCode);
      }
    }

    else {
      startChildState(new InvestigateUGRPState());
    }
  }

  private void setUserStatus() {
    // UJ defaults to OK only when it is empty.
    if (missingRequiredSimpleData("UJ")) {
      setSimpleData("UJ",
                    "OK");
    }
  }

  /**
   * Sets the return value: passed when display only, otherwise not passed.
   */
  protected void initializeReturnValue() {
    if (displayOnly) {
      setSimpleData("wh",
                    "Y");
    }
    else {
      setSimpleData("wh",
                    "N");
    }
  }

  public void handleUserAction(ActionObject a) {
    switch (getActionType(a)) {

      // --------------------------------------------------------------------
      case ActionObject.ACTION_NEXT_STEP_BUTTON:
        // --------------------------------------------------------------------

        if (getNextStepActionId(a) == 10008) {
          // wh is set and the status data cleared before closing, so the next status screen starts
          // without them.
          initializeReturnValue();

          // clear the status info data before closing
          clearSimpleData(statusInfoDataCodes);
          close();
        }
        else {
          super.handleUserAction(a);
        }
        break;
    }
  }
}
