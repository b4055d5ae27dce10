/*
 * Configures SelectPolicies for RTYP policies, with a label token and null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectPolicies;

public class SelectPolicies_RTYP extends SelectPolicies
{
  public SelectPolicies_RTYP()
    { super("$<request_type:c>",
        "RTYP",
	null); }
}
