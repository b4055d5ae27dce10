/*
 * Configures SelectPolicies for UPRF policies with a label token and null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectPolicies;

public class SelectPolicies_UPRF extends SelectPolicies
{
  public SelectPolicies_UPRF()
    { super("$<P1218:c>",
        "UPRF",
	null); }
}
