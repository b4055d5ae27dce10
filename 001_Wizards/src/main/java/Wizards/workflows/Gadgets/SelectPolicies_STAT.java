/*
 * Configures SelectPolicies for STAT policies with a label token and null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectPolicies;

public class SelectPolicies_STAT extends SelectPolicies
{
  public SelectPolicies_STAT()
    { super("$<D565:u>",
        "STAT",
	null); }
}
