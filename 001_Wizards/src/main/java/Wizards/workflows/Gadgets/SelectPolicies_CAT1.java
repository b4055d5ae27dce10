/*
 * Configures SelectPolicies for CAT1 policies with a label token and null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectPolicies;

public class SelectPolicies_CAT1 extends SelectPolicies
{
  public SelectPolicies_CAT1()
    { super("$<P159>",
        "CAT1",
	null); }
}
