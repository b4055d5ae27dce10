/*
 * Configures SelectPolicies for RUSR policies, passing ':schedlist' as the third argument to the
 * base.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectPolicies;

public class SelectPolicies_SchedlistRUSR extends SelectPolicies
{
  public SelectPolicies_SchedlistRUSR()
    { super("$<user:u>",
        "RUSR",
        ":schedlist"); }
}
