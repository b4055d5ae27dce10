/*
 * Configures SelectPolicies for RSTR policies, with a label token and null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectPolicies;

public class SelectPolicies_RSTR extends SelectPolicies
{
  public SelectPolicies_RSTR()
    { super("$<restrictions:c>",
        "RSTR",
	null); }
}
