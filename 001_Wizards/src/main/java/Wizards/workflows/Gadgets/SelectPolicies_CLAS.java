/*
 * Configures SelectPolicies for CLAS policies with a label token and null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectPolicies;

public class SelectPolicies_CLAS extends SelectPolicies
{
  public SelectPolicies_CLAS()
    { super("$<class:u>",
        "CLAS",
	null); }
}
