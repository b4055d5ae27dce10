/*
 * A multiple-policy selector over the "USTN" list, with a user-status title.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class UserStatus extends MultiplePolicy
{

    public UserStatus()
    {
        super("$<P1221:u>", "USTN", null);
    }
}
