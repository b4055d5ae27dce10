/*
 * Configures MultiplePolicyLimited for the UPRF code, with a label token and a null third
 * argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicyLimited;

public class PolicyList_UPRF_Limited extends MultiplePolicyLimited
{
  public PolicyList_UPRF_Limited()
  {
    super("$<P1218>", "UPRF", null);
  }
}
