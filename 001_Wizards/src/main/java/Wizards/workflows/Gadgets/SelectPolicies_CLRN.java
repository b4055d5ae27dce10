/*
 * Configures SelectPolicies for CLRN policies with a label token and null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectPolicies;

public class SelectPolicies_CLRN extends SelectPolicies
{
  public SelectPolicies_CLRN()
    { super("$<clrnc:u>",
        "CLRN",
	null); }
}
