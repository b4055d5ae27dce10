/*
 * A multiple-policy selector for delinquency status, over the "DELINQUENCY_TYPE" list.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class UserStatusType extends MultiplePolicy
{

    public UserStatusType()
    {
        super("$<delinquency_status:u>", "DELINQUENCY_TYPE", null);
    }
}
