/*
 * Configures SelectPolicies for LOCN policies with a label token and null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectPolicies;

public class SelectPolicies_LOCN extends SelectPolicies
{
  public SelectPolicies_LOCN()
    { super("$<locn:u>",
        "LOCN",
	null); }
}
