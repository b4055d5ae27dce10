/*
 * Asks for a new user's identity on an InitNewUserScreen and reports the outcome in simple data
 * field wh. It sets Y when OK is pressed with both UO and PE filled, sets N on cancel, and closes
 * the state in either case.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.InitNewUserScreen;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class
InitNewUserState  extends StateObject
{
  protected void startState()
  {
    setScreenTitle("$<identify_new_user>");
    addButtons();
    drawScreen(new InitNewUserScreen(), true);
    // The cursor starts in UO, the first field checked when OK is pressed.
    focusSimpleDataField("UO");
  }

  protected void addButtons()
  {
     addNextStep(10003, "$<nsbutton_ok:u>");
     addNextStep(10009, "$<nsbutton_cancel:u>");
     setDismissButton(10009);
  }

  protected void handleUserAction(ActionObject event)
  {
    switch (getActionType(event))
    {
      // next step button pressed
      case ActionObject.ACTION_NEXT_STEP_BUTTON:
        switch (getNextStepActionId(event))
        {
          // ok
          case 10003:
            // Entered values are pulled in before the checks. UO is tested before PE, so only the
            // first missing field gets a message and focus, and the state stays open for another
            // try.
            fetchScreenData();
             if ( missingRequiredSimpleData("UO") )
             {
              displayExceptionMessage(16270);
              focusSimpleDataField("UO");
             }
             else if ( missingRequiredSimpleData("PE") )
             {
              displayExceptionMessage(16274);
              focusSimpleDataField("PE");
             }
             else
             {
              setSimpleData("wh", "Y" );
              close();
             }
             break;
          // cancel
          case 10009:
            setSimpleData("wh", "N");
            close();
            break;
        }
        break;
    }
  }
}
