/*
 * Configures MultiplePolicy for the RSPB code, with a label token and a null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_RSPB extends MultiplePolicy
{
  public PolicyList_RSPB()
  {
    super("$<resp_policy_tt>", "RSPB", null);
  }
}
