/*
 * Configures SelectPolicies for NDTK policies, with a label token and null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectPolicies;

public class SelectPolicies_NDTK extends SelectPolicies
{
  public SelectPolicies_NDTK()
    { super("$<need_to_know:c>",
        "NDTK",
	null); }
}
