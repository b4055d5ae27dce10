/*
 * Configures SelectPolicies for ORGA policies, with a label token and null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectPolicies;

public class SelectPolicies_ORGA extends SelectPolicies
{
  public SelectPolicies_ORGA()
    { super("$<orgunit_attributes:c>",
        "ORGA",
	null); }
}
