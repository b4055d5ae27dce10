package Wizards.workflows.Selectionwfs;

import com.velsanix.platform.dataspace.DataList;

import java.util.HashMap;

/**
 * This state shows the user an existing decision and allows them to edit it.
 */
public class ModifyDecisionState extends CommonDecisionState {

    /**
     * Constructor.
     * 
     * @param decisionItemsData
     *          The entry item data from the decisionlist entry.
     */
    public ModifyDecisionState(final DataList decisionItemsData, final HashMap changedFieldsMap) {
        super(decisionItemsData, changedFieldsMap, true);
        screenTitle = new StringBuffer("$<mod_decision>");

    }

    /**
     * Decides whether fields on a screen are editable or not. Fields are always editable in this state.
     */
    protected boolean isEditable() {
        return true;
    }

    /**
     * Adds action buttons and processing commands to this window.
     */
    protected void addButtons() {
        addNextStep(1, "$<mod_decision>");
        // addCommonButtons follows the modify button, in place of super.addButtons.
        addCommonButtons();
    }

    protected boolean onWizardAction() {
        // Fetch any screen fields that were changed:
        fetchScreenData();
        // The result of updateDecision decides the return value. Screen data is fetched first so
        // the user's edits are included.
        return updateDecision();
    }

} // end ModifyDecisionState
