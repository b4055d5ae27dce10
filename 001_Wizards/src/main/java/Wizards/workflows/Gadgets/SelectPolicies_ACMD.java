/*
 * Configures SelectPolicies for ACMD policies, with a label token and null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectPolicies;

public class SelectPolicies_ACMD extends SelectPolicies
{
  public SelectPolicies_ACMD()
    { super("$<archive_command>",
        "ACMD",
	null); }
}
