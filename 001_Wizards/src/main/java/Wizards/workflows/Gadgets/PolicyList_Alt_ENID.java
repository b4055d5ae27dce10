/*
 * ENID policy gadget whose extra string is built from an entity number and an optional subset. Its
 * start state first records a display mode under q0, then fetches the list and shows it on the
 * ENID display screen.
 */
package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.DisplayMultipleENIDPolicy;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;
import com.velsanix.platform.subroutine.Clib;

public class PolicyList_Alt_ENID extends MultiplePolicy {

    /**
     * With no subset the string keeps a trailing colon, so entity 7 gives ':7:'.
     */
    public PolicyList_Alt_ENID (int entity) {
        super("$<P389>", "ENID", ":" + entity + ":");
    }

    /**
     * The subset follows the second colon, so entity 13 with subset 0 gives ':13:0'.
     */
    public PolicyList_Alt_ENID (int entity, int subset) {
        super("$<P389>", "ENID", ":" + entity + ":" + subset);
    }

    protected GadgetStateObject gadgetStart(){
        return new MultipleENIDPolicyStart();
    }

    class MultipleENIDPolicyStart extends MultiplePolicyStart {
        public MultipleENIDPolicyStart(){
            super(PolicyList_Alt_ENID.this);
        }

        /**
         * Runs in a fixed order: set the title, set q0, fill verifyList, then build and draw the
         * screen from verifyList.
         */
        protected void gadgetStartState(){
            setScreenTitle(PolicyList_Alt_ENID.this.name);
            initializeData();
            getPolicyList();
            screen = new DisplayMultipleENIDPolicy(PolicyList_Alt_ENID.this.verifyList);
            drawScreen(screen, true);
        }

        /**
         * Copies the gadget data into q0 only when it is FULL, BRIEF, ALL or TEMPLATE. If the data
         * is missing or has any other value, q0 is set to LIST.
         */
        protected void initializeData() {
            String data;
            if (isGadgetDataPresent()) {
                data = getGadgetData();
                if (Clib.strEqual(data, "FULL") || Clib.strEqual(data, "BRIEF") || Clib.strEqual(data, "ALL") || Clib.strEqual(data, "TEMPLATE"))
                    setSimpleData("q0", data);
                else
                    setSimpleData("q0", "LIST");
            }
            else
                setSimpleData("q0", "LIST");
        }
    }
}
