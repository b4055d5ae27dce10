/*
 * Configures SelectPolicies for CAT4 policies with a label token and null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectPolicies;

public class SelectPolicies_CAT4 extends SelectPolicies
{
  public SelectPolicies_CAT4()
    { super("$<user_cat_4:c>",
        "CAT4",
	null); }
}
