/*
 * Asks for a value that limits a renew list by date due. The screen is drawn with OK and Cancel
 * and focus in field CI; OK keeps the entry in CI and closes, Cancel clears CI and closes.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.LimitItemRenewListScreen;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class LimitItemRenewListState extends StateObject
{
    protected void startState()
    {
        setScreenTitle("$<limit_item_renew_list_by_date_due:c>");

        addButtons();
      
        drawScreen(new LimitItemRenewListScreen(), true);

        focusSimpleDataField("CI");
    }

    private void addButtons()
    {
        addNextStep(10003, "$<nsbutton_ok:u>");
        addNextStep(10008, "$<nsbutton_cancel:u>");

        setDefaultButton(10003);
    }

    protected void handleUserAction(ActionObject action)
    {
        switch(getActionType(action))
        {
            case ActionObject.ACTION_NEXT_STEP_BUTTON: // bottom row button
            {
                switch(getNextStepActionId(action))
                {
                    case 10003: // OK
                    {
                        // fetchScreenData copies the typed value into CI before closing; without
                        // it the entry would be lost.
                        fetchScreenData();

                        close();

                        break;
                    }

                    case 10008: // cancel
                    {
                        // CI is cleared so a cancelled dialog leaves no value behind.
                        clearSimpleData("CI");

                        close();

                        break;
                    }
                }

                break;
            }

            default:
                break;
        }
    }
}
