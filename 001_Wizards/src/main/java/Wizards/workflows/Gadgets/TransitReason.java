/*
 * A multiple-policy selector for transit reasons, backed by the "TRANSIT_RSN" list.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class TransitReason extends MultiplePolicy
{
    public TransitReason()
    {
        super("$<transit_reason:u>", "TRANSIT_RSN", null);
    }
}
