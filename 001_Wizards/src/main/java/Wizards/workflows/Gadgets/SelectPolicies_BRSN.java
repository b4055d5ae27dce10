/*
 * Configures SelectPolicies for BRSN policies, with a label token and null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectPolicies;

public class SelectPolicies_BRSN extends SelectPolicies
{
  public SelectPolicies_BRSN()
    { super("$<bill_reason:c>",
        "BRSN",
	null); }
}
