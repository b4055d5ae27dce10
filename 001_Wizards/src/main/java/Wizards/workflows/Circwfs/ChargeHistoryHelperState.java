/*
 * Shows a charge history table scoped to the current item, the current user or both, and lets a
 * selected row become the current item or user. Simple data NQ (item) and UO (user) set the scope,
 * where "ALL" marks a side left open. startState sends command hR before drawing the screen, and
 * handleUserAction reads that scope back.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.ChargeHistoryHelperScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TableRowAction;

public class ChargeHistoryHelperState extends StateObject {

    // Entry point for the charge history helper.
    protected void startState() {
        setScreenTitle("$<loan_history_wfsf_balloon>");

        addButtons();
        getChargeHistory();
        drawScreen(new ChargeHistoryHelperScreen(), true);
    }

    private void addButtons() {
        // Button 10009 is the only next step. It is also the default and dismiss button, so every
        // way of closing reaches case 10009.
        addNextStep(10009, "$<nsbutton_close:u>");
        setDefaultButton(10009);
        setDismissButton(10009);
    }

    protected void handleUserAction(ActionObject action) {
        DataList item;
        // Next-step button and table row actions go on to the row handling below; any other type returns here.
        switch (getActionType(action)) {
            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                switch (getNextStepActionId(action)) {
                    case 10009:
                        if (Clib.strEqual(getSimpleData("NQ"), "ALL")) {
                            clearSimpleData("NQ"); // Unset it for the next call.
                        }
                        close();
                        break;

                    default:
                        break;
                }
                break;

            case ActionObject.ACTION_TABLE_ROW:
                break;

            default:
                return;
        }

        // A selected row sets the current item or user it belongs to.
        switch (getTableRowActionId(action)) {
            case TableRowAction.TABLE_ROW_ACTION_SELECT:
                item = getSelected("Le");
                // The item is made current only when the history was not limited to one item,
                // meaning NQ is missing or "ALL". The user follows the same rule through UO.
                if (missingRequiredSimpleData("NQ") || Clib.strEqual(getSimpleData("NQ"), "ALL")) {
                    new NewItemImpl(stack).setCurrentAPIItemFromEntry(item);
                }
                if (missingRequiredSimpleData("UO") || Clib.strEqual(getSimpleData("UO"), "ALL")) {
                    new NewUserImpl(stack).setCurrentAPIUserFromEntry(item);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Fills "ALL" into whichever of NQ or UO is missing, then sends hR. For example, with NQ set
     * and UO missing, UO becomes "ALL". If both are missing, no command is sent.
     */
    private void getChargeHistory() {
        if (missingRequiredSimpleData("NQ"))
        {
            if (!missingRequiredSimpleData("UO")) {
                setSimpleData("NQ", "ALL");
                sendCommand("hR");
            }
        } else {
            if (missingRequiredSimpleData("UO")) {
                setSimpleData("UO", "ALL");
            }
            sendCommand("hR");
        }
    }
}
