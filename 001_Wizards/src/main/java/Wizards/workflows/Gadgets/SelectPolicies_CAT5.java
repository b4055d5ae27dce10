/*
 * Configures SelectPolicies for CAT5 policies with a label token and null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectPolicies;

public class SelectPolicies_CAT5 extends SelectPolicies
{
  public SelectPolicies_CAT5()
    { super("$<user_cat_5:c>",
        "CAT5",
	null); }
}
