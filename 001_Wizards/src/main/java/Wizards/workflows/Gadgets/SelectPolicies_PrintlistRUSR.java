/*
 * Configures SelectPolicies for RUSR policies, passing ':printlist' as the third argument to the
 * base.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectPolicies;

public class SelectPolicies_PrintlistRUSR extends SelectPolicies
{
  public SelectPolicies_PrintlistRUSR()
    { super("$<user:u>",
        "RUSR",
        ":printlist"); }
}
