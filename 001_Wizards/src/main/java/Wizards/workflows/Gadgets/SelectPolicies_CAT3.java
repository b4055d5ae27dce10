/*
 * Configures SelectPolicies for CAT3 policies with a label token and null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectPolicies;

public class SelectPolicies_CAT3 extends SelectPolicies
{
  public SelectPolicies_CAT3()
    { super("$<user_cat_3:c>",
        "CAT3",
	null); }
}
