/*
 * Configures SelectPolicies for MXGF policies, with a label token and null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectPolicies;

public class SelectPolicies_MXGF extends SelectPolicies
{
  public SelectPolicies_MXGF()
    { super("$<fee_for_group:u>",
        "MXGF",
	null); }
}
