/*
 * Shows a read-only view of one user and closes when OK is pressed. startState builds the title
 * from the "UA" value, then adds folders and the OK step, and only then draws the user screen, so
 * the tabs and button already exist when the screen is first drawn. The summary folder is always
 * added, and the bills and checkouts folders appear only when their values are present and not
 * "0".
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.DisplayUserScreen;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class InvestigateUserState extends StateObject
{

    protected void startState()
    {
        // The title is the localized "investigating user" label, a space, then the raw "UA" value,
        // so a UA of U123 gives "<label> U123".
        StringBuffer title = new StringBuffer("$<investigating_user>");
        title.append(" ");
        title.append(this.getSimpleData("UA"));
        this.setScreenTitle(title.toString());

        this.addFolders();
        this.addButtons();

        this.drawScreen( new DisplayUserScreen(), true );
    }

    /**
     * Bills and checkouts folders are only shown when the user has any.
     */
    protected void addFolders()
    {
        this.addFolder(1, "$<summary:u>");

        // The bills folder is skipped both when "Uv" is missing and when it equals the string "0";
        // any other present value adds it, and "Uw" works the same way for checkouts below.
        if (!this.missingRequiredSimpleData("Uv") && !Clib.strEqual(this.getSimpleData("Uv"), "0")) {
            this.addFolder(8, "$<bills:u>");
        }

        if (!this.missingRequiredSimpleData("Uw") && !Clib.strEqual(this.getSimpleData("Uw"), "0")) {
            this.addFolder(16, "$<checkouts:u>");
        }

        // The summary folder (id 1) is selected first regardless of which optional folders were
        // added.
        this.setTopTab(1);
    }

    protected void addButtons()
    {
        this.addNextStep(10009, "$<nsbutton_ok:u>");
        // Using one id for default and dismiss sends both to the 10009 case in handleUserAction,
        // which closes the state.
        this.setDefaultButton(10009);
        this.setDismissButton(10009);
    }

    /**
     *
     * @param actionobject com.velsanix.platform.wizard.ActionObject
     */
    protected void handleUserAction(ActionObject actionobject)
    {
        // Folder clicks switch tabs and next-step 10009 closes; every other action type or id
        // falls through and is ignored.
        switch (getActionType(actionobject)) {
        case ActionObject.ACTION_FOLDER: // folder tab clicked
            this.changeFolder(getFolderActionId(actionobject));
            break;
        case ActionObject.ACTION_NEXT_STEP_BUTTON: // next step selected
            switch (getNextStepActionId(actionobject)) {
            case 10009:
                this.close();
                break;
            default:
                break;
            }
            break;
        }
    }

}
