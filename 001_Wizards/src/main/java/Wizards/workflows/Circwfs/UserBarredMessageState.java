/*
 * Runs the eR command with its request flags set and an empty LQ list, then shows the barred-user
 * screen titled with the UA value read afterwards. The notes list code from the constructor is
 * handed to that screen, and OK serves as both default and dismiss button, closing the state.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.UserBarredMessageScreen;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class UserBarredMessageState extends StateObject
{
  private String notesListCode = "LC";

  public UserBarredMessageState()
  {
    this(null);
  }

  public UserBarredMessageState(String notesListCode)
  {
    // A null code keeps the default LC, so the no-argument constructor also yields LC.
    if (notesListCode != null)
      this.notesListCode = notesListCode;
  }

  private void addButtons()
  {
    addNextStep(10003, "$<nsbutton_ok:u>");
    setDefaultButton(10003);
    setDismissButton(10003);
  }

  protected void startState()
  {
    setSimpleData("de", "Y");
    setSimpleData("gx", "N");
    setSimpleData("DF", "N");
    setSimpleData("DD", "N");
    setSimpleData("DP", "N");
    setSimpleData("Dn", "N");
    createList("LQ");

    sendCommand("eR");

    setScreenTitle("$<investigating_bar_on> " + getSimpleData("UA"));

    addButtons();
    drawScreen(new UserBarredMessageScreen(notesListCode), true);
  }

  protected void handleUserAction(ActionObject ao)
  {
    switch (getActionType(ao))
    {
      case ActionObject.ACTION_NEXT_STEP_BUTTON:
      {
        switch (getNextStepActionId(ao))
        {
          case 10003:
            close();
            break;
        }
        break;
      }
    }
  }
}
