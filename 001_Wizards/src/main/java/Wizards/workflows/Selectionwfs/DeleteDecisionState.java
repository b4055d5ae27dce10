package Wizards.workflows.Selectionwfs;

import com.velsanix.platform.dataspace.DataList;

/**
 * The state for single decision removal.
 */
public class DeleteDecisionState extends CommonDecisionState {
    public DeleteDecisionState(final DataList listEntryItemsData) {
        super(listEntryItemsData);
        screenTitle = new StringBuffer("$<rem_decision> ");
    }

    /**
     * Adds the action buttons and processing commands to the state.
     */
    protected void addButtons() {
        // Add the delete button before the common buttons.
        addNextStep(1, "$<rem_decision>");
        super.addButtons();
    }

    protected void addHelpers() {

    }

    /**
     * When an action occurs in this state, delete the decision.
     */
    protected boolean onWizardAction() {
        // Returns true whether or not yh succeeded. A failure is shown here.
        int exception = sendCommand("yh");
        if (exception == 0) {
            displayMessage("$<confirmation:u>", (getSimpleData("MA")));
        }
        else {
            handleError(exception);
            refreshScreen();
        }
        return true;
    }
}
