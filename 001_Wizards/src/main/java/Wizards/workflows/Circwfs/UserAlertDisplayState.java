/*
 * Shows the user alert display screen with a single OK step that closes the state; the button is
 * added before the screen is drawn, so the screen is drawn with it.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.UserAlertDisplayScreen;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class UserAlertDisplayState extends StateObject 
{

  protected void startState() 
  {
    setScreenTitle("$<user_alert_display>");
    addButtons();
    drawScreen(new UserAlertDisplayScreen(), true);
  }

  protected void addButtons()
  {
    addNextStep(10003, "$<nsbutton_ok:u>");
    setDefaultButton(10003);
  }

  public void handleUserAction(ActionObject ao) 
  {
    switch (getActionType(ao))
    {
      case ActionObject.ACTION_NEXT_STEP_BUTTON:
      {
        switch (getNextStepActionId(ao))
        {
          // OK is the only step handled; any other action does nothing.
          case 10003:
            close();
            break;
        }
        break;
      }
    }
  }
}
