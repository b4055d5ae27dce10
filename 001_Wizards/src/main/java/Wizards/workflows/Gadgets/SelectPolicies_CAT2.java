/*
 * Configures SelectPolicies for CAT2 policies with a label token and null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectPolicies;

public class SelectPolicies_CAT2 extends SelectPolicies
{
  public SelectPolicies_CAT2()
    { super("$<P160>",
        "CAT2",
	null); }
}
