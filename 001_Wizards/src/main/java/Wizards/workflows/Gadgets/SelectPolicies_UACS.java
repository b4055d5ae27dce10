/*
 * Configures SelectPolicies for UACS policies, with a label token and null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectPolicies;

public class SelectPolicies_UACS extends SelectPolicies
{
  public SelectPolicies_UACS()
    { super("$<user_access:c>",
        "UACS",
	null); }
}
