package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

/**
 * <code>BoundWith</code> is a verify list script gadget that verifies the desired
 * bound with policies.
 */

public class BoundWith extends MultiplePolicy {

    public BoundWith () {
        // Lists policies of type BOUNDWITH_TYPE under the bound-with label.
        super ("$<bound_with:u>", "BOUNDWITH_TYPE", null);
    }
}
