package Wizards.workflows.CEwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * PlaceSpecialHoldWizard : Wizard to place a hold on an item. Displays hold
 * result on modal dialog and provides options to clear item, remove hold on
 * item, close
 *
 */
public class PlaceSpecialHoldWizard extends BasicWizard {
    /**
     * Defines initial state of the wizard
     *
     * @return StateObject - returns new PlaceSpecialHoldState
     */
    protected StateObject wizardStart() {
        // The wizard starts directly in PlaceSpecialHoldState, which handles placing, clearing and
        // removing holds.
        return new PlaceSpecialHoldState();
    }

}
