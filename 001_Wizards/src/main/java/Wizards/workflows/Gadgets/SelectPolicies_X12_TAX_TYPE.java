/*
 * Configures SelectPolicies for X12_TAX_TYPE policies, passing a label token and a null third
 * argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectPolicies;

public class SelectPolicies_X12_TAX_TYPE extends SelectPolicies
{
  public SelectPolicies_X12_TAX_TYPE()
    { super("$<x12_library_tax:u>",
        "X12_TAX_TYPE",
	null); }
}
