/*
 * Configures MultiplePolicy for the RSTR code, with a label token and a null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_RSTR extends MultiplePolicy
{
  public PolicyList_RSTR()
  {
    super("$<acnt_access_restriction:c>", "RSTR", null);
  }
}
