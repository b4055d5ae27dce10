/*
 * Configures MultiplePolicy for the RPRF code, with a label token and a null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_RPRF extends MultiplePolicy
{
  public PolicyList_RPRF()
  {
    super("$<reservation_profile:u>", "RPRF", null);
  }
}
