package Wizards.workflows.Selectionwfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.translation.Translation;

/**
 * This state displays the details of a decision.
 */
public class DisplayDecisionState extends CommonDecisionState {

    public DisplayDecisionState(final DataList decisionItemsData) {
        super(decisionItemsData);
        screenTitle = new StringBuffer(Translation.translate("$<display_decision> "));
    }

    /**
     * Left empty so the decision display shows no helpers.
     */
    protected void addHelpers() {
        // override default helpers
    }

} // end DisplayDecisionState
