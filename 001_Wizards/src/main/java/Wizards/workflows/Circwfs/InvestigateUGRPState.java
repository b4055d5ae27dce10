/*
 * Shows the user named in P2 on a DisplayUserScreen with a single user group membership folder. It
 * closes when its one button is pressed, and folder tab clicks switch the folder shown.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.DisplayUserScreen;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class
InvestigateUGRPState  extends StateObject
{
  protected void startState()
  {
    // The title is the localized prefix, then a space, then the P2 value.
    StringBuffer stbf=new StringBuffer();
    stbf.append("$<investigating_user>");
    stbf.append(" ");
    stbf.append(getSimpleData("P2"));
    setScreenTitle(stbf.toString());
    addFolders();
    addButtons();
    drawScreen(new DisplayUserScreen(), true);
  }

  protected void addFolders()
  {
     // The folder id 262144 both adds and selects the tab, so the two uses must change together.
     addFolder(262144, "$<user_group_mem:u>");
     setTopTab(262144);
  }
  protected void addButtons()
  {
     addNextStep(10009, "$<nsbutton_ok:u>");
     setDefaultButton(10009);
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
          case 10009:
            close();
        }
        break;
      // folder tab selected
      case ActionObject.ACTION_FOLDER:
        changeFolder(getFolderActionId(event));
        break;
    }
  }
}
