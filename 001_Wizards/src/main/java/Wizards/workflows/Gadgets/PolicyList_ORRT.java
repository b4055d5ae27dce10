/*
 * Configures MultiplePolicy for the ORRT code, with a label token and a null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_ORRT extends MultiplePolicy
{
  public PolicyList_ORRT()
  {
    super("$<outreach_user_route>", "ORRT", null);
  }
}
