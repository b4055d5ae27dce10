package Wizards.workflows.Fundwfs;

import Screens.workflows.Fundwfs.DisplayFundCycles;

import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.wizard.ActionObject;

/**
* Class which extends <code>BasicGadget</code> and provide a fundcycles gadget that is used for displaying fund cycles.
 */

public class FundCycles extends BasicGadget {

    /**
     * Every run of this gadget begins in StartState, which draws the fund cycles screen.
     */
    protected GadgetStateObject gadgetStart() {
        return new StartState();
    }

    /**
     * This class provides the start state object of this gadget.
     */
    class StartState extends GadgetStateObject {
        
        /**
         * Default constructor.
         */
        public StartState() {
            super();
        }

        /**
         * Draws the DisplayFundCycles screen
         */
        protected void gadgetStartState() {
            setScreenTitle("$<display_fiscal_cycle>");
            drawScreen(new DisplayFundCycles(), true);
        }

        /**
         * Handles the user interaction with the gadget. 
         * Actions handled are OK and Close
         * @param currentAction - the <code>ActionObject</code> that contains  
         * information about the user action in this state.
         */
        protected void gadgetHandleUserAction(ActionObject currentAction) {
            // Only next-step button actions are handled; every other action type is ignored by
            // this gadget.
            switch (getActionType(currentAction)) {
                case ActionObject.ACTION_NEXT_STEP_BUTTON:
                    switch (getNextStepActionId(currentAction)) {                           
                        // OK (10003) stores the gadget data but leaves the gadget open; only 10008
                        // closes it.
                        case 10003:
                            setGadgetData();
                            break;

                        case 10008:
                            close();
                            break;

                        default:
                            break;
                    }
                    break;

                default:
                    break;
            }
        }
    }
}
