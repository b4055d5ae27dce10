/*
 * Edits a discount. On start, init turns the incoming gadget data into screen fields: q0 holds the
 * mode NONE, TABLE or SPEC, and for SPEC q1 and q2 hold the parts before and after the decimal
 * point. The 10003 next-step button copies the screen back and stores it as gadget data.
 */
package com.velsanix.platform.builtin.gadgets.Wizards;

import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Screens.DisplayDiscount;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.wizard.ActionObject;

/**
 * Gadget for entering a discount.
 */

public class Discount extends BasicGadget {

    protected GadgetStateObject gadgetStart() {
        return new StartState();
    }

    class StartState extends GadgetStateObject {
        public StartState() {
        }

        protected void gadgetStartState() {
            setScreenTitle("$<discount:u>");
            init();
            DisplayDiscount screen = new DisplayDiscount();
            drawScreen(screen, true);
        }

        private void init() {
            // With no gadget data the screen opens as NONE with q1 cleared, and q2 is left
            // untouched.
            setSimpleData("q0", "NONE"); // default to no discount
            clearSimpleData("q1");
            if (isGadgetDataPresent()) {
                String data = getGadgetData();
                if (Clib.strEqual(data, "TABLE")) {
                    setSimpleData("q0", data);
                } else {
                    // whole and fractional parts separated by a decimal point
                    ScanToken parser = new ScanToken(data, ".");
                    setSimpleData("q0", "SPEC");
                    setSimpleData("q1", parser.getString());
                    if (parser.size() > 1) {
                        setSimpleData("q2", parser.getString());
                    } else {
                        setSimpleData("q2", "00");
                    }
                }
            }
        }

        protected void gadgetHandleUserAction(ActionObject action) {
            switch (getActionType(action)) {
            case ActionObject.ACTION_NEXT_STEP_BUTTON: // next-step button
                switch (getNextStepActionId(action)) {
                case 10003:
                    fetchScreenData();
                    // Runs after fetchScreenData, so the stored value holds the user's edits.
                    setGadgetData();
                    break;
                }
                break;
            }
        }
    }
}
