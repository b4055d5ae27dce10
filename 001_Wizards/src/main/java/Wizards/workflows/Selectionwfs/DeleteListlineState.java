package Wizards.workflows.Selectionwfs;

import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;

/**
 * This state displays the details of a listline selected from the selectionlist editor. The user can
 * select ok or delete buttons to perform those actions.
 */
public class DeleteListlineState extends CommonListlineState {

    public DeleteListlineState(final DataList listlineItemsData) {
        super(listlineItemsData);
        screenTitle = new StringBuffer("$<rem_listline> ");
    }

    protected void addButtons() {
        addNextStep(1, "$<delete_listline>");
        super.addButtons();
    }

    protected void addHelpers() {
        // The description helper is offered only when SHOW_BIBDESCRIPTION_HELPER is Y.
        if (Clib.strEqual(getPropertyValue("SHOW_BIBDESCRIPTION_HELPER"), "Y")) {
            addActionHelper(1, "0bib", "$<display_description:c>");
        }
    } // end addHelpers

    protected boolean onWizardAction() {
        // Returns true whether or not yh succeeded. A failure is shown here.
        int exception = sendCommand("yh");
        if (exception == 0) {
            displayMessage("$<confirmation:u>", getSimpleData("MA"));
            // remove the selected listline from the wizard singleton
            CurrentAPI.Selectionlist selectionlist = CurrentAPI.getCurrentSelectionlist();
            if (null != selectionlist) {
                // The current selectionlist's listline is cleared only when it is the listline
                // just deleted (B6). Any other listline it holds stays.
                if (Clib.strEqual(selectionlist.getListLine(), getSimpleData("B6"))) {
                    selectionlist.setListLine(null);
                }
            }
        }
        else {
            handleError(exception);
            refreshScreen();
        }
        return true;
    } // end onWizardAction
} // end DeleteListlineState
